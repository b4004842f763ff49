/*
 * Records the numeric code of each new view state on the activity and starts a tracking coroutine.
 * When the state is the activation state, it also closes menus and dismisses every dialog.
 */
package com.milalia.eptt.android

import androidx.lifecycle.lifecycleScope

import app.snackbar.trackCurrentViewState
import app.view.state.ActivationViewState
import app.view.state.ViewStateMaps

import com.milalia.eptt.android.viewState.ViewState
import com.milalia.eptt.jcommon.Debugger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Real‑time updates of current view state */
internal class ViewStateTracker(private val activity: PttActivity) : (ViewState) -> Unit {
  override fun invoke(viewState: ViewState) {
    // This logs the code from before the update below.
    Debugger.i("PTT", "trackCurrentViewState the current view for the user is ${activity.currentViewCode}")
    activity.lifecycleScope.launch(Dispatchers.Main) {
      trackCurrentViewState(activity)
    }
    // A state with no entry in stateCodes is stored as 0.
    activity.currentViewCode = ViewStateMaps.stateCodes[viewState] as Int? ?: 0
    if (viewState == ActivationViewState.instance) {
      Debugger.i("PTT", "closeAllMenus")
      activity.closeOptionsMenu()
      activity.closeContextMenu()
      activity.dialogFactory.dismissAll()
    }
  }
}
