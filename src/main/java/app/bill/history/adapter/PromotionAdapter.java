/*
 * Renders the user's vouchers as rows with an image, title, expiry date and days-left badge, and
 * opens a service fragment when an active voucher's action text is tapped. The tap stores the
 * voucher as a GiftCard in the shared AppConstants.selectedGift before adding
 * PromotionServiceFragment, so any reader of that field sees the last tapped voucher. The host
 * activity must be a FragmentActivity holding a container with the fragment id, since the tap
 * casts it and adds into that container.
 */
package app.bill.history.adapter;


import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.promotion.ui.PromotionServiceFragment;
import app.res2.AppResources.DrawableResources;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.common.log.Logger;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import android.content.Context;

public class PromotionAdapter extends BaseAdapter {
    public Activity activity;
    public LayoutInflater inflater;
    public List<MyVoucherDetail> vouchers;

    public PromotionAdapter(Activity activity2, List<MyVoucherDetail> giftCardsList) {
        this.activity = activity2;
        this.vouchers = giftCardsList;
    }

    @Override
    public int getCount() {
        return this.vouchers.size();
    }

    @Override
    public Object getItem(int position) {
        return this.vouchers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (this.inflater == null) {
            this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if (view == null) {
            view = this.inflater.inflate(LayoutRes.list_promotion_row, (ViewGroup) null);
        }
        TextView textView = (TextView) view.findViewById(ViewIds.tvTitle);
        TextView textView2 = (TextView) view.findViewById(ViewIds.tvContent);
        TextView textView3 = (TextView) view.findViewById(ViewIds.tvTime);
        ImageView imageView = (ImageView) view.findViewById(ViewIds.ivLogo);
        TextView textView4 = (TextView) view.findViewById(ViewIds.tvCount);
        ImageView imageView2 = (ImageView) view.findViewById(ViewIds.ivCount);
        // Glide loads only non-empty image URLs, showing the default voucher drawable while
        // loading and on error, center-cropped with no animation.
        if (this.vouchers.get(i).getImage() != null && !"".equalsIgnoreCase(this.vouchers.get(i).getImage())) {
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this.activity).load(this.vouchers.get(i).getImage())
                    .placeholder(DrawableResources.bkg_default_vouncher)).error(DrawableResources.bkg_default_vouncher)).centerCrop()).dontAnimate()).into(imageView);
        }
        textView.setText(this.vouchers.get(i).getTitle());
        String str2 = "";
        // Expiry dates arrive as yyyy-MM-dd and are shown as dd/MM/yyyy; if parsing fails, the
        // exception is logged and the content text stays empty.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date parse = simpleDateFormat.parse(this.vouchers.get(i).getExpiredDate());
            str2 = new SimpleDateFormat("dd/MM/yyyy").format(parse);
            Calendar instance = Calendar.getInstance();
            Calendar instance2 = Calendar.getInstance();
            instance2.setTime(parse);
            // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND; zeroing them on
            // both calendars compares whole days, so a voucher expiring today is not yet expired.
            instance.set(11, 0);
            instance.set(12, 0);
            instance.set(13, 0);
            instance.set(14, 0);
            instance2.set(11, 0);
            instance2.set(12, 0);
            instance2.set(13, 0);
            instance2.set(14, 0);
            // An expiry before today shows the expired icon with no count.
            if (instance2.getTimeInMillis() < instance.getTimeInMillis()) {
                textView4.setText("");
                imageView2.setBackgroundResource(DrawableResources.ic_hethan);
            } else {
                // The midnight-to-midnight difference converts to whole days, so an expiry three
                // days ahead shows 3 and one expiring today shows 0, both with the days icon.
                long days = TimeUnit.MILLISECONDS.toDays(instance2.getTimeInMillis() - instance.getTimeInMillis());
                textView4.setText(days + "");
                imageView2.setBackgroundResource(DrawableResources.ic_ngay);
            }
        } catch (Exception e) {
            AppHelper.logExceptionMessageToSinkAlt(e, AppHelper.newBuilderFromString(" - exception = "), "APPLOG", Logger.LogCategory.UI);
        }
        textView2.setText(str2 + "");
        // Only vouchers whose status is ACTIVE, compared case-insensitively, get a clickable
        // action text; all others have it hidden (8, GONE) and unclickable.
        if (this.vouchers.get(i).getStatus() == null || !this.vouchers.get(i).getStatus().equalsIgnoreCase("ACTIVE")) {
            textView3.setVisibility(8);
            textView3.setClickable(false);
        } else {
            textView3.setText("");
            textView3.setClickable(true);
            textView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The voucher is read by the captured position at tap time, so it reflects the
                    // list's contents when tapped, not when bound.
                    MyVoucherDetail myVoucherDetail = PromotionAdapter.this.vouchers.get(i);
                    AppConstants.selectedGift = new GiftCard(myVoucherDetail.getId(), "", myVoucherDetail.getTitle(), 1, myVoucherDetail.getCreateDate(), myVoucherDetail.getExpiredDate(), myVoucherDetail.getVoucherValueFixed(), myVoucherDetail.getTitle(), myVoucherDetail.getDescription(), myVoucherDetail.getVoucherValuePercent(), myVoucherDetail.getVoucherValueMax(), myVoucherDetail.getVoucherValue());
                    Bundle bundle = new Bundle();
                    // The voucher's service code reaches the fragment under the key listServiceId.
                    bundle.putString("listServiceId", PromotionAdapter.this.vouchers.get(i).getServiceCode());
                    Fragment fragment = new PromotionServiceFragment();
                    fragment.setArguments(bundle);
                    // The fragment is added rather than replaced, so it stacks over whatever
                    // already fills the container.
                    FragmentTransaction transaction = AppHelper.beginFragmentTransaction((FragmentActivity) PromotionAdapter.this.activity, null);
                    transaction.add(ViewIds.fragment, fragment, null);
                    transaction.commit();
                }
            });
        }
        return view;
    }
}
