/*
 * Builds a three-tab bottom bar (top-up, buy card, history) from an inflated layout and connects
 * each tab to the recharge activity. The tabs use index 0, 1 and 2 throughout: as the pager page,
 * as the activity's currentTab and as the argument to setIconDisable. Every constructor runs
 * initViews, which fills the public view fields, and setTabClickListenner must come after that.
 * The callback it receives must be a TabClickHandler, because each handler casts it to reach the
 * activity. Top-up and buy-card clicks update the title, pager, panel visibility and phone-input
 * label, then highlight their own tab.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.recharge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge.UIV3RechargeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge.UIV3RechargeActivity.TabClickHandler;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import app.recharge.buycard.BillNegativeListener;
import app.util2.AppConstants;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV4RechargeBottomBar extends LinearLayout {
    public ImageView TopupIcon, BuycardIcon, HistoryIcon;
    public LinearLayout TopupTab, BuyCardTab, HistoryTab;
    public UIV3TextView textview_topup, textview_buycard, textview_history;

    /**
     * Holds no methods; the click handlers cast every instance to TabClickHandler, so any other
     * implementation throws ClassCastException on the first tab click.
     */
    public interface TabClickCallback {
    }


    public UIV4RechargeBottomBar(Context context) {
        super(context);
        initViews();
    }

    public UIV4RechargeBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV4RechargeBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    /**
     * Inflating with this as root attaches the layout to the bar, so the returned view is the bar
     * itself and the lookups below search its children.
     */
    public void initViews() {
        // Inflate từ layout của bạn
        View view = LayoutInflater.from(getContext())
                .inflate(LayoutRes.uiv4_layout_recharge_bottom_bar, this);

        // Each ID must exist in the inflated layout; a field left null here makes setIconDisable
        // or setTabClickListenner fail with NullPointerException.
        TopupTab = view.findViewById(ViewIds.lnTopup);
        BuyCardTab = view.findViewById(ViewIds.lnBuyCard);
        HistoryTab = view.findViewById(ViewIds.ln_history);
        ImageView imageview_badge = view.findViewById(ViewIds.image_bage);
        TopupIcon = view.findViewById(ViewIds.image_topup);
        BuycardIcon = view.findViewById(ViewIds.image_buycard);
        HistoryIcon = view.findViewById(ViewIds.image_history);
        textview_topup = view.findViewById(ViewIds.text_topup);
        textview_buycard = view.findViewById(ViewIds.text_buycard);
        textview_history = view.findViewById(ViewIds.text_history);
    }
    /**
     * First resets all three tabs to the disabled icon and neutral colour, then highlights the given tab.
     * This leaves exactly one tab highlighted. Any tab outside 0 to 2 leaves all three disabled.
     */
    public void setIconDisable(int tab){
        TopupIcon.setImageResource(DrawableResources.uiv4_ic_topup_disable);
        BuycardIcon.setImageResource(DrawableResources.uiv4_ic_buycard_disable);
        HistoryIcon.setImageResource(DrawableResources.uiv4_ic_history_disable);
        textview_topup.setTextColor(this.getContext().getResources().getColor(ColorResources.neural_600));
        textview_buycard.setTextColor(this.getContext().getResources().getColor(ColorResources.neural_600));
        textview_history.setTextColor(this.getContext().getResources().getColor(ColorResources.neural_600));


        if (tab == 0){
            TopupIcon.setImageResource(DrawableResources.uiv4_ic_topup_active);
            textview_topup.setTextColor(this.getContext().getResources().getColor(ColorResources.primary_600));
        }
        if (tab == 1){
            BuycardIcon.setImageResource(DrawableResources.uiv4_ic_buycard_active);
            textview_buycard.setTextColor(this.getContext().getResources().getColor(ColorResources.primary_600));
        }
        if (tab == 2){
            HistoryIcon.setImageResource(DrawableResources.uiv4_ic_history_active);
            textview_history.setTextColor(this.getContext().getResources().getColor(ColorResources.primary_600));
        }
    }

    // Event handlers
    public void setTabClickListenner(UIV4RechargeBottomBar.TabClickCallback tabCallback){
        // Each call installs fresh listeners that replace any set before, and each listener keeps
        // tabCallback so it can resolve the activity at click time.
        TopupTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TabClickHandler handler = (TabClickHandler) tabCallback;
                UIV3RechargeActivity activity = handler.getActivity();

                UIV3RechargeActivity.getNavigationBar(activity).setTittle("Nạp Điện Thoại");
                activity.topup().viewPager.setCurrentItem(0, true);
                activity.currentTab = 0;
                activity.findViewById(ViewIds.llMetaData).setVisibility(View.GONE);




                // The card and metadata panels are set from the AppConstants flags each time the
                // top-up tab is chosen, because the buy-card tab hides both of them.
                if (AppConstants.showCardView) {
                    activity.findViewById(ViewIds.llcardView).setVisibility(View.VISIBLE);
                } else {
                    activity.findViewById(ViewIds.llcardView).setVisibility(View.GONE);
                }

                if (AppConstants.showMetaData) {
                    activity.findViewById(ViewIds.llMetaData).setVisibility(View.VISIBLE);
                } else {
                    activity.findViewById(ViewIds.llMetaData).setVisibility(View.GONE);
                }
                UIV3RechargeActivity.applyViewPagerHeight(activity, activity.topup().lookupRetries);

                // Both tabs use the same topup().phoneInput, so its label is reset here and its
                // current text is handed to updateFragmentsPhone.
                activity.topup().phoneInput.setTextTittle("Nạp cho");
                UIV3RechargeActivity.updateFragmentsPhone(activity, activity.topup().phoneInput.getText());
                // UI highlight tab
                setIconDisable(0);
            }
        });

        BuyCardTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TabClickHandler handler = (TabClickHandler) tabCallback;
                UIV3RechargeActivity activity = handler.getActivity();

                UIV3RechargeActivity.getNavigationBar(activity).setTittle("Mua Mã Thẻ");
                // Selects page 1 with smooth scrolling and hides both panels whatever the
                // AppConstants flags say.
                activity.topup().viewPager.setCurrentItem(1, true);
                activity.currentTab = 1;
                activity.findViewById(ViewIds.llcardView).setVisibility(View.GONE);
                activity.findViewById(ViewIds.llMetaData).setVisibility(View.GONE);
                UIV3RechargeActivity.applyViewPagerHeight(activity, activity.topup().pendingRequests);
                activity.topup().phoneInput.setTextTittle("Mua mã thẻ cho");
                // Any exception while fetching page 1, casting it to BillNegativeListener or
                // reloading it is swallowed, so the tab switch and highlight still complete; a
                // null page is skipped.
                try {
                    BillNegativeListener fragment =
                            (BillNegativeListener) activity.topup().pagerAdapter.getPage(1);
                    if (fragment != null)
                        fragment.reload();
                } catch (Exception exception){}

                setIconDisable(1);
            }
        });

        // History delegates to HistoryClickListener, which works only through the activity and
        // does not touch this bar's icons.
        HistoryTab.setOnClickListener(new HistoryClickListener(tabCallback));
    }
 }
