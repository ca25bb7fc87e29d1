/*
 * Runs a firmware upgrade on its own thread: reads the file, has the device enter upgrade mode and
 * erase flash, sends the data in numbered blocks, then sends a closing request. Requests go
 * through device.sendDataWithReceiver with this object as the ByteSink, and write() turns replies
 * into the flags enteredUpgradeMode, flashCleared and flashWritten, which the step loops poll
 * between sleeps. Progress, failure and success reach the listener through RxJava on the Android
 * main thread. startUpgrade must set path and listener before start().
 */
package app.upgrade.thread;

import android.util.Log;

import app.device.usb.ElectricShelfController;
import app.device.usb.UsbUtils;
import app.system.manager.BaseThread;
import app.upgrade.error.CancelUpgradeException;
import app.upgrade.error.ClearFlashException;
import app.upgrade.error.NotInUpgradeModeException;
import app.upgrade.error.UpgradeFileException;
import app.upgrade.error.WriteDataException;
import app.upgrade.listener.UpgradeListener;
import app.upgrade.listener.UpgradeService;
import app.data.sink.ByteSink;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.FileInputStream;
import java.io.IOException;

public class UpgradeThread extends BaseThread implements ByteSink, UpgradeService {

    private static final byte[] EMPTY_BYTES = {};
    private ElectricShelfController device;
    private boolean enteredUpgradeMode;
    private boolean cancelled = false;
    private boolean flashCleared = false;
    private boolean flashWritten = false;
    private byte[] firmwareData = null;
    private String filePath;
    private UpgradeListener listener;
    private int lastProgress;
    private boolean upgrading = false;

    public UpgradeThread(ElectricShelfController device) {
        this.device = device;
    }

    private void notifyProgress(int progress) {
        // subscribeOn the main thread makes the map, and so the callback, run later on that
        // thread; callers check that listener is set.
        Observable.just(true)
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(booleans -> {
                    listener.onProgress(progress);
                    return booleans;
                })
                .subscribe();
    }

    private boolean clearFlash() {
        byte[] clearFlashPacket = new byte[]{(byte) 0xf0, (byte) 0xf7};
        int i = 0;
        // Up to three tries, each followed by the full 3 s wait even if the reply comes sooner.
        while (running && !flashCleared && i < 3) {
            if (i != 0) {
                Log.w("UpgradeThread", "写flash之前先擦除 重试: " + i);
            }
            device.sendDataWithReceiver(7, clearFlashPacket, this);
            i++;
            sleepThread(3000);
        }
        return running && flashCleared && !cancelled;
    }

    private boolean enterUpgradeMode() {
        int i = 0;
        while (running && !enteredUpgradeMode && i < 3) {
            if (i != 0) {
                Log.w("UpgradeThread", "进入升级模式接口 重试: " + i);
            }
            // Each try calls device.sendCommand(1, 15), then sends request 2 with no payload and
            // waits 2 s for the reply flag.
            device.sendCommand(1, 15);
            device.sendDataWithReceiver(2, EMPTY_BYTES, this);
            i++;
            sleepThread(2000);
        }
        return running && enteredUpgradeMode && !cancelled;
    }

    private void notifyError(Exception e) {
        if (cancelled) {
            e = new CancelUpgradeException();
        }
        if (listener != null) {
            // A separate local is needed because e is reassigned above and the lambda can only
            // capture an effectively final value.
            Exception error = e;
            Observable.just(true)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .map(booleans -> {
                        listener.onFailed(error);
                        return booleans;
                    })
                    .subscribe();
        }

    }

    private void updateProgress(int progress) {
        if (listener != null) {
            if (progress == 100) {
                // Only a jump to 100 is filled in: from 82, values 83 to 99 go out 10 ms apart
                // before 100.
                for (int i = lastProgress; ++i < progress; ) {
                    sleepThread(10);
                    notifyProgress(i);
                }
            }
            lastProgress = progress;
            notifyProgress(progress);
        }
    }

    private void notifySuccess(String filePath) {
        if (listener != null) {
            Observable.just(true)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .map(booleans -> {
                        listener.onSuccess(filePath);
                        return booleans;
                    })
                    .subscribe();
        }
    }

