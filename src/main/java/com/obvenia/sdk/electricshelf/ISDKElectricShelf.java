/*
 * Lets one process query and drive an electric shelf held by another, over Android Binder. A
 * caller turns an IBinder into this interface with Stub.asInterface, which returns the in-process
 * Stub object when the binder belongs to one, or wraps it in a Proxy otherwise. Each Proxy method
 * writes the interface token and any boolean argument into a Parcel, sends it with a fixed
 * transaction code, and reads back an exception status and any int result. On the receiving side,
 * Stub.onTransact checks the token, calls the matching abstract method and writes the reply in the
 * same order. A process-wide fallback, set at most once, serves Proxy calls that the remote side
 * reports as unhandled.
 */
package com.obvenia.sdk.electricshelf;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Seventeen operations make up the contract, each carried by its own transaction code in Stub;
 * every method can throw RemoteException when called through a Proxy.
 */
public interface ISDKElectricShelf extends IInterface {
   /**
    * The flag crosses the process boundary as an int, 1 for true and 0 for false, and the receiver
    * treats any nonzero value as true; the same holds for down, front and up.
    */
   void back(boolean enabled) throws RemoteException;

   void down(boolean enabled) throws RemoteException;

   void front(boolean enabled) throws RemoteException;

   /**
    * The int travels unchanged in both directions, so the value the service returns is exactly
    * what the caller sees.
    */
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

   void up(boolean enabled) throws RemoteException;

