/*
 * Builds the wallet first page: balances, identification level, phone number, daily payment limit
 * and a recent history list. It reads these from the SessionManager2 singleton and
 * AppConstants.transactionFeesB. The inflated view is kept in rootView and built only once, so
 * later onCreateView calls return the same tree. onResume fills the history list a single time
 * from the hosting UIV3WalletActivity and relies on the views found in onCreateView.
 * setMoveOneMargin shifts the movable container horizontally once that container exists.
 */
package app.wallet.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.AppResources;
import app.session.SessionManager2;
import app.util2.WalletUtils;
import app.util.AppHelper;
import app.util2.AppConstants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc.ActivityIdentifiInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3WalletActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;
import java.util.List;

public class WalletFirstPageFragment extends Fragment {
    /**
     * Cached root; once non-null, the views below are already found and wired, and onCreateView
     * skips rebuilding.
     */
    public View rootView;
    public View noHistoryView;
    public View detailView;
    public FrameLayout moveContainer;
    public RecyclerView historyList;
    /**
     * Groups thousands and shows no fraction digits, e.g. 2000000 becomes 2,000,000 with the
     * default locale's separator.
     */
    public DecimalFormat dm = new DecimalFormat("###,###");
    /**
     * Set on the first onResume so the history adapter is built only once per fragment instance.
     */
    public boolean dataLoaded = false;

    /**
     * Sets the left margin of the move container to move pixels and zeroes the other margins; does
     * nothing before onCreateView has found the container.
     */
    public void setMoveOneMargin(int move) {
        if (this.moveContainer != null) {
            FrameLayout.LayoutParams sparams = (FrameLayout.LayoutParams) this.moveContainer.getLayoutParams();
            sparams.setMargins(move, 0, 0, 0);
            this.moveContainer.setLayoutParams(sparams);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView tvAmount;
        TextView tvPhone;

        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.fragment_wallet_first_page, container, false);
            tvAmount = (UIV3TextView) rootView.findViewById(AppResources.ViewIds.tvAmount);
            SessionManager2 sm = SessionManager2.getInstance(getContext());
            // getBalance returns a string that must parse as a long, otherwise parseLong throws
            // here.
            tvAmount.setText(dm.format(Long.parseLong(sm.getBalance())) + " đ");
            TextView tvAmountWallet = (UIV3TextView) rootView.findViewById(AppResources.ViewIds.tvWalletAmount);
            tvAmountWallet.setText(dm.format(sm.getWalletBalance()) + " đ");

            View llPrepaid = rootView.findViewById(AppResources.ViewIds.llPrepaid);
            rootView.findViewById(AppResources.ViewIds.llNote).setVisibility(View.GONE);
            llPrepaid.setVisibility(View.GONE);


            TextView tvLevel = (UIV3TextView) rootView.findViewById(AppResources.ViewIds.tvLevel);
            // An empty level, 1 or 2 maps to the first identification label, and 3 or 4 to the
            // second; any other level leaves the layout's text.
            if (TextUtils.isEmpty(sm.getWalletLevel()) || sm.getWalletLevel().equalsIgnoreCase("1") || sm.getWalletLevel().equalsIgnoreCase("2")) {
                tvLevel.setText("(Định danh cấp 1)");
            } else if (sm.getWalletLevel().equalsIgnoreCase("3") || sm.getWalletLevel().equalsIgnoreCase("4")) {
                tvLevel.setText("(Định danh cấp 2)");
            }

            tvPhone = (UIV3TextView) rootView.findViewById(AppResources.ViewIds.tvPhone);
            tvPhone.setText(WalletUtils.formatPhoneNumber(sm.getPhoneNumber()));

            this.moveContainer = (FrameLayout) rootView.findViewById(AppResources.ViewIds.fragmeMoveOne);
            TextView tvCashInContent = (UIV3TextView) rootView.findViewById(AppResources.ViewIds.tvMoneyPay);
            noHistoryView = rootView.findViewById(AppResources.ViewIds.llNoHistory);
            detailView = rootView.findViewById(AppResources.ViewIds.tvDetail);
            detailView.setVisibility(View.GONE);
            // Returns to the calling activity with RESULT_OK and action 10 as an extra, then
            // finishes it, rather than opening a screen from here.
            rootView.findViewById(AppResources.ViewIds.tvDetail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("action", 10);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            });

