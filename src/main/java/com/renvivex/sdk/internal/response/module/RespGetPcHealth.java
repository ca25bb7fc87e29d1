/*
 * Wraps one HardwareInfo, kept as pcState, as an SDKParsable response; the constructor, getPcState
 * and setPcState share that single private reference.
 */
package com.renvivex.sdk.internal.response.module;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.HardwareInfo;

public class RespGetPcHealth implements SDKParsable {

  private HardwareInfo pcState;

  private RespGetPcHealth() {
  }

  public HardwareInfo getPcState() {
    return pcState;
  }

  public void setPcState(HardwareInfo pcState) {
    this.pcState = pcState;
  }

  public RespGetPcHealth(HardwareInfo pcState) {
    this();
    this.pcState = pcState;
  }
}
