/*
 * Static helpers that set up and tear down the shared state of the map screen. initMapIcons starts
 * the Maps SDK through initMapSdk, then fills the static icon maps of ClusterRendererImpl and the
 * fragment's shared border-drawable map. getInstance replaces the static MapFragment.instance,
 * first tearing down the old fragment in a fixed order: releaseMapViewModel detaches its
 * observers, stopMap clears map and cluster listeners, and pauseMap releases the controller and
 * wake lock and resets the fragment's map flags.
 */
package com.milalia.eptt.android.fragment;

import app.injection.AppEventHandler;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.GoogleApiAvailability;


import app.util.DebugLog;

import android.content.Context;


import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.MapsInitializer;
import com.milalia.eptt.android.googlemap.viewmodel.MapViewModel;
import com.milalia.eptt.android.orientation.OrientationManager$Companion$WakeLockEnum;
import com.milalia.eptt.jcommon.Debugger;

import com.google.maps.android.clustering.view.ClusterRenderer;
import com.milalia.eptt.android.googlemap.domain.MapPin;

import java.util.HashMap;

import com.google.maps.android.collections.MarkerManager;

import com.google.maps.android.clustering.ClusterManager;

import com.google.android.gms.maps.GoogleMap;
import gmap.IconRegistry;

import app.map.cluster2.ClusterManagerController;
import app.map.cluster2.ClusterRendererImpl;

import app.ui.handlers.FunctionObserver;
import com.milalia.eptt.android.R;

/**
 * Holds no state of its own. Every helper is static except pauseMap, which is an instance method
 * only so that it can be synchronized on INSTANCE.
 */
public final class MapFragmentHelper {
    /** The one instance, MapFragment's companion in the Kotlin class. */
    public static final MapFragmentHelper INSTANCE = new MapFragmentHelper();

