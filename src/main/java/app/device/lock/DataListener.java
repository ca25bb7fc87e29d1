/*
 * Callback handed a byte buffer and a length when data arrives.
 */
package app.device.lock;

public interface DataListener {

    void onDataReceived(byte[] data,int len);

}
