/*
 * Second wallet page. It shows the phone number, the balance, the identity level and the per-day
 * limits that go with that level. Limits start from fixed defaults and are then overridden by
 * matching entries in AppConstants.transactionFeesA and transactionFeesB. Wallet levels empty, 1
 * or 2 show the low-level panel, and 3 or 4 show the normal panel. Any other value matches neither
 * branch: both panels keep their layout visibility and the level text stays empty. The slide
 * listener moves llMove through setContainerLeftMargin.
 */
package app.wallet.history;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.res2.R;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConstants;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc.ActivityIdentifiInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;

public class WalletLevelFragment extends Fragment {
    public FrameLayout moveContainer;
    /**
     * Groups digits in threes using the default locale's separator, e.g. 2000000 → 2,000,000 where
     * the separator is a comma.
     */
    public DecimalFormat df = new DecimalFormat("###,###");
    public View normalLevelView, lowLevelView;

    /**
     * Does nothing while moveContainer is null, i.e. before onCreateView has run. llMove's parent
     * must be a RelativeLayout for this cast; top, right and bottom margins are reset to 0.
     */
    public void setContainerLeftMargin(int margin) {
        if(this.moveContainer != null) {
            RelativeLayout.LayoutParams moveContainerParam = (RelativeLayout.LayoutParams)this.moveContainer.getLayoutParams();
            moveContainerParam.setMargins(margin, 0, 0, 0);
            this.moveContainer.setLayoutParams(moveContainerParam);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View scroll = inflater.inflate(R.layout.fragment_wallet_second_page, container, false);

        SessionManager2 sessionManager2 = SessionManager2.getInstance(getContext());
        UIV3TextView tvLevel = scroll.findViewById(R.id.tvLevel);
        UIV3TextView tvPhone = scroll.findViewById(R.id.tvPhone);
        tvPhone.setText(app.common.log.WalletUtils.formatNumberGrouped(sessionManager2.getPhoneNumber()));
        moveContainer = scroll.findViewById(R.id.llMove);
        UIV3TextView tvWalletAmount = scroll.findViewById(R.id.tvWalletAmount);
        // The session balance must be a numeric string: Long.parseLong throws on null or
        // non-digits, and nothing here catches it.
        tvWalletAmount.setText(df.format(Long.parseLong(sessionManager2.getBalance())) + " đ");
        normalLevelView  =  scroll.findViewById(R.id.llNormalLevel);
        lowLevelView =  scroll.findViewById(R.id.llLowLevel);
        TextView tvContent =  scroll.findViewById(R.id.tvContent);
        TextView tvMoneyCashin = (UIV3TextView) scroll.findViewById(R.id.tvMoneyCashin);
        TextView tvMoneyTransfer = (UIV3TextView) scroll.findViewById(R.id.tvMoneyTransfer);
        TextView tvMoneyReceivedCashin = (UIV3TextView) scroll.findViewById(R.id.tvMoneyReceivedCashin);
        TextView tvMoneyCashout = (UIV3TextView) scroll.findViewById(R.id.tvMoneyCashout);
        String level = "";
        // isEmpty also covers a null level, so the else-if below never calls equalsIgnoreCase on
        // null.
        if (TextUtils.isEmpty(sessionManager2.getWalletLevel()) || sessionManager2.getWalletLevel().equalsIgnoreCase("1") || sessionManager2.getWalletLevel().equalsIgnoreCase("2")) {
            level = "cấp độ 1";
            tvLevel.setText("(Định danh cấp 1)");
            lowLevelView.setVisibility(View.VISIBLE);
            normalLevelView.setVisibility(View.GONE);
            // Default cash-in limit, replaced when a matching fee entry exists.
            tvMoneyCashin.setText(AppHelper.appendFormattedNumberToString(df, 2000000L, new StringBuilder(), " đ"));
            //check custom fee
            try {

                if(AppConstants.transactionFeesA !=null && AppConstants.transactionFeesA.size()>0){
                    for(TransactionFee transactionFee : AppConstants.transactionFeesA){
                        // Every matching entry overwrites the text, so the last match in the list
                        // wins. An exception, for example a null walletLevel on an entry, is
                        // swallowed and keeps whatever text was set last.
                        if(transactionFee.getBankId() == 165 && transactionFee.getWalletLevel().equalsIgnoreCase("2")){

                            tvMoneyCashin.setText(df.format(transactionFee.getMaxCashInPerDay()) + " đ");

                        }
                    }
                }



            } catch (Exception e) {
            }


        }else if (sessionManager2.getWalletLevel().equalsIgnoreCase("3") || sessionManager2.getWalletLevel().equalsIgnoreCase("4")) {
            // Sets four 10,000,000 defaults, then overrides them in two passes: list A entries
            // with bank id 165 set cash-in and cash-out, and list B entries set transfer and
            // received cash-in.
            level = "cấp độ 2";
            tvLevel.setText("(Định danh cấp 2)");
            lowLevelView.setVisibility(View.GONE);
            normalLevelView.setVisibility(View.VISIBLE);

            tvMoneyCashin.setText(AppHelper.appendFormattedNumberToString(df, 10000000L, new StringBuilder(), " đ"));
            tvMoneyTransfer.setText(AppHelper.appendFormattedNumberToString(df, 10000000L, new StringBuilder(), " đ"));
            tvMoneyReceivedCashin.setText(AppHelper.appendFormattedNumberToString(df, 10000000L, new StringBuilder(), " đ"));
            tvMoneyCashout.setText(AppHelper.appendFormattedNumberToString(df, 10000000L, new StringBuilder(), " đ"));
            try {
                if(AppConstants.transactionFeesA !=null && AppConstants.transactionFeesA.size()>0){
                    for(TransactionFee transactionFee : AppConstants.transactionFeesA){
                        if(transactionFee.getBankId() == 165 && (transactionFee.getWalletLevel().equalsIgnoreCase("3") || transactionFee.getWalletLevel().equalsIgnoreCase("4"))){

                            tvMoneyCashin.setText(df.format(transactionFee.getMaxCashInPerDay()) + " đ");
                            tvMoneyCashout.setText(df.format(transactionFee.getMaxCashOutPerDay()) + " đ");
                        }
                    }
                }
                if(AppConstants.transactionFeesB !=null && AppConstants.transactionFeesB.size()>0){
                    for(TransactionFee transactionFee : AppConstants.transactionFeesB){
                        if(transactionFee.getWalletLevel().equalsIgnoreCase("3") || transactionFee.getWalletLevel().equalsIgnoreCase("4")){
                            // Both the transfer and the received cash-in limits take
                            // maxTransferPerDay from the same entry.
                            tvMoneyTransfer.setText(df.format(transactionFee.getMaxTransferPerDay()) + " đ");
                            tvMoneyReceivedCashin.setText(df.format(transactionFee.getMaxTransferPerDay()) + " đ");
                        }
                    }
                }



            } catch (Exception e) {
            }

        }
        // Opens ActivityIdentifiInfo for every level, including level 2.
        View btnUpgradeLevel = scroll.findViewById(R.id.cvIden);
        btnUpgradeLevel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {


                Intent intent = new Intent(getContext(), ActivityIdentifiInfo.class);
                startActivity(intent);

            }

        });

        String content = "Bạn đang ở " + level + ". Vui lòng lên cấp định danh để trải nghiệm đầy đủ tính năng";
        SpannableString text = new SpannableString(content);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main));
        // Colours the level phrase inside the message. When level is empty, indexOf returns 0 and
        // the span is zero-length, so nothing is coloured.
        int start = content.indexOf(level);
        int end =  content.indexOf(level) + level.length();
        text.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(text);
        ImageView ivWalletBanner = (ImageView) scroll.findViewById(R.id.ivWalletBanner);

        ((RequestBuilder) Glide.with(getContext()).load(Integer.valueOf(R.drawable.bkg_wallet_banner)).centerCrop()).into(ivWalletBanner);

        return scroll;
    }
}