            rootView.findViewById(AppResources.ViewIds.cvIden).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ActivityIdentifiInfo.class);
                    startActivity(intent);
                }
            });

            historyList = (RecyclerView) rootView.findViewById(AppResources.ViewIds.rvHistory);
            // Auto-measure plus disabled nested scrolling let the list take its full content
            // height and scroll with its parent.
            AutoMeasureLayoutManager layoutManager = new AutoMeasureLayoutManager(getContext());
            layoutManager.setAutoMeasureEnabled(true);
            historyList.setNestedScrollingEnabled(false);
            historyList.setLayoutManager(layoutManager);

            String levelText;
            // Same level split as the label above: each tier starts from a fixed default payment
            // limit, which matching fee entries then replace.
            if (TextUtils.isEmpty(sm.getWalletLevel()) || sm.getWalletLevel().equalsIgnoreCase("1") || sm.getWalletLevel().equalsIgnoreCase("2")) {
                tvCashInContent.setText(dm.format(2000000L) + " đ");
                // Every entry with level 2 overwrites the text, so the last match wins. An
                // exception inside, such as an entry with no level, is caught and leaves the text
                // already set.
                try {
                    if (AppConstants.transactionFeesB != null
                            && AppConstants.transactionFeesB.size() > 0) {
                        for (TransactionFee transactionFee : AppConstants.transactionFeesB) {
                            if (transactionFee.getWalletLevel().equalsIgnoreCase("2")) {
                                tvCashInContent.setText(dm.format(transactionFee.getMaxPaymentPerDay()) + " đ");
                            }
                        }
                    }
                } catch (Exception e) {
                }
                levelText = "cấp độ 1";
            } else if (sm.getWalletLevel().equalsIgnoreCase("3") || sm.getWalletLevel().equalsIgnoreCase("4")) {
                tvCashInContent.setText(dm.format(10000000L) + " đ");
                try {
                    if (AppConstants.transactionFeesB != null
                            && AppConstants.transactionFeesB.size() > 0) {
                        for (TransactionFee transactionFee : AppConstants.transactionFeesB) {
                            // Entries at level 3 or level 4 both qualify, and again the last match
                            // wins.
                            if (transactionFee.getWalletLevel().equalsIgnoreCase("3") || transactionFee.getWalletLevel().equalsIgnoreCase("4")) {
                                tvCashInContent.setText(dm.format(transactionFee.getMaxPaymentPerDay()) + " đ");
                            }
                        }
                    }
                } catch (Exception e) {
                }
                levelText = "cấp độ 2";
            } else {
                // Unknown levels get empty tier text and keep the payment limit from the layout.
                levelText = "";
            }
            String content = AppHelper.concat("Bạn đang ở ", levelText, ". Vui lòng lên cấp định danh để trải nghiệm đầy đủ tính năng");

            TextView tvContent = (UIV3TextView) rootView.findViewById(AppResources.ViewIds.tvContent);
            SpannableString spannableWalletAmount = new SpannableString(content);
            // Colors the tier phrase; for an empty levelText, indexOf returns 0, so the span is
            // empty and nothing is colored.
            spannableWalletAmount.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), AppResources.ColorResources.color_pvi_main)), content.indexOf(levelText), content.indexOf(levelText) + levelText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableWalletAmount);

            ImageView ivBanner = (ImageView) rootView.findViewById(AppResources.ViewIds.ivWalletBanner);
            // Glide loads the bundled banner drawable, center-cropped, into the image view.
            com.bumptech.glide.Glide.with(getContext()).load(Integer.valueOf(AppResources.DrawableResources.bkg_wallet_banner)).centerCrop().into(ivBanner);
        }
        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
        if (!dataLoaded) {   // check lần đầu
            dataLoaded = true;
            // This cast requires the hosting activity to be a UIV3WalletActivity.
            UIV3WalletActivity uiv3WalletActivity = (UIV3WalletActivity) getActivity();

            List<TransactionHistory> transactionHistories = uiv3WalletActivity.getTransactionHistories();
            if (transactionHistories != null && transactionHistories.size() != 0) {
                // The detail link appears only when the activity reports more history beyond the
                // loaded list.
                if (uiv3WalletActivity.isMoreHistoryAvailable()) {
                    detailView.setVisibility(View.VISIBLE);
                }
                noHistoryView.setVisibility(View.GONE);
                historyList.setVisibility(View.VISIBLE);

                WalletHistoryAdapter adapter = new WalletHistoryAdapter(getContext(), transactionHistories, new WalletHistoryClickListener());
                historyList.setAdapter(adapter);
            } else {
                noHistoryView.setVisibility(View.VISIBLE);
                historyList.setVisibility(View.GONE);
                detailView.setVisibility(View.GONE);
            }
        }
    }
}
