package com.renvivex.hiddenapi;

import android.net.wifi.WifiEnterpriseConfig;

/**
 * Thin static pass-throughs to the certificate alias accessors of WifiEnterpriseConfig. Every call
 * dereferences config, so it must not be null.
 */
public class WifiEnterpriseConfigInsider {
    /**
     * Get the CA Certificate alias
     * 
     * @param config
     * @return alias
     */
    public static String getCaCertificateAlias(WifiEnterpriseConfig config) {
        return config.getCaCertificateAlias();
    }

    /**
     * get the client certificate alias
     * 
     * @param config
     * @return  alias
     */
    public static String getClientCertificateAlias(WifiEnterpriseConfig config) {
        return config.getClientCertificateAlias();
    }

    /**
     * set the CA Certificate alias
     * 
     * @param config
     * @param alias
     */
    public static void setCaCertificateAlias(WifiEnterpriseConfig config, String alias) {
        config.setCaCertificateAlias(alias);
    }

    /**
     * set the Client Certificate alias
     * 
     * @param config
     * @param alias
     */
    public static void setClientCertificateAlias(WifiEnterpriseConfig config, String alias) {
        config.setClientCertificateAlias(alias);
    }
}
