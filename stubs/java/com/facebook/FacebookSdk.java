// Stand-in for the Facebook SDK, which no registry here serves as a jar: keeps the application
// context that the app hands it.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        // Stores only the context, unlike the real SDK.
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
