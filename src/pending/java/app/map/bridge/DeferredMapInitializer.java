/*
 * Creates the remote fragment delegate when an activity and a creation listener are present and no
 * delegate exists yet, then replays the callbacks queued in the meantime. createDelegate takes the
 * map path for type 0 and the street view path for any other type. Both paths initialize
 * SecurityContext under a class lock, get a creator from CallUtils, ask it for a remote delegate,
 * wrap that delegate with the fragment and hand the wrapper to delegateCreatedListener. The queued
 * callbacks are then sent through the wrapper read back from the inherited delegate field, and the
 * queue is cleared.
 */
package app.map.bridge;

import android.app.Activity;
import android.os.RemoteException;

import androidx.fragment.app.w_2;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;

import app.map.RemoteMapFragmentDelegate;
import app.map.RemoteMapsCreator;
import app.map.RemoteStreetViewFragmentDelegate;
import app.voice.ValueChecks;
import delegate.MapDelegateHolder;
import remote.DeferredDelegateHelper;
import remote.RemoteLoaderStub;
import util.CallUtils;

public final class DeferredMapInitializer extends DeferredDelegateHelper {
    /**
     * Receives each new wrapper; the replay loops read this.delegate right after the call, so
     * onDelegateCreated is expected to store the wrapper there.
     */
    public MapDelegateHolder delegateCreatedListener;
    public Activity activity;
    public final int delegateType;
    /**
     * Raw list of callbacks waiting for the delegate; entries must be BleButtonManager for type 0
     * and OnStreetViewPanoramaReadyCallback for other types, because each branch casts them to
     * that type.
     */
    public final ArrayList pendingCallbacks = new ArrayList<>();
    public final w_2 fragment;

    public DeferredMapInitializer(int delegateType, w_2 fragment) {
        this.delegateType = delegateType;
        this.fragment = fragment;
    }

    @Override
    public final void createDelegate() {
        int delegateType = this.delegateType;
        ArrayList pendingCallbacks = this.pendingCallbacks;
        w_2 fragment = this.fragment;
        // Type 0 creates a map delegate, any other type a street view panorama delegate.
        switch (delegateType) {
            case 0: {
                Activity activity = this.activity;
                // Once a delegate exists, this check makes further calls do nothing; a missing
                // activity or listener also returns early and leaves the queue untouched.
                if (activity != null && delegateCreatedListener != null && this.delegate == null) {
                    try {
                        // Two createDelegate calls on different threads cannot run this
                        // initialization at the same time.
                        synchronized (SecurityContext.class) {
                            SecurityContext.initialize(activity, null, null);
                        }

                        RemoteMapsCreator creator = CallUtils.getCreator(this.activity, null);
                        Activity currentActivity = this.activity;
                        RemoteMapFragmentDelegate remoteDelegate = creator.newMapFragmentDelegate(new RemoteLoaderStub(currentActivity));
                        // A null remote delegate skips both creation and replay, so the queued
                        // callbacks stay in the list.
                        if (remoteDelegate != null) {
                            delegateCreatedListener.onDelegateCreated(new MapFragmentDelegate(fragment, remoteDelegate));

                            // Example: with two callbacks queued, getMapAsync runs twice, and each
                            // call wraps its callback in a new OnMapReadyStub.
                            for (BleButtonManager callback : (ArrayList<BleButtonManager>) pendingCallbacks) {
                                ((MapFragmentDelegate) this.delegate).getMapAsync(callback);
                            }

                            // The clear runs only after every entry was sent; a RemoteException
                            // partway through skips it, so all entries stay queued.
                            pendingCallbacks.clear();
                        }
                    } catch (RemoteException e) {
                        // Binder failures are rethrown unchecked, so callers need not declare
                        // RemoteException.
                        throw new RuntimeRemoteException(e);
                    } catch (GooglePlayServicesNotAvailableException e) {
                        // Without Play services the delegate stays unset.
                    }
                }
                return;
            }
            default: {
                Activity activity = this.activity;
                if (activity != null && delegateCreatedListener != null && this.delegate == null) {
                    try {
                        synchronized (SecurityContext.class) {
                            SecurityContext.initialize(activity, null, null);
                        }

                        RemoteMapsCreator creator = CallUtils.getCreator(this.activity, null);
                        Activity currentActivity = this.activity;
                        RemoteStreetViewFragmentDelegate remoteDelegate = creator.newStreetViewFragmentDelegate(new RemoteLoaderStub(currentActivity));
                        delegateCreatedListener.onDelegateCreated(new StreetViewFragmentDelegate(fragment, remoteDelegate));

                        for (Object pending : pendingCallbacks) {
                            // Each queued entry is checked, then a panorama request is made with
                            // it as the callback.
                            ValueChecks.check(pending);
                            ((StreetViewFragmentDelegate) this.delegate).getStreetViewPanoramaAsync((OnStreetViewPanoramaReadyCallback) pending);
                        }

                        pendingCallbacks.clear();
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    } catch (GooglePlayServicesNotAvailableException e) {
                        // Without Play services the delegate stays unset.
                    }
                }
                return;
            }
        }
    }
}
