/*
 * Wraps a list of SDKMicroPhoneDevice entries as an SDKParsable response, with getList and setList
 * over one private field.
 */
package com.renvivex.sdk.internal.response.device;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKMicroPhoneDevice;

import java.util.ArrayList;
import java.util.List;

public class RespGetMicDevices implements SDKParsable {

  /**
   * The public constructor overwrites this empty default with its argument, so passing null leaves
   * the list null.
   */
  private List<SDKMicroPhoneDevice> list = new ArrayList<>();

  private RespGetMicDevices() {
  }

  public List<SDKMicroPhoneDevice> getList() {
    return list;
  }

  public void setList(List<SDKMicroPhoneDevice> list) {
    this.list = list;
  }

  public RespGetMicDevices(List<SDKMicroPhoneDevice> list) {
    this();
    this.list = list;
  }
}
