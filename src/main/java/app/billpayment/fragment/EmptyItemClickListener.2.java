package app.billpayment.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Ignores item clicks; a chosen suggestion only replaces the text.
 */
public class EmptyItemClickListener implements AdapterView.OnItemClickListener {
	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,
			long arg3) {
	}
}
