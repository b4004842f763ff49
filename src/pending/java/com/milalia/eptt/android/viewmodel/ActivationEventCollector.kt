/*
 * Routes each event collected from the chat event flow into the matching LiveData field of an
 * ActivationViewModel, so errors, request targets and pending counts become observable state.
 */
package com.milalia.eptt.android.viewmodel

import com.milalia.eptt.android.sdklisteners.event.ESChatEvent
import com.milalia.eptt.core.common.ErrorCode
import com.milalia.eptt.jcommon.Debugger
import errors.ErrorInfo
import kotlinx.coroutines.flow.FlowCollector

private const val LT = "AVM"

class ActivationEventCollector(
    private val model: ActivationViewModel,
): FlowCollector<ESChatEvent> {
    override suspend fun emit(value: ESChatEvent) {
        with (model) {
            // A when used as a statement needs no else branch, so an event of any other kind
            // leaves the state unchanged.
            when (value) {
                is ESChatEvent.ErrorEvent -> {
                    Debugger.e(LT, "activation vm error: ${ErrorCode.getName(value.code)}")
                    _errorState.postValue(ErrorInfo(value.code, value.message))
                }
                is ESChatEvent.RequestTargetEvent -> {
                    _requestTargetState.postValue(ActivationViewModel.RequestTarget(value.url, value.method))
                }
                is ESChatEvent.PendingCountEvent -> {
                    _pendingCount.postValue(value.count)
                }
            }
        }
    }
}
