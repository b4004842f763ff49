/*
 * Turns each event from the ESChat listener into screen reactions: session-state changes drive the
 * offline snackbar, dialog dismissal, activity finish and the activation button, while config,
 * server-connection, authentication and feature events go to their own handlers.
 * observeESChatEvents collects the flow and hands events one at a time to handleESChatEvent, which
 * reads and changes the activity's view models, snackbar helper and dialog tracker.
 */
package com.milalia.eptt.android

import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import com.milalia.eptt.android.domain.PermissionQueueUseCase
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent
import com.milalia.eptt.android.viewmodel.InitViewModel
import com.milalia.eptt.android.fragment.ActivationFragment
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt
import com.milalia.eptt.core.common.SessionState
import com.milalia.eptt.jcommon.Debugger
import app.events.ConnectedToServerEvent
import app.events.FeatureSupportedEvent
import app.events.SessionStateEvent
import app.events.SetConfigEvent
import app.events.UserAuthenticationRequiredEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.snackbar.DisconnectedErrorSnackBarType
import app.snackbar.HideIndefiniteSnackBar
import app.snackbar.NetworkOffLineSnackBarType
import app.snackbar.ShowNetworkOfflineSnackBar
import app.network.CallUseCase
import app.network.ContextRequest
import app.network.NetworkStateUseCase
import app.calls.ui.InitStateValue

private fun PttActivity.handleESChatEvent(event: ESChatEvent) {
    // Event types not matched by a branch are ignored.
    when(event){
        is SessionStateEvent -> {
            val state = event.state
            Debugger.i("PTT", "observeSessionState state=" + SessionState.getName(state) + "(" + state + ")")
            // States 0, 1 and 11 to 13 have their own branches; any other state clears an offline
            // or disconnected snackbar and re-enables the activation button.
            when (state) {
                0 -> {
                    // A stop that ends an activation (a refused code) leaves the screen: the init flow shows activation again.
                    // The activation screen tells so too, as the init state posted for the activation may not be set yet.
                    if (initViewModel.state.value?.state != InitViewModel.InitState.State.ACTIVATING &&
                        FragmentActivityExtKt.getCurrentFragment(this) !is ActivationFragment) finishActivity(null, true)
                }
                1 -> {
                    // The service is stopped before any early return, so it stops even when the
                    // network check still reports online.
                    stopService()
                    if (NetworkStateUseCase.checkServiceOnline(true)) {
                        return
                    }
                    endCall()
                    // While a call is still counted after endCall, no snackbar is shown and
                    // dialogs stay open.
                    if (CallUseCase.getCallCount() > 0) {
                        return
                    }

                    // A nonzero airplane-mode setting picks reason 13 for the snackbar, otherwise
                    // 11; a missing setting reads as 0.
                    val radioOff =
                        Settings.System.getInt(contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0
                    Debugger.i("PTT", "sessionState unregistered radioOff=$radioOff")
                    // Posted in its own main-thread coroutine, so dismissing the dialogs below
                    // does not wait for the snackbar.
                    lifecycleScope.launch(Dispatchers.Main) {
                        snackbarUtil.processSnackBarEvent(
                            ShowNetworkOfflineSnackBar(
                                null,
                                snackbarAnchor,
                                if (radioOff) 13 else 11,
                                ""
                            )
                        )
                    }
                    dialogTracker.dismissAll()
                }

                11, 12, 13 -> {
                    endCall()
                    if (CallUseCase.getCallCount() > 0) {
                        return
                    }

                    lifecycleScope.launch(Dispatchers.Main) {
                        // Unlike state 1, the service is not stopped and the reason comes from
                        // commonUseCase.offlineReason(-1).
                        snackbarUtil.processSnackBarEvent(ShowNetworkOfflineSnackBar(
                            null,
                            snackbarAnchor,
                            commonUseCase.offlineReason(-1),
                            ""
                        ))
                    }

                    dialogTracker.dismissAll()
                }

                else -> {
                    // Only an offline or disconnected snackbar is hidden; other snackbars stay.
                    if (snackbarUtil.snackBarData.snackBarType is NetworkOffLineSnackBarType
                        || snackbarUtil.snackBarData.snackBarType is DisconnectedErrorSnackBarType)
                    {
                        lifecycleScope.launch(Dispatchers.Main) {
                            snackbarUtil.processSnackBarEvent(HideIndefiniteSnackBar.INSTANCE)
                        }
                        if (snackbarUtil.snackBarData.snackBarType is NetworkOffLineSnackBarType) {
                            // A pending offline message is sent only for the offline type, not the
                            // disconnected one.
                            networkUseCase.offlineMessage.value?.let { msg ->
                                onSendMessage(msg)
                            }
                        }
                    }
                    with(activationViewModel) {
                        // With no init state posted yet, the button is enabled as for ACTIVATING.
                        val state = initViewModel.state.value ?: InitStateValue(InitViewModel.InitState.State.ACTIVATING)
                        enableActivationButton(state)
                    }
                }
            }
        }
        is SetConfigEvent -> {
            Debugger.i("PTT", "onSdkConfigurationChanged")
            reloadSdkConfiguration()
            // After the reload, the permission queue is fed again with the base context, in the
            // activity's scope.
            PermissionQueueUseCase.input(ContextRequest(baseContext), lifecycleScope)
            Debugger.i("PTT", "closeAllMenus")
            closeOptionsMenu()
            closeContextMenu()
            dialogTracker.dismissAll()
        }
        is ConnectedToServerEvent ->  {
            onServerConnected(event.connected)
        }
        is UserAuthenticationRequiredEvent -> {
            Debugger.i("PTT", "processOauthData oathFailure=" + activationViewModel.oauthFailure)
            dialogTracker.dismiss("SIGNING_IN")
            // The activity finishes only when no OAuth failure was recorded; otherwise it stays
            // once the signing-in dialog closes.
            if (!activationViewModel.oauthFailure) {
                finishActivity(null, true)
            }
        }
        is FeatureSupportedEvent -> {
            onFeatureSupported(event.feature)
        }
    }
}

/** Collects the ESChat events while the screen's scope lives and handles each (handleESChatEvent). */
internal suspend fun PttActivity.observeESChatEvents() {
    // Suspends until the flow ends or the calling scope is cancelled; each event is fully handled
    // before the next is taken.
    eschatEventListener.events.collect { handleESChatEvent(it) }
}
