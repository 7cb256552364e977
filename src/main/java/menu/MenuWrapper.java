/*
 * Caches MenuItemWrapperICS wrappers keyed by their SupportMenuItem, so repeated wraps of one item
 * return one wrapper object, and drops cached entries by group, by item id or all at once. Items
 * of any other type pass through wrapMenuItem unchanged; the sub-menu map is only ever cleared
 * here, and wrapSubMenu returns its argument.
 */
package menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;

public abstract class MenuWrapper {

    public final Context mContext;
    /**
     * Both maps are created lazily, and the removal methods return early while the item map is
     * still null.
     */
    public SimpleArrayMap menuItemCache = null;
    public SimpleArrayMap subMenuCache = null;


    public MenuWrapper(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The same SupportMenuItem always gets the same wrapper, created on first request. Any other
     * MenuItem is returned unchanged.
     */
    public final MenuItem wrapMenuItem(MenuItem ofMenuItem) {
        if (ofMenuItem instanceof SupportMenuItem) {
            SupportMenuItem wrappableMenuItem = (SupportMenuItem) ofMenuItem;
            if (menuItemCache == null) menuItemCache = new SimpleArrayMap<>();

            MenuItem cachedMenuItem = (MenuItem) menuItemCache.get(wrappableMenuItem);
            if (cachedMenuItem == null) {
                cachedMenuItem = new MenuItemWrapperICS(mContext, wrappableMenuItem);
                menuItemCache.put(wrappableMenuItem, cachedMenuItem);
            }
            return cachedMenuItem;
        }
        return ofMenuItem;

    }

    public final SubMenu wrapSubMenu(SubMenu ofSubMenu) {
        return ofSubMenu;
    }


    public final void removeItemsByGroup(int groupId) {
        if (this.menuItemCache == null) return;
        for (int i = 0; i < menuItemCache.size(); i++) {
            // Only wrapMenuItem puts into this map, and always with a SupportMenuItem key, so the
            // cast holds.
            SupportMenuItem wrappableMenuItem = (SupportMenuItem) menuItemCache.keyAt(i);
            if (wrappableMenuItem.getGroupId() == groupId) {
                this.menuItemCache.removeAt(i);
                // removeAt shifts later entries down, so i is stepped back to check the entry that
                // moved into slot i; with entries [A(group 1), B(group 1), C(group 2)] and group
                // 1, both A and B are removed at index 0.
                i--;
            }
        }
    }

    public final void removeItemById(int itemId) {
        if (menuItemCache == null) return;
        for (int i = 0; i < menuItemCache.size(); i++) {
            SupportMenuItem wrappableMenuItem = (SupportMenuItem) menuItemCache.keyAt(i);
            if (wrappableMenuItem.getItemId() == itemId) {
                menuItemCache.removeAt(i);
                // Only the first entry with that id is removed.
                return;
            }
        }
    }

    public final void clearCaches() {
        if (menuItemCache != null) menuItemCache.clear();
        if (subMenuCache != null) subMenuCache.clear();
    }
}
