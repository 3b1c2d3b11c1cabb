/*
 * Provides static Android UI helpers: reading the screen size, converting dp to pixels, turning
 * agreement text into a SpannableString whose link phrases each open a dialog, and building a
 * title bar. The span and title-bar builders take link color, title color, text size and
 * back-button size from ThemeConfigHolder's config. Every dp size in the title bar goes through
 * dip2px, so all of them get the same density rounding. The title bar has two layouts: a
 * caller-supplied title view with no back button, or a built-in back button on a themed
 * background.
 */
package com.cmic.sso.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.auth.f.ThemeConfigHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * All members are static, so no per-instance state is involved.
 */
public class i {

    private static ArrayList<WeakReference<Activity>> activities;

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // If the window service is unavailable, getMetrics is skipped and the freshly constructed,
        // unfilled DisplayMetrics value is returned.
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        // Uses the same lookup as getScreenWidth but returns the height; a missing window manager
        // likewise leaves the metrics unfilled.
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.heightPixels;
    }

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        // Negative inputs are not scaled, only truncated toward zero, so -3.7 becomes -3.
        if (dpValue < 0) {
            return (int) dpValue;
        } else {
            float scale;
            // If the resources or metrics cannot be read, the dp value is returned truncated, as
            // if the density were 1.
            try {
                scale = context.getResources().getDisplayMetrics().density;
            } catch (Exception ignored) {
                return (int) dpValue;
            }
            // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel: 5
            // dp at density 2.75 gives 13.75 + 0.5 = 14.25, which becomes 14, and 49 dp at density
            // 3 gives 147.5, which becomes 147.
            return (int) (dpValue * scale + 0.5f);
        }
    }

    /**
     * 构建可点击的字符串
     */
    public static SpannableString buildClickableSpan(final Context context,
                                                     String allString,
                                                     String baseString,
                                                     final h baseDialog, final ArrayList<h> dialogs,
                                                     final ArrayList<String> urlStrings) {
        // The spans are attached to this object, and it is returned even if setup fails part way:
        // any exception below is printed, and the spans already set stay in place.
        SpannableString ss = new SpannableString(allString);
        try {
            // The baseString span has no underline and uses the theme link color, or a fixed ARGB
            // green when the theme lookup throws; a tap opens baseDialog unless it is null or
            // already showing.
            ClickableSpan baseSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    try {
                        ds.setColor(ThemeConfigHolder.getInstance(context).getConfig().linkColor());
                    } catch (Exception ignored) {
                        ds.setColor(0xFF0BBE06);
                    }
                }

                @Override
                public void onClick(View view) {
                    if (baseDialog != null && !baseDialog.isShowing()) {
                        baseDialog.show();
                    }
                }
            };
            // Spans for up to four extra dialogs follow the same pattern, one per index. A span is
            // created only when dialogs has enough entries, and onClick calls dialogs.get(n) at
            // tap time.
            ClickableSpan span1 = null;
            if (dialogs.size() >= 1) {
                span1 = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        try {
                            ds.setColor(ThemeConfigHolder.getInstance(context).getConfig().linkColor());
                        } catch (Exception ignored) {
                            ds.setColor(0xFF0BBE06);
                        }
                    }

                    @Override
                    public void onClick(View view) {
                        if (dialogs.get(0) != null && !dialogs.get(0).isShowing()) {
                            dialogs.get(0).show();
                        }
                    }
                };
            }
            ClickableSpan span2 = null;
            if (dialogs.size() >= 2) {
                span2 = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        try {
                            ds.setColor(ThemeConfigHolder.getInstance(context).getConfig().linkColor());
                        } catch (Exception ignored) {
                            ds.setColor(0xFF0BBE06);
                        }
                    }

                    @Override
                    public void onClick(View view) {
                        if (dialogs.get(1) != null && !dialogs.get(1).isShowing()) {
                            dialogs.get(1).show();
                        }
                    }
                };
            }
            ClickableSpan span3 = null;
            if (dialogs.size() >= 3) {
                span3 = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        try {
                            ds.setColor(ThemeConfigHolder.getInstance(context).getConfig().linkColor());
                        } catch (Exception ignored) {
                            ds.setColor(0xFF0BBE06);
                        }
                    }

                    @Override
                    public void onClick(View view) {
                        if (dialogs.get(2) != null && !dialogs.get(2).isShowing()) {
                            dialogs.get(2).show();
                        }
                    }
                };
            }
            ClickableSpan span4 = null;
            // The fourth span needs exactly four dialogs; with five or more, spans one to three
            // are set and no fourth span is created.
            if (dialogs.size() == 4) {
                span4 = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        try {
                            ds.setColor(ThemeConfigHolder.getInstance(context).getConfig().linkColor());
                        } catch (Exception ignored) {
                            ds.setColor(0xFF0BBE06);
                        }
                    }

                    @Override
                    public void onClick(View view) {
                        if (dialogs.get(3) != null && !dialogs.get(3).isShowing()) {
                            dialogs.get(3).show();
                        }
                    }
                };
            }

            ThemeConfigHolder.getInstance(context).getConfig();
            // baseString is matched at its first occurrence. If it is absent, indexOf returns -1,
            // setSpan throws IndexOutOfBoundsException, and the string comes back with no spans at
            // all.
            int baseStart = allString.indexOf(baseString);
            // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted later at a span's end joins the span,
            // while text inserted at its start does not.
            ss.setSpan(baseSpan, baseStart, baseStart + baseString.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            // start holds the position of the last link found, and each later link is searched
            // from the end of the previous one, so a repeated phrase maps to successive
            // occurrences. For "A and B and B" with urlStrings ["B","B"], the first B is found at
            // 6; the second search starts at 6 + 1 = 7 and finds 12.
            int start = 0;
            if (dialogs.size() >= 1) {
                // urlStrings needs at least as many entries as the number of dialogs used; a
                // shorter list makes get throw, which ends span setup at that link.
                String urlString1 = urlStrings.get(0);
                start = allString.indexOf(urlString1);
                ss.setSpan(span1, start, start + urlString1.length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (dialogs.size() >= 2) {
                String urlString1 = urlStrings.get(0);
                String urlString2 = urlStrings.get(1);
                start = allString.indexOf(urlString2, start + urlString1.length());
                ss.setSpan(span2, start, start + urlString2.length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            // 第三个链接从第二个链接之后查找，第四个链接从第三个链接之后查找
            if (dialogs.size() >= 3) {
                String urlString2 = urlStrings.get(1);
                String urlString3 = urlStrings.get(2);
                start = allString.indexOf(urlString3, start + urlString2.length());
                ss.setSpan(span3, start, start + urlString3.length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (dialogs.size() == 4) {
                String urlString3 = urlStrings.get(2);
                String urlString4 = urlStrings.get(3);
                // The fourth link is located through a separate start4, searched from the end of
                // the third; as with the others, a -1 result makes setSpan throw and leaves only
                // the earlier spans.
                int start4 = allString.indexOf(urlString4, start + urlString3.length());
                ss.setSpan(span4, start4, start4 + urlString4.length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ss;
    }

    /**
     * Builds a full-width bar pinned to the parent's top, with a centered title styled from the
     * theme. With customTitle the bar wraps its content; otherwise it is 49 dp tall.
     */
    public static RelativeLayout createTitleBar(Context context,
                                                View customTitle, int layoutID, int backID, String screenTitle,
                                                View.OnClickListener backClick) {

        ThemeConfig config = ThemeConfigHolder.getInstance(context).getConfig();

        RelativeLayout titleBar = new RelativeLayout(context);
        int height = customTitle != null ? ViewGroup.LayoutParams.WRAP_CONTENT : i.dip2px(context, 49);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        titleBar.setLayoutParams(params);
        // layoutID and backID become the view ids of the bar and its back button, so callers can
        // look those views up by id.
        titleBar.setId(layoutID);
        TextView textView = new TextView(context);
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        textView.setLayoutParams(params);
        textView.setTextColor(config.titleTextColor());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.titleTextSize());
        textView.setText(screenTitle);
        if (customTitle != null) {
            // The custom view is added before the title text, so RelativeLayout draws the title
            // over it. This path sets no background and creates no button, so backID and backClick
            // have no effect here.
            titleBar.addView(customTitle);
            titleBar.addView(textView);

            return titleBar;
        } else {
            titleBar.addView(textView);

            ImageButton imageButton = new ImageButton(context);
            // The button is sized in dp from the config, sits at the left edge, is centered
            // vertically and has a 12 dp left margin; its transparent background lets only the
            // image show.
            params = new RelativeLayout.LayoutParams(i.dip2px(context, config.backButtonWidth()),
                    i.dip2px(context, config.backButtonHeight()));
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            params.setMargins(i.dip2px(context, 12), 0, 0, 0);
            imageButton.setLayoutParams(params);
            imageButton.setId(backID);
            imageButton.setOnClickListener(backClick);
            imageButton.setBackgroundColor(Color.TRANSPARENT);
            titleBar.addView(imageButton);
            try {
                // A failed theme lookup falls back to a fixed ARGB blue background.
                titleBar.setBackgroundColor(ThemeConfigHolder.getInstance(context).getConfig().titleBarColor());
            } catch (Exception ignored) {
                titleBar.setBackgroundColor(0xFF0086D0);
            }

            // The back icon's drawable id is looked up by the name umcsdk_return_bg rather than
            // through a compiled resource reference.
            imageButton.setImageResource(ResourceLookup.getDrawableId(context, "umcsdk_return_bg"));

            return titleBar;
        }
    }

}
