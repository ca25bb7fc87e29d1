/*
 * Filters outgoing 8-byte frames before the bulk write. A frame whose command byte (index 1)
 * matches the last sent frame's is dropped, unless it is a drive switch (0x01) or a version query
 * (0x02). A motion frame (0x13, 0x14, 0x16 or 0x17) is also dropped when it comes within 200 ms of
 * the last motion frame sent. Dropped frames still report numBytes, so callers see success.
 * lastCommand and lastSendTime change only for frames that are actually sent. Device lookup
 * matches its own fixed vendor and product ID pair instead of the parent's.
 */
package app.device.est;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.util.Log;

import app.device.usb.UsbDriver;
import app.device.usb.UsbUtils;

import java.util.HashMap;

/**
 * EST USB 驱动扩展类
 * 在 UsbDriver 基础上增加重复指令过滤功能
 */
public class EstUsbDriver extends UsbDriver {

    private static final String TAG = "@ESTDriver";

    /**
     * Last frame that passed both filters, kept by reference and compared only by its command
     * byte.
     */
    private byte[] lastCommand = null;
    /**
     * Wall-clock ms of the last motion frame sent; starting at 0 lets the first motion frame
     * through.
     */
    private long lastSendTime = 0;

    public EstUsbDriver(Context context) {
        super(context);
    }

    /**
     * 判断是否为电机运动指令（需要防重处理）
     */
    private boolean isMotorCommand(byte[] data) {
        if (data == null || data.length != 8) {
            return false;
        }
        return data[1] == 0x13 || data[1] == 0x14 || data[1] == 0x16 || data[1] == 0x17;
    }

    /**
     * 判断是否为开关驱动指令（每次都发送）
     */
    private boolean isStateCommand(byte[] data) {
        if (data == null || data.length != 8) {
            return false;
        }
        return data[1] == 0x01;
    }

    /**
     * 判断是否为版本查询指令（每次都发送）
     */
    private boolean isVersionCommand(byte[] data) {
        if (data == null || data.length != 8) {
            return false;
        }
        return data[1] == 0x02;
    }

    /**
     * 判断两条指令是否相同
     */
    private boolean isSameCommand(byte[] cmd1, byte[] cmd2) {
        if (cmd1 == null || cmd2 == null || cmd1.length != 8 || cmd2.length != 8) {
            return false;
        }
        // 只比较指令码，忽略其余字节
        return cmd1[1] == cmd2[1];
    }

    @Override
    public boolean openDevice() {
        Log.d(TAG, "openDevice");
        if (usbManager == null) return false;
        HashMap<String, UsbDevice> usbDeviceHashMap = usbManager.getDeviceList();
        if (usbDeviceHashMap.isEmpty()) {
            return false;
        }
        for (UsbDevice next : usbDeviceHashMap.values()) {
            // Returns on the first matching device, so a match without permission gives false
            // without scanning the rest.
            if (next.getVendorId() == 57344 && next.getProductId() == 1286) {
                // 根据厂商ID 和  产品ID  判断是否对应的USB设备
                boolean deviceFound = usbManager.hasPermission(next) && openInterface(next);
                Log.d(TAG, "device found " + next.getProductId() + " " + next.getVendorId() + " " + deviceFound);
                return deviceFound;
            }
        }
        return false;
    }

    @Override
    public int writeData(byte[] buffer, int numBytes) {
        // 重复指令过滤
        if (isSameCommand(lastCommand, buffer) && !isStateCommand(buffer) && !isVersionCommand(buffer)) {
            Log.d(TAG, "skip writeData : " + UsbUtils.toHexString(buffer, buffer.length));
            return numBytes; // 返回成功长度，但不实际发送
        }

        // 防抖控制（仅针对电机指令）
        if (isMotorCommand(buffer)) {
            long currentTime = System.currentTimeMillis();
            // Example: up is sent at t=0, stop 0x19 at t=100, and up again at t=150. Since 150 - 0
            // <= 200, the second up is dropped even though it differs from the last command, and
            // lastCommand stays 0x19.
            if ((currentTime - lastSendTime) <= 200) {
                Log.d(TAG, "skip writeData : " + UsbUtils.toHexString(buffer, buffer.length) + ", because fast click");
                return numBytes; // 返回成功长度，但不实际发送
            }
            lastSendTime = currentTime;
        }

        lastCommand = buffer;

        // 调用父类的发送方法
        return writeDataBlocking(buffer, numBytes, BULK_TIME_OUT_MILLISECONDS);
    }
}
