/*
 * Mutable holder for one shelf command. code and param pick the operation, values carries outgoing
 * numbers, and data holds reply bytes. The request flag is set true by reads and moves and false
 * by the save in AllPositionItem. Replies are read only through getData in the shown code.
 */
package app.device.electric.protocol;

public class CommandPacket {

    private int code;

    private int param;

    private int[] values;
    private byte[] data;
    private boolean request;

    public byte[] getData() {
        return data;
    }

    public int[] getValues() {
        return values;
    }

    public int getCode() {
        return code;
    }

    public int getParam() {
        return param;
    }

    public boolean isRequest() {
        return request;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setValues(int[] values) {
        this.values = values;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setRequest(boolean request) {
        this.request = request;
    }

    public void setParam(int param) {
        this.param = param;
    }
}
