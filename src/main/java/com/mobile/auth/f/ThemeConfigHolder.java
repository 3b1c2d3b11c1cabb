/*
 * Lazily builds one holder on the first getInstance call, synchronized so racing first calls share
 * it; every caller then reads the same single ThemeConfig.
 */
package com.mobile.auth.f;

import android.content.Context;

import com.cmic.sso.sdk.view.ThemeConfig;

/**
 * Holds the one theme config of the view helpers.
 */
public class ThemeConfigHolder {

    private static ThemeConfigHolder holder;
    private final ThemeConfig config = new ThemeConfig();

    public static synchronized ThemeConfigHolder getInstance(Context context) {
        if (holder == null) {
            holder = new ThemeConfigHolder();
        }
        return holder;
    }

    public ThemeConfig getConfig() {
        return config;
    }
}
