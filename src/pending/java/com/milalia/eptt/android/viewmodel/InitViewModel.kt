/*
 * Tracks initialization as a LiveData of InitState that moves through keystore creation, consent,
 * activation and registration, driven by the bound service's core manager and by SDK events.
 * refreshState runs three nested gates in order (keystore, consent, activation), and only the
 * innermost body applies the core's current session state. onSessionStateChange maps numeric
 * session states to the next InitState. Events arrive through an InitEventCollector launched on
 * the main dispatcher at construction, while service bind and unbind callbacks trigger a refresh
 * or clear configReceived. A task on the core's retry timer posts FAILED unless a registered
 * session state cancels it within ACTIVATION_TIMEOUT_MS.
 */
package com.milalia.eptt.android.viewmodel

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.events.dispatch.ResettableViewModel
import com.milalia.eptt.android.ESChatServiceConnection
import com.milalia.eptt.android.sdklisteners.ESChatEventListener
import com.milalia.eptt.core.common.Configuration
import com.milalia.eptt.core.common.SessionState
import com.milalia.eptt.jcommon.Debugger
import core.ExpiringTimerTask
import app.keystore.KeyStoreHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.logDebug
import logging.logSensitive
import com.milalia.eptt.android.domain.CommonUseCase
import com.milalia.eptt.android.domain.configuration
import kotlin.coroutines.CoroutineContext

