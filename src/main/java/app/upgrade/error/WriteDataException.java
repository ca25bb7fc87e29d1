/*
 * Failure reported when a firmware block stays unconfirmed after its tries.
 */
package app.upgrade.error;

public class WriteDataException extends Exception {
    public WriteDataException() {
        super("Write data error");
    }
}
