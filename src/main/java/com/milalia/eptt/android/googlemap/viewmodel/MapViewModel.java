/*
 * Keeps the map screen's state in LiveData streams. The constructor reads each context's saved
 * camera and map settings from the default SharedPreferences, copies them into that context's view
 * state, picks the starting context, builds a MapStateMachine and attaches it to the map and
 * location use cases. The MapCallbacks and LocationListener callbacks change the held objects in
 * place and then post them again so observers hear of the change. The own pin in participantState,
 * the controller's current context and lastContext are shared by the call methods: onServiceBound
 * remembers where the map was, and onStateChanged returns there. After the constructor, streams
 * are fed with postValue, so callers may be on any thread, and quick posts to one stream collapse
 * to the last value.
 */
package com.milalia.eptt.android.googlemap.viewmodel;

import app.chat.ErrorEvent;

import kotlin.coroutines.CoroutineContext;

import androidx.preference.PreferenceManager;


import app.util.DebugLog;

import app.network.ConfigurationUseCase;

import app.presence.GroupMemberListUseCase;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import app.map.state.ButtonsStateEvent;
import app.map.state.ContextsStateEvent;
import app.map.state.MapConfigStateEvent;
import app.map.state.MapStateMachine;

import app.map2.ContextStorage;

import app.text.Checks;
import kotlin.jvm.internal.Intrinsics;

import app.keystore.StringUtil;

import app.voice.LogHelper;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import android.content.SharedPreferences;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.android.domain.RefreshPresenceUseCase;
import com.milalia.eptt.android.googlemap.domain.LocationUseCase;
import com.milalia.eptt.android.googlemap.domain.MapContextEnum;
import com.milalia.eptt.android.googlemap.domain.MapView;
import com.milalia.eptt.android.googlemap.domain.MapPin;
import com.milalia.eptt.android.googlemap.domain.MapCallbacks;
import com.milalia.eptt.android.googlemap.domain.MapUseCase;
import com.milalia.eptt.android.googlemap.domain.MapViewState;
import com.milalia.eptt.android.googlemap.domain.LocationListener;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.LocationInfo;
import com.milalia.eptt.jcommon.Debugger;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;

/**
 * Acts as its own CoroutineScope: the tracking callbacks launch their blocks with this view model
 * as scope.
 */
public final class MapViewModel extends ViewModel implements MapCallbacks, LocationListener, CoroutineScope {

    /**
     * The map button and border states the view model publishes.
     */
    public interface Listener {

        @Keep
        enum GeoButtonStateEnum {
            DISABLED,
            NORMAL,
            SELECTED
        }

        @Keep
        enum ShowAllButtonStateEnum {
            DISABLED,
            SHOW_ALL,
            SHOW_ALL_TALKER
        }

        @Keep
        enum BorderStateEnum {
            NONE,
            CALL,
            TALKING
        }
    }
    @NonNull
    public final MapUseCase mapUseCase;

    @NonNull
    public final LocationUseCase locationUseCase;

    @NonNull
    public final ContextStorage mapPreferences;

    @NonNull
    public final GroupListUseCase groupListUseCase;

    @NonNull
    public final GroupMemberListUseCase groupMemberUseCase;

    @NonNull
    public final RefreshPresenceUseCase refreshPresenceUseCase;

    @NonNull
    public final ConfigurationUseCase commonUseCase;

    @Nullable
    public MapCallbacks mapCallback;

    /**
     * Posted by onPinUpdated, onPinsCleared, onStart, onMapUpdated and onResultsUpdated, and read
     * through getContextPinsEvent.
     */
    @NonNull
    public final MutableLiveData<MapContextEnum> contextChanged;

    @NonNull
    public final MutableLiveData<MapPin> participantState;

    /**
     * Set in the constructor to the pending or stored starting context; later posts come from
     * onStateChanged, onSdkStateChanged and onContextSwitched.
     */
    @NonNull
    public final MutableLiveData<MapContextEnum> currentContext;

    @NonNull
    public final MutableLiveData<MapContextEnum> selectedContext;

    /**
     * Carries the member count from onResultsUpdated and is read as the tab title through
     * getTabTitleEvent.
     */
    @NonNull
    public final MutableLiveData<Integer> zoomLevel;

    /**
     * CALL when onServiceBound moves the map into the call context; NONE when onStateChanged keeps
     * it there with feature 23 enabled.
     */
    @NonNull
    public final MutableLiveData<MapViewModel.Listener.BorderStateEnum> borderState;

    /**
     * Receives the context saved before a call takes the map, a requested context, or a hidden
     * one.
     */
    @NonNull
    public final MutableLiveData<MapContextEnum> pendingContext;


    @NonNull
    public final MutableLiveData<MapContextEnum> contextSelected;
    /**
     * Each pin reported by onPinAdded, directly or through onCallParticipantLocation.
     */
    @NonNull
    public final MutableLiveData<MapPin> participantEvent;

    /**
     * Throws UninitializedPropertyAccessException while controller is still null, which holds for
     * any call made in the constructor before the state machine is built; the helper throws by
     * itself, so the throw null after it is not reached.
     */
    @NonNull
    public final MapStateMachine getController() {
        MapStateMachine mapstatemachine = controller;
        if (mapstatemachine == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
        }
        return mapstatemachine;
    }

    @NonNull
    public final MapStateMachine controller;

    @NonNull
    public final MutableLiveData<Boolean> mapReady;

