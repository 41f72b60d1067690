/*
 * A bottom sheet that shows suggested vouchers, taken from the "company" argument, in a swipeable
 * pager. Tapping a page, or the continue button for the current page, opens a web view activity
 * and dismisses the sheet. This happens only when the voucher has a description. With two or more
 * vouchers, a page indicator appears and a handler loop advances the pager every five seconds
 * until onDestroyView stops it.
 */
package app.promotion.suggest;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import me.relex.circleindicator.CircleIndicator;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion.UIV3ActivityPromotionWebview;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.util.ArrayList;

import app.res2.LayoutRes;
import app.res2.StyleRes;
import app.res2.ViewIds;

public class PromotionBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public PromotionPagerAdapter adapter;
    public boolean autoScrolling = false;
    /**
     * Created only when there are at least two vouchers; it stays null otherwise, which
     * startAutoScroll and onDestroyView both check.
     */
    public Handler handler;
    public View view;
    public ViewPager viewPager;
    public ArrayList<VoucherConfigDetail> vouchers;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The style is set here because it must be in place before onCreateDialog builds the
        // dialog.
        setStyle(STYLE_NORMAL, StyleRes.AppBottomSheetDialogTheme);
    }

    public Dialog onCreateDialog(Bundle bundle) {
        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) super.onCreateDialog(bundle);
        // Makes the sheet open expanded instead of at its peek height.
        bottomSheetDialog.setOnShowListener(new ExpandOnShowListener());
        return bottomSheetDialog;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(LayoutRes.view_uiv3_bottom_promotion_suggest, container, false);
        // Without arguments, vouchers stays null; the adapter then reports zero pages, because
        // getCount catches the failure.
        if (getArguments() != null) {
            this.vouchers = (ArrayList<VoucherConfigDetail>) getArguments().getSerializable("company");
        }
        ImageView imageView = (ImageView) this.view.findViewById(ViewIds.ivClose);
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PromotionBottomSheet.this.dismiss();
            }
        });
        // Vouchers with a null or empty description are ignored on tap. Otherwise the voucher goes
        // to the web view as "promotion", with its action title and title as extras.
        this.adapter = new PromotionPagerAdapter(getContext(), this.vouchers, new PromotionPagerAdapter.PromotionClickListener() {
            @Override
            public void onPromotionClick(VoucherConfigDetail voucherConfigDetail) {
                if (voucherConfigDetail != null && !TextUtils.isEmpty(voucherConfigDetail.getDescription())) {
                    Intent intent = new Intent(PromotionBottomSheet.this.getContext(), UIV3ActivityPromotionWebview.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("promotion", voucherConfigDetail);
                    bundle.putString("BUTTON_TITLE", voucherConfigDetail.getVoucherActionTitle());
                    bundle.putString("TITLE", voucherConfigDetail.getTitle());
                    intent.putExtras(bundle);
                    PromotionBottomSheet.this.startActivity(intent);
                    PromotionBottomSheet.this.dismiss();
                }
            }
        });
        this.viewPager = (ViewPager) this.view.findViewById(ViewIds.viewPager);
        this.viewPager.setAdapter(this.adapter);
        CircleIndicator circleIndicator = (CircleIndicator) this.view.findViewById(ViewIds.indicator);
        // A null list, an empty list or a single voucher hides the indicator and leaves the
        // handler unset, so no auto-scroll starts.
        if (this.vouchers == null || this.vouchers.size() <= 1) {
            circleIndicator.setVisibility(View.GONE);
        } else {
            circleIndicator.setViewPager(this.viewPager);
            circleIndicator.setVisibility(View.VISIBLE);
            this.handler = new Handler();
            startAutoScroll();
        }
        UIV3Button uIV3Button = (UIV3Button) this.view.findViewById(ViewIds.btnContinue);
        uIV3Button.updateState(true, true);
        uIV3Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Guards against a missing list or a current index past the end; for an empty list
                // the pager reports index 0 against size 0.
                if (PromotionBottomSheet.this.adapter.items == null || PromotionBottomSheet.this.viewPager.getCurrentItem() >= PromotionBottomSheet.this.adapter.items.size()) {
                    return;
                }
                VoucherConfigDetail voucherConfigDetail = PromotionBottomSheet.this.adapter.items.get(PromotionBottomSheet.this.viewPager.getCurrentItem());
                if (voucherConfigDetail != null && !TextUtils.isEmpty(voucherConfigDetail.getDescription())) {
                    Intent intent = new Intent(PromotionBottomSheet.this.getContext(), UIV3ActivityPromotionWebview.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("promotion", voucherConfigDetail);
                    bundle.putString("BUTTON_TITLE", voucherConfigDetail.getVoucherActionTitle());
                    bundle.putString("TITLE", voucherConfigDetail.getTitle());
                    intent.putExtras(bundle);
                    PromotionBottomSheet.this.startActivity(intent);
                    PromotionBottomSheet.this.dismiss();
                }
            }
        });
        return this.view;
    }

    /**
     * autoScrolling prevents a second loop from starting. onDestroyView sets it back to false.
     */
    public void startAutoScroll() {
        PromotionPagerAdapter promotionPagerAdapter = this.adapter;
        // Runs only when the adapter has a non-empty list and no loop is already running. With
        // exactly one page, the flag is still set but nothing is posted.
        if (promotionPagerAdapter != null && promotionPagerAdapter.items != null && this.adapter.getCount() > 0 && !this.autoScrolling) {
            this.autoScrolling = true;
            if (this.adapter.getCount() > 1 && this.handler != null) {
                // advance one page every 5 seconds, wrapping to the first page
                this.handler.postDelayed(new Runnable() {
                    public void run() {
                        int currentItem = PromotionBottomSheet.this.viewPager.getCurrentItem();
                        // count is the last index. With three pages the order is 0, 1, 2, then
                        // back to 0.
                        int count = PromotionBottomSheet.this.adapter.getCount() - 1;
                        if (currentItem < count) {
                            currentItem++;
                        } else {
                            currentItem = 0;
                        }
                        try {
                            // Passing false jumps without the smooth-scroll animation.
                            PromotionBottomSheet.this.viewPager.setCurrentItem(currentItem, false);
                        } catch (Exception unused) {
                        }
                        // The runnable reposts itself, so the loop continues until its callbacks
                        // are removed.
                        PromotionBottomSheet.this.handler.postDelayed(this, 5000L);
                    }
                }, 5000L);
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (this.handler != null) {
            // Passing null removes every pending runnable on this handler. This stops the loop
            // before the pager view is torn down.
            this.handler.removeCallbacksAndMessages(null);
        }
        // Resetting the flag lets startAutoScroll begin a fresh loop when the view is created
        // again.
        this.autoScrolling = false;
        super.onDestroyView();
    }
}
