package host.shelf;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

/**
 * Stands in for the kernel's USB device file behind UsbDeviceConnection: Robolectric's own shadow
 * returns no device data on IN transfers, so this one hands every control and bulk transfer to the
 * attached stand-in shelf. Once closed, a connection transfers nothing, as a closed device file.
 */
@Implements(UsbDeviceConnection.class)
public class ShelfConnectionShadow extends ShadowUsbDeviceConnection {
    private static volatile StandInShelf attached;
    private volatile boolean closed;

    /** The shelf that answers the app's transfers. */
    public static void attach(StandInShelf shelf) {
        attached = shelf;
    }

    @Implementation
    protected void close() {
        closed = true;
    }

    @Override
    @Implementation
    protected int controlTransfer(int requestType, int request, int value, int index, byte[] buffer, int length, int timeout) {
        return attached == null || closed ? -1 : attached.control(requestType, request, value, index, buffer, length);
    }

    @Override
    @Implementation
    protected int controlTransfer(int requestType, int request, int value, int index, byte[] buffer, int offset, int length, int timeout) {
        // The offset is dropped, so the shelf reads the buffer from index 0, unlike
        // UsbDeviceConnection, which starts at buffer[offset].
        return attached == null || closed ? -1 : attached.control(requestType, request, value, index, buffer, length);
    }

    @Override
    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
        return bulkTransfer(endpoint, buffer, 0, length, timeout);
    }

    @Override
    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
        StandInShelf shelf = attached;
        if (shelf == null || closed) {
            return -1;
        }
        if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
            return shelf.in(buffer, offset, length, timeout, () -> !closed);
        }
        return shelf.out(buffer, offset, length);
    }
}
