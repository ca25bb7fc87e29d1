/*
 * Holds one NightModeType as an SDKParsable response; the constructor assigns it to the public
 * mode field without any null check.
 */
package com.renvivex.sdk.internal.response.audio;

import com.renvivex.sdk.interfaces.NightModeType;
import com.renvivex.sdk.internal.model.SDKParsable;

public class RespGetTotalVolumeMode implements SDKParsable {
  public NightModeType mode;

  private RespGetTotalVolumeMode() {
  }

  public RespGetTotalVolumeMode(NightModeType mode) {
    this();
    this.mode = mode;
  }
}
