/*
 * Shows a floating guide button. The constructor inflates a layout with an avatar image and loads
 * a drawable into it with Glide. show() then attaches the view near the parent's top-right corner,
 * sets its click handler and makes it draggable.
 */
package app.guide.floating;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;


public class FloatingGuideView extends RelativeLayout {

    public ViewGroup parent;
    public ImageView avatar;

    public FloatingGuideView(Context context) {
        super(context);
        avatar = (ImageView) LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_guide_float_button, this).findViewById(ViewIds.image_avatar);
        com.bumptech.glide.Glide.with(getContext()).load(Integer.valueOf(DrawableResources.ic_guide_uiv3)).into(avatar);
    }

    public void show(ViewGroup parent, View.OnClickListener onClickListener) {
        this.parent = parent;
        // RelativeLayout.TRUE pins the button to the parent's right edge.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Margins are given in dp, so the offset scales with screen density: 15 dp from the right
        // edge and 80 dp from the top.
        params.rightMargin = (int) app.util2.WalletUtils.dpToPixels(getContext(), 15.0F);
        params.topMargin = (int) app.util2.WalletUtils.dpToPixels(getContext(), 80.0F);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        setLayoutParams(params);

        setOnClickListener(onClickListener);

        // Call show() only once per view, because addView throws if the view already has a parent.
        this.parent.addView(this);

        // The touch listener consumes the down event, so the click handler runs only through its
        // performClick on a short tap.
        setOnTouchListener(new FloatTouchListener());
    }
}
