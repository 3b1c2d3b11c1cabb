/* Stand-in (stubs/) for the YLSDK service's OnLoginListener: hears each login. */
package com.huosdk.gamesdk.listener;

import com.huosdk.gamesdk.model.LoginErrorMsg;
import com.huosdk.gamesdk.model.LogincallBack;

public interface OnLoginListener {
    void loginSuccess(LogincallBack back);

    void loginError(LoginErrorMsg msg);
}
