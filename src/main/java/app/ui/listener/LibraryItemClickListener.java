/*
 * Turns a tap on a library list row into a request for that folder's children.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.model.request.LibFolderChildRequest;
import com.briveren.tnvn.ui.activity.LibraryActivity;

import app.ui.callback.RecyclerItemTouchListener;

public class LibraryItemClickListener implements RecyclerItemTouchListener.ItemClickListener {
    public final LibraryActivity activity;

    public LibraryItemClickListener(LibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Picks the tapped model only when the list exists and the position lies inside it. For
        // example, with 3 models a position of 3 or below 0 stores null instead of throwing.
        activity.selectedFolder = activity.libraryAdapter.models != null
                && position >= 0 && position < activity.libraryAdapter.models.size()
                ? activity.libraryAdapter.models.get(position) : null;
        // Because selectedFolder has already been overwritten, an out-of-range tap clears the
        // previous selection before returning.
        if (activity.selectedFolder == null) return;
        LibFolderChildRequest request = new LibFolderChildRequest();
        request.setSortType("1");
        request.setCateId(activity.selectedFolder.getId());
        // With no view model, the tap only updates selectedFolder and sends no request.
        if (activity.viewModel != null) {
            activity.viewModel.loadLibFolderChild(request, false, null);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
