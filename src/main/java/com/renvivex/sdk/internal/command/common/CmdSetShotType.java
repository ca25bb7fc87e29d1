/*
 * Holds one SDKShotType, which the public constructor sets and a getter and setter read or
 * replace. The private empty constructor serves only as the chained first step.
 */
package com.renvivex.sdk.internal.command.common;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKShotType;

public class CmdSetShotType implements SDKParsable {

    private SDKShotType shotType;

    public SDKShotType getShotType() {
        return shotType;
    }

    public void setShotType(SDKShotType shotType) {
        this.shotType = shotType;
    }

    private CmdSetShotType() {
    }

    public CmdSetShotType(SDKShotType shotType) {
        this();
        this.shotType = shotType;
    }
}
