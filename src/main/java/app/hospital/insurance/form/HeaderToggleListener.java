/*
 * Expands or collapses a member card when its header is tapped, switching the content between
 * VISIBLE and GONE and swapping the arrow icon to match.
 */
package app.hospital.insurance.form;

import android.view.View;

import app.res2.AppResources.DrawableResources;

public class HeaderToggleListener implements View.OnClickListener {
    public final HospitalMemberView item;

    public HeaderToggleListener(HospitalMemberView item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // INVISIBLE is treated as hidden, so a tap from that state expands the section.
        if (item.contentView.getVisibility() == View.VISIBLE) {
            item.contentView.setVisibility(View.GONE);
            item.arrowIcon.setImageResource(DrawableResources.ic_arrow_down);
        } else {
            item.contentView.setVisibility(View.VISIBLE);
            item.arrowIcon.setImageResource(DrawableResources.ic_arrow_up);
        }
    }
}
