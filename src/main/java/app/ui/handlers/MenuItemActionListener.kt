/*
 * Handles menu clicks by type on a PTTButtonSettingFragment and returns true: 0 stops a Bluetooth
 * scan, 1 starts one, and 2 opens the system Bluetooth settings. Any other type treats fragment as
 * a MenuItem and flips its SwitchCompat action view.
 */
package app.ui.handlers

import android.content.Intent
import android.provider.Settings.ACTION_BLUETOOTH_SETTINGS
import android.view.MenuItem
import androidx.appcompat.widget.SwitchCompat
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment
import com.milalia.eptt.jcommon.Debugger

class MenuItemActionListener(
    val type: Int,
    val fragment: Any
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem): Boolean = when (type) {
        0 -> {
            (fragment as PTTButtonSettingFragment).apply {
                Debugger.i("BLEPREF", "stop scan menu clicked")
                // stopScan is called on the class, not on the fragment instance.
                PTTButtonSettingFragment.stopScan()
            }
            true
        }
        1 -> {
            (fragment as PTTButtonSettingFragment).apply {
                Debugger.i("BLEPREF", "start scan menu clicked")
                startScan()
            }
            true
        }
        2 -> {
            (fragment as PTTButtonSettingFragment).apply {
                Debugger.i("BLEPREF", "show bluetooth os settings")
                startActivity(
                    Intent(ACTION_BLUETOOTH_SETTINGS)
                )
            }
            true
        }
        else -> {
            ((fragment as MenuItem).actionView as SwitchCompat).apply { isChecked = !isChecked }
            // Returning false leaves the click unconsumed after the switch is toggled.
            false
        }
    }
}
