/*
 * Defines a Binder IPC contract for a remote service that reports and changes a device's
 * connection, channel, audio, UI and knob-related state. The interface lists the operations. Stub
 * is the service side: it receives numbered transactions and dispatches each one to the
 * implementing object. Proxy is the client side: it packs each call into a Parcel, sends it
 * through the remote IBinder and unpacks the reply. Both sides must agree on the interface token,
 * the transaction numbers, and the order and encoding of every argument and result. Default
 * returns false, 0 or null everywhere and can be installed as the Proxy fallback through the
 * shared static sDefaultImpl.
 */
package com.britetia.spccservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because, when called through a Proxy, it crosses a process
 * boundary. Both Stub subclasses and Proxy implement the same method set.
 */
public interface ICSMServiceInterface extends IInterface {

    void registerDeathRecepient(IBinder token, String id) throws RemoteException;

    boolean registerCSMEventListener(String id, ICSMEventListener csmEventListener) throws RemoteException;

    boolean isCSMConnected() throws RemoteException;

    int getCurrentChannel() throws RemoteException;

    boolean isCSMSwitchedOn() throws RemoteException;

    boolean isAudioEnabled() throws RemoteException;

    boolean setAudioEnabled(boolean enabled) throws RemoteException;

    boolean isUIEnabled() throws RemoteException;

    boolean setUIEnabled(boolean enabled) throws RemoteException;

    int getTotalAvailableChannels() throws RemoteException;

    String getRSMModelID() throws RemoteException;

    int getKnobType() throws RemoteException;

    boolean isStopperAvailable() throws RemoteException;

    boolean isPosIndicatorAvailable() throws RemoteException;

    boolean isCskAvailable() throws RemoteException;

    /**
     * Server-side base: a service subclasses Stub, implements the interface methods, and hands the
     * Stub to clients as its IBinder.
     */
    abstract class Stub extends Binder implements ICSMServiceInterface {

        /**
         * Written as the interface token at the start of every Proxy request and checked by
         * enforceInterface in every Stub case. It is also the key for attachInterface and
         * queryLocalInterface, and the answer to INTERFACE_TRANSACTION. Both ends must use the
         * identical string or every call is rejected.
         */
        private static final String DESCRIPTOR = "com.britetia.spccservice.aidl.ICSMServiceInterface";

        /**
         * Transaction codes run 1 to 15, starting at IBinder.FIRST_CALL_TRANSACTION. Proxy sends
         * these constants and onTransact switches on them, so any renumbering must be done
         * identically on both ends of the connection.
         */
        static final int TRANSACTION_registerDeathRecepient = 1;

        static final int TRANSACTION_registerCSMEventListener = 2;

        static final int TRANSACTION_isCSMConnected = 3;

        static final int TRANSACTION_getCurrentChannel = 4;

        static final int TRANSACTION_isCSMSwitchedOn = 5;

        static final int TRANSACTION_isAudioEnabled = 6;

        static final int TRANSACTION_setAudioEnabled = 7;

        static final int TRANSACTION_isUIEnabled = 8;

        static final int TRANSACTION_setUIEnabled = 9;

        static final int TRANSACTION_getTotalAvailableChannels = 10;

        static final int TRANSACTION_getRSMModelID = 11;

        static final int TRANSACTION_getKnobType = 12;

        static final int TRANSACTION_isStopperAvailable = 13;

        static final int TRANSACTION_isPosIndicatorAvailable = 14;

