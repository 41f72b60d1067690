/*
 * Shows gift cards in a RecyclerView and reports taps as requests to flip a card's selection. Each
 * row has an image, a title, a days-left text and a value. onBindViewHolder picks selected or
 * unselected backgrounds from the card's isSelected flag and computes the days left from
 * getLastUpdate. For the value it chooses a fixed amount, a percentage or getValue. Selection
 * lives in the GiftCard objects, and GiftCardClickListener only passes the position and the
 * flipped flag to the listener.
 */
package p.k0.d.a.a.i.b.payment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;


public class GiftCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnGiftCardSelectedListener {
        void onSelectionChanged(int position, boolean selected);
    }

    public Context context;
    /**
     * Groups digits by thousands in the default locale; for example, 1500000 becomes 1,500,000
     * where the separator is a comma. Every row shares this one instance.
     */
    public final DecimalFormat formater = new DecimalFormat("###,###");
    /**
     * The caller's list. GiftCardClickListener also reads it by position.
     */
    public List<GiftCard> giftCards;
    public LayoutInflater inflater;
    public OnGiftCardSelectedListener listener;

    public GiftCardAdapter(Context context, List<GiftCard> giftCardList, OnGiftCardSelectedListener listener) {
        this.context = context;
        // Fetches the system LayoutInflater by its service name for use in onCreateViewHolder.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.giftCards = giftCardList;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GiftCardViewHolder giftCardHolder = (GiftCardViewHolder) holder;
        GiftCard giftCard = this.giftCards.get(position);
        // A missing URL shows the default voucher image directly. A load that fails falls back to
        // the same image.
        if (!TextUtils.isEmpty(giftCard.getImageUrl())) {
            String imageUrl = this.giftCards.get(position).getImageUrl();
            com.bumptech.glide.Glide.with(this.context).load(imageUrl).placeholder(DrawableResources.bkg_default_vouncher).error(DrawableResources.bkg_default_vouncher).centerCrop().dontAnimate().into(giftCardHolder.image);
        } else {
            giftCardHolder.image.setImageResource(DrawableResources.bkg_default_vouncher);
        }
        giftCardHolder.titleText.setText(giftCard.getTitle());
        // Both branches set every view they touch, because a recycled row can move between
        // selected and unselected cards. pickedValueText is GONE in both.
        if (giftCard.isSelected()) {
            giftCardHolder.pickedLayout.setVisibility(View.VISIBLE);
            giftCardHolder.firstBackground.setBackgroundResource(DrawableResources.bkg_first_voucher_selected);
            giftCardHolder.endBackground.setBackgroundResource(DrawableResources.bkg_end_voucher_selected);
            giftCardHolder.midBackground.setBackgroundResource(DrawableResources.bkg_mid_voucher_selected);
            giftCardHolder.pickedValueText.setVisibility(View.GONE);
            giftCardHolder.unpickedLayout.setVisibility(View.GONE);
            giftCardHolder.pickedRow.setVisibility(View.VISIBLE);
        } else {
            giftCardHolder.pickedLayout.setVisibility(View.GONE);
            giftCardHolder.firstBackground.setBackgroundResource(DrawableResources.bkg_first_voucher);
            giftCardHolder.endBackground.setBackgroundResource(DrawableResources.bkg_end_voucher);
            giftCardHolder.midBackground.setBackgroundResource(DrawableResources.bkg_mid_voucher);
            giftCardHolder.pickedValueText.setVisibility(View.GONE);
            giftCardHolder.unpickedLayout.setVisibility(View.VISIBLE);
            giftCardHolder.pickedRow.setVisibility(View.GONE);
        }
        // The expiry date comes from getLastUpdate in yyyy-MM-dd form. If parsing fails, the
        // exception is swallowed and dateText is cleared.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date end = dateFormat.parse(giftCard.getLastUpdate());
            Calendar currentCalendar = Calendar.getInstance();
            Calendar endDateCalendar = Calendar.getInstance();
            endDateCalendar.setTime(end);
            // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. Zeroing
            // them on both calendars compares whole days only.
            currentCalendar.set(11, 0);
            currentCalendar.set(12, 0);
            currentCalendar.set(13, 0);
            currentCalendar.set(14, 0);
            endDateCalendar.set(11, 0);
            endDateCalendar.set(12, 0);
            endDateCalendar.set(13, 0);
            endDateCalendar.set(14, 0);
            // An end date before today counts as expired. The end day itself still counts as a
            // remaining day.
            if (endDateCalendar.getTimeInMillis() < currentCalendar.getTimeInMillis()) {
                giftCardHolder.dateText.setText("Hết hạn");
            } else {
                // For example, a card ending today gives a difference of 0 and shows 1 day. One
                // ending two days from today gives 2 and shows 3.
                long daysLeft = TimeUnit.MILLISECONDS.toDays(endDateCalendar.getTimeInMillis() - currentCalendar.getTimeInMillis());
                giftCardHolder.dateText.setText("Còn " + (daysLeft + 1) + " ngày");
            }
        } catch (Exception e) {
            giftCardHolder.dateText.setText("");
        }
        // -1 means no fixed amount. An empty, non-numeric or zero voucher value fails the value >
        // 0 test and falls through to the percentage.
        long value = -1;
        try {
            // Long.valueOf throws NumberFormatException on text such as "1.5", and the empty catch
            // swallows it.
            if (!TextUtils.isEmpty(giftCard.getVoucherValue())) {
                value = Long.valueOf(giftCard.getVoucherValue()).longValue();
            }
        } catch (Exception e) {
        }
        // A positive fixed amount goes to both value views, built by AppHelper from the shared
        // formatter with the currency suffix.
        if (value > 0) {
            TextView valueView = giftCardHolder.valueText;
            DecimalFormat valueFormat = this.formater;
            StringBuilder valueBuilder = new StringBuilder();
            valueView.setText(AppHelper.appendFormattedNumberToString(valueFormat, value, valueBuilder, "đ"));
            TextView pickedValueView = giftCardHolder.pickedValueText;
            DecimalFormat pickedValueFormat = this.formater;
            StringBuilder pickedValueBuilder = new StringBuilder();
            pickedValueView.setText(AppHelper.appendFormattedNumberToString(pickedValueFormat, value, pickedValueBuilder, "đ"));
        } else if (giftCard.getValuePercent() > 0.0f) {
            int percent = (int) (giftCard.getValuePercent() * 100.0f);
            giftCardHolder.valueText.setText(percent + "%");
        } else {
            // With neither a fixed amount nor a percentage, getValue is shown even when it is
            // zero.
            long giftValue = giftCard.getValue();
            TextView valueView = giftCardHolder.valueText;
            DecimalFormat valueFormat = this.formater;
            StringBuilder valueBuilder = new StringBuilder();
            valueView.setText(AppHelper.appendFormattedNumberToString(valueFormat, giftValue, valueBuilder, "đ"));
            TextView pickedValueView = giftCardHolder.pickedValueText;
            DecimalFormat pickedValueFormat = this.formater;
            StringBuilder pickedValueBuilder = new StringBuilder();
            pickedValueView.setText(AppHelper.appendFormattedNumberToString(pickedValueFormat, giftValue, pickedValueBuilder, "đ"));
        }
        // The tag holds the bound position for GiftCardClickListener, and each bind creates a new
        // listener object.
        giftCardHolder.itemView.setTag(Integer.valueOf(position));
        giftCardHolder.itemView.setOnClickListener(new GiftCardClickListener(this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the inflater from the constructor. attachToRoot is false because RecyclerView adds
        // rows itself.
        return new GiftCardViewHolder(this.inflater.inflate(LayoutRes.view_select_gift_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.giftCards.size();
    }

    /**
     * Holds a row's image, title, date and value texts, the selected and unselected layouts, and
     * the first, mid and end background strips.
     */
    public class GiftCardViewHolder extends RecyclerView.ViewHolder {
        public ImageView endBackground;
        public ImageView firstBackground;
        public ImageView image;
        public UIV3TextView dateText;
        public ImageView midBackground;
        public View pickedLayout;
        public View pickedRow;
        public UIV3TextView pickedValueText;
        public UIV3TextView titleText;
        public View unpickedLayout;
        public UIV3TextView valueText;

        public GiftCardViewHolder(View itemView) {
            super(itemView);
            FrameLayout parentLayout = (FrameLayout) itemView.findViewById(ViewIds.llParent);
            this.image = (ImageView) itemView.findViewById(ViewIds.ivCard);
            this.titleText = (UIV3TextView) itemView.findViewById(ViewIds.tvName);
            this.valueText = (UIV3TextView) itemView.findViewById(ViewIds.tvValue);
            this.pickedLayout = itemView.findViewById(ViewIds.llPick);
            this.unpickedLayout = itemView.findViewById(ViewIds.llNotpick);
            this.pickedValueText = (UIV3TextView) itemView.findViewById(ViewIds.tvValuePick);
            this.dateText = (UIV3TextView) itemView.findViewById(ViewIds.tvDate);
            this.pickedRow = itemView.findViewById(ViewIds.rlPick);
            this.firstBackground = (ImageView) itemView.findViewById(ViewIds.ivFirst);
            this.midBackground = (ImageView) itemView.findViewById(ViewIds.ivMid);
            this.endBackground = (ImageView) itemView.findViewById(ViewIds.ivEnd);
        }
    }
}
