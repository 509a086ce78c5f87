/*
 * Builds the earn screen, where each tile opens a reward source: the Adscend and Fyber offer
 * walls, a Unity video, an AdMob rewarded video with Unity as fallback, and a daily bonus.
 * Finished videos from either network lead to rewardUser, which calls the Parse cloud function
 * "addcoin". The daily bonus calls "adddaily". Both write the server's returned balance onto the
 * current ParseUser, save it, and copy it into the activity's coins TextView. All SDKs and ads are
 * set up in onCreateView, and the Fyber Intent arrives later through a callback.
 */
package com.cv.earn.reward.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.adscendmedia.sdk.ui.OffersActivity;
import com.cv.earn.reward.Customs.CustomDailyDialog;
import com.cv.earn.reward.R;
import com.facebook.FacebookSdk;
import com.fyber.Fyber;
import com.fyber.ads.AdFormat;
import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class OffersFragment extends Fragment {
    private Intent offerWallIntent;
    private LinearLayout adscend;
    private LinearLayout fyber;
    private LinearLayout watch1;
    private LinearLayout watch2;
    private LinearLayout bonus;
    private ProgressBar video_progress;
    private ProgressBar claim_progress;
    private String publisherId = "YOUR_ADSCEND_PUBLISHER_ID";
    private String adwallId = "YOUR_ADSCEND_ADWALL_ID";
    private ParseUser parseUser;
    private String subId1="";
    private Intent rewardedVideoIntent;
    private UnityAdsListner unityAdsListener = new UnityAdsListner();
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    private String APPID="YOUR_ADMOB_APP_ID";
    private String ADUNITID="YOUR_ADMOB_REWARDED_AD_UNIT_ID";
    private boolean token=true;
    private SharedPreferences sharedPref;
    private String key="GEMCASH";
    private String INTER_ID="YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
    public OffersFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offers, container, false);
        // A logged-in user is required, because getObjectId is called on the result straight away
        // and a null current user throws here.
        parseUser=ParseUser.getCurrentUser();
        sharedPref = getActivity().getSharedPreferences(key, Context.MODE_PRIVATE);
        subId1=parseUser.getObjectId();
        adscend=(LinearLayout)view.findViewById(R.id.adscend_offer);
        adscend.setOnClickListener(new View.OnClickListener() {
       @Override
          public void onClick(View v) {
             // Re-read on each tap so the offer wall is tagged with the current user's object id.
             subId1=parseUser.getObjectId();
             Intent intent = OffersActivity.getIntentForOfferWall (getActivity(), publisherId, adwallId, subId1);
       startActivity(intent);
        }
        });
        fyber=(LinearLayout)view.findViewById(R.id.fyber_offer);
        // The Fyber session is started with that same object id as its user id before the offer
        // wall is requested below.
        Fyber.with("YOUR_FYBER_APP_ID", getActivity())
                .withUserId(parseUser.getObjectId())
                .withSecurityToken("YOUR_FYBER_SECURITY_TOKEN")
                .start();

        // These callbacks run asynchronously. offerWallIntent stays null until onAdAvailable
        // fires, and is cleared again when no offers are available or an error comes back.
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onAdAvailable(Intent intent) {
                offerWallIntent = intent;
            }

            @Override
            public void onAdNotAvailable(AdFormat adFormat) {
                offerWallIntent = null;
                Toast(adFormat.toString());
            }

            @Override
            public void onRequestError(RequestError requestError) {
                offerWallIntent = null;
                Toast(requestError.getDescription());
            }
        };
        OfferWallRequester.create(requestCallback)
                .request(getActivity());
        fyber.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps made before the offer wall has loaded, or after the request failed, are
                // ignored.
                if (offerWallIntent != null) {
                    startActivity(offerWallIntent);
                }
            }
        });

        // Unity Ads reports its results through unityAdsListener, and a completed view is what
        // triggers rewardUser.
        UnityAds.initialize(getActivity(), "YOUR_UNITY_GAME_ID", unityAdsListener);

        watch1=(LinearLayout)view.findViewById(R.id.watch1);
        watch1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                watch1();
            }
        });
        watch2=(LinearLayout) view.findViewById(R.id.watch2);
        watch2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                watch2();
            }
        });
        bonus=(LinearLayout)view.findViewById(R.id.daily_bonus);
        bonus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBonus();

            }
        });
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(INTER_ID);
        // Only closing matters here: each closed interstitial immediately starts loading the next
        // one, so showadmob can find one ready.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                loadadmob();
            }
        });
        loadadmob();
        // MobileAds is initialized before the rewarded-video instance is fetched and its listener
        // is set.
        MobileAds.initialize(getActivity(), APPID);
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getActivity());
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Reloads after every close, so the next tap on watch2 can find a loaded video.
                loadRewardedVideoAd();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // Coins are granted when AdMob reports the reward, whether or not the user closes
                // the ad afterwards.
                rewardUser();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                Toast("Video not available right now. please try again after some time.");
            }
        });
        loadRewardedVideoAd();
        return view;
        }
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(ADUNITID,new AdRequest.Builder().build()
        );
    }
    public void Toast(String text){
        // Returns early once the fragment is detached, because the cloud and ad callbacks may
        // finish after the activity is gone.
        if (getActivity() == null) return;
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast,
                (ViewGroup) getActivity().findViewById(R.id.toast_layout_root));
        TextView txt = (TextView) layout.findViewById(R.id.text);
        txt.setText(text);
        // The Toast is built on the application context obtained from FacebookSdk, not on the
        // activity.
        Toast toast=new Toast(FacebookSdk.getApplicationContext());
        toast.setGravity(Gravity.BOTTOM, 0, 50);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }
    private class UnityAdsListner implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String s) {
        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            // Only a COMPLETED view pays out. A skipped or errored finish just shows the no-coin
            // message.
            if (finishState == UnityAds.FinishState.COMPLETED) {
                rewardUser();

            } else {
                Toast("No coin Rewarded");
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            // video_progress is hidden only when it has been assigned.
            if (video_progress != null) {
                video_progress.setVisibility(View.GONE);
            }
            Toast("Video not available right now. please try again after some time.");
        }
    }
    private void rewardUser() {
        // The award is drawn locally and sent with type VIDEO. The server answers with an object
        // carrying the user's new total coin balance.
        final int coin=getRandom();
        Map<String, Object> params = new HashMap<>();
        params.put("type", "VIDEO");
        params.put("coin", coin);
        ParseCloud.callFunctionInBackground("addcoin", params, new FunctionCallback<ParseObject>() {
            @Override
            public void done(ParseObject object, ParseException e) {
                if (e == null) {
                    // The local user receives the server's total and is then saved. This happens
                    // even when the fragment has since detached; only the TextView update is
                    // skipped.
                    parseUser.put("coin", object.getNumber("coin").intValue());
                    parseUser.saveInBackground();
                    if (getActivity() == null) return;
                    TextView txt=(TextView) getActivity().findViewById(R.id.coins);
                    txt.setText(object.getNumber("coin").intValue()+"");
                } else {
                    Toast(e.getMessage());
                }
            }
        });
        // Shown immediately with the locally drawn amount, without waiting for the cloud call to
        // return.
        Toast(coin+" coin Rewarded");
    }
    private void watch1()
    {
        // If Unity has no ad ready yet, it is initialized again and the user is asked to retry in
        // a few seconds.
        if (UnityAds.isReady()) {
            UnityAds.show(getActivity());
        } else {
            Toast("Try again after few seconds.");
            UnityAds.initialize(getActivity(), "YOUR_UNITY_GAME_ID", unityAdsListener);
        }
    }
    private void watch2()
    {
        // AdMob is preferred. Without a loaded AdMob video, the Unity path is tried at once and
        // another AdMob load is started for the next tap.
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }else
        {
            watch1();
            loadRewardedVideoAd();
        }
    }
    private void addBonus(){
        // No parameters are sent. The server decides whether the bonus is due and returns an
        // object carrying the new coin total.
        Map<String, Object> params = new HashMap<>();
        ParseCloud.callFunctionInBackground("adddaily", params, new FunctionCallback<ParseObject>() {
            @Override
            public void done(ParseObject object, ParseException e) {
                if (e == null) {
                    parseUser.put("coin", object.getNumber("coin").intValue());
                    parseUser.saveInBackground();
                    if (getActivity() == null) return;
                    TextView txt=(TextView) getActivity().findViewById(R.id.coins);
                    txt.setText(object.getNumber("coin").intValue()+"");
                    CustomDailyDialog cdd=new CustomDailyDialog(getActivity(),"Bonus","daily bonus rewarded successfully","DONE");
                    cdd.show();
                } else if (e.getCode() != ParseException.SCRIPT_ERROR) {
                    Toast(e.getMessage());
                } else if (getActivity() != null) {
                    CustomDailyDialog cdd=new CustomDailyDialog(getActivity(),"Sorry","you already claim your daily bonus.try again tommorow","DONE");
                    cdd.show();
                }
            }
        });
    }
    private int getRandom()
    {
        // Returns 2 or 3 with equal chance, chosen by a single nextBoolean. A new Random is
        // created on every call.
        Random random = new Random();
        int low=2;
        int high=3;
        return random.nextBoolean() ? low : high;
    }
    private void loadadmob()
    {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
    private void showadmob()
    {
        // Shows the interstitial only when one is loaded. Otherwise it starts a load and shows
        // nothing this time.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else
        {
            loadadmob();
        }
    }

}
