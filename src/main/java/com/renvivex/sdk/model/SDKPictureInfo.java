/*
 * Snapshot of picture settings: a picture mode, a colour temperature and a display solution,
 * alongside int levels such as backlight, brightness, contrast, sharpness, hue, position, clock
 * and phase, plus a maximum backlight. Every setter stores its value unchanged and returns this,
 * so a whole snapshot can be built in one chained expression. No constructor is declared, so the
 * default one leaves every int at 0 and the three object fields null until they are set.
 */
package com.renvivex.sdk.model;

import com.renvivex.sdk.interfaces.ColorTemperature;
import com.renvivex.sdk.interfaces.PictureMode;
import com.renvivex.sdk.interfaces.DisplaySolution;

/**
 * 画面信息数据
 */
public class SDKPictureInfo {
    private PictureMode pictureMode;
    private int backLight;
    private int brightness;
    private int contrast;
    private int sharpness;
    private int hue;
    /**
     * These four values are stored as given; this class enforces no range on them.
     */
    private int   picHorizon;
    private int   picVertical;
    private int   picClock;
    private int   picPhase;
    private ColorTemperature colorTemp;
    private DisplaySolution solution;
    /**
     * Kept apart from backLight; nothing here requires backLight to stay at or below this value.
     */
    private int maxBackLight;

    public int getBackLight() {
        return backLight;
    }

    public int getBrightness() {
        return brightness;
    }

    public ColorTemperature getColorTemp() {
        return colorTemp;
    }

    public int getContrast() {
        return contrast;
    }

    public int getHue() {
        return hue;
    }

    public int getMaxBackLight() {
        return maxBackLight;
    }

    public int getPicClock() {
        return picClock;
    }

    public int getPicHorizon() {
        return picHorizon;
    }

    public int getPicPhase() {
        return picPhase;
    }

    public int getPicVertical() {
        return picVertical;
    }

    public PictureMode getPictureMode() {
        return pictureMode;
    }

    public int getSharpness() {
        return sharpness;
    }

    public DisplaySolution getSolution() {
        return solution;
    }

    /**
     * As an example of chaining, new SDKPictureInfo().setBackLight(50).setBrightness(60) returns
     * the same object with both fields set.
     */
    public SDKPictureInfo setBackLight(int backLight) {
        this.backLight = backLight;
        return this;
    }

    public SDKPictureInfo setBrightness(int brightness) {
        this.brightness = brightness;
        return this;
    }

    public SDKPictureInfo setColorTemp(ColorTemperature colorTemp) {
        this.colorTemp = colorTemp;
        return this;
    }

    public SDKPictureInfo setContrast(int contrast) {
        this.contrast = contrast;
        return this;
    }

    public SDKPictureInfo setHue(int hue) {
        this.hue = hue;
        return this;
    }

    /**
     * Sets maxBackLight and, like the other setters, returns this. It is the only method here that
     * writes that field.
     */
    public SDKPictureInfo setMaxBackLigt(int maxBackLight) {
        this.maxBackLight = maxBackLight;
        return this;
    }

    public SDKPictureInfo setPicClock(int picClock) {
        this.picClock = picClock;
        return this;
    }

    public SDKPictureInfo setPicHorizon(int picHorizon) {
        this.picHorizon = picHorizon;
        return this;
    }

    public SDKPictureInfo setPicPhase(int picPhase) {
        this.picPhase = picPhase;
        return this;
    }

    public SDKPictureInfo setPicVertical(int picVertical) {
        this.picVertical = picVertical;
        return this;
    }

    public SDKPictureInfo setPictureMode(PictureMode pictureMode) {
        this.pictureMode = pictureMode;
        return this;
    }

    public SDKPictureInfo setSharpness(int sharpness) {
        this.sharpness = sharpness;
        return this;
    }

    public SDKPictureInfo setSolution(DisplaySolution solution) {
        this.solution = solution;
        return this;
    }
}
