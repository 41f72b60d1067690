/*
 * Shows the signed-in user's name, phone and avatar from SessionManager2. A text field whose
 * session value is null or empty is hidden, and a missing avatar falls back to a bundled drawable.
 * Four service and logout buttons use this activity as their click listener. Back closes this
 * activity together with the activities below it that share its affinity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.transcode.ImageLoader;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    public TextView phoneNumberView;
    public TextView usernameView;
    public CircleImageView avatarView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.main_activity);
        phoneNumberView = findViewById(ViewIds.phoneNumber);
        usernameView = findViewById(ViewIds.username);
        avatarView = findViewById(ViewIds.avatar);


        phoneNumberView = findViewById(ViewIds.phoneNumber);
        usernameView = findViewById(ViewIds.username);
        avatarView = findViewById(ViewIds.avatar);
        // Each session value follows the same rule: a non-empty string is shown, while null or ""
        // hides the view with GONE so it takes no layout space.
        String username = SessionManager2.getInstance(this).getUsername();
        if(username != null && !username.equals("")){
            usernameView.setText(username);
        }else{
            usernameView.setVisibility(View.GONE);
        }

        String phone = SessionManager2.getInstance(this).getPhone();
        if(phone != null && !phone.equals("")){
            phoneNumberView.setText(phone);
        }else{
            phoneNumberView.setVisibility(View.GONE);
        }

        String avatar = SessionManager2.getInstance(this).getAvatarUrl();
        if(avatar != null && !avatar.equals("")){
            // A non-empty avatar value is loaded by ImageLoader as a bitmap into the circular
            // image view. Otherwise the uiv3_avatar drawable is set directly.
            ImageLoader.with(this).load(avatar).asBitmap()
                    .into(avatarView);
        }else{
            avatarView.setImageDrawable(getResources().getDrawable(DrawableResources.uiv3_avatar));
        }


        Button btnProgramService = findViewById(ViewIds.programService);
        Button btnBusService = findViewById(ViewIds.busService);
        Button btnFlightService = findViewById(ViewIds.flightService);
        Button btnLogout = findViewById(ViewIds.logout);

        // All four buttons share this activity's onClick, which receives the tapped view.
        btnProgramService.setOnClickListener(this);
        btnBusService.setOnClickListener(this);
        btnFlightService.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onBackPressed() {
        // finishAffinity finishes this activity and every activity below it in the task with the
        // same affinity, so back here leaves the task instead of returning to earlier screens.
        finishAffinity();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
}
