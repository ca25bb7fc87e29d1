/*
 * Defines a binder interface whose one call, onGetMcuData, delivers an int, two bytes and a byte
 * array. Stub is the receiving side that answers the interface query and unpacks the transaction
 * into onGetMcuData, while Proxy is the sending side that packs the same four values in the same
 * order and waits on transact for the reply. asInterface picks between the local object and a new
 * Proxy around a remote binder.
 */
package com.renvivex.sdk.mcu;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMcuDataCallback extends IInterface
{
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements IMcuDataCallback
    {
        /**
         * Both sides must use this exact string: the proxy writes it as the interface token, the
         * stub checks it, and asInterface finds local objects by it.
         */
        private static final String DESCRIPTOR = "com.renvivex.sdk.mcu.IMcuDataCallback";

        /** Construct the stub at attach it to the interface. */
        public Stub()
        {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.renvivex.sdk.mcu.IMcuDataCallback interface,
         * generating a proxy if needed.
         */
        public static IMcuDataCallback asInterface(IBinder obj)
        {
            if ((obj == null))
            {
                return null;
            }
            // A non-null match means the object lives in this process, so calls go to it directly
            // without parceling; otherwise a Proxy wraps the remote binder.
            IInterface iin = (IInterface) obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IMcuDataCallback)))
            {
                return ((IMcuDataCallback) iin);
            }
            return new IMcuDataCallback.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch (code)
            {
                case INTERFACE_TRANSACTION:
                {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onGetMcuData:
                {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    // Reads must follow the proxy's write order exactly: int, byte, byte, then the
                    // byte array, which comes back null if null was written.
                    _arg0 = data.readInt();
                    byte _arg1;
                    _arg1 = data.readByte();
                    byte _arg2;
                    _arg2 = data.readByte();
                    byte[] _arg3;
                    _arg3 = data.createByteArray();
                    this.onGetMcuData(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * The proxy and stub must agree on this code, the first user transaction number.
         */
        static final int TRANSACTION_onGetMcuData = (IBinder.FIRST_CALL_TRANSACTION + 0);

        private static class Proxy implements IMcuDataCallback
        {
            private IBinder mRemote;

            Proxy(IBinder remote)
            {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder()
            {
                return mRemote;
            }

            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            @Override
            public void onGetMcuData(int source, byte type, byte main, byte[] data) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(source);
                    _data.writeByte(type);
                    _data.writeByte(main);
                    _data.writeByteArray(data);
                    // Flags of 0 make the call synchronous, so the sender waits for the receiver
                    // to finish; readException then rethrows any exception the receiver reported.
                    mRemote.transact(Stub.TRANSACTION_onGetMcuData, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    // Recycling in finally returns both parcels to the pool even when transact
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    public void onGetMcuData(int source, byte type, byte main, byte[] data) throws RemoteException;
}
