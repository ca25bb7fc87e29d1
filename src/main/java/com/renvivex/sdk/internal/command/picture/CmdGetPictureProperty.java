/*
 * Parsable request for one picture property, with an optional color temperature. The one-argument
 * constructor leaves colorTempMode null; the two-argument one sets both fields.
 */
package com.renvivex.sdk.internal.command.picture;

import com.renvivex.sdk.interfaces.ColorTemperature;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdGetPictureProperty implements SDKParsable {

    public PicturePropertyType picturePropertyType;
    public ColorTemperature colorTempMode;

    /**
     * Private, so a property type must always be given.
     */
    private CmdGetPictureProperty() { }

    public CmdGetPictureProperty(PicturePropertyType propertyType) {
        this();
        this.picturePropertyType = propertyType;
    }

    public CmdGetPictureProperty(PicturePropertyType propertyType, ColorTemperature colorTemperature) {
        this();
        this.picturePropertyType = propertyType;
        this.colorTempMode = colorTemperature;
    }
}
