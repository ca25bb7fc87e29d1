/*
 * Describes one input source through its InputSource item, a display name, its original name, and
 * visibility and signal flags. equals and hashCode both depend only on sourceItem, so two models
 * for the same source stand in for each other in sets and maps.
 */
package com.renvivex.sdk.model;

import com.renvivex.sdk.interfaces.InputSource;

public class SDKSourceModel {
    public String name;
    public InputSource sourceItem;
    public String originName;
    /**
     * A new model is visible, has no signal and is not hidden when the signal is missing, unless a
     * constructor or caller changes these flags.
     */
    public boolean visible = true;
    public boolean hasSignal = false;
    public boolean hideWhenNoSignal = false;

    public SDKSourceModel() {
    }

    @Override
    public boolean equals(Object o) {
        // Compares sourceItem by reference with ==, and a null sourceItem on both sides also
        // counts as equal.
        if (o != null && SDKSourceModel.class == o.getClass() &&
                this.sourceItem == ((SDKSourceModel) o).sourceItem) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null sourceItem, matching equals, which treats two null items as the
        // same.
        return sourceItem != null ? sourceItem.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "SourceModel{" +
                "name='" + name + '\'' +
                ", sourceItem=" + sourceItem.name() +
                ", originName='" + originName + '\'' +
                ", visible='" + visible + '\'' +
                ", hasSignal='" + hasSignal + '\'' +
                ", hideWhenNoSignal='" + hideWhenNoSignal + '\'' +
                '}';
    }

    /**
     * Uses originName for both name and originName.
     */
    public SDKSourceModel(InputSource sourceItem, String originName) {
        this.sourceItem = sourceItem;
        this.originName = originName;
        this.name = originName;
    }

    /**
     * Chains through the four- and three-argument constructors, then sets hideWhenNoSignal last.
     */
    public SDKSourceModel(InputSource sourceItem, String originName, String name, boolean visible, boolean hideWhenNoSignal) {
        this(sourceItem, originName, name, visible);
        this.hideWhenNoSignal = hideWhenNoSignal;
    }

    public SDKSourceModel(InputSource sourceItem, String originName, String name, boolean visible) {
        this(sourceItem, originName, name);
        this.sourceItem = sourceItem;
        this.originName = originName;
        this.name = name;
        this.visible = visible;
    }

    public SDKSourceModel(InputSource sourceItem, String originName, String name) {
        this.sourceItem = sourceItem;
        this.originName = originName;
        this.name = name;
    }


    /**
     * Both names are taken from sourceItem.name().
     */
    public SDKSourceModel(InputSource sourceItem) {
        this.sourceItem = sourceItem;
        this.name = sourceItem.name();
        this.originName = sourceItem.name();
    }
}
