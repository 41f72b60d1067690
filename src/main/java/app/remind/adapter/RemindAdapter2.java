/*
 * Binds a list of reminder items into recycler rows and defines background tasks that look up a
 * customer's bill and then open the matching payment screen. Binding fills each row with the
 * item's customer code, customer name and group name, hides any that are empty, and attaches a
 * click listener tagged with the row position. Each nested task follows the same AsyncTask order:
 * onPreExecute shows a loading dialog, doInBackground calls FenbeNoApi on a worker thread and
 * returns raw JSON, and onPostExecute on the main thread parses it and either swaps a detail
 * fragment into the ViewIds.fragment container or shows a one-button dialog. The tasks are inner
 * classes, so they share the adapter's context and write its inquireId field, and most of them
 * reset one of the adapter's task fields when they finish.
 */
package app.remind.adapter;

import com.google.gson.Gson;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.ui.dialog4.OneButtonDialog;
import app.ui.dialog4.OneButtonDialog.DialogButtonListener;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.billpayment.fragment.BillDetailFragment;
import app.electric.inquire.ElectricBillFragment;
import app.ui.electric.FinanceStepTwoFragment;
import app.electric.billing.ui.ElectricBillDetailFragment;
import app.electric.payment.WaterPaymentStepTwoFragment;
import app.greenhouse.inquire.GreenHouseSelectionView;
import app.transaction.detail3.VneduDetailFragment;

/**
 * The nested task classes are non-static, so every task instance holds this adapter and reads its
 * context and task fields directly. The adapter keeps the caller's list as given, so the list must
 * be non-null before the first layout pass.
 */
public class RemindAdapter2 extends RecyclerView.Adapter<RemindAdapter2.RemindViewHolder> {
    /**
     * Assigned straight from the constructor argument, so later changes to the caller's list are
     * seen at the next bind; RecyclerView only rebinds after one of the adapter notify methods is
     * called.
     */
    public List<RemindItem> items;
    /**
     * Every task uses this to build its loading and message dialogs and, cast to FragmentActivity,
     * to reach the support fragment manager; any other Context type makes the navigation step
     * throw ClassCastException.
     */
    public Context context;
    /**
     * Taken from the LAYOUT_INFLATER_SERVICE system service in each constructor and reused for
     * every row inflated in onCreateViewHolder.
     */
    public LayoutInflater inflater;
    /**
     * Only the three- and four-argument constructors set this; the two-argument constructor leaves
     * it null.
     */
    public RemindAdapter2.OnRemindClickListener listener;
    /**
     * The pattern groups digits in threes, so 1234567 formats as "1,234,567" with English symbols;
     * the separator character follows the default locale.
     */
    private DecimalFormat formatter = new DecimalFormat("###,###");
    /**
     * MobifoneInquireTask sets this back to null both when it finishes normally and when it is
     * cancelled.
     */
    public MobifoneInquireTask mobifoneTask = null;
    /**
     * Shared by several tasks. The student tasks store the parsed inquire id here before
     * navigating. MobifoneInquireTask first writes the whole raw response into it from the worker
     * thread, then overwrites it with the parsed id on its success paths, so after a failed
     * Mobifone lookup it still holds the raw JSON text.
     */
    public String inquireId = "";
    /**
     * Both ElectricInquireTask and ElectricRetryTask set this to null at the start of
     * onPostExecute.
     */
    public RemindAdapter2.ElectricRetryTask retryTask = null;
    /**
     * WaterInquireTask sets this to null at the start of onPostExecute.
     */
    public RemindAdapter2.WaterInquireTask waterTask = null;
    /**
     * Set only through the four-argument constructor; the other constructors leave it at false.
     */
    public boolean expanded = false;

    /**
     * Leaves listener null and expanded false.
     */
    public RemindAdapter2(Context context, List<RemindItem> items) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    /**
     * Delegates to the four-argument constructor with expanded set to false.
     */
    public RemindAdapter2(Context context, List<RemindItem> items, RemindAdapter2.OnRemindClickListener listener) {
        this(context, items, listener, false);
    }

