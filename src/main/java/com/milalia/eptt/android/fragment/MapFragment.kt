/*
 * Shows participant pins on a Google map and keeps that map in step with the current context of a
 * shared map view model. onResume wires the view model's use cases and LiveData streams to this
 * fragment, which answers by adding or hiding pins through a cluster manager, moving the camera
 * and setting the tab title. The map arrives asynchronously: attachMapFragment adds a
 * SupportMapFragment, resumeMap asks it for the map, onMapReady builds the cluster manager,
 * renderer and controller, and onMapLoaded marks the map shown. Until isMapReady holds, drawOnMap
 * only sets redrawPending, and redrawOnMap later draws the whole current context again once the
 * map is loaded and visible.
 */
package com.milalia.eptt.android.fragment

import app.ui.binding.LayoutBaseBinding
import app.injection.ServiceBindingManager
import app.call.MapCall
import app.call.MapCallListener
import app.util2.ResourceHelper
import com.milalia.eptt.jcommon.EventLogger
import app.view.state.MapViewState
import com.milalia.eptt.android.fragment.MapFragmentHelper
import app.map.cluster.ClusterInfoWindow
import app.map.cluster.UserInfoWindowAdapter
import app.map2.MapLocationSource
import app.map.state.ContactsMapViewModel
import app.map.state.MapConfigStateEvent as MapAppearance
import app.map.state.MapViewListener
import com.google.maps.android.clustering.ClusterManager as MapClusterManager
import app.map.cluster2.ClusterManagerController
import app.map.cluster2.ClusterRendererImpl
import com.google.android.gms.maps.model.LatLngBounds.Builder as LatLngBoundsBuilder
import com.google.android.gms.maps.model.Marker as MarkerProxy
import app.map.bridge.CameraIdleListener
import com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback as MapEventListener
import com.google.android.gms.maps.OnMapReadyCallback as MapReadyCallback
import com.google.android.gms.maps.GoogleMap as GoogleMapsProxy
import com.google.android.gms.common.GoogleApiAvailability
import androidx.core.content.ContextCompat as ContextDrawables
import com.milalia.eptt.android.googlemap.domain.LocationConverter
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.milalia.eptt.android.R
import com.milalia.eptt.android.di.base.BaseFragment
import com.milalia.eptt.android.googlemap.domain.LocationUseCase
import com.milalia.eptt.android.googlemap.domain.MapContextEnum
import com.milalia.eptt.android.googlemap.domain.MapView
import com.milalia.eptt.android.googlemap.domain.MapPin
import com.milalia.eptt.android.googlemap.domain.TrackingLocationTracker
import com.milalia.eptt.android.googlemap.viewmodel.MapViewModel
import com.milalia.eptt.android.gps.location.LocationUpdatesController
import com.milalia.eptt.android.orientation.`OrientationManager$Companion$WakeLockEnum` as WakeLockEnum
import com.milalia.eptt.android.viewmodel.TabViewModel
import com.milalia.eptt.core.platform.DebugLog as LogUtil
import com.milalia.eptt.jcommon.Debugger
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.content.res.Resources
import android.util.TypedValue
import android.widget.RelativeLayout
import com.google.android.gms.maps.model.MapStyleOptions
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

/**
 * Implements the map SDK's ready and loaded callbacks and the camera idle, call and map view
 * listeners, so the SDK, the injected call object and the view model all report to this one
 * fragment. The base fragment is given MapViewState.INSTANCE.
 */
