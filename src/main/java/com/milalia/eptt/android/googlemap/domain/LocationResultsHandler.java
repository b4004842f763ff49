/*
 * Routes events from a coroutine flow into MapUseCase, with behaviour fixed by collectorType at
 * construction. With type 0, a SetConfigEvent either starts the SDK listener job (when the
 * configuration enables the feature and no job exists) or cancels and clears it, and then notifies
 * the callback. With any other type, a LocationResultsEvent rebuilds pin locations in the map
 * returned by getPinsCopy. It clears every location, refills them from the results, writes the map
 * back with mergePins, reports how many pins have a valid location and schedules a refresh. A
 * LocationManagerErrorEvent is logged and forwarded to onError.
 */
package com.milalia.eptt.android.googlemap.domain;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

import kotlin.coroutines.Continuation;


import app.util.DebugLog;
import app.events.LocationManagerErrorEvent;
import app.events.LocationResultsEvent;
import app.events.SetConfigEvent;


import kotlin.collections.CollectionsKt;

import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import com.milalia.eptt.android.sdklisteners.event.LocationManagerEvent;
import com.milalia.eptt.core.common.LocationInfo;
import com.milalia.eptt.core.common.NamedLocationInfo;
import com.milalia.eptt.core.common.Participant;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.Job;

/* Collects SDK chat events (type 0) and location manager events (any other type) for MapUseCase. */
public final class LocationResultsHandler implements FlowCollector {
    /**
     * Selects the branch in emit: 0 for chat events, any other value for location manager events.
     */
    public final int collectorType;
    /**
     * Shared target whose listener job, callback, context and pins this handler reads and changes.
     */
    public final MapUseCase useCase;

    public LocationResultsHandler(MapUseCase mapUseCase, int collectorType) {
        this.collectorType = collectorType;
        this.useCase = mapUseCase;
    }

