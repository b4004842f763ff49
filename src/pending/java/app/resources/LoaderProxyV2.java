/*
 * Binder proxy for four loader calls. Each writes its arguments into a fresh parcel in a fixed
 * order and sends them under its own transaction code: 2, 8, 4 or 7. It then turns the strong
 * binder in the reply into a RemoteLoader via RemoteLoaderStub.asInterface. Two calls add a second
 * stub after the int, and one replaces the int with a flag and a long.
 */
package app.resources;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import loader.RemoteLoader;
import loader.RemoteLoaderStub;
import parcel.ParcelWriter;
import proxy.MarkerProxyBase;

public final class LoaderProxyV2 extends MarkerProxyBase {

    public LoaderProxyV2(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    /**
     * Takes the same arguments as createLoader; only the transaction code, 2 here and 4 there,
     * tells the remote side which operation to run.
     */
    public final RemoteLoader queryLoaderVersion(RemoteLoaderStub remoteLoaderStub, String str, int i) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelWriter.writeStub(obtainParcel, remoteLoaderStub);
        obtainParcel.writeString(str);
        obtainParcel.writeInt(i);
        Parcel transact = transact(obtainParcel, 2);
        RemoteLoader asInterface = RemoteLoaderStub.asInterface(transact.readStrongBinder());
        transact.recycle();
        return asInterface;
    }

    public final RemoteLoader queryLoaderWithFallback(RemoteLoaderStub remoteLoaderStub, String str, int i, RemoteLoaderStub remoteLoaderStub2) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelWriter.writeStub(obtainParcel, remoteLoaderStub);
        obtainParcel.writeString(str);
        obtainParcel.writeInt(i);
        ParcelWriter.writeStub(obtainParcel, remoteLoaderStub2);
        // Sends a second stub after the int, under code 8.
        Parcel transact = transact(obtainParcel, 8);
        RemoteLoader asInterface = RemoteLoaderStub.asInterface(transact.readStrongBinder());
        transact.recycle();
        return asInterface;
    }

    public final RemoteLoader createLoader(RemoteLoaderStub remoteLoaderStub, String str, int i) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelWriter.writeStub(obtainParcel, remoteLoaderStub);
        obtainParcel.writeString(str);
        obtainParcel.writeInt(i);
        Parcel transact = transact(obtainParcel, 4);
        RemoteLoader asInterface = RemoteLoaderStub.asInterface(transact.readStrongBinder());
        transact.recycle();
        return asInterface;
    }

    public final RemoteLoader createLoaderWithTimeout(RemoteLoaderStub remoteLoaderStub, String str, boolean z, long j) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelWriter.writeStub(obtainParcel, remoteLoaderStub);
        obtainParcel.writeString(str);
        // The boolean goes over as an int, 1 for true and 0 for false, followed by the long as a
        // 64-bit value.
        obtainParcel.writeInt(z ? 1 : 0);
        obtainParcel.writeLong(j);
        Parcel transact = transact(obtainParcel, 7);
        RemoteLoader asInterface = RemoteLoaderStub.asInterface(transact.readStrongBinder());
        transact.recycle();
        return asInterface;
    }
}
