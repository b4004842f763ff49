/*
 * Reacts to view-state changes only when the state leaves PermissionViewState for a state other
 * than UnknownViewState. In that case it logs three flags, reports a service state change, clears
 * activity readiness and marks the main screen as shown. If the permission queue has a request at
 * its head, it posts a DismissAction for that permission on the lifecycle scope.
 */
package com.milalia.eptt.android.di.base

import androidx.lifecycle.lifecycleScope
import app.network.DismissAction
import app.view.state.PermissionViewState
import app.view.state.UnknownViewState
import com.milalia.eptt.android.permissions.PermissionSourceEnum
import com.milalia.eptt.android.viewState.ViewState
import com.milalia.eptt.jcommon.Debugger

internal fun BaseActivity.onAppViewStateChange(oldState: ViewState, newState: ViewState) {
  // An unchanged state is ignored, so repeated notifications have no effect.
  if (oldState == newState)
    return

  // Only react when the permission screen is left for a known state.
  if (oldState == PermissionViewState.INSTANCE && newState != UnknownViewState.instance) {
    // These three values are only logged. None of them changes what happens below.
    val permissionScreenDismissed = hasActiveCall()
    val permissionScreenPending = isActivityReadyState()
    val showMainScreen = isMainScreenShown
    Debugger.i("BA", "onAppViewStateChange permissionScreenDismissed=" + permissionScreenDismissed + " permissionScreenPending=" + permissionScreenPending + " showMainScreen=" + showMainScreen)
    onServiceStateChanged(true)
    resetActivityReady(false)
    setMainScreenShown(true)
    // If the queue is empty there is nothing to dismiss, so only a log line is written.
    val request = permissionQueueUseCase.peek()
    if (request != null) {
      val permissionId = request.data.permissionId
      permissionQueueUseCase.post(DismissAction(baseContext, permissionId, PermissionSourceEnum.UI), lifecycleScope)
    } else {
      Debugger.i("BA", "onAppViewStateChange skip DismissPermission")
    }
  }
}
