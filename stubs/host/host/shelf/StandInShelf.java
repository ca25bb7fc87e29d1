package host.shelf;

import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.IUsbSerialReader;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Stands in for the motorised shelf on USB, which these machines lack: a lift and a tilt motor
 * with memory slots. Each subclass speaks one wire protocol of the app's controllers; this part
 * keeps the motion. A motion command runs until a stop, a limit or its target; positions follow
 * real time.
 */
public abstract class StandInShelf {
    public static final int HEIGHT_MAX = 200;
    public static final int TILT_MAX = 90;
    /** Units a second. */
    static final int HEIGHT_SPEED = 20;
    static final int TILT_SPEED = 15;

    private double height = 100;
    private double tilt = 45;
    private int heightDirection;
    private int tiltDirection;
    private Integer heightTarget;
    private Integer tiltTarget;
    private long lastNanos = System.nanoTime();
    private final List<String> received = new ArrayList<>();
    private String lastReceived;
    private int repeats;

    /** The USB device the shelf shows to UsbManager. */
    public abstract UsbDevice device();

    /** A control transfer from the host; returns the byte count, or a negative on failure. */
    public abstract int control(int requestType, int request, int value, int index, byte[] buffer, int length);

    /** A bulk OUT transfer; returns the bytes taken. */
    public abstract int out(byte[] buffer, int offset, int length);

    /**
     * A bulk IN transfer through a connection that is open while open holds; returns the bytes
     * given, or -1 when nothing came within the timeout or before the connection closed.
     */
    public abstract int in(byte[] buffer, int offset, int length, int timeout, BooleanSupplier open);

    public synchronized int height() {
        advance();
        return (int) Math.round(height);
    }

    public synchronized int tilt() {
        advance();
        return (int) Math.round(tilt);
    }

    public synchronized boolean isMoving() {
        advance();
        return heightDirection != 0 || tiltDirection != 0 || heightTarget != null || tiltTarget != null;
    }

    protected synchronized void move(int heightDirection, int tiltDirection) {
        advance();
        if (heightDirection != 0) {
            this.heightDirection = heightDirection;
            heightTarget = null;
        }
        if (tiltDirection != 0) {
            this.tiltDirection = tiltDirection;
            tiltTarget = null;
        }
    }

    protected synchronized void stopHeight() {
        advance();
        heightDirection = 0;
        heightTarget = null;
    }

    protected synchronized void stopTilt() {
        advance();
        tiltDirection = 0;
        tiltTarget = null;
    }

    /** Drives to a stored position; a null target leaves that motor as it is. */
    protected synchronized void moveTo(Integer height, Integer tilt) {
        advance();
        if (height != null) {
            heightDirection = 0;
            heightTarget = Math.max(0, Math.min(HEIGHT_MAX, height));
        }
        if (tilt != null) {
            tiltDirection = 0;
            tiltTarget = Math.max(0, Math.min(TILT_MAX, tilt));
        }
    }

    private void advance() {
        long now = System.nanoTime();
        double seconds = (now - lastNanos) / 1e9;
        lastNanos = now;
        if (heightTarget != null) {
            height = toward(height, heightTarget, HEIGHT_SPEED * seconds);
            if (height == heightTarget) {
                heightTarget = null;
            }
        } else if (heightDirection != 0) {
            height = Math.max(0, Math.min(HEIGHT_MAX, height + heightDirection * HEIGHT_SPEED * seconds));
            if (height == 0 || height == HEIGHT_MAX) {
                heightDirection = 0;
            }
        }
        if (tiltTarget != null) {
            tilt = toward(tilt, tiltTarget, TILT_SPEED * seconds);
            if (tilt == tiltTarget) {
                tiltTarget = null;
            }
        } else if (tiltDirection != 0) {
            tilt = Math.max(0, Math.min(TILT_MAX, tilt + tiltDirection * TILT_SPEED * seconds));
            if (tilt == 0 || tilt == TILT_MAX) {
                tiltDirection = 0;
            }
        }
    }

    private static double toward(double from, int to, double step) {
        return Math.abs(to - from) <= step ? to : from + Math.signum(to - from) * step;
    }

    /** Notes a command the shelf took; a run of the same command is counted, not repeated. */
    protected synchronized void received(String command) {
        if (command.equals(lastReceived)) {
            repeats++;
            received.set(received.size() - 1, command + " x" + (repeats + 1));
        } else {
            received.add(command);
            lastReceived = command;
            repeats = 0;
        }
    }

    /** The commands taken since the last call. */
    public synchronized List<String> takeReceived() {
        List<String> list = new ArrayList<>(received);
        received.clear();
        lastReceived = null;
        return list;
    }

    /** Where the shelf stands, e.g. "height 120, tilt 45, moving". */
    public synchronized String describe() {
        return "height " + height() + ", tilt " + tilt() + (isMoving() ? ", moving" : ", still");
    }

    /** A device with one interface of the given class, a 32-byte IN 0x82 and an OUT 0x02. */
    protected static UsbDevice usbDevice(int vendorId, int productId, int interfaceClass, int interfaceSubclass, String product) {
        UsbEndpoint in = new UsbEndpoint(0x82, UsbConstants.USB_ENDPOINT_XFER_BULK, 32, 0);
        UsbEndpoint out = new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 32, 0);
        UsbInterface usbInterface = new UsbInterface(0, 0, product, interfaceClass, interfaceSubclass, 0);
        usbInterface.setEndpoints(new Parcelable[]{in, out});
        UsbConfiguration configuration = new UsbConfiguration(1, product, 0x80, 50);
        configuration.setInterfaces(new Parcelable[]{usbInterface});
        return new UsbDevice.Builder("/dev/bus/usb/001/002", vendorId, productId, 0, 0, 0, "stand-in", product,
                "1.0", new UsbConfiguration[]{configuration}, "0001", false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "0001";
                    }
                });
    }

    static String hex(byte[] data, int offset, int length) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(i == 0 ? "" : " ").append(String.format("%02X", data[offset + i] & 0xFF));
        }
        return text.toString();
    }
}
