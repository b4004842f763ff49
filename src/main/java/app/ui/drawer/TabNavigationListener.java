/*
 * Callback contract that receives a selected menu item and returns a boolean result.
 */
package app.ui.drawer;

import android.view.MenuItem;

public interface TabNavigationListener {
    boolean onMenuItemSelected(MenuItem menuItem);
}
