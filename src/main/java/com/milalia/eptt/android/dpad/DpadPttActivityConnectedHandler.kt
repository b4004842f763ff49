/*
 * Resets activation and readiness state each time the session reports connected; a false value
 * does nothing. Unless the session state is 7 or 9, it then resumes the desired screen and queues
 * a permission check tied to the activity's lifecycle scope.
 */
package com.milalia.eptt.android.dpad

import app.network.ContextRequest
import app.network.ConfigurationUseCase
import com.milalia.eptt.android.domain.PermissionQueueUseCase
import com.milalia.eptt.core.common.SessionState
import com.milalia.eptt.jcommon.Debugger
import androidx.lifecycle.lifecycleScope

class DpadPttActivityConnectedHandler(private val activity: DpadPttActivity) {

    suspend fun handle(connected: Boolean) {
        if (connected) {
            activity.apply {
                Debugger.i("DPTT", "handle connected " + SessionState.getName(ConfigurationUseCase.getCurrentStateOr(-1)))
                activationViewModel.activationEnabled = false
                activationViewModel.activationCode = null
                activationViewModel.deviceRegistered = false
                initViewModel.resetActivityReady(null)

                // The state is read again after the resets above; the fallback -1 is neither 7 nor
                // 9, so it still navigates.
                val ste = ConfigurationUseCase.getCurrentStateOr(-1)
                ste.let {
                    // session states 7 and 9 skip navigation and the permission check
                    if (it != 7 && it != 9) {
                        navigation.resumeDesiredScreen()

                        PermissionQueueUseCase.input(ContextRequest(baseContext), lifecycleScope)
                    }
                }
            }
        }
    }
}
