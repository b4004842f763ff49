/*
 * Tracks the one default callee (a contact or a group) kept by the bound service's core manager,
 * and lets the UI read, set or clear it. SDK configuration events arrive through the event flow
 * started at construction and go to onSdkConfigurationChanged. That method looks up the configured
 * entry and passes it to setDefaultCallee, which stores it, notifies DefaultCalleeListener
 * instances and may mark it as a favorite. If the entry is not loaded yet, the checkPending flag
 * is raised so that a later call to checkDefaultCallee can retry from the current configuration.
 */
package com.milalia.eptt.android.domain

import androidx.fragment.app.i0_2
import app.injection.ServiceBindingManager
import com.milalia.eptt.android.sdklisteners.ESChatEventListener
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent
import com.milalia.eptt.core.common.Configuration
import com.milalia.eptt.core.common.ContactList
import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.core.common.List
import com.milalia.eptt.jcommon.Debugger
import com.milalia.eptt.android.domain.CommonUseCase
import com.milalia.eptt.android.domain.GroupListUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import mb.b0_2
import listeners.ListenerNotifier

internal class DefaultCalleeUseCase(
    private val common: CommonUseCase,
    private val contacts: ContactListUseCase,
    private val groups: GroupListUseCase,
    private val eschatEventListener: ESChatEventListener,
) : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = b0_2.b + i0_2.d(null, 1)
    private var checkPending = false
    private val listeners = ListenerNotifier<DefaultCalleeListener>()
    private var job: Job? = null

    /**
     * Collection starts when the instance is built; only ConfigurationChanged events are acted on,
     * and each is forwarded with its configuration, which may be null.
     */
    init {
        if (job == null) {
            job = launch {
                Debugger.i("EVL", "collect DCUC onStarted")
                eschatEventListener.events.collect {
                    when (it) {
                        is ESChatEvent.ConfigurationChanged -> {
                            onSdkConfigurationChanged(it.configuration)
                        }
                        else -> {
                            // Ignore other events
                        }
                    }
                }
            }
        }
    }

    fun getDefaultContact(): ContactList.Entry? {
        return getDefaultCallee() as? ContactList.Entry
    }

    fun getDefaultGroup(): GroupList.Entry? {
        return getDefaultCallee() as? GroupList.Entry
    }

    /**
     * Returns null while the service is unbound or no core manager is reachable; the log shows -1
     * as the id when there is no callee.
     */
    fun getDefaultCallee(): List.Entry? {
        var defaultCallee: List.Entry? = null
        if (ServiceBindingManager.bound) {
            ServiceBindingManager.binder?.service?.coreManager?.let {
                defaultCallee = it.defaultCallee
                Debugger.i(TAG, "get defaultCallee.id=" + (defaultCallee?.id ?: -1))
            }
        }
        return defaultCallee
    }

    fun hasDefaultCallee(): Boolean {
        return getDefaultCallee() != null
    }

    // Returns null when the chat service is not available.
    fun setDefaultCallee(callee: List.Entry?): Unit? {
        if (!ServiceBindingManager.bound) return null
        val chatService = ServiceBindingManager.binder?.service?.coreManager ?: return null

        val oldDefaultCallee = chatService.defaultCallee

        Debugger.s(
            TAG,
            "set defaultCallee id: ${oldDefaultCallee?.id ?: -1} -> ${callee?.id ?: -1}"
        )

        // Callees are compared by id, so setting id 5 over id 5 sends no listener notification,
        // though the favorite logic below still runs.
        if (oldDefaultCallee?.id != callee?.id) {
            Debugger.i(
                TAG, "${if (callee != null) "Set" else "Clear"} defaultCallee: " +
                        "isContact=${(callee is ContactList.Entry)},id=${callee?.id}"
            )
            chatService.defaultCallee = callee
            Debugger.s(
                TAG, "send default callee indication set to "
                        + "${callee?.fullyQualifiedName}"
                        + " ${listeners.items.size}"
            )
            listeners.notify { onDefaultCalleeChanged(callee) }
        }
        // No favorite is added for a group in limited mode, or outside limited mode while the
        // session state reads true; clearing with null never touches favorites.
        if (callee is GroupList.Entry && common.isLimitedMode()) {
            // no favorite change
        } else if (!common.isLimitedMode() && ServiceBindingManager.bound &&
            ServiceBindingManager.binder?.service?.coreManager
                ?.sessionState?.currentValue() == true
        ) {
            // no favorite change
        } else if (callee != null) {
            // A contact or group that is already a favorite is left alone, so favorite flags are
            // only ever set here, never removed.
            if (callee is ContactList.Entry && !callee.favorite) {
                if (ServiceBindingManager.bound) {
                    ServiceBindingManager.binder?.service?.coreManager?.let {
                        Debugger.s(TAG, "setFavorite contact name=" + callee.username)
                        it.favoriteManager?.setContactFavorite(callee, true)
                    }
                }
            } else if (callee is GroupList.Entry) {
                if (!callee.favorite && !common.isLimitedMode() && ServiceBindingManager.bound) {
                    ServiceBindingManager.binder?.service?.coreManager?.let {
                        Debugger.s(TAG, "setFavorite group name=" + callee.name)
                        it.favoriteManager?.setGroupFavorite(callee, true)
                    }
                }
            }
        }
        return Unit
    }

    fun onSdkConfigurationChanged(configuration: Configuration?) {
        Debugger.s(
            TAG, "onSdkConfigurationChanged " +
                    "configuration=${configuration != null} " +
                    "defaultCalleeId=${configuration?.defaultCalleeId} " +
                    "defaultCalleeType=${configuration?.defaultCalleeType}"
        )

        // A null configuration is ignored entirely; it does not clear the current callee.
        if (configuration != null) {
            // set default callee
            val id = configuration.defaultCalleeId?.use
            // A missing, zero or negative id clears the default callee.
            if (id != null && id > 0) {
                val type = configuration.defaultCalleeType.use
                // Type 0 means contact and 1 means group; any other type leaves the callee
                // unchanged.
                when (type) {
                    0 -> {
                        Debugger.s(
                            TAG, "onSdkConfigurationChanged " +
                                    "set contact id=$id " +
                                    "contact=${contacts.getEntryByUid(id)}"
                        )
                        // If the entry is not found, for example contact 42 before the contact
                        // list has loaded, checkPending is raised only outside limited mode, so
                        // checkDefaultCallee can retry later.
                        contacts.getEntryByUid(id)?.let { setDefaultCallee(it) }
                            ?: run { checkPending = !common.isLimitedMode() }
                    }
                    1 -> {
                        groups.getEntryById(id)?.let { setDefaultCallee(it) }
                            ?: run { checkPending = !common.isLimitedMode() }
                    }
                }
            } else {
                Debugger.i(TAG, "onSdkConfigurationChanged set null id=$id")
                setDefaultCallee(null)
            }
        }
    }

    /**
     * Does nothing unless a lookup failed earlier. The flag is cleared before the retry, so a
     * retry that fails again raises it once more through onSdkConfigurationChanged.
     */
    fun checkDefaultCallee() {
        if (checkPending) {
            checkPending = false
            Debugger.i(TAG, "checkDefaultCallee")
            onSdkConfigurationChanged(common.getConfiguration())
        }
    }

    /**
     * Receives the new callee after a change of id, or null when the callee is cleared.
     */
    interface DefaultCalleeListener {
        fun onDefaultCalleeChanged(callee: List.Entry?)
    }

    companion object {
        private const val TAG = "DCUC"
    }
}
