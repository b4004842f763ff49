/*
 * Backs four separate entry points: a preference change, a preference click, an accessibility
 * action on a side sheet, and a satellite mode switch. Each entry point casts `target` to the one
 * type it expects, so an instance built for one path throws ClassCastException on another. `kind`
 * also means something different on each path. It picks how a changed preference is applied, it is
 * the sheet state to set, and it is the current satellite mode. Preference changes are written
 * into configuration parameters, and clicking stops the chat service after dropping any shared
 * binding.
 */
package app.settings

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SeekBarPreference
import androidx.preference.SwitchPreference
import app.callmanager.CallManagerTask
import util.CallUtils
import app.injection.ServiceBindingManager
import app.logging.AppLog
import app.prefscreen.Setting
import androidx.core.view.accessibility.AccessibilityViewCommand
import com.google.android.material.sidesheet.SideSheetBehavior
import com.milalia.eptt.android.service.ESChatService
import com.milalia.eptt.android.service.NetworkStateManager
import com.milalia.eptt.core.common.Configuration
import com.milalia.eptt.jcommon.Debugger

class SettingsActionListener(
    val kind: Int,
    val target: Any) : AccessibilityViewCommand, Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        val setting = target as Setting
        Debugger.v("SF", "change pref " + preference.key + ": " + newValue)

        // Kind 0 treats the preference as a boolean switch. Any other kind branches on the
        // preference's class. A preference that is neither a seek bar nor a list changes nothing,
        // yet the change is still accepted.
        when (kind) {
            0 -> {
                val p = setting.param as Configuration.BooleanParameter
                val checked = newValue as Boolean
                // The configuration parameter is updated before the switch widget mirrors the new
                // value.
                p.use = checked
                val checkPref: SwitchPreference = preference as SwitchPreference
                checkPref.isChecked = checked
            }
            else -> {
                if (preference is SeekBarPreference) {
                    val intValue = newValue as Int
                    preference.value = intValue
                    val intPar = setting.param as Configuration.IntParameter
                    // newValue was already cast to Int above, so this yields the same number.
                    intPar.use = (newValue as Number).toInt()
                } else if (preference is ListPreference) {
                    val listValue = newValue as String
                    // Uses String values
                    preference.setValueIndex(preference.findIndexOfValue(listValue))
                    val intPar = setting.param as Configuration.IntParameter
                    // List entry values are numeric strings, so "3" becomes 3. A non-numeric value
                    // throws NumberFormatException.
                    intPar.use = listValue.toInt()
                }
            }
        }
        // Returning true tells the preference framework to keep the new value.
        return true
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val sheet = target as SideSheetBehavior<*>
        // kind is passed straight through as the sheet state.
        sheet.setState(kind)
        return true
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val context = target as Context
        Debugger.w("SF", "Stopping the service on purpose")
        AppLog.i("ESC", "app.unbind: bound=" + ServiceBindingManager.bound)
        // The shared flag and binder are cleared before unbinding, and unbinding happens only when
        // the flag says bound.
        if (ServiceBindingManager.bound) {
            ServiceBindingManager.bound = false
            ServiceBindingManager.binder = null
            context.unbindService(ServiceBindingManager.INSTANCE)
        }
        // The service is stopped whether or not it was bound.
        context.stopService(Intent(context, ESChatService::class.java))
        return true
    }

    fun setSatelliteMode(newMode: Boolean) {
        val nsm = target as NetworkStateManager
        // Cleared on every call, even when the mode stays the same.
        nsm.active = false

        // kind encodes the current mode: 0 means off, and any other value means on.
        val oldMode = (kind != 0)

        if (newMode != oldMode) {
            Debugger.w("SNM", "On Satellite with MissionLINK? ${if(newMode) "Yes" else "No"}")
            Debugger.i("SNM", "setSatelliteMode: $newMode")
            val context = nsm.appContext

            if (newMode) {
                nsm.ignoreNetworkChanges = true
                nsm.setNetworkType(99, 99)
                CallUtils.attach(context, nsm.networkMonitor)
            } else {
                nsm.ignoreNetworkChanges = false
                // Take the network type from the currently active network, if any
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                val nc = cm?.activeNetworkInfo
                // With no active network, the previously set network type stays as it was.
                if (nc != null) {
                    nsm.setNetworkType(nc.type, nc.subtype)
                }
            }
            // Schedule a task on the core manager
            val core = nsm.serviceHost.coreClient
            // Runs only on an actual mode change, after the network type has been updated. The
            // task is queued on the core's event queue rather than run here.
            core.eventQueue.enqueue(CallManagerTask(core, 2))
        }
        else {
            // An unchanged mode is only logged, at info level.
            Debugger.i("SNM", "On Satellite with MissionLINK? ${if(newMode) "Yes" else "No"}")
        }
    }

}
