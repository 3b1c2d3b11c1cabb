package com.cocos.game;

/**
 * Static ids for SDK setup and ad loading.
 */
public class AppConfig {
    public static final String GMAppId = "YOUR_GROMORE_APP_ID"; //GroMore appId
    public static final String GMAdId = "YOUR_GROMORE_AD_ID"; //GroMore广告位adId
    public static final String TapClientId = "YOUR_TAP_CLIENT_ID"; //TapTap clientId
}
