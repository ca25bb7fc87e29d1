/*
 * Holds one SDKHDMIOutFormat9950 as an SDKParsable response; the field is public yet also has
 * getFormat and setFormat, so both paths share one value.
 */
package com.renvivex.sdk.internal.response.device;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKHDMIOutFormat9950;

public class RespGetHDMIOutFormat9950 implements SDKParsable {
  public SDKHDMIOutFormat9950 format;

  private RespGetHDMIOutFormat9950() {
  }

  public SDKHDMIOutFormat9950 getFormat() {
    return format;
  }

  public void setFormat(SDKHDMIOutFormat9950 format) {
    this.format = format;
  }

  public RespGetHDMIOutFormat9950(SDKHDMIOutFormat9950 format) {
    this();
    this.format = format;
  }
}
