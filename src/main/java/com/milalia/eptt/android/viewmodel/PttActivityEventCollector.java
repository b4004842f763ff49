/*
 * Hands each value of a flow to one handler on PttActivityViewModel, picked by the kind number
 * fixed when the collector is built: 0 chat events, 1 call manager events, 2 list manager events,
 * 3 intent events, and any other number fatal states. The value is cast to that kind's type, so a
 * value of another type throws ClassCastException. emit does its work inline and returns
 * Unit.INSTANCE, so it never suspends.
 */
package com.milalia.eptt.android.viewmodel;

import com.milalia.eptt.android.intents.IntentEvent;
import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent;
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import com.milalia.eptt.android.sdklisteners.event.ListManagerEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import app.network.FatalState;

/**
 * Generic event collector used for collecting ViewModel-specific flows
 */
public final class PttActivityEventCollector implements FlowCollector<Object> {

    public final PttActivityViewModel viewModel;

    public PttActivityEventCollector(final PttActivityViewModel viewModel, final int eventKind) {
        this.eventKind = eventKind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(final Object o, final Continuation<? super Unit> $completion) {
        switch (eventKind) {
            case 0:
                viewModel.onESChatEvent((ESChatEvent) o);
                break;
            case 1:
                viewModel.onCallManagerEvent((CallManagerEvent) o);
                break;
            case 2:
                viewModel.onListManagerEvent((ListManagerEvent) o);
                break;
            case 3:
                viewModel.onIntentEvent((IntentEvent) o);
                break;
            default:
                // Reached by kind 4 from setListening, and by any number outside 0 to 3.
                viewModel.handleApwFatalCrash((FatalState) o);
        }
        return Unit.INSTANCE;
    }

    public final int eventKind;
}
