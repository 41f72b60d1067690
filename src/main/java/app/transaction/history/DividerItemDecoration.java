/*
 * Paints a divider drawable under each visible row of a RecyclerView, spanning the width between
 * the list's left and right padding.
 */
package app.transaction.history;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import app.res2.AppResources;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public Drawable divider;

    public DividerItemDecoration(Context context) {
        // Loaded once and reused for every row; setBounds moves it before each draw.
        divider = context.getResources().getDrawable(AppResources.DrawableResources.bkg_divide);
    }

    /**
     * Runs after the rows are drawn, so the dividers sit on top of them without any space reserved
     * for them.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int dividerLeft = parent.getPaddingLeft();
        int dividerRight = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // For example, a child bottom of 200 with a bottom margin of 8 and a drawable 2 high
            // gives bounds from 208 to 210.
            int dividerTop = child.getBottom() + params.bottomMargin;
            int dividerBottom = dividerTop + divider.getIntrinsicHeight();

            divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
            divider.draw(c);
        }
    }
}
