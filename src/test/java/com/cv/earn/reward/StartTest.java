/*
 * Covers the entry flow. HomeActivity without a current user sends the visitor to LoginActivity,
 * and a new email signs up and reaches home with 0 coins. After logOut the same email logs in, and
 * a wrong or empty input shows Parse's error toast. signIn fills in and clicks a fresh
 * LoginActivity, and assertHomeStarted waits for that activity to finish before checking that
 * HomeActivity was started next.
 */
package com.cv.earn.reward;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.parse.ParseUser;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {
    private LoginActivity signIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    private void assertHomeStarted(LoginActivity login) throws Exception {
        // LoginActivity finishes only after a success, so this waits for the background Parse call
        // to complete.
        waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void newEmailSignsUpAndReachesHomeThenLogsInLater() throws Exception {
        HomeActivity start = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // No user is signed in yet, so HomeActivity's first start goes to LoginActivity.
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        String email = newEmail();
        assertHomeStarted(signIn(email, "secret"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("0", ((TextView) home.findViewById(R.id.coins)).getText().toString());
        assertEquals(email, ParseUser.getCurrentUser().getEmail());

        ParseUser.logOut();
        // Signing up again with the same email gets USERNAME_TAKEN, so this pass reaches home
        // through logIn.
        assertHomeStarted(signIn(email, "secret"));
        assertEquals(email, ParseUser.getCurrentUser().getUsername());
    }

    @Test
    public void wrongPasswordOrEmptyFieldShowsTheMessage() throws Exception {
        String email = newEmail();
        assertHomeStarted(signIn(email, "secret"));
        ParseUser.logOut();

        // A taken email with a wrong password reaches logIn, whose failure shows "Invalid
        // username/password.".
        signIn(email, "wrong");
        waitFor(() -> "Invalid username/password.".equals(toastText()));
        // An empty email already fails at sign-up, and the toast ends with the missing-username
        // text.
        signIn("", "secret");
        waitFor(() -> toastText().endsWith("Username cannot be missing or blank"));
        // A fresh email with an empty password fails at sign-up because of the password.
        signIn(newEmail(), "");
        waitFor(() -> toastText().endsWith("Password cannot be missing or blank"));
    }
}
