/*
 * Works out the board's chip type once from a read-only system property and caches it in a static
 * field, so later calls skip the property lookup. Only isMtk9950 is public; the ChipType enum and
 * the detection logic stay private.
 */
package com.renvivex.sdk.util;

public class ChipDetector {
    /**
     * Null until the first detectChipType call. After that it holds the result for the rest of the
     * process, so a changed property is not reread.
     */
    private static ChipType cachedChipType;

    private enum ChipType {
        MSD638,
        MTK5508,
        MTK9950,
        RK3288,
        HISI_V510,
        HISI_V620,
        HISI_V551,
        HISI_V811,
        RK3399,
        OTHER,
        V972,
        V982,
        RK3588,
        MTK8195
    }

    private static ChipType detectChipType() {
        if (cachedChipType != null) {
            return cachedChipType;
        }
        // The empty default means a missing property falls to the default branch and yields OTHER.
        String chipVersion = SystemPropertiesHelper.getProperty("ro.cvte.ic", "");
        // Matching is exact and case-sensitive: "9950" gives MTK9950, but "MTK9950" or "9950 "
        // gives OTHER.
        switch (chipVersion) {
            case "510":
                cachedChipType = ChipType.HISI_V510;
                break;
            case "620":
                cachedChipType = ChipType.HISI_V620;
                break;
            case "551":
                cachedChipType = ChipType.HISI_V551;
                break;
            case "811":
                cachedChipType = ChipType.HISI_V811;
                break;
            case "3288":
                cachedChipType = ChipType.RK3288;
                break;
            case "3588":
                cachedChipType = ChipType.RK3588;
                break;
            case "3399":
                cachedChipType = ChipType.RK3399;
                break;
            case "MSD638":
                cachedChipType = ChipType.MSD638;
                break;
            case "9950":
                cachedChipType = ChipType.MTK9950;
                break;
            case "MTK5508":
                cachedChipType = ChipType.MTK5508;
                break;
            case "972":
                cachedChipType = ChipType.V972;
                break;
            case "982":
                cachedChipType = ChipType.V982;
                break;
            case "8195":
                cachedChipType = ChipType.MTK8195;
                break;
            default:
                cachedChipType = ChipType.OTHER;
                break;
        }
        return cachedChipType;
    }

    /**
     * True only when the detected type is MTK9950, that is, when the property read exactly "9950".
     */
    public static boolean isMtk9950() {
        return ChipType.MTK9950 == detectChipType();
    }
}
