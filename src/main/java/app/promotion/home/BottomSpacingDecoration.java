/*
 * Gives every RecyclerView item the same bottom gap, sized once from a dimension resource when the
 * decoration is built.
 */
package app.promotion.home;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BottomSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing; // pixels

    public BottomSpacingDecoration(Context context, int heightRes, int marginRes) {
        Resources resources = context.getResources();
        int height = resources.getDimensionPixelSize(heightRes);
        // The second dimension is resolved but not applied to the spacing
        resources.getDimensionPixelSize(marginRes);
        spacing = height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, so every item, the last one included, gets spacing pixels
        // below it and no side or top offset.
        outRect.set(0,0,0,spacing);
    }
}
