/*
 * Maps each fragment lifecycle call onto one binder transaction against the remote map delegate,
 * with a fixed code for each method. Calls that carry saved state copy the caller's Bundle into a
 * fresh one, write that copy into the request and copy it back afterwards. Only
 * onSaveInstanceState replaces the copy with data from the reply. onCreate adds map options taken
 * from the fragment's arguments, onCreateView returns the View unwrapped from the reply binder,
 * and getMapAsync registers a ready callback. Any RemoteException surfaces as
 * RuntimeRemoteException.
 */
package app.map.bridge;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.w_2;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import app.map.RemoteMapFragmentDelegate;
import app.voice.ObjectUtils;
import markers.ParcelUtils;
import remote.FragmentLifecycleDelegate;
import remote.RemoteLoader;
import remote.RemoteLoaderStub;
import util.CallUtils;

/**
 * Forwards the fragment lifecycle calls to the remote map fragment delegate.
 */
public final class MapFragmentDelegate implements FragmentLifecycleDelegate {

    /**
     * Proxy that every method uses to obtain a request Parcel and run the transaction.
     */
    public final RemoteMapFragmentDelegate mapDelegate;
    /**
     * Checked non-null in the constructor; onCreate reads its arguments Bundle from field f.
     */
    public final w_2 fragment;

    public MapFragmentDelegate(w_2 fragment, RemoteMapFragmentDelegate mapDelegate) {
        this.mapDelegate = mapDelegate;
        ObjectUtils.checkNotNull(fragment);
        this.fragment = fragment;
    }

    /**
     * Sends a request with no added data under code 16.
     */
    @Override
    public void onStop() {
        try {
            this.mapDelegate.transactVoid(this.mapDelegate.obtainRequest(), 16);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public void onDestroy() {
        try {
            this.mapDelegate.transactVoid(this.mapDelegate.obtainRequest(), 8);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public void onInflate(Activity activity, Bundle attributes, Bundle savedInstanceState) {
        // attributes must be non-null; when it lacks MapOptions, getParcelable returns null and
        // null options are written into the request.
        GoogleMapOptions options = (GoogleMapOptions) attributes.getParcelable("MapOptions");

        try {
            Bundle state = new Bundle();
            // The request carries a fresh Bundle filled from the caller's state rather than the
            // caller's own object, and the caller's Bundle is refilled from it after the call.
            CallUtils.copyBundle(savedInstanceState, state);
            RemoteMapFragmentDelegate delegate = this.mapDelegate;
            RemoteLoaderStub activityWrapper = new RemoteLoaderStub(activity);
            Parcel request = delegate.obtainRequest();
            ParcelUtils.writeStrongInterface(request, activityWrapper);
            ParcelUtils.writeParcelable(request, options);
            ParcelUtils.writeParcelable(request, state);
            // The request order is activity wrapper, options, state, sent with code 2.
            delegate.transactVoid(request, 2);
            CallUtils.copyBundle(state, savedInstanceState);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            Bundle state = new Bundle();
            CallUtils.copyBundle(savedInstanceState, state);
            // Relax the thread policy while the remote delegate creates the view.
            StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
            StrictMode.setThreadPolicy((new StrictMode.ThreadPolicy.Builder(threadPolicy)).permitAll().build());

            RemoteLoader viewWrapper;
            try {
                RemoteMapFragmentDelegate delegate = this.mapDelegate;
                RemoteLoaderStub inflaterWrapper = new RemoteLoaderStub(inflater);
                RemoteLoaderStub containerWrapper = new RemoteLoaderStub(container);
                Parcel request = delegate.obtainRequest();
                ParcelUtils.writeStrongInterface(request, inflaterWrapper);
                ParcelUtils.writeStrongInterface(request, containerWrapper);
                ParcelUtils.writeParcelable(request, state);
                Parcel reply = delegate.transactForReply(request, 4);
                viewWrapper = RemoteLoaderStub.asInterface(reply.readStrongBinder());
                // The reply is recycled only after its binder has been read.
                reply.recycle();
            } finally {
                // Restoring in finally puts the caller's policy back even when the transaction
                // throws.
                StrictMode.setThreadPolicy(threadPolicy);
            }

            CallUtils.copyBundle(state, savedInstanceState);
            return (View) RemoteLoaderStub.unwrap(viewWrapper);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public void onPause() {
        try {
            this.mapDelegate.transactVoid(this.mapDelegate.obtainRequest(), 6);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public void onDestroyView() {
        try {
            this.mapDelegate.transactVoid(this.mapDelegate.obtainRequest(), 7);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            Bundle state = new Bundle();
            CallUtils.copyBundle(outState, state);
            RemoteMapFragmentDelegate delegate = this.mapDelegate;
            Parcel request = delegate.obtainRequest();
            ParcelUtils.writeParcelable(request, state);
            Parcel reply = delegate.transactForReply(request, 10);
            // Example: if outState holds one key and the reply starts with 0, state keeps that key
            // and outState gets it back; a nonzero flag means a Bundle follows, and it is read
            // into state before the copy back.
            if (reply.readInt() != 0) {
                state.readFromParcel(reply);
            }

            reply.recycle();
            CallUtils.copyBundle(state, outState);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            Bundle state = new Bundle();
            CallUtils.copyBundle(savedInstanceState, state);
            // When the arguments hold MapOptions, that entry is copied into state under the same
            // key, so the remote side receives the options together with the saved state; null
            // arguments skip this step.
            Bundle arguments = this.fragment.f;
            if (arguments != null && arguments.containsKey("MapOptions")) {
                CallUtils.putParcelable(state, "MapOptions", arguments.getParcelable("MapOptions"));
            }

            RemoteMapFragmentDelegate delegate = this.mapDelegate;
            Parcel request = delegate.obtainRequest();
            ParcelUtils.writeParcelable(request, state);
            delegate.transactVoid(request, 3);
            CallUtils.copyBundle(state, savedInstanceState);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Each call wraps the callback in a new OnMapReadyStub and sends it under code 12;
     * DeferredMapInitializer calls this to replay the callbacks it queued.
     */
    public final void getMapAsync(BleButtonManager callback) {
        try {
            RemoteMapFragmentDelegate delegate = this.mapDelegate;
            OnMapReadyStub readyStub = new OnMapReadyStub(callback);
            Parcel request = delegate.obtainRequest();
            ParcelUtils.writeStrongInterface(request, readyStub);
            delegate.transactVoid(request, 12);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public void onLowMemory() {
        try {
            this.mapDelegate.transactVoid(this.mapDelegate.obtainRequest(), 9);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public void onResume() {
        try {
            this.mapDelegate.transactVoid(this.mapDelegate.obtainRequest(), 5);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * onStart uses code 15 and onStop uses 16, where the street view delegate uses 13 and 14;
     * every other lifecycle code is the same in both delegates.
     */
    @Override
    public void onStart() {
        try {
            this.mapDelegate.transactVoid(this.mapDelegate.obtainRequest(), 15);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

}
