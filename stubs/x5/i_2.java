// Stand-in for x5.i_2: Material's NavigationBarView.OnItemSelectedListener, which it extends.
package x5;

public interface i_2 extends com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener {
}
