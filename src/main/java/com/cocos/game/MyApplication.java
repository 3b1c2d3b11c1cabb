/*
 * Keeps the application object in a static field from onCreate onward, and InitHuoSDK starts the
 * GroMore ad holder with the configured app id.
 */
package com.cocos.game;

import android.util.Log;

import com.huosdk.gamesdk.HuoApplication;
import com.huosdk.gamesdk.listener.TTInitCallBack;
import com.huosdk.sdkmaster.GROMore.GMAdManagerHolder;

public class MyApplication extends HuoApplication {

    private static MyApplication mInstance;

    /**
     * Returns null until onCreate has stored the instance.
     */
    public static MyApplication Instance(){
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mInstance = this;
    }

    public void InitHuoSDK()
    {
        // A successful start is only logged, and a failure is ignored.
        GMAdManagerHolder.init(this, AppConfig.GMAppId, false, new TTInitCallBack() {
            @Override
            public void initSuccess() {
                Log.e("GMAdManagerHolder","GMAdManagerHolder initSuccess");
            }

            @Override
            public void initFail(int code, String msg) {

            }
        });
    }
}
