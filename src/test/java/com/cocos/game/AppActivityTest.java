/*
 * Drives AppActivity under Robolectric and checks what it sends to YLSDK, SDKWrapper, the GroMore
 * ad manager and the script bridge by reading their log tags. Those classes log or answer on the
 * main looper here, so most steps idle the looper before checking. The permission flow starts when
 * the script sends "checkPermission" through MessageFromCocos, and the logs helper comes from
 * MainActivityTest.
 */
package com.cocos.game;

import static com.cocos.game.MainActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.gzll.gj.tp.R;
import com.huosdk.gamesdk.YLSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private static final String BRIDGE = "CocosJavascriptJavaBridge";

    /**
     * YLSDK is one shared instance, so the listeners an activity adds are dropped after each test
     * to keep them from hearing the next test's calls.
     */
    @After
    public void dropListeners() {
        YLSDK.getInstance().onDestroy();
    }

    private static AppActivity start() {
        // setup takes the activity through create, start and resume; idling then runs what those
        // steps posted.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AppActivity startedAndLoggedIn() {
        // Granting before start lets YLSDK.checkPermission's posted check take the granted path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AppActivity activity = start();
        AppActivity.MessageFromCocos("checkPermission");
        idle();
        return activity;
    }

    @Test
    public void startsFromLoginButtonAndHandsLifecycleToSdkWrapper() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_login).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Building AppActivity from the intent the login button sent checks that the started
        // activity is the one Instance reports.
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class, intent).setup();
        assertSame(game.get(), AppActivity.Instance());
        game.pause().stop().destroy();
        // Each lifecycle step is expected to reach SDKWrapper once, in this order.
        assertEquals(Arrays.asList("init", "onStart", "onResume", "onPause", "onStop", "onDestroy"),
                logs("SDKWrapper"));

        ShadowLog.clear();
        ActivityController<AppActivity> other = Robolectric.buildActivity(AppActivity.class).setup();
        // An activity that is not the task root is expected not to pass onDestroy on; the log was
        // cleared so the first activity's entries don't count.
        shadowOf(other.get()).setIsTaskRoot(false);
        other.pause().stop().destroy();
        assertFalse(logs("SDKWrapper").contains("onDestroy"));
    }

    @Test
    public void deniedPermissionStartsGameAndIsNotAskedAgain() {
        AppActivity activity = start();
        AppActivity.MessageFromCocos("checkPermission");
        idle();
        // A denied permission still starts the game and is remembered as the string "false" in
        // my_prefs.
        assertTrue(logs(BRIDGE).contains("cc.game.emit('StartGame')"));
        assertEquals("false", activity.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
                .getString("permission", ""));

        ShadowLog.clear();
        // With "false" stored, a second request must not reach YLSDK.checkPermission, and an
        // unknown message must do nothing, so the SDK is initialized only once.
        AppActivity.MessageFromCocos("checkPermission");
        AppActivity.MessageFromCocos("somethingElse");
        idle();
        assertFalse(logs("YLSDK").contains("checkPermission"));
        assertEquals(1, logs("YLSDK").stream().filter("sdkInit"::equals).count());
    }

    @Test
    public void grantedPermissionInitsSdkAndHuoSdk() {
        AppActivity activity = startedAndLoggedIn();
        assertTrue(logs("YLSDK").contains("sdkInit"));
        assertTrue(logs("YLSDK").contains("initTapSDK " + AppConfig.TapClientId));
        assertTrue(logs("GMAdManagerHolder").contains("GMAdManagerHolder initSuccess"));
        // On the granted path no permission entry is written.
        assertFalse(activity.getSharedPreferences("my_prefs", Context.MODE_PRIVATE).contains("permission"));
    }

    @Test
    public void loginStartsTheScriptUploadsRoleAndPreloadsAnAd() {
        startedAndLoggedIn();
        // Login is expected to send StartGame to the script exactly once, and nothing else.
        assertEquals(Arrays.asList("cc.game.emit('StartGame')"), logs(BRIDGE));
        // A role upload with event 1 and its success reply follow the login, and a rewarded video
        // is cached ahead of time.
        assertTrue(logs("YLSDK").stream().anyMatch(msg -> msg.startsWith("uploadRole event=1 role_id=")));
        assertTrue(logs("YLSDK").contains("信息上报成功"));
        assertTrue(logs("YLSDK").contains("onRewardVideoCached"));
    }

    @Test
    public void cachedAdIsShownAndCompletesOnlyAfterClose() {
        startedAndLoggedIn();
        ShadowLog.clear();

        // showRewardVideoAd answers false at once and sends nothing to the script until the looper
        // runs, since the callback is posted to the game thread.
        assertFalse(AppActivity.showRewardVideoAd("pos"));
        assertTrue(logs(BRIDGE).isEmpty());
        idle();
        assertEquals(Arrays.asList("window.onADCallback('onComplete')"), logs(BRIDGE));
        List<String> ads = logs("GroMoreADManager");
        // The ad is shown, and the next one is loaded right after, so a later show again finds a
        // cached ad.
        assertEquals(Arrays.asList("showRewardAd " + AppConfig.GMAdId, "loadAdWithCallback " + AppConfig.GMAdId), ads);
    }

    @Test
    public void skipsAndErrorsReachTheScriptAndAnUncachedAdIsLoadedThenShown() {
        AppActivity activity = start();
        // Skip and error each reach the script as window.onADCallback with their own name, in call
        // order.
        activity.onSkippedVideo();
        activity.onVideoError();
        idle();
        assertEquals(Arrays.asList("window.onADCallback('onSkip')", "window.onADCallback('onError')"), logs(BRIDGE));

        ShadowLog.clear();
        assertFalse(AppActivity.showRewardVideoAd("pos"));
        idle();
        // With no ad cached, the show is expected only as the second GroMore log entry, after an
        // earlier call.
        assertEquals("showRewardAd " + AppConfig.GMAdId, logs("GroMoreADManager").get(1));
        assertEquals(Arrays.asList("window.onADCallback('onComplete')"), logs(BRIDGE));
    }

    @Test
    public void applicationIsMyApplicationAndInitsGroMore() {
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.Instance());
        MyApplication.Instance().InitHuoSDK();
        idle();
        assertTrue(logs("GMAdManagerHolder").contains("GMAdManagerHolder initSuccess"));
    }
}
