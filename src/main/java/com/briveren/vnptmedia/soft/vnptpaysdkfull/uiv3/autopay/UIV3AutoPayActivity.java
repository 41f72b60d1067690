package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay.AutoPayActivity;

/**
 * Auto-payment screen (grid code AUTOPAY) under the name the UIV3 screens open; it is
 * AutoPayActivity, which hosts the auto-payment list.
 */
public class UIV3AutoPayActivity extends AutoPayActivity {
}
