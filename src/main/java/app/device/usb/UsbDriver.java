/*
 * Wraps one Android USB device connection. openDevice finds a device by a fixed vendor and product
 * ID, openInterface claims its first interface with class 3 and subclass 0, and claimDevice picks
 * the in and out endpoints. Writes go through writeDataBlocking, which splits data into
 * length-prefixed bulk transfers. Reads run as a polling loop on the io scheduler: it reads once,
 * passes any data to the DataListener, waits 3 s and repeats a set number of times. The
 * connection, device and usbInterface fields are shared by these paths; isOpen needs all three,
 * and release tears them down.
 */
package app.device.usb;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

import app.device.lock.DataListener;
import app.device.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class UsbDriver  {

    private static final String TAG = "ElectricShelfDriver";
    /**
     * Size of each read buffer, and the packet size the in endpoint must report to be used.
     */
    private static final int RECV_BYTE_SIZE = 32;
    private static final int REQUEST_TYPE = 0x20;
    protected static final int BULK_TIME_OUT_MILLISECONDS = 10000;

    /**
     * Timeout in ms for control transfers only; bulk calls pass their own.
     */
    protected int timeout = 300;
    protected UsbManager usbManager;
    protected UsbDevice device;
    protected UsbDeviceConnection connection;


    protected UsbEndpoint inEndpoint; // device -> phone
    protected UsbEndpoint outEndpoint; // phone -> device
    /**
     * writeDataBlocking sends at most this minus 1 data bytes per transfer.
     */
    protected int maxPacketSize;

    protected UsbInterface usbInterface;
    protected Disposable readDisposable;
    protected DataListener readCallback;

    public UsbDriver(Context context) {
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }


    private boolean dispatchReadData() {
        byte[] buffer = readData();
        // readData returns an empty array on failure, so only a successful read reaches the
        // listener. The length passed on is the whole 32-byte buffer, not the number of bytes
        // received.
        if (buffer != null && buffer.length > 0) {
            if (readCallback != null) {
                readCallback.onDataReceived(buffer, buffer.length);
            }
            return true;
        }
        return false;
    }


    /**
     * Callers reach this only with a non-null connection; the interface is released before the
     * connection closes.
     */
    private void closeConnection() {
        if (usbInterface != null) {
            connection.releaseInterface(usbInterface);
            usbInterface = null;
        }
        connection.close();
        device = null;
        usbInterface = null;
    }


    private boolean claimDevice(UsbDevice device, UsbInterface usbInterface) {

        if(usbManager==null){
            return false;
        }

        // The connection is replaced before the claim is checked. When the claim fails it is
        // closed and dropped.
        connection = usbManager.openDevice(device);
        if (usbInterface != null && connection != null) {
            if (connection.claimInterface(usbInterface, true)) {
                this.device = device;
                this.usbInterface = usbInterface;
                // 一条连接可以分为 多个 接口, 一个接口 可以分为多条断点
                for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
                    // 现根据断点的数量 来循环 区分断点
                    UsbEndpoint endpoint = usbInterface.getEndpoint(i);
                    // Only an in endpoint reporting exactly RECV_BYTE_SIZE is used for reads;
                    // without one, readData returns empty each time.
                    if ((endpoint.getAddress() == 0x82) && endpoint.getMaxPacketSize() == RECV_BYTE_SIZE) { // read
                        inEndpoint = endpoint;
                    } else if (endpoint.getAddress() == 0x02) { // write
                        outEndpoint = endpoint;
                    }
                    // Overwritten on each pass, so the last endpoint's size is the one kept.
                    maxPacketSize = endpoint.getMaxPacketSize();
                }
                return true;
            }
        }
        if (connection != null) {
            connection.close();
            connection = null;
        }
        return false;
    }


    /**
     * Stops the read loop, then releases, closes and drops the connection and drops usbManager.
     * After this, openDevice always returns false.
     */
    public void release() {
        // Disposing the loop first stops further scheduled reads before the connection is closed.
        stopReadThread();
        if (connection != null) {
            if (usbInterface != null) {
                connection.releaseInterface(usbInterface);
                usbInterface = null;
            }
            connection.close();
            connection = null;
        }
        if(device!=null){
            device = null;
        }

        if(usbManager!=null){
            usbManager = null;
        }
    }


    protected boolean openInterface(UsbDevice usbDevice) {
        if (usbDevice != null && usbDevice.getInterfaceCount() > 0) {
            // An existing connection is closed before a new interface is claimed.
            if (connection != null) {
                closeConnection();
            }
            int index = 0;
            while (true) {
                // 一条连接可以分为 多个 接口
                UsbInterface usbInterface = usbDevice.getInterface(index);
                // Interfaces are checked from index 0, and the first with class 3 and subclass 0
                // is claimed; later matches are ignored.
                if (usbInterface.getInterfaceClass() == 3 && usbInterface.getInterfaceSubclass() == 0) {
                    return claimDevice(usbDevice, usbInterface);
                } else {
                    index++;
                }
            }
        }
        return false;
    }

    /**
     * True only after a successful claim. closeConnection does not null connection; release does.
     */
    public boolean isOpen() {
        return (device != null && usbInterface != null && connection != null);
    }

    public boolean openDevice() {
        Log.d(TAG, "openDevice");
        if (usbManager == null) return false;
        HashMap<String, UsbDevice> usbDeviceHashMap = usbManager.getDeviceList();
        if (usbDeviceHashMap.isEmpty()) {
            LogUtils.logVerbose(TAG, "hashMap.isEmpty()");
            return false;
        }
        for (UsbDevice next : usbDeviceHashMap.values()) {
            if (next.getVendorId() == 6790 && next.getProductId() == 57360) {
                // 根据厂商ID 和  产品ID  判断是否对应的USB设备
                Log.d(TAG, "device found");
                // Stops at the first device with this pair; without permission it returns false
                // rather than requesting it.
                return usbManager.hasPermission(next) && openInterface(next);
            }
        }
        return false;
    }

    public byte[] readData() {
        return readData(new byte[RECV_BYTE_SIZE]);
    }

    public byte[] readData(byte[] buffer) {
        // Read once: release() drops the connection while the read loop may still be here.
        UsbDeviceConnection connection = this.connection;
        if (connection != null && inEndpoint != null) {
            // Blocks for up to 3000 ms. On a positive count the whole buffer is returned, so bytes
            // past the count keep their prior contents, which are zeros for a fresh buffer.
            int result = connection.bulkTransfer(inEndpoint, buffer, buffer.length, 3000);
            Log.v(TAG, "readData: ");
            if (result > 0) {
                Log.d(TAG, "readData: " + UsbUtils.toHexString(buffer, result));
                return buffer;
            }
        }
        // Returns empty, not null, when there is no data or no connection.
        return new byte[0];
    }

    public boolean sendControl(int direction, int speed, int ledMode, int group) {
        byte[] commandFrame = UsbUtils.buildCommandFrame(direction, speed, ledMode, group);
        if (connection != null) {
            // Uses fixed request parameters with the 300 ms timeout field; true only when some
            // bytes were transferred.
            return connection.controlTransfer(REQUEST_TYPE, 9, 0x200, 0, commandFrame, 0x20, timeout) > 0;
        }
        return false;
    }

    public void startReading(DataListener listener) {
        startReadThread(listener, 10);
    }

    public void startReadThread(DataListener listener, int retry) {
        Log.d(TAG, "startReadThread: ");
        // The listener is set before the old loop is disposed, so a read the old loop still has in
        // progress also reports to the new listener.
        readCallback = listener;
        stopReadThread();

        // Each cycle reads once, then waits 3 s before the next subscription, so repeat(retry)
        // gives retry reads over about retry × 3 s plus read time. Results are ignored, and the
        // loop keeps polling after data arrives.
        readDisposable = Observable.just(true)
                .observeOn(Schedulers.io())
                .map(success -> dispatchReadData())
                .delay(3000, TimeUnit.MILLISECONDS)
                .repeat(retry)
                .subscribe();
    }

    public void stopReadThread() {
        Log.d(TAG, "stopReadThread: ");
        if (readDisposable != null) {
            Log.d(TAG, "mReadDataDisposable: dispose");
            readDisposable.dispose();
        }
    }

    public int writeData(byte[] buffer, int numBytes) {
        return writeDataBlocking(buffer, numBytes, BULK_TIME_OUT_MILLISECONDS);
    }

    public int writeDataBlocking(byte[] src, int length, int timeoutMillis) {
        if (outEndpoint == null) {
            return -1;
        }
        int offset = 0;
        int remaining = length;
        // Example with maxPacketSize 32: an 8-byte frame goes as one 9-byte transfer with data[0]
        // = 8 and returns 8. A 40-byte buffer goes as 31 bytes, then 9, each preceded by its
        // length byte.
        while (offset < length) {
            int writeLength;
            int dataSize = remaining;
            if (dataSize > maxPacketSize - 1) {
                writeLength = maxPacketSize - 1;
            } else {
                writeLength = dataSize;
            }
            try {
                byte[] data = new byte[writeLength + 1];

                data[0] = (byte) writeLength;

                if (offset == 0) {
                    System.arraycopy(src, 0, data, 1, writeLength);
                } else {
                    System.arraycopy(src, offset, data, 1, writeLength);
                }

                int amountWritten = connection.bulkTransfer(outEndpoint, data, writeLength + 1, timeoutMillis);
                // The length byte is subtracted, so a short write advances offset only by the data
                // bytes sent, and the rest go in the next chunk. A transfer returning 0 or less
                // ends the write with -1.
                writeLength = amountWritten - 1;
                if (writeLength < 0) {
                    return -1;
                }
            } catch (Exception e) {
                // A transfer that throws ends the write with -1, as one that returns nothing does.
                Log.e(TAG, e.toString(), e);
                return -1;
            }
            offset += writeLength;
            remaining -= writeLength;
        }
        // Equals length when every chunk was written.
        return offset;
    }
}
