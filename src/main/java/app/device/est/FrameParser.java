package app.device.est;

import app.device.usb.UsbUtils;

public class FrameParser {
    /**
     * Every reader here indexes the buffer directly, so frames shorter than the indexed byte
     * throw.
     */
    public static int parseByte3(byte[] bArr) {
        return UsbUtils.parseHexByte(bArr[3]);
    }

    public static int parseByte4(byte[] bArr) {
        return UsbUtils.parseHexByte(bArr[4]);
    }

    public static int parseByte7(byte[] bArr) {
        return UsbUtils.parseHexByte(bArr[7]);
    }

    public static int parseByte1(byte[] bArr) {
        return UsbUtils.parseHexByte(bArr[1]);
    }

    public static int parseByte2(byte[] bArr) {
        return UsbUtils.parseHexByte(bArr[2]);
    }
}
