/*
 * Runs a test screen for a game SDK. onCreate asks for permissions, and only onGranted calls
 * sdkInit. A successful init opens the SDK login, and a successful login shows the logged-in panel
 * and uploads a role record. The activity passes itself to the SDK as the listener for init,
 * login, logout and permission results. Buttons start AppActivity, log out, start a payment, or
 * load and show a rewarded ad. Each reward triggers the next ad load, so the show button is only
 * enabled while an ad is cached.
 */
package com.cocos.game;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.PermissionUtils;
import com.gzll.gj.tp.R;
import com.huosdk.gamesdk.YLSDK;
import com.huosdk.gamesdk.listener.OnGMAdLoadRewardListener;
import com.huosdk.gamesdk.listener.OnGMAdRewardListener;
import com.huosdk.gamesdk.listener.OnInitSdkListener;
import com.huosdk.gamesdk.listener.OnLoginListener;
import com.huosdk.gamesdk.listener.OnLogoutListener;
import com.huosdk.gamesdk.listener.OnPaymentListener;
import com.huosdk.gamesdk.listener.OnToponADEventListener;
import com.huosdk.gamesdk.listener.SubmitRoleInfoCallBack;
import com.huosdk.gamesdk.model.CustomPayParam;
import com.huosdk.gamesdk.model.LoginErrorMsg;
import com.huosdk.gamesdk.model.LogincallBack;
import com.huosdk.gamesdk.model.PaymentCallbackInfo;
import com.huosdk.gamesdk.model.PaymentErrorMsg;
import com.huosdk.gamesdk.model.RoleInfo;
import com.huosdk.sdkmaster.GROMore.GroMoreADManager;

import java.util.List;
import java.util.Random;

/**
 * Because the class implements these listener interfaces, passing this registers the activity for
 * init, login, logout and permission results; most ad callbacks below are left empty.
 */
