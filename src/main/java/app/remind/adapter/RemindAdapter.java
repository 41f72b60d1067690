/*
 * Binds a RecyclerView list of saved payment reminders and runs the follow-up bill inquiries that
 * lead to payment screens. Both constructors read a stored service configuration JSON and build a
 * map from service code to icon URL. onBindViewHolder uses that map with Glide, plus fixed
 * drawables, to pick each row's icon, and shows the customer code, name, group and, outside
 * compact mode, the bill status. Each inner AsyncTask calls FenbeNoApi on a worker thread, then
 * parses the JSON reply on the UI thread. Depending on the reply it either replaces the
 * ViewIds.fragment container with a next-step fragment or shows a one-button dialog. The tasks
 * share the adapter's context, dataElectric and billingInquireResponse, and some clear the
 * adapter's task fields when they finish.
 */
package app.remind.adapter;
import app.billing.inquire.BillDetailListTypeToken;

import com.google.gson.Gson;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.InquirePartnerWaterRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.ShadowLayout;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.res2.AppResources.DrawableResources;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.StringIds;
import app.res2.AppResources.ViewIds;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.ui.dialog4.OneButtonDialog;
import app.ui.dialog4.OneButtonDialog.DialogButtonListener;
import app.electric.inquire.HtvcStepTwoFragment;
import app.electric.billorder.BillOrderStepTwoFragment;
import app.electric.payment.step.VsmtStepTwoFragment;
import app.electric.payment.WaterPaymentStepTwoFragment;
import app.ui.electric.FinanceStepTwoFragment;
import app.electric.billing.ui.ElectricBillDetailFragment;
import app.transaction.detail3.VneduDetailFragment;
import app.greenhouse.inquire.GreenHouseSelectionView;
import app.billpayment.fragment.BillDetailFragment;
import app.electric.inquire.ElectricBillFragment;
import cylazo.ui.CylaZoStepTwoFragment;

/**
 * Serves RemindItem rows that all use one layout. The list passed to a constructor is kept by
 * reference rather than copied, so the count and the bound data follow later changes to it once
 * the caller notifies the adapter.
 */
public class RemindAdapter extends RecyclerView.Adapter {

    /**
     * Used for inflation, preferences, Glide, loaders and dialogs. Every navigating task casts it
     * to FragmentActivity, so navigation only succeeds when the adapter is built from such an
     * activity.
     */
    public Context context;
    public List<RemindItem> items;
    /**
     * Groups thousands with the default locale's separator and shows no decimals. For example,
     * 1500000 formats as 1,500,000 under an English locale.
     */
    public DecimalFormat df = new DecimalFormat("###,###");
    /**
     * Reference to a running InquiryTask. The task sets it back to null in both onPostExecute and
     * onCancelled.
     */
    public InquiryTask inquiryTask = null;
    /**
     * Set back to null by both ElectricSimpleTask and ElectricRefreshTask when they finish, so
     * either task's completion empties this slot.
     */
    public ElectricSimpleTask electricSimpleTask = null;
    /**
     * Pending ElectricCompanyTask slot. setPendingTask writes it, and the task clears it through
     * that same helper at the start of its onPostExecute.
     */
    public ElectricCompanyTask electricCompanyNewTask = null;
    /**
     * Set through setHomeItem. Binding reads its image URL for service code 223, and
     * ElectricPaymentTask passes it on under the "DATA" key, so it should be set before either of
     * those runs.
     */
    public HomeItem dataElectric;
    /**
     * Maps each configured service code to its derived image URL. It is filled once in the
     * constructor and only read during binding.
     */
    public Map<String, String> listImg;
    /**
     * Shared by all tasks. InquiryTask first stores the raw reply here from its worker thread.
     * Most navigating paths then overwrite it with the reply's inquire id before putting it in the
     * next fragment's arguments, so it holds whatever the last task wrote.
     */
    public String billingInquireResponse = "";
    /**
     * Taken from the context's layout inflater service in both constructors and reused for every
     * row.
     */
    public LayoutInflater inflater;
    // When true, the bill status views (check, amount, ok) are left hidden
    public boolean isCompactMode = false;
    /**
     * Set only by the four-argument constructor; it stays null when the two-argument constructor
     * is used.
     */
    public OnRemindClickListener remindClickListener;
    /**
     * Callback contract that receives the RemindItem of the row the user picked.
     */
    public interface OnRemindClickListener{
        void onRemindClick(RemindItem item);
    }
    /**
     * Leaves compact mode off and no click listener set. It then fills listImg from the service
     * configuration stored under the "configService" preference key.
     */
    public RemindAdapter(Context context, List<RemindItem> items){
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        listImg = new HashMap<>();
        SharedPreferences prefs = context.getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        prefs.edit();
        ConfigServiceResponse com = new ConfigServiceResponse();
        // The preference must hold config JSON with a service group list. The parsed object and
        // its group list are used directly by the loop below, without a null check.
        com = new Gson().fromJson(prefs.getString("configService", null), ConfigServiceResponse.class);
        // Visits every service of every group. Groups whose service list is null or empty are
        // passed over.
        for (ServiceGroup group : com.getListServiceGroup()) {
            if (group.getListService() != null) {
                if(group.getListService().size() > 0){
                    for (ServiceConfig config : group.getListService()) {
                        // Derives the icon URL from the configured one. The result is the text
                        // before the last dot, then "@3", then the text after that dot; a URL with
                        // no dot is appended unchanged.
                        String it = config.getImgUrl();
                        StringBuilder imgpng = new StringBuilder();
                        try {
                            // insert "@3" before the file extension
                            if(it.toString().contains(".")){
                                String val = it.toString();
                                int pos = val.lastIndexOf(".");
                                String[] sub = { val.substring(0, pos), val.substring(pos + 1) };
                                imgpng = imgpng.append(sub[0]);
                                imgpng = imgpng.append("@");
                                imgpng = imgpng.append(3);
                                imgpng = imgpng.append("");
                                it = sub[1];
                            }
                            imgpng = imgpng.append(it);
                        }catch(Exception d){

                        }
                        // Stored even when the try above threw. A null image URL therefore maps
                        // its service code to the empty builder's text. A later service with the
                        // same code overwrites the earlier entry, since the map is keyed by code.
                        listImg.put(config.getServiceCode(), imgpng.toString());
                    }
                }
            }
        }
        
    }
    
    /**
     * Stores the home item used for the code-223 icon and for the Htvc step. It does not refresh
     * rows that are already bound; the new value shows only on the next bind.
     */
    public void setHomeItem(HomeItem homeItem) {
        this.dataElectric = homeItem;
    }

