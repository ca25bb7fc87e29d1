/*
 * Serialized as JSON for the service, this payload's single isShow flag asks for the OSD to be
 * shown (true) or hidden (false).
 */
package com.renvivex.sdk.internal.command.touch;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * Payload showing or hiding the OSD.
 */
public class CmdSetOsdStatus implements SDKParsable {

    public boolean isShow;

    private CmdSetOsdStatus() {
    }

    public CmdSetOsdStatus(boolean isShow) {
        this();
        this.isShow = isShow;
    }
}
