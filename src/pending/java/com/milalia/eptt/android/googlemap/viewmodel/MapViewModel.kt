/*
 * Drives a map screen that shows pins for one of four contexts (all contacts, contacts, group,
 * current tx call) and turns use-case callbacks into LiveData updates. The ViewModel picks its
 * starting context from the map use case if it is active, otherwise from stored preferences. It
 * then builds a StateController that holds one state object per context and delegates to whichever
 * is current. Callbacks from the map and location use cases reach the controller, and the
 * ViewModel's own listener methods post results to LiveData or forward them to the UI Listener.
 * The controller must exist before bindController runs.
 */
package com.milalia.eptt.android.googlemap.viewmodel

import android.location.Location
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.CameraPosition
import com.milalia.eptt.android.googlemap.domain.LocationUseCase
import com.milalia.eptt.android.googlemap.domain.MapContextEnum
import com.milalia.eptt.android.googlemap.domain.MapPin
import com.milalia.eptt.android.googlemap.domain.MapUseCase
import com.milalia.eptt.android.googlemap.domain.MapView
import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.core.common.LocationInfo
import com.milalia.eptt.core.common.NamedLocationInfo
import com.milalia.eptt.jcommon.Debugger
import d8.ErrorInfo
import e4.LocationHelper
import com.milalia.eptt.android.domain.CommonUseCase
import com.milalia.eptt.android.domain.configuration
import com.milalia.eptt.android.domain.GroupListUseCase
import j8.Call
import n4.MapCallback
import o7.GroupMemberUseCase
import u7.AllContactsState
import u7.ContactsState
import u7.GroupState
import app.map2.MapState
import u7.TxSelectedCallState
import v7.MapPreferences
import x7.ButtonModel
import x7.ButtonStates
import x7.MapViewState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * ViewModel whose coroutine scope runs launched blocks on the main dispatcher, so Listener
 * callbacks started with launch reach the UI on the main thread.
 */
