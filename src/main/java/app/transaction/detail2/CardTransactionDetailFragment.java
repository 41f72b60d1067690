/*
 * Shows the detail screen for one card or top-up payment, built once from the TransactionHistory
 * passed in the arguments under "transactionDetail". onCreateView splits the record's detail
 * string on "#" into positional fields and fills the labels, status colour and amounts. For
 * service id "10" it keeps the card's serial, PIN and expiry, so a tap on the card row can open
 * PrepaidCardBottomSheet with them. The same parse sets actionType, which the continue button both
 * shows as its caption and switches on to pick the recharge screen to start. Any exception during
 * parsing is swallowed, and the views keep whatever was already filled.
 */
package app.transaction.detail2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge.UIV3RechargeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.text.DecimalFormat;
import java.util.ArrayList;

import app.buycard.fragment.PrepaidCardBottomSheet;
import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.util2.AppConstants;
import app.util2.WalletUtils;

public class CardTransactionDetailFragment extends Fragment {
    /**
     * Cached inflated view. Once it is set, later onCreateView calls return it as is and skip all
     * lookups, listeners and parsing, so data is bound only on the first call.
     */
    public View rootView;
    public Button continueButton;
    /**
     * Groups digits in threes with the default locale's separator and keeps no fraction digits,
     * e.g. 1234567 becomes "1,234,567" in an English locale; each caller appends the "đ" suffix
     * itself.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("###,###");
    public TransactionHistory transactionHistory = null;

    /**
     * Serves as both the continue button's caption and its switch key. It stays empty unless the
     * detail parse reaches the service-id branch, and then the button shows no text and a click
     * does nothing.
     */
    public String actionType = "";
    /**
     * These three card fields are filled only on the service id "10" path, from detail fields 10
     * to 12. Each keeps the empty string if its field is absent, and an empty serial hides the
     * card row and makes its click a no-op.
     */
    public String serial = "";
    public String pinCode = "";
    public String expiredDate = "";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager2.getInstance(getActivity()).getUserId();
        SessionManager2.getInstance(getActivity()).getPhone();
        SessionManager2.getInstance(getActivity()).getAvailableBalance2();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(LayoutRes.transaction_history_detail_fragment, container, false);
            UIV3NavigationBar navigationBar = rootView.findViewById(ViewIds.nbTitle);
            navigationBar.setTittle("Chi Tiết Giao Dịch");
            navigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            ImageView ivBack = (ImageView) rootView.findViewById(ViewIds.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            // A missing argument bundle or a value of the wrong type leaves transactionHistory
            // null. The detail block below is then skipped, and only the button wiring runs.
            try {
                transactionHistory = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            }catch (Exception e){
            }
            CustomTextView tvSumAmount = rootView.findViewById(ViewIds.tvSumAmount);
            CustomTextView tvServiceName = rootView.findViewById(ViewIds.tvServiceName);
            CustomTextView tvTime = rootView.findViewById(ViewIds.tvTime);
            CustomTextView tvStatus = rootView.findViewById(ViewIds.tvStatus);
            CustomTextView tvFee = rootView.findViewById(ViewIds.tvFee);
            CustomTextView tvNguonTien = rootView.findViewById(ViewIds.tvNguonTien);
            CustomTextView tvPromontion = rootView.findViewById(ViewIds.tvPromontion);
            CustomTextView tvTransactoinId = rootView.findViewById(ViewIds.tvTransactoinId);
            CustomTextView tvPhoneNumber = rootView.findViewById(ViewIds.tvPhoneNumber);
            CustomTextView tvSupplier = rootView.findViewById(ViewIds.tvSupplier);
            CustomTextView tvAmout = rootView.findViewById(ViewIds.tvAmount);
            CustomTextView tvPhoneNameLabel = rootView.findViewById(ViewIds.tvPhoneName);
            ImageView ivServiceLogo = rootView.findViewById(ViewIds.ivServiceLogo);
            final LinearLayout lnCardDetail = rootView.findViewById(ViewIds.lnCardDetail);

            // Only a non-empty detail string is parsed; otherwise every label keeps the layout's
            // default text and actionType stays empty.
            if (transactionHistory != null && transactionHistory.getDetail() != null && !"".equalsIgnoreCase(transactionHistory.getDetail())) {
                try {
                    // A limit of -1 keeps trailing empty fields, so "a#b#" yields three elements
                    // and the positional indexes stay aligned even when the last fields are blank.
                    String strArray[] = transactionHistory.getDetail().split("#", -1);
                    // Indexes 3 to 9 are read after only this length check. A record with fewer
                    // than ten fields throws at the first missing index, and the outer catch ends
                    // the binding with the earlier views as already set.
                    if (strArray.length >= 3){
                        String serviceId = strArray[0];
                        String paymenttransactionStatus = strArray[1];
                        String physicalCard = strArray[3];
                        String supplierCode = strArray[4];
                        String nguon = strArray[5];
                        // Promotion falls back to "0" when it is empty or not all digits, so the
                        // Long.parseLong calls below get a number; a leading minus sign fails
                        // isDigitsOnly and also becomes "0".
                        String promotion = (!TextUtils.isEmpty(strArray[6]) && TextUtils.isDigitsOnly(strArray[6]))? strArray[6] : "0";
                        String amount = strArray[7];
                        String fee = strArray[8];
                        String transactionId = strArray[9];
                        tvServiceName.setText(AppConstants.paymentServiceNames.get(serviceId));
                        tvPhoneNumber.setText(physicalCard);
                        tvSupplier.setText(WalletUtils.getCarrierName(supplierCode));
                        tvTransactoinId.setText(transactionId);
                        // assign service logo
                        Context context = ivServiceLogo.getContext();
                        String drawableName = WalletUtils.getIconName(serviceId);
                        // getIdentifier returns 0 when no drawable has the name built from the
                        // service id.
                        int resId = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
                        ivServiceLogo.setImageResource(resId);
                        ivServiceLogo.setBackgroundResource(resId);

                        // Status "0" shows success in green. "-2" and "-45" show as in progress
                        // and every other code as failed, both in red.
                        if (paymenttransactionStatus.equalsIgnoreCase("0"))
                        {
                            tvStatus.setText("Thành công");
                            tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.green));
                        }else {
                            if (paymenttransactionStatus.equalsIgnoreCase("-2") ||
                                    paymenttransactionStatus.equalsIgnoreCase("-45")){
                                tvStatus.setText("Đang xử lý");
                            }else
                                tvStatus.setText("Thất bại");
                            tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.red));
                        }

