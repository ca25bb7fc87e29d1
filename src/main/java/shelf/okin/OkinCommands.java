/*
 * Holds the four-byte command payloads that OkinController.sendData wraps into an eight-byte
 * frame, the two header bytes placed before the frame's start byte, and the controller models that
 * received frames report.
 */
package shelf.okin;

public class OkinCommands {
    public static final byte[] DOWN_COMMAND = new byte[]{0x10, 0x20, 0x00, 0x00};
    public static final byte[] HEADER = new byte[]{0x00, 0x00};
    public static final byte[] RECALL_VERTICAL_1 = new byte[]{0x10, 0x31, 0x00, 0x00};
    public static final byte[] RECALL_VERTICAL_2 = new byte[]{0x10, 0x32, 0x00, 0x00};
    public static final byte[] RECALL_ROTATION_1 = new byte[]{0x10, (byte) 0xb1, 0x00, 0x00};
    public static final byte[] RECALL_ROTATION_2 = new byte[]{0x10, (byte) 0xb2, 0x00, 0x00};
    public static final byte[] STORE_VERTICAL_1 = new byte[]{0x10, 0x61, 0x00, 0x00};
    public static final byte[] STORE_VERTICAL_2 = new byte[]{0x10, 0x62, 0x00, 0x00};
    public static final byte[] STORE_ROTATION_1 = new byte[]{0x10, (byte) 0xc1, 0x00, 0x00};
    public static final byte[] STORE_ROTATION_2 = new byte[]{0x10, (byte) 0xc2, 0x00, 0x00};
    public static final byte[] ROTATION_BACK_COMMAND = new byte[]{0x10, 0x11, 0x00, 0x00};
    public static final byte[] ROTATION_FRONT_COMMAND = new byte[]{0x10, 0x21, 0x00, 0x00};
    public static final byte[] STOP_COMMAND = new byte[]{0x10, 0x40, 0x00, 0x00};
    public static final byte[] UP_COMMAND = new byte[]{0x10, 0x10, 0x00, 0x00};

    /**
     * onDataReceived sets the model from frame byte 10. UNKNOWN keeps isConnected false, and
     * getElectricShelfVersion reports 9 for both 09 models and 11 otherwise.
     */
    public enum OkinModel {
        UNKNOWN, OKIN_09_GD, OKIN_11, OKIN_09_ST
    }
}
