/*
 * Holds one String as an SDKParsable response, stored by the constructor and exposed through
 * getResult and setResult; null is accepted as given.
 */
package com.renvivex.sdk.internal.response.common;

import com.renvivex.sdk.internal.model.SDKParsable;

public class RespStringResult implements SDKParsable {
  private String result;

  private RespStringResult() {
  }

  public String getResult() {
    return result;
  }

  public void setResult(String result) {
    this.result = result;
  }

  public RespStringResult(String result) {
    this();
    this.result = result;
  }
}
