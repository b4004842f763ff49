/*
 * Handles one incoming binder transaction, code 1, which delivers a map delegate binder, and uses
 * it to finish setting up the MapFragment held as the OnMapReadyStub callback. The binder is
 * wrapped in an InitThread proxy and stored in a fresh CameraListener. Outgoing transactions are
 * then sent through proxies for two settings calls, a map style, a location source, a loaded
 * callback and a string. Cluster management and info windows are wired up between those calls.
 * Every remote call rethrows RemoteException as RuntimeRemoteException, and any other transaction
 * code returns false.
 */
package app.map

import android.content.Context
import android.content.res.Resources
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import app.map.bridge.LocationSourceStub
import app.map.bridge.OnMapLoadedStub
import app.map.bridge.OnMapReadyStub
import app.map.cluster.ClusterInfoWindow
import app.map.cluster.UserInfoWindowAdapter
import app.voice.ObjectUtils
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.milalia.eptt.android.fragment.MapFragment
import com.milalia.eptt.android.fragment.MapFragmentHelper
import com.milalia.eptt.jcommon.Debugger
import mapbinder.MarkerProxyBase
import mapbinder.MarkerStubBase
import mapui.MapDelegateHolder
import map.cluster.MapClusterManager
import clusterrender.BaseClusterRenderer
import markers.ParcelUtils
import googlemap.CameraListener
import app.map.cluster2.ClusterManagerController
import app.map.cluster2.ClusterRendererImpl

/**
 * Code 1 casts this object to OnMapReadyStub and its callback to MapFragment without checking, so
 * a subclass that is not both throws ClassCastException there.
 */
