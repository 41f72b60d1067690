package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.pviinsurence;

import android.view.View;

// Lớp con độc lập với phương thức không làm gì
public class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Không làm gì cả
    }
}
