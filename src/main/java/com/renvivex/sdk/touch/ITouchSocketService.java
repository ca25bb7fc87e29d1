/*
 * Binder interface through which a client registers and removes two kinds of touch callbacks with
 * a service, each keyed by an action string. The client-side Proxy writes the action, and for
 * registration the callback's binder, then makes a blocking transact call with one of four codes.
 * The service-side Stub.onTransact decodes the same fields and, for registration, turns the
 * received binder back into a callback object with that callback's asInterface. When the callback
 * comes from another process, that object is a Proxy, so the service can later call back into the
 * client. Removal sends only the action string.
 */
package com.renvivex.sdk.touch;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface ITouchSocketService extends IInterface {
    void registerCallBack(String action, ITouchSocketCallback touchSocketCallback) throws android.os.RemoteException;

    void registerTouchEventCallBack(String action, ITouchEventCallback touchEventCallback) throws android.os.RemoteException;

    void unRegisterCallBack(String action) throws android.os.RemoteException;

    void unRegisterTouchEventCallBack(String action) throws android.os.RemoteException;

    public static abstract class Stub extends Binder implements ITouchSocketService {

        private static final String DESCRIPTOR = "com.renvivex.sdk.touch.ITouchSocketService";
        /**
         * Each of the four codes is both sent by a Proxy method and matched in onTransact; the
         * numbering does not follow declaration order (registerTouchEventCallBack is 3), so match
         * by name, not position.
         */
        static final int TRANSACTION_registerCallBack = 1;
        static final int TRANSACTION_unRegisterCallBack = 2;
        static final int TRANSACTION_registerTouchEventCallBack = 3;
        static final int TRANSACTION_unRegisterTouchEventCallBack = 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null binder gives null; an in-process binder gives the service Stub directly; any other
         * binder is wrapped in a Proxy.
         */
        public static ITouchSocketService asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null &&
                    (iInterface instanceof ITouchSocketService))
                return (ITouchSocketService) iInterface;
            else
                return new Proxy(binder);
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flag)
                throws android.os.RemoteException {
            // Codes other than the four below and INTERFACE_TRANSACTION go to Binder's default
            // handling.
            switch (code) {
                default:
                    return super.onTransact(code, data, reply, flag);
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_registerCallBack: {
                    // Each case first checks that the parcel's interface token equals DESCRIPTOR
                    // before reading any arguments.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    // The callback travels as a binder; asInterface rebuilds a callable object
                    // from it, and yields null if the client sent a null binder.
                    ITouchSocketCallback _arg1 = ITouchSocketCallback.Stub.asInterface(data.readStrongBinder());
                    registerCallBack(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unRegisterCallBack: {
                    data.enforceInterface(DESCRIPTOR);
                    // Unregistering carries only the action, so the service side is left to find
                    // the callback by that string.
                    String _arg0 = data.readString();
                    unRegisterCallBack(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerTouchEventCallBack: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    // Same reconstruction as for the socket callback, but through
                    // ITouchEventCallback's asInterface.
                    ITouchEventCallback _arg1 = ITouchEventCallback.Stub.asInterface(data.readStrongBinder());
                    registerTouchEventCallBack(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unRegisterTouchEventCallBack: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    unRegisterTouchEventCallBack(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ITouchSocketService {

            /**
             * Arguments are written as token, action, callback binder, which is the order the
             * TRANSACTION_registerCallBack case reads.
             */
            public void registerCallBack(String action, ITouchSocketCallback callback)
                    throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(action);
                    // A null callback is sent as a null binder instead of failing here.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Blocking call; the reply carries any exception raised by the service
                    // implementation.
                    remote.transact(TRANSACTION_registerCallBack, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycling in finally returns both parcels even when the call throws.
                    reply.recycle();
                    data.recycle();
                }

            }

            /**
             * Identical layout to registerCallBack, differing only in transaction code and
             * callback type.
             */
            public void registerTouchEventCallBack(String action, ITouchEventCallback callback)
                    throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(action);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_registerTouchEventCallBack, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            /**
             * Sends the interface token and action only; no binder is included.
             */
            public void unRegisterCallBack(String action)
                    throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(action);
                    remote.transact(TRANSACTION_unRegisterCallBack, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            public void unRegisterTouchEventCallBack(String action)
                    throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(action);
                    // Uses code 4, which onTransact maps to unRegisterTouchEventCallBack.
                    remote.transact(TRANSACTION_unRegisterTouchEventCallBack, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            private IBinder remote;

            Proxy(IBinder iBinder) {
                remote = iBinder;
            }
        }
    }
}
