/* Stand-in (stubs/) for the GroMore ad service's GMAdManagerHolder, which these machines lack: init answers initSuccess later on the main looper. */
package com.huosdk.sdkmaster.GROMore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huosdk.gamesdk.listener.TTInitCallBack;

public class GMAdManagerHolder {

    public static void init(Context context, String appId, boolean debug, final TTInitCallBack callBack) {
        Log.i("GMAdManagerHolder", "init " + appId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.initSuccess();
            }
        });
    }
}
