/*
 * Identifies the board's chip from system properties and derives platform flags from it. getChip
 * reads ro.cvte.ic and falls back to ro.customer.ic when that is empty. It then maps the string to
 * a ChipType and caches it in a static field, so later calls skip the property reads. The
 * Rockchip, MTK9950 and legacy-Android checks all build on getChip, and the legacy check also uses
 * ChipIndex's rank.
 */
package app.device.util;

import android.os.Build;
import android.text.TextUtils;

import app.device.chip.ChipIndex;
import com.renvivex.vcommons.data.SystemPropertiesUtils;

public class ChipHelper {

    public enum ChipType {
        MSD608,
        MSD6369,
        MSD638,
        MSD8386,
        MTK5508,
        RK3288,
        HISI_V510,
        HISI_V620,
        HISI_V551,
        HISI_V811,
        V972,
        RK3399,
        MTK9950,
        V982,
        A1516,
        Other
    }

    /**
     * Stays null until the first getChip call. Once set, the properties are not read again, so
     * later property changes are not seen.
     */
    private static ChipType cachedChip;

    public static ChipType getChip() {
        if (cachedChip != null) {
            return cachedChip;
        }
        String chip = SystemPropertiesUtils.getStringPropertyWithDefault("ro.cvte.ic", "");
        if (TextUtils.isEmpty(chip)) {
            chip = SystemPropertiesUtils.getStringPropertyWithDefault("ro.customer.ic", "");
        }

        if (chip.equals("MSD638")) {
            cachedChip = ChipType.MSD638;
        } else if (chip.equals("MSD608")) {
            cachedChip = ChipType.MSD608;
        } else if (chip.equals("MSD6369")) {
            cachedChip = ChipType.MSD6369;
        } else if (chip.equals("MTK5508")) {
            cachedChip = ChipType.MTK5508;
        } else if (chip.equals("3288")) {
            cachedChip = ChipType.RK3288;
        } else if (chip.equals("510")) {
            cachedChip = ChipType.HISI_V510;
        }else if (chip.equals("3399")) {
            cachedChip = ChipType.RK3399;
        }else if (chip.equals("620")) {
            cachedChip = ChipType.HISI_V620;
        }else if (chip.equals("551")) {
            cachedChip = ChipType.HISI_V551;
        }else if (chip.equals("811")) {
            cachedChip = ChipType.HISI_V811;
        }else if (chip.equals("MSD8386")) {
            cachedChip = ChipType.MSD8386;
        } else if (chip.equals("972")) {
            cachedChip = ChipType.V972;
        } else if (chip.equals("9950")) {
            cachedChip = ChipType.MTK9950;
        } else if (chip.endsWith("982")) {
            cachedChip = ChipType.V982;
        } else if (chip.endsWith("1516")) {
            cachedChip = ChipType.A1516;
        } else {
            cachedChip = ChipType.Other;
        }
        return cachedChip;
    }

    public static boolean isRk3288() {
        return (ChipType.RK3288 == getChip());
    }

    public static boolean isRk3399() {
        return (ChipType.RK3399 == getChip());
    }

    public static boolean isMtk9950() {
        return (ChipType.MTK9950 == getChip());
    }

    public static boolean isMtk9950Android11() {
        // True only for MTK9950 on API level 30, which is VERSION_CODES.R (Android 11).
        return isMtk9950() && Build.VERSION.SDK_INT == Build.VERSION_CODES.R;
    }

    public static boolean isRockchip() {
        return isRk3288() || isRk3399();
    }

    public static boolean isLegacyAndroid() {
        // Both Rockchip chips and MSD608 through V982 (ranks 0 to 9) count as legacy. A1516 (rank
        // 10), unlisted chips (Integer.MAX_VALUE) and MTK9950 on API 30 do not.
        return (ChipIndex.CHIP_INDEX <= 9) && !isMtk9950Android11();
    }

    public static boolean isSelinuxEnabled() {
        // Only the exact value 1 counts as enabled, and an absent property defaults to 0.
        int value = SystemPropertiesUtils.getIntProperty("ro.ctm.support.selinux", 0);
        return value == 1;
    }

    public static boolean needsSelinuxPatch() {
        // Requires both SELinux support and a legacy platform. When SELinux is off,
        // isLegacyAndroid is not evaluated.
        return isSelinuxEnabled() && isLegacyAndroid();
    }

}
