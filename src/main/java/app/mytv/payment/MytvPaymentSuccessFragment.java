/*
 * Shows the receipt after a TV package payment: transaction id, money source, amounts, time,
 * supplier and package details. These come from the TopupSuccess and MyTvNetIntent in the fragment
 * arguments. onCreateView reads the arguments, fills the text views, and configures a lucky-draw
 * dialog. That dialog's button opens promotions for logged-in users and otherwise acts as a plain
 * OK. The back arrow and the continue button both restart ActivityHome as a fresh task.
 */
package app.mytv.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.log.Logger;
import app.res2.R;
import app.session.SessionManager2;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.ui.dialog4.MessageDialog.DialogButtonListener;

/**
 * A simple {@link androidx.fragment.app.Fragment} subclass.
 */
public class MytvPaymentSuccessFragment extends Fragment {


    public static final String TAG = MytvPaymentSuccessFragment.class.getName();
    public TopupSuccess topupSuccess = new TopupSuccess();
    public TextView timeView;
    /**
     * Configured in onCreateView; its message and button depend on whether the session is logged
     * in.
     */
    public app.ui.dialog4.MessageDialog luckyDrawDialog;
    public TextView supplierView;
    public TextView accountIdView;
    public TextView packagePriceView;
    public TextView packageDurationView;
    public TextView packageNameView;
    public TextView sumAmountView;
    public TextView transactionIdView;
    /**
     * Package details; when this is null, every package field keeps its layout text.
     */
    public MyTvNetIntent mytvNetIntent;
    public Button continueButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.mytv_net_fragment_payment_success, container, false);

        String userId = SessionManager2.getInstance(getActivity()).getUsername();
        String phone = SessionManager2.getInstance(getActivity()).getPhone();
        ImageView back = (ImageView) view.findViewById(R.id.ivBack);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // NEW_TASK | CLEAR_TASK replaces the whole task with ActivityHome, so back from
                // home cannot return to this receipt.
                Intent i = new Intent(getActivity(), ActivityHome.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });

        // If this throws (for example, with no arguments Bundle), the error is logged and
        // topupSuccess keeps the empty instance from its initializer. A missing key instead sets
        // it to null, which the checks below handle.
        try {

            topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            mytvNetIntent = (MyTvNetIntent) getArguments().getSerializable("mytvnetIntent");
            int sumAmountGiftCard = getArguments().getInt("sumAmountGiftCard");
            String bankCode = getArguments().getString("bankCode");
        } catch (Exception e) {
            StringBuilder builder = AppHelper.newBuilderFromString("====ex");
            AppHelper.logExceptionMessageToSinkAlt(e, builder, TAG, Logger.LogCategory.UI);

        }
        TextView nguonTienView = (TextView) view.findViewById(R.id.tvNguonTien);
        transactionIdView = (TextView) view.findViewById(R.id.tvTransactoinId);
        TextView moneyView = (TextView) view.findViewById(R.id.tvMoney);
        TextView deal = (TextView) view.findViewById(R.id.tvDeal);
        TextView promotion = (TextView) view.findViewById(R.id.tvPromontion);


        // Grouped format with no decimals; for example, 150000 prints as 150,000 in an English
        // locale, and each amount gets a trailing đ.
        DecimalFormat formatter = new DecimalFormat("###,###");
        if (topupSuccess != null) {

            nguonTienView.setText(topupSuccess.getNguonTien());
            transactionIdView.setText(topupSuccess.getTransactionId());
            StringBuilder builder = new StringBuilder();
            moneyView.setText(AppHelper.appendFormattedNumberToString(formatter, topupSuccess.getMenhgia(), builder, "đ"));
            // Any exception from formatting the promotion or voucher value is swallowed, so the
            // rest of the receipt still gets filled.
            try {

                deal.setText(formatter.format(topupSuccess.getPromotion()) + "đ");
                promotion.setText(formatter.format(topupSuccess.getVoucherValue()) + "đ");
            } catch (Exception e) {


            }


        }
        timeView = (TextView) view.findViewById(R.id.tvTime);

        // The time shown is when this screen is built, not a time taken from the transaction.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        Date date = new Date();
        timeView.setText(dateFormat.format(date));
        // paymentType must be present because it is compared directly. Matching ignores case, and
        // an unmatched type leaves the supplier text unchanged.
        String type = getArguments().getString("paymentType");

        supplierView = (TextView) view.findViewById(R.id.tvSupplier);

        if (type.equalsIgnoreCase("MYTV")) {

            supplierView.setText("Truyền hình MyTV Net");
        } else if (type.equalsIgnoreCase("KPLUS")) {
            supplierView.setText("Truyền hình K+");
        } else if (type.equalsIgnoreCase("VTVCAB")) {
            supplierView.setText("Truyền hình VtvCab");
        }

        accountIdView = (TextView) view.findViewById(R.id.tvAccountId);
        packagePriceView = (TextView) view.findViewById(R.id.tvPackagePrice);
        packageDurationView = (TextView) view.findViewById(R.id.tvPackageDuration);
        packageNameView = (TextView) view.findViewById(R.id.tvPackageName);
        sumAmountView = (TextView) view.findViewById(R.id.tvSumAmount);
        if (mytvNetIntent != null) {
            // Shown only when non-empty, and then it must be a plain integer because
            // Long.parseLong throws on anything else; for example, 99000 prints as 99,000đ.
            if (mytvNetIntent.getPrice() != null && !mytvNetIntent.getPrice().equals("")) {
                packagePriceView.setText(formatter.format(Long.parseLong(mytvNetIntent.getPrice())) + "đ");

            }

            if (topupSuccess != null) {
                StringBuilder builder = new StringBuilder();
                // The total paid comes from topupSuccess rather than from the package price.
                sumAmountView.setText(AppHelper.appendFormattedNumberToString(formatter, topupSuccess.getSumAmount(), builder, "đ"));
            }
            // mytv_package_day is a format string that is filled with the package's day count.
            packageDurationView.setText(String.format(getResources().getString(R.string.mytv_package_day), mytvNetIntent.getDayOfUse()));

            accountIdView.setText(mytvNetIntent.getMemberKey());
            packageNameView.setText(mytvNetIntent.getProductName());
        }
        continueButton = (Button) view.findViewById(R.id.continue_button);
        // setOnClickListener below makes the view clickable again, so the button still responds to
        // taps.
        continueButton.setClickable(false);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        // Built as a BaseDialog and cast back to MessageDialog to reach setIcon, setButtonText and
        // okButton. Both references point to one object, so setMessage on the builder changes this
        // dialog.
        app.ui.dialog4.BaseDialog<app.ui.dialog4.MessageDialog> luckyDrawBuilder = new app.ui.dialog4.MessageDialog(getActivity());
        luckyDrawBuilder.setTitle(getString(R.string.lucky_draw_poup_title));
        app.ui.dialog4.MessageDialog luckyDrawDialog = (app.ui.dialog4.MessageDialog) luckyDrawBuilder;
        luckyDrawDialog.setIcon(getResources().getDrawable(R.drawable.promotion2));

        this.luckyDrawDialog = luckyDrawDialog;

        // Logged-in users get a view-detail button that opens PromotionActivity; other users get a
        // plain OK button.
        if (SessionManager2.getInstance(getActivity()).isLoggedIn()) {

            luckyDrawBuilder.setMessage(getString(R.string.lucky_draw_poup_body_logged_in));
            luckyDrawDialog.setButtonText(getString(R.string.view_detail));
            luckyDrawDialog.okButton.setOnClickListener(new DialogButtonListener
                    (luckyDrawDialog, new app.callback.ActionCallback() {
                        @Override
                        public void onAction() {

                            Intent intent = new Intent(getActivity(), PromotionActivity.class);
                            startActivity(intent);
                        }
                    }));
        } else {

            luckyDrawBuilder.setMessage(getString(R.string.lucky_draw_poup_body));
            luckyDrawDialog.setButtonText(getString(R.string.dialog_ok_button));
            luckyDrawDialog.okButton.setOnClickListener(new DialogButtonListener
                    (luckyDrawDialog, new LuckyDrawCloseAction()));
        }

        if (topupSuccess != null) {
            topupSuccess.getSumAmount();
        }

        return view;
    }
}
