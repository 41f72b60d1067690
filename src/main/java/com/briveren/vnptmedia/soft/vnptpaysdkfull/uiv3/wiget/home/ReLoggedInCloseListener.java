/*
 * Click handler that forwards every tap to the guide listener's onCloseSdk callback; the clicked
 * view is ignored and the listener is fixed once built.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home;

import android.view.View;

public class ReLoggedInCloseListener implements View.OnClickListener {

    

        public final UIV3HomeLoggIned.GuideFunctionListener guideListener;

        public ReLoggedInCloseListener(UIV3HomeLoggIned.GuideFunctionListener guideListener) {
                this.guideListener = guideListener;
        }

        @Override
        public void onClick(View view) {
                UIV3HomeLoggIned.GuideFunctionListener actions = guideListener;
                actions.onCloseSdk();
        }
}
