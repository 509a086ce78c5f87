/*
 * Shows the profile screen's redeem options and switches between two payout groups by country.
 * onCreateView finds the views, wires the six payout rows to this fragment's onClick and the
 * country row to a country picker, then calls changcountry so the visible group matches
 * selected_country. A picker choice updates the flag, the name and selected_country, then calls
 * changcountry again. A payout click goes through onClick to checkGems, which compares the user's
 * coin balance with the tier's cost and either opens a CustomDialog or shows a custom toast.
 */
package com.cv.earn.reward.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cv.earn.reward.Customs.CustomDialog;
import com.cv.earn.reward.R;
import com.cv.earn.reward.picker.CountryPicker;
import com.cv.earn.reward.picker.CountryPickerListener;
import com.parse.ParseUser;

@SuppressWarnings("all")
public class ProfileFragment extends Fragment implements View.OnClickListener {

    private ImageView                    backbtn, country_flag;
    private LinearLayout                 select_country, paypal_group, paytm_group;
    private LinearLayout                 paytm_one, paytm_two, paytm_three;
    private LinearLayout                 pay_one, pay_two, pay_three;
    private TextView                     country_name, redeembtn;
    private Fragment                     frg;
    private TextView                     gems;
    private TextView                     user_name, user_email, user_account_id;
    private ParseUser                    user;
    private ParseUser                    parseUser;
    /**
     * Country code that decides which payout group is shown and is passed to the dialog; it starts
     * as "US", so the PayPal group is visible until another country is picked.
     */
    private String                       selected_country = "US";



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        // The user is read once per view creation, and checkGems later reads the coin balance from
        // this reference.
        user = ParseUser.getCurrentUser();
        select_country = (LinearLayout) view.findViewById(R.id.select_country);
        country_name = (TextView) view.findViewById(R.id.country_name);
        backbtn = (ImageView) view.findViewById(R.id.backbtn);
        country_flag = (ImageView) view.findViewById(R.id.country_flag);
        paytm_group = (LinearLayout) view.findViewById(R.id.paytm_group);
        paypal_group = (LinearLayout) view.findViewById(R.id.paypal_group);

        pay_one = (LinearLayout) view.findViewById(R.id.pay_one);
        pay_two = (LinearLayout) view.findViewById(R.id.pay_two);
        pay_three = (LinearLayout) view.findViewById(R.id.pay_three);
        // All six payout rows share this fragment as their listener, and onClick tells them apart
        // by view id.
        pay_one.setOnClickListener(this);
        pay_two.setOnClickListener(this);
        pay_three.setOnClickListener(this);

        paytm_one = (LinearLayout) view.findViewById(R.id.paytm_one);
        paytm_two = (LinearLayout) view.findViewById(R.id.paytm_two);
        paytm_three = (LinearLayout) view.findViewById(R.id.paytm_three);
        paytm_one.setOnClickListener(this);
        paytm_two.setOnClickListener(this);
        paytm_three.setOnClickListener(this);

        select_country.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                final CountryPicker picker = CountryPicker.newInstance("Select Country");
                picker.setListener(new CountryPickerListener() {

                    @Override
                    public void onSelectCountry(String name, String code, String dialCode,
                                                int flagDrawableResID) {

                        country_flag.setImageResource(flagDrawableResID);
                        country_name.setText(name);
                        // The code, not the display name, is stored because changcountry compares
                        // it with "IN".
                        selected_country = code;
                        picker.dismiss();
                        changcountry();
                    }
                });

                picker.show(getActivity().getSupportFragmentManager(), "COUNTRY_PICKER");

            }
        });

        // Must run after the two group views are found above, since it sets their visibility; with
        // the default "US" it shows the PayPal group.
        changcountry();

        return view;
    }



    /**
     * Shows message in the custom_toast layout near the bottom edge, offset 50 pixels up, for the
     * long duration; it needs the fragment to be attached to an activity.
     */
    public void Toast(String message) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup) getActivity()
            .findViewById(R.id.toast_layout_root));
        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(message);
        Toast toast = new Toast(getActivity());
        toast.setGravity(Gravity.BOTTOM, 0, 50);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }



    /**
     * Exactly one group is visible at a time: the Paytm group for "IN", the PayPal group for every
     * other code.
     */
    private void changcountry() {
        if (selected_country.equals("IN")) {
            paytm_group.setVisibility(View.VISIBLE);
            paypal_group.setVisibility(View.GONE);
        } else {
            paytm_group.setVisibility(View.GONE);
            paypal_group.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void onClick(View v) {
        // The pay_* rows pass gift type 1 and the paytm_* rows gift type 2; each row passes tier
        // 1, 2 or 5 as the amount.
        switch (v.getId()) {
        case R.id.pay_one:
            checkGems(1, 1);
            break;
        case R.id.pay_two:
            checkGems(2, 1);
            break;
        case R.id.pay_three:
            checkGems(5, 1);
            break;

        case R.id.paytm_one:
            checkGems(1, 2);
            break;
        case R.id.paytm_two:
            checkGems(2, 2);
            break;
        case R.id.paytm_three:
            checkGems(5, 2);
            break;

        default:
            break;
        }
    }



    /**
     * Both gift types use the same table: tier 1 costs 5000 and opens amount 5, tier 2 costs 10000
     * and opens 10, tier 5 costs 25000 and opens 25. For example, 12000 coins on tier 5 fails the
     * check and shows the toast, while on tier 2 it opens the dialog with 10.
     */
    private void checkGems(int amount, int giftcard) {
        // Expects "coin" to hold an Integer; the cast and unboxing throw on another type or on
        // null.
        int gems = (Integer) user.get("coin");
        if (giftcard == 1) {
            if (amount == 1 && gems >= 5000) {
                open_dialog(5, 1);
            } else if (amount == 2 && gems >= 10000) {
                open_dialog(10, 1);
            } else if (amount == 5 && gems >= 25000) {
                open_dialog(25, 1);
            } else {
                Toast("Not enough Gems.");
            }
        } else {
            if (amount == 1 && gems >= 5000) {
                open_dialog(5, 2);
            } else if (amount == 2 && gems >= 10000) {
                open_dialog(10, 2);
            } else if (amount == 5 && gems >= 25000) {
                open_dialog(25, 2);
            } else {
                Toast("Not enough Gems.");
            }

        }
    }



    private void open_dialog(int amount, int gift_type) {
        // The dialog receives the reward amount, the gift type and the country code; no coins are
        // deducted in this fragment.
        CustomDialog cdd = new CustomDialog(getActivity(), amount, gift_type, selected_country);
        cdd.show();

    }



}
