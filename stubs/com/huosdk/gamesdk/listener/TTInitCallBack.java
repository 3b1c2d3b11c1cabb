/* Stand-in (stubs/) for the YLSDK service's TTInitCallBack: the answer to GMAdManagerHolder.init. */
package com.huosdk.gamesdk.listener;

public interface TTInitCallBack {
    void initSuccess();

    void initFail(int code, String msg);
}
