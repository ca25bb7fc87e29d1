/*
 * Wraps one SDKDhcpInfo as an SDKParsable response; the constructor stores the reference, and
 * getDhcpInfo and setDhcpInfo read or replace it without copying.
 */
package com.renvivex.sdk.internal.response.network;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKDhcpInfo;

public class RespGetDHCPInfo implements SDKParsable {

  private SDKDhcpInfo dhcpInfo;

  private RespGetDHCPInfo() {
  }

  public SDKDhcpInfo getDhcpInfo() {
    return dhcpInfo;
  }

  public void setDhcpInfo(SDKDhcpInfo dhcpInfo) {
    this.dhcpInfo = dhcpInfo;
  }

  public RespGetDHCPInfo(SDKDhcpInfo dhcpInfo) {
    this();
    this.dhcpInfo = dhcpInfo;
  }
}
