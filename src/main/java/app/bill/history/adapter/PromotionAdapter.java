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
    public View getView(int position, View view, ViewGroup parent) {
        if (this.inflater == null) {
            this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if (view == null) {
            view = this.inflater.inflate(LayoutRes.list_promotion_row, (ViewGroup) null);
        }
        TextView textView = (TextView) view.findViewById(ViewIds.tvTitle);
        TextView contentView = (TextView) view.findViewById(ViewIds.tvContent);
        TextView timeView = (TextView) view.findViewById(ViewIds.tvTime);
        ImageView imageView = (ImageView) view.findViewById(ViewIds.ivLogo);
        TextView countView = (TextView) view.findViewById(ViewIds.tvCount);
        ImageView countIcon = (ImageView) view.findViewById(ViewIds.ivCount);
        if (this.vouchers.get(position).getImage() != null && !"".equalsIgnoreCase(this.vouchers.get(position).getImage())) {
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this.activity).load(this.vouchers.get(position).getImage())
                    .placeholder(DrawableResources.bkg_default_vouncher)).error(DrawableResources.bkg_default_vouncher)).centerCrop()).dontAnimate()).into(imageView);
        }
        textView.setText(this.vouchers.get(position).getTitle());
        String expiryDate = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date parse = simpleDateFormat.parse(this.vouchers.get(position).getExpiredDate());
            expiryDate = new SimpleDateFormat("dd/MM/yyyy").format(parse);
            Calendar instance = Calendar.getInstance();
            Calendar instance2 = Calendar.getInstance();
            instance2.setTime(parse);
            instance.set(Calendar.HOUR_OF_DAY, 0);
            instance.set(Calendar.MINUTE, 0);
            instance.set(Calendar.SECOND, 0);
            instance.set(Calendar.MILLISECOND, 0);
            instance2.set(Calendar.HOUR_OF_DAY, 0);
            instance2.set(Calendar.MINUTE, 0);
            instance2.set(Calendar.SECOND, 0);
            instance2.set(Calendar.MILLISECOND, 0);
            if (instance2.getTimeInMillis() < instance.getTimeInMillis()) {
                countView.setText("");
                countIcon.setBackgroundResource(DrawableResources.ic_hethan);
            } else {
                long days = TimeUnit.MILLISECONDS.toDays(instance2.getTimeInMillis() - instance.getTimeInMillis());
                countView.setText(days + "");
                countIcon.setBackgroundResource(DrawableResources.ic_ngay);
            }
        } catch (Exception e) {
            AppHelper.logExceptionMessageToSinkAlt(e, AppHelper.newBuilderFromString(" - exception = "), "APPLOG", Logger.LogCategory.UI);
        }
        contentView.setText(expiryDate + "");
        if (this.vouchers.get(position).getStatus() == null || !this.vouchers.get(position).getStatus().equalsIgnoreCase("ACTIVE")) {
            timeView.setVisibility(View.GONE);
            timeView.setClickable(false);
        } else {
            timeView.setText("");
            timeView.setClickable(true);
            timeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyVoucherDetail myVoucherDetail = PromotionAdapter.this.vouchers.get(position);
                    AppConstants.selectedGift = new GiftCard(myVoucherDetail.getId(), "", myVoucherDetail.getTitle(), 1, myVoucherDetail.getCreateDate(), myVoucherDetail.getExpiredDate(), myVoucherDetail.getVoucherValueFixed(), myVoucherDetail.getTitle(), myVoucherDetail.getDescription(), myVoucherDetail.getVoucherValuePercent(), myVoucherDetail.getVoucherValueMax(), myVoucherDetail.getVoucherValue());
                    Bundle bundle = new Bundle();
                    bundle.putString("listServiceId", PromotionAdapter.this.vouchers.get(position).getServiceCode());
                    Fragment fragment = new PromotionServiceFragment();
                    fragment.setArguments(bundle);
                    FragmentTransaction transaction = AppHelper.beginFragmentTransaction((FragmentActivity) PromotionAdapter.this.activity, null);
                    transaction.add(ViewIds.fragment, fragment, null);
                    transaction.commit();
                }
            });
        }
        return view;
    }
}
