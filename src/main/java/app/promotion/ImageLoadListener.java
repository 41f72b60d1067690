package app.promotion;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.engine.GlideException;
import p.h.a.t.j.k_2;

/**
 * Load callback for a voucher card that hides the holder's spinner when loading ends either way.
 */
public class ImageLoadListener implements p.h.a.t.e {
    public final VoucherAdapter.VoucherViewHolder holder;

    public ImageLoadListener(VoucherAdapter.VoucherViewHolder holder) {
        this.holder = holder;
    }


    /**
     * Failure path: the spinner is hidden even though no image arrived, so the card never keeps
     * spinning.
     */
    @Override
    public boolean a(GlideException e, Object model, k_2 target, boolean isFirstResource) {
        if (holder.progress != null) {
            holder.progress.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, k_2 target, p.h.a.p.a dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        if (holder.progress != null) {
            holder.progress.setVisibility(View.GONE);
        }
        return false;
    }
}
