/*
 * Client-side proxy for a map marker whose state lives behind a MarkerDelegate. Each getter and
 * setter packs its argument into a Parcel obtained from MarkerDelegateProxy and sends it with an
 * operation code. Calls that expect nothing back use transact; calls that need a value use
 * transactForResult, then read the reply and recycle it. Every method after the constructor casts
 * remote to MarkerDelegateProxy, so the delegate given must be of that type. Any RemoteException
 * is rethrown as the unchecked RuntimeRemoteException.
 */
package maps.marker;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import app.voice.ObjectUtils;
import markers.MarkerDelegate;
import markers.MarkerDelegateProxy;
import markers.ParcelUtils;
import wrapper.RemoteLoader;
import wrapper.RemoteLoaderStub;

public class MarkerProxy {
    /**
     * The only state. It is final, so a proxy always talks to the same delegate.
     */
    public final MarkerDelegate remote;

    public MarkerProxy(final MarkerDelegate markerDelegate) {
        ObjectUtils.checkNotNull(markerDelegate);
        this.remote = markerDelegate;
    }

    public final LatLng getPosition() {
        try {
            final MarkerDelegateProxy markerDelegateProxy = (MarkerDelegateProxy) this.remote;
            // transactForResult returns a reply parcel that this method reads and then recycles.
            // The numeric code selects the remote operation.
            final Parcel obtainParcel = markerDelegateProxy.transactForResult(markerDelegateProxy.obtainParcel(), 4);
            final Parcelable.Creator<LatLng> creator = LatLng.CREATOR;
            final int flags = ParcelUtils.FLAGS;
            // A leading int of 0 stands for a null position; otherwise LatLng.CREATOR reads the
            // coordinates that follow.
            final LatLng latLng = obtainParcel.readInt() == 0 ? null : creator.createFromParcel(obtainParcel);
            // Recycling returns the reply to Parcel's pool, so it must not be read after this
            // line.
            obtainParcel.recycle();
            return latLng;
        } catch (final RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
    }

    public final String getTitle() {
        try {
            final MarkerDelegateProxy markerDelegateProxy = (MarkerDelegateProxy) this.remote;
            final Parcel obtainParcel = markerDelegateProxy.transactForResult(markerDelegateProxy.obtainParcel(), 6);
            // readString can return null, so the title may be null.
            final String string = obtainParcel.readString();
            obtainParcel.recycle();
            return string;
        } catch (final RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
    }

    public final void remove() {
        try {
            final MarkerDelegateProxy markerDelegateProxy = (MarkerDelegateProxy) this.remote;
            // Uses transact rather than transactForResult, because removal returns nothing to
            // read.
            markerDelegateProxy.transact(markerDelegateProxy.obtainParcel(), 12);
        } catch (final RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
    }

    public final boolean isVisible() {
        try {
            final MarkerDelegateProxy markerDelegateProxy = (MarkerDelegateProxy) this.remote;
            final Parcel obtainParcel = markerDelegateProxy.transactForResult(markerDelegateProxy.obtainParcel(), 13);
            final int flags = ParcelUtils.FLAGS;
            // Any nonzero reply counts as visible, matching the 1/0 encoding in setVisible.
            final boolean visible = obtainParcel.readInt() != 0;
            obtainParcel.recycle();
            return visible;
        } catch (final RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
    }

    public final boolean isInfoWindowShown() {
        try {
            final MarkerDelegateProxy markerDelegateProxy = (MarkerDelegateProxy) this.remote;
            final Parcel obtainParcel = markerDelegateProxy.transactForResult(markerDelegateProxy.obtainParcel(), 15);
            final int flags = ParcelUtils.FLAGS;
            final boolean shown = obtainParcel.readInt() != 0;
            obtainParcel.recycle();
            return shown;
        } catch (final RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
    }

    @Override
    public final boolean equals(final Object o) {
        // Non-proxies, including null, are unequal without a remote call. Anything else costs one
        // transaction, even when o is this.
        if (!(o instanceof MarkerProxy)) {
            return false;
        }
        try {
            final MarkerDelegateProxy markerDelegateProxy = (MarkerDelegateProxy) this.remote;
            final MarkerDelegate remote = ((MarkerProxy) o).remote;
            final Parcel obtainParcel = markerDelegateProxy.obtainParcel();
            // The other proxy's delegate is written into the request, so the remote side decides
            // equality.
            ParcelUtils.writeParcelable(obtainParcel, remote);
            final Parcel transactForResult = markerDelegateProxy.transactForResult(obtainParcel, 16);
            final boolean equal = transactForResult.readInt() != 0;
            transactForResult.recycle();
            return equal;
        } catch (final RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
    }

    public final void hideInfoWindow() {
        try {
            final MarkerDelegateProxy markerDelegateProxy = (MarkerDelegateProxy) this.remote;
            final Parcel obtainParcel = markerDelegateProxy.obtainParcel();
            final int flags = ParcelUtils.FLAGS;
            obtainParcel.writeInt(0);
            // Hiding returns nothing, so transact is used and no reply is read.
            markerDelegateProxy.transact(obtainParcel, 20);
        } catch (final RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
    }

    public final void setIcon(final IconHolder iconHolder) {
        final MarkerDelegate remote = this.remote;
        try {
            // A null holder still makes the call, writing a null parcelable under the same code
            // used for a real icon.
            if (iconHolder == null) {
                final MarkerDelegateProxy markerDelegateProxy = (MarkerDelegateProxy) remote;
                final Parcel obtainParcel = markerDelegateProxy.obtainParcel();
                ParcelUtils.writeParcelable(obtainParcel, null);
                markerDelegateProxy.transact(obtainParcel, 18);
                return;
            }
            final RemoteLoader iconDescriptor = iconHolder.iconDescriptor;
            final MarkerDelegateProxy markerDelegateProxy = (MarkerDelegateProxy) remote;
            final Parcel obtainParcel = markerDelegateProxy.obtainParcel();
            // Only the holder's RemoteLoader crosses the boundary, not the holder itself.
            ParcelUtils.writeParcelable(obtainParcel, iconDescriptor);
            markerDelegateProxy.transact(obtainParcel, 18);
        } catch (final RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
    }

    public final void setPosition(final LatLng latLng) {
        try {
            final MarkerDelegateProxy markerDelegateProxy = (MarkerDelegateProxy) this.remote;
            final Parcel obtainParcel = markerDelegateProxy.obtainParcel();
            ParcelUtils.writeLatLng(obtainParcel, latLng);
            markerDelegateProxy.transact(obtainParcel, 3);
        } catch (final RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
    }

    @Override
    public final int hashCode() {
        try {
            final MarkerDelegateProxy markerDelegateProxy = (MarkerDelegateProxy) this.remote;
            // The hash comes from the remote side, so equal proxies share a hash only if the
            // remote keeps equals and hashCode consistent. Each call is a transaction, which
            // matters when proxies are used as map keys.
            final Parcel obtainParcel = markerDelegateProxy.transactForResult(markerDelegateProxy.obtainParcel(), 17);
            final int hash = obtainParcel.readInt();
            obtainParcel.recycle();
            return hash;
        } catch (final RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
    }

    public final void setTag(final Object o) {
        try {
            final MarkerDelegate remote = this.remote;
            // Any object is wrapped in a RemoteLoaderStub so it can be written as a parcelable.
            final RemoteLoaderStub remoteLoaderStub = new RemoteLoaderStub(o);
            final MarkerDelegateProxy markerDelegateProxy = (MarkerDelegateProxy) remote;
            final Parcel obtainParcel = markerDelegateProxy.obtainParcel();
            ParcelUtils.writeParcelable(obtainParcel, remoteLoaderStub);
            markerDelegateProxy.transact(obtainParcel, 29);
        } catch (final RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
    }

    public final void setTitle(final String s) {
        try {
            final MarkerDelegateProxy markerDelegateProxy = (MarkerDelegateProxy) this.remote;
            final Parcel obtainParcel = markerDelegateProxy.obtainParcel();
            // writeString accepts null, so a null title is sent as is.
            obtainParcel.writeString(s);
            markerDelegateProxy.transact(obtainParcel, 5);
        } catch (final RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
    }

    public final void setVisible(final boolean b) {
        try {
            final MarkerDelegateProxy markerDelegateProxy = (MarkerDelegateProxy) this.remote;
            final Parcel obtainParcel = markerDelegateProxy.obtainParcel();
            final int flags = ParcelUtils.FLAGS;
            // Booleans travel as int 1 or 0, matching the nonzero test in isVisible.
            obtainParcel.writeInt(b ? 1 : 0);
            markerDelegateProxy.transact(obtainParcel, 14);
        } catch (final RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
    }

    public final void setZIndex(final float n) {
        try {
            final MarkerDelegateProxy markerDelegateProxy = (MarkerDelegateProxy) this.remote;
            final Parcel obtainParcel = markerDelegateProxy.obtainParcel();
            // The z-index is sent as a raw float with no range check.
            obtainParcel.writeFloat(n);
            markerDelegateProxy.transact(obtainParcel, 27);
        } catch (final RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
    }
}
