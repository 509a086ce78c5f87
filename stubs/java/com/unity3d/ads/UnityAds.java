// Stand-in for the Unity Ads SDK, which no registry here serves: no network; once initialized a
// video is ready, and showing it reports a finished, not skipped, video to the listener at once.
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {
    public enum FinishState { SKIPPED, COMPLETED }

    public enum UnityAdsError { }

    private static final String PLACEMENT = "rewardedVideo";
    private static IUnityAdsListener listener;

    /**
     * Ignores the activity and game ID and reports ready at once, unlike the SDK, which fetches
     * ads first.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        listener = adsListener;
        listener.onUnityAdsReady(PLACEMENT);
    }

    public static boolean isReady() {
        return listener != null;
    }

    public static void show(Activity activity) {
        listener.onUnityAdsStart(PLACEMENT);
        listener.onUnityAdsFinish(PLACEMENT, FinishState.COMPLETED);
    }
}
