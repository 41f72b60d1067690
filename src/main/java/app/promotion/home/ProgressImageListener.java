/*
 * Hides a promotion row's progress view once a Glide image request finishes, whether the image
 * arrived or the load failed, so the spinner does not stay up after either outcome.
 */
package app.promotion.home;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import app.promotion.PromotionAdapter;

public class ProgressImageListener implements com.bumptech.glide.request.RequestListener {
    /**
     * Holder whose progress view this listener hides when its request ends.
     */
    public final PromotionAdapter.PromotionViewHolder progressHolder;

    public ProgressImageListener(PromotionAdapter.PromotionViewHolder progressHolder) {
        this.progressHolder = progressHolder;
    }


    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        // The holder's progress view can be null; the check skips hiding it then.
        if (progressHolder.progress != null)
            progressHolder.progress.setVisibility(View.GONE);
        // Returning false lets Glide go on and put the image on its target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        if (progressHolder.progress != null)
            progressHolder.progress.setVisibility(View.GONE);
        // Returning false leaves failure handling on the target to Glide.
        return false;
    }
}
