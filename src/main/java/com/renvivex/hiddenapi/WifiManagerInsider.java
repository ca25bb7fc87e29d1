/*
 * Gives callers one static facade over WifiManager for connect, forget, save, the country code,
 * hotspot state and its constants. Each operation that takes a callback wraps the caller's
 * ActionListener in an InnerActionListener that forwards the result, so callers never implement
 * the platform listener type, and a null listener is accepted. The country-code setter and the
 * hotspot toggle go through Reflector, so those methods are looked up by name each time they are
 * called.
 */
package com.renvivex.hiddenapi;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.renvivex.hiddenapi.reflect.Reflector;

public class WifiManagerInsider {

    /**
     * Callback shape matching the platform listener, so callers depend only on this class.
     */
    public interface ActionListener {
        /**
         * The operation succeeded.
         */
        void onSuccess();

        /**
         * The operation failed.
         *
         * @param reason The reason for failure.
         */
        void onFailure(int reason);
    }

    /**
     * Adapts a caller's ActionListener to WifiManager.ActionListener; if the wrapped listener is
     * null, both callbacks do nothing.
     */
    private static class InnerActionListener implements WifiManager.ActionListener {
        private ActionListener mActionListener;

        InnerActionListener(ActionListener actionListener) {
            this.mActionListener = actionListener;
        }

        @Override
        public void onFailure(int reason) {
            if (mActionListener != null) mActionListener.onFailure(reason);
        }

        @Override
        public void onSuccess() {
            if (mActionListener != null) mActionListener.onSuccess();
        }
    }

    /**
     * Constants copied from WifiManager so callers read action names, the extra key and hotspot
     * states here.
     */
    public static final String EXTRA_WIFI_AP_STATE = WifiManager.EXTRA_WIFI_AP_STATE;

    public static final String WIFI_AP_STATE_CHANGED_ACTION = WifiManager.WIFI_AP_STATE_CHANGED_ACTION;

    public static final String CONFIGURED_NETWORKS_CHANGED_ACTION = WifiManager.CONFIGURED_NETWORKS_CHANGED_ACTION;

    public static final String LINK_CONFIGURATION_CHANGED_ACTION = WifiManager.LINK_CONFIGURATION_CHANGED_ACTION;

    public static final int WIFI_AP_STATE_FAILED = WifiManager.WIFI_AP_STATE_FAILED;

    public static final int WIFI_AP_STATE_ENABLED = WifiManager.WIFI_AP_STATE_ENABLED;

    public static final int WIFI_AP_STATE_ENABLING = WifiManager.WIFI_AP_STATE_ENABLING;

    public static final int WIFI_AP_STATE_DISABLED = WifiManager.WIFI_AP_STATE_DISABLED;

    public static final int WIFI_AP_STATE_DISABLING = WifiManager.WIFI_AP_STATE_DISABLING;

    /**
     * A new adapter is made for every call, so each operation reports to its own listener.
     */
    public static void connect(WifiManager wm, WifiConfiguration config, ActionListener listener) {
        wm.connect(config, new InnerActionListener(listener));
    }

    public static void connect(WifiManager wm, int networkId, ActionListener listener) {
        wm.connect(networkId, new InnerActionListener(listener));
    }

    public static void forget(WifiManager wm, int networkId, ActionListener listener) {
        wm.forget(networkId, new InnerActionListener(listener));
    }

    public static String getCountryCode(WifiManager wm) {
        return wm.getCountryCode();
    }

    public static WifiConfiguration getWifiApConfiguration(WifiManager wm) {
        return wm.getWifiApConfiguration();
    }

    public static int getWifiApState(WifiManager wm) {
        return wm.getWifiApState();
    }

    public static boolean isWifiApEnabled(WifiManager wm) {
        return wm.isWifiApEnabled();
    }

    public static void save(WifiManager wm, WifiConfiguration config, ActionListener listener) {
        wm.save(config, new InnerActionListener(listener));
    }

    public static void setCountryCode(WifiManager wm, String countryCode, boolean persist) {
        // The boolean is autoboxed into the varargs array before the reflective call.
        Reflector.invokeMethod(wm, "setCountryCode", countryCode, persist);
    }

    public static boolean setWifiApEnabled(WifiManager wm, WifiConfiguration wifiConfig, boolean enabled) {
        // The generic return is inferred as Boolean and unboxed to the declared boolean.
        return Reflector.invokeMethod(wm, "setWifiApEnabled", wifiConfig, enabled);
    }
}
