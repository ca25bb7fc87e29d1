/*
 * Holds one ISDKPictureHelper.EnumPictureColorRange as an SDKParsable response; the constructor's
 * argument goes straight into the public result field.
 */
package com.renvivex.sdk.internal.response.picture;

import com.renvivex.sdk.interfaces.ISDKPictureHelper;
import com.renvivex.sdk.internal.model.SDKParsable;

public class RespGetColorRange implements SDKParsable {
  public ISDKPictureHelper.EnumPictureColorRange result;

  private RespGetColorRange() {
  }

  public RespGetColorRange(ISDKPictureHelper.EnumPictureColorRange colorRange) {
    this();
    this.result = colorRange;
  }
}
