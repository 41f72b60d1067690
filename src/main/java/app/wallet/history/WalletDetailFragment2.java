/*
 * Builds the wallet detail screen from the SessionManager2 singleton and shows one of two layouts
 * depending on wallet status. For an active wallet (status 1), it fills the transfer and cash-in
 * limit texts from AppConstants.transactionFeesA entries. An entry matches on bank id, account
 * type and the session's wallet level. For any other status, it shows an identification pager, a
 * two-step checklist for identification and bank linking, a progress indicator, and an activation
 * button whose action depends on which step is still missing. showLimitDialog reads the same
 * session flags to choose the arguments for the account setup dialog.
 */
package app.wallet.history;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import p.o.c.w.JsonUtils;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.util2.AppConstants;
import app.util.AppHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3LevelWebviewActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheck;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.ViewPagerIndicator;

public class WalletDetailFragment2 extends Fragment {
    /**
     * Session singleton assigned in onCreateView; the limit and activation logic read status,
     * identification and bank flags from it.
     */
    public SessionManager2 walletData;
    /**
     * Assigned only in the active-wallet branch of onCreateView, so it stays null for other
     * statuses.
     */
    public UIV3TextView transferLimitView;
    public UIV3TextView cashInLimitView;

    /**
     * Picks the account setup dialog variant from session state. The first argument is 1 when
     * identification is missing and the type is 0, 0 when it is missing with another type, and 2
     * when it is present. The second argument is 0 with no linked bank and 1 otherwise. An
     * identified account with a linked bank gets no dialog.
     */
    public void showLimitDialog() {
        WalletDetailNoopClickListener noopClickListener = new WalletDetailNoopClickListener();
        SessionManager2 sessionManager = SessionManager2.getInstance(getContext());
        // Identification counts as missing only with no positive id and no identified flag; type 1
        // is then treated as present, so the branch below never sees type 1.
        boolean noIdentification = sessionManager.getIdentificationId() <= 0 && !sessionManager.isIdentified();
        if (noIdentification && sessionManager.getIdentificationType() == 1) {
            noIdentification = false;
        }
        // A count of zero or below means no linked bank.
        boolean noBankLinked = sessionManager.getLinkedBankCount() <= 0;
        if (noIdentification) {
            if (SessionManager2.getInstance(getContext()).getIdentificationType() == 0) {
                if (noBankLinked) {
                    JsonUtils.showAccountSetupDialog(getActivity(), 1, 0, noopClickListener);
                } else {
                    JsonUtils.showAccountSetupDialog(getActivity(), 1, 1, noopClickListener);
                }
            } else {
                if (noBankLinked) {
                    JsonUtils.showAccountSetupDialog(getActivity(), 0, 0, noopClickListener);
                } else {
                    JsonUtils.showAccountSetupDialog(getActivity(), 0, 1, noopClickListener);
                }
            }
        } else {
            if (noBankLinked) {
                JsonUtils.showAccountSetupDialog(getActivity(), 2, 0, noopClickListener);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.fragment_wallet_detail_new, container, false);
        TextView noteView;

        walletData = SessionManager2.getInstance(getContext());

        final View inactiveLayout = view.findViewById(AppResources.ViewIds.llInactive);
        final View activeLayout = view.findViewById(AppResources.ViewIds.llActive);

        noteView = (UIV3TextView) view.findViewById(AppResources.ViewIds.tvNote);
        // Colors only the trailing phrase: "tại đây" is 7 characters, so the span runs from its
        // index to that index plus 7.
        String noteTypeA = AppHelper.concat("Xem chi tiết hạn mức ", "tại đây");
        Spannable spannableNoteTypeA = new SpannableString(noteTypeA);
        spannableNoteTypeA.setSpan(new ForegroundColorSpan(getResources().getColor(AppResources.ColorResources.primary_500)), noteTypeA.indexOf("tại đây"), noteTypeA.indexOf("tại đây") + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        noteView.setText(spannableNoteTypeA);
        // The whole note row, not just the colored words, opens the level webview activity.
        view.findViewById(AppResources.ViewIds.llNote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iLevel = new Intent(getContext(), UIV3LevelWebviewActivity.class);
                startActivity(iLevel);
            }
        });

        // Status 1 selects the active layout; every other value falls through to the activation
        // layout.
        int walletStatus = this.walletData.getWalletStatus();
        if (walletStatus == 1) {
            activeLayout.setVisibility(View.VISIBLE);
            inactiveLayout.setVisibility(View.GONE);
            this.transferLimitView = (UIV3TextView) view.findViewById(AppResources.ViewIds.tvMoneyTransferContent);
            this.cashInLimitView = (UIV3TextView) view.findViewById(AppResources.ViewIds.tvMoneyCashInContent);
            // Takes the first entry with bank id 164, account type 1 and the session's wallet
            // level (compared case-insensitively), then stops. With no match, the transfer text
            // keeps its layout default. The null checks keep equalsIgnoreCase from running on a
            // missing level.
            for (TransactionFee transactionFee : AppConstants.transactionFeesA) {
                if (transactionFee.getBankId() == 164
                        && transactionFee.getWalletAccountType() == 1
                        && transactionFee.getWalletLevel() != null
                        && SessionManager2.getInstance(getContext()).getWalletLevel() != null
                        && transactionFee.getWalletLevel().equalsIgnoreCase(SessionManager2.getInstance(getContext()).getWalletLevel())) {
                    long transferValue = transactionFee.getMaxTransferIbftPerDay();
                    // Converts to millions. For example, 20000000 gives 20.0, printed as 20
                    // because ceil equals the value, while 1500000 gives 1.5, printed with one
                    // decimal in the default locale.
                    float transferMillionValue = transferValue / 1000000f;
                    this.transferLimitView.setText("Hạn mức lên tới " +
                            (Math.ceil(transferMillionValue) == transferMillionValue ? (int)transferMillionValue : String.format("%.1f", transferMillionValue)) + " triệu/ngày");
                    break;
                }
            }

            if (AppConstants.transactionFeesA != null
                    && AppConstants.transactionFeesA.size() > 0) {
                // This loop has no break, so when several bank id 165 entries match, the last
                // one's per-transaction cash-out value is shown.
                for (TransactionFee transactionFee : AppConstants.transactionFeesA) {
                    if (transactionFee.getBankId() == 165
                            && transactionFee.getWalletAccountType() == 1
                            && transactionFee.getWalletLevel().equalsIgnoreCase(SessionManager2.getInstance(getContext()).getWalletLevel())) {
                        long cashinValue = transactionFee.getMaxCashOutPerTrans();
                        float cashInMillionValue = cashinValue / 1000000f;
                        this.cashInLimitView.setText("Hạn mức lên tới " +
                                (Math.ceil(cashInMillionValue) == cashInMillionValue ? (int)cashInMillionValue : String.format("%.1f", cashInMillionValue))  + " triệu/lần rút");
                    }
                }
            }

        } else {
            // Inactive branch: an identification pager with its indicator bound to it and starting
            // on the first page.
            ViewPager viewPager = (ViewPager) view.findViewById(AppResources.ViewIds.viewPager);
            ViewPagerIndicator viewPagerIndicator = (ViewPagerIndicator) view.findViewById(AppResources.ViewIds.viewPagerIndicator);
            final IdentificationPagerAdapter identificationPagerAdapter = new IdentificationPagerAdapter(getContext());
            viewPager.setAdapter(identificationPagerAdapter);
            viewPagerIndicator.setViewPager(viewPager);
            viewPagerIndicator.setSelectedPage(0);

            activeLayout.setVisibility(View.GONE);
            inactiveLayout.setVisibility(View.VISIBLE);
            UIV3TextViewCheck textViewCheck = view.findViewById(AppResources.ViewIds.text_check1);

            textViewCheck.setState(UIV3TextViewCheck.CheckState.DEACTIVE);
            textViewCheck.setStateAndText(UIV3TextViewCheck.CheckState.DEACTIVE, "Tài khoản được kích hoạt khi có đủ thông tin chủ tài khoản, đảm bảo an toàn cho thanh toán điện tử.");
            UIV3Button buttonActive = view.findViewById(AppResources.ViewIds.btnDo);
            ProgressBar pb = view.findViewById(AppResources.ViewIds.progressBar);
            TextView percent = (UIV3TextView) view.findViewById(AppResources.ViewIds.tvPercent);
            ImageView imageViewIden = view.findViewById(AppResources.ViewIds.ivIden);
            TextView textViewIden = view.findViewById(AppResources.ViewIds.tvIden);
            ImageView imageViewBank = view.findViewById(AppResources.ViewIds.ivBank);
            TextView textViewBank = view.findViewById(AppResources.ViewIds.tvBank);

            // Same missing-identification rule as showLimitDialog, including the type 1 override,
            // so the checklist and the dialog agree.
            boolean noIdentification = walletData.getIdentificationId() <= 0
                    && !walletData.isIdentified();

            if (noIdentification && walletData.getIdentificationType() == 1) {
                noIdentification = false;
            }

            boolean noBankLinked = walletData.getLinkedBankCount() <= 0;


            // Each checklist step shows a radio-off icon in neutral color while pending, and a
            // success icon in success color once done.
            if (noIdentification) {
                imageViewIden.setImageResource(AppResources.DrawableResources.ic_radio_off);
                textViewIden.setTextColor(ContextCompat.getColor(getContext(), AppResources.ColorResources.neural_900));
            } else {
                imageViewIden.setImageResource(AppResources.DrawableResources.icon_success);
                textViewIden.setTextColor(ContextCompat.getColor(getContext(), AppResources.ColorResources.sematic_success_500));
            }

            if (noBankLinked) {
                imageViewBank.setImageResource(AppResources.DrawableResources.ic_radio_off);
                textViewBank.setTextColor(ContextCompat.getColor(getContext(), AppResources.ColorResources.neural_900));
            } else {
                imageViewBank.setImageResource(AppResources.DrawableResources.icon_success);
                textViewBank.setTextColor(ContextCompat.getColor(getContext(), AppResources.ColorResources.sematic_success_500));
            }

            // Both steps missing gives 0% and exactly one missing gives 50%; with both done, the
            // bar and text keep the values the layout defines.
            if (noIdentification && noBankLinked) {
                pb.setProgress(0);
                percent.setText("0%");
            } else {
                if (noIdentification || noBankLinked) {
                    pb.setProgress(50);
                    percent.setText("50%");
                }
            }

            buttonActive.setText("Kích hoạt");
            // Missing identification takes priority: type 0 opens the setup dialog through
            // showLimitDialog, and other types open IdentificationActivity. The type is read again
            // at click time rather than captured when the view was built.
            if (noIdentification) {
                buttonActive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SessionManager2.getInstance(getContext()).getIdentificationType() == 0) {
                            showLimitDialog();
                        } else {
                            Intent idenIntent = new Intent(getContext(), IdentificationActivity.class);
                            startActivity(idenIntent);
                        }

                    }
                });
            } else {
                // With identification done and no bank linked, the button opens bank selection;
                // with both done, no listener is attached here.
                if (noBankLinked) {
                    buttonActive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent iLink = new Intent(getContext(), ActivityChoseBankToConnect.class);
                            startActivity(iLink);
                        }
                    });
                }
            }

        }

        return view;

    }
}
