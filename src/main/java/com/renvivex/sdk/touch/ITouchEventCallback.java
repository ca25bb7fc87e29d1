/*
 * Binder glue that lets one process hand a MotionEvent to a callback living in another. The caller
 * holds a Proxy, which writes the interface token, a presence flag and the event into a Parcel and
 * makes a blocking transact call. On the receiving side, Stub.onTransact reads the same fields in
 * the same order and invokes the abstract onGetTouchEventData. asInterface picks between the local
 * Stub and a Proxy, so either side can be used through the one interface.
 */
package com.renvivex.sdk.touch;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.view.MotionEvent;

public interface ITouchEventCallback extends IInterface {
    void onGetTouchEventData(MotionEvent event) throws android.os.RemoteException;

    public static abstract class Stub extends Binder implements ITouchEventCallback {

        private static final String DESCRIPTOR = "com.renvivex.sdk.touch.ITouchEventCallback";
        /**
         * Proxy sends this code and onTransact switches on it, so both ends must use the same
         * value.
         */
        static final int TRANSACTION_onGetTouchEventData = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the Stub object itself when the binder lives in this
         * process (no parceling happens then), and otherwise a Proxy that marshals each call.
         */
        public static ITouchEventCallback asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null &&
                    (iInterface instanceof ITouchEventCallback))
                return (ITouchEventCallback) iInterface;
            else
                return new Proxy(binder);
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flag)
                throws android.os.RemoteException {
            switch (code) {
                default:
                    return super.onTransact(code, data, reply, flag);
                // Answers a peer asking which interface this binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onGetTouchEventData: {
                    // Throws if the parcel's interface token differs from DESCRIPTOR, so a parcel
                    // written for another interface is never read as a touch event.
                    data.enforceInterface(DESCRIPTOR);
                    MotionEvent _arg0;
                    // The leading int is the presence flag Proxy writes: 0 means a null event was
                    // sent and no event data follows.
                    if (0 != data.readInt())
                        _arg0 = MotionEvent.CREATOR.createFromParcel(data);
                    else
                        _arg0 = null;
                    onGetTouchEventData(_arg0);
                    // Lets the caller's reply.readException return normally.
                    reply.writeNoException();
                    return true;
                }
            }
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ITouchEventCallback {

            public void onGetTouchEventData(MotionEvent event)
                    throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    // Writes 1 plus the event, or just 0 for null, matching what onTransact reads.
                    if (event != null) {
                        data.writeInt(1);
                        event.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // Flags 0 make this a blocking call that returns after the remote method
                    // finishes.
                    remote.transact(TRANSACTION_onGetTouchEventData, data, reply, 0);
                    // Rethrows on this side any exception the remote side recorded in the reply.
                    reply.readException();
                } finally {
                    // Done in finally so both pooled parcels go back even when transact throws.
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
