package com.renvivex.sdk.internal.response.common;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * Response wrapping one int; with no value set the result reads 0, the Java default.
 */
public class RespIntegerResult implements SDKParsable {
  /**
   * A missing value and a real 0 read the same.
   */
  public int result;
}
