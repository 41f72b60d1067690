/*
 * Glide request listener that hides a voucher row's progress spinner once its image either loads
 * or fails. Both callbacks return false, so Glide still applies the loaded image or the error
 * drawable to the target itself.
 */
package app.promotion;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements com.bumptech.glide.request.RequestListener {
    public final VoucherAdapter.VoucherViewHolder holder;

    public ImageLoadListener(VoucherAdapter.VoucherViewHolder holder) {
        this.holder = holder;
    }


    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // The spinner is null-checked because the row layout may not provide one.
        if (holder.progress != null) {
            holder.progress.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        if (holder.progress != null) {
            holder.progress.setVisibility(View.GONE);
        }
        return false;
    }
}
