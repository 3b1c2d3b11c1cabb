/*
 * Stand-in (stubs/) for the YLSDK sign-in, payment and role-upload service, which these machines
 * lack. It answers later on the main looper, as the real service does. A login makes a local guest
 * account on the spot; a payment is never taken, so openPay answers unpaid unless a test's own call
 * to answerPaid says otherwise.
 */
package com.huosdk.gamesdk;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.blankj.utilcode.util.PermissionUtils;
import com.huosdk.gamesdk.listener.OnInitSdkListener;
import com.huosdk.gamesdk.listener.OnLoginListener;
import com.huosdk.gamesdk.listener.OnLogoutListener;
import com.huosdk.gamesdk.listener.OnPaymentListener;
import com.huosdk.gamesdk.listener.SubmitRoleInfoCallBack;
import com.huosdk.gamesdk.model.CustomPayParam;
import com.huosdk.gamesdk.model.LogincallBack;
import com.huosdk.gamesdk.model.PaymentCallbackInfo;
import com.huosdk.gamesdk.model.PaymentErrorMsg;
import com.huosdk.gamesdk.model.RoleInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class YLSDK {
    private static final String TAG = "YLSDK";
    private static YLSDK instance;
    private final List<OnLoginListener> loginListeners = new ArrayList<>();
    private final List<OnLogoutListener> logoutListeners = new ArrayList<>();
    private boolean paid = false;

    public static synchronized YLSDK getInstance() {
        if (instance == null) {
            instance = new YLSDK();
        }
        return instance;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Hands the state of READ_PHONE_STATE to the activity's PermissionUtils.FullCallback. */
    public void checkPermission(final Activity activity) {
        Log.i(TAG, "checkPermission");
        final PermissionUtils.FullCallback callback = (PermissionUtils.FullCallback) activity;
        final List<String> permissions = Collections.singletonList(Manifest.permission.READ_PHONE_STATE);
        post(new Runnable() {
            @Override
            public void run() {
                if (activity.checkSelfPermission(permissions.get(0)) == PackageManager.PERMISSION_GRANTED) {
                    callback.onGranted(permissions);
                } else {
                    callback.onDenied(Collections.<String>emptyList(), permissions);
                }
            }
        });
    }

    public void initSDK(Activity activity, final OnInitSdkListener listener) {
        Log.i(TAG, "initSDK");
        post(new Runnable() {
            @Override
            public void run() {
                listener.initSuccess("200", "初始化成功");
            }
        });
    }

    public void addLoginListener(OnLoginListener listener) {
        loginListeners.add(listener);
    }

    public void addLogoutListener(OnLogoutListener listener) {
        logoutListeners.add(listener);
    }

    public void openLogin() {
        Log.i(TAG, "openLogin");
        post(new Runnable() {
            @Override
            public void run() {
                LogincallBack back = new LogincallBack();
                back.uid = UUID.randomUUID().toString();
                back.mem_id = back.uid;
                back.nickName = "guest-" + back.uid.substring(0, 8);
                back.user_token = UUID.randomUUID().toString();
                for (OnLoginListener listener : new ArrayList<>(loginListeners)) {
                    listener.loginSuccess(back);
                }
            }
        });
    }

    public void logout() {
        Log.i(TAG, "logout");
        post(new Runnable() {
            @Override
            public void run() {
                for (OnLogoutListener listener : new ArrayList<>(logoutListeners)) {
                    listener.logoutSuccess(1, "200", "退出成功");
                }
            }
        });
    }

    /** Takes a role that names its role id and server id. */
    public void uploadRole(final RoleInfo role, final SubmitRoleInfoCallBack callBack) {
        Log.i(TAG, "uploadRole event=" + role.event + " role_id=" + role.role_id);
        post(new Runnable() {
            @Override
            public void run() {
                if (role.role_id == null || role.role_id.isEmpty()) {
                    callBack.submitFail("role_id is empty");
                } else if (role.server_id == null || role.server_id.isEmpty()) {
                    callBack.submitFail("server_id is empty");
                } else {
                    callBack.submitSuccess();
                }
            }
        });
    }

    public void openPay(final CustomPayParam param, final OnPaymentListener listener) {
        Log.i(TAG, "openPay order=" + param.cp_order_id + " product=" + param.product_id
                + " price=" + param.product_price + " role event=" + param.role.event);
        post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    listener.paymentSuccess(new PaymentCallbackInfo());
                    return;
                }
                PaymentErrorMsg msg = new PaymentErrorMsg();
                msg.code = -1;
                msg.msg = "未支付：" + param.product_name + " " + param.product_price + "元";
                listener.paymentError(msg);
            }
        });
    }

    /** Only a test calls this: whether openPay answers paid. */
    public void answerPaid(boolean paid) {
        this.paid = paid;
    }

    public void initTapSDK(Activity activity, String clientId) {
        Log.i(TAG, "initTapSDK " + clientId);
    }

    public void setScreenOrientation(int orientation) {
        Log.i(TAG, "setScreenOrientation " + orientation);
    }

    public void baiduPermissions(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "baiduPermissions " + requestCode + " " + Arrays.toString(permissions));
    }

    /** Drops the listeners. */
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        loginListeners.clear();
        logoutListeners.clear();
    }
}
