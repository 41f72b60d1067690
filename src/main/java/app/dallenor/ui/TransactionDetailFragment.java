/*
 * Shows the details of one partner transaction from a TransactionHistory passed under
 * "transactionDetail". While building the view, it reads the cached service configuration JSON
 * from shared preferences to find the DALLENOR service, and takes its partner URL and logo URL. It
 * also parses the transaction's '#'-separated detail string for the bill code and supplier
 * transaction ID. The continue button opens DallenorActivity with the partner URL, and the detail
 * row opens DallenorActivityDetail with the bill code. Both clicks read fields filled during
 * onCreateView, and those fields stay null when nothing matching was found.
 */
package app.dallenor.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.res2.R;
import app.transcode.ImageLoader;
import app.util.AppHelper;
import app.util2.AppConstants;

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
import java.util.List;

import app.json.JsonParser;

public class TransactionDetailFragment extends Fragment {
    /**
     * Groups thousands with the default locale's separator and no decimals, e.g. 1500000 becomes
     * "1,500,000" in an English locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Taken from the first '|' field of the detail string; stays null when the detail is missing
     * or has fewer than two '#' fields.
     */
    public String billCode;
    /**
     * The url of the DALLENOR entry's config JSON; null if no such service is configured.
     */
    public String dallenorUrl;
    public String imageUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.briveren.vnptmedia.soft.vnptpaysdkfull.R.layout.dallenor_transaction_history_detail_fragment, container, false);
        UIV3NavigationBar nbTitle = view.findViewById(R.id.nbTitle);
        nbTitle.setTittle("Chi Tiết Giao Dịch");
        nbTitle.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                getActivity().onBackPressed();
            }
        });

        ((ImageView) view.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                getActivity().onBackPressed();
            }
        });


        TransactionHistory transactionHistory = (TransactionHistory) getArguments().getSerializable("transactionDetail");
        CustomTextView tvSumAmount = view.findViewById(R.id.tvSumAmount);
        CustomTextView tvServiceName = view.findViewById(R.id.tvServiceName);
        CustomTextView tvTime = view.findViewById(R.id.tvTime);
        CustomTextView tvStatus = view.findViewById(R.id.tvStatus);
        CustomTextView tvFee = view.findViewById(R.id.tvFee);
        CustomTextView tvNguonTien = view.findViewById(R.id.tvNguonTien);
        CustomTextView tvPromontion = view.findViewById(R.id.tvPromontion);
        CustomTextView tvTransactoinId = view.findViewById(R.id.tvTransactoinId);
        CustomTextView tvSupplier = view.findViewById(R.id.tvSupplier);
        CustomTextView tvBookingCode = view.findViewById(R.id.tvBookingCode);
        ImageView ivServiceLogo = view.findViewById(R.id.ivServiceLogo);

        ConfigServiceResponse configService = new ConfigServiceResponse();
        SharedPreferences prefs = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String cfgStr = prefs.getString("configService", null);
        JsonParser parser = new JsonParser();
        configService = parser.fromJson(cfgStr, ConfigServiceResponse.class);

        // Without a cached, non-empty service list, dallenorUrl and imageUrl stay null, yet the
        // buttons are still wired.
        if (configService != null && configService.getListServiceGroup() != null && configService.getListServiceGroup().size() > 0) {
            List<ServiceGroup> listServiceGroup = configService.getListServiceGroup();

            ServiceGroup serviceGroup;
            List<ServiceConfig> services;
            ServiceConfig service;

            for (ServiceGroup sg : listServiceGroup) {
                serviceGroup = sg;
                if (serviceGroup != null && serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                    services = serviceGroup.getListService();
                    for (ServiceConfig sc : services) {
                        // break leaves only the inner loop, so the outer loop still scans later
                        // groups, and a DALLENOR entry in a later group overwrites the values
                        // found earlier.
                        if (sc.getServiceCode().equalsIgnoreCase("DALLENOR")) {
                            service = sc;
                            try {
                                if (service.getConfig() != null) {
                                    DallenorInstance dallenorInstance = new DallenorInstance();
                                    JsonParser jsonParser = new JsonParser();
                                    // The service's config is a JSON string of its own. A parse
                                    // failure is swallowed, leaving the URL and image from any
                                    // earlier match in place.
                                    dallenorInstance = jsonParser.fromJson(service.getConfig(), DallenorInstance.class);
                                    dallenorUrl = dallenorInstance.url;
                                    imageUrl = service.getImgUrl();
                                }
                            } catch (Exception ex) {
                            }
                            break;
                        }
                    }
                }
            }
        }

        Button btnGotoDallenor = view.findViewById(R.id.continue_button);
        btnGotoDallenor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DallenorActivity.class);
                // Opens the partner flow as a new task and finishes the current activity, so Back
                // from the partner page does not return to this detail screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("URL", dallenorUrl);
                startActivity(intent);
                getActivity().finish();
            }
        });

        View llDetail = view.findViewById(R.id.llDetail);
        llDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDetailClicked(TransactionDetailFragment.this);
            }
        });

        if (transactionHistory != null) {
            String finalAmount = "";
            if (transactionHistory.getFinalAmount() != null && !transactionHistory.getFinalAmount().equalsIgnoreCase("")) {
                // The final amount must be a plain integer string, e.g. "250000" shows "250,000đ".
                // This parse has no try block, unlike the promotion parse below.
                finalAmount = amountFormat.format(Long.parseLong(transactionHistory.getFinalAmount())) + "đ";
            } else {
                finalAmount = "0đ";
            }
            tvSumAmount.setText(finalAmount);
            tvTime.setText(transactionHistory.getCreateDate());
            // Status "0" shows the success text in green. "-2" and "-45" show "Đang xử lý", and
            // every other status shows "Thất bại"; all non-"0" statuses are shown in red.
            if (transactionHistory.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else {
                if (transactionHistory.getTransactionStatus().equalsIgnoreCase("-2") || transactionHistory.getTransactionStatus().equalsIgnoreCase("-45")) {
                    tvStatus.setText("Đang xử lý");
                } else {
                    tvStatus.setText("Thất bại");
                }

                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }
            tvNguonTien.setText("Ví Demo");
            String strFee;
            // Null, empty and "0" fees all show "Miễn phí" instead of a formatted amount.
            if (transactionHistory.getFee() != null && !transactionHistory.getFee().equalsIgnoreCase("") && !transactionHistory.getFee().equalsIgnoreCase("0")) {
                strFee = amountFormat.format(Long.parseLong(transactionHistory.getFee())) + "đ";
            } else {
                strFee = "Miễn phí";
            }
            tvFee.setText(strFee);

            long promotion = 0;
            if (transactionHistory.getPromotionAmount() != null && !transactionHistory.getPromotionAmount().equalsIgnoreCase("")) {
                try {
                    promotion = Long.parseLong(transactionHistory.getPromotionAmount());
                } catch (Exception ex) {
                    promotion = 0;
                }
            }

            // The discount is used only when the promotion is zero, whether absent, empty,
            // unparseable or literally 0; e.g. promotion "" and discount "20000" give 20000.
            if (promotion == 0) {
                if (transactionHistory.getDiscountAmount() != null && !transactionHistory.getDiscountAmount().equalsIgnoreCase("")) {
                    try {
                        promotion = Long.parseLong(transactionHistory.getDiscountAmount());
                    } catch (Exception ex) {
                        promotion = 0;
                    }
                }
            }

            tvPromontion.setText(AppHelper.appendFormattedNumberToString(amountFormat, promotion, new StringBuilder(), "đ"));

            if (transactionHistory.getDetail() != null && !"".equalsIgnoreCase(transactionHistory.getDetail())) {
                String detail = transactionHistory.getDetail();

                // detail: serviceCode#code|...|...|...#...#supplierTransactionId
                String[] listItem = detail.split("#", -1);

                if (listItem != null && listItem.length >= 2) {
                    String itemCodeTmp = listItem[0] == null ? "" : listItem[0];
                    // Split without a limit, so trailing empty '|' fields are dropped; the first
                    // field becomes both the booking code and billCode.
                    String[] itemTmp = listItem[1].split("\\|");
                    String code = itemTmp[0];
                    billCode = code;
                    String cycle = itemTmp.length > 3 ? itemTmp[3] : "";

                    String serviceCode = itemCodeTmp;
                    // With exactly two '#' fields, the last field is the '|' list itself; e.g.
                    // "X#A|B" shows "A|B" as the supplier transaction ID.
                    String supplierTransactionId = listItem[listItem.length - 1] == null ? "" : listItem[listItem.length - 1];

                    // The service name is looked up by the first '#' field of the detail string.
                    tvServiceName.setText(AppConstants.paymentServiceNames.get(serviceCode));
                    tvSupplier.setText("Dallenor");
                    tvTransactoinId.setText(supplierTransactionId);
                    tvBookingCode.setText(code);
                    // Uses the logo URL taken from the DALLENOR config, which is null when no
                    // config entry matched.
                    ImageLoader.with(getContext())
                            .load(imageUrl)
                            .build()
                            .into(ivServiceLogo);
                }
            }
        }

        return view;
    }

    public static void onDetailClicked(final TransactionDetailFragment fragment) {
        fragment.openDetailActivity();
    }

    public final void openDetailActivity() {
        Intent intent = new Intent(getActivity(), DallenorActivityDetail.class);
        // Sends whatever billCode holds when the row is clicked, which is null if the detail
        // string did not yield one.
        intent.putExtra("BILLCODE", billCode);
        startActivity(intent);
    }
}
