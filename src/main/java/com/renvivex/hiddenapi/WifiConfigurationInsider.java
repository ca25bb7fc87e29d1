package com.renvivex.hiddenapi;

import android.net.wifi.WifiConfiguration;
import android.os.Build;

import com.renvivex.hiddenapi.reflect.ReflectWrapper;
import com.renvivex.hiddenapi.reflect.Reflector;

public class WifiConfigurationInsider {

    public static final int INVALID_NETWORK_ID = WifiConfiguration.INVALID_NETWORK_ID;

    /**
     * Below API level N these codes come from the legacy WifiConfiguration fields; from N on they
     * come from NetworkSelectionStatus, so callers get one name on every platform level.
     */
    public static final int DISABLED_UNKNOWN_REASON = Build.VERSION.SDK_INT < Build.VERSION_CODES.N
            ? Reflector.getStaticField(WifiConfiguration.class, "DISABLED_UNKNOWN_REASON", -1)
            : WifiConfiguration.NetworkSelectionStatus.DISABLED_NONE;

    public static final int DISABLED_DNS_FAILURE = Build.VERSION.SDK_INT < Build.VERSION_CODES.N
            ? Reflector.getStaticField(WifiConfiguration.class, "DISABLED_DNS_FAILURE", -1)
            : Reflector.getStaticField(WifiConfiguration.NetworkSelectionStatus.class, "DISABLED_DNS_FAILURE", -1);

    public static final int DISABLED_DHCP_FAILURE = Build.VERSION.SDK_INT < Build.VERSION_CODES.N
            ? Reflector.getStaticField(WifiConfiguration.class, "DISABLED_DHCP_FAILURE", -1)
            : WifiConfiguration.NetworkSelectionStatus.DISABLED_DHCP_FAILURE;

    public static final int DISABLED_AUTH_FAILURE = Build.VERSION.SDK_INT < Build.VERSION_CODES.N
            ? Reflector.getStaticField(WifiConfiguration.class, "DISABLED_AUTH_FAILURE", -1)
            : WifiConfiguration.NetworkSelectionStatus.DISABLED_AUTHENTICATION_FAILURE;

    public static final int DISABLED_ASSOCIATION_REJECT = Build.VERSION.SDK_INT < Build.VERSION_CODES.N
            ? Reflector.getStaticField(WifiConfiguration.class, "DISABLED_ASSOCIATION_REJECT", -1)
            : WifiConfiguration.NetworkSelectionStatus.DISABLED_ASSOCIATION_REJECTION;

    /**
     * Get ipAssignment of {@link WifiConfiguration}
     *
     * @param config The WifiConfiguration object.
     * @return The assignment of ip for the config
     */
    public static Object getIpAssignment(WifiConfiguration config) {
        // Below KITKAT_WATCH the value is read from the public ipAssignment field; from then on it
        // goes through the getter. The return type is Object so callers never need the hidden enum
        // type.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            return ReflectWrapper.ofObject(config).field("ipAssignment").get();
        } else {
            return config.getIpAssignment();
        }
    }

}
