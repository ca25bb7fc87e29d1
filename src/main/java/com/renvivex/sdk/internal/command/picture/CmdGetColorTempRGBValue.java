/*
 * Parsable request that asks for RGB gain values for one color temperature, exposed as a public
 * field that is read directly.
 */
package com.renvivex.sdk.internal.command.picture;

import com.renvivex.sdk.interfaces.ColorTemperature;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdGetColorTempRGBValue implements SDKParsable {
    public ColorTemperature colorTemp;

    private CmdGetColorTempRGBValue() {
    }

    public CmdGetColorTempRGBValue(ColorTemperature colorTemp) {
        this();
        this.colorTemp = colorTemp;
    }
}
