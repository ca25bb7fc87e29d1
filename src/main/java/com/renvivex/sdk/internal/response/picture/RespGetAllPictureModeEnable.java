/*
 * Holds a map from PictureMode to Boolean as an SDKParsable response; the caller's map is stored
 * as given, so later changes to it show here.
 */
package com.renvivex.sdk.internal.response.picture;

import com.renvivex.sdk.interfaces.PictureMode;
import com.renvivex.sdk.internal.model.SDKParsable;

import java.util.Map;

public class RespGetAllPictureModeEnable implements SDKParsable {
  public Map<PictureMode, Boolean> result;

  private RespGetAllPictureModeEnable() {
  }

  public RespGetAllPictureModeEnable(Map<PictureMode, Boolean> map) {
    this();
    this.result = map;
  }
}
