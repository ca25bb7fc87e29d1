package app.device.est;

import app.device.usb.UsbUtils;

public class FrameParser {
    /**
     * Every reader here indexes the buffer directly, so frames shorter than the indexed byte
     * throw.
     */
    public static int parseByte3(byte[] frame) {
        return UsbUtils.parseHexByte(frame[3]);
    }

    public static int parseByte4(byte[] frame) {
        return UsbUtils.parseHexByte(frame[4]);
    }

    public static int parseByte7(byte[] frame) {
        return UsbUtils.parseHexByte(frame[7]);
    }

    public static int parseByte1(byte[] frame) {
        return UsbUtils.parseHexByte(frame[1]);
    }

    public static int parseByte2(byte[] frame) {
        return UsbUtils.parseHexByte(frame[2]);
    }

    /**
     * The stored position in a 0x24/0x25 reply: the value byte of the frame (frame byte 3, the
     * byte a 0x10/0x20 save carries), which is byte 4 of the read buffer.
     */
    public static int parseValue(byte[] frame) {
        return UsbUtils.parseHexByte(frame[4]);
    }
}
