/*
 * Defines a cross-process listener with six callbacks for connection, channel and volume events,
 * carried over Android Binder. The receiving side subclasses Stub: onTransact checks the interface
 * token, reads any arguments from the Parcel and calls the matching abstract method. The sending
 * side gets a Proxy from asInterface; each Proxy method writes the token and arguments into a
 * pooled Parcel and sends a one-way transaction with no reply. If a transaction returns false,
 * Proxy sends the same call to a process-wide fallback listener, which can be set only once
 * through setDefaultImpl.
 */
package com.britetia.spccservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * No callback returns a value, so every call can be sent one-way and the sender never waits for
 * the listener to finish.
 */
public interface ICSMEventListener extends IInterface {
    void onCSMChannelChanged(int channel) throws RemoteException;

    void onCSMChannelOff() throws RemoteException;

    void onCSMChannelOn() throws RemoteException;

    void onCSMConnected(RSMInfo info) throws RemoteException;

    void onCSMDisconnected() throws RemoteException;

    void onCSMVolumeChanged(int volume) throws RemoteException;

    /**
     * Runs in the receiving process; a concrete listener extends it and implements the six
     * callbacks.
     */
    abstract class Stub extends Binder implements ICSMEventListener {
        /**
         * Both sides must use exactly this descriptor string, because enforceInterface rejects any
         * Parcel whose token differs.
         */
        private static final String DESCRIPTOR = "com.britetia.spccservice.aidl.ICSMEventListener";
        /**
         * These codes are the wire contract between processes: the Proxy sends them and the switch
         * in onTransact matches them, so renumbering one breaks any peer built with the old
         * numbers.
         */
        static final int TRANSACTION_onCSMChannelChanged = 3;
        static final int TRANSACTION_onCSMChannelOff = 5;
        static final int TRANSACTION_onCSMChannelOn = 4;
        static final int TRANSACTION_onCSMConnected = 1;
        static final int TRANSACTION_onCSMDisconnected = 2;
        static final int TRANSACTION_onCSMVolumeChanged = 6;

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface in asInterface
            // return it directly when caller and listener share a process.
            attachInterface(this, "com.britetia.spccservice.aidl.ICSMEventListener");
        }

        public static ICSMEventListener asInterface(IBinder binder) {
            // A null binder gives a null listener instead of a Proxy that would fail on its first
            // call.
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.britetia.spccservice.aidl.ICSMEventListener");
            // In the same process the Stub itself is returned, so calls skip parceling; for a
            // remote binder the lookup gives null and a Proxy is built.
            if (localInterface != null && (localInterface instanceof ICSMEventListener)) {
                return (ICSMEventListener) localInterface;
            }
            return new Proxy(binder);
        }

