/*
 * Bottom navigation bar of the home screen, with five tabs: home, gift, QR scan, history and
 * personal. Each constructor inflates the layout into the bar and caches the child views, so the
 * fields are ready before setTabClickListenner is called. setIconDisable paints the four regular
 * tabs inactive and then highlights the one chosen by index; the QR tab has no active state. The
 * click handlers cast the supplied callbacks to ActivityHome.HomeTabController and drive the
 * activity's pager and tab-tracking fields directly.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import com.bumptech.glide.Glide;

public class UIV3HomeBottomBar extends LinearLayout {
    public UIV3HomeBottomBar(Context context) {
        super(context);
        initViews();
    }

    public UIV3HomeBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3HomeBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();


    }

    /**
     * Tab containers; they receive the click listeners set in setTabClickListenner.
     */
    public LinearLayout homeTab,giftTab,qrScanTab,historyTab,personalTab;
    public ImageView homeIcon,giftIcon,historyIcon,personalIcon,scanQrIcon;
    public UIV3TextView homeText,giftText,personalText,historyText;




    /**
     * Inflating with this as the root attaches the layout to the bar and returns the bar, so
     * findViewById searches its new children; an id missing from the layout leaves its field null
     * and later calls on it fail.
     */
    public void initViews(){
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_layout_bottom_bar,this);

        homeTab = view.findViewById(ViewIds.lnhome);
        giftTab = view.findViewById(ViewIds.lngift);
        qrScanTab = view.findViewById(ViewIds.lnqrscan);
        historyTab = view.findViewById(ViewIds.ln_history);
        personalTab = view.findViewById(ViewIds.ln_personality);

        homeIcon = view.findViewById(ViewIds.image_home);
        giftIcon = view.findViewById(ViewIds.image_gift);
        historyIcon = view.findViewById(ViewIds.image_history);
        personalIcon = view.findViewById(ViewIds.image_personality);

        homeText = view.findViewById(ViewIds.text_home);
        giftText = view.findViewById(ViewIds.text_gift);
        historyText = view.findViewById(ViewIds.text_history);
        personalText = view.findViewById(ViewIds.text_personallity);

        scanQrIcon = view.findViewById(ViewIds.image_scan_qr);
        // Glide loads the scan QR drawable from its resource id and crops it to a circle before
        // showing it in scanQrIcon.
        Glide.with(getContext()).load(Integer.valueOf(DrawableResources.uiv3_scan_qr)).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(scanQrIcon);





    }

    /**
     * Index mapping: 0 home, 1 gift, 2 history, 3 personal. Every icon and label is reset first,
     * so any other value, e.g. 4 or -1, leaves all four tabs inactive.
     */
    public void setIconDisable(int a){
        homeIcon.setImageResource(DrawableResources.ic_vnpt_home_deactive_uiv3);
        giftIcon.setImageResource(DrawableResources.ic_vnpt_gift_unactive_uiv3);
        historyIcon.setImageResource(DrawableResources.ic_vnpt_history_unactive_uiv3);
        personalIcon.setImageResource(DrawableResources.ic_vnpt_personal_unactive_uiv3);

        homeText.setTextColor(getContext().getResources().getColor(ColorResources.neural_600));
        giftText.setTextColor(getContext().getResources().getColor(ColorResources.neural_600));
        historyText.setTextColor(getContext().getResources().getColor(ColorResources.neural_600));
        personalText.setTextColor(getContext().getResources().getColor(ColorResources.neural_600));


        if(a==0){
            homeIcon.setImageResource(DrawableResources.ic_vnpt_home);
            homeText.setTextColor(getContext().getResources().getColor(ColorResources.primary_600));
        }
        if(a==1){
            giftIcon.setImageResource(DrawableResources.ic_vnpt_gift_active_uiv3);
            giftText.setTextColor(getContext().getResources().getColor(ColorResources.primary_600));
        }
        if(a==2){
            historyIcon.setImageResource(DrawableResources.ic_vnpt_history_active_uiv3);
            historyText.setTextColor(getContext().getResources().getColor(ColorResources.primary_600));

        }
        if(a==3){
            personalIcon.setImageResource(DrawableResources.ic_vnpt_personal_active_uiv3);
            personalText.setTextColor(getContext().getResources().getColor(ColorResources.primary_600));
        }

    }

    /**
     * Each tab click casts callbacks to HomeTabController, so a different TabCallbacks
     * implementation fails on the first click rather than here.
     */
    public void setTabClickListenner(TabCallbacks callbacks){

        homeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHome.HomeTabController controller = (ActivityHome.HomeTabController) callbacks;
                // Only the home tab also resets previousTab to 0; the gift tab sets targetTab
                // alone.
                controller.activity.viewPager.setCurrentItem(0, /* smoothScroll= */ true);
                controller.activity.previousTab = 0;
                controller.activity.targetTab = 0;
                setIconDisable(0);
            }
        });

        giftTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityHome.HomeTabController controller = (ActivityHome.HomeTabController) callbacks;
                controller.activity.viewPager.setCurrentItem(1, /* smoothScroll= */ true);
                controller.activity.targetTab = 1;
                setIconDisable(1);
            }
        });
        // The QR, history and personal tabs use separate listener classes; the history and
        // personal ones call the activity's selectTab instead of moving the pager and updating the
        // icons here.
        qrScanTab.setOnClickListener(new QrScanClickListener(callbacks));
        historyTab.setOnClickListener(new HistoryClickListener(callbacks));
        personalTab.setOnClickListener(new PersonalClickListener(callbacks));


    }
    /**
     * Marker interface with no methods; the listeners expect a HomeTabController behind it.
     */
    public interface TabCallbacks {

    }

}
