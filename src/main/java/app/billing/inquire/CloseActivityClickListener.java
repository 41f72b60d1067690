/*
 * Click listener that finishes the activity hosting the RemindTask's fragment; that fragment must
 * still be attached when the click arrives.
 */
package app.billing.inquire;

import android.view.View;

public class CloseActivityClickListener implements View.OnClickListener {
    public final RemindFragment.RemindTask host;

    public CloseActivityClickListener(RemindFragment.RemindTask closable) {
        host = closable;
    }

    @Override
    public void onClick(View v) {
        host.fragment.getActivity().finish();
    }
}
