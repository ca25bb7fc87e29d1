/*
 * Parsable request that holds red, green and blue gains and a progress value, all public ints
 * stored as given with no range check.
 */
package com.renvivex.sdk.internal.command.picture;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetColorTempRGBValue implements SDKParsable {
    public int rGain;
    public int gGain;
    public int bGain;
    public int progress;

    private CmdSetColorTempRGBValue() {
    }

    /**
     * Leaves progress at its default of 0.
     */
    public CmdSetColorTempRGBValue(int rGain, int gGain, int bGain) {
        this();
        this.rGain = rGain;
        this.gGain = gGain;
        this.bGain = bGain;
    }

    public CmdSetColorTempRGBValue(int rGain, int gGain, int bGain, int progress) {
        this();
        this.rGain = rGain;
        this.gGain = gGain;
        this.bGain = bGain;
        this.bGain = bGain;
        this.progress = progress;
    }
}
