/*
 * Shows a three-page pager of wallet verification levels, each page explaining its limits and
 * notes for one level. onCreateView stores the arguments' "dataPrePaid" object in the static
 * prepaidData and keeps the arguments as savedState. onViewCreated then attaches
 * WalletPagerAdapter, whose pages read prepaidData and the session's wallet level as they build
 * their views. onStop writes the indicator's selected page into savedState so that a retained
 * instance reopens on the same page. Fee lists in AppConstants, when present, replace the
 * hard-coded limit texts on each page.
 */
package app.avatar.crop;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.DataPrePaid;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.ViewPagerIndicator;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConstants;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

import java.text.DecimalFormat;
import java.util.List;

public class IdentificationFragment extends Fragment {


    /**
     * Static, so one formatter is shared by every page. The pattern groups thousands and drops
     * decimals: 2000000 prints as 2,000,000 where the default locale's grouping separator is a
     * comma.
     */
    public static DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Starts as the arguments bundle, or a new bundle created in onStop. onStop writes the
     * selected page into this same object, so when it is the arguments bundle the page number is
     * stored there too.
     */
    public Bundle savedState;
    public ViewPager viewPager;
    public ViewPagerIndicator pagerIndicator;
    /**
     * Static and shared by every instance, and reset only when a later fragment has arguments. The
     * pages read it in their own onViewCreated, which runs after this fragment's onCreateView has
     * set it.
     */
    public static DataPrePaid prepaidData = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the activity's inflater rather than the one passed in. It passes
        // attachToRoot false because the fragment manager adds the returned view itself.
        View v = getActivity().getLayoutInflater().inflate(LayoutRes.identification_fragment, container, false);
        ((ImageView)v.findViewById(ViewIds.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // Only the first time: with retained instances, a later onCreateView keeps the bundle that
        // onStop has already written to.
        if (savedState == null) {
            savedState = getArguments();
        }

        if (getArguments() != null) {
            // Read on every view creation when arguments exist. If the extra is absent this stores
            // null, which hides the pending and continue-button rules on the pages.
            prepaidData = (DataPrePaid) getArguments().getSerializable("dataPrePaid");
        }

        return v;
    }


    @Override
    public void onStop() {
        super.onStop();
        // onStop can run before any state exists, for example when there were no arguments, so a
        // bundle is created here.
        if (savedState == null) {
            savedState = new Bundle();
        }
        // This dereferences the indicator set in onViewCreated, so onStop relies on the view
        // having been created first.
        savedState.putInt("SELECTED_PAGE_NUMBER", pagerIndicator.getSelectedPageNumber());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps this instance and its fields, savedState included, across configuration changes.
        // That is how the stored page number survives a rotation.
        setRetainInstance(true);
        try {
             boolean fromPromotions = false;
             String promotionStepCode = "";
            if (getArguments() != null)
            {
                fromPromotions = getArguments().getBoolean("FROM_PROMOTIONS", false);
                if (fromPromotions) promotionStepCode = getArguments().getString("STEP_CODE");
            }
        } catch (Exception ignored) {}

        //Get ViewPager and attach the adapter
        pagerIndicator    = (ViewPagerIndicator) view.findViewById(ViewIds.indicator);
        viewPager = (ViewPager) view.findViewById(ViewIds.view_pager);
        // Uses the child fragment manager so the pages are nested under this fragment. Their
        // getParentFragment() is then non-null, which WalletPageFragment.onCreate checks.
        viewPager.setAdapter(new WalletPagerAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        androidx.viewpager.widget.PagerAdapter adapter = viewPager.getAdapter();
                        if (adapter != null) {
                            adapter.getCount();
                            adapter.getCount();
                        }
                    }

                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                }
        );