   /**
    * A service extends Stub and implements the abstract operations; Binder then delivers incoming
    * calls to onTransact, which dispatches them to those implementations.
    */
   public abstract static class Stub extends Binder implements ISDKElectricShelf {
      /**
       * Every Proxy call writes this string as its interface token, and each onTransact case
       * enforces it before reading anything else, so it must be identical in the client and
       * service builds.
       */
      private static final String DESCRIPTOR = "com.obvenia.sdk.electricshelf.ISDKElectricShelf";
      /**
       * These codes are the wire contract. Each Proxy method passes its code to transact, and
       * onTransact switches on the same codes. Changing one value on one side only sends a call to
       * the wrong method.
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

      public Stub() {
         // Registering this object under DESCRIPTOR makes queryLocalInterface return it, which is
         // how asInterface detects a same-process caller and skips all Parcel marshalling.
         this.attachInterface(this, DESCRIPTOR);
      }

      /**
       * Returns null for a null binder. When the binder is a local Stub, the object itself is
       * returned, so calls are plain Java calls and exceptions reach the caller directly.
       * Otherwise a new Proxy is created on every call and is never cached.
       */
      public static ISDKElectricShelf asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // The instanceof check also rejects a local object registered under this descriptor
            // that does not implement the interface; such a binder is then wrapped in a Proxy.
            return localInterface instanceof ISDKElectricShelf ? (ISDKElectricShelf) localInterface : new Proxy(binder);
         }
      }

      /**
       * Returns the fallback shared by every Proxy, or null while none has been set.
       */
      public static ISDKElectricShelf getDefaultImpl() {
         return Proxy.sDefaultImpl;
      }

      /**
       * Only the first non-null implementation is accepted. A null argument, or any call after one
       * has been set, returns false and leaves the stored fallback unchanged, so this method
       * cannot replace or clear it.
       */
      public static boolean setDefaultImpl(ISDKElectricShelf impl) {
         if (Proxy.sDefaultImpl == null && impl != null) {
            Proxy.sDefaultImpl = impl;
            return true;
         } else {
            return false;
         }
      }

      public IBinder asBinder() {
         return this;
      }

      /**
       * Each recognised case returns true to mark the call handled. The reply is always written as
       * an exception status first and then any result, which is the order the Proxy reads it in.
       * Swapping those writes would make the Proxy read the result as an exception code.
       */
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // INTERFACE_TRANSACTION is the framework's descriptor query. It is answered with
         // DESCRIPTOR without checking a token, because the caller sends none.
         if (code != INTERFACE_TRANSACTION) {
            switch(code) {
            case TRANSACTION_hasElectricShelf:
               // enforceInterface throws SecurityException when the token written by the caller
               // does not match DESCRIPTOR, so a call meant for another interface never reaches
               // hasElectricShelf.
               data.enforceInterface(DESCRIPTOR);
               boolean result = this.hasElectricShelf();
               reply.writeNoException();
               // Booleans go out as 1 or 0, and the Proxy turns them back with != 0;
               // isConnectedElectricShelf and isSupportRotate use the same encoding.
               reply.writeInt(result ? 1 : 0);
               return true;
            case TRANSACTION_isConnectedElectricShelf:
               data.enforceInterface(DESCRIPTOR);
               result = this.isConnectedElectricShelf();
               reply.writeNoException();
               reply.writeInt(result ? 1 : 0);
               return true;
            case TRANSACTION_getVersion:
               data.enforceInterface(DESCRIPTOR);
               int version = this.getVersion();
               reply.writeNoException();
               reply.writeInt(version);
               return true;
            case TRANSACTION_isSupportRotate:
               data.enforceInterface(DESCRIPTOR);
               result = this.isSupportRotate();
               reply.writeNoException();
               reply.writeInt(result ? 1 : 0);
               return true;
            case TRANSACTION_up:
               data.enforceInterface(DESCRIPTOR);
               // The argument is read after the token because the Proxy writes it after the token.
               // For example, up(true) writes 1, readInt returns 1, and up receives true; any
               // nonzero int would also give true.
               this.up(data.readInt() != 0);
               reply.writeNoException();
               return true;
            case TRANSACTION_down:
               data.enforceInterface(DESCRIPTOR);
               this.down(data.readInt() != 0);
               reply.writeNoException();
               return true;
            case TRANSACTION_front:
               data.enforceInterface(DESCRIPTOR);
               this.front(data.readInt() != 0);
               reply.writeNoException();
               return true;
            case TRANSACTION_back:
               data.enforceInterface(DESCRIPTOR);
               this.back(data.readInt() != 0);
               reply.writeNoException();
               return true;
            case TRANSACTION_saveRotateOne:
               data.enforceInterface(DESCRIPTOR);
               // The no-argument commands read nothing beyond the token and reply with only a
               // status, so an exception thrown by the implementation is the only thing the caller
               // can learn from them.
               this.saveRotateOne();
               reply.writeNoException();
               return true;
            case TRANSACTION_saveRotateTwo:
               data.enforceInterface(DESCRIPTOR);
               this.saveRotateTwo();
               reply.writeNoException();
               return true;
            case TRANSACTION_moveRotateOne:
               data.enforceInterface(DESCRIPTOR);
               this.moveRotateOne();
               reply.writeNoException();
               return true;
            case TRANSACTION_moveRotateTwo:
               data.enforceInterface(DESCRIPTOR);
               this.moveRotateTwo();
               reply.writeNoException();
               return true;
            case TRANSACTION_saveVerticalOne:
               data.enforceInterface(DESCRIPTOR);
               this.saveVerticalOne();
               reply.writeNoException();
               return true;
            case TRANSACTION_saveVerticalTwo:
               data.enforceInterface(DESCRIPTOR);
               this.saveVerticalTwo();
               reply.writeNoException();
               return true;
            case TRANSACTION_moveVerticalOne:
               data.enforceInterface(DESCRIPTOR);
               this.moveVerticalOne();
               reply.writeNoException();
               return true;
            case TRANSACTION_moveVerticalTwo:
               data.enforceInterface(DESCRIPTOR);
               this.moveVerticalTwo();
               reply.writeNoException();
               return true;
            case TRANSACTION_stopAll:
               data.enforceInterface(DESCRIPTOR);
               this.stopAll();
               reply.writeNoException();
               return true;
            default:
               // Unknown codes are passed to Binder.onTransact, which handles the framework's own
               // codes and reports anything else as unhandled, so the Proxy may fall back to the
               // default implementation.
               return super.onTransact(code, data, reply, flags);
            }
         } else {
            reply.writeString(DESCRIPTOR);
            return true;
         }
      }

      /**
       * Client-side marshaller. Its only per-instance state is the remote binder; the fallback
       * field is static and shared by every Proxy.
       */
      private static class Proxy implements ISDKElectricShelf {
         /**
          * Written only through Stub.setDefaultImpl and read through Stub.getDefaultImpl whenever
          * transact returns false.
          */
         public static ISDKElectricShelf sDefaultImpl;
         private IBinder mRemote;

         Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         /**
          * Returns the remote binder, not this wrapper, so passing the result to asInterface again
          * produces an equivalent Proxy.
          */
         public IBinder asBinder() {
            return this.mRemote;
         }

         /**
          * Every Proxy method follows the same steps. It obtains two pooled Parcels, writes the
          * token and any argument, and makes a synchronous transact call (flags 0 waits for the
          * reply). It then reads the reply or hands the call to the fallback. The finally block
          * returns both Parcels to the pool on every path, including the fallback and exception
          * paths.
          */
         public void back(boolean enabled) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken(DESCRIPTOR);
               data.writeInt(enabled ? 1 : 0);
               boolean handled = this.mRemote.transact(Stub.TRANSACTION_back, data, reply, 0);
               // The fallback runs only when transact returns false and one has been set. If
               // transact returns false and no fallback exists, the reply is still read as though
               // the call had been handled.
               if (handled || Stub.getDefaultImpl() == null) {
                  // readException rethrows, in this process, an exception that the service wrote
                  // into the reply; when the status is clear the method simply returns.
                  reply.readException();
                  return;
               }

               // The fallback receives the original argument directly, not the marshalled int.
               Stub.getDefaultImpl().back(enabled);
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void down(boolean enabled) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken(DESCRIPTOR);
               // The int written here is what onTransact reads after enforcing the token; adding a
               // field would need the same read on the Stub side, in the same position.
               data.writeInt(enabled ? 1 : 0);
               boolean handled = this.mRemote.transact(Stub.TRANSACTION_down, data, reply, 0);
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

         /**
          * Reports the same string the Stub registers, so the two sides agree on which interface
          * this proxy speaks.
          */
         public String getInterfaceDescriptor() {
            return DESCRIPTOR;
         }

         public void front(boolean enabled) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken(DESCRIPTOR);
               // Encoded the same way as in back and down: 1 for true, 0 for false.
               data.writeInt(enabled ? 1 : 0);
               boolean handled = this.mRemote.transact(Stub.TRANSACTION_front, data, reply, 0);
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

            try {
               data.writeInterfaceToken(DESCRIPTOR);
               boolean handled = this.mRemote.transact(Stub.TRANSACTION_getVersion, data, reply, 0);
               if (handled || Stub.getDefaultImpl() == null) {
                  // The status must be read before the result, matching the write order in
                  // onTransact; reading the int first would return the status word instead of the
                  // version.
                  reply.readException();
                  return reply.readInt();
               }

               // Reached only when the remote side did not handle the code and a fallback exists;
               // the fallback's value is returned without any Parcel being read.
               return Stub.getDefaultImpl().getVersion();
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         public boolean hasElectricShelf() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken(DESCRIPTOR);
               boolean handled = this.mRemote.transact(Stub.TRANSACTION_hasElectricShelf, data, reply, 0);
               // The test is written the other way round from the void methods but behaves the
               // same: only an unhandled call with a fallback present skips the reply.
               if (!handled && Stub.getDefaultImpl() != null) {
                  return Stub.getDefaultImpl().hasElectricShelf();
               } else {
                  reply.readException();
                  // Converts the 1 or 0 written by onTransact back into a boolean; any nonzero
                  // value counts as true.
                  return reply.readInt() != 0;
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
               data.writeInterfaceToken(DESCRIPTOR);
               boolean handled = this.mRemote.transact(Stub.TRANSACTION_isConnectedElectricShelf, data, reply, 0);
               if (!handled && Stub.getDefaultImpl() != null) {
                  return Stub.getDefaultImpl().isConnectedElectricShelf();
               } else {
                  reply.readException();
                  // Same decoding as hasElectricShelf, reading the value written by the
                  // isConnectedElectricShelf case.
                  return reply.readInt() != 0;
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
               data.writeInterfaceToken(DESCRIPTOR);
               boolean handled = this.mRemote.transact(Stub.TRANSACTION_isSupportRotate, data, reply, 0);
               if (!handled && Stub.getDefaultImpl() != null) {
                  return Stub.getDefaultImpl().isSupportRotate();
               } else {
                  reply.readException();
                  // Same decoding again, for the value written by the isSupportRotate case.
                  return reply.readInt() != 0;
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
               data.writeInterfaceToken(DESCRIPTOR);
               // Commands without arguments send only the token, so the Stub side reads nothing
               // after enforceInterface for this code.
               boolean handled = this.mRemote.transact(Stub.TRANSACTION_moveRotateOne, data, reply, 0);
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
               data.writeInterfaceToken(DESCRIPTOR);
               // The code sent here selects the moveRotateTwo case in onTransact; a mismatch would
               // run a different shelf command without any error being raised.
               boolean handled = this.mRemote.transact(Stub.TRANSACTION_moveRotateTwo, data, reply, 0);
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
               data.writeInterfaceToken(DESCRIPTOR);
               // As with the other commands, the only content of the reply is the status read
               // below.
               boolean handled = this.mRemote.transact(Stub.TRANSACTION_moveVerticalOne, data, reply, 0);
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
               data.writeInterfaceToken(DESCRIPTOR);
               // The call waits synchronously for the remote side, because flags 0 marks it as a
               // two-way transaction.
               boolean handled = this.mRemote.transact(Stub.TRANSACTION_moveVerticalTwo, data, reply, 0);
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
               data.writeInterfaceToken(DESCRIPTOR);
               // Unlike the move commands, this sends only the token as well; any position data
               // lives entirely on the service side.
               boolean handled = this.mRemote.transact(Stub.TRANSACTION_saveRotateOne, data, reply, 0);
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
               data.writeInterfaceToken(DESCRIPTOR);
               // Same token-only request and status-only reply as saveRotateOne, sent with its own
               // transaction code.
               boolean handled = this.mRemote.transact(Stub.TRANSACTION_saveRotateTwo, data, reply, 0);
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
               data.writeInterfaceToken(DESCRIPTOR);
               // An unhandled code goes to the shared fallback, if one is set, before the Parcels
               // are recycled.
               boolean handled = this.mRemote.transact(Stub.TRANSACTION_saveVerticalOne, data, reply, 0);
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
               data.writeInterfaceToken(DESCRIPTOR);
               // Follows the same save pattern, using the saveVerticalTwo transaction code.
               boolean handled = this.mRemote.transact(Stub.TRANSACTION_saveVerticalTwo, data, reply, 0);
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
               data.writeInterfaceToken(DESCRIPTOR);
               // Like every other Proxy call, this transaction is synchronous, so the method
               // returns only after the service has processed it or reported an exception.
               boolean handled = this.mRemote.transact(Stub.TRANSACTION_stopAll, data, reply, 0);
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
               data.writeInterfaceToken(DESCRIPTOR);
               // The argument is written after the token and read back in that order by the up
               // case.
               data.writeInt(enabled ? 1 : 0);
               boolean handled = this.mRemote.transact(Stub.TRANSACTION_up, data, reply, 0);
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
    * A do-nothing implementation: the commands ignore their input, the queries return 0 or false,
    * and nothing is ever sent over Binder. It can be passed to Stub.setDefaultImpl as the
    * fallback.
    */
   public static class Default implements ISDKElectricShelf {
      public IBinder asBinder() {
         // Returns null because there is no binder behind this object; asInterface(null) would
         // also give null.
         return null;
      }

      public void back(boolean enabled) throws RemoteException {
      }

      public void down(boolean enabled) throws RemoteException {
      }

      public void front(boolean enabled) throws RemoteException {
      }

      /**
       * Returns 0 as the version.
       */
      public int getVersion() throws RemoteException {
         return 0;
      }

      /**
       * Returns false, so callers asking through this fallback are told there is no shelf;
       * isConnectedElectricShelf and isSupportRotate also return false.
       */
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
