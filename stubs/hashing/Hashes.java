// Stand-in for hashing.Hashes: an R8 outline of a data class's hashCode step, (acc + s.hashCode()) * m
// (ProfileEntity.hashCode).
package hashing;

public final class Hashes {
    private Hashes() {
    }

    public static int combine(String s, int acc, int m) { return (acc + s.hashCode()) * m; }
}
