/*
 * Carries one line-out source choice in a public field; the private constructor keeps callers on
 * the one-argument form.
 */
package com.renvivex.sdk.internal.command.audio;

import com.renvivex.sdk.interfaces.AudioOutputType;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetLineOutSource implements SDKParsable {

    public AudioOutputType lineOutSource;

    private CmdSetLineOutSource() {
    }

    public CmdSetLineOutSource(AudioOutputType lineOutSource) {
        this();
        this.lineOutSource = lineOutSource;
    }
}
