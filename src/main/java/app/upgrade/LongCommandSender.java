package app.upgrade;

import android.util.Log;

import app.device.usb.UsbDriver;
import app.device.usb.UsbUtils;

public class LongCommandSender {

    private UsbDriver port;
    public int writeIndex;
    public byte[] buffer = new byte[1024];

    public LongCommandSender(UsbDriver port) {
        this.port = port;
    }


    // ---------------------------------------------------
    // 主板长命令格式外发
    // ---------------------------------------------------

    private void writeEscapedByte(byte sByte) {
        byte extra = 0; // 默认0
        if (sByte == (byte) 0xFC || sByte == (byte) 0xFE || sByte == (byte) 0xFD) {
            this.buffer[this.writeIndex] = (byte) 0xFC;
            if (sByte == (byte) 0xFC) {
                extra = 3;
            } else if (sByte == (byte) 0xFD) {
                extra = 2;
            } else if (sByte == (byte) 0xFE) {
                extra = 1;
            }
            this.buffer[this.writeIndex + 1] = extra;
            this.writeIndex += 2;
        } else {
            this.buffer[this.writeIndex] = sByte;
            this.writeIndex++;
        }
    }

    /**
     * 单字节 CRC16 校验码计算
     */
    public static int checksumStep(byte b, int crc) {
        int b_int = (int) (b & 0xFF);
        int crc_int = crc;
        int temp_16 = (b_int ^ crc_int) & 0xff;
        int temp_8 = ((temp_16 ^ (temp_16 << 4)) & 0xff);
        int temp_16_next = ((crc_int >> 8) ^ (temp_8 << 8) ^ (temp_8 << 3));
        crc_int = (temp_16_next ^ (temp_8 >> 4));
        return crc_int;
    }

    /**
     * 将short 转成byte[]
     */
    public static byte[] shortToBytes(int value) {
        byte[] bytes = new byte[2];
        int short_value = value;
        bytes[0] = (byte) ((short_value >> 8) & 0xff);// 高位
        bytes[1] = (byte) (short_value & 0xff);// 低位
        return bytes;
    }

    public static int checksum(byte[] buf, int len, int seed) {
        int crc = seed;

        for (int i = 0; i < len; i++) {
            crc = checksumStep(buf[i], crc);
        }

        return crc;
    }

    /**
     * 发送主板长命令格式
     */
    public boolean sendLongData(int ox, byte[] dst) {
        int crcFF = 0;

        int len = dst.length;
        this.writeIndex = 0;
        byte[] cmd = new byte[1];
        cmd[0] = (byte) ox;
        // CRC 初始值 0x6363
        crcFF = checksum(cmd, 1, 0x6363);
        this.buffer[0] = (byte) 0xFE;
        this.buffer[1] = (byte) 0xFE;
        this.buffer[2] = (byte) ox;
        Log.d("LongCmd", "sendLongData success: " + UsbUtils.toHexString(buffer, buffer.length));

        this.writeIndex = 3;
        if (len != 0) {
            crcFF = checksum(dst, len, crcFF);
            crcFF ^= 0x0000;
            for (int i = 0; i < len; i++) {
                writeEscapedByte(dst[i]);
            }
        }

        byte[] Sh = shortToBytes(crcFF);
        writeEscapedByte(Sh[1]);
        writeEscapedByte(Sh[0]);

        byte[] dt = new byte[31];
        int sended = 0;
        int realSend = 0;
        int maxPkgSize = 31;
        int queueLen = this.writeIndex;
        while (queueLen > sended) {
            realSend = queueLen - sended;
            if (realSend > maxPkgSize) {
                realSend = maxPkgSize;
            }
            System.arraycopy(this.buffer, sended, dt, 0, realSend);
            sended += realSend;//偏移量累计，每次截取realSend个
            int ret = this.port.writeData(dt, realSend);//用这个偏移量，截取的数组
            if (ret < 0) {
                ret = this.port.writeData(dt, realSend);                                             // 发送失败则再发一次
            }
            if (ret < 0) {
                return false;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Log.w("LongCmd", "SendData2: ", e);
            }
        }
        return true;
    }

}
