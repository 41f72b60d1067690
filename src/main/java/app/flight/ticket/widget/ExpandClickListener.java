/*
 * Toggles one PersonDetailView section between collapsed and expanded each time it is tapped.
 */
package app.flight.ticket.widget;

import android.view.View;

public class ExpandClickListener implements View.OnClickListener {
    
    public final PersonDetailView section;

    @Override
    public void onClick(View v) {
        // Collapsing rotates the icon to 90 and hides the content. Expanding rotates it to -90 and
        // shows the content.
        if (!section.collapsed) {
            section.collapseIcon.setRotation(90);
            section.contentLayout.setVisibility(View.GONE);
        } else {
            section.collapseIcon.setRotation(-90);
            section.contentLayout.setVisibility(View.VISIBLE);
        }
        // The flag flips only after the views change, so it always describes the state just shown.
        section.collapsed = !section.collapsed;
    }

    public ExpandClickListener(PersonDetailView section) {
        this.section = section;
    }

}
