/*
 * Home screen that first checks for a signed-in Parse user and sends anyone without one to
 * LoginActivity. Otherwise it shows the user's coin count and places the offers and profile
 * fragments in their containers.
 */
package com.cv.earn.reward;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.cv.earn.reward.Fragments.OffersFragment;
import com.cv.earn.reward.Fragments.ProfileFragment;
import com.parse.ParseUser;

public class HomeActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ParseUser user = ParseUser.getCurrentUser();
        if (user == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            // Returning here skips setContentView, so a screen that is already finishing never
            // builds its layout.
            return;
        }
        setContentView(R.layout.activity_home);
        TextView coins = (TextView) findViewById(R.id.coins);
        // A newly signed-up user shows 0 here, as StartTest checks; adding "" turns the int into
        // text.
        coins.setText(user.getNumber("coin").intValue() + "");
        // After a recreation the fragment manager restores both fragments itself, so adding them
        // again would stack duplicates.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.offers, new OffersFragment())
                    .add(R.id.profile, new ProfileFragment())
                    .commit();
        }
    }
}
