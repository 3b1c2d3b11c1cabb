/* Stand-in (stubs/) for the Cocos engine's CocosHelper: the game thread here is the main looper. */
package com.cocos.lib;

import android.os.Handler;
import android.os.Looper;

public class CocosHelper {

    public static void runOnGameThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
