package app.gift;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts spaceRes below every item and, above the first item only, topRes.
 */
public class TopBottomSpacingDecoration extends RecyclerView.ItemDecoration {
    public int space;
    public int top;

    public TopBottomSpacingDecoration(Context context, int spaceRes, int topRes) {
        space = context.getResources().getDimensionPixelSize(spaceRes);
        top = context.getResources().getDimensionPixelSize(topRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = top;
        }
    }
}
