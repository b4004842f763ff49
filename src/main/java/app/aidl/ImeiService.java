/*
 * Client-side proxy that turns two method calls into Binder transactions on a remote IBinder. Each
 * call obtains a request and a reply Parcel, writes the interface token and one int argument, and
 * runs a synchronous transact. Any remote exception is rethrown via readException, the reply is
 * read, and both parcels are recycled in finally.
 */
package app.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ImeiService implements ImeiBinder {

    public final IBinder remote;

    public ImeiService(IBinder binder) {
        this.remote = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final String getConfigString(int key) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.britetia.spccservice.aidl.IServiceInterface");
            data.writeInt(key);
            this.remote.transact(145, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final void setEnabled(boolean enabled) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.britetia.spccservice.aidl.IServiceInterface");
            data.writeInt(enabled ? 1 : 0);
            this.remote.transact(80, data, reply, 0);
            reply.readException();
            // The reply int is read and discarded, so the method returns nothing.
            reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
