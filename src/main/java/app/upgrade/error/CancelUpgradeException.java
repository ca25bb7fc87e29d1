/*
 * Failure reported in place of any other error once an upgrade is cancelled.
 */
package app.upgrade.error;

public class CancelUpgradeException extends Exception {
    public CancelUpgradeException() {
        super("Cancel Upgrade");
    }
}
