/*
 * Shows a full-screen dialog with no title bar, whose heading, body text and single button label
 * all come from the caller. Tapping the button only dismisses it. OffersFragment uses it to report
 * the daily bonus result.
 */
package com.cv.earn.reward.Customs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cv.earn.reward.R;
import com.parse.ParseUser;

public class CustomDailyDialog extends Dialog{
    public Activity c;
    private ParseUser user;   //logged in user
    private TextView titleview;                                  //container for title view
    private TextView descriptionview;                           //container for description view
    private TextView cancel_dialog;                             //button for cancel dialog
    private String title;
    private String button;
    private String description;
    private LinearLayout cancel;
    /**
     * Only stores the three strings. The views do not exist until onCreate runs, so the text is
     * applied there when the dialog is first shown.
     */
    public CustomDailyDialog(Activity ac,String title,String description,String button) { //constructor for getting title, description and button text from other activity
        super(ac);
        this.c = ac;
        this.title=title;
        this.button=button;
        this.description=description;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, because Android rejects
        // window feature requests once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Matching the parent in both directions makes the layout cover the whole screen instead
        // of the default dialog size.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.custom_daily_dialog);
        user = ParseUser.getCurrentUser();
        titleview=(TextView)findViewById(R.id.dialog_title);
        descriptionview=(TextView)findViewById(R.id.dialog_text);
        titleview.setText(title);
        descriptionview.setText(description);
        cancel_dialog=(TextView)findViewById(R.id.cancel_dialog);
        cancel_dialog.setText(button);
        cancel_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
