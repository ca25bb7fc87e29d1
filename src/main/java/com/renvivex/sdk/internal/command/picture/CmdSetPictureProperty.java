/*
 * Parsable request that sets one picture property. Each constructor fills the property type plus a
 * different payload combination, and fields not given keep their defaults: null for object fields,
 * 0 for value.
 */
package com.renvivex.sdk.internal.command.picture;

import com.renvivex.sdk.interfaces.ColorTemperature;
import com.renvivex.sdk.interfaces.InputSource;
import com.renvivex.sdk.interfaces.ResetLevel;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetPictureProperty implements SDKParsable {

    public PicturePropertyType picturePropertyType;
    public int value;
    public ColorTemperature colorTempMode;
    public ResetLevel level;
    public InputSource sourceItem;

    private CmdSetPictureProperty() { }

    public CmdSetPictureProperty(PicturePropertyType propertyType, int value) {
        this();
        this.picturePropertyType = propertyType;
        this.value = value;
    }

    /**
     * Chains to the two-argument form, then adds the source.
     */
    public CmdSetPictureProperty(PicturePropertyType propertyType, InputSource sourceItem, int value) {
        this(propertyType, value);
        this.sourceItem = sourceItem;
    }

    /**
     * Sets the value for a specific color temperature; sourceItem and level stay null.
     */
    public CmdSetPictureProperty(PicturePropertyType propertyType, ColorTemperature colorTemperature, int value) {
        this();
        this.picturePropertyType = propertyType;
        this.colorTempMode = colorTemperature;
        this.value = value;
    }

    /**
     * Reset form: value stays 0, and colorTempMode and sourceItem stay null.
     */
    public CmdSetPictureProperty(PicturePropertyType propertyType, ResetLevel level) {
        this();
        this.picturePropertyType = propertyType;
        this.level = level;
    }
}