        public static ICSMEventListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * The fallback can be installed only once; a second call throws even when its argument is
         * null, and a null first argument returns false and leaves the fallback unset.
         */
        public static boolean setDefaultImpl(ICSMEventListener impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1598968902 is INTERFACE_TRANSACTION
            if (code != 1598968902) {
                // Each case checks the token before reading, then reads arguments in the order the
                // Proxy wrote them; nothing is written to reply because the calls are one-way.
                switch (code) {
                    case 1:
                        data.enforceInterface("com.britetia.spccservice.aidl.ICSMEventListener");
                        // A leading int of 0 means the Proxy sent null; any other value means an
                        // RSMInfo body follows and is rebuilt through its CREATOR.
                        onCSMConnected(data.readInt() != 0 ? RSMInfo.CREATOR.createFromParcel(data) : null);
                        return true;
                    case 2:
                        data.enforceInterface("com.britetia.spccservice.aidl.ICSMEventListener");
                        onCSMDisconnected();
                        return true;
                    case 3:
                        data.enforceInterface("com.britetia.spccservice.aidl.ICSMEventListener");
                        onCSMChannelChanged(data.readInt());
                        return true;
                    case 4:
                        data.enforceInterface("com.britetia.spccservice.aidl.ICSMEventListener");
                        onCSMChannelOn();
                        return true;
                    case 5:
                        data.enforceInterface("com.britetia.spccservice.aidl.ICSMEventListener");
                        onCSMChannelOff();
                        return true;
                    case 6:
                        data.enforceInterface("com.britetia.spccservice.aidl.ICSMEventListener");
                        onCSMVolumeChanged(data.readInt());
                        return true;
                    default:
                        // Codes outside 1 to 6 go to Binder's default handling, so a newer
                        // sender's extra calls are not run here.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                // Answers the descriptor query by writing the interface name into the reply, which
                // lets a caller check what the binder implements.
                reply.writeString("com.britetia.spccservice.aidl.ICSMEventListener");
                return true;
            }
        }

        /**
         * Runs in the sending process and wraps the remote binder, turning each method call into a
         * transaction.
         */
        public static class Proxy implements ICSMEventListener {
            /**
             * Static, so one fallback listener serves every Proxy in the process.
             */
            public static ICSMEventListener sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.britetia.spccservice.aidl.ICSMEventListener";
            }

            @Override // com.britetia.spccservice.aidl.ICSMEventListener
            public void onCSMConnected(RSMInfo info) throws RemoteException {
                // The Parcel comes from a pool, and the finally block returns it to the pool on
                // both the normal and the exception path.
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.britetia.spccservice.aidl.ICSMEventListener");
                    // Writes a 1 or 0 presence marker before the body so the receiver can tell a
                    // null info apart from an empty one.
                    if (info != null) {
                        data.writeInt(1);
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flag 1 is FLAG_ONEWAY, so the reply is null and transact returns without
                    // waiting; the call goes to the fallback only when transact returns false and
                    // a fallback is set.
                    if (this.mRemote.transact(1, data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().onCSMConnected(info);
                } finally {
                    data.recycle();
                }
            }

            @Override // com.britetia.spccservice.aidl.ICSMEventListener
            public void onCSMDisconnected() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.britetia.spccservice.aidl.ICSMEventListener");
                    // Same pattern with no arguments: only the token is written, so the receiver
                    // reads nothing after enforceInterface.
                    if (this.mRemote.transact(2, data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().onCSMDisconnected();
                } finally {
                    data.recycle();
                }
            }

            @Override // com.britetia.spccservice.aidl.ICSMEventListener
            public void onCSMChannelChanged(int channel) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.britetia.spccservice.aidl.ICSMEventListener");
                    // The receiver reads this int right after the token, so another argument must
                    // be added on both sides in the same position.
                    data.writeInt(channel);
                    if (this.mRemote.transact(3, data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().onCSMChannelChanged(channel);
                } finally {
                    data.recycle();
                }
            }

            @Override // com.britetia.spccservice.aidl.ICSMEventListener
            public void onCSMChannelOn() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.britetia.spccservice.aidl.ICSMEventListener");
                    if (this.mRemote.transact(4, data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().onCSMChannelOn();
                } finally {
                    data.recycle();
                }
            }

            @Override // com.britetia.spccservice.aidl.ICSMEventListener
            public void onCSMChannelOff() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.britetia.spccservice.aidl.ICSMEventListener");
                    if (this.mRemote.transact(5, data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().onCSMChannelOff();
                } finally {
                    data.recycle();
                }
            }

            @Override // com.britetia.spccservice.aidl.ICSMEventListener
            public void onCSMVolumeChanged(int volume) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.britetia.spccservice.aidl.ICSMEventListener");
                    // Sent as a plain int; nothing on this side checks its range, so any value
                    // reaches the listener unchanged.
                    data.writeInt(volume);
                    if (this.mRemote.transact(6, data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().onCSMVolumeChanged(volume);
                } finally {
                    data.recycle();
                }
            }
        }
    }

    /**
     * A ready no-op listener whose asBinder returns null; it can serve as the fallback for
     * setDefaultImpl or as a base that overrides only some callbacks.
     */
    class Default implements ICSMEventListener {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.britetia.spccservice.aidl.ICSMEventListener
        public void onCSMChannelChanged(int channel) throws RemoteException {
        }

        @Override // com.britetia.spccservice.aidl.ICSMEventListener
        public void onCSMChannelOff() throws RemoteException {
        }

        @Override // com.britetia.spccservice.aidl.ICSMEventListener
        public void onCSMChannelOn() throws RemoteException {
        }

        @Override // com.britetia.spccservice.aidl.ICSMEventListener
        public void onCSMConnected(RSMInfo info) throws RemoteException {
        }

        @Override // com.britetia.spccservice.aidl.ICSMEventListener
        public void onCSMDisconnected() throws RemoteException {
        }

        @Override // com.britetia.spccservice.aidl.ICSMEventListener
        public void onCSMVolumeChanged(int volume) throws RemoteException {
        }
    }
}
