/*
 * Renders a single stored transaction record and links it to the Dallenor screens. onCreateView
 * inflates the layout and wires the back controls. It then looks up the DALLENOR service in the
 * cached service configuration to fill dallenorUrl and imageUrl, and splits the record's detail
 * string to fill the text views and billCode. The config scan must run before the detail is
 * parsed, because the logo load reads imageUrl. billCode is set during parsing and read later by
 * startBillDetailActivity when the detail row is tapped, while the continue button hands
 * dallenorUrl to DallenorActivity.
 */
package app.transaction.detail2;


import com.google.gson.Gson;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.dallenor.DallenorInstance;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.dallenor.DallenorActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.dallenor.DallenorActivityDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.text.DecimalFormat;
import java.util.Iterator;

import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util2.AppConstants;
/**
 * Shows one stored transaction from its "#"-separated detail string, and opens DallenorActivityDetail
 * or DallenorActivity from its buttons.
 */
public class TransactionDetailFragment extends Fragment {
    /**
     * Record passed in under the "transactionDetail" argument; it stays null when the arguments
     * are missing or hold no such entry.
     */
    public TransactionHistory transaction = null;
    /**
     * Shared by every amount on this screen; the pattern groups digits in threes and shows no
     * fraction digits, so 105000 prints as 105,000 with the locale's grouping separator.
     */
    public DecimalFormat amountFormat;
    /**
     * Filled from the DALLENOR service config during onCreateView; null until then, or when no
     * such service carries a config that parses.
     */
    public  String dallenorUrl;
    /**
     * First "|"-separated part of detail field 1; read when the detail row is tapped, so it is
     * null if parsing stopped before reaching it.
     */
    public String billCode;
    /**
     * Logo address of the DALLENOR service, loaded into the service logo view once the detail is
     * parsed.
     */
    public String imageUrl;