    /**
     * Every row uses the same layout whatever the viewType. The holder looks up its child views
     * once here, so binding does no view lookups.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = inflater.inflate(LayoutRes.item_list_recent_new_uiv3, parent, false);
        ItemViewHolder dataObjectHolder = new ItemViewHolder(view);
        return dataObjectHolder;
    }
    /**
     * Same setup as the two-argument constructor, plus the click listener and the compact flag.
     * The map filling differs in one step, noted where the entry is stored.
     */
    public RemindAdapter(Context context, List<RemindItem> items, OnRemindClickListener remindClickListener, boolean isCompact){
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.remindClickListener = remindClickListener;
        this.isCompactMode = isCompact;
        listImg = new HashMap<>();
        SharedPreferences prefs = context.getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        prefs.edit();
        ConfigServiceResponse com = new ConfigServiceResponse();
        com = new Gson().fromJson(prefs.getString("configService", null), ConfigServiceResponse.class);
        for (ServiceGroup group : com.getListServiceGroup()) {
            if (group.getListService() != null) {
                if(group.getListService().size() > 0){
                    for (ServiceConfig config : group.getListService()) {
                        String it = config.getImgUrl();
                        StringBuilder imgpng = new StringBuilder();
                        try {
                            // insert "@3" before the file extension
                            if(it.toString().contains(".")){
                                String val = it.toString();
                                int pos = val.lastIndexOf(".");
                                String[] sub = { val.substring(0, pos), val.substring(pos + 1) };
                                imgpng = imgpng.append(sub[0]);
                                imgpng = imgpng.append("@");
                                imgpng = imgpng.append(3);
                                imgpng = imgpng.append("");
                                it = sub[1];
                            }
                            imgpng = imgpng.append(it);
                            // Here the put sits inside the try. A service whose image URL throws,
                            // such as a null URL, is left out of listImg entirely instead of being
                            // mapped to an empty string.
                            listImg.put(config.getServiceCode(), imgpng.toString());
                        }catch(Exception d){

                        }
                    }
                }
            }
        }
        
    }
    /**
     * Resets every optional view first, because RecyclerView reuses holders. A recycled row that
     * previously showed an amount, a status or a loaded icon would otherwise keep it. The method
     * then shows the fields that have data and picks the icon by service code.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder dataObjectHolder1, final int position) {
        ItemViewHolder dh = (ItemViewHolder)dataObjectHolder1;
        RemindItem item = items.get(position);
        // Defaults
        dh.supplierView.setVisibility(View.GONE);
        dh.billIdView.setVisibility(View.GONE);
        dh.customerNameView.setVisibility(View.GONE);
        dh.amountLayout.setVisibility(View.GONE);
        dh.checkView.setVisibility(View.GONE);
        dh.okView.setVisibility(View.GONE);
        // This generic drawable stays unless a branch below replaces it, so any service code not
        // matched below keeps it.
        dh.icon.setImageResource(DrawableResources.ic_profile_service);

        if (item != null) {
            // Bind base fields
            dh.billIdView.setText(item.getCustomerCode());
            dh.customerNameView.setText(item.getCustomerName());
            dh.supplierView.setText(item.getGroupName());

            // Status handling: hide in compact mode
            if (!isCompactMode) {
                // An empty type or type "0" shows only the check view. Any other type shows either
                // the formatted amount or the ok view, never both.
                if (TextUtils.isEmpty(item.getType()) || item.getType().equalsIgnoreCase("0")) {
                    dh.checkView.setVisibility(View.VISIBLE);
                } else {
                    // An empty amount or "0" shows the ok view instead. Any other value must parse
                    // as an int: "250000" shows as 250,000 under an English locale. A value like
                    // "12.5", or anything above 2147483647, throws and leaves every status view
                    // hidden.
                    if (!TextUtils.isEmpty(item.getAmount()) && !item.getAmount().equalsIgnoreCase("0")) {
                        try {
                            int a = Integer.parseInt(item.getAmount());
                            dh.amountView.setText(df.format(a) + "");
                            dh.amountLayout.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            // keep hidden on failure
                        }
                    } else {
                        dh.okView.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Visibility by non-empty fields (always applied regardless of compact)
            if(!TextUtils.isEmpty(item.getCustomerCode())){
                dh.billIdView.setVisibility(View.VISIBLE);
            }else{
                dh.billIdView.setVisibility(View.GONE);
            }
            // A name made only of spaces counts as empty because of the trimmed check, so it stays
            // hidden.
            if(!TextUtils.isEmpty(item.getCustomerName()) && !TextUtils.isEmpty(item.getCustomerName().trim())){
                dh.customerNameView.setVisibility(View.VISIBLE);
            }else{
                dh.customerNameView.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(item.getGroupName())){
                dh.supplierView.setVisibility(View.VISIBLE);
            }else{
                dh.supplierView.setVisibility(View.GONE);
            }

            // Load icon by serviceCode
            if (item.getServiceCode().equalsIgnoreCase("1")) {
                Glide.with(context)
                        .load(listImg.get("BILLPAYMENT_V2"))
                        .placeholder(DrawableResources.ic_profile_service)
                        .into(dh.icon);
            }
            if (item.getServiceCode().equalsIgnoreCase("2")) {
                Glide.with(context)
                        .load(listImg.get("BILLPAYMENT_V2"))
                        .placeholder(DrawableResources.ic_profile_service)
                        .into(dh.icon);
            }
            else if (item.getServiceCode().equalsIgnoreCase("32")) {
                if(item.getServiceProviderCode().toUpperCase().startsWith("")){//EVN
                    dh.icon.setImageResource(DrawableResources.ic_evn_avatar);
                }
                else if(item.getServiceProviderCode().equalsIgnoreCase("")){
                    dh.icon.setImageResource(DrawableResources.img_mobi_postpaid);
                }
                else if(item.getServiceProviderCode().equalsIgnoreCase("")){
                    Glide.with(context)
                            .load(listImg.get(""))
                            .placeholder(DrawableResources.ic_profile_service)
                            .into(dh.icon);
                }
                else if(item.getServiceProviderCode().equalsIgnoreCase("GREENHOUSE")){
                    // The GREENHOUSE provider takes the icon configured under the GREENHOUSE
                    // service code.
                    Glide.with(context)
                            .load(listImg.get("GREENHOUSE"))
                            .placeholder(DrawableResources.ic_profile_service)
                            .into(dh.icon);
                }
                else if((item.getProvinceId() != null) && item.getProvinceId().equalsIgnoreCase("WATER")){
                    // Starts from a WaterCompany made with its no-argument constructor, so the
                    // Glide call below always has an object. The loop replaces it with the first
                    // company in AppConstants.waterCompanies whose code equals the item's provider
                    // code, ignoring case.
                    WaterCompany waterCompany = new WaterCompany();
                    for (WaterCompany it : AppConstants.waterCompanies) {
                        if(it.getCompanyCode().equalsIgnoreCase(item.getServiceProviderCode())){
                            waterCompany = it;
                            break;
                        }
                    }
                    Glide.with(context)
                            .load(waterCompany.getCompanyLogo())
                            .placeholder(DrawableResources.ic_profile_service)
                            .into(dh.icon);
                }
            }
            else if (item.getServiceCode().equalsIgnoreCase("102")) {
                // Code 102 uses the BILLING_PAYMENT entry and code 118 the VETC entry. A key
                // missing from listImg makes get return null, which is handed to Glide as the load
                // source.
                Glide.with(context)
                        .load(listImg.get("BILLING_PAYMENT"))
                        .placeholder(DrawableResources.ic_profile_service)
                        .into(dh.icon);
            }
            else if (item.getServiceCode().equalsIgnoreCase("100")) { // EVN
                dh.icon.setImageResource(DrawableResources.ic_evn_avatar);
            }
            else if (item.getServiceCode().equalsIgnoreCase("118")) {
                Glide.with(context)
                        .load(listImg.get("VETC"))
                        .placeholder(DrawableResources.ic_profile_service)
                        .into(dh.icon);
            }
            else if (item.getServiceCode().equalsIgnoreCase("223")) {
                // dataElectric is read without a check here, so setHomeItem must have run before a
                // code-223 item is bound.
                Glide.with(context)
                        .load(dataElectric.getImgUrl())
                        .placeholder(DrawableResources.ic_profile_service)
                        .into(dh.icon);
            }
            else if (item.getServiceCode().equalsIgnoreCase("230")) {
                Glide.with(context)
                        .load(listImg.get(""))
                        .placeholder(DrawableResources.ic_profile_service)
                        .into(dh.icon);
            }
            // Tested after the chain as its own if, so code 221 is handled no matter what the
            // branches above did.
            if (item.getServiceCode().equalsIgnoreCase("221")) {
                Glide.with(context)
                        .load(listImg.get("CYLAZO"))
                        .placeholder(DrawableResources.ic_profile_service)
                        .into(dh.icon);
            }

            // The tag records the position at bind time. The listener is given the item object
            // itself, so it keeps the item it was bound with even if positions shift later.
            dh.itemView.setTag(position);
            dh.itemView.setOnClickListener(new RemindItemClickListener(this, item));
        }
    }

    /**
     * Static helper that stores the task in the given adapter's pending slot and returns it
     * unchanged, so a caller can assign and then use the task in one expression. Passing null
     * empties the slot, as ElectricCompanyTask does when it finishes.
     */
    public static ElectricCompanyTask setPendingTask(RemindAdapter adapter, ElectricCompanyTask task) {
        adapter.electricCompanyNewTask = task;
        return task;
    }


    /**
     * Reads the live list each time, so the list given to the constructor must be non-null.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the row's child views by id once per holder. The fields are public so
     * onBindViewHolder can set text and visibility directly.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public UIV3TextView supplierView, billIdView, customerNameView, amountView;
        public ImageView icon;
        public View okView, checkView, amountLayout;
        public ItemViewHolder(View v) {
            super(v);
            icon = (ImageView) v.findViewById(ViewIds.iv_icon);
            ShadowLayout shadow = (ShadowLayout)v.findViewById(ViewIds.shadow);
            supplierView = (UIV3TextView)v.findViewById(ViewIds.tvSupplier);
            billIdView = (UIV3TextView)v.findViewById(ViewIds.billId);
            customerNameView = (UIV3TextView)v.findViewById(ViewIds.customerName);
            amountView = (UIV3TextView)v.findViewById(ViewIds.tvMoney);
            amountLayout = v.findViewById(ViewIds.llMoney);
            checkView = v.findViewById(ViewIds.tvCheck);
            okView = v.findViewById(ViewIds.llBillOk);

        }
    }

    /**
     * Inquires a bill from the request's customer, provider and service ids. It routes the reply
     * only when the service id is 221: a positive amount opens CylaZoStepTwoFragment, while a zero
     * or missing amount, code 08 and other codes each show a dialog. For other service ids the
     * reply is parsed and then left unused.
     */
    public class ElectricInquireTask extends AsyncTask<String, Void, String> {

        public final RemindAdapter adapter = RemindAdapter.this;
        public final app.common.dialog.loading.LoadingDialog loader;
        public InquirePartnerElectricRequest request;

        public ElectricInquireTask(InquirePartnerElectricRequest request) {
            // One loader per task. onPreExecute shows it on the UI thread before the request
            // starts, and onPostExecute dismisses it first thing.
            loader = new app.common.dialog.loading.LoadingDialog(context);
            this.request = request;
        }

        @Override
        public String doInBackground(String... params) {

            // Runs on a worker thread. The raw reply string is returned to onPostExecute, which
            // treats null and empty alike as a failure.
            String responseData = FenbeNoApi.inquireBillByProvince(request.getCustomerId(), request.getServiceProviderId(),request.getServiceId(),"");
            return responseData;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loader.show();
        }

        @Override
        public void onPostExecute(final String success) {
            // Dismissed before any parsing, so every outcome, including those that show nothing,
            // leaves the spinner hidden.
            loader.dismiss();
            
            if (success != null && !"".equalsIgnoreCase(success)) {
                try {
                    // Gson builds the response from the reply JSON. Wrapping a non-primitive class
                    // returns that class, so the cast only checks the type and lets a null result
                    // through. A reply of JSON null yields a null response, which is handled
                    // below.
                    Object parsed = new Gson().fromJson(success, (Type) InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse response = com.google.gson.internal.Primitives.wrap(InquirePartnerElectricResponse.class).cast(parsed);
                    // Only service 221 is handled. Replies for any other id end here with no
                    // dialog and no navigation.
                    if(request.getServiceId().equalsIgnoreCase("221")){
                        // Fallback text meaning the student code was not found. It is used when a
                        // failure code has no mapped message.
                        CharSequence content = "Không tìm thấy mã học sinh trên hệ thống. Vui lòng nhập mã khác hoặc xem lại danh mục các trường hỗ trợ thanh toán.";
                        // A null parse result shows the not-found message.
                        if(response == null){
                            OneButtonDialog mDialog = new OneButtonDialog(context);
                            mDialog.setTitle("");
                            if (mDialog.messageText != null) {
                                mDialog.messageText.setText("Không tìm thấy mã học sinh trên hệ thống. Vui lòng nhập mã khác hoặc xem lại danh mục các trường hỗ trợ thanh toán.");
                            }
                            mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                            mDialog.confirmButton.setOnClickListener(
                                            new DialogButtonListener(mDialog, new EmptyClickListener01())
                                    );
                            mDialog.show();
                        }
                        else{
                            // Code 00 with a non-null amount other than "0" opens the next step. A
                            // "0" amount shows the no-debt message, and a null amount shows the
                            // not-found message.
                            if(response.getResponseCode().equalsIgnoreCase("00")){
                                if(response.getBillAmount() != null){
                                    if(!response.getBillAmount().equalsIgnoreCase("0")){
                                        loader.dismiss();
                                        Fragment fragment = null;
                                        // Saves the inquire id on the adapter. It is passed with
                                        // the customer id and the whole response to the next step.
                                        billingInquireResponse = response.getInquireId();
                                        fragment = new CylaZoStepTwoFragment();
                                        Bundle abori = new Bundle();
                                        abori.putString("customerId", request.getCustomerId());
                                        abori.putSerializable("response", response);
                                        abori.putString("billingInquireResponse", billingInquireResponse);

                                        fragment.setArguments(abori);
                                        // Replaces the ViewIds.fragment container and adds the
                                        // change to the back stack, so Back returns to the
                                        // reminder list. The cast requires the context to be a
                                        // FragmentActivity.
                                        FragmentManager fragmentManager = ((FragmentActivity)context).getSupportFragmentManager();
                                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                                        transaction.addToBackStack(null);
                                        transaction.replace(ViewIds.fragment, fragment, null);
                                        transaction.commit();
                                    }
                                    else{
                                        OneButtonDialog mDialog = new OneButtonDialog(context);
                                        mDialog.setTitle("");
                                        if (mDialog.messageText != null) {
                                            mDialog.messageText.setText("Học sinh không còn nợ cước. Vui lòng nhập mã học sinh khác.");
                                        }
                                        mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                                        mDialog.confirmButton.setOnClickListener(
                                                        new DialogButtonListener(mDialog, new EmptyClickListener02())
                                                );
                                        mDialog.show();
                                    }
                                }
                                else{
                                    OneButtonDialog mDialog = new OneButtonDialog(context);
                                    mDialog.setTitle("");
                                    if (mDialog.messageText != null) {
                                        mDialog.messageText.setText("Không tìm thấy mã học sinh trên hệ thống. Vui lòng nhập mã khác hoặc xem lại danh mục các trường hỗ trợ thanh toán.");
                                    }
                                    mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                                    mDialog.confirmButton.setOnClickListener(
                                                    new DialogButtonListener(mDialog, new EmptyClickListener03())
                                            );
                                    mDialog.show();
                                }
                            }
                            else if(response.getResponseCode().equalsIgnoreCase("08")){
                                // Code 08 is treated as no debt left and shows the same message as
                                // a zero amount.
                                OneButtonDialog mDialog = new OneButtonDialog(context);
                                mDialog.setTitle("");
                                if (mDialog.messageText != null) {
                                    mDialog.messageText.setText("Học sinh không còn nợ cước. Vui lòng nhập mã học sinh khác.");
                                }
                                mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                                mDialog.confirmButton.setOnClickListener(
                                                new DialogButtonListener(mDialog, new EmptyClickListener04())
                                        );
                                mDialog.show();
                            }
                            else{
                                OneButtonDialog mDialog = new OneButtonDialog(context);
                                mDialog.setTitle("");
                                // Any other code shows its text from
                                // AppConstants.partnerResponseMessages, or the student-not-found
                                // fallback when that map has no entry for the code.
                                mDialog.setMessage(AppConstants.partnerResponseMessages.get(response.getResponseCode()) != null ? AppConstants.partnerResponseMessages.get(response.getResponseCode()) : content);
                                mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                                mDialog.confirmButton.setOnClickListener(
                                                new DialogButtonListener(mDialog, new EmptyClickListener05())
                                        );
                                mDialog.show();
                            }
                        }
                    }
                }
                catch (Exception e) {

                }
            } else {
                // A null or empty reply shows the busy, try-again message.
                OneButtonDialog mDialog = new OneButtonDialog(context);
                mDialog.setTitle("");
                if (mDialog.messageText != null) {
                    mDialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                }
                mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                mDialog.confirmButton.setOnClickListener(
                    new DialogButtonListener(mDialog, new EmptyClickListener06())
                );
                mDialog.show();
            }
        }
    }

