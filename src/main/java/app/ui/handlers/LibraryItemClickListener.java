/*
 * Opens LibraryDetailActivity for the tapped entry of LibraryFragment's libraries list; long
 * clicks do nothing.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.briveren.tnvn.model.LibraryModel;
import com.briveren.tnvn.ui.activity.LibraryDetailActivity;
import com.briveren.tnvn.ui.fragments.LibraryFragment;

import java.util.ArrayList;

import app.ui.callback.RecyclerItemTouchListener;

/**
 * ItemClickListener for LibraryFragment fragment list
 */
public class LibraryItemClickListener implements RecyclerItemTouchListener.ItemClickListener {
    private final LibraryFragment fragment;

    @Override
    public void onItemClick(View view, int pos) {
        ArrayList<LibraryModel> libraries = fragment.libraries;
        // A null list or a position past the end is ignored.
        if (libraries == null || pos >= libraries.size()) {
            return;
        }

        LibraryModel libraryModel;
        // Any exception from the lookup, such as one for a negative position, is printed and
        // turned into a silent return.
        try {
            libraryModel = fragment.libraries.get(pos);
        } catch (Exception ex) {
            ex.printStackTrace();
            libraryModel = null;
        }

        if (libraryModel == null) {
            return;
        }

        // The model travels under the "KEY_LIBRARY_ITEM" extra, and the fragment's slide
        // transition runs after the start.
        Intent intent = new Intent(fragment.getActivity(), LibraryDetailActivity.class);
        intent.putExtra("KEY_LIBRARY_ITEM", libraryModel);
        fragment.startActivity(intent);
        fragment.overrideSlideTransition();
    }

    public LibraryItemClickListener(LibraryFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
