package app.runtime

import app.injection.ServiceBindingManager
import com.milalia.eptt.android.service.ServiceBinder

/** True while the app is bound to its service, so requests can be sent through it. */
fun isRsAvail(): Boolean = ServiceBindingManager.bound

/** The bound service's binder; null while the app is not bound. */
val serviceBinder: ServiceBinder?
    get() = ServiceBindingManager.binder
