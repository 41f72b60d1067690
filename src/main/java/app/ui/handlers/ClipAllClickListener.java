/*
 * Click handler that opens a new AllClipFragment in the R.id.main container of the
 * EntertainmentActivity that hosts the given ClipFragment.
 */
package app.ui.handlers;

import android.view.View;

import com.briveren.tnvn.R;
import com.briveren.tnvn.ui.activity.EntertainmentActivity;
import com.briveren.tnvn.ui.fragments.AllClipFragment;
import com.briveren.tnvn.ui.fragments.ClipFragment;

import app.dialog.DebouncedClickListener;

public class ClipAllClickListener extends DebouncedClickListener {
    public final ClipFragment fragment;
    public ClipAllClickListener(ClipFragment fragment) { this.fragment = fragment; }
    /**
     * requireActivity throws if the fragment is detached, and the cast fails if the host is not an
     * EntertainmentActivity.
     */
    @Override
    public void onDebouncedClick(View v) {
        ((EntertainmentActivity) fragment.requireActivity()).addFragmentInContainer(new AllClipFragment(), true, R.id.main);
    }
}
