/*
 * Shows the detail screen for one wallet transaction, read from a serialized TransactionHistory
 * passed in the fragment arguments. The first onCreateView call inflates the layout, wires the
 * back controls, then fills the summary rows: amount, status, fee, promotion, target number and
 * supplier. Most of this comes from the transaction's "#"-separated detail string, whose first
 * field is a service code. That code and the description also pick the label for the bottom
 * button, stored in actionText. The button's click handler later switches on that same text to
 * reopen the recharge flow.
 */
package app.transaction.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge.UIV3RechargeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.buycard.fragment.PrepaidCardBottomSheet;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The public fields hold state that outlives onCreateView: the cached view, the parsed
 * transaction, and the card values and action label that the click listeners read later.
 */
public class TransactionDetailFragment5 extends Fragment {
    public View rootView;
    /**
     * Grouping pattern with no fraction digits, so 1500 is shown as 1,500 with a comma separator,
     * and any decimal part is dropped.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public TransactionHistory transaction = null;
    /**
     * Empty unless the description or service code matches below; it must equal one of the switch
     * cases exactly for the button to do anything.
     */
    public String actionText = "";
    /**
     * Card serial, PIN and expiry start empty and are filled only for service code "10"; the
     * card-detail click reads them when the user taps.
     */
    public String cardSerial = "";
    public String cardPinCode = "";
    public String cardExpiredDate = "";
    public Button continueButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The session singleton runs three load calls before any view is built.
        SessionManager2.getInstance(getActivity()).loadUserProfile();
        SessionManager2.getInstance(getActivity()).loadWalletInfo();
        SessionManager2.getInstance(getActivity()).loadConfig();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The view is built and bound only once; later calls return the cached view, so the
        // arguments are read a single time.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutRes.transaction_history_detail_fragment, container, false);

            // Start: Init Navigation Bar
            UIV3NavigationBar uiv3NavigationBar = rootView.findViewById(ViewIds.nbTitle);
            uiv3NavigationBar.setTittle("Chi Tiết Giao Dịch");
            // The navigation bar's back listener and the separate ivBack image both route to the
            // activity's back handling.
            uiv3NavigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            ImageView backBtn = (ImageView) rootView.findViewById(ViewIds.ivBack);
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            // End: Init Navigation Bar

            try {
                // If the arguments or the key are missing, the exception is swallowed and
                // transaction stays null, so every value-setting block below is skipped.
                transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            } catch (Exception e) {}

            // Start: Implement view ID

            // Tổng tiền, tên dịch vụ, thời gian, trạng thái, phí, nguồn tiền, khuyến mại, số giao dịch
            CustomTextView tvSumAmount = rootView.findViewById(ViewIds.tvSumAmount);
            CustomTextView tvServiceName = rootView.findViewById(ViewIds.tvServiceName);
            CustomTextView tvTime = rootView.findViewById(ViewIds.tvTime);
            CustomTextView tvStatus = rootView.findViewById(ViewIds.tvStatus);
            CustomTextView tvPhi = rootView.findViewById(ViewIds.tvFee);
            CustomTextView tvNguonTien = rootView.findViewById(ViewIds.tvNguonTien);
            CustomTextView tvPromotion = rootView.findViewById(ViewIds.tvPromontion);
            CustomTextView tvTransactionId = rootView.findViewById(ViewIds.tvTransactoinId);

            // Số điện thoại, nhà cung cấp, số tiền
            CustomTextView tvPhoneNumber = rootView.findViewById(ViewIds.tvPhoneNumber);
            CustomTextView tvSupplier = rootView.findViewById(ViewIds.tvSupplier);
            CustomTextView tvAmount = rootView.findViewById(ViewIds.tvAmount);

            // object tên trường số điện thoại (hoặc là Số nhận mã thẻ)
            CustomTextView phoneName = rootView.findViewById(ViewIds.tvPhoneName);

            ImageView ivServiceLogo = rootView.findViewById(ViewIds.ivServiceLogo);

            // object chứa chi tiết thẻ cào
            LinearLayout lnCardDetail = rootView.findViewById(ViewIds.lnCardDetail);

            // object chứa chi tiết mệnh giá thẻ trả trước
            LinearLayout lnMenhGia = rootView.findViewById(ViewIds.lnMenhGia);
            // End: Implement view ID

