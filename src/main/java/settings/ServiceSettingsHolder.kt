package settings

import app.injection.ServiceBindingManager

/** The bound service's PTT button state, as the dialogs reset it. */
object ServiceSettingsHolder {

    /**
     * Drops the PTT button's floor state and any pending press or release (after an incoming alert
     * call is rejected); does nothing while no service or call manager is bound.
     */
    @JvmStatic
    fun resetState() {
        val service = if (ServiceBindingManager.bound) ServiceBindingManager.binder?.service?.coreManager else null
        service?.callManager?.eventSink?.resetState(true)
    }
}
