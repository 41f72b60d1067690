/*
 * Glide request listener bound to one promotion card's holder; whether the image load fails or
 * succeeds, it hides that holder's progress bar. Both callbacks return false, so Glide still
 * applies the error drawable or the loaded image to the target itself.
 */
package app.promotion;

import android.view.View;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

public class PromotionImageListener implements com.bumptech.glide.request.RequestListener {

    public final PromotionAdapter.PromotionViewHolder viewHolder;
    public PromotionImageListener(PromotionAdapter.PromotionViewHolder holder) {
        this.viewHolder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e,
                     Object model,
                     Target target,
                     boolean isFirstResource) {
        // The null check covers a card layout that has no progress view.
        if (viewHolder.progress != null) {
            viewHolder.progress.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource,
                     Object model,
                     Target target,
                     com.bumptech.glide.load.DataSource dataSource,
                     boolean isFirstResource) {
        if (viewHolder.progress != null) {
            viewHolder.progress.setVisibility(View.GONE);
        }
        return false;
    }
}
