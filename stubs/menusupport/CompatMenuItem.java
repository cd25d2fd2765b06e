// Stand-in for menusupport.CompatMenuItem: androidx.core.internal.view.SupportMenuItem.
package menusupport;

public interface CompatMenuItem extends androidx.core.internal.view.SupportMenuItem {
}