        static final int TRANSACTION_isCskAvailable = 15;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in the same process
            // returns it directly instead of going through a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. For a binder whose local interface is this type (same
         * process), it returns that object, so calls are plain Java calls with no parceling. Any
         * other binder is wrapped in a new Proxy on each call, and the result is not cached.
         */
        public static ICSMServiceInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ICSMServiceInterface) {
                return (ICSMServiceInterface) iin;
            }
            return new ICSMServiceInterface.Stub.Proxy(obj);
        }

        public static ICSMServiceInterface getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Can be set once only. The first non-null impl is stored and true is returned. A null
         * impl before anything is set returns false and changes nothing. Any call after a value is
         * stored throws IllegalStateException, even with null.
         */
        public static boolean setDefaultImpl(ICSMServiceInterface impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_getTotalAvailableChannels: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getTotalAvailableChannels();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getCurrentChannel: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getCurrentChannel();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getKnobType: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getKnobType();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_isStopperAvailable: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isStopperAvailable();
                    reply.writeNoException();
                    // Booleans travel as ints, 1 for true and 0 for false; Proxy turns any nonzero
                    // int back into true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_registerDeathRecepient: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the binder first and the string second, matching Proxy's write order
                    // of token then id; swapping them would misread both values.
                    this.registerDeathRecepient( data.readStrongBinder(), data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerCSMEventListener: {
                    data.enforceInterface(DESCRIPTOR);
                    // The order is reversed from registerDeathRecepient: the string comes first,
                    // then the binder, matching Proxy. The binder is turned into a listener
                    // through ICSMEventListener.Stub.asInterface before the implementation sees
                    // it.
                    boolean _result = this.registerCSMEventListener(data.readString(),
                            ICSMEventListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isCSMConnected: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isCSMConnected();
                    reply.writeNoException();
                    // Same 1/0 encoding as the other boolean cases, written with the condition
                    // inverted.
                    reply.writeInt((!_result) ? 0 : 1);
                    return true;
                }
                case TRANSACTION_isCSMSwitchedOn: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isCSMSwitchedOn();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isAudioEnabled: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isAudioEnabled();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setAudioEnabled: {
                    data.enforceInterface(DESCRIPTOR);
                    // Any nonzero int becomes true, so a caller sending 2 still enables audio.
                    boolean _result = this.setAudioEnabled(data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isUIEnabled: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isUIEnabled();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setUIEnabled: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.setUIEnabled(data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;

                }
                case TRANSACTION_getRSMModelID: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getRSMModelID();
                    reply.writeNoException();
                    // writeString also carries a null result; Proxy's readString returns it as
                    // null.
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_isPosIndicatorAvailable: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isPosIndicatorAvailable();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isCskAvailable: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isCskAvailable();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }

                // Answers a descriptor query without enforceInterface, because the caller is
                // asking which interface this binder implements and has no token to send.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            // Codes that no case handles fall through to Binder.onTransact, which serves the
            // built-in system codes and returns false for unknown ones; Proxy treats false as a
            // trigger for its fallback.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation. Each method obtains two pooled Parcels, writes the token and
         * arguments, and calls transact with flags 0, which blocks until the reply arrives. Both
         * Parcels are recycled in a finally block, so they return to the pool even when an
         * exception propagates.
         */
        public static class Proxy implements ICSMServiceInterface {

            /**
             * Shared by every Proxy instance and set through Stub.setDefaultImpl. It is consulted
             * only when transact returns false.
             */
            public static ICSMServiceInterface sDefaultImpl;

            /**
             * The binder of the remote Stub; every call goes through it.
             */
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void registerDeathRecepient(IBinder token, String id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(token);
                    _data.writeString(id);
                    // transact returns false when the receiving side did not handle the code. In
                    // that case, if a default implementation exists, the call is answered locally
                    // by it and no reply is read.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_registerDeathRecepient, _data, _reply, 0);
                    if (!_status && ICSMServiceInterface.Stub.getDefaultImpl() != null) {
                        ICSMServiceInterface.Stub.getDefaultImpl().registerDeathRecepient(token, id);
                        return;
                    }
                    // Even with no return value, readException is needed so that an exception the
                    // service wrote into the reply is rethrown here instead of being silently
                    // lost.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean registerCSMEventListener(String id, ICSMEventListener csmEventListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(id);
                    // A null listener is sent as a null binder rather than causing a
                    // NullPointerException on asBinder.
                    _data.writeStrongBinder((csmEventListener != null) ? csmEventListener.asBinder() : null);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_registerCSMEventListener, _data, _reply, 0);
                    if (!_status && ICSMServiceInterface.Stub.getDefaultImpl() != null) {
                        return ICSMServiceInterface.Stub.getDefaultImpl().registerCSMEventListener(id, csmEventListener);
                    }
                    _reply.readException();
                    // Decodes the 1/0 int written by Stub; the value is read only after
                    // readException has consumed the header.
                    return (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isCSMConnected() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_isCSMConnected, _data, _reply, 0);
                    if (!_status && ICSMServiceInterface.Stub.getDefaultImpl() != null) {
                        return ICSMServiceInterface.Stub.getDefaultImpl().isCSMConnected();
                    }
                    _reply.readException();
                    return (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getCurrentChannel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getCurrentChannel, _data, _reply, 0);
                    if (!_status && ICSMServiceInterface.Stub.getDefaultImpl() != null) {
                        return ICSMServiceInterface.Stub.getDefaultImpl().getCurrentChannel();
                    }
                    _reply.readException();
                    // Returns the int exactly as the service wrote it, with no range check on this
                    // side.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isCSMSwitchedOn() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_isCSMSwitchedOn, _data, _reply, 0);
                    if (!_status && ICSMServiceInterface.Stub.getDefaultImpl() != null) {
                        return ICSMServiceInterface.Stub.getDefaultImpl().isCSMSwitchedOn();

                    }
                    _reply.readException();
                    return (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isAudioEnabled() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_isAudioEnabled, _data, _reply, 0);
                    if (!_status && ICSMServiceInterface.Stub.getDefaultImpl() != null) {
                        return ICSMServiceInterface.Stub.getDefaultImpl().isAudioEnabled();

                    }
                    _reply.readException();
                    return (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean setAudioEnabled(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setAudioEnabled, _data, _reply, 0);
                    if (!_status && ICSMServiceInterface.Stub.getDefaultImpl() != null) {
                        return ICSMServiceInterface.Stub.getDefaultImpl().setAudioEnabled(enabled);

                    }
                    _reply.readException();
                    return (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isUIEnabled() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_isUIEnabled, _data, _reply, 0);
                    if (!_status && ICSMServiceInterface.Stub.getDefaultImpl() != null) {
                        return ICSMServiceInterface.Stub.getDefaultImpl().isUIEnabled();

                    }
                    _reply.readException();
                    return (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean setUIEnabled(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setUIEnabled, _data, _reply, 0);
                    if (!_status && ICSMServiceInterface.Stub.getDefaultImpl() != null) {
                        return ICSMServiceInterface.Stub.getDefaultImpl().setUIEnabled(enabled);

                    }
                    _reply.readException();
                    return (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getTotalAvailableChannels() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same sequence as the other methods, written with this.mRemote and the
                    // unqualified constant, and with an explicit else branch.
                    boolean _status = this.mRemote.transact(TRANSACTION_getTotalAvailableChannels, _data, _reply, 0);
                    if (!_status && ICSMServiceInterface.Stub.getDefaultImpl() != null) {
                        return ICSMServiceInterface.Stub.getDefaultImpl().getTotalAvailableChannels();
                    } else {
                        _reply.readException();
                        return _reply.readInt();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getRSMModelID() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                // The result is held in a local variable and returned after finally has recycled
                // the Parcels. readString returns null when the service replied with null.
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getRSMModelID, _data, _reply, 0);
                    if (!_status && ICSMServiceInterface.Stub.getDefaultImpl() != null) {
                        return ICSMServiceInterface.Stub.getDefaultImpl().getRSMModelID();
                    } else {
                        _reply.readException();
                        _result = _reply.readString();

                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getKnobType() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getKnobType, _data, _reply, 0);
                    if (!_status && ICSMServiceInterface.Stub.getDefaultImpl() != null) {
                        return ICSMServiceInterface.Stub.getDefaultImpl().getKnobType();
                    }
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isStopperAvailable() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_isStopperAvailable, _data, _reply, 0);
                    // When no default implementation is set, a false status still falls through to
                    // readException and readInt on an empty reply.
                    if (!_status && ICSMServiceInterface.Stub.getDefaultImpl() != null) {
                        return ICSMServiceInterface.Stub.getDefaultImpl().isStopperAvailable();

                    }
                    _reply.readException();
                    return (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isPosIndicatorAvailable() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_isPosIndicatorAvailable, _data, _reply, 0);
                    if (!_status && ICSMServiceInterface.Stub.getDefaultImpl() != null) {
                        return ICSMServiceInterface.Stub.getDefaultImpl().isPosIndicatorAvailable();

                    }
                    _reply.readException();
                    return (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isCskAvailable() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_isCskAvailable, _data, _reply, 0);
                    if (!_status && ICSMServiceInterface.Stub.getDefaultImpl() != null) {
                        return ICSMServiceInterface.Stub.getDefaultImpl().isCskAvailable();

                    }
                    _reply.readException();
                    return (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation: each method returns false, 0 or null, registerDeathRecepient does
     * nothing, and asBinder returns null. It can be passed to Stub.setDefaultImpl as the Proxy
     * fallback.
     */
    class Default implements ICSMServiceInterface {

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void registerDeathRecepient(IBinder token, String id) throws RemoteException {
        }

        @Override
        public boolean registerCSMEventListener(String id, ICSMEventListener csmEventListener) throws RemoteException {
            return false;
        }

        @Override
        public boolean isCSMConnected() throws RemoteException {
            return false;
        }

        @Override
        public int getCurrentChannel() throws RemoteException {
            return 0;
        }

        @Override
        public boolean isCSMSwitchedOn() throws RemoteException {
            return false;
        }

        @Override
        public boolean isAudioEnabled() throws RemoteException {
            return false;
        }

        @Override
        public boolean setAudioEnabled(boolean enabled) throws RemoteException {
            return false;
        }

        @Override
        public boolean isUIEnabled() throws RemoteException {
            return false;
        }

        @Override
        public boolean setUIEnabled(boolean enabled) throws RemoteException {
            return false;
        }

        @Override
        public int getTotalAvailableChannels() throws RemoteException {
            return 0;
        }

        @Override
        public String getRSMModelID() throws RemoteException {
            // Callers that read getRSMModelID must handle null when this default implementation is
            // in use.
            return null;
        }

        @Override
        public int getKnobType() throws RemoteException {
            return 0;
        }

        @Override
        public boolean isStopperAvailable() throws RemoteException {
            return false;
        }

        @Override
        public boolean isPosIndicatorAvailable() throws RemoteException {
            return false;
        }

        @Override
        public boolean isCskAvailable() throws RemoteException {
            return false;
        }
    }
}
