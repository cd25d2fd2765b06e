// Stand-in for y4.a_2: play-services-base's com.google.android.gms.internal.base.zac (the parcel helper); a is a
// static R8 reads only to trigger the class's initialisation.
package y4;

public final class a_2 {
    private a_2() {
    }

    public static final int a = 0;
}
