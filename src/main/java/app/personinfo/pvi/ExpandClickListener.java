/*
 * Clicking toggles a PersonItemView's content section between shown and hidden. It also swaps the
 * header arrow to match: a down arrow when collapsed and an up arrow when expanded.
 */
package app.personinfo.pvi;

import android.view.View;
import android.widget.ImageView;

import app.res2.AppResources;

public class ExpandClickListener implements View.OnClickListener {
    public final PersonItemView item;

    public ExpandClickListener(PersonItemView item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Only VISIBLE counts as expanded. GONE or INVISIBLE content is treated as collapsed, so
        // the click expands it.
        if (item.contentLayout.getVisibility() == View.VISIBLE) {
            item.contentLayout.setVisibility(View.GONE);
            item.arrowImage.setImageResource(AppResources.DrawableResources.ic_arrow_down);
        } else {
            item.contentLayout.setVisibility(View.VISIBLE);
            item.arrowImage.setImageResource(AppResources.DrawableResources.ic_arrow_up);
        }
    }
}