    public TransactionDetailFragment() {
        super();
        amountFormat = new DecimalFormat("###,###");
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(LayoutRes.dallenor_local_history_detail_fragment,container,false);
        UIV3NavigationBar nbTitle=v.findViewById(ViewIds.nbTitle);
        nbTitle.setTittle("Chi Tiết Giao Dịch");
        nbTitle.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // Both the navigation bar's back control and this separate back image lead to the host
        // activity's back handling.
        ImageView ivBack=v.findViewById(ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // Each view is cast to CustomTextView, so the layout must use that class for every one of
        // these ids or the cast throws before anything is bound.
        TextView tvSumAmount =(CustomTextView) v.findViewById(ViewIds.tvSumAmount);
        TextView tvServiceName =(CustomTextView) v.findViewById(ViewIds.tvServiceName);
        TextView tvTime =(CustomTextView) v.findViewById(ViewIds.tvTime);
        TextView tvStatus =(CustomTextView) v.findViewById(ViewIds.tvStatus);
        TextView tvFee =(CustomTextView) v.findViewById(ViewIds.tvFee);
        TextView tvNguonTien =(CustomTextView) v.findViewById(ViewIds.tvNguonTien);
        TextView tvPromontion =(CustomTextView) v.findViewById(ViewIds.tvPromontion);
        TextView tvTransactoinId =(CustomTextView) v.findViewById(ViewIds.tvTransactoinId);
        TextView tvSupplier =(CustomTextView) v.findViewById(ViewIds.tvSupplier);
        TextView tvBookingCode =(CustomTextView) v.findViewById(ViewIds.tvBookingCode);

        ImageView ivServiceLogo= v.findViewById(ViewIds.ivServiceLogo);




         // Tapping the detail row opens the bill detail screen with whatever billCode holds at
         // that moment, possibly null.
         v.findViewById(ViewIds.llDetail).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 openBillDetail(TransactionDetailFragment.this);
             }
         });

        new ConfigServiceResponse();
        // The service configuration is cached as JSON in shared preferences; a missing key yields
        // null, Gson turns that into a null result, and the scan below is skipped.
        SharedPreferences pref =getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        ConfigServiceResponse result = (new Gson()).fromJson(pref.getString("configService", (String)null), ConfigServiceResponse.class);



        if (result != null && result.getListServiceGroup() != null && result.getListServiceGroup().size() > 0) {
            // Scans every group, skipping null groups and groups without a service list. The break
            // below leaves only the service loop, so a later group that also has an DALLENOR service
            // overwrites dallenorUrl and imageUrl.
            Iterator groupIterator = result.getListServiceGroup().iterator();

            groupLoop:
            while (true) {
                ServiceGroup group;
                do {
                    do {
                        if (!groupIterator.hasNext()) {
                            break groupLoop;
                        }

                        group = (ServiceGroup) groupIterator.next();
                    } while (group == null);
                } while (group.getListService() == null);

                Iterator serviceIterator = group.getListService().iterator();

                while (serviceIterator.hasNext()) {
                    ServiceConfig serviceConfig = (ServiceConfig) serviceIterator.next();
                    if (serviceConfig.getServiceCode().equalsIgnoreCase("DALLENOR")) {
                        try {
                            // The config field is itself JSON for DallenorInstance; a parse
                            // failure is swallowed and leaves both fields as they were.
                            if (serviceConfig.getConfig() != null) {
                                new DallenorInstance();
                                dallenorUrl = (new Gson()).fromJson(serviceConfig.getConfig(), DallenorInstance.class).url;
                                imageUrl=serviceConfig.getImgUrl();
                            }
                        } catch (Exception e) {
                        }

                        break;
                    }
                }
            }
        }

        Button mConfirmButton = v.findViewById(ViewIds.continue_button);
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(getActivity(), DallenorActivity.class);
                // Starts the activity in a new task and then finishes the host activity; dallenorUrl
                // is null if no DALLENOR service was configured.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("URL", dallenorUrl);
                startActivity(intent);
                getActivity().finish();
            }
        });

        Bundle bundle =null;
        try {

            // getArguments may be null; the exception that follows is caught at the end of the
            // method, leaving every view blank.
            bundle = getArguments();


            transaction = (TransactionHistory)bundle.getSerializable("transactionDetail");
            if (transaction == null || transaction.getDetail() == null || "".equalsIgnoreCase(transaction.getDetail()))
            {
                return v;
            }

            // This screen's layout differs from the list's: 0 service code, 1 bill info, 2 status,
            // 3 source of funds, 4 fee, 5 promotion, 6 amount, 7 transaction id. Fields missing
            // from a shorter record are read as empty; without an amount the total and the rows
            // after it stay unset.
            String[] detailArr = transaction.getDetail().split("#", -1);

            // With fewer than three fields there is no status field, so nothing is bound.
            if (detailArr.length < 3) {
                return v;
            }

            String serviceCode = detailArr[0];
            String strDetail = detailArr[1];
            // Index 0 always exists after split, so "ABC|x" gives "ABC" and an empty field gives
            // an empty billCode.
            billCode=strDetail.split("\\|")[0];

            String sourceName = detailArr.length > 3 ? detailArr[3] : "";

            String fee = detailArr.length > 4 ? detailArr[4] : "";
            // An empty fee becomes "0" so that it parses and shows the free label. An empty
            // promotion likewise becomes "0" below.
            if (fee == null || "".equalsIgnoreCase(fee)) {
                fee = "0";
            }

            String promontion = detailArr.length > 5 ? detailArr[5] : "";
            if (promontion == null || "".equalsIgnoreCase(promontion)) {
                promontion = "0";
            }

            String amount = detailArr.length > 6 ? detailArr[6] : "";


            String transactionId = detailArr.length > 7 ? detailArr[7] : "";

            // A service code missing from the name map gives null, which shows as empty text.
            tvServiceName.setText(AppConstants.paymentServiceNames.get(serviceCode));
            tvBookingCode.setText(billCode);


            tvSupplier.setText("Dallenor");
            tvTransactoinId.setText(transactionId);
            // imageUrl was filled by the config scan above; this load depends on that scan having
            // run first.
            com.bumptech.glide.Glide.with(getContext()).load(imageUrl).into(ivServiceLogo);

            String status="";
            status = detailArr[2];



            // Status "0" shows the success label in green; "-2" and "-45" show the in-progress
            // label, and any other value the failure label, both in red.
            if(status.equalsIgnoreCase("0")){
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.green));
            }
            else  if(status.equalsIgnoreCase("-2")|| status.equalsIgnoreCase("-45")){
                tvStatus.setText("Đang xử lý");
                tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.red));
            }
            else{
                tvStatus.setText("Thất bại");
                tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.red));
            }


            // Total is amount plus fee minus promotion: amount 100000, fee 5000 and promotion 0
            // give 105,000đ.
            tvSumAmount.setText(amountFormat.format(Long.parseLong(amount)+Long.parseLong(fee)-Long.parseLong(promontion)) + "đ");
            tvTime.setText(transaction.getCreateDate());
            // The fee text is compared rather than its value, so only the exact string "0" shows
            // the free label.
            if(fee.equalsIgnoreCase("0")){
                tvFee.setText("Miễn phí");
                tvFee.setTextColor(getActivity().getResources().getColor(ColorResources.green));
            }
            else{
                tvFee.setTextColor(getActivity().getResources().getColor(ColorResources.colorPrimary));
                tvFee.setText(amountFormat.format(Long.parseLong(fee)) + "đ");
            }
            tvPromontion.setText(amountFormat.format(Long.parseLong(promontion)) + "đ");
            tvNguonTien.setText(sourceName);

        } catch (Exception ex) {
        }
        return v;
    }

    /**
     * Static entry used by the detail row listener; it only forwards to the instance method.
     */
    public static void openBillDetail(TransactionDetailFragment fragment){
        fragment.startBillDetailActivity();
    }

    /**
     * The BILLCODE extra carries null if no detail was parsed before the tap.
     */
    public final void startBillDetailActivity() {

        Intent intent = new Intent(getActivity(), DallenorActivityDetail.class);
        intent.putExtra("BILLCODE", billCode);
        startActivity(intent);
    }
}
