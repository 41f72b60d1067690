/*
 * Click handler for a group's view-all link. It passes its fixed group to the adapter's listener
 * through onGroupClick and reads that listener only when the tap arrives.
 */
package app.home.feed;

import android.view.View;

import app.dialog.DebouncedClickListener;

import com.briveren.tnvn.model.response.ResponseDataClip;

public class ClipGroupClickListener extends DebouncedClickListener {

    public final ResponseDataClip clip;
    public final ClipGroupAdapter adapter;

    public ClipGroupClickListener(ClipGroupAdapter adapter, ResponseDataClip clip){
        this.adapter = adapter;
        this.clip = clip;
    }

    @Override
    public void onDebouncedClick(View v) {
        adapter.listener.onGroupClick(clip);
    }
}
