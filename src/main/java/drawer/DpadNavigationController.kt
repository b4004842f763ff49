package drawer

import androidx.appcompat.widget.SwitchCompat
import app.navigation.toolbar.ActivityRef
import app.network.ConfigurationUseCase
import app.ui.handlers.ServiceStateSwitchListener
import com.milalia.eptt.android.dpad.DpadPttActivity
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatServiceStateMenuItem
import com.milalia.eptt.core.common.Configuration
import com.milalia.eptt.jcommon.Debugger

/**
 * The D-pad drawer's service-state toggles (ESChatServiceStateMenuItem: DnD, Duty, Location).
 * The toolbar controller refreshes them when the drawer opens (updateMenus) and when a new
 * configuration arrives while it is open (applyConfiguration); the navigation event handler
 * hands it the activity whose drawer menu holds the items (uiHandler).
 */
class DpadNavigationController(val configurationUseCase: ConfigurationUseCase) {

    @JvmField
    var uiHandler: ActivityRef? = null

    /**
     * Shows each toggle whose feature key the configuration enables, with its checked state and
     * title read from the service; a switch change goes to the SDK through the item itself, and
     * the item picked in the drawer (the center key) turns its switch.
     */
    fun updateMenus(configuration: Configuration?) {
        val activity = uiHandler as DpadPttActivity? ?: return
        val menu = activity.dpadNavView.menu
        ESChatServiceStateMenuItem.getEntries().forEach { menuItem ->
            menu.findItem(menuItem.id)?.let { item ->
                val enabled = configuration?.featureKeys?.getOrNull(menuItem.fk) == true
                item.isVisible = enabled
                if (enabled) {
                    val checked = menuItem.isChecked()
                    item.title = activity.getString(menuItem.getTitle(checked))
                    (item.actionView as? SwitchCompat)?.apply {
                        setOnCheckedChangeListener(null)
                        isChecked = checked
                        setOnCheckedChangeListener(
                            ServiceStateSwitchListener(menuItem, item, this, 3)
                        )
                        item.setOnMenuItemClickListener { toggle(); true }
                    }
                }
            }
        }
        Debugger.i("DNC", "updateMenus configuration=${configuration != null}")
    }

    fun applyConfiguration(configuration: Configuration?) {
        updateMenus(configuration)
    }
}
