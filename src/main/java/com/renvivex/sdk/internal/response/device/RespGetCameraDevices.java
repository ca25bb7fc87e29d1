/*
 * Wraps a list of SDKCameraDevice entries as an SDKParsable response, with getList and setList
 * over one private field.
 */
package com.renvivex.sdk.internal.response.device;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKCameraDevice;

import java.util.ArrayList;
import java.util.List;

public class RespGetCameraDevices implements SDKParsable {

  /**
   * The public constructor overwrites this empty default with its argument, so passing null leaves
   * the list null.
   */
  private List<SDKCameraDevice> list = new ArrayList<>();

  private RespGetCameraDevices() {
  }

  public List<SDKCameraDevice> getList() {
    return list;
  }

  public void setList(List<SDKCameraDevice> list) {
    this.list = list;
  }

  public RespGetCameraDevices(List<SDKCameraDevice> list) {
    this();
    this.list = list;
  }
}
