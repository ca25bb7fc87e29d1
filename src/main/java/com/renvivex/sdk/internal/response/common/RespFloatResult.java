/*
 * Boxes one primitive float as an SDKParsable response, set by the constructor and read or
 * replaced through getResult and setResult.
 */
package com.renvivex.sdk.internal.response.common;

import com.renvivex.sdk.internal.model.SDKParsable;

public class RespFloatResult implements SDKParsable {
  private float result;

  private RespFloatResult() {
  }

  public float getResult() {
    return result;
  }

  public void setResult(float result) {
    this.result = result;
  }

  public RespFloatResult(float result) {
    this();
    this.result = result;
  }
}
