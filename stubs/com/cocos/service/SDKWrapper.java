/* Stand-in (stubs/) for the Cocos engine's SDKWrapper, which hands the activity's lifecycle to the engine's services: here each call is logged. */
package com.cocos.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

public class SDKWrapper {
    private static final String TAG = "SDKWrapper";
    private static SDKWrapper instance;

    public static synchronized SDKWrapper shared() {
        if (instance == null) {
            instance = new SDKWrapper();
        }
        return instance;
    }

    /**
     * init sets up no services in this stub, unlike the Cocos engine's SDKWrapper, which loads its
     * service classes here and passes each lifecycle call to them.
     */
    public void init(Context context) {
        Log.i(TAG, "init");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult");
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent");
    }

    public void onRestart() {
        Log.i(TAG, "onRestart");
    }

    public void onStop() {
        Log.i(TAG, "onStop");
    }

    public void onBackPressed() {
        Log.i(TAG, "onBackPressed");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged");
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        Log.i(TAG, "onRestoreInstanceState");
    }

    public void onSaveInstanceState(Bundle outState) {
        Log.i(TAG, "onSaveInstanceState");
    }

    public void onStart() {
        Log.i(TAG, "onStart");
    }

    public void onLowMemory() {
        Log.i(TAG, "onLowMemory");
    }
}
