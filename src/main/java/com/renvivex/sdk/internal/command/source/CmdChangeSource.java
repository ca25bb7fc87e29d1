/*
 * Requests a change of input source; the InputSource passed to the public constructor is stored
 * and can be read or replaced through the getter and setter.
 */
package com.renvivex.sdk.internal.command.source;

import com.renvivex.sdk.interfaces.InputSource;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdChangeSource implements SDKParsable {
    private InputSource sourceItem;

    private CmdChangeSource(){}

    public InputSource getSourceItem() {
        return sourceItem;
    }

    public void setSourceItem(InputSource sourceItem) {
        this.sourceItem = sourceItem;
    }

    public CmdChangeSource(InputSource sourceItem) {
        this();
        this.sourceItem = sourceItem;
    }
}
