/*
 * Holds activation screen state in LiveData fields that an ActivationEventCollector fills from the
 * listener's event flow, collected from init until onCleared. Service details are read on demand
 * from the bound chat service, and activation is passed to the common use case.
 */
package com.milalia.eptt.android.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milalia.eptt.android.ESChatServiceConnection
import com.milalia.eptt.android.sdklisteners.ESChatEventListener
import com.milalia.eptt.android.viewmodel.InitViewModel.InitState
import com.milalia.eptt.jcommon.Debugger
import errors.ErrorInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import com.milalia.eptt.android.domain.CommonUseCase
import usecase.ConfigurationUseCase

private const val LT = "AVM"

/**
 * Holds the activation screen state and collects events from the [ESChatEventListener].
 */
class ActivationViewModel(
    private val commonUseCase : CommonUseCase,
    configurationUseCase : ConfigurationUseCase,
    private val eschatEventListener: ESChatEventListener,
): ViewModel() {

    var sessionStarted = false
    var pendingStart = false
    var lastUrl : String? = null
    var wasEnabled = false
    var forceRefresh = false
    /**
     * Non-null while a collection coroutine exists; startCollecting uses null as its cue to
     * launch.
     */
    var collectJob: Job? = null

    /**
     * These writable fields are public so ActivationEventCollector can post into them from outside
     * the class.
     */
    val _errorState = SingleLiveEvent<ErrorInfo>()
    val errorStates: LiveData<ErrorInfo> = _errorState
    private val _enableState = MutableLiveData<EnableState>()
    val enableStates: LiveData<EnableState> = _enableState
    val _requestTargetState = SingleLiveEvent<RequestTarget>()
    val requestTargets: MutableLiveData<RequestTarget> = _requestTargetState
    val _pendingCount = MutableLiveData<Int>()

    init {
        Debugger.i(LT, "init")
        startCollecting()
    }

    override fun onCleared() {
        collectJob?.cancel()
        // Resetting the reference lets a later startCollecting call launch a fresh job.
        collectJob = null
    }

    /**
     * Enables the activation button for the given init state.
     */
    fun postEnableState(initState: InitState) {
        Debugger.i(LT, "enableActivationButton initState=$initState")
        _enableState.postValue(EnableState(enable = true, initState = initState))
    }

    fun getDeviceId() : String {
        // Returns an empty string when unbound, when any link in the binder chain is null, or when
        // the service reports UNKNOWN.
        if (!ESChatServiceConnection.isBound) return ""
        return ESChatServiceConnection
            .binder
            ?.serviceConnection
            ?.chatService
            ?.deviceId().let {
                // let is called without ?., so it also runs on a null result: null and UNKNOWN
                // both become an empty string.
                if (it == null || it == "UNKNOWN") "" else it
            }
    }

    fun getServerUrl() : String? {
        // Null comes back both when unbound and when any object in the chain is missing, so
        // callers cannot tell these apart.
        if (!ESChatServiceConnection.isBound) return null
        return ESChatServiceConnection
            .binder
            ?.serviceConnection
            ?.chatService
            ?.serverUrl
    }

    fun getServerAddress() : String? {
        if (!ESChatServiceConnection.isBound) return null
        return ESChatServiceConnection
            .binder
            ?.serviceConnection
            ?.chatService
            ?.serverAddress
    }

    fun startCollecting() {
        Debugger.i(LT, "onStarted")
        // Repeated calls do not start a second collector on the same flow.
        if (collectJob == null) {
            Debugger.i("EVL", "collect AVM")
            // viewModelScope is cancelled when the view model is cleared, which also ends this
            // job.
            collectJob = viewModelScope.launch {
                eschatEventListener.events.collect(
                    ActivationEventCollector(this@ActivationViewModel)
                )
            }
        }
    }

    fun activate(enable: Boolean) = commonUseCase.activate(enable)

    data class EnableState(val enable: Boolean, val initState: InitState)
    /**
     * A plain class, unlike EnableState, so two instances compare by identity rather than by url
     * and method.
     */
    class RequestTarget(val url: String, val method: String)
}