    @NonNull
    public final MutableLiveData<ErrorEvent> errorMessage;

    @NonNull
    public final MutableLiveData<ButtonsStateEvent> gpsButtonState;

    @NonNull
    public final MutableLiveData<MapViewModel.Listener.GeoButtonStateEnum> geoButtonState;

    @NonNull
    public final MutableLiveData<Boolean> trackingState;

    @NonNull
    public final MutableLiveData<LocationUseCase.Listener.TrackMeButtonStateEnum> trackMeState;

    @NonNull
    public final MutableLiveData<MapViewModel.Listener.ShowAllButtonStateEnum> showAllButtonState;

    @NonNull
    public final MutableLiveData<MapContextEnum> presenceState;

    @NonNull
    public final MutableLiveData<ContextsStateEvent> buttonStates;

    /**
     * Holds one MapConfigStateEvent created in the constructor; updateMapState edits that object
     * and posts it again.
     */
    @NonNull
    public final MutableLiveData<MapConfigStateEvent> mapState;

    @NonNull
    public final MutableLiveData<Unit> locationState;

    @NonNull
    public final MutableLiveData<Boolean> dismissState;

    @NonNull
    public final MutableLiveData<Boolean> closeState;

    /**
     * The context to return to once the call context ends: ALL_CONTACTS at first, saved by
     * onServiceBound and used by onStateChanged when feature 23 is off.
     */
    @NonNull
    public MapContextEnum lastContext;

    /** A failure of location tracking; the map fragment tells the user and hides the own pin. */
    public final MutableLiveData<LocationUseCase.Listener.Failure> trackingFailureEvent = new MutableLiveData<>();


    /**
     * Builds a new context on each call, made of the Android main dispatcher plus a new element
     * from StringUtil.newJob().
     */
    @Override // kotlinx.coroutines.CoroutineScope
    @NonNull
    public final CoroutineContext getCoroutineContext() {
        return Dispatchers.getMain().plus(StringUtil.newJob());
    }

