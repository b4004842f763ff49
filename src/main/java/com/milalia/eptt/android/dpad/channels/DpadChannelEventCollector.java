/*
 * Routes values from the channel list view model's flows back into that view model. A fixed event
 * type picks the handling: chat events, message manager events, screen actions or D-pad keys. Each
 * branch casts the value to the type its stream carries, then either launches a job on the view
 * model's scope or calls the view model directly. Every branch returns Unit without suspending.
 */
package com.milalia.eptt.android.dpad.channels;

import app.events.ListDataEvent;
import app.util.DebugLog;
import app.voice.LogHelper;

import com.milalia.eptt.android.domain.UiRequestReason;
import com.milalia.eptt.android.navigation.ScreenAction;
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import com.milalia.eptt.android.sdklisteners.event.MessageManagerEvent;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.List;

import input.device.DpadKeyEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;

// collector shared by the channel list view model's event streams;
// eventType selects which stream the emitted value comes from
public final class DpadChannelEventCollector implements FlowCollector {

    /**
     * 0 is chat events, 1 is message manager events and 2 is screen actions; any other value is
     * handled as D-pad key events. A value of the wrong type for the chosen branch fails its cast.
     */
    public final int eventType;
    public final DpadChannelListViewModel viewModel;

    public DpadChannelEventCollector(DpadChannelListViewModel viewModel, int eventType) {
        this.eventType = eventType;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        DpadChannelListViewModel viewModel = this.viewModel;
        switch (eventType) {
            case 0: {
                ESChatEvent event = (ESChatEvent) value;
                viewModel.getClass();
                // Only list-data events whose list is a GroupList lead to work. Other chat events,
                // and list events that carry another kind of list, are dropped.
                if (event instanceof ListDataEvent) {
                    List eventList = ((ListDataEvent) event).list;
                    GroupList groupList;
                    if (eventList instanceof GroupList) {
                        groupList = (GroupList) eventList;
                    } else {
                        groupList = null;
                    }
                    if (groupList != null) {
                        // The group list is processed on the default dispatcher. The done callback
                        // runs when that job ends, whether it completes, fails or is cancelled.
                        DebugLog.launch(viewModel, Dispatchers.getDefault(), null, DpadChannelListViewModelJobs.onESChatGroupListJob(viewModel, groupList), 2)
                                .invokeOnCompletion(DpadChannelListViewModelJobs.onESChatGroupListDone(viewModel));
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                MessageManagerEvent event = (MessageManagerEvent) value;
                viewModel.getClass();
                // No dispatcher is passed here, so the job runs on the view model's own context.
                DebugLog.launch(viewModel, null, null, DpadChannelListViewModelJobs.onMessageManagerEventJob(viewModel, event), 3);
                return Unit.INSTANCE;
            }
            case 2: {
                ScreenAction action = (ScreenAction) value;
                viewModel.getClass();
                LogHelper.logInfoStrings("screen action received ", action.name(), "DCHLVM");

                // ShowActiveChannelsOnly and ShowAllChannels launch their jobs on the main
                // dispatcher. RefreshPresence calls the use case at once, passing true and the
                // D-pad channel list reason. Any other action is only logged.
                switch (action) {
                    case ShowActiveChannelsOnly:
                        DebugLog.launch(viewModel, Dispatchers.getMain(), null, DpadChannelListViewModelJobs.onScreenActionShowJob(viewModel), 2);
                        break;
                    case ShowAllChannels:
                        DebugLog.launch(viewModel, Dispatchers.getMain(), null, DpadChannelListViewModelJobs.onScreenActionHideJob(viewModel), 2);
                        break;
                    case RefreshPresence:
                        viewModel.refreshPresenceUseCase.refreshPresence(true, UiRequestReason.ScreenActionDpadChannelList);
                        break;
                    default:
                        break;
                }
                return Unit.INSTANCE;
            }
            default: {
                DpadKeyEvent keyEvent = (DpadKeyEvent) value;
                viewModel.getClass();
                // Only the key that matches the device's button 2 code triggers soft key handling;
                // all other keys are ignored.
                if (keyEvent.keyCode == viewModel.dpadDevice.getButton2KeyCode()) {
                    viewModel.handleSoftKeyState();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
