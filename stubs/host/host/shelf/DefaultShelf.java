package host.shelf;

import android.hardware.usb.UsbDevice;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

/**
 * Stands in for the DEFAULT shelf (VID 0x1A86, PID 0xE010) that ElectricShelfController drives
 * over UsbDriver. Frames: FD seq type param xor, and FD seq 3 slot v0 v1 xor to store a slot.
 * Slots 8-10 hold heights, 11-13 tilts. Replies: FD seq 73 param v0 v1 … with the firmware
 * version at payload byte 14.
 * <p>
 * Its boot loader: after (1, 0x0F) it takes upgrade frames FE FE cmd payload crc, spread over as
 * many reports as they need, payload and crc escaped (FC 03 = FC, FC 02 = FD, FC 01 = FE), the crc
 * CRC_A (init 0x6363) over cmd and payload, low byte first. 2 enters upgrade mode, 7 (F0 F7) erases
 * the flash, 4 writes a block (512 bytes and its sequence byte E0, E2, …), 3 finishes. Each is
 * answered FE FE cmd status; status 0x80 is done, 0x80 | code a refusal. Each report is whole, so
 * a short frame (FD …) may come between the reports of an upgrade frame.
 */
public class DefaultShelf extends HidShelf {
    static final int MOTORS = 2;
    static final int FIRMWARE = 0x93;
    static final int BLOCK = 512;
    static final int FIRST_SEQUENCE = 0xE0;
    static final int BLOCKS = 12;
    static final int DONE = 0x80;
    static final int NOT_IN_UPGRADE_MODE = 0x81;
    static final int NOT_ERASED = 0x82;
    static final int BAD_FRAME = 0x83;

    private final int[] slots = new int[14];
    private boolean bootLoader;
    private boolean upgradeMode;
    private boolean erased;
    private final TreeMap<Integer, byte[]> flash = new TreeMap<>();
    /** The escaped bytes of an upgrade frame still coming in, null when none is. */
    private ByteArrayOutputStream longFrame;

    @Override
    public UsbDevice device() {
        return usbDevice(0x1A86, 0xE010, 3, 0, "shelf (default)");
    }

    @Override
    protected synchronized void frame(byte[] p) {
        if (p.length >= 3 && (p[0] & 0xFF) == 0xFE && (p[1] & 0xFF) == 0xFE) {
            if (longFrame != null) {
                received("upgrade frame cut short");
            }
            longFrame = new ByteArrayOutputStream();
            longFrame.write(p, 2, p.length - 2);
            longFrame();
            return;
        }
        if (longFrame != null && p.length > 0 && (p[0] & 0xFF) != 0xFD) {
            longFrame.write(p, 0, p.length);
            longFrame();
            return;
        }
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
            case 0x0F: received("enter upgrade"); bootLoader = true; break;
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

    /** Takes the upgrade frame in once its command's payload and crc are all there. */
    private void longFrame() {
        byte[] data = unescape(longFrame.toByteArray());
        if (data == null) {
            return;
        }
        int command = data[0] & 0xFF;
        int size;
        switch (command) {
            case 2: case 3: size = 0; break;
            case 7: size = 2; break;
            case 4: size = BLOCK + 1; break;
            default:
                received("unknown upgrade command " + command);
                longFrame = null;
                return;
        }
        if (data.length < 1 + size + 2) {
            return;
        }
        longFrame = null;
        int crc = (data[1 + size] & 0xFF) | (data[2 + size] & 0xFF) << 8;
        if (data.length != 1 + size + 2 || crc != crcA(data, 1 + size)) {
            received("bad upgrade frame " + command);
            upgradeReply(command, BAD_FRAME);
            return;
        }
        byte[] payload = Arrays.copyOfRange(data, 1, 1 + size);
        switch (command) {
            case 2:
                upgradeMode = bootLoader;
                received(upgradeMode ? "upgrade mode" : "upgrade mode refused");
                upgradeReply(command, upgradeMode ? DONE : NOT_IN_UPGRADE_MODE);
                break;
            case 7:
                if (!upgradeMode || (payload[0] & 0xFF) != 0xF0 || (payload[1] & 0xFF) != 0xF7) {
                    received("erase refused");
                    upgradeReply(command, upgradeMode ? BAD_FRAME : NOT_IN_UPGRADE_MODE);
                    break;
                }
                flash.clear();
                erased = true;
                received("erase");
                upgradeReply(command, DONE);
                break;
            case 4:
                int sequence = payload[BLOCK] & 0xFF;
                int index = (sequence - FIRST_SEQUENCE) / 2;
                if (!upgradeMode || !erased || (sequence - FIRST_SEQUENCE) % 2 != 0 || index < 0 || index >= BLOCKS) {
                    received("block " + Integer.toHexString(sequence) + " refused");
                    upgradeReply(command, !upgradeMode ? NOT_IN_UPGRADE_MODE : !erased ? NOT_ERASED : BAD_FRAME);
                    break;
                }
                flash.put(index, Arrays.copyOf(payload, BLOCK));
                received("block " + index);
                upgradeReply(command, DONE);
                break;
            default:
                received(upgradeMode ? "upgrade finished, " + flash.size() + " blocks" : "finish refused");
                upgradeReply(command, upgradeMode ? DONE : NOT_IN_UPGRADE_MODE);
                upgradeMode = false;
                bootLoader = false;
                erased = false;
                break;
        }
    }

    private void upgradeReply(int command, int status) {
        reply(new byte[]{(byte) 0xFE, (byte) 0xFE, (byte) command, (byte) status});
    }

    /** The written blocks in order, 512 bytes each. */
    public synchronized List<byte[]> flash() {
        List<byte[]> blocks = new ArrayList<>();
        for (byte[] block : flash.values()) {
            blocks.add(block.clone());
        }
        return blocks;
    }

    /** The bytes the escapes stand for; null while the last escape's second byte has not come. */
    private static byte[] unescape(byte[] escaped) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < escaped.length; i++) {
            int b = escaped[i] & 0xFF;
            if (b == 0xFC) {
                if (++i == escaped.length) {
                    return null;
                }
                b = 0xFF - (escaped[i] & 0xFF);
            }
            out.write(b);
        }
        return out.toByteArray();
    }

    /** CRC_A of ISO/IEC 14443-3: reflected polynomial 0x8408, initial value 0x6363. */
    private static int crcA(byte[] data, int length) {
        int crc = 0x6363;
        for (int i = 0; i < length; i++) {
            crc ^= data[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0x8408 : crc >>> 1;
            }
        }
        return crc;
    }
}
