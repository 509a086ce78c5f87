/*
 * Runs a redeem request for a PayPal or Paytm reward. The caller supplies an amount and a gift
 * kind. The dialog shows the coin price, checks the user's coin balance and the entered address,
 * and calls the Parse cloud function "redeem". On success it copies the username, email and coin
 * balance returned by the server onto the current user, saves it, and swaps the form panel for the
 * success panel.
 */
package com.cv.earn.reward.Customs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cv.earn.reward.R;
import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomDialog extends Dialog{
    private ParseUser user;   //logged in user
    public Context context;
    private int gift;
    private String country;
    private TextView notes;
    private EditText email;
    private LinearLayout redeem;
    private int amount;
    private int gems;   //for redeem
    private int user_gems; // for checking user gems is sufficient or not
    private TextView amount_view;
    private TextView gems_view;
    private LinearLayout success;
    private LinearLayout main;
    private LinearLayout cancel;
    private LinearLayout done;

    public CustomDialog() {
        super(null);
    }

    /**
     * Derives two prices from amount_. amount is amount_/5 using integer division, and gems is
     * amount_ with "000" appended and parsed, which equals amount_*1000. For example, 10 gives
     * amount=2 and gems=10000, and 7 gives amount=1 and gems=7000. An amount_ above 2147483 makes
     * the text exceed int range, so parseInt throws NumberFormatException.
     */
    public CustomDialog(Context context, int amount_,int gift_,String country_) {
        super(context);
        this.context = context;
        this.amount=amount_/5;
        this.gift=gift_;
        this.country=country_;
        this.gems=Integer.parseInt(amount_+"000");
    }
    public static boolean isEmailValid(String email) {
        boolean isValid = false;

        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";

        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.activity_custom_dialog);
        user = ParseUser.getCurrentUser();
        // The balance is read once, when the dialog is created. The redeem check compares against
        // this snapshot, and it is not refreshed after a redemption.
        user_gems = (int) user.get("coin");// set user gems
        notes=(TextView)findViewById(R.id.notes);
        email=(EditText)findViewById(R.id.email);
        redeem=(LinearLayout)findViewById(R.id.redeem_btn);
        amount_view=(TextView)findViewById(R.id.amount);
        gems_view=(TextView)findViewById(R.id.gems);
        success=(LinearLayout)findViewById(R.id.success);
        main=(LinearLayout)findViewById(R.id.main);
        cancel=(LinearLayout)findViewById(R.id.cancel_btn);
        done=(LinearLayout)findViewById(R.id.done_btn);
        main.setVisibility(View.VISIBLE);
        success.setVisibility(View.GONE);
        // gift==1 means PayPal and asks for an email. Any other value is treated as Paytm and
        // switches the field to phone input.
        if(gift==1)
        {
            notes.setText("Note: The reward money will be sent to your account and there will be a small amount of                                  processing fees charge by PayPal.");
            email.setHint("PayPal Email");
        }else{
            notes.setText("Note:Paytm gift card only for Indian citizen.It's not work in other country.");
            email.setInputType(InputType.TYPE_CLASS_PHONE);
            email.setHint("Reciever Phone Number");
        }
        if(gift==1)
        {
            amount_view.setText("USD "+amount);
        }else{
            // For Paytm the rupee label depends only on amount: 1 shows 60, 2 shows 120, and every
            // other value, including 0, shows 300.
            if(amount==1)
            {
                amount_view.setText("60 Rs.");
            }else if(amount==2)
            {
                amount_view.setText("120 Rs.");
            }else
            {
                amount_view.setText("300 Rs.");
            }
        }
        gems_view.setText(""+gems);
        redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the stored balance is below the coin price, the tap does nothing and shows
                // no message.
                if (user_gems>=gems) {
                    // && binds tighter than ||, so this reads as (PayPal with a valid email) or
                    // Paytm. A Paytm phone number is never checked, and a gift value other than 1
                    // or 2 always ends in the invalid-email toast.
                    if (gift == 1&&isEmailValid(email.getText().toString())||gift==2) {
                        if(gift == 1) {
                            proceed_transaction(amount, "PAYPAL", country, email.getText().toString());
                        }else{
                            proceed_transaction(amount, "PAYTM", country, email.getText().toString());
                        }
                    } else {
                        Toast("Please Enter Valid Email");
                    }
                }
            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
    private void proceed_transaction(int amount,String type,String country,String email)
    {
        // Disabled so repeated taps cannot send several redeem requests before the reply arrives.
        // Both callback branches enable it again.
        redeem.setEnabled(false);
        final ParseUser parseUser=ParseUser.getCurrentUser();
        Map<String, Object> params = new HashMap<>();
        // The server receives amount, already divided by 5 in the constructor, not the coin price
        // gems.
        params.put("amount", amount);
        params.put("type", type);
        params.put("country", country);
        params.put("email", email);
        ParseCloud.callFunctionInBackground("redeem", params, new FunctionCallback<ParseObject>() {
            @Override
            public void done(ParseObject object, ParseException e) {
                if (e == null) {
                    // The returned object must carry username, email and coin. intValue is called
                    // directly on the coin number.
                    parseUser.setUsername(object.getString("username"));
                    parseUser.setEmail(object.getString("email"));
                    parseUser.put("coin", object.getNumber("coin").intValue());
                    parseUser.saveInBackground();
                    main.setVisibility(View.GONE);
                    success.setVisibility(View.VISIBLE);
                    Toast("Request submitted.");
                    redeem.setEnabled(true);
                } else {
                    Toast(e.getMessage());
                    redeem.setEnabled(true);
                }
            }
        });
    }
    /**
     * Builds a long toast from the custom_toast layout, placed 50 pixels above the bottom, using
     * the Context given to the constructor.
     */
    public void Toast(String text){
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast,
                (ViewGroup) findViewById(R.id.toast_layout_root));
        TextView txt = (TextView) layout.findViewById(R.id.text);
        txt.setText(text);
        Toast toast=new Toast(context);
        toast.setGravity(Gravity.BOTTOM, 0, 50);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }
}
