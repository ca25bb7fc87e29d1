/*
 * Groups four HardwareInfo values for the device's network hardware, with setters that return this
 * so calls can be chained in one expression.
 */
package com.renvivex.sdk.model;

/**
 * 封装设备网络基本信息
 */
public class SDKNetworkInfo {
    private HardwareInfo cableNetWorkMac;
    private HardwareInfo mac8152;
    private HardwareInfo mac8153;
    private HardwareInfo usbPhyMacStatus;

    /**
     * Leaves all four fields null until they are set.
     */
    public SDKNetworkInfo() {
    }

    public HardwareInfo getCableNetWorkMac() {
        return cableNetWorkMac;
    }

    public HardwareInfo getMac8152() {
        return mac8152;
    }

    public HardwareInfo getMac8153() {
        return mac8153;
    }

    public HardwareInfo getUsbPhyMacStatus() {
        return usbPhyMacStatus;
    }

    /**
     * Each setter returns the same instance, so new SDKNetworkInfo().setMac8152(a).setMac8153(b)
     * yields one object holding both values.
     */
    public SDKNetworkInfo setCableNetWorkMac(HardwareInfo cableNetWorkMac) {
        this.cableNetWorkMac = cableNetWorkMac;
        return this;
    }

    public SDKNetworkInfo setMac8152(HardwareInfo mac8152) {
        this.mac8152 = mac8152;
        return this;
    }

    public SDKNetworkInfo setMac8153(HardwareInfo mac8153) {
        this.mac8153 = mac8153;
        return this;
    }

    public SDKNetworkInfo setUsbPhyMacStatus(HardwareInfo usbPhyMacStatus) {
        this.usbPhyMacStatus = usbPhyMacStatus;
        return this;
    }
}
