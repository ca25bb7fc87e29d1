/*
 * Holds the four-byte command bodies that SmartController.sendData wraps in a frame, and the
 * controller versions read from replies.
 */
package app.shelf.smart;

public class ShelfCommands {
    /**
     * First two bytes of every outgoing frame, placed before the 0xaa start byte.
     */
    public static final byte[] PREFIX = {(byte) 0x00, (byte) 0x00};
    public static final byte[] QUERY_HEIGHT = {(byte) 0x10, (byte) 0x16, (byte) 0x00, (byte) 0x00
    };
    public static final byte[] UP = {(byte) 0x10, (byte) 0x10, (byte) 0x00, (byte) 0x00
    };
    public static final byte[] DOWN = {(byte) 0x10, (byte) 0x20, (byte) 0x00, (byte) 0x00
    };
    //back
    public static final byte[] ROTATE_BACK = {(byte) 0x10, (byte) 0x11, (byte) 0x00, (byte) 0x00
    };
    //front
    public static final byte[] ROTATE_FRONT = {(byte) 0x10, (byte) 0x21, (byte) 0x00, (byte) 0x00
    };
    public static final byte[] STOP = {(byte) 0x10, (byte) 0x40, (byte) 0x00, (byte) 0x00
    };
    public static final byte[] UNLOCK = {(byte) 0x10, (byte) 0x14, (byte) 0xa0, (byte) 0xa0
    };

    /**
     * Chosen from the byte at offset ten of each reply; UNKNOWN keeps SmartController.isConnected
     * false.
     */
    public enum ControllerVersion {
        UNKNOWN, SMART_FSE_510, SMART_FSE_500
    }
}
