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

import app.transcode.b;
import p.o.c.w.j_2;

/**
 * Floating guide button that inflates its own layout into itself and loads the guide icon into the
 * avatar. Once shown, it can be dragged around its parent.
 */
public class FloatingGuideView extends RelativeLayout {

    public ViewGroup parent;
    public ImageView avatar;

    public FloatingGuideView(Context context) {
        super(context);
        avatar = (ImageView) LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_guide_float_button, this).findViewById(ViewIds.image_avatar);
        b.c(getContext()).a(Integer.valueOf(DrawableResources.ic_guide_uiv3)).a(avatar);
    }

    public void show(ViewGroup parent, View.OnClickListener onClickListener) {
        this.parent = parent;
        // -2 is WRAP_CONTENT. The -1 passed to addRule is RelativeLayout.TRUE, which pins the
        // button to the parent's right edge.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.rightMargin = j_2.a(15.0F, getContext());
        params.topMargin = j_2.a(80.0F, getContext());
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        setLayoutParams(params);

        setOnClickListener(onClickListener);

        this.parent.addView(this);

        // A short, still tap reaches the click listener set above only because FloatTouchListener
        // calls performClick itself.
        setOnTouchListener(new FloatTouchListener());
    }
}