    /**
     * Inquires with a code, provider id and service id. It opens HtvcStepTwoFragment, passing
     * dataElectric as "DATA", when code 00 arrives with a non-zero amount. Every other outcome,
     * including a parse error and an empty reply, ends in a dialog.
     */
    public class ElectricPaymentTask extends AsyncTask<String, Void, String> {
        public final app.common.dialog.loading.LoadingDialog loader;
        public String code,serviceId,providerId;

        public ElectricPaymentTask(String code, String serviceId, String providerId) {
            loader = new app.common.dialog.loading.LoadingDialog(context);
            this.code = code;
            this.serviceId = serviceId;
            this.providerId = providerId;
        }

        @Override
        public String doInBackground(String... params) {
            // Argument order is code, providerId, serviceId. This matches the customer, provider,
            // service order the other tasks use.
            String responseData = FenbeNoApi.inquireBillByProvince(code, providerId, serviceId,"");
            return responseData;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loader.show();
        }

        @Override
        public void onPostExecute(final String success) {
            // Hidden before parsing, so no path through the result handling leaves the spinner up.
            loader.dismiss();
            if (success != null && !"".equalsIgnoreCase(success)) {
                try {
                    Object parsed = new Gson().fromJson(success, (Type) InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse response = com.google.gson.internal.Primitives.wrap(InquirePartnerElectricResponse.class).cast(parsed);
                    // Empty fallback, so a failure code without a mapped message shows a dialog
                    // with no text.
                    CharSequence content = "";
                    if(response == null){
                        OneButtonDialog mDialog = new OneButtonDialog(context);
                        mDialog.setTitle("");
                        if (mDialog.messageText != null) {
                            mDialog.messageText.setText("");
                        }
                        mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                        mDialog.confirmButton.setOnClickListener(
                                new DialogButtonListener(mDialog, new EmptyClickListener07())
                        );
                        mDialog.show();
                    }
                    else{
                        // On 00, a "0" amount shows the no-charge message. A null amount, like a
                        // null response above, shows a dialog with an empty message.
                        if(response.getResponseCode().equalsIgnoreCase("00")){
                            if(response.getBillAmount() != null){
                                if(!response.getBillAmount().equalsIgnoreCase("0")){
                                    loader.dismiss();
                                    Fragment fragment = null;
                                    billingInquireResponse = response.getInquireId();
                                    fragment = new HtvcStepTwoFragment();
                                    Bundle abori = new Bundle();
                                    abori.putSerializable("response", response);
                                    // dataElectric goes into the bundle as it is. If setHomeItem
                                    // was never called, the next fragment receives null under
                                    // "DATA".
                                    abori.putSerializable("DATA", dataElectric);
                                    abori.putString("billingInquireResponse", billingInquireResponse);
                                    abori.putString("customerId", code);
                                    fragment.setArguments(abori);
                                    FragmentManager fragmentManager = ((FragmentActivity)context).getSupportFragmentManager();
                                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                                    transaction.addToBackStack(null);
                                    transaction.replace(ViewIds.fragment, fragment, null);
                                    transaction.commit();
                                }
                                else{
                                    OneButtonDialog mDialog = new OneButtonDialog(context);
                                    mDialog.setTitle("");
                                    if (mDialog.messageText != null) {
                                        mDialog.messageText.setText("Mã bạn nhập không phát sinh nợ cước. Vui lòng kiểm tra lại.");
                                    }
                                    mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                                    mDialog.confirmButton.setOnClickListener(
                                                    new DialogButtonListener(mDialog, new EmptyClickListener08())
                                            );
                                    mDialog.show();
                                }
                            }
                            else{
                                OneButtonDialog mDialog = new OneButtonDialog(context);
                                mDialog.setTitle("");
                                if (mDialog.messageText != null) {
                                    mDialog.messageText.setText("");
                                }
                                mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                                mDialog.confirmButton.setOnClickListener(
                                                new DialogButtonListener(mDialog, new EmptyClickListener09())
                                        );
                                mDialog.show();
                            }
                        }
                        else if(response.getResponseCode().equalsIgnoreCase("08")){
                            // Code 08 shares the no-charge message with the zero-amount case.
                            OneButtonDialog mDialog = new OneButtonDialog(context);
                            mDialog.setTitle("");
                            if (mDialog.messageText != null) {
                                mDialog.messageText.setText("Mã bạn nhập không phát sinh nợ cước. Vui lòng kiểm tra lại.");
                            }
                            mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                            mDialog.confirmButton.setOnClickListener(
                                            new DialogButtonListener(mDialog, new EmptyClickListener14())
                                    );
                            mDialog.show();
                        }
                        else{
                            OneButtonDialog mDialog = new OneButtonDialog(context);
                            mDialog.setTitle("");
                            mDialog.setMessage(AppConstants.partnerResponseMessages.get(response.getResponseCode()) != null ? AppConstants.partnerResponseMessages.get(response.getResponseCode()) : content);
                            mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                            mDialog.confirmButton.setOnClickListener(
                                            new DialogButtonListener(mDialog, new EmptyClickListener15())
                                    );
                            mDialog.show();
                        }
                    }
                }
                catch (Exception e) {
                    // Any exception after parsing starts, such as a null response code or a
                    // context that is not a FragmentActivity, shows the system-error string
                    // resource.
                    OneButtonDialog mDialog = new OneButtonDialog(context);
                    mDialog.setTitle("");
                    mDialog.setMessage((CharSequence) context.getString(StringIds.text_alert_system_error));
                    mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                    mDialog.confirmButton.setOnClickListener(
                            new DialogButtonListener(mDialog, new EmptyClickListener16())
                    );
                    mDialog.show();
                }
            } else {

                // A null or empty reply shows the same system-error string resource.
                OneButtonDialog mDialog = new OneButtonDialog(context);
                mDialog.setTitle("");
                mDialog.setMessage((CharSequence) context.getString(StringIds.text_alert_system_error));
                mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                mDialog.confirmButton.setOnClickListener(
                                new DialogButtonListener(mDialog, new EmptyClickListener17())
                        );
                mDialog.show();
            }
        }
    }

