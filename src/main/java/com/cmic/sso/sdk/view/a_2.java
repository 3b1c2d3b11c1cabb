package com.cmic.sso.sdk.view;

/**
 * The theme config that {@link i} reads: link and title bar colours, the title text and the back
 * button's size.
 */
public class a_2 {

    /**
     * 链接文字颜色
     */
    public int X() {
        return 0xFF0BBE06;
    }

    /**
     * 标题文字颜色
     */
    public int h() {
        return 0xFFFFFFFF;
    }

    /**
     * 标题文字大小，单位 sp
     */
    public int g() {
        return 17;
    }

    /**
     * 标题栏颜色
     */
    public int i() {
        return 0xFF0086D0;
    }

    /**
     * 返回按钮宽度，单位 dp
     */
    public int j() {
        return 24;
    }

    /**
     * 返回按钮高度，单位 dp
     */
    public int k() {
        return 24;
    }
}
