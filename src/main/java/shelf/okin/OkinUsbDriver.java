/*
 * Drives a USB serial adapter for the shelf controller. openDevice finds the device by vendor and
 * product id, connectDevice picks its interface, and claimDevice opens the connection, claims the
 * interface and picks the bulk read and write endpoints. configure then sets the baud rate and
 * line format through control requests. startReading polls the read endpoint once per second and
 * hands each read to a DataListener, and writeData sends on the write endpoint. The calls must
 * come in that order, since configure, reads and writes need the connection and endpoints that
 * claiming sets. destroy releases them and stops polling.
 */
package shelf.okin;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import app.device.usb.UsbUtils;
import app.device.lock.DataListener;
import app.device.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class OkinUsbDriver {
    private DataListener dataListener;
    private Disposable readDisposable;
    private UsbDeviceConnection connection;
    private UsbDevice usbDevice;
    private UsbEndpoint readEndpoint;
    private UsbEndpoint writeEndpoint;
    private UsbInterface usbInterface;
    private UsbManager usbManager;

    public OkinUsbDriver(Context context) {
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    /**
     * Builds one line-config value: data bits 5 to 8 give 192 to 195, then parity and stop bits OR
     * in their bits. For 8 data bits, one stop bit and parity 0, the value is 195. Only
     * IOException is caught here, so the argument and unsupported-operation exceptions reach the
     * caller of configure.
     */
    private boolean configureLine(int baudRate, int dataBits, int stopBits, int parity) {
        int configIndex;
        try {
            setBaudRate(baudRate);
            switch (dataBits) {
                case 5:
                    configIndex = 192;
                    break;
                case 6:
                    configIndex = 193;
                    break;
                case 7:
                    configIndex = 194;
                    break;
                case 8:
                    configIndex = 195;
                    break;
                default:
                    throw new IllegalArgumentException("Invalid data bits: " + dataBits);
            }
            switch (parity) {
                case 0:
                    configIndex |= 0;
                    break;
                case 1:
                    configIndex |= 8;
                    break;
                case 2:
                    configIndex |= 24;
                    break;
                case 3:
                    configIndex |= 40;
                    break;
                case 4:
                    configIndex |= 56;
                    break;
                default:
                    throw new IllegalArgumentException("Invalid parity: " + parity);
            }
            switch (stopBits) {
                case 1:
                    configIndex |= 0;
                    break;
                case 2:
                    configIndex |= 4;
                    break;
                case 3:
                    throw new UnsupportedOperationException("Unsupported stop bits: 1.5");
                default:
                    throw new IllegalArgumentException("Invalid stop bits: " + stopBits);
            }
            // The baud rate is written first. A failed write there throws IOException and returns
            // false without sending the line config.
            return sendControlCommand(154, 9496, configIndex) >= 0;
        } catch (IOException ex) {
            LogUtils.logVerbose("@OKINDriver", ex.getMessage());
            return false;
        }
    }

    /**
     * Any earlier connection is closed first. The result is that of claiming the first interface
     * with class 255 and subclass 1.
     */
    private boolean connectDevice(UsbDevice device) {
        LogUtils.logVerbose("@OKINDriver", "connect: usbDevice = " + device);
        if (device == null || device.getInterfaceCount() <= 0) {
            return false;
        }
        if (connection != null) {
            closeConnection();
        }
        int i = 0;
        while (true) {
            UsbInterface anInterface = device.getInterface(i);
            if (anInterface.getInterfaceClass() == 255 && anInterface.getInterfaceSubclass() == 1) {
                return claimDevice(device, anInterface);
            }
            i++;
        }
    }

    private int sendControlCommand(int request, int value, int index) {
        // A control request with no data stage and a 5 s timeout; the result is negative on
        // failure. connection must be open.
        return connection.controlTransfer(64, request, value, index, null, 0, 5000);
    }

    private boolean pollAndDispatch() {
        // readPacket returns an empty array, not null, when nothing was read, so an idle poll
        // dispatches nothing.
        byte[] data = readPacket();
        if (data == null || data.length <= 0) {
            return false;
        }
        // Read once into a local, so the check and the call use the same listener.
        DataListener listener = dataListener;
        if (listener != null) {
            listener.onDataReceived(data, data.length);
        }
        return true;
    }

    /**
     * connection must be non-null. Only the device and interface are cleared, so isReady turns
     * false while the closed connection object and the endpoints stay in their fields.
     */
    private void closeConnection() {
        if (usbInterface != null) {
            connection.releaseInterface(usbInterface);
            usbInterface = null;
        }
        connection.close();
        usbDevice = null;
        usbInterface = null;
    }

    private boolean claimDevice(UsbDevice device, UsbInterface anInterface) {
        if (usbManager == null) {
            return false;
        }
        connection = usbManager.openDevice(device);
        // Claiming with force set to true detaches any kernel driver bound to the interface.
        if (anInterface == null || connection == null || !connection.claimInterface(anInterface, true)) {
            return false;
        }
        // usbDevice and usbInterface are set only after the claim succeeds, so isReady stays false
        // on failure.
        usbDevice = device;
        usbInterface = anInterface;
        for (int i = 0; i < anInterface.getEndpointCount(); i++) {
            UsbEndpoint usbEndpoint = anInterface.getEndpoint(i);
            // The read endpoint must have address 130 and a 32-byte max packet size, matching the
            // 32-byte buffer in readPacket. Address 2 becomes the write endpoint.
            if (usbEndpoint.getAddress() == 130 && usbEndpoint.getMaxPacketSize() == 32) {
                readEndpoint = usbEndpoint;
            } else if (usbEndpoint.getAddress() == 2) {
                writeEndpoint = usbEndpoint;
            }
        }
        return true;
    }

    private void setBaudRate(int baudRate) throws IOException {
        long factor;
        long divisor;
        if (baudRate == 921600) {
            factor = 7;
            divisor = 62208;
        } else {
            // Scale the divisor down with the prescaler until it fits the register
            long divisor2 = 1532620800L / baudRate;
            factor = 3;
            while (divisor2 > 65520 && factor > 0) {
                divisor2 >>= 3;
                factor--;
            }
            if (divisor2 > 65520) {
                throw new UnsupportedOperationException("Unsupported baud rate: " + baudRate);
            }
            divisor = 65536 - divisor2;
        }
        // Worked for 9600: 1532620800 / 9600 = 159648. One shift gives 19956 with factor 2, so
        // divisor = 65536 - 19956 = 45580 (0xB20C), value = 0xB282 and index = 0x0C.
        int value = (int) (factor | 128 | (65280 & divisor));
        int index = (int) (divisor & 255);
        LogUtils.logVerbose("@OKINDriver", String.format("baud rate=%d, 0x1312=0x%04x, 0x0f2c=0x%04x", baudRate, value, index));
        // The factor and high byte go out first, then the low byte. Either failed write throws
        // IOException.
        if (sendControlCommand(154, 4882, value) < 0) {
            throw new IOException("Error setting baud rate: #1)");
        }
        if (sendControlCommand(154, 3884, index) < 0) {
            throw new IOException("Error setting baud rate: #2");
        }
    }

    public void destroy() {
        if (connection != null) {
            if (usbInterface != null) {
                connection.releaseInterface(usbInterface);
                usbInterface = null;
            }
            connection.close();
        }
        if (usbDevice != null) {
            usbDevice = null;
        }
        if (usbManager != null) {
            // Dropping usbManager makes every later openDevice and claimDevice return false.
            usbManager = null;
        }
        stopReadThread();
    }

    public boolean isReady() {
        // All three are set together only after a successful claim. closeConnection and destroy
        // clear usbDevice, which makes this false.
        return usbDevice != null && usbInterface != null && connection != null;
    }

    public boolean openDevice() {
        LogUtils.logVerbose("@OKINDriver", "openDevice");
        if (usbManager == null) {
            return false;
        }
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        if (deviceList.isEmpty()) {
            return false;
        }
        for (UsbDevice device : deviceList.values()) {
            // Only the first device with vendor id 6790 and product id 29987 is tried. Permission
            // must already be granted, since none is requested here.
            if (device.getVendorId() == 6790 && device.getProductId() == 29987) {
                LogUtils.logVerbose("@OKINDriver", "device found");
                return usbManager.hasPermission(device) && connectDevice(device);
            }
        }
        return false;
    }

    public byte[] readPacket() {
        // 32 bytes matches the read endpoint's max packet size required in claimDevice.
        return readData(new byte[32]);
    }

    /**
     * A successful read returns the bytes that arrived. A failed or empty read returns a
     * zero-length array, not null.
     */
    public byte[] readData(byte[] buffer) {
        if (connection != null && readEndpoint != null) {
            int bytesTransferred = connection.bulkTransfer(readEndpoint, buffer, buffer.length, 3000);
            LogUtils.logDebug("@OKINDriver", "readData: ");
            if (bytesTransferred > 0) {
                LogUtils.logVerbose("@OKINDriver", "readData: " + UsbUtils.toHexString(buffer, bytesTransferred));
                return Arrays.copyOf(buffer, bytesTransferred);
            }
        }
        return new byte[0];
    }

    /**
     * A line that cannot be set up is closed again, so the next connect opens and configures it.
     */
    public boolean configure(int baudRate, int dataBits, int stopBits, int parity) {
        if (connection == null) {
            return false;
        }
        if (configureLine(baudRate, dataBits, stopBits, parity)) {
            return true;
        }
        closeConnection();
        return false;
    }

    public void startReading(DataListener listener) {
        startReadThread(listener, 10);
    }

    /**
     * The listener is set before the old subscription is disposed, so frames still being polled go
     * to the new listener. The retry argument is not used.
     */
    public void startReadThread(DataListener listener, int retry) {
        dataListener = listener;
        // Because observeOn comes before map, each poll (with its read of up to 3 s) and the
        // listener call run on the Android main thread. The first poll fires at once.
        stopReadThread();
        // Poll the device once per second
        readDisposable = Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(l -> pollAndDispatch())
                .subscribe();
    }

    public void stopReadThread() {
        LogUtils.logVerbose("@OKINDriver", "stopReadThread: ");
        if (readDisposable != null) {
            LogUtils.logVerbose("@OKINDriver", "mReadDataDisposable: dispose");
            readDisposable.dispose();
        }
    }

    public int writeData(byte[] data, int length) {
        // connection and writeEndpoint must be set, as they are after a successful claim. The
        // controller sends only after isConnected.
        LogUtils.logVerbose("@OKINDriver", "writeData: " + UsbUtils.toHexString(data, length));
        // Waits at most 5 s, as the control requests do. Any non-negative result reports the full
        // requested length as sent.
        if (connection.bulkTransfer(writeEndpoint, data, data.length, 5000) >= 0) {
            LogUtils.logInfo("@OKINDriver", "发送成功");
            return length;
        }
        LogUtils.logInfo("@OKINDriver", "发送失败");
        return 0;
    }
}
