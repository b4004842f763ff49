/*
 * Routes marker events from the map to the MarkerCollection that owns each marker. attachListeners
 * registers this one object with the map for info window clicks and long clicks, marker clicks, a
 * drag stub and info window views. Each callback then looks the marker up in markerMap and
 * forwards to that collection's listener or adapter, if one is set. Marker removal and the
 * binder-based registrations send parcel transactions to remote delegates, wrapping
 * RemoteException in the unchecked RuntimeRemoteException.
 */
package maps.markers;

import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import binder.MarkerProxyBase;

import app.map.bridge.InfoWindowClickListener;
import app.map.bridge.InfoWindowLongClickListener;
import bridge.InfoWindowViewAdapter;
import app.map.bridge.MarkerClickListener;
import app.map.bridge.OnInfoWindowLongClickStub;
import app.map.bridge.OnMarkerDragStub;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import app.map.MapDelegateProxy;

import java.util.Map;

import maps.CameraListener;

import maps.marker.MarkerProxy;

import objects.MarkerStore;

import markers.MarkerDelegateProxy;
import markers.ParcelUtils;

public final class MarkerManager extends MarkerStore implements InfoWindowClickListener, MarkerClickListener, InfoWindowViewAdapter, InfoWindowLongClickListener {

    @Override
    public final void removeMarker(Object obj) {
        MarkerProxy markerProxy = (MarkerProxy) obj;
        // getClass() fails fast with a NullPointerException for a null marker before any
        // transaction is attempted.
        markerProxy.getClass();
        try {
            MarkerProxyBase delegate = (MarkerDelegateProxy) markerProxy.remote;
            // Sends transaction code 1 to the marker's remote delegate; only the freshly obtained
            // parcel is passed.
            delegate.transact(delegate.obtainParcel(), 1);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void attachListeners() {
        // Registration happens only when a map is present; with a null map nothing is registered.
        CameraListener cameraListener = (CameraListener) map;
        if (cameraListener != null) {
            cameraListener.setOnInfoWindowClickListener(this);
            CameraListener cameraListener2 = (CameraListener) map;
            cameraListener2.getClass();
            try {
                MarkerProxyBase proxy = (MapDelegateProxy) cameraListener2.delegate;
                // The long-click listener is wrapped in a binder stub, written into the parcel and
                // sent to the map delegate as transaction 84.
                OnInfoWindowLongClickStub task = new OnInfoWindowLongClickStub(this);
                Parcel parcel = proxy.obtainParcel();
                ParcelUtils.writeInterface(parcel, task);
                proxy.transact(parcel, 84);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            ((CameraListener) map).setOnMarkerClickListener(this);
            CameraListener cameraListener3 = (CameraListener) map;
            cameraListener3.getClass();
            try {
                MarkerProxyBase proxy2 = (MapDelegateProxy) cameraListener3.delegate;
                // Same pattern for the drag stub, sent as transaction 31; a RemoteException in
                // either transaction aborts the registrations that follow it.
                OnMarkerDragStub waitTask = new OnMarkerDragStub(this);
                Parcel parcel = proxy2.obtainParcel();
                ParcelUtils.writeInterface(parcel, waitTask);
                proxy2.transact(parcel, 31);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            ((CameraListener) map).setInfoWindowAdapter(this);
        }
    }

    @Override
    public final View getInfoWindow(MarkerProxy markerProxy) {
        InfoWindowViewAdapter infoWindowAdapter;
        // Markers not in markerMap, or in a collection with no adapter, get null.
        MarkerCollection collection = (MarkerCollection) ((Map) markerMap).get(markerProxy);
        View view = null;
        if (collection != null && (infoWindowAdapter = collection.infoWindowAdapter) != null) {
            view = infoWindowAdapter.getInfoWindow(markerProxy);
        }
        return view;
    }

    @Override
    public final void onInfoWindowClick(MarkerProxy markerProxy) {
        InfoWindowClickListener infoWindowClickListener;
        MarkerCollection collection = (MarkerCollection) ((Map) markerMap).get(markerProxy);
        // Clicks on markers without a collection or without a listener are dropped silently.
        if (collection != null && (infoWindowClickListener = collection.infoWindowClickListener) != null) {
            infoWindowClickListener.onInfoWindowClick(markerProxy);
        }
    }

    @Override
    public final void onInfoWindowLongClick(MarkerProxy markerProxy) {
        InfoWindowLongClickListener infoWindowLongClickListener;
        MarkerCollection collection = (MarkerCollection) ((Map) markerMap).get(markerProxy);
        if (collection != null && (infoWindowLongClickListener = collection.infoWindowLongClickListener) != null) {
            infoWindowLongClickListener.onInfoWindowLongClick(markerProxy);
        }
    }

    @Override
    public final boolean onMarkerClick(MarkerProxy markerProxy) {
        MarkerClickListener markerClickListener;
        // false is returned when no collection or listener claims the marker; otherwise the
        // listener's own result is passed back.
        boolean handled = false;
        MarkerCollection collection = (MarkerCollection) ((Map) markerMap).get(markerProxy);
        if (collection != null && (markerClickListener = collection.markerClickListener) != null) {
            handled = markerClickListener.onMarkerClick(markerProxy);
        }
        return handled;
    }

    @Override
    public final View getInfoContents(MarkerProxy markerProxy) {
        InfoWindowViewAdapter infoWindowAdapter;
        MarkerCollection collection = (MarkerCollection) ((Map) markerMap).get(markerProxy);
        View view = null;
        if (collection != null && (infoWindowAdapter = collection.infoWindowAdapter) != null) {
            view = infoWindowAdapter.getInfoContents(markerProxy);
        }
        return view;
    }
}
