/*
 * Menu item that moves the shelf to one of three stored positions and saves the current position;
 * the subclass supplies the index. A click stops ToolManager and sends move 65, 66 or 67. After
 * 500 ms the main-looper handler reads the saved target height, then polls the current height
 * every 500 ms. Once the current height is within one unit of the target, it sends a second move,
 * 72, 73 or 74. A long press reads 95 and saves it into a height slot, then reads 94 and saves it
 * into a rotation slot. lastHeight, sameHeightCount and the queued messages are shared by all of
 * these steps.
 */
package app.device.electric.menu;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import electric.shelf.ElectricShelfManager;
import app.device.electric.protocol.CommandPacket;
import app.device.usb.UsbUtils;

import com.renvivex.electricshelf.application.AppHolder;
import com.renvivex.electricshelf.smart.R;

public abstract class AllPositionItem extends PositionCommands {
    protected ButtonHandler action;

    /**
     * Carried between polls: lastHeight is the previous reading, and sameHeightCount is how many
     * polls in a row repeated it.
     */
    int lastHeight = -1;
    int sameHeightCount = 0;


    /**
     * Runs on the main looper, so an item can be made on any thread (a binder or io thread).
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // what 1 reads the target, 2 re-polls with the target packet in obj, 3 sends the
            // follow-up move, and 4 toasts the string resource id in obj.
            switch (msg.what) {
                case 1:// 获取高度
                    queryTargetHeight();
                    break;
                case 2:// 检测是否到达指定高度
                    onHeightResponse((CommandPacket) msg.obj);
                    break;
                case 3:// 到达指定高度后再次发送移动指令
                    // moveToPosition posts no poll for 72 to 74, so the arrival cycle ends after
                    // this second move.
                    if (getPositionIndex() == 1) {
                        moveToPosition(72);
                    } else if (getPositionIndex() == 2) {
                        moveToPosition(73);
                    } else if (getPositionIndex() == 3) {
                        moveToPosition(74);
                    }
                    break;
                case 4:
                    AppHolder.INSTANCE.toast((Integer) msg.obj);
                    break;
            }
        }
    };

    /**
     * Reads with code 2 and the given param. Only replies to 95 and 94 lead to a save; any other
     * param is read and dropped.
     */
    private void requestHeight(final int cmd) {
        CommandPacket commandPacket = new CommandPacket();
        commandPacket.setRequest(true);
        commandPacket.setCode(2); // 获取高度
        commandPacket.setParam(cmd);

        ElectricShelfManager.INSTANCE.requestCmd(commandPacket, response -> {
            // Slots 8-10 hold the saved height and 11-13 the saved rotation, for positions 1 to 3.
            int verticalSlot = 8;
            int rotationSlot = 11;

            // An index outside 1 to 3 keeps the position-one slots 8 and 11.
            if (getPositionIndex() != 1) {
                if (getPositionIndex() == 2) {
                    verticalSlot = 9;
                    rotationSlot = 12;
                } else if (getPositionIndex() == 3) {
                    verticalSlot = 10;
                    rotationSlot = 13;
                }
            }

            // 95 reads the height and starts the save chain into slots 8-10; 94 then reads the
            // rotation and writes slots 11-13.
            if (cmd == 95) {
                // 保存当前位置（命令 03）
                sendSavePosition(response.getData(), verticalSlot);
            } else if (cmd == 94) {
                sendSavePosition(response.getData(), rotationSlot);
            }

        });
    }

    /**
     * Sends with no callback. Only the first moves 65 to 67 start the poll by posting what 1 after
     * 500 ms.
     */
    private void moveToPosition(int cmd) {
        CommandPacket commandPacket = new CommandPacket();
        commandPacket.setRequest(true);
        commandPacket.setCode(1);
        commandPacket.setParam(cmd);
        Log.i("AllData", "开始移动高度: ");
        ElectricShelfManager.INSTANCE.requestCmd(commandPacket, null);

        if (cmd == 65 || cmd == 66 || cmd == 67) {
            // 500ms后查询目标高度
            handler.sendEmptyMessageDelayed(1, 500L);
        }
    }

    /**
     * Here cmd is the destination slot (8 to 13), not a command. data must be non-null, because
     * its length is logged first.
     */
    private void sendSavePosition(final byte[] data, final int cmd) {
        Log.i("AllData", "savePosition: " + UsbUtils.toHexString(data, data.length));
        CommandPacket commandPacket = new CommandPacket();
        commandPacket.setRequest(false);
        commandPacket.setCode(3); // 保存
        commandPacket.setParam(cmd);// 高度编号

        // The two values parsed at offsets 1 and 2 of the read reply become the saved values.
        int high = UsbUtils.parseOffsetByte(data, 1);
        int low = UsbUtils.parseOffsetByte(data, 2);
        commandPacket.setValues(new int[]{high, low});

        ElectricShelfManager.INSTANCE.requestCmd(commandPacket, response -> {
            Log.i("AllData", "onResponse: " + UsbUtils.toHexString(response.getData(), response.getData().length));

            // Saving 8-10 triggers a rotation read (94) that saves into 11-13, ending the chain.
            if (cmd == 8 || cmd == 9 || cmd == 10) {
                // 再读取一次高度并保存
                requestHeight(94);
            } else if (cmd == 11 || cmd == 12 || cmd == 13) {
                Log.i("AllData", "savePosition: success");
            }

        });
    }

