/*
 * Supplies the options menu for two permission screens through the MenuProvider callbacks, and the
 * variant decides which fragment type the stored reference is cast to. Variant 0 serves a
 * PermissionFragment with only a settings item. Any other variant serves a PermissionListFragment
 * with settings, refresh and help items. Inflation happens in onCreateMenu, visibility is set in
 * onPrepareMenu, and taps arrive in onMenuItemSelected; a mismatched fragment type fails at the
 * cast.
 */
package app.ui.handlers;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import app.text.NullChecks;
import com.milalia.eptt.android.di.base.ESChatDaggerFragment;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.fragment.PermissionFragment;
import com.milalia.eptt.android.fragment.PermissionListFragment;
import androidx.core.view.MenuProvider;
import app.permission.PermissionItemRequest;
import com.milalia.eptt.android.R;

public final class PermissionMenuListener implements MenuProvider {
    // selects which of the merged menu handlers runs
    public final int variant;
    public final ESChatDaggerFragment fragment;

    public PermissionMenuListener(ESChatDaggerFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        // z stays false unless an item is acted on, so unhandled ids are reported as not consumed.
        boolean z = false;
        if (this.variant == 0) {
            NullChecks.checkParameter("menuItem", menuItem);
            PermissionFragment permissionFragment = (PermissionFragment) this.fragment;
            PermissionItemRequest permissionItemRequest = permissionFragment.request;
            // If the fragment has no request, even a settings tap is reported as unhandled.
            // Otherwise the request's permissionId selects which settings are shown.
            if (permissionItemRequest != null && menuItem.getItemId() == R.id.permission_settings) {
                permissionFragment.showSettings(permissionItemRequest.data.permissionId);
                z = true;
            }
            return z;
        }
        NullChecks.checkParameter("menuItem", menuItem);
        int itemId = menuItem.getItemId();
        // Settings, refresh and help all reach the final return true; any other id returns false.
        if (itemId == R.id.permission_settings) {
            ((PermissionListFragment) this.fragment).showSettings();
        } else if (itemId == R.id.permission_refresh) {
            ((PermissionListFragment) this.fragment).refreshPermissions();
        } else {
            if (itemId != R.id.permission_help) {
                return z;
            }
            ((PermissionListFragment) this.fragment).getDialogFactory().showPermissionHelpDialog();
        }
        return true;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        if (this.variant == 0) {
            NullChecks.checkParameter("menu", menu);
            NullChecks.checkParameter("menuInflater", menuInflater);
            // Clearing first keeps repeated onCreateMenu calls from stacking duplicate items out
            // of the inflated resource.
            menu.clear();
            menuInflater.inflate(R.menu.permission_menu, menu);
            return;
        }
        NullChecks.checkParameter("menu", menu);
        NullChecks.checkParameter("menuInflater", menuInflater);
        menu.clear();
        menuInflater.inflate(R.menu.permission_list_menu, menu);
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        if (this.variant == 0) {
            NullChecks.checkParameter("menu", menu);
            // Visibility is forced on each prepare pass, and a null from findItem is tolerated, so
            // a menu resource lacking the id does not fail.
            MenuItem findItem = menu.findItem(R.id.permission_settings);
            if (findItem != null) {
                findItem.setVisible(true);
            }
            return;
        }
        NullChecks.checkParameter("menu", menu);
        // The list variant does the same for all three of its items, each guarded separately.
        MenuItem findItem2 = menu.findItem(R.id.permission_settings);
        if (findItem2 != null) {
            findItem2.setVisible(true);
        }
        MenuItem findItem3 = menu.findItem(R.id.permission_refresh);
        if (findItem3 != null) {
            findItem3.setVisible(true);
        }
        MenuItem findItem4 = menu.findItem(R.id.permission_help);
        if (findItem4 != null) {
            findItem4.setVisible(true);
        }
    }
}
