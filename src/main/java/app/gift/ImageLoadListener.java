/*
 * Glide request listener that hides a voucher row's progress indicator once its image either loads
 * or fails.
 */
package app.gift;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.promotion.VoucherAdapter;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener<Drawable> {

    public final VoucherAdapter.VoucherViewHolder holder;

    public ImageLoadListener(VoucherAdapter.VoucherViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The holder's progress view may be absent, so it is only hidden when present.
        if (this.holder.progress != null) {
            this.holder.progress.setVisibility(View.GONE);
        }
        // Returning false leaves the failure to Glide's normal handling, such as showing any error
        // drawable on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (this.holder.progress != null) {
            this.holder.progress.setVisibility(View.GONE);
        }
        // Returning false lets Glide set the loaded drawable on the target as usual.
        return false;
    }
}