abstract class MapDelegateStub(descriptor: String, id: Int) :
    MarkerStubBase(descriptor, id) {
    /**
     * Returns true only after writing an empty no-exception reply for code 1. Returning false
     * tells the binder machinery that the code was not handled here.
     */
    final override fun onTransact(code: Int, data: Parcel, reply: Parcel): Boolean {
        when (code) {
            1 -> {
                val binder: IBinder? = data.readStrongBinder()
                val asInterface: InitThread?
                if (binder == null) {
                    asInterface = null
                } else {
                    // queryLocalInterface returns the local object when the binder lives in this
                    // process. Otherwise a new InitThread proxy is built around the raw binder
                    // with the delegate descriptor and 3.
                    val localInterface: IInterface? = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate")
                    asInterface = if (localInterface is InitThread) {
                        localInterface
                    } else {
                        InitThread(
                            binder,
                            "com.google.android.gms.maps.internal.IGoogleMapDelegate",
                            3
                        )
                    }
                }
                ParcelUtils.enforceNoDataAvail(data)
                val stub = this as OnMapReadyStub
                // The CameraListener starts with empty marker and info window maps before the
                // delegate is stored, so each ready event begins with no markers.
                val map = CameraListener()
                map.markerMap = HashMap()
                map.infoWindowMap = HashMap()
                ObjectUtils.requireNonNull(asInterface)
                map.delegate = asInterface
                val fragment = stub.callback as MapFragment
                // Inside this block, unqualified names such as context, supportMapFragment and
                // mapLocationSource resolve against the fragment, and this is the fragment.
                with(fragment) {
                    context?.let { MapFragmentHelper.initMapIcons(it) }
                    // Two holders are built from the same map, and each sends a single int 0. The
                    // first uses code 3 and the second code 18.
                    val uiSettings: MapDelegateHolder = map.buildDelegateHolder()
                    try {
                        val settingsProxy: MarkerProxyBase = uiSettings.delegate as ProxyBase
                        val request = settingsProxy.obtainParcel()
                        request.writeInt(0)
                        settingsProxy.transact(request, 3)
                    } catch (error: RemoteException) {
                        throw RuntimeRemoteException(error)
                    }
                    val toolbarSettings: MapDelegateHolder = map.buildDelegateHolder()
                    try {
                        val settingsProxy: MarkerProxyBase = toolbarSettings.delegate as ProxyBase
                        val request = settingsProxy.obtainParcel()
                        request.writeInt(0)
                        settingsProxy.transact(request, 18)
                    } catch (error: RemoteException) {
                        throw RuntimeRemoteException(error)
                    }
                    // Resources.NotFoundException is caught around both the context check and the
                    // style transaction, so only the style step is skipped when it is thrown.
                    try {
                        val styleContext = context
                        if (styleContext != null) {
                            val styleOptions = MapStyleOptions.b(styleContext)
                            try {
                                val delegateProxy: MarkerProxyBase = map.delegate as InitThread
                                val request = delegateProxy.obtainParcel()
                                ParcelUtils.writeParcelable(request, styleOptions)
                                // The reply parcel carries one int, which is read and discarded
                                // before the parcel is recycled.
                                val response = delegateProxy.transactWithResult(request, 91)
                                response.readInt()
                                response.recycle()
                            } catch (error: RemoteException) {
                                throw RuntimeRemoteException(error)
                            }
                        } else {
                            Debugger.w("MF", "Skip setMapStyleJson context=null")
                        }
                    } catch (error: Resources.NotFoundException) {
                        // a missing style resource leaves the default map style
                    }
                    // Padding is left, top, right, bottom. DIP values are multiplied by display
                    // density and truncated by toInt, so at density 2.0 the top padding is 20 px
                    // and the right padding is 18 px.
                    supportMapFragment?.let { mapFragment ->
                        mapFragment.view
                            ?.findViewById<View?>(1)?.let { toolbar ->
                                toolbar.setPadding(
                                    0,
                                    TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        10f,
                                        mapFragment.resources.displayMetrics
                                    ).toInt(),
                                    TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        9f,
                                        mapFragment.resources.displayMetrics
                                    ).toInt(),
                                    0
                                )
                                // The top and end alignment rules are added only when the parent
                                // is a RelativeLayout. Otherwise only the padding changes.
                                if (toolbar.layoutParams is RelativeLayout.LayoutParams) {
                                    (toolbar.layoutParams as RelativeLayout.LayoutParams).apply {
                                        addRule(RelativeLayout.ALIGN_PARENT_TOP)
                                        addRule(RelativeLayout.ALIGN_PARENT_END)
                                    }
                                }
                            }
                    }

                    val locationSource = mapLocationSource

                    // The location source is wrapped in a LocationSourceStub and written as a
                    // strong interface so the remote side can call back into it; it is sent under
                    // code 24.
                    try {
                        val delegateProxy: MarkerProxyBase = map.delegate as InitThread
                        val locationStub = LocationSourceStub(locationSource)
                        val request = delegateProxy.obtainParcel()
                        ParcelUtils.writeStrongInterface(request, locationStub)
                        delegateProxy.transact(request, 24)
                    } catch (error: RemoteException) {
                        throw RuntimeRemoteException(error)
                    }
                    try {
                        val delegateProxy: MarkerProxyBase = map.delegate as InitThread
                        // The fragment itself is given to OnMapLoadedStub and sent under code 42.
                        val loadedStub = OnMapLoadedStub(this)
                        val request = delegateProxy.obtainParcel()
                        ParcelUtils.writeStrongInterface(request, loadedStub)
                        delegateProxy.transact(request, 42)
                    } catch (error: RemoteException) {
                        throw RuntimeRemoteException(error)
                    }
                    // The same orientationController2 value is passed to both the cluster info
                    // window and the user info window adapter.
                    val orientationController = orientationController2
                    mapClusterInfoWindow = ClusterInfoWindow(this, orientationController)
                    val userInfoWindowAdapter = UserInfoWindowAdapter(this, orientationController2)
                    mapUserInfoWindow = userInfoWindowAdapter
                    map.setInfoWindowAdapter(userInfoWindowAdapter)
                    val mapClusterManager = MapClusterManager(context, map)

                    clusterManager = mapClusterManager
                    // mapSettings is replaced only when context is non-null. Otherwise newRenderer
                    // is whatever mapSettings already held.
                    context?.let { context ->
                        mapSettings =
                            ClusterRendererImpl(context, map, mapClusterManager)
                    }
                    val newRenderer = mapSettings

                    // detach the previous renderer and clear its marker collections
                    val previousRenderer = mapClusterManager.renderer as BaseClusterRenderer
                    previousRenderer.clusterListener = null
                    previousRenderer.itemListener = null
                    // References to both marker collections are kept after clearing, because they
                    // receive their info window adapters later in this method.
                    val clusterMarkers = mapClusterManager.clusterMarkers
                    clusterMarkers.clear()
                    val itemMarkers = mapClusterManager.itemMarkers
                    itemMarkers.clear()
                    // ownerManager is the manager referenced by the previous renderer. Its item
                    // and cluster collections lose their window-click, click and drag listeners.
                    val ownerManager = (mapClusterManager.renderer as BaseClusterRenderer).clusterManager
                    val ownerItemMarkers = ownerManager.itemMarkers
                    ownerItemMarkers.windowClickListener = null
                    ownerItemMarkers.clickListener = null
                    ownerItemMarkers.dragListener = null
                    val ownerClusterMarkers = ownerManager.clusterMarkers
                    ownerClusterMarkers.windowClickListener = null
                    ownerClusterMarkers.clickListener = null
                    ownerClusterMarkers.dragListener = null

                    // attach the new renderer and hand it the manager's listeners
                    mapClusterManager.renderer = newRenderer
                    newRenderer!!.attach()
                    // The renderer is read back after attach and given the manager's current
                    // listeners. Further down, both sides are set again to the info window
                    // objects.
                    val attachedRenderer = mapClusterManager.renderer as BaseClusterRenderer
                    attachedRenderer.clusterListener = mapClusterManager.clusterListener
                    attachedRenderer.clusterWindowListener = mapClusterManager.clusterWindowListener
                    attachedRenderer.itemListener = mapClusterManager.itemListener
                    attachedRenderer.itemWindowListener = mapClusterManager.itemWindowListener
                    attachedRenderer.itemExtraListener = null
                    // Clustering starts only after the new renderer is attached and holds
                    // listeners.
                    mapClusterManager.startClustering()

                    // The map is given the fragment, the cluster manager as its camera idle
                    // listener, and the manager's store.
                    map.setFragment(this)
                    map.setClusterManager(mapClusterManager)
                    map.setCameraIdleListener(mapClusterManager)
                    map.setStore(mapClusterManager.store)

                    val clusterInfoWindow = mapClusterInfoWindow
                    val activeRenderer = mapClusterManager.renderer as BaseClusterRenderer
                    // Each listener is set on both the manager and the active renderer to keep the
                    // two in step. The one ClusterInfoWindow serves as cluster listener, window
                    // listener and adapter of the cluster marker collection.
                    mapClusterManager.clusterListener = clusterInfoWindow
                    activeRenderer.clusterListener = clusterInfoWindow
                    mapClusterManager.clusterWindowListener = clusterInfoWindow
                    activeRenderer.clusterWindowListener = clusterInfoWindow
                    clusterMarkers.infoWindowAdapter = clusterInfoWindow

                    // The user info window plays the same three roles for single items, on the
                    // manager, the renderer and the item marker collection.
                    val userInfoWindow = mapUserInfoWindow
                    mapClusterManager.itemListener = userInfoWindow
                    activeRenderer.itemListener = userInfoWindow
                    mapClusterManager.itemWindowListener = userInfoWindow
                    activeRenderer.itemWindowListener = userInfoWindow
                    itemMarkers.infoWindowAdapter = userInfoWindow

                    // The controller is built from the fragment fields clusterManager and
                    // mapSettings, both assigned earlier in this block.
                    clusterController = ClusterManagerController(clusterManager, mapSettings)
                    // A string resource is read by id and sent as a single string under code 61.
                    val description = getString(2131886231)
                    try {
                        val delegateProxy: MarkerProxyBase = map.delegate as InitThread
                        val request = delegateProxy.obtainParcel()
                        request.writeString(description)
                        delegateProxy.transact(request, 61)
                    } catch (error: RemoteException) {
                        throw RuntimeRemoteException(error)
                    }
                    // googleMap is assigned only after every setup step has run, so a failure
                    // earlier leaves it unset.
                    this.googleMap = map
                    moveCameraToMapContext()
                    Debugger.i("MF", "onMapReady")
                }
                // Any exception thrown earlier leaves this block before the reply is written.
                reply.writeNoException()
                return true
            }
            else -> return false
        }
    }

}
