/*
 * Drives the shelf controller over a USB serial link and turns its status frames into toasts and
 * log lines. connect opens the device through OkinUsbDriver, configures the line and starts
 * polling, and each poll calls onDataReceived with the bytes read. onDataReceived updates the
 * model and the two reset flags. isConnected stays false until a frame names a known model, so the
 * motion methods send nothing before that. Each motion or stop method sends one payload through
 * sendData, which frames it and re-arms the one-shot toast.
 */
package shelf.okin;

import android.content.Context;

import com.renvivex.electricshelf.smart.R;
import com.renvivex.electricshelf.application.AppHolder;

import electric.shelf.ElectricShelf;
import app.api.Provider;
import app.api.ShelfDriver;
import app.device.lock.DataListener;
import app.device.electric.protocol.CommandCallback;
import app.device.electric.protocol.CommandPacket;
import app.device.util.LogUtils;
import app.upgrade.listener.UpgradeListener;

public class OkinController implements DataListener, ElectricShelf, Provider {
    /**
     * Stays UNKNOWN until a frame with model byte 1, 2 or 3 arrives. onDestroy, or a frame with
     * any other model byte, sets it back to UNKNOWN.
     */
    private OkinCommands.OkinModel model = OkinCommands.OkinModel.UNKNOWN;
    /**
     * Starts true, so no toast shows before the first command. sendData with isReset clears it,
     * and the first reset or auto-run toast sets it again, so each command yields at most one such
     * toast.
     */
    private boolean notified = true;
    /**
     * Set by status codes 58, -31, -29 and -28. A later code 10 or 74 clears it and shows the
     * reset-successful toast.
     */
    private boolean resetRequired = false;
    private OkinUsbDriver usbDriver;

    public OkinController(Context context) {
        usbDriver = new OkinUsbDriver(context);
    }

