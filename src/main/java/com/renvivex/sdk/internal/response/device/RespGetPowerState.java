/*
 * Holds one PowerRecoveryMode as an SDKParsable response; the constructor stores it in the public
 * powerState field as given.
 */
package com.renvivex.sdk.internal.response.device;

import com.renvivex.sdk.interfaces.PowerRecoveryMode;
import com.renvivex.sdk.internal.model.SDKParsable;

public class RespGetPowerState implements SDKParsable {
  public PowerRecoveryMode powerState;

  private RespGetPowerState() {
  }

  public RespGetPowerState(PowerRecoveryMode state) {
    this();
    this.powerState = state;
  }
}
