/*
 * Bridges three SDK event streams to LiveData for a push-to-talk screen. Construction starts
 * collectors for the ESChat, call-manager and list-manager listeners, and schedules a block for
 * when the service connection is bound. That block initializes configuration, re-emits the current
 * configuration through the ESChat listener and posts the maximum group count. The collectors turn
 * each event into a LiveData or SingleLiveEvent value. The collector jobs and the
 * listenersRegistered flag are shared with onCleared, which cancels every collector.
 */
package com.milalia.eptt.android.viewmodel

import androidx.lifecycle.MutableLiveData
import com.milalia.eptt.android.ESChatServiceConnection
import com.milalia.eptt.android.domain.DefaultCalleeUseCase
import com.milalia.eptt.android.sdklisteners.CallManagerEventListener
import com.milalia.eptt.android.sdklisteners.ESChatEventListener
import com.milalia.eptt.android.sdklisteners.ListManagerEventListener
import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent
import com.milalia.eptt.android.sdklisteners.event.ListManagerEvent
import com.milalia.eptt.core.common.Configuration
import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.core.common.ListManagementResult
import com.milalia.eptt.jcommon.Debugger
import d8.ErrorInfo
import d8.StatusInfo
import app.events.dispatch.ResettableViewModel
import com.milalia.eptt.android.domain.CommonUseCase
import app.network.ConfigurationUseCase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.snackbar.SingleLiveEvent
import p8.CallStatus
import q8.Event

/**
 * All collectors run in this object's own Main-dispatcher scope, so they stop only through
 * registerListeners(false).
 */
