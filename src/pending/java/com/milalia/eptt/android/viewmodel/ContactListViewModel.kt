/*
 * Feeds a contact list screen from the chat service. Lists flow from ContactListUseCase through
 * ContactListCollector into emitList, which sets contactListLiveData, and filteredContactList is
 * derived from that. Setup depends on a configuration's featureKeys and can be reached from the
 * init block's bound-service callback, from onStart, or from a ConfigurationChanged event through
 * EventCollector, and isSetUp makes repeated calls harmless. An active setup starts the list
 * observer and a SetupEventCollector on the event stream, and registers this model as the use case
 * listener, and cleanup undoes all three. onCleared stops the init-time event collection before
 * cleanup, then empties the list and selection.
 */
package com.milalia.eptt.android.viewmodel

import androidx.fragment.app.i0_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData

import app.events.dispatch.ResettableViewModel

import com.milalia.eptt.android.ESChatServiceConnection
import com.milalia.eptt.android.domain.channels.ChannelListUseCase
import com.milalia.eptt.android.sdklisteners.ESChatEventListener
import com.milalia.eptt.core.common.Configuration
import com.milalia.eptt.core.common.ContactList
import com.milalia.eptt.jcommon.Debugger

import com.milalia.eptt.android.domain.CommonUseCase
import com.milalia.eptt.android.domain.configuration
import com.milalia.eptt.android.domain.getConfiguration
import com.milalia.eptt.android.domain.ContactListUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class ContactListViewModel(
    private val contactListUseCase: ContactListUseCase,
    private val channels: ChannelListUseCase,
    private val common: CommonUseCase,
    private val eschatEventListener: ESChatEventListener
) : ResettableViewModel(), ContactListUseCase.Listener, CoroutineScope {
    /**
     * setupJob and observeJob are set back to null when cancelled, so a later setup can launch
     * them again.
     */
    private var setupJob: Job? = null
    private var observeJob: Job? = null
    private var initJob: Job? = null
    /**
     * Guards setup and cleanup so each acts only on a change of state, since setup is reached from
     * several paths.
     */
    private var isSetUp = false
    val configurationLiveData = MutableLiveData<Configuration>()
    val contactListLiveData = MutableLiveData<ContactList>()
    var selectedIndices = ArrayList<Int>()
    /**
     * Recomputed for each new contact list, and switchMap drops the block built for the previous
     * list.
     */
    val filteredContactList = Transformations.switchMap(contactListLiveData) { liveData { emit(contactListUseCase.filter(it)) } }

    val statusLiveData = MutableLiveData<String>()
    val messageLiveData = MutableLiveData<String>()

    init {
        val hash = hashCode()
        Debugger.i("COLVM", "init")
        initJob = launch {
            Debugger.i("EVL", "collect COLVM init")
            eschatEventListener.events.collect(
                EventCollector(this@ContactListViewModel)
            )
        }
        // Setup can run here once the service binds and again from onStart below, and the isSetUp
        // check makes the later call return early.
        ESChatServiceConnection.runWhenBound(hash, 0) {
            if (ESChatServiceConnection.bound) {
                ESChatServiceConnection.binder?.service?.coreManager?.configuration?.run {
                    featureKeys?.let { setup(it) }
                }
            }
        }

        onStart()
    }

    fun setup(featureKeys: BooleanArray) {
        if (isSetUp) return

        Debugger.i("COLVM", "setup")
        // Index 11 decides whether observation starts, and an array with fewer than 12 entries
        // throws here. When it is false, a setup that has already completed is torn down.
        if (featureKeys[11]) {
            observeContactList(true)
            setupJob = launch {
                Debugger.i("EVL", "collect COLVM setup")
                eschatEventListener.events.collect(
                    SetupEventCollector(this@ContactListViewModel)
                )
            }
            contactListUseCase.setListener(this)
            isSetUp = true
        } else {
            cleanup()
        }
    }

    override fun showMessage(message: String?) {
        messageLiveData.postValue(message)
    }

    override fun getCurrentChannelId(): Int {
        return ESChatServiceConnection
            .run { if (bound) binder?.service?.coreManager?.channelUseCase?.currentChannelId() else null }
            ?: -1
    }

    // Each access builds a fresh job on the main dispatcher
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + i0_2.d(null, 1)

    override fun onCleared() {
        Debugger.i("COLVM", "onCleared this=$this cluc=$contactListUseCase")
        // Cancelling the init-time collection first stops ConfigurationChanged events from calling
        // setup again after cleanup.
        initJob?.cancel()
        initJob = null
        cleanup()
        clearContacts()
    }

    override fun clearContacts() {
        // Uses postValue, so this can be called off the main thread.
        contactListLiveData.postValue(ContactList())
        selectedIndices.clear()
    }

    private fun cleanup() {
        if (!isSetUp) return

        Debugger.i("COLVM", "cleanup")
        contactListUseCase.setListener(null)
        observeContactList(false)
        setupJob?.cancel()
        setupJob = null
        isSetUp = false
    }

    private fun observeContactList(observe: Boolean) {
        Debugger.i("TAG", "observeContactList $observe")
        if (observe) {
            // The null check keeps a repeated setup from starting a second collector on the same
            // flow.
            if (observeJob == null) {
                observeJob = launch {
                    contactListUseCase.contactListFlow().collect(
                        ContactListCollector(this@ContactListViewModel)
                    )
                }
            }
        } else {
            observeJob?.cancel()
            observeJob = null
        }
    }

    fun emitList(list: ContactList) {
        Debugger.i("COLVM", "emitList size=${list.entries.size}")
        // LiveData.setValue must run on the main thread, so the assignment is launched on this
        // Main-dispatched scope and emitList can be called from any dispatcher.
        launch {
            contactListLiveData.value = list
        }
    }

    fun onStart() {
        Debugger.i("COLVM", "onStart this=$this")

        ESChatServiceConnection
            .run { if (bound) binder?.service?.coreManager else null }
            ?.configuration
            ?.run {
                featureKeys?.let { setup(it) }
            }

        // Pushes any cached list straight away instead of waiting for the flow to emit.
        contactListUseCase.getContactList()?.run {
            emitList(this)
        }
        common.getConfiguration()?.run {
            configurationLiveData.postValue(this)
        }
    }

    fun refreshContacts() {
        // A non-empty current list is emitted again, which reruns the filter. An empty or missing
        // one is fetched again from the use case, and nothing happens if that returns null.
        contactListLiveData.value?.run {
            when (entryCount > 0) {
                true -> emitList(this)
                else -> {
                    Debugger.w("COLVM", "refreshContacts empty so getContactList")
                    contactListUseCase.getContactList()?.run {
                        emitList(this)
                    }
                }
            }
        } ?: run {
            Debugger.w("COLVM", "refreshContacts getContactList")
            contactListUseCase.getContactList()?.run {
                emitList(this)
            }
        }
    }

    fun getConfiguration(): Unit {
        return common.requestConfiguration()
    }
}