    /**
     * Runs only while the shared border map is empty, so after one successful call later calls do
     * nothing. If the Maps SDK fails to start, nothing is loaded and the next call tries again.
     * The icon maps have their own guard: they are filled only while the selected-context cluster
     * map is empty, so border drawables can be reloaded without reloading icons.
     */
    public static final void initMapIcons(Context context) {
        HashMap map = MapFragment.Companion.getBorderDrawables();
        // && short-circuits, so the SDK is initialised only when the border map is still empty.
        if (map.isEmpty() && initMapSdk(context)) {
            HashMap clusterIcons = ClusterRendererImpl.selectedContextIcons;
            if (clusterIcons.isEmpty()) {
                HashMap userIcons = ClusterRendererImpl.normalIcons;
                // The nested putIcon calls run innermost first. The call with 0 and 1 runs first,
                // its result becomes the fourth argument of the call with 2, and so on outward to
                // the call with 4097. That last result is the key under which the talking bitmap
                // is stored.
                userIcons.put(IconRegistry.putIcon(context, R.drawable.map_pin, userIcons,
                        IconRegistry.putIcon(context, R.drawable.map_pin, userIcons,
                        IconRegistry.putIcon(context, R.drawable.map_pin_available, userIcons,
                        IconRegistry.putIcon(context, R.drawable.map_pin, userIcons,
                        IconRegistry.putIcon(context, R.drawable.map_pin, userIcons,
                        IconRegistry.putIcon(context, R.drawable.map_pin, userIcons,
                        IconRegistry.putIcon(context, R.drawable.map_pin, userIcons,
                        IconRegistry.putIcon(context, R.drawable.map_pin_available, userIcons, IconRegistry.putIcon(context, R.drawable.map_pin, userIcons, 0, 1), 2), 3), 4), 5), 6), 7),
                        8), 4097), DebugLog.bitmapForDrawable(context, R.drawable.map_pin_talking));
                HashMap alternateUserIcons = ClusterRendererImpl.talkingIcons;
                // Built the same way as the first map, from the selected pin drawables, and the
                // selected talking bitmap is stored under the outermost result.
                alternateUserIcons.put(IconRegistry.putIcon(context, R.drawable.map_pin_selected, alternateUserIcons,
                        IconRegistry.putIcon(context, R.drawable.map_pin_selected, alternateUserIcons,
                        IconRegistry.putIcon(context, R.drawable.map_pin_selected_available, alternateUserIcons,
                        IconRegistry.putIcon(context, R.drawable.map_pin_selected, alternateUserIcons,
                        IconRegistry.putIcon(context, R.drawable.map_pin_selected, alternateUserIcons,
                        IconRegistry.putIcon(context, R.drawable.map_pin_selected, alternateUserIcons,
                        IconRegistry.putIcon(context, R.drawable.map_pin_selected, alternateUserIcons,
                        IconRegistry.putIcon(context, R.drawable.map_pin_selected_available, alternateUserIcons, IconRegistry.putIcon(context, R.drawable.map_pin_selected, alternateUserIcons, 0, 1), 2), 3), 4), 5), 6), 7),
                        8), 4097), DebugLog.bitmapForDrawable(context, R.drawable.map_pin_selected_talking));
                HashMap extendedUserIcons = ClusterRendererImpl.selectedCallIcons;
                // Chained the same way, but the chain is longer and its numbers are not in order:
                // 1 and 2 innermost, then 4097, 4098, 0, 3 through 12, 12 again and 6. The plain
                // pin bitmap is stored under the final result.
                extendedUserIcons.put(IconRegistry.putIcon(context, R.drawable.map_pin_available, extendedUserIcons,
                        IconRegistry.putIcon(context, R.drawable.map_pin_available, extendedUserIcons,
                        IconRegistry.putIcon(context, R.drawable.map_pin_available, extendedUserIcons,
                        IconRegistry.putIcon(context, R.drawable.map_pin_available, extendedUserIcons,
                        IconRegistry.putIcon(context, R.drawable.map_pin_available, extendedUserIcons,
                        IconRegistry.putIcon(context, R.drawable.map_pin_available, extendedUserIcons,
                        IconRegistry.putIcon(context, R.drawable.map_pin_available, extendedUserIcons,
                        IconRegistry.putIcon(context, R.drawable.map_pin_available, extendedUserIcons,
                        IconRegistry.putIcon(context, R.drawable.map_pin_available, extendedUserIcons,
                        IconRegistry.putIcon(context, R.drawable.map_pin_available, extendedUserIcons,
                        IconRegistry.putIcon(context, R.drawable.map_pin_available, extendedUserIcons,
                        IconRegistry.putIcon(context, R.drawable.map_pin_available, extendedUserIcons,
                        IconRegistry.putIcon(context, R.drawable.map_pin, extendedUserIcons,
                        IconRegistry.putIcon(context, R.drawable.map_pin_talking, extendedUserIcons,
                        IconRegistry.putIcon(context, R.drawable.map_pin_available, extendedUserIcons, IconRegistry.putIcon(context, R.drawable.map_pin_available, extendedUserIcons, 1, 2), 4097), 4098), 0), 3),
                        4), 5), 6), 7), 8), 9), 10), 11), 12), 12), 6), DebugLog.bitmapForDrawable(context, R.drawable.map_pin));
                // The two cluster bitmaps go straight in under fixed keys, without a chained call.
                clusterIcons.put(4096, DebugLog.bitmapForDrawable(context, R.drawable.map_cluster_icon));
                clusterIcons.put(4097, DebugLog.bitmapForDrawable(context, R.drawable.map_cluster_icon_talking));
            }
            // Border drawables load whenever the border map was empty and the SDK started, even if
            // the icon maps were already filled. There is one drawable for each of CALL, TALKING
            // and NONE.
            MapViewModel.Listener.BorderStateEnum borderState = MapViewModel.Listener.BorderStateEnum.CALL;
            map.put(borderState, ContextCompat.getDrawable(context, R.drawable.map_border_call));
            map.put(MapViewModel.Listener.BorderStateEnum.TALKING, ContextCompat.getDrawable(context, R.drawable.map_border_talking));
            map.put(MapViewModel.Listener.BorderStateEnum.NONE, ContextCompat.getDrawable(context, R.drawable.map_border_none));
        }
    }

    /**
     * Tears down any existing fragment before replacing it. Releasing observers, stopping and
     * pausing come first so that the old instance stops reacting once the new one becomes
     * current; stopping precedes pausing, which drops the map. A new fragment is always returned.
     */
    public static MapFragment getInstance() {
        Debugger.v("MF", "instance get was " + MapFragment.instance);
        MapFragment fragment = MapFragment.instance;
        if (fragment != null) {
            // pauseMap is synchronized on the singleton, so it is called through INSTANCE, and any
            // concurrent pause from elsewhere is serialised with this one.
            MapFragmentHelper companion = INSTANCE;
            releaseMapViewModel(fragment);
            stopMap(fragment);
            companion.pauseMap(fragment);
        }
        // The new fragment is assigned inside the log argument. Java evaluates the argument before
        // the call, so the assignment happens whatever Debugger.v does with the message.
        Debugger.v("MF", "instance get create " + String.valueOf(MapFragment.instance = new MapFragment()));
        return MapFragment.instance;
    }

