/*
 * Holds one DisplaySolution as an SDKParsable response, stored by the constructor in the public
 * result field.
 */
package com.renvivex.sdk.internal.response.picture;

import com.renvivex.sdk.interfaces.DisplaySolution;
import com.renvivex.sdk.internal.model.SDKParsable;

public class RespGetSolution implements SDKParsable {
  public DisplaySolution result;

  private RespGetSolution() {
  }

  public RespGetSolution(DisplaySolution solution) {
    this();
    this.result = solution;
  }
}
