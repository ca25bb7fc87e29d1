/*
 * Singleton registry of shelf handlers, keyed by device name. getHandler creates and caches an
 * ElectricShelfHandler, but only for pid/vid pairs that HotkeyMatcher accepts. removeHandler drops
 * one. After either call, whether any handler remains is written under KEY_IS_HAVE_ELECTRIC: to
 * the app preference for the "smart" customer, otherwise through PreferencesUtils.
 * hasElectricShelf and checkSpUsbHandler read back the name, pid and vid that
 * ElectricShelfHandler.onInserted saved.
 */
package app.device.electric;

import android.text.TextUtils;

import app.device.util.LogUtils;
import app.system.manager.HotkeyMatcher;

import com.renvivex.electricshelf.application.AppHolder;
import com.renvivex.vcommons.data.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public enum HandlerHelper {
    INSTANCE;

    private static final String TAG = "HandlerHelper";

    public static final String KEY_IS_HAVE_ELECTRIC = "key_is_have_electric";

    /**
     * Keyed by name, so a second insertion under the same name reuses the existing handler instead
     * of adding another.
     */
    private Map<String, DeviceHandler> mUSBHandlerMap = new HashMap<>();

    /**
     * 当前是否有电动密箱的状态。
     */
    public boolean currentHasElectricShelf() {
        return mUSBHandlerMap != null && mUSBHandlerMap.size() >= 1;
    }

    /**
     * 创建对应的设备处理器
     *
     * @param pid  设备Pid
     * @param vid  设备Vid
     * @param name 设备名
     * @return 返回对应设备的处理器，不匹配时返回 null
     */
    public DeviceHandler getHandler(int pid, int vid, String name) {
        LogUtils.logInfo(TAG, "getHandler--pid: " + pid + " vid: " + vid);
        DeviceHandler deviceHandler = null;
        // Only shelf pid/vid pairs get a handler; any other device returns null and leaves the
        // map and flag untouched.
        if (HotkeyMatcher.isShelfDevice(pid, vid)) {//电动密箱
            if (!mUSBHandlerMap.containsKey(name)) {
                //没有就增加
                deviceHandler = new ElectricShelfHandler(pid, vid, name);
                mUSBHandlerMap.put(name, deviceHandler);
            }

            if (AppHolder.INSTANCE.customer().equals("smart")) {
                AppHolder.INSTANCE.getPreference().put(KEY_IS_HAVE_ELECTRIC, mUSBHandlerMap.size() >= 1);
            } else {
                PreferencesUtils.putBoolean(AppHolder.INSTANCE.getContext(), KEY_IS_HAVE_ELECTRIC, mUSBHandlerMap.size() >= 1);
            }

            // Returns the cached entry, so repeat calls for one name get the same instance. The
            // flag above is rewritten on every matching call.
            return mUSBHandlerMap.get(name);
        }
        return deviceHandler;
    }

    /**
     * 设备移除时的状态处理，
     * 移除对应的设备
     *
     * @param name 设备名
     */
    public DeviceHandler removeHandler(String name) {
        LogUtils.logInfo(TAG, "removeHandler--name: " + name);
        // Gives null if the name was never registered. The flag is still rewritten from the
        // remaining count, e.g. removing the last entry writes false.
        DeviceHandler handler = mUSBHandlerMap.remove(name);

        if (AppHolder.INSTANCE.customer().equals("smart")) {
            AppHolder.INSTANCE.getPreference().put(KEY_IS_HAVE_ELECTRIC, mUSBHandlerMap.size() >= 1);
        } else {
            PreferencesUtils.putBoolean(AppHolder.INSTANCE.getContext(), KEY_IS_HAVE_ELECTRIC, mUSBHandlerMap.size() >= 1);
        }

        return handler;
    }

    /**
     * 是否有电动工具柜。
     * @return true 有
     */
    public boolean hasElectricShelf() {
        String name = (String) AppHolder.INSTANCE.getPreference().get("name", "");
        int pid = (Integer) AppHolder.INSTANCE.getPreference().get("pid", -1);
        int vid = (Integer) AppHolder.INSTANCE.getPreference().get("vid", -1);
        // The defaults (empty name, -1) mean the keys were never written or were removed by
        // handleDeviceRemoved. All three keys must be set for this to return true.
        if (TextUtils.isEmpty(name) || pid == -1 || vid == -1) {
            return false;
        }
        return true;
    }

    /**
     * Does nothing for the "smart" customer. Otherwise it recreates the handler only when the
     * stored name equals the given name and both stored ids are set, which also rewrites the flag.
     */
    public void checkSpUsbHandler(String name) {

        if (AppHolder.INSTANCE.customer().equals("smart")) {
            return;
        }

        String spName = (String) AppHolder.INSTANCE.getPreference().get("name", "");
        int spPid = (Integer) AppHolder.INSTANCE.getPreference().get("pid", -1);
        int spVid = (Integer) AppHolder.INSTANCE.getPreference().get("vid", -1);
        if (!TextUtils.isEmpty(spName) && spName.equals(name)) {
            if (spPid != -1 && spVid != -1) {
                getHandler(spPid, spVid, spName);
            }
        }

    }

}
