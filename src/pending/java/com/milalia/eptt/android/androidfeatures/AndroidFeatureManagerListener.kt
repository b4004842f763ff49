/*
 * Turns Android feature-state callbacks from AndroidFeatureManager into dialogs on the attached
 * PttActivity. When a feature is reported disabled, the listener shows a yes/no dialog whose "yes"
 * button opens the matching settings screen through the activity's androidFeatureManager. For
 * battery optimization and notifications, a later enabled report dismisses that dialog by its tag.
 * Enabling GPS instead schedules a one-shot timer on the bound service's core manager, and that
 * timer starts real-time location tracking if the app is then in the background. Feature errors
 * show a single informational dialog.
 */
package com.milalia.eptt.android.androidfeatures

import app.voice.LogHelper

import app.injection.ServiceBindingManager
import com.milalia.eptt.android.PttActivity
import com.milalia.eptt.android.R
import com.milalia.eptt.android.googlemap.domain.LocationUseCase
import com.milalia.eptt.android.viewState.ViewState
import com.milalia.eptt.jcommon.Debugger

import com.milalia.eptt.core.platform.NamedTimer

class AndroidFeatureManagerListener(private val locationUseCase: LocationUseCase) :
    AndroidFeatureManager.Listener {
    /**
     * Shared log tag for every log line written by this listener, including the timer callback.
     */
    private val TAG = "AFML"

    /**
     * Must be set by the owner before dialogs can appear; every dialog path goes through
     * activity?.let, so while this is null the callbacks only log, and the expiry check below
     * never sees Background.
     */
    var activity: PttActivity? = null

    /**
     * Only the disabled state is handled, with no dismiss on enable. This is the one dialog whose
     * "no" button quits the app rather than just closing.
     */
    override fun onExactAlarmsChanged(enabled: Boolean) {
        LogHelper.logInfoBool("onFeatureExactAlarms enabled=", enabled, TAG)
        if (!enabled) {
            activity?.let {
                it.dialogFactory.showYesNoDialog(
                    title = it.getString(R.string.alert),
                    message = it.getString(
                        R.string.request_exact_alarms,
                        it.getString(R.string.app_name)
                    ),
                    yesButton = it.getString(R.string.settings),
                    yesListener = {
                        it.androidFeatureManager.showRequestExactAlarmsScreen(it)
                    },
                    noButton = it.getString(R.string.quit_option),
                    noListener = {
                        it.quitApp()
                    },
                    dialogTag = "TAG_WINDOW_EXACT_ALARMS"
                )
            }
        }
    }

    override fun onIgnoreBatteryOptimizationChanged(enabled: Boolean) {
        LogHelper.logInfoBool("onFeatureIgnoreBatteryOptimizations enabled=", enabled, TAG)
        // When feature is enabled, remove the alert dialog if it's currently showing.
        if (!enabled) {
            activity?.let {
                it.dialogFactory.showYesNoDialog(
                    title = it.getString(R.string.alert),
                    message = it.getString(
                        R.string.battery_optimization_enabled,
                        it.getString(R.string.app_name)
                    ),
                    yesButton = it.getString(R.string.settings),
                    yesListener = {
                        it.androidFeatureManager.showIgnoreBatteryOptimizationsScreen(it)
                    },
                    noButton = it.getString(R.string.cancel),
                    noListener = {},
                    dialogTag = "TAG_BATTERY_USAGE_SETTINGS"
                )
            }
        } else {
            // The dismiss tag must equal the dialogTag used when showing, or the battery dialog
            // stays on screen after the user grants the exemption.
            activity?.let {
                it.dialogFactory.dismissDialog("TAG_BATTERY_USAGE_SETTINGS")
            }
        }
    }

    /**
     * There is no enabled branch, so an open overlay dialog stays until the user answers it.
     */
    override fun onWindowOverlayChanged(enabled: Boolean) {
        LogHelper.logInfoBool("onFeatureWindowOverlayPermission enabled=", enabled, TAG)
        if (!enabled) {
            activity?.let {
                it.dialogFactory.showYesNoDialog(
                    title = it.getString(R.string.alert),
                    message = it.getString(
                        R.string.window_overlay_disabled,
                        it.getString(R.string.app_name)
                    ),
                    yesButton = it.getString(R.string.settings),
                    yesListener = {
                        it.androidFeatureManager.showRequestWindowOverlaysScreen(it)
                    },
                    noButton = it.getString(R.string.cancel),
                    noListener = {},
                    dialogTag = "TAG_WINDOW_OVERLAY_SETTINGS"
                )
            }
        }
    }

    override fun onGpsStateChanged(enabled: Boolean) {
        LogHelper.logInfoBool("onFeatureGpsState enabled=", enabled, TAG)
        if (!enabled) {
            activity?.let {
                // This is the only callback that checks for its own dialog already showing, so
                // repeated disabled reports do not stack location dialogs; nothing is shown while
                // the view state is Closed.
                if (it.uiState.viewState != ViewState.Closed
                    && !it.dialogFactory.isDialogShowing("TAG_LOCATION_SETTINGS")
                ) {
                    it.dialogFactory.showYesNoDialog(
                        title = it.getString(R.string.loc_settings),
                        message = it.getString(
                            R.string.loc_settings_msg,
                            it.getString(R.string.app_name)
                        ),
                        yesButton = it.getString(R.string.settings),
                        yesListener = {
                            it.androidFeatureManager.showGpsStateScreen(it)
                        },
                        noButton = it.getString(R.string.cancel),
                        noListener = {},
                        dialogTag = "TAG_LOCATION_SETTINGS"
                    )
                }
            }
        } else {
            // Reschedule the real-time tracking check on the service's timer, one second from now.
            if (ServiceBindingManager.bound) {
                ServiceBindingManager.binder?.service?.coreManager?.timer?.let {
                    // Any pending run is cancelled first, so several enabled reports in a row
                    // leave a single scheduled check. If the service is unbound or has no timer,
                    // nothing is scheduled.
                    removeExpiryListener()

                    it.schedule(expiryListener, 1000)
                }
            }
        }
    }

    /**
     * Starts real-time tracking when it expires while the app is in the background.
     */
    private val expiryListener = object : NamedTimer() {
        // Either the activity's uiState or its viewModel reporting Background is enough. If
        // activity is null, both sides evaluate to null and tracking is not started. The listener
        // is attached before tracking starts.
        override fun expired() {
            if (activity?.uiState?.viewState == ViewState.Background || activity?.viewModel?.currentViewState() == ViewState.Background) {
                Debugger.i(TAG, "startRealTimeTracking")
                locationUseCase.attachListener()
                locationUseCase.startRealTimeTracking()
            }
        }
    }

    /**
     * Cancels the GPS-triggered timer run. When the service is not bound this does nothing, so a
     * run scheduled earlier can still fire.
     */
    fun removeExpiryListener() {
        if (ServiceBindingManager.bound) {
            ServiceBindingManager.binder?.service?.coreManager?.timer?.let {
                it.cancel(expiryListener)
            }
        }
    }


    override fun onNotificationsChanged(enabled: Boolean) {
        LogHelper.logInfoBool("onFeatureNotificationsStatus enabled=", enabled, TAG)
        // When feature is enabled, remove the alert dialog if it's currently showing.
        if (!enabled) {
            activity?.let {
                it.dialogFactory.showYesNoDialog(
                    title = it.getString(R.string.alert),
                    message = it.getString(
                        R.string.notifications_disabled,
                        it.getString(R.string.app_name)
                    ),
                    yesButton = it.getString(R.string.settings),
                    yesListener = {
                        it.androidFeatureManager.showNotificationSettingsScreen(it)
                    },
                    noButton = it.getString(R.string.cancel),
                    noListener = {},
                    dialogTag = "TAG_NOTIFICATION_SETTINGS"
                )
            }
        } else {
            // Same tag as the notification dialog above; the two must stay in step for the dismiss
            // to work.
            activity?.let {
                it.dialogFactory.dismissDialog("TAG_NOTIFICATION_SETTINGS")
            }
        }
    }

    /**
     * Like the overlay case, only the disabled state is acted on, and no dismiss follows when data
     * saver changes back.
     */
    override fun onDataSaverChanged(enabled: Boolean) {
        LogHelper.logInfoBool("onFeatureDataSaverStatus enabled=", enabled, TAG)
        if (!enabled) {
            activity?.let {
                it.dialogFactory.showYesNoDialog(
                    title = it.getString(R.string.alert),
                    message = it.getString(
                        R.string.data_saver_disabled,
                        it.getString(R.string.app_name)
                    ),
                    yesButton = it.getString(R.string.settings),
                    yesListener = {
                        it.androidFeatureManager.showDataSaverStatusScreen(it)
                    },
                    noButton = it.getString(R.string.cancel),
                    noListener = {},
                    dialogTag = "TAG_DATA_SAVER_SETTINGS"
                )
            }
        }
    }

    /**
     * The feature's and the error's uiName values are string resource ids, resolved and inserted
     * into one message. Every feature shares one dialog tag, so the failures reuse the same
     * dialogTag rather than each getting its own.
     */
    override fun onFeatureError(
        feature: AndroidFeatureManager.Listener.FeatureEnum,
        error: AndroidFeatureManager.Listener.ErrorEnum
    ) {
        Debugger.w(TAG, "onFeatureFailure feature=$feature error=$error")
        activity?.let {
            it.dialogFactory.showNoOpDialog(
                title = it.getString(R.string.alert),
                message = it.getString(
                    R.string.android_feature_failure,
                    it.getString(feature.uiName),
                    it.getString(error.uiName)
                ),
                dialogTag = "TAG_ANDROID_FEATURE_FAILURE"
            )
        }
    }

}
