/*
 * Dispatches intent events from the activity view model to the matching activity methods.
 * observeIntentEvents builds one handler per call and feeds it each IntentEvent posted to
 * intentLive while the activity is at least started, ignoring other values. For each event, the
 * handler launches a main-dispatcher coroutine in lifecycleScope, picks the activity method by the
 * event's type and passes on the event's fields.
 */
package com.milalia.eptt.android

import androidx.lifecycle.lifecycleScope
import com.milalia.eptt.android.intents.IntentEvent
import app.intents.ActivateEvent
import app.intents.ClearEvent
import app.intents.CloseEvent
import app.intents.ComposeMessageEvent
import app.intents.DismissEvent
import app.intents.LaunchServiceEvent
import app.intents.RequestPermissions
import app.intents.ResetEvent
import app.intents.ShowEvent
import app.intents.StartCallEvent
import app.intents.ViewMessageByMidEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private class IntentEventHandler(
    private val activity: PttActivity,
) : (IntentEvent) -> Unit {
    override fun invoke(event: IntentEvent) {
        // Each event gets its own coroutine, so the handler returns before the activity method
        // runs, and the work is cancelled if the activity is destroyed.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            when (event) {
                is ActivateEvent -> activity.getIntentActivate(event.activationCode)
                is ComposeMessageEvent -> activity.getIntentComposeMessage(event.data)
                is StartCallEvent -> activity.getIntentStartCall(event.data)
                is RequestPermissions -> activity.getPermissionResults(event.perms, event.requestCode)
                is ResetEvent -> activity.onReset()
                is DismissEvent -> activity.onDismiss()
                is ShowEvent -> activity.onShow()
                is ClearEvent -> activity.onClear()
                is CloseEvent -> activity.onStopService()
                is ViewMessageByMidEvent -> activity.viewMessageByMid(event.mid)
                is LaunchServiceEvent -> activity.launchService(event.finishActivity)
            }
        }
    }
}

/** Hands the intent events the activity view model passes on (intentLive) to the handler while the screen lives. */
internal fun PttActivity.observeIntentEvents() {
    val handler = IntentEventHandler(this)
    viewModel.intentLive.observe(this) { event ->
        if (event is IntentEvent) {
            handler(event)
        }
    }
}
