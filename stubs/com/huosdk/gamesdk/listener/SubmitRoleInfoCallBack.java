/* Stand-in (stubs/) for the YLSDK service's SubmitRoleInfoCallBack: the answer to YLSDK.uploadRole. */
package com.huosdk.gamesdk.listener;

public interface SubmitRoleInfoCallBack {
    void submitSuccess();

    void submitFail(String reason);
}
