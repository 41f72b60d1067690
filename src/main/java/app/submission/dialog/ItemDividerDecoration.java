/*
 * Draws a drawable divider across the RecyclerView's padded width below each attached child except
 * the last. The divider is painted over the items, after they are drawn.
 */
package app.submission.dialog;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ItemDividerDecoration extends RecyclerView.ItemDecoration {

    public Drawable divider;


    public ItemDividerDecoration(Drawable divider) {
        this.divider = divider;
    }


    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int bottom;

        int childCount = parent.getChildCount();
        // no divider below the last child
        for (int i = 0; i <= childCount-2; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // A child whose bottom is 200, with bottomMargin 8 and a 2-pixel drawable, gets
            // divider bounds from 208 to 210.
            int top = child.getBottom() + params.bottomMargin;
            bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
