// Stand-in for u0.i_2: the listener lambda of navigation-ui's NavigationUI.setupWithNavController(NavigationBarView,
// NavController); e is the NavController it captured.
package u0;

public class i_2 {
    public Object e;
}
