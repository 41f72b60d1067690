/*
 * Adds spacing between RecyclerView items, given in dp and turned into pixels once. Spacing is set
 * only on edges shared with a neighbour, so the outer items touch the list edges. One case is
 * picked per layout type: grid, horizontal list or vertical list.
 */
package ui.decoration;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int verticalSpacing;
    public final int horizontalSpacing;

    public SpacingDecoration(int verticalDp, int horizontalDp) {
        this.verticalSpacing = dpToPx(verticalDp);
        this.horizontalSpacing = dpToPx(horizontalDp);
    }

    /**
     * Truncates, so 5 dp at density 1.5 gives 7 px, not 8.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildViewHolder(view).getAdapterPosition();
        int itemCount = state.getItemCount();

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        int layoutType = 0;
        // GridLayoutManager is tested first because it can also scroll horizontally.
        if (layoutManager instanceof GridLayoutManager) {
            layoutType = 2;
        } else if (layoutManager.canScrollHorizontally()) {
            layoutType = 0;
        } else {
            layoutType = 1;
        }

        switch (layoutType) {
            case 1: // Linear vertical
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = 0;
                // The last item gets no bottom gap.
                outRect.bottom = (position == itemCount - 1) ? 0 : verticalSpacing;
                break;

            case 0: // Linear horizontal
                outRect.left = 0;
                outRect.right = (position == itemCount - 1) ? 0 : horizontalSpacing;
                outRect.top = 0;
                outRect.bottom = 0;
                break;

            case 2: // GridLayoutManager
                int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                // With 7 items and 3 spans, lastRow is 6 / 3 = 2.
                int lastRow = (itemCount - 1) / spanCount;

                // Column and row come from position alone, so they match when each item takes one
                // span; inner edges get half a gap each, so neighbours add up to one full gap.
                outRect.left = (position % spanCount == 0) ? 0 : horizontalSpacing / 2;
                outRect.right = ((position + 1) % spanCount == 0) ? 0 : horizontalSpacing / 2;
                outRect.top = (position < spanCount) ? 0 : verticalSpacing / 2;
                // With 3 spans and 7 items, position 6 is in row 2, the last row, so its bottom is
                // 0.
                outRect.bottom = ((position / spanCount) == lastRow) ? 0 : verticalSpacing / 2;
                break;
        }
    }
}
