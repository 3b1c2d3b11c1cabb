/* Stand-in (stubs/) for the Cocos engine's script bridge: no script engine runs here, so it logs the script it is given. */
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {

    public static void evalString(String script) {
        Log.i("CocosJavascriptJavaBridge", script);
    }
}
