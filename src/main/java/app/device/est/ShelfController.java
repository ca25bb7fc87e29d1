/*
 * Drives the shelf over EstUsbDriver with 8-byte frames and keeps its state from replies read by
 * the driver's polling loop. Connecting opens the device and sends a control transfer. It then
 * resends drive-on (0x01, value 1) every 3 s, up to ten times, until a 0x01 reply with byte 7
 * equal to 1 sets ready; that starts version polling (0x02) until a 0x02 reply stores version and
 * versionCode. Motion and stop methods each send one fixed command code once isConnected holds.
 * requestCmd keeps a callback in pendingRequests and resends its frame every 3 s until a 0x24 or
 * 0x25 reply removes it or a stop-all clears the map.
 */
package app.device.est;

import android.content.Context;
import android.util.Log;

import electric.shelf.ElectricShelfManager;
import app.api.Provider;
import electric.shelf.ElectricShelf;
import app.api.ShelfDriver;
import app.device.electric.protocol.CommandCallback;
import app.device.electric.protocol.CommandPacket;
import app.device.lock.DataListener;
import app.device.usb.UsbUtils;
import app.upgrade.listener.UpgradeListener;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class ShelfController implements DataListener, Provider, ElectricShelf {

    private static final String TAG = "ESTController";

    /**
     * Set only when a 0x01 reply reports byte 7 as 1; cleared on each successful open and on
     * destroy, so the drive-on handshake restarts.
     */
    private boolean ready;
    /**
     * Protocol version from the 0x02 reply; 0 means not yet known, and 6 is written when ten
     * version polls get no reply.
     */
    private int version = 0;
    private int versionCode = 0;
    /**
     * Default until a 0x23 reply arrives; getMotorCount returns this cached value.
     */
    private int motorCount = 2;
    /**
     * Version polls sent by the current detect timer; reset to 0 each time the timer starts.
     */
    private int pollCount = 1;
    /**
     * True from sending a restore request (0x11 or 0x21) until its reply arrives or a stop-all
     * runs.
     */
    private boolean memoryRunning;
    private Disposable detectTimer;
    private Disposable connectTimer;
    private Disposable requestTimer;

    /**
     * Callbacks waiting for a 0x24 or 0x25 reply, keyed by their request packet; concurrent
     * because the read loop and the resend timer reach it from io threads.
     */
    private final Map<CommandPacket, CommandCallback> pendingRequests = new ConcurrentHashMap<>();
    private EstUsbDriver driver;

    private boolean positionSupported = true;
    private boolean stopSupported = true;

    public ShelfController(Context context) {
        driver = new EstUsbDriver(context);
    }


    private void requestVersion() {
        Log.d(TAG, "send cmd to get version");
        if (driver != null) {
            startDetectTimer();
            driver.startReading(this);
        }
    }

    private boolean openShelf(boolean retry) {
        // The USB open and the control transfer must both succeed; sendControl is skipped when
        // openDevice fails.
        boolean isOpened = driver.openDevice() && driver.sendControl(6, 4, 1, 4);
        if (isOpened) {
            Log.d(TAG, "open driver success");
            // Clearing ready makes openDriverCommand start the drive-on timer again after a
            // reopen.
            ready = false;
            openDriverCommand();
            return true;
        } else {
            Log.d(TAG, "open driver failed");
            if (retry) {
                Log.d(TAG, "repeat connect");
                // Only the auto-reconnect path schedules this. The retry goes through the shelf
                // manager 500 ms later on an io thread, so this call still returns false.
                Observable.just(true).subscribeOn(Schedulers.io())
                        .delay(500, TimeUnit.MILLISECONDS)
                        .map(v -> ElectricShelfManager.INSTANCE.connect(true))
                        .subscribe();
            }
        }
        return false;
    }

    /**
     * Every pending request with the same code gets the same response packet and is removed.
     * Matches are gathered first and removed after; one cleared meanwhile by a stop is skipped.
     */
    private void dispatchResponse(int code, byte[] buffer) {
        List<CommandPacket> targets = null;
        for (CommandPacket key : pendingRequests.keySet()) {
            if (key.getCode() == code) {
                if (targets == null) {
                    targets = new ArrayList<>();
                }
                targets.add(key);
            }
        }
        if (targets != null) {
            CommandPacket packet = new CommandPacket();
            packet.setCode(code);
            packet.setData(buffer);
            for (CommandPacket request : targets) {
                CommandCallback callback = pendingRequests.remove(request);
                // A null callback is never stored, so callback is null only if a stop cleared it.
                if (callback != null) {
                    callback.onResponse(packet);
                }
            }
            targets.clear();
        }
    }

    private void openDriverCommand() {
        Log.d(TAG, "send cmd to open drive");
        if (!ready) {
            startConnectTimer();
        }
        if (driver != null) {
            // The read loop must run for the 0x01 reply to reach onDataReceived; it polls 10
            // times, 3 s apart.
            driver.startReading(this);
        }
    }

    private void startDetectTimer() {
        if (detectTimer != null) {
            detectTimer.dispose();
        }
        pollCount = 0;
        // Each cycle sends a version query, waits 3 s, then checks the count; repeat(10) allows at
        // most ten queries over about 30 s. Example: with no reply, the tenth query makes
        // pollCount 10, and 3 s later version becomes 6 and the timer stops. A 0x02 reply disposes
        // the timer earlier.
        detectTimer = Observable.just(true).subscribeOn(Schedulers.io())
                .map(v -> {
                    pollCount++;
                    return sendCommand(2);
                }).delay(3, TimeUnit.SECONDS).repeat(10).subscribe(v -> {
                    if (pollCount >= 10) {
                        version = 6;
                        detectTimer.dispose();
                    }
                });
    }

    private void startConnectTimer() {
        if (connectTimer != null) {
            connectTimer.dispose();
        }
        // Sends drive-on (0x01, value 1) up to ten times, 3 s apart; a 0x01 reply disposes it.
        connectTimer = Observable.just(true).subscribeOn(Schedulers.io())
                .map(v-> sendCommandWithValue(1, 1))
                .delay(3, TimeUnit.SECONDS).repeat(10).subscribe();
    }

    private void startRequestTimer(CommandPacket packet) {
        if (requestTimer != null) {
            requestTimer.dispose();
        }
        // Only one request timer exists. Starting one disposes the previous timer, so an earlier
        // pending request is no longer resent, though its callback stays in the map.
        memoryRunning = packet.getCode() == 0x11 || packet.getCode() == 0x21;
        requestTimer = Observable.just(true).subscribeOn(Schedulers.io())
                .map(v -> {
                    // isRequest packets carry only a param; the others also put values[0] in frame
                    // byte 3.
                    if (packet.isRequest()) {
                        sendCommandWithValue(packet.getCode(), packet.getParam());
                    } else {
                        sendFrame(packet.getCode(), packet.getValues()[0], packet.getParam());
                    }
                    return v;
                }).delay(3, TimeUnit.SECONDS)
                .map(v -> {
                    // A request sent without a callback is never in the map, so it is sent only
                    // once. A request still waiting after 3 s restarts this timer and is sent
                    // again, with no limit on attempts.
                    if (pendingRequests.get(packet) != null) {
                        Log.w(TAG, "requestCmd: time out");
                        startRequestTimer(packet);
                    }
                    return v;
                }).subscribe();
    }

    @Override
    public void onDataReceived(byte[] buffer, int length) {
        Log.d(TAG, "readData: !! " + UsbUtils.toHexString(buffer, length));
        int byte1 = FrameParser.parseByte1(buffer);
        int byte2 = FrameParser.parseByte2(buffer);
        int byte3 = FrameParser.parseByte3(buffer);
        int byte4 = FrameParser.parseByte4(buffer);
        // Only frames whose byte 1 reads as 90 are handled. Only the restore replies clear
        // memoryRunning.
        if (byte1 == 90) {
            switch (byte2) {
                case 0x01:
                    if (connectTimer != null) {
                        connectTimer.dispose();
                    }
                    // Any 0x01 reply stops the drive-on timer, whatever byte 7 holds; version
                    // polling starts only when byte 7 is 1 and ready was still false.
                    int byte7 = FrameParser.parseByte7(buffer);
                    if (byte7 == 1 && !ready) {
                        ready = true;
                        requestVersion();
                    }
                    break;
                case 0x02:
                    // This reply also stops version polling, so the value 6 is not written over
                    // it.
                    version = byte3;
                    versionCode = byte4;
                    if (detectTimer != null) {
                        detectTimer.dispose();
                    }
                    break;
                case 0x11:
                case 0x21:
                    Log.d(TAG, "restore memory completed");
                    memoryRunning = false;
                    break;
                case 0x23:
                    // Takes effect on the next getMotorCount call.
                    motorCount = byte4;
                    break;
                case 0x24:
                case 0x25:
                    // Both stored-position replies resolve pending requests by their reply code.
                    dispatchResponse(byte2, buffer);
                    break;
            }
        }
    }

    @Override
    public ShelfDriver getPressHandler() {
        // Builds a new handler on each call; handlers route presses back through the shelf
        // manager.
        return new ShelfMotionHandler();
    }

    @Override
    public boolean addElectricShelf() {
        return true;
    }

    @Override
    public boolean connect(boolean autoReconnect) {
        // An open driver counts as connected without sending anything.
        return driver != null && (driver.isOpen() || openShelf(autoReconnect));
    }

    @Override
    public boolean down() {
        return isConnected() && sendCommand(0x14);
    }

    @Override
    public int getElectricShelfVersion(boolean scheduleRetry, boolean refresh) {
        Log.d(TAG, "getESTVersionVersion: " + version);
        // When not ready, the drive-on handshake restarts and the version arrives later. When
        // ready with no version, or on refresh, polling starts again. Either way the cached value
        // returns at once, 0 until a reply.
        if (!ready) {
            openDriverCommand();
        } else if (version == 0 || refresh) {
            requestVersion();
        }
        return version;
    }

    @Override
    public int getElectricShelfVersionCode() {
        return versionCode;
    }

    @Override
    public int getMotorCount() {
        // The reply lands later on the read loop, so the first call returns the default 2.
        sendCommand(0x23);
        return motorCount;
    }

    @Override
    public boolean isConnected() {
        // connect(false) reopens a closed device without scheduling a retry.
        return driver != null && (driver.isOpen() || connect(false));
    }

    @Override
    public boolean isRunningMemoryPosition() {
        return memoryRunning;
    }

    @Override
    public boolean isSupportUpgrade(int upgradeType) {
        return false;
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy: ");
        ready = false;
        // The drive-off command is sent while the driver is still present, before it is released
        // and nulled.
        sendCommandWithValue(0x01, 0);
        if (connectTimer != null) {
            connectTimer.dispose();
        }
        if (detectTimer != null) {
            detectTimer.dispose();
        }
        if (requestTimer != null) {
            requestTimer.dispose();
        }
        // release stops the read loop and closes the connection, so no further replies reach this
        // listener.
        driver.release();
        driver = null;
    }

    public boolean sendCommand(int command) {
        return sendFrame(command, 0, 1);
    }

    public boolean sendCommandWithValue(int command, int param) {
        return sendFrame(command, 0, param);
    }

    public boolean sendFrame(int command, int value, int param) {
        // Byte 0 is 90, byte 1 the command, byte 3 the value, byte 6 the param and byte 7 is -35;
        // the rest stay 0.
        byte[] buffer = new byte[8];
        buffer[0] = 90;
        buffer[1] = (byte) command;
        buffer[2] = 0;
        buffer[3] = (byte) value;
        buffer[4] = 0;
        buffer[5] = 0;
        buffer[6] = (byte) param;
        buffer[7] = -35;

        // EstUsbDriver reports success for frames it drops, so true does not prove a frame went
        // out. A negative result triggers one reopen without retry.
        boolean success = driver.writeData(buffer, 8) >= 0;

        Log.d(TAG, "sendData success: " + success + " " + UsbUtils.toHexString(buffer, 8));
        if (!success) {
            openShelf(false);
        }
        return success;
    }

    @Override
    public synchronized boolean requestCmd(CommandPacket packet, CommandCallback callback) {
        // A null callback is not stored, so the request is never resolved through
        // dispatchResponse.
        if (callback != null) {
            pendingRequests.put(packet, callback);
        }
        // Restarts the read loop with 15 reads, 3 s apart, to catch the reply.
        driver.startReadThread(this, 15);
        startRequestTimer(packet);
        return true;
    }

    @Override
    public boolean rotationBack() {
        return isConnected() && sendCommand(0x17);
    }

    @Override
    public boolean rotationFront() {
        return isConnected() && sendCommand(0x16);
    }

    @Override
    public void cancelUpgrade() {

    }

    @Override
    public String controllerName() {
        return TAG;
    }

    @Override
    public boolean removeElectricShelf() {
        return true;
    }

    @Override
    public boolean sendData(byte[] buffer, boolean isRequest) {
        return false;
    }

    @Override
    public boolean stopAllElectricShelf() {
        // Clearing first means pending callbacks never fire, and the resend timer finds no entry
        // and stops resending.
        pendingRequests.clear();
        memoryRunning = false;
        return isConnected() && sendCommand(0x19);
    }

    @Override
    public boolean stopRotationElectricShelf() {
        return isConnected() && sendCommand(0x18);
    }

    @Override
    public boolean stopVerticalElectricShelf() {
        return isConnected() && sendCommand(0x15);
    }

    @Override
    public void startUpgrade(String filePath, UpgradeListener callback) {

    }

    @Override
    public boolean supportOKINPosition() {
        return false;
    }

    @Override
    public boolean supportPosition() {
        return positionSupported;
    }

    @Override
    public boolean supportStop() {
        return stopSupported;
    }

    @Override
    public boolean up() {
        return isConnected() && sendCommand(0x13);
    }
}
