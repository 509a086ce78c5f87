// Stand-in for the AdscendMedia SDK's offer wall, which no registry here serves: a plain screen
// with its title, no network; its Intent carries the publisher, adwall and sub ids.
package com.adscendmedia.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class OffersActivity extends Activity {
    public static Intent getIntentForOfferWall(Context context, String publisherId, String adwallId,
                                               String subId) {
        return new Intent(context, OffersActivity.class)
                .putExtra("publisherId", publisherId)
                .putExtra("adwallId", adwallId)
                .putExtra("subId", subId);
    }
}
