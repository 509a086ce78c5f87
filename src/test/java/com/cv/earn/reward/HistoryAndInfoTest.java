/*
 * Checks three UI pieces on a bare Activity, without using the backend. The first is InfoDialog:
 * its texts and two buttons, where one only closes the dialog and the other also stores a
 * don't-show flag in the GEMCASH preferences under the dialog's key. The second is GemsAdapter's
 * rows with network, gems, type, date and a type icon. The third is RedeemAdapter's rows with
 * gems, status, date, an amount line and a PayPal or Paytm logo.
 */
package com.cv.earn.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.cv.earn.reward.Customs.InfoDialog;
import com.cv.earn.reward.adapters.GemsAdapter;
import com.cv.earn.reward.adapters.RedeemAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

public class HistoryAndInfoTest extends AppTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own activity and
     * list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ListView list = new ListView(activity);

    private static ArrayList<String> items(String... values) {
        // Copies the values into a new ArrayList, the type handed to both adapters.
        return new ArrayList<>(Arrays.asList(values));
    }

    private static int image(View row, int id) {
        // getCreatedFromResId gives the drawable resource an ImageView was loaded from, so icons
        // can be compared as R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void infoDialogOpensAndRemembersDontShow() {
        InfoDialog dialog = new InfoDialog(activity, "Offers", "Install apps to earn gems.", "offers");
        dialog.show();
        assertEquals("Offers", text(dialog.getWindow().getDecorView(), R.id.dialog_title));
        assertEquals("Install apps to earn gems.", text(dialog.getWindow().getDecorView(), R.id.dialog_text));
        // The cancel_dialog button is labelled OPEN. Pressing it closes the dialog without storing
        // anything, so the key "offers" stays absent.
        assertEquals("OPEN", text(dialog.getWindow().getDecorView(), R.id.cancel_dialog));
        dialog.findViewById(R.id.cancel_dialog).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.getSharedPreferences("GEMCASH", Context.MODE_PRIVATE).contains("offers"));

        // A second dialog, because the first one has been dismissed.
        dialog = new InfoDialog(activity, "Offers", "Install apps to earn gems.", "offers");
        dialog.show();
        dialog.findViewById(R.id.cancel_btn2).performClick();
        assertFalse(dialog.isShowing());
        // cancel_btn2 closes the dialog and stores true under "offers", the key passed as the
        // fourth constructor argument.
        assertTrue(activity.getSharedPreferences("GEMCASH", Context.MODE_PRIVATE).getBoolean("offers", false));
    }

    @Test
    public void gemRowsShowTheirItemAndTypeIcon() {
        // The four lists are parallel, so row i takes its network, gems, type and date from index
        // i.
        GemsAdapter adapter = new GemsAdapter(activity, items("Fyber", "Unity", "Daily"),
                items("40", "3", "10"), items("APP", "VIDEO", "DAILY"),
                items("01/12/2026", "02/12/2026", "03/12/2026"));
        list.setAdapter(adapter);
        assertEquals(3, list.getCount());
        // A null convertView makes getView inflate a fresh row.
        View row = adapter.getView(1, null, list);
        assertEquals("Unity", text(row, R.id.network));
        assertEquals("3", text(row, R.id.gems));
        assertEquals("VIDEO", text(row, R.id.type));
        assertEquals("02/12/2026", text(row, R.id.date));
        // The icon follows the type: APP gives install_history, VIDEO gives video_history and
        // DAILY gives daily_history.
        assertEquals(R.drawable.install_history, image(adapter.getView(0, null, list), R.id.icon));
        assertEquals(R.drawable.video_history, image(row, R.id.icon));
        assertEquals(R.drawable.daily_history, image(adapter.getView(2, null, list), R.id.icon));
    }

    @Test
    public void redeemRowsShowPayPalCashOrPaytmGift() {
        // Five parallel lists give type, gems, status, date and amount; row 0 is a pending PayPal
        // request of 10000 gems for an amount of 2.
        RedeemAdapter adapter = new RedeemAdapter(activity, items("PAYPAL", "PAYTM", "PAYTM", "PAYTM"),
                items("10000", "5000", "10000", "25000"), items("PENDING", "PAID", "PAID", "PAID"),
                items("01/12/2026", "02/12/2026", "03/12/2026", "04/12/2026"), items("2", "1", "2", "5"));
        list.setAdapter(adapter);
        assertEquals(4, list.getCount());
        View row = adapter.getView(0, null, list);
        assertEquals("10000", text(row, R.id.gems));
        assertEquals("PENDING", text(row, R.id.status));
        assertEquals("01/12/2026", text(row, R.id.date));
        // A PayPal amount is shown unchanged in USD, so "2" becomes "2 USD PAYPAL CASH".
        assertEquals("2 USD PAYPAL CASH", text(row, R.id.amount));
        assertEquals(R.drawable.paypal, image(row, R.id.logo));
        // A Paytm amount is multiplied by 60 and shown in rupees, so 1 becomes 60, 2 becomes 120
        // and 5 becomes 300.
        assertEquals("60 Rs. PAYTM GIFT", text(adapter.getView(1, null, list), R.id.amount));
        assertEquals("120 Rs. PAYTM GIFT", text(adapter.getView(2, null, list), R.id.amount));
        assertEquals("300 Rs. PAYTM GIFT", text(adapter.getView(3, null, list), R.id.amount));
        assertEquals(R.drawable.paytm, image(adapter.getView(3, null, list), R.id.logo));
    }
}
