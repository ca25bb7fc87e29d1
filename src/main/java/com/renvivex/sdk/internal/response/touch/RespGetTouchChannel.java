/*
 * Holds one SDKUSBSource as the reply payload, stored through the constructor or setSource and
 * returned unchanged by getSource.
 */
package com.renvivex.sdk.internal.response.touch;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKUSBSource;

/**
 * @Desc RespGetTouchChannel
 */

public class RespGetTouchChannel implements SDKParsable {
    private SDKUSBSource source;

    /**
     * Leaves source null; callable only here or by reflection.
     */
    private RespGetTouchChannel() {
    }

    public SDKUSBSource getSource() {
        return source;
    }

    public void setSource(SDKUSBSource source) {
        this.source = source;
    }

    public RespGetTouchChannel(SDKUSBSource source) {
        this.source = source;
    }
}
