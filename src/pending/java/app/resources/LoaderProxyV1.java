/*
 * Binder proxy whose two calls share one shape. Each writes a stub, a string, an int and a second
 * stub into a fresh parcel and sends it with transaction code 2 or 3. It then wraps the strong
 * binder in the reply as a RemoteLoader and recycles the reply.
 */
package app.resources;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import loader.RemoteLoader;
import loader.RemoteLoaderStub;
import parcel.ParcelWriter;
import proxy.MarkerProxyBase;

public final class LoaderProxyV1 extends MarkerProxyBase {

    public LoaderProxyV1(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    public final RemoteLoader queryLoaderVersionLegacy(RemoteLoaderStub remoteLoaderStub, String str, int i, RemoteLoaderStub remoteLoaderStub2) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // The write order must match the order in which the remote side reads, or it reads the
        // wrong values.
        ParcelWriter.writeStub(obtainParcel, remoteLoaderStub);
        obtainParcel.writeString(str);
        obtainParcel.writeInt(i);
        ParcelWriter.writeStub(obtainParcel, remoteLoaderStub2);
        Parcel transact = transact(obtainParcel, 2);
        RemoteLoader asInterface = RemoteLoaderStub.asInterface(transact.readStrongBinder());
        // The binder is read out before the reply parcel is recycled, since the parcel's data is
        // gone afterwards.
        transact.recycle();
        return asInterface;
    }

    public final RemoteLoader createLoaderLegacy(RemoteLoaderStub remoteLoaderStub, String str, int i, RemoteLoaderStub remoteLoaderStub2) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelWriter.writeStub(obtainParcel, remoteLoaderStub);
        obtainParcel.writeString(str);
        obtainParcel.writeInt(i);
        ParcelWriter.writeStub(obtainParcel, remoteLoaderStub2);
        Parcel transact = transact(obtainParcel, 3);
        RemoteLoader asInterface = RemoteLoaderStub.asInterface(transact.readStrongBinder());
        transact.recycle();
        return asInterface;
    }
}
