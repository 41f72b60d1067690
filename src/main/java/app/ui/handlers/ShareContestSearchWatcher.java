/*
 * Live search for ShareContestActivity: each text change hands the full current query to the
 * activity adapter's Filter, which Android filters in the background.
 */
package app.ui.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import com.briveren.tnvn.ui.fragments.ShareContestActivity;

public class ShareContestSearchWatcher implements TextWatcher {
    public final ShareContestActivity activity;

    public ShareContestSearchWatcher(ShareContestActivity activity) {
        this.activity = activity;
    }

    // region TextWatcher
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Needs activity.adapter set before typing starts. The before and after hooks stay empty.
        this.activity.adapter.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
    // endregion
}
