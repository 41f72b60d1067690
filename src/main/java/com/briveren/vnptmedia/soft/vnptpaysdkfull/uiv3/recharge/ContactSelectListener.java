package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;

/** Implemented by a ContactAdapter listener that takes the tapped recent contact. */
public interface ContactSelectListener {
    void onContactSelected(UIV3Contacts contact);
}
