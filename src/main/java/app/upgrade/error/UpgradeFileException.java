/*
 * Failure reported when the firmware file is unreadable or too short; message holds the path.
 */
package app.upgrade.error;

public class UpgradeFileException extends Exception {
    public UpgradeFileException(String message) {
        super(message);
    }
}
