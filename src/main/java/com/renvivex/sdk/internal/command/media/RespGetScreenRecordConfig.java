/*
 * Response holder that wraps a screen-record configuration so it can be passed around as an
 * SDKParsable value.
 */
package com.renvivex.sdk.internal.command.media;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKScreenRecordConfig;

public class RespGetScreenRecordConfig implements SDKParsable {
    private SDKScreenRecordConfig config;

    /**
     * Private, so outside code cannot build an empty response; the public constructor chains here
     * and then stores the config.
     */
    private RespGetScreenRecordConfig() { }

    public RespGetScreenRecordConfig(SDKScreenRecordConfig config) {
        this();
        this.config = config;
    }

    public SDKScreenRecordConfig getConfig() {
        return config;
    }

    public void setConfig(SDKScreenRecordConfig config) {
        this.config = config;
    }
}
