/*
 * Opens or closes a PassengerInfoView's detail section on each tap, turning the arrow and swapping
 * the container's background to match.
 */
package app.flight.ticket.widget;

import android.view.View;

import app.res2.AppResources;

public class ExpandToggleClickListener implements View.OnClickListener {

    public final PassengerInfoView host;

    public ExpandToggleClickListener(PassengerInfoView passengerInfoView) {
        host = passengerInfoView;
    }

    @Override
    public void onClick(View view) {
        // Only GONE counts as closed, so a section left INVISIBLE is treated as open and gets
        // hidden. An arrow rotation of -90 means open and 90 means closed.
        if (host.contentContainer.getVisibility() == View.GONE) {
            host.arrowImage.setRotation(-90);
            host.contentContainer.setVisibility(View.VISIBLE);
            PassengerInfoView p = host;
            p.containerLayout.setBackground(p.getContext().getDrawable(AppResources.DrawableResources.uiv3_pvi_info_background));
        } else {
            host.arrowImage.setRotation(90);
            host.contentContainer.setVisibility(View.GONE);
            PassengerInfoView p = host;
            p.containerLayout.setBackground(p.getContext().getDrawable(AppResources.DrawableResources.uiv3_pvi_text_box_normal_background));
        }
    }
}
