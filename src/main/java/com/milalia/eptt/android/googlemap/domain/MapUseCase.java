/*
 * Keeps the map's pins in step with contacts, group members and the current call, and asks the
 * location service for their positions. Construction and each setMapContext call pick a context,
 * re-read the own user id, replace the pin ager, wire the MapSdkObserver back to this object,
 * start or cancel the location-event collector, and then request locations for that context. Pins
 * live in per-context maps reached through MapContextEnum.getContext(). addPin and updateTalkerPin
 * write into the CURRENT_SELECTED_TX_CALL map, while filterPins reconciles any pin map with a
 * contact or group member list. Changes reach the view through the optional MapCallbacks, and
 * every call on it is null-checked.
 */
package com.milalia.eptt.android.googlemap.domain;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.CoroutineContext;


import app.text.Checks;
import app.util.DebugLog;
import app.injection.ServiceBindingManager;
import locationrequest.CallLocationRequest;
import location.LocationManager2;
import locationrequest.UsersLocationRequest;
import app.util2.ContactMapper;
import app.chat.ChatChannelItem;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;

import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.sdklisteners.LocationManagerEventListener;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.android.service.CoreServiceManager;
import app.callmanager.CoreManager;
import com.milalia.eptt.android.service.PlatformServiceBase;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.GroupMemberList;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.core.common.LocationInfo;
import com.milalia.eptt.core.common.NamedLocationInfo;
import com.milalia.eptt.core.common.Participant;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import pins.PinListener;
import app.map2.JobHolder;
import app.events.LocationManagerErrorEvent;

/**
 * Acts as the coroutine scope for the two collectors it launches; its context is empty, as
 * getCoroutineContext shows.
 */
public final class MapUseCase implements PinListener, MapActions, CoroutineScope {
    /**
     * Re-read from the configuration on each setMapContext; filterPins skips this id when it
     * creates new pins.
     */
    public int ownUserId;
    public boolean enabled;
    /**
     * May be null, so the use case runs without a view attached.
     */
    public MapCallbacks mapCallback;
    /**
     * Non-null only while the observer's feature is on. setMapContext starts at most one collector
     * and cancels it when the feature goes off.
     */
    public Job sdkListenerJob;
    /**
     * Replaced on each setMapContext. addPin and updateTalkerPin throw if it was never set, but
     * the constructor always runs setMapContext first.
     */
    public PinAger pinAger;
    public final JobHolder pinLocationSource;
    public final MapSdkObserver mapSdkObserver;
    public final ConfigurationUseCase commonUseCase;
    public final ContactListUseCase contactListUseCase;
    public final LocationManagerEventListener locationManagerEventListener;
    public final ESChatEventListener eschatEventListener;
    /**
     * The context whose pins are shown; setMapContext and switchContext change it.
     */
    public MapContextEnum mapContext;

    public MapUseCase(
        JobHolder pinLocationSource,
        MapSdkObserver mapSdkObserverUseCase,
        ConfigurationUseCase commonUseCase,
        ContactListUseCase contactListUseCase,
        LocationManagerEventListener locationManagerEventListener,
        ESChatEventListener eschatEventListener,
        CallUseCase callManagerUseCase) {
        // Every dependency is checked up front, so a null fails here rather than deep inside
        // setMapContext.
        Checks.checkNotNullParameter("pinLocationSource", pinLocationSource);
        Checks.checkNotNullParameter("mapSdkObserverUseCase", mapSdkObserverUseCase);
        Checks.checkNotNullParameter("commonUseCase", commonUseCase);
        Checks.checkNotNullParameter("contactListUseCase", contactListUseCase);
        Checks.checkNotNullParameter("locationManagerEventListener", locationManagerEventListener);
        Checks.checkNotNullParameter("eschatEventListener", eschatEventListener);
        Checks.checkNotNullParameter("callManagerUseCase", callManagerUseCase);
        this.pinLocationSource = pinLocationSource;
        this.mapSdkObserver = mapSdkObserverUseCase;
        this.commonUseCase = commonUseCase;
        this.contactListUseCase = contactListUseCase;
        this.locationManagerEventListener = locationManagerEventListener;
        this.eschatEventListener = eschatEventListener;

        // All fields must be assigned before this point, because setMapContext reads the
        // configuration, the observer and the pin location source. mapCallback is still null here,
        // so its onError notice is skipped during construction.
        mapContext = MapContextEnum.ALL_CONTACTS;
        setMapContext(mapContext);

        // Collects chat events with a LocationResultsHandler whose second argument is 0;
        // registerSdkListeners passes 1 for location manager events.
        DebugLog.launch(this, null, null, (scope, c) -> eschatEventListener.getEvents().collect(new LocationResultsHandler(this, 0), c), 3);
    }

