/*
 * Forwards SDK events to the tab UI. At construction it launches one collector in the
 * coroutineContext below, on eschatEventListener.events. Configuration changes become a
 * TabFeatureState and a CallButtonState pushed to tabListener, and service state updates call
 * onServiceStateChanged on it. When tabListener is null, the event is logged and dropped, and it
 * is not replayed once a listener is set.
 */
package com.milalia.eptt.android.managers

import b8.TabFragmentListener

import com.milalia.eptt.android.sdklisteners.ESChatEventListener
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent
import com.milalia.eptt.android.tunables.UiTunables
import com.milalia.eptt.core.common.Configuration
import com.milalia.eptt.jcommon.Debugger

import com.milalia.eptt.android.domain.CommonUseCase
import com.milalia.eptt.android.domain.configuration
import com.milalia.eptt.android.domain.dutyMode
import com.milalia.eptt.android.domain.locationMode
import j7.ListenerUseCase

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import mb.b0_2

import v8.CallButtonState
import v8.TabFeatureState

class TabFragmentManager(
    private val commonUseCase: CommonUseCase,
    listenerUseCase: ListenerUseCase,
    private val uiTunables: UiTunables,
    private val eschatEventListener: ESChatEventListener
) : CoroutineScope {

    /**
     * It is read again on each incoming event, so a listener set or cleared later affects only the
     * events that follow.
     */
    var tabListener: TabFragmentListener? = null
    /**
     * Because this stays non-null after the job ends, a later onStarted call does not start a new
     * collector.
     */
    private var collectJob: Job? = null

    init {
        // Collecting begins before any caller can set tabListener, so the first events may hit the
        // null-listener branches.
        onStarted()
    }

    fun onStarted() {
        if (collectJob == null) {
            collectJob = launch {
                Debugger.i("EVL", "collect TABFMNG")
                // collect suspends for as long as the flow emits. The job ends only when the flow
                // completes or the scope is cancelled.
                eschatEventListener.events.collect { event ->
                    when (event) {
                        is ESChatEvent.SdkConfigurationChanged -> {
                            Debugger.i("TABFMNG", "onSdkConfigurationChanged")
                            applyConfiguration(event.configuration)
                        }
                        is ESChatEvent.ServiceStateUpdate -> {
                            Debugger.i(
                                "TABFMNG", "serviceStateUpdate dutyMode=" + commonUseCase.dutyMode() +
                                    " locationMode=" + commonUseCase.locationMode()
                            )
                            if (tabListener == null) {
                                Debugger.w("TABFMNG", "serviceStateEvent listener is null")
                            } else {
                                tabListener!!.onServiceStateChanged()
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun applyConfiguration(configuration: Configuration?) {
        // A null configuration is ignored and nothing is pushed to the listener.
        configuration?.run {
            // tabListener is read once into a local, so both updates below go to the same
            // listener.
            val listener = tabListener
            if (listener == null) {
                Debugger.w(
                    "TABFMNG",
                    "setUpTabFragmentState : tabFragListener is null"
                )
            } else {
                // Feature keys at indices 18, 14, 2, 10 and 9 are passed to TabFeatureState's five
                // arguments by position.
                listener.updateFeatureState(
                    TabFeatureState(
                        featureKeys[18],
                        featureKeys[14],
                        featureKeys[2],
                        featureKeys[10],
                        featureKeys[9],
                    )
                )
                val setEmergencyIcon = uiTunables.emergencyCallOnScreenButtonOnly
                val em = emergencyCall.groupId
                // The emergency flag is true only when use > 0, show is true and the tunable is
                // false. For example, use=1, show=true and emergencyCallOnScreenButtonOnly=true
                // give false.
                listener.updateCallButtonState(
                    CallButtonState(
                        em.use > 0 && em.show && !setEmergencyIcon,
                        disableSoftPtt.use
                    )
                )
            }
        }
    }

    /**
     * The launch in onStarted runs with this context, b0_2.a.
     */
    override val coroutineContext: CoroutineContext
        get() = b0_2.a
}
