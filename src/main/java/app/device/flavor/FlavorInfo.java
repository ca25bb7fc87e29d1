/*
 * Classifies the build by substring, prefix and equality checks on the ro.cvte.flavor.name system
 * property, which is read once when the class loads. The static block also reads the device,
 * sub-flavor, brand, board and analytics properties.
 */
package app.device.flavor;

import com.renvivex.vcommons.data.SystemPropertiesUtils;

public class FlavorInfo {
    /**
     * Defaults to an empty string, so all three checks return false when the property is unset.
     */
    private static final String flavorName = SystemPropertiesUtils.getStringPropertyWithDefault("ro.cvte.flavor.name", "");

    static {
        SystemPropertiesUtils.getStringPropertyWithDefault("ro.product.device", "");
        SystemPropertiesUtils.getStringPropertyWithDefault("ro.cvte.flavor.name", "");
        SystemPropertiesUtils.getStringPropertyWithDefault("ro.cvte.flavor.sub.name", "");
        SystemPropertiesUtils.getStringPropertyWithDefault("ro.cvte.brand", "");
        SystemPropertiesUtils.getStringPropertyWithDefault("ro.product.board", "");
        SystemPropertiesUtils.getBooleanProperty("ro.analytics.settings.enable", true);
    }


    static public boolean isSecondBrandFlavor() {
        return flavorName.contains("viewsonic");
    }


    static public boolean isSeriesFlavor() {
        // Matches the exact names i3 and i3_e, or any name starting with i3_. For example, i3_pro
        // matches but i3pro does not.
        return flavorName.equals("i3") || flavorName.equals("i3_e") || flavorName.startsWith("i3_");
    }


    static public boolean isFirstBrandFlavor() {
        return flavorName.contains("benq");
    }
}
