/*
 * Holds one AutoSwitchChannel as the reply payload; the public constructor or setter stores the
 * reference and the getter returns it unchanged.
 */
package com.renvivex.sdk.internal.response.source;

import com.renvivex.sdk.interfaces.AutoSwitchChannel;
import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * @Desc RespAutoChannelSwitchResult
 */

public class RespAutoChannelSwitchResult implements SDKParsable {
    private AutoSwitchChannel autoChannelSwitchItem;

    /**
     * Leaves autoChannelSwitchItem null; reachable only from this class or through reflection.
     */
    private RespAutoChannelSwitchResult() {}

    public AutoSwitchChannel getAutoChannelSwitchItem() {
        return autoChannelSwitchItem;
    }

    public void setAutoChannelSwitchItem(AutoSwitchChannel autoChannelSwitchItem) {
        this.autoChannelSwitchItem = autoChannelSwitchItem;
    }

    public RespAutoChannelSwitchResult(AutoSwitchChannel autoChannelSwitchItem) {
        this.autoChannelSwitchItem = autoChannelSwitchItem;
    }
}
