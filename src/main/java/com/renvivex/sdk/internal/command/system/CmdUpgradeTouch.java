/*
 * Describes an upgrade request with a file path and two flags, silence and willNotReboot; unlike
 * the other commands it has a public no-argument constructor, so the path may stay null.
 */
package com.renvivex.sdk.internal.command.system;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdUpgradeTouch implements SDKParsable {
    private String path;
    private boolean silence;
    private boolean willNotReboot;

    public CmdUpgradeTouch() {
    }

    public String getPath() {
        return path;
    }

    public boolean isSilence() {
        return silence;
    }

    public boolean isWillNotReboot() {
        return willNotReboot;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSilence(boolean silence) {
        this.silence = silence;
    }

    public void setWillNotReboot(boolean willNotReboot) {
        this.willNotReboot = willNotReboot;
    }

    public CmdUpgradeTouch(String path, boolean silence, boolean willNotReboot) {
        this.path = path;
        this.silence = silence;
        this.willNotReboot = willNotReboot;
    }

    /**
     * Sets only the path; silence and willNotReboot keep their default of false.
     */
    public CmdUpgradeTouch(String path) {
        this.path = path;
    }
}
