package host.shelf;

import android.hardware.usb.UsbDevice;

/**
 * Stands in for the DEFAULT shelf (VID 0x1A86, PID 0xE010) that ElectricShelfController drives
 * over UsbDriver. Frames: FD seq type param xor, and FD seq 3 slot v0 v1 xor to store a slot.
 * Slots 8-10 hold heights, 11-13 tilts. Replies: FD seq 73 param v0 v1 … with the firmware
 * version at payload byte 14.
 */
public class DefaultShelf extends HidShelf {
    static final int MOTORS = 2;
    static final int FIRMWARE = 0x93;

    private final int[] slots = new int[14];

    @Override
    public UsbDevice device() {
        return usbDevice(0x1A86, 0xE010, 3, 0, "shelf (default)");
    }

    @Override
    protected synchronized void frame(byte[] p) {
        if (p.length < 5 || (p[0] & 0xFF) != 0xFD) {
            received("unknown " + hex(p, 0, p.length));
            return;
        }
        int sequence = p[1];
        int type = p[2];
        int param = p[3] & 0xFF;
        int check = 0;
        for (int i = 1; i < p.length - 1; i++) {
            check ^= p[i];
        }
        if ((byte) check != p[p.length - 1]) {
            received("bad checksum " + hex(p, 0, p.length));
            return;
        }
        if (type == 3 && p.length >= 7) {
            int value = (p[4] & 0xFF) << 8 | (p[5] & 0xFF);
            if (param < slots.length) {
                slots[param] = value;
            }
            received("store slot " + param + " = " + value);
            reply(sequence, param, value);
        } else if (type == 2) {
            query(sequence, param);
        } else if (type == 1) {
            command(param);
        } else {
            received("unknown " + hex(p, 0, p.length));
        }
    }

    private void command(int param) {
        switch (param) {
            case 0x32: received("up"); move(1, 0); break;
            case 0x31: received("down"); move(-1, 0); break;
            case 0x33: received("tilt front"); move(0, 1); break;
            case 0x34: received("tilt back"); move(0, -1); break;
            case 0x40: received("stop all"); stopHeight(); stopTilt(); break;
            case 0x47: received("stop vertical"); stopHeight(); break;
            case 0x4F: received("stop tilt"); stopTilt(); break;
            case 0x41: case 0x42: case 0x43:
                received("go to height slot " + (param - 0x41 + 8));
                moveTo(slots[param - 0x41 + 8], null);
                break;
            case 0x48: case 0x49: case 0x4A:
                received("go to tilt slot " + (param - 0x48 + 11));
                moveTo(null, slots[param - 0x48 + 11]);
                break;
            case 0x0F: received("enter upgrade"); break;
            default: received("unknown command " + param); break;
        }
    }

    private void query(int sequence, int param) {
        switch (param) {
            case 0x60:
                received("version query");
                reply(sequence, param, MOTORS << 8);
                break;
            case 0x5F:
                received("height query");
                reply(sequence, param, height());
                break;
            case 0x5E:
                received("tilt query");
                reply(sequence, param, tilt());
                break;
            default:
                if (param < slots.length) {
                    received("read slot " + param);
                    reply(sequence, param, slots[param]);
                } else {
                    received("unknown query " + param);
                }
                break;
        }
    }

    /** Payload bytes 4 and 5 carry the value, high byte first; the version reply's high byte is the motor count. */
    private void reply(int sequence, int param, int value) {
        byte[] payload = new byte[31];
        payload[0] = (byte) 0xFD;
        payload[1] = (byte) sequence;
        payload[2] = 0x73;
        payload[3] = (byte) param;
        payload[4] = (byte) (value >> 8);
        payload[5] = (byte) value;
        payload[14] = (byte) FIRMWARE;
        reply(payload);
    }
}
