/*
 * Holds one ResolutionMode as an SDKParsable response; the constructor's argument is kept in the
 * public resolution field.
 */
package com.renvivex.sdk.internal.response.device;

import com.renvivex.sdk.interfaces.ResolutionMode;
import com.renvivex.sdk.internal.model.SDKParsable;

public class RespGetHdmiOutResolution implements SDKParsable {
  public ResolutionMode resolution;

  private RespGetHdmiOutResolution() {
  }

  public RespGetHdmiOutResolution(ResolutionMode mode) {
    this();
    this.resolution = mode;
  }
}
