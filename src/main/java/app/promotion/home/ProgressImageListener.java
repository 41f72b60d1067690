package app.promotion.home;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Hides the holder's progress view when an image load ends.
 */
public class ProgressImageListener implements p.h.a.t.e {
    public final PromotionAdapter.PromotionViewHolder progressHolder;

    public ProgressImageListener(PromotionAdapter.PromotionViewHolder progressHolder) {
        this.progressHolder = progressHolder;
    }


    @Override
    public boolean a(Object resource, Object model, p.h.a.t.j.k_2 target, p.h.a.p.a dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        // Both callbacks hide progress, so it disappears on success and on failure; a null
        // progress is skipped.
        if (progressHolder.progress != null)
            progressHolder.progress.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean a(GlideException e, Object model, p.h.a.t.j.k_2 target, boolean isFirstResource) {
        if (progressHolder.progress != null)
            progressHolder.progress.setVisibility(View.GONE);
        return false;
    }
}
