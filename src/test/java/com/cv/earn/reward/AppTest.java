/*
 * Base class shared by the Robolectric tests. It runs each test on RobolectricTestRunner and
 * resets Parse after each one. Its helpers make a unique email or a signed-up user, pump the main
 * looper until a background Parse result shows, and read a view's text or the latest toast's text.
 */
package com.cv.earn.reward;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.parse.ParseException;
import com.parse.ParseTestHelper;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;
import java.util.function.BooleanSupplier;

// Tests run against the backend stand-in, started by .ci/test.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @After
    public void resetParse() {
        // App.onCreate calls Parse.initialize again for the next test, and destroying Parse here
        // lets that second start go through.
        ParseTestHelper.destroy();
    }

    static String newEmail() {
        return UUID.randomUUID().toString().substring(0, 8) + "@example.com";
    }

    // A new user, signed up as the sign-in screen signs up a new email.
    static ParseUser newUser() throws ParseException {
        ParseUser user = new ParseUser();
        user.setUsername(newEmail());
        user.setEmail(user.getUsername());
        user.setPassword("secret");
        // signUp blocks until the server answers and leaves this user as the current user, which
        // HomeActivity then finds.
        user.signUp();
        return user;
    }

    // Runs the main looper, where Parse calls back, until done or 20 seconds have passed.
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            // The deadline is checked before each round, so a condition that never becomes true
            // fails the test with "timed out" after about 20 seconds.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idling runs the callbacks posted to the main looper; without this, the done method
            // of a background Parse call would never run inside the test.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // null when no toast has appeared yet in this test.
        if (toast == null) {
            return null;
        }
        // A toast without a view carries only text, which is read through the shadow; a toast with
        // a view is read from its R.id.text child.
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(R.id.text)).getText().toString();
    }
}
