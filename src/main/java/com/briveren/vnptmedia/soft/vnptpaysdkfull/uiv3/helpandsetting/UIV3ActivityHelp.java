/*
 * Shows a help menu of tappable rows and routes each tap by view id, with the activity itself as
 * the listener for every row. Topic rows open UIV3HelpWebviewActivity with a URL in the "help_url"
 * extra. The Facebook row opens a Facebook page, in the Facebook app when it is installed and in a
 * browser otherwise. The phone row opens the dialer.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3ActivityHelp extends BaseActivity implements View.OnClickListener{

    public UIV3NavigationBar navigationBar;
    public RelativeLayout dowloadContainer, managerContainer, bankConnectContainer, paymentContainer, cashInOutContainer, topUpContainer, historyContainer, otherContainer, faceContainer, phoneContainer;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag makes the status bar icons dark, so they stay visible on a
        // light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.activity_uiv3_help);
        navigationBar = (UIV3NavigationBar) findViewById(ViewIds.navigation);
        navigationBar.setTittle("");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dowloadContainer = (RelativeLayout) findViewById(ViewIds.dowload_container);
        managerContainer = (RelativeLayout) findViewById(ViewIds.manager_container);
        bankConnectContainer = (RelativeLayout) findViewById(ViewIds.bank_connect_container);
        paymentContainer = (RelativeLayout) findViewById(ViewIds.payment_container);
        cashInOutContainer = (RelativeLayout) findViewById(ViewIds.cashin_cashout_container);
        topUpContainer = (RelativeLayout) findViewById(ViewIds.topup_container);
        historyContainer = (RelativeLayout) findViewById(ViewIds.history_container);
        otherContainer = (RelativeLayout) findViewById(ViewIds.other_container);
        faceContainer = (RelativeLayout) findViewById(ViewIds.face_container);
        phoneContainer = (RelativeLayout) findViewById(ViewIds.phone_container);

        // All ten rows share this activity as their listener, and a row left unregistered would
        // ignore taps.
        dowloadContainer.setOnClickListener(this);
        managerContainer.setOnClickListener(this);
        bankConnectContainer.setOnClickListener(this);
        paymentContainer.setOnClickListener(this);
        cashInOutContainer.setOnClickListener(this);
        topUpContainer.setOnClickListener(this);
        historyContainer.setOnClickListener(this);
        otherContainer.setOnClickListener(this);
        faceContainer.setOnClickListener(this);
        phoneContainer.setOnClickListener(this);
    }

    public void openFacebook(Activity context) {
        // ACTION_VIEW lets the system pick the handler for the URI, so a fb: link goes to the
        // Facebook app and an https link goes to a browser.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getFacebookUrl(context)));
        context.startActivity(intent);
    }
    // method to get the right Facebook link depending on whether or not
    // Facebook is installed
    public String getFacebookUrl(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Looking up the Facebook app package decides the link form. At or above the fixed version
        // code, the app's facewebmodal scheme wraps the web page URL; below it, the older page
        // scheme is used. If the package is not installed, NameNotFoundException falls back to the
        // plain https URL.
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + "https://www.facebook.com/ExamplePage";
            } else { //older versions of fb app
                return "fb://page/" + "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            return "https://www.facebook.com/ExamplePage"; //normal web url
        }
    }

    public void openHelpPage(String helpUrl){
        // The target activity loads whatever URL arrives in the "help_url" extra.
        Intent intent = new Intent(this, UIV3HelpWebviewActivity.class);
        intent.putExtra("help_url", helpUrl);
        startActivity(intent);
    }
    @Override
    public void onClick(View v) {
        // The checks are separate ifs rather than else-ifs, but a view has one id, so at most one
        // branch runs per tap.
        if(v.getId() == ViewIds.dowload_container){
            openHelpPage("");
        }

        if(v.getId() == ViewIds.manager_container){
            openHelpPage("");
        }

        if(v.getId() == ViewIds.bank_connect_container){
            openHelpPage("");
        }

        if(v.getId() == ViewIds.payment_container){
            openHelpPage("");
        }

        if(v.getId() == ViewIds.cashin_cashout_container){
            openHelpPage("");
        }

        if(v.getId() == ViewIds.topup_container){
            openHelpPage("");
        }
        if(v.getId() == ViewIds.history_container){
            openHelpPage("");
        }
        if(v.getId() == ViewIds.other_container){
            openHelpPage("");
        }
        if(v.getId() == ViewIds.face_container){
            openFacebook(this);
        }

        if(v.getId() == ViewIds.phone_container){
            // ACTION_DIAL opens the dialer without placing a call, so it needs no call permission.
            Intent intentt = new Intent(Intent.ACTION_DIAL);
            intentt.setData(Uri.parse(""));
            startActivity(intentt);
        }

    }
}
