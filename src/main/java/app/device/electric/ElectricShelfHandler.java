/*
 * Handles a shelf device being plugged in or taken out. On insertion it stores the device's name,
 * pid and vid in the app preference, broadcasts the ADD intent and starts MainService. On removal
 * it shuts down ElectricShelfManager, deletes those three keys, dismisses ServiceProxy, broadcasts
 * REMOVE and stops MainService. The removal steps live in a static method, so they can run without
 * a handler instance.
 */
package app.device.electric;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import electric.shelf.ElectricShelfManager;

import com.renvivex.electricshelf.application.AppHolder;
import com.renvivex.electricshelf.service.MainService;
import com.renvivex.electricshelf.service.ServiceProxy;

public class ElectricShelfHandler extends DeviceHandler {

    public ElectricShelfHandler(int pid, int vid, String name) {
        super(pid, vid, name);
    }

    @Override
    public void onInserted(Context context) {
        Log.d("ElectricShelfHandler", "handleDeviceInserted: ");
        // HandlerHelper.hasElectricShelf and checkSpUsbHandler read these three keys back. The
        // removal path deletes the same keys.
        AppHolder.INSTANCE.getPreference().put("name", name);
        AppHolder.INSTANCE.getPreference().put("pid", pid);
        AppHolder.INSTANCE.getPreference().put("vid", vid);
        context.sendBroadcast(new Intent("com.renvivex.electricshelf.ADD"));
        context.startService(new Intent(context, MainService.class));
    }

    @Override
    public void onRemoved(Context context) {
        handleDeviceRemoved(context);
    }


    public static void handleDeviceRemoved(Context context) {
        Log.d("ElectricShelfHandler", "handleElectricShelfDeviceRemoved: ");
        ElectricShelfManager.INSTANCE.onDestroy();
        AppHolder.INSTANCE.getPreference().remove("name");
        AppHolder.INSTANCE.getPreference().remove("pid");
        AppHolder.INSTANCE.getPreference().remove("vid");
        ServiceProxy.INSTANCE.dismiss();
        context.sendBroadcast(new Intent("com.renvivex.electricshelf.REMOVE"));
        context.stopService(new Intent(context, MainService.class));
    }
}
