/*
 * Upgrade callbacks: failure with its cause, percentage progress, and success with the file path.
 */
package app.upgrade.listener;

public interface UpgradeListener {
    void onFailed(Exception e);

    void onProgress(int progress);

    void onSuccess(String filePath);
}
