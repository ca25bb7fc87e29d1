/*
 * Static helpers for the shelf USB link. buildCommandFrame packs direction, speed, LED mode and
 * group into the first five bytes of a 32-byte frame. The hex formatters render bytes for logs,
 * and the parse methods read unsigned values from fixed reply positions. The device lookups scan
 * UsbManager's device list with HotkeyMatcher.isShelfDevice.
 */
package app.device.usb;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import app.system.manager.HotkeyMatcher;

import java.util.ArrayList;
import java.util.List;

public class UsbUtils {
    public static byte[] buildCommandFrame(int direction, int speed, int ledMode, int group) {
        byte[] frame = new byte[32];
        byte[] header = new byte[5];
        // Any argument outside its range (direction 1..14, speed 1..4, ledMode 1..2, group 1..4)
        // makes the method return null instead of a frame.
        if (direction <= 0 || direction > 14 || group <= 0 || group > 4 || ledMode <= 0 || ledMode > 2 || speed <= 0 || speed > 4) {
            return null;
        }
        // Each direction writes its own fixed values into header bytes 2 to 4.
        if (direction == 1) {
            header[2] = -128;
            header[3] = -39;
            header[4] = 16;
            header[0] = (byte) (header[0] | 1);
        } else if (direction == 2) {
            header[2] = -127;
            header[3] = 100;
            header[4] = 16;
            header[0] = (byte) (header[0] | 1);
        } else if (direction == 3) {
            header[2] = -127;
            header[3] = -78;
            header[4] = 16;
            header[0] = (byte) (header[0] | 1);
        } else if (direction == 4) {
            header[2] = -127;
            header[3] = -39;
            header[4] = 16;
            header[0] = (byte) (header[0] | 1);
        } else if (direction == 5) {
            header[2] = -126;
            header[3] = 100;
            header[4] = 16;
            header[0] = (byte) (header[0] | 1);
        } else if (direction == 6) {
            header[2] = -126;
            header[3] = -78;
            header[4] = 16;
            header[0] = (byte) (header[0] | 1);
        } else if (direction == 7) {
            header[2] = -126;
            header[3] = -52;
            header[4] = 16;
            header[0] = (byte) (header[0] | 1);
        } else if (direction == 8) {
            header[2] = -126;
            header[3] = -39;
            header[4] = 16;
            header[0] = (byte) (header[0] | 1);
        } else if (direction == 9) {
            header[2] = -125;
            header[3] = 48;
            header[4] = 16;
            header[0] = (byte) (header[0] | 1);
        } else if (direction == 10) {
            header[2] = -125;
            header[3] = 100;
            header[4] = 16;
            header[0] = (byte) (header[0] | 1);
        } else if (direction == 11) {
            header[2] = -125;
            header[3] = -104;
            header[4] = 16;
            header[0] = (byte) (header[0] | 1);
        } else if (direction == 12) {
            header[2] = -125;
            header[3] = -78;
            header[4] = 16;
            header[0] = (byte) (header[0] | 1);
        } else if (direction == 13) {
            header[2] = -125;
            header[3] = -52;
            header[4] = 16;
            header[0] = (byte) (header[0] | 1);
        }

        // Group, LED mode and speed share header[1], which starts at 0. Group sets bits 3 to 5 (1
        // gives 001, 2 gives 011, 3 gives 111, 4 leaves 000), ledMode 1 sets bit 2 and ledMode 2
        // clears it, and speed fills bits 0 and 1 with speed minus 1.
        if (group == 1) {
            header[1] = (byte) (header[1] & -49);
            header[1] = (byte) (header[1] | 8);
        } else if (group == 2) {
            header[1] = (byte) (header[1] & -17);
            header[1] = (byte) (header[1] | 24);
        } else if (group == 3) {
            header[1] = (byte) (header[1] | 56);
        } else if (group == 4) {
            header[1] = (byte) (header[1] & -9);
        }
        if (ledMode == 1){
            header[1] = (byte) (header[1] | 4);
        } else if (ledMode == 2) {
            header[1] = (byte) (header[1] & -5);
        }

        if (speed == 1){
            header[1] = (byte) (header[1] & -4);
        } else if (speed == 2) {
            header[1] = (byte) (header[1] & -4);
            header[1] = (byte) (header[1] | 1);
        } else if (speed == 3) {
            header[1] = (byte) (header[1] & -4);
            header[1] = (byte) (header[1] | 2);
        } else if (speed == 4){
            header[1] = (byte) (header[1] | 3);
        }

        // header[0] ends as 0xFF whatever the direction branch set, and the top two bits of
        // header[1] are always set. Example: group 2, ledMode 1 and speed 3 give 24 | 4 | 2 | 192
        // = 222, or 0xDE. Bytes 5 to 31 stay 0.
        header[0] = -1;
        header[1] = (byte) (header[1] | 192);
        frame[0] = header[0];
        frame[1] = header[1];
        frame[2] = header[2];
        frame[3] = header[3];
        frame[4] = header[4];
        return frame;
    }