    /**
     * Only contact entries change the pin; any other entry type leaves it untouched.
     */
    public static final void updatePinFromEntry(MapUseCase mapUseCase, MapPin mapPin, List.Entry entry) {
        if (entry instanceof ContactList.Entry) {
            ContactList.Entry contactEntry = (ContactList.Entry) entry;
            StringBuilder p = new StringBuilder("updatePin name=").append(contactEntry.username).append(" has=").append(contactEntry.hasPresence);
            p = p.append(" pres=").append(contactEntry.presence);
            Debugger.sv("MUC.MP", p.toString());
            Participant participant = mapPin.participant;
            // Presence is taken only when the entry reports having one; otherwise the state falls
            // back to 0.
            participant.state = contactEntry.hasPresence ? contactEntry.presence : 0;
            participant.name = contactEntry.username;
            participant.firstName = contactEntry.firstName;
            participant.lastName = contactEntry.lastName;
        }
    }

    /**
     * Builds a new map from user id to pin for each mappable contact in the bound service's
     * contact list. Any missing link in the chain (service not bound, or no binder, core manager,
     * list or entries) yields an empty map instead of an error. The pins carry participant details
     * only, with no location.
     */
    public static ConcurrentHashMap collectContactPins() {
        ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager coreServiceManager = binder.service.coreManager;
                if (coreServiceManager != null) {
                    List contactList = coreServiceManager.contactList;
                    if (contactList != null) {
                        List.Entry[] entries = contactList.entries;
                        if (entries != null) {
                            int length = entries.length;
                            int i = 0;
                            while (i < length) {
                                List.Entry listEntry = entries[i];
                                if (listEntry instanceof ContactList.Entry) {
                                    ContactList.Entry contactEntry = (ContactList.Entry) listEntry;
                                    // Contacts that ContactMapper rejects get no pin.
                                    if (ContactMapper.isMappable(contactEntry)) {
                                        Integer value = listEntry.id;
                                        MapPin mapPin = new MapPin();
                                        Participant participant = mapPin.participant;
                                        participant.userId = contactEntry.id;
                                        participant.name = contactEntry.username;
                                        participant.firstName = contactEntry.firstName;
                                        participant.lastName = contactEntry.lastName;
                                        // Unlike updatePinFromEntry, presence is copied here
                                        // without checking hasPresence.
                                        participant.state = contactEntry.presence;
                                        // The key is the entry id, which is also the participant's
                                        // userId, so later lookups by user id find the pin.
                                        concurrentHashMap.put(value, mapPin);
                                    }
                                }
                                ++i;
                            }
                        }
                    }
                }
            }
        }
        return concurrentHashMap;
    }

    /**
     * Clears the selected flag on each pin of the given context; switchContext calls this for the
     * context being left.
     */
    public static void resetPinStates(MapContextEnum mapContext) {
        Checks.checkNotNullParameter("mapContext", mapContext);
        Iterator iterator = mapContext.getContext().pins.values().iterator();
        while (iterator.hasNext()) {
            ((MapPin) iterator.next()).selected = false;
        }
    }

    /**
     * Reconciles a pin map with a list in place. Pins whose user is no longer in the list are
     * removed, pins still present are refreshed through pinUpdater, and list entries without a pin
     * get one from pinFactory, except the own user's. A list of type 0 accepts only ContactList
     * entries; any other type accepts only GroupMemberList entries. Example: pins for users 5 and
     * 7, a contact list with ids 5, 9 and 3, and own id 3. Pin 5 is updated, pin 7 is removed, a
     * pin for 9 is created, and 3 is skipped.
     */
    public final void filterPins(
        ConcurrentHashMap concurrentHashMap,
        List list,
        Function2 pinUpdater,
        Function1 pinFactory
    ) {
        Iterator iterator = concurrentHashMap.entrySet().iterator();
        // Collects the list entries that matched a pin; the entry count only sets the initial
        // capacity.
        ArrayList arrayList = new ArrayList(list.getEntryCount());
        while (iterator.hasNext()) {
            List.Entry entry2;
            Map.Entry entry3 = (Map.Entry) iterator.next();
            // An entry of the wrong class counts as missing, so its pin is dropped.
            if (list.type == 0) {
                List.Entry element = list.getEntryById(((MapPin) entry3.getValue()).participant.userId);

                if (element instanceof ContactList.Entry) {
                    entry2 = (ContactList.Entry) element;
                } else {
                    entry2 = null;
                }
            } else {
                List.Entry entry4 = list.getEntryById(((MapPin) entry3.getValue()).participant.userId);
                if (entry4 instanceof GroupMemberList.Entry) {
                    entry2 = (GroupMemberList.Entry) entry4;
                } else {
                    entry2 = null;
                }
            }
            if (entry2 != null) {
                pinUpdater.invoke(entry3.getValue(), entry2);
                arrayList.add(entry2);
            } else {
                // Removal goes through the iterator, so the map shrinks during the walk without
                // the walk restarting.
                iterator.remove();
            }
        }
        // An empty list only prunes and updates; no pins are created.
        if (list.getEntryCount() > 0) {
            List.Entry[] entries = list.entries;
            Checks.checkNotNullExpressionValue("entries", entries);
            // Entries of the list that have no pin yet
            Iterable iterable = CollectionsKt.minus((Iterable) ArraysKt.asList(entries), (Iterable) CollectionsKt.toSet(arrayList));
            ArrayList arrayList2 = new ArrayList();
            for (Object element2 : iterable) {
                List.Entry entry = (List.Entry) element2;
                // The own user is skipped: group members are compared by userId, other entries by
                // id.
                if (entry instanceof GroupMemberList.Entry) {
                    if (((GroupMemberList.Entry) entry).userId == ownUserId) {
                        continue;
                    }
                } else if (entry != null && entry.id == ownUserId) {
                    continue;
                }
                arrayList2.add(element2);
            }
            Iterator iterator2 = arrayList2.iterator();
            while (iterator2.hasNext()) {
                List.Entry entry5 = (List.Entry) iterator2.next();
                if (entry5 == null) continue;
                // Without a factory the method only updates and prunes.
                if (pinFactory == null) continue;
                // The entry is fetched again by its id, and the null check throws if the list no
                // longer holds it.
                List.Entry entryById = list.getEntryById(entry5.id);
                Checks.checkNotNullExpressionValue("getEntryById(...)", entryById);
                MapPin pin2 = (MapPin) pinFactory.invoke(entryById);
                if (pin2 == null) continue;
                // New pins are keyed by userId for group members and by id for other entries; a
                // factory that returns null adds nothing.
                concurrentHashMap.put(
                    entry5 instanceof GroupMemberList.Entry ? ((GroupMemberList.Entry) entry5).userId : entry5.id,
                    pin2
                );
            }
        }
    }

    /**
     * Makes a pin for a user seen in a call and stores it through addPin. A given participant
     * takes precedence; otherwise the contact list is searched by user id; if both fail, the pin
     * holds only the user id. The state is then set to 2 on every path, replacing any presence
     * copied, and the location may be null.
     */
    public final MapPin createPin(int entryUserId, Participant participant, LocationInfo locationInfo) {
        MapPin pinA;
        ContactList.Entry entry;
        String name;
        String userString;
        String string;
        if (participant != null) {
            MapPin pin = new MapPin();
            StringBuilder p = new StringBuilder("createPin: participant p.uid=").append(participant.userId);
            if (locationInfo != null) {
                name = locationInfo.getCsvString();
            } else {
                name = null;
            }
            Debugger.sv("MUC", p.append(" loc=").append(name).toString());
            (pin.participant = new Participant(participant)).isEmergency = participant.isEmergency;
            pinA = pin;
        } else {
            entry = contactListUseCase.getContactEntry(entryUserId);
            if (entry != null) {
                StringBuilder customer = new StringBuilder("createPin: contact uid=").append(entryUserId);
                if (locationInfo != null) {
                    userString = locationInfo.getCsvString();
                } else {
                    userString = null;
                }
                Debugger.sv("MUC", customer.append(" loc=").append(userString).toString());
                pinA = new MapPin();
                pinA.participant.userId = entry.id;
                pinA.participant.name = entry.username;
                pinA.participant.firstName = entry.firstName;
                pinA.participant.lastName = entry.lastName;
                pinA.participant.state = entry.presence;
            } else {
                StringBuilder customer2 = new StringBuilder("createPin: only uid=").append(entryUserId);
                if (locationInfo != null) {
                    string = locationInfo.getCsvString();
                } else {
                    string = null;
                }
                Debugger.sv("MUC", customer2.append(" loc=").append(string).toString());
                // Only the user id is known here, so the name comes from a new NamedLocationInfo
                // that was given no username.
                NamedLocationInfo namedLocationInfo = new NamedLocationInfo();
                namedLocationInfo.userId = entryUserId;
                pinA = new MapPin();
                pinA.participant.userId = namedLocationInfo.userId;
                pinA.participant.name = namedLocationInfo.username;
                pinA.participant.state = 0;
            }
        }
        pinA.participant.state = 2;
        // addPin may keep an existing pin for this user instead, but the object returned is still
        // the new one. updateTalkerPin calls createPin only after finding no pin with that user id
        // in the call context.
        addPin(pinA, locationInfo);
        return pinA;
    }

    /** Sets the map up for the context the map screen opens with. */
    public final void setup(MapContextEnum context) {
        setMapContext(context);
    }

    /**
     * Switches the map to a context and re-initialises everything that depends on configuration.
     * The order matters: the callback hears onError(-1, null) before anything changes, and the
     * observer is configured before its feature check decides about the SDK listener job. The
     * location request comes last, so for ALL_CONTACTS it sees the freshly merged pins.
     */
    public final void setMapContext(MapContextEnum context) {
        Checks.checkNotNullParameter("mapContext", context);
        MapCallbacks callback = mapCallback;
        if (callback != null) {
            callback.onError(-1, null);
        }
        mapContext = context;
        // Re-read on each call, so filterPins uses the id the configuration holds now.
        ownUserId = commonUseCase.getUserId();
        pinAger = new PinAger(this);
        MapSdkObserver msObs = mapSdkObserver;
        ConfigurationUseCase obsConfig = msObs.commonUseCase;
        msObs.localUserId = obsConfig.getUserId();
        // Feature 23 decides whether the observer follows the transmit channel. When on, the
        // observer takes the current tx channel and registers for channel events; when off, it
        // drops the channel and unregisters.
        boolean txChannelEnabled = obsConfig.isFeatureEnabled(23);
        ChannelListUseCase channelUseCase = msObs.channelListUseCase;
        if (txChannelEnabled) {
            msObs.txChannel = channelUseCase.getTxChannel();
            channelUseCase.adaptedEvents.register(msObs);
        } else {
            msObs.txChannel = null;
            channelUseCase.adaptedEvents.unregister(msObs);
        }

        msObs.updateObservers(obsConfig.configurationManager.getConfiguration());
        // requestPinLocations later reaches updateTalkerPin through this link.
        msObs.mapActions = this;
        if (msObs.isFeatureEnabled(commonUseCase.configurationManager.getConfiguration())) {
            // A later call with the feature still on keeps the running job instead of starting a
            // second one.
            if (sdkListenerJob == null) {
                sdkListenerJob = registerSdkListeners();
            }
        } else {
            // With the feature off, the job is cancelled and cleared, so turning the feature on
            // again starts a new one.
            Job cancellableHandle = sdkListenerJob;
            if (cancellableHandle != null) {
                cancellableHandle.cancel(null);
            }
            sdkListenerJob = null;
        }

        // The call context gets no scheduled refresh.
        if (mapContext != MapContextEnum.CURRENT_SELECTED_TX_CALL) {
            scheduleRefresh();
        }
        if (mapContext == MapContextEnum.ALL_CONTACTS) {
            // ALL_CONTACTS is re-seeded from the service contact list on each call; other contexts
            // keep their pins.
            ConcurrentHashMap tmpMap = collectContactPins();
            mapContext.getContext().mergePins(tmpMap, true);
        }
        requestPinLocations(mapContext);
    }

    /**
     * Updates the pin of the user who is talking.
     *
     * @param userId      id of the user who is talking.
     * @param participant if set then update the pin with name details etc.
     * @param reset       if true, then this is supposed to be stop talking notification.
     */
    public final void updateTalkerPin(int userId, Participant participant, boolean reset) {
        int userId2;
        String str;
        boolean largeGroup;
        MapPin mapPin;

        // Only the start of talking walks the call pins. The matching pin is marked talking and,
        // if a participant is given, gets a copy of it; each other pin is marked not talking. A
        // reset leaves all flags as they are and reports a null pin.
        if (!reset) {
            Iterable values = MapContextEnum.CURRENT_SELECTED_TX_CALL.getContext().pins.values();
            Checks.checkNotNullExpressionValue("<get-values>(...)", values);
            mapPin = null;
            Iterator iterator = values.iterator();
            while (iterator.hasNext()) {
                MapPin mapPin3 = (MapPin) iterator.next();
                Participant participant2 = mapPin3.participant;
                userId2 = participant2.userId;
                str = participant2.name;
                // pinAger is read only for the log line here, but if it is missing the method
                // still throws.
                if (pinAger == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pinAger");
                    throw null;
                }
                largeGroup = pinAger.active;
                Debugger.sv(
                    "MUC",
                    new StringBuilder("updateTalkerPin uid=").append(userId).append(" p.uid=").append(userId2).append(" name=")
                        .append(str)
                        .append(" largeGroup=")
                        .append(largeGroup).toString()
                );
                if (mapPin3.participant.userId == userId) {
                    if (participant != null) {
                        (mapPin3.participant = new Participant(participant)).isEmergency = participant.isEmergency;
                    }
                    mapPin3.talking = true;
                    mapPin = mapPin3;
                } else {
                    mapPin3.talking = false;
                }
            }
        } else {
            mapPin = null;
        }
        // User ids of 0 or less never get a new pin, so the callback can receive null. Example:
        // userId 12 with no pin in the call context gets a new talking pin from createPin, stored
        // in that context without a location.
        if (userId > 0 && !reset) {
            Integer id = null;
            if (participant != null) {
                id = Integer.valueOf(participant.userId);
            }
            boolean found = mapPin != null;
            Debugger.sv("MUC", "onTalker uid=" + userId + " p.uid=" + id + " found=" + found);
            if (mapPin == null) {
                mapPin = createPin(userId, participant, null);
                mapPin.talking = true;
            }
        }
        // The callback gets the found or created pin, or null after a reset.
        MapCallbacks callback = this.mapCallback;
        if (callback != null) {
            callback.onPinUpdated(mapPin, reset);
        }
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    /**
     * Asks the location service for the positions of a context's users, or tells the view to
     * refresh when there is nothing to ask. Contexts without pins are ignored, except GROUP and
     * the call context, which find their users by other means. Requests are queued on the location
     * manager. When the core client exists but has no location manager, error event 34 is
     * dispatched instead.
     */
    public final void requestPinLocations(MapContextEnum context) {
        Checks.checkNotNullParameter("context", context);
        int size = context.getContext().pins.size();
        int currentState = ConfigurationUseCase.getSessionState(this.commonUseCase);
        Debugger.i("MUC", "requestPinLocations mapContext=" + context + " pinSize=" + size + " sessionState=" + currentState);
        if (!context.getContext().pins.isEmpty() || context == MapContextEnum.GROUP
                || context == MapContextEnum.CURRENT_SELECTED_TX_CALL) {
            EmergencyCall callSession = null;
            switch (context) {
                case ALL_CONTACTS:
                    if (ServiceBindingManager.bound) {
                        ServiceBinder binder = ServiceBindingManager.binder;
                        if (binder != null && binder.service.coreManager != null) {
                            MapContextEnum allContacts = MapContextEnum.ALL_CONTACTS;
                            if (!allContacts.getContext().pins.isEmpty()) {
                                Debugger.v("MUC", "requestLocations size=" + allContacts.getContext().pins.size());
                                if (ServiceBindingManager.bound) {
                                    ServiceBinder binder2 = ServiceBindingManager.binder;
                                    if (binder2 != null) {
                                        CoreServiceManager coreServiceManager = binder2.service.coreManager;
                                        if (coreServiceManager != null) {
                                            CoreManager locationService = coreServiceManager.coreClient;
                                            if (locationService != null) {
                                                LocationManager2 locationClient = locationService.locationManager;
                                                if (locationClient != null) {
                                                    // No user ids: request the locations of all contacts
                                                    UsersLocationRequest request = new UsersLocationRequest(locationClient, null);
                                                    locationClient.requestQueue.enqueue(request);
                                                    break;
                                                }
                                                locationManagerEventListener.dispatchEvent(new LocationManagerErrorEvent(34, null));
                                            }
                                        }
                                    }
                                }
                                break;
                            }
                            // Reached only if the ALL_CONTACTS pins emptied after the check at the
                            // top of the method.
                            MapCallbacks callback = this.mapCallback;
                            if (callback != null) {
                                callback.onRefresh();
                            }
                        }
                    }
                    break;
                case CONTACTS:
                    {
                        // The request carries the user ids of a snapshot of the pins; for example,
                        // pins for users 4 and 8 queue one request for ids 4 and 8.
                        ConcurrentHashMap pinsCopy = context.getContext().getPinsCopy();
                        if (pinsCopy.isEmpty()) {
                            MapCallbacks callback = this.mapCallback;
                            if (callback != null) {
                                callback.onRefresh();
                            }
                            break;
                        }
                        if (ServiceBindingManager.bound) {
                            ServiceBinder binder = ServiceBindingManager.binder;
                            if (binder != null) {
                                CoreServiceManager coreServiceManager = binder.service.coreManager;
                                if (coreServiceManager != null) {
                                    CoreManager locationService = coreServiceManager.coreClient;
                                    if (locationService != null) {
                                        Set keys = pinsCopy.keySet();
                                        Checks.checkNotNullExpressionValue("<get-keys>(...)", keys);
                                        int[] array = CollectionsKt.toIntArray(keys);
                                        LocationManager2 locationClient = locationService.locationManager;
                                        if (locationClient != null) {
                                            UsersLocationRequest request = new UsersLocationRequest(locationClient, array);
                                            locationClient.requestQueue.enqueue(request);
                                            break;
                                        }
                                        locationManagerEventListener.dispatchEvent(new LocationManagerErrorEvent(34, null));
                                    }
                                }
                            }
                        }
                        break;
                    }
                case CURRENT_SELECTED_TX_CALL:
                    {
                        // The call comes from the transmit channel while the observer is started,
                        // otherwise from the active call. The observer first refreshes the
                        // participant pins, then the talker is passed on. For the local user,
                        // reset is true, so no pin is marked or created for oneself.
                        MapSdkObserver observer = this.mapSdkObserver;
                        if (observer.started) {
                            ChatChannelItem txChannel = observer.channelListUseCase.getTxChannel();
                            observer.txChannel = txChannel;
                            if (txChannel != null) {
                                callSession = txChannel.call;
                            }
                        } else {
                            callSession = CallUseCase.getActiveCall();
                        }
                        if (callSession != null) {
                            observer.onUpdateParticipants(callSession, false);
                            Participant talker = callSession.getTalker();
                            if (talker != null) {
                                MapActions mapActions = observer.mapActions;
                                if (mapActions != null) {
                                    int userId = talker.userId;
                                    boolean isLocalUser = userId == observer.localUserId;
                                    ((MapUseCase) mapActions).updateTalkerPin(userId, talker, isLocalUser);
                                }
                            }
                        }
                        break;
                    }
                default:
                    // The group context asks the server for its members' locations by its group id;
                    // contexts without one request no locations.
                    if (context.getContext().gid > 0) {
                        int callId = context.getContext().gid;
                        if (callId > 0) {
                            if (ServiceBindingManager.bound) {
                                ServiceBinder binder = ServiceBindingManager.binder;
                                if (binder != null) {
                                    CoreServiceManager coreServiceManager = binder.service.coreManager;
                                    if (coreServiceManager != null) {
                                        CoreManager locationService = coreServiceManager.coreClient;
                                        if (locationService != null) {
                                            LocationManager2 locationClient = locationService.locationManager;
                                            if (locationClient != null) {
                                                CallLocationRequest request = new CallLocationRequest(locationClient, callId);
                                                locationClient.requestQueue.enqueue(request);
                                                break;
                                            }
                                            locationManagerEventListener.dispatchEvent(new LocationManagerErrorEvent(34, null));
                                        }
                                    }
                                }
                            }
                            break;
                        }
                        MapCallbacks callback = this.mapCallback;
                        if (callback != null) {
                            callback.onRefresh();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Stores a pin with its location in the call context, keyed by user id. An existing pin for
     * that user stays in place and only takes the new location, and the incoming pin is not
     * stored; otherwise the incoming pin is stored. Both the LocationInfo and the Android location
     * are derived through LocationConverter.
     */
    public final void addPin(MapPin mapPin, LocationInfo locationInfo) {
        MapPin mapPin2;
        MapContextEnum txCallContext = MapContextEnum.CURRENT_SELECTED_TX_CALL;
        MapPin existing = txCallContext.getContext().pins.get(mapPin.participant.userId);
        if (existing != null) {
            existing.locationInfo = LocationConverter.copyLocationInfo(locationInfo);
            existing.location = LocationConverter.toAndroidLocation(locationInfo);
            mapPin2 = existing;
        } else {
            mapPin2 = null;
        }
        if (mapPin2 == null) {
            mapPin.locationInfo = LocationConverter.copyLocationInfo(locationInfo);
            mapPin.location = LocationConverter.toAndroidLocation(locationInfo);
            txCallContext.getContext().pins.put(mapPin.participant.userId, mapPin);
        } else {
            mapPin = mapPin2;
        }
        // This throws only if setMapContext never ran, and the constructor always runs it.
        if (pinAger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pinAger");
            throw null;
        }
        int userId = mapPin.participant.userId;
        // While the ager is active, each update restarts the user's expiry timer. An existing task
        // is cancelled and scheduled again; a new user gets a new PinExpiryTask. With the 10000 ms
        // delay, the task runs 10 s after the latest update for that user.
        if (pinAger.active && ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager coreManager = binder.service.coreManager;
                if (coreManager != null) {
                    HashMap tasks = (HashMap) pinAger.timers;
                    PlatformServiceBase task = (PlatformServiceBase) tasks.get(userId);
                    if (task != null) {
                        coreManager.timer.cancel(task);
                    } else {
                        tasks.put(userId, new PinExpiryTask(pinAger, userId));
                        task = (PlatformServiceBase) tasks.get(userId);
                    }
                    if (task != null) {
                        coreManager.timer.schedule(task, 10000L);
                    }
                }
            }
        }
        // The callback gets the stored pin, which may be the existing one rather than the
        // argument.
        MapCallbacks callback = this.mapCallback;
        if (callback != null) {
            callback.onPinAdded(mapPin);
        }
    }

    /**
     * Registers this use case as listener of the pin location source and schedules its refresh task.
     */
    /** The map left the call context: its pins are dropped. */
    public final void clearCall() {
        MapContext callContext = MapContextEnum.CURRENT_SELECTED_TX_CALL.getContext();
        callContext.replacePins(null);
    }

    /**
     * Makes this object the listener of the pin location source and schedules its handler on the
     * core timer, 60000 ms (60 s) out. If the service is not bound, the listener is still set but
     * nothing is scheduled.
     */
    public final void scheduleRefresh() {
        JobHolder pinLocationSource;
        pinLocationSource = this.pinLocationSource;
        pinLocationSource.listener = this;
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager coreServiceManager = binder.service.coreManager;
                if (coreServiceManager != null) {
                    coreServiceManager.timer.schedule(pinLocationSource.handler, 60000L);
                }
            }
        }
    }

    /**
     * Synchronized, so two switches cannot interleave reading the old context with writing the new
     * one. The old context's selections are cleared and the view hears onContextHidden for it.
     * onContextLoaded follows only when the context differs, so switching to the current context
     * just clears its selections. Unlike setMapContext, this requests no locations and schedules
     * no refresh.
     */
    public final synchronized void switchContext(MapContextEnum context) {
        MapContextEnum current;
        current = this.mapContext;
        Checks.checkNotNullParameter("context", context);
        this.mapContext = context;
        resetPinStates(current);
        MapCallbacks callback = this.mapCallback;
        if (callback != null) {
            callback.onContextHidden(current);
        }
        if (current != this.mapContext) {
            MapCallbacks loadCallback = this.mapCallback;
            if (loadCallback != null) {
                loadCallback.onContextLoaded(this.mapContext);
            }
        }
    }

    /** pinUpdater for contact lists: a contact entry refreshes the pin's participant. */
    public final void updatePinFromContactListEntry(MapPin pin, List.Entry entry) {
        // Shares updatePinFromEntry, so a contact without presence gets state 0.
        updatePinFromEntry(this, pin, entry);
    }

    /** pinFactory for contact lists: a pin for a contact entry, null for any other entry. */
    public final MapPin createPinFromContactListEntry(List.Entry entry) {
        if (!(entry instanceof ContactList.Entry)) {
            return null;
        }
        ContactList.Entry contactEntry = (ContactList.Entry) entry;
        MapPin pin = new MapPin();
        Participant participant = pin.participant;
        participant.userId = contactEntry.id;
        participant.name = contactEntry.username;
        participant.firstName = contactEntry.firstName;
        participant.lastName = contactEntry.lastName;
        // Presence is copied as is, without the hasPresence check that the updater applies.
        participant.state = contactEntry.presence;
        return pin;
    }

    /** pinUpdater for group member lists: a member entry refreshes the pin's participant. */
    public final void updatePinFromGroupMemberListEntry(MapPin pin, List.Entry entry) {
        if (entry instanceof GroupMemberList.Entry) {
            GroupMemberList.Entry memberEntry = (GroupMemberList.Entry) entry;
            Participant participant = pin.participant;
            participant.state = memberEntry.presence;
            participant.name = memberEntry.username;
            participant.firstName = memberEntry.firstName;
            participant.lastName = memberEntry.lastName;
        }
    }

    /** pinFactory for group member lists: a pin for a member entry, null for any other entry. */
    public final MapPin createPinFromGroupMemberListEntry(List.Entry entry) {
        if (!(entry instanceof GroupMemberList.Entry)) {
            return null;
        }
        MapPin pin = new MapPin();
        pin.participant.userId = ((GroupMemberList.Entry) entry).userId;
        // Reuses the updater, so created and refreshed pins carry the same fields.
        updatePinFromGroupMemberListEntry(pin, entry);
        return pin;
    }

    /** pinUpdater for call participants: the pin takes a copy of the participant, emergency flag included. */
    public final void updatePinFromParticipant(MapPin pin, Participant participant) {
        Participant copy = new Participant(participant);
        copy.isEmergency = participant.isEmergency;
        pin.participant = copy;
    }

    /** pinFactory for call participants: a pin holding a copy of the participant, emergency flag included. */
    public final MapPin createPinFromParticipant(Participant participant) {
        MapPin pin = new MapPin();
        updatePinFromParticipant(pin, participant);
        return pin;
    }

    /** Starts collecting the location manager's results and errors; the job is the SDK listener job. */
    public final Job registerSdkListeners() {
        // The job is stored by setMapContext and cancelled there when the observer's feature goes
        // off.
        return DebugLog.launch(this, null, null, (scope, c) -> locationManagerEventListener.eventFlow.collect(new LocationResultsHandler(this, 1), c), 3);
    }
}
