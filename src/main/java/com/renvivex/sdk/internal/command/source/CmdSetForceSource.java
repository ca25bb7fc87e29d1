/*
 * Carries the InputSource for a forced-source request; it mirrors the change-source command,
 * storing the constructor argument and exposing it through a getter and setter.
 */
package com.renvivex.sdk.internal.command.source;

import com.renvivex.sdk.interfaces.InputSource;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetForceSource implements SDKParsable {
    private InputSource sourceItem;

    private CmdSetForceSource(){}

    public InputSource getSourceItem() {
        return sourceItem;
    }

    public void setSourceItem(InputSource sourceItem) {
        this.sourceItem = sourceItem;
    }

    public CmdSetForceSource(InputSource sourceItem) {
        this();
        this.sourceItem = sourceItem;
    }
}
