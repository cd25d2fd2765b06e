// Stand-in for menu.MenuModel: androidx.core.internal.view.SupportMenu.
package menu;

public interface MenuModel extends androidx.core.internal.view.SupportMenu {
}
