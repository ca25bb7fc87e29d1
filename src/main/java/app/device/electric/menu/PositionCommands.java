/*
 * Shared base for position menu items that sends CommandPackets through ElectricShelfManager.
 * sendCommand fires a request with no reply handling. sendCommandWithCallback first sends a read
 * request chosen by buildCommand for the current shelf type. When that request answers, it sends a
 * second, non-request packet carrying the caller's code and param plus values parsed from the
 * reply.
 */
package app.device.electric.menu;

import android.os.Handler;
import android.os.Looper;

import com.renvivex.electricshelf.smart.R;

import app.device.electric.protocol.CommandPacket;
import app.device.est.FrameParser;
import app.device.usb.UsbUtils;
import com.renvivex.electricshelf.application.AppHolder;
import electric.shelf.ElectricShelfManager;

public abstract class PositionCommands implements MenuItem {

    /**
     * Bound to the main looper, so toasts raised inside the reply callback run on the UI thread
     * whichever thread delivers the reply.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Maps a save request onto the read command the shelf type expects
    private static CommandPacket buildCommand(int code, int param) {

        // Fallbacks: code 2 and param 0 remain when no inner case matches, for example param 5 on
        // a type other than EST or OKIN.
        int newCode = 2;
        int newParam = 0;

        switch (ElectricShelfManager.INSTANCE.getElectricType()) {

            // Listed first, but Java still matches EST and OKIN before falling back here. This
            // branch ignores code: param 8 to 10 maps to param 95, and 11 to 13 maps to param 94.
            default:

                switch (param) {
                    case 8:
                    case 9:
                    case 10:

                        newCode = 2;
                        newParam = 95;
                        break;
                    case 11:
                    case 12:
                    case 13:

                        newCode = 2;
                        newParam = 94;
                        break;

                }
                break;
            // EST uses param 1 for every request and derives the code from the caller's code: 16
            // becomes 0x24, 32 becomes 0x25, and anything else becomes 0.
            case EST:
                newParam = 1;
                switch (code) {

                    case 16:
                        newCode = 0x24;
                        break;
                    case 32:
                        newCode = 0x25;
                        break;
                    default:
                        newCode = 0;
                        break;
                }
                break;
            // OKIN requests always carry code 0 and param 0.
            case OKIN:
                newCode = 0;
                break;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCode(newCode);
        packet.setParam(newParam);
        packet.setRequest(true);

        return packet;
    }

    public static void sendCommand(int code, int param) {

        CommandPacket packet = new CommandPacket();
        packet.setRequest(true);
        packet.setCode(code);
        packet.setParam(param);

        ElectricShelfManager.INSTANCE.requestCmd(packet, null);

    }

    /**
     * Example on EST: code 32 and param 1 send a request with code 0x25 and param 1. When it
     * answers, a packet with code 32, param 1 and the parsed value follows.
     */
    public static void sendCommandWithCallback(int code, int param) {

        CommandPacket requestPacket = buildCommand(code, param);
        ElectricShelfManager.INSTANCE.requestCmd(requestPacket, data -> {

            byte[] readData = data.getData();

            // The follow-up keeps the original code and param, not the translated ones, and is
            // marked as not a request.
            CommandPacket packet = new CommandPacket();
            packet.setRequest(false);
            packet.setCode(code);
            packet.setParam(param);

            switch (ElectricShelfManager.INSTANCE.getElectricType()) {


                default:
                    // Two values are read from the reply, at offsets 1 and 2, by
                    // UsbUtils.parseOffsetByte.
                    packet.setValues(new int[]{UsbUtils.parseOffsetByte(readData, 1), UsbUtils.parseOffsetByte(readData, 2)});
                    break;
                case EST:
                    packet.setValues(new int[]{FrameParser.parseValue(readData)});
                    // Code 16 with slot 1 or 2 reports a saved vertical position, and code 32 a
                    // saved flip position. Any other combination shows no toast.
                    if(code==16){
                        if(param ==  1){
                            mainHandler.post(() -> AppHolder.INSTANCE.toast(R.string.save_vertical_position_one));
                        }
                        else if(param ==  2){
                            mainHandler.post(() -> AppHolder.INSTANCE.toast(R.string.save_vertical_position_two));
                        }

                    }
                    else if(code ==  32){
                        if(param ==  1){
                            mainHandler.post(() -> AppHolder.INSTANCE.toast(R.string.save_flip_position_one));
                        }
                        else if(param ==  2){
                            mainHandler.post(() -> AppHolder.INSTANCE.toast(R.string.save_flip_position_two));
                        }

                    }
                    break;
                // OKIN replies set no values, so the follow-up carries only code and param.
                case OKIN:
                    break;


            }

            // The follow-up is sent for every shelf type, without a callback.
            ElectricShelfManager.INSTANCE.requestCmd(packet, null);
        });

    }
}
