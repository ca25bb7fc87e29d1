/*
 * Holds one AudioOutputRoute in the public soundOutputType field; outside code can build it only
 * through the one-argument constructor.
 */
package com.renvivex.sdk.internal.command.audio;

import com.renvivex.sdk.interfaces.AudioOutputRoute;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetSoundOutputType implements SDKParsable {

    public AudioOutputRoute soundOutputType;

    private CmdSetSoundOutputType() {
    }

    public CmdSetSoundOutputType(AudioOutputRoute soundOutputType) {
        this();
        this.soundOutputType = soundOutputType;
    }
}
