/*
 * Accepts a byte array together with how many of its bytes to write.
 */
package app.data.sink;

public interface ByteSink {
    void write(byte[] data, int length);
}
