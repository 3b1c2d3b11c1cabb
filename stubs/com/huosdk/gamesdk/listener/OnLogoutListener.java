/* Stand-in (stubs/) for the YLSDK service's OnLogoutListener: hears each logout. */
package com.huosdk.gamesdk.listener;

public interface OnLogoutListener {
    void logoutSuccess(int type, String code, String msg);

    void logoutError(int type, String code, String msg);
}