    /**
     * Always returns Unit.INSTANCE without suspending, so the continuation is never used; event
     * subtypes not matched below pass through with no effect.
     */
    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Type 0 handles chat events; every other value casts value to LocationManagerEvent, so a
        // mismatched type throws ClassCastException.
        switch (this.collectorType) {
            case 0:
                ESChatEvent eSChatEvent = (ESChatEvent) value;
                // Other chat events are ignored; only configuration events toggle the listener
                // job.
                if (eSChatEvent instanceof SetConfigEvent) {
                    MapUseCase mapUseCase = this.useCase;
                    if (mapUseCase.mapSdkObserver.isFeatureEnabled(((SetConfigEvent) eSChatEvent).configuration)) {
                        // The null check keeps a repeated enabling configuration from registering
                        // a second set of listeners.
                        if (mapUseCase.sdkListenerJob == null) {
                            mapUseCase.sdkListenerJob = mapUseCase.registerSdkListeners();
                        }
                    } else {
                        // Cancelling and then nulling the job lets a later enabling configuration
                        // pass the null check above and register again.
                        Job cancellableHandle = mapUseCase.sdkListenerJob;
                        if (cancellableHandle != null) {
                            cancellableHandle.cancel(null);
                        }
                        mapUseCase.sdkListenerJob = null;
                    }
                    // Fires on both enable and disable, even when the job state did not change.
                    MapCallbacks mapCallbacks = mapUseCase.mapCallback;
                    if (mapCallbacks != null) {
                        mapCallbacks.onSdkStateChanged();
                    }
                }
                return Unit.INSTANCE;
            default:
                LocationManagerEvent locationManagerEvent = (LocationManagerEvent) value;
                MapUseCase mapUseCase2 = this.useCase;
                mapUseCase2.getClass();
                if (locationManagerEvent instanceof LocationResultsEvent) {
                    HashMap hashMap = ((LocationResultsEvent) locationManagerEvent).locations;
                    MapContextEnum mapContextEnum = mapUseCase2.mapContext;
                    int size = hashMap.size();
                    Debugger.i("MUC", "results context=" + mapContextEnum + " size=" + size);
                    // All edits below go to this map, which is written back through mergePins only
                    // after the loop.
                    ConcurrentHashMap pins = mapUseCase2.mapContext.getContext().getPinsCopy();
                    Set<Map.Entry> entrySet = pins.entrySet();
                    // Locations are cleared first, so a pin with no entry in these results, or one
                    // skipped below, ends up with no location rather than a stale one.
                    for (Map.Entry entry : entrySet) {
                        MapPin mapPin = (MapPin) entry.getValue();
                        mapPin.locationInfo = null;
                        mapPin.location = null;
                    }
                    // the local user's own location is left out
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    Set<Map.Entry> entrySet2 = hashMap.entrySet();
                    for (Map.Entry entry2 : entrySet2) {
                        NamedLocationInfo namedLocationInfo2 = (NamedLocationInfo) entry2.getValue();
                        boolean include;
                        // Entries with a null value pass this filter; a null value still creates
                        // no new pin further down.
                        if (namedLocationInfo2 != null && namedLocationInfo2.userId == mapUseCase2.ownUserId) {
                            include = false;
                        } else {
                            include = true;
                        }
                        if (include) {
                            linkedHashMap.put(entry2.getKey(), entry2.getValue());
                        }
                    }
                    // i counts pins that hold a valid location after this update; it becomes
                    // validPinCount for onResultsUpdated.
                    Iterator it2 = linkedHashMap.entrySet().iterator();
                    int i = 0;
                    while (it2.hasNext()) {
                        Map.Entry entry3 = (Map.Entry) it2.next();
                        Object key = entry3.getKey();
                        NamedLocationInfo namedLocationInfo3 = (NamedLocationInfo) entry3.getValue();
                        // Used only for the log line that follows.
                        ArrayList locationList = namedLocationInfo3 != null ? CollectionsKt.arrayListOf(namedLocationInfo3) : null;
                        Debugger.sv("MUC", "results uid=" + key + " uid=" + locationList);
                        // The same key cast to Integer; an entry with a null key is neither
                        // applied nor counted.
                        Integer num = (Integer) entry3.getKey();
                        if (num != null) {
                            int intValue = num.intValue();
                            // In GROUP context every result is applied. Elsewhere, a result whose
                            // pin or participant is missing also counts as unregistered and is
                            // skipped, so new pins are only created in GROUP context.
                            if (mapUseCase2.mapContext != MapContextEnum.GROUP) {
                                // outside a group only participants in one of these states keep their pin
                                MapPin mapPin = (MapPin) pins.get(intValue);
                                boolean registered = false;
                                if (mapPin != null && mapPin.participant != null) {
                                    int state = mapPin.participant.state;
                                    // For example, state 4 or state 0 fails this test, so such a
                                    // pin keeps the location cleared above and is not counted.
                                    registered = state == 1 || state == 2 || state == 3 || state == 5 || state == 6
                                            || state == 7;
                                }
                                if (!registered) {
                                    MapPin skippedPin = (MapPin) pins.get(intValue);
                                    String name = skippedPin != null && skippedPin.participant != null
                                            ? skippedPin.participant.name : null;
                                    MapPin skippedPin2 = (MapPin) pins.get(intValue);
                                    Integer state = skippedPin2 != null && skippedPin2.participant != null
                                            ? Integer.valueOf(skippedPin2.participant.state) : null;
                                    Debugger.sv("MUC", "results skip unregistered name=" + name + " state=" + state);
                                    continue;
                                }
                            }
                            // For an existing pin, only its location is replaced, with a copy and
                            // an Android conversion of the result; its participant data is kept.
                            if (pins.containsKey(intValue)) {
                                MapPin mapPin2 = (MapPin) pins.get(intValue);
                                String name = mapPin2 != null && mapPin2.participant != null
                                        ? mapPin2.participant.name : null;
                                Debugger.sv("MUC", "results updated pin " + name);
                                MapPin mapPin3 = (MapPin) pins.get(intValue);
                                if (mapPin3 != null) {
                                    mapPin3.locationInfo = LocationConverter.copyLocationInfo((LocationInfo) hashMap.get(Integer.valueOf(intValue)));
                                    mapPin3.location = LocationConverter.toAndroidLocation((LocationInfo) hashMap.get(Integer.valueOf(intValue)));
                                }
                            } else {
                                NamedLocationInfo namedLocationInfo4 = (NamedLocationInfo) hashMap.get(Integer.valueOf(intValue));
                                if (namedLocationInfo4 != null) {
                                    // A new pin takes only userId and name from the result and
                                    // starts with state 0; the put keeps this pin in the map
                                    // passed to mergePins.
                                    MapPin mapPin4 = new MapPin();
                                    Participant participant = mapPin4.participant;
                                    participant.userId = namedLocationInfo4.userId;
                                    participant.name = namedLocationInfo4.username;
                                    participant.state = 0;
                                    mapPin4.locationInfo = LocationConverter.copyLocationInfo((LocationInfo) hashMap.get(Integer.valueOf(intValue)));
                                    mapPin4.location = LocationConverter.toAndroidLocation((LocationInfo) hashMap.get(Integer.valueOf(intValue)));
                                    pins.put(Integer.valueOf(intValue), mapPin4);
                                    MapPin addedPin = (MapPin) pins.get(intValue);
                                    String name = addedPin != null && addedPin.participant != null
                                            ? addedPin.participant.name : null;
                                    Debugger.sv("MUC", "results added pin " + name);
                                }
                            }
                            // Checked after both branches, so updated and newly added pins count
                            // alike.
                            MapPin mapPin5 = (MapPin) pins.get(intValue);
                            if (mapPin5 != null && mapPin5.hasValidLocation()) {
                                MapPin validPin = (MapPin) pins.get(intValue);
                                String name = validPin != null && validPin.participant != null
                                        ? validPin.participant.name : null;
                                Debugger.sv("MUC", "results valid loc pin name=" + name);
                                i++;
                            }
                        }
                    }
                    // Merging runs before onResultsUpdated and scheduleRefresh, so both happen
                    // after the context has received the updated pins.
                    mapUseCase2.mapContext.getContext().mergePins(pins, true);
                    MapCallbacks mapCallbacks2 = mapUseCase2.mapCallback;
                    if (mapCallbacks2 != null) {
                        mapCallbacks2.onResultsUpdated(mapUseCase2.mapContext, i);
                    }
                    mapUseCase2.scheduleRefresh();
                } else if (locationManagerEvent instanceof LocationManagerErrorEvent) {
                    LocationManagerErrorEvent locationManagerErrorEvent = (LocationManagerErrorEvent) locationManagerEvent;
                    int error = locationManagerErrorEvent.error;
                    // If extra is null, StringBuilder appends the text "null"; the raw value is
                    // still passed to onError.
                    StringBuilder newBuilderIntSuffix = new StringBuilder("error=").append(error).append(", extra=");
                    String extra = locationManagerErrorEvent.extra;
                    newBuilderIntSuffix.append(extra);
                    Debugger.e("MUC", newBuilderIntSuffix.toString());
                    MapCallbacks mapCallbacks3 = mapUseCase2.mapCallback;
                    if (mapCallbacks3 != null) {
                        mapCallbacks3.onError(error, extra);
                    }
                }
                // Other location manager event types are ignored.
                return Unit.INSTANCE;
        }
    }
}