    /**
     * Looks up a student bill through FenbeNoApi.findEduBill and opens GreenHouseSelectionView
     * with an InquirePartnerResponse copied from the reply. Unlike the electric tasks, a zero
     * amount and code 08 also navigate instead of stopping at a dialog.
     */
    public class StudentInquireTask extends AsyncTask<String, Void, String> {
        public app.common.dialog.loading.LoadingDialog loader;
        public String customerId,serviceId;
        public String providerCode;
        public StudentInquireTask(String customerId, String serviceId, String providerId) {
            loader = new app.common.dialog.loading.LoadingDialog(context);
            this.customerId = customerId;
            this.serviceId = serviceId;
            this.providerCode = providerId;
        }
        @Override
        public String doInBackground(String... params) {
            
            // Uses the education lookup instead of inquireBillByProvince, with arguments in the
            // order customer id, provider code, service id.
            String responseData = FenbeNoApi.findEduBill(customerId,providerCode, serviceId);
            return responseData;
        }
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loader.show();
        }
        @Override
        public void onPostExecute(final String success) {
            loader.dismiss();
            if (success != null && !"".equalsIgnoreCase(success)) {
                try {
                    Object parsed = new Gson().fromJson(success, (Type) InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse response = com.google.gson.internal.Primitives.wrap(InquirePartnerElectricResponse.class).cast(parsed);
                    CharSequence content = "Không tìm thấy mã học sinh trên hệ thống. Vui lòng nhập mã khác hoặc xem lại danh mục các trường hỗ trợ thanh toán.";
                    // Reaches the code checks only for a non-null reply. The null case is handled
                    // by the final else of this block.
                    if(response != null){
                        if(response.getResponseCode().equalsIgnoreCase("00")){
                            if(response.getBillAmount() != null){
                                if(!response.getBillAmount().equalsIgnoreCase("0")){
                                    loader.dismiss();
                                    Fragment fragment = null;
                                    billingInquireResponse = response.getInquireId();
                                    // Copies nine fields from the electric-style reply into the
                                    // InquirePartnerResponse type. GreenHouseSelectionView
                                    // receives it under "inquirePartnerResponse", with the
                                    // customer id and inquire id beside it.
                                    InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(response.getResponseCode(), response.getDescription(), response.getSecureCodeCode(), response.getTransResponseId(),
                                            response.getTransRequestId(), response.getOptions(), response.getServiceId(), response.getPaymentCode(), response.getBillAmount());

                                    fragment = new GreenHouseSelectionView();
                                    Bundle abori = new Bundle();
                                    abori.putString("customerId", customerId);
                                    abori.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    abori.putString("billingInquireResponse", billingInquireResponse);

                                    fragment.setArguments(abori);
                                    FragmentManager fragmentManager = ((FragmentActivity)context).getSupportFragmentManager();
                                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                                    transaction.addToBackStack(null);
                                    transaction.replace(ViewIds.fragment, fragment, null);
                                    transaction.commit();
                                }
                                else{
                                    // Zero-amount path. Unlike the positive-amount path above, it
                                    // gives the copy the typed customer id as payment code
                                    // whenever the reply left that code empty.
                                    billingInquireResponse = response.getInquireId();
                                    InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(response.getResponseCode(), response.getDescription(), response.getSecureCodeCode(), response.getTransResponseId(),
                                            response.getTransRequestId(), response.getOptions(), response.getServiceId(), response.getPaymentCode(), response.getBillAmount());
                                    if(TextUtils.isEmpty(inquirePartnerResponse.getPaymentCode())){
                                        inquirePartnerResponse.setPaymentCode(customerId);
                                    }

                                    Fragment fragment = new GreenHouseSelectionView();
                                    Bundle abori = new Bundle();
                                    abori.putString("customerId", customerId);
                                    abori.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    abori.putString("billingInquireResponse", billingInquireResponse);

                                    fragment.setArguments(abori);

                                    FragmentManager fragmentManager = ((FragmentActivity)context).getSupportFragmentManager();
                                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                                    transaction.addToBackStack(null);
                                    transaction.replace(ViewIds.fragment, fragment, null);
                                    transaction.commit();
                                }
                            }
                            else{
                                // 00 without any amount shows the student-not-found message.
                                OneButtonDialog mDialog = new OneButtonDialog(context);
                                mDialog.setTitle("");
                                if (mDialog.messageText != null) {
                                    mDialog.messageText.setText("Không tìm thấy mã học sinh trên hệ thống. Vui lòng nhập mã khác hoặc xem lại danh mục các trường hỗ trợ thanh toán.");
                                }
                                mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                                mDialog.confirmButton.setOnClickListener(
                                                new DialogButtonListener(mDialog, new EmptyClickListener18())
                                        );
                                mDialog.show();
                            }
                        }
                        else if(response.getResponseCode().equalsIgnoreCase("08")){
                            // Code 08 takes the same route as a zero amount, including the
                            // payment-code fallback.
                            billingInquireResponse = response.getInquireId();
                            InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(response.getResponseCode(), response.getDescription(), response.getSecureCodeCode(), response.getTransResponseId(),
                                    response.getTransRequestId(), response.getOptions(), response.getServiceId(), response.getPaymentCode(), response.getBillAmount());
                            if(TextUtils.isEmpty(inquirePartnerResponse.getPaymentCode())){
                                inquirePartnerResponse.setPaymentCode(customerId);
                            }

                            Fragment fragment = new GreenHouseSelectionView();
                            Bundle abori = new Bundle();
                            abori.putString("customerId", customerId);
                            abori.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            abori.putString("billingInquireResponse", billingInquireResponse);

                            fragment.setArguments(abori);

                            FragmentManager fragmentManager = ((FragmentActivity)context).getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.addToBackStack(null);
                            transaction.replace(ViewIds.fragment, fragment, null);
                            transaction.commit();
                        }
                        else{
                            // Other codes show the mapped text or the student-not-found fallback.
                            OneButtonDialog mDialog = new OneButtonDialog(context);
                            mDialog.setTitle("");
                            mDialog.setMessage(AppConstants.partnerResponseMessages.get(response.getResponseCode()) != null ? AppConstants.partnerResponseMessages.get(response.getResponseCode()) : content);
                            mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                            mDialog.confirmButton.setOnClickListener(
                                            new DialogButtonListener(mDialog, new EmptyClickListener19())
                                    );
                            mDialog.show();
                        }
                    }
                    else{
                        // A null parse result shows the student-not-found message.
                        OneButtonDialog mDialog = new OneButtonDialog(context);
                        mDialog.setTitle("");
                        if (mDialog.messageText != null) {
                            mDialog.messageText.setText("Không tìm thấy mã học sinh trên hệ thống. Vui lòng nhập mã khác hoặc xem lại danh mục các trường hỗ trợ thanh toán.");
                        }
                        mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                        mDialog.confirmButton.setOnClickListener(
                                        new DialogButtonListener(mDialog, new EmptyClickListener20())
                                );
                        mDialog.show();
                    }
                }
                catch (Exception e) {
                    // Any exception during parsing or navigation shows the system-error string
                    // resource.
                    OneButtonDialog mDialog = new OneButtonDialog(context);
                    mDialog.setTitle("");
                    mDialog.setMessage((CharSequence) context.getString(StringIds.text_alert_system_error));
                    mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                    mDialog.confirmButton.setOnClickListener(
                            new DialogButtonListener(mDialog, new EmptyClickListener21())
                    );
                    mDialog.show();
                }
            } else {
                // A null or empty reply shows the system-error string resource.
                OneButtonDialog mDialog = new OneButtonDialog(context);
                mDialog.setTitle("");
                mDialog.setMessage((CharSequence) context.getString(StringIds.text_alert_system_error));
                mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                mDialog.confirmButton.setOnClickListener(
                                new DialogButtonListener(mDialog, new EmptyClickListener23())
                        );
                mDialog.show();
            }
        }
    }
    /**
     * Inquires by province with customer, provider and service id. It opens VneduDetailFragment
     * for both 00 and 08 without looking at the amount, and the payment code falls back to the
     * typed customer id when empty. Other codes, a null parse and any exception show dialogs.
     */
    public class StudentBillTask extends AsyncTask<String, Void, String> {
        public app.common.dialog.loading.LoadingDialog loader;
        public String customerId,serviceId;
        public String providerCode;
        public StudentBillTask(String customerId, String serviceId, String providerId) {
            loader = new app.common.dialog.loading.LoadingDialog(context);
            this.customerId = customerId;
            this.serviceId = serviceId;
            this.providerCode = providerId;
        }
        @Override
        public String doInBackground(String... params) {
            // Same province inquiry the electric tasks use, with the customer id first, then the
            // provider code, then the service id.
            String responseData = FenbeNoApi.inquireBillByProvince(customerId,providerCode, serviceId,"");
            return responseData;
        }
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loader.show();
        }
        @Override
        public void onPostExecute(final String success) {
            loader.dismiss();
            if (success != null && !"".equalsIgnoreCase(success)) {
                try {
                    Object parsed = new Gson().fromJson(success, (Type) InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse response = com.google.gson.internal.Primitives.wrap(InquirePartnerElectricResponse.class).cast(parsed);
                    CharSequence content = "Không tìm thấy mã học sinh trên hệ thống. Vui lòng nhập mã khác hoặc xem lại danh mục các trường hỗ trợ thanh toán.";
                    if(response != null){
                        if(response.getResponseCode().equalsIgnoreCase("00")){
                            // No amount check here, so a zero or missing amount still opens the
                            // detail screen.
                            billingInquireResponse = response.getInquireId();
                            InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(response.getResponseCode(), response.getDescription(), response.getSecureCodeCode(), response.getTransResponseId(),
                                    response.getTransRequestId(), response.getOptions(), response.getServiceId(), response.getPaymentCode(), response.getBillAmount());
                            if(TextUtils.isEmpty(inquirePartnerResponse.getPaymentCode())){
                                inquirePartnerResponse.setPaymentCode(customerId);
                            }

                            // The customer id is not put into the arguments. The fragment only
                            // receives the response copy and the inquire id.
                            Fragment fragment = new VneduDetailFragment();
                            Bundle abori = new Bundle();
                            abori.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            abori.putString("billingInquireResponse", billingInquireResponse);
                            fragment.setArguments(abori);
                            FragmentManager fragmentManager = ((FragmentActivity)context).getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.addToBackStack(null);
                            transaction.replace(ViewIds.fragment, fragment, null);
                            transaction.commit();
                        }
                        else if(response.getResponseCode().equalsIgnoreCase("08")){
                            // Identical handling to 00, so the two codes lead to the same screen
                            // with the same arguments.
                            billingInquireResponse = response.getInquireId();
                            InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(response.getResponseCode(), response.getDescription(), response.getSecureCodeCode(), response.getTransResponseId(),
                                    response.getTransRequestId(), response.getOptions(), response.getServiceId(), response.getPaymentCode(), response.getBillAmount());
                            if(TextUtils.isEmpty(inquirePartnerResponse.getPaymentCode())){
                                inquirePartnerResponse.setPaymentCode(customerId);
                            }

                            Fragment fragment = new VneduDetailFragment();
                            Bundle abori = new Bundle();
                            abori.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            abori.putString("billingInquireResponse", billingInquireResponse);
                            fragment.setArguments(abori);
                            FragmentManager fragmentManager = ((FragmentActivity)context).getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.addToBackStack(null);
                            transaction.replace(ViewIds.fragment, fragment, null);
                            transaction.commit();
                        }
                        else{
                            // Other codes show the mapped text or the student-not-found fallback.
                            OneButtonDialog mDialog = new OneButtonDialog(context);
                            mDialog.setTitle("");
                            mDialog.setMessage(AppConstants.partnerResponseMessages.get(response.getResponseCode()) != null ? AppConstants.partnerResponseMessages.get(response.getResponseCode()) : content);
                            mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                            mDialog.confirmButton.setOnClickListener(
                                            new DialogButtonListener(mDialog, new EmptyClickListener24())
                                    );
                            mDialog.show();
                        }
                    }
                    else{
                        // A null parse result shows the student-not-found message.
                        OneButtonDialog mDialog = new OneButtonDialog(context);
                        mDialog.setTitle("");
                        if (mDialog.messageText != null) {
                            mDialog.messageText.setText("Không tìm thấy mã học sinh trên hệ thống. Vui lòng nhập mã khác hoặc xem lại danh mục các trường hỗ trợ thanh toán.");
                        }
                        mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                        mDialog.confirmButton.setOnClickListener(
                                        new DialogButtonListener(mDialog, new EmptyClickListener25())
                                );
                        mDialog.show();
                    }
                }
                catch (Exception e) {
                    // Any exception during handling shows the system-error string resource.
                    OneButtonDialog mDialog = new OneButtonDialog(context);
                    mDialog.setTitle("");
                    mDialog.setMessage((CharSequence) context.getString(StringIds.text_alert_system_error));
                    mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                    mDialog.confirmButton.setOnClickListener(
                            new DialogButtonListener(mDialog, new EmptyClickListener26())
                    );
                    mDialog.show();
                }
            } else {
                // A null or empty reply shows the system-error string resource.
                OneButtonDialog mDialog = new OneButtonDialog(context);
                mDialog.setTitle("");
                mDialog.setMessage((CharSequence) context.getString(StringIds.text_alert_system_error));
                mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                mDialog.confirmButton.setOnClickListener(
                                new DialogButtonListener(mDialog, new EmptyClickListener27())
                        );
                mDialog.show();
            }
        }
    }

