/*
 * Spreads a fixed horizontal gap across a four-column grid so that neighbouring items end up
 * spacing pixels apart, finding each item's column from its adapter position alone; no vertical
 * gap is added.
 */
package app.promotion.home;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FourColumnSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;
    public int spacing; // pixels

    public FourColumnSpacingDecoration(Context context, int dimenRes) {
        spacing = context.getResources().getDimensionPixelSize(dimenRes);
        spanCount = 4;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // 4 0,1,2,3
        // With spacing 16 the columns get left/right of 0/12, 4/8, 8/4 and 12/0, so each gap
        // between neighbours sums to 16 and the outer edges stay flush.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
    }
}
