/*
 * Carries a requested recorder state as a parsable command object whose only payload is the public
 * state field.
 */
package com.renvivex.sdk.internal.command.recorder;

import com.renvivex.sdk.interfaces.RecorderState;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdChangeVideoRecorderState implements SDKParsable {
    public RecorderState state;
    private CmdChangeVideoRecorderState(){}

    public CmdChangeVideoRecorderState(RecorderState state) {
        this();
        this.state = state;
    }
}
