/*
 * Checks the static view helpers of i under Robolectric on a fixed 400x700 dp xhdpi screen, where
 * each dp is 2 px, so the pixel numbers below follow from that density. It covers screen size and
 * dp rounding, the clickable link spans that open dialogs of h, and a title bar that has either a
 * back button and title or the caller's own view. Expected colours and sizes come from the shared
 * ThemeConfig rather than being written out.
 */
package com.cmic.sso.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.auth.f.ThemeConfigHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h700dp-xhdpi")
public class ViewHelpersTest {

    /**
     * A real activity taken through resume gives the views and dialogs an activity context.
     */
    private final Activity context = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void screenSizeAndDipToPx() {
        assertEquals(800, i.getScreenWidth(context));
        assertEquals(1400, i.getScreenHeight(context));
        // dip2px rounds to the nearest pixel: 1.3 dp is 2.6 px, giving 3, and 1.1 dp is 2.2 px,
        // giving 2.
        assertEquals(3, i.dip2px(context, 1.3f));
        assertEquals(2, i.dip2px(context, 1.1f));
        // The layout constants -1 and -2 must come back unchanged, not doubled to -2 and -4.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, i.dip2px(context, ViewGroup.LayoutParams.MATCH_PARENT));
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, i.dip2px(context, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Test
    public void clickableSpansShowTheirDialogs() {
        String all = "登录即同意《服务条款》和《用户协议》、《隐私政策》";
        h base = new h(context);
        ArrayList<h> dialogs = new ArrayList<>(Arrays.asList(new h(context), new h(context)));
        // Later link texts are paired by index with the dialog list, so 《隐私政策》, the second, should
        // open dialogs.get(1) and leave the others hidden.
        SpannableString text = i.buildClickableSpan(context, all, "《服务条款》", base, dialogs,
                new ArrayList<>(Arrays.asList("《用户协议》", "《隐私政策》")));

        ClickableSpan[] spans = text.getSpans(0, all.length(), ClickableSpan.class);
        assertEquals(3, spans.length);
        for (ClickableSpan span : spans) {
            String linked = all.substring(text.getSpanStart(span), text.getSpanEnd(span));
            // Each span must cover one bracketed name, brackets included, with at least two
            // characters inside.
            assertTrue(linked, linked.matches("《..+》"));
        }
        ClickableSpan privacy = text.getSpans(all.indexOf("《隐私政策》"), all.length(), ClickableSpan.class)[0];
        TextPaint paint = new TextPaint();
        // The link colour is applied only when the span draws, so it is read back through
        // updateDrawState on a fresh paint.
        privacy.updateDrawState(paint);
        assertEquals(ThemeConfigHolder.getInstance(context).getConfig().linkColor(), paint.getColor());
        privacy.onClick(null);
        assertTrue(dialogs.get(1).isShowing());
        assertFalse(dialogs.get(0).isShowing() || base.isShowing());

        // When the first link text is absent, no spans are expected at all, not even for the later
        // names that are present.
        SpannableString missing = i.buildClickableSpan(context, all, "不在文中", base, dialogs,
                new ArrayList<>(Arrays.asList("《用户协议》", "《隐私政策》")));
        assertEquals(0, missing.getSpans(0, all.length(), ClickableSpan.class).length);
    }

    @Test
    public void titleBarWithBackButtonOrCustomTitle() {
        ThemeConfig config = ThemeConfigHolder.getInstance(context).getConfig();
        final boolean[] back = {false};
        RelativeLayout bar = i.createTitleBar(context, null, 1, 2, "标题", v -> back[0] = true);
        // 49 dp is 98 px at this density.
        assertEquals(i.dip2px(context, 49), bar.getLayoutParams().height);
        assertEquals(config.titleBarColor(), ((ColorDrawable) bar.getBackground()).getColor());
        TextView title = (TextView) bar.getChildAt(0);
        assertEquals("标题", title.getText().toString());
        assertEquals(config.titleTextColor(), title.getCurrentTextColor());
        // 17 sp at a font scale of 1 is 34 px.
        assertEquals(config.titleTextSize() * 2f, title.getTextSize(), 0.01f);
        // The back button is found by the second int argument, 2.
        ImageButton button = bar.findViewById(2);
        assertEquals(i.dip2px(context, config.backButtonWidth()), button.getLayoutParams().width);
        assertNotNull(button.getDrawable());
        button.performClick();
        assertTrue(back[0]);

        View custom = new View(context);
        // With a custom view, the bar wraps its content and puts that view first, and no view has
        // id 2, though a second child is still added.
        bar = i.createTitleBar(context, custom, 1, 2, "标题", v -> { });
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, bar.getLayoutParams().height);
        assertEquals(custom, bar.getChildAt(0));
        assertEquals(2, bar.getChildCount());
        assertNull(bar.findViewById(2));
    }
}
