/*
 * Merges SDK manager events, PTT service callbacks and configuration pushes into one shared flow
 * of ESChatEvent that collectors read as `events`. Events from the list and message manager flows,
 * PTT presses, do-not-disturb changes and new configurations all go through dispatchEvent, which
 * emits on this class's own scope. handlePttPress also asks every registered callback whether it
 * consumed the press. setConfigToUi stores and broadcasts a configuration, then enables or stops
 * the dwell timer of each pending callback.
 */
package com.milalia.eptt.android.sdklisteners

import events.CallSource
import callbacks.PttStateCallback
import app.config.ConfigManager
import app.events2.ActionDispatcher
import dispatch.CoroutineDispatchers
import app.events.PttButtonPressEvent
import app.events.SetConfigEvent
import app.events.ServiceStateEvent
import app.messagedb.TimerScheduler
import app.network.ConfigurationUseCase
import app.talnedor.bridge.ListenerRegistry
import app.voice.LogHelper
import com.milalia.eptt.android.BackgroundUseCase
import com.milalia.eptt.android.pttbutton.MultiCallPttButtonHandler
import com.milalia.eptt.android.service.PttListener
import com.milalia.eptt.android.service.ServiceListener
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent
import com.milalia.eptt.core.common.Configuration
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ESChatEventListener(
    @JvmField val listManagerEventListener: ListManagerEventListener,
    @JvmField val messageManagerEventListener: MessageManagerEventListener,
    @JvmField val locationManagerEventListener: LocationManagerEventListener,
    @JvmField val listenerUseCase: ListenerRegistry,
    private val configurationManager: ConfigManager,
    @JvmField val backgroundUseCase: BackgroundUseCase,
    private val dispatchers: CoroutineDispatchers,
    @JvmField val commonUseCase: ConfigurationUseCase
) :
    PttListener(), CoroutineScope, CallSource, ServiceListener {

    /** The app's foreground/background state, as the service notification reads it. */
    @JvmField
    val appState: BackgroundUseCase = backgroundUseCase

    /**
     * There is no replay or buffer, so an event emitted while nothing collects is lost, and emit
     * suspends until every current collector has taken it.
     */
    private val eventFlow: MutableSharedFlow<ESChatEvent> =
        MutableSharedFlow()

    val events: SharedFlow<ESChatEvent> = eventFlow

    /**
     * A supervisor job means a failing child coroutine does not cancel the others or the scope.
     */
    private val job = SupervisorJob()

    val readyState: MutableStateFlow<Boolean> =
        MutableStateFlow(false)

    val callbackList: ActionDispatcher =
        ActionDispatcher()

    /**
     * Callbacks updated whenever a new configuration is applied.
     */
    val pendingCallbacks = HashSet<PttStateCallback>()

    /**
     * This must stay below `job`, because launch reads coroutineContext and the field would not be
     * initialized yet.
     */
    init {
        launch {
            // Only elements that are ESChatEvent are forwarded; anything else is dropped.
            listManagerEventListener.eventFlow.collect { (it as? ESChatEvent)?.let { event -> dispatchEvent(event) } }
        }
        launch {
            messageManagerEventListener.eventFlow.collect { (it as? ESChatEvent)?.let { event -> dispatchEvent(event) } }
        }
        // A manager the service announces gets this listener's own listener of its events.
        launch {
            // Subscribing to its own flow means every dispatched event also passes through this
            // handler for as long as the scope lives.
            events.collect(app.events.dispatch.EventHandler(26, this@ESChatEventListener))
        }
    }

    override fun handlePttPress(ptt: Boolean): Boolean {
        TimerScheduler.logInfo(
            "EVL",
            "ptt press floor=$ptt"
        )

        val event = PttButtonPressEvent(ptt)

        // Emission is asynchronous, so collectors may not have seen the event when the callbacks
        // are asked below.
        dispatchEvent(event)

        // see if the press was consumed
        var result = false
        TimerScheduler.logInfo("EVL", "getReturnResult subs=${callbackList.listeners.size}")
        // Every callback runs, and one true answer marks the press consumed; a null answer counts
        // as false. For example, answers false and true give true, and no listeners give false.
        callbackList.dispatch {
            if ((it as PttStateCallback?)?.getReturnResult(event) == true) {
                result = true
            }
        }

        return result
    }

    override fun onStateChanged() {
        // Only logs, on this scope.
        launch {
            TimerScheduler.logInfo("EVL", "ready")
        }
    }

    /** A do-not-disturb change is a service state change: the UI reads the states again. */
    override fun onDNDStateChanged() {
        dispatchEvent(ServiceStateEvent.instance)
    }

    /**
     * Returns at once; each emit runs in its own coroutine, so the caller never waits on slow
     * collectors.
     */
    fun dispatchEvent(event: ESChatEvent) {
        // add to eventFlow
        launch {
            eventFlow.emit(event)
        }
    }

    fun setConfigToUi(config: Configuration?) {
        LogHelper.logInfoBool("setConfigToUi config=",config != null,"EVL")

        // The configuration is stored even when null, before it is broadcast.
        configurationManager.storeConfig(config)
        dispatchEvent(SetConfigEvent(config))

        // With a null configuration the callbacks are left untouched; the casts below require each
        // entry to be a MultiCallPttButtonHandler.
        for (pendingCallback in pendingCallbacks) {
            if (config != null) {
                // enable when the dwell timer feature is on and a dwell time is set
                val dwellTimer = config.dwellTimer
                // For example, a dwell timer with use 0 fails this test and takes the else branch,
                // which stops the timer.
                if (config.featureKeys[23]
                    &&
                    dwellTimer != null
                    &&
                    dwellTimer.use > 0
                ) {
                    (pendingCallback as MultiCallPttButtonHandler).onEnable()
                } else {
                    val useCase = (pendingCallback as MultiCallPttButtonHandler).useCase
                    val job = useCase.job
                    // The job is cancelled and cleared; if there is no job, nothing happens.
                    if (job != null) {
                        job.cancel(null)
                        useCase.job = null
                    }
                }
            }
        }
    }

    /**
     * Uses the injected default dispatcher together with the supervisor job.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatchers.default + job
}
