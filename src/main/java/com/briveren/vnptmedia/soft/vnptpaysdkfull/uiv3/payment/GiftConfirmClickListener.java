/*
 * A click listener with an empty onClick; it is attached to the gift confirm button.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.view.View;

public class GiftConfirmClickListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
	}
}
