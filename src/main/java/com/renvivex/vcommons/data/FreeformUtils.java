/*
 * Picks, once when the class loads, which system property holds the freeform-window switch, then
 * reads it as a boolean through SystemPropertiesUtils, so an unset or unreadable property counts
 * as disabled.
 */
package com.renvivex.vcommons.data;

import app.device.util.ChipHelper;

public class FreeformUtils {
    private static final String freeformProperty;

    static {
        // Legacy Android chooses between two property names by SELinux state, while newer releases
        // always use one fixed name.
        if (ChipHelper.isLegacyAndroid()) {
            if (ChipHelper.isSelinuxEnabled()) {
                freeformProperty = "persist.ctm.freeform";
            } else {
                freeformProperty = "persist.cvte.freeform";
            }
        } else {
            freeformProperty = "persist.sys.freeform";
        }
    }

    public static boolean isFreeformEnabled() {
        return SystemPropertiesUtils.getBooleanProperty(freeformProperty, false);
    }
}
