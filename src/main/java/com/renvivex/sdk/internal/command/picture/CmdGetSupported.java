/*
 * Parsable request asking which picture features are supported, optionally scoped to an input
 * source. The one-argument constructor passes null, so sourceItem ends up null rather than the
 * field's NONE initializer.
 */
package com.renvivex.sdk.internal.command.picture;

import com.renvivex.sdk.interfaces.InputSource;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdGetSupported implements SDKParsable {
    public PictureSupportedType pictureSupportedType;
    public InputSource sourceItem = InputSource.NONE;

    /**
     * Runs the NONE initializer, which the two-argument constructor then replaces with its
     * argument.
     */
    private CmdGetSupported() { }

    public CmdGetSupported(PictureSupportedType pictureSupportedType) {
        this(pictureSupportedType, null);
    }

    public CmdGetSupported(PictureSupportedType pictureSupportedType, InputSource sourceItem) {
        this();
        this.pictureSupportedType = pictureSupportedType;
        this.sourceItem = sourceItem;
    }
}
