/*
 * Reacts to each init-state value, skipping one that equals the last value held in the shared Ref.
 * For a new value it logs the bound service's configuration and connection, then drives the
 * activity according to the state. Activating or resuming opens the OAuth screen. Without a
 * service configuration it shows the signed-out screen and an offline snackbar, and it also swaps
 * the sign-in and sign-out dialogs and handles registration. Most handled states are then
 * forwarded to initStateViewModel. The Ref is written at the end of every call, so the next call
 * compares against this value.
 */
package com.milalia.eptt.android.domain

import app.calls.ui.InitStateValue
import app.injection.ServiceBindingManager
import app.messagedb.TimerScheduler
import app.network.ConfigurationUseCase
import app.voice.LogHelper
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt.isCurrentFragmentTag
import com.milalia.eptt.android.viewmodel.InitViewModel
import kotlin.jvm.internal.Ref

class InitActivityHelperSetupListener (private val lastState: Ref.ObjectRef<InitStateValue?>,
                                       private val helper: InitActivityHelper) :
    Function1<InitStateValue, Unit> {

    override fun invoke(it: InitStateValue) {
        LogHelper.logInfoStrings("initState changed ", it.state.name, "IAH")

        // Repeats are compared with equals against the stored value, so the same state delivered
        // twice is handled once.
        if (lastState.element != it) {
            // Both values are null when the service is not bound; they are only logged.
            val serviceConfig = if (ServiceBindingManager.bound) ServiceBindingManager.binder?.service?.coreManager?.configuration else null
            val serviceConnected = if (ServiceBindingManager.bound) ServiceBindingManager.binder?.service?.coreManager?.isCoreOnline else null
            TimerScheduler.logInfo("IAH", "${it.state} config=$serviceConfig,connected=$serviceConnected")

            with(helper) {
                val activityHolder = activityHolder
                baseActivity.apply {
                    when (it.state) {
                        InitViewModel.InitState.State.ACTIVATING,
                        InitViewModel.InitState.State.RESUMING -> {
                            // Skips the OAuth screen while the email support fragment is showing,
                            // so that screen is not replaced.
                            if (!isCurrentFragmentTag(activityHolder.activity, "email_support")) {
                                activityHolder.activity.navigateToOauthScreenOnActivating(it, false)
                            }
                        }

                        // DEACTIVATING is recorded in lastState but causes no UI change.
                        InitViewModel.InitState.State.DEACTIVATING -> {}

                        InitViewModel.InitState.State.DEACTIVATED -> {
                            // Only acts when the bound service has no configuration
                            if ((if (ServiceBindingManager.bound) {
                                ServiceBindingManager.binder?.service?.coreManager?.let { core -> core.configuration == null }
                            } else null) == true) {

                                if ((if (ServiceBindingManager.bound) {
                                    ServiceBindingManager.binder?.service?.coreManager?.let { core -> core.configuration == null }
                                } else null) == true) {
                                    activityHolder.activity.showSignedOutScreen()
                                }

                                // DEACTIVATED is forwarded only inside the no-configuration
                                // branch; with a configuration present, nothing is posted.
                                initStateViewModel.postInitState(it)
                            }
                        }

                        InitViewModel.InitState.State.AUTHENTICATING -> {
                            initStateViewModel.postInitState(it)
                        }

                        InitViewModel.InitState.State.DISCONNECTED -> {
                            // Only acts when the bound service has no configuration
                            if ((if (ServiceBindingManager.bound) {
                                ServiceBindingManager.binder?.service?.coreManager?.let { core -> core.configuration == null }
                            } else null) == true) {
                                activityHolder.activity.apply {
                                    showSignedOutScreen()
                                    clearBackStack()
                                    // getCurrentStateOr falls back to -1, so with no current state
                                    // the back stack is cleared again and the snackbar is shown
                                    // with -1. Only a state of exactly 0 skips it.
                                    if (ConfigurationUseCase.getCurrentStateOr(-1) != 0) {
                                        clearBackStack()
                                        showNetworkOfflineSnackBar(ConfigurationUseCase.getCurrentStateOr(-1))
                                    }
                                }
                                // As with DEACTIVATED, DISCONNECTED is not forwarded when the
                                // service has a configuration.
                                initStateViewModel.postInitState(it)
                            }
                        }

                        InitViewModel.InitState.State.SIGNING_OUT -> {
                            // Marks the sign-out so that a later REGISTERED state can turn the
                            // flag back to SIGNED_IN.
                            initViewModel.signOutState = InitViewModel.SignOutStateEnum.SIGNED_OUT
                            dialogFactory.replaceDialog(
                                "SIGNING_IN",
                                "SIGNING_OUT"
                            )
                            initStateViewModel.postInitState(it)
                        }

                        // After a sign-out, the flag is reset to SIGNED_IN before the registered
                        // handling runs.
                        InitViewModel.InitState.State.REGISTERED -> {
                            val activity = activityHolder.activity
                            if (activity.initViewModel.signOutState == InitViewModel.SignOutStateEnum.SIGNED_OUT) {
                                activity.initViewModel.signOutState = InitViewModel.SignOutStateEnum.SIGNED_IN
                            }
                            activity.apply {
                                handleRegisteredState()
                            }

                            dialogFactory.replaceDialog(
                                "SIGNING_IN",
                                "SIGNING_OUT"
                            )
                            // Posts a new value built from the REGISTERED state alone, not the
                            // received instance.
                            initStateViewModel.postInitState(InitStateValue(InitViewModel.InitState.State.REGISTERED))
                        }
                        // These states only update lastState.
                        InitViewModel.InitState.State.INITIALIZED,
                        InitViewModel.InitState.State.DELEGATE_ACCOUNT_AVAILABLE,
                        InitViewModel.InitState.State.DELEGATE_ACCOUNT_SELECTED,
                        InitViewModel.InitState.State.DELEGATE_ACCOUNT_SELECTED_FROM_REDIRECT -> {

                        }
                    }
                }
            }
        }
        // Runs even for repeats and ignored states, so lastState always holds the most recent
        // value.
        lastState.element = it
    }
}