    /**
     * Returns true only when MapsInitializer returns 0, the success code. rc starts at -1, so if
     * initialize throws, rc stays -1 and the result is false. A nonzero return code is logged and
     * also gives false.
     */
    public static boolean initMapSdk(Context context) {
        int rc = -1;
        try {
            if (false) {
                throw (GooglePlayServicesNotAvailableException) null;
            }
            // LATEST requests the newest renderer, and AppEventHandler.onMapsSdkInitialized is
            // called back with the renderer the SDK actually uses.
            rc = MapsInitializer.initialize(context, MapsInitializer.Renderer.LATEST, AppEventHandler::onMapsSdkInitialized);
            if (rc != 0) {
                Debugger.w("MF", "Fail initAndroidMapSdk rc=" + rc);
            }
        } catch (GooglePlayServicesNotAvailableException e) {
            // Queried only to add detail to the warning; it does not change the return value.
            int errorCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
            Debugger.w("MF", "Fail initAndroidMapSdk: rc=" + rc + " " + e + " errorCode=" + errorCode);
        }
        return rc == 0;
    }

    /**
     * Does nothing for a null fragment or one whose mapViewModel is null. The main view model's
     * view-state observer at the end is removed only when mapViewModel is set.
     */
    public static void releaseMapViewModel(MapFragment fragment) {
        if (fragment != null) {
            boolean viewModelInitialized = fragment.mapViewModel != null;
            // The property reference is built only to appear in the log line below; nothing else
            // in the method uses it.
            CallViewModelPropertyReference callViewModelRef = new CallViewModelPropertyReference(fragment,
                    MapFragment.class, "callViewModel",
                    "getCallViewModel()Lcom/milalia/eptt/android/viewmodel/CallViewModel;", 0);
            Debugger.i("MF", "releaseMapViewModel f=" + fragment + " mvm=" + viewModelInitialized + " cvm=" + callViewModelRef);
            MapViewModel viewModel = fragment.mapViewModel;
            if (viewModel != null) {
                // Cleared before the observers are detached, so the view model drops its callback
                // regardless of the removals below.
                viewModel.mapCallback = null;
                // Each removal passes a new wrapper. It only detaches the original if
                // FunctionObserver defines equality by its wrapped callback.
                viewModel.selectedContext.removeObserver(new FunctionObserver(27, new SelectedContextRefreshObserver(fragment)));
                fragment.mapViewModel.currentContext.removeObserver(new FunctionObserver(27, new CurrentContextRefreshObserver(fragment)));
                fragment.mapViewModel.contextChanged.removeObserver(new FunctionObserver(27, new ContextChangedRefreshObserver(fragment)));
                fragment.mapViewModel.zoomLevel.removeObserver(new FunctionObserver(27, new ZoomLevelRefreshObserver(fragment)));
                fragment.mapViewModel.pendingContext.removeObserver(new FunctionObserver(27, new PendingContextRefreshObserver(fragment)));
                fragment.mapViewModel.contextSelected.removeObserver(new FunctionObserver(27, new ContextSelectedRefreshObserver(fragment)));
                fragment.mapViewModel.mapReady.removeObserver(new FunctionObserver(27, new MapReadyRefreshObserver(fragment)));
                fragment.mapViewModel.errorMessage.removeObserver(new FunctionObserver(27, new ErrorMessageRefreshObserver(fragment)));
                fragment.mapViewModel.dismissState.removeObserver(new FunctionObserver(27, new DismissStateRefreshObserver(fragment)));
                fragment.mapViewModel.closeState.removeObserver(new FunctionObserver(27, new CloseStateRefreshObserver(fragment)));
                fragment.mapViewModel.mapState.removeObserver(new FunctionObserver(27, new MapStateRefreshObserver(fragment)));
                fragment.mapViewModel.locationState.removeObserver(new FunctionObserver(27, new LocationStateRefreshObserver(fragment)));
                fragment.mapViewModel.trackingState.removeObserver(new FunctionObserver(27, new TrackingStateRefreshObserver(fragment)));
                fragment.mapViewModel.presenceState.removeObserver(new FunctionObserver(27, new PresenceStateRefreshObserver(fragment)));
                fragment.mapViewModel.trackMeState.removeObserver(new FunctionObserver(27, new TrackMeStateRefreshObserver(fragment)));
                fragment.mapViewModel.participantEvent.removeObserver(new FunctionObserver(27, new ParticipantEventRefreshObserver(fragment)));
                fragment.mapViewModel.borderState.removeObserver(new FunctionObserver(27, new BorderStateRefreshObserver(fragment)));
                fragment.getMainViewModel().getViewState().removeObserver(new FunctionObserver(27, new ViewStateRefreshObserver(fragment)));
            }
        }
    }

