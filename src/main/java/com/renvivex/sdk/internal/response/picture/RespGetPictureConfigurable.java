/*
 * Wraps one SDKPictureConfigurable as an SDKParsable response; the constructor stores the
 * reference, and getResult and setResult read or replace that same private field.
 */
package com.renvivex.sdk.internal.response.picture;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKPictureConfigurable;

public class RespGetPictureConfigurable implements SDKParsable {
  private SDKPictureConfigurable result;

  private RespGetPictureConfigurable() {
  }

  public SDKPictureConfigurable getResult() {
    return result;
  }

  public void setResult(SDKPictureConfigurable result) {
    this.result = result;
  }

  public RespGetPictureConfigurable(SDKPictureConfigurable result) {
    this();
    this.result = result;
  }
}
