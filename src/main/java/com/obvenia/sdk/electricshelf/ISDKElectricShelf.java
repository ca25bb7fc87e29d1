package com.obvenia.sdk.electricshelf;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * This is the binder contract for the shelf service. Methods taking a boolean send it as one int.
 * The query methods return their result as an int, with booleans as 0 or 1.
 */
public interface ISDKElectricShelf extends IInterface {
   void back(boolean p0) throws RemoteException;

   void down(boolean p0) throws RemoteException;

   void front(boolean p0) throws RemoteException;

   int getVersion() throws RemoteException;

   boolean hasElectricShelf() throws RemoteException;

   boolean isConnectedElectricShelf() throws RemoteException;

   boolean isSupportRotate() throws RemoteException;

   void moveRotateOne() throws RemoteException;

   void moveRotateTwo() throws RemoteException;

   void moveVerticalOne() throws RemoteException;

   void moveVerticalTwo() throws RemoteException;

   void saveRotateOne() throws RemoteException;

   void saveRotateTwo() throws RemoteException;

   void saveVerticalOne() throws RemoteException;

   void saveVerticalTwo() throws RemoteException;

   void stopAll() throws RemoteException;

   void up(boolean p0) throws RemoteException;

   /**
    * This is the service-side base class. A service extends it and implements the methods, and
    * incoming transactions are decoded in onTransact.
    */
   public abstract static class Stub extends Binder implements ISDKElectricShelf {
      private static final String DESCRIPTOR = "com.obvenia.sdk.electricshelf.ISDKElectricShelf";
      /**
       * These codes are the wire contract. Each Proxy method passes the same number to transact,
       * and onTransact switches on the same literals. Changing one value without the others sends
       * a call to the wrong method.
       */
      static final int TRANSACTION_back = 8;
      static final int TRANSACTION_down = 6;
      static final int TRANSACTION_front = 7;
      static final int TRANSACTION_getVersion = 3;
      static final int TRANSACTION_hasElectricShelf = 1;
      static final int TRANSACTION_isConnectedElectricShelf = 2;
      static final int TRANSACTION_isSupportRotate = 4;
      static final int TRANSACTION_moveRotateOne = 11;
      static final int TRANSACTION_moveRotateTwo = 12;
      static final int TRANSACTION_moveVerticalOne = 15;
      static final int TRANSACTION_moveVerticalTwo = 16;
      static final int TRANSACTION_saveRotateOne = 9;
      static final int TRANSACTION_saveRotateTwo = 10;
      static final int TRANSACTION_saveVerticalOne = 13;
      static final int TRANSACTION_saveVerticalTwo = 14;
      static final int TRANSACTION_stopAll = 17;
      static final int TRANSACTION_up = 5;

      /**
       * Attaching under the descriptor is what lets queryLocalInterface find this object in the
       * same process.
       */
      public Stub() {
         this.attachInterface(this, "com.obvenia.sdk.electricshelf.ISDKElectricShelf");
      }

