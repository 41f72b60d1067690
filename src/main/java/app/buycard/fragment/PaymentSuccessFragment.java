/*
 * Shows the receipt screen after a card purchase. onCreateView inflates the layout, reads a
 * TopupSuccess and a CardDetail list from the fragment arguments, and copies amounts, fee, time,
 * phone, transaction id and supplier into text views, formatting numbers with amountFormat. The
 * back arrow and the continue button both call WalletUtils.startPayActivity, and the view-cards
 * link hands the card list to PrepaidCardBottomSheet. Each view creation also builds a lucky-draw
 * MessageDialog whose message and button depend on the login state from SessionManager2.
 */
package app.buycard.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.anwarshahriar.calligrapher.Calligrapher;

import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.WalletUtils;
import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

import app.dialog.MessageDialog;
import app.callback.ActionCallback;

public class PaymentSuccessFragment extends Fragment {
    /**
     * Prints whole numbers with thousands grouped by the default locale's separator, e.g. 1234567
     * becomes 1,234,567 in an English locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public Button continueButton;
    public List<CardDetail> cards = new ArrayList();
    public TextView discount;
    public TextView fee;
    public TextView giftMoney;
    public MessageDialog popupDialog;
    public TextView receivedPhone;
    public TextView receivedTime;
    public TextView receivedVoucher;
    public TextView supplier;
    public TextView sumAmount;
    public TextView ticket;
    public TopupSuccess topupSuccess = new TopupSuccess();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View inflate = LayoutInflater.from(getActivity()).inflate(LayoutRes.buycard_fragment_payment_success, container, false);
        new Calligrapher(getActivity()).setFont(inflate, "OpenSans-Regular.ttf");
        // If getArguments() is null the first call throws, the catch logs it, and topupSuccess and
        // cards keep their defaults; if the keys are merely absent, getSerializable returns null
        // and both fields become null.
        try {
            this.topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            this.cards = (List) getArguments().getSerializable("listCards");
            getArguments().getInt("sumAmountGiftCard");
            getArguments().getString("bankCode");
        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }
        try {
            getArguments().getInt("sumAmount");
        } catch (Exception ignored) {
        }
        ((ImageView) inflate.findViewById(ViewIds.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves through WalletUtils.startPayActivity, the same destination as the
                // continue button.
                WalletUtils.startPayActivity(PaymentSuccessFragment.this.getContext());
            }
        });
        this.sumAmount = (TextView) inflate.findViewById(ViewIds.tvSumAmount);
        this.supplier = (TextView) inflate.findViewById(ViewIds.tvNguonTien);
        this.fee = (TextView) inflate.findViewById(ViewIds.tvFee);
        this.discount = (TextView) inflate.findViewById(ViewIds.tvPromontion);
        this.receivedVoucher = (TextView) inflate.findViewById(ViewIds.tvTransactoinId);
        this.receivedTime = (TextView) inflate.findViewById(ViewIds.tvTime);
        this.receivedPhone = (TextView) inflate.findViewById(ViewIds.tvPhoneNumber);
        this.ticket = (TextView) inflate.findViewById(ViewIds.tvSupplier);
        this.giftMoney = (TextView) inflate.findViewById(ViewIds.tvMenhGia);
        ((TextView) inflate.findViewById(ViewIds.tvViewCards)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the list under "listCards", the key PrepaidCardBottomSheet reads back; a
                // null cards field reaches the sheet as a null list.
                Bundle bundle = new Bundle();
                bundle.putSerializable("listCards", (Serializable) PaymentSuccessFragment.this.cards);
                PrepaidCardBottomSheet bottomSheet = new PrepaidCardBottomSheet();
                bottomSheet.setArguments(bundle);
                bottomSheet.show(PaymentSuccessFragment.this.getActivity().getSupportFragmentManager(), "buyCardPrepaidBottomSheetFragment");
            }
        });
        // Face value and promotion get a lowercase đ suffix; any exception, such as from a null
        // topupSuccess, is swallowed and leaves tvMoney and tvDeal as the layout defined them.
        try {
            ((TextView) inflate.findViewById(ViewIds.tvMoney)).setText(this.amountFormat.format(this.topupSuccess.getMenhgia()) + "đ");
            ((TextView) inflate.findViewById(ViewIds.tvDeal)).setText(this.amountFormat.format(this.topupSuccess.getPromotion()) + "đ");
        } catch (Exception ignored) {
        }
        // A null topupSuccess, from absent argument keys, skips every field update below.
        if (this.topupSuccess != null) {
            this.sumAmount.setText(AppHelper.appendFormattedNumberToString(this.amountFormat, this.topupSuccess.getSumAmount(), new StringBuilder(), "Đ"));
            this.supplier.setText(this.topupSuccess.getNguonTien());
            this.fee.setText(this.topupSuccess.getFee());
            try {
                // The negated condition holds only when the fee is non-null, non-empty and equals
                // "0" ignoring case, so "0" becomes green Miễn phí while "1000" stays as set
                // above.
                if (!(this.topupSuccess.getFee() == null || this.topupSuccess.getFee().equalsIgnoreCase("") || !this.topupSuccess.getFee().equalsIgnoreCase("0"))) {
                    this.fee.setText("Miễn phí");
                    this.fee.setTextColor(getActivity().getResources().getColor(ColorResources.green));
                }
            } catch (Exception ignored) {
            }
            this.receivedPhone.setText(this.topupSuccess.getPhoneNumber());
            // Starts empty so an unparseable or null time leaves the field blank.
            String time = "";
            try {
                // Turns year-month-day with dashes into day/month/year with slashes, keeping the
                // clock part; both formatters use the default locale and time zone.
                Date parse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(this.topupSuccess.getTime());
                if (parse != null) {
                    time = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(parse);
                }
            } catch (Exception ignored) {
            }
            this.receivedTime.setText(time);
            try {
                int voucherValue = this.topupSuccess.getVoucherValue();
                this.discount.setText(this.amountFormat.format((long) voucherValue) + "đ");
            } catch (Exception ignored) {
            }
            // receivedVoucher was bound to tvTransactoinId and ticket to tvSupplier, so these
            // lines fill the transaction id and supplier views.
            this.receivedVoucher.setText(this.topupSuccess.getTransactionId());
            this.ticket.setText(this.topupSuccess.getSupplier());
            this.giftMoney.setText(AppHelper.appendFormattedNumberToString(this.amountFormat, this.topupSuccess.getMenhgia(), new StringBuilder(), "đ"));
        }
        this.continueButton = (Button) inflate.findViewById(ViewIds.continue_button);
        this.continueButton.setClickable(true);
        this.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WalletUtils.startPayActivity(PaymentSuccessFragment.this.getContext());
            }
        });
        // Rebuilt on each view creation; title and icon come from resources, message and button
        // from the login branch in showPopup.
        showPopup(getString(StringIds.lucky_draw_poup_title), getResources().getDrawable(DrawableResources.promotion2));
        return inflate;
    }

    // Prepares the lucky draw dialog; its button opens the promotions only for logged-in users.
    private void showPopup(String title, Drawable drawable) {
        MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setTitle(title);
        dialog.setIcon(drawable);
        // Stored before the branches so the field holds the dialog whichever branch runs.
        this.popupDialog = dialog;
        if (SessionManager2.getInstance(getActivity()).isLoggedIn()) {
            dialog.setMessage((CharSequence) getString(StringIds.lucky_draw_poup_body_logged_in));
            dialog.setButtonText(getString(StringIds.view_detail));
            // DialogButtonListener gets both the dialog and the callback; here the callback starts
            // PromotionActivity from this fragment.
            dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                @Override
                public void onAction() {
                    PaymentSuccessFragment.this.startActivity(new Intent(PaymentSuccessFragment.this.getActivity(), PromotionActivity.class));
                }
            }));
            // Returning here keeps the logged-out message and button below from overwriting this
            // setup.
            return;
        }
        dialog.setMessage((CharSequence) getString(StringIds.lucky_draw_poup_body));
        dialog.setButtonText(getString(StringIds.dialog_ok_button));
        dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NoOpListenerE()));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SessionManager2.getInstance(getActivity()).getUsername();
        SessionManager2.getInstance(getActivity()).getUserId();
        SessionManager2.getInstance(getActivity()).getEmail();
        SessionManager2.getInstance(getActivity()).getPhone();
        SessionManager2.getInstance(getActivity()).getAvailableBalance2();
    }
}
