/*
 * Hands flow values to RecentsListViewModel, with the kind number chosen at construction deciding
 * both the cast and the handling. Kinds 0 and 1 are read as chat events: kind 0 reacts to
 * configuration changes by applying feature keys and starting async work, and kind 1 empties the
 * recents list for one session state. Every other kind is read as a call manager event, and call
 * history events start async work. Each path returns Unit.INSTANCE without suspending.
 */
package com.milalia.eptt.android.viewmodel;


import app.util.DebugLog;
import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent;
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.jcommon.Debugger;

import app.events.CallHistoryEvent;
import app.events.SessionStateEvent;
import app.events.SetConfigEvent;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Generic event collector used for collecting ViewModel-specific flows
 */
public final class RecentsListEventCollector<T> implements FlowCollector<T> {

    public final RecentsListViewModel viewModel;

    public RecentsListEventCollector(final RecentsListViewModel viewModel, final int eventKind) {
        this.eventKind = eventKind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(T o, final Continuation<? super Unit> $completion) {
        // Kinds 0 and 1 share one cast, and handleChatEvent switches on eventKind again to choose
        // what to do.
        switch (eventKind) {
            case 0:
                return this.handleChatEvent((ESChatEvent) o, $completion);
            case 1:
                return this.handleChatEvent((ESChatEvent) o, $completion);
            default:
                return this.handleCallEvent((CallManagerEvent) o, $completion);
        }
    }

    public final Object handleChatEvent(ESChatEvent event, Continuation $completion) {
        switch (eventKind) {
            case 0: {
                    if (event instanceof SetConfigEvent) {
                        Configuration configuration = ((SetConfigEvent) event).configuration;

                        // setup runs only when the configuration and its feature keys are both
                        // present. The launch below still runs even when the configuration is
                        // null.
                        if (configuration != null) {
                            boolean[] featureKeys = configuration.featureKeys;
                            if (featureKeys != null) {
                                viewModel.setup(featureKeys);
                            }
                        }

                        DebugLog.launch(viewModel, null, null, new RecentsListViewModel$onSdkConfigurationChanged$1(viewModel, configuration, null), 3);
                    }
                }
                return Unit.INSTANCE;
            // emit sends only kinds 0 and 1 here, so this branch serves kind 1.
            default: {
                    // state 14 means the client is deregistering
                    if (event instanceof SessionStateEvent && ((SessionStateEvent) event).state == 14) {
                        Debugger.i("RLVM", "deregistering, clear recent list");
                        viewModel.recentsLiveData.postValue(EmptyList.INSTANCE);
                    }
                }
                return Unit.INSTANCE;

        }
    }

    /**
     * Only CallHistoryEvent starts work; all other call events are ignored.
     */
    public Object handleCallEvent(CallManagerEvent event, Continuation $completion) {
        if (event instanceof CallHistoryEvent) {
            DebugLog.launch(viewModel, null, null, new RecentsListViewModel$onESChatCallManagerEvent$1(viewModel, event, null), 3);
        }
        return Unit.INSTANCE;
    }

    public final int eventKind;
}
