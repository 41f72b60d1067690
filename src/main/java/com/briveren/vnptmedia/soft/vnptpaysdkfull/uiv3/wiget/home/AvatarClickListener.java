/*
 * Click listener that ignores every click; the home panel gives it to the avatar.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home;

import android.view.View;

public class AvatarClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Không làm gì cả
    }
}