    /**
     * Returns true only when the device opened, the line was configured and polling started. If
     * configure fails, it has already closed the connection.
     */
    private boolean openDriver(boolean retry) {
        if (usbDriver != null && usbDriver.openDevice()) {
            // 9600 baud, 8 data bits, one stop bit and parity code 0.
            if (usbDriver.configure(9600, 8, 1, 0)) {
                usbDriver.startReading(this);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDataReceived(byte[] data, int length) {
        // Only the bytes the read gave are parsed. An empty read is dropped without notice.
        if (data.length == 0) {
            return;
        }
        // A frame starts with 0xAA; byte 1 holds the status code, byte 10 the controller model
        for (int i = 0; i < data.length; i++) {
            // The check i + 10 < length keeps data[i + 10], the model byte, inside the received
            // length.
            if (data[i] == -86 && i + 10 < length) {
                // Status codes are compared as signed bytes, so each negative case stands for a
                // byte value of 0x80 or more.
                switch (data[i + 1]) {
                    case 10:
                        // Height is three digits in bytes 2 to 4. For example, bytes 1, 2, 5 give
                        // 100 + 20 + 5 = 125 cm.
                        LogUtils.logVerbose("@OKINController", "current vertical height is " + ((data[i + 2] * 100) + (data[i + 3] * 10) + data[i + 4]) + " cm");
                        if (resetRequired) {
                            AppHolder.INSTANCE.toastLong(R.string.reset_successfully);
                            resetRequired = false;
                            break;
                        }
                        break;
                    case 14:
                        LogUtils.logVerbose("@OKINController", "Column is protected due to overtime operation");
                        break;
                    case -23:
                        // The toast is shown only once per sent command, because notified stays
                        // true until sendData clears it.
                        if (!notified) {
                            AppHolder.INSTANCE.toastLong(R.string.running_automatically);
                            notified = true;
                            break;
                        }
                        break;
                    case 30:
                        LogUtils.logVerbose("@OKINController", "The controller is protected from overheating");
                        break;
                    case 46:
                        LogUtils.logVerbose("@OKINController", "The controller is protected due to load overcurrent");
                        break;
                    case 58:
                        if (!notified) {
                            AppHolder.INSTANCE.toastLong(R.string.rotate_need_reset);
                            notified = true;
                        }
                        // Set even when the toast was already shown, so the next code 10 or 74
                        // frame reports a successful reset.
                        resetRequired = true;
                        LogUtils.logVerbose("@OKINController", "The position of the putter is unknown, and the memory position of the putter cannot be stored at this time");
                        break;
                    case 62:
                        LogUtils.logVerbose("@OKINController", "The controller is protected due to too much load current");
                        break;
                    case 74:
                        if (resetRequired) {
                            AppHolder.INSTANCE.toastLong(R.string.reset_successfully);
                            resetRequired = false;
                        }
                        LogUtils.logVerbose("@OKINController", "The putter has reached the lower limit position, which is equivalent to the zero return of the putter");
                        break;
                    case 78:
                        LogUtils.logVerbose("@OKINController", "The putter is protected due to running timeout");
                        break;
                    // These three codes act like 58 but show the vertical reset message.
                    case -31:
                    case -29:
                    case -28:
                        if (!notified) {
                            AppHolder.INSTANCE.toastLong(R.string.vertical_need_reset);
                            notified = true;
                        }
                        resetRequired = true;
                        break;
                    case -30:
                        LogUtils.logVerbose("@OKINController", "Stop by obstacle");
                        break;
                    default:
                        LogUtils.logVerbose("@OKINController", "The second byte = " + ((int) data[i + 1]));
                        break;
                }
                // Runs for every frame found, whatever its status code, so one frame with an
                // unrecognized model byte makes isConnected false again.
                switch (data[i + 10]) {
                    case 1:
                        model = OkinCommands.OkinModel.OKIN_09_GD;
                        break;
                    case 2:
                        model = OkinCommands.OkinModel.OKIN_11;
                        break;
                    case 3:
                        model = OkinCommands.OkinModel.OKIN_09_ST;
                        break;
                    default:
                        model = OkinCommands.OkinModel.UNKNOWN;
                        break;
                }
            }
        }
    }

    @Override
    public ShelfDriver getPressHandler() {
        // Returns a new handler on each call. The handler drives motion through
        // ElectricShelfManager, not through this instance.
        return new OkinPressHandler();
    }

    @Override
    public boolean connect(boolean retry) {
        // Reuses an open device; otherwise it tries to open and configure one.
        return usbDriver != null && (usbDriver.isReady() || openDriver(retry));
    }

    @Override
    public String controllerName() {
        return "@OKINController";
    }

    @Override
    public void cancelUpgrade() {
    }

    @Override
    public boolean down() {
        LogUtils.logVerbose("@OKINController", "down: ");
        // isConnected may open the device itself. When it is false, nothing is sent and the result
        // is false.
        return isConnected() && sendData(OkinCommands.DOWN_COMMAND, true);
    }

    @Override
    public boolean addElectricShelf() {
        return true;
    }

    @Override
    public boolean removeElectricShelf() {
        return true;
    }

    @Override
    public boolean requestCmd(CommandPacket commandPacket, CommandCallback commandCallback) {
        return false;
    }

    @Override
    public int getElectricShelfVersion(boolean scheduleRetry, boolean refresh) {
        switch (model) {
            case OKIN_09_GD:
            case OKIN_09_ST:
                return 9;
            default:
                // OKIN_11 and UNKNOWN both report 11.
                return 11;
        }
    }

    @Override
    public int getElectricShelfVersionCode() {
        return 0;
    }

    @Override
    public int getMotorCount() {
        return 0;
    }

    @Override
    public boolean isConnected() {
        // An open device is not enough: the model must also be known, which needs at least one
        // polled frame.
        return usbDriver != null && (usbDriver.isReady() || connect(false)) && model != OkinCommands.OkinModel.UNKNOWN;
    }

    @Override
    public boolean isRunningMemoryPosition() {
        return false;
    }

    @Override
    public boolean isSupportUpgrade(int upgradeType) {
        return false;
    }

    @Override
    public boolean supportOKINPosition() {
        return true;
    }

    @Override
    public boolean supportPosition() {
        return false;
    }

    @Override
    public boolean supportStop() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Once usbDriver is null, connect, isConnected and sendData all return false.
        usbDriver.destroy();
        usbDriver = null;
        model = OkinCommands.OkinModel.UNKNOWN;
    }

    @Override
    public boolean rotationBack() {
        LogUtils.logVerbose("@OKINController", "rotationBack: ");
        return isConnected() && sendData(OkinCommands.ROTATION_BACK_COMMAND, true);
    }

    @Override
    public boolean rotationFront() {
        LogUtils.logVerbose("@OKINController", "rotationFront: ");
        return isConnected() && sendData(OkinCommands.ROTATION_FRONT_COMMAND, true);
    }

    @Override
    public boolean sendData(byte[] data, boolean isReset) {
        // Every caller here passes true, so each command re-arms the one-shot toast.
        if (isReset) {
            notified = false;
        }
        // Frame: 2 header bytes, 0xAA start byte, 4 command bytes, 0x55 end byte
        byte[] command = new byte[8];
        // Example for UP_COMMAND: 00 00 AA 10 10 00 00 55. data must hold at least four bytes.
        command[0] = OkinCommands.HEADER[0];
        command[1] = OkinCommands.HEADER[1];
        command[2] = -86;
        command[3] = data[0];
        command[4] = data[1];
        command[5] = data[2];
        command[6] = data[3];
        command[7] = 85;
        // writeData returns 0 when the bulk transfer failed, else the length.
        return usbDriver != null && usbDriver.writeData(command, 8) > 0;
    }

    @Override
    public void startUpgrade(String upgradeFile, UpgradeListener upgradeListener) {
    }

    @Override
    public boolean stopAllElectricShelf() {
        // The three stop methods send the identical STOP_COMMAND payload.
        return isConnected() && sendData(OkinCommands.STOP_COMMAND, true);
    }

    @Override
    public boolean stopRotationElectricShelf() {
        return isConnected() && sendData(OkinCommands.STOP_COMMAND, true);
    }

    @Override
    public boolean stopVerticalElectricShelf() {
        return isConnected() && sendData(OkinCommands.STOP_COMMAND, true);
    }

    @Override
    public boolean up() {
        LogUtils.logVerbose("@OKINController", "up: ");
        return isConnected() && sendData(OkinCommands.UP_COMMAND, true);
    }
}
