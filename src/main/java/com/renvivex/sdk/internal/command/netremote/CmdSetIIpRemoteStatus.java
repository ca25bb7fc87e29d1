/*
 * Parsable request that holds the remote state to set. Either constructor may be used; with the
 * no-arg one, state stays null until setState is called.
 */
package com.renvivex.sdk.internal.command.netremote;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKIIpRemoteState;

public class CmdSetIIpRemoteStatus implements SDKParsable {

    private SDKIIpRemoteState state;

    public CmdSetIIpRemoteStatus() {
    }

    public CmdSetIIpRemoteStatus(SDKIIpRemoteState state) {
        this.state = state;
    }

    public SDKIIpRemoteState getState() {
        return state;
    }

    public void setState(SDKIIpRemoteState state) {
        this.state = state;
    }
}
