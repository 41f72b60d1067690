/*
 * RecyclerView decoration that insets each item by the same pixel amount on all four sides, so two
 * adjacent items end up twice the padding apart.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PaddingItemDecoration extends RecyclerView.ItemDecoration {

    public int padding;

    public PaddingItemDecoration(Context context, int paddingRes) {
        // Read once as whole pixels: a 6dp resource at density 2 gives 12.
        padding = context.getResources().getDimensionPixelSize(paddingRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.set(padding, padding, padding, padding);
    }
}