    /**
     * Inquires a provider bill for a chosen WaterCompany. It opens VsmtStepTwoFragment with the
     * response, company and customer id when 00 arrives with any amount except "0". Other outcomes
     * show dialogs, and a missing response code ends without one.
     */
    public class ElectricCompanyTask extends AsyncTask<String, Void, String> {

        public final RemindAdapter outer = RemindAdapter.this;
        public final app.common.dialog.loading.LoadingDialog loader;
        public InquirePartnerElectricRequest request;
        public int retryCount;
        public WaterCompany company;

        public ElectricCompanyTask(InquirePartnerElectricRequest request, int retries, WaterCompany company) {
            loader = new app.common.dialog.loading.LoadingDialog(context);
            this.request = request;
            // Kept from the constructor together with the request and company. The company is
            // later passed on to the next step.
            this.retryCount = retries;
            this.company = company;
        }

        @Override
        public String doInBackground(String... params) {

            String responseData = FenbeNoApi.inquireBillByProvince(request.getCustomerId(), request.getServiceProviderId(), request.getServiceId(), "");
            return responseData;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loader.show();
        }

        @Override
        public void onPostExecute(final String success) {
            loader.dismiss();
            // Clears the adapter's pending slot before handling the reply. The slot is therefore
            // free even when the code below returns early or throws.
            setPendingTask(RemindAdapter.this, null);
            if (success != null && !"".equalsIgnoreCase(success)) {
                try {
                    Object parsed = new Gson().fromJson(success, (Type) InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse response = com.google.gson.internal.Primitives.wrap(InquirePartnerElectricResponse.class).cast(parsed);
                    if(response == null){
                        final OneButtonDialog mDialog = new OneButtonDialog(context);
                        mDialog.setTitle("");
                        if (mDialog.messageText != null) {
                            mDialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                        }
                        mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                        mDialog.confirmButton.setOnClickListener(
                                        new DialogButtonListener(mDialog, new EmptyClickListener28())
                                );
                        mDialog.show();
                    }
                    else{
                        // A reply without a response code ends here. The loader is already hidden,
                        // and no dialog appears.
                        if(response.getResponseCode() == null){
                            return;
                        }
                        if(response.getResponseCode().equalsIgnoreCase("00")){
                            // a missing amount also goes to the next step
                            if(response.getBillAmount() == null || !response.getBillAmount().equals("0")){
                                // The water company and the request's customer id travel with the
                                // response to the next step.
                                Fragment fragment = new VsmtStepTwoFragment();
                                Bundle abori = new Bundle();
                                abori.putSerializable("response", response);
                                abori.putSerializable("waterCompany", company);
                                abori.putString("customerId", request.getCustomerId());
                                fragment.setArguments(abori);
                                FragmentManager fragmentManager = ((FragmentActivity)context).getSupportFragmentManager();
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                transaction.addToBackStack(null);
                                transaction.replace(ViewIds.fragment, fragment, null);
                                transaction.commit();
                            }
                            else{
                                // 00 with amount exactly "0" shows the not-charged-or-already-paid
                                // message.
                                OneButtonDialog mDialog = new OneButtonDialog(context);
                                mDialog.setTitle("");
                                if (mDialog.messageText != null) {
                                    mDialog.messageText.setText("Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác");
                                }
                                mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                                mDialog.confirmButton.setOnClickListener(
                                                new DialogButtonListener(mDialog, new EmptyClickListener29())
                                        );
                                mDialog.show();
                            }
                        }
                        else{
                            // Default text for a non-00 reply, meaning not yet charged or already
                            // paid. Code 23 replaces it with an empty message. Any other code
                            // first computes the message below.
                            String content = "Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác";
                            if(response.getResponseCode().equals("23")){
                                content = "";
                            }
                            else{
                                // -99 uses the reply's own description. Other codes use their
                                // mapped text, or an empty string when unmapped. The result is
                                // applied for every code except 08, which keeps the default.
                                // Example: code 08 shows the default, code -99 its description.
                                String message = response.getResponseCode().equals("-99") ? response.getDescription() : AppConstants.partnerResponseMessages.get(response.getResponseCode()) == null ? "" : AppConstants.partnerResponseMessages.get(response.getResponseCode());
                                if(response.getResponseCode() == null || !response.getResponseCode().equalsIgnoreCase("08")) {
                                    content = message;
                                }
                            }
                            // One dialog serves all non-00 codes, showing whatever content ended
                            // up as.
                            OneButtonDialog mDialog = new OneButtonDialog(context);
                            mDialog.setTitle("");
                            mDialog.setMessage((CharSequence) content);
                            mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                            mDialog.confirmButton.setOnClickListener(
                                            new DialogButtonListener(mDialog, new EmptyClickListener30())
                                    );
                            mDialog.show();
                        }
                    }
                }
                catch (Exception e) {


                }
            } else {
                // A null or empty reply shows the busy, try-again message.
                final OneButtonDialog mDialog = new OneButtonDialog(context);
                mDialog.setTitle("");
                if (mDialog.messageText != null) {
                    mDialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                }
                mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                mDialog.confirmButton.setOnClickListener(
                                new DialogButtonListener(mDialog, new EmptyClickListener31())
                        );
                mDialog.show();
            }
        }
    }

    /**
     * Same inquiry as ElectricSimpleTask. On 00 with an amount other than "0" it opens
     * ElectricBillDetailFragment for service 112, or FinanceStepTwoFragment for any other service,
     * passing the response and customer id.
     */
    public class ElectricRefreshTask extends AsyncTask<String, Void, String> {

        public final RemindAdapter adapter = RemindAdapter.this;
        public final app.common.dialog.loading.LoadingDialog loader;
        public InquirePartnerElectricRequest request;
        public int retryCount;

        public ElectricRefreshTask(InquirePartnerElectricRequest request, int retries) {
            loader = new app.common.dialog.loading.LoadingDialog(context);
            this.request = request;
            this.retryCount = retries;
        }

        @Override
        public String doInBackground(String... params) {

            String responseData = FenbeNoApi.inquireBillByProvince(request.getCustomerId(), request.getServiceProviderId(), request.getServiceId(), "");
            return responseData;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loader.show();
        }

        @Override
        public void onPostExecute(final String success) {
            loader.dismiss();
            // Clears the adapter's electricSimpleTask field, the same slot ElectricSimpleTask
            // clears.
            electricSimpleTask = null;
            if (success != null && !"".equalsIgnoreCase(success)) {
                try {
                    Object parsed = new Gson().fromJson(success, (Type) InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse response = com.google.gson.internal.Primitives.wrap(InquirePartnerElectricResponse.class).cast(parsed);
                    if(response == null){
                        OneButtonDialog mDialog = new OneButtonDialog(context);
                        mDialog.setTitle("");
                        if (mDialog.messageText != null) {
                            mDialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                        }
                        mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                        mDialog.confirmButton.setOnClickListener(
                                        new DialogButtonListener(mDialog, new EmptyClickListener33())
                                );
                        mDialog.show();
                    }
                    else{
                        // A reply without a response code ends silently, with the loader already
                        // hidden.
                        if(response.getResponseCode() == null){
                            return;
                        }
                        if(response.getResponseCode().equalsIgnoreCase("00")){
                            // a missing amount also goes to the next step
                            if(response.getBillAmount() == null || !response.getBillAmount().equals("0")){
                                Fragment fragment;
                                Bundle abori = new Bundle();
                                abori.putSerializable("response", response);
                                abori.putString("customerId", request.getCustomerId());
                                // Only the fragment class depends on the service id. Both
                                // fragments receive the same two arguments.
                                if(request.getServiceId().equalsIgnoreCase("112")){
                                    fragment = new ElectricBillDetailFragment();
                                }
                                else{
                                    fragment = new FinanceStepTwoFragment();
                                }
                                fragment.setArguments(abori);
                                FragmentManager fragmentManager = ((FragmentActivity)context).getSupportFragmentManager();
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                transaction.addToBackStack(null);
                                transaction.replace(ViewIds.fragment, fragment, null);
                                transaction.commit();
                            }
                            else{
                                // 00 with amount "0" shows a dialog with an empty message.
                                OneButtonDialog mDialog = new OneButtonDialog(context);
                                mDialog.setTitle("");
                                if (mDialog.messageText != null) {
                                    mDialog.messageText.setText("");
                                }
                                mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                                mDialog.confirmButton.setOnClickListener(
                                                new DialogButtonListener(mDialog, new EmptyClickListener34())
                                        );
                                mDialog.show();
                            }
                        }
                        else{
                            String content = "";
                            // -99 shows the reply's description verbatim. Other codes show their
                            // mapped text, or an empty message when unmapped.
                            content = response.getResponseCode().equals("-99") ? response.getDescription() : AppConstants.partnerResponseMessages.get(response.getResponseCode()) == null ? "" : AppConstants.partnerResponseMessages.get(response.getResponseCode());
                            OneButtonDialog mDialog = new OneButtonDialog(context);
                            mDialog.setTitle("");
                            mDialog.setMessage((CharSequence) content);
                            mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                            mDialog.confirmButton.setOnClickListener(
                                            new DialogButtonListener(mDialog, new EmptyClickListener36())
                                    );
                            mDialog.show();
                        }
                    }
                }
                catch (Exception e) {


                }
            } else {
                // A null or empty reply shows the busy, try-again message.
                OneButtonDialog mDialog = new OneButtonDialog(context);
                mDialog.setTitle("");
                if (mDialog.messageText != null) {
                    mDialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                }
                mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                mDialog.confirmButton.setOnClickListener(
                                new DialogButtonListener(mDialog, new EmptyClickListener37())
                        );
                mDialog.show();
            }
        }
    }

    /**
     * Inquires a water bill from the request's payment code, provider id and service id. On 00
     * with an amount other than "0" it opens WaterPaymentStepTwoFragment with the response and
     * company. Other codes and empty replies show dialogs.
     */
    public class WaterInquireTask extends AsyncTask<String, Void, String> {

