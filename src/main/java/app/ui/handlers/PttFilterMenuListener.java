/*
 * Toggles a device filter on a PTTButtonSettingFragment when its filter menu item is clicked. Each
 * click flips filterActive, lists the bonded devices again under the new setting, updates the
 * captured menu item to match, and consumes the click.
 */
package app.ui.handlers;

import android.view.MenuItem;

import app.text.NullChecks;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;
import com.milalia.eptt.jcommon.Debugger;

public final class PttFilterMenuListener implements MenuItem.OnMenuItemClickListener {
    public final PTTButtonSettingFragment fragment;
    public final MenuItem menuItem;

    public PttFilterMenuListener(PTTButtonSettingFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        int defaultIndex = PTTButtonSettingFragment.defaultIndex;
        PTTButtonSettingFragment this$0 = fragment;
        NullChecks.checkParameter("this$0", this$0);
        MenuItem this_apply = menuItem;
        NullChecks.checkParameter("$this_apply", this_apply);
        NullChecks.checkParameter("it", it);
        Debugger.i("BLEPREF", "filter menu clicked");
        // The flag is flipped before showBondedDevices, so the list is rebuilt from the new value
        // rather than the old one.
        this$0.filterActive = !this$0.filterActive;
        PTTButtonSettingFragment.showBondedDevices(this$0);
        PTTButtonSettingFragment.updateMenuItemUi(this$0, this_apply);
        return true;
    }
}
