/*
 * Drives the shelf over a USB serial link held by SmartDriver and reports lock and countdown state
 * from its replies. connect opens and configures the port, starts the read loop with this object
 * as listener and starts a 300 ms height query through a ButtonTimer. Each reply goes to
 * onDataReceived, which updates locked, countDown and version. Motion and unlock commands go out
 * only while isConnected holds, which needs a reply with a known version byte, so until then only
 * height queries are sent. onDestroy stops the polling and drops the driver.
 */
package app.shelf.smart;

import android.content.Context;

import com.renvivex.electricshelf.application.AppHolder;
import com.renvivex.electricshelf.smart.R;

import app.device.util.LogUtils;
import app.api.Provider;
import electric.shelf.ElectricShelf;
import app.api.ShelfDriver;
import app.shelf.smart.ShelfCommands.ControllerVersion;
import app.device.lock.DataListener;
import app.device.lock.LockController;
import app.device.electric.protocol.CommandCallback;
import app.device.electric.protocol.CommandPacket;
import app.upgrade.listener.UpgradeListener;

public class SmartController implements DataListener, ElectricShelf,
        LockController, Provider {
    /**
     * Set back to UNKNOWN by any reply whose version byte matches neither known value, and by
     * onDestroy.
     */
    private ControllerVersion version = ControllerVersion.UNKNOWN;
    /**
     * Last count from a countdown reply; a change from locked to unlocked in a height or other
     * reply sets it back to 0.
     */
    private int countDown = 0;
    private SmartDriver driver;
    private boolean locked = false;
    private boolean resetPending = false;
    private LockListener lockListener;
    /**
     * ButtonTimer running the current height query loop; replaced on each successful
     * openConnection.
     */
    private ShelfDriver heightPoll;

    public SmartController(Context context) {
        driver = new SmartDriver(context);
    }

    private boolean openConnection(boolean force) {
        final SmartDriver driver = this.driver;
        if (driver != null) {
            //查询设备是否可以连接，并且被连接
            boolean opened = driver.openDevice();
            if (opened) {
                //打开配置串口
                boolean configured = driver.configure(9600, 8, 1,
                        0);
                if (configured) {
                    //打开读串口数据
                    driver.startReading(this);
                    // Once reading starts, poll the height every 300 ms until this poll is
                    // destroyed, at a reconnect or onDestroy; -1 makes repeatTask loop while
                    // its running flag holds.
                    if (heightPoll != null) {
                        heightPoll.onDestroy();
                    }
                    heightPoll = getPressHandler();
                    heightPoll.repeatTask(
                            this::queryHeight, -1,
                            300);
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public void onDataReceived(byte[] buffer, int dataLength) {
        // Only the bytes the read gave are parsed; empty reads are dropped.
        if (buffer.length == 0) {
            return;
        }
        for (int i = 0; i < buffer.length; i++) {
            if (buffer[i] == (byte) 0xaa) {
                // A frame needs ten bytes after its 0xaa marker, since the version sits at
                // offset ten; markers too near the end are skipped.
                if (i + 10 >= dataLength) {
                    continue;
                }

                // The byte after the marker picks the reply kind; the lock listener hears only
                // changes of locked, not every reply.
                if (buffer[i + 1] == (byte) 0x26) {//locked
                    LockListener listener = lockListener;
                    if (listener != null && !locked) {
                        listener.onLockStateChanged(true);
                    }
                    locked = true;
                } else if (buffer[i + 1] == (byte) 0x0e) {//countdown
                    // Unit byte 0x01 is logged as minutes and anything else as seconds; onTimeTick
                    // gets the raw unit byte.
                    boolean isMinute = buffer[i + 2] == (byte) 0x01;
                    byte remaining = buffer[i + 4];
                    // A tick fires only when the count changes: going from 5 to 4 calls
                    // onTimeTick(4, unit), while a repeated 4 does not. A stored count from a byte
                    // above 0x7f is negative and skips the next tick.
                    if (countDown >= 0) {
                        LockListener listener = lockListener;
                        if (listener != null &&
                                countDown != remaining) {
                            listener.onTimeTick(remaining, buffer[i + 2]);
                        }
                    }
                    countDown = remaining;
                    // A countdown reply counts as unlocked, so an earlier lock is reported as
                    // released.
                    LockListener listener = lockListener;
                    if (listener != null &&
                            locked) {
                        listener.onLockStateChanged(false);
                    }
                    locked = false;
                    LogUtils.logVerbose(controllerName(),
                            "current count down is " + remaining + (isMinute ? "m" : "s"));
                } else if (buffer[i + 1] == (byte) 0x0a) {
                    // Three signed bytes weighted as decimal digits: bytes 1, 2, 3 give 123 cm.
                    // The value is only logged.
                    int height = buffer[i + 2] * 100 + buffer[i + 3] * 10 + buffer[i + 4];
                    LogUtils.logVerbose(controllerName(),
                            "current vertical height is " + height + " cm");
                    if (resetPending) {
                        AppHolder.INSTANCE.toastLong(R.string.reset_successfully);
                        resetPending = false;
                    }
                    LockListener listener = lockListener;
                    if (listener != null && locked) {
                        listener.onLockStateChanged(false);
                    }
                    if (locked) {
                        countDown = 0;
                    }
                    locked = false;
                } else {
                    // Any other reply kind also counts as unlocked.
                    LockListener listener = lockListener;
                    if (listener != null && locked) {
                        listener.onLockStateChanged(false);
                    }
                    if (locked) {
                        countDown = 0;
                    }
                    locked = false;
                    LogUtils.logVerbose(controllerName(), "The second byte = " + buffer[i + 1]);
                }
                LogUtils.logVerbose(controllerName(), "current " +
                        "isLocked=" + locked);

                LogUtils.logVerbose(controllerName(), "current version:" +
                        Integer.toHexString(buffer[i + 10]));
                // Every marker sets version, so when one read holds several frames the last one
                // decides.
                switch (buffer[i + 10]) {
                    case (byte) 0x8d://141
                        version = ControllerVersion.SMART_FSE_500;
                        break;
                    case (byte) 0x8c://140
                        version = ControllerVersion.SMART_FSE_510;
                        break;
                    default:
                        version = ControllerVersion.UNKNOWN;
                        break;
                }
            }
        }
    }

    @Override
    public String controllerName() {
        return "@SmartController";
    }

    @Override
    public ShelfDriver getPressHandler() {
        // Each call builds a new ButtonTimer with its own thread pool; the one running the height
        // query started in openConnection is kept in heightPoll.
        return new ButtonTimer();
    }

    public boolean queryHeight() {
        // Asked while the version is still unknown too, as a shelf that only answers queries
        // gives the version in its reply.
        SmartDriver driver = this.driver;
        return driver != null && driver.isReady() && sendData(ShelfCommands.QUERY_HEIGHT, true);
    }

    @Override
    public boolean connect(boolean force) {
        final SmartDriver driver = this.driver;
        // Reuses a port that is already ready; otherwise runs the full open, configure and start
        // sequence.
        return driver != null && (driver.isReady() || openConnection(force));
    }

    @Override
    public boolean up() {
        LogUtils.logVerbose(controllerName(), "up: ");
        return isConnected() && sendData(ShelfCommands.UP, true);
    }


    @Override
    public boolean down() {
        LogUtils.logVerbose(controllerName(), "down: ");
        return isConnected() && sendData(ShelfCommands.DOWN, true);
    }

    @Override
    public int getCountDownTime() {
        return countDown;
    }

    @Override
    public int getElectricShelfVersion(boolean scheduleRetry, boolean refresh) {
        switch (version) {
            case SMART_FSE_510:
                return 510;
            default:
            // Unknown controllers are reported as 500, the same as SMART_FSE_500.
            case UNKNOWN:
            case SMART_FSE_500:
                return 500;
        }
    }

    @Override
    public boolean isConnected() {
        SmartDriver driver = this.driver;
        // connect(false) is already true once the driver is ready, so the deciding check is a
        // known version.
        return driver != null && driver.isReady() && connect(false) &&
                version != ControllerVersion.UNKNOWN;
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    @Override
    public boolean lock() {
        LogUtils.logVerbose(controllerName(), "lock: ");
        return false;
    }

    @Override
    public void onDestroy() {
        if (heightPoll != null) {
            heightPoll.onDestroy();
        }
        // Ending the poll first stops further height queries. With driver null afterwards,
        // queryHeight, connect and sendData all return false.
        driver.close();
        this.driver = null;
        version = ControllerVersion.UNKNOWN;
    }

    @Override
    public boolean rotationBack() {
        LogUtils.logVerbose(controllerName(), "rotationBack: ");
        return isConnected() && sendData(ShelfCommands.ROTATE_BACK, true);
    }

    @Override
    public boolean rotationFront() {
        LogUtils.logVerbose(controllerName(), "rotationFront: ");
        return isConnected() && sendData(ShelfCommands.ROTATE_FRONT, true);
    }

    @Override
    public boolean sendData(byte[] command, boolean force) {
        // Frame is always eight bytes: two-byte prefix, 0xaa start, four command bytes, 0x55 end;
        // only command[0..3] are read.
        byte[] frame = new byte[]{
                ShelfCommands.PREFIX[0],
                ShelfCommands.PREFIX[1],
                (byte) 0xaa,
                command[0],
                command[1],
                command[2],
                command[3],
                (byte) 0x55};
        // writeData returns the frame length on success and 0 otherwise; for UP the bytes sent are
        // 00 00 aa 10 10 00 00 55.
        SmartDriver driver = this.driver;
        return driver != null && driver.writeData(frame, 8) > 0;
    }

    @Override
    public void setLockListener(LockListener listener) {
        lockListener = listener;
    }

    @Override
    public boolean stopAllElectricShelf() {
        // All three stop methods send the same STOP frame, which does not say which motion to
        // stop.
        return isConnected() && sendData(ShelfCommands.STOP, true);
    }

    @Override
    public boolean stopRotationElectricShelf() {
        return isConnected() && sendData(ShelfCommands.STOP, true);
    }


    @Override
    public boolean stopVerticalElectricShelf() {
        return isConnected() && sendData(ShelfCommands.STOP, true);
    }

    @Override
    public boolean unlock() {
        LogUtils.logVerbose(controllerName(), "unlock: ");
        return isConnected() && sendData(ShelfCommands.UNLOCK, true);
    }

    @Override
    public int getMotorCount() {
        return 0;
    }

    @Override
    public boolean addElectricShelf() {
        return true;
    }

    @Override
    public boolean removeElectricShelf() {
        return true;
    }

    /**
     * Reports no stop, position or memory-position support, while supportOKINPosition reports
     * true.
     */
    @Override
    public boolean supportStop() {
        return false;
    }

    @Override
    public boolean supportPosition() {
        return false;
    }

    @Override
    public boolean isRunningMemoryPosition() {
        return false;
    }

    @Override
    public boolean supportOKINPosition() {
        return true;
    }

    /**
     * Packet requests are not handled here and always report false.
     */
    @Override
    public boolean requestCmd(CommandPacket packet,
                              CommandCallback callback) {
        return false;
    }

    @Override
    public boolean isSupportUpgrade(int type) {
        return false;
    }

    @Override
    public void startUpgrade(String uri, UpgradeListener listener) {

    }

    @Override
    public void cancelUpgrade() {
    }

    @Override
    public int getElectricShelfVersionCode() {
        return 0;
    }


}
