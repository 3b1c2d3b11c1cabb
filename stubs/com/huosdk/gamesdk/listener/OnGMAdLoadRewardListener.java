/* Stand-in (stubs/) for the YLSDK service's OnGMAdLoadRewardListener: the answer to GroMoreADManager.loadAdWithCallback. */
package com.huosdk.gamesdk.listener;

public interface OnGMAdLoadRewardListener {
    void onRewardVideoAdLoad();

    void onRewardVideoCached();

    void onError(int code, String msg);
}
