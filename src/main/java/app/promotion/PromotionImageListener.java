package app.promotion;

import android.view.View;

import com.bumptech.glide.load.engine.GlideException;
import p.h.a.t.j.k_2;

/**
 * Both callbacks hide the card's progress bar, so the spinner clears whether the image load fails
 * or finishes.
 */
public class PromotionImageListener implements p.h.a.t.e {

    public final PromotionAdapter.PromotionViewHolder viewHolder;
    public PromotionImageListener(PromotionAdapter.PromotionViewHolder holder) {
        this.viewHolder = holder;
    }

    @Override
    public boolean a(GlideException e,
                     Object model,
                     k_2 target,
                     boolean isFirstResource) {
        // progress comes from findViewById, so a layout without that view leaves it null.
        if (viewHolder.progress != null) {
            viewHolder.progress.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public boolean a(Object resource,
                     Object model,
                     k_2 target,
                     p.h.a.p.a dataSource,
                     boolean isFirstResource) {
        if (viewHolder.progress != null) {
            viewHolder.progress.setVisibility(View.GONE);
        }
        return false;
    }
}