    /**
     * Stores all four values; items is kept by reference rather than copied.
     */
    public RemindAdapter2(Context context, List<RemindItem> items, RemindAdapter2.OnRemindClickListener listener, boolean expanded) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.listener = listener;
        this.expanded = expanded;
    }

    /**
     * Reads the size of items on each call, so the list must be non-null whenever RecyclerView
     * asks for a count.
     */
    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Hides every optional view first and then shows each one only when the item has matching
     * non-empty text, so the visible state always comes from the current item and not from the
     * previous one the holder showed.
     */
    @Override
    public void onBindViewHolder(RemindAdapter2.RemindViewHolder remindViewHolder, int position) {
        RemindItem remindItem = this.items.get(position);
        // Holders are recycled: a row that last showed an item with a customer code would keep
        // that code visible when rebound to an item without one unless it is hidden here first.
        remindViewHolder.supplierView.setVisibility(View.GONE);
        remindViewHolder.billIdView.setVisibility(View.GONE);
        remindViewHolder.customerNameView.setVisibility(View.GONE);
        remindViewHolder.noAmountView.setVisibility(View.GONE);
        remindViewHolder.paymentView.setVisibility(View.GONE);

        // A null item keeps every optional view hidden and leaves its texts, tag and click
        // listener as they were from the holder's last binding.
        if (remindItem != null) {
            remindViewHolder.billIdView.setText(remindItem.getCustomerCode());
            remindViewHolder.customerNameView.setText(remindItem.getCustomerName());
            remindViewHolder.supplierView.setText(remindItem.getGroupName());
            // TextUtils.isEmpty is true for both null and "", so either case hides the bill id
            // view.
            if (!TextUtils.isEmpty(remindItem.getCustomerCode())) {
                remindViewHolder.billIdView.setVisibility(View.VISIBLE);
            } else {
                remindViewHolder.billIdView.setVisibility(View.GONE);
            }
            // The first test guards trim against a null name; the second hides names made only of
            // spaces, so "   " passes the first test, trims to nothing, and the view stays GONE.
            if (!TextUtils.isEmpty(remindItem.getCustomerName()) && !TextUtils.isEmpty(remindItem.getCustomerName().trim())) {
                remindViewHolder.customerNameView.setVisibility(View.VISIBLE);
            } else {
                remindViewHolder.customerNameView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(remindItem.getGroupName())) {
                remindViewHolder.supplierView.setVisibility(View.VISIBLE);
            } else {
                remindViewHolder.supplierView.setVisibility(View.GONE);
            }

            // The payment block stays hidden for every item bound here, and noAmountView and
            // paymentView were already hidden at the top, so these rows never show payment
            // controls.
            remindViewHolder.paymentParentView.setVisibility(View.GONE);

            // The tag records the adapter position at bind time, and a new ReminderClickListener
            // built around this adapter is attached on every bind; if items move without a rebind,
            // the stored position no longer matches the list.
            remindViewHolder.itemView.setTag(position);
            remindViewHolder.itemView.setOnClickListener(new  ReminderClickListener(this));
        }
    }

    /**
     * Only one row layout is used, so viewType is ignored. attachToRoot is false because
     * RecyclerView attaches the row itself, while passing the parent still gives the inflated view
     * the parent's layout params.
     */
    @Override
    public RemindAdapter2.RemindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(LayoutRes.item_list_recent_uiv3, parent, false);
        RemindAdapter2.RemindViewHolder vh = new RemindAdapter2.RemindViewHolder(v);
        return vh;
    }

    /**
     * Looks up each row's views once when the row is inflated, so onBindViewHolder only sets text
     * and visibility on cached references.
     */
    public class RemindViewHolder extends RecyclerView.ViewHolder {
        public UIV3TextView supplierView;
        public UIV3TextView billIdView;
        public UIV3TextView customerNameView;
        public UIV3TextView noAmountView;
        public View paymentView;
        public View paymentParentView;

        public RemindViewHolder(View view) {
            super(view);
            // The casts assume the layout ids point at UIV3TextView widgets; a different widget
            // type under those ids throws ClassCastException when the holder is created.
            supplierView = (UIV3TextView) view.findViewById(ViewIds.tvSupplier);
            billIdView = (UIV3TextView) view.findViewById(ViewIds.billId);
            customerNameView = (UIV3TextView) view.findViewById(ViewIds.customerName);
            noAmountView = view.findViewById(ViewIds.tvNoAmount);
            UIV3TextView amountView = view.findViewById(ViewIds.tvMoney);
            paymentView = view.findViewById(ViewIds.rlPayment);
            paymentParentView = view.findViewById(ViewIds.rlPaymentParent);
        }
    }

    /**
     * Looks up a student bill through FenbeNoApi.inquireBillByProvince. A "00" reply with a
     * non-zero amount opens VneduDetailFragment; every other outcome shows a one-button dialog
     * whose text depends on the response code.
     */
    public class StudentInquireV2Task extends AsyncTask<String, Object, String> {
        public String serviceCode;
        public String customerCode;
        public String providerCode;
        /**
         * One loading dialog per task; an AsyncTask instance can be executed only once, so this
         * dialog is shown once in onPreExecute and dismissed in onPostExecute.
         */
        public app.common.dialog.loading.LoadingDialog loadingDialog = new app.common.dialog.loading.LoadingDialog(context);

        /**
         * The constructor order is customerCode, providerCode, serviceCode, but doInBackground
         * passes them to the API as customerCode, serviceCode, providerCode.
         */
        public StudentInquireV2Task(String customerCode, String providerCode, String serviceCode) {
            this.customerCode = customerCode;
            this.providerCode = providerCode;
            this.serviceCode = serviceCode;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            return FenbeNoApi.inquireBillByProvince(customerCode, serviceCode, providerCode, "");
        }

        @Override
        public void onPostExecute(String s) {
            loadingDialog.dismiss();
            // The single & evaluates both sides, but "".equalsIgnoreCase(null) simply returns
            // false, so a null result fails the first test and an empty one the second; both fall
            // to the system error dialog in the else branch.
            if (s != null & !"".equalsIgnoreCase(s)) {
                try {
                    // Malformed JSON makes Gson throw, which lands in the catch below and shows
                    // the system error dialog.
                    Object o = new Gson().fromJson(s, (Type) InquirePartnerElectricResponse.class);
                    // Primitives.wrap returns a non-primitive class unchanged, so this is a plain
                    // checked cast of the Gson result to InquirePartnerElectricResponse.
                    InquirePartnerElectricResponse response = com.google.gson.internal.Primitives.wrap(InquirePartnerElectricResponse.class).cast(o);
                    if (response != null) {
                        // A missing responseCode makes equalsIgnoreCase throw NullPointerException
                        // here; the catch below turns that into the system error dialog.
                        if (response.getResponseCode().equalsIgnoreCase("00")) {
                            if (response.getBillAmount() != null) {
                                // The amount is compared as text, so only the exact string "0"
                                // counts as nothing owed; "0.00" or "000" would be treated as an
                                // amount due and open the detail screen.
                                if (!response.getBillAmount().equalsIgnoreCase("0")) {
                                    loadingDialog.dismiss();
                                    // The id is kept on the adapter and also passed to the next
                                    // screen under "billingInquireResponse".
                                    inquireId = response.getInquireId();
                                    Fragment fragment = null;
                                    // Copies nine fields from the electric-style reply into the
                                    // InquirePartnerResponse the detail screen expects;
                                    // putSerializable below requires this type to be Serializable.
                                    InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(response.getResponseCode(), response.getDescription(), response.getSecureCodeCode(), response.getTransResponseId(),
                                            response.getTransRequestId(), response.getOptions(), response.getServiceId(), response.getPaymentCode(), response.getBillAmount());

                                    fragment = new VneduDetailFragment();
                                    Bundle args = new Bundle();
                                    args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    args.putString("billingInquireResponse", inquireId);
                                    fragment.setArguments(args);

                                    // addToBackStack(null) lets the back button return to the
                                    // current screen; replace swaps out whatever fragment occupies
                                    // ViewIds.fragment. The cast and commit run inside the try, so
                                    // a failure here also ends in the system error dialog.
                                    androidx.fragment.app.FragmentManager fragmentManager = ((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager();
                                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                                    transaction.addToBackStack((String) null);
                                    transaction.replace(ViewIds.fragment, fragment, null);
                                    transaction.commit();
                                } else {
                                    // Shown for "00" replies whose amount is exactly "0". The
                                    // inner click handler is empty, so what the confirm button
                                    // does is left entirely to DialogButtonListener.
                                    OneButtonDialog dialog = new OneButtonDialog(context);
                                    dialog.setTitle("");
                                    TextView messageView = dialog.messageView;
                                    // messageView can be null, so the text is set only when the
                                    // view exists; setTitle and confirmButton are used without
                                    // such a check.
                                    if (messageView != null) {
                                        messageView.setText("Học sinh không còn nợ cước. Vui lòng nhập mã học sinh khác.");
                                    }
                                    dialog.confirmButton.setText(app.text.StringUtils.a(""));
                                    dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }));
                                    dialog.show();
                                }
                            } else {
                                // A "00" reply with no bill amount is handled like an unknown
                                // student code.
                                OneButtonDialog dialog = new OneButtonDialog(context);
                                dialog.setTitle("");
                                TextView messageView = dialog.messageView;
                                if (messageView != null) {
                                    messageView.setText("Không tìm thấy mã học sinh trên hệ thống. Vui lòng nhập mã khác hoặc xem lại danh mục các trường hỗ trợ thanh toán.");
                                }
                                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }));
                                dialog.show();
                            }
                        } else if (response.getResponseCode().equalsIgnoreCase("08")) {
                            OneButtonDialog dialog = new OneButtonDialog(context);
                            dialog.setTitle("");
                            TextView messageView = dialog.messageView;
                            if (messageView != null) {
                                messageView.setText("Học sinh không còn nợ cước. Vui lòng nhập mã học sinh khác.");
                            }
                            dialog.confirmButton.setText(app.text.StringUtils.a(""));
                            dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }));
                            dialog.show();
                        } else {
                            // Any other code uses the text mapped in
                            // AppConstants.partnerResponseMessages, falling back to the
                            // unknown-code text when the map has no entry; the map is queried
                            // twice with the same key.
                            OneButtonDialog dialog = new OneButtonDialog(context);
                            dialog.setTitle("");
                            dialog.setMessage(
                                    AppConstants.partnerResponseMessages.get(response.getResponseCode()) != null
                                    ?  AppConstants.partnerResponseMessages.get(response.getResponseCode())
                                            :  "Không tìm thấy mã học sinh trên hệ thống. Vui lòng nhập mã khác hoặc xem lại danh mục các trường hỗ trợ thanh toán.");
                            dialog.confirmButton.setText(app.text.StringUtils.a(""));
                            dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }));
                            dialog.show();

                        }
                    } else {
                        // Reached when Gson produced no object from the reply.
                        OneButtonDialog dialog = new OneButtonDialog(context);
                        dialog.setTitle("");
                        TextView messageView = dialog.messageView;
                        if (messageView != null) {
                            messageView.setText("Không tìm thấy mã học sinh trên hệ thống. Vui lòng nhập mã khác hoặc xem lại danh mục các trường hỗ trợ thanh toán.");
                        }
                        dialog.confirmButton.setText(app.text.StringUtils.a(""));
                        dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }));
                        dialog.show();
                    }
                } catch (Exception ignore) {
                    // Any exception from parsing, response checks or navigation ends here with the
                    // system error string resource.
                    OneButtonDialog dialog = new OneButtonDialog(context);
                    dialog.setTitle("");
                    dialog.setMessage(context.getString(StringIds.text_alert_system_error));
                    dialog.confirmButton.setText(app.text.StringUtils.a(""));
                    dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }));
                    dialog.show();
                }
            } else {
                // A null or empty API result shows the system error string resource.
                OneButtonDialog dialog = new OneButtonDialog(context);
                dialog.setTitle("");
                dialog.setMessage(context.getString(StringIds.text_alert_system_error));
                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }));
                dialog.show();
            }
        }
    }


    /**
     * Same decision ladder as StudentInquireV2Task, but it queries FenbeNoApi.findEduBill and
     * opens GreenHouseSelectionView on success.
     */
    public class StudentInquireTask extends AsyncTask<String, Object, String> {
        public String serviceCode;
        public String customerCode;
        public String providerCode;
        /**
         * One dialog per task instance, shown in onPreExecute and dismissed in onPostExecute.
         */
        public app.common.dialog.loading.LoadingDialog loadingDialog = new app.common.dialog.loading.LoadingDialog(context);

        /**
         * Argument order here is customerCode, providerCode, serviceCode; the API call below uses
         * customerCode, serviceCode, providerCode.
         */
        public StudentInquireTask(String customerCode, String providerCode, String serviceCode) {
            this.customerCode = customerCode;
            this.providerCode = providerCode;
            this.serviceCode = serviceCode;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            // Only the constructor fields feed the call; execute arguments are ignored.
            return FenbeNoApi.findEduBill(customerCode, serviceCode, providerCode);
        }

        @Override
        public void onPostExecute(String s) {
            loadingDialog.dismiss();
            // Null and empty results both fail this test, since "".equalsIgnoreCase(null) returns
            // false rather than throwing.
            if (s != null & !"".equalsIgnoreCase(s)) {
                try {
                    Object o = new Gson().fromJson(s, (Type) InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse response = com.google.gson.internal.Primitives.wrap(InquirePartnerElectricResponse.class).cast(o);
                    if (response != null) {
                        // A null response code throws here and is turned into the system error
                        // dialog by the catch below.
                        if (response.getResponseCode().equalsIgnoreCase("00")) {
                            if (response.getBillAmount() != null) {
                                // Only the literal "0" means nothing owed; any other non-null
                                // text, such as "250000", proceeds to navigation.
                                if (!response.getBillAmount().equalsIgnoreCase("0")) {
                                    loadingDialog.dismiss();
                                    inquireId = response.getInquireId();
                                    Fragment fragment = null;
                                    InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(response.getResponseCode(), response.getDescription(), response.getSecureCodeCode(), response.getTransResponseId(),
                                            response.getTransRequestId(), response.getOptions(), response.getServiceId(), response.getPaymentCode(), response.getBillAmount());

                                    // Receives the same two bundle keys as VneduDetailFragment
                                    // does in the other student task.
                                    fragment = new GreenHouseSelectionView();
                                    Bundle args = new Bundle();
                                    args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    args.putString("billingInquireResponse", inquireId);
                                    fragment.setArguments(args);

                                    // The context must be a FragmentActivity; the cast and commit
                                    // are inside the try, so a failure here shows the system error
                                    // dialog.
                                    androidx.fragment.app.FragmentManager fragmentManager = ((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager();
                                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                                    transaction.addToBackStack((String) null);
                                    transaction.replace(ViewIds.fragment, fragment, null);
                                    transaction.commit();
                                } else {
                                    // Zero-amount reply; the inner click handler is empty, so the
                                    // confirm button's effect depends only on
                                    // DialogButtonListener.
                                    OneButtonDialog dialog = new OneButtonDialog(context);
                                    dialog.setTitle("");
                                    TextView messageView = dialog.messageView;
                                    if (messageView != null) {
                                        messageView.setText("Học sinh không còn nợ cước. Vui lòng nhập mã học sinh khác.");
                                    }
                                    dialog.confirmButton.setText(app.text.StringUtils.a(""));
                                    dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }));
                                    dialog.show();
                                }
                            } else {
                                // A "00" reply with no amount is treated like an unknown code.
                                OneButtonDialog dialog = new OneButtonDialog(context);
                                dialog.setTitle("");
                                TextView messageView = dialog.messageView;
                                if (messageView != null) {
                                    messageView.setText("Không tìm thấy mã học sinh trên hệ thống. Vui lòng nhập mã khác hoặc xem lại danh mục các trường hỗ trợ thanh toán.");
                                }
                                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }));
                                dialog.show();
                            }
                        } else if (response.getResponseCode().equalsIgnoreCase("08")) {
                            OneButtonDialog dialog = new OneButtonDialog(context);
                            dialog.setTitle("");
                            TextView messageView = dialog.messageView;
                            if (messageView != null) {
                                messageView.setText("Học sinh không còn nợ cước. Vui lòng nhập mã học sinh khác.");
                            }
                            dialog.confirmButton.setText(app.text.StringUtils.a(""));
                            dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }));
                            dialog.show();
                        } else {
                            // Other codes are mapped through partnerResponseMessages, falling back
                            // to the unknown-code text when there is no entry.
                            OneButtonDialog dialog = new OneButtonDialog(context);
                            dialog.setTitle("");
                            dialog.setMessage(
                                    AppConstants.partnerResponseMessages.get(response.getResponseCode()) != null
                                            ?  AppConstants.partnerResponseMessages.get(response.getResponseCode())
                                            :  "Không tìm thấy mã học sinh trên hệ thống. Vui lòng nhập mã khác hoặc xem lại danh mục các trường hỗ trợ thanh toán.");
                            dialog.confirmButton.setText(app.text.StringUtils.a(""));
                            dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }));
                            dialog.show();

                        }
                    } else {
                        // Gson returned no object for the reply.
                        OneButtonDialog dialog = new OneButtonDialog(context);
                        dialog.setTitle("");
                        TextView messageView = dialog.messageView;
                        if (messageView != null) {
                            messageView.setText("Không tìm thấy mã học sinh trên hệ thống. Vui lòng nhập mã khác hoặc xem lại danh mục các trường hỗ trợ thanh toán.");
                        }
                        dialog.confirmButton.setText(app.text.StringUtils.a(""));
                        dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }));
                        dialog.show();
                    }
                } catch (Exception ignore) {
                    // Parsing or navigation failed; the system error resource is shown.
                    OneButtonDialog dialog = new OneButtonDialog(context);
                    dialog.setTitle("");
                    dialog.setMessage(context.getString(StringIds.text_alert_system_error));
                    dialog.confirmButton.setText(app.text.StringUtils.a(""));
                    dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }));
                    dialog.show();
                }
            } else {
                // The API returned null or an empty string.
                OneButtonDialog dialog = new OneButtonDialog(context);
                dialog.setTitle("");
                dialog.setMessage(context.getString(StringIds.text_alert_system_error));
                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }));
                dialog.show();
            }
        }
    }

    /**
     * Looks up a phone bill, then picks one of two parsers from the reply's serviceCode: "32"
     * replies are read as InquirePartnerElectricResponse and open BillDetailFragment, all others
     * are read as InquireResponseV2 with a nested bill list and open the fragment built by
     * AppHelper.fillInquireResponse.
     */
    public class MobifoneInquireTask extends AsyncTask<String, Object, String> {
        public final String provinceId;
        public final String serviceType;
        public final String customerId;
        public final app.common.dialog.loading.LoadingDialog loadingDialog = new app.common.dialog.loading.LoadingDialog(context);
        /**
         * Comes from the provinceCode constructor argument and is only read when choosing the
         * provider name on the non-"32" path.
         */
        public String fallbackName;

        /**
         * Calls trim on provinceId, serviceType, customerId and paymentType, so none of them may
         * be null; the stored values are trimmed, so " 0912 " is kept as "0912".
         */
        public MobifoneInquireTask(String provinceId, String customerId, String serviceType, String paymentType,
                                   String provinceCode) {
            this.provinceId = provinceId.trim();
            this.serviceType = serviceType.trim();
            this.customerId = customerId.trim();
            paymentType.trim();
            this.fallbackName = provinceCode;
        }

        @Override
        public void onPreExecute() {
            // Shows the loading dialog on the main thread before the background lookup starts.
            loadingDialog.show();
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            // Besides being returned, the raw JSON is written into the shared inquireId field from
            // the worker thread; onPostExecute later overwrites it on its success paths.
            if ("1".equalsIgnoreCase(serviceType)) {
                inquireId = FenbeNoApi.inquireBillByProvince(customerId, provinceId,
                        serviceType, "");
                return inquireId;
            }
            // every service type other than "1" is looked up as service "3"
            inquireId = FenbeNoApi.inquireBillByProvince(customerId, provinceId,
                    "3", "");
            return inquireId;
        }

        @Override
        public void onCancelled() {
            mobifoneTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(String response) {
            // Cleared before any parsing, so the field is null even if the code below throws.
            mobifoneTask = null;
            loadingDialog.dismiss();
            // Null and empty results both fail this test without throwing and show the dialog in
            // the outer else branch.
            if (response != null & !"".equalsIgnoreCase(response)) {
                String serviceCode;
                try {
                    // Reads only serviceCode to choose a parser. optString yields empty text when
                    // the key is missing, which is mapped to "1", as is any JSON parse failure;
                    // for example {"responseCode":"00"} selects the InquireResponseV2 path, while
                    // {"serviceCode":"32"} selects the electric-style path.
                    org.json.JSONObject jo = new org.json.JSONObject(response);
                    serviceCode = jo.optString("serviceCode");
                    if (TextUtils.isEmpty(serviceCode)) {
                        serviceCode = "1";
                    }
                } catch (Exception e) {
                    serviceCode = "1";
                }

                if (serviceCode.equalsIgnoreCase("32")) {
                    // AppHelper.fromJsonUntyped does the parse, and the following line narrows the
                    // result to InquirePartnerElectricResponse.
                    Object o = AppHelper.fromJsonUntyped(response, InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse billingResponse = com.google.gson.internal.Primitives.wrap(InquirePartnerElectricResponse.class).cast(o);
                    if (billingResponse != null) {
                        if (billingResponse.getResponseCode().equalsIgnoreCase("00")) {
                            if (billingResponse.getBillAmount() != null) {
                                // The amount is compared as text, so only the exact "0" blocks
                                // navigation.
                                if (!billingResponse.getBillAmount().equalsIgnoreCase("0")) {
                                    loadingDialog.dismiss();
                                    inquireId = billingResponse.getInquireId();
                                    Fragment fragment = null;
                                    // Copies nine fields of the reply into the
                                    // InquirePartnerResponse that BillDetailFragment receives
                                    // under "inquirePartnerResponse".
                                    InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(billingResponse.getResponseCode(), billingResponse.getDescription(), billingResponse.getSecureCodeCode(), billingResponse.getTransResponseId(),
                                            billingResponse.getTransRequestId(), billingResponse.getOptions(), billingResponse.getServiceId(), billingResponse.getPaymentCode(), billingResponse.getBillAmount());

                                    // The bundle starts from fixed provinceName and paymentType
                                    // entries, then AppHelper.putElectricServiceBundle adds values
                                    // from the reply under the "provinceId" and "serviceType" keys
                                    // before the remaining entries are added here.
                                    fragment = new BillDetailFragment();
                                    Bundle args = AppHelper.createStringBundle(
                                            "provinceName", "Mobifone",
                                            "paymentType", "");
                                    AppHelper.putElectricServiceBundle(billingResponse, args,
                                            "provinceId", "serviceType");
                                    args.putString("serviceName", "Thanh toán cước di động Mobifone");
                                    args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    args.putString("billingInquireResponse", inquireId);
                                    args.putString("customerId", customerId);
                                    fragment.setArguments(args);

                                    // The transaction comes from
                                    // AppHelper.beginFragmentTransaction with a null argument, so
                                    // any back-stack handling happens inside that helper rather
                                    // than here.
                                    androidx.fragment.app.FragmentTransaction transaction = AppHelper.beginFragmentTransaction((androidx.fragment.app.FragmentActivity) context, null);
                                    transaction.replace(ViewIds.fragment, fragment, null);
                                    transaction.commit();
                                } else {
                                    // Zero-amount reply on the "32" path; the inner click handler
                                    // is empty.
                                    OneButtonDialog dialog = new OneButtonDialog(context);
                                    dialog.setTitle("");
                                    TextView messageView = dialog.messageView;
                                    if (messageView != null) {
                                        messageView.setText("");
                                    }
                                    dialog.confirmButton.setText(app.text.StringUtils.a(""));
                                    dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }));
                                    dialog.show();
                                }
                            } else {
                                // A "00" reply without an amount.
                                OneButtonDialog dialog = new OneButtonDialog(context);
                                dialog.setTitle("");
                                TextView messageView = dialog.messageView;
                                if (messageView != null) {
                                    messageView.setText("");
                                }
                                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }));
                                dialog.show();
                            }
                        } else {
                            // Non-"00" codes on the "32" path use the mapped message or, with no
                            // mapping, the customer-not-found literal.
                            OneButtonDialog dialog = new OneButtonDialog(context);
                            dialog.setTitle("");
                            dialog.setMessage(
                                    AppConstants.partnerResponseMessages.get(billingResponse.getResponseCode()) != null
                                            ?  AppConstants.partnerResponseMessages.get(billingResponse.getResponseCode())
                                            :  "Không tìm thấy thông tin khách hàng");
                            dialog.confirmButton.setText(app.text.StringUtils.a(""));
                            dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }));
                            dialog.show();
                        }
                    } else {
                        // Parsing produced no object.
                        OneButtonDialog dialog = new OneButtonDialog(context);
                        dialog.setTitle("");
                        TextView messageView = dialog.messageView;
                        if (messageView != null) {
                            messageView.setText("");
                        }
                        dialog.confirmButton.setText(app.text.StringUtils.a(""));
                        dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }));
                        dialog.show();
                    }
                } else {
                    // Starts null so a failed parse, which is logged and swallowed, reaches the
                    // dialog in the matching else branch.
                    InquireResponseV2 inquireResponseV2 = null;
                    try {
                        Object o = new Gson().fromJson(response, (Type) InquireResponseV2.class);
                        inquireResponseV2 = com.google.gson.internal.Primitives.wrap(InquireResponseV2.class).cast(o);
                    } catch (Exception ex) {
                        Log.e("", ex.getMessage());
                    }
                    if (inquireResponseV2 != null) {
                        // The code is null-checked before each comparison, so a reply without a
                        // code falls through to the mapped-message dialog instead of throwing.
                        if (inquireResponseV2.getResponseCode() != null && inquireResponseV2.getResponseCode().equalsIgnoreCase("00")) {
                            // The nested billDetails value is parsed a second time with the list
                            // type from BillDetailListType into BillDetailV2 objects; the cast to
                            // List is unchecked.
                            Type listType = new BillDetailListType().getType();
                            List<BillDetailV2> tempBills = (List<BillDetailV2>) new Gson().fromJson(inquireResponseV2.billDetails, listType);
                            ArrayList<BillDetail> billDetails = new ArrayList<BillDetail>();
                            if (tempBills != null) {
                                // Each BillDetailV2 is turned into a new BillDetail and appended
                                // to billDetails by AppHelper.fillBillDetailAndAdd; a null bill
                                // list leaves billDetails empty, which leads to the empty-list
                                // dialog below.
                                for (BillDetailV2 v2 : tempBills) {
                                    BillDetail billDetail = new BillDetail();
                                    AppHelper.fillBillDetailAndAdd(v2, billDetail, billDetails, billDetail);
                                }
                            }
                            // Replaces the nested bills with the converted list, so the checks
                            // that follow decide on the converted bills: one or more opens the
                            // detail screen, none shows a dialog.
                            inquireResponseV2.setBillDetails(billDetails);
                            if (inquireResponseV2.getBillDetails() != null) {
                                if (inquireResponseV2.getBillDetails().size() > 0) {
                                    loadingDialog.dismiss();
                                    inquireId = inquireResponseV2.getInquireId();
                                    Fragment fragment = null;
                                    // Starts with only the bill amount;
                                    // AppHelper.fillInquireResponse fills in more of it from the
                                    // V2 reply and returns the fragment to open.
                                    InquireResponse response1 = new InquireResponse();
                                    response1.setBillAmount(inquireResponseV2.getBillAmount());
                                    fragment = AppHelper.fillInquireResponse(response1, customerId, inquireResponseV2, inquireResponseV2);

                                    Bundle args = new Bundle();
                                    String billerId;
                                    String providerName = "";
                                    // With serviceType "1" the biller id is "1" and the province
                                    // comes from the task's own provinceId; any other serviceType
                                    // takes both the service code and the provider code from the
                                    // reply, so serviceType "2" uses whatever serviceCode the
                                    // server returned.
                                    if (serviceType.equalsIgnoreCase("1")) {
                                        billerId = serviceType;
                                        args.putString("provinceId", provinceId);
                                    } else {
                                        billerId = inquireResponseV2.getServiceCode();
                                        args.putString("provinceId", inquireResponseV2.getServiceProviderCode());
                                    }
                                    args.putString("serviceType", billerId);
                                    // Provider name order: serviceType "2" gives "Vinaphone";
                                    // otherwise an empty provinceId gives "Vinaphone"; otherwise a
                                    // non-null fallbackName is used; a null fallbackName leaves
                                    // providerName at its initial value.
                                    if (serviceType.equalsIgnoreCase("2")) {
                                        providerName = "Vinaphone";
                                    } else if (provinceId.equalsIgnoreCase("")) {
                                        providerName = "Vinaphone";
                                    } else {
                                        if (fallbackName != null && (fallbackName.contains(""))) {
                                            providerName = fallbackName;
                                        }
                                    }


                                    args.putString("provinceName", providerName);
                                    args.putString("customerId", customerId);
                                    args.putString("serviceName", "Thanh toán cước viễn thông");


                                    // This path passes the reply under "inquireResponse", while
                                    // the "32" path uses "inquirePartnerResponse", so each
                                    // destination reads a different key.
                                    args.putSerializable("inquireResponse", response1);
                                    args.putString("billingInquireResponse", inquireId);
                                    fragment.setArguments(args);

                                    // Built by the same helper as the "32" path before the
                                    // fragment is swapped into ViewIds.fragment.
                                    androidx.fragment.app.FragmentTransaction transaction = AppHelper.beginFragmentTransaction((androidx.fragment.app.FragmentActivity) context, null);
                                    transaction.replace(ViewIds.fragment, fragment, null);
                                    transaction.commit();
                                } else {
                                    // The converted bill list was empty.
                                    OneButtonDialog dialog = new OneButtonDialog(context);
                                    dialog.setTitle("");
                                    TextView messageView = dialog.messageView;
                                    if (messageView != null) {
                                        messageView.setText("");
                                    }
                                    dialog.confirmButton.setText(app.text.StringUtils.a(""));
                                    dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }));
                                    dialog.show();
                                }
                            } else {
                                // Reached only when getBillDetails returns null after the setter
                                // call above.
                                OneButtonDialog dialog = new OneButtonDialog(context);
                                dialog.setTitle("");
                                TextView messageView = dialog.messageView;
                                if (messageView != null) {
                                    messageView.setText("");
                                }
                                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }));
                                dialog.show();
                            }
                        } else if (inquireResponseV2.getResponseCode() != null && inquireResponseV2.getResponseCode().equalsIgnoreCase("08")) {
                            OneButtonDialog dialog = new OneButtonDialog(context);
                            dialog.setTitle("");
                            TextView messageView = dialog.messageView;
                            if (messageView != null) {
                                messageView.setText("");
                            }
                            dialog.confirmButton.setText(app.text.StringUtils.a(""));
                            dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }));
                            dialog.show();
                        } else {
                            // Any other code, including a missing one, shows the mapped message or
                            // the customer-not-found literal.
                            OneButtonDialog dialog = new OneButtonDialog(context);
                            dialog.setTitle("");
                            dialog.setMessage(AppConstants.partnerResponseMessages.get(inquireResponseV2.getResponseCode()) != null
                                    ? AppConstants.partnerResponseMessages.get(inquireResponseV2.getResponseCode())
                                    : "Không tìm thấy thông tin khách hàng");
                            dialog.confirmButton.setText(app.text.StringUtils.a(""));
                            dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }));
                            dialog.show();

                        }
                    } else {
                        // The V2 parse failed or produced no object.
                        OneButtonDialog dialog = new OneButtonDialog(context);
                        dialog.setTitle("");
                        TextView messageView = dialog.messageView;
                        if (messageView != null) {
                            messageView.setText("");
                        }
                        dialog.confirmButton.setText(app.text.StringUtils.a(""));
                        dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }));
                        dialog.show();
                    }
                }

            } else {
                // The API returned null or an empty string.
                OneButtonDialog dialog = new OneButtonDialog(context);
                dialog.setTitle("");
                TextView messageView = dialog.messageView;
                if (messageView != null) {
                    messageView.setText("");
                }
                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }));
                dialog.show();
            }
        }
    }

    /**
     * Looks up an electricity bill. A "00" reply opens ElectricBillDetailFragment for service id
     * "112" and FinanceStepTwoFragment for any other id; when the amount is exactly "0", a dialog
     * is shown first and the screen opens only after its confirm button is pressed.
     */
    public class ElectricInquireTask extends AsyncTask<String, Object, String> {

        /**
         * Explicit handle on the enclosing adapter; the task also reaches the adapter's fields
         * implicitly as an inner class.
         */
        public final RemindAdapter2 outer = RemindAdapter2.this;
        /**
         * Supplies the customer id, provider id and service id; it is read in doInBackground and
         * again when a confirm button is pressed, so it must stay non-null for the task's
         * lifetime.
         */
        public InquirePartnerElectricRequest request;
        public int type;
        public final app.common.dialog.loading.LoadingDialog loadingDialog = new app.common.dialog.loading.LoadingDialog(context);

        public ElectricInquireTask(InquirePartnerElectricRequest request, int type) {
            this.request = request;
            this.type = type;
        }

        @Override
        public String doInBackground(String... params) {
            // Arguments are customer id, provider id, then service id, all taken from request;
            // execute arguments are ignored.
            return FenbeNoApi.inquireBillByProvince(request.getCustomerId(), request.getServiceProviderId(), request.getServiceId(), "");
        }

        @Override
        public void onPostExecute(String response) {
            // Dismisses the loading dialog and clears the shared retryTask field before looking at
            // the reply.
            loadingDialog.dismiss();
            retryTask = null;
            if (response != null & !"".equalsIgnoreCase(response)) {
                try {
                    // Parses the reply into InquirePartnerElectricResponse; the next line is a
                    // plain checked cast because wrap returns a non-primitive class unchanged.
                    Object o = new Gson().fromJson(response, (Type) InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse electricBillingResponse = com.google.gson.internal.Primitives.wrap(InquirePartnerElectricResponse.class).cast(o);
                    if (electricBillingResponse != null) {
                        if (electricBillingResponse.getResponseCode() != null) {
                            if (electricBillingResponse.getResponseCode().equalsIgnoreCase("00")) {
                                // A null amount goes to the direct-navigation branch; only the
                                // exact text "0" shows the confirm dialog first. For example "0"
                                // gives dialog then fragment, while "150000" or no amount opens
                                // the fragment at once.
                                if (electricBillingResponse.getBillAmount() != null && electricBillingResponse.getBillAmount().equals("0")) {
                                    OneButtonDialog dialog = new OneButtonDialog(context);
                                    dialog.setTitle("");
                                    TextView messageView = dialog.messageView;
                                    if (messageView != null) {
                                        messageView.setText("");
                                    }
                                    dialog.confirmButton.setText(app.text.StringUtils.a(""));
                                    // Runs later on the main thread when the user confirms; it
                                    // captures the effectively final reply and reads request at
                                    // click time.
                                    dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Fragment fragment = null;
                                            // Service id "112" selects ElectricBillDetailFragment
                                            // and every other id FinanceStepTwoFragment; both
                                            // receive the reply under "response" and the customer
                                            // id under "customerId". A null service id throws
                                            // here.
                                            if (request.getServiceId().equalsIgnoreCase("112")) {
                                                fragment = new ElectricBillDetailFragment();
                                                Bundle args = new Bundle();
                                                args.putSerializable("response", electricBillingResponse);
                                                args.putString("customerId", request.getCustomerId());
                                                fragment.setArguments(args);
                                                androidx.fragment.app.FragmentManager fragmentManager = ((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager();
                                                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                                                // addToBackStack(null) lets back return to the
                                                // screen that started the lookup.
                                                transaction.addToBackStack((String) null);
                                                transaction.replace(ViewIds.fragment, fragment, null);
                                                transaction.commit();
                                            } else {
                                                fragment = new FinanceStepTwoFragment();
                                                Bundle args = new Bundle();
                                                args.putSerializable("response", electricBillingResponse);
                                                args.putString("customerId", request.getCustomerId());
                                                fragment.setArguments(args);
                                                androidx.fragment.app.FragmentManager fragmentManager = ((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager();
                                                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                                                transaction.addToBackStack((String) null);
                                                transaction.replace(ViewIds.fragment, fragment, null);
                                                transaction.commit();
                                            }
                                        }
                                    }));
                                    dialog.show();
                                } else {
                                    // Same choice between the two fragments as the confirm
                                    // handler, without asking first.
                                    Fragment fragment = null;
                                    if (request.getServiceId().equalsIgnoreCase("112")) {
                                        fragment = new ElectricBillDetailFragment();
                                        Bundle args = new Bundle();
                                        args.putSerializable("response", electricBillingResponse);
                                        args.putString("customerId", request.getCustomerId());
                                        fragment.setArguments(args);
                                        androidx.fragment.app.FragmentManager fragmentManager = ((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager();
                                        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                                        transaction.addToBackStack((String) null);
                                        transaction.replace(ViewIds.fragment, fragment, null);
                                        transaction.commit();
                                    } else {
                                        fragment = new FinanceStepTwoFragment();
                                        Bundle args = new Bundle();
                                        args.putSerializable("response", electricBillingResponse);
                                        args.putString("customerId", request.getCustomerId());
                                        fragment.setArguments(args);
                                        androidx.fragment.app.FragmentManager fragmentManager = ((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager();
                                        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                                        transaction.addToBackStack((String) null);
                                        transaction.replace(ViewIds.fragment, fragment, null);
                                        transaction.commit();
                                    }

                                }
                            } else {
                                // Code "-99" shows the server's own description; any other
                                // non-"00" code shows the mapped message, or no text when the map
                                // has no entry. For example a "-99" reply with a description shows
                                // that description verbatim.
                                String customMessage;
                                if (electricBillingResponse.getResponseCode().equals("-99"))
                                    customMessage = electricBillingResponse.getDescription();
                                else
                                    customMessage = AppConstants.partnerResponseMessages.get(electricBillingResponse.getResponseCode()) == null ? "" : AppConstants.partnerResponseMessages.get(electricBillingResponse.getResponseCode());
                                // The dialog's click handler is empty, so confirming only runs
                                // DialogButtonListener's own behavior.
                                OneButtonDialog dialog = new OneButtonDialog(context);
                                dialog.setTitle("");
                                dialog.setMessage(customMessage);
                                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }));
                                dialog.show();

                            }
                        }
                    } else {
                        // Gson produced no object for a non-empty reply.
                        OneButtonDialog dialog = new OneButtonDialog(context);
                        dialog.setTitle("");
                        TextView messageView = dialog.messageView;
                        if (messageView != null) {
                            messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                        }
                        dialog.confirmButton.setText(app.text.StringUtils.a(""));
                        dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }));
                        dialog.show();
                    }
                } catch (Exception ignore) {
                }
            } else {
                // The API returned null or an empty string.
                OneButtonDialog dialog = new OneButtonDialog(context);
                dialog.setTitle("");
                TextView messageView = dialog.messageView;
                if (messageView != null) {
                    messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                }
                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }));
                dialog.show();
            }
        }


        /**
         * AsyncTask calls this on the main thread before doInBackground regardless of where it is
         * declared.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }
    }


    /**
     * Repeats the electricity lookup and applies the same response handling as
     * ElectricInquireTask, except that every successful reply opens ElectricBillFragment whatever
     * the service id.
     */
    public class ElectricRetryTask extends AsyncTask<String, Object, String> {


        /**
         * Explicit handle on the enclosing adapter instance.
         */
        public final RemindAdapter2 adapter = RemindAdapter2.this;
        /**
         * Provides the three lookup values and is read again when building the next screen's
         * bundle, so it must be non-null.
         */
        public InquirePartnerElectricRequest request;
        public int type;
        public final app.common.dialog.loading.LoadingDialog loadingDialog = new app.common.dialog.loading.LoadingDialog(context);

        public ElectricRetryTask(InquirePartnerElectricRequest request, int type) {
            this.request = request;
            this.type = type;
        }

        @Override
        public String doInBackground(String... params) {
            // Same API call and argument order as ElectricInquireTask.
            return FenbeNoApi.inquireBillByProvince(request.getCustomerId(), request.getServiceProviderId(), request.getServiceId(), "");
        }

        @Override
        public void onPostExecute(String response) {
            loadingDialog.dismiss();
            // Clears the shared retryTask field before handling the reply.
            retryTask = null;
            if (response != null & !"".equalsIgnoreCase(response)) {
                try {
                    // Parse into InquirePartnerElectricResponse, followed by a checked cast
                    // through Primitives.wrap.
                    Object o = new Gson().fromJson(response, (Type) InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse electricBillingResponse = com.google.gson.internal.Primitives.wrap(InquirePartnerElectricResponse.class).cast(o);
                    if (electricBillingResponse != null) {
                        if (electricBillingResponse.getResponseCode() != null) {
                            if (electricBillingResponse.getResponseCode().equalsIgnoreCase("00")) {
                                // Only the exact text "0" shows the confirm dialog first; a null
                                // or any other amount navigates at once.
                                if (electricBillingResponse.getBillAmount() != null && electricBillingResponse.getBillAmount().equals("0")) {
                                    OneButtonDialog dialog = new OneButtonDialog(context);
                                    dialog.setTitle("");
                                    TextView messageView = dialog.messageView;
                                    if (messageView != null) {
                                        messageView.setText("");
                                    }
                                    dialog.confirmButton.setText(app.text.StringUtils.a(""));
                                    dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {
                                        // Runs when the user confirms, using the captured reply
                                        // and the request's customer id.
                                        @Override
                                        public void onClick(View v) {
                                            Fragment fragment = null;
                                            fragment = new ElectricBillFragment();
                                            Bundle args = new Bundle();
                                            args.putSerializable("response", electricBillingResponse);
                                            args.putString("customerId", request.getCustomerId());
                                            fragment.setArguments(args);

                                            androidx.fragment.app.FragmentManager fragmentManager = ((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager();
                                            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                                            transaction.addToBackStack((String) null);
                                            transaction.replace(ViewIds.fragment, fragment, null);
                                            transaction.commit();

                                        }
                                    }));
                                    dialog.show();
                                } else {
                                    // Direct navigation to ElectricBillFragment for an amount due.
                                    Fragment fragment = null;
                                    fragment = new ElectricBillFragment();
                                    Bundle args = new Bundle();
                                    args.putSerializable("response", electricBillingResponse);
                                    args.putString("customerId", request.getCustomerId());
                                    fragment.setArguments(args);

                                    androidx.fragment.app.FragmentManager fragmentManager = ((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager();
                                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                                    transaction.addToBackStack((String) null);
                                    transaction.replace(ViewIds.fragment, fragment, null);
                                    transaction.commit();
                                }
                            } else {
                                // "-99" shows the server description; other codes show the mapped
                                // message or no text when unmapped.
                                String customMessage;
                                if (electricBillingResponse.getResponseCode().equals("-99"))
                                    customMessage = electricBillingResponse.getDescription();
                                else
                                    customMessage = AppConstants.partnerResponseMessages.get(electricBillingResponse.getResponseCode()) == null ? "" : AppConstants.partnerResponseMessages.get(electricBillingResponse.getResponseCode());
                                OneButtonDialog dialog = new OneButtonDialog(context);
                                dialog.setTitle("");
                                dialog.setMessage(customMessage);
                                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }));
                                dialog.show();

                            }
                        }
                    } else {
                        // Gson produced no object.
                        OneButtonDialog dialog = new OneButtonDialog(context);
                        dialog.setTitle("");
                        TextView messageView = dialog.messageView;
                        if (messageView != null) {
                            messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                        }
                        dialog.confirmButton.setText(app.text.StringUtils.a(""));
                        dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }));
                        dialog.show();
                    }
                } catch (Exception ignore) {

                }
            } else {
                // Null or empty API result.
                OneButtonDialog dialog = new OneButtonDialog(context);
                dialog.setTitle("");
                TextView messageView = dialog.messageView;
                if (messageView != null) {
                    messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                }
                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }));
                dialog.show();
            }
        }


        /**
         * Shows the loading dialog on the main thread before the lookup.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }
    }

    /**
     * Looks up a water bill with the same request type as the electric tasks and opens
     * WaterPaymentStepTwoFragment, passing the chosen water company along with the reply;
     * zero-amount replies get a confirm dialog first, and error codes use their own message rules.
     */
    public class WaterInquireTask extends AsyncTask<String, Object, String> {

        public final RemindAdapter2 adapter = RemindAdapter2.this;
        public InquirePartnerElectricRequest request;
        public int type;
        /**
         * Passed unchanged to the next screen under "waterCompany"; putSerializable requires
         * WaterCompany to be Serializable.
         */
        public WaterCompany waterCompany;
        public final app.common.dialog.loading.LoadingDialog loadingDialog = new app.common.dialog.loading.LoadingDialog(context);

        public WaterInquireTask(InquirePartnerElectricRequest request, int type, WaterCompany waterCompany) {
            this.request = request;
            this.type = type;
            this.waterCompany = waterCompany;
        }

        @Override
        public String doInBackground(String... params) {
            // Same API call and argument order as the electric tasks.
            return FenbeNoApi.inquireBillByProvince(request.getCustomerId(), request.getServiceProviderId(), request.getServiceId(), "");
        }

        @Override
        public void onPostExecute(String response) {
            loadingDialog.dismiss();
            // Clears the shared waterTask field before handling the reply.
            waterTask = null;
            if (response != null & !"".equalsIgnoreCase(response)) {
                try {
                    Object o = new Gson().fromJson(response, (Type) InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse electricBillingResponse = com.google.gson.internal.Primitives.wrap(InquirePartnerElectricResponse.class).cast(o);
                    if (electricBillingResponse != null) {
                        if (electricBillingResponse.getResponseCode() != null) {
                            // Shared by the zero-amount dialog and by code "08" in the error
                            // branch.
                            String message = "Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác";
                            if (electricBillingResponse.getResponseCode().equalsIgnoreCase("00")) {
                                // Only the exact text "0" triggers the confirm dialog; a null
                                // amount navigates directly.
                                if (electricBillingResponse.getBillAmount() != null && electricBillingResponse.getBillAmount().equals("0")) {
                                    OneButtonDialog dialog = new OneButtonDialog(context);
                                    dialog.setTitle("");
                                    TextView messageView = dialog.messageView;
                                    if (messageView != null) {
                                        messageView.setText(message);
                                    }
                                    dialog.confirmButton.setText(app.text.StringUtils.a(""));
                                    dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {
                                        // Runs on confirm and opens the payment step with the
                                        // captured reply, the water company and the customer id.
                                        @Override
                                        public void onClick(View v) {
                                            Fragment fragment = null;

                                            fragment = new WaterPaymentStepTwoFragment();
                                            Bundle args = new Bundle();
                                            args.putSerializable("response", electricBillingResponse);
                                            args.putSerializable("waterCompany", waterCompany);
                                            args.putString("customerId", request.getCustomerId());
                                            fragment.setArguments(args);

                                            androidx.fragment.app.FragmentManager fragmentManager = ((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager();
                                            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                                            transaction.addToBackStack((String) null);
                                            transaction.replace(ViewIds.fragment, fragment, null);
                                            transaction.commit();
                                        }
                                    }));
                                    dialog.show();
                                } else {
                                    Fragment fragment = null;

                                    // Direct navigation when an amount is due.
                                    fragment = new WaterPaymentStepTwoFragment();
                                    Bundle args = new Bundle();
                                    args.putSerializable("response", electricBillingResponse);
                                    args.putSerializable("waterCompany", waterCompany);
                                    args.putString("customerId", request.getCustomerId());
                                    fragment.setArguments(args);

                                    androidx.fragment.app.FragmentManager fragmentManager = ((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager();
                                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                                    transaction.addToBackStack((String) null);
                                    transaction.replace(ViewIds.fragment, fragment, null);
                                    transaction.commit();

                                }
                            } else {
                                // Message rules: "23" shows no text; "-99" shows the server
                                // description; "08" first takes the mapped message and is then
                                // replaced by the shared message below; any other code shows the
                                // mapped message or no text when unmapped.
                                String customMessage;
                                if (electricBillingResponse.getResponseCode().equals("23"))
                                    customMessage = "";
                                else if (electricBillingResponse.getResponseCode().equals("-99"))
                                    customMessage = electricBillingResponse.getDescription();
                                else
                                    customMessage = AppConstants.partnerResponseMessages.get(electricBillingResponse.getResponseCode()) == null ? "" : AppConstants.partnerResponseMessages.get(electricBillingResponse.getResponseCode());
                                // "08" keeps the default unpaid-bill message
                                if (!electricBillingResponse.getResponseCode().equals("23") && electricBillingResponse.getResponseCode().equalsIgnoreCase("08")) {
                                    customMessage = message;
                                }
                                // The dialog's inner click handler is empty, so confirming only
                                // runs DialogButtonListener.
                                OneButtonDialog dialog = new OneButtonDialog(context);
                                dialog.setTitle("");
                                dialog.setMessage(customMessage);
                                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }));
                                dialog.show();

                            }
                        }
                    } else {
                        // Gson produced no object for a non-empty reply.
                        OneButtonDialog dialog = new OneButtonDialog(context);
                        dialog.setTitle("");
                        TextView messageView = dialog.messageView;
                        if (messageView != null) {
                            messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                        }
                        dialog.confirmButton.setText(app.text.StringUtils.a(""));
                        dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }));
                        dialog.show();
                    }
                } catch (Exception ignore) {

                }
            } else {
                // The API returned null or an empty string.
                OneButtonDialog dialog = new OneButtonDialog(context);
                dialog.setTitle("");
                TextView messageView = dialog.messageView;
                if (messageView != null) {
                    messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                }
                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }));
                dialog.show();
            }
        }


        /**
         * Runs before doInBackground on the main thread so the loading dialog covers the lookup.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }
    }

    /**
     * Callback type for the listener field; its single method receives the RemindItem it is called
     * with.
     */
    public interface OnRemindClickListener {
        public void onRemind(RemindItem model);
    }
}
