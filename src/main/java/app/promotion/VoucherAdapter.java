/*
 * Adapter for one horizontal row of promotion vouchers; each holder shows a title and an image,
 * with a spinner that ImageLoadListener hides once Glide finishes. A tap acts on the bound
 * voucher. CODE and REFERENCE promotions go to the VoucherSelectListener, and vouchers with a
 * description open that description as a URL in a web view screen. The rest navigate by action
 * name, where "DALLENOR" reads a cached JSON service config from shared preferences and takes the
 * target URL from the matching service entry.
 */
package app.promotion;

import com.google.gson.Gson;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.dallenor.DallenorInstance;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.dallenor.DallenorActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank.PromotionActivityWebview;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;

import java.util.ArrayList;

import app.gift.VoucherSelectListener;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.VoucherViewHolder> {
    public ArrayList<VoucherConfigDetail> vouchers = null;
    public VoucherSelectListener listener;
    public Context context;

    public class VoucherViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public ProgressBar progress;
        /**
         * Set on every bind and read at tap time, so a recycled holder always acts on the voucher
         * it currently shows.
         */
        public VoucherConfigDetail voucher;

        public VoucherViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(ViewIds.tvTitle);
            image = (ImageView) itemView.findViewById(ViewIds.itemImage);
            progress = (ProgressBar) itemView.findViewById(ViewIds.progress);

            // The listener is attached once per holder rather than per bind, and it relies on
            // onBindViewHolder having set voucher before any tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String promotionType = voucher.getPromotionType();
                    // The match ignores case, so "code" and "Reference" also go to the listener;
                    // with no listener set the tap does nothing.
                    if (!TextUtils.isEmpty(promotionType) && (promotionType.equalsIgnoreCase("CODE") || promotionType.equalsIgnoreCase("REFERENCE"))) {
                        if (listener != null) {
                            listener.onVoucherSelected(voucher);
                        }
                    } else {
                        // An empty description sends the voucher to native navigation by action,
                        // while a non-empty one is opened as a web page URL.
                        if (TextUtils.isEmpty(voucher.getDescription())) {
                            Intent intent = null;
                            String action = voucher.getVoucherAction();
                            // An empty or unknown action leaves intent null, so nothing is
                            // started.
                            if (!TextUtils.isEmpty(action)) {
                                if (action.equalsIgnoreCase("TOPUP")) {
                                    intent = new Intent(context, TopupActivity.class);
                                } else if (action.equalsIgnoreCase("VNTRIP")) {
                                    intent = new Intent(context, VnTripActivity.class);
                                } else if (action.toUpperCase().equalsIgnoreCase("DALLENOR")) {
                                    try {
                                        ConfigServiceResponse lstConfigObj = new ConfigServiceResponse();
                                        Gson gsonDoc = new Gson();
                                        // The config is read from the "configService" key of the
                                        // "SDK_VnptWallet" preferences; a missing entry gives
                                        // null, Gson turns that into a null object, and nothing
                                        // opens.
                                        SharedPreferences pref = context.getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = pref.edit();
                                        String cnf = pref.getString("configService", null);
                                        lstConfigObj = gsonDoc.fromJson(cnf, ConfigServiceResponse.class);
                                        if (lstConfigObj != null && lstConfigObj.getListServiceGroup() != null && lstConfigObj.getListServiceGroup().size() > 0) {
                                            // Groups are all visited, so a later group's DALLENOR
                                            // entry replaces the intent from an earlier one: if
                                            // groups 1 and 3 both have one, group 3's URL is used.
                                            for (ServiceGroup group : lstConfigObj.getListServiceGroup()) {
                                                if (group != null && group.getListService() != null && group.getListService().size() > 0) {
                                                    for (ServiceConfig config : group.getListService()) {
                                                        if (config.getServiceCode().equalsIgnoreCase("DALLENOR")) {
                                                            // only the first DALLENOR entry of a group is tried
                                                            if (config.getConfig() != null) {
                                                                DallenorInstance objInstance = new DallenorInstance();
                                                                try {
                                                                    // If this parse throws or yields null, intent keeps
                                                                    // its earlier value.
                                                                    objInstance = new Gson().fromJson(config.getConfig(), DallenorInstance.class);
                                                                    if (objInstance != null) {
                                                                        intent = new Intent(context, DallenorActivity.class);
                                                                        try {
                                                                            // The url field of the parsed config is passed to
                                                                            // the next screen as the "URL" extra.
                                                                            intent.putExtra("URL", objInstance.url);
                                                                        } catch (Exception ex) {
                                                                        }
                                                                    }

                                                                } catch (Exception ex) {
                                                                }
                                                            }
                                                            break;
                                                        }
                                                    }
                                                }
                                            }

                                        }
                                    } catch (Exception ex) {
                                        // Failures are logged, and an intent already built from an
                                        // earlier group is still started below.
                                        Log.e("VoucherAdapter", "Unable to read service config", ex);
                                    }
                                }
                            }
                            if (intent != null)
                                context.startActivity(intent);
                        } else {
                            // The extras pass the description as the page URL, along with the
                            // action, the action title and the voucher title under fixed keys.
                            Intent intent = new Intent(context, PromotionActivityWebview.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("URL", voucher.getDescription());
                            bundle.putString("ACTION", voucher.getVoucherAction());
                            bundle.putString("BUTTON_TITLE", voucher.getVoucherActionTitle());
                            bundle.putString("TITLE", voucher.getTitle());
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    }

                }
            });
        }
    }


    public VoucherAdapter(Context context, ArrayList list, VoucherSelectListener listener) {
        this.vouchers = list;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public VoucherViewHolder onCreateViewHolder(ViewGroup parent,
                                                int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.list_single_card_promotion_item, parent, false);
        VoucherViewHolder rcv = new VoucherViewHolder(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(VoucherViewHolder holder, int position) {
        // Expects vouchers to be non-null whenever getItemCount has reported rows.
        VoucherConfigDetail item = vouchers.get(position);
        holder.title.setText(item.getTitle());
        holder.voucher = item;
        // The spinner is made visible again on every bind because a recycled holder may have
        // hidden it for a previous image.
        holder.progress.setVisibility(View.VISIBLE);
        // With an image URL, Glide caches both source and decoded data on disk and shows the
        // default background while loading and on error, and ImageLoadListener hides the spinner
        // either way. With a null or empty URL, the default is set and the spinner hidden at once,
        // since no listener will fire.
        if (item.getImage() != null && !"".equalsIgnoreCase(item.getImage())) {
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context)
                    .load(item.getImage())
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                    .error(DrawableResources.bkg_default_promotion))
                    .placeholder(DrawableResources.bkg_default_promotion))
                    .listener(new ImageLoadListener(holder))
                    .into(holder.image);
        } else {
            holder.image.setImageResource(DrawableResources.bkg_default_promotion);
            holder.progress.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return (null != vouchers ? vouchers.size() : 0);
    }
}
