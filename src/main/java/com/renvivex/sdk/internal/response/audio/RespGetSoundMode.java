/*
 * Holds one AmpPeqMode as an SDKParsable response; the constructor sets it and the public field
 * exposes it.
 */
package com.renvivex.sdk.internal.response.audio;

import com.renvivex.sdk.interfaces.AmpPeqMode;
import com.renvivex.sdk.internal.model.SDKParsable;

public class RespGetSoundMode implements SDKParsable {
  public AmpPeqMode soundMode;

  private RespGetSoundMode() {
  }

  public RespGetSoundMode(AmpPeqMode mode) {
    this();
    this.soundMode = mode;
  }
}