public class MainActivity extends Activity implements View.OnClickListener, OnInitSdkListener, OnLoginListener,
        OnLogoutListener, PermissionUtils.FullCallback,OnToponADEventListener, OnGMAdRewardListener {

    private static final String TAG = "MainActivity";
    private YLSDK sdkManager;  //YLSDK sdk管理类
    private Button btnLogin, btnRecharge, btnSendRoleInfo, btnExit,btnAdPre,btnAdShow; //登陆，充值,上传角色等按钮对象
    private LinearLayout llLoginSuccessRoot; //登陆成功部分的布局对象
    private TextView tvToken;  //显示token的TextView对象
    private EditText etPrice;  //充值价格的EditText对象
    private View btn_init;
    /**
     * One shared generator picks the product ids in payments and the role ids in every role
     * record.
     */
    private Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //获取控件
        llLoginSuccessRoot = findViewById(R.id.ll_login_success_root);

        /*
         * 登录
         */
        btnLogin = findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);

        btnAdPre = findViewById(R.id.btn_adPre);
        btnAdPre.setOnClickListener(this);

        btnAdShow = findViewById(R.id.btn_adShow);
        // The show button starts disabled. It is enabled once a rewarded ad is cached, and both
        // onClick and onAdShow disable it again.
        btnAdShow.setEnabled(false);
        btnAdShow.setOnClickListener(this);

        tvToken = findViewById(R.id.tv_token);
        etPrice = findViewById(R.id.et_price);
        btnRecharge = findViewById(R.id.btn_recharge);
        btnRecharge.setOnClickListener(this);
        btnExit = findViewById(R.id.btn_logout);
        btnExit.setOnClickListener(this);

        // 代码实例化sdkManager类
        sdkManager = YLSDK.getInstance();

        // SDK setup does not start here; sdkInit is reached only through onGranted after this
        // check.
        sdkManager.checkPermission(this);
    }

    private void OnStartGame() {
        Intent intent = new Intent(MainActivity.this, AppActivity.class);
        startActivity(intent);
    }

    /**
     * Set true by onGranted and false by onDenied, so it holds the outcome of the latest
     * permission result.
     */
    private boolean isHave  = false;
    //权限许可回调
    @Override
    public void onGranted(List<String> permissionsGranted) {
        isHave = true;
        sdkInit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result goes to baiduPermissions only if READ_PHONE_STATE is among the requested
        // permissions, and the break forwards it at most once even if that permission were listed
        // twice.
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(Manifest.permission.READ_PHONE_STATE)) {
                YLSDK.getInstance().baiduPermissions(requestCode, permissions, grantResults);
                break;
            }
        }
    }

    //权限拒绝回调
    @Override
    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
        isHave = false;
    }

    private void sdkInit()
    {
        Log.e("YLSDK", "sdkInit");
        sdkManager.setScreenOrientation(1);
        Log.e("YLSDK", "sdkInit2");
        sdkManager.initSDK(this, this);

        Log.e("YLSDK", "sdkInit3aaa");
        // Login and logout listeners are added here, after initSDK; initSuccess then opens login,
        // and its result arrives in loginSuccess or loginError.
        sdkManager.addLoginListener(this);
        sdkManager.addLogoutListener(this);
        sdkManager.initTapSDK(this, AppConfig.TapClientId);
    }

    // 初始化回调
    @Override
    public void initSuccess(String code, String msg) {
        Log.e("YLSDK", "initSdk=" + msg);

        Log.e(TAG, "初始化成功了");
        // The login screen opens as soon as init succeeds, so the user does not have to press a
        // button to reach it.
        sdkManager.openLogin();
    }

    /**
     * 初始化失败回调
     * @param code
     * @param msg
     */
    @Override
    public void initError(String code, String msg) {
        Log.e("YLSDK", "initSdk=" + msg);

        Log.e(TAG, "初始化失败了" + "code=" + code + "==" + "msg=" + msg);
        Toast.makeText(MainActivity.this, msg,
                Toast.LENGTH_SHORT).show();
    }

    /**
     * 登录成功回调
     * @param back
     */
    @Override
    public void loginSuccess(LogincallBack back) {
        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
        tvToken.setText(String.format("token: %s", back.user_token));
        llLoginSuccessRoot.setVisibility(View.VISIBLE);
        btnLogin.setVisibility(View.GONE);
        Log.d("huosdk", "登陆成功！=" + back.mem_id + "==" + back.uid + "==" + back.user_token);
        // 上传角色信息
        uploadRoleInfo(2);
    }

    /**
     * 登录失败回调
     * @param msg
     */
    @Override
    public void loginError(LoginErrorMsg msg) {
        Log.e(TAG, "登录失败 code=" + msg.code + " msg=" + msg.msg);
    }

    /**
     * 登出成功回调
     * @param type
     * @param code
     * @param msg
     */
    @Override
    public void logoutSuccess(int type, String code, String msg) {
        Log.e(TAG, "登出成功，类型type=" + type + " code=" + code + " msg=" + msg);
        Log.d("huosdk", "登出成功，类型type=" + type + " code=" + code + " msg=" + msg);
        Toast.makeText(this, "退出成功", Toast.LENGTH_SHORT).show();
        llLoginSuccessRoot.setVisibility(View.GONE);
        btnLogin.setVisibility(View.VISIBLE);

        // Only type 2 reopens the SDK login; any other type just shows the login button again.
        if (type == 2) {
            sdkManager.openLogin();
        }

    }

    /**
     * 登出失败回调
     * @param type
     * @param code
     * @param msg
     */
    @Override
    public void logoutError(int type, String code, String msg) {
        Log.e(TAG, "登出失败，类型type=" + type + " code=" + code + " msg=" + msg);
        Toast.makeText(this, "退出失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * activity 销毁时，SDK 释放一些资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // SDK resources are released after the framework teardown, then finish and System.exit end
        // the whole process, not just this screen.
        YLSDK.getInstance().onDestroy();
        finish();
        System.exit(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 登录
            case R.id.btn_login:
                Log.e(TAG, "点击登录=");
                // The login button opens the game activity directly; the SDK login is opened from
                // initSuccess and logoutSuccess instead.
                Intent intent = new Intent(MainActivity.this, AppActivity.class);
                startActivity(intent);

                break;
            // 退出
            case R.id.btn_logout:
                sdkManager.logout();
                break;

            case R.id.btn_adPre:
                loadRewardAd();
                break;

            case R.id.btn_adShow:
                // The button is disabled right after showing, so repeated taps cannot show the
                // same cached ad again before onAdShow arrives.
                GroMoreADManager.getInstance().showRewardAd(MainActivity.this,"");
                btnAdShow.setEnabled(false);
                break;

            // 充值
            case R.id.btn_recharge:
                // Each tap builds a fresh parameter set, so every payment gets a new order id,
                // product id and role id.
                sdkManager.openPay(initTestPayInfo(), new OnPaymentListener() {
                    @Override
                    public void paymentSuccess(PaymentCallbackInfo info) {
                        Toast.makeText(MainActivity.this, "充值成功", Toast.LENGTH_SHORT).show();
                        Log.e("huosdk", "--->success");
                    }

                    @Override
                    public void paymentError(PaymentErrorMsg msg) {
                        Toast.makeText(MainActivity.this, msg.msg, Toast.LENGTH_SHORT).show();
                        Log.e("huosdk", "--->error");
                    }
                });
                break;
        }
    }

    /**
     * 上传角色信息
     */
    private void uploadRoleInfo(int event) {
        sdkManager.uploadRole(initTestRoleInfo(event), new SubmitRoleInfoCallBack() {
            @Override
            public void submitSuccess() {
                Toast.makeText(MainActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void submitFail(String reason) {
                Toast.makeText(MainActivity.this, "提交失败：" + reason, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 初始化测试的充值参数
     *
     * @return
     */
    private CustomPayParam initTestPayInfo() {
        CustomPayParam customPayParam = new CustomPayParam();
        // The order id is the current time in milliseconds, so two payments started in the same
        // millisecond would get the same id.
        customPayParam.setCp_order_id(System.currentTimeMillis() + "");

        // Price is in yuan. Empty or non-numeric text falls back to 0.1 through getPrice.
        customPayParam.setProduct_price(getPrice()); //充值价格 元
        // nextInt(100) returns 0 to 99, so the product id is a string from "100" to "199".
        customPayParam.setProduct_id((100 + random.nextInt(100)) + "");//商品id
        customPayParam.setProduct_name("999990金币");
        customPayParam.setProduct_desc("商品描述");//商品描述
        customPayParam.setCurrency("CNY");
        customPayParam.setExt("透传参数");//透传参数
        // Event 5 marks the role attached to a payment; it carries no scene fields.
        customPayParam.setRole(initTestRoleInfo(5));

        return customPayParam;
    }

    private float getPrice() {
        try {
            // Example: " 6 " is trimmed and parses to 6.0; "abc" or an empty field throws, the
            // exception is swallowed and the method returns 0.1; "-3" parses to -3.0 and is passed
            // on as is.
            return Float.parseFloat(etPrice.getText().toString().trim());
        } catch (Exception e) {
        }

        return 0.1f;
    }

    /**
     * 初始化测试角色数据
     *
     * @param event
     * @return
     */
    private RoleInfo initTestRoleInfo(int event) {
        RoleInfo roleInfo = new RoleInfo();

        // The role id is drawn again on each call (0 to 999), so the role uploaded at login and
        // the role in a payment usually differ.
        roleInfo.setRole_id(random.nextInt(1000) + "");
        roleInfo.setRole_level(0);
        roleInfo.setRole_name("我是测试角色名");
        roleInfo.setRole_vip(0);
        roleInfo.setServer_id("1");
        roleInfo.setServer_name("我是测试服务器名");
        roleInfo.setEvent(event);

        // Only event 4 gets scene, position and last-operation data; events 2 and 5 send the base
        // fields alone.
        if (event == 4) {
            roleInfo.setScene("峡谷秘境");
            roleInfo.setAxis("(100,100,100)");
            roleInfo.setLast_operation("峡谷秘境打怪");
        }

        return roleInfo;
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

    }



    @Override
    public void onRewardedVideoAdPlayStart(String adId) {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoError() {

    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onAdShow() {
        // Keeps the show button off while an ad is on screen; only the next onRewardVideoCached
        // turns it back on.
        btnAdShow.setEnabled(false);
    }

    @Override
    public void onAdVideoBarClick() {

    }

    @Override
    public void onRewardedSuccess(String adId) {
        // 奖励发放后预加载下一个激励视频
        loadRewardAd();
    }

    /**
     * Loads a rewarded ad; the show button is enabled once it is cached.
     */
    private void loadRewardAd() {
        // onRewardVideoAdLoad and onError do nothing, so after a failed load the show button stays
        // disabled until a later load reaches onRewardVideoCached.
        GroMoreADManager.getInstance().loadAdWithCallback(MainActivity.this, "YOUR_REWARD_AD_UNIT_ID","",new OnGMAdLoadRewardListener() {
            @Override
            public void onRewardVideoAdLoad() {
            }

            @Override
            public void onRewardVideoCached() {
                btnAdShow.setEnabled(true);
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }
}
