/*
 * Starts the Parse client with the app id, client key and server URL read from string resources,
 * then the Facebook SDK, once each time the application process is created.
 */
package com.cv.earn.reward;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.parse.Parse;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Parse has to be initialized before any ParseUser call, such as HomeActivity's
        // getCurrentUser, so it runs here ahead of every activity.
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_app_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_server_url))
                .build());
        FacebookSdk.sdkInitialize(getApplicationContext());
    }
}
