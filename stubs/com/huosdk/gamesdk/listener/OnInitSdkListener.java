/* Stand-in (stubs/) for the YLSDK service's OnInitSdkListener: the answer to YLSDK.initSDK. */
package com.huosdk.gamesdk.listener;

public interface OnInitSdkListener {
    void initSuccess(String code, String msg);

    void initError(String code, String msg);
}