        public final RemindAdapter adapter = RemindAdapter.this;
        public final app.common.dialog.loading.LoadingDialog loader;
        public InquirePartnerWaterRequest request;
        public WaterCompany company;

        public WaterInquireTask(InquirePartnerWaterRequest request, WaterCompany waterCompany) {
            loader = new app.common.dialog.loading.LoadingDialog(context);
            this.request = request;
            this.company = waterCompany;
        }

        @Override
        public String doInBackground(String... params) {

            // Same province inquiry as the electric tasks, fed from the water request's own
            // getters.
            String responseData = FenbeNoApi.inquireBillByProvince(request.getPAYMENTCODE(), request.getSERVICEPROVIDERID(), request.getSERVICEID(), "");
            return responseData;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loader.show();
        }

        @Override
        public void onPostExecute(final String success) {
            loader.dismiss();
            if (success != null && !"".equalsIgnoreCase(success)) {
                try {
                    Object parsed = new Gson().fromJson(success, (Type) InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse response = com.google.gson.internal.Primitives.wrap(InquirePartnerElectricResponse.class).cast(parsed);
                    if(response == null){
                        final OneButtonDialog mDialog = new OneButtonDialog(context);
                        mDialog.setTitle("");
                        if (mDialog.messageText != null) {
                            mDialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                        }
                        mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                        mDialog.confirmButton.setOnClickListener(
                                        new DialogButtonListener(mDialog, new EmptyClickListener38())
                                );
                        mDialog.show();
                    }
                    else{
                        if(response.getResponseCode() == null){
                            return;
                        }
                        if(response.getResponseCode().equalsIgnoreCase("00")){
                            // a missing amount also goes to the next step
                            if(response.getBillAmount() == null || !response.getBillAmount().equals("0")){
                                Fragment fragment = new WaterPaymentStepTwoFragment();
                                Bundle abori = new Bundle();
                                abori.putSerializable("response", response);
                                abori.putSerializable("waterCompany", company);
                                // The customer id passed on is the payment code from the reply,
                                // not the one in the request.
                                abori.putString("customerId", response.getPaymentCode());
                                fragment.setArguments(abori);
                                FragmentManager fragmentManager = ((FragmentActivity)context).getSupportFragmentManager();
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                transaction.addToBackStack(null);
                                transaction.replace(ViewIds.fragment, fragment, null);
                                transaction.commit();
                            }
                            else{
                                // 00 with amount "0" shows the not-charged-or-already-paid
                                // message.
                                OneButtonDialog mDialog = new OneButtonDialog(context);
                                mDialog.setTitle("");
                                if (mDialog.messageText != null) {
                                    mDialog.messageText.setText("Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác");
                                }
                                mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                                mDialog.confirmButton.setOnClickListener(
                                                new DialogButtonListener(mDialog, new EmptyClickListener39())
                                        );
                                mDialog.show();
                            }
                        }
                        else{
                            // Code 23 gives an empty message, and -99 gives the reply's
                            // description. Other codes use their mapped text, or else the
                            // company's search query converted to text.
                            String content = "";
                            if(response.getResponseCode() != null && response.getResponseCode().equals("23")){
                                content = "";
                            }
                            else{
                                content = response.getResponseCode().equals("-99") ? response.getDescription() : AppConstants.partnerResponseMessages.get(response.getResponseCode()) == null ? company.getCompanySearchQuery() + "" : AppConstants.partnerResponseMessages.get(response.getResponseCode());
                            }
                            // 08 is checked after the content is computed. It overrides that
                            // content with the not-charged-or-already-paid message and returns
                            // before the general dialog.
                            if(response.getResponseCode() != null && response.getResponseCode().equalsIgnoreCase("08")){
                                OneButtonDialog mDialog = new OneButtonDialog(context);
                                mDialog.setTitle("");
                                if (mDialog.messageText != null) {
                                    mDialog.messageText.setText("Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác");
                                }
                                mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                                mDialog.confirmButton.setOnClickListener(
                                                new DialogButtonListener(mDialog, new EmptyClickListener40())
                                        );
                                mDialog.show();
                                return;
                            }

                            // Every remaining non-00 code reaches this dialog with the content
                            // chosen above.
                            OneButtonDialog mDialog = new OneButtonDialog(context);
                            mDialog.setTitle("");
                            mDialog.setMessage((CharSequence) content);
                            mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                            mDialog.confirmButton.setOnClickListener(
                                            new DialogButtonListener(mDialog, new EmptyClickListener41())
                                    );
                            mDialog.show();
                        }
                    }
                }
                catch (Exception e) {


                }
            } else {
                // A null or empty reply shows the busy, try-again message.
                final OneButtonDialog mDialog = new OneButtonDialog(context);
                mDialog.setTitle("");
                if (mDialog.messageText != null) {
                    mDialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                }
                mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                mDialog.confirmButton.setOnClickListener(
                        new DialogButtonListener(mDialog, new EmptyClickListener())
                );
                mDialog.show();
            }
        }
    }

    /**
     * On 00 with any amount other than "0" it opens ElectricBillFragment with the response and
     * customer id. A zero amount shows an empty-message dialog, and other codes show a description
     * or mapped message. The task clears the adapter's electricSimpleTask when it finishes.
     */
    public class ElectricSimpleTask extends AsyncTask<String, Void, String> {

        public final RemindAdapter outer = RemindAdapter.this;
        public final app.common.dialog.loading.LoadingDialog loader;
        public InquirePartnerElectricRequest request;
        public int retryCount;

        public ElectricSimpleTask(InquirePartnerElectricRequest request, int retries) {
            loader = new app.common.dialog.loading.LoadingDialog(context);
            this.request = request;
            this.retryCount = retries;
        }

        @Override
        public String doInBackground(String... params) {

            String responseData = FenbeNoApi.inquireBillByProvince(request.getCustomerId(), request.getServiceProviderId(), request.getServiceId(), "");
            return responseData;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loader.show();
        }

        @Override
        public void onPostExecute(final String success) {
            loader.dismiss();
            // Frees the adapter's slot before the reply is handled, so it is cleared whatever
            // happens below.
            electricSimpleTask = null;
            if (success != null && !"".equalsIgnoreCase(success)) {
                try {
                    Object parsed = new Gson().fromJson(success, (Type) InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse response = com.google.gson.internal.Primitives.wrap(InquirePartnerElectricResponse.class).cast(parsed);
                    if(response == null){
                        OneButtonDialog mDialog = new OneButtonDialog(context);
                        mDialog.setTitle("");
                        if (mDialog.messageText != null) {
                            mDialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                        }
                        mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                        mDialog.confirmButton.setOnClickListener(
                                        new DialogButtonListener(mDialog, new EmptyClickListener())
                                );
                        mDialog.show();
                    }
                    else{
                        // A reply without a response code ends silently, with the loader already
                        // hidden.
                        if(response.getResponseCode() == null){
                            return;
                        }
                        if(response.getResponseCode().equalsIgnoreCase("00")){
                            // a missing amount also goes to the next step
                            if(response.getBillAmount() == null || !response.getBillAmount().equals("0")){
                                Fragment fragment = null;
                                Bundle abori = new Bundle();
                                abori.putSerializable("response", response);
                                abori.putString("customerId", request.getCustomerId());
                                // Receives only the response and the request's customer id.
                                fragment = new ElectricBillFragment();
                                fragment.setArguments(abori);
                                FragmentManager fragmentManager = ((FragmentActivity)context).getSupportFragmentManager();
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                transaction.addToBackStack(null);
                                transaction.replace(ViewIds.fragment, fragment, null);
                                transaction.commit();
                            }
                            else{
                                // 00 with amount "0" shows a dialog with an empty message.
                                OneButtonDialog mDialog = new OneButtonDialog(context);
                                mDialog.setTitle("");
                                if (mDialog.messageText != null) {
                                    mDialog.messageText.setText("");
                                }
                                mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                                mDialog.confirmButton.setOnClickListener(
                                                new DialogButtonListener(mDialog, new EmptyClickListener())
                                        );
                                mDialog.show();
                            }
                        }
                        else{
                            String content = "";
                            // -99 shows the reply's description. Other codes show their mapped
                            // text, or an empty message when unmapped.
                            content = response.getResponseCode().equals("-99") ? response.getDescription() : AppConstants.partnerResponseMessages.get(response.getResponseCode()) == null ? "" : AppConstants.partnerResponseMessages.get(response.getResponseCode());
                            OneButtonDialog mDialog = new OneButtonDialog(context);
                            mDialog.setTitle("");
                            mDialog.setMessage((CharSequence) content);
                            mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                            mDialog.confirmButton.setOnClickListener(
                                            new DialogButtonListener(mDialog, new EmptyClickListener())
                                    );
                            mDialog.show();
                        }
                    }
                }
                catch (Exception e) {


                }
            } else {
                // A null or empty reply shows the busy, try-again message.
                OneButtonDialog mDialog = new OneButtonDialog(context);
                mDialog.setTitle("");
                if (mDialog.messageText != null) {
                    mDialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                }
                mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                mDialog.confirmButton.setOnClickListener(
                                new DialogButtonListener(mDialog, new EmptyClickListener())
                        );
                mDialog.show();
            }
        }
    }

    /**
     * On 00 with an amount other than "0" it opens BillOrderStepTwoFragment. Unlike the related
     * tasks, a missing response code and a parse exception both show the busy message instead of
     * ending silently.
     */
    public class VnpElectricInquiryTask extends AsyncTask<String, Void, String> {
        public final app.common.dialog.loading.LoadingDialog loader;
        public InquirePartnerElectricRequest request;

        public VnpElectricInquiryTask(InquirePartnerElectricRequest request) {
            loader = new app.common.dialog.loading.LoadingDialog(context);
            this.request = request;
        }

        @Override
        public String doInBackground(String... params) {

            String responseData = FenbeNoApi.inquireBillByProvince(request.getCustomerId(), request.getServiceProviderId(), request.getServiceId(), "");
            return responseData;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loader.show();
        }

