/*
 * Shows promotion vouchers as cards in a RecyclerView, each with a title and an image that Glide
 * loads while a progress bar is visible. Binding stores the voucher on its PromotionViewHolder,
 * and the holder's click handler reads it back. Code and reference vouchers go to the
 * VoucherSelectListener; other vouchers open a description web page or an activity chosen by the
 * voucher action. PromotionImageListener hides the progress bar when the image load ends, whether
 * it fails or succeeds.
 */
package app.promotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank.PromotionActivityWebview;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;

import java.util.ArrayList;
import java.util.List;

import app.gift.VoucherSelectListener;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

/**
 * Adapter showing promotion vouchers as cards
 */
public class PromotionAdapter extends RecyclerView.Adapter {

    public List<VoucherConfigDetail> vouchers;

    public Context context;
    public VoucherSelectListener listener;
    /**
     * Card width in pixels, from 220 dp at the device's density; used to estimate how many
     * characters fit on one title line.
     */
    public int cardWidth;

    public PromotionAdapter(Context context, List vouchers, VoucherSelectListener listener) {
        this.vouchers = vouchers;
        this.context = context;
        this.listener = listener;
        this.cardWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout parameters declared on the card's root in XML are
        // not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.list_single_card, null);
        return new PromotionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
        PromotionViewHolder holder = (PromotionViewHolder) holder2;
        VoucherConfigDetail item = vouchers.get(position);

        /**
         * set the title text
         */
        int charWidth = (int) holder.title.getPaint().measureText("A", 0, 1);
        // Estimates one line's capacity as the card width divided by the width of an A. At density
        // 2 the card is 440 px, and if an A measures 20 px, 22 characters fit. A title that short
        // gets a trailing newline so it still fills two lines; a null or longer title is set as
        // is.
        int maxChars = cardWidth / charWidth;
        if (item.getTitle() != null && item.getTitle().length() <= maxChars) {
            holder.title.setText(item.getTitle() + "\n");
        } else {
            holder.title.setText(item.getTitle());
        }
        // The click handler reads the voucher from this field, so it has to be set on every bind.
        holder.voucher = item;

        /**
         * set the image
         */
        holder.progress.setVisibility(View.VISIBLE);
        // With an image URL, Glide caches images on disk, shows the default background while
        // loading and on error, and its listener hides the progress bar. Without a URL, the
        // default background is set at once and the progress bar is hidden here.
        if (item.getImage() != null && !"".equalsIgnoreCase(item.getImage())) {
            com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(context).load(item.getImage())
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .error(DrawableResources.bkg_default_promotion)
                    .placeholder(DrawableResources.bkg_default_promotion)
                    .listener(new PromotionImageListener(holder));
            request.into(holder.image);

        } else {
            holder.image.setImageResource(DrawableResources.bkg_default_promotion);
            holder.progress.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return vouchers != null ? vouchers.size() : 0;
    }

    public class PromotionViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;
        public VoucherConfigDetail voucher;
        public ProgressBar progress;

        public PromotionViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(ViewIds.tvTitle);
            image = (ImageView) view.findViewById(ViewIds.itemImage);
            progress = (ProgressBar) view.findViewById(ViewIds.progress);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String promotionType = voucher.getPromotionType();
                    // The type is compared ignoring case, and a null or empty type falls to the
                    // else branch.
                    if (!TextUtils.isEmpty(promotionType) && (promotionType.equalsIgnoreCase("CODE")
                            || promotionType.equalsIgnoreCase("REFERENCE"))) {
                        // code vouchers go to the listener
                        if (getPromotionAdapter().listener != null) {
                            getPromotionAdapter().listener.onVoucherSelected(voucher);
                        }
                    } else {
                        // otherwise open the description page or the voucher's action screen
                        Intent intent = null;
                        // A non-empty description is used as the page URL and sent, with the
                        // action, button title and title under fixed keys, to the web view
                        // activity.
                        if (!TextUtils.isEmpty(voucher.getDescription())) {
                            intent = new Intent(context, PromotionActivityWebview.class);
                            Bundle b = new Bundle();
                            b.putString("URL", voucher.getDescription());
                            b.putString("ACTION", voucher.getVoucherAction());
                            b.putString("BUTTON_TITLE", voucher.getVoucherActionTitle());
                            b.putString("TITLE", voucher.getTitle());
                            intent.putExtras(b);
                        } else {
                            String voucherAction = voucher.getVoucherAction();
                            // Only the TOPUP and VNTRIP actions, matched ignoring case, open a
                            // screen; any other action leaves intent null, so the tap does
                            // nothing.
                            if ("TOPUP".equalsIgnoreCase(voucherAction)) {
                                intent = new Intent(context, TopupActivity.class);
                            } else if ("VNTRIP".equalsIgnoreCase(voucherAction)) {
                                intent = new Intent(context, VnTripActivity.class);
                            }
                        }
                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    }
                }
            });
        }

        /**
         * Reaches the enclosing adapter, so the click handler reads the adapter's current listener
         * field.
         */
        final PromotionAdapter getPromotionAdapter() {
            return PromotionAdapter.this;
        }
    }
}
