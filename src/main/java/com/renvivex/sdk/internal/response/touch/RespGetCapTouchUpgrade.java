/*
 * Holds one SDKCapTouchUpgradeType value as the reply payload, set by the constructor or setType
 * and returned as stored by getType.
 */
package com.renvivex.sdk.internal.response.touch;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKCapTouchUpgradeType;

/**
 * @Desc RespGetCapTouchUpgrade
 */

public class RespGetCapTouchUpgrade implements SDKParsable {
    private SDKCapTouchUpgradeType type;

    /**
     * Leaves type null; reachable only from this class or by reflection.
     */
    private RespGetCapTouchUpgrade() {
    }

    public SDKCapTouchUpgradeType getType() {
        return type;
    }

    public void setType(SDKCapTouchUpgradeType type) {
        this.type = type;
    }

    public RespGetCapTouchUpgrade(SDKCapTouchUpgradeType type) {
        this.type = type;
    }
}
