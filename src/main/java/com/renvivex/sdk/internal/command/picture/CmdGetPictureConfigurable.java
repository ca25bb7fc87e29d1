/*
 * Parsable request that asks whether picture settings can be configured for an input source. The
 * public constructor chains through the private no-arg one and stores the source.
 */
package com.renvivex.sdk.internal.command.picture;

import com.renvivex.sdk.interfaces.InputSource;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdGetPictureConfigurable implements SDKParsable {
    private InputSource sourceItem;

    /**
     * Private, so outside code must always name a source when constructing.
     */
    private CmdGetPictureConfigurable() { }

    public CmdGetPictureConfigurable(InputSource sourceItem) {
        this();
        this.sourceItem = sourceItem;
    }

    public InputSource getSourceItem() {
        return sourceItem;
    }

    public void setSourceItem(InputSource sourceItem) {
        this.sourceItem = sourceItem;
    }
}
