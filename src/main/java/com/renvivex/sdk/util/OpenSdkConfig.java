package com.renvivex.sdk.util;

/**
 * Switch for the open SDK, read from a system property.
 */
public class OpenSdkConfig {
    /**
     * Defaults to enabled when the property is absent.
     */
    public static boolean isEnabled() {
        return isEnabled(true);
    }

    /**
     * Reads the persist.sys.opensdk.system property, falling back to the given default.
     */
    public static boolean isEnabled(boolean defaultValue) {
        return SystemPropertiesHelper.getBooleanProperty("persist.sys.opensdk.system", defaultValue);
    }
}
