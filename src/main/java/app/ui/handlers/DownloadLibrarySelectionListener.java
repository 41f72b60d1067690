/*
 * Toggles the selection of a tapped library row in DownloadLibraryBottomSheetFragment, then shows
 * the running selection count in a toast and redraws the list. It reads and writes the fragment's
 * libraryItems, toast, isResumed and adapter directly, so all of the state lives in that fragment.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import com.briveren.tnvn.R;
import com.briveren.tnvn.ui.fragments.DownloadLibraryBottomSheetFragment;

import app.ui.callback.RecyclerItemTouchListener;

public class DownloadLibrarySelectionListener implements RecyclerItemTouchListener.ItemClickListener {
    public final DownloadLibraryBottomSheetFragment fragment;

    public DownloadLibrarySelectionListener(DownloadLibraryBottomSheetFragment fragment) { this.fragment = fragment; }

    @Override public void onItemClick(View view, int position) {
        // Null rows, rows already downloaded and positions past the end are ignored, so those rows
        // can never become selected.
        if (fragment.libraryItems != null && position < fragment.libraryItems.size()
                && fragment.libraryItems.get(position) != null && !fragment.libraryItems.get(position).isDownloaded()) {
            fragment.libraryItems.get(position).setSelected(!fragment.libraryItems.get(position).isSelected());

            // Recounted over the whole list after each toggle, skipping null entries; with 10
            // items of which 3 are selected, the string gets "3" and "10".
            int countSelected = 0;
            for (int j = 0; j < fragment.libraryItems.size(); j++) {
                if (fragment.libraryItems.get(j) != null && fragment.libraryItems.get(j).isSelected()) countSelected++;
            }
            // Cancelling the previous toast keeps only the latest count on screen instead of
            // queuing one toast per tap.
            if (fragment.toast != null) {
                fragment.toast.cancel();
                fragment.toast = null;
            }
            fragment.toast = Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.strdachon, Integer.toString(countSelected), Integer.toString(fragment.libraryItems.size())), Toast.LENGTH_LONG);
            // The toast is built every time but shown only while the fragment is resumed.
            if (fragment.isResumed) fragment.toast.show();
            fragment.cleanUp();
            fragment.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Long presses are ignored.
     */
    @Override public void onItemLongClick(View view, int position) {
    }
}
