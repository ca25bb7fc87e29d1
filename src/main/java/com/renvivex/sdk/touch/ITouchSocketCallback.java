/*
 * Binder glue that carries raw touch data (a point string, an action and a count) from one process
 * to a callback in another. Proxy writes the interface token, the string and the two ints and
 * makes a blocking transact call. Stub.onTransact reads them back in exactly that order and calls
 * the abstract onGetTouchData. asInterface returns the local Stub for an in-process binder and a
 * Proxy otherwise.
 */
package com.renvivex.sdk.touch;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface ITouchSocketCallback extends IInterface {
    void onGetTouchData(String points, int action, int count) throws android.os.RemoteException;

    public static abstract class Stub extends Binder implements ITouchSocketCallback {

        private static final String DESCRIPTOR = "com.renvivex.sdk.touch.ITouchSocketCallback";
        /**
         * Must match between Proxy.transact and the onTransact switch.
         */
        static final int TRANSACTION_onGetTouchData = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null; an in-process binder yields the Stub itself; any other binder
         * is wrapped in a Proxy.
         */
        public static ITouchSocketCallback asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null &&
                    (iInterface instanceof ITouchSocketCallback))
                return (ITouchSocketCallback) iInterface;
            else
                return new Proxy(binder);
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flag)
                throws android.os.RemoteException {
            switch (code) {
                default:
                    return super.onTransact(code, data, reply, flag);
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onGetTouchData: {
                    // Rejects parcels whose interface token is not DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    // Read order (string, int, int) has to mirror the write order in Proxy, or
                    // values land in the wrong arguments.
                    _arg0 = data.readString();
                    int _arg1;
                    _arg1 = data.readInt();
                    int _arg2;
                    _arg2 = data.readInt();
                    onGetTouchData(_arg0, _arg1, _arg2);
                    // Signals success so the caller's readException does not throw.
                    reply.writeNoException();
                    return true;
                }
            }
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ITouchSocketCallback {

            public void onGetTouchData(String points, int action, int count)
                    throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Field order here defines the wire format read in onTransact.
                    data.writeString(points);
                    data.writeInt(action);
                    data.writeInt(count);
                    // Blocking call; returns once the remote callback has run.
                    remote.transact(TRANSACTION_onGetTouchData, data, reply, 0);
                    reply.readException();
                } finally {
                    // In finally so the parcels are recycled even if transact or readException
                    // throws.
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
