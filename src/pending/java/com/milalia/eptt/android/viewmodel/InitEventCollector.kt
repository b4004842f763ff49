/*
 * Passes SDK events from the model's event flow into InitViewModel. Session state changes are
 * stored on the model and then forwarded to onSessionStateChange. Configuration changes mark the
 * configuration as received and may trigger refreshState(true). Every other event type is ignored,
 * and the collector keeps no state of its own.
 */
package com.milalia.eptt.android.viewmodel

import com.milalia.eptt.android.sdklisteners.event.ESChatEvent
import com.milalia.eptt.jcommon.Debugger
import kotlinx.coroutines.flow.FlowCollector

internal class InitEventCollector(private val model: InitViewModel) : FlowCollector<ESChatEvent> {
    override suspend fun emit(event: ESChatEvent) {
        when (event) {
            is ESChatEvent.SessionStateChange -> {
                // The value is stored on the model first, and that same stored value is then
                // passed on.
                model.sessionState = event.sessionState
                model.onSessionStateChange(model.sessionState)
            }
            is ESChatEvent.ConfigurationChange -> {
                with(event) {
                    val cfg = configuration
                    Debugger.s(
                        "IVM",
                        "onSdkConfigurationChanged: code=${model.coreName} " +
                                "intentCode=${model.intentCode} config=$cfg is=${model.mutableState.value?.state} " +
                                "rxCfg=${model.configReceived}"
                    )
                    // This is set before any refresh, so that checkActivation arms
                    // awaitingInactive if the user turns out not to be activated.
                    model.configReceived = true
                    if (cfg != null) {
                        // Refresh while activation has not started yet and the core is known
                        if (model.mutableState.value?.state in setOf(
                                InitViewModel.InitState.State.CREATING_KEYSTORE,
                                InitViewModel.InitState.State.INITIALIZING,
                                InitViewModel.InitState.State.HAS_CONSENT,
                                InitViewModel.InitState.State.INACTIVE,
                                InitViewModel.InitState.State.CORE_STOPPED
                            ) && model.coreName != "UNKNOWN"
                        ) {
                            // Passing true clears activationChecked, so the activation check runs
                            // again. A null state, ACTIVATING, REGISTERED or FAILED all skip this
                            // refresh.
                            model.refreshState(true)
                        }
                    } else if (model.intentCode != null) {
                        // If config is NULL but from intent, work with what we have
                        model.refreshState(true)
                    }
                }
            }
            else -> Unit
        }
    }

}
