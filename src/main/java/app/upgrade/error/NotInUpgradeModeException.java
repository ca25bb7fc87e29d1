/*
 * Failure reported when the device never confirms entering upgrade mode.
 */
package app.upgrade.error;

public class NotInUpgradeModeException extends Exception {
    public NotInUpgradeModeException() {
        super("No in upgrade mode");
    }
}
