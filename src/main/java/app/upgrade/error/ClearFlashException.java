/*
 * Failure reported when the device never confirms erasing flash before writing.
 */
package app.upgrade.error;

public class ClearFlashException extends Exception {
    public ClearFlashException() {
        super("Clear flash data error");
    }
}
