/*
 * Sign-in screen whose single button both registers and logs in. It first tries a Parse sign-up
 * that uses the email as both username and email. When Parse reports the username as taken, it
 * retries the same email and password as a log-in. Both calls run in the background and answer
 * through callbacks. Success opens HomeActivity and closes this screen, and any other error
 * appears as a long toast with Parse's message.
 */
package com.cv.earn.reward;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SignUpCallback;

public class LoginActivity extends Activity {
    private EditText email;
    private EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        email = (EditText) findViewById(R.id.email);
        password = (EditText) findViewById(R.id.password);
        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signUp();
            }
        });
    }

    // A new email signs up; one that is taken logs in with its password.
    private void signUp() {
        ParseUser user = new ParseUser();
        // Username and email hold the same text, so a later log-in that passes the email as
        // username finds this account.
        user.setUsername(email.getText().toString());
        user.setEmail(email.getText().toString());
        user.setPassword(password.getText().toString());
        user.signUpInBackground(new SignUpCallback() {
            @Override
            public void done(ParseException e) {
                if (e == null) {
                    home();
                } else if (e.getCode() == ParseException.USERNAME_TAKEN) {
                    logIn();
                } else {
                    // Other sign-up failures, such as an empty email or password, show the
                    // server's text; StartTest expects it to end in "Username cannot be missing or
                    // blank" or "Password cannot be missing or blank".
                    Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void logIn() {
        ParseUser.logInInBackground(email.getText().toString(), password.getText().toString(),
                new LogInCallback() {
                    @Override
                    public void done(ParseUser user, ParseException e) {
                        if (e == null) {
                            home();
                        } else {
                            Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Finishing here keeps the sign-in screen from lying under HomeActivity; StartTest waits on
     * isFinishing to know that a sign-in succeeded.
     */
    private void home() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
