/*
 * Reads Android system properties through reflection, since android.os.SystemProperties is not
 * part of the public SDK.
 */
package com.renvivex.sdk.util;

import java.lang.reflect.Method;

class SystemPropertiesHelper {

    /**
     * 读取SystemProperty
     *
     * @param key          获取属性的key
     * @param defaultValue 属性不存在时的默认返回值
     */
    static String getProperty(String key, String defaultValue) {
        String value = null;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // The class object is passed as the receiver only because get is static; invoke
            // ignores it.
            value = (String) (get.invoke(c, key, defaultValue));
        } catch (Exception e) {
            SdkLog.error("SystemPropertiesInternal", e.getMessage());
        }
        return value;
    }

    static boolean getBooleanProperty(String key, boolean defValue) {
        String str = getProperty(key, String.valueOf(defValue));
        // Boolean.valueOf is true only for "true", ignoring case, so "1" or "yes" read as false.
        return Boolean.valueOf(str);
    }
}
