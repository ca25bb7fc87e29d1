/*
 * Holds the options for a screenshot request as a parsable command: the image compression format,
 * a flag named willGenerateDirector and a save path. Values come from the three-argument
 * constructor and can be replaced later through the setters.
 */
package com.renvivex.sdk.internal.command.screenshot;

import android.graphics.Bitmap;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdScreenShot implements SDKParsable {

    private Bitmap.CompressFormat  compressFormat;
    private boolean willGenerateDirector;
    private String savePath;

    /**
     * Private, so code outside this class builds instances only through the three-argument
     * constructor.
     */
    private CmdScreenShot(){}

    public Bitmap.CompressFormat getCompressFormat() {
        return compressFormat;
    }

    public String getSavePath() {
        return savePath;
    }

    public boolean isWillGenerateDirector() {
        return willGenerateDirector;
    }

    public void setCompressFormat(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setWillGenerateDirector(boolean willGenerateDirector) {
        this.willGenerateDirector = willGenerateDirector;
    }

    public CmdScreenShot(Bitmap.CompressFormat compressFormat, boolean willGenerateDirector, String savePath){
        this.compressFormat = compressFormat;
        this.willGenerateDirector = willGenerateDirector;
        this.savePath = savePath;
    }

}
