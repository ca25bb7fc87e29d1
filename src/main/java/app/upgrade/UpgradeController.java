/*
 * Entry points for a firmware upgrade: start, with or without a listener, cancel, and close the
 * prompt.
 */
package app.upgrade;

import app.upgrade.listener.UpgradeListener;

public interface UpgradeController {
    void cancelUpgrade();

    void dismissUpgradeDialog();

    void startUpgrade(String filePath, int fileType);

    void startUpgrade(String filePath, int fileType, UpgradeListener upgradeListener);
}
