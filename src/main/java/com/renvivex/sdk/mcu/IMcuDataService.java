/*
 * Defines a binder interface with three calls: send a command packet of an int, two bytes and a
 * byte array; register a callback under a string tag together with an int array and a byte array;
 * and drop a registration by tag. Stub, on the serving side, unpacks each transaction code into
 * the matching abstract method, while Proxy, on the calling side, packs arguments in the same
 * order and waits on transact for the reply. The callback travels as a binder, so the service can
 * later call onGetMcuData back into the registering process.
 */
package com.renvivex.sdk.mcu;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMcuDataService extends IInterface
{
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements IMcuDataService
    {
        /**
         * Both sides must share this string: the proxy writes it as the interface token, the stub
         * checks it, and asInterface finds local objects by it.
         */
        private static final String DESCRIPTOR = "com.renvivex.sdk.mcu.IMcuDataService";

        /** Construct the stub at attach it to the interface. */
        public Stub()
        {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.renvivex.sdk.mcu.IMcuDataService interface,
         * generating a proxy if needed.
         */
        public static IMcuDataService asInterface(IBinder obj)
        {
            if ((obj == null))
            {
                return null;
            }
            // A non-null match means the service object is in this process and is used directly
            // without parceling; otherwise a Proxy wraps the remote binder.
            IInterface iin = (IInterface) obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IMcuDataService)))
            {
                return ((IMcuDataService) iin);
            }
            return new IMcuDataService.Stub.Proxy(obj);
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
                case TRANSACTION_sendMcuCommand:
                {
                    // Throws SecurityException when the caller's token differs from DESCRIPTOR, so
                    // a parcel written for another interface is rejected.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    // Reads mirror sendMcuCommand in the proxy: int, byte, byte, byte array;
                    // changing the order on one side only shifts every value.
                    _arg0 = data.readInt();
                    byte _arg1;
                    _arg1 = data.readByte();
                    byte _arg2;
                    _arg2 = data.readByte();
                    byte[] _arg3;
                    _arg3 = data.createByteArray();
                    this.sendMcuCommand(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerCallBack:
                {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    int[] _arg1;
                    // createIntArray and createByteArray give null when the sender wrote null;
                    // their lengths are not compared here.
                    _arg1 = data.createIntArray();
                    byte[] _arg2;
                    _arg2 = data.createByteArray();
                    com.renvivex.sdk.mcu.IMcuDataCallback _arg3;
                    // Turns the received binder back into an IMcuDataCallback: a null binder gives
                    // null, and a binder from another process gives a Proxy the service can call
                    // later.
                    _arg3 = com.renvivex.sdk.mcu.IMcuDataCallback.Stub.asInterface(data.readStrongBinder());
                    this.registerCallBack(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unRegisterCallBack:
                {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    // Yields null when the proxy wrote a null tag.
                    _arg0 = data.readString();
                    this.unRegisterCallBack(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Codes are fixed offsets 0 to 2 from FIRST_CALL_TRANSACTION; renumbering on one side only
         * would send calls to the wrong method.
         */
        static final int TRANSACTION_sendMcuCommand = (IBinder.FIRST_CALL_TRANSACTION + 0);

        static final int TRANSACTION_registerCallBack = (IBinder.FIRST_CALL_TRANSACTION + 1);

        static final int TRANSACTION_unRegisterCallBack = (IBinder.FIRST_CALL_TRANSACTION + 2);

        private static class Proxy implements IMcuDataService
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
            public void sendMcuCommand(int source, byte type, byte main, byte[] data) throws RemoteException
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
                    // Flags of 0 make the call synchronous, so the caller waits until the service
                    // method returns; readException rethrows any exception the service reported.
                    mRemote.transact(Stub.TRANSACTION_sendMcuCommand, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    // Recycling in finally returns both parcels to the pool even if transact
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerCallBack(
                    java.lang.String tag,
                    int[] types,
                    byte[] mains,
                    com.renvivex.sdk.mcu.IMcuDataCallback callback) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tag);
                    _data.writeIntArray(types);
                    _data.writeByteArray(mains);
                    // A null callback goes out as a null binder rather than failing here;
                    // otherwise its binder is sent so the service can call back into this process.
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : null));
                    mRemote.transact(Stub.TRANSACTION_registerCallBack, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unRegisterCallBack(java.lang.String tag) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tag);
                    mRemote.transact(Stub.TRANSACTION_unRegisterCallBack, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    public void sendMcuCommand(int source, byte type, byte main, byte[] data) throws RemoteException;

    /**
     * Nothing in this interface checks that types and mains have equal length;
     * SDKMcuDataManager.register does that before calling.
     */
    public void registerCallBack(java.lang.String tag, int[] types, byte[] mains, com.renvivex.sdk.mcu.IMcuDataCallback callback) throws RemoteException;

    public void unRegisterCallBack(java.lang.String tag) throws RemoteException;
}