class PttActivityViewModel(
    val defaultCallee: DefaultCalleeUseCase,
    val commonUseCase: CommonUseCase,
    val configurationUseCase: ConfigurationUseCase,
    val eschatEventListener: ESChatEventListener,
    val callManagerEventListener: CallManagerEventListener,
    val listManagerEventListener: ListManagerEventListener,
) : ResettableViewModel(), CoroutineScope {

    companion object {
        private const val LTAG = "PAVM"
    }

    /**
     * Set to true by the call-manager collector when a call is canceled or rejected. No code in
     * this class sets it back to false.
     */
    var callWasCanceled = false
    /**
     * Keeps registerListeners from starting a second set of collectors, or cancelling when nothing
     * is running.
     */
    var listenersRegistered = false

    var entry: GroupList.Entry? = null
    /**
     * Written by the bind block, with the configured maximum group count, and by CountChanged
     * events, each value wrapped in an Event.
     */
    val count = MutableLiveData<Event<Int>>()
    val countSingle = SingleLiveEvent<Int>()
    val readyLive = MutableLiveData<Boolean>()
    /**
     * Starts at false so observers get a value before any event arrives.
     */
    val callActive = MutableLiveData<Boolean>().apply { value = false }
    val busy = MutableLiveData<Boolean>().apply { value = false }
    val micOn = MutableLiveData<Boolean>().apply { value = false }
    val muted = MutableLiveData<Boolean>().apply { value = false }
    val sosActive = MutableLiveData<Boolean>().apply { value = false }
    val entrySingle = SingleLiveEvent<GroupList.Entry>()

    val callError = MutableLiveData<ErrorInfo>()

    val configLive = MutableLiveData<Configuration>()
    val listError = MutableLiveData<ErrorInfo>()
    /**
     * Holds the list-management result code with the name ListManagementResult.getName gives for
     * it, using ErrorInfo's two fields.
     */
    val listResult = MutableLiveData<ErrorInfo>() // reusing ErrorInfo

    val pttEnabled = MutableLiveData<Boolean>().apply { value = false }

    val intSingle = SingleLiveEvent<Int>()
    val callStatus = SingleLiveEvent<CallStatus>()
    val statusEvent = SingleLiveEvent<StatusInfo>()
    val firstSignal = SingleLiveEvent<Unit>()
    val secondSignal = SingleLiveEvent<Unit>()
    val thirdSignal = SingleLiveEvent<Unit>()

    /**
     * Holds the three collector jobs while they are registered. It is emptied on unregister.
     */
    val jobs = HashSet<Job>()

    init {
        Debugger.i(LTAG, "init")

        // Collectors start at once, before binding, so events emitted during the bind block below
        // are already observed.
        registerListeners(true)

        // Deferred until binding, because every configuration read below goes through the binder.
        ESChatServiceConnection.runWhenBound(Companion.hashCode(), Integer.MAX_VALUE) {
            Debugger.i(LTAG, "init onBind")

            configurationUseCase.init()

            // trigger event to update config
            eschatEventListener.storeConfig(
                if (ESChatServiceConnection.isBound())
                    ESChatServiceConnection.binder?.service?.config()?.get()
                else null
            )

            // Posts Event(0) when the service is unbound or when any step from binder to
            // maxGroupCount is null.
            count.postValue(
                Event(
                    if (ESChatServiceConnection.isBound())
                        ESChatServiceConnection.binder?.service?.config()?.maxGroupCount
                        ?: 0
                    else 0
                )
            )
        }
    }

    /**
     * Every launch here, the collectors included, runs on the main thread. That is why configLive
     * can be set with value instead of postValue.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Cancels the collectors. This scope is not tied to the view model's lifecycle, so without
     * this call they would keep running.
     */
    override fun onCleared() {
        Debugger.i(LTAG, "onCleared")
        registerListeners(false)
    }

    /**
     * Returns false when unbound or when binder, service, config or capabilities is null.
     * Otherwise it returns the answer from the capabilities object.
     */
    fun hasCapability(persistent: Boolean): Boolean {
        return if (ESChatServiceConnection.isBound())
            ESChatServiceConnection.binder?.service?.config()
                ?.capabilities?.hasCapability(persistent)
            ?: false
        else false
    }

    /**
     * setValue applies synchronously and, per LiveData's rules, must be called on the main thread.
     */
    fun setMicOn(micOn: Boolean) {
        this.micOn.setValue(
            micOn
        )
    }

    fun postIntEvent(i: Int) {
        intSingle.postValue(i)
    }

    /**
     * Does something only when the request differs from the current state. Repeated calls with the
     * same argument do nothing.
     */
    fun registerListeners(register: Boolean) {
        if (register && !listenersRegistered) {
            jobs.add(launch {
                Debugger.i("EVL", "collect PAVM onStarted")
                eschatEventListener.events.collect { event ->
                    if (event is ESChatEvent.CountChanged)
                        count.postValue(Event(event.value))
                    else if (event is ESChatEvent.Error) {
                        callError.postValue(ErrorInfo(event.value, event.message))
                    } else if (event is ESChatEvent.ConfigurationChanged) {
                        val newConfig = event.value
                        // Runs in its own coroutine so that re-applying the stored default callee
                        // does not hold up the collector.
                        this@PttActivityViewModel.launch {
                            defaultCallee.run {
                                setDefaultCallee(getDefaultCallee())
                            }
                        }
                        // A null configuration is logged and skipped, so configLive keeps its last
                        // non-null value.
                        if (newConfig != null)
                            this@PttActivityViewModel.launch {
                                configLive.value = newConfig
                            }
                        else {
                            Debugger.w(
                                LTAG, "Skip onSdkConfigurationChanged config null"
                            )
                        }
                    }
                    else if (event is ESChatEvent.Ready)
                        // This collector only ever sets readyLive to true.
                        readyLive.postValue(true)
                }
            })
            jobs.add(launch {
                callManagerEventListener.events.collect { event ->
                    if (event is CallManagerEvent.CallError) {
                        Debugger.i(
                            LTAG, "call[${event.value}] error: e=${event.message}, x=${event.text}"
                        )
                        // The SDK message goes in ErrorInfo's first field. The second is built
                        // from the call value and text, as in call[value] text.
                        callError.postValue(
                            ErrorInfo(
                                event.message, "call[${event.value}] ${event.text}"
                            )
                        )
                    }
                    else if (event is CallManagerEvent.CallCanceled || event is CallManagerEvent.CallRejected) {
                        Debugger.i(
                            LTAG, "callCanceled setting callWasCanceled to true"
                        )
                        // Logs the value it had before the assignment below, so a repeated cancel
                        // shows true -> true.
                        Debugger.i(
                            LTAG, "callWasCanceled set $callWasCanceled -> true"
                        )
                        callWasCanceled = true
                    }
                    else if (event is CallManagerEvent.CallStarted)
                        // Each call lifecycle event maps to one CallStatus. Connected, Updated and
                        // Interrupted carry the event's value.
                        callStatus.postValue(CallStatus.Started)
                    else if (event is CallManagerEvent.CallConnected) {
                        callStatus.postValue(CallStatus.Connected(event.value))
                    }
                    else if (event is CallManagerEvent.CallUpdated) {
                        callStatus.postValue(CallStatus.Updated(event.value))
                    }
                    else if (event is CallManagerEvent.CallInterrupted) {
                        callStatus.postValue(CallStatus.Interrupted(event.value))
                    }
                    else if (event is CallManagerEvent.CallEnded)
                        callStatus.postValue(CallStatus.Ended)
                }
            })
            jobs.add(launch {
                listManagerEventListener.events.collect { event ->
                    if (event is ListManagerEvent.Error) {
                        Debugger.i(
                            LTAG, "LM error e=${event.value} extra=${event.message}")
                        listError.postValue(ErrorInfo(event.value, event.message))
                    }
                    else if (event is ListManagerEvent.ResultReceived) {
                        Debugger.i(
                            LTAG, "LM result ${ListManagementResult.getName(event.value)} (${event.value})")
                        // Posted whether or not the code is a failure. Observers tell outcomes
                        // apart by the code.
                        listResult.postValue(
                            ErrorInfo(
                                event.value,
                                ListManagementResult.getName(event.value)
                            )
                        )
                    }
                }
            })
            listenersRegistered = true
        } else if (!register && listenersRegistered) {
            // Cancelling ends each collect loop. Clearing the set lets a later register start with
            // a fresh set of three jobs.
            jobs.forEach {
                it.cancel(null)
            }
            jobs.clear()
            listenersRegistered = false
        }
    }

    /**
     * Goes to countSingle, which is separate from the Event-wrapped count used by the collectors
     * and the bind block.
     */
    fun postCountSingle(value: Int) {
        countSingle.postValue(value)
    }
}
