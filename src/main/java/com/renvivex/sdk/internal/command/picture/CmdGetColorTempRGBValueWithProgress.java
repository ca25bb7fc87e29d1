/*
 * Parsable request that asks for RGB gain values with progress for one color temperature; the
 * field is public and has no accessors.
 */
package com.renvivex.sdk.internal.command.picture;

import com.renvivex.sdk.interfaces.ColorTemperature;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdGetColorTempRGBValueWithProgress implements SDKParsable {
    public ColorTemperature colorTemp;

    private CmdGetColorTempRGBValueWithProgress() {
    }

    public CmdGetColorTempRGBValueWithProgress(ColorTemperature colorTemp) {
        this();
        this.colorTemp = colorTemp;
    }
}