    public MapViewModel(@NonNull LocationUseCase locationUseCase, @NonNull MapUseCase mapUseCase, @NonNull ContextStorage mapPreferences, @NonNull ConfigurationUseCase commonUseCase, @NonNull GroupListUseCase groupListUseCase,
                        @NonNull GroupMemberListUseCase groupMemberUseCase, @NonNull RefreshPresenceUseCase refreshPresenceUseCase) {
        super();

        Checks.checkNotNullParameter("locationUseCase", locationUseCase);
        Checks.checkNotNullParameter("mapUseCase", mapUseCase);
        Checks.checkNotNullParameter("mapPreferences", mapPreferences);
        Checks.checkNotNullParameter("commonUseCase", commonUseCase);
        Checks.checkNotNullParameter("groupListUseCase", groupListUseCase);
        Checks.checkNotNullParameter("groupMemberUseCase", groupMemberUseCase);
        Checks.checkNotNullParameter("refreshPresenceUseCase", refreshPresenceUseCase);
        this.locationUseCase = locationUseCase;
        this.mapUseCase = mapUseCase;
        this.mapPreferences = mapPreferences;
        this.commonUseCase = commonUseCase;
        this.groupListUseCase = groupListUseCase;
        this.groupMemberUseCase = groupMemberUseCase;
        this.refreshPresenceUseCase = refreshPresenceUseCase;

        // Each stream holds no value until it is set, and LiveData sends nothing to observers of a
        // stream that has no value.
        selectedContext = new MutableLiveData<>();
        currentContext = new MutableLiveData<>();
        contextChanged = new MutableLiveData<>();
        zoomLevel = new MutableLiveData<>();
        participantState = new MutableLiveData<>();
        borderState = new MutableLiveData<>();
        new MutableLiveData<>();
        pendingContext = new MutableLiveData<>();
        contextSelected = new MutableLiveData<>();

        mapReady = new MutableLiveData<>();
        errorMessage = new MutableLiveData<>();
        gpsButtonState = new MutableLiveData<>();
        geoButtonState = new MutableLiveData<>();
        trackingState = new MutableLiveData<>();
        trackMeState = new MutableLiveData<>();
        showAllButtonState = new MutableLiveData<>();
        presenceState = new MutableLiveData<>();
        buttonStates = new MutableLiveData<>();
        mapState = new MutableLiveData<>();

        locationState = new MutableLiveData<>();
        dismissState = new MutableLiveData<>();
        closeState = new MutableLiveData<>();

        participantEvent = new MutableLiveData<>();


        // Starts at ALL_CONTACTS so onStateChanged has a target even if onServiceBound never saved
        // one.
        lastContext = MapContextEnum.ALL_CONTACTS;


        // The own pin, named from the configuration and published before anything else reads
        // participantState.
        MapPin me = new MapPin();
        Configuration configurationData = commonUseCase.configurationManager.getConfiguration();
        // Without a configuration the pin keeps MapPin's defaults, but it is still published, so
        // participantState is not left empty.
        if (configurationData != null) {
            me.participant.userId = commonUseCase.getUserId();
            me.participant.name = configurationData.username;
            me.participant.firstName = configurationData.firstname;
            me.participant.lastName = configurationData.lastname;
        }
        participantState.setValue(me);

        // A context handed over through mapUseCase is used only while mapUseCase.enabled is set.
        MapContextEnum pendingMapContext = null;
        if (mapUseCase.enabled) {
            pendingMapContext = mapUseCase.mapContext;
        }

        //region restore
        Debugger.i("MP","restore");

        // Restore pass: only contexts that have an entry in mapPreferences.states are read. Keys
        // take the form "mapContext" + ordinal + ".", so reordering MapContextEnum makes saved
        // settings attach to different contexts.
        MapContextEnum[] values = MapContextEnum.values();
        for (MapContextEnum mapContext : values) {
            // A context without an entry in states is skipped here and in the apply pass, so its
            // view state keeps what it already held.
            var entry = mapPreferences.states.get(mapContext);
            if (entry != null) {
                String key = LogHelper.concatIntSuffix("mapContext", mapContext.ordinal(), ".");
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mapPreferences.context);

                //region restore map camera
                var kk = mapContext;

                // SharedPreferences has no double type, so zoom, latitude, longitude and cluster
                // zoom are stored as a long holding the double's raw bits; the default zoom 16.0
                // goes through doubleToLongBits and longBitsToDouble unchanged and is narrowed to
                // 16.0f.
                Debugger.i("MP","restore mapContext="+kk+"("+key+")");
                //region restore zoom
                entry.zoom = (float) Double.longBitsToDouble(prefs.getLong(key + ".desiredZoom", Double.doubleToLongBits(16.0)));

                //endregion
                //region restore position

                double clatitude = Double.longBitsToDouble(prefs.getLong((key + ".latitude"),  Double.doubleToLongBits(10 * 1000.0)));
                double clongitude = Double.longBitsToDouble(prefs.getLong((key + ".longitude"), Double.doubleToLongBits(10 * 1000.0)));
                float cbearing = prefs.getFloat((key + ".bearing"), 0);
                float ctilt = prefs.getFloat(key + ".tilt", 0);

                // CameraPosition takes target, zoom, tilt and bearing in that order. With nothing
                // stored, the target is LatLng(10000.0, 10000.0), which LatLng clamps to latitude
                // 90.0 and wraps to longitude -80.0, and the apply pass copies those values.
                CameraPosition camera = new CameraPosition(new LatLng(clatitude, clongitude), entry.zoom, ctilt, cbearing);
                entry.cameraPosition = camera;

                Debugger.s( "MP","restoreCameraPosition: " + kk + " " + camera);
                //endregion
                //endregion

                //region restore settings
                entry = mapPreferences.states.get(mapContext);
                if (entry != null) {

                    String key2 = LogHelper.concatIntSuffix("mapContext", mapContext.ordinal(), ".");
                    SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(mapPreferences.context);

                    //region restore mapType
                    int mapOrdinal = prefs2.getInt((key2 + ".mapType"), MapView.Mode.STANDARD.ordinal());
                    // The stored value is a MapView.Mode ordinal used directly as an index into
                    // values(), so reordering Mode changes what a saved value means, and a value
                    // outside the range throws ArrayIndexOutOfBoundsException.
                    MapView.Mode mode2 = MapView.Mode.values()[mapOrdinal];
                    entry.mode = mode2;
                    //endregion

                    //region restore map view flags
                    entry.trafficEnabled = prefs2.getBoolean((key2 + ".isTrafficEnabled"), false);
                    // Each missing flag reads as false; the apply pass copies traffic and
                    // buildings into the view state.
                    entry.buildingsEnabled = prefs2.getBoolean((key2 + ".isBuildingsEnabled"), false);
                    entry.indoorEnabled = prefs2.getBoolean((key2 + ".isIndoorEnabled"), false);
                    //endregion

                    //region restore clustering zoom level
                    float czoom = (float)Double.longBitsToDouble(prefs2.getLong(key2 + ".clusterZoom", Double.doubleToLongBits((double)0.8f)));
                    // The default 0.8f is widened to a double before its bits are taken, so it
                    // reads back as 0.800000011920929 and narrows to exactly 0.8f again.
                    entry.clusterZoom = czoom;
                    //endregion

                    var lk = mapContext;
                    Debugger.i("MP", "restoreMapConfig: mapContext=" + lk + "(" + key2 + ") zoom=" + entry.zoom + " clusterZoom=" + czoom + ", type=" + mode2 + ", traffic=" + entry.trafficEnabled + ", buildings=" + entry.buildingsEnabled + ", indoor=" + entry.indoorEnabled);
                }
                //endregion
            }
        }

        MapContextEnum mapContext2 = MapContextEnum.values()[PreferenceManager.getDefaultSharedPreferences(mapPreferences.context).getInt("mapContext", MapContextEnum.ALL_CONTACTS.ordinal())];
        //endregion

        //region apply
        Debugger.i("MP", "apply");

