/*
 * Renders configuration MetaData entries as banner items and picks their look from the feature
 * code, compared without regard to case. For TOPUP_FOOTER1 the type block is shown with a fixed
 * icon, a background image is loaded from the first part of the content, and six text fields are
 * filled from the next parts. For TOPUP_FOOTER2 the block is hidden and only the background is
 * loaded, and any other code just hides the block. Content is parsed by stripping all braces,
 * splitting on ";;;" and keeping the text after the first '=' of each part. Every bound item
 * reports its entry through a MetaDataClickListener.
 */
package app.recharge.grid;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.MetaData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.List;

import app.res2.AppResources;

public class MetaDataAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<MetaData> items;
    /**
     * Obtained once in the constructor and reused by every onCreateViewHolder call.
     */
    public LayoutInflater inflater;

    public interface MetaDataListener extends com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge.MetaDataSelectListener {
    }

    public MetaDataListener listener;

    public MetaDataAdapter(Context context, List<MetaData> items, MetaDataListener listener) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }

    public class MetaDataViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public ImageView backgroundView;
        public LinearLayout typeContainer;

        public UIV3TextView titleSumAmount;
        public UIV3TextView sumAmount;
        public UIV3TextView titleCount;
        public UIV3TextView count;
        public UIV3TextView titleEndDate;
        public UIV3TextView endDate;

        public MetaDataViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(AppResources.ViewIds.imgIcon);
            backgroundView = itemView.findViewById(AppResources.ViewIds.ivBackground);
            titleSumAmount = itemView.findViewById(AppResources.ViewIds.tvTitleSumAmount);
            sumAmount = itemView.findViewById(AppResources.ViewIds.tvSumAmount);
            titleCount = itemView.findViewById(AppResources.ViewIds.tvTitleCount);
            count = itemView.findViewById(AppResources.ViewIds.tvCount);
            titleEndDate = itemView.findViewById(AppResources.ViewIds.tvTitleEndDate);
            endDate = itemView.findViewById(AppResources.ViewIds.tvEndDate);
            // The block whose visibility each bind sets from the feature code.
            typeContainer = itemView.findViewById(AppResources.ViewIds.llType1);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MetaDataViewHolder metaDataViewHolder = (MetaDataViewHolder) holder;

        MetaData metaData = items.get(position);

        // Matched case-insensitively, so "topup_footer1" takes this branch too.
        if (metaData.getFeatureCode().equalsIgnoreCase("TOPUP_FOOTER1")) {
            metaDataViewHolder.typeContainer.setVisibility(View.VISIBLE);
            // The same built-in icon is loaded on each bind of this type.
            com.bumptech.glide.Glide.with(context).asDrawable()
                    .load(AppResources.IconResources.ic_heat)
                    .into(metaDataViewHolder.iconView);

            // Content is "{key=value;;;key=value;;;...}"; only the part after '=' is used
            // ảnh nền
            // tổng số tiền (đồng)
            // Số giao dịch
            // Hết hạn vào
            String partValue;
            if(!TextUtils.isEmpty(metaData.getContent())) {
                // replaceAll drops every brace, including any inside values, not only the outer
                // pair.
                String rawContent = metaData.getContent().replaceAll("\\{", "").replaceAll("\\}", "");
                // String.split drops trailing empty strings, so "a;;;b;;;" gives two parts and a
                // content of only "{;;;}" gives none, which the length check below skips.
                String[] partsOfContent = rawContent.split(";;;");

                // Parts are read in fixed order, index 0 to 6. If there are fewer, the first
                // missing index ends the block, and the later fields stay empty.
                if(partsOfContent.length > 0) {
                    // Fields are cleared before filling so a recycled holder shows none of the
                    // previous item's text; this happens only when parsing yields at least one
                    // part.
                    metaDataViewHolder.titleSumAmount.setText("");
                    metaDataViewHolder.sumAmount.setText("");
                    metaDataViewHolder.titleCount.setText("");
                    metaDataViewHolder.count.setText("");
                    metaDataViewHolder.titleEndDate.setText("");
                    metaDataViewHolder.endDate.setText("");
                    // Every exception in here is swallowed, so a failed lookup or load leaves the
                    // item with whatever was set before it.
                    try {
                        if(!TextUtils.isEmpty(partsOfContent[0])) {
                            // indexOf returns -1 when there is no '=', so the whole part is used;
                            // with "img=a=b" only the first '=' splits, giving "a=b". The
                            // placeholder drawable shows while the image loads.
                            String imageUrl = partsOfContent[0].substring(partsOfContent[0].indexOf("=") + 1);
                            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context)
                                    .load(imageUrl)
                                    .placeholder(AppResources.DrawableResources.red_button_background))
                                    .into(metaDataViewHolder.backgroundView);
                        }
                        // Parts 1 to 6 fill title and value pairs in order: sum amount, count, end
                        // date. An empty part leaves that field empty.
                        if(!TextUtils.isEmpty(partsOfContent[1])) {
                            // Worked example: parts "img=a.png", "label=Total" and "amount=500"
                            // set titleSumAmount to "Total" and sumAmount to "500"; reading index
                            // 3 then throws, and the count and end-date fields stay cleared.
                            partValue = partsOfContent[1].substring(partsOfContent[1].indexOf("=") + 1);
                            metaDataViewHolder.titleSumAmount.setText(partValue);
                        }
                        if(!TextUtils.isEmpty(partsOfContent[2])) {
                            partValue = partsOfContent[2].substring(partsOfContent[2].indexOf("=") + 1);
                            metaDataViewHolder.sumAmount.setText(partValue);
                        }
                        if(!TextUtils.isEmpty(partsOfContent[3])) {
                            partValue = partsOfContent[3].substring(partsOfContent[3].indexOf("=") + 1);
                            metaDataViewHolder.titleCount.setText(partValue);
                        }
                        if(!TextUtils.isEmpty(partsOfContent[4])) {
                            partValue = partsOfContent[4].substring(partsOfContent[4].indexOf("=") + 1);
                            metaDataViewHolder.count.setText(partValue);
                        }
                        if(!TextUtils.isEmpty(partsOfContent[5])) {
                            partValue = partsOfContent[5].substring(partsOfContent[5].indexOf("=") + 1);
                            metaDataViewHolder.titleEndDate.setText(partValue);
                        }
                        if(!TextUtils.isEmpty(partsOfContent[6])) {
                            partValue = partsOfContent[6].substring(partsOfContent[6].indexOf("=") + 1);
                            metaDataViewHolder.endDate.setText(partValue);
                        }
                    }
                    catch (Exception ex) {
                    }
                }
            }
        } else if(metaData.getFeatureCode().equalsIgnoreCase("TOPUP_FOOTER2")) {
            // Only the background is used for this type; the six text fields are not touched and
            // are left as a previous bind set them.
            metaDataViewHolder.typeContainer.setVisibility(View.GONE);

            if(!TextUtils.isEmpty(metaData.getContent())) {
                String rawContent = metaData.getContent().replaceAll("\\{", "").replaceAll("\\}", "");
                String[] partsOfContent = rawContent.split(";;;");

                // As in the first branch, this check skips content that held only separators.
                if (partsOfContent.length > 0) {
                    try {
                        if (!TextUtils.isEmpty(partsOfContent[0])) {
                            String imageUrl = partsOfContent[0].substring(partsOfContent[0].indexOf("=") + 1);
                            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context)
                                    .load(imageUrl)
                                    .placeholder(AppResources.DrawableResources.red_button_background))
                                    .into(metaDataViewHolder.backgroundView);
                        }
                    }
                    catch (Exception ex) {
                    }
                }
            }
        }
        else
        {
            // Unknown codes only hide the block; the background keeps whatever image the holder
            // last loaded.
            metaDataViewHolder.typeContainer.setVisibility(View.GONE);
        }

        // Set on the whole item view and rebuilt on each bind so the captured entry matches the
        // current position.
        metaDataViewHolder.itemView.setOnClickListener(new MetaDataClickListener(this, metaData));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All entries share one layout, so viewType is not consulted.
        int layout = AppResources.LayoutRes.layout_meta_data_item_view;
        View view = inflater.inflate(layout, parent, false);
        return new MetaDataViewHolder(view);
    }
}
