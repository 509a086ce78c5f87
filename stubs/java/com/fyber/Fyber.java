// Stand-in for the Fyber SDK, which no registry here serves: remembers that the app started it.
package com.fyber;

import android.app.Activity;

public final class Fyber {
    private static boolean started;

    /**
     * Ignores both arguments, which the real SDK uses.
     */
    public static Fyber with(String appId, Activity activity) {
        return new Fyber();
    }

    public Fyber withUserId(String userId) {
        return this;
    }

    public Fyber withSecurityToken(String securityToken) {
        return this;
    }

    public void start() {
        started = true;
    }

    public static boolean isStarted() {
        return started;
    }
}
