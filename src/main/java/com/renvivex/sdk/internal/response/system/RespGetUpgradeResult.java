/*
 * Wraps a single upgrade result as the reply payload, stored by reference through the constructor
 * or setter and returned unchanged by the getter.
 */
package com.renvivex.sdk.internal.response.system;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKUpgradeResult;

/**
 * @Desc RespGetUpgradeResult
 */

public class RespGetUpgradeResult implements SDKParsable {
    private SDKUpgradeResult upgradeResult;

    /**
     * Leaves upgradeResult null; only this class or reflection can call it.
     */
    private RespGetUpgradeResult() {

    }

    public SDKUpgradeResult getUpgradeResult() {
        return upgradeResult;
    }

    public void setUpgradeResult(SDKUpgradeResult upgradeResult) {
        this.upgradeResult = upgradeResult;
    }

    public RespGetUpgradeResult(SDKUpgradeResult upgradeResult) {
        this.upgradeResult = upgradeResult;
    }
}
