/*
 * Holds a String array as an SDKParsable response; the array reference is stored and returned as
 * given, so a null or shared array passes straight through.
 */
package com.renvivex.sdk.internal.response.common;

import com.renvivex.sdk.internal.model.SDKParsable;

public class RespStringArrayResult implements SDKParsable {
  private String[] result;

  private RespStringArrayResult() {
  }

  public String[] getResult() {
    return result;
  }

  public void setResult(String[] result) {
    this.result = result;
  }

  public RespStringArrayResult(String[] result) {
    this();
    this.result = result;
  }
}
