/*
 * A click listener whose onClick is empty, so clicks have no effect.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.view.View;

public class ResultClickListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
	}
}
