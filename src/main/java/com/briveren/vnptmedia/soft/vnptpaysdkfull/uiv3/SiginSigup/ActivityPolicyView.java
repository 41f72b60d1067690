package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting.UIV3HelpWebviewActivity;

/**
 * Terms of use opened from the policy line of the sign-in / sign-up phone screens: the help web
 * page screen with the policy title (the page address is blank in the source, as the other help
 * URLs are).
 */
public class ActivityPolicyView extends UIV3HelpWebviewActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getIntent().getStringExtra("title") == null) {
            getIntent().putExtra("title", "Điều khoản sử dụng");
        }
        if (getIntent().getStringExtra("help_url") == null) {
            getIntent().putExtra("help_url", "");
        }
        super.onCreate(savedInstanceState);
    }
}
