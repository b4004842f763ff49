/*
 * Routes flow values into a GroupListViewModel, with kind picking the role. Kind 0 handles
 * configuration events, kind 1 handles session-state and group-list data, and any other kind
 * handles channel-selector events. emit sends only kinds 0 and 1 to handleEvent, which switches on
 * kind again; other kinds never reach it through emit. The configuration decides between setup and
 * cleanup, a new group list clears the selection before it is emitted, and selector events update
 * channelChanged or forward the chosen group. Unhandled event types are ignored, and every path
 * returns Unit.
 */
package app.calls.ui;

import androidx.lifecycle.MutableLiveData;

import com.milalia.eptt.android.sdklisteners.event.ChannelSelectorEvent;
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import com.milalia.eptt.android.viewmodel.GroupListViewModel;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.jcommon.Debugger;

import kotlin.coroutines.Continuation;
import app.events.ChannelSelectedEvent;
import app.events.ChannelSelectorAttachStateChangeEvent;
import app.events.InvalidChannelSelectionEvent;
import app.events.ListDataEvent;
import app.events.SessionStateEvent;
import app.events.SetConfigEvent;
import app.text.Checks;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;

public final class GroupListEventCollector implements FlowCollector {
    public final int kind;
    public final GroupListViewModel viewModel;

    public GroupListEventCollector(GroupListViewModel groupListViewModel, int kind) {
        this.kind = kind;
        this.viewModel = groupListViewModel;
    }

    public final Object handleEvent(ESChatEvent eSChatEvent, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        GroupListViewModel groupListViewModel = this.viewModel;
        switch (kind) {
            case 0:
                if (eSChatEvent instanceof SetConfigEvent) {
                    SetConfigEvent setConfigEvent = (SetConfigEvent) eSChatEvent;
                    Configuration configuration = setConfigEvent.configuration;
                    // Setup needs a configuration, a featureKeys array and a true entry at index
                    // 12 of that array. If any of these is missing, the cleanup path runs instead,
                    // so cleanup also runs when the configuration is null.
                    if (configuration == null || configuration.featureKeys == null || !configuration.featureKeys[12]) {
                        groupListViewModel.cleanup();
                    } else {
                        groupListViewModel.setup();
                    }
                    // Posted after setup or cleanup on both paths, even when the configuration is
                    // null. postValue hands the value to the main thread later.
                    groupListViewModel.configurationLive.postValue(setConfigEvent.configuration);
                }
                return unit;
            default:
                Checks.checkParameter("event", eSChatEvent);
                if (eSChatEvent instanceof SessionStateEvent) {
                    // Only this session state releases the view model's resources; every other
                    // state passes through untouched.
                    if (((SessionStateEvent) eSChatEvent).state == 14) {
                        Debugger.i("GLVM", "deregistering, clear group list");
                        groupListViewModel.releaseResources();
                    }
                } else if (eSChatEvent instanceof ListDataEvent) {
                    List list = ((ListDataEvent) eSChatEvent).list;
                    if (list instanceof GroupList) {
                        Debugger.i("GLVM", "list update");
                        // setValue runs synchronously, and LiveData requires the main thread for
                        // it. Observers therefore see the selection cleared before the new list is
                        // emitted.
                        groupListViewModel.selectedGroupsLive.setValue(null);
                        groupListViewModel.emitGroupList(((GroupList) list).clone());
                    }
                }
                return unit;
        }
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                handleEvent((ESChatEvent) value, continuation);
                return unit;
            case 1:
                handleEvent((ESChatEvent) value, continuation);
                return unit;
            default:
                // Values reaching this branch must be a ChannelSelectorEvent, or the cast throws
                // ClassCastException.
                ChannelSelectorEvent channelSelectorEvent = (ChannelSelectorEvent) value;
                GroupListViewModel groupListViewModel = this.viewModel;
                Checks.checkParameter("csmEvent", channelSelectorEvent);
                if (channelSelectorEvent instanceof ChannelSelectedEvent) {
                    groupListViewModel.channelSelected(((ChannelSelectedEvent) channelSelectorEvent).group);
                } else {
                    boolean isAttachChange = channelSelectorEvent instanceof ChannelSelectorAttachStateChangeEvent;
                    MutableLiveData mutableLiveData = groupListViewModel.channelChanged;
                    if (isAttachChange) {
                        boolean attached = ((ChannelSelectorAttachStateChangeEvent) channelSelectorEvent).attached;
                        Debugger.i("GLVM", "channelSelectorAttachStateChange isAttached=" + attached);
                        // The attach state is posted before applyCurrentCsmSelectedChannel runs.
                        // Only the attach state itself goes to channelChanged here.
                        mutableLiveData.postValue(new SelectorAttachedState(attached));
                        groupListViewModel.applyCurrentCsmSelectedChannel();
                    } else if (channelSelectorEvent instanceof InvalidChannelSelectionEvent) {
                        int channel = ((InvalidChannelSelectionEvent) channelSelectorEvent).channel;
                        Debugger.i("GLVM", "invalidChannelSelected channel=" + channel);
                        // Reports the rejected channel number to channelChanged observers.
                        // Selector events of any other type fall through with no effect.
                        mutableLiveData.postValue(new InvalidSelection(channel));
                    }
                }
                return unit;
        }
    }
}
