/*
 * Carries a screenshot outcome as a success flag and a path string, stored independently, so
 * nothing here ties a set path to result being true.
 */
package com.renvivex.sdk.internal.response.screenshot;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * @Desc ScreenShotResult
 */

public class ScreenShotResult implements SDKParsable {
    private boolean result;
    private String path;

    /**
     * Leaves result false and path null until the setters run.
     */
    private ScreenShotResult() {

    }

    public String getPath() {
        return path;
    }

    public boolean isResult() {
        return result;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public ScreenShotResult(boolean result, String path) {
        this.result = result;
        this.path = path;
    }
}
