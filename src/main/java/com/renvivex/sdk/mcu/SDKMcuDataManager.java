/*
 * Keeps a table of tag registrations in one shared instance and mirrors them onto the binder
 * service looked up under "mcu_data_service". register wraps each McuDataListener in an
 * IMcuDataCallback.Stub, sends it to the service and records the tag only when that call succeeds;
 * unregister drops the local entry, and reregisterAll replays the table through register.
 */
package com.renvivex.sdk.mcu;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SDKMcuDataManager
{
    private static class Registration
    {
        Registration(String tag, int[] types, byte[] mains, McuDataListener callback)
        {
            this.types = types;
            this.mains = mains;
            this.callback = callback;
        }

        private int[] types;

        private byte[] mains;

        private McuDataListener callback;
    }

    private Map<String, Registration> registrations = new HashMap<>();

    private IMcuDataService mcuService;

    private static SDKMcuDataManager instance;

    public static SDKMcuDataManager getInstance()
    {
        if (instance == null)
            instance = new SDKMcuDataManager();

        return instance;
    }

    /**
     * Looks the binder up on every call and wraps it through asInterface, returning whether a
     * service reference is held afterwards.
     */
    private boolean connectService()
    {
        // check service existence
        IBinder binder = ServiceManager.getService("mcu_data_service");
        if (binder != null)
            mcuService = IMcuDataService.Stub.asInterface(binder);

        return (mcuService != null);
    }

    private SDKMcuDataManager()
    {
    }

    /**
     * Goes over a copy of the tags, because register first unregisters a tag, which removes its
     * entry. A tag the service does not take back keeps its entry for the next connect.
     */
    public void reregisterAll()
    {
        for (String tag : registrations.keySet().toArray(new String[0]))
        {
            Registration reg = registrations.get(tag);
            // Example: if the service cannot be reached, register first unregisters the tag, fails
            // to connect and returns false, so this line restores the old arrays and listener.
            if (!register(tag, reg.types, reg.mains, reg.callback))
                registrations.put(tag, reg);
        }
    }

    public boolean register(String tag, int[] types, byte[] mains, final McuDataListener callback)
    {
        // Example: types {1, 2} with mains {5} throws before any state changes, and so does a null
        // array.
        if (types == null || mains == null || types.length != mains.length)
        {
            throw new IllegalArgumentException("require type.length == main.length");
        }

        // unregister the existing callback for this tag
        if (registrations.containsKey(tag))
        {
            unregister(tag);
        }

        // register to service
        if (connectService())
        {
            try
            {
                // Each call creates a fresh stub whose onGetMcuData forwards all four values
                // straight to the listener.
                mcuService.registerCallBack(tag, types, mains, new IMcuDataCallback.Stub()
                {
                    @Override
                    public void onGetMcuData(int source, byte type, byte main, byte[] data) throws RemoteException
                    {
                        callback.onGetMcuData(source, type, main, data);
                    }
                });

                // Stores copies so later changes to the caller's arrays do not alter what
                // reregisterAll sends again.
                registrations.put(tag, new Registration(tag, Arrays.copyOf(types, types.length), Arrays.copyOf(mains, mains.length), callback));
                return true;
            }
            catch (RemoteException re)
            {
                // After a remote failure nothing is stored and false is returned, so the tag is
                // left with no entry.
                Log.e("SDKMcuDataManager", "", re);
            }
        }

        return false;
    }

    public void unregister(String tag)
    {
        // The entry goes first, so it is dropped even if the remote call below fails.
        registrations.remove(tag);
        // Uses only an existing connection.
        if (mcuService != null)
        {
            try
            {
                mcuService.unRegisterCallBack(tag);
            }
            catch (RemoteException e)
            {
                Log.e("SDKMcuDataManager", "", e);
            }
        }
    }
}
