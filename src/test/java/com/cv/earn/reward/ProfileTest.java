/*
 * Drives the profile fragment in HomeActivity for a user who starts with 15000 coins. Choosing a
 * country in the CountryPicker switches between Paytm and PayPal tiers. A tier opens its redeem
 * dialog only when the user has enough gems. A redeem can be rejected on the device, refused by
 * the server, or stored as a Redeem object with the coins taken. signIn calls the cloud function
 * addcoin and refetches the user before HomeActivity is built, so the screen starts from the new
 * total. The helpers read Redeem requests and the coin count straight from the server.
 */
package com.cv.earn.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.cv.earn.reward.picker.CountryPicker;
import com.parse.ParseCloud;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfileTest extends AppTest {
    private ParseUser user;
    private HomeActivity home;

    // A new user who has earned 15000 coins.
    @Before
    public void signIn() throws Exception {
        user = newUser();
        Map<String, Object> params = new HashMap<>();
        params.put("type", "APP");
        params.put("coin", 15000);
        // Called right after signUp, while this user is current, with type APP and 15000 coins.
        ParseCloud.callFunction("addcoin", params);
        // fetch copies the server's coin value into the local user that HomeActivity reads.
        user.fetch();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private void chooseCountry(String name) throws Exception {
        home.findViewById(R.id.select_country).performClick();
        // The picker is shown under the tag COUNTRY_PICKER; waiting lets its fragment transaction
        // run on the main looper.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("COUNTRY_PICKER") != null);
        CountryPicker picker = (CountryPicker) home.getSupportFragmentManager().findFragmentByTag("COUNTRY_PICKER");
        ListView list = (ListView) ((ViewGroup) picker.getView()).getChildAt(0);
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).equals(name)) {
                // Clicking the matching row sends that country to the listener; names are keys of
                // the picker's map, so at most one row matches.
                list.performItemClick(null, i, i);
            }
        }
        // Waiting until no fragment carries the tag means the choice has been handled before the
        // test reads the screen.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("COUNTRY_PICKER") == null);
    }

    private Dialog openTier(int tier) {
        home.findViewById(tier).performClick();
        // Returns the most recent dialog, which is an older one when the tier opened none; in that
        // case callers read the toast instead.
        return ShadowDialog.getLatestDialog();
    }

    private void redeem(Dialog dialog, String email) {
        ((EditText) dialog.findViewById(R.id.email)).setText(email);
        dialog.findViewById(R.id.redeem_btn).performClick();
    }

    private List<ParseObject> requests() throws Exception {
        // All Redeem objects that point to this user; each test has a fresh user, so the first
        // entry is the request just made.
        return ParseQuery.getQuery("Redeem").whereEqualTo("user", user).find();
    }

    private int serverCoins() throws Exception {
        // Queries the server rather than the cached user, so coins the server has taken show up.
        return ParseUser.getQuery().get(user.getObjectId()).getInt("coin");
    }

    @Test
    public void indiaShowsPaytmTiersAndOtherCountriesPayPal() throws Exception {
        View paytm = home.findViewById(R.id.paytm_group);
        View paypal = home.findViewById(R.id.paypal_group);
        // Before any country is chosen, the PayPal tiers are visible.
        assertEquals(View.VISIBLE, paypal.getVisibility());

        chooseCountry("India");
        assertEquals("India", text(home.getWindow().getDecorView(), R.id.country_name));
        ImageView flag = (ImageView) home.findViewById(R.id.country_flag);
        assertEquals(R.drawable.flag, shadowOf(flag.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, paytm.getVisibility());
        // India shows the Paytm tiers and hides PayPal, and France switches them back.
        assertEquals(View.GONE, paypal.getVisibility());

        chooseCountry("France");
        assertEquals(View.GONE, paytm.getVisibility());
        assertEquals(View.VISIBLE, paypal.getVisibility());
    }

    @Test
    public void tierOpensTheDialogOnlyWithEnoughGems() {
        Dialog dialog = openTier(R.id.pay_two);
        // pay_two costs 10000 gems for USD 2, so with 15000 the dialog opens; pay_three costs more
        // than 15000, so only a toast appears.
        assertEquals("USD 2", text(dialog.getWindow().getDecorView(), R.id.amount));
        assertEquals("10000", text(dialog.getWindow().getDecorView(), R.id.gems));
        dialog.findViewById(R.id.cancel_btn).performClick();
        assertFalse(dialog.isShowing());

        openTier(R.id.pay_three);
        assertEquals("Not enough Gems.", toastText());
    }

    @Test
    public void payPalRedeemTakesTheCoinsAndKeepsTheRequest() throws Exception {
        Dialog dialog = openTier(R.id.pay_two);
        redeem(dialog, "abc");
        // "abc" fails the email check on the device, so no request reaches the server and it keeps
        // 15000.
        assertEquals("Please Enter Valid Email", toastText());
        assertEquals(15000, serverCoins());

        redeem(dialog, "me@example.com");
        waitFor(() -> dialog.findViewById(R.id.success).getVisibility() == View.VISIBLE);
        assertEquals("Request submitted.", toastText());
        // 15000 minus the tier's 10000 leaves 5000 on the server.
        assertEquals(5000, serverCoins());
        ParseObject request = requests().get(0);
        assertEquals("PAYPAL", request.getString("type"));
        assertEquals(2, request.getInt("amount"));
        assertEquals(10000, request.getInt("gems"));
        assertEquals("me@example.com", request.getString("email"));
        assertEquals("PENDING", request.getString("status"));
        dialog.findViewById(R.id.done_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void paytmRedeemTakesAPhoneNumber() throws Exception {
        chooseCountry("India");
        Dialog dialog = openTier(R.id.paytm_one);
        redeem(dialog, "9876543210");
        waitFor(() -> dialog.findViewById(R.id.success).getVisibility() == View.VISIBLE);
        // paytm_one also costs 10000, which leaves 10000 of 15000; the phone number is stored in
        // the email field, together with country IN.
        assertEquals(10000, serverCoins());
        ParseObject request = requests().get(0);
        assertEquals("PAYTM", request.getString("type"));
        assertEquals("IN", request.getString("country"));
        assertEquals("9876543210", request.getString("email"));
    }

    @Test
    public void serverRefusalShowsItsMessage() throws Exception {
        // Raising only the local value to 25000 lets pay_three open its dialog, while the server
        // still holds 15000. The server refuses with "Not enough coins.", the dialog's main view
        // stays up and nothing is taken.
        user.put("coin", 25000);
        Dialog dialog = openTier(R.id.pay_three);
        redeem(dialog, "me@example.com");
        waitFor(() -> "Not enough coins.".equals(toastText()));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.main).getVisibility());
        assertEquals(15000, serverCoins());
    }
}
