package com.milalia.eptt.android.di.base

import app.snackbar.ClearRecentItemsEvent
import app.snackbar.LoadRecentItemsEvent
import app.snackbar.RecentItemEvent
import kotlin.jvm.internal.Lambda

internal class ObserveRecentListViewActionsLambda(val activity: BaseActivity) : Lambda<Unit>(1), (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    // Any value that is not a RecentItemEvent throws ClassCastException at this cast.
    val action = p1 as RecentItemEvent
    // Load shows the endless missed-call alert; clear dismisses it by its dialog
    // tag; others are ignored.
    if (action is LoadRecentItemsEvent) activity.dialogUseCase.showMissedCallDialog(activity.recentsListViewModel)
    else if (action is ClearRecentItemsEvent) activity.dialogFactory.dismissDialog("TAG_MISSED_CALL_ENDLESS_ALERT")
  }
}
