/*
 * Observer for dialog events. It logs each event's name and then asks the activity's dialogUseCase
 * to show a terminating or an originating alert for the event's alertCall. Any other DialogEvent
 * is only logged.
 */
package com.milalia.eptt.android.di.base

import app.snackbar.DialogEvent
import app.snackbar.ShowOriginatingAlertCall
import app.snackbar.ShowTerminatingAlertCall
import app.voice.LogHelper
import kotlin.jvm.internal.Lambda

internal class ObserveCallViewModelShowDialogEventsLambda(val activity: BaseActivity) : Lambda<Unit>(1), (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    // The cast throws for null or for a value that is not a DialogEvent.
    val event = p1 as DialogEvent
    LogHelper.appendLogString(StringBuilder().append("show dialog event").append(" event="), event.name, "BA")
    if (event is ShowTerminatingAlertCall) activity.dialogUseCase.showTerminatingAlertDialog(event.alertCall)
    else if (event is ShowOriginatingAlertCall) activity.dialogUseCase.showOriginatingAlertDialog(event.alertCall)
  }
}
