package com.renvivex.sdk.internal.command.device;

import com.renvivex.sdk.interfaces.PowerRecoveryMode;
import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * Payload selecting the power recovery mode.
 */
public class CmdSetPowerState implements SDKParsable {

    public PowerRecoveryMode powerState;

    private CmdSetPowerState() {
    }

    public CmdSetPowerState(PowerRecoveryMode powerState) {
        this();
        this.powerState = powerState;
    }
}