class InitViewModel(
    private val commonUseCase: CommonUseCase,
    private val eventListener: ESChatEventListener
) : ResettableViewModel(), CoroutineScope {

    companion object {
        private const val log = "IVM"
        private const val ACTIVATION_TIMEOUT_MS = 30_000L
    }

    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main

    data class InitState(val state: State) {
        @Keep
        enum class State {
            INITIALIZING, CREATING_KEYSTORE, HAS_CONSENT, INACTIVE,
            ACTIVATING, REGISTERED, FAILED, CORE_STOPPED
        }
    }

    /**
     * Guards startCore so that it is called at most once per activation attempt. It is set in
     * checkActivation and cleared by the signOutState setter.
     */
    var activating = false

    @Keep
    enum class SignOutStateEnum {
        SIGNED_OUT,
        SIGNING_OUT,
        SIGNED_IN,
    }
    /**
     * Setting SIGNED_OUT clears activating, so a later checkActivation may call startCore again.
     * The initial value does not pass through the setter.
     */
    var signOutState = SignOutStateEnum.SIGNED_OUT
        set(value) {
            if (value == SignOutStateEnum.SIGNED_OUT) {
                logDebug(log, "signOutState=$value activating=$activating")
                activating = false
            }
            field = value
        }

    /**
     * Scheduled by startActivationTimeout on the core's retry timer and cancelled when the session
     * reaches 4, 7, 8 or 9. If it fires, it posts FAILED through postValue, which may be called
     * off the main thread.
     */
    private val keyStoreExpiryListener = object : ExpiringTimerTask() {
        override fun expired() {
            mutableState.postValue(InitState(InitState.State.FAILED))
        }
    }

    /**
     * Values are posted with postValue, so reading value right after a post still returns the
     * earlier state until the main thread applies the post. If several posts happen before that,
     * only the last one is delivered.
     */
    internal val mutableState = MutableLiveData<InitState>()
    val state: LiveData<InitState> = mutableState

    /**
     * Takes priority over the core's name in checkActivation and is cleared there after a single
     * use.
     */
    internal var intentCode: String? = null
        private set
    fun setIntentCode(intentCode: String?) {
        logSensitive(log, "intentCode=$intentCode")
        this.intentCode = intentCode
    }

    private var pendingIntentCode: String? = null
    fun setPendingIntentCode(pendingIntentCode: String?) {
        logSensitive(log, "pendingIntentCode=$pendingIntentCode")
        this.pendingIntentCode = pendingIntentCode
    }

    /**
     * Once true it is never reset, so checkKeyStore asks KeyStoreHelper only until the keystore
     * first reports ready.
     */
    private var keyStoreReady = false
    /**
     * Reset by refreshState(true), so checkActivation evaluates activation once per reset.
     */
    private var activationChecked = false
    /**
     * Set when a configuration was received but the user was not activated. The next
     * onSessionStateChange past the keystore stage consumes it.
     */
    private var awaitingInactive = false
    internal var sessionState = 0
    internal var configReceived = false

    private var startJob: Job? = null

    /**
     * The bind callback refreshes from scratch. The unbind callback clears configReceived, so
     * awaitingInactive is not armed again until a new configuration event arrives.
     */
    init {
        onStarted()
        ESChatServiceConnection.run {
            runWhenBound(Companion.hashCode(), 0) {
                logDebug(log, "init onBind")
                refreshState(true)
            }
            runWhenUnbound(Companion.hashCode()) {
                logDebug(log, "init onUnBind")
                configReceived = false
            }
        }
    }

    private fun onStarted() {
        // Checking startJob keeps a second collector from being launched while one exists.
        // Collection runs on Dispatchers.Main.
        if (startJob == null) {
            startJob = launch {
                Debugger.i("EVL", "collect IVM onStarted")
                eventListener.events.collect(InitEventCollector(this@InitViewModel))
            }
        }
    }

    override fun onCleared() {
        startJob?.cancel()
        // Clearing the reference lets onStarted launch a new collector later.
        startJob = null
    }

    /**
     * Checks the following states in order:
     * 1. The keystore is ready
     * 2. Consent (posted as given)
     * 3. The config has been received, device is activated
     * Then applies the current session state if bound, or falls back to INITIALIZING.
     *
     * If something has to be done, that postValue changes is.
     */
    fun refreshState(reset: Boolean) {
        // With reset false, a completed activation check is kept and only the keystore, consent
        // and session-state steps run again.
        if (reset) activationChecked = false

        logDebug(log, "check is=${mutableState.value} bound=${ESChatServiceConnection.bound} ksReady=$keyStoreReady")

        checkKeyStore {
            checkConsent {
                checkActivation {
                    (if (ESChatServiceConnection.bound) ESChatServiceConnection.binder?.service?.coreManager else null)?.run {
                        val session = sessionState()
                        // Session 0 is skipped here, so a refresh does not post CORE_STOPPED for
                        // an unset session.
                        if (session != 0) {
                            onSessionStateChange(session)
                        }
                    } ?: run {
                        // Reached only when no core manager is available. An existing state is
                        // kept rather than being reset to INITIALIZING.
                        if (mutableState.value == null) {
                            mutableState.postValue(InitState(InitState.State.INITIALIZING))
                        }
                    }
                }
            }
        }
    }

    /**
     * Until the keystore is ready, KeyStoreHelper is queried only while bound with a core manager.
     * For example, when unbound the null result compares as not ready, CREATING_KEYSTORE is posted
     * and the rest of the chain is skipped.
     */
    private inline fun checkKeyStore(block: () -> Unit) {
        if (!keyStoreReady) {
            logDebug(log, "checkKeyStore: is=${mutableState.value}, keyStoreIsReady=$keyStoreReady s=${SessionState.getName(sessionState)}")
            if (!keyStoreReady) {
                keyStoreReady = (if (ESChatServiceConnection.bound &&
                    ESChatServiceConnection.binder?.service?.coreManager != null
                ) {
                    KeyStoreHelper.isReady()
                } else {
                    null
                }) == true
                logDebug(log, "checkKeyStore: now keyStoreIsReady=$keyStoreReady")
                if (!keyStoreReady) {
                    mutableState.postValue(InitState(InitState.State.CREATING_KEYSTORE))
                } else {
                    mutableState.postValue(InitState(InitState.State.HAS_CONSENT))
                }
            }
        }
        if (keyStoreReady) block()
    }

    /**
     * No real check is made here: HAS_CONSENT is posted on every pass and the chain always
     * continues.
     */
    private inline fun checkConsent(block: () -> Unit) {
        logDebug(log, "checkConsent is=${mutableState.value}")
        mutableState.postValue(InitState(InitState.State.HAS_CONSENT))
        block()
    }

    /**
     * Skipped while the applied state is ACTIVATING. Otherwise an activated user gets ACTIVATING
     * and possibly a core start, and a user who is not activated gets INACTIVE. The block runs in
     * every case.
     */
    private inline fun checkActivation(block: () -> Unit) {
        if (!activationChecked) {
            if (mutableState.value?.state != InitState.State.ACTIVATING) {
                if (isUserActivated()) {
                    logDebug(
                        log,
                        "checkActivation: ready is=${mutableState.value?.state} " +
                                "rxCfg=$configReceived bound=${ESChatServiceConnection.bound} activating=$activating"
                    )
                    mutableState.postValue(InitState(InitState.State.ACTIVATING))
                    if (ESChatServiceConnection.bound) {
                        ESChatServiceConnection.binder?.service?.coreManager?.run {
                            // Inside run, the unqualified coreName resolves to the core manager's
                            // own member, not this class's getter, so use can be null when both
                            // are null.
                            val use = intentCode ?: coreName

                            // do not re-activate if core was started first
                            val activate = !(this.isCoreRunning() && intentCode == null)

                            logSensitive(log, "checkActivation: use=$use code=${this@InitViewModel.coreName} intentCode=$intentCode isCoreRunning=${this.isCoreRunning()}")

                            use?.let {
                                if (intentCode != null) {
                                    // resetIntent runs whether or not a core start is attempted.
                                    commonUseCase.resetIntent()
                                }
                                if (activate && !activating) {
                                    activating = true
                                    val coreRunning = ESChatServiceConnection.bound &&
                                            ESChatServiceConnection.binder?.service?.coreManager?.isCoreRunning() == true
                                    if (!coreRunning) {
                                        logDebug(log, "checkActivation startCore")
                                        commonUseCase.startCore(use)
                                    }
                                }
                            }
                            // Cleared even when use was null, so an intent code is consumed by a
                            // single activation check.
                            setIntentCode(null)
                        }
                    }
                } else {
                    if (configReceived) {
                        // Makes the next session state change post INACTIVE unless the user has
                        // become activated by then.
                        awaitingInactive = true
                    }
                    mutableState.postValue(InitState(InitState.State.INACTIVE))
                }
            }
            logDebug(log, "checkActivation: is=${mutableState.value?.state} rxCfg=$configReceived")
            activationChecked = true
        }
        block()
    }

    val coreName: String
        get() = (if (ESChatServiceConnection.bound) {
            ESChatServiceConnection.binder?.service?.coreManager?.coreName
        } else {
            // "UNKNOWN" marks a missing core; InitEventCollector compares against this exact string.
            null
        }) ?: "UNKNOWN"

    val configuration: Configuration? get() = commonUseCase.configuration()

    /**
     * Either a configuration or a pending intent code counts as activated. The configuration is
     * fetched from commonUseCase on every read.
     */
    fun isUserActivated(): Boolean {
        logSensitive(log, "isUserActivated: code=${coreName} intentCode=$intentCode config=${configuration}")
        return configuration != null || intentCode != null
    }

    internal fun onSessionStateChange(i: Int) {
        logDebug(log, "sessionStateChange: is=${mutableState.value}, s=${SessionState.getName(i)}")

        // A null state or CREATING_KEYSTORE means the keystore stage has not finished.
        val keyStoreDone = when (mutableState.value?.state) {
            null, InitState.State.CREATING_KEYSTORE -> false
            else -> true
        }

        // Before that stage, only 0 and 14 post INACTIVE and other values are ignored. The
        // exception is 4, which falls through to the mapping, so a null state with 4 posts
        // REGISTERED.
        if (!keyStoreDone && i != 4) {
            if (i == 0 || i == 14) {
                mutableState.postValue(InitState(InitState.State.INACTIVE))
            }
        } else {
            if (awaitingInactive) {
                // For example, an activated user with session 4 clears the flag and continues to
                // the mapping. A user who is not activated, or a session of 0 or 1, posts INACTIVE
                // and returns.
                if (!(isUserActivated() && i != 0 && i != 1)) {
                    mutableState.postValue(InitState(InitState.State.INACTIVE))
                    awaitingInactive = false
                    return
                }
                awaitingInactive = false
            }

            // Values that are not listed map to ACTIVATING.
            val nextState = when (i) {
                0 ->
                    InitState.State.CORE_STOPPED
                1 -> {
                    ((if (ESChatServiceConnection.bound) {
                        // If activation cannot be started or returns false, the timeout is armed
                        // instead. Both paths yield ACTIVATING.
                        ESChatServiceConnection.binder?.service?.coreManager?.activation?.start(true)
                    } else {
                        null
                    }) == true).let {
                        if (it) InitState.State.ACTIVATING else startActivationTimeout()
                    }
                }
                4, 7, 8, 9 -> {
                    if (ESChatServiceConnection.bound) {
                        // Cancels the pending FAILED timeout once one of these states arrives.
                        ESChatServiceConnection.binder?.service?.coreManager?.retryTimer?.timer?.cancel(keyStoreExpiryListener)
                    }
                    InitState.State.REGISTERED
                }
                11, 12, 13 ->
                    startActivationTimeout()
                14 ->
                    InitState.State.INACTIVE
                else ->
                    InitState.State.ACTIVATING
            }
            mutableState.postValue(InitState(nextState))
        }
    }

    /**
     * contains keeps the timeout from being scheduled twice. ACTIVATING is returned even when
     * unbound, in which case nothing is scheduled.
     */
    private fun startActivationTimeout(): InitState.State {
        if (ESChatServiceConnection.bound) {
            ESChatServiceConnection.binder?.service?.coreManager?.retryTimer?.run {
                val b = contains(keyStoreExpiryListener)
                if (!b) {
                    schedule(keyStoreExpiryListener, ACTIVATION_TIMEOUT_MS)
                }
            }
        }
        return InitState.State.ACTIVATING
    }

}