                        // fee
                        tvSumAmount.setText(decimalFormat.format(Long.parseLong(fee) + Long.parseLong(promotion) - Long.parseLong(amount)) + "đ");
                        tvTime.setText(transactionHistory.getCreateDate());
                        // The fee, promotion and amount labels show, in that order, the promotion,
                        // amount and fee fields. The total set just above is fee plus promotion
                        // minus amount, e.g. fee 100000, promotion 2000 and amount 5000 give
                        // "97,000đ".
                        tvFee.setText(decimalFormat.format(Long.parseLong(promotion))+ "đ");
                        tvPromontion.setText(decimalFormat.format(Long.parseLong(amount))+ "đ");
                        tvAmout.setText(decimalFormat.format(Long.parseLong(fee))+ "đ");
                        tvNguonTien.setText(nguon);

                        // assign contents
                        if (serviceId.equalsIgnoreCase("10")){
                            // Service id "10" is the card purchase path: the button becomes "Mua
                            // thêm", the number label is relabelled, and fields 10 to 12 carry the
                            // card data. Any other id takes the top-up path below.
                            actionType = "Mua thêm";
                            tvPhoneNameLabel.setText("Số điện thoại nhận");
                            // Assignment stops at the first missing field, so a record with a
                            // serial but no PIN keeps pinCode empty. The exception is swallowed
                            // here, so the rest of the screen still binds.
                            try {
                                serial = strArray[10];
                                pinCode = strArray[11];
                                expiredDate = strArray[12];
                            }catch (Exception exception){}

                            // The card row is visible only when a serial was read.
                            if (!serial.equalsIgnoreCase("")){
                                lnCardDetail.setVisibility(View.VISIBLE);
                            }else{
                                lnCardDetail.setVisibility(View.GONE);
                            }

                            // The listener reads the fields at click time and repeats the serial
                            // check. It wraps the single card in a list passed under "listCards"
                            // for the bottom sheet.
                            lnCardDetail.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!serial.equalsIgnoreCase("")){
                                        ArrayList<CardDetail> cardDetailList = new ArrayList<>();
                                        CardDetail card = new CardDetail();
                                        card.setSerial(serial);
                                        card.setPinCode(pinCode);
                                        card.setExpiredDate(expiredDate);
                                        cardDetailList.add(card);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("listCards", cardDetailList);

                                        PrepaidCardBottomSheet prepaidCardBottomSheet = new PrepaidCardBottomSheet();
                                        prepaidCardBottomSheet.setArguments(bundle);
                                        // The sheet is shown on the host activity's fragment
                                        // manager under a fixed tag.
                                        prepaidCardBottomSheet.show(getActivity().getSupportFragmentManager(), "buyCardPrepaidBottomSheetFragment");
                                    }
                                }
                            });
                        }else {
                            // Top-up path: the button caption becomes "Nạp thêm", and the card row
                            // stays hidden because no card data is read.
                            actionType = "Nạp thêm";
                            tvPhoneNameLabel.setText("Số nhận mã thẻ");
                            lnCardDetail.setVisibility(View.GONE);
                        }
                    }
                }catch (Exception e){

                }
            }

            // button
            continueButton = (Button) rootView.findViewById(ViewIds.continue_button);
            // This runs even when the parse failed or was skipped, so the caption is whatever
            // value actionType reached.
            continueButton.setText(actionType);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    // Both captions open UIV3RechargeActivity, and only the purchase path adds
                    // type "BUYCARD". An empty or unknown actionType leaves intent null, so the
                    // click returns without doing anything.
                    switch (actionType){
                        case "Nạp thêm":
                            intent = new Intent(getActivity(), UIV3RechargeActivity.class);
                            break;
                        case "Mua thêm":
                            intent = new Intent(getActivity(), UIV3RechargeActivity.class);
                            intent.putExtra("type", "BUYCARD");
                            break;
                        default: break;
                    }
                    if (intent == null) return;
                    // The recharge screen starts with FLAG_ACTIVITY_NEW_TASK and the host activity
                    // is finished, so Back does not come back to this screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    getActivity().finish();
                }
            });

        }
        return rootView;
    }
}
