/*
 * Shows a full-screen notice with caller-supplied title and text and two buttons. "OPEN" only
 * dismisses the notice. The second button records that the user does not want to see this notice
 * again, then dismisses. The choice is stored as boolean true under the key passed in type, inside
 * the private preference file named by key, which is the same file name OffersFragment opens.
 */
package com.cv.earn.reward.Customs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cv.earn.reward.R;
import com.parse.ParseUser;

public class InfoDialog extends Dialog{
    public Activity c;
    private ParseUser user;   //logged in user
    private String key="GEMCASH";
    private TextView titleview;                                  //container for title view
    private TextView descriptionview;                           //container for description view
    private TextView cancel_dialog;                             //button for cancel dialog
    private TextView dont_show;                                 //button for don't show
    private String title;
    private String type;
    private String description;
    private LinearLayout cancel;
    /**
     * type is never displayed. It is used only as the preference key, so each distinct type gets
     * its own don't-show flag.
     */
    public InfoDialog(Activity ac,String title,String description,String type) { //constructor for getting title and description from other activity
        super(ac);
        this.c = ac;
        this.title=title;
        this.type=type;
        this.description=description;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.info_dialog);
        user = ParseUser.getCurrentUser();
        titleview=(TextView)findViewById(R.id.dialog_title);
        descriptionview=(TextView)findViewById(R.id.dialog_text);
        titleview.setText(title);
        descriptionview.setText(description);
        cancel_dialog=(TextView)findViewById(R.id.cancel_dialog);
        // The button label is fixed here instead of coming from the caller, unlike in
        // CustomDailyDialog.
        cancel_dialog.setText("OPEN");
        cancel_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dont_show=(TextView)findViewById(R.id.cancel_btn2);
        dont_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPref = c.getSharedPreferences(key, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putBoolean(type, true);
                // commit writes synchronously, so the flag is stored before the dialog closes.
                // Tapping again for the same type just rewrites true.
                editor.commit();
                dismiss();
            }
        });
    }
}
