/*
 * Tracks which screen the app is showing as a ViewState and tells listeners whenever it changes.
 * The fragment lifecycle callbacks drive it: when a fragment resumes, its state becomes current. A
 * non-tab screen also locks the manager and remembers the state it covers in lastState. When that
 * fragment's view is destroyed, the lock is released and the remembered state is restored. The
 * callbacks act only once registered with a FragmentManager.
 */
package com.milalia.eptt.android.viewState

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.preference.ListPreferenceDialogFragmentCompat
import androidx.preference.PreferenceFragmentCompat
import com.google.android.gms.maps.SupportMapFragment
import com.milalia.eptt.android.ESChatServiceConnection
import com.milalia.eptt.android.di.base.BaseFragment
import com.milalia.eptt.android.di.base.BaseWidgetFragment
import com.milalia.eptt.android.dialog.BaseDialog
import com.milalia.eptt.android.dialog.ContactInfoDialog
import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment
import com.milalia.eptt.android.eschatwidget.CallWidgetFragment
import com.milalia.eptt.android.fragment.MapButtonsFragment
import com.milalia.eptt.android.fragment.MapConfigurationFragment
import com.milalia.eptt.android.fragment.MapContextsFragment
import com.milalia.eptt.android.fragment.SplashFragment
import com.milalia.eptt.android.fragment.TabFragment
import com.milalia.eptt.android.settings.SettingsFragment
import com.milalia.eptt.jcommon.Debugger
import com.milalia.eptt.android.domain.CommonUseCase
import listeners.ListenerNotifier

class AppViewStateManager(
    val common: CommonUseCase,
) {
    val listeners = ListenerNotifier<ViewStateListener>()
    /**
     * Every assignment, even of an equal value, is logged and sent to all listeners with the new
     * value.
     */
    var state: ViewState = ViewState.Unknown
        set(value) {
            Debugger.i("AVSM", "changing view state ${field.name} -> ${value.name}")
            field = value
            listeners.notify { onViewStateChanged(field) }
        }
    /**
     * While locked, resumes of tab fragments are ignored, so a tab underneath a non-tab screen
     * cannot take over the state.
     */
    private var locked = false
    private var lastState: ViewState? = null

    companion object {
        fun AppViewStateManager.setLocked(value: Boolean) {
            locked = value
            Debugger.i("AVSM", "lock $value")
        }

        /**
         * When common is not ready and the chat service reports active, Locked is stored instead
         * of the given state. A missing binder, connection or service counts as inactive.
         */
        fun AppViewStateManager.updateLastState(state: ViewState?) {
            lastState = if (!common.isReady) {
                // keep the locked state while the chat service is still active
                val active = ESChatServiceConnection.instance.binder?.connection?.chatService?.state?.isActive ?: false
                if (active) ViewState.Locked else state
            } else {
                state
            }
        }
    }

    // updates the view state from the fragment lifecycle
    val callbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
            Debugger.i("AVSM", "onFragmentAttached $f")
        }

        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            Debugger.i("AVSM", "onFragmentPause $f")
        }

        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            Debugger.i("AVSM", "onFragmentResume $f l=$locked")
            val skip = f is TabFragment || f is BaseDialog || f is ContactInfoDialog
                    || f is MapButtonsFragment || f is MapContextsFragment ||
                    f is MapConfigurationFragment || f is CallWidgetFragment || f is AudioPathWidgetFragment ||
                    f is SupportMapFragment || f is ListPreferenceDialogFragmentCompat || f is SplashFragment
            if (skip) return
            // Example: tab state T is current and a non-tab BaseFragment F resumes. locked becomes
            // true, lastState holds T, and state becomes F's viewState. A tab fragment that
            // resumes while F is shown now returns here.
            if (locked && f is BaseFragment<*, *> && f.viewState.tabState) return
            val newState = if (f is BaseFragment<*, *>) {
                setLocked(!f.viewState.tabState)
                // A tab fragment clears lastState, since no covered screen needs restoring.
                updateLastState(if (!f.viewState.tabState) state else null)
                (f as BaseFragment<*, *>).viewState
            } else {
                if (f is SettingsFragment) {
                    setLocked(true)
                    updateLastState(state)
                    ViewState.Settings
                } else {
                    ViewState.Unknown
                }
            }
            state = newState
        }

        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
            if (f is BaseWidgetFragment) return
            Debugger.i("AVSM", "onFragmentViewDestroyed $f l=$locked ${lastState?.name}")

            // see onFragmentResumed
            if (locked && f is BaseFragment<*, *> && !f.viewState.tabState ||
                f is PreferenceFragmentCompat
            ) setLocked(false)

            if (!locked) {
                // t is null when f is not a BaseFragment, or when a non-tab, non-nested one finds
                // no lastState; only then is the PreferenceFragmentCompat fallback tried.
                // Continuing the example, when F's view is destroyed the lock above is released
                // and state returns to T. lastState is not cleared after it is restored.
                val t = if (f is BaseFragment<*, *>) {
                    if (!f.viewState.tabState && !f.viewState.nestedSetting) {
                        if (lastState != null) {
                            state = lastState!!
                            Unit
                        } else null
                    } else if (f.viewState.nestedSetting) {
                        // nested pref close back to settings
                        state = ViewState.Settings
                        Unit
                    } else Unit
                } else null
                if (t == null) {
                    if (f is PreferenceFragmentCompat) {
                        if (lastState != null) state = lastState!!
                    }
                }
            }
        }
    }


    /**
     * Called after the field has been set, so reading state inside the callback gives the same
     * value.
     */
    interface ViewStateListener {
        fun onViewStateChanged(viewState: ViewState)
    }
}
