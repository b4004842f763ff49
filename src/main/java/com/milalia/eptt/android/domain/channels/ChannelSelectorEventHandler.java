/*
 * Handles two flows with one class, choosing a behaviour by eventKind. Kind 0 watches config
 * events and switches the observer's channel-selector event collection on or off. Any other kind
 * handles channel-selector events. It clears any error dialog, updates TX or listen-only selection
 * in ChannelListUseCase, and then re-publishes the outcome on the observer's eventBuffer for UI
 * listeners such as InCallScreenCsmToggle.
 */
package com.milalia.eptt.android.domain.channels;

import app.injection.ServiceBindingManager;
import app.chat.ChatChannelItem;
import app.channel.control.SourceSwitchMap;
import kotlin.coroutines.Continuation;
import app.events2.ActionDispatcher;
import app.events.ChannelSelectedEvent;
import app.events.ChannelSelectorAttachStateChangeEvent;
import app.events.InvalidChannelSelectionEvent;
import app.events.SetConfigEvent;
import kotlinx.coroutines.flow.FlowCollector;
import app.voice.LogHelper;

import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.sdklisteners.event.ChannelSelectorEvent;
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ESChatChannelSelectorListener$Source;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.core.common.Presence;
import com.milalia.eptt.jcommon.Debugger;

import kotlin.Unit;

public final class ChannelSelectorEventHandler implements FlowCollector {
    /**
     * This value is fixed at construction. 0 selects config handling, and every other value
     * selects channel-selector handling, so the two value types must not be mixed between
     * instances.
     */
    public final int eventKind;
    public final UiChannelSelectorObserver observer;

