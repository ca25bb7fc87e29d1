/*
 * Single-method callback that receives the reply packet for a sent command.
 */
package app.device.electric.protocol;

public interface CommandCallback {
    void onResponse(CommandPacket commandPacket);
}
