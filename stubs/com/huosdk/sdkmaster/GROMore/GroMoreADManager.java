/*
 * Stand-in (stubs/) for the GroMore ad service's rewarded-video manager, which these machines lack.
 * A load holds one ad; showing plays the held ad to the end on the playing activity's callbacks,
 * each later on the main looper, and with no ad held reports onVideoError.
 */
package com.huosdk.sdkmaster.GROMore;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huosdk.gamesdk.listener.OnGMAdLoadRewardListener;
import com.huosdk.gamesdk.listener.OnGMAdRewardListener;
import com.huosdk.gamesdk.listener.OnToponADEventListener;

public class GroMoreADManager {
    private static final String TAG = "GroMoreADManager";
    private static GroMoreADManager instance;
    private String heldAdId;

    public static synchronized GroMoreADManager getInstance() {
        if (instance == null) {
            instance = new GroMoreADManager();
        }
        return instance;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void loadAdWithCallback(Activity activity, final String adId, String userId,
                                   final OnGMAdLoadRewardListener listener) {
        Log.i(TAG, "loadAdWithCallback " + adId);
        post(new Runnable() {
            @Override
            public void run() {
                heldAdId = adId;
                listener.onRewardVideoAdLoad();
                listener.onRewardVideoCached();
            }
        });
    }

    /** The activity hears the ad through its OnGMAdRewardListener and OnToponADEventListener. */
    public void showRewardAd(Activity activity, String extra) {
        final String adId = heldAdId;
        heldAdId = null;
        Log.i(TAG, "showRewardAd " + adId);
        final OnGMAdRewardListener reward = (OnGMAdRewardListener) activity;
        post(new Runnable() {
            @Override
            public void run() {
                if (adId == null) {
                    reward.onVideoError();
                    return;
                }
                OnToponADEventListener events = (OnToponADEventListener) reward;
                reward.onAdShow();
                events.onRewardedVideoAdPlayStart(adId);
                reward.onVideoComplete();
                reward.onRewardVerify(true, 1, "reward", 0, "");
                reward.onRewardArrived(true, 0, new Bundle());
                events.onRewardedSuccess(adId);
                reward.onAdClose();
            }
        });
    }
}
