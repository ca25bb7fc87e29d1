/*
 * Talks to a USB-to-serial adapter through Android's UsbManager. openDevice finds the device with
 * vendor id 0x1a86 and product id 0x7523, claims its vendor-class interface and picks its
 * endpoints. configure sets the baud rate and line settings through vendor control transfers, and
 * startReading polls the read endpoint every 200 ms. Calls must come in that order, since each
 * step uses the connection and endpoints stored by the one before. pollFrame hands each new
 * non-empty read to the listener. close clears the manager, so this instance cannot open a device
 * again.
 */
package app.shelf.smart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import app.device.util.LogUtils;
import app.device.usb.UsbUtils;
import app.device.lock.DataListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class SmartDriver {
    private UsbDeviceConnection connection;
    private UsbManager usbManager;
    private UsbDevice device;
    private UsbEndpoint writeEndpoint;
    private UsbEndpoint readEndpoint;
    private UsbInterface usbInterface;
    /**
     * Previous read, used by pollFrame to drop repeats; an empty read is stored too.
     */
    private byte[] lastFrame;
    private DataListener frameListener;
    private Disposable readSubscription;

    @SuppressLint("WrongConstant")
    public SmartDriver(Context context) {
        usbManager =
                (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    private boolean configurePort(int baudRate, int dataBits, int stopBits,
                                  int parity) {
        // setParams sends only the baud rate; bad data bits, parity or stop bits are found
        // afterwards and throw out of configure instead of returning false.
        if (!setParams(baudRate, dataBits, stopBits, parity)) {
            return false;
        }
        int mappedDataBits;
        switch (dataBits) {
            case 5:
                mappedDataBits = 0xc0;
                break;
            case 6:
                mappedDataBits = 0xc1;
                break;
            case 7:
                mappedDataBits = 0xc2;
                break;
            case 8:
                mappedDataBits = 0xc3;
                break;
            default:
                throw new IllegalArgumentException("Invalid data bits: " + dataBits);
        }

        int mappedParity;
        switch (parity) {
            case 0:
                mappedParity = 0;
                break;
            case 1:
                mappedParity = 1 << 3;
                break;
            case 2:
                mappedParity = 3 << 3;
                break;
            case 3:
                mappedParity = 5 << 3;
                break;
            case 4:
                mappedParity = 7 << 3;
                break;
            default:
                throw new IllegalArgumentException("Invalid parity: " + parity);
        }

        int mappedStopBits;
        switch (stopBits) {
            case 1:
                mappedStopBits = 0;
                break;
            case 2:
                mappedStopBits = 1 << 2;
                break;
            case 3:
                throw new UnsupportedOperationException("Unsupported stop bits: 1.5");
            default:
                throw new IllegalArgumentException("Invalid stop bits: " + stopBits);
        }

        // For configure(9600, 8, 1, 0) this is 0xc3 | 0 | 0 = 0xc3, written with request 0x9a to
        // value 0x2518; any non-negative transfer result counts as success.
        int config = mappedDataBits | mappedParity | mappedStopBits;
        int result = vendorWrite(0x9a, 0x2518, config);
        return (result >= 0);
    }

    private boolean connectDevice(UsbDevice usbDevice) {
        LogUtils.logVerbose(controllerName(), "connect: usbDevice = " + usbDevice);
        if ((usbDevice == null) || (usbDevice.getInterfaceCount() <= 0)) {
            return false;
        }
        if (connection != null) {
            // release the previous connection first
            releaseDevice();
        }
        // Takes the first interface with class 255, the USB vendor-specific class, and subclass 1,
        // and returns whether claiming it worked.
        for (int i = 0; ; i++) {
            UsbInterface usbIf = usbDevice.getInterface(i);
            if (usbIf.getInterfaceClass() == 255 && usbIf.getInterfaceSubclass() == 1) {
                return claimDevice(usbDevice, usbIf);
            }
        }
    }


    private int vendorWrite(int request, int value, int index) {
        // Request type 0x40 is a host-to-device vendor request with no data stage and a 5000 ms
        // timeout; controlTransfer returns a negative value on failure. Needs a non-null
        // connection.
        return connection.controlTransfer(0x40, request, value, index, null,
                0, 5000);
    }

    private boolean setParams(int baudRate, int dataBits, int stopBits, int
            parity) {
        // An IOException from setBaudRate becomes false with its message logged, while
        // UnsupportedOperationException for an unsupported rate passes through.
        try {
            setBaudRate(baudRate);
            return true;
        } catch (IOException e) {
            LogUtils.logVerbose(controllerName(), e.getMessage());
            return false;
        }
    }

    private boolean pollFrame() {
        // A read equal to the previous one is treated as handled without calling the listener, so
        // an unchanged reply is delivered once. An empty read in between replaces lastFrame, so
        // the same reply after a gap is delivered again.
        byte[] frame = readFrame();
        if (lastFrame != null &&
                Arrays.equals(lastFrame, frame)) {
            return true;
        }
        lastFrame = frame;
        if (frame != null && frame.length > 0) {
            final DataListener listener = frameListener;
            if (listener != null) {
                listener.onDataReceived(frame, frame.length);
            }
            return true;
        }
        return false;
    }

    private void releaseDevice() {
        // Needs a non-null connection; the connection field is not cleared, but with device null
        // isReady turns false.
        final UsbInterface anInterface = usbInterface;
        if (anInterface != null) {
            connection.releaseInterface(anInterface);
            usbInterface = null;
        }
        connection.close();
        device = null;
        usbInterface = null;
    }

    private boolean claimDevice(UsbDevice usbDevice,
                                UsbInterface usbIf) {
        final UsbManager manager = usbManager;
        if (manager == null) {
            return false;
        }
        // The device is opened before the interface is claimed, so a failed claim leaves
        // connection set while device and usbInterface stay null. Passing true to claimInterface
        // asks Android to detach any kernel driver from the interface.
        connection = manager.openDevice(usbDevice);
        boolean opened = connection != null;
        //判断这个接口是否存在并且可以占有这个接口
        if (usbIf == null || !opened || !connection.claimInterface(usbIf, true)) {
            return false;
        }
        //设置成与设备通信的接口
        device = usbDevice;
        usbInterface = usbIf;
        //打开设备成功得到连接
        // 遍历这个接口下的端点，并根据不同类型的端点找出进行交互的端点
        for (int n = 0; n < usbIf.getEndpointCount(); n++) {
            // By the USB direction bit, 0x82 is IN endpoint 2 and 0x02 is OUT endpoint 2. The read
            // endpoint must also use 32-byte packets, matching readFrame's buffer. If no endpoint
            // matches, the method still returns true and readData returns empty arrays.
            UsbEndpoint endpoint = usbIf.getEndpoint(n);
            //判断端点是都是读取数据用的
            if (endpoint.getAddress() == 0x82 && endpoint.getMaxPacketSize() == 32) {
                readEndpoint = endpoint;
            } else {
                if (endpoint.getAddress() == 0x02) {
                    writeEndpoint = endpoint;
                }
            }
        }
        return true;
    }

    private void setBaudRate(int baudRate) throws IOException {
        long prescalerExponent;
        long divisor;

        // 921600 uses fixed register values instead of the division.
        if (baudRate == 921600) {
            divisor = 0xf300;
            prescalerExponent = 7;
        } else {
            // For 9600: 1532620800 / 9600 = 159648, above 0xfff0, so one shift by 3 gives 19956
            // with exponent 2. The divisor becomes 65536 - 19956 = 0xb20c, so 0x1312 gets 0xb282
            // and 0x0f2c gets 0x0c.
            long rawDivisor = 1532620800L / baudRate;
            prescalerExponent = 3;
            // At most three shifts by 3; a rate whose divisor still exceeds 0xfff0 after them
            // throws.
            while ((rawDivisor > 0xfff0) && (prescalerExponent > 0)) {
                rawDivisor >>= 3;
                prescalerExponent--;
            }
            if (rawDivisor > 0xfff0)
                throw new UnsupportedOperationException("Unsupported baud rate: " + baudRate);

            divisor = 0x10000 - rawDivisor;
        }
        // Register 0x1312 takes the exponent, bit 0x80 and the divisor's high byte, and 0x0f2c
        // takes its low byte.
        int value1312 = (int) (prescalerExponent | 0x80 | (0xff00 & divisor));
        int value0f2c = (int) (divisor & 0xff);
        LogUtils.logVerbose(controllerName(),
                String.format("baud rate=%d, 0x1312=0x%04x, 0x0f2c=0x%04x", baudRate, value1312,
                        value0f2c));
        // If the first write fails, the second is never sent.
        if (vendorWrite(0x9a, 0x1312, value1312) < 0) {
            throw new IOException("Error setting baud rate: #1)");
        }
        if (vendorWrite(0x9a, 0x0f2c, value0f2c) < 0) {
            throw new IOException("Error setting baud rate: #2");
        }
    }

    public void close() {
        // Releases and closes as releaseDevice does, then also clears usbManager and stops the
        // read loop.
        if (connection != null) {
            if (usbInterface != null) {
                connection.releaseInterface(usbInterface);
                usbInterface = null;
            }
            connection.close();
        }
        if (device != null) {
            device = null;
        }
        if (usbManager != null) {
            usbManager = null;
        }
        stopReadLoop();
    }

    public boolean isReady() {
        // All three are set together only by a successful claimDevice.
        return device != null &&
                usbInterface != null &&
                connection != null;
    }

    public boolean openDevice() {
        LogUtils.logVerbose(controllerName(), "openDevice");
        final UsbManager manager = usbManager;
        if (manager == null) {
            return false;
        }
        final HashMap<String, UsbDevice> deviceList =
                manager.getDeviceList();
        if (deviceList.isEmpty()) {
            return false;
        }
        // Only the first device with matching ids is tried; without permission this returns false
        // and does not request it.
        for (UsbDevice device :
                deviceList.values()) {
            //判断设备是否是要连接的设备
            if (device.getVendorId() != 0x1a86 || device.getProductId()
                    != 0x7523) {
                continue;
            }

            LogUtils.logVerbose(controllerName(), "device found");
            //判断设备是否被占用
            if (!manager.hasPermission(device)) {
                return false;
            }
            //占有设备
            return connectDevice(device);
        }
        return false;
    }

    public byte[] readFrame() {
        // 32 bytes matches the read endpoint's packet size checked in claimDevice.
        return readData(new byte[32]);
    }

    public byte[] readData(byte[] buffer) {
        if (connection == null || readEndpoint == null) {
            return new byte[0];
        }
        //读取数据
        int read = connection.bulkTransfer(readEndpoint, buffer,
                buffer.length, 3000);
        LogUtils.logDebug(controllerName(), "readData: ");
        // The transfer blocks for up to 3000 ms; the result is trimmed to the bytes read, and a
        // timeout or error gives an empty array.
        if (read > 0) {
            LogUtils.logVerbose(controllerName(), "readData: " + UsbUtils.toHexString(buffer, read));
            return Arrays.copyOf(buffer, read);
        } else {
            return new byte[]{};
        }

    }


    private String controllerName() {
        return "@SmartDriver";
    }

    /**
     * A port that cannot be set up is closed again, so the next connect opens and configures it.
     */
    public boolean configure(int baudRate, int dataBits,
                             int stopBits,
                             int parity) {
        if (connection == null) {
            return false;
        }
        if (configurePort(baudRate, dataBits, stopBits,
                parity)) {
            return true;
        }
        releaseDevice();
        return false;
    }

    public void startReading(DataListener listener) {
        startReadLoop(listener, 10);
    }

    public void startReadLoop(DataListener listener, int interval) {
        frameListener = listener;
        // The old subscription is disposed before a new one starts, so repeated calls keep a
        // single poll loop.
        stopReadLoop();
        // Polls at once and then every 200 ms; each tick calls pollFrame and its return value is
        // dropped.
        readSubscription = Observable.interval(0L, 200L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map((i) -> pollFrame())
                .subscribe();
    }

    public void stopReadLoop() {
        LogUtils.logVerbose(controllerName(), "stopReadThread: ");
        Disposable disposable = readSubscription;
        if (disposable != null) {
            LogUtils.logVerbose(controllerName(), "mReadDataDisposable: " +
                    "dispose");
            disposable.dispose();
        }
    }

    public int writeData(byte[] buffer, int length) {
        LogUtils.logVerbose(controllerName(), "writeData: " + UsbUtils.toHexString(buffer, length));
        // Needs the connection and writeEndpoint set by claimDevice. Any non-negative transfer
        // result returns the requested length, not the number of bytes transferred.
        int written = connection.bulkTransfer(writeEndpoint,
                buffer, length, 5000);
        if (written >= 0) {
            LogUtils.logInfo(controllerName(), "发送成功");
            return length;
        } else {
            LogUtils.logInfo(controllerName(), "发送失败");
            return 0;
        }
    }

}
