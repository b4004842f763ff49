package sdk

import app.injection.ServiceBindingManager

/** What the screens read of the bound service: whether it is bound and the server's domain. */
object SDKUtilities {
    @JvmStatic
    val isBound: Boolean get() = ServiceBindingManager.bound

    /** The server's domain (DebugReportBuilder.serverName); null without a service or configuration. */
    @JvmStatic
    fun getDomain(): String? = ServiceBindingManager.binder?.service?.coreManager?.logFileWriter?.serverName
}
