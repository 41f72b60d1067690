/*
 * Spaces the cells of a fixed-column grid so that each gap between neighbouring columns equals the
 * spacing, while each column's combined left and right inset stays close to the others'. Only the
 * first row gets no top inset, and bottom insets are always zero.
 */
package vn.briveren.ott.utils.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemDecorationAlbumColumns extends RecyclerView.ItemDecoration {
    public int mSizeGridSpacingPx;
    public int mGridSize;

    public boolean mNeedLeftSpacing = false;

    public ItemDecorationAlbumColumns(int gridSpacingPx, int gridSize) {
        mSizeGridSpacingPx = gridSpacingPx;
        mGridSize = gridSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float x = parent.getWidth();
        float y = mSizeGridSpacingPx;
        int itemWidth = parent.getWidth() / mGridSize;
        // width is the share of spacing each cell gives up. Example: parent 1000 px, spacing 10,
        // four columns gives itemWidth 250 and (1000 - 30) / 4 truncated to 242, so width is 8.
        // The insets become 0/8, 2/5, 5/2 and 8/0, which leaves a gap of 10 between each pair.
        int width = itemWidth - (int) ((x - (y * (mGridSize - 1))) / mGridSize);

        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getBindingAdapterPosition();
        if (position < mGridSize) { // top edge
            outRect.top = 0;
        } else {
            outRect.top = mSizeGridSpacingPx;
        }
        if (position % mGridSize == 0) { // first column
            outRect.left = 0;
            outRect.right = width;
            // This flag is still updated between calls, but the middle columns are chosen from the
            // position alone, so the order in which items are measured does not matter.
            mNeedLeftSpacing = true;
        } else if ((position + 1) % mGridSize == 0) { // last column
            mNeedLeftSpacing = false;
            outRect.right = 0;
            outRect.left = width;
        } else if (position % mGridSize == 1) {
            mNeedLeftSpacing = false;
            outRect.left = mSizeGridSpacingPx - width;

            if ((position + 2) % mGridSize == 0) {
                outRect.right = mSizeGridSpacingPx - width;
            } else {
                outRect.right = mSizeGridSpacingPx / 2;
            }
        } else if ((position + 2) % mGridSize == 0) {
            mNeedLeftSpacing = false;
            outRect.left = mSizeGridSpacingPx / 2;
            outRect.right = mSizeGridSpacingPx - width;
        } else {
            mNeedLeftSpacing = false;
            outRect.left = mSizeGridSpacingPx / 2;
            outRect.right = mSizeGridSpacingPx / 2;
        }
        outRect.bottom = 0;
    }
}
