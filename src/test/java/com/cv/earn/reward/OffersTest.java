/*
 * Drives the offers fragment inside a real HomeActivity for a freshly signed-up user. signIn
 * creates that user before building HomeActivity, because HomeActivity redirects to sign-in when
 * no user is current. The tests cover the start intents of the two offer walls and rewarded videos
 * whose completion adds coins on the server. They also cover a skipped video, the fallback when
 * the second video ad has not loaded, the once-a-day bonus, and rewards that come back after the
 * home screen is destroyed. Private fields of OffersFragment are reached by reflection, either to
 * call its listener or to swap its ad object.
 */
package com.cv.earn.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.adscendmedia.sdk.ui.OffersActivity;
import com.cv.earn.reward.Fragments.OffersFragment;
import com.fyber.ads.ofw.OfferWallActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.parse.ParseUser;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

public class OffersTest extends AppTest {
    private ParseUser user;
    private HomeActivity home;

    @Before
    public void signIn() throws Exception {
        user = newUser();
        // setup runs create, start and resume, so both fragments are attached before any click.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private String coins() {
        return text(home.getWindow().getDecorView(), R.id.coins);
    }

    private Fragment offers() {
        // The offers fragment was added to the R.id.offers container, so it is found by that id.
        return home.getSupportFragmentManager().findFragmentById(R.id.offers);
    }

    /**
     * Opens a private field by name; if OffersFragment renames the field, getDeclaredField throws
     * NoSuchFieldException and these tests fail.
     */
    private static Field offersField(String name) throws Exception {
        Field field = OffersFragment.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private void assertRewarded() throws Exception {
        // A new user starts at 0, so any other text means the reward has arrived.
        waitFor(() -> !coins().equals("0"));
        int coin = Integer.parseInt(coins());
        // The reward is either 2 or 3 coins, and the number on screen must match the server's
        // stored value.
        assertTrue(coin == 2 || coin == 3);
        assertEquals(coin, ParseUser.getQuery().get(user.getObjectId()).getInt("coin"));
    }

    @Test
    public void adscendOfferWallGetsTheUsersObjectId() {
        home.findViewById(R.id.adscend_offer).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(OffersActivity.class.getName(), intent.getComponent().getClassName());
        // The Intent for the AdscendMedia wall carries the user's objectId as its subId extra.
        assertEquals(user.getObjectId(), intent.getStringExtra("subId"));
    }

    @Test
    public void fyberOfferWallStartsTheDeliveredIntent() {
        home.findViewById(R.id.fyber_offer).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The fragment starts whatever Intent the Fyber requester delivers, and the requester here
        // gives OfferWallActivity.
        assertEquals(OfferWallActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void finishedVideoOneAddsCoins() throws Exception {
        home.findViewById(R.id.watch1).performClick();
        assertRewarded();
    }

    @Test
    public void skippedVideoOneAddsNothing() throws Exception {
        // Calls the fragment's Unity listener directly with SKIPPED, as if the video had been cut
        // short; the toast appears and the coins stay at 0.
        IUnityAdsListener listener = (IUnityAdsListener) offersField("unityAdsListener").get(offers());
        listener.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.SKIPPED);
        assertEquals("No coin Rewarded", toastText());
        assertEquals("0", coins());
    }

    @Test
    public void loadedVideoTwoAddsCoins() throws Exception {
        home.findViewById(R.id.watch2).performClick();
        assertRewarded();
    }

    @Test
    public void videoTwoNotLoadedFallsBackToVideoOneAndReloads() throws Exception {
        // An unloaded rewarded video object replaces the fragment's own, so watch2 has to fall
        // back to video one.
        RewardedVideoAd notLoaded = MobileAds.getRewardedVideoAdInstance(home);
        offersField("mRewardedVideoAd").set(offers(), notLoaded);
        home.findViewById(R.id.watch2).performClick();
        assertRewarded();
        // isLoaded is true because the fragment loaded the swapped object again after the
        // fallback.
        assertTrue(notLoaded.isLoaded());
    }

    @Test
    public void dailyBonusOnceADay() throws Exception {
        home.findViewById(R.id.daily_bonus).performClick();
        // The first tap opens a "Bonus" dialog and adds 10 coins.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog bonus = ShadowDialog.getLatestDialog();
        assertEquals("Bonus", text(bonus.getWindow().getDecorView(), R.id.dialog_title));
        assertEquals("10", coins());

        home.findViewById(R.id.daily_bonus).performClick();
        // Waits for a dialog other than the first; it must say "Sorry", and the coins stay at 10
        // both on screen and on the server.
        waitFor(() -> ShadowDialog.getLatestDialog() != bonus);
        Dialog sorry = ShadowDialog.getLatestDialog();
        assertEquals("Sorry", text(sorry.getWindow().getDecorView(), R.id.dialog_title));
        assertEquals("10", coins());
        assertEquals(10, ParseUser.getQuery().get(user.getObjectId()).getInt("coin"));
    }

    // Rewards that the server returns after the home screen has gone are kept on the user, and
    // their callbacks find no activity to update.
    @Test
    public void rewardsReturningAfterLeavingHomeAreKept() throws Exception {
        // Each activity is destroyed right after its click, before the server answers, so the
        // waits poll the current user's own coin field.
        ActivityController<HomeActivity> left = Robolectric.buildActivity(HomeActivity.class).setup();
        left.get().findViewById(R.id.watch1).performClick();
        left.pause().stop().destroy();
        waitFor(() -> ParseUser.getCurrentUser().getInt("coin") != 0);
        int coin = ParseUser.getCurrentUser().getInt("coin");

        left = Robolectric.buildActivity(HomeActivity.class).setup();
        left.get().findViewById(R.id.daily_bonus).performClick();
        left.pause().stop().destroy();
        // The daily bonus adds exactly 10 to the earlier video total.
        waitFor(() -> ParseUser.getCurrentUser().getInt("coin") == coin + 10);
    }
}
