/* Stand-in (stubs/) for the YLSDK service's OnToponADEventListener: the playing activity's ad events during GroMoreADManager.showRewardAd. */
package com.huosdk.gamesdk.listener;

public interface OnToponADEventListener {
    void onRewardedVideoAdPlayStart(String adId);

    void onRewardedSuccess(String adId);
}
