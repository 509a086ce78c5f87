// Stand-in for the Fyber SDK's offer wall screen, which no registry here serves: a plain screen
// with its title, no network.
package com.fyber.ads.ofw;

import android.app.Activity;

/**
 * An empty screen, whereas the real one shows offers.
 */
public class OfferWallActivity extends Activity {
}
