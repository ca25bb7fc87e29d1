package host.shelf;

import android.hardware.usb.UsbDevice;

import java.util.function.BooleanSupplier;

/**
 * Stands in for the CH340 serial shelves (OKIN and SMART, VID 0x1A86, PID 0x7523). The host's
 * frames are 00 00 AA 10 XX b5 b6 55. The shelf pushes its status frame all the time, so an IN
 * transfer gives it at once: AA status h100 h10 h1 00 00 00 00 00 model, the height in decimal
 * digits.
 */
abstract class SerialShelf extends StandInShelf {
    private final int model;
    private final int[] heightSlots = new int[3];
    private volatile boolean failNextSetup;
    private volatile boolean cutReads;

    SerialShelf(int model) {
        this.model = model;
    }

    @Override
    public UsbDevice device() {
        return usbDevice(0x1A86, 0x7523, 0xFF, 1, getClass().getSimpleName());
    }

    /** The next vendor register write fails, as a CH340 that did not take it. */
    public void failNextSetup() {
        failNextSetup = true;
    }

    /** From now on each IN transfer ends with the first two bytes of the next frame. */
    public void cutReads() {
        cutReads = true;
    }

    /** The CH340's vendor register writes (baud rate, line format) are taken. */
    @Override
    public int control(int requestType, int request, int value, int index, byte[] buffer, int length) {
        if (requestType == 0x40 && failNextSetup) {
            failNextSetup = false;
            return -1;
        }
        return requestType == 0x40 ? 0 : -1;
    }

    @Override
    public int out(byte[] buffer, int offset, int length) {
        if (length < 8 || (buffer[offset + 2] & 0xFF) != 0xAA || buffer[offset + 7] != 0x55) {
            received("unknown " + hex(buffer, offset, length));
        } else {
            command(buffer[offset + 4] & 0xFF, buffer[offset + 5] & 0xFF, buffer[offset + 6] & 0xFF);
        }
        return length;
    }

    @Override
    public int in(byte[] buffer, int offset, int length, int timeout, BooleanSupplier open) {
        int height = height();
        byte[] frame = {(byte) 0xAA, (byte) status(), (byte) (height / 100), (byte) (height / 10 % 10),
                (byte) (height % 10), 0, 0, 0, 0, 0, (byte) model};
        if (status() == 0x0E) {
            frame[2] = 0;
            frame[4] = (byte) countdown();
        }
        int size = Math.min(frame.length, length);
        System.arraycopy(frame, 0, buffer, offset, size);
        if (cutReads && size + 2 <= length) {
            System.arraycopy(frame, 0, buffer, offset + size, 2);
            size += 2;
        }
        return size;
    }

    /** The status byte of the pushed frame. */
    protected abstract int status();

    /** Seconds left, for a countdown status (0x0E). */
    protected int countdown() {
        return 0;
    }

    protected abstract void command(int code, int b5, int b6);

    /** Motion codes both kinds share; false when the code is none of them. */
    protected boolean motion(int code) {
        switch (code) {
            case 0x10: received("up"); move(1, 0); return true;
            case 0x20: received("down"); move(-1, 0); return true;
            case 0x21: received("tilt front"); move(0, 1); return true;
            case 0x11: received("tilt back"); move(0, -1); return true;
            case 0x40: received("stop"); stopHeight(); stopTilt(); return true;
            default: return false;
        }
    }

    /** Height presets both kinds share: 31/32 recall, 61/62 store slot 1/2; false for others. */
    protected boolean heightPreset(int code) {
        int slot = code & 0x03;
        switch (code) {
            case 0x31: case 0x32:
                received("go to height slot " + slot);
                moveTo(heightSlots[slot], null);
                return true;
            case 0x61: case 0x62:
                heightSlots[slot] = height();
                received("store height slot " + slot + " = " + heightSlots[slot]);
                return true;
            default:
                return false;
        }
    }
}
