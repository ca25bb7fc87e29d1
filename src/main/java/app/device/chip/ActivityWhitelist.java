/*
 * Builds a fixed public array of fully qualified activity class names once, during class
 * initialization. Before the array is filled, the static block queries ChipHelper. That reads and
 * caches the chip type, and through isLegacyAndroid it initializes ChipIndex. The SELinux property
 * is read a second time only when isLegacyAndroid is true.
 */
package app.device.chip;

import app.device.util.ChipHelper;

public final class ActivityWhitelist {
    /**
     * Holds eleven names, and the reference is assigned only once, in the static block.
     */
    public static final String[] activityNames;

    static {
        // 预先读取芯片与 SELinux 配置
        ChipHelper.needsSelinuxPatch();
        ChipHelper.isLegacyAndroid();
        if (ChipHelper.isLegacyAndroid()) {
            ChipHelper.isSelinuxEnabled();
        }
        activityNames = new String[]{
                "com.renvivex.debugmenu.aging.AgingModeActivity",
                "com.renvivex.hidupgrade.HidCheckActivity",
                "com.renvivex.account.ui.show.ShowDefaultAccountActivity",
                "com.renvivex.account.ui.show.ShowAllAccountActivity",
                "com.renvivex.account.ui.login.LoginActivity",
                "com.renvivex.account.ui.add.admin.AddAdminActivity",
                "com.renvivex.systemguide.MainActivity",
                //OOBE
                "com.renvivex.optomaoobe.MainActivity",
                "com.renvivex.infocusoobe.MainActivity",
                "com.obvenia.guide.GuideActivity",
                "com.obvenia.activation.MainActivity"
        };
        ChipHelper.isRockchip();
    }

}
