/*
 * Parsable request that holds the boot strategy to apply to the PC. The public constructor chains
 * through the private no-arg one and then stores the strategy.
 */
package com.renvivex.sdk.internal.command.module;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKPcBootStrategy;

public class CmdSetPcBootStrategy implements SDKParsable {

    private SDKPcBootStrategy pcBootStrategy;

    /**
     * Private, so outside code must always supply a strategy when constructing.
     */
    private CmdSetPcBootStrategy() { }

    public CmdSetPcBootStrategy(SDKPcBootStrategy pcBootStrategy) {
        this();
        this.pcBootStrategy = pcBootStrategy;
    }

    public SDKPcBootStrategy getPcBootStrategy() {
        return pcBootStrategy;
    }

    public void setPcBootStrategy(SDKPcBootStrategy pcBootStrategy) {
        this.pcBootStrategy = pcBootStrategy;
    }
}
