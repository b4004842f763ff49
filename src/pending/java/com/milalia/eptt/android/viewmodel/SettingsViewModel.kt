/*
 * Keeps a LiveData of the app's Configuration for the settings screen. At creation it posts the
 * current configuration, then collects the event listener's events on the main dispatcher and
 * posts the configuration from each ConfigChanged event. The collector's Job is kept so that
 * onCleared can cancel it.
 */
package com.milalia.eptt.android.viewmodel

import androidx.lifecycle.MutableLiveData
import com.milalia.eptt.android.sdklisteners.ESChatEventListener
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent
import com.milalia.eptt.core.common.Configuration
import com.milalia.eptt.jcommon.Debugger
import app.events.dispatch.ResettableViewModel
import com.milalia.eptt.android.domain.CommonUseCase
import com.milalia.eptt.android.domain.configuration
import com.milalia.eptt.android.domain.getConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class SettingsViewModel(
    private val common: CommonUseCase,
    private val eschatEventListener: ESChatEventListener,
) : ResettableViewModel(), CoroutineScope {

    /**
     * Each read builds a new SupervisorJob, so coroutines launched here share no parent job. The
     * collector can only be stopped through collectJob.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + SupervisorJob()

    val configuration = MutableLiveData<Configuration>()

    private var collectJob: Job? = null

    init {
        // A null configuration leaves the LiveData without a value until a ConfigChanged event
        // arrives.
        common.getConfiguration()?.let { configuration.postValue(it) }
        if (collectJob == null) {
            collectJob = launch {
                Debugger.i("EVL", "collect SVM onStarted")
                eschatEventListener.events.collect { event ->
                    if (event is ESChatEvent.ConfigChanged) {
                        // If several values are posted before the main thread runs, observers
                        // receive only the last one.
                        configuration.postValue(event.configuration)
                    }
                }
            }
        }
    }

    override fun onCleared() {
        collectJob?.cancel()
        collectJob = null
    }
}
