/*
 * Click listener that closes the held OnlineDetailActivity by calling finish, once the
 * DebouncedClickListener base lets the click through.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.OnlineDetailActivity;

import app.dialog.DebouncedClickListener;

public class InfoBackClickListener extends DebouncedClickListener {
    public final OnlineDetailActivity activity;

    public InfoBackClickListener(OnlineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        this.activity.finish();
    }
}
