package com.renvivex.sdk.internal.command.touch;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * Payload removing a no-touch area by the id the service assigned to it.
 */
public class CmdRemoveNoTouchArea implements SDKParsable {

    /**
     * The id the service assigned on add, not the caller's widget id.
     */
    public int areaId;

    private CmdRemoveNoTouchArea() {
    }

    public CmdRemoveNoTouchArea(int areaId) {
        this();
        this.areaId = areaId;
    }
}
