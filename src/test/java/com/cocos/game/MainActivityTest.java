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
        YLSDK.getInstance().onDestroy();
        YLSDK.getInstance().answerPaid(false);
    }

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static MainActivity launch(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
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
        assertTrue(logs("YLSDK").contains("checkPermission"));
        assertFalse(logs("YLSDK").contains("openLogin"));
    }

    @Test
    public void loginButtonStartsTheGame() {
        MainActivity activity = launch(false);
        activity.findViewById(R.id.btn_login).performClick();

        assertEquals(AppActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyResultsWithPhoneStateReachBaiduPermissions() {
        MainActivity activity = launch(false);
        int[] granted = {PackageManager.PERMISSION_GRANTED};
        activity.onRequestPermissionsResult(7, new String[]{Manifest.permission.CAMERA}, granted);
        assertFalse(logs("YLSDK").stream().anyMatch(msg -> msg.startsWith("baiduPermissions")));

        activity.onRequestPermissionsResult(7, new String[]{Manifest.permission.READ_PHONE_STATE}, granted);
        assertTrue(logs("YLSDK").contains("baiduPermissions 7 [android.permission.READ_PHONE_STATE]"));
    }
}
