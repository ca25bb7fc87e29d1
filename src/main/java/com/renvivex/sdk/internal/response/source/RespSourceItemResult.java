/*
 * Holds one InputSource as the reply payload, passed in through the constructor or setter and
 * handed back unchanged by the getter.
 */
package com.renvivex.sdk.internal.response.source;

import com.renvivex.sdk.interfaces.InputSource;
import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * @Desc RespSourceItemResult
 */

public class RespSourceItemResult implements SDKParsable {
    private InputSource sdkSourceItem;

    /**
     * Leaves sdkSourceItem null; callable only here or by reflection.
     */
    private RespSourceItemResult() {
    }

    public InputSource getSdkSourceItem() {
        return sdkSourceItem;
    }

    public void setSdkSourceItem(InputSource sdkSourceItem) {
        this.sdkSourceItem = sdkSourceItem;
    }

    public RespSourceItemResult(InputSource sdkSourceItem) {
        this.sdkSourceItem = sdkSourceItem;
    }
}
