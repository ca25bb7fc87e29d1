/*
 * Upgrade backend contract: start with a file and listener, cancel, report type support.
 */
package app.upgrade.listener;

public interface UpgradeService {
    void cancelUpgrade();

    boolean isSupportUpgrade(int upgradeType);

    void startUpgrade(String filePath, UpgradeListener upgradeListener);
}
