// Stand-in for p8.a_2: navigation-ui's NavigationUI; Y(destination, id) is matchDestination, package-private in this
// build's navigation 2.3.5 and taking a stand-in type, so it cannot hand on; TaggedHolder.a, its caller, is a
// library copy no job runs.
package p8;

public final class a_2 {
    private a_2() {
    }

    public static boolean Y(x1.b0_2 destination, int destinationId) {
        throw new UnsupportedOperationException("NavigationUI.matchDestination is not public in navigation 2.3.5");
    }
}
