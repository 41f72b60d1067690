/*
 * On a click, opens a new HotClipFragment in the host's R.id.main container via
 * EntertainmentActivity.addFragmentInContainer, passing true as the second argument.
 */
package app.ui.handlers;

import android.view.View;

import com.briveren.tnvn.R;
import com.briveren.tnvn.ui.activity.EntertainmentActivity;
import com.briveren.tnvn.ui.fragments.ClipFragment;
import com.briveren.tnvn.ui.fragments.HotClipFragment;

import app.dialog.DebouncedClickListener;

public class HotClipClickListener extends DebouncedClickListener {
    public final ClipFragment clipFragment;

    public HotClipClickListener(ClipFragment clipFragment) {
        this.clipFragment = clipFragment;
    }

    /**
     * The cast needs the clip fragment to be attached to an EntertainmentActivity; another host
     * throws ClassCastException, and a detached fragment makes requireActivity throw.
     */
    @Override
    public void onDebouncedClick(View v) {
        ((EntertainmentActivity) clipFragment.requireActivity()).addFragmentInContainer(
                new HotClipFragment(), true, R.id.main);
    }
}
