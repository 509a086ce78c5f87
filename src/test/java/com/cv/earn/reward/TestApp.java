/*
 * Application used by the tests that grants the internet and network-state permissions before
 * App's onCreate starts Parse and Facebook.
 */
package com.cv.earn.reward;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

// Robolectric runs this in App's place: it grants what a device grants at install, then starts App.
public class TestApp extends App {
    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE);
        super.onCreate();
    }
}
