package host.shelf;

import android.hardware.usb.UsbDevice;

/**
 * Stands in for the EST shelf (VID 0xE000, PID 0x0506) that ShelfController drives over
 * EstUsbDriver. Frames both ways: 5A cmd 00 val 00 00 param DD. The motors run only while the
 * drive is on (0x01 param 1, the one drive command answered). 0x24/0x25 answer the current
 * height/tilt in the value byte, which a 0x10/0x20 then stores in slot param; 0x11/0x21 drive to a
 * slot and are answered when it is reached.
 */
public class EstShelf extends HidShelf {
    static final int VERSION = 2;
    static final int VERSION_CODE = 0x10;
    static final int MOTORS = 2;

    private final int[] heightSlots = new int[4];
    private final int[] tiltSlots = new int[4];
    private boolean driveOn;
    private int recalling;

    @Override
    public UsbDevice device() {
        return usbDevice(0xE000, 0x0506, 3, 0, "shelf (EST)");
    }

    @Override
    protected synchronized void frame(byte[] p) {
        if (p.length != 8 || p[0] != 0x5A) {
            received("unknown " + hex(p, 0, p.length));
            return;
        }
        int command = p[1] & 0xFF;
        int value = p[3] & 0xFF;
        int param = p[6] & 0xFF;
        int slot = Math.min(param, heightSlots.length - 1);
        switch (command) {
            case 0x01:
                if (param > 1) {
                    received("unknown drive param " + param);
                    break;
                }
                driveOn = param == 1;
                received("drive " + (driveOn ? "on" : "off"));
                if (driveOn) {
                    reply(0x01, 0, 0, 1);
                } else {
                    // Taken without an answer, as the motion commands are.
                    stopHeight();
                    stopTilt();
                }
                break;
            case 0x02:
                received("version query");
                reply(0x02, VERSION, VERSION_CODE, 0);
                break;
            case 0x23:
                received("motor count query");
                reply(0x23, 0, MOTORS, 0);
                break;
            case 0x24:
                received("height query");
                reply(0x24, 0, height(), param);
                break;
            case 0x25:
                received("tilt query");
                reply(0x25, 0, tilt(), param);
                break;
            case 0x10:
                heightSlots[slot] = value;
                received("store height slot " + param + " = " + value);
                break;
            case 0x20:
                tiltSlots[slot] = value;
                received("store tilt slot " + param + " = " + value);
                break;
            default:
                motion(command, slot);
                break;
        }
    }

    private void motion(int command, int slot) {
        String name;
        switch (command) {
            case 0x13: name = "up"; break;
            case 0x14: name = "down"; break;
            case 0x15: name = "stop vertical"; break;
            case 0x16: name = "tilt front"; break;
            case 0x17: name = "tilt back"; break;
            case 0x18: name = "stop tilt"; break;
            case 0x19: name = "stop all"; break;
            case 0x11: name = "go to height slot " + slot; break;
            case 0x21: name = "go to tilt slot " + slot; break;
            default: received("unknown command " + command); return;
        }
        if (!driveOn) {
            received(name + " (drive off, ignored)");
            return;
        }
        received(name);
        switch (command) {
            case 0x13: move(1, 0); break;
            case 0x14: move(-1, 0); break;
            case 0x15: stopHeight(); break;
            case 0x16: move(0, 1); break;
            case 0x17: move(0, -1); break;
            case 0x18: stopTilt(); break;
            case 0x19: stopHeight(); stopTilt(); recalling = 0; break;
            case 0x11: moveTo(heightSlots[slot], null); recalling = command; break;
            case 0x21: moveTo(null, tiltSlots[slot]); recalling = command; break;
        }
    }

    /** A recall that has reached its slot is answered with its own command. */
    @Override
    protected synchronized void tick() {
        if (recalling != 0 && !isMoving()) {
            reply(recalling, 0, 0, 0);
            recalling = 0;
        }
    }

    private void reply(int command, int b2, int b3, int b6) {
        reply(new byte[]{0x5A, (byte) command, (byte) b2, (byte) b3, 0, 0, (byte) b6, (byte) 0xDD});
    }
}
