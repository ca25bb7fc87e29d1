/*
 * Wraps one line-out AudioOutputType as an SDKParsable response; the constructor stores its
 * argument, null included, in a public field.
 */
package com.renvivex.sdk.internal.response.audio;

import com.renvivex.sdk.interfaces.AudioOutputType;
import com.renvivex.sdk.internal.model.SDKParsable;

public class RespGetLineOutSource implements SDKParsable {
  public AudioOutputType lineOutSource;

  private RespGetLineOutSource() {
  }

  public RespGetLineOutSource(AudioOutputType type) {
    this();
    this.lineOutSource = type;
  }
}
