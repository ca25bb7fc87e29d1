/*
 * Wraps one SDKPictureInfo as an SDKParsable response; the constructor, getResult and setResult
 * share a single private reference without copying it.
 */
package com.renvivex.sdk.internal.response.picture;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKPictureInfo;

public class RespGetPictureInfo implements SDKParsable {
  private SDKPictureInfo result;

  private RespGetPictureInfo() {
  }

  public SDKPictureInfo getResult() {
    return result;
  }

  public void setResult(SDKPictureInfo result) {
    this.result = result;
  }

  public RespGetPictureInfo(SDKPictureInfo result) {
    this();
    this.result = result;
  }
}
