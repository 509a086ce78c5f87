// Stand-in for Google Mobile Ads, which no registry here serves as a jar: the reward of a video.
package com.google.android.gms.ads.reward;

/**
 * Declares no methods, unlike the library's getType and getAmount.
 */
public interface RewardItem {
}