        @Override
        public void onPostExecute(final String success) {
            loader.dismiss();
            if (success != null && !"".equalsIgnoreCase(success)) {
                try {
                    // Declared up front and assigned in the null and non-00 branches. The other
                    // branches create their own dialog variables.
                    OneButtonDialog mDialog;
                    Object parsed = new Gson().fromJson(success, (Type) InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse response = com.google.gson.internal.Primitives.wrap(InquirePartnerElectricResponse.class).cast(parsed);
                    if(response == null){
                        mDialog = new OneButtonDialog(context);
                        mDialog.setTitle("");
                        if (mDialog.messageText != null) {
                            mDialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                        }
                        mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                        mDialog.confirmButton.setOnClickListener(
                                        new DialogButtonListener(mDialog, new EmptyClickListener())
                                );
                        mDialog.show();
                    }
                    else if(response.getResponseCode() != null){
                        // A null response code goes to the final else of this chain, which shows
                        // the busy message.
                        if(response.getResponseCode().equalsIgnoreCase("00")){
                            // a missing amount also goes to the next step
                            if(response.getBillAmount() == null || !response.getBillAmount().equals("0")){
                                Fragment fragment;
                                Bundle abori = new Bundle();
                                // Forces the payment code to the request's customer id when it is
                                // empty or differs; a difference in case only keeps the reply's
                                // spelling. Example: reply "ab12" for request "AB12" stays "ab12",
                                // while reply "CD34" becomes "AB12".
                                if(TextUtils.isEmpty(response.getPaymentCode()) || !response.getPaymentCode().equalsIgnoreCase(request.getCustomerId())){
                                    response.setPaymentCode(request.getCustomerId());
                                }
                                abori.putSerializable("response", response);
                                // The customer id passed on is therefore the payment code after
                                // that adjustment.
                                abori.putString("customerId", response.getPaymentCode());
                                fragment = new BillOrderStepTwoFragment();
                                fragment.setArguments(abori);
                                FragmentManager fragmentManager = ((FragmentActivity)context).getSupportFragmentManager();
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                transaction.addToBackStack(null);
                                transaction.replace(ViewIds.fragment, fragment, null);
                                transaction.commit();
                            }
                            else{
                                OneButtonDialog mDialog1 = new OneButtonDialog(context);
                                mDialog1.setTitle("");
                                if (mDialog1.messageText != null) {
                                    mDialog1.messageText.setText("");
                                }
                                mDialog1.confirmButton.setText(app.text.StringUtils.a(""));
                                mDialog1.confirmButton.setOnClickListener(
                                                new DialogButtonListener(mDialog1, new EmptyClickListener())
                                        );
                                mDialog1.show();
                            }
                        }
                        else{
                            // The reply's own description wins. Only an empty description falls
                            // back to the mapped message, and then to an empty one.
                            CharSequence sequence = response.getDescription();
                            if(TextUtils.isEmpty(sequence)){
                                sequence = AppConstants.partnerResponseMessages.get(response.getResponseCode()) == null ? "" : AppConstants.partnerResponseMessages.get(response.getResponseCode());
                            }
                            mDialog = new OneButtonDialog(context);
                            mDialog.setTitle("");
                            mDialog.setMessage(sequence);
                            mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                            mDialog.confirmButton.setOnClickListener(
                                            new DialogButtonListener(mDialog, new EmptyClickListener())
                                    );
                            mDialog.show();
                        }
                    }
                    else{
                        // Reached when the response code is null.
                        OneButtonDialog mDialog1 = new OneButtonDialog(context);
                        mDialog1.setTitle("");
                        if (mDialog1.messageText != null) {
                            mDialog1.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                        }
                        mDialog1.confirmButton.setText(app.text.StringUtils.a(""));
                        mDialog1.confirmButton.setOnClickListener(
                                        new DialogButtonListener(mDialog1, new EmptyClickListener())
                                );
                        mDialog1.show();
                    }
                }
                catch (Exception e) {
                    // Any exception while parsing or navigating shows the busy, try-again message.
                    final OneButtonDialog mDialog = new OneButtonDialog(context);
                    mDialog.setTitle("");
                    if (mDialog.messageText != null) {
                        mDialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                    }
                    mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                    mDialog.confirmButton.setOnClickListener(
                                    new DialogButtonListener(mDialog, new EmptyClickListener())
                            );
                    mDialog.show();
                }
            } else {
                // A null or empty reply shows the busy, try-again message.
                final OneButtonDialog mDialog = new OneButtonDialog(context);
                mDialog.setTitle("");
                if (mDialog.messageText != null) {
                    mDialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại.");
                }
                mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                mDialog.confirmButton.setOnClickListener(
                                new DialogButtonListener(mDialog, new EmptyClickListener())
                        );
                mDialog.show();
            }
        }
    }

    /**
     * Runs the telecom inquiry for a RemindItem and passes that item on as "remindItem". It reads
     * the serviceCode inside the reply to choose how to parse. Code-32 replies become an
     * electric-style response and open BillDetailFragment. All other replies become an
     * InquireResponseV2 and open the fragment that AppHelper.fillInquireResponse returns.
     */
    public class InquiryTask extends AsyncTask<String, Void, String> {
        public final app.common.dialog.loading.LoadingDialog loader;
        public final String customerCode;
        public final String serviceCode;
        public final String providerCode;
        public String provinceName;
        public RemindItem remindItem;

        /**
         * All four code arguments are trimmed here and must be non-null. packageCode is trimmed
         * but not kept, while provinceName and remindItem are stored as given.
         */
        public InquiryTask(String customerCode, String providerCode, String serviceCode, String packageCode, String provinceName, RemindItem remindItem) {
            loader = new app.common.dialog.loading.LoadingDialog(context);
            this.customerCode = customerCode.trim();
            this.serviceCode = serviceCode.trim();
            this.providerCode = providerCode.trim();
            String cleanPackageCode = packageCode.trim();
            this.provinceName = provinceName;
            this.remindItem = remindItem;
        }

        @Override
        public String doInBackground(String... params) {

            // The API receives providerCode as its first argument and customerCode as its second.
            // serviceId is the task's code when that code is 1, and "3" for every other code,
            // since each branch below assigns "3". Example: serviceCode 32 sends 3.
            String customerId, serviceId, customerName;
            if("1".equalsIgnoreCase(serviceCode)){
                customerId = providerCode;
                customerName = customerCode;
                serviceId = serviceCode;
            }
            else{
                customerId = providerCode;
                customerName = customerCode;
                if (serviceCode.equalsIgnoreCase("32")){
                    serviceId = "3";
                }
                else if (serviceCode.equalsIgnoreCase("2")){
                    serviceId = "3";
                }
                else{
                    serviceId = "3";
                }
            }
            String responseData = FenbeNoApi.inquireBillByProvince(customerId,customerName, serviceId,"");
            // Written from the worker thread. onPostExecute later replaces it with the inquire id
            // on the paths that navigate.
            billingInquireResponse = responseData;
            return responseData;
        }

