/*
 * Parsable request that holds the MAC string to set; the public constructor stores the input
 * unchanged, with no format check.
 */
package com.renvivex.sdk.internal.command.network;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetMac implements SDKParsable {
    private String mac;

    private CmdSetMac() {
    }

    public CmdSetMac(String input) {
        this.mac = input;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
