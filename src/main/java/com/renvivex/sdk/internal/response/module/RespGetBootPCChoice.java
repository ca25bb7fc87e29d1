/*
 * Wraps one SDKPcBootStrategy as an SDKParsable response, set through the constructor or
 * setPcBootStrategy and read with getPcBootStrategy.
 */
package com.renvivex.sdk.internal.response.module;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKPcBootStrategy;

public class RespGetBootPCChoice implements SDKParsable {

  private SDKPcBootStrategy pcBootStrategy;

  /**
   * Called via this() from the public constructor before the strategy is assigned; it sets nothing
   * itself.
   */
  private RespGetBootPCChoice() {
  }

  public SDKPcBootStrategy getPcBootStrategy() {
    return pcBootStrategy;
  }

  public void setPcBootStrategy(SDKPcBootStrategy pcBootStrategy) {
    this.pcBootStrategy = pcBootStrategy;
  }

  public RespGetBootPCChoice(SDKPcBootStrategy pcBootStrategy) {
    this();
    this.pcBootStrategy = pcBootStrategy;
  }
}
