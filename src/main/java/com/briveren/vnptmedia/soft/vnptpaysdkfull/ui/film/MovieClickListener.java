/*
 * Click listener set on FilmActivity's movie image; its onClick runs no statements.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import android.view.View;
import android.view.View.OnClickListener;

public class MovieClickListener implements OnClickListener {

	@Override
	public void onClick(View view) {
	}

}
