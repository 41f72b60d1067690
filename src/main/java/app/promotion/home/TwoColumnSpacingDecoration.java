/*
 * Lays out a two-column grid with a gap of spacing pixels between the columns and the same gap
 * above every row after the first, leaving the outer edges without any offset.
 */
package app.promotion.home;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TwoColumnSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;
    public int spacing; // pixels

    public TwoColumnSpacingDecoration(Context context, int dimenRes) {
        spacing = context.getResources().getDimensionPixelSize(dimenRes);
        spanCount = 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // 0,1
        // With spacing 16, column 0 gets left 0 and right 8 and column 1 gets left 8 and right 0,
        // so the two columns sit 16 apart.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Positions 0 and 1 make up the first row and get no top gap.
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }
}
