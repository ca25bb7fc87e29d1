/*
 * Parsable request that sets a picture mode, optionally for one input source. The two-argument
 * constructor chains to the one-argument form and then adds the source.
 */
package com.renvivex.sdk.internal.command.picture;

import com.renvivex.sdk.interfaces.InputSource;
import com.renvivex.sdk.interfaces.PictureMode;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetPictureMode implements SDKParsable {
    public PictureMode pictureMode;
    public InputSource sourceItem;

    private CmdSetPictureMode() { }

    /**
     * Leaves sourceItem null when only the mode is given.
     */
    public CmdSetPictureMode(PictureMode pictureMode) {
        this();
        this.pictureMode = pictureMode;
    }

    public CmdSetPictureMode(InputSource sourceItem, PictureMode pictureMode) {
        this(pictureMode);
        this.sourceItem = sourceItem;
    }
}
