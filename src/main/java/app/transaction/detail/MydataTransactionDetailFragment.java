/*
 * Shows one transaction's details, taken from the fragment arguments under "transactionDetail",
 * and offers a button to buy again. onCreateView inflates the layout once and keeps it in
 * rootView. It reads the TransactionHistory and fills amount, time, status, fee, promotion and the
 * '#'-separated detail fields, then wires the card detail row and the continue button. Those two
 * controls read state set earlier: serial, pinCode and expiryDate parsed from the detail string,
 * and accountId stored in onCreate. The continue button routes by login state and by the carrier
 * detected from accountId, either opening a data activity directly or showing a dialog whose
 * buttons run ActionCallback instances.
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.mydata.MydataActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mydata.UIV3MydataActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.text.DecimalFormat;
import java.util.ArrayList;

import app.buycard.fragment.PrepaidCardBottomSheet;
import app.dialog.BaseDialog;
import app.dialog.ConfirmDialog2;
import app.dialog.MessageDialog;
import app.callback.ActionCallback;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;

/**
 * Built with an empty constructor; everything it shows depends on the Serializable stored in its
 * arguments before it is attached.
 */
public class MydataTransactionDetailFragment extends Fragment {

    /**
     * Inflated once and reused: when onCreateView runs again for the same instance, this non-null
     * view is returned as is and none of the setup inside the null check repeats.
     */
    public View rootView;

    public Button continueButton;
    /**
     * Stays empty unless a transaction was read, in which case it becomes the buy-again label, so
     * a fragment opened without a transaction shows a button with blank text.
     */
    public String buttonText = "";

    public SessionManager2 session;
    /**
     * Phone number from the session, set in onCreate; the continue button passes it to
     * WalletUtils.detectCarrier to choose its route.
     */
    public String accountId = "";
    /**
     * Groups digits in threes with no decimals, e.g. 1500000 becomes 1,500,000 where the default
     * locale groups with commas; the separator follows the default locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * The card fields are instance fields rather than locals so the card row's click listener can
     * read values assigned later inside a try block; they stay empty when the detail string lacks
     * them.
     */
    public String serial = "";
    public String pinCode = "";
    public String expiryDate = "";
    public TransactionHistory transaction = null;

