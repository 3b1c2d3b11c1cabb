package com.cmic.sso.sdk.view;

import android.content.Context;

/**
 * Looks up resources by name.
 */
public class ResourceLookup {

    /**
     * The id of the drawable with this name, or 0 when there is none.
     */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
