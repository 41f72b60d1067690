/*
 * Draws a horizontal divider drawable under every child view a RecyclerView currently shows. The
 * divider spans the list's width inside its horizontal padding.
 */
package app.flight.ticket.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.res2.DrawableResources;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public Drawable divider;

    public DividerItemDecoration(Context context) {
        divider = context.getResources().getDrawable(DrawableResources.vna_divider);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Example: a child whose bottom is 200 with a bottom margin of 8 and a divider 2 high
            // gets bounds from 208 to 210.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

}
