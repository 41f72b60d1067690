/*
 * Debounced click handler that starts an activity from the online fragment's context and then
 * reports the click through OnlineFragment.onOlympicClick.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.briveren.tnvn.ui.activity.OlympicTiengAnhActivity;
import com.briveren.tnvn.ui.fragments.OnlineFragment;

import app.dialog.DebouncedClickListener;

public class OnlineOlympicClick extends DebouncedClickListener {
    public final OnlineFragment fragment;

    public OnlineOlympicClick(OnlineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        Intent intent = new Intent(fragment.getContext(), OlympicTiengAnhActivity.class);
        fragment.startActivity(intent);
        // Runs after startActivity, in the same click.
        OnlineFragment.onOlympicClick(fragment);
    }
}
