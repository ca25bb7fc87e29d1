/*
 * Wraps the android.os.SystemProperties getters so that any exception is logged as a warning and
 * the caller's default comes back instead; the no-default string getter returns "". Named helpers
 * build on these for the build incremental version, a working-writer integer, a log switch and an
 * accelerator lock flag.
 */
package com.renvivex.vcommons.data;

import android.os.SystemProperties;
import android.util.Log;

import app.device.util.ChipHelper;

public class SystemPropertiesUtils {

    public static String getIncrementalVersion() {
        // When the property is unset this gives "develop", which SystemUtils.getReleaseVersion
        // uses as its last fallback.
        return getStringPropertyWithDefault("ro.build.version.incremental", "develop");
    }

    public static int getIntProperty(String key, int def) {
        try {
            return SystemProperties.getInt(key, def);
        } catch (Exception e) {
            Log.w("PropertiesUtils", "getProperty int: ", e);
        }
        return def;
    }

    /**
     * Unlike getStringPropertyWithDefault, an exception here yields the empty string, which
     * callers compare against or test with TextUtils.isEmpty.
     */
    public static String getStringProperty(String key) {
        try {
            return SystemProperties.get(key);
        } catch (Exception e) {
            Log.w("PropertiesUtils", "getProperty String: ", e);
        }
        return "";
    }

    public static String getStringPropertyWithDefault(String key, String def) {
        try {
            return SystemProperties.get(key, def);
        } catch (Exception e) {
            Log.w("PropertiesUtils", "getProperty String: ", e);
        }
        return def;
    }

    public static boolean getBooleanProperty(String key, boolean def) {
        try {
            return SystemProperties.getBoolean(key, def);
        } catch (Exception e) {
            Log.w("PropertiesUtils", "getProperty bool: ", e);
        }
        return def;
    }

    public static int getWorkingWriter() {
        return getIntProperty("persist.sys.working.writer", 0);
    }

    public static boolean isLogEnabled() {
        return getBooleanProperty("persist.sys.log.enable", false);
    }

    /**
     * Only the exact string "1" counts as locked; "", "0" or "true" all mean unlocked.
     */
    public static boolean isAcceleratorLocked() {
        return "1".equals(getStringProperty("persist.sys.accelerator_lock"));
    }

    public static boolean isAcceleratorUnlocked() {
        return !isAcceleratorLocked();
    }

    static {
        // Both results are discarded, so these calls take effect only through whatever the called
        // methods do when the class loads.
        getBooleanProperty("persist.sys.umengfunction", true);
        ChipHelper.isLegacyAndroid();
    }


}