class MapViewModel(
    private val locationUseCase: LocationUseCase,
    private val mapUseCase: MapUseCase,
    private val mapPreferences: MapPreferences,
    private val commonUseCase: CommonUseCase,
    private val groupListUseCase: GroupListUseCase,
    private val groupMemberUseCase: GroupMemberUseCase
) :
    ViewModel(), MapUseCase.Listener, LocationUseCase.Listener, CoroutineScope {

    /**
     * Context to return to after the tx call view is left. onCall sets it and onCallState switches
     * back to it once no call is active.
     */
    var previousContext = MapContextEnum.ALL_CONTACTS

    /**
     * Set together with currentContext in onContextLoaded whenever a context has been loaded.
     */
    val pendingContext = MutableLiveData<MapContextEnum>()
    val currentContext = MutableLiveData<MapContextEnum>()
    val contextChanged = MutableLiveData<MapContextEnum>()
    val contextIndex = MutableLiveData<Int>()
    /**
     * Holds the local user's pin. It is mutated in place by location and focus updates and then
     * re-posted, so observers always receive the same instance.
     */
    val mapState = MutableLiveData<MapPin>()
    val contextRequested = MutableLiveData<MapContextEnum>()
    val contextSelected = MutableLiveData<MapContextEnum>()
    val contextRefreshed = MutableLiveData<MapContextEnum>()
    val failure = MutableLiveData<ErrorInfo>()

    val buttonStates = MutableLiveData<ButtonStates>()
    val geoButtonState = MutableLiveData<Listener.GeoButtonStateEnum>()
    /**
     * geoButtonStateCache is never assigned or read by the code shown here.
     */
    val geoButtonStateCache = MutableLiveData<Listener.GeoButtonStateEnum>()

    val trackMeButtonState = MutableLiveData<LocationUseCase.Listener.TrackMeButtonStateEnum>()
    val showAllButtonState = MutableLiveData<Listener.ShowAllButtonStateEnum>()
    val contextLiveData = MutableLiveData<MapContextEnum>()
    val buttonModel = MutableLiveData<ButtonModel>()
    val mapViewState = MutableLiveData<MapViewState>()
    val cameraZoom = MutableLiveData<Float>()
    val trafficVisible = MutableLiveData<Boolean>()
    val buildingsVisible = MutableLiveData<Boolean>()
    /**
     * Receives pins whose location changed, as reported through onPinLocationUpdated.
     */
    val locationState = MutableLiveData<MapPin>()
    val borderState = MutableLiveData<Listener.BorderStateEnum>()

    /**
     * Created in init only after currentContext is set, because its own init reads that value to
     * choose the starting state.
     */
    lateinit var controller: StateController

    /**
     * Implemented by the screen. Every call into it from this class is made inside launch, so it
     * runs on the main dispatcher.
     */
    interface Listener {
        fun onTrackingReconnected()
        fun onTrackingFailure(failure: LocationUseCase.Listener.Failure)
        fun onTrackingStartup(active: Boolean)
        fun onTrackingLocation(
            locationInfo: LocationInfo?,
            trackMeButtonStateEnum: LocationUseCase.Listener.TrackMeButtonStateEnum
        )

        @Keep
        enum class GeoButtonStateEnum {
            DISABLED,
            NORMAL,
            SELECTED
        }

        @Keep
        enum class ShowAllButtonStateEnum {
            DISABLED,
            SHOW_ALL,
            SHOW_ALL_TALKER
        }

        @Keep
        enum class BorderStateEnum {
            NONE,
            CALL,
            TALKING
        }
    }
    /**
     * Cleared in onCleared. Null-safe calls mean callbacks arriving without a listener are simply
     * dropped.
     */
    var listener: Listener? = null

    init {
        // The participant fields are filled only when a configuration exists. Without one, the pin
        // keeps whatever MapPin defaults to.
        mapState.value = MapPin().apply {
            commonUseCase.configuration?.let {
                participant.userId = commonUseCase.localUserId
                participant.name = it.username
                participant.firstName = it.firstname
                participant.lastName = it.lastname
            }
        }
        // An active map use case wins over the stored preference. For example, if it is active
        // with GROUP, GROUP is used even when preferences hold CONTACTS.
        val pending = when {
            mapUseCase.active -> {
                mapUseCase.currentContext
            }
            else -> null
        }
        mapPreferences.restore()
        val storedContext = mapPreferences.apply()
        // currentContext has not been assigned yet at this point, so the first value in this log
        // line is null.
        Debugger.i(
            "MVM",
            "restorePreferences context was ${currentContext.value} pendingContext=$pending previouslyStoredContext=$storedContext"
        )
        currentContext.value = pending ?: storedContext
        // Marks the use case inactive after its context has been consumed, so a later ViewModel
        // falls back to the stored preference unless something sets it active again.
        mapUseCase.active = false

        Debugger.i("MVM", "restorePreferences context is ${currentContext.value}")

        controller = StateController()

        val geoButtonStateEnum = Listener.GeoButtonStateEnum.NORMAL
        val showAllButtonStateEnum = Listener.ShowAllButtonStateEnum.SHOW_ALL
        val trackMeButtonStateEnum = LocationUseCase.Listener.TrackMeButtonStateEnum.NORMAL
        // Seeds the initial button states with geo NORMAL, show-all SHOW_ALL and track-me NORMAL.
        // updateTrackMeState below posts the same combination again.
        buttonStates.value = ButtonStates(
            geoButtonStateEnum,
            true,
            showAllButtonStateEnum,
            true,
            trackMeButtonStateEnum
        )

        val enableStateEnum = ButtonStateEnum.ENABLED
        val disableStateEnum = ButtonStateEnum.DISABLED
        // The model starts with the first button enabled and the other three disabled, then update
        // adjusts it for the controller's starting context.
        ButtonModel(enableStateEnum, disableStateEnum, disableStateEnum, disableStateEnum).also {
            it.update(controller.context)
            buttonModel.value = it
        }

        val context = controller.context.context
        // Only the TRAFFIC and THREE_D entries are copied, with a missing entry defaulting to
        // false. refreshMapView later replaces the whole map with every detail the context holds.
        MapViewState(
            context.mapView.mode,
            mutableMapOf(
                MapView.Details.TRAFFIC to (context.mapView.details[MapView.Details.TRAFFIC] ?: false),
                MapView.Details.THREE_D to (context.mapView.details[MapView.Details.THREE_D] ?: false)
            )
        ).also { mapViewState.value = it }
        geoButtonState.value = geoButtonStateEnum
        showAllButtonState.value = showAllButtonStateEnum
        trackMeButtonState.value = trackMeButtonStateEnum
        // refreshMapView needs mapViewState.value to be non-null, which the block above
        // guarantees. bindController comes last so use-case callbacks can only start once the
        // controller and all LiveData are initialised.
        updateTrackMeState()
        buttonModel.value?.update(controller.context)
        buttonModel.postValue(buttonModel.value)
        refreshMapView()
        bindController()
    }

    override fun onPinsCounted(context: MapContextEnum, count: Int) {
        contextIndex.postValue(count)
        contextChanged.postValue(context)
    }

    /**
     * The pin flag b sets only the local pin's focus. The passed pin itself is not stored.
     */
    override fun onPinSelected(mapPin: MapPin, b: Boolean) {
        mapState.value?.focused = b
        mapState.postValue(mapState.value)
        contextChanged.postValue(controller.context)
    }

    override fun onParticipantsUpdated() {
        contextChanged.postValue(controller.context)
    }

    override fun onContextChanged(context: MapContextEnum) {
        contextRequested.postValue(context)
    }

    override fun onError(code: Int, message: String) {
        this.failure.postValue(ErrorInfo(code, message))
    }

    override fun onPinsChanged() {
        contextChanged.postValue(controller.context)
    }

    override fun onModeChanged(mode: MapView.Mode) {
        refreshMapView()
    }

    /**
     * Posting false for both layers happens only when the switched context is the one already
     * active. contextSelected is posted in every case.
     */
    override fun onContextSwitched(context: MapContextEnum) {
        if (context == controller.context) {
            trafficVisible.postValue(false)
            buildingsVisible.postValue(false)
        }
        contextSelected.postValue(context)
    }

    override fun onTrackingStopped() {
        launch {
            listener?.onTrackingReconnected()
        }
    }

    /**
     * Moves the map into the tx call context. If another context is showing and no call is active
     * yet, that context is remembered, its pin states are cleared and a request for it is posted.
     * If a call is already active while another context shows, nothing switches. If the tx context
     * is already showing, changeContext sees the same context and only resumes that state.
     */
    override fun onCall(call: Call?) {
        var nextContext: MapContextEnum? = MapContextEnum.CURRENT_SELECTED_TX_CALL
        val currentContext = controller.context
        if (currentContext != MapContextEnum.CURRENT_SELECTED_TX_CALL) {
            if (!commonUseCase.isCallActive()) {
                // remember where to return to once the call view is left
                previousContext = currentContext
                mapUseCase.clearPinStates(previousContext)
                contextRequested.postValue(previousContext)
            } else {
                // A null nextContext skips the whole block below, so the border and focus stay as
                // they are.
                nextContext = null
            }
        }

        nextContext?.let {
            mapState.value?.focused = false
            mapState.postValue(mapState.value)
            controller.changeContext(it)
            borderState.postValue(Listener.BorderStateEnum.CALL)
        }
    }

    override fun onLocationsReady() {
        contextChanged.postValue(controller.context)
    }

    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main

    /**
     * Zeroes every field of the local pin's location and resets the Android location in place.
     * This runs before the listener hears of the failure, so the UI never reads the stale
     * position.
     */
    override fun onFailure(failure: LocationUseCase.Listener.Failure) {
        launch {
            mapState.value?.apply {
                locationInfo?.apply {
                    valid = 0
                    latitude = 0.0
                    longitude = 0.0
                    altitude = 0.0
                    heading = 0f
                    speed = 0f
                    accuracy = 0f
                    timestamp = 0
                }
                androidLocation?.apply {
                    reset()
                }
            }

            listener?.onTrackingFailure(failure)
        }
    }

    /**
     * Runs after the controller has switched states. Location updates start for every context
     * except the tx call one.
     */
    override fun onContextLoaded(context: MapContextEnum) {
        buttonModel.value?.update(context)
        buttonModel.postValue(buttonModel.value)
        refreshMapView()
        pendingContext.postValue(context)
        currentContext.postValue(context)
        if (context != MapContextEnum.CURRENT_SELECTED_TX_CALL) {
            mapUseCase.startLocationUpdates()
        }
    }

    /**
     * A group change is handled like an ended call that was not started locally, which in the tx
     * call context can switch back to previousContext.
     */
    override fun onGroupChanged(enabled: Boolean, index: Int) {
        onCallState(false, index, false)
    }

    override fun onTrackingStateChanged(active: Boolean) {
        launch {
            listener?.onTrackingStartup(active)
        }
    }

    /**
     * Acts only while the tx call context is active; otherwise nothing happens. With no call
     * active, the map returns to previousContext. With a call still active, it stays and the
     * border is cleared.
     */
    override fun onCallState(active: Boolean, index: Int, fromMe: Boolean?) {
        if (controller.context == MapContextEnum.CURRENT_SELECTED_TX_CALL) {
            mapState.value?.focused = false
            mapState.postValue(mapState.value)
            controller.onContextSwitched(controller.context)

            if (!commonUseCase.isCallActive()) {
                controller.changeContext(previousContext)
            } else {
                currentContext.postValue(controller.context)
                borderState.postValue(Listener.BorderStateEnum.NONE)
            }
        }
    }

    override fun onEnabled(enabled: Boolean) {
    }

    /**
     * Notifies about the updated context first, then forces the controller back to ALL_CONTACTS
     * unless it is already there.
     */
    override fun onContextUpdated(context: MapContextEnum) {
        onContextSwitched(context)
        if (controller.context != MapContextEnum.ALL_CONTACTS) {
            controller.changeContext(MapContextEnum.ALL_CONTACTS)
        }
    }

    override fun onEventReceived() {
        mapState.value?.apply {
            commonUseCase.configuration?.let {
                participant.name = it.username
                participant.firstName = it.firstname
                participant.lastName = it.lastname
                mapState.postValue(mapState.value)
            }
        }
        currentContext.postValue(controller.context)
    }

    override fun onLocationsRefresh() {
        contextRefreshed.postValue(controller.context)
    }

    override fun onDetailsChanged(details: Map<MapView.Details, Boolean?>) {
        refreshMapView()
    }

    /**
     * Detaching both use-case listeners stops them from calling into the controller and its states
     * after the ViewModel is cleared.
     */
    override fun onCleared() {
        listener = null
        mapUseCase.listener = null
        locationUseCase.listener = null
    }

    override fun onLocationReceived(
        locationInfo: LocationInfo?,
        trackMeButtonStateEnum: LocationUseCase.Listener.TrackMeButtonStateEnum
    ) {
        launch {
            mapState.value?.apply {
                // Stores a fresh NamedLocationInfo rather than the received object. The gids array
                // is copied with copyOf, so later changes by the sender do not reach the pin. A
                // null input clears the stored location.
                this.locationInfo =
                    if (locationInfo == null) null else NamedLocationInfo().apply {
                        if (locationInfo is NamedLocationInfo) {
                            userId = locationInfo.userId
                            username = locationInfo.username
                            customer = locationInfo.customer
                            locationInfo.gids?.apply {
                                gids = this.copyOf()
                            }
                        }
                        valid = locationInfo.valid
                        latitude = locationInfo.latitude
                        longitude = locationInfo.longitude
                        altitude = locationInfo.altitude
                        heading = locationInfo.heading
                        valid = locationInfo.valid
                        speed = locationInfo.speed
                        accuracy = locationInfo.accuracy
                        // The stamp is the receive time in whole seconds, not the source's
                        // timestamp. For example, 5_432 ms becomes 5 s.
                        timestamp = (System.currentTimeMillis() / 1000L).toInt()
                    }
            }
            mapState.value?.apply {
                this.androidLocation = locationInfo?.let {
                    // Named locations are labelled "username:userId" and any other location is
                    // labelled "self". The label is only the Location's provider string.
                    val name = when (locationInfo) {
                        is NamedLocationInfo -> {
                            "${locationInfo.username}:${locationInfo.userId}"
                        }
                        else -> {
                            "self"
                        }
                    }
                    Location(name).apply {
                        LocationHelper.copyInto(this, locationInfo)
                        time = System.currentTimeMillis()
                    }
                }
            }
            mapState.postValue(mapState.value)
            // A track-me state already held in LiveData takes precedence over the one passed by
            // the use case.
            listener?.onTrackingLocation(
                locationInfo,
                trackMeButtonStateEnum = trackMeButtonState.value ?: trackMeButtonStateEnum
            )
        }
    }

    override fun onPinLocationUpdated(mapPin: MapPin) {
        locationState.postValue(mapPin)
    }

    /**
     * Acts as the single listener for both use cases and forwards each call to the state object of
     * the current context. Every state is built with this ViewModel and the shared statesByContext
     * map, which is filled in init after the states are constructed.
     */
    inner class StateController : MapState, MapUseCase.Listener {
        private val statesByContext = HashMap<MapContextEnum, MapState>(4)
        private val allContactsState = AllContactsState(this@MapViewModel, statesByContext)
        private val contactsState = ContactsState(this@MapViewModel, statesByContext)
        private val groupState = GroupState(this@MapViewModel, statesByContext)
        private val txSelectedCallState =
            TxSelectedCallState(this@MapViewModel, statesByContext)
        private lateinit var state: MapState

        init {
            statesByContext[MapContextEnum.ALL_CONTACTS] = allContactsState
            statesByContext[MapContextEnum.CONTACTS] = contactsState
            statesByContext[MapContextEnum.GROUP] = groupState
            statesByContext[MapContextEnum.CURRENT_SELECTED_TX_CALL] = txSelectedCallState

            // An unset or unregistered currentContext falls back to the all-contacts state.
            state = statesByContext[currentContext.value] ?: allContactsState
        }

        /**
         * The order is fixed: the state loads the context, resumes, and is then told it has been
         * applied.
         */
        fun applyContext(context: MapContextEnum) {
            state.onContextLoaded(context)
            state.resume()
            state.onApplied()
        }

        override fun setMode(mode: MapView.Mode) {
            state.setMode(mode)
        }

        override fun onCameraChanged(
            position: CameraPosition,
            callback: MapCallback?,
            context: MapContextEnum
        ) {
            state.onCameraChanged(position, callback, context)
        }

        override fun onPinsCounted(context: MapContextEnum, count: Int) {
            state.onPinsCounted(context, count)
        }

        override fun onPinSelected(pin: MapPin, locateSelection: Boolean) {
            state.onPinSelected(pin, locateSelection)
        }

        override fun onParticipantsUpdated() {
            state.onParticipantsUpdated()
        }

        override fun onContextChanged(context: MapContextEnum) {
            state.onContextChanged(context)
        }

        override fun onError(code: Int, message: String) {
            state.onError(code, message)
        }

        override fun onPinsChanged() {
            state.onPinsChanged()
        }

        override fun onShown() {
            state.onShown()
        }

        override fun onModeChanged(mode: MapView.Mode) {
            state.onModeChanged(mode)
        }

        override fun onCameraMoved(lat: Double, lng: Double) {
            state.onCameraMoved(lat, lng)
        }

        override fun onRefreshView() {
            state.onRefreshView()
        }

        override fun onContextSwitched(context: MapContextEnum) {
            state.onContextSwitched(context)
        }

        override fun setGeoButtonState(stateEnum: Listener.GeoButtonStateEnum) {
            state.setGeoButtonState(stateEnum)
        }

        override fun onMapReady() {
            state.onMapReady()
        }

        override fun setTrackMeState(
            stateEnum: LocationUseCase.Listener.TrackMeButtonStateEnum
        ) {
            state.setTrackMeState(stateEnum)
        }

        override fun getEntry(index: Int): GroupList.Entry? {
            return state.getEntry(index)
        }

        override fun onTrackingStopped() {
            state.onTrackingStopped()
        }

        override fun onStop() {
            state.onStop()
        }

        override fun onCall(call: Call?) {
            state.onCall(call)
        }

        override fun onLocationsReady() {
            state.onLocationsReady()
        }

        override fun onFailure(failure: LocationUseCase.Listener.Failure) {
            state.onFailure(failure)
        }

        /**
         * Pauses the current state, then swaps to the state registered for a different context and
         * assigns that context to the map use case. A non-tx context is always reapplied, even
         * when unchanged. The tx call context is applied only on an actual switch and merely
         * resumed when already current. If no state is registered for a context, the current state
         * stays but is still applied with that context.
         */
        override fun onContextLoaded(context: MapContextEnum) {
            Debugger.i(
                "MVM",
                "onContextChanged ${state.context} (${currentContext.value}) -> $context"
            )
            state.pause()

            if (context != state.context) {
                statesByContext[context]?.let {
                    state = it
                    mapUseCase.assignContext(context)
                }

                // the tx call context is only applied when actually switching to it
                if (context == MapContextEnum.CURRENT_SELECTED_TX_CALL) {
                    applyContext(context)
                }
            } else if (context == MapContextEnum.CURRENT_SELECTED_TX_CALL) {
                state.resume()
            }

            if (context != MapContextEnum.CURRENT_SELECTED_TX_CALL) {
                applyContext(context)
            }
        }

        override fun onGroupChanged(enabled: Boolean, index: Int) {
            state.onGroupChanged(enabled, index)
        }

        override fun isReady(): Boolean {
            return state.isReady()
        }

        override fun getContext(): MapContextEnum {
            return state.context
        }

        override fun onEnabled(enabled: Boolean) {
            state.onEnabled(enabled)
        }

        override fun onUpdate() {
            state.onUpdate()
        }

        fun changeContext(context: MapContextEnum) {
            onContextLoaded(context)
        }

        /**
         * Does nothing; the delegated state is paused inside onContextLoaded instead.
         */
        override fun pause() {
        }

        override fun resume() {
            state.resume()
        }

        override fun onClear() {
            state.onClear()
        }

        override fun onTrackingStateChanged(active: Boolean) {
            state.onTrackingStateChanged(active)
        }

        override fun onCallState(active: Boolean, index: Int, fromMe: Boolean?) {
            state.onCallState(active, index, fromMe)
        }

        override fun onContextUpdated(context: MapContextEnum) {
            state.onContextUpdated(context)
        }

        override fun onEventReceived() {
            state.onEventReceived()
        }

        override fun onRefreshMap() {
            state.onRefreshMap()
        }

        override fun onLocationsRefresh() {
            state.onLocationsRefresh()
        }

        override fun onDetailsChanged(details: Map<MapView.Details, Boolean?>) {
            state.onDetailsChanged(details)
        }

        override fun setShowAllState(stateEnum: Listener.ShowAllButtonStateEnum) {
            state.setShowAllState(stateEnum)
        }

        override fun isVisible(): Boolean {
            return state.isVisible()
        }

        override fun onPinLocationUpdated(mapPin: MapPin) {
            state.onPinLocationUpdated(mapPin)
        }

        override fun onLocationReceived(
            locationInfo: LocationInfo?,
            trackMeButtonStateEnum: LocationUseCase.Listener.TrackMeButtonStateEnum
        ) {
            state.onLocationReceived(locationInfo, trackMeButtonStateEnum)
        }

        override fun onStopped() {
            state.onStopped()
        }

        override fun onGeoButtonStateChanged(stateEnum: Listener.GeoButtonStateEnum) {
            state.onGeoButtonStateChanged(stateEnum)
        }

        override fun getCall(): Call? {
            return state.call
        }

        override fun setDetails(options: Map<MapView.Details, Boolean?>) {
            state.setDetails(options)
        }

        override fun onShowAll() {
            state.onShowAll()
        }

        override fun setZoom(zoom: Float) {
            state.setZoom(zoom)
        }

        override fun onSelected() {
            state.onSelected()
        }

        /**
         * Does nothing; applyContext calls onApplied on the delegated state directly.
         */
        override fun onApplied() {
        }
    }

    /**
     * Always posts geo NORMAL and show-all SHOW_ALL with both flags true, whatever those buttons
     * showed before. Only track-me varies, and it defaults to NORMAL.
     */
    fun updateTrackMeState(
        newTrackMeButtonState: LocationUseCase.Listener.TrackMeButtonStateEnum = LocationUseCase.Listener.TrackMeButtonStateEnum.NORMAL
    ) {
        buttonStates.postValue(
            ButtonStates(
                Listener.GeoButtonStateEnum.NORMAL,
                true,
                Listener.ShowAllButtonStateEnum.SHOW_ALL,
                true,
                newTrackMeButtonState
            )
        )
    }

    /**
     * Overwrites the mode and details in place from the current context's map view, then posts the
     * same object so observers redraw.
     */
    fun refreshMapView() {
        mapViewState.value?.apply {
            val context = controller.context.context
            mode = context.mapView.mode
            details.clear()
            details.putAll(context.mapView.details)
        }
        mapViewState.postValue(mapViewState.value)
    }

    /**
     * The use cases receive the controller, not the ViewModel, so their events go through the
     * current state object first. attachListener is called after both assignments.
     */
    fun bindController() {
        mapUseCase.listener = controller
        locationUseCase.listener = controller
        locationUseCase.attachListener()
    }
}