        // getInt returns 0 when the key is absent. On the first open with arguments present, this
        // branch therefore selects page 0, just as the else branch does.
        if (savedState != null) {
            int selectedPage = savedState.getInt("SELECTED_PAGE_NUMBER");
            pagerIndicator.setViewPager(viewPager);
            pagerIndicator.setSelectedPage(selectedPage);
            viewPager.setCurrentItem(savedState.getInt("SELECTED_PAGE_NUMBER"));
        } else {
            // Reached only when there were no arguments and nothing has been saved yet.
            viewPager.setCurrentItem(0);
            pagerIndicator.setViewPager(viewPager);
            pagerIndicator.setSelectedPage(0);
        }
        // Resets any Y-axis rotation on the indicator view to none.
        pagerIndicator.setRotationY(0);
    }

    /**
     * One page of the pager, which fills a shared layout according to its position (0, 1 or 2) and
     * the session's wallet level. The switch in onViewCreated sets texts and visibility for the
     * chosen position. Views that no case touches keep their layout defaults.
     */
    public static class WalletPageFragment extends Fragment {

        public int     position;

        @Override public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Retention is turned off only for a page that is not nested. Pages built by
            // WalletPagerAdapter have a parent fragment and are not changed here.
            if ((this.getParentFragment())==null) {
                setRetainInstance(false);
            }

            Bundle args         = this.getArguments();
            if (args!=null) {
                // getInt returns 0 when the key is missing, and the field also stays 0 without
                // arguments. Either way the page falls into the first case of the switch.
                position        = args.getInt("FRAGMENT_POSITION");
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(LayoutRes.identification_wallet_page_fragment, container, false);
            return view;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            if (view!=null) {
                final TextView tvLevel = view.findViewById(ViewIds.tvLevel);
                final TextView tvLevel1 = view.findViewById(ViewIds.tvLevel1);
                final TextView tvLevel2 = view.findViewById(ViewIds.tvLevel2);
                final TextView tvLevel3 = view.findViewById(ViewIds.tvLevel3);
                final TextView tvLevel4 = view.findViewById(ViewIds.tvLevel4);
                final TextView tvLevel5 = view.findViewById(ViewIds.tvLevel5);
                final TextView tvDescription = view.findViewById(ViewIds.tvDescription);
                final TextView tvDes1 = view.findViewById(ViewIds.tvDes1);
                final TextView tvDes2 = view.findViewById(ViewIds.tvDes2);
                final TextView tvDes3 = view.findViewById(ViewIds.tvDes3);
                final TextView tvDes4 = view.findViewById(ViewIds.tvDes4);
                final TextView tvDes5 = view.findViewById(ViewIds.tvDes5);
                ImageView ivLast = view.findViewById(ViewIds.ivLast);
                TextView note1 = view.findViewById(ViewIds.note1);
                TextView note23 = view.findViewById(ViewIds.note23);
                TextView tvNoteSeabank = view.findViewById(ViewIds.tvNoteSeabank);

                // On API 24 and above, fromHtml takes a mode flag; older releases use the
                // one-argument form. Either way the string resource is a format string whose
                // placeholder receives a red-font HTML fragment. LinkMovementMethod makes any
                // links in the parsed HTML respond to taps.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvNoteSeabank.setMovementMethod(LinkMovementMethod.getInstance());
                    tvNoteSeabank.setText(Html.fromHtml(String.format(getResources().getString(StringIds.agreement_seabank_prepaid),
                            "<font color=#FF4949>Bạn đã có tài khoản ngân hàng SeaBank?</font>"), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tvNoteSeabank.setMovementMethod(LinkMovementMethod.getInstance());
                    tvNoteSeabank.setText(Html.fromHtml(String.format(getResources().getString(StringIds.agreement_seabank_prepaid),
                            "<font color=#FF4949>Bạn đã có tài khoản ngân hàng SeaBank?</font>")));
                }

                final LinearLayout lnLevel1 = view.findViewById(ViewIds.lnLevel1);
                final LinearLayout lnMyIdentification = view.findViewById(ViewIds.lnMyIdentification);
                final LinearLayout lnPendingIdentification = view.findViewById(ViewIds.lnPendingIdentification);
                final LinearLayout lnContentThap = view.findViewById(ViewIds.lnContentThap);
                final LinearLayout lnContentTb = view.findViewById(ViewIds.lnContentTb);
                final LinearLayout lnContentCao = view.findViewById(ViewIds.lnContentCao);


                Button continueButton = view.findViewById(ViewIds.continue_button);
                // Every page's continue button opens the identification screen through the same
                // listener class.
                continueButton.setOnClickListener(new IdentificationClickListener(IdentificationFragment.WalletPageFragment.this));

                SessionManager2 session = SessionManager2.getInstance(getActivity());
                if (session != null && session.getWalletLevel2() != null) {
                    // The button's visibility is changed only for wallet levels "1" and "2". It is
                    // hidden when prepaidData has status 0 or 1 and shown otherwise, including
                    // when prepaidData is null. For any other level it keeps its layout default.
                    if (session.getWalletLevel2().equalsIgnoreCase("1") || session.getWalletLevel2().equalsIgnoreCase("2")) {
                        continueButton.setVisibility(prepaidData != null && (prepaidData.getStatus() == 1 ||
                                prepaidData.getStatus() == 0) ? View.GONE : View.VISIBLE);
                    }
                }

                // The positions match WalletPagerAdapter.getCount() of 3. Each case first sets
                // hard-coded limits and then lets the fee lists overwrite them.
                switch (position) {
                    // Thap
                    case 0:
                        tvLevel.setText("Thấp");
                        lnLevel1.setVisibility(View.GONE);

                        // The page for the first level marks itself as the user's own level when
                        // the session level is "1" or "2".
                        if (session != null && session.getWalletLevel2() != null && (session.getWalletLevel2().equalsIgnoreCase("1") || session.getWalletLevel2().equalsIgnoreCase("2"))) {
                            lnMyIdentification.setVisibility(View.VISIBLE);
                        }

                        tvLevel1.setText("5.000.000đ");
                        tvLevel2.setText("2.000.000đ/ngày");
                        tvLevel5.setText("2.000.000đ/ngày");

                        // Uses the Resources.getDrawable overload without a theme to set the last
                        // row's icon.
                        ivLast.setBackground(getResources().getDrawable(DrawableResources.pay_per_click));
                        tvDes5.setText("thanh toán qua ví (3)");
                        tvDes2.setText("tiền nạp tại app ExampleWallet (2)");

                        String linkStringNodeThap = "(1) Đăng nhập vào internet banking của ngân hàng bạn đang dùng và chuyển tiền vào ";
                        String linkStringNodeThap2 = "số thẻ";

                        // The span ranges below assume that the first string is the leading part
                        // of the result. With a prefix of length n and a total length L, gray
                        // covers [0, n), the underline span covers [n+1, L), and the link span
                        // covers [n, L).
                        SpannableString wordToSpanNote1 = new SpannableString(AppHelper.concatTwoStrings(linkStringNodeThap, linkStringNodeThap2));
                        wordToSpanNote1.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(getContext(), ColorResources.colorTextGray)), 0, linkStringNodeThap.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(getContext(), ColorResources.color_pvi_main));
                        // The object that AppHelper returns is itself what gets attached as the
                        // span here, starting one character past the prefix.
                        wordToSpanNote1.setSpan(AppHelper.applySpanAndCreateUnderline(wordToSpanNote1, foregroundColorSpan, linkStringNodeThap.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), linkStringNodeThap.length() + 1, wordToSpanNote1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The click span covers the whole appended part, from the end of the
                        // prefix to the end of the text.
                        wordToSpanNote1.setSpan(new CashinLinkSpan(this), linkStringNodeThap.length(), wordToSpanNote1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        String linkStringNodeThap1 = ". Số tiền tối đa có thể nạp là 5.000.000đ. Sau khi nạp tiền vào thẻ 5.000.000đ, bạn cần tiêu dùng qua ví để nạp thêm.";
                        SpannableString wordToSpanNote2 = new SpannableString(linkStringNodeThap1);
                        wordToSpanNote2.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(getContext(), ColorResources.colorTextGray)), 0, wordToSpanNote2.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // TextUtils.concat keeps the spans of both parts. LinkMovementMethod is
                        // what lets clickable spans in note1 react to taps.
                        note1.setText(TextUtils.concat(wordToSpanNote1, wordToSpanNote2));
                        note1.setMovementMethod(LinkMovementMethod.getInstance());


                        // su dung thong tin cau hinh phi
                        try {
                            // Entries with bank id 165 and wallet level "2" override the cash-in
                            // and cash-out texts. When several entries match, the last one wins.
                            // An exception, such as a null wallet level, is swallowed and leaves
                            // whichever texts were already set.
                            List<TransactionFee> transactionFees_A = AppConstants.transactionFeesA;
                            if (transactionFees_A != null && transactionFees_A.size() > 0) {
                                for (TransactionFee fee : transactionFees_A) {
                                    if (fee.getBankId() == 165 && (fee.getWalletLevel().equalsIgnoreCase("2"))) {
                                        tvLevel2.setText(amountFormat.format(fee.getMaxCashInPerDay()) + "đ/ngày");
                                        tvLevel5.setText(amountFormat.format(fee.getMaxCashOutPerDay()) + "đ/ngày");
                                    }
                                }
                            }
                            // Entries in this list match on wallet level alone. For this level
                            // they also rewrite tvLevel5, using the maximum payment, so a matching
                            // entry here replaces the cash-out text that the first list set.
                            List<TransactionFee> transactionFees_B = AppConstants.transactionFeesB;
                            if (transactionFees_B != null && transactionFees_B.size() > 0) {
                                for (TransactionFee fee : transactionFees_B) {
                                    if (fee.getWalletLevel().equalsIgnoreCase("2")) {
                                        tvLevel3.setText(amountFormat.format(fee.getMaxPaymentPerDay()) + "đ/ngày");
                                        tvLevel4.setText(amountFormat.format(fee.getMaxTransferPerDay()) + "đ/ngày");
                                        tvLevel5.setText(amountFormat.format(fee.getMaxPaymentPerDay()) + "đ/ngày");
                                    }
                                }
                            }
                        } catch (Exception ignored) {

                        }
                        break;
                    // Trung binh
                    case 1:
                        tvLevel.setText("Trung bình");
                        // The middle page counts as the user's own level for session levels "3"
                        // and "4".
                        if (session != null && session.getWalletLevel2() != null && (session.getWalletLevel2().equalsIgnoreCase("3") || session.getWalletLevel2().equalsIgnoreCase("4"))) {
                            lnMyIdentification.setVisibility(View.VISIBLE);
                        }
                        // Users still at level "1" or "2" see a pending notice here when
                        // prepaidData has status 0.
                        if (session != null && session.getWalletLevel2() != null && (session.getWalletLevel2().equalsIgnoreCase("1") || session.getWalletLevel2().equalsIgnoreCase("2"))) {
                            if (prepaidData != null && prepaidData.getStatus() == 0) {
                                lnPendingIdentification.setVisibility(View.VISIBLE);
                            }
                        }
                        tvLevel1.setText("5.000.000đ");
                        tvLevel2.setText("10.000.000đ/ngày");
                        tvLevel5.setText("5.000.000đ/ngày");
                        // Only this page sets note23; the other pages keep the layout's text.
                        note23.setText("(2)(3) Số tiền chuyển, nhận, rút chỉ giới hạn trong số tiền đã nạp tại app ExampleWallet. " +
                                "(không tính số tiền nạp qua chuyển khoản ngân hàng)");
                        // Hides the section that belongs to the first page.
                        lnContentThap.setVisibility(View.GONE);

                        String linkStringNodeTB = "(1) Đăng nhập vào internet banking của ngân hàng bạn đang dùng và chuyển tiền vào ";
                        String linkStringNodeTB2 = "số thẻ";

                        SpannableString wordToSpanNoteTB1 = new SpannableString(AppHelper.concatTwoStrings(linkStringNodeTB, linkStringNodeTB2));
                        wordToSpanNoteTB1.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(getContext(), ColorResources.colorTextGray)), 0, linkStringNodeTB.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ForegroundColorSpan foregroundSpanTB = new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(getContext(), ColorResources.color_pvi_main));
                        wordToSpanNoteTB1.setSpan(AppHelper.applySpanAndCreateUnderline(wordToSpanNoteTB1, foregroundSpanTB, linkStringNodeTB.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), linkStringNodeTB.length() + 1, wordToSpanNoteTB1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The same span layout as on the first page, but the click span attached
                        // here is CashinLinkSpanAlt.
                        wordToSpanNoteTB1.setSpan(new CashinLinkSpanAlt(this), linkStringNodeTB.length(), wordToSpanNoteTB1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        String linkStringTB = ". Số tiền tối đa có thể nạp là 5.000.000đ. Sau khi nạp tiền vào thẻ 5.000.000đ, " +
                                "bạn cần tiêu dùng qua ví để nạp thêm.";
                        SpannableString wordToSpanNoteTB2 = new SpannableString(linkStringTB);
                        wordToSpanNoteTB2.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(getContext(), ColorResources.colorTextGray)), 0, wordToSpanNoteTB2.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        note1.setText(TextUtils.concat(wordToSpanNoteTB1, wordToSpanNoteTB2));
                        note1.setMovementMethod(LinkMovementMethod.getInstance());

                        try {
                            // Matches wallet levels "3" or "4", with the same last-match-wins and
                            // swallowed-exception behavior as on the first page. Unlike that page,
                            // the second list here leaves tvLevel5 as the first list set it.
                            List<TransactionFee> transactionFees_A = AppConstants.transactionFeesA;
                            if (transactionFees_A != null && transactionFees_A.size() > 0) {
                                for (TransactionFee fee : transactionFees_A) {
                                    if (fee.getBankId() == 165 && (fee.getWalletLevel().equalsIgnoreCase("3") || fee.getWalletLevel().equalsIgnoreCase("4"))) {
                                        tvLevel2.setText(amountFormat.format(fee.getMaxCashInPerDay()) + "đ/ngày");
                                        tvLevel5.setText(amountFormat.format(fee.getMaxCashOutPerDay()) + "đ/ngày");
                                    }
                                }
                            }
                            List<TransactionFee> transactionFees_B = AppConstants.transactionFeesB;
                            if (transactionFees_B != null && transactionFees_B.size() > 0) {
                                for (TransactionFee fee : transactionFees_B) {
                                    if (fee.getWalletLevel().equalsIgnoreCase("3") || fee.getWalletLevel().equalsIgnoreCase("4")) {
                                        tvLevel3.setText(amountFormat.format(fee.getMaxPaymentPerDay()) + "đ/ngày");
                                        tvLevel4.setText(amountFormat.format(fee.getMaxTransferPerDay()) + "đ/ngày");
                                    }
                                }
                            }
                        } catch (Exception ignored) {

                        }
                        break;
                        // Cao
                    case 2:
                        // The last page counts as the user's own level only for session level "5".
                        if (session != null && session.getWalletLevel2() != null && session.getWalletLevel2().equalsIgnoreCase("5")) {
                            lnMyIdentification.setVisibility(View.VISIBLE);
                        }
                        tvLevel.setText("Cao");

                        // This level's first limit is shown as text with no amount, and no fee
                        // entry replaces it.
                        tvLevel1.setText("Không giới hạn");


                        tvLevel2.setText("15.000.000đ/ngày");
                        tvLevel3.setText("15.000.000đ/ngày");
                        tvLevel4.setText("5.000.000đ/ngày");
                        tvLevel5.setText("5.000.000đ/ngày");


                        // su dung thong tin cau hinh phi
                        try {
                            // Fee overrides for level "5", following the same rules as the other
                            // pages.
                            List<TransactionFee> transactionFees_A = AppConstants.transactionFeesA;
                            if (transactionFees_A != null && transactionFees_A.size() > 0) {
                                for (TransactionFee fee : transactionFees_A) {
                                    if ( fee.getBankId() == 165 && (fee.getWalletLevel().equalsIgnoreCase("5"))) {
                                        tvLevel2.setText(amountFormat.format(fee.getMaxCashInPerDay()) + "đ/ngày");
                                        tvLevel5.setText(amountFormat.format(fee.getMaxCashOutPerDay()) + "đ/ngày");
                                    }
                                }
                            }
                            List<TransactionFee> transactionFees_B = AppConstants.transactionFeesB;
                            if (transactionFees_B != null && transactionFees_B.size() > 0) {
                                for (TransactionFee fee : transactionFees_B) {
                                    if (fee.getWalletLevel().equalsIgnoreCase("5")) {
                                        tvLevel3.setText(amountFormat.format(fee.getMaxPaymentPerDay()) + "đ/ngày");
                                        tvLevel4.setText(amountFormat.format(fee.getMaxTransferPerDay()) + "đ/ngày");
                                    }
                                }
                            }
                        } catch (Exception ignored) {

                        }

                        // The description texts are changed only on this page.
                        tvDes1.setText("tiền nạp ví qua chuyển khoản ngân hàng");
                        tvDes4.setText("chuyển/nhận tiền từ ví đến ví");
                        tvDes5.setText("rút tiền về tài khoản ngân hàng liên kết");

                        // Switches from the default sections to this page's own content block.
                        lnContentTb.setVisibility(View.GONE);
                        lnContentThap.setVisibility(View.GONE);
                        lnContentCao.setVisibility(View.VISIBLE);


                        break;

                    default:
                        break;
                }

            }
        }

        @Override
        public void onResume() {
            super.onResume();
        }
    }

    /**
     * WalletPagerAdapter
     */
    public static class WalletPagerAdapter extends FragmentPagerAdapter {

        /**
         * FragmentPagerAdapter keeps the fragments it has created in the given manager. It calls
         * getItem only for a position that has no fragment there yet.
         */
        public WalletPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Fixed at three, matching the cases that WalletPageFragment handles.
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            // The page gets its position only through arguments, which keeps it across recreation;
            // WalletPageFragment.onCreate reads it back.
            IdentificationFragment.WalletPageFragment fragment = new IdentificationFragment.WalletPageFragment();
            Bundle args = new Bundle();
            args.putInt("FRAGMENT_POSITION", position);
            fragment.setArguments(args);
            return fragment;
        }
    }

}
