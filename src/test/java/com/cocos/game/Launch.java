/*
 * Finds the launcher activity that the manifest names, builds it through resume with
 * READ_PHONE_STATE granted, and runs everything posted to the main looper. It then prints each
 * toast shown and the text of each visible view. Logs go to standard output too, so the printout
 * mixes the logs with the view dump.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app under Robolectric, as a user's tap on its launcher icon would, and prints what it
 * logs and shows. Not a test: run it with `mvn -q test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // getLaunchIntentForPackage reads the launcher entry from the manifest; without one it
        // returns null and the next line throws.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (Toast toast : shadowOf(app).getShownToasts()) {
            // A toast's text is read by reflection from the private text field of its shadow.
            System.out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(toast), "text"));
        }
        System.out.println("== " + activity.getTitle() + " shows:");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Returning early on a hidden view also skips all of its children, so nothing inside a
        // gone container is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit texts are TextViews too, so their labels print, and any non-null hint
        // follows in brackets.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println((view.isEnabled() ? "" : "(disabled) ") + text.getText()
                    + (text.getHint() == null ? "" : "[" + text.getHint() + "]"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