        /**
         * For a cancelled task this runs instead of onPostExecute. It clears the adapter's
         * reference and hides the loader.
         */
        @Override
        public void onCancelled() {
            inquiryTask = null;
            loader.dismiss();
        }
        @Override
        public void onPreExecute() {
            loader.show();
            super.onPreExecute();
        }
        @Override
        public void onPostExecute(final String success) {
            
            // Clears the adapter's reference first, so it is empty before any branch below runs.
            inquiryTask = null;
            
            loader.dismiss();
            if (success != null && !"".equalsIgnoreCase(success)) {
                // service code of the result, "1" when missing or unreadable
                String resultServiceCode = "1";
                try {
                    org.json.JSONObject _obj =  new org.json.JSONObject(success);
                    // optString yields an empty string for a missing key, and the next line turns
                    // that into 1. Invalid JSON also falls back to 1 through the catch.
                    resultServiceCode = _obj.optString("serviceCode");
                    if (TextUtils.isEmpty(resultServiceCode)){ resultServiceCode = "1"; }
                }
                catch(Exception xe){
                    resultServiceCode = "1";
                }
                // Customer-not-found fallback for code-32 failures whose code has no mapped
                // message.
                CharSequence defaultErrorMessage = "Không tìm thấy thông tin khách hàng";
                if(resultServiceCode.equalsIgnoreCase("32")){
                    // AppHelper.fromJsonUntyped does the parsing for this branch. The cast lets a
                    // null result through to the dialog below.
                    Object parsed = AppHelper.fromJsonUntyped(success, InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse inquirePartnerResponse = com.google.gson.internal.Primitives.wrap(InquirePartnerElectricResponse.class).cast(parsed);
                    if(inquirePartnerResponse == null){
                        OneButtonDialog mDialog = new OneButtonDialog(context);
                        mDialog.setTitle("");
                        if (mDialog.messageText != null) {
                            mDialog.messageText.setText("");
                        }
                        mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                        mDialog.confirmButton.setOnClickListener(
                                        new DialogButtonListener(mDialog, new EmptyClickListener())
                                );
                        mDialog.show();
                    }
                    else{
                        if(inquirePartnerResponse.getResponseCode().equalsIgnoreCase("00")){
                            if(inquirePartnerResponse.getBillAmount() != null){
                                // Both amount branches build identical arguments and open
                                // BillDetailFragment, so 00 navigates for a zero amount too. Only
                                // a null amount stops at a dialog.
                                if(!inquirePartnerResponse.getBillAmount().equalsIgnoreCase("0")){
                                    loader.dismiss();
                                    Fragment fragment = null;
                                    billingInquireResponse = inquirePartnerResponse.getInquireId();
                                    InquirePartnerResponse response = new InquirePartnerResponse(inquirePartnerResponse.getResponseCode(),
                                            inquirePartnerResponse.getDescription(), inquirePartnerResponse.getSecureCodeCode(), inquirePartnerResponse.getTransResponseId(),
                                            inquirePartnerResponse.getTransRequestId(), inquirePartnerResponse.getOptions(), inquirePartnerResponse.getServiceId(), inquirePartnerResponse.getPaymentCode(), inquirePartnerResponse.getBillAmount());
                                    fragment = new BillDetailFragment();
                                    // The bundle starts from AppHelper.createStringBundle and
                                    // AppHelper.putElectricServiceBundle with the keys named in
                                    // the calls. It then receives a fixed service name, the
                                    // response copy, the inquire id, providerCode as customer id
                                    // and the item.
                                    Bundle abori = AppHelper.createStringBundle("provinceName", "Mobifone", "paymentType", "");
                                    AppHelper.putElectricServiceBundle(inquirePartnerResponse, abori, "provinceId", "serviceType");
                                    abori.putString("serviceName", "Thanh toán cước di động Mobifone");
                                    abori.putSerializable("inquirePartnerResponse", response);
                                    abori.putString("billingInquireResponse", billingInquireResponse);
                                    abori.putString("customerId", providerCode);
                                    abori.putSerializable("remindItem", remindItem);
                                    fragment.setArguments(abori);
                                    // AppHelper.beginFragmentTransaction supplies the transaction
                                    // here, in place of the fragment manager calls the other tasks
                                    // make.
                                    FragmentTransaction transaction = AppHelper.beginFragmentTransaction((FragmentActivity)context, null);
                                    transaction.replace(ViewIds.fragment, fragment, null);
                                    transaction.commit();
                                }
                                else{
                                    // Zero-amount path. It mirrors the branch above step for step.
                                    loader.dismiss();
                                    Fragment fragment = null;
                                    billingInquireResponse = inquirePartnerResponse.getInquireId();
                                    InquirePartnerResponse response = new InquirePartnerResponse(inquirePartnerResponse.getResponseCode(),
                                            inquirePartnerResponse.getDescription(), inquirePartnerResponse.getSecureCodeCode(), inquirePartnerResponse.getTransResponseId(),
                                            inquirePartnerResponse.getTransRequestId(), inquirePartnerResponse.getOptions(), inquirePartnerResponse.getServiceId(), inquirePartnerResponse.getPaymentCode(), inquirePartnerResponse.getBillAmount());

                                    fragment = new BillDetailFragment();
                                    Bundle abori = AppHelper.createStringBundle("provinceName", "Mobifone", "paymentType", "");
                                    AppHelper.putElectricServiceBundle(inquirePartnerResponse, abori, "provinceId", "serviceType");
                                    abori.putString("serviceName", "Thanh toán cước di động Mobifone");
                                    abori.putSerializable("inquirePartnerResponse", response);
                                    abori.putString("billingInquireResponse", billingInquireResponse);
                                    abori.putString("customerId", providerCode);
                                    abori.putSerializable("remindItem", remindItem);
                                    fragment.setArguments(abori);
                                    FragmentTransaction transaction = AppHelper.beginFragmentTransaction((FragmentActivity)context, null);
                                    transaction.replace(ViewIds.fragment, fragment, null);
                                    transaction.commit();
                                }
                            }
                            else{
                                OneButtonDialog mDialog = new OneButtonDialog(context);
                                mDialog.setTitle("");
                                if (mDialog.messageText != null) {
                                    mDialog.messageText.setText("");
                                }
                                mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                                mDialog.confirmButton.setOnClickListener(
                                                new DialogButtonListener(mDialog, new EmptyClickListener())
                                        );
                                mDialog.show();
                            }
                        }
                        else{                            
                            // Non-00 codes show their mapped text or the customer-not-found
                            // fallback.
                            OneButtonDialog mDialog = new OneButtonDialog(context);
                            mDialog.setTitle("");
                            mDialog.setMessage(AppConstants.partnerResponseMessages.get(inquirePartnerResponse.getResponseCode()) != null ? AppConstants.partnerResponseMessages.get(inquirePartnerResponse.getResponseCode()) : defaultErrorMessage);
                            mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                            mDialog.confirmButton.setOnClickListener(
                                            new DialogButtonListener(mDialog, new EmptyClickListener())
                                    );
                            mDialog.show();
                        }
                    }
                }
                else {
                    
                    // Replies with any other service code are read as InquireResponseV2. A parse
                    // exception is logged and treated like a null result.
                    InquireResponseV2 inquireResponseV2 = null;
                    InquireResponse inquireResponse = null;
                    try{
                        Object parsed = new Gson().fromJson(success, (Type) InquireResponseV2.class);
                        inquireResponseV2 = com.google.gson.internal.Primitives.wrap(InquireResponseV2.class).cast(parsed);
                    }
                    catch(Exception w){
                        Log.e("",w.getMessage());
                        inquireResponseV2 = null;
                    }
                    if(inquireResponseV2 != null){
                        // On 00, the raw billDetails field is parsed again with the list type from
                        // BillDetailListTypeToken. Each element is turned into a BillDetail by
                        // AppHelper.fillBillDetailAndAdd, and a null list leaves the new list
                        // empty.
                        if(inquireResponseV2.getResponseCode() != null && inquireResponseV2.getResponseCode().equalsIgnoreCase("00")){
                            Type listType = new BillDetailListTypeToken().getType();
                            List billDetailV2List = (List) new Gson().fromJson(inquireResponseV2.billDetails, listType);
                            ArrayList<BillDetail> billDetailList = new ArrayList<BillDetail>();
                            if(billDetailV2List != null){
                                for (BillDetailV2 billDetailV2 : (List<BillDetailV2>) billDetailV2List) {
                                    BillDetail billDetail = new BillDetail();
                                    AppHelper.fillBillDetailAndAdd(billDetailV2, billDetail, billDetailList, billDetail);
                                }
                            }
                            // The converted list replaces the parsed one before the details check
                            // below.
                            inquireResponseV2.setBillDetails(billDetailList);
                            if(inquireResponseV2.getBillDetails() == null){
                                OneButtonDialog mDialog = new OneButtonDialog(context);
                                mDialog.setTitle("");
                                if (mDialog.messageText != null) {
                                    mDialog.messageText.setText("");
                                }
                                mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                                mDialog.confirmButton.setOnClickListener(
                                                new DialogButtonListener(mDialog, new EmptyClickListener())
                                        );
                                mDialog.show();
                            }
                            else {
                                loader.dismiss();
                                Fragment fragment = null;
                                // The new InquireResponse starts with the reply's bill amount.
                                // AppHelper.fillInquireResponse receives it with providerCode and
                                // the reply, and returns the fragment to open.
                                billingInquireResponse = inquireResponseV2.getInquireId();
                                inquireResponse = new InquireResponse();
                                inquireResponse.setBillAmount(inquireResponseV2.getBillAmount());
                                fragment = AppHelper.fillInquireResponse(inquireResponse, providerCode, inquireResponseV2, inquireResponseV2);
                                Bundle abori = new Bundle();
                                // Service 1 keeps the task's own codes as provinceId and
                                // serviceType; other services take them from the reply. The check
                                // uses the task's serviceCode, not the code read from the reply.
                                if(serviceCode.equalsIgnoreCase("1")){
                                    abori.putString("provinceId", customerCode);
                                    abori.putString("serviceType", serviceCode);
                                }
                                else{
                                    abori.putString("provinceId", inquireResponseV2.getServiceProviderCode());
                                    abori.putString("serviceType", inquireResponseV2.getServiceCode());
                                }
                                // Service 2 or an empty customer code gets a fixed provider name.
                                // Other cases choose between the task's provinceName and a fixed
                                // string.
                                if(!serviceCode.equalsIgnoreCase("2") && !customerCode.equalsIgnoreCase("")){
                                    if(provinceName != null && provinceName.contains("")){
                                        abori.putString("provinceName", provinceName);
                                    }
                                    else{
                                        abori.putString("provinceName", "");
                                    }
                                }
                                else{
                                    abori.putString("provinceName", "Vinaphone");
                                }
                                // The item, providerCode as customer id, a fixed service name, the
                                // new response and the inquire id complete the arguments.
                                abori.putSerializable("remindItem", remindItem);
                                abori.putString("customerId", providerCode);
                                abori.putString("serviceName", "Thanh toán cước viễn thông");
                                abori.putSerializable("inquireResponse", inquireResponse);
                                abori.putString("billingInquireResponse", billingInquireResponse);
                                fragment.setArguments(abori);
                                FragmentTransaction transaction = AppHelper.beginFragmentTransaction((FragmentActivity)context, null);
                                transaction.replace(ViewIds.fragment, fragment, null);
                                transaction.commit();
                            }
                        }
                        else{
                            // 08 opens the same screen with the same arguments as 00, but without
                            // rebuilding the bill detail list.
                            if(inquireResponseV2.getResponseCode() != null && inquireResponseV2.getResponseCode().equalsIgnoreCase("08")){
                                loader.dismiss();
                                Fragment fragment = null;
                                billingInquireResponse = inquireResponseV2.getInquireId();
                                inquireResponse = new InquireResponse();
                                inquireResponse.setBillAmount(inquireResponseV2.getBillAmount());
                                fragment = AppHelper.fillInquireResponse(inquireResponse, providerCode, inquireResponseV2, inquireResponseV2);
                                Bundle abori = new Bundle();
                                if(serviceCode.equalsIgnoreCase("1")){
                                    abori.putString("provinceId", customerCode);
                                    abori.putString("serviceType", serviceCode);
                                }
                                else{
                                    abori.putString("provinceId", inquireResponseV2.getServiceProviderCode());
                                    abori.putString("serviceType", inquireResponseV2.getServiceCode());
                                }
                                if(!serviceCode.equalsIgnoreCase("2") && !customerCode.equalsIgnoreCase("")){
                                    if(provinceName != null && provinceName.contains("")){
                                        abori.putString("provinceName", provinceName);
                                    }
                                    else{
                                        abori.putString("provinceName", "");
                                    }
                                }
                                else{
                                    abori.putString("provinceName", "Vinaphone");
                                }
                                abori.putSerializable("remindItem", remindItem);
                                abori.putString("customerId", providerCode);
                                abori.putString("serviceName", "Thanh toán cước viễn thông");
                                abori.putSerializable("inquireResponse", inquireResponse);
                                abori.putString("billingInquireResponse", billingInquireResponse);
                                fragment.setArguments(abori);
                                FragmentTransaction transaction = AppHelper.beginFragmentTransaction((FragmentActivity)context, null);
                                transaction.replace(ViewIds.fragment, fragment, null);
                                transaction.commit();
                            }
                            else{                                
                                // no data found
                                CharSequence content = AppConstants.partnerResponseMessages.get(inquireResponseV2.getResponseCode()) == null ? "Không tìm thấy thông tin khách hàng" : (CharSequence) AppConstants.partnerResponseMessages.get(inquireResponseV2.getResponseCode());
                                // Other codes show their mapped text or the customer-not-found
                                // message.
                                OneButtonDialog mDialog = new OneButtonDialog(context);
                                mDialog.setTitle("");
                                mDialog.setMessage(content);
                                mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                                mDialog.confirmButton.setOnClickListener(
                                                new DialogButtonListener(mDialog, new EmptyClickListener())
                                        );
                                mDialog.show();
                            }
                        }
                    }
                    else{
                        // A null InquireResponseV2, including one from a parse exception, shows a
                        // dialog with an empty message.
                        OneButtonDialog mDialog = new OneButtonDialog(context);
                        mDialog.setTitle("");
                        if (mDialog.messageText != null) {
                            mDialog.messageText.setText("");
                        }
                        mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                        mDialog.confirmButton.setOnClickListener(
                                        new DialogButtonListener(mDialog, new EmptyClickListener())
                                );
                        mDialog.show();
                    }
                }
            } else {
                // A null or empty reply also ends in a dialog with an empty message.
                OneButtonDialog mDialog = new OneButtonDialog(context);
                mDialog.setTitle("");
                if (mDialog.messageText != null) {
                    mDialog.messageText.setText("");
                }
                mDialog.confirmButton.setText(app.text.StringUtils.a(""));
                mDialog.confirmButton.setOnClickListener(
                                new DialogButtonListener(mDialog, new EmptyClickListener())
                        );
                mDialog.show();
            }
        }
    }

}