      /**
       * A null binder gives null rather than a proxy.
       */
      public static ISDKElectricShelf asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            IInterface localInterface = binder.queryLocalInterface("com.obvenia.sdk.electricshelf.ISDKElectricShelf");
            // A binder from this process yields the local object directly, so calls skip
            // marshalling. A remote binder is wrapped in a Proxy.
            return (ISDKElectricShelf)(localInterface != null && localInterface instanceof ISDKElectricShelf ? (ISDKElectricShelf)localInterface : new Proxy(binder));
         }
      }

      public static ISDKElectricShelf getDefaultImpl() {
         return ISDKElectricShelf.Stub.Proxy.sDefaultImpl;
      }

      /**
       * The default can be set only once and never to null. A later call returns false and leaves
       * the first one in place. It is stored on Proxy, so it is shared by every proxy in the
       * process.
       */
      public static boolean setDefaultImpl(ISDKElectricShelf impl) {
         if (ISDKElectricShelf.Stub.Proxy.sDefaultImpl == null && impl != null) {
            ISDKElectricShelf.Stub.Proxy.sDefaultImpl = impl;
            return true;
         } else {
            return false;
         }
      }

      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // 1598968902 is the interface descriptor query transaction
         if (code != 1598968902) {
            switch(code) {
            case 1:
               // This rejects a parcel whose interface token differs from this descriptor. That
               // keeps calls meant for another interface from being run under a matching code.
               data.enforceInterface("com.obvenia.sdk.electricshelf.ISDKElectricShelf");
               boolean result = this.hasElectricShelf();
               reply.writeNoException();
               reply.writeInt(result ? 1 : 0);
               return true;
            case 2:
               data.enforceInterface("com.obvenia.sdk.electricshelf.ISDKElectricShelf");
               result = this.isConnectedElectricShelf();
               reply.writeNoException();
               reply.writeInt(result ? 1 : 0);
               return true;
            case 3:
               data.enforceInterface("com.obvenia.sdk.electricshelf.ISDKElectricShelf");
               // The code parameter is reused to hold the version. This is safe because the case
               // returns before code is read again.
               code = this.getVersion();
               reply.writeNoException();
               reply.writeInt(code);
               return true;
            case 4:
               data.enforceInterface("com.obvenia.sdk.electricshelf.ISDKElectricShelf");
               result = this.isSupportRotate();
               reply.writeNoException();
               reply.writeInt(result ? 1 : 0);
               return true;
            case 5:
               data.enforceInterface("com.obvenia.sdk.electricshelf.ISDKElectricShelf");
               boolean flag = false;
               // Booleans travel as an int, and any nonzero value reads as true. This matches the
               // Proxy writing 1 or 0.
               if (data.readInt() != 0) {
                  flag = true;
               }

               this.up(flag);
               reply.writeNoException();
               return true;
            case 6:
               data.enforceInterface("com.obvenia.sdk.electricshelf.ISDKElectricShelf");
               flag = false;
               if (data.readInt() != 0) {
                  flag = true;
               }

               this.down(flag);
               reply.writeNoException();
               return true;
            case 7:
               data.enforceInterface("com.obvenia.sdk.electricshelf.ISDKElectricShelf");
               flag = false;
               if (data.readInt() != 0) {
                  flag = true;
               }

               this.front(flag);
               reply.writeNoException();
               return true;
            case 8:
               data.enforceInterface("com.obvenia.sdk.electricshelf.ISDKElectricShelf");
               flag = false;
               if (data.readInt() != 0) {
                  flag = true;
               }

               this.back(flag);
               reply.writeNoException();
               return true;
            case 9:
               data.enforceInterface("com.obvenia.sdk.electricshelf.ISDKElectricShelf");
               this.saveRotateOne();
               reply.writeNoException();
               return true;
            case 10:
               data.enforceInterface("com.obvenia.sdk.electricshelf.ISDKElectricShelf");
               this.saveRotateTwo();
               reply.writeNoException();
               return true;
            case 11:
               data.enforceInterface("com.obvenia.sdk.electricshelf.ISDKElectricShelf");
               this.moveRotateOne();
               reply.writeNoException();
               return true;
            case 12:
               data.enforceInterface("com.obvenia.sdk.electricshelf.ISDKElectricShelf");
               this.moveRotateTwo();
               reply.writeNoException();
               return true;
            case 13:
               data.enforceInterface("com.obvenia.sdk.electricshelf.ISDKElectricShelf");
               this.saveVerticalOne();
               reply.writeNoException();
               return true;
            case 14:
               data.enforceInterface("com.obvenia.sdk.electricshelf.ISDKElectricShelf");
               this.saveVerticalTwo();
               reply.writeNoException();
               return true;
            case 15:
               data.enforceInterface("com.obvenia.sdk.electricshelf.ISDKElectricShelf");
               this.moveVerticalOne();
               reply.writeNoException();
               return true;
            case 16:
               data.enforceInterface("com.obvenia.sdk.electricshelf.ISDKElectricShelf");
               this.moveVerticalTwo();
               reply.writeNoException();
               return true;
            case 17:
               data.enforceInterface("com.obvenia.sdk.electricshelf.ISDKElectricShelf");
               this.stopAll();
               reply.writeNoException();
               return true;
            default:
               // Unknown codes go to Binder, which handles its own built-in transactions and
               // otherwise reports the code as unhandled.
               return super.onTransact(code, data, reply, flags);
            }
         } else {
            // This answers the descriptor query with the same string the Proxy writes as its
            // interface token.
            reply.writeString("com.obvenia.sdk.electricshelf.ISDKElectricShelf");
            return true;
         }
      }

      /**
       * This is the client-side stub. Each method writes the interface token, then any arguments,
       * then sends a blocking call with flags 0 and reads the reply.
       */
      private static class Proxy implements ISDKElectricShelf {
         /**
          * This holds the fallback set through Stub.setDefaultImpl. It stays null until set.
          */
         public static ISDKElectricShelf sDefaultImpl;
         private IBinder mRemote;

         Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         /**
          * This returns the wrapped remote binder, not the proxy itself.
          */
         public IBinder asBinder() {
            return this.mRemote;
         }

         public void back(boolean enabled) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.obvenia.sdk.electricshelf.ISDKElectricShelf");
               // The flag is sent as 1 or 0. The Stub reads it back as true for any nonzero int.
               data.writeInt(enabled ? 1 : 0);
               boolean handled = this.mRemote.transact(8, data, reply, 0);
               // Transact returns false when the remote side did not handle this code. Only then,
               // and only if a default was set, does the call go to the default implementation.
               // Otherwise any exception the service wrote into the reply is rethrown here.
               if (handled || Stub.getDefaultImpl() == null) {
                  reply.readException();
                  return;
               }

               Stub.getDefaultImpl().back(enabled);
            } finally {
               // Both parcels are recycled on every path, including the early return and a thrown
               // exception. The reply is recycled before data.
               reply.recycle();
               data.recycle();
            }

         }

         public void down(boolean enabled) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.obvenia.sdk.electricshelf.ISDKElectricShelf");
               data.writeInt(enabled ? 1 : 0);
               boolean handled = this.mRemote.transact(6, data, reply, 0);
               if (handled || Stub.getDefaultImpl() == null) {
                  reply.readException();
                  return;
               }

               Stub.getDefaultImpl().down(enabled);
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public String getInterfaceDescriptor() {
            return "com.obvenia.sdk.electricshelf.ISDKElectricShelf";
         }

         public void front(boolean enabled) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.obvenia.sdk.electricshelf.ISDKElectricShelf");
               data.writeInt(enabled ? 1 : 0);
               boolean handled = this.mRemote.transact(7, data, reply, 0);
               if (handled || Stub.getDefaultImpl() == null) {
                  reply.readException();
                  return;
               }

               Stub.getDefaultImpl().front(enabled);
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public int getVersion() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            int version;
            try {
               data.writeInterfaceToken("com.obvenia.sdk.electricshelf.ISDKElectricShelf");
               boolean handled = this.mRemote.transact(3, data, reply, 0);
               if (handled || Stub.getDefaultImpl() == null) {
                  reply.readException();
                  // The int is read only after readException. A remote exception is thrown before
                  // any result is taken from the reply.
                  version = reply.readInt();
                  return version;
               }

               version = Stub.getDefaultImpl().getVersion();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return version;
         }

         public boolean hasElectricShelf() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.obvenia.sdk.electricshelf.ISDKElectricShelf");
               boolean handled = this.mRemote.transact(1, data, reply, 0);
               // Here the fallback test is inverted against the void methods, with the same
               // result: the default is used only when transact was not handled and a default
               // exists. Otherwise the reply is read.
               if (!handled && Stub.getDefaultImpl() != null) {
                  handled = Stub.getDefaultImpl().hasElectricShelf();
                  return handled;
               } else {
                  reply.readException();
                  boolean result;
                  // Any nonzero int from the service is read as true.
                  if (reply.readInt() != 0) {
                     result = true;
                  } else {
                     result = false;
                  }

                  return result;
               }
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         public boolean isConnectedElectricShelf() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.obvenia.sdk.electricshelf.ISDKElectricShelf");
               boolean handled = this.mRemote.transact(2, data, reply, 0);
               if (!handled && Stub.getDefaultImpl() != null) {
                  handled = Stub.getDefaultImpl().isConnectedElectricShelf();
                  return handled;
               } else {
                  reply.readException();
                  boolean result;
                  if (reply.readInt() != 0) {
                     result = true;
                  } else {
                     result = false;
                  }

                  return result;
               }
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         public boolean isSupportRotate() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.obvenia.sdk.electricshelf.ISDKElectricShelf");
               boolean handled = this.mRemote.transact(4, data, reply, 0);
               if (!handled && Stub.getDefaultImpl() != null) {
                  handled = Stub.getDefaultImpl().isSupportRotate();
                  return handled;
               } else {
                  reply.readException();
                  boolean result;
                  if (reply.readInt() != 0) {
                     result = true;
                  } else {
                     result = false;
                  }

                  return result;
               }
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         public void moveRotateOne() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.obvenia.sdk.electricshelf.ISDKElectricShelf");
               boolean handled = this.mRemote.transact(11, data, reply, 0);
               if (handled || Stub.getDefaultImpl() == null) {
                  reply.readException();
                  return;
               }

               Stub.getDefaultImpl().moveRotateOne();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void moveRotateTwo() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.obvenia.sdk.electricshelf.ISDKElectricShelf");
               boolean handled = this.mRemote.transact(12, data, reply, 0);
               if (handled || Stub.getDefaultImpl() == null) {
                  reply.readException();
                  return;
               }

               Stub.getDefaultImpl().moveRotateTwo();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void moveVerticalOne() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.obvenia.sdk.electricshelf.ISDKElectricShelf");
               boolean handled = this.mRemote.transact(15, data, reply, 0);
               if (handled || Stub.getDefaultImpl() == null) {
                  reply.readException();
                  return;
               }

               Stub.getDefaultImpl().moveVerticalOne();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void moveVerticalTwo() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.obvenia.sdk.electricshelf.ISDKElectricShelf");
               boolean handled = this.mRemote.transact(16, data, reply, 0);
               if (handled || Stub.getDefaultImpl() == null) {
                  reply.readException();
                  return;
               }

               Stub.getDefaultImpl().moveVerticalTwo();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void saveRotateOne() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.obvenia.sdk.electricshelf.ISDKElectricShelf");
               boolean handled = this.mRemote.transact(9, data, reply, 0);
               if (handled || Stub.getDefaultImpl() == null) {
                  reply.readException();
                  return;
               }

               Stub.getDefaultImpl().saveRotateOne();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void saveRotateTwo() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.obvenia.sdk.electricshelf.ISDKElectricShelf");
               boolean handled = this.mRemote.transact(10, data, reply, 0);
               if (handled || Stub.getDefaultImpl() == null) {
                  reply.readException();
                  return;
               }

               Stub.getDefaultImpl().saveRotateTwo();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void saveVerticalOne() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.obvenia.sdk.electricshelf.ISDKElectricShelf");
               boolean handled = this.mRemote.transact(13, data, reply, 0);
               if (handled || Stub.getDefaultImpl() == null) {
                  reply.readException();
                  return;
               }

               Stub.getDefaultImpl().saveVerticalOne();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void saveVerticalTwo() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.obvenia.sdk.electricshelf.ISDKElectricShelf");
               boolean handled = this.mRemote.transact(14, data, reply, 0);
               if (handled || Stub.getDefaultImpl() == null) {
                  reply.readException();
                  return;
               }

               Stub.getDefaultImpl().saveVerticalTwo();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void stopAll() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.obvenia.sdk.electricshelf.ISDKElectricShelf");
               boolean handled = this.mRemote.transact(17, data, reply, 0);
               if (handled || Stub.getDefaultImpl() == null) {
                  reply.readException();
                  return;
               }

               Stub.getDefaultImpl().stopAll();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void up(boolean enabled) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.obvenia.sdk.electricshelf.ISDKElectricShelf");
               data.writeInt(enabled ? 1 : 0);
               boolean handled = this.mRemote.transact(5, data, reply, 0);
               if (handled || Stub.getDefaultImpl() == null) {
                  reply.readException();
                  return;
               }

               Stub.getDefaultImpl().up(enabled);
            } finally {
               reply.recycle();
               data.recycle();
            }

         }
      }
   }

   /**
    * This is a no-op implementation. Queries return false or 0, commands do nothing, and it has no
    * binder. It can be passed to setDefaultImpl as a fallback.
    */
   public static class Default implements ISDKElectricShelf {
      /**
       * Null here means this object is not backed by any binder.
       */
      public IBinder asBinder() {
         return null;
      }

      public void back(boolean enabled) throws RemoteException {
      }

      public void down(boolean enabled) throws RemoteException {
      }

      public void front(boolean enabled) throws RemoteException {
      }

      public int getVersion() throws RemoteException {
         return 0;
      }

      public boolean hasElectricShelf() throws RemoteException {
         return false;
      }

      public boolean isConnectedElectricShelf() throws RemoteException {
         return false;
      }

      public boolean isSupportRotate() throws RemoteException {
         return false;
      }

      public void moveRotateOne() throws RemoteException {
      }

      public void moveRotateTwo() throws RemoteException {
      }

      public void moveVerticalOne() throws RemoteException {
      }

      public void moveVerticalTwo() throws RemoteException {
      }

      public void saveRotateOne() throws RemoteException {
      }

      public void saveRotateTwo() throws RemoteException {
      }

      public void saveVerticalOne() throws RemoteException {
      }

      public void saveVerticalTwo() throws RemoteException {
      }

      public void stopAll() throws RemoteException {
      }

      public void up(boolean enabled) throws RemoteException {
      }
   }
}
