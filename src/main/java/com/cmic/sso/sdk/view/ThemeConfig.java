package com.cmic.sso.sdk.view;

/**
 * The theme config that {@link i} reads: link and title bar colours, the title text and the back
 * button's size.
 */
public class ThemeConfig {

    /**
     * 链接文字颜色
     */
    public int linkColor() {
        return 0xFF0BBE06;
    }

    /**
     * 标题文字颜色
     */
    public int titleTextColor() {
        return 0xFFFFFFFF;
    }

    /**
     * 标题文字大小，单位 sp
     */
    public int titleTextSize() {
        return 17;
    }

    /**
     * 标题栏颜色
     */
    public int titleBarColor() {
        return 0xFF0086D0;
    }

    /**
     * 返回按钮宽度，单位 dp
     */
    public int backButtonWidth() {
        return 24;
    }

    /**
     * 返回按钮高度，单位 dp
     */
    public int backButtonHeight() {
        return 24;
    }
}
