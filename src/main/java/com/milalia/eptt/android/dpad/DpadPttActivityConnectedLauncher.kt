/*
 * Starts the ready-state step and the chat-event collector as two concurrent coroutines in the
 * given scope, both cancelled with it.
 */
package com.milalia.eptt.android.dpad

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DpadPttActivityConnectedLauncher(private val activity: DpadPttActivity) {

    fun launch(scope: CoroutineScope) {
        scope.launch {
            DpadPttActivityConnectedStep(activity).run()
        }
        scope.launch {
            DpadPttActivityConnectedCollector(activity).run()
        }
    }
}
