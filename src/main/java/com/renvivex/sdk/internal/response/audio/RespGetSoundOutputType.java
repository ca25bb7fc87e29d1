/*
 * Carries one AudioOutputRoute as an SDKParsable response; the public constructor copies its
 * argument reference into the public soundOutputType field with no null check.
 */
package com.renvivex.sdk.internal.response.audio;

import com.renvivex.sdk.interfaces.AudioOutputRoute;
import com.renvivex.sdk.internal.model.SDKParsable;

public class RespGetSoundOutputType implements SDKParsable {
  public AudioOutputRoute soundOutputType;

  private RespGetSoundOutputType() {
  }

  public RespGetSoundOutputType(AudioOutputRoute route) {
    this();
    this.soundOutputType = route;
  }
}