    /**
     * Each of the first length bytes becomes "0x" plus two upper-case hex digits and a space, so
     * byte -3 gives "0xFD "; length must not exceed data.length.
     */
    public static String toHexString(byte[] data, int length) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int index = 0; index < length; index++) {
            String str = Integer.toHexString(data[index] & 0xFF);
            stringBuilder.append("0x");
            if (str.length() == 1)
                stringBuilder.append("0");
            stringBuilder.append(str);
            stringBuilder.append(" ");
        }
        return stringBuilder.toString().toUpperCase();
    }

    /**
     * Same format as toHexString, but over the inclusive range start..end.
     */
    public static String toHexRange(byte[] data, int start, int end) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int index = start; index <= end; index++) {
            String str = Integer.toHexString(data[index] & 0xFF);
            stringBuilder.append("0x");
            if (str.length() == 1)
                stringBuilder.append("0");
            stringBuilder.append(str);
            stringBuilder.append(" ");
        }
        return stringBuilder.toString().toUpperCase();
    }

    /**
     * Masks the byte to 0..255, formats it as hex and parses it back, giving the unsigned value:
     * -3 becomes "fd" and then 253.
     */
    public static int parseHexByte(byte value) {
        return Integer.parseInt(byteToHex(value), 16);
    }

    public static String byteToHex(byte value) {
        return Integer.toHexString(value & 0xFF);
    }

    public static int parseByteAt(byte[] data, int index) {
        return parseHexByte(data[index]);
    }

    /**
     * Reads bytes 5 and 6 as unsigned values.
     */
    public static int[] parseValueBytes(byte[] data) {
        return new int[]{parseHexByte(data[5]), parseHexByte(data[6])};
    }

    /**
     * The offset counts from byte 4, so offset 1 reads data[5] and offset 11 reads data[15].
     */
    public static int parseOffsetByte(byte[] data, int offset) {
        return parseHexByte(data[offset + 4]);
    }

    /**
     * The command byte is at index 3 and the param byte at index 4; both come back unsigned.
     */
    public static int parseCommandByte(byte[] data) {
        return parseHexByte(data[3]);
    }

    public static int parseParamByte(byte[] data) {
        return parseHexByte(data[4]);
    }

    /**
     * Returns an empty list when the USB service is unavailable.
     */
    private static List<UsbDevice> listUsbDevices(Context context) {
        List<UsbDevice> devices = new ArrayList<>();
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (manager != null) {
            devices.addAll(manager.getDeviceList().values());
        }
        return devices;
    }

    /**
     * Returns true as soon as one attached device matches HotkeyMatcher by product and vendor id.
     */
    public static boolean hasShelfDevice(Context context) {
        for (UsbDevice device : listUsbDevices(context)) {
            if (HotkeyMatcher.isShelfDevice(device.getProductId(), device.getVendorId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first matching device in the manager's list order, or null when none matches.
     */
    public static UsbDevice findShelfDevice(Context context) {
        for (UsbDevice device : listUsbDevices(context)) {
            if (HotkeyMatcher.isShelfDevice(device.getProductId(), device.getVendorId())) {
                return device;
            }
        }
        return null;
    }
}
