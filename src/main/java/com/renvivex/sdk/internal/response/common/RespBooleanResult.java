/*
 * Boxes a primitive boolean as an SDKParsable response; because the field is private, callers read
 * and change it through getResult and setResult.
 */
package com.renvivex.sdk.internal.response.common;

import com.renvivex.sdk.internal.model.SDKParsable;

public class RespBooleanResult implements SDKParsable {
  private boolean result;

  private RespBooleanResult() {
  }

  public boolean getResult() {
    return result;
  }

  public void setResult(boolean result) {
    this.result = result;
  }

  public RespBooleanResult(boolean result) {
    this();
    this.result = result;
  }
}
