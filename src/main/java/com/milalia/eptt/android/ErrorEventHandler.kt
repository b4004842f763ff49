/*
 * Turns error events into UI reactions on the activity. Each event is logged and its code stored
 * as lastActivationState. Unless the code is Int.MIN_VALUE or no fragment fills
 * fragment_container, the event then goes to showErrorDialog with the current fragment. That
 * method runs the sign-out-or-error path for a fixed set of codes and then shows the activity's
 * error dialog at snackbarAnchor, so one code can trigger both. UI work is launched on the main
 * dispatcher in the activity's lifecycleScope.
 */
package com.milalia.eptt.android

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.milalia.eptt.android.domain.UiRequestReason
import com.milalia.eptt.android.fragment.ActivationFragment
import com.milalia.eptt.core.common.Configuration
import com.milalia.eptt.core.common.ErrorCode
import com.milalia.eptt.jcommon.Debugger
import app.chat.ErrorEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.view.state.SplashViewState
import app.network.ConfigurationUseCase
import model.CodeMessage

private class ErrorEventHandler(
    private val activity: PttActivity,
) : (ErrorEvent) -> Unit {
    override fun invoke(event: ErrorEvent) {
        Debugger.e(
            "PTT",
            "errorEvent e=${ErrorCode.getName(event.error)},(${event.error})," + "x=${event.extra}"
        )
        val errorCode = event.error
        // The code is recorded before the checks below, so even Int.MIN_VALUE or a missing
        // fragment still updates lastActivationState.
        activity.lastActivationState = errorCode
        if (errorCode != Int.MIN_VALUE) {
            // With no fragment in the container, nothing is shown; the event is only logged and
            // stored.
            val f = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
            if (f != null) {
                showErrorDialog(errorCode, event.extra, f)
            }
        }
    }

    private fun showErrorDialog(errorCode: Int, extra: String?, f: Fragment) {
        Debugger.e(
            "PTT",
            "showErrorDialog e=${ErrorCode.getName(errorCode)}, x=$extra, f=$f"
        )
        if (f is ActivationFragment) {
            // dismiss the signing in / signing out popups
            activity.dialogFactory.dismiss("SIGNING_IN", "SIGNING_OUT")
            // Returning here skips both the sign-out path and the error dialog, so code 9 stays
            // silent while the timeout dialog is up.
            if (errorCode == 9) {
                // return if the config update timeout dialog is showing
                val isUpdatingConfig =
                    activity.dialogFactory.isShowing("TAG_CONFIG_UPDATE_FAILURE_TIMEOUT")
                if (isUpdatingConfig) {
                    return
                }
            }
        }
        // error codes handled by showErrorOrSignOut
        val showError =
            errorCode == 0 || errorCode == 9 || errorCode == 26 || errorCode == 31 || errorCode == 59 ||
                errorCode == 20 || errorCode == 21 || errorCode in 38..46 || errorCode in 50..57
        // For example, code 40 lies in 38..46 and takes this path; since it is not 13, it also
        // reaches the dialog below.
        if (showError) {
            if (activity.oauthUseCase.isOauthActive()) {
                activity.activationViewModel.oauthFailure = true
            }
            val configuration: Configuration? = activity.commonUseCase.getConfiguration()
            // A null configuration or a missing entry at key 2 yields false rather than an
            // exception.
            val allow = configuration?.featureKeys?.get(2) == true
            val isRegistered = ConfigurationUseCase.isRegistered(false)
            val atSplashScreen =
                (activity.callViewModel.viewState.value == SplashViewState.instance)
            Debugger.i(
                "PTT",
                "showErrorOrSignOut e=$errorCode allow=$allow reg=$isRegistered atSplash=$atSplashScreen"
            )
            // Switches to the main screen before showErrorOrSignOut runs in the coroutine launched
            // next.
            if (activity.callViewModel.viewState.value == SplashViewState.instance) {
                activity.showMainScreen()
            }
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.showErrorOrSignOut(errorCode)
            }
        }
        val r: UiRequestReason? =
            activity.refreshPresenceUseCase.lastRequestReason
        // Code 13 is shown only when a last presence request reason exists and has user set; a
        // null reason or user false suppresses it.
        if (errorCode == 13 && (r == null || !r.user)) {
            Debugger.w(
                "PTT",
                "skip showing presence failure r=${activity.refreshPresenceUseCase.lastRequestReason?.code}"
            )
        } else {
            val layout = activity.snackbarAnchor
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.showErrorDialog(errorCode, extra ?: "", layout)
            }
        }
    }
}

/** Hands the chat errors the activity view model posts (chatErrorLive) to the error handler while the screen lives. */
internal fun PttActivity.observeChatErrors() {
    val handler = ErrorEventHandler(this)
    // Only CodeMessage values are forwarded; any other value posted is ignored.
    viewModel.chatErrorLive.observe(this) { message ->
        if (message is CodeMessage) {
            handler(ErrorEvent(message.code, message.message))
        }
    }
}
