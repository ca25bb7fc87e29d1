/*
 * Ranks the detected chip as a small integer once, at class load, and exposes it as CHIP_INDEX.
 * Rockchip parts use their own numbering (RK3288 is 0, RK3399 is 1), and every other chip goes
 * through the second table. Chip types that no table lists, such as MTK5508, HISI_V620 and Other,
 * get Integer.MAX_VALUE. ChipHelper.isLegacyAndroid compares this rank against 9.
 */
package app.device.chip;

import app.device.util.ChipHelper;

public class ChipIndex {

    /**
     * Static initializers run in textual order, so this value is set before the static block below
     * runs.
     */
    public static final int CHIP_INDEX = resolveChipIndex();

    static {
        flagValue();
    }

    private static int resolveChipIndex() {
        if (ChipHelper.isRockchip()) {
            return resolveRockchipIndex();
        }

        return msdChipIndex();
    }

    private static int resolveRockchipIndex() {
        switch (ChipHelper.getChip()) {
            case RK3288:
                return 0;
            case RK3399:
                return 1;
            default:
                return Integer.MAX_VALUE;
        }
    }

    private static int msdChipIndex() {
        switch (ChipHelper.getChip()) {
            case MSD608:
                return 0;
            case MSD6369:
                return 1;
            case MSD638:
                return 2;
            case HISI_V510:
                return 3;
            case HISI_V551:
                return 4;
            case HISI_V811:
                return 5;
            case MSD8386:
                return 6;
            case V972:
                return 7;
            case MTK9950:
                return 8;
            case V982:
                return 9;
            case A1516:
                // A1516 ranks 10, so it fails the rank-9-or-less test in
                // ChipHelper.isLegacyAndroid, while V982 at 9 passes it.
                return 10;
            default:
                return Integer.MAX_VALUE;
        }
    }

    private static int flagValue() {
        return ChipHelper.isRockchip() ? 1 : 0;
    }
}
