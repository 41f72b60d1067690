/*
 * Loads more LibraryFragment entries when its scroll view reaches the exact bottom and
 * fragment.isLoading is true.
 */
package app.ui.handlers;

import android.view.View;

import com.briveren.tnvn.ui.fragments.LibraryFragment;

/**
 * View.OnScrollChangeListener for LibraryFragment scroll pagination
 */
public class LibraryScrollChangeListener implements View.OnScrollChangeListener {
    private final LibraryFragment fragment;

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int size = fragment.scrollView.getChildAt(fragment.scrollView.getChildCount() - 1).getBottom();
        int height = fragment.scrollView.getHeight();
        // Distance left to scroll: a last child bottom of 2000, height 800 and scrollY 1200 give
        // 0, which triggers a load.
        int n = size - (fragment.scrollView.getScrollY() + height);

        if (n == 0 && fragment.isLoading) {
            // page is set to the current entry count before loadLibrary is called.
            fragment.page = fragment.libraries.size();
            fragment.loadLibrary();
        }
    }

    public LibraryScrollChangeListener(LibraryFragment fragment) {
      this.fragment = fragment;
    }

}
