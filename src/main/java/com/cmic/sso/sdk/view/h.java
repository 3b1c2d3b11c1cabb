package com.cmic.sso.sdk.view;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog that a clickable link in {@link i#buildClickableSpan} shows.
 */
public class h extends Dialog {

    public h(Context context) {
        super(context);
    }
}