        // Apply pass: copies each restored entry into its context's view state
        // (mapContext.getContext().view), which updateMapState and the mapState event below read
        // through the controller's context.
        MapContextEnum[] values2 = MapContextEnum.values();
        for (MapContextEnum mapContext : values2) {
            var entry = mapPreferences.states.get(mapContext);
            if (entry != null) {
                String key = LogHelper.concatIntSuffix("mapContext", mapContext.ordinal(), ".");

                //region apply map camera
                var kk = mapContext;
                var lk = entry.cameraPosition != null && entry.cameraPosition.target != null ? entry.cameraPosition.target.latitude : null;
                var mk = entry.cameraPosition != null && entry.cameraPosition.target != null ? entry.cameraPosition.target.longitude : null;
                var nk = entry.zoom;

                Debugger.s( "MP","apply mapContext="+kk+"("+key+") lat="+lk+" lng="+mk+" zoom="+nk+" ");

                // The 10000.0 fallbacks below apply only when the entry has no camera or no
                // target.
                kk.getContext().view.zoom = entry.zoom;
                kk.getContext().view.lat = entry.cameraPosition != null && entry.cameraPosition.target != null ? entry.cameraPosition.target.latitude : 10 * 1000.0;
                kk.getContext().view.lng = entry.cameraPosition != null && entry.cameraPosition.target != null ? entry.cameraPosition.target.longitude : 10 * 1000.0;
                //endregion

                //region apply map config
                var cc = mapPreferences.states.get(mapContext);
                if (cc != null) {
                    String key2 = LogHelper.concatIntSuffix("mapContext", mapContext.ordinal(), ".");

                    //region read clustering zoom level
                    float czoom = cc.clusterZoom;
                    //endregion

                    //region read mapType
                    var mode = cc.mode;
                    //endregion

                    //region read map view flags
                    boolean traffic = cc.trafficEnabled;
                    boolean buildings = cc.buildingsEnabled;
                    boolean indoor = cc.indoorEnabled;
                    //endregion

                    var lk2 = mapContext;
                    StringBuilder sb = new StringBuilder();
                    sb.append("applyMapConfig: mapContext=");
                    sb.append(lk2);
                    sb.append("(");
                    sb.append(key2);
                    sb.append(") clusterZoom=");
                    sb.append(czoom);
                    sb.append(", type=");
                    sb.append(mode);
                    sb.append(", traffic=");
                    LogHelper.appendBools(sb, traffic, ", buildings=", buildings, ", indoor=");
                    sb.append(indoor);
                    String string2 = sb.toString();
                    Debugger.i("MP", string2);

                    var ll = kk.getContext().view;
                    Checks.checkNotNullParameter("<set-?>", mode);
                    ll.mode = mode;
                    // buildingsEnabled becomes the THREE_D detail and clusterZoom becomes
                    // clusteringZoomPercentage.
                    kk.getContext().view.details.put(MapView.Details.TRAFFIC, traffic);
                    kk.getContext().view.details.put(MapView.Details.THREE_D, buildings);
                    kk.getContext().view.clusteringZoomPercentage = czoom;
                    //endregion
                }
                //endregion
            }
        }
        //endregion

        MapContextEnum previouslyStoredContext = MapContextEnum.values()[PreferenceManager.getDefaultSharedPreferences(mapPreferences.context).getInt("mapContext", MapContextEnum.ALL_CONTACTS.ordinal())];

        // A pending context from mapUseCase wins over the one stored under the plain "mapContext"
        // key, which defaults to ALL_CONTACTS; that stored ordinal also indexes values() directly,
        // so a value outside the range throws.
        MutableLiveData<MapContextEnum> iWillReturnThis = currentContext;

        Debugger.i("MVM","restorePreferences context was " + iWillReturnThis.getValue() + " pendingContext="+pendingMapContext+" previouslyStoredContext="+previouslyStoredContext);
        if (pendingMapContext != null) {
            iWillReturnThis.setValue(pendingMapContext);
        } else {
            iWillReturnThis.setValue(previouslyStoredContext);
        }
        // Clearing enabled uses the pending context up: the next view model built reads enabled as
        // false and falls back to the stored context unless something sets the flag again.
        this.mapUseCase.enabled = false;
        MutableLiveData<MapContextEnum> mc1 = iWillReturnThis;

        Debugger.i("MVM", "restorePreferences context is " + mc1.getValue());

        // getController works only from here on; every step above has to avoid it.
        controller = new MapStateMachine(this);

        // setValue must run on the main thread, so the constructor must be called there; the same
        // button event is posted again further down.
        gpsButtonState.setValue(new ButtonsStateEvent(MapViewModel.Listener.GeoButtonStateEnum.NORMAL, MapViewModel.Listener.ShowAllButtonStateEnum.SHOW_ALL, LocationUseCase.Listener.TrackMeButtonStateEnum.NORMAL));

        // The four context buttons start with the first enabled and the rest disabled, and
        // selectForContext adjusts the event for the controller's context before it is published.
        ContextsStateEvent event = new ContextsStateEvent(ButtonStateEnum.ENABLED, ButtonStateEnum.DISABLED, ButtonStateEnum.DISABLED, ButtonStateEnum.DISABLED);

        event.selectForContext(getController().getContext());

        this.buttonStates.setValue(event);


        MapViewState mapViewState = getController().getContext().getContext().view;
        // Details missing from the view state are published as false, and linkedMapOf keeps
        // TRAFFIC ahead of THREE_D.
        Boolean trafficEnabled = (Boolean) mapViewState.details.get(MapView.Details.TRAFFIC);
        Boolean threeDEnabled = (Boolean) mapViewState.details.get(MapView.Details.THREE_D);
        MapConfigStateEvent mapConfigStatEnum = new MapConfigStateEvent(mapViewState.mode, MapsKt.linkedMapOf(new Pair(MapView.Details.TRAFFIC, trafficEnabled != null ? trafficEnabled : false), new Pair(MapView.Details.THREE_D, threeDEnabled != null ? threeDEnabled : false)));

        this.mapState.setValue(mapConfigStatEnum);

        geoButtonState.setValue(MapViewModel.Listener.GeoButtonStateEnum.NORMAL);

