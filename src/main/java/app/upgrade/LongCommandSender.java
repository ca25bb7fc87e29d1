/*
 * Builds a framed command and writes it to a USB port: two 0xFE bytes, the command byte as is, the
 * payload with 0xFC, 0xFD and 0xFE escaped, then a 16-bit checksum over command and raw payload,
 * low byte first and escaped too. sendLongData assembles the frame in the shared buffer, with
 * writeEscapedByte advancing writeIndex, then pushes it out in pieces of at most 31 bytes.
 */
package app.upgrade;

import android.util.Log;

import app.device.usb.UsbDriver;
import app.device.usb.UsbUtils;

public class LongCommandSender {

    private UsbDriver port;
    public int writeIndex;
    /**
     * Holds one frame; the worst case is 3 header bytes, two per payload byte and four for the
     * checksum, so any payload of up to 508 bytes fits.
     */
    public byte[] buffer = new byte[1024];

    public LongCommandSender(UsbDriver port) {
        this.port = port;
    }


    // ---------------------------------------------------
    // 主板长命令格式外发
    // ---------------------------------------------------

    private void writeEscapedByte(byte value) {
        byte escaped = 0; // 默认0
        // Each reserved value becomes 0xFC plus a code (0xFC gives 3, 0xFD gives 2, 0xFE gives 1),
        // so escaped data never holds 0xFD or 0xFE; e.g. 0xFD is written as 0xFC 0x02, while 0x41
        // takes one byte.
        if (value == (byte) 0xFC || value == (byte) 0xFE || value == (byte) 0xFD) {
            this.buffer[this.writeIndex] = (byte) 0xFC;
            if (value == (byte) 0xFC) {
                escaped = 3;
            } else if (value == (byte) 0xFD) {
                escaped = 2;
            } else if (value == (byte) 0xFE) {
                escaped = 1;
            }
            this.buffer[this.writeIndex + 1] = escaped;
            this.writeIndex += 2;
        } else {
            this.buffer[this.writeIndex] = value;
            this.writeIndex++;
        }
    }

    /**
     * 单字节 CRC16 校验码计算
     */
    public static int checksumStep(byte b, int crc) {
        // Folds one byte into the running value; e.g. byte 0x00 with crc 0x6363 gives low 0x63,
        // mixed 0x53 and result 0x51FE, and a 16-bit input always gives a 16-bit result.
        int low = ((b & 0xFF) ^ crc) & 0xff;
        int mixed = (low ^ (low << 4)) & 0xff;
        return (crc >> 8) ^ (mixed << 8) ^ (mixed << 3) ^ (mixed >> 4);
    }

    /**
     * 将short 转成byte[]
     */
    public static byte[] shortToBytes(int value) {
        byte[] bytes = new byte[2];
        bytes[0] = (byte) ((value >> 8) & 0xff);// 高位
        bytes[1] = (byte) (value & 0xff);// 低位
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
    public boolean sendLongData(int command, byte[] payload) {
        int len = payload.length;
        this.writeIndex = 0;
        byte[] cmd = new byte[1];
        cmd[0] = (byte) command;
        // CRC 初始值 0x6363
        int crc = checksum(cmd, 1, 0x6363);
        this.buffer[0] = (byte) 0xFE;
        this.buffer[1] = (byte) 0xFE;
        this.buffer[2] = (byte) command;
        Log.d("LongCmd", "sendLongData success: " + UsbUtils.toHexString(buffer, buffer.length));

        this.writeIndex = 3;
        if (len != 0) {
            // The checksum continues from the command byte's value over the raw payload, before
            // any escaping.
            crc = checksum(payload, len, crc);
            for (int i = 0; i < len; i++) {
                writeEscapedByte(payload[i]);
            }
        }

        byte[] crcBytes = shortToBytes(crc);
        // shortToBytes returns high then low, so index 1 puts the low byte on the wire first.
        writeEscapedByte(crcBytes[1]);
        writeEscapedByte(crcBytes[0]);

        byte[] chunk = new byte[31];
        int sent = 0;
        int maxChunkSize = 31;
        int queueLen = this.writeIndex;
        // A 70-byte frame goes out as 31, 31 and 8 bytes.
        while (queueLen > sent) {
            int chunkSize = queueLen - sent;
            if (chunkSize > maxChunkSize) {
                chunkSize = maxChunkSize;
            }
            System.arraycopy(this.buffer, sent, chunk, 0, chunkSize);
            sent += chunkSize;//偏移量累计，每次截取chunkSize个
            int ret = this.port.writeData(chunk, chunkSize);//用这个偏移量，截取的数组
            if (ret < 0) {
                ret = this.port.writeData(chunk, chunkSize);                                             // 发送失败则再发一次
            }
            // A second failure returns false with the earlier pieces already sent.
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
