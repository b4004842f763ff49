/*
 * Maps each fragment lifecycle call onto one binder transaction against the remote street view
 * delegate, with a fixed code for each method. Calls that carry state work on a fresh copy of the
 * caller's Bundle, send it and copy it back. onSaveInstanceState also reads a replacement Bundle
 * from the reply when the reply's leading flag is nonzero. onCreate merges panorama options from
 * the fragment's arguments, onCreateView returns the View unwrapped from the reply, and
 * getStreetViewPanoramaAsync registers a ready callback. Every RemoteException is rethrown as
 * RuntimeRemoteException.
 */
package app.map.bridge;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.w_2;

import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import app.map.RemoteStreetViewFragmentDelegate;
import app.voice.ObjectUtils;
import markers.ParcelUtils;
import remote.FragmentLifecycleDelegate;
import remote.RemoteLoader;
import remote.RemoteLoaderStub;
import util.CallUtils;

public final class StreetViewFragmentDelegate implements FragmentLifecycleDelegate {

    /**
     * Checked non-null in the constructor; every method obtains its request from it and sends the
     * transaction through it.
     */
    public final RemoteStreetViewFragmentDelegate streetViewDelegate;
    /**
     * Checked non-null; only onCreate reads it, to get the arguments Bundle in its field f.
     */
    public final w_2 fragment;

    public StreetViewFragmentDelegate(w_2 fragment, RemoteStreetViewFragmentDelegate streetViewDelegate) {
        ObjectUtils.checkNotNull(streetViewDelegate);
        this.streetViewDelegate = streetViewDelegate;
        ObjectUtils.checkNotNull(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onStop() {
        try {
            this.streetViewDelegate.transactVoid(this.streetViewDelegate.obtainRequest(), 14);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onDestroy() {
        try {
            this.streetViewDelegate.transactVoid(this.streetViewDelegate.obtainRequest(), 8);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onInflate(Activity activity, Bundle attributes, Bundle savedInstanceState) {
        try {
            Bundle state = new Bundle();
            CallUtils.copyBundle(savedInstanceState, state);
            RemoteStreetViewFragmentDelegate delegate = this.streetViewDelegate;
            RemoteLoaderStub activityWrapper = new RemoteLoaderStub(activity);
            Parcel request = delegate.obtainRequest();
            ParcelUtils.writeStrongInterface(request, activityWrapper);
            ParcelUtils.writeParcelable(request, null);
            ParcelUtils.writeParcelable(request, state);
            delegate.transactVoid(request, 2);
            CallUtils.copyBundle(state, savedInstanceState);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            Bundle state = new Bundle();
            CallUtils.copyBundle(savedInstanceState, state);
            RemoteStreetViewFragmentDelegate delegate = this.streetViewDelegate;
            RemoteLoaderStub inflaterWrapper = new RemoteLoaderStub(inflater);
            RemoteLoaderStub containerWrapper = new RemoteLoaderStub(container);
            Parcel request = delegate.obtainRequest();
            ParcelUtils.writeStrongInterface(request, inflaterWrapper);
            ParcelUtils.writeStrongInterface(request, containerWrapper);
            ParcelUtils.writeParcelable(request, state);
            Parcel reply = delegate.transactForReply(request, 4);
            RemoteLoader viewWrapper = RemoteLoaderStub.asInterface(reply.readStrongBinder());
            // The reply is recycled after its binder is read; unwrapping the view afterwards works
            // from the RemoteLoader, not from the Parcel.
            reply.recycle();
            CallUtils.copyBundle(state, savedInstanceState);
            return (View) RemoteLoaderStub.unwrap(viewWrapper);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onPause() {
        try {
            this.streetViewDelegate.transactVoid(this.streetViewDelegate.obtainRequest(), 6);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onDestroyView() {
        try {
            this.streetViewDelegate.transactVoid(this.streetViewDelegate.obtainRequest(), 7);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        try {
            Bundle state = new Bundle();
            CallUtils.copyBundle(outState, state);
            RemoteStreetViewFragmentDelegate delegate = this.streetViewDelegate;
            Parcel request = delegate.obtainRequest();
            ParcelUtils.writeParcelable(request, state);
            Parcel reply = delegate.transactForReply(request, 10);
            // Example: a reply starting with 0 leaves state as the copy of outState, so outState
            // gets back what it held; any nonzero flag means a Bundle follows, and it is read into
            // state before the copy back.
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
    public final void onCreate(Bundle savedInstanceState) {
        try {
            Bundle state = new Bundle();
            CallUtils.copyBundle(savedInstanceState, state);
            Bundle arguments = this.fragment.f;
            // When the arguments hold StreetViewPanoramaOptions, that entry is copied into state
            // under the same key before sending with code 3; null arguments or a missing key send
            // only the saved state.
            if (arguments != null && arguments.containsKey("StreetViewPanoramaOptions")) {
                CallUtils.putParcelable(state, "StreetViewPanoramaOptions", arguments.getParcelable
                        ("StreetViewPanoramaOptions"));
            }

            RemoteStreetViewFragmentDelegate delegate = this.streetViewDelegate;
            Parcel request = delegate.obtainRequest();
            ParcelUtils.writeParcelable(request, state);
            delegate.transactVoid(request, 3);
            CallUtils.copyBundle(state, savedInstanceState);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * DeferredMapInitializer calls this for each queued panorama callback once the delegate
     * exists.
     */
    public final void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback readyCallback) {
        try {
            RemoteStreetViewFragmentDelegate delegate = this.streetViewDelegate;
            // A new stub holding the callback is made for every request and registered with code 12.
            OnStreetViewPanoramaReadyStub callback = new OnStreetViewPanoramaReadyStub
                    ("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback", 3, readyCallback);
            Parcel request = delegate.obtainRequest();
            ParcelUtils.writeStrongInterface(request, callback);
            delegate.transactVoid(request, 12);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onLowMemory() {
        try {
            this.streetViewDelegate.transactVoid(this.streetViewDelegate.obtainRequest(), 9);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onResume() {
        try {
            this.streetViewDelegate.transactVoid(this.streetViewDelegate.obtainRequest(), 5);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onStart() {
        try {
            this.streetViewDelegate.transactVoid(this.streetViewDelegate.obtainRequest(), 13);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

}