    /**
     * Goes through the main-looper handler, so the toast shows correctly whatever thread calls
     * this.
     */
    private void showMessage(int resId) {
        Message message = new Message();
        message.what = 4;
        message.obj = resId;
        handler.sendMessage(message);
    }

    @Override
    public ButtonHandler getAction() {
        // Built once and cached. The callbacks read getPositionIndex each time they run.
        if (action == null) {
            action = new ButtonHandler() {
                /**点击事件（移动电机到指定高度）*/
                @Override
                public void onClick() {
                    ToolManager.INSTANCE.stopAll(); // 停止所有运动

                    // An index outside 1 to 3 sends nothing and shows no toast.
                    if (getPositionIndex() == 1) {

                        moveToPosition(65); // 所有电机移动到一位
                        showMessage(R.string.move_all_position_one);
                    } else if (getPositionIndex() == 2) {

                        moveToPosition(66); // 所有电机移动到二位
                        showMessage(R.string.move_all_position_two);
                    } else if (getPositionIndex() == 3) {

                        moveToPosition(67); // 所有电机移动到三位
                        showMessage(R.string.move_all_position_three);
                    }
                }


                /**长按事件（保存同步高度）*/
                @Override
                public void onLongPress() {
                    ToolManager.INSTANCE.stopAll(); // 停止所有运动
                    // The save toast shows at once, before any save reply arrives.
                    requestHeight(95);

                    if (getPositionIndex() == 1) {
                        showMessage(R.string.save_all_position_one);
                    } else if (getPositionIndex() == 2) {
                        showMessage(R.string.save_all_position_two);
                    } else if (getPositionIndex() == 3) {
                        showMessage(R.string.save_all_position_three);
                    }
                }
            };
        }
        return action;
    }

    /**
     * Target height is high * 16 + low from the saved-slot reply. For example, high 3 and low 5
     * give 53, and a current reading of 52, 53 or 54 counts as arrived, posting what 3 after 2 s.
     */
    public void onHeightResponse(CommandPacket response) {
        // 返回值的高4位
        int high = UsbUtils.parseOffsetByte(response.getData(), 1);
        int low = UsbUtils.parseOffsetByte(response.getData(), 2);
        int height = high * 16 + low;

        Log.i("AllData", "检测是否达到指定高度: " + height);
        CommandPacket commandPacket = new CommandPacket();
        commandPacket.setRequest(true);
        commandPacket.setCode(2);
        commandPacket.setParam(95); // 读取当前高度（判断是否达到指定高度）

        ElectricShelfManager.INSTANCE.requestCmd(commandPacket, current -> {
            // Clears any queued re-poll, so at most one what 2 waits at a time.
            handler.removeMessages(2);

            int currentHigh = UsbUtils.parseOffsetByte(current.getData(), 1);
            int currentLow = UsbUtils.parseOffsetByte(current.getData(), 2);
            int currentHeight = currentHigh * 16 + currentLow;

            // Starting from lastHeight -1, six identical readings in a row bring the count to 5.
            if (lastHeight == currentHeight) {
                sameHeightCount++;
            } else {
                sameHeightCount = 0;
            }

            lastHeight = currentHeight;

            if (height - 1 <= currentHeight && height + 1 >= currentHeight) {

                Log.w("AllData", "达到指定高度");
                // 1.到达指定高度，两秒后发送消息3
                handler.sendEmptyMessageDelayed(3, 2000L);
            } else {
                Log.w("AllData", "没有达到指定高度 currentHeight" + currentHeight + " mSameHeightCount：" + sameHeightCount);

                // At five repeats it shows the error and posts nothing, which stops polling. Only
                // the counter is reset; lastHeight keeps the last reading.
                if (sameHeightCount >= 5) {
                    // 高度连续多次不变，提示异常
                    showMessage(R.string.electric_shelf_error_try_again);
                    sameHeightCount = 0;
                } else {
                    Message msg = new Message();
                    msg.what = 2;
                    // Reuses the target reply, so the next poll skips re-reading the saved slot.
                    msg.obj = response;

                    // 2.没有到达指定高度，每500ms检测一次
                    handler.sendMessageDelayed(msg, 500L);
                }
            }
        });
    }

    /**
     * 获取目标高度
     */
    protected void queryTargetHeight() {
        Log.i("AllData", "获取指定高度: ");
        CommandPacket commandPacket = new CommandPacket();
        commandPacket.setRequest(true);
        commandPacket.setCode(2);
        // An index outside 1 to 3 leaves param at its default of 0.
        if (getPositionIndex() == 1) {
            commandPacket.setParam(8);
        } else if (getPositionIndex() == 2) {
            commandPacket.setParam(9);
        } else if (getPositionIndex() == 3) {
            commandPacket.setParam(10);
        }

        ElectricShelfManager.INSTANCE.requestCmd(commandPacket, this::onHeightResponse);

    }

    /**
     * Removes all four message kinds, cancelling any queued poll, follow-up move or toast.
     */
    protected void removeAllMessages() {
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        handler.removeMessages(4);
    }

    /**
     * Must return 1, 2 or 3; this picks the move params, slots and toasts.
     */
    protected abstract int getPositionIndex();

}
