package app.ui.autopay;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.List;

import app.common.dialog.loading.LoadingDialog;
import app.electric.inquire.ElectricBillFragment;
import app.res2.ViewIds;
import app.ui.dialog4.OneButtonDialog;
import app.ui.dialog4.OneButtonDialog.DialogButtonListener;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;

/**
 * The bill reminders of the auto-pay screen: a row per reminder (service, customer, amount) with
 * a "pay" action (PayRemindClickListener), a row tap (ItemClickListener) and a select tap
 * (ItemSelectClickListener). Telecom bills are inquired as in app.remind.ui.RemindAdapter; the
 * partner bills (electricity 102, water 112) open the bill step or say there is nothing to pay.
 */
public class RemindAdapter extends RecyclerView.Adapter<RemindAdapter.RemindViewHolder> {

    public interface OnItemSelectListener {
        void onItemSelected(RemindItem item);
    }

    public interface OnItemClickListener {
        void onItemClicked(RemindItem item);
    }

    public final Context context;
    public final List<RemindItem> remindItems;
    public OnItemSelectListener selectListener;
    public OnItemClickListener itemListener;
    public BillInquireTask task;
    /** Runs the telecom bill inquiries on the same list of reminders. */
    public final app.remind.ui.RemindAdapter inquiries;
    public final DecimalFormat amountFormat = new DecimalFormat("###,###");

    public RemindAdapter(Context context, List<RemindItem> remindItems,
                         OnItemSelectListener selectListener, OnItemClickListener itemListener) {
        this.context = context;
        this.remindItems = remindItems;
        this.selectListener = selectListener;
        this.itemListener = itemListener;
        this.inquiries = new app.remind.ui.RemindAdapter(remindItems, (Activity) context);
    }

    @Override
    public RemindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RemindViewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(RemindViewHolder holder, int position) {
        RemindItem item = remindItems.get(position);
        holder.serviceView.setText(item.getGroupName() == null ? "" : item.getGroupName());
        holder.customerView.setText((item.getCustomerName() == null ? "" : item.getCustomerName())
                + (item.getCustomerCode() == null ? "" : " - " + item.getCustomerCode()));
        String amount = item.getAmount() == null ? "" : item.getAmount();
        try {
            if (!amount.isEmpty()) {
                amount = amountFormat.format(Long.parseLong(amount)) + "đ";
            }
        } catch (NumberFormatException ignored) {
        }
        holder.amountView.setText(amount);
        holder.itemView.setOnClickListener(new ItemClickListener(this, position));
        holder.selectView.setOnClickListener(new ItemSelectClickListener(this, position));
        holder.payView.setOnClickListener(new PayRemindClickListener(this, item, position));
    }

    @Override
    public int getItemCount() {
        return remindItems == null ? 0 : remindItems.size();
    }

    public static class RemindViewHolder extends RecyclerView.ViewHolder {
        public final UIV3TextView serviceView;
        public final UIV3TextView customerView;
        public final UIV3TextView amountView;
        public final UIV3TextView selectView;
        public final UIV3TextView payView;

        public RemindViewHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            row.setPadding(padding, padding / 2, padding, padding / 2);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            serviceView = new UIV3TextView(context);
            customerView = new UIV3TextView(context);
            amountView = new UIV3TextView(context);
            texts.addView(serviceView);
            texts.addView(customerView);
            texts.addView(amountView);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            payView = new UIV3TextView(context);
            payView.setText("Thanh toán");
            payView.setPadding(padding, 0, padding, 0);
            row.addView(payView);
            selectView = new UIV3TextView(context);
            selectView.setText("⋮");
            row.addView(selectView);
        }
    }

    /** Telecom bill inquiry of a reminder (service "1" or "2"), run by app.remind.ui.RemindAdapter. */
    public class BillInquireTask extends app.remind.ui.RemindAdapter.BillInquireTask {
        public final RemindItem remindItem;

        public BillInquireTask(String providerCode, String customerCode, String serviceCode, String registerName,
                               String groupName, RemindItem remindItem) {
            RemindAdapter.this.inquiries.super(providerCode, customerCode, serviceCode, registerName, groupName);
            this.remindItem = remindItem;
        }
    }

    /**
     * Inquiry of a partner bill: with an amount due it opens the electricity bill step; with
     * nothing due it says so.
     */
    public class PartnerInquireTask extends AsyncTask<String, Void, String> {
        public final InquirePartnerElectricRequest request;
        public final LoadingDialog loader = new LoadingDialog(context);

        public PartnerInquireTask(InquirePartnerElectricRequest request) {
            this.request = request;
        }

        /** Action of the "nothing to pay" dialog's button. */
        public View.OnClickListener noDebtAction() {
            return new NoOpClickListener();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loader.show();
        }

        @Override
        public String doInBackground(String... params) {
            return FenbeNoApi.inquireBillByProvince(request.getCustomerId(), request.getServiceProviderId(),
                    request.getServiceId(), "");
        }

        @Override
        public void onPostExecute(String result) {
            loader.dismiss();
            OneButtonDialog dialog = new OneButtonDialog(context);
            dialog.setTitle("");
            dialog.confirmButton.setText(app.text.StringUtils.a(""));
            InquirePartnerElectricResponse response = null;
            try {
                if (result != null && !result.isEmpty()) {
                    response = new Gson().fromJson(result, InquirePartnerElectricResponse.class);
                }
            } catch (Exception ignored) {
            }
            if (response == null || response.getResponseCode() == null) {
                if (dialog.messageText != null) {
                    dialog.messageText.setText("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i.");
                }
                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new NoOpClickListener()));
            } else if (!response.getResponseCode().equalsIgnoreCase("00")) {
                String message;
                if (response.getResponseCode().equals("-99")) {
                    message = response.getDescription();
                } else if (AppConstants.partnerResponseMessages.get(response.getResponseCode()) == null) {
                    message = "";
                } else {
                    message = AppConstants.partnerResponseMessages.get(response.getResponseCode());
                }
                dialog.setMessage(message);
                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new NoOpClickListener()));
            } else if (response.getBillAmount() != null && response.getBillAmount().equals("0")) {
                if (dialog.messageText != null) {
                    dialog.messageText.setText("");
                }
                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, noDebtAction()));
            } else {
                Fragment fragment = new ElectricBillFragment();
                Bundle args = new Bundle();
                args.putSerializable("response", response);
                args.putString("customerId", request.getCustomerId());
                fragment.setArguments(args);
                androidx.fragment.app.FragmentTransaction transaction = ((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                transaction.addToBackStack(null);
                transaction.replace(ViewIds.fragment, fragment, null);
                transaction.commit();
                return;
            }
            dialog.show();
        }
    }

    /** Partner inquiry of one row: when nothing is due, the row's amount is reset to "0". */
    public class PartnerItemInquireTask extends PartnerInquireTask {
        public final RemindAdapter adapter = RemindAdapter.this;
        public final int position;

        public PartnerItemInquireTask(InquirePartnerElectricRequest request, int position) {
            super(request);
            this.position = position;
        }

        @Override
        public View.OnClickListener noDebtAction() {
            return new ClearAmountClickListener(this);
        }
    }
}
