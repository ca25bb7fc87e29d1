package vendor.hardware.vman.hal;

import android.os.RemoteException;

import java.util.ArrayList;

/**
 * Stand-in for the vendor HAL interface vendor.hardware.vman.hal.IHwVman (the panel's vman HIDL
 * service), which only exists on the device. Requests and replies are the bytes of a marshalled
 * Parcel, as com.evrebex.vman.VmanMiddleWare sends and reads them.
 */
public interface IHwVman {
    void init() throws RemoteException;

    ArrayList<Byte> transact(ArrayList<Byte> request) throws RemoteException;
}