            // Start: Set value for view
            if (transaction != null) {
                tvSumAmount.setText(amountFormat.format(Long.parseLong(transaction.getFinalAmount())) + "đ");
                tvTime.setText(transaction.getCreateDate());
                // Status "0" shows the success label in green; "-2" and "-45" show the processing
                // label in red; any other value shows the failed label in red.
                if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                    tvStatus.setText("Thành công");
                    tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.green));
                } else if(transaction.getTransactionStatus().equalsIgnoreCase("-2") || transaction.getTransactionStatus().equalsIgnoreCase("-45")) {
                    tvStatus.setText("Đang xử lý");
                    tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.red));
                }
                else {
                    tvStatus.setText("Thất bại");
                    tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.red));
                }
                try {
                    // The amount is formatted first and then overwritten for a zero fee, so "1500"
                    // gives "1,500đ" and "0" gives the free label in green. A null or non-numeric
                    // fee throws here and leaves the layout's default text.
                    tvPhi.setText(amountFormat.format(Long.parseLong(transaction.getFee())) + "đ");
                    if (transaction.getFee() != null) {
                        if (!transaction.getFee().equalsIgnoreCase("")) {
                            if (transaction.getFee().equalsIgnoreCase("0")) {
                                tvPhi.setText("Miễn phí");
                                tvPhi.setTextColor(getActivity().getResources().getColor(ColorResources.green));
                            }
                        }
                    }
                } catch (Exception ignore) {}

                // The promotion amount is used first, and the discount amount is used only when
                // the promotion is missing, empty, unparseable or zero. For example, an empty
                // promotion with a discount of "2000" shows 2000.
                long promotion = 0;
                if (transaction.getPromotionAmount() != null && !transaction.getPromotionAmount().equalsIgnoreCase("")) {
                    try {
                        promotion = Long.parseLong(transaction.getPromotionAmount());
                    } catch (Exception e) {}
                }
                if (promotion == 0) {
                    if (transaction.getDiscountAmount() != null && !transaction.getDiscountAmount().equalsIgnoreCase("")) {
                        try {
                            promotion = Long.parseLong(transaction.getDiscountAmount());
                        } catch (Exception ignore) {}
                    }
                }
                // The formatter, the value, a fresh builder and the "đ" suffix are all passed to
                // the helper that builds the promotion text.
                tvPromotion.setText(AppHelper.appendFormattedNumberToString(amountFormat, promotion, new StringBuilder(), "đ"));

                try {
                    // The denomination row is always hidden once a transaction is present.
                    lnMenhGia.setVisibility(View.GONE);
                } catch (Exception e) {}

                tvAmount.setText(amountFormat.format(Long.parseLong(transaction.getAmount())) + "đ");
                tvNguonTien.setText("Ví VNPT Pay");

                if (transaction.getDetail() != null) {
                    if (!"".equalsIgnoreCase(transaction.getDetail())) {
                        try {
                            // The detail is laid out as
                            // serviceCode#number#supplierCode[#transId[#serial#pin#expiry]]. For
                            // example, "10#A#B#C#S#P#E" yields service 10, number A, supplier B,
                            // transaction C and card S/P/E. With fewer than three fields the whole
                            // block is skipped and those views keep their layout text.
                            String[] details = transaction.getDetail().split("#");
                            if (details.length >= 3) {
                                String serviceCode = details[0]; // mã dịch vụ thanh toán
                                String phoneNumber = details[1]; // số điện thoại (hoặc mã khách hàng)
                                String bankCode = details[2]; // mã nhà cung cấp
                                String transId = details.length > 3 ? details[3] : ""; // mã giao dịch
                                // The service name comes from a lookup keyed by the raw code
                                // string.
                                String serviceName = AppConstants.paymentServiceNames.get(serviceCode);

                                // Set value cho mã giao dịch, tên dịch vụ, số điện thoại/mã khách hàng, mã nhà cung cấp
                                tvServiceName.setText(serviceName);
                                tvPhoneNumber.setText(phoneNumber);
                                try {
                                    // The carrier name is looked up for the raw supplier code
                                    // first. Only when that gives an empty string is the code
                                    // converted by toLegacyCarrierCode and looked up again.
                                    tvSupplier.setText(!WalletUtils.getCarrierName(bankCode).equalsIgnoreCase("") ?
                                            WalletUtils.getCarrierName(bankCode) :
                                            WalletUtils.getCarrierName(WalletUtils.toLegacyCarrierCode(bankCode)));
                                } catch (Exception e) {}
                                tvTransactionId.setText(transId);

                                Context serviceLogoContext = ivServiceLogo.getContext();
                                // The logo is resolved by drawable name at runtime from the
                                // service code, and the same resource is set as both image and
                                // background.
                                int id = serviceLogoContext
                                        .getResources()
                                        .getIdentifier(WalletUtils.getServiceLogoName(serviceCode), "drawable", serviceLogoContext.getPackageName());
                                ivServiceLogo.setImageResource(id);
                                ivServiceLogo.setBackgroundResource(id);

                                // Nếu mã dịch vụ là Mua mã thẻ thì thêm trường chi tiết thẻ cào
                                if (serviceCode.equalsIgnoreCase("10")) {
                                    // Each index is read in turn inside one try, so a short detail
                                    // keeps whatever was assigned before the failure. With five
                                    // fields, only the serial is set and the PIN and expiry stay
                                    // empty.
                                    try {
                                        cardSerial = details[4]; // số serial thẻ
                                        cardPinCode = details[5]; // mã pin thẻ
                                        cardExpiredDate = details[6]; // hạn dùng thẻ
                                    } catch (Exception e) {}
                                    lnCardDetail.setVisibility(View.VISIBLE);
                                    lnCardDetail.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Mở ra popup hiển thị chi tiết mã thẻ (số serial, mã pin thẻ, hạn dùng)
                                            if (!cardSerial.equalsIgnoreCase("")) {
                                                // A one-element list is used, passed under
                                                // "listCards", the key the bottom sheet's arguments
                                                // are given.
                                                ArrayList<CardDetail> listCards = new ArrayList<>();
                                                CardDetail card = new CardDetail();

                                                card.setSerial(cardSerial);
                                                card.setPinCode(cardPinCode);
                                                card.setExpiredDate(cardExpiredDate);

                                                listCards.add(card);

                                                Bundle args = new Bundle();
                                                args.putSerializable("listCards", listCards);

                                                PrepaidCardBottomSheet bottomSheetFragment = new PrepaidCardBottomSheet();
                                                bottomSheetFragment.setArguments(args);
                                                bottomSheetFragment.show(getActivity().getSupportFragmentManager(), "buyCardPrepaidBottomSheetFragment");
                                            }
                                        }
                                    });
                                } else {
                                    lnCardDetail.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception ignore) {}
                    }
                }
            }

            // hiện text nút bấm và set lại tên trường số điện thoại
            if (transaction != null) {
                // The description is checked first for "Topup" and "Mua ma the", which sets both
                // the button text and the caption of the number field.
                if (transaction.getDescription().contains("Topup")) {
                    actionText = "Nạp thêm";
                    phoneName.setText("Số điện thoại nhận");
                } else if (transaction.getDescription().contains("Mua ma the")) {
                    actionText = "Mua thêm";
                    phoneName.setText("Số nhận mã thẻ");
                }
                if (transaction.getDetail() != null) {
                    if (!"".equalsIgnoreCase(transaction.getDetail())) {
                        try {
                            // The service code is checked after the description, so for the button
                            // label code "3" or "10" wins over it. The number-field caption set
                            // above is not changed here.
                            String[] details = transaction.getDetail().split("#");
                            if (details[0].equalsIgnoreCase("3")) {
                                actionText = "Nạp thêm";
                            } else if (details[0].equalsIgnoreCase("10")) { // Nếu là Mua mã thẻ
                                actionText = "Mua thêm";
                            }
                        } catch (Exception ignore) {}
                    }
                }
            }
            // End: Set value for view

            // Start: Button
            continueButton = rootView.findViewById(ViewIds.continue_button);
            // If no rule matched, the button shows empty text and its click falls to the default
            // case.
            continueButton.setText(actionText);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The switch compares against the same literal strings assigned above, so any
                    // change to those labels must be made in both places.
                    switch (actionText) {
                        case "Nạp thêm": {
                            // Both branches start the recharge activity in a new task and finish
                            // the current activity. Only the buy-card branch adds the "type" extra
                            // "BUYCARD".
                            Intent intent = new Intent(getContext(), UIV3RechargeActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            getActivity().finish();
                            break;
                        }
                        case "Mua thêm": {
                            Intent intent = new Intent(getContext(), UIV3RechargeActivity.class);
                            intent.putExtra("type", "BUYCARD");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            getActivity().finish();
                            break;
                        }
                        default: break;
                    }
                }
            });
            // End: Button
        }

        // The same cached view is returned on every call, including the ones that skip all
        // binding.
        return rootView;
    }
}
