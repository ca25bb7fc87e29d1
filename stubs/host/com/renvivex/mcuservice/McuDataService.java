// Stands in for the panel OS's MCU data service (binder "mcu_data_service" of
// com.renvivex.mcuservice): keeps the registrations by tag, each a list of (type, main) pairs,
// keeps the commands sent to the MCU, and passes the MCU's data to the registrations that list it.
package com.renvivex.mcuservice;

import android.os.RemoteException;

import com.renvivex.sdk.mcu.IMcuDataCallback;
import com.renvivex.sdk.mcu.IMcuDataService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class McuDataService extends IMcuDataService.Stub {
    private static class Registration {
        final int[] types;
        final byte[] mains;
        final IMcuDataCallback callback;

        Registration(int[] types, byte[] mains, IMcuDataCallback callback) {
            this.types = types;
            this.mains = mains;
            this.callback = callback;
        }

        boolean wants(byte type, byte main) {
            for (int i = 0; i < types.length; i++) {
                if (types[i] == (type & 0xFF) && mains[i] == main) {
                    return true;
                }
            }
            return false;
        }
    }

    private final Map<String, Registration> registrations = new LinkedHashMap<>();
    private final List<byte[]> commands = new ArrayList<>();

    @Override
    public synchronized void sendMcuCommand(int source, byte type, byte main, byte[] data) {
        commands.add(new byte[]{(byte) source, type, main});
    }

    @Override
    public synchronized void registerCallBack(String tag, int[] types, byte[] mains, IMcuDataCallback callback) {
        registrations.put(tag, new Registration(types, mains, callback));
    }

    @Override
    public synchronized void unRegisterCallBack(String tag) {
        registrations.remove(tag);
    }

    /** The MCU reports data: each registration listing (type, main) gets it; returns how many. */
    public int report(int source, byte type, byte main, byte[] data) throws RemoteException {
        List<IMcuDataCallback> targets = new ArrayList<>();
        synchronized (this) {
            for (Registration registration : registrations.values()) {
                if (registration.wants(type, main)) {
                    targets.add(registration.callback);
                }
            }
        }
        for (IMcuDataCallback callback : targets) {
            callback.onGetMcuData(source, type, main, data);
        }
        return targets.size();
    }

    public synchronized boolean isRegistered(String tag) {
        return registrations.containsKey(tag);
    }
}
