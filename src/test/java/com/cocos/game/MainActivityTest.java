/*
 * Drives MainActivity, the screen for login, logout, payment and rewarded ads, under Robolectric,
 * and reads YLSDK and GroMore log tags and the toasts to see what was called. YLSDK answers on the
 * main looper, so each step idles the looper before checking. launch decides whether
 * READ_PHONE_STATE is granted, which picks a logged-out or logged-in start; the logs helper is
 * shared with AppActivityTest.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gzll.gj.tp.R;
import com.huosdk.gamesdk.YLSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void dropListeners() {
        // The YLSDK instance outlives each test, so its listeners are dropped and its answer is
        // reset to unpaid.
        YLSDK.getInstance().onDestroy();
        YLSDK.getInstance().answerPaid(false);
    }

    static List<String> logs(String tag) {
        // Only the message text of each entry under the tag is kept, in logged order.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static MainActivity launch(boolean granted) {
        if (granted) {
            // Granting must come before setup, since the permission check is posted during start
            // and read only when the looper runs.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling delivers the posted permission, login and upload answers.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsLoginAndStaysLoggedOutWhenPermissionIsDenied() {
        MainActivity activity = launch(false);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_login).getVisibility());
        assertTrue(activity.findViewById(R.id.btn_adPre).isEnabled());
        assertFalse(activity.findViewById(R.id.btn_adShow).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_login_success_root).getVisibility());
        // Without the permission the check still runs, but no login is opened.
        assertTrue(logs("YLSDK").contains("checkPermission"));
        assertFalse(logs("YLSDK").contains("openLogin"));
    }

    @Test
    public void grantedPermissionEndsLoggedInWithRoleUploaded() {
        MainActivity activity = launch(true);

        assertTrue(ShadowToast.showedToast("登录成功"));
        // The token line holds a non-blank token after its prefix.
        assertTrue(((TextView) activity.findViewById(R.id.tv_token)).getText().toString().matches("token: \\S+"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_login_success_root).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_login).getVisibility());
        // Logging in uploads a role with event 2, and the upload's reply is the last toast shown.
        assertTrue(logs("YLSDK").stream().anyMatch(msg -> msg.startsWith("uploadRole event=2 ")));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginButtonStartsTheGame() {
        MainActivity activity = launch(false);
        // No idle is needed, because the started activity is recorded as soon as the click runs.
        activity.findViewById(R.id.btn_login).performClick();

        assertEquals(AppActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutBringsLoginBackAndTypeTwoReopensLogin() {
        MainActivity activity = launch(true);
        click(activity, R.id.btn_logout);

        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_login_success_root).getVisibility());

        // YLSDK.logout always reports type 1, so type 2 is sent here directly; it is expected to
        // open login again, and once the looper runs, the login answer brings the success panel
        // back.
        activity.logoutSuccess(2, "200", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_login_success_root).getVisibility());
    }

    @Test
    public void rechargeToastsTheAnswerAndFallsBackToDefaultPrice() {
        MainActivity activity = launch(true);
        ((EditText) activity.findViewById(R.id.et_price)).setText("");
        // An empty price field falls back to 0.1, and the product id is expected to be three
        // digits starting with 1.
        click(activity, R.id.btn_recharge);

        assertTrue(logs("YLSDK").stream().anyMatch(msg -> msg.matches("openPay .* product=1\\d\\d price=0.1 role event=5")));
        // An unpaid answer shows its message, built from the product name and price, as a toast.
        assertEquals("未支付：999990金币 0.1元", ShadowToast.getTextOfLatestToast());

        // Switching the answer to paid makes the next recharge toast success.
        YLSDK.getInstance().answerPaid(true);
        ((EditText) activity.findViewById(R.id.et_price)).setText("6");
        click(activity, R.id.btn_recharge);
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void preloadEnablesShowAndShowingDisablesItUntilTheNextAdIsCached() {
        MainActivity activity = launch(false);
        View show = activity.findViewById(R.id.btn_adShow);
        click(activity, R.id.btn_adPre);
        assertTrue(show.isEnabled());

        // Showing disables the button at once, and it stays disabled after the first posted task
        // until the next ad is cached.
        show.performClick();
        assertFalse(show.isEnabled());
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertFalse(show.isEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        // Two loads in all, the preload and the reload after showing, and only then is the button
        // enabled again.
        assertEquals(2, logs("GroMoreADManager").stream().filter(msg -> msg.startsWith("loadAdWithCallback")).count());
        assertTrue(show.isEnabled());
    }

    @Test
    public void onlyResultsWithPhoneStateReachBaiduPermissions() {
        MainActivity activity = launch(false);
        int[] granted = {PackageManager.PERMISSION_GRANTED};
        // Results without READ_PHONE_STATE are not passed on, even when granted.
        activity.onRequestPermissionsResult(7, new String[]{Manifest.permission.CAMERA}, granted);
        assertFalse(logs("YLSDK").stream().anyMatch(msg -> msg.startsWith("baiduPermissions")));

        activity.onRequestPermissionsResult(7, new String[]{Manifest.permission.READ_PHONE_STATE}, granted);
        // The request code and permission array are passed on unchanged.
        assertTrue(logs("YLSDK").contains("baiduPermissions 7 [android.permission.READ_PHONE_STATE]"));
    }
}
