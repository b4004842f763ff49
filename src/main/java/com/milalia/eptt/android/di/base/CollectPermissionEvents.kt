/*
 * Forwards each event from PermissionStateEnum's shared listener flow to the activity's
 * handleEvent. flowWithLifecycle collects only while the activity is at least STARTED and resumes
 * when it returns to STARTED, so events are not handled while it is stopped.
 */
package com.milalia.eptt.android.di.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.milalia.eptt.android.permissions.PermissionStateEnum
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asSharedFlow

internal suspend fun BaseActivity.collectPermissionEvents() {
  PermissionStateEnum._listenerEventFlow.asSharedFlow().flowWithLifecycle(
    lifecycle,
    Lifecycle.State.STARTED
  ).collect(object : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
      handleEvent(value)
    }
  })
}