    /**
     * Precondition: fragment must be non-null, because its googleMap is read at once. With no
     * GoogleMap nothing is cleared. The camera-idle listener is cleared whenever a map exists, but
     * the other listeners only when a cluster manager exists. The clusterManager and
     * clusterManagerController fields themselves stay set.
     */
    public static void stopMap(MapFragment fragment) {
        Debugger.i("MF", "stopMap f=" + fragment);
        GoogleMap googleMap = fragment.googleMap;
        if (googleMap != null) {
            googleMap.setOnCameraIdleListener(null);
            if (fragment.clusterManager != null) {
                Debugger.i("MF", "stopMap clusterManager");
                ClusterManager<MapPin> clusterManager = fragment.clusterManager;
                // mapSettings is dropped only on the cluster-manager path, together with the
                // listeners.
                fragment.mapSettings = null;
                googleMap.setOnMarkerClickListener(null);
                googleMap.setOnInfoWindowClickListener(null);
                googleMap.setOnCameraMoveListener(null);
                googleMap.setOnMapClickListener(null);
                // Each cluster and item listener is cleared on both the cluster manager and its
                // renderer, so neither can still deliver clicks.
                clusterManager.setOnClusterClickListener(null);
                ClusterRenderer<MapPin> renderer = clusterManager.getRenderer();
                renderer.setOnClusterClickListener(null);
                clusterManager.setOnClusterInfoWindowClickListener(null);
                renderer.setOnClusterInfoWindowClickListener(null);
                // Either marker collection may be null, hence the checks before clearing their
                // click listeners.
                MarkerManager.Collection clusterMarkers = clusterManager.getClusterMarkerCollection();
                if (clusterMarkers != null) {
                    clusterMarkers.setOnMarkerClickListener(null);
                }
                clusterManager.setOnClusterItemClickListener(null);
                renderer.setOnClusterItemClickListener(null);
                clusterManager.setOnClusterItemInfoWindowClickListener(null);
                renderer.setOnClusterItemInfoWindowClickListener(null);
                MarkerManager.Collection itemMarkers = clusterManager.getMarkerCollection();
                if (itemMarkers != null) {
                    itemMarkers.setOnMarkerClickListener(null);
                }
            }
            if (fragment.clusterManagerController != null) {
                Debugger.i("MF", "stopMap clusterManagerController");
                ClusterManagerController controller = fragment.clusterManagerController;
                // Reset only while a GoogleMap is still attached, since this block sits inside the
                // googleMap check.
                controller.reset();
            }
        }
        Debugger.i("MF", "stopMap done");
    }

    /**
     * Synchronized on INSTANCE, so pauses run one at a time. The flag values are read only for
     * logging. The view-model steps run only when mapViewModel exists, but the four flags and
     * googleMap are reset for every non-null fragment.
     */
    public final synchronized void pauseMap(MapFragment fragment) {
        if (fragment != null) {
            boolean isVisible = fragment.isVisible();
            GoogleMap googleMap = fragment.googleMap;
            boolean mapShown = fragment.mapShown;
            boolean mapLoaded = fragment.mapLoaded;
            boolean redrawPending = fragment.redrawPending;
            Debugger.i("MF",
                    "pauseMap isVisible=" + isVisible + " map=" + googleMap + " mapShown=" + mapShown + " mapLoaded=" + mapLoaded + " redraw=" + redrawPending
                    + " f=" + fragment);
            if (fragment.mapViewModel != null) {
                fragment.getOrientationManager().setWakeLock(false, OrientationManager$Companion$WakeLockEnum.MAP);
                // The controller is paused before it is released. updateCameraState and drawOnMap
                // run while fragment.googleMap is still set, because it is cleared only after
                // them.
                fragment.mapViewModel.getController().pause();
                fragment.mapViewModel.getController().release();
                fragment.updateCameraState();
                fragment.drawOnMap(new DeleteMarkersAction(fragment), true);
            }
            fragment.mapContextPending = false;
            fragment.mapLoaded = false;
            fragment.mapShown = false;
            fragment.redrawPending = false;
            fragment.googleMap = null;
        }
    }
}
