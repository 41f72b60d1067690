/*
 * Spaces a four-column grid horizontally the same way as the plain four-column decoration, and
 * also puts a top gap of the same size above every item past the first row, so rows are separated
 * while the grid starts flush at the top.
 */
package app.promotion.home;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FourColumnTopSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;
    public int spacing; // pixels

    public FourColumnTopSpacingDecoration(Context context, int dimenRes) {
        this.spacing = context.getResources().getDimensionPixelSize(dimenRes);
        this.spanCount = 4;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % this.spanCount; // 4 0,1,2,3
        // Integer division splits the gap: with spacing 16, column 1 gets left 4 and right 8 and
        // column 2 gets left 8 and right 4, so each neighbouring pair sums to 16.
        outRect.left = column * this.spacing / this.spanCount;
        outRect.right = this.spacing - (column + 1) * this.spacing / this.spanCount;
        // Positions 0 to 3 form the first row and get no top offset; position 4 and later get
        // spacing above them.
        if (position >= this.spanCount) {
            outRect.top = this.spacing;
        }
    }
}
