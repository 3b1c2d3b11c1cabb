/* Stand-in (stubs/) for an outside class that AppActivity calls first; nothing says what it does, so r does nothing. */
package com.unity.la;

import android.app.Activity;

public class c {

    public static void r(Activity activity) {
    }
}
