/*
 * Holds a byte array as an SDKParsable response; the constructor, getter and setter pass the same
 * array reference through without copying, so changes show on both sides.
 */
package com.renvivex.sdk.internal.response.common;

import com.renvivex.sdk.internal.model.SDKParsable;

public class RespByteArrayResult implements SDKParsable {
  private byte[] result;

  private RespByteArrayResult() {
  }

  public byte[] getResult() {
    return result;
  }

  public void setResult(byte[] result) {
    this.result = result;
  }

  public RespByteArrayResult(byte[] result) {
    this();
    this.result = result;
  }
}
