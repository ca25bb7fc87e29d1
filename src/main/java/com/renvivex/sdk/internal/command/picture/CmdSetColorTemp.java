/*
 * Parsable request that holds the color temperature to set, kept in a public field with no
 * accessors.
 */
package com.renvivex.sdk.internal.command.picture;

import com.renvivex.sdk.interfaces.ColorTemperature;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetColorTemp implements SDKParsable {
    public ColorTemperature colorTemp;

    private CmdSetColorTemp() { }

    public CmdSetColorTemp(ColorTemperature colorTemp) {
        this();
        this.colorTemp = colorTemp;
    }
}
