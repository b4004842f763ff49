/*
 * Holds one map's state: view, a map of pins keyed by participant user id, gid, and flags for
 * listen-only, initiation and whether it was displayed before. Pin changes go through methods
 * synchronized on this object, so a caller that snapshots with getPinsCopy, edits and merges back
 * with mergePins does not interleave with replacePins or runLocked. getContactList turns the pins
 * chosen by MapContextGeoSelection into contact entries. equals and hashCode cover every field,
 * pins included.
 */
package com.milalia.eptt.android.googlemap.domain;

import kotlin.jvm.internal.Intrinsics;

import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.Participant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class MapContext {

    public final MapViewState view;
    public final ConcurrentHashMap<Integer, MapPin> pins;

    public int gid;

    public boolean listenOnly;

    public boolean canInitiate;
    public boolean displayedBefore;

    public MapContext() {
        this.view = new MapViewState();
        this.pins = new ConcurrentHashMap();
        // Only canInitiate starts true; the other flags start false and gid at 0.
        this.canInitiate = true;
    }

    /** The context's camera and clustering settings, as the presenters read them. */
    public final MapViewState getView() {
        return view;
    }

    /**
     * A shallow copy: adding or removing entries in it leaves the context alone, but edits to a
     * pin object are shared.
     */
    public final synchronized ConcurrentHashMap<Integer, MapPin> getPinsCopy() {
        return new ConcurrentHashMap<>(pins);
    }

    /**
     * Fills hashMap under this object's lock through runLocked, then maps each chosen pin's
     * participant to an entry with id, username, first and last name; an empty selection gives an
     * empty list, ordered by HashMap iteration.
     */
    public final ArrayList getContactList() {
        final HashMap hashMap = new HashMap(0);
        final ArrayList arrayList = new ArrayList(0);
        runLocked(new MapContextGeoSelection(this, hashMap));
        if (!hashMap.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                MapPin mapPin = (MapPin) entry.getValue();
                mapPin.getClass();
                Participant participant = mapPin.participant;
                ContactList.Entry entry2 = new ContactList.Entry();
                entry2.id = participant.userId;
                entry2.username = participant.name;
                entry2.firstName = participant.firstName;
                entry2.lastName = participant.lastName;
                arrayList.add(entry2);
            }
        }

        return arrayList;
    }

    public final synchronized void runLocked(kotlin.jvm.functions.Function0 callback) {
        callback.invoke();
    }

    /**
     * Re-keys the given pins by participant user id after clearing; null only clears, and a later
     * pin with the same user id replaces an earlier one.
     */
    public final synchronized void replacePins(java.util.ArrayList arrayList) {
        synchronized (this) {
            this.pins.clear();
        }
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                MapPin mapPin = (MapPin) it.next();
                this.pins.put(mapPin.participant.userId, mapPin);
            }
        }
    }

    /**
     * With boolValue true the result equals the given map; with false the given pins are added,
     * replacing any under the same key.
     */
    public final synchronized void mergePins(ConcurrentHashMap concurrentHashMap, boolean boolValue) {
        if (boolValue) {
            synchronized (this) {
                this.pins.clear();
            }
        }
        this.pins.putAll(concurrentHashMap);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MapContext)) {
            return false;
        }
        MapContext mapContext = (MapContext) other;
        MapViewState mapViewState = mapContext.view;
        return Intrinsics.areEqual(this.view, mapViewState)
                && Intrinsics.areEqual(this.pins, mapContext.pins)
                && this.gid == mapContext.gid
                && this.listenOnly == mapContext.listenOnly
                && this.canInitiate == mapContext.canInitiate
                && this.displayedBefore == mapContext.displayedBefore;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.displayedBefore) + app.util.HashUtil.combineBoolean(this.canInitiate,
                app.util.HashUtil.combineBoolean(this.listenOnly,
                        app.util.HashUtil.combine(this.gid, (this.pins.hashCode() + (view.hashCode() * 31)) * 31, 31), 31),
                31);
    }

    @Override
    public final String toString() {
        MapViewState mapViewState = this.view;
        ConcurrentHashMap concurrentHashMap = this.pins;
        int gid = this.gid;
        boolean listenOnly = this.listenOnly;
        boolean canInitiate = this.canInitiate;
        boolean displayedBefore = this.displayedBefore;
        StringBuilder sb2 = new StringBuilder("MapContext(view=");
        sb2.append(mapViewState);
        sb2.append(", pins=");
        sb2.append(concurrentHashMap);
        sb2.append(", gid=");
        sb2.append(gid);
        sb2.append(", listenOnly=");
        sb2.append(listenOnly);
        sb2.append(", canInitiate=");
        sb2.append(canInitiate);
        sb2.append(", displayedBefore=");
        sb2.append(displayedBefore);
        sb2.append(")");
        return sb2.toString();
    }
}
