/*
 * Holds one PictureMode as an SDKParsable response, stored by the constructor in the public result
 * field.
 */
package com.renvivex.sdk.internal.response.picture;

import com.renvivex.sdk.interfaces.PictureMode;
import com.renvivex.sdk.internal.model.SDKParsable;

public class RespGetPictureMode implements SDKParsable {
  public PictureMode result;

  private RespGetPictureMode() {
  }

  public RespGetPictureMode(PictureMode mode) {
    this();
    this.result = mode;
  }
}
