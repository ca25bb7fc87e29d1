package vendor.hardware.vman.hal;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.SparseIntArray;

import com.evrebex.vman.instance.InvokeCmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the vendor HAL service behind vendor.hardware.vman.hal.IHwVman, which only exists
 * on the device. It keeps what the set commands store and answers the get commands from it.
 * A request is a marshalled Parcel: the command int, then its arguments. The reply is a marshalled
 * Parcel whose first int is the status (-1 for an unknown command) or, for the int getters, the
 * value itself; string, long and boolean getters put their value after a 0 status.
 */
public class HwVmanService implements IHwVman {
    private static HwVmanService sService;

    // int values by getter command; the temperature thresholds by their type sub-code
    private final SparseIntArray mValues = new SparseIntArray();
    private final SparseIntArray mTempThresholds = new SparseIntArray();
    private final Map<String, String> mProperties = new HashMap<>();

    public static synchronized IHwVman getService() throws RemoteException {
        if (sService == null) {
            sService = new HwVmanService();
        }
        return sService;
    }

    @Override
    public void init() throws RemoteException {
    }

    @Override
    public ArrayList<Byte> transact(ArrayList<Byte> request) throws RemoteException {
        byte[] data = new byte[request.size()];
        for (int i = 0; i < data.length; i++) {
            data[i] = request.get(i);
        }
        Parcel in = Parcel.obtain();
        Parcel out = Parcel.obtain();
        in.unmarshall(data, 0, data.length);
        in.setDataPosition(0);
        handle(in.readInt(), in, out);
        byte[] reply = out.marshall();
        in.recycle();
        out.recycle();

        ArrayList<Byte> result = new ArrayList<>(reply.length);
        for (byte b : reply) {
            result.add(b);
        }
        return result;
    }

    private void handle(int command, Parcel in, Parcel out) {
        String key;
        switch (command) {
            case InvokeCmd.CMD_SYSTEMCTRL_SET_SELINUXMODE:
            case InvokeCmd.CMD_SYSTEMCTRL_SET_OTA_UPGRADE:
            case InvokeCmd.CMD_SYSTEMCTRL_SET_FACTORY_RESET:
            case InvokeCmd.CMD_PROJECT_ID_SET_INDEX:
                // each setter's getter is the next command code
                mValues.put(command + 1, in.readInt());
                out.writeInt(0);
                break;
            case InvokeCmd.CMD_SYSTEMCTRL_GET_SELINUXMODE:
            case InvokeCmd.CMD_SYSTEMCTRL_GET_OTA_UPGRADE:
            case InvokeCmd.CMD_SYSTEMCTRL_GET_FACTORY_RESET:
            case InvokeCmd.CMD_SYSTEMCTRL_GET_SYSTEM_SETTING:
            case InvokeCmd.CMD_PROJECT_ID_GET_INDEX:
            case InvokeCmd.CMD_SOURCE_GET_CHANNEL_LIST:
            case InvokeCmd.CMD_DEVICE_GET_DEVICE_LIST:
            case InvokeCmd.CMD_DEVICE_GET_SECOND_DEVICE_LIST:
                out.writeInt(mValues.get(command, 0));
                break;
            case InvokeCmd.CMD_SYSTEMCTRL_SET_TEMP_THRESHOLD: {
                int type = in.readInt();
                mTempThresholds.put(type, in.readInt());
                out.writeInt(0);
                break;
            }
            case InvokeCmd.CMD_SYSTEMCTRL_GET_TEMP_THRESHOLD:
                out.writeInt(mTempThresholds.get(in.readInt(), 0));
                break;
            case InvokeCmd.CMD_EASYTOUCH_GET_LOGINFO:
                out.writeInt(0);
                break;
            case InvokeCmd.CMD_PROPERTY_SET:
                key = in.readString();
                mProperties.put(key, in.readString());
                out.writeInt(0);
                break;
            case InvokeCmd.CMD_PROPERTY_STR_GET:
                key = in.readString();
                out.writeInt(0);
                out.writeString(mProperties.containsKey(key) ? mProperties.get(key) : "");
                break;
            case InvokeCmd.CMD_PROPERTY_STR_GET_DEF:
                key = in.readString();
                String def = in.readString();
                out.writeInt(0);
                out.writeString(mProperties.containsKey(key) ? mProperties.get(key) : def);
                break;
            case InvokeCmd.CMD_PROPERTY_INT_GET:
                key = in.readString();
                int defInt = in.readInt();
                out.writeInt(mProperties.containsKey(key) ? Integer.parseInt(mProperties.get(key)) : defInt);
                break;
            case InvokeCmd.CMD_PROPERTY_LONG_GET:
                key = in.readString();
                long defLong = in.readLong();
                out.writeInt(0);
                out.writeLong(mProperties.containsKey(key) ? Long.parseLong(mProperties.get(key)) : defLong);
                break;
            case InvokeCmd.CMD_PROPERTY_BOOL_GET:
                key = in.readString();
                boolean defBool = in.readBoolean();
                out.writeInt(0);
                out.writeBoolean(mProperties.containsKey(key) ? Boolean.parseBoolean(mProperties.get(key)) : defBool);
                break;
            default:
                out.writeInt(-1);
                break;
        }
    }
}