    public MydataTransactionDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager2.getInstance(getActivity()).getUserId();
        // Only the phone is kept from these session reads; it must be set before the continue
        // button is tapped because the carrier check reads it.
        accountId = SessionManager2.getInstance(getActivity()).getPhone();
        SessionManager2.getInstance(getActivity()).getAvailableBalance2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned on every call, outside the rootView check; the continue button's listener reads
        // this field at click time.
        session = SessionManager2.getInstance(getActivity());
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.mydata_transaction_history_detail_fragment, container, false);

            UIV3NavigationBar navigationBar = rootView.findViewById(AppResources.ViewIds.nbTitle);
            navigationBar.setTittle("Chi Tiết Giao Dịch");
            // The navigation bar's back control and the ivBack image both call the activity's
            // onBackPressed, so either one leaves the screen the same way.
            navigationBar.setBackClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getActivity().onBackPressed();
                        }
                    });

            ImageView ivBack = rootView.findViewById(AppResources.ViewIds.ivBack);

            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });

            // Missing arguments throw here and are swallowed, leaving transaction null; every
            // display step below is then skipped and the button text stays empty.
            try {
                transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            } catch (Exception ex) {

            }


            CustomTextView tvSumAmount = rootView.findViewById(AppResources.ViewIds.tvSumAmount);
            CustomTextView tvServiceName = rootView.findViewById(AppResources.ViewIds.tvServiceName);
            CustomTextView tvTime = rootView.findViewById(AppResources.ViewIds.tvTime);
            CustomTextView tvStatus = rootView.findViewById(AppResources.ViewIds.tvStatus);
            CustomTextView tvFee = rootView.findViewById(AppResources.ViewIds.tvFee);
            CustomTextView tvNguonTien = rootView.findViewById(AppResources.ViewIds.tvNguonTien);
            CustomTextView tvPromotion = rootView.findViewById(AppResources.ViewIds.tvPromontion);
            CustomTextView tvTransactionId = rootView.findViewById(AppResources.ViewIds.tvTransactoinId);
            CustomTextView tvPhoneNumber = rootView.findViewById(AppResources.ViewIds.tvPhoneNumber);
            CustomTextView tvSuplier = rootView.findViewById(AppResources.ViewIds.tvSupplier);
            ImageView ivServiceLogo = rootView.findViewById(AppResources.ViewIds.ivServiceLogo);
            LinearLayout lnCardDetail = rootView.findViewById(AppResources.ViewIds.lnCardDetail);

            if (transaction != null) {
                // The final amount is shown with the grouping format and a trailing đ, e.g.
                // "250000" gives 250,000đ.
                tvSumAmount.setText(amountFormat.format(Long.parseLong(transaction.getFinalAmount())) + "đ");

                tvTime.setText(transaction.getCreateDate());

                // Status "0" shows the success text in green; "-2" and "-45" show the processing
                // text, and any other value shows the failure text, both in red.
                if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                    tvStatus.setText("Thành công");
                    tvStatus.setTextColor(getActivity().getResources().getColor(AppResources.ColorResources.green));
                } else {
                    String status = "Thất bại";
                    if (transaction.getTransactionStatus().equalsIgnoreCase("-2") || transaction.getTransactionStatus().equalsIgnoreCase("-45")) {
                        status = "Đang xử lý";
                    }
                    tvStatus.setText(status);
                    tvStatus.setTextColor(getActivity().getResources().getColor(AppResources.ColorResources.red));
                }

                // The fee is formatted first, then replaced by the free text in green only when it
                // is exactly "0". A fee that does not parse as a long leaves the field unset.
                try {
                    tvFee.setText(amountFormat.format(Long.parseLong(transaction.getFee())) + "đ");
                    // Example: fee "0" is first written as 0đ, then replaced by the free text in
                    // green; fee "1000" stays as 1,000đ.
                    if (transaction.getFee() != null && !transaction.getFee().equalsIgnoreCase("") && transaction.getFee().equalsIgnoreCase("0")) {
                        tvFee.setText("Miễn phí");
                        tvFee.setTextColor(getActivity().getResources().getColor(AppResources.ColorResources.green));
                    }
                } catch (Exception ex) {

                }

                // The promotion amount wins; the discount amount is used only when the promotion
                // is null, empty, unparseable or zero. Example: promotion "" and discount "5000"
                // give 5000, while promotion "3000" and discount "5000" give 3000.
                long promotionAmount = 0;
                if (transaction.getPromotionAmount() != null &&
                        !transaction.getPromotionAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(transaction.getPromotionAmount());
                    } catch (Exception ex) {
                    }
                }

                if (promotionAmount == 0) {
                    if (transaction.getDiscountAmount() != null &&
                            !transaction.getDiscountAmount().equalsIgnoreCase("")) {
                        try {
                            promotionAmount = Long.parseLong(transaction.getDiscountAmount());
                        } catch (Exception ex) {
                        }
                    }
                }

                StringBuilder stringBuilderPromotion = new StringBuilder();

                //Set promotion
                tvPromotion.setText(AppHelper.appendFormattedNumberToString(amountFormat, promotionAmount, stringBuilderPromotion, "đ"));

                //HARDCODE NGUON TIEN
                tvNguonTien.setText("Ví VNPT Pay");

                // All detail parsing sits in one try, so a malformed string leaves the remaining
                // fields as the layout defines them instead of ending view creation.
                if (transaction.getDetail() != null && !"".equalsIgnoreCase(transaction.getDetail())) {
                    try {
                        // detail fields are separated by '#'
                        String[] details = transaction.getDetail().split("#");
                        // split without a limit drops trailing empty parts, so "A#0912#X#" yields
                        // three parts and an empty transaction id; content, phone and supplier are
                        // required, and the id at index 3 is optional.
                        if (details.length >= 3) {
                            String content = details[0];
                            String phoneNumber = details[1];
                            String supplier = details[2];
                            String transactionId = details.length > 3 ? details[3] : "";
                            // The service name comes from a lookup keyed by the first field, while
                            // phone, supplier and id are shown exactly as given.
                            tvServiceName.setText(AppConstants.paymentServiceNames.get(content));
                            tvPhoneNumber.setText(phoneNumber);
                            tvSuplier.setText(supplier);
                            tvTransactionId.setText(transactionId);
                            // The logo drawable is found by name at runtime; getIdentifier returns
                            // 0 when no drawable of that name exists in the package, and the same
                            // id is used for both image and background.
                            Context context = ivServiceLogo.getContext();
                            String resName = WalletUtils.getIconName(content);
                            int servicePicId = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());

                            ivServiceLogo.setImageResource(servicePicId);
                            ivServiceLogo.setBackgroundResource(servicePicId);
                            // service "10" carries card serial, pin code and expiry date
                            if (content.equalsIgnoreCase("10")) {
                                // Indices 4 to 6 are read in order, so a detail with only five
                                // parts sets serial, then throws on pinCode and leaves pinCode and
                                // expiryDate empty.
                                try {
                                    serial = details[4];
                                    pinCode = details[5];
                                    expiryDate = details[6];

                                } catch (Exception ex) {

                                }
                                // The row is shown for this service even when no card fields were
                                // parsed; tapping it then does nothing because serial is still
                                // empty.
                                lnCardDetail.setVisibility(View.VISIBLE);
                                lnCardDetail.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The bottom sheet receives a one-element list under
                                        // "listCards", built from the field values current at
                                        // click time.
                                        if(!serial.equalsIgnoreCase("")){
                                            ArrayList<CardDetail> arrayListCards = new ArrayList<>();
                                            CardDetail cardDetail = new CardDetail();
                                            cardDetail.setSerial(serial);
                                            cardDetail.setPinCode(pinCode);
                                            cardDetail.setExpiredDate(expiryDate);
                                            arrayListCards.add(cardDetail);
                                            Bundle args = new Bundle();

                                            args.putSerializable("listCards", arrayListCards);
                                            PrepaidCardBottomSheet buyCardBottomSheet = new PrepaidCardBottomSheet();
                                            buyCardBottomSheet.setArguments(args);
                                            buyCardBottomSheet.show(getActivity().getSupportFragmentManager(),
                                                    "buyCardPrepaidBottomSheetFragment");
                                        }
                                    }
                                });

                            } else {
                                lnCardDetail.setVisibility(View.GONE);
                            }

                        }
                    } catch (Exception ex) {

                    }

                }
            }

            if (transaction != null) {
                buttonText = "Mua thêm";
            }

            continueButton = rootView.findViewById(AppResources.ViewIds.continue_button);
            continueButton.setText(buttonText);

            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Declared without a value: each branch that reaches the shared show() call
                    // assigns it, and the branch that navigates away returns first.
                    BaseDialog baseDialog;
                    if (session.isLoggedIn()) {
                        String carrier = WalletUtils.detectCarrier(accountId) ;
                        // Only the "GPC" result goes straight to the data screen: the activity
                        // starts with the new-task flag and this activity finishes. The return is
                        // required by Java's definite-assignment rule, since baseDialog is not set
                        // on this path.
                        if (carrier.equalsIgnoreCase("GPC")) {
                            Intent mydataIntent = new Intent(getActivity(), UIV3MydataActivity.class);
                            mydataIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(mydataIntent);
                            getActivity().finish();
                            return;

                        } else {
                            // Other carriers get an information dialog; its button text and title
                            // are set only when those views exist, and its button opens
                            // MydataActivity through the callback below without finishing this
                            // activity.
                            MessageDialog messageDialog = new MessageDialog(getActivity());
                            if (messageDialog.positiveButton != null) {
                                messageDialog.positiveButton.setText("Đã Hiểu");
                                messageDialog.positiveButton.setVisibility(View.VISIBLE);
                            }
                            if (messageDialog.titleView != null) {
                                messageDialog.titleView.setText("Thông Báo");
                            }
                            messageDialog.setMessage((CharSequence) "Dịch vụ này chỉ dành cho thuê bao Vinaphone");
                            baseDialog = messageDialog;

                            ActionCallback understoodCallback = new ActionCallback() {

                                @Override
                                public void onAction() {
                                    Intent mydataIntent = new Intent(getActivity(), MydataActivity.class);
                                    startActivity(mydataIntent);
                                }
                            };
                            messageDialog.positiveButton.setOnClickListener(new MessageDialog.PositiveClickListener(messageDialog, understoodCallback));
                        }
                    } else {
                        // A session that is not logged in gets a confirm dialog asking the user to
                        // log in or register; its accept button opens WelcomeActivity with
                        // loginForView set to true.
                        final ConfirmDialog2 confirmDialog = new ConfirmDialog2(getContext());

                        confirmDialog.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
                        confirmDialog.setMessage("Bạn cần đăng nhập/đăng ký ví để sử dụng dịch vụ này.");
                        baseDialog = confirmDialog;
                        if (confirmDialog.cancelButton != null) {
                            confirmDialog.cancelButton.setText("Bỏ qua");
                        }
                        confirmDialog.setButtonText(getString(AppResources.StringIds.bus_exceed_choose_accept));

                        // Cancel is given a callback whose onAction does nothing, so tapping it
                        // triggers no navigation.
                        EmptyDialogCallback emptyDialogCallback = new EmptyDialogCallback();

                        confirmDialog.cancelButton.setOnClickListener(new ConfirmDialog2.ConfirmCancelListener(confirmDialog, emptyDialogCallback));

                        ActionCallback loginCallback = new ActionCallback() {
                            @Override
                            public void onAction() {
                                Intent mydataIntent = new Intent(getActivity(), WelcomeActivity.class);
                                mydataIntent.putExtra("loginForView", true);
                                startActivity(mydataIntent);
                            }
                        };
                        confirmDialog.positiveButton.setOnClickListener(new ConfirmDialog2.ConfirmAcceptListener(confirmDialog, loginCallback));
                    }
                    // Reached only after one of the dialog branches has built and wired
                    // baseDialog.
                    baseDialog.show();
                }
            });

        }

        return rootView;
    }

}
