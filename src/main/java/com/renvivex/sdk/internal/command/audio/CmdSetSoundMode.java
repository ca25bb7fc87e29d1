/*
 * Holds a single AmpPeqMode value in a public field; only the one-argument constructor is public.
 */
package com.renvivex.sdk.internal.command.audio;

import com.renvivex.sdk.interfaces.AmpPeqMode;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetSoundMode implements SDKParsable {

    public AmpPeqMode soundMode;

    private CmdSetSoundMode() {
    }

    public CmdSetSoundMode(AmpPeqMode soundMode) {
        this();
        this.soundMode = soundMode;
    }
}
