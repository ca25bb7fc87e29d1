/*
 * Controls a USB-attached electric shelf through a UsbDriver and implements the ElectricShelf
 * motion, command and upgrade calls. Opening the device sends a version request (command 2, param
 * 96) and keeps polling until onDataReceived sees the matching reply, which fills motorCount,
 * versionCode and the support flags. Motion and stop calls write short frames built by sendFrame.
 * requestCmd registers a callback in pendingCommands and resends every second until notifyResponse
 * matches a reply by its echoed param. Firmware upgrades run on an UpgradeThread while a read
 * thread feeds replies back into onDataReceived.
 */
package app.device.usb;

import android.content.Context;
import android.util.Log;

import app.api.Provider;
import app.api.ShelfDriver;
import app.device.electric.HandlerHelper;
import app.device.electric.protocol.CommandCallback;
import app.device.electric.protocol.CommandPacket;
import app.device.est.ShelfMotionHandler;
import app.device.lock.DataListener;
import app.data.sink.ByteSink;
import app.upgrade.LongCommandSender;
import app.upgrade.listener.UpgradeListener;
import app.upgrade.thread.UpgradeThread;

import electric.shelf.ElectricShelf;
import electric.shelf.ElectricShelfManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class ElectricShelfController implements DataListener, ElectricShelf, Provider {

    /**
     * Frame counter shared by sendFrame and sendCommandWithParams; only sendFrame advances it, and
     * it always stays within 0..127.
     */
    private int sequence = 0;

    /**
     * Read from byte 5 of the version reply; it is 0 until a reply arrives and is reset to 0 after
     * a successful upgrade.
     */
    private int motorCount = 0;

    private int versionCode = 0;

    /**
     * Starts true and is overwritten by each version reply, so it only reflects the device once a
     * reply has arrived.
     */
    private boolean supportsPosition = true;

    private boolean supportsStop = false;

    /**
     * Set only by a version reply and cleared before each version request and each requestCmd; the
     * version poll sends again only while it is false.
     */
    private boolean firmwareReady = false;

    /**
     * Commands waiting for a reply, keyed by the request packet; the concurrent map lets the
     * io-thread retry checks read it while replies remove entries.
     */
    private Map<CommandPacket, CommandCallback> pendingCommands = new ConcurrentHashMap<>();
    /**
     * Set by sendDataWithReceiver and not cleared in this class, so it receives every later read.
     */
    private ByteSink inlineCallback;

    /**
     * The repeating version request; it is disposed when a version reply arrives, when a new poll
     * replaces it, or in onDestroy.
     */
    private Disposable versionPoll;


    /**
     * Created on the first sendDataWithReceiver call and bound to the usbDriver present at that
     * time.
     */
    private LongCommandSender longCommandSender;


    private UsbDriver usbDriver;
    private UpgradeThread updater;

    public ElectricShelfController(Context context) {

        this.usbDriver = new UsbDriver(context);
    }

    /**
     * Reading is started before the request goes out so the reply reaches onDataReceived; clearing
     * firmwareReady lets the poll keep resending until that reply arrives.
     */
    private void refreshMotorCount(boolean scheduleRetry) {
        Log.d("ElectricShelfController", "send cmd to get version");
        this.firmwareReady = false;
        UsbDriver usbDriver = this.usbDriver;
        if (usbDriver != null) {
            usbDriver.startReading(this);
        }
        if (scheduleRetry) {
            scheduleVersionRetry();
        }
        sendCommand(2, 96);
    }

    @Override
    public void cancelUpgrade() {
        UpgradeThread upgradeThread = this.updater;
        if (upgradeThread != null) {
            upgradeThread.cancelUpgrade();
        }
    }

    @Override
    public boolean connect(boolean retry) {
        // An already open device returns true without reopening; otherwise openDriver decides, and
        // with retry true a failed open schedules another connect through the manager.
        UsbDriver usbDriver = this.usbDriver;
        if (usbDriver == null) {
            return false;
        }
        if (usbDriver.isOpen()) {
            return true;
        }
        return openDriver(retry);
    }

    @Override
    public boolean down() {
        // Each motion call goes through isConnected, which may reopen the device, then writes one
        // type 1 frame; false means the device could not be opened or the write failed.
        if (!isConnected()) {
            return false;
        }
        return sendCommand(1, 49);
    }


    @Override
    public int getElectricShelfVersion(boolean scheduleRetry, boolean refresh) {
        Log.d("ElectricShelfController", "getElectricShelfVersion: " + this.motorCount);
        // The count returned is the cached one: a refresh only sends the request, and the reply
        // updates motorCount later, so a call right after a reset can still return 0.
        if (refresh) {
            refreshMotorCount(scheduleRetry);
        }
        return this.motorCount;
    }


    @Override
    public int getElectricShelfVersionCode() {
        return this.versionCode;
    }


    @Override
    public int getMotorCount() {
        // Every call sends a version request without the retry poll and returns the count cached
        // from earlier replies.
        return getElectricShelfVersion(false, true);
    }

    @Override
    public boolean isConnected() {
        UsbDriver usbDriver = this.usbDriver;
        if (usbDriver == null) {
            return false;
        }
        if (usbDriver.isOpen()) {
            return true;
        }
        // Not a pure query: when the device is closed it tries to open it, and a successful open
        // also sends a version request.
        return connect(false);
    }

    @Override
    public boolean isSupportUpgrade(int newMotorCount) {
        // Worked cases: newMotorCount 2 with motorCount 2 and versionCode 150 passes the first
        // test; newMotorCount -1 always returns true; after an upgrade reset both cached values
        // are 0, so the answer depends on HandlerHelper reporting a shelf.
        boolean motorCountMatch = newMotorCount == this.motorCount && newMotorCount != 0;
        boolean versionSupported = this.versionCode >= 147;
        boolean unversionedShelf = this.motorCount == 0 && this.versionCode == 0 && HandlerHelper.INSTANCE.hasElectricShelf();
        Log.d("ElectricShelfController", "electricCountEnable: " + motorCountMatch);
        Log.d("ElectricShelfController", "versionNameEnable: " + versionSupported);
        Log.d("ElectricShelfController", "hasElectricShelf: " + unversionedShelf);
        Log.d("ElectricShelfController", "electricCount: " + newMotorCount);
        if (motorCountMatch && versionSupported) {
            return true;
        }
        return unversionedShelf || newMotorCount == -1;
    }


    /**
     * Afterwards usbDriver is null, so connect and isConnected return false. Pending commands are
     * dropped, so their retries stop.
     */
    @Override
    public void onDestroy() {
        Log.i("ElectricShelfController", "onDestroy: ");
        UpgradeThread updater = this.updater;
        if (updater != null) {
            updater.stopThread();
        }
        Disposable poll = this.versionPoll;
        if (poll != null) {
            poll.dispose();
        }
        this.pendingCommands.clear();
        this.usbDriver.release();
        this.usbDriver = null;
    }


    @Override
    public synchronized boolean requestCmd(CommandPacket command, CommandCallback callback) {
        // Clearing firmwareReady makes any running version poll resume sending until the next
        // version reply.
        this.firmwareReady = false;
        // Only commands with a callback and a code other than 1 are registered; the others are
        // written once, because the retry loop resends only while the command is still in
        // pendingCommands.
        if (callback != null) {
            if (command.getCode() != 1) {
                this.pendingCommands.put(command, callback);
            }
        }
        this.usbDriver.startReading(this);
        scheduleCommandRetry(command);
        // Always true, because the write happens later on an io thread and its outcome is not
        // reported here.
        return true;
    }

    @Override
    public boolean rotationBack() {
        if (!isConnected()) {
            return false;
        }
        return sendCommand(1, 52);
    }

    @Override
    public boolean rotationFront() {
        if (!isConnected()) {
            return false;
        }
        return sendCommand(1, 51);
    }

    @Override
    public boolean sendData(byte[] data, boolean isTime) {
        return false;
    }

    @Override
    public void startUpgrade(String path, UpgradeListener listener) {
        // Any running upgrade is stopped and replaced, so at most one UpgradeThread is held by
        // this controller at a time.
        connect(false);
        UpgradeThread updater = this.updater;
        if (updater != null && updater.isRunning()) {
            updater.stopThread();
            this.updater = null;
        }
        this.usbDriver.startReadThread(this, 99999999);
        if (this.updater == null) {
            this.updater = new UpgradeThread(this);
        }
        // On either outcome, the wrapper stops the read thread and the updater before passing the
        // result to the caller's listener.
        this.updater.startUpgrade(path, new UpgradeListener() {
            @Override
            public void onFailed(Exception error) {
                if (ElectricShelfController.this.usbDriver != null)
                    ElectricShelfController.this.usbDriver.stopReadThread();
                if (ElectricShelfController.this.updater != null) {
                    ElectricShelfController.this.updater.stopThread();
                    ElectricShelfController.this.updater = null;
                }
                if (listener != null)
                    listener.onFailed(error);
            }

            @Override
            public void onProgress(int progress) {
                if (listener != null)
                    listener.onProgress(progress);
            }

            @Override
            public void onSuccess(String result) {
                if (ElectricShelfController.this.usbDriver != null)
                    ElectricShelfController.this.usbDriver.stopReadThread();
                if (ElectricShelfController.this.updater != null) {
                    ElectricShelfController.this.updater.stopThread();
                    ElectricShelfController.this.updater = null;
                }
                if (listener != null)
                    listener.onSuccess(result);
                // Clearing the cached values and requesting the version with polling makes the
                // next reply describe the new firmware; until it arrives, isSupportUpgrade sees a
                // shelf with no version.
                ElectricShelfController.this.motorCount = 0;
                ElectricShelfController.this.versionCode = 0;
                ElectricShelfController.this.getElectricShelfVersion(true, true);
            }
        });
    }

    @Override
    public boolean stopAllElectricShelf() {
        // After a 30 ms delay on an io thread the stop frame is sent, and repeat(3) runs this
        // three times in total, each with its own delay; the method returns true at once, whatever
        // the writes do.
        Observable.just(Boolean.TRUE).subscribeOn(Schedulers.io()).delay(30L, TimeUnit.MILLISECONDS).map(param -> {
            if (!isConnected()) {
                return false;
            } else {
                return Boolean.valueOf(sendCommand(1, 64));
            }
        }).repeat(3L).subscribe();
        return true;
    }

    @Override
    public boolean stopRotationElectricShelf() {
        // Same three delayed sends as stopAllElectricShelf, with param 79.
        Observable.just(Boolean.TRUE).subscribeOn(Schedulers.io()).delay(30L, TimeUnit.MILLISECONDS).map(param -> {
            if (!isConnected()) {
                return false;
            } else {
                return Boolean.valueOf(sendCommand(1, 79));
            }
        }).repeat(3L).subscribe();
        return true;
    }

    @Override
    public boolean stopVerticalElectricShelf() {
        // Same three delayed sends as stopAllElectricShelf, with param 71.
        Observable.just(Boolean.TRUE).subscribeOn(Schedulers.io()).delay(30L, TimeUnit.MILLISECONDS).map(param -> {
            if (!isConnected()) {
                return false;
            } else {
                return Boolean.valueOf(sendCommand(1, 71));
            }
        }).repeat(3L).subscribe();
        return true;
    }

    @Override
    public boolean supportPosition() {
        return this.supportsPosition;
    }



    @Override
    public boolean supportStop() {
        return this.supportsStop;
    }

    public boolean sendFrame(int commandType, byte param) {
        // Example: with sequence at 127, next is 128, and 128 & 127 gives 0.
        int next = this.sequence + 1;
        // sequence number wraps within 7 bits
        this.sequence = next & 127;
        // last byte is an XOR checksum over command, sequence and parameter
        byte[] frame = {-3, (byte) this.sequence, (byte) commandType, param, (byte) (commandType ^ this.sequence ^ param)};
        // For command 1, sequence 5 and param 49, the checksum byte is 1 ^ 5 ^ 49 = 53. A negative
        // write result counts as failure and triggers a reopen attempt with no retry scheduled.
        int written = this.usbDriver.writeData(frame, 5);
        Log.d("ElectricShelfController", "sendData success: " + (written >= 0) + " " + UsbUtils.toHexString(frame, 5));
        boolean success = written >= 0;
        if (!success) {
            openDriver(false);
        }
        return success;
    }

    public boolean sendCommand(int commandType, int paramValue) {
        // Only the low 8 bits of paramValue are sent, so 300 goes out as 44.
        return sendFrame(commandType, (byte) paramValue);
    }

    /**
     * Hold-to-move runs through the generic press handler of ElectricShelfManager's motion calls.
     */
    @Override
    public ShelfDriver getPressHandler() {
        return new ShelfMotionHandler();
    }

    @Override
    public boolean up() {
        if (!isConnected()) {
            return false;
        }
        return sendCommand(1, 50);
    }

    public boolean sendCommandWithParams(int command, int param, int firstValue, int secondValue) {
        // Unlike sendFrame, this does not advance the sequence, so the frame reuses the last
        // number sent; its checksum XORs command, sequence, param and both values.
        this.sequence = this.sequence & 127;
        byte[] frame = {-3, (byte) this.sequence, (byte) command, (byte) param, (byte) firstValue, (byte) secondValue, (byte) (command ^ this.sequence ^ param ^ firstValue ^ secondValue)};
        int written = this.usbDriver.writeData(frame, 7);
        Log.d("ElectricShelfController", "sendDataWithParams success: " + (written >= 0) + " " + UsbUtils.toHexString(frame, 7));
        boolean success = written >= 0;
        if (!success) {
            openDriver(false);
        }
        return success;
    }


    public boolean sendDataWithReceiver(int commandType, byte[] payload, ByteSink inlineCallback) {
        // Replaces any earlier sink; onDataReceived writes every later read to it.
        this.inlineCallback = inlineCallback;
        if (this.longCommandSender == null) {
            this.longCommandSender = new LongCommandSender(this.usbDriver);
        }
        return this.longCommandSender.sendLongData(commandType, payload);
    }


    /**
     * Every read goes to the inline sink first. It is then matched against pending commands, using
     * byte 3 as the response code and byte 4 as the echoed param.
     */
    @Override
    public void onDataReceived(byte[] buffer, int length) {
        Log.d("ElectricShelfController", "readData: " + UsbUtils.toHexString(buffer, length));
        if (this.inlineCallback != null) {
            this.inlineCallback.write(buffer, length);
        }
        int responseCode = UsbUtils.parseCommandByte(buffer);
        int param = UsbUtils.parseParamByte(buffer);
        notifyResponse(responseCode, param, UsbUtils.parseValueBytes(buffer), buffer);
        // response to the version request sent with sendCommand(2, 96)
        if (responseCode == 115 && param == 96) {
            this.firmwareReady = true;
            // motorCount comes from byte 5 (offset 1 plus 4), while versionCode and capabilityBits
            // are both read from byte 15 and so hold the same value. Example: 146 sets both
            // support flags, 145 sets position only and leaves stop as it was, and 143 clears
            // position.
            this.motorCount = UsbUtils.parseOffsetByte(buffer, 1);
            this.versionCode = UsbUtils.parseHexByte(buffer[15]);
            int capabilityBits = UsbUtils.parseOffsetByte(buffer, 11);
            Log.d("ElectricShelfController", "onResponse: support" + capabilityBits);
            // Position support follows the capability; the stop flag is only ever set here.
            this.supportsPosition = capabilityBits >= 144;
            if (capabilityBits >= 146) {
                this.supportsStop = true;
            }
            Log.d("ElectricShelfController", "onResponse: " + this.motorCount);
            // A version reply ends the poll, so no further version requests are sent.
            Disposable poll = this.versionPoll;
            if (poll != null) {
                poll.dispose();
            }
        }

    }

    private boolean openDriver(boolean retry) {
        // Both the device open and the control transfer must succeed; on success the version is
        // requested with the retry poll armed.
        if (this.usbDriver.openDevice() && this.usbDriver.sendControl(6, 4, 1, 4)) {
            Log.d("ElectricShelfController", "open driver success");
            refreshMotorCount(true);
            return true;
        }
        Log.d("ElectricShelfController", "open driver failed");
        if (retry) {
            Log.d("ElectricShelfController", "repeat connect");
            // The retry goes back through ElectricShelfManager's connect after 500 ms rather than
            // calling this method directly.
            Observable.just(Boolean.TRUE).subscribeOn(Schedulers.io()).delay(500L, TimeUnit.MILLISECONDS).map(value -> ElectricShelfManager.INSTANCE.connect(true)).subscribe();
        }
        return false;
    }

    /**
     * Only response code 115 completes commands, matched by the echoed param. The matches
     * are collected before removal so the map is not changed while it is being iterated.
     */
    private synchronized void notifyResponse(int responseCode, int param, int[] values, byte[] data) {
        List<CommandPacket> list = null;
        for (CommandPacket commandPacket : this.pendingCommands.keySet()) {
            if (115 == responseCode && commandPacket.getParam() == param) {
                if (list == null)
                    list = new ArrayList<>();
                list.add(commandPacket);
            }
        }
        if (list != null) {
            // One response packet carries the reply to every matched callback.
            CommandPacket commandPacket = new CommandPacket();
            commandPacket.setCode(responseCode);
            commandPacket.setParam(param);
            commandPacket.setValues(values);
            commandPacket.setData(data);
            for (CommandPacket responsePacket : list) {
                // Removing each entry before calling its callback stops the retry loop from
                // resending that command.
                this.pendingCommands.remove(responsePacket).onResponse(commandPacket);
            }
            list.clear();
        }
    }

    private void scheduleVersionRetry() {
        Disposable poll = this.versionPoll;
        if (poll != null) {
            poll.dispose();
        }
        // The chain waits 3 s and sends only while firmwareReady is false; repeat(10) runs it ten
        // times, so at most ten extra requests follow the first over about 30 s.
        this.versionPoll = Observable.just(Boolean.TRUE).subscribeOn(Schedulers.io()).delay(3000L, TimeUnit.MILLISECONDS).filter(value -> {
            return !this.firmwareReady;
        }).map(value -> sendCommand(2, 96)).repeat(10L).subscribe();
    }

    private void scheduleCommandRetry(CommandPacket command) {
        Observable.just(Boolean.TRUE).subscribeOn(Schedulers.io()).map(value -> {
            // Request packets carry only code and param; other packets must have at least two
            // values, which go out through sendCommandWithParams.
            if (command.isRequest()) {
                sendCommand(command.getCode(), command.getParam());
            } else {
                sendCommandWithParams(command.getCode(), command.getParam(), command.getValues()[0], command.getValues()[1]);
            }
            return value;
        }).delay(1000L, TimeUnit.MILLISECONDS).map(param -> {
            if (this.pendingCommands.get(command) != null) {
                Log.w("ElectricShelfController", "requestCmd: time out");
                scheduleCommandRetry(command);
            }
            return param;
        }).subscribe();
    }

    @Override
    public String controllerName() {
        return "ElectricShelfController";
    }

    /**
     * The remaining overrides return constants without touching the device.
     */
    @Override
    public boolean isRunningMemoryPosition() {
        return false;
    }

    @Override
    public boolean supportOKINPosition() {
        return false;
    }

    @Override
    public boolean addElectricShelf() {
        return true;
    }

    @Override
    public boolean removeElectricShelf(){
        return true;
    }
}