class MapFragment : BaseFragment(MapViewState.INSTANCE)
, MapCallListener
, MapViewListener
, MapReadyCallback
, MapEventListener
, CameraIdleListener
{
    @Inject
    lateinit var trackingUseCase: TrackingLocationTracker

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var originateCallMaps: MapCall

    // Set in onCreateView and unbound in onDestroyView. resumeMap, showContext and the pin popup
    // menu read it, so they need a created view.
    lateinit var binding: LayoutBaseBinding
    // Set in onMapReady to the user info window adapter. That adapter is also the click handler of
    // the pin popup menu.
    internal lateinit var locationCache: UserInfoWindowAdapter
    // Built in onMapReady and attached only to the cluster marker collection, so it serves the
    // info windows of cluster markers.
    private lateinit var locationSettings: ClusterInfoWindow
    // Created in onMapReady before the camera idle listener that calls its onCameraIdle is
    // registered.
    internal lateinit var clusterManager: MapClusterManager<MapPin>
    // Wraps the cluster manager and renderer. Its markers map, keyed by participant userId, is how
    // addPin tells whether a pin is already shown. showAllPinsOnScreen and markers2 check
    // isInitialized first because it exists only after onMapReady.
    internal lateinit var clusterManagerController: ClusterManagerController

    // Scoped to the parent fragment when there is one, otherwise to the activity.
    private lateinit var tabViewModel: TabViewModel
    // Scoped to the activity, so every fragment of that activity shares the same map state and
    // controller.
    lateinit var mapViewModel: MapViewModel
    lateinit var mapContextViewModel: ContactsMapViewModel

    // Holds the child map fragment that attachMapFragment reuses or creates; resumeMap requests
    // the map from it.
    private var supportMapFragment: SupportMapFragment? = null
    // Non-null only after onMapReady has finished all setup. isMapReady and every camera call
    // depend on it.
    @JvmField internal var googleMap: GoogleMapsProxy? = null
    // The renderer; syncMapSettings and setContextData copy the zoom limits, clustering percentage
    // and context into it.
    @JvmField internal var mapSettings: ClusterRendererImpl? = null
    // Last camera position reported by onCameraIdle whose target had non-zero latitude and
    // longitude. It is handed to the controller by updateCameraState.
    var cameraPosition: CameraPosition? = null
    // Set together with mapShown, either by onMapLoaded or by resumeMap when the map already
    // exists, and only while the fragment is visible.
    @JvmField internal var mapLoaded = false
    // Part of isMapReady, so no drawing happens before the map has loaded while visible.
    @JvmField internal var mapShown = false
    // Set by drawOnMap when it skips work and cleared by redrawOnMap, which then redraws the whole
    // current context.
    @JvmField internal var redrawPending = false
    // True when the last context change arrived while the fragment was hidden or the map was not
    // ready.
    @JvmField internal var mapContextPending = false
    // Arms the no-pins toast. resumeMap and mapContextChanged set it, and showNoPinsToast clears
    // it after one toast.
    private var showNoPinsMessage = false
    // View lifecycle owner the observers in onResume were registered for. It is compared by
    // identity, so each new view registers them once.
    private var observedOwner: LifecycleOwner? = null

    // Padding in pixels used by showAllPinsOnScreen for the normal bounds update; computed in
    // resumeMap.
    private var mapPaddingTop = 0
    // Padding used only by the sized fallback bounds update in showAllPinsOnScreen; computed in
    // resumeMap.
    private var mapPaddingBottom = 0

    // Given to the map in onMapReady; it must be set before the map is ready to have any effect.
    @JvmField var locationSource: MapLocationSource? = null

    override fun onStart() {
        Debugger.i("MF", "onStart $this")
        super.onStart()
    }

    // Stops the map through the helper, logs the companion instance and then clears it, all before
    // the base onStop runs.
    override fun onStop() {
        Debugger.i("MF", "onStop $this")

        MapFragmentHelper.stopMap(this)
        Debugger.i(
            "MF",
            "stopMap instance=" + stopMapInstance()
        )
        Debugger.i("MF", "instance set $instance -> null")
        instance = null
        super.onStop()
    }

    // Shows or refreshes one pin, or takes it off the map when it may not be shown. A pin
    // qualifies when it has a valid location and the context is not CURRENT_SELECTED_TX_CALL or
    // its participant state is 2. For a qualifying pin the algorithm first tries updateItem and
    // calls addItem only when the update returns false. On success the marker is refreshed,
    // recorded under the userId, and the manager re-clusters. The method returns true only when an
    // update or add succeeded.
    fun addPin(pin: MapPin): Boolean {
        if (pin.hasValidLocation() && (mapViewModel.controller.getContext() != MapContextEnum.CURRENT_SELECTED_TX_CALL
                    || pin.participant.state == 2)) {
            val controller = clusterManagerController
            val manager = controller.clusterManager
            // Update the item if it is already clustered, otherwise add it
            var algorithm = manager.algorithm
            // The lock is held only around the algorithm call, and the finally block releases it
            // even when updateItem throws.
            algorithm.lock()
            var result = try {
                algorithm.updateItem(pin)
            } finally {
                algorithm.unlock()
            }
            if (!result) {
                algorithm = manager.algorithm
                algorithm.lock()
                result = try {
                    algorithm.addItem(pin)
                } finally {
                    algorithm.unlock()
                }
            }
            if (result) {
                controller.updateMarker(pin)
                // Keyed by userId, so a later pin for the same participant replaces this entry
                // rather than adding a second one.
                controller.markers[pin.participant.userId] = pin
                // Markers come only from clustering, which otherwise runs only when the zoom
                // changes, so a pin added after the map was drawn is clustered now.
                manager.cluster()
            }
            Debugger.sv("MF", "addPin: name=" + pin.participant.name + " result=" + result)
            return result
        }
        // Remove if already added
        if (clusterManagerController.markers.containsKey(pin.participant.userId)) {
            // Example: a shown pin whose location becomes invalid is removed here and false is
            // returned. A pin that was never added is left alone and also gives false.
            val removed = clusterManagerController.removeItem(pin)
            Debugger.sv("MF", "addPin: name=" + pin.participant.name + " result=" + removed + " remove")
        }
        return false
    }

    // The view models are fetched only when an activity is attached. Otherwise the lateinit fields
    // stay unset, and any later read of them throws.
    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        Debugger.i("MF", "onViewCreated $this v=$v")
        val activity = activity
        if (activity != null) {
            tabViewModel = ViewModelProvider(parentFragment ?: activity,
                eschatViewModelFactory).get(TabViewModel::class.java)
            mapViewModel = ViewModelProvider(activity,
                eschatViewModelFactory).get(MapViewModel::class.java)
            mapContextViewModel = ViewModelProvider(activity,
                eschatViewModelFactory).get(ContactsMapViewModel::class.java)
        }
        attachMapFragment()
    }

    // Adds the participant's own pin through drawOnMap without the toast. When the map is not
    // ready this only marks a redraw as pending.
    private fun addSelfPin() {
        drawOnMap({
            // Nothing is added while the view model has no own pin yet.
            mapViewModel.participantState.value?.let { addPin(it) }
        }, false)
    }

    // Copies the context's clustering percentage into the renderer. The zoom, minimum zoom and
    // maximum zoom are copied only once the map exists. Before onMapReady mapSettings is null and
    // every assignment is skipped.
    fun syncMapSettings() {
        mapSettings?.clusterZoomLevel = mapViewModel.controller.getContext().context.view.clusteringZoomPercentage
        googleMap?.let { map ->
            mapSettings?.zoom = map.getCameraPosition().zoom
            mapSettings?.minZoomLevel = map.getMinZoomLevel()
            mapSettings?.maxZoomLevel = map.getMaxZoomLevel()
        }
    }

    // Animates the camera to the pin's location at the current context's zoom. A missing map, a
    // null pin or an invalid location does nothing. A camera failure is logged together with the
    // map state flags and shown as a short toast.
    private fun centerOn(pin: MapPin?) {
        val map = googleMap
        if (map != null && pin != null && pin.hasValidLocation()) {
            val loc = pin.location
            if (loc != null) {
                try {
                    map.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(LatLng(
                            loc.latitude, loc.longitude),
                            mapViewModel.controller.getContext().context.view.zoom))
                } catch (e: Exception) {
                    Debugger.w("MF", "Fail centerOn " + e + " loc=" + loc +
                            " isVisible=" + isVisible +
                            " map=" + googleMap +
                            " mapShown=" + mapShown +
                            " mapLoaded=" + mapLoaded +
                            " redraw=" + redrawPending)
                    showToast(Toast.LENGTH_SHORT, getString(R.string.fail_centerOn))
                }
            }
        }
    }

    /**
     * Make sure we have Play Services
     */
    private fun checkPlayServices(): Boolean {
        // Returns true only when Play Services are reported installed. The installed check runs
        // only while the service binding is bound and its core manager has a real location. In
        // every other case available stays null, so the method takes the failure path, shows an
        // error and returns false.
        val context = context
        var available: Boolean? = null
        if (ServiceBindingManager.bound) {
            val service = ServiceBindingManager.binder?.service
            if (service != null && service.coreManager?.realLocation != null) {
                available = LocationUpdatesController.isGooglePlayServicesInstalled(context)
            }
        }
        var result = true
        if (available == null || !available) {
            // Take the last result code and reset it
            var lastResult: Int? = null
            if (ServiceBindingManager.bound) {
                val service = ServiceBindingManager.binder?.service
                if (service != null && service.coreManager?.realLocation != null) {
                    // The stored status is read once and reset to -1, so a later call does not
                    // report the same status again.
                    lastResult = LocationUpdatesController.playServicesStatus
                    LocationUpdatesController.playServicesStatus = -1
                }
            }
            // With no stored status rc becomes 10. That value is not in the set below, so the
            // plain error alert is shown.
            val rc = lastResult ?: 10
            Debugger.w("MF", "Fail isGooglePlayServicesInstalled" + " rc=" + rc)
            val availability = GoogleApiAvailability.getInstance()
            // Only these result codes can be resolved through the error dialog
            if (rc != 1 && rc != 2 && rc != 3 && rc != 9) {
                showPlayServicesError(rc)
            } else {
                val activity = activity
                if (activity != null) {
                    // Passes request code 4096, the same code onActivityResult checks. When the
                    // dialog is cancelled, the plain error alert is shown instead.
                    val dialog: Dialog? = availability.getErrorDialog(activity, rc, 4096) {
                        showPlayServicesError(rc)
                    }
                    // getErrorDialog may return null. Then no dialog appears, but the method still
                    // returns false.
                    if (dialog != null) {
                        dialog.show()
                    }
                }
            }
            result = false
        }
        return result
    }

    // Removes every pin of the given context from the clusters when hide is set. It runs through
    // drawOnMap with the toast enabled, so when the map is not ready it only sets redrawPending.
    private fun clearLocations(mapContext: MapContextEnum, hide: Boolean) {
        val size = mapContext.context.pins.size
        Debugger.i("MF", "clearLocations mapContext=$mapContext hide=$hide size=$size")
        drawOnMap({
            if (hide) {
                hidePins(mapContext.context.pins.values)
            }
        }, true)
    }

    // When isMapReady holds, runs redraw under the current context's lock and then the no-pins
    // toast if toast is set. When the map is not ready the lambda is dropped, not queued: only
    // redrawPending is set, and redrawOnMap later redraws the whole current context. It is
    // synchronized on the fragment, like the other draw and context methods, so they never
    // interleave.
    @Synchronized
    fun drawOnMap(redraw: () -> Unit, toast: Boolean) {
        if (isMapReady) {
            mapViewModel.controller.getContext().context.runLocked {
                redraw()
                if (toast) {
                    showNoPinsToast()
                }
            }
        } else {
            Debugger.i("MF",
                "Skip drawOnMap isVisible=$isVisible map=$googleMap mapShown=$mapShown mapLoaded=$mapLoaded redraw=$redrawPending")
            redrawPending = true
        }
    }

    // Stores the idle camera position, reports it to the controller, refreshes the options menu
    // and the renderer's zoom values, and then lets the cluster manager re-cluster for the new
    // view. A target with latitude or longitude exactly 0.0 is not stored: for example, (0.0,
    // 12.5) skips everything except the cluster manager's idle call.
    override fun onCameraIdle() {
        googleMap?.let { map ->
            val pos = map.getCameraPosition()
            with (pos.target) {
                val lat = latitude
                val lng = longitude
                val zoom = pos.zoom
                Debugger.s("MF", "processCameraPosition lat=$lat lng=$lng zoom=$zoom")
                if (lat != 0.0 && lng != 0.0) {
                    // Inside with, this is pos.target, so the stored position keeps the target and
                    // copies zoom, tilt and bearing.
                    cameraPosition = CameraPosition(
                        this, zoom, pos.tilt, pos.bearing)
                    updateCameraState()
                    mapViewModel.controller.getContext().context.runLocked {
                        activity?.invalidateOptionsMenu()
                    }
                    syncMapSettings()
                }
            }
        }
        clusterManager.onCameraIdle()
    }

    fun attachMapFragment() {
        // Icons are loaded before the map fragment is attached. The cast throws if the fragment
        // has no context.
        prepareMap(context as Context)
        val fm = childFragmentManager
        val df = fm.findFragmentById(R.id.map)
        // An existing child map fragment is reused when it is added; otherwise a new
        // SupportMapFragment is created only when none exists, and the transaction is committed.
        if (df != null && df.isAdded) {
            supportMapFragment = df as SupportMapFragment
        } else {
            // When a map fragment exists but is not added, supportMapFragment keeps its previous
            // value. On a first attach that value is null, so no transaction runs.
            if (df == null) {
                supportMapFragment = SupportMapFragment()
            }
            val mapFragment = supportMapFragment
            if (mapFragment != null) {
                val transaction = fm.beginTransaction()
                transaction.replace(R.id.map, mapFragment, null)
                transaction.commit()
            }
        }
        // Registers this fragment with the call object; onDestroyView clears it again.
        originateCallMaps.listener = this
    }

    // True only when the map exists, has been shown, and the context is CONTACTS or the controller
    // has an initial location. Example: in GROUP with no initial location, this stays false even
    // after the map loads, so drawing only sets redrawPending.
    private val isMapReady: Boolean
        get() {
            val result = googleMap != null && mapShown && (mapViewModel.controller
                .getContext() == MapContextEnum.CONTACTS || mapViewModel.controller.hasInitialLocation())
            return result
        }

    // Applies the new context. While visible, it records whether the map is still not ready,
    // removes every marker the controller holds and moves the camera to the context. While hidden,
    // it only marks the change as pending. In both cases the no-pins toast is armed again.
    @Synchronized
    fun mapContextChanged(mapContext: MapContextEnum) {
        Debugger.i(
            "MF",
            "mapContextChanged mapContext=" + mapContext + " isVisible=" + isVisible + " pending=" + mapContextPending
        )
        setContextData(mapContext)
        if (isVisible) {
            mapContextPending = !isMapReady
            // The markers' values are copied into a list first, so the loop does not walk the map
            // that removeItem works on.
            drawOnMap({ hidePins(clusterManagerController.markers.values.toList()) }, true)
            moveCameraToMapContext()
        } else {
            mapContextPending = true
        }
        showNoPinsMessage = true
    }

    // Jumps the camera without animation to the context's stored latitude, longitude and zoom. It
    // then applies the context's mode and details and fits all of its pins, which does animate.
    // With a map that is not ready it only logs. Tracking is refreshed in every case, even without
    // a map.
    fun moveCameraToMapContext() {
        val map = googleMap
        if (map != null) {
            if (isMapReady) {
                val cameraProps = mapViewModel.controller.getContext().context.view
                val mapContext = mapViewModel.controller.getContext()
                Debugger.s(
                    "MF",
                    "moveCameraToMapContext " + mapContext + " " + "(" + cameraProps.lat + "," + cameraProps.lng + ") " + "z=" + cameraProps.zoom
                )
                val camera = CameraUpdateFactory.newLatLngZoom(LatLng(
                    cameraProps.lat,
                    cameraProps.lng), cameraProps.zoom)
                map.moveCamera(camera)
                applyMapType(MapAppearance(
                    cameraProps.mode, cameraProps.details))
                showAllPinsOnScreen(mapViewModel.controller.getContext())
            } else {
                Debugger.w(
                    "MF", "moveCameraToMapContext skip shown=" + mapShown +
                            ", hasInitLoc=" + mapViewModel.controller.hasInitialLocation()
                )
            }
        }
        mapViewModel.controller.refreshTracking()
    }

    /**
     * Show the play services error.
     * @param rc -- error return code
     */
    fun showPlayServicesError(rc: Int) {
        Debugger.w("MF", "onAndroidApiDialogCanceled rc=$rc")
        val title = getString(R.string.google_play_services_error_title)
        val message = getString(R.string.google_play_services_error_message, rc)
        showAlertDialog(title, message, "TAG_GOOGLE_PLAY_SERVICES_ERROR")
    }

    // Shows the failure text as a long toast and removes the own pin's marker. That removal also
    // goes through drawOnMap, so it is skipped when the map is not ready.
    fun onTrackingFailure(failure: LocationUseCase.Listener.Failure) {
        showToast(Toast.LENGTH_LONG, getString(failure.getUiText()))
        val pin = mapViewModel.participantState.value
        if (pin != null) {
            drawOnMap({ hideSelfPin(pin) }, true)
        }
    }

    // Does work only when a redraw is pending and the fragment is visible. The flag is cleared
    // first. If the map is still not ready, the drawOnMap inside mapContextChanged sets the flag
    // again, so the redraw is retried on the next call.
    @Synchronized
    private fun redrawOnMap() {
        Debugger.i("MF", "redrawOnMap isVisible=" + isVisible +
                " map=" + googleMap +
                " mapShown=" + mapShown +
                " mapLoaded=" + mapLoaded +
                " redraw=" + redrawPending)
        if (redrawPending && isVisible) {
            redrawPending = false
            val context = mapViewModel.controller.getContext()
            mapContextChanged(context)
            showContext(context)
            mapViewModel.controller.refreshTracking()
        }
    }

    /**
     * Do all the steps necessary to start up the map view
     */
    private fun resumeMap() {
        Debugger.i("MF", "resumeMap isVisible=" + isVisible +
                " map=" + googleMap +
                " mapShown=" + mapShown +
                " mapLoaded=" + mapLoaded +
                " redraw=" + redrawPending)

        // Arms the no-pins toast and hides the map container when Play Services are unavailable.
        val active = checkPlayServices()
        showNoPinsMessage = true

        binding.fragmentContainer.visibility = if (active) View.VISIBLE else View.INVISIBLE
        if (active) {
            // Paddings used when fitting all pins on screen
            val dm = context?.resources?.displayMetrics
            mapPaddingTop = if (dm != null) {
                // Top padding is the intrinsic height of the available-pin drawable, used only
                // when borders are active, capped at 40% of the screen height. Example: a 96px
                // drawable on a 2000px screen gives min(96, 800) = 96.
                val borderHeight = if (!ClusterRendererImpl.activeBorders.isEmpty()) {
                    val borderContext = context
                    if (borderContext != null) {
                        ContextDrawables.getDrawable(borderContext, R.drawable.map_pin_available)?.intrinsicHeight ?: 0
                    } else {
                        0
                    }
                } else {
                    0
                }
                Math.min(borderHeight.toDouble(), dm.heightPixels * 0.4).toInt()
            } else {
                0
            }
            var bottomPadding = 0
            val displayMetrics = context?.resources?.displayMetrics
            if (displayMetrics != null) {
                val location = IntArray(2)
                binding.fragmentContainer.getLocationOnScreen(location)
                // Bottom padding is the container's top position on screen, capped at 40% of the
                // screen width. Example: a 1080px width and a container top at 200 give min(432,
                // 200) = 200.
                bottomPadding = Math.min(displayMetrics.widthPixels * 0.4, location[1].toDouble()).toInt()
            }
            mapPaddingBottom = bottomPadding
        }
        // Without a map, the map is requested and onMapReady follows later. With a map and a
        // visible fragment, the map counts as shown and loaded at once, and any pending redraw
        // runs.
        if (googleMap == null) {
            supportMapFragment?.getMapAsync(this)
        } else if (isVisible) {
            mapShown = true
            mapLoaded = true
            redrawOnMap()
        }
        mapViewModel.controller.resume()
        // Takes the MAP wake lock each time the map resumes.
        orientationManager.setWakeLock(true, WakeLockEnum.MAP)
    }

    // Sets the renderer's clustering percentage, which defaults to 0.8 when the context has no
    // view value, and the renderer's context. It then passes the context to the main view model
    // and updates the tab title.
    private fun setContextData(mapContext: MapContextEnum) {
        val size = mapContext.context.pins.size
        Debugger.i("MF", "setContextData mapContext=" + mapContext +
                " size=" + size +
                " isVisible=" + isVisible)
        mapSettings?.let { ms ->
            ms.clusterZoomLevel = mapContext.context?.view?.clusteringZoomPercentage ?: 0.8f
            ms.mapContext = mapContext
        }
        mainViewModel.setMapContext(mapContext)
        updateTabTitle(mapContext)
    }

    // Maps the mode to a number through modeToId, falling back to 1 for unlisted modes. Each
    // setting is written only when it differs from the map's current one. A detail missing from
    // enabledDetails counts as off. Zoom controls are always switched on. Renderer settings are
    // synced afterwards, even without a map.
    fun applyMapType(details: MapAppearance) {
        googleMap?.let { map ->
            val mapType = modeToId[details.enabledMode] ?: 1
            if (map.getMapType() != mapType) {
                map.setMapType(mapType)
            }
            val traffic = details.enabledDetails[MapView.Details.TRAFFIC] == true
            if (map.isTrafficEnabled() != traffic) {
                map.setTrafficEnabled(traffic)
            }
            val mapThreeDee = details.enabledDetails[MapView.Details.THREE_D] == true
            if (map.isBuildingsEnabled() != mapThreeDee) {
                map.setBuildingsEnabled(mapThreeDee)
            }
            if (!map.getUiSettings().isZoomControlsEnabled()) {
                map.getUiSettings().setZoomControlsEnabled(true)
            }
        }
        syncMapSettings()
    }

    // Fits the camera to the context's pins and to the markers and cluster markers already on the
    // map. Nothing happens when the context is null or has no pins, even if markers are shown.
    // Tracking is stopped unless the track-me state is NORMAL. The camera then animates to the
    // bounds using mapPaddingTop.
    fun showAllPinsOnScreen(mapContext: MapContextEnum?) {
        if (mapContext != null) {
            if (!mapContext.context.pins.isEmpty()) {
                val pins = mapContext.context.pins
                val clusterItems: ArrayList<MarkerProxy>? = if (::clusterManagerController.isInitialized) {
                    val manager = clusterManagerController.clusterManager
                    val list = manager.markerCollection.markers.toCollection(ArrayList())
                    list.addAll(manager.clusterMarkerCollection.markers)
                    list
                } else {
                    null
                }
                // Gather the bounds of all displayable pins and markers
                val b = LatLngBoundsBuilder()
                var items = false
                // Only pins with a valid location that converts to a LatLng widen the bounds.
                if (!pins.isNullOrEmpty()) {
                    for ((_, pin) in pins) {
                        if (pin.hasValidLocation()) {
                            val loc = pin.location
                            if (loc != null) {
                                val ll = LocationConverter.toLatLng(loc)
                                if (ll != null) {
                                    b.include(ll)
                                    items = true
                                }
                            }
                        }
                    }
                }
                if (clusterItems != null) {
                    for (item in clusterItems) {
                        b.include(item.getPosition())
                        items = true
                    }
                }
                // The bounds are built only when at least one point was included.
                val item = if (items) b.build() else null

                // Stays null when no camera update could be issued
                var shown: Unit? = null
                if (item != null) {
                    if (mapViewModel.trackMeState.value != LocationUseCase.Listener.TrackMeButtonStateEnum.NORMAL) {
                        mapViewModel.controller.stopTracking()
                    }
                    shown = try {
                        googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(item, mapPaddingTop))
                    } catch (e: Exception) {
                        Debugger.w("MF", "Fail showAllPinsOnScreen " + e + " mapContext=" + mapContext +
                                " isVisible=" + isVisible +
                                " map=" + googleMap +
                                " mapShown=" + mapShown +
                                " mapLoaded=" + mapLoaded +
                                " redraw=" + redrawPending)
                        // The two-argument bounds update throws when the map view has not been
                        // laid out yet. The sized form uses the display's width and height with
                        // mapPaddingBottom instead.
                        try {
                            context?.resources?.displayMetrics?.let { dm ->
                                googleMap?.animateCamera(
                                    CameraUpdateFactory.newLatLngBounds(item, dm.widthPixels, dm.heightPixels,
                                        mapPaddingBottom))
                            }
                        } catch (e1: Exception) {
                            Debugger.w("MF", "Fail showAllPinsOnScreen bounded " + e1 + " mapContext=" + mapContext +
                                    " isVisible=" + isVisible +
                                    " map=" + googleMap +
                                    " mapShown=" + mapShown +
                                    " mapLoaded=" + mapLoaded +
                                    " redraw=" + redrawPending)
                        }
                    }
                }
                if (shown == null) {
                    Debugger.w("MF", "showAllPinsOnScreen no pins on screen")
                }
            } else {
                Debugger.w("MF", "showAllPinsOnScreen no pins in context")
            }
        }
    }

    // Applies the context and, while visible, chooses the border. CURRENT_SELECTED_TX_CALL gives
    // TALKING when the own pin is talking and CALL otherwise, and every other context gives NONE.
    // Then the own pin and the context's pins are drawn and the renderer settings are synced.
    @Synchronized
    fun showContext(mapContext: MapContextEnum) {
        Debugger.i("MF", "showContext mapContext=$mapContext")
        setContextData(mapContext)
        if (isVisible) {
            val state = when (mapContext) {
                MapContextEnum.CURRENT_SELECTED_TX_CALL -> {
                    val currentMapPin = mapViewModel.participantState.value
                    if (currentMapPin != null && currentMapPin.talking) MapViewModel.Listener.BorderStateEnum.TALKING
                    else MapViewModel.Listener.BorderStateEnum.CALL
                }

                else -> MapViewModel.Listener.BorderStateEnum.NONE
            }
            // A state without a drawable falls back to the NONE entry, which may also be absent.
            binding.mapBorder.background = borderDrawables.getOrElse(state) {
                borderDrawables[MapViewModel.Listener.BorderStateEnum.NONE]
            }
            addSelfPin()
            showContextPins(mapContext)
            syncMapSettings()
        }
    }

    // Sets the tab title only while this fragment is active. Example: a group named Ops with
    // external alias X gives "Ops::X", and without an alias it gives "Ops". An unknown group gets
    // the generic group title.
    private fun updateTabTitle(mapContext: MapContextEnum?) {
        if (isActiveFragment()) {
            val title = when (mapContext) {
                MapContextEnum.CURRENT_SELECTED_TX_CALL -> {
                    var text = ""
                    val context = context
                    if (context != null) {
                        val call = mapViewModel.controller.getCall()
                        if (call != null) {
                            // The call title is prefixed with a colon and then formatted into the
                            // call map title. Without a context or a call, an empty text is
                            // passed.
                            text = ":" + ResourceHelper.getCallTitle(call, context)
                        }
                    }
                    getString(R.string.title_activity_call_maps_with_name, text)
                }

                MapContextEnum.CONTACTS -> {
                    getString(R.string.title_map)
                }

                MapContextEnum.GROUP -> {
                    val groupInfo = mapViewModel.controller.getGroupEntry(mapContext.context.gid)
                    if (groupInfo != null) {
                        val suffix = if (!groupInfo.externalAlias.isNullOrEmpty()) {
                            "::" + groupInfo.externalAlias
                        } else {
                            ""
                        }
                        val name: String? = groupInfo.name + suffix
                        name ?: getString(R.string.group_maps)
                    } else {
                        getString(R.string.group_maps)
                    }
                }

                MapContextEnum.ALERT -> {
                    getString(R.string.map_title_alert)
                }

                else -> {
                    getString(R.string.map)
                }
            }
            tabViewModel.tabTitle.setValue(title)
        }
    }

    // Logs each pin's name and coordinates. A pin without a location logs null for both.
    private fun printContext(mapContext: MapContextEnum) {
        Debugger.v("MF", "printContext pins.size=" + mapContext.context.pins.size)
        val pins = mapContext.context.pins.values
        for (v in pins) {
            val t = v.participant.name
            val lat = v.location?.latitude
            val lng = v.location?.longitude
            Debugger.sv("MF", "printContext pin " + t + "=(" +
                    lat + "," +
                    lng + ")")
        }
    }

    // Hides, clears and removes the pin's marker directly on the map rather than through the
    // cluster manager. It then drops the reference, so the pin has no marker afterwards, even when
    // it had none before.
    fun hideSelfPin(e: MapPin) {
        val marker = e.marker
        if (marker != null) {
            Debugger.s("MF", "hideSelfPin " + e.participant.name)
            marker.setVisible(false)
            marker.setIcon(null)
            marker.remove()
        }
        e.marker = null
    }

    // A copy of the cluster markers currently on the map, or null before onMapReady. hidePins
    // reads only its size.
    private val markers2: ArrayList<MarkerProxy>?
        get() = if (::clusterManagerController.isInitialized) {
            clusterManagerController.clusterManager.clusterMarkerCollection.markers.toCollection(ArrayList())
        } else {
            null
        }

    // Logs how many pins, cluster markers and item markers there are, then removes each pin
    // through the controller. The removal loop reads clusterManagerController directly, so it
    // needs onMapReady to have run.
    fun hidePins(pins: Collection<MapPin>) {
        val size = pins.size
        val mClusters = markers2?.size
        val users: ArrayList<MarkerProxy>? = if (::clusterManagerController.isInitialized) {
            clusterManagerController.clusterManager.markerCollection.markers.toCollection(ArrayList())
        } else {
            null
        }
        val mUsers = users?.size
        Debugger.i("MF", "hidePins " + size + ", mClusters=" + mClusters + ", mUsers=" + mUsers)
        val controller = clusterManagerController
        for (pin in pins) {
            controller.removeItem(pin)
        }
    }

    // Shows the toast only while showNoPinsMessage is set, and clears it. Later calls stay silent
    // until resumeMap or mapContextChanged arms it again.
    private fun showNoPinsToast() {
        if (showNoPinsMessage) {
            showToast(Toast.LENGTH_SHORT, getString(R.string.no_pins))
            showNoPinsMessage = false
        }
    }

    // Applies the context and, while visible, adds each of its pins through drawOnMap. An empty
    // context also triggers the no-pins toast directly. The options menu is refreshed under the
    // context lock.
    @Synchronized
    fun showContextPins(mapContext: MapContextEnum) {
        setContextData(mapContext)
        if (isVisible) {
            val size = mapContext.context.pins.size
            Debugger.i("MF", "showContextPins mapContext=$mapContext size=$size")
            printContext(mapContext)
            drawOnMap({
                for (pin in mapContext.context.pins.values) {
                    addPin(pin)
                }
            }, true)
            if (mapContext.context.pins.size <= 0) {
                showNoPinsToast()
            }
            mapViewModel.controller.getContext().context.runLocked {
                activity?.invalidateOptionsMenu()
            }
        }
    }

    // Hands the stored position, the map and the current context to the controller. cameraPosition
    // may still be null here.
    fun updateCameraState() {
        mapViewModel.controller.updateCameraPosition(
            cameraPosition, googleMap, mapViewModel.controller.getContext())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 4096 is the request code given to the Play Services error dialog. On success the map is
        // attached and resumed again. Otherwise the check runs again, which shows the error once
        // more.
        if (requestCode == 4096) {
            if (resultCode == Activity.RESULT_OK) {
                attachMapFragment()
                resumeMap()
            } else {
                checkPlayServices()
            }
        }
    }

    override fun onMapReady(map: GoogleMapsProxy) {
        // Returns at once when the fragment has no context, so none of the setup below runs and
        // googleMap stays null.
        MapFragmentHelper.initMapIcons(context ?: return)
        map.uiSettings.isMyLocationButtonEnabled = false
        map.uiSettings.isMapToolbarEnabled = false
        try {
            val styleContext = context
            if (styleContext != null) {
                // A style resource that cannot be found throws Resources.NotFoundException, which
                // is caught below.
                map.setMapStyle(MapStyleOptions.loadRawResourceStyle(styleContext, R.raw.map_style))
            } else {
                Debugger.w("MF", "Skip setMapStyleJson context=null")
            }
        } catch (error: Resources.NotFoundException) {
            // a missing style resource leaves the default map style
        }
        // The toolbar is padded 10dp from the top and 9dp from the right.
        supportMapFragment?.let { mapFragment ->
            mapFragment.view?.findViewById<View?>(1)?.let { toolbar ->
                val dm = mapFragment.resources.displayMetrics
                toolbar.setPadding(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, dm).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9f, dm).toInt(), 0)
                // Alignment rules apply only under a RelativeLayout parent.
                (toolbar.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                    addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    addRule(RelativeLayout.ALIGN_PARENT_END)
                }
            }
        }
        // The location source must be set before the map is ready; this is the only place the map
        // receives it.
        map.setLocationSource(locationSource)
        // Registering here makes the SDK call onMapLoaded once rendering finishes.
        map.setOnMapLoadedCallback(this)
        locationSettings = ClusterInfoWindow(this, orientationManager)
        val userInfoWindow = UserInfoWindowAdapter(this, orientationManager)
        locationCache = userInfoWindow
        // The user window adapter is the map's default; cluster and item markers get their own.
        map.setInfoWindowAdapter(userInfoWindow)
        // The manager, the renderer and the info window adapters must exist before the listeners
        // below reference them.
        val manager = MapClusterManager<MapPin>(requireContext(), map)
        clusterManager = manager
        val renderer = ClusterRendererImpl(requireContext(), map, manager)
        mapSettings = renderer
        // setRenderer detaches the default renderer and hands the manager's listeners to this one.
        manager.setRenderer(renderer)
        // Runs an initial clustering pass with the new renderer.
        manager.cluster()
        // Camera idle events go through this fragment, so the position is stored before the
        // manager re-clusters.
        map.setOnCameraIdleListener { onCameraIdle() }
        // The manager receives marker and info window clicks and passes them on to its marker
        // collections.
        map.setOnMarkerClickListener(manager)
        map.setOnInfoWindowClickListener(manager)
        val clusterInfoWindow = locationSettings
        manager.clusterMarkerCollection.setInfoWindowAdapter(clusterInfoWindow)
        manager.markerCollection.setInfoWindowAdapter(userInfoWindow)
        // A tap on a user's info window offers the user's actions, which the user window adapter carries out.
        manager.setOnClusterItemInfoWindowClickListener { pin ->
            userInfoWindow.participantInfo = pin
            androidx.appcompat.widget.PopupMenu(requireContext(), binding.root).apply {
                menuInflater.inflate(R.menu.map_pin_menu, menu)
                setOnMenuItemClickListener(userInfoWindow)
            }.show()
        }
        // The controller is created last among the cluster objects; addPin, hidePins and
        // mapContextChanged all use it.
        clusterManagerController = ClusterManagerController(manager, renderer)
        map.setContentDescription(getString(R.string.appium_map))
        // googleMap is set only after setup, so code that checks it never sees a half-built map.
        googleMap = map
        // Moves the camera only if isMapReady already holds, which also needs mapShown. Otherwise
        // this call only refreshes tracking.
        moveCameraToMapContext()
        Debugger.i("MF", "onMapReady")
    }

    /** Runs a map action now, or replays it once the map is ready. */
    fun runOnMap(action: () -> Unit, toast: Boolean) = drawOnMap(action, toast)

    /** Draws the current context again; the view model's streams call it. */
    fun refreshUi() {
        // Redraws the controller's current context through showContext.
        showContext(mapViewModel.controller.getContext())
    }

    // Only a load while visible marks the map as shown and loaded. A load while hidden leaves both
    // flags false until resumeMap sets them.
    override fun onMapLoaded() {
        Debugger.i("MF", "onMapLoaded isVisible=$isVisible")
        if (isVisible) {
            mapShown = true
            mapLoaded = true
            redrawOnMap()
        }
    }

    override fun onAttach(context: Context) {
        Debugger.i("MF", "onAttach $this")
        super.onAttach(context)
    }

    // Starts the maps SDK before the view and the child map fragment are created. It is skipped
    // when no context is attached.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = context
        if (context != null) {
            initializeMap(context)
        }
    }

    // Menu items are inflated only while the fragment is visible.
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Debugger.v("MF", "onCreateOptionsMenu menu.size=" + menu.size())
        if (!isVisible) {
            return
        }
        inflater.inflate(R.menu.map_option, menu)
    }

    // The binding's lifecycle owner is the view lifecycle, so its data bindings stop when the view
    // is destroyed.
    override fun onCreateView(inflater: LayoutInflater, containerGroup: ViewGroup?,
                                      savedInstanceState: Bundle?): View {
        val itemBinding = LayoutBaseBinding.inflate(inflater, containerGroup, false)
        itemBinding.setLifecycleOwner(viewLifecycleOwner)
        binding = itemBinding
        return binding.root
    }

    override fun onDestroy() {
        Debugger.i("MF", "onDestroy $this")
        super.onDestroy()
    }

    // Clears the call listener set in attachMapFragment before the binding is released.
    override fun onDestroyView() {
        Debugger.i("MF", "onDestroyView $this")
        originateCallMaps.listener = null
        binding.unbind()
        super.onDestroyView()
    }

    override fun onDetach() {
        Debugger.i("MF", "onDetach $this")
        super.onDetach()
    }

    // Returns false for every item, so Android passes the selection on to other handlers as well.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.show_settings -> {
                mapViewModel.controller.showSettings()
            }

            R.id.follow_me -> {
                showToast(Toast.LENGTH_SHORT, getString(R.string.follow_me_enabled_toast))
                mapViewModel.controller.setTrackMeButtonState(LocationUseCase.Listener.TrackMeButtonStateEnum.TRACK)
            }
        }
        return false
    }

    // Pauses the map through the helper and then releases the view model under the fragment's
    // lock. The release therefore cannot overlap the synchronized draw and context methods.
    override fun onPause() {
        Debugger.i("MF", "onPause $this")
        super.onPause()
        pauseMap(this)
        synchronized(this@MapFragment) {
            MapFragmentHelper.releaseMapViewModel(this@MapFragment)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val size = menu.size()
        Debugger.i(
            "MF",
            "onPrepareOptionsMenu menu.size=" + size + " frag=" + this + " isVisible=" + isVisible + " isCurrentViewState=" + isActiveFragment()
        )
        // && binds tighter than ||, so the items show when the fragment is visible outside
        // portrait mode, or when it is active. Example: visible in landscape but not active still
        // shows them.
        if (isVisible && !orientationManager.isPortraitActive() || isActiveFragment()) {
            var item = menu.findItem(R.id.show_settings)
            item?.isVisible = true
            item = menu.findItem(R.id.follow_me)
            item?.isVisible = true
            updateTabTitle(mapViewModel.controller.getContext())
        }
    }

    // Wires the use cases to the controller, turns on real-time tracking and makes this fragment
    // the view model's listener. It then registers the observers once per view, sets up the
    // current context and finally resumes the map.
    override fun onResume() {
        Debugger.i("MF", "onResume $this")
        super.onResume()
        setHasOptionsMenu(true)
        mapViewModel.mapUseCase.mapCallback = mapViewModel.controller
        val locationUseCase = mapViewModel.locationUseCase
        locationUseCase.listener = mapViewModel.controller
        // The map takes the own location in real time while it is shown, as the permission hub starts it.
        locationUseCase.enableRealTimeTracking()
        locationUseCase.startRealTimeTracking()
        mapViewModel.listener = this
        // Observers are tied to viewLifecycleOwner, so they end with the view, and are added once per view.
        val newView = observedOwner !== viewLifecycleOwner
        if (newView) {
            observedOwner = viewLifecycleOwner
            mapViewModel.contextChangedEvent.observe(viewLifecycleOwner, Observer<MapContextEnum> { mapContextChanged(it) })
            mapViewModel.showContextEvent.observe(viewLifecycleOwner, Observer<MapContextEnum> { showContext(it) })
            mapViewModel.contextPinsEvent.observe(viewLifecycleOwner, Observer<MapContextEnum> { showContextPins(it) })
            mapViewModel.clearLocationsEvent.observe(viewLifecycleOwner, Observer<MapContextEnum> { clearLocations(it, true) })
            mapViewModel.addPinEvent.observe(viewLifecycleOwner, Observer<MapPin> { drawOnMap({ addPin(it) }, false) })
            mapViewModel.hidePinsEvent.observe(viewLifecycleOwner, Observer<Collection<MapPin>> { drawOnMap({ hidePins(it) }, false) })
            mapViewModel.trackingFailureEvent.observe(viewLifecycleOwner,
                Observer<LocationUseCase.Listener.Failure> { onTrackingFailure(it) })
            mapViewModel.mapAppearanceEvent.observe(viewLifecycleOwner, Observer<MapAppearance> { applyMapType(it) })
            mapViewModel.showAllPinsRequested.observe(viewLifecycleOwner, Observer<Boolean> {
                if (it == true) {
                    showAllPinsOnScreen(mapViewModel.controller.getContext())
                }
            })
            mapViewModel.moveCameraRequested.observe(viewLifecycleOwner, Observer<Boolean> {
                if (it == true) {
                    moveCameraToMapContext()
                }
            })
            mapViewModel.selfPinEvent.observe(viewLifecycleOwner, Observer<Any?> { addSelfPin() })
            mapViewModel.redrawEvent.observe(viewLifecycleOwner, Observer<Any?> { redrawOnMap() })
            mapViewModel.tabTitleEvent.observe(viewLifecycleOwner, Observer<Any?> {
                updateTabTitle(mapViewModel.controller.getContext())
            })
            mapViewModel.cameraEvent.observe(viewLifecycleOwner, Observer<Any?> { updateCameraState() })
            mapViewModel.trackMeState.observe(viewLifecycleOwner, Observer<Any?> {
                activity?.invalidateOptionsMenu()
            })
            mapViewModel.showAllPinsEvent.observe(viewLifecycleOwner, Observer<Any?> {
                showAllPinsOnScreen(mapViewModel.controller.getContext())
            })
            mapViewModel.centerOnEvent.observe(viewLifecycleOwner, Observer<MapPin> { centerOn(it) })
        }
        val setupContext = mapViewModel.controller.getContext()
        Debugger.i("MVM", "setup context=$setupContext")
        // Both requests are reset to false before setup, so a true left from earlier is not acted
        // on again; the observers ignore false.
        mapViewModel.showAllPinsRequested.setValue(false)
        mapViewModel.moveCameraRequested.setValue(false)
        mapViewModel.mapUseCase.setup(setupContext)
        // Each value emitted by pttConnected resumes the map again. The observer is added only
        // once per view.
        if (newView) mainViewModel.pttConnected.observe(viewLifecycleOwner, Observer<Any?> { resumeMap() })
        val context = mapViewModel.controller.getContext()
        if (eventLogger == null) {
            throw IllegalStateException("eventLogger")
        }
        LogUtil.event(
            "MAP CONTEXT=$context"
        )
        // resumeMap runs last, after the listeners and the context setup are in place.
        resumeMap()
    }

    companion object {

        /**
         * Numbers handed to setMapType for each mode. applyMapType uses 1 for any mode not listed
         * here.
         */
        private val modeToId = hashMapOf(
            MapView.Mode.STANDARD to 1,
            MapView.Mode.SATELLITE to 2,
            MapView.Mode.TERRAIN to 3
        )

        /**
         * Shared by all instances. showContext looks a border state up here and falls back to the
         * NONE entry.
         */
        val borderDrawables = HashMap<MapViewModel.Listener.BorderStateEnum, Drawable>()

        @JvmField
        var instance: MapFragment? = null

        private fun stopMapInstance(): MapFragment? = instance

        /**
         * Delegates pausing to the helper; onPause calls it before releasing the view model.
         */
        fun pauseMap(fragment: MapFragment) = MapFragmentHelper.INSTANCE.pauseMap(fragment)

        /** Starts the maps SDK before the map fragment is created. */
        fun initializeMap(context: Context) = MapFragmentHelper.initMapSdk(context)

        /** Loads the marker icons and border drawables the map draws with. */
        fun prepareMap(context: Context) = MapFragmentHelper.initMapIcons(context)
    }
}
