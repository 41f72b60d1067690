/*
 * Shows TV service items as rows with a name and icon, and acts as the click listener for each
 * row's layout and detail image. getView stores the row's position as an Integer tag on both
 * clickable views, and onClick reads that tag back. A click does anything only when the adapter
 * was built clickable with a listener, which must be an
 * ActivityLoanOnlineSeabank.SeabankClickListener; the click then either opens
 * ActivityLoanOnlineVnpt or shows a one-button error dialog, depending on the wallet's identity
 * status.
 */
package app.bill.history.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.ActivityLoanOnlineSeabank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.ActivityLoanOnlineSeabank.SeabankClickListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.ActivityLoanOnlineVnpt;

import java.util.List;

import app.loan.listeners.EmptyClickListener;
import app.res2.AppResources.ColorResources;
import app.res2.AppResources.DrawableResources;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.StringIds;
import app.res2.AppResources.ViewIds;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;

public class TvServiceAdapter extends ArrayAdapter<TvServiceItem> implements View.OnClickListener {
    /**
     * Stays false with the two-argument constructor, which also leaves listener null, so clicks on
     * those rows do nothing.
     */
    public boolean clickable = false;
    public Context context;

    public interface OnServiceClickListener {
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        // The tag is always an Integer position here, since onClick is registered only on the two
        // views getView tags that way.
        getItem(((Integer) tag).intValue());
        if (this.clickable) {
            OnServiceClickListener onServiceClickListener = this.listener;
            if (onServiceClickListener != null) {
                // The interface declares no methods, so the click is handled by casting to the
                // Seabank listener and using its activity; any other implementation makes this
                // cast throw.
                SeabankClickListener seabankClickListener = (SeabankClickListener) onServiceClickListener;
                ActivityLoanOnlineSeabank activityLoanOnlineSeabank = seabankClickListener.activity;
                boolean showDialog = true;
                // Any one of a positive customer info id, a successful eKYC or KYC status 1 counts
                // as verified and skips the dialog.
                if (activityLoanOnlineSeabank.walletManager.getCustomerInforId() > 0 || activityLoanOnlineSeabank.walletManager.isEkycSuccess() || activityLoanOnlineSeabank.walletManager.getKycStatus() == 1) {
                    showDialog = false;
                }
                ActivityLoanOnlineSeabank activityLoanOnlineSeabank2 = seabankClickListener.activity;
                if (!showDialog) {
                    activityLoanOnlineSeabank2.startActivity(new Intent(activityLoanOnlineSeabank2, ActivityLoanOnlineVnpt.class));
                } else {
                    String concatThreeStrings = AppHelper.concatThreeStrings("", "", "");
                    Spannable newSpannable = new SpannableString(concatThreeStrings);
                    // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, applied over offsets 92 to 101 in the
                    // primary color, so the message text must be at least 101 characters long.
                    newSpannable.setSpan(new ForegroundColorSpan(activityLoanOnlineSeabank2.getResources().getColor(ColorResources.primary_500)), 92, 101, 33);
                    OneButtonDialog oneButtonDialog = new OneButtonDialog(activityLoanOnlineSeabank2);
                    oneButtonDialog.setTitle(activityLoanOnlineSeabank2.getString(StringIds.error_dialog_title));
                    TextView textView = oneButtonDialog.messageText;
                    if (textView != null) {
                        textView.setText(newSpannable);
                    }
                    oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
                    oneButtonDialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                    oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, new EmptyClickListener()));
                    oneButtonDialog.show();
                }
            }
        }
    }

    public static class TvServiceViewHolder {
        public ImageView detailImage;
        public ImageView iconImage;
        public RelativeLayout itemLayout;
        public TextView nameText;

        public TvServiceViewHolder() {
        }
    }

    /**
     * Kept apart from the list handed to ArrayAdapter; getCount and getItem read only this field.
     */
    public List<TvServiceItem> services;

    public TvServiceAdapter(Context context, List list) {
        super(context, LayoutRes.tv_service_item, list);
        this.context = context;
        this.services = list;
    }

    public OnServiceClickListener listener;

    /**
     * Both constructors hand the same list to ArrayAdapter and to services.
     */
    public TvServiceAdapter(Context context, List<TvServiceItem> list, boolean clickable, OnServiceClickListener onServiceClickListener) {
        super(context, LayoutRes.tv_service_item, list);
        this.context = context;
        this.services = list;
        this.listener = onServiceClickListener;
        this.clickable = clickable;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, and getItem returns null for it.
        List<TvServiceItem> list = this.services;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public TvServiceItem getItem(int position) {
        List<TvServiceItem> list = this.services;
        if (list != null) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TvServiceViewHolder tvServiceViewHolder;
        TvServiceItem item = getItem(position);
        if (view == null) {
            tvServiceViewHolder = new TvServiceViewHolder();
            // Inflating against the parent without attaching keeps the layout's params, and the
            // click listeners are wired once per new row.
            view = LayoutInflater.from(getContext()).inflate(LayoutRes.tv_service_item, parent, false);
            tvServiceViewHolder.nameText = (TextView) view.findViewById(ViewIds.tv_service_name);
            tvServiceViewHolder.iconImage = (ImageView) view.findViewById(ViewIds.tv_service_icon);
            tvServiceViewHolder.detailImage = (ImageView) view.findViewById(ViewIds.tv_service_detail);
            tvServiceViewHolder.itemLayout = (RelativeLayout) view.findViewById(ViewIds.itemLayout);
            tvServiceViewHolder.detailImage.setOnClickListener(this);
            tvServiceViewHolder.itemLayout.setOnClickListener(this);
            view.setTag(tvServiceViewHolder);
        } else {
            tvServiceViewHolder = (TvServiceViewHolder) view.getTag();
        }
        tvServiceViewHolder.nameText.setText(item.getName());
        // The item's drawable value is used as a resource id.
        tvServiceViewHolder.iconImage.setImageDrawable(this.context.getResources().getDrawable(item.getDrawable()));
        // Tags are rewritten on every bind because a recycled row may now stand for a different
        // position.
        tvServiceViewHolder.detailImage.setTag(Integer.valueOf(position));
        tvServiceViewHolder.itemLayout.setTag(Integer.valueOf(position));
        return view;
    }
}
