/*
 * On bind, it logs, calls finishIfNeeded, installs a CallObserver as the BLE button manager's
 * error listener only while ServiceBindingManager reports bound, then refreshes recents in every
 * case.
 */
package com.milalia.eptt.android

import app.injection.ServiceBindingManager
import app.messagedb.TimerScheduler
import app.input.CallObserver
/**
 * Callback invoked when the activity binds to the service.
 */
class ServiceBindCallback(private val activity: PttActivity): () -> Unit {
    override fun invoke() {
        TimerScheduler.logInfo("PTT", "onBind")
        activity.finishIfNeeded()
        if (ServiceBindingManager.bound) {
            ServiceBindingManager.binder?.service?.coreManager?.bleButtonManager
                ?.errorListener = CallObserver(6, activity)
        }
        activity.recentsListViewModel.refreshRecents()
    }
}
