/*
 * Feeds call and chat events from the SDK listeners into the map. The constructor records the
 * local user id, tracks the transmit channel only while feature 23 is enabled, starts the observer
 * collectors through updateObservers and always launches one chat-event collector. Coroutines run
 * in this object's scope on Dispatchers.Default. onUpdateParticipants rebuilds the
 * CURRENT_SELECTED_TX_CALL context's pins from a call's participants through the MapUseCase held
 * in mapActions, and updateObservers starts or cancels three collectors as the configuration
 * changes.
 */
package com.milalia.eptt.android.googlemap.domain;


import kotlinx.coroutines.Dispatchers;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.sdklisteners.CallEventListener;
import com.milalia.eptt.android.sdklisteners.CallManagerEventListener;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.Participant;

import app.text.Checks;
import kotlin.coroutines.CoroutineContext;
import app.call2.CallInstance;
import app.call2.CallSession;
import app.chat.ChatChannelItem;
import app.channel.control.ChannelTxListener;
import app.util.DebugLog;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MapSdkObserver implements ChannelTxListener, CoroutineScope {

    public final CallUseCase callManagerUseCase;
    public final ChannelListUseCase channelListUseCase;
    public final ConfigurationUseCase commonUseCase;
    public final ESChatEventListener eschatEventListener;
    public final CallManagerEventListener callManagerEventListener;
    public final CallEventListener callEventListener;

    public final com.milalia.eptt.android.tunables.UiTunables uiTunables;

    /**
     * Kept current by onTxChanged while registered; null when feature 23 is off.
     */
    public ChatChannelItem txChannel;
    /**
     * Jobs from updateObservers, kept so they can be cancelled together.
     */
    public final HashSet observerJobs;

    public int localUserId;

    public MapActions mapActions;

    public boolean started;
    /**
     * Lets updateObservers launch collectors once per enable instead of on each configuration
     * update.
     */
    public boolean observersActive;

    public MapSdkObserver(CallUseCase callManagerUseCase, ChannelListUseCase channelListUseCase, ConfigurationUseCase commonUseCase, ESChatEventListener eschatEventListener, CallManagerEventListener callManagerEventListener, CallEventListener callEventListener, com.milalia.eptt.android.tunables.UiTunables uiTunables) {

        Checks.checkNotNullParameter("callManagerUseCase", callManagerUseCase);
        Checks.checkNotNullParameter("channelListUseCase", channelListUseCase);
        Checks.checkNotNullParameter("commonUseCase", commonUseCase);
        Checks.checkNotNullParameter("eschatEventListener", eschatEventListener);
        Checks.checkNotNullParameter("callManagerEventListener", callManagerEventListener);
        Checks.checkNotNullParameter("callEventListener", callEventListener);
        Checks.checkNotNullParameter("uiTunables", uiTunables);

        this.callManagerUseCase = callManagerUseCase;
        this.channelListUseCase = channelListUseCase;
        this.commonUseCase = commonUseCase;
        this.eschatEventListener = eschatEventListener;
        this.callManagerEventListener = callManagerEventListener;
        this.callEventListener = callEventListener;
        this.uiTunables = uiTunables;

        this.observerJobs = new HashSet();
        this.localUserId = commonUseCase.getUserId();
        // The same check decides whether this object is registered with or unregistered from
        // channelListUseCase.adaptedEvents.
        started = commonUseCase.isFeatureEnabled(23);
        if (started) {
            txChannel = channelListUseCase.getTxChannel();
            channelListUseCase.adaptedEvents.register(this);
        } else {
            txChannel = null;
            channelListUseCase.adaptedEvents.unregister(this);
        }
        // mapActions is still null here; onUpdateParticipants skips pin work until it is set.
        updateObservers(commonUseCase.configurationManager.getConfiguration());
        // This job is not stored in observerJobs, so the cancel loop in updateObservers never
        // reaches it.
        DebugLog.launch(this, null, null, (scope, c) -> eschatEventListener.getEvents().collect(new MapEventCollector(this, 0), c), 3);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // All collectors launched in this scope run on the default background dispatcher, off the
        // main thread.
        return Dispatchers.getDefault();
    }

    @Override
    public final void onTxChanged(ChatChannelItem channel) {
        txChannel = channel;
    }

    /**
     * True only for a non-null configuration whose featureKeys exists with index 1 set, and with
     * the mapDisabled tunable off.
     */
    public final boolean isFeatureEnabled(Configuration configuration) {
        if (configuration != null) {
            boolean[] featureKeys = configuration.featureKeys;
            if (featureKeys != null && featureKeys[1] && !uiTunables.mapDisabled) {
                return true;
            }
        }
        return false;
    }

    /**
     * Acts only when the call has participants and mapActions is set. The local user is dropped
     * from the list and pinAger.active is set to whether the call session is multi-party; only for
     * a call that is not multi-party are the pins reconciled with the list and onPinsCleared
     * raised.
     */
    public final void onUpdateParticipants(final EmergencyCall call, final boolean checkLocalUser) {
        Participant[] participants = call.getParticipants();
        if (participants != null) {
            if (checkLocalUser) {
                for (Participant participant : participants) {
                    if (participant.userId != this.localUserId) {
                    }
                }
            }

            MapActions mapActions = this.mapActions;
            if (mapActions != null) {
                CallSession callData = call.callState.callData;
                boolean isMultiParty = callData != null && callData.multiParty;
                Iterable filteredParticipants = kotlin.collections.ArraysKt.filterNotNull(participants);
                ArrayList arrayList = new ArrayList();
                for (Object obj : filteredParticipants) {
                    if (((Participant) obj).userId != this.localUserId) {
                        arrayList.add(obj);
                    }
                }
                ArrayList updatedParticipants = new ArrayList(arrayList);
                MapUseCase mapUseCase = (MapUseCase) mapActions;
                PinAger pinAger = mapUseCase.pinAger;
                // pinAger must be initialised on the MapUseCase first; otherwise this throws
                // before any pin changes.
                if (pinAger == null) {
                    Checks.throwUninitializedPropertyAccessException("pinAger");
                    throw null;
                }


                pinAger.active = isMultiParty;
                if (!isMultiParty) {
                    // Works on a copy and merges it back at the end, replacing the live pins with
                    // the copy.
                    ConcurrentHashMap pinsCopy = MapContextEnum.CURRENT_SELECTED_TX_CALL.getContext().getPinsCopy();
                    final Function2<Object, Object, Unit> updatePin = (pin, participant) -> {
                        mapUseCase.updatePinFromParticipant((MapPin) pin, (Participant) participant);
                        return Unit.INSTANCE;
                    };
                    final Function1<Participant, MapPin> createPin = mapUseCase::createPinFromParticipant;
                    ArrayList arrayList2 = new ArrayList(updatedParticipants.size());
                    // Each pin in the copy is updated from its participant if that user is still
                    // listed and removed otherwise; matched participants are gathered in
                    // arrayList2.
                    Iterator it = pinsCopy.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();

                        // find the participant matching this pin, if still in the call
                        Iterator participantIterator = updatedParticipants.iterator();
                        Object match;
                        while (true) {
                            if (!participantIterator.hasNext()) {
                                match = null;
                                break;
                            }
                            match = participantIterator.next();

                            if (((Participant) match).userId == ((MapPin) entry.getValue()).participant.userId) {
                                break;
                            }
                        }
                        Participant participant2 = (Participant) match;

                        if (participant2 != null) {
                            updatePin.invoke(entry.getValue(), participant2);
                            arrayList2.add(participant2);
                        } else {
                            it.remove();
                        }
                    }
                    if (!updatedParticipants.isEmpty()) {
                        // Participants left after removing the matched ones get new pins. For
                        // example, pins {5, 7} and participants {7, 9}: pin 5 is removed, 7
                        // updated, 9 created.
                        for (Participant participant3 : (List<Participant>) kotlin.collections.CollectionsKt.minus((Iterable) updatedParticipants, (Iterable) arrayList2)) {
                            MapPin mapPin = createPin.invoke(participant3);
                            pinsCopy.put(participant3.userId, mapPin);
                        }
                    }
                    // Merged with clearing, so pins removed from the copy are also dropped from
                    // the live context.
                    MapContextEnum.CURRENT_SELECTED_TX_CALL.getContext().mergePins(pinsCopy, true);
                    // The callback is optional; the pins change even when none is set.
                    MapCallbacks mapCallbacks = mapUseCase.mapCallback;
                    if (mapCallbacks != null) {
                        mapCallbacks.onPinsCleared();
                    }
                }
            }
        }
    }

    /**
     * Launches the eschat, call manager and call event collectors once when isFeatureEnabled turns
     * true, and cancels and forgets them when it turns false; repeated calls in the same state do
     * nothing.
     */
    public final void updateObservers(Configuration configuration) {
        if (isFeatureEnabled(configuration)) {
            if (!observersActive) {
                HashSet hashSet = observerJobs;
                hashSet.add(DebugLog.launch(this, null, null, (scope, c) -> eschatEventListener.getEvents().collect(new MapEventCollector(this, 1), c), 3));
                hashSet.add(DebugLog.launch(this, null, null, (scope, c) -> callManagerEventListener.getEvents().collect(new MapEventCollector(this, 2), c), 3));
                hashSet.add(DebugLog.launch(this, null, null, (scope, c) -> callEventListener.getEvents().collect(new MapEventCollector(this, 3), c), 3));
                observersActive = true;
            }
        } else if (observersActive) {
            for (Job job : (HashSet<Job>) observerJobs) {
                job.cancel(null);
            }
            this.observerJobs.clear();
            this.observersActive = false;
        }
    }

}
