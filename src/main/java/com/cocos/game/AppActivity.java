/*
 * Hosts the Cocos game, forwards each Android lifecycle event to SDKWrapper, and connects script
 * requests to the YLSDK login and the rewarded-ad manager. Script requests arrive through the
 * static MessageFromCocos and showRewardVideoAd, which reach the activity through mInstance, so
 * onCreate must have run first. A checkPermission message either calls startGame or asks the SDK
 * to check permissions, and both permission callbacks also run sdkInit. A successful init opens
 * login and preloads an ad; a successful login tells the script to start. The ad callbacks share
 * the hasCacheAd and isEnd flags and report to the script through window.onADCallback as
 * onComplete, onError or onSkip.
 */
package com.cocos.game;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.PermissionUtils;
import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.cocos.service.SDKWrapper;
import com.huosdk.gamesdk.YLSDK;
import com.huosdk.gamesdk.listener.OnGMAdLoadRewardListener;
import com.huosdk.gamesdk.listener.OnGMAdRewardListener;
import com.huosdk.gamesdk.listener.OnInitSdkListener;
import com.huosdk.gamesdk.listener.OnLoginListener;
import com.huosdk.gamesdk.listener.OnLogoutListener;
import com.huosdk.gamesdk.listener.OnToponADEventListener;
import com.huosdk.gamesdk.listener.SubmitRoleInfoCallBack;
import com.huosdk.gamesdk.model.LoginErrorMsg;
import com.huosdk.gamesdk.model.LogincallBack;
import com.huosdk.gamesdk.model.RoleInfo;
import com.huosdk.sdkmaster.GROMore.GroMoreADManager;
import com.unity.la.c;

import java.util.List;
import java.util.Random;

public class AppActivity extends CocosActivity implements OnInitSdkListener, OnLoginListener, OnLogoutListener, PermissionUtils.FullCallback, OnToponADEventListener, OnGMAdRewardListener {
    /**
     * Set in onCreate; the static entry points reach the activity only through this field.
     */
    private static AppActivity mInstance;
    private YLSDK sdkManager;
    private Random random = new Random();
    /**
     * Becomes true once the ad manager reports a cached rewarded video, which lets loadAd(true)
     * show that ad without a new load.
     */
    private boolean hasCacheAd = false;
    /**
     * Records whether the current ad earned its reward. It is cleared before each show, set by
     * onVideoComplete or onRewardArrived, and read by onAdClose and onSkippedVideo to decide what
     * the script is told.
     */
    private boolean isEnd = false;
    public static AppActivity Instance() {
        return mInstance;
    }

    private void sdkInit(){
        Log.e("YLSDK", "sdkInit");
        // Orientation is set and initSDK receives this activity as its init listener; the login
        // and logout listeners registered next also point here, so initSuccess and the login
        // callbacks land in this class.
        sdkManager.setScreenOrientation(1);
        Log.e("YLSDK", "sdkInit2");
        sdkManager.initSDK(this,this);
        Log.e("YLSDK", "sdkInit3");
        sdkManager.addLoginListener(this);
        sdkManager.addLogoutListener(this);
        sdkManager.initTapSDK(this, AppConfig.TapClientId);
        MyApplication.Instance().InitHuoSDK();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        c.r(this);
        super.onCreate(savedInstanceState);
        // Instance() returns null until this line runs, and sdkManager stays null until the next
        // assignment.
        mInstance = this;
        SDKWrapper.shared().init(this);
        sdkManager =  YLSDK.getInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.shared().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.shared().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the task-root activity shuts down SDKWrapper and YLSDK; a non-root instance returns
        // right after super.onDestroy.
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.shared().onDestroy();
        YLSDK.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.shared().onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.shared().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.shared().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.shared().onStop();
    }

    @Override
    public void onBackPressed() {
        SDKWrapper.shared().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.shared().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.shared().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.shared().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.shared().onStart();
        super.onStart();
    }

    @Override
    public void onLowMemory() {
        SDKWrapper.shared().onLowMemory();
        super.onLowMemory();
    }

