/*
 * Lists the signal inputs and groups them by name prefix, so renaming a constant changes which
 * checks it passes.
 */
package com.renvivex.sdk.interfaces;

public enum InputSource {
    HDMI1, HDMI2, HDMI3, HDMI4, DP, PC, DVD, ANDROID_SLOT, VGA1, VGA2,
    YPbPr, AV, ATV, DTV, ANDROID, RECORD, TYPE_C1, TYPE_C2, DVI, HDMI5,NONE;

    public boolean isHDMI() {
        return name().startsWith("HDMI");
    }

    public boolean isDp() {
        return name().startsWith("DP");
    }

    public boolean isVGA() {
        return name().startsWith("VGA");
    }

    public boolean isDvi() {
        return name().startsWith("DVI");
    }

    public boolean isTypeC() {
        return name().startsWith("TYPE_C");
    }

    public boolean isTV() {
        return this == ATV || this == DTV;
    }

    /**
     * Takes the name's last character as the index: HDMI3 gives 3 and TYPE_C2 gives 2. A non-digit
     * ending, as in DP, YPbPr or NONE, makes parseInt throw and leaves the default of 1.
     */
    public int getIndex() {
        String name = name();
        int index = 1;
        try {
            index = Integer.parseInt(name.substring(name.length() - 1));
        } catch (NumberFormatException e) {
        }
        return index;
    }
}
