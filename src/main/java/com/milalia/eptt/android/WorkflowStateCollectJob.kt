/*
 * Collects non-null workflow states from the init view model and sets the activity's
 * ignoreNetworkState flag from them. ACTIVATING, ACTIVATED and DEACTIVATED set the flag to true.
 * INITIALIZED clears it only when the cached wastedActivation flag is false. RUNNING and other
 * states leave it unchanged.
 */
package com.milalia.eptt.android

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.milalia.eptt.android.viewmodel.InitViewModel.WorkflowState.*
import com.milalia.eptt.jcommon.Debugger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

class WorkflowStateCollectJob(private val activity: PttActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        with(activity) {
            // flowWithLifecycle collects only while the activity is at least STARTED and restarts
            // collection on the next start, so states emitted while the activity is stopped are
            // not handled at that time.
            initViewModel.workflowState.filterNotNull().flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                when (it) {
                    INITIALIZED -> {
                        // After a wasted activation the flag keeps its value, so reaching
                        // INITIALIZED alone does not clear ignoreNetworkState.
                        if (!PrefUtil.cache.wastedActivation) {
                            ignoreNetworkState = false
                            Debugger.i("PTT", "workflowState != INITIALIZED, ignoreNetworkState=$ignoreNetworkState")
                        }
                    }
                    ACTIVATING -> {
                        Debugger.i("PTT", "workflowState == ACTIVATING")
                        ignoreNetworkState = true
                    }
                    RUNNING -> {
                    }
                    ACTIVATED -> {
                        Debugger.i("PTT", "workflowState == ACTIVATED")
                        ignoreNetworkState = true
                    }
                    DEACTIVATED -> {
                        Debugger.i("PTT", "workflowState == DEACTIVATED")
                        ignoreNetworkState = true
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
