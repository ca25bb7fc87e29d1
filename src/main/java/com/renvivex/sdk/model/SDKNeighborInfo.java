/*
 * Records whether a neighbouring board is connected, together with a raw byte payload that
 * toString prints as hex.
 */
package com.renvivex.sdk.model;

/**
 * 大屏中板卡与板卡连接状态
 */
public class SDKNeighborInfo {
    // 是否连接
    public boolean isMatch;
    // 拓补数据
    public byte[] data;

    /**
     * Masks each byte to 0-255, pads it to two digits and upper-cases the whole string, so the
     * bytes 10 and -1 print as "0X0A 0XFF " with a trailing space.
     */
    private static String bytesToHex(byte[] in) {
        final StringBuilder builder = new StringBuilder();
        for(byte b : in) {
            String text = Integer.toHexString(b & 0xff);
            builder.append("0x");
            if (text.length() == 1) {
                builder.append("0");
            }
            builder.append(text)
            .append(" ");
        }
        return builder.toString().toUpperCase();
    }

    @Override
    public String toString() {
        return "{ isMatch: " + isMatch + " data: " + bytesToHex(data) + " }";
    }

    private SDKNeighborInfo() {
    }

    public SDKNeighborInfo(boolean isMatch, byte[] data) {
        this();
        this.isMatch = isMatch;
        this.data = data;
    }
}