        this.showAllButtonState.setValue(MapViewModel.Listener.ShowAllButtonStateEnum.SHOW_ALL);
        this.trackMeState.setValue(LocationUseCase.Listener.TrackMeButtonStateEnum.NORMAL);

        LocationUseCase.Listener.TrackMeButtonStateEnum trackMeEnum = LocationUseCase.Listener.TrackMeButtonStateEnum.NORMAL;

        Checks.checkNotNullParameter("trackMeState", trackMeEnum);

        gpsButtonState.postValue(new ButtonsStateEvent(MapViewModel.Listener.GeoButtonStateEnum.NORMAL, MapViewModel.Listener.ShowAllButtonStateEnum.SHOW_ALL, LocationUseCase.Listener.TrackMeButtonStateEnum.NORMAL));

        MapContextEnum ct = getController().getContext();

        // buttonStates holds the event set above, so the instanceof check passes and
        // selectForContext edits it in place.
        Object k = this.buttonStates.getValue();

        ContextsStateEvent ce;

        if (k instanceof ContextsStateEvent) {
            ce =  (ContextsStateEvent) k;
            ce.selectForContext(ct);
        }

        // LiveData does not notice changes made inside a held object; posting the same object
        // again is what tells observers. participantState, buttonStates and mapState use the same
        // pattern below.
        this.buttonStates.postValue(this.buttonStates.getValue());

        // Needs both the controller and the mapState event set above.
        updateMapState();

