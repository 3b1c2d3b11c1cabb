package com.mobile.auth.f;

import android.content.Context;

/**
 * Holds the one theme config of the view helpers.
 */
public class a_2 {

    private static a_2 holder;
    private final com.cmic.sso.sdk.view.a_2 config = new com.cmic.sso.sdk.view.a_2();

    public static synchronized a_2 a(Context context) {
        if (holder == null) {
            holder = new a_2();
        }
        return holder;
    }

    public com.cmic.sso.sdk.view.a_2 a() {
        return config;
    }
}