    public ChannelSelectorEventHandler(UiChannelSelectorObserver uiChannelSelectorObserver, int eventKind) {
        this.eventKind = eventKind;
        this.observer = uiChannelSelectorObserver;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        boolean valueOf = true;
        Unit unit = Unit.INSTANCE;
        int i2 = this.eventKind;
        UiChannelSelectorObserver uiChannelSelectorObserver = this.observer;
        switch (i2) {
            case 0:
                ESChatEvent eSChatEvent = (ESChatEvent) value;
                // Any ESChatEvent other than SetConfigEvent is ignored.
                if (eSChatEvent instanceof SetConfigEvent) {
                    Configuration configuration = ((SetConfigEvent) eSChatEvent).configuration;
                    boolean[] featureKeys;
                    // Collection is enabled only when a configuration exists, has feature keys,
                    // and feature key 23 is set. A null configuration or null key array disables
                    // it.
                    if (configuration == null || (featureKeys = configuration.featureKeys) == null || !featureKeys[23]) {
                        valueOf = false;
                    }
                    uiChannelSelectorObserver.collectEvents(valueOf);
                }
                return unit;
            default: {
                ChannelSelectorEvent channelSelectorEvent = (ChannelSelectorEvent) value;
                DialogFactory dialogFactory = uiChannelSelectorObserver.dialogFactory;
                // Any showing "ERROR" dialog is dismissed before every channel-selector event,
                // whatever its type.
                if (dialogFactory.isDialogShowing("ERROR")) {
                    Debugger.i("CHLSO", "dismissErrors");
                    dialogFactory.dismissDialog("ERROR");
                }
                boolean channelSelected = channelSelectorEvent instanceof ChannelSelectedEvent;
                ActionDispatcher actionDispatcher = uiChannelSelectorObserver.eventBuffer;
                ChannelListUseCase channelListUseCase = uiChannelSelectorObserver.channels;
                if (channelSelected) {
                    ChannelSelectedEvent channelSelectedEvent = (ChannelSelectedEvent) channelSelectorEvent;
                    ESChatChannelSelectorListener$Source source = channelSelectedEvent.source;
                    ChannelListUseCase.TxSelectionType channelListUseCase$TxSelectionType;
                    // Only the source that the switch map maps to 1 counts as a user
                    // channel-selector choice. Every other source is treated as an app-driven
                    // selection.
                    switch (SourceSwitchMap.$SwitchMap$com$milalia$eptt$android$service$ESChatChannelSelectorListener$Source[source.ordinal()]) {
                        case 1:
                            channelListUseCase$TxSelectionType = ChannelListUseCase.TxSelectionType.USER_CSM;
                            break;
                        default:
                            channelListUseCase$TxSelectionType = ChannelListUseCase.TxSelectionType.APP;
                            break;
                    }
                    ServiceBinder serviceBinder;
                    CoreServiceManager coreServiceManager;
                    Integer num;
                    // The core channel number is read only for the log line. It stays null
                    // whenever the service is unbound or has no core manager.
                    if (ServiceBindingManager.bound && (serviceBinder = ServiceBindingManager.binder) != null
                            && (coreServiceManager = serviceBinder.service.coreManager) != null) {
                        num = coreServiceManager.coreClientManager.getCurrentChannelNumber();
                    } else {
                        num = null;
                    }
                    Debugger.s("CHLSO", "selectGroup: currentChannelNumber=" + num + ",event=" + channelSelectedEvent);
                    List.Entry entry = channelSelectedEvent.group;
                    ChatChannelItem chatChannelItem = channelListUseCase.channelMap.get(entry.id);
                    // Selection changes only happen when the group has a channel and the event's
                    // change flag is set. Otherwise the select event is still re-dispatched below.
                    if (chatChannelItem != null && channelSelectedEvent.change) {
                        GroupList.Entry entry2 = chatChannelItem.entry;
                        // Listen-only channels are never made the TX channel. TX is cleared first,
                        // and the core's current channel is then set directly. That second step is
                        // skipped silently while the service is unbound.
                        if (entry2.listenOnly) {
                            boolean isActiveCall = chatChannelItem.isCurrentCall();
                            String name = Presence.getName(entry2.presence);
                            ChatChannelItem tXChannel = channelListUseCase.getTxChannel();
                            LogHelper.appendLogString(new StringBuilder("selectListenOnlyChannel: active=").append(isActiveCall)
                                    .append(",presence=").append(name).append(",tx="), tXChannel != null ? tXChannel.getName() : null, "CHLSO");
                            channelListUseCase.clearTx(channelListUseCase$TxSelectionType, "csm selecting a listen only channel");
                            if (ServiceBindingManager.bound) {
                                ServiceBinder serviceBinder2 = ServiceBindingManager.binder;
                                if (serviceBinder2 != null) {
                                    CoreServiceManager coreServiceManager2 = serviceBinder2.service.coreManager;
                                    if (coreServiceManager2 != null) {
                                        coreServiceManager2.coreClientManager.setCurrentChannelByEntry(entry2, 1);
                                    }
                                }
                            }
                        } else {
                            channelListUseCase.selectTxChannel(chatChannelItem, channelListUseCase$TxSelectionType, "channel selected from a channel selector");
                        }
                    }
                    // The map is read again after the selection work, so the dispatched event
                    // carries whatever item is stored now. Groups with no channel produce no UI
                    // event.
                    ChatChannelItem chatChannelItem2 = channelListUseCase.channelMap.get(entry.id);
                    if (chatChannelItem2 != null) {
                        actionDispatcher.dispatch(new UiChannelSelectorObserverSelectChannelEvent(chatChannelItem2));
                    }
                } else if (channelSelectorEvent instanceof ChannelSelectorAttachStateChangeEvent) {
                    boolean attached = ((ChannelSelectorAttachStateChangeEvent) channelSelectorEvent).attached;
                    Debugger.i("CHLSO", "channelSelectorAttachStateChange isAttached=" + attached);
                    channelListUseCase.getClass();
                    ServiceBinder binder;
                    CoreServiceManager coreServiceManager;
                    Integer currentChannelNumber = (ServiceBindingManager.bound && (binder = ServiceBindingManager.binder) != null
                            && (coreServiceManager = binder.service.coreManager) != null)
                            ? coreServiceManager.coreClientManager.getCurrentChannelNumber() : null;
                    // -1 stands for "no channel number" when the core cannot be reached. Like the
                    // classic group lookups, it is used only for logging.
                    int intValue = currentChannelNumber != null ? currentChannelNumber.intValue() : -1;
                    List.Entry classicGroupEntry = ChannelListUseCase.getClassicGroupEntry();
                    Integer valueOf2 = classicGroupEntry != null ? Integer.valueOf(classicGroupEntry.id) : null;
                    GroupList.Entry classicGroupEntry2 = ChannelListUseCase.getClassicGroupEntry();
                    Debugger.s("CHLSO", "channelSelectorAttachStateChange chanNum=" + intValue + ",id=" + valueOf2 + ",name=" + (classicGroupEntry2 != null ? classicGroupEntry2.name : null));
                    // Attach and detach are forwarded as-is, and no selection state changes here.
                    actionDispatcher.dispatch(new UiChannelSelectorObserverAttachStateChange(attached));
                } else if (channelSelectorEvent instanceof InvalidChannelSelectionEvent) {
                    int channel = ((InvalidChannelSelectionEvent) channelSelectorEvent).channel;
                    ChatChannelItem tXChannel2 = channelListUseCase.getTxChannel();
                    // After an invalid selection, the current TX channel is offered again through
                    // selectTxIfReceiving. The invalid channel number is always dispatched, even
                    // when there is no TX channel.
                    if (tXChannel2 != null) {
                        channelListUseCase.selectTxIfReceiving(tXChannel2, ChannelListUseCase.TxSelectionType.USER_CSM, "invalid channel was selected from a channel selector");
                    }
                    actionDispatcher.dispatch(new UiChannelSelectorObserverInvalidChannel(channel));
                }
                return unit;
            }
        }
    }
}