    @Override
    public void onGranted(List<String> permissionsGranted) {
        Log.e("YLSDK", "onGranted");
        // A grant starts SDK init without saving anything, so the preference stays empty and the
        // next checkPermission message requests permissions again.
        sdkInit();
    }
    @Override
    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
        Log.e("YLSDK", "onDenied");
        // A denial still starts the game, and the stored "false" makes later checkPermission
        // messages skip the request and call startGame directly.
        startGame();
        saveInfo("permission","false");
    }

    private void startGame(){
        sdkInit();
    }
    /**
     * Writes to the my_prefs file that MessageFromCocos reads; apply() saves asynchronously.
     */
    private void saveInfo(String key,String value){
        // 存储数据到SharedPreferences中
        SharedPreferences sharedPreferences = Instance().getSharedPreferences("my_prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }
    @Override
    public void onAdClose() {
        Log.e("YLSDK", "onAdClose");
        // Sends onComplete on close only when the reward was reached. After a skip nothing is sent
        // here, because onSkippedVideo has already cleared isEnd and reported its own result.
        if(isEnd){
            // Script code is evaluated through runOnGameThread rather than on the thread that
            // delivers the callback.
            CocosHelper.runOnGameThread(new Runnable() {
                @Override
                public void run() {
                    CocosJavascriptJavaBridge.evalString("window.onADCallback('onComplete')");
                }
            });
        }

        // Each close starts a new load, so a later showRewardVideoAd can use a cached ad once
        // onRewardVideoCached has fired.
        loadAd(false);
    }
    @Override
    public void onAdShow() {

    }
    @Override
    public void onAdVideoBarClick() {


    }

    @Override
    public void onVideoComplete() {
//        正常播放结束
        Log.e("YLSDK", "onVideoComplete");
        // In a normal run showRewardAd is called, this sets the flag, then onAdClose sends
        // onComplete and starts a new load.
        isEnd = true;
    }

    @Override
    public void onVideoError() {
//        播放出错
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                // The flag is cleared on the game thread inside the posted task, together with the
                // onError message.
                isEnd = false;
                CocosJavascriptJavaBridge.evalString("window.onADCallback('onError')");
            }
        });

    }
    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg){
        Log.e("YLSDK", "onRewardVerify");
    }
    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        Log.e("YLSDK", "onRewardArrived"+isRewardValid);
        // The reward validity overwrites isEnd, so an invalid reward arriving after
        // onVideoComplete clears the completion it recorded.
        isEnd = isRewardValid;
    }

    @Override
    public void onSkippedVideo() {
//    跳过视屏
        // A skip still counts as complete if the reward has already arrived. The flag is cleared
        // here so that the following onAdClose does not report onComplete a second time.
        final boolean rewarded = isEnd;
        // rewarded holds the value from before this clear, so the posted task still reports the
        // correct outcome.
        isEnd = false;
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                if(rewarded) {
                    CocosJavascriptJavaBridge.evalString("window.onADCallback('onComplete')");
                }else{
                    CocosJavascriptJavaBridge.evalString("window.onADCallback('onSkip')");
                }
            }
        });
    }
    /**
     * With play false the call only loads, and onRewardVideoCached then marks the ad as cached for
     * a later play request.
     */
    public void loadAd(final boolean play){
        // When play is requested and an ad is cached, it is shown and no load is started. The
        // result reaches the script through the ad callbacks.
        if(play&&hasCacheAd){
            // Resetting the flag before each show keeps a reward from the previous ad from
            // counting for this one.
            isEnd = false;
            GroMoreADManager.getInstance().showRewardAd(Instance(), "");
            return;
        }
        GroMoreADManager.getInstance().loadAdWithCallback(this, AppConfig.GMAdId, "", new OnGMAdLoadRewardListener() {
            @Override
            public void onError(int code, String message) {
                // A load failure is only logged, so a play request whose load fails sends nothing
                // to the script.
                Log.e("YLSDK", "广告加载err"+message);
            }

            @Override
            public void onRewardVideoAdLoad() {
                Log.e("YLSDK", "广告加载成功");
                if(play) {
                    // The ad loaded for an immediate play is used up by this show, so the cached
                    // flag is cleared first.
                    hasCacheAd = false;
                    isEnd = false;

                    GroMoreADManager.getInstance().showRewardAd(Instance(), "");
                }
            }

            @Override
            public void onRewardVideoCached() {
                Log.e("YLSDK", "onRewardVideoCached");
                hasCacheAd = true;
            }
        });
    }


    @Override
    public void initError(String code, String message) {

    }

    @Override
    public void initSuccess(String code, String message) {
        Log.e("YLSDK", "初始化成功了");
        // Login opens only after init succeeds, and an ad is preloaded at the same time; initError
        // does nothing, so a failed init leaves login unopened.
        sdkManager.openLogin();

        loadAd(false);
    }

    @Override
    public void loginError(LoginErrorMsg loginErrorMsg) {

    }

    @Override
    public void loginSuccess(LogincallBack logincallBack) {
        // The script's StartGame event is posted before the role upload, so the game does not wait
        // on the report.
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                CocosJavascriptJavaBridge.evalString("cc.game.emit('StartGame')");
            }
        });
        // The role is built from the login uid and nickname, with level 0, vip 0, server id "1"
        // and event 1; a failed upload is ignored.
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setRole_id(logincallBack.uid);
        roleInfo.setRole_level(0);
        roleInfo.setRole_name(logincallBack.nickName);
        roleInfo.setRole_vip(0);
        roleInfo.setServer_id("1");
        roleInfo.setServer_name("测试服务器名");
        roleInfo.setEvent(1);
        sdkManager.uploadRole(roleInfo, new SubmitRoleInfoCallBack() {
            @Override
            public void submitSuccess() {
                Log.e("YLSDK","信息上报成功");
            }

            @Override
            public void submitFail(String reason) {

            }
        });
    }
    private RoleInfo initTestRoleInfo(int event) {
        RoleInfo roleInfo = new RoleInfo();

        roleInfo.setRole_id(random.nextInt(1000) + "");
        roleInfo.setRole_level(0);
        roleInfo.setRole_name("我是测试角色名");
        roleInfo.setRole_vip(0);
        roleInfo.setServer_id("1");
        roleInfo.setServer_name("我是测试服务器名");
        roleInfo.setEvent(event);

        if (event == 4) {
            roleInfo.setScene("峡谷秘境");
            roleInfo.setAxis("(100,100,100)");
            roleInfo.setLast_operation("峡谷秘境打怪");
        }

        return roleInfo;
    }


    @Override
    public void onRewardedVideoAdPlayStart(String adId) {

        Log.e("YLSDK", "onRewardedVideoAdPlayStart");

    }

    @Override
    public void onRewardedSuccess(String adId) {
        Log.e("YLSDK", "onRewardedSuccess");

    }

    @Override
    public void logoutSuccess(int type, String code, String msg) {

    }

    @Override
    public void logoutError(int type, String code, String msg) {

    }

    public static void MessageFromCocos(String msgID){
        Log.e("MessageFromCocos",msgID);
        // Only "checkPermission" is handled; any other id is just logged.
        switch (msgID) {
            case "checkPermission":
                SharedPreferences sharedPreferences = Instance().getSharedPreferences("my_prefs", MODE_PRIVATE);
                // An empty value means no denial has been saved yet, so permissions are requested;
                // any saved value goes straight to startGame.
                String value = sharedPreferences.getString("permission", "");
                if(value==""){
                    Instance().sdkManager.checkPermission(Instance());
                }else {
                    Instance().startGame();
                }
                break;
        }
    }
    public static boolean showRewardVideoAd(final String adPos) {
        Log.e("YLSDK", "showRewardVideoAd");
        // Always returns false at once; the ad's outcome, if any, reaches the script later through
        // window.onADCallback.
        Instance().loadAd(true);

        return false;
    }
}
