/*
 * Contract for shelf controllers: connecting, vertical and rotation motion, stop commands, request
 * and reply commands with callbacks, capability and version queries, raw data sends, adding and
 * removing shelves, and teardown. It extends UpgradeService, so each controller also handles
 * firmware upgrades.
 */
package electric.shelf;

import app.device.electric.protocol.CommandCallback;
import app.device.electric.protocol.CommandPacket;
import app.upgrade.listener.UpgradeService;

public interface ElectricShelf extends UpgradeService {
    boolean addElectricShelf();

    boolean connect(boolean retry);

    String controllerName();

    boolean down();

    boolean up();

    boolean rotationFront();

    boolean rotationBack();

    boolean requestCmd(CommandPacket pk, CommandCallback callback);

    boolean stopAllElectricShelf();

    boolean stopRotationElectricShelf();

    boolean stopVerticalElectricShelf();

    boolean removeElectricShelf();

    int getMotorCount();

    boolean supportPosition();

    boolean supportOKINPosition();

    boolean supportStop();

    boolean sendData(byte[] data, boolean isTime);

    int getElectricShelfVersion(boolean scheduleRetry, boolean refresh);

    int getElectricShelfVersionCode();

    void onDestroy();

    boolean isConnected();

    boolean isRunningMemoryPosition();

}
