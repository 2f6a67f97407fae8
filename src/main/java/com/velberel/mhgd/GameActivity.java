/*
 * Hosts the game on Android and passes everything it receives to one UnityBridge made in onCreate:
 * Unity's requests through callAndroid, and the lifecycle, new-intent, activity-result, back-key
 * and permission callbacks. Every override here dereferences _bridge, so onCreate must run first.
 */
package com.velberel.mhgd;

import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's activity: Unity sends its requests through callAndroid; the lifecycle goes to the SDK.
 */
public class GameActivity extends UnityPlayerActivity {
    private UnityBridge _bridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after super.onCreate, so the activity is already created when the bridge takes it
        // and starts its own setup.
        _bridge = new UnityBridge(this);
        _bridge.onCreate(savedInstanceState);
    }

    /** Called by Unity with a request's name and its JSON data. */
    public void callAndroid(String request, String data) {
        _bridge.call(request, data);
    }

    @Override
    protected void onDestroy() {
        // The bridge is told before super.onDestroy, while the activity is not yet torn down; most
        // other overrides call super first.
        _bridge.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        _bridge.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        _bridge.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The bridge sees the back key before super.onBackPressed, whose default behaviour
        // finishes the activity.
        _bridge.onBackPressed();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        _bridge.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        _bridge.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        _bridge.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        _bridge.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        _bridge.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        _bridge.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
