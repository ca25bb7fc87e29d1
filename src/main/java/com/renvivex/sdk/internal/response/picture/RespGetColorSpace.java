/*
 * Holds a color space as an SDKParsable response in one of two public fields, chosen by which
 * constructor overload is called.
 */
package com.renvivex.sdk.internal.response.picture;

import com.renvivex.sdk.interfaces.ISDKPictureHelper;
import com.renvivex.sdk.internal.model.SDKParsable;

public class RespGetColorSpace implements SDKParsable {
  public ISDKPictureHelper.ColorSpace result;
  public ISDKPictureHelper.ColorSpace9950 result9950;

  private RespGetColorSpace() {
  }

  /**
   * Sets result and leaves result9950 null; the overload below does the reverse.
   */
  public RespGetColorSpace(ISDKPictureHelper.ColorSpace colorSpace) {
    this();
    this.result = colorSpace;
  }

  public RespGetColorSpace(ISDKPictureHelper.ColorSpace9950 colorSpace) {
    this();
    this.result9950 = colorSpace;
  }
}
