/*
 * Home header for the signed-out state: it inflates its layout, enables the continue button, wires
 * the notification bell and hides the hello and support sections according to AppConfig flags.
 * Callers then attach the sign-out click, the badge count and the guide and close listeners
 * through the setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util2.AppConfig;

public class UIV3HomeSignOut extends RelativeLayout {

    public UIV3Button signOutButton;
    public UIV3Notification notification;

    public UIV3HomeSignOut(Context context) {
        super(context);
        initViews();
    }

    public UIV3HomeSignOut(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3HomeSignOut(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public ImageView guideImage,closeImage;
    public RelativeLayout helloContainer,supportContainer;

    public void initViews(){
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_home_signed_out,this);
        signOutButton = view.findViewById(ViewIds.button_continue);
        signOutButton.updateState(true,true);
        // initIconClick runs only after the bell is found; it tints the icon and makes a tap open
        // the notification list.
        notification = (UIV3Notification) findViewById(ViewIds.notification);
        notification.initIconClick();

        guideImage = view.findViewById(ViewIds.imageGuide);
        closeImage = view.findViewById(ViewIds.imageClose);
        helloContainer = view.findViewById(ViewIds.helloContainer);
        supportContainer = view.findViewById(ViewIds.supportContainer);

        // The two flags work opposite ways: the hello section is hidden unless showHelloContainer
        // is true, while the support section is hidden only when hideSupportContainer is true.
        if (!AppConfig.instance.showHelloContainer) {

            helloContainer.setVisibility(GONE);
        }
        if(AppConfig.instance.hideSupportContainer)
            supportContainer.setVisibility(GONE);

    }



    public void setSignOutClick(OnClickListener listener){
        signOutButton.setOnClickListener(listener);
    }
    public void setNotificationNumber(int num){
        notification.setNoti(num);
    }

    /**
     * Both icons share one listener, with the close icon routed to onCloseSdk and the guide icon
     * to onOpenGuide.
     */
    public void setGuideFunctionClick(UIV3HomeLoggIned.GuideFunctionListener listener){
        closeImage.setOnClickListener(new CloseGuideListener(listener));
        guideImage.setOnClickListener(new GuideClickListener(listener));
    }
}
