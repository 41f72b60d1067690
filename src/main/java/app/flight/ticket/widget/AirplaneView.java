/*
 * A small layout that shows a text label with an optional icon. The inflated layout must provide
 * the text and image ids looked up in the constructor.
 */
package app.flight.ticket.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class AirplaneView extends RelativeLayout {

    public UIV3TextView textView;
    public ImageView icon;

    public AirplaneView(Context context) {
        super(context);
        // Inflates straight into this view as its parent, so the found children belong to this
        // layout.
        LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_vna_airplane, this);
        textView = findViewById(ViewIds.text);
        icon = findViewById(ViewIds.image);
    }

    /**
     * GONE removes the icon from layout entirely rather than just hiding it, so the text can take
     * its space.
     */
    public void setTextWithIconVisible(String text, boolean visible) {
        icon.setVisibility(visible ? VISIBLE : GONE);
        textView.setText(text);
    }

}
