/* Stand-in (stubs/) for the Cocos engine's CocosActivity, a host these machines lack: a plain Activity, no engine runs. */
package com.cocos.lib;

import android.app.Activity;

public class CocosActivity extends Activity {
}
