/*
 * Couples a display label with a Locale and orders instances by label through a Collator, so
 * sorting a list puts labels in locale-aware alphabetical order rather than raw char order.
 */
package com.renvivex.sdk.model;

import com.renvivex.sdk.internal.model.SDKParsable;

import java.text.Collator;
import java.util.Locale;

/**
 * 封装语言环境数据
 */
public class SDKLocaleInfo implements Comparable<SDKLocaleInfo>, SDKParsable {
    /**
     * Created once from the default locale when the class loads, and shared by every compareTo
     * call.
     */
    private static final Collator collator = Collator.getInstance();

    // 显示名称
    private String label;

    private Locale locale;

    private SDKLocaleInfo() {
    }

    public String getLabel() {
        return label;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }


    @Override
    public String toString() {
        return "SDKLocaleInfo{" +
                "label='" + label + '\'' +
                ", locale=" + locale +
                '}';
    }

    public SDKLocaleInfo(String label, Locale locale) {
        this();
        this.label = label;
        this.locale = locale;
    }

    @Override
    public int compareTo(SDKLocaleInfo another) {
        // Compares labels only, so two entries with equal labels but different locales compare as
        // 0.
        return collator.compare(this.label, another.label);
    }
}
