/* Stand-in (stubs/) for the YLSDK service's OnGMAdRewardListener: the playing activity's ad callbacks during GroMoreADManager.showRewardAd. */
package com.huosdk.gamesdk.listener;

import android.os.Bundle;

public interface OnGMAdRewardListener {
    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onVideoError();

    void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

    void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

    void onSkippedVideo();
}
