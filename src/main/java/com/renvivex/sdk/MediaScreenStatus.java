/*
 * Asks the OpenSDK service, through the shared SDKManager, whether screen capture data is
 * currently being obtained, and returns the reply as a boolean.
 */
package com.renvivex.sdk;

import com.renvivex.sdk.internal.command.media.CmdMedia;
import com.renvivex.sdk.internal.command.media.SDKMediaType;
import com.renvivex.sdk.internal.model.SDKResponse;
import com.renvivex.sdk.util.ParseUtil;

public class MediaScreenStatus {

    public static final MediaScreenStatus INSTANCE = new MediaScreenStatus();

    /**
     * 查询是否正在获取截屏数据
     *
     * @return 服务返回的结果
     */
    public boolean isObtainingScreenData() {
        // The command is sent synchronously and blocks until the service replies.
        SDKResponse response = SDKManager.getInstance().sendCommand(
                CmdMedia.obtain(SDKMediaType.IS_OBTAINING_SCREEN_DATA));
        return ParseUtil.parseBoolean(response);
    }

}
