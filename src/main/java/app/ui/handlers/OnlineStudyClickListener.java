/*
 * Debounced click that gates entry to online study. Without a login token it records guest tab 7
 * and opens login. Without the stored online-study permission flag it shows a dialog whose
 * positive button opens profile editing. With an incomplete profile it shows the update dialog;
 * otherwise it selects tab 2, switches to the entertainment tab and fetches the Olympic status.
 */
package app.ui.handlers;

import app.data.local.prefs.JsonUtils;
import android.app.AlertDialog;
import android.view.View;

import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.ui.fragments.OnlineFragment;

import app.dialog.DebouncedClickListener;
import app.dialog.AppSession;

import vn.briveren.ott.R;

public class OnlineStudyClickListener extends DebouncedClickListener {
    private final OnlineFragment fragment;

    @Override
    public void onDebouncedClick(View v) {
        if (AppSession.loginToken.length() <= 0) {
            MainActivity.pendingGuestTab = 7;
            ((MainActivity) fragment.getActivity()).openLoginScreen();
            return;
        }
        // The flag is read from preferences with false as the default, so a missing value shows
        // the dialog.
        if (!JsonUtils.getBoolean("boolean_permission_online_study", false)) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
            builder.setTitle("Thông báo!");
            builder.setMessage(R.string.str_update_doan);
            builder.setPositiveButton("Đồng ý ", (dialog, id) -> OnlineFragment.startEditProfile(fragment));
            // The negative button only cancels the dialog.
            builder.setNegativeButton("Từ chối", (dialog, id) -> dialog.cancel());
            AlertDialog alert = builder.create();
            alert.show();
        } else if (!OnlineFragment.hasCompleteProfile(fragment)) {
            fragment.showUpdateDialog();
        } else {
            fragment.selectedTab = 2;
            ((MainActivity) fragment.getActivity()).selectEntertainmentTab();
            OnlineFragment.fetchOlympicStatus(fragment);
        }
    }

    public OnlineStudyClickListener(OnlineFragment fragment) {
      this.fragment = fragment;
    }

}
