/*
 * Holds one ColorTemperature as an SDKParsable response, stored by the constructor in the public
 * result field.
 */
package com.renvivex.sdk.internal.response.picture;

import com.renvivex.sdk.interfaces.ColorTemperature;
import com.renvivex.sdk.internal.model.SDKParsable;

public class RespGetColorTemp implements SDKParsable {
  public ColorTemperature result;

  private RespGetColorTemp() {
  }

  public RespGetColorTemp(ColorTemperature colorTemp) {
    this();
    this.result = colorTemp;
  }
}
