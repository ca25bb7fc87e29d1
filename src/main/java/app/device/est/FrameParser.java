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

    /**
     * The stored position in a 0x24/0x25 reply: the value byte of the frame (frame byte 3, the
     * byte a 0x10/0x20 save carries), which is byte 4 of the read buffer.
     */
    public static int parseValue(byte[] bArr) {
        return UsbUtils.parseHexByte(bArr[4]);
    }
}