        // The controller is attached to both use cases before tracking starts, so the first
        // tracking callbacks already reach it; onCleared detaches both.
        MapStateMachine ctrl = getController();
        mapUseCase.mapCallback = ctrl;
        ctrl = getController();
        this.locationUseCase.listener = ctrl;
        this.locationUseCase.startRealTimeTracking();
    }


    /**
     * onStateChanged reads none of the arguments passed, so a visibility change acts like any
     * other state change.
     */
    @Override
    public final void onPinVisibilityChanged(int index, boolean visible) {
        onStateChanged(false, index, false);
    }

    /**
     * details is only null-checked; the state that gets published comes from the current context's
     * view.
     */
    @Override
    public final void onResultsReceived(@NonNull Map details) {
        Checks.checkNotNullParameter("details", details);
        updateMapState();
    }

    @Override
    public final void onLoadingChanged(boolean loaded) {
    }


    /**
     * Only the call context reacts. Example with feature 23 off: onServiceBound saved ALL_CONTACTS
     * in lastContext and switched to CURRENT_SELECTED_TX_CALL; this call clears the own pin's
     * talking flag, reports the switch to the controller and changes back to ALL_CONTACTS. With
     * the feature on, the map stays in the call context and its border becomes NONE.
     */
    @Override
    public final void onStateChanged(boolean queued, int displayCounter, Boolean loaded) {
        if (getController().getContext() != MapContextEnum.CURRENT_SELECTED_TX_CALL) {
            return;
        }
        MutableLiveData mapPin = this.participantState;
        Object mapPin2 = mapPin.getValue();
        MapPin mp;
        if (mapPin2 instanceof MapPin) {
            mp = (MapPin) mapPin2;
            if (mp != null) {
                mp.talking = false;
            }
        }

        this.participantState.postValue(participantState.getValue());
        getController().onContextSwitched(getController().getContext());
        // With feature 23 off, the map goes back to the context that onServiceBound saved.
        if (!commonUseCase.isFeatureEnabled(23)) {
            getController().changeContext(lastContext);
        } else {
            this.currentContext.postValue(getController().getContext());
            this.borderState.postValue(MapViewModel.Listener.BorderStateEnum.NONE);
        }
    }

    /**
     * If the map is already in the call context, ctx stays set, and the pin update, context change
     * and CALL border run again. Otherwise, with feature 23 off, the current context is saved in
     * lastContext, its pins are reset and it is posted as pending before the switch; with the
     * feature on, ctx becomes null and nothing more happens.
     */
    @Override
    public final void onServiceBound(@NonNull final EmergencyCall call) {
        MapContextEnum ctx = MapContextEnum.CURRENT_SELECTED_TX_CALL;
        if (getController().getContext() != ctx) {
            if (!commonUseCase.isFeatureEnabled(23)) {
                MapContextEnum current = getController().getContext();
                lastContext = current;
                MapUseCase.resetPinStates(current);
                pendingContext.postValue(current);
            } else {
                ctx = null;
            }
        }
        boolean talking = false;
        if (ctx != null) {
            MutableLiveData<MapPin> livedata = this.participantState;
            var iWillReturnThis = livedata.getValue();
            Object mp;
            if (iWillReturnThis instanceof MapPin) {
                mp = iWillReturnThis;
                if (mp != null) {
                    var mk =  (MapPin) mp;
                    mk.talking = talking;
                }
            }
            livedata.postValue(this.participantState.getValue());
            getController().changeContext(ctx);
            this.borderState.postValue(MapViewModel.Listener.BorderStateEnum.CALL);
        }
    }

    /**
     * Hands the tracking-startup block, carrying the tracking flag, to DebugLog.launch with this
     * view model as scope.
     */
    @Override
    public final void onRealTimeTrackingChanged(boolean tracking) {
        DebugLog.launch(this, null, null, new MapViewModel$onTrackingStartup$1(this, tracking, null), 3);
    }

    /**
     * Names are refreshed only when a configuration exists; the current context is posted either
     * way.
     */
    @Override
    public final void onSdkStateChanged() {
        var kk =  this.participantState.getValue();
        if (kk instanceof MapPin) {
            var kj =  this.commonUseCase.configurationManager.getConfiguration();
            Configuration mk;
            if (kj != null) {
                mk = kj;
                MapPin dm;
                if (mk != null) {
                    dm = kk;
                    dm.participant.name = mk.username;
                    dm.participant.firstName = mk.firstname;
                    dm.participant.lastName = mk.lastname;
                    this.participantState.postValue(this.participantState.getValue());
                }
            }
        }
        this.currentContext.postValue(getController().getContext());
    }

    /**
     * Both arguments are null-checked and then captured in the tracking-location block launched
     * with this view model as scope.
     */
    @Override
    public final void onLocationUpdated(@NonNull LocationInfo location, @NonNull LocationUseCase.Listener.TrackMeButtonStateEnum trackMeButtonState) {

        Checks.checkNotNullParameter("info", location);
        Checks.checkNotNullParameter("trackMeState", trackMeButtonState);
        DebugLog.launch(this, null, null, new MapViewModel$onTrackingLocation$1(this, location, trackMeButtonState, null), 3);
    }

    /**
     * postValue lets the location use case report from any thread; failures posted before delivery
     * reach observers only as the last one.
     */
    @Override
    public final void onFailure(@NonNull LocationUseCase.Listener.Failure failure) {
        Checks.checkNotNullParameter("failure", failure);
        trackingFailureEvent.postValue(failure);
    }

    @Override
    public final void onReset() {
        DebugLog.launch(this, null, null, new MapViewModel$onTrackingReconnected$1(this, null), 3);
    }

    /**
     * postValue keeps only the newest pending value, so pins added in quick succession off the
     * main thread can reach observers as the last one only.
     */
    @Override
    public final void onPinAdded(@NonNull MapPin mapPin) {
        this.participantEvent.postValue(mapPin);
    }

    /**
     * The talking flag is written to the own pin held in participantState, and the given pin is
     * left unchanged here; the own pin and the current context are then both posted again.
     */
    @Override
    public final void onPinUpdated(@NonNull MapPin mapPin, boolean talking) {
        MutableLiveData<MapPin> data = this.participantState;
        var itt = data.getValue();
        MapPin MapPin;
        if (itt instanceof MapPin) {
            MapPin = (itt != null) ? itt : null;
            MapPin.talking = talking;
        }
        this.participantState.postValue(this.participantState.getValue());
        this.contextChanged.postValue(getController().getContext());
    }

    @Override
    public final void onPinsCleared() {
        this.contextChanged.postValue(getController().getContext());
    }

    @Override
    public final void onStart() {
        this.contextChanged.postValue(this.getController().getContext());
    }

    /**
     * redrawEvent carries no data; it only signals that deferred draws should be replayed.
     */
    @Override
    public final void onMapUpdated() {
        this.contextChanged.postValue(getController().getContext());
        redrawEvent.postValue(Unit.INSTANCE);
    }

    /**
     * Only a load of the context on screen resets the dismiss and close flags set by hideOverlay
     * and asks for the pins to be fitted; every load, current or not, is posted to
     * contextSelected.
     */
    @Override
    public final void onContextLoaded(@NonNull MapContextEnum context) {
        Checks.checkNotNullParameter("context", context);
        if (context == getController().getContext()) {
            dismissState.postValue(false);
            closeState.postValue(false);
            showAllPinsRequested.postValue(true);
        }
        contextSelected.postValue(context);
    }

    /**
     * After the load handling, any context other than ALL_CONTACTS is switched to ALL_CONTACTS; if
     * the map already shows it, no switch is made.
     */
    @Override
    public final void onContextReset(@NonNull MapContextEnum context) {
        Checks.checkNotNullParameter("context", context);

        onContextLoaded(context);

        if (getController().getContext() != MapContextEnum.ALL_CONTACTS) {
            getController().changeContext(MapContextEnum.ALL_CONTACTS);
        }
    }

    /** A context the map should go to; published like the one saved when a call takes the map. */
    @Override
    public final void onContextRequested(@NonNull MapContextEnum context) {
        Checks.checkNotNullParameter("context", context);
        pendingContext.postValue(context);
    }

    @Override
    public final void onContextHidden(@NonNull MapContextEnum context) {
        Checks.checkNotNullParameter("context", context);
        // The pins go out in a new ArrayList, so adding or removing pins in the context later does
        // not change the collection observers receive.
        hidePinsEvent.postValue(new java.util.ArrayList<>(context.getContext().getPinsCopy().values()));
        pendingContext.postValue(context);
    }

    /**
     * Order: the button event and map config are updated for the new context first, then the
     * selected and current contexts are posted and a camera move is requested.
     */
    @Override
    public final void onContextSwitched(@NonNull MapContextEnum context) {
        Checks.checkNotNullParameter("context", context);

        MapContextEnum ctx = context;
        MutableLiveData<ContextsStateEvent> ctxEvent = buttonStates;
        MutableLiveData<MapContextEnum> o = selectedContext;
        MutableLiveData<MapContextEnum> o1 = currentContext;

        ContextsStateEvent kd = ctxEvent.getValue();

        if (kd != null) {
            kd.selectForContext(ctx);
        }

        ctxEvent.postValue(ctxEvent.getValue());
        updateMapState();



        o.postValue(ctx);


        o1.postValue(ctx);
        moveCameraRequested.postValue(true);

        // Leaving the call context, or switching to any other context, clears the call held by
        // mapUseCase.
        if (ctx != MapContextEnum.CURRENT_SELECTED_TX_CALL) {
            this.mapUseCase.clearCall();
        }
    }


    /**
     * For example, onResultsUpdated(ctx, 5) posts 5 to the tab title stream and ctx to
     * contextChanged.
     */
    @Override
    public final void onResultsUpdated(@NonNull MapContextEnum mapContext, int memberCount) {
        Checks.checkNotNullParameter("context", mapContext);
        this.zoomLevel.postValue(memberCount);
        this.contextChanged.postValue(mapContext);
    }


    @Override
    public final void onError(int sessionId, String errorMessage) {
        this.errorMessage.postValue(new ErrorEvent(sessionId, errorMessage));
    }

    /**
     * presenceState is read as getShowAllPinsEvent, so a refresh fits the current context's pins
     * on screen.
     */
    @Override
    public final void onRefresh() {
        this.presenceState.postValue(getController().getContext());
    }

    /**
     * The mode argument is not stored; updateMapState publishes whatever mode the current
     * context's view already holds.
     */
    @Override
    public final void onModeChanged(@NonNull MapView.Mode mapType) {
        Checks.checkNotNullParameter("mode", mapType);
        updateMapState();
    }

    /**
     * Copies the mode and details of the controller's current view into the held event and posts
     * it again. Details are cleared before putAll, so keys removed from the view state disappear
     * from the event, and unlike the constructor, missing keys are not filled in with false.
     */
    public final void updateMapState() {
        MutableLiveData mapLiveData = mapState;
        Object m = mapLiveData.getValue();
        if (m instanceof MapConfigStateEvent) {
            var k = (MapConfigStateEvent) m;
            if (m != null) {
                var kl = getController().getContext().getContext().view;
                var mp = k;
                MapView.Mode mode1 = kl.mode;
                Checks.checkNotNullParameter("<set-?>", mode1);
                mp.enabledMode = mode1;
                var jk = mp.enabledDetails;
                jk.clear();
                jk.putAll(kl.details);
            }
        }

        this.mapState.postValue(mapState.getValue());
    }

    /**
     * Detaching here stops the use cases from calling the controller after the view model is
     * cleared.
     */
    @Override
    public final void onCleared() {
        this.mapCallback = null;
        mapUseCase.mapCallback = null;
        locationUseCase.listener = null;
    }

    public final MapUseCase getMapUseCase() {
        return mapUseCase;
    }

    /** Publishes the three map button states together, as the setup in the constructor does. */
    public final void publishButtonsState(MapViewModel.Listener.GeoButtonStateEnum geoState, MapViewModel.Listener.ShowAllButtonStateEnum showAllState, LocationUseCase.Listener.TrackMeButtonStateEnum trackMeState) {
        gpsButtonState.postValue(new ButtonsStateEvent(geoState, showAllState, trackMeState));
    }

    public final void setGeoButtonState(MapViewModel.Listener.GeoButtonStateEnum state) {
        geoButtonState.postValue(state);
    }

    public final void setShowAllButtonState(MapViewModel.Listener.ShowAllButtonStateEnum state) {
        showAllButtonState.postValue(state);
    }

    /** Track me and centre put the camera on the own pin. */
    public final void setTrackMeButtonState(LocationUseCase.Listener.TrackMeButtonStateEnum state) {
        trackMeState.postValue(state);
        // participantState is filled in the constructor and only posted again after that, so a pin
        // is there to centre on for any state other than NORMAL.
        if (state != LocationUseCase.Listener.TrackMeButtonStateEnum.NORMAL) {
            centerOn(participantState.getValue());
        }
    }

    // The map fragment observes these streams under its own names.

    /** A switch to another context: the fragment hides the old pins and moves the camera. */
    public final MutableLiveData<MapContextEnum> getContextChangedEvent() {
        // Fed only by onContextSwitched.
        return selectedContext;
    }

    /** The context to show, with its border and own pin. */
    public final MutableLiveData<MapContextEnum> getShowContextEvent() {
        // Set in the constructor and posted by onStateChanged, onSdkStateChanged and
        // onContextSwitched.
        return currentContext;
    }

    /** The context whose pins changed and are drawn again. */
    public final MutableLiveData<MapContextEnum> getContextPinsEvent() {
        // Posted by onPinUpdated, onPinsCleared, onStart, onMapUpdated and onResultsUpdated.
        return contextChanged;
    }

    /** A loaded context whose old locations are cleared. */
    public final MutableLiveData<MapContextEnum> getClearLocationsEvent() {
        // Posted by onContextLoaded for every loaded context.
        return contextSelected;
    }

    /** A pin added to the current context. */
    public final MutableLiveData<MapPin> getAddPinEvent() {
        return participantEvent;
    }

    /** The own pin, drawn again on each change. */
    public final MutableLiveData<MapPin> getSelfPinEvent() {
        // Edited in place and posted again by onStateChanged, onServiceBound, onSdkStateChanged
        // and onPinUpdated.
        return participantState;
    }

    /** The map type and details of the current context. */
    public final MutableLiveData<MapConfigStateEvent> getMapAppearanceEvent() {
        // One event object, changed and posted again by updateMapState.
        return mapState;
    }

    /** Refreshed presence: all pins of the context are fitted on screen. */
    public final MutableLiveData<MapContextEnum> getShowAllPinsEvent() {
        // Posted only by onRefresh.
        return presenceState;
    }

    // The map presenters hand these calls on to the view model.

    /** The first own location received; outside the CONTACTS context the camera waits for it. */
    @Nullable
    public LatLng initialLocation;

    /**
     * Null until storeInitialLocation runs, and null again after resetLocation.
     */
    public final boolean hasInitialLocation() {
        return initialLocation != null;
    }

    public final void storeInitialLocation(double latitude, double longitude) {
        initialLocation = new LatLng(latitude, longitude);
    }

    public final void resetLocation() {
        initialLocation = null;
    }

    /** Saves the camera of a context, as the map left it. */
    public final void updateCameraPosition(@Nullable CameraPosition cameraPosition, @Nullable com.google.android.gms.maps.GoogleMap map, @NonNull MapContextEnum mapContext) {
        mapPreferences.storeState(cameraPosition, map, mapContext);
    }

    /**
     * Writes the mode into the current context's view, then updateMapState copies it into the
     * event; for example, setMapMode(STANDARD) gives mapState observers an enabledMode of
     * STANDARD.
     */
    public final void setMapMode(@NonNull MapView.Mode mode) {
        getController().getContext().getContext().view.mode = mode;
        updateMapState();
    }

    /**
     * putAll merges: details missing from the argument keep their values, and an entry given as
     * false turns that detail off.
     */
    public final void updateDetails(@NonNull Map<MapView.Details, Boolean> details) {
        getController().getContext().getContext().view.details.putAll(details);
        updateMapState();
    }

    public final void setContactsGeoButtonState(@NonNull MapViewModel.Listener.GeoButtonStateEnum state) {
        setGeoButtonState(state);
    }

    // The call context's presenter (CallMapPresenter) hands its pins on through these.

    /** The call's loading state changed; the presenter is the call context's. */
    public final void onCallManagerHasActiveCall(app.map.presenter.MapPresenter presenter, EmergencyCall call, boolean isLoading) {
        // Only isLoading is passed on; presenter and call are not read.
        onLoadingChanged(isLoading);
    }

    /** A call participant's location arrived. */
    public final void onCallParticipantLocation(@NonNull MapPin pin) {
        onPinAdded(pin);
    }

    /** The call's talker changed; isLocal when the talker is this user. */
    public final void onCallTalker(@NonNull MapPin pin, boolean isLocal) {
        // isLocal becomes the own pin's talking flag through onPinUpdated.
        onPinUpdated(pin, isLocal);
    }

    /** The call's participant pins were cleared. */
    public final void onCallUpdateParticipants() {
        onPinsCleared();
    }

    /** A presenter set the context's clustering zoom: the map applies its settings again. */
    public final void setZoom(float zoomPercentage) {
        // zoomPercentage is not read here; the post uses the view state as it already stands.
        updateMapState();
    }

    /** A location arrived for the context on screen: its observers redraw the location layer. */
    public final void onLocationUpdated() {
        // Separate from the two-argument LocationListener callback: this one only posts Unit, a
        // signal without data.
        locationState.postValue(Unit.INSTANCE);
    }

    // The map fragment's one-shot requests and redraws.

    /** The resumed map screen. */
    @Nullable
    public app.map.state.MapViewListener listener;

    /** Pins of a hidden context, taken off the map. */
    public final MutableLiveData<java.util.Collection<MapPin>> hidePinsEvent = new MutableLiveData<>();

    /** Set when a context on screen has loaded: its pins are fitted on screen once. */
    public final MutableLiveData<Boolean> showAllPinsRequested = new MutableLiveData<>();

    /** Set when the context switches: the camera moves to the new context. */
    public final MutableLiveData<Boolean> moveCameraRequested = new MutableLiveData<>();

    /** The map was updated: draws deferred while the map was hidden are replayed. */
    public final MutableLiveData<Unit> redrawEvent = new MutableLiveData<>();

    /** The map stopped: the fragment stores the context's camera. */
    public final MutableLiveData<MapContextEnum> cameraEvent = new MutableLiveData<>();

    /** A pin the camera centres on. */
    public final MutableLiveData<MapPin> centerOnEvent = new MutableLiveData<>();

    /** The result count of the current context, shown in the map tab's title. */
    public final MutableLiveData<Integer> getTabTitleEvent() {
        return zoomLevel;
    }

    /**
     * The context is read from the controller when the map stops, so the camera is stored for the
     * context that was on screen.
     */
    @Override
    public final void onStop() {
        cameraEvent.postValue(getController().getContext());
    }

    public final void centerOn(@NonNull MapPin pin) {
        centerOnEvent.postValue(pin);
    }

    /** The map is loading: handed on as MapCallbacks.onLoadingChanged(true). */
    public final void showProgress() {
        onLoadingChanged(true);
    }

    /** The map stopped loading: handed on as MapCallbacks.onLoadingChanged(false). */
    public final void hideProgress() {
        onLoadingChanged(false);
    }

    /** Dismisses and closes the map's overlay screens (the context and configuration panels); onContextLoaded clears both again. */
    public final void hideOverlay() {
        dismissState.postValue(true);
        closeState.postValue(true);
    }

    /** The paused map asks for no more pin locations: the pin location source drops its listener, so its pending refresh does nothing until the use case schedules one again. */
    public final void releaseMap() {
        mapUseCase.pinLocationSource.listener = null;
    }
}