    private byte[] readFirmwareFile(String path) {
        FileInputStream stream = null;
        byte[] data;
        try {
            stream = new FileInputStream(path);
            data = new byte[stream.available()];
            // The length check keeps an empty file from looping forever, since reading into a
            // zero-length array returns 0, not -1.
            while (data.length > 0 && stream.read(data) != -1) {

            }
        } catch (Exception e) {
            Log.e("UpgradeThread", "ReadDatFile: ", e);
            data = new byte[0];
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    Log.e("UpgradeThread", "close: ", e);
                    data = new byte[0];
                }
            }
        }
        return data;
    }

    /**
     * An interrupt is logged and only cuts the wait short; callers then re-check their flags and
     * running.
     */
    private void sleepThread(int time) {
        Log.d("UpgradeThread", "sleepThread: " + time);
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            Log.w("UpgradeThread", "sleep: ", e);
        }
    }

    // 从偏移 1280 起按 512 字节分包写入，每包末尾附包序号
    private boolean writeFirmware() {
        byte[] block = new byte[513];
        // The sequence byte starts at 224 and rises by 2 per block; after the twelfth block it
        // reaches 248 and the loop stops, so at most 6144 bytes, file offsets 1280 to 7423, are
        // sent.
        int sequence = 224;
        int written = 0; // the end of the data written so far
        int blockIndex = 0;
        while (running && written < firmwareData.length) {
            int length = 512;
            int offset = (blockIndex * 512) + 1280;
            if (offset + length > firmwareData.length) {
                length = firmwareData.length - offset;
            }
            System.arraycopy(firmwareData, offset, block, 0, length);
            block[512] = (byte) sequence;
            blockIndex++;
            flashWritten = false;
            int retry = 0;
            // Tries 0 to 2 send the block and wait 100 ms, 1 s and 2 s; pass 3 sends nothing and
            // only gives the last reply a final check.
            while (running && !flashWritten && retry < 4) {
                if (retry < 3) {
                    if (retry != 0) {
                        Log.w("UpgradeThread", "写升级文件数据 重试: " + retry);
                    }
                    device.sendDataWithReceiver(4, block, this);
                    if (retry == 0) {
                        sleepThread(100);
                    } else if (retry == 1) {
                        sleepThread(1000);
                    } else if (retry == 2) {
                        sleepThread(2000);
                    }
                }
                retry++;
            }
            // retry only passes 3 when the block was still unconfirmed after the last wait.
            if (retry > 3) {
                return false;
            }
            sequence += 2;
            // Maps bytes sent past the header onto 0 to 90, then 10 is added; e.g. for a 3328-byte
            // file the first block gives 512*90/2048 = 22, reported as 32. The divisor is positive
            // because run() requires more than 1280 bytes.
            int progress = (((length + offset) - 1280) * 90) / (firmwareData.length - 1280);
            Log.d("UpgradeThread", "writeUpgradeFile Progress: " + (progress + 10));
            updateProgress(progress + 10 <= 100 ? progress + 10 : 100);
            if (sequence == 248) {
                Log.d("UpgradeThread", "break");
                break;
            }
            written = offset + length;
        }
        if (!running || !flashWritten || cancelled) {
            return false;
        }
        return true;
    }

    @Override
    public void write(byte[] data, int size) {
        // Only frames whose third byte reads 254 count as replies, and only while a run is active;
        // the fourth byte names the request and the fifth carries its status.
        int marker = UsbUtils.parseByteAt(data, 2);
        if (marker == 254 && upgrading) {
            int command = UsbUtils.parseByteAt(data, 3);
            int value = UsbUtils.parseByteAt(data, 4);
            switch (command) {
                case 2:
                    enteredUpgradeMode = (value & 0x80) == 0x80;
                    Log.i("UpgradeThread", "onReadData: 进入升级模式的返回: " + enteredUpgradeMode);
                    break;
                case 4:
                    // Write status counts only with bit 0x80 set: 0x80 means success, 0x81
                    // failure, and 0x00 leaves the flag unchanged.
                    if ((value & 0x80) == 0x80) {
                        flashWritten = ((value & 0x7F) == 0);
                    }
                    Log.i("UpgradeThread", "onReadData: 写flash: " + flashWritten);
                    break;
                case 7:
                    // Erase status has no 0x80 check; any value whose low seven bits are zero,
                    // such as 0x00 or 0x80, counts as success.
                    flashCleared = ((value & 0x7F) == 0);
                    Log.i("UpgradeThread", "onReadData: 擦除flash: " + flashCleared);
                    break;
            }
        }
    }

    @Override
    public void cancelUpgrade() {
        if (upgrading) {
            Log.d("UpgradeThread", "cancelUpgrade: ");
            // Set before stopThread so the step that then fails reports CancelUpgradeException.
            cancelled = true;
            stopThread();
        }
    }

    @Override
    public void run() {
        super.run();
        upgrading = true;
        cancelled = false;
        firmwareData = readFirmwareFile(filePath);
        // A file with no data after the 1280-byte header has nothing to write.
        if (firmwareData.length <= 1280 || !running) {
            Log.e("UpgradeThread", "run: 获取升级文件失败");
            notifyError(new UpgradeFileException(filePath));
            upgrading = false;
        } else {
            // Progress reads 2 once the file loads, 5 in upgrade mode and 10 once erased; writing
            // covers 10 to 100.
            updateProgress(2);
            if (!enterUpgradeMode()) {
                Log.e("UpgradeThread", "run: 进入升级模式失败");
                notifyError(new NotInUpgradeModeException());
                upgrading = false;
                return;
            }
            updateProgress(5);
            if (!clearFlash()) {
                Log.e("UpgradeThread", "run: 擦除数据失败");
                notifyError(new ClearFlashException());
                upgrading = false;
                return;
            }
            updateProgress(10);
            if (!writeFirmware()) {
                Log.e("UpgradeThread", "run: 写数据失败");
                notifyError(new WriteDataException());
                upgrading = false;
                return;
            }
            Log.i("UpgradeThread", "run: 写数据成功");
            updateProgress(100);
            // The closing request is sent without waiting for a reply; write() has no case for
            // request 3.
            device.sendDataWithReceiver(3, EMPTY_BYTES, this);
            Log.i("UpgradeThread", "run: 升级成功: ");
            enteredUpgradeMode = false;
            upgrading = false;
            cancelled = false;
            if (running) {
                notifySuccess(filePath);
            } else {
                notifyError(new Exception());
            }
        }
    }

    @Override
    public void startUpgrade(String filePath, UpgradeListener upgradeListener) {
        // Both fields must be set before start(), since run() reads them on the new thread.
        this.filePath = filePath;
        this.listener = upgradeListener;
        start();
    }

    @Override
    public boolean isSupportUpgrade(int fileType) {
        // No type is reported as supported, whatever the value.
        return false;
    }
}
