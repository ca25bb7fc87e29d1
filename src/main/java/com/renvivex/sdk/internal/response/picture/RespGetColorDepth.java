/*
 * Holds one ISDKPictureHelper.ColorDepth as an SDKParsable response, assigned by the constructor
 * to the public result field.
 */
package com.renvivex.sdk.internal.response.picture;

import com.renvivex.sdk.interfaces.ISDKPictureHelper;
import com.renvivex.sdk.internal.model.SDKParsable;

public class RespGetColorDepth implements SDKParsable {
  public ISDKPictureHelper.ColorDepth result;

  private RespGetColorDepth() {
  }

  public RespGetColorDepth(ISDKPictureHelper.ColorDepth colorDepth) {
    this();
    this.result = colorDepth;
  }
}
