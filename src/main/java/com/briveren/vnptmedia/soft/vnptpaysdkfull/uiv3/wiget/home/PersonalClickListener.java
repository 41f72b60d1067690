/*
 * Click handler that switches the home screen to tab index 3 through the activity it reaches via
 * the callbacks object.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

public class PersonalClickListener implements View.OnClickListener {
    public final UIV3HomeBottomBar.TabCallbacks callbacks;
    public PersonalClickListener(UIV3HomeBottomBar.TabCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onClick(View view) {
        // The callbacks must actually be a HomeTabController; any other TabCallbacks
        // implementation makes this cast throw ClassCastException.
        ActivityHome.HomeTabController controller = (ActivityHome.HomeTabController) callbacks;
        controller.activity.selectTab(3);
        controller.activity.targetTab = 3;
    }
}
