/*
 * Carries a shell command result as one SDKShellResult, which the constructor or setter stores and
 * getShellResult returns unchanged.
 */
package com.renvivex.sdk.internal.response.system;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKShellResult;

/**
 * @Desc RespShellCommand
 */

public class RespShellCommand implements SDKParsable {
    private SDKShellResult shellResult;

    /**
     * Leaves shellResult null; callable only from here or by reflection.
     */
    private RespShellCommand() {
    }

    public SDKShellResult getShellResult() {
        return shellResult;
    }

    public void setShellResult(SDKShellResult shellResult) {
        this.shellResult = shellResult;
    }

    public RespShellCommand(SDKShellResult shellResult) {
        this.shellResult = shellResult;
    }
}
