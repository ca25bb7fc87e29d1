/*
 * Pairs an upgrade type with an upgrade result in one reply, set together by the public
 * constructor or separately by the setters, with no check of one against the other.
 */
package com.renvivex.sdk.internal.response.system;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKUpgradeResult;
import com.renvivex.sdk.model.SDKUpgradeType;

/**
 * @Desc RespGetUpgradeInfo
 */

public class RespGetUpgradeInfo implements SDKParsable {
    private SDKUpgradeType upgradeType;
    private  SDKUpgradeResult upgradeResult;

    /**
     * Leaves both fields null, so code reading such an instance must allow for a missing type and
     * a missing result.
     */
    private RespGetUpgradeInfo() {

    }

    public SDKUpgradeResult getUpgradeResult() {
        return upgradeResult;
    }

    public SDKUpgradeType getUpgradeType() {
        return upgradeType;
    }

    public void setUpgradeResult(SDKUpgradeResult upgradeResult) {
        this.upgradeResult = upgradeResult;
    }

    public void setUpgradeType(SDKUpgradeType upgradeType) {
        this.upgradeType = upgradeType;
    }

    public RespGetUpgradeInfo(SDKUpgradeType upgradeType, SDKUpgradeResult upgradeResult) {
        this.upgradeType = upgradeType;
        this.upgradeResult = upgradeResult;
    }
}
