/*
 * Notification bell with an unread-count badge. initViews inflates the layout and caches the count
 * text, icon and badge container. initIconClick, which hosts call separately, tints the icon and
 * makes a tap clear the shared badge count before opening the notification list.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.notification.NotificationActivity;


import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util2.NotificationUtils2;

public class UIV3Notification extends RelativeLayout {

    public TextView countText;
    public ImageView icon;
    public RelativeLayout textContainer;

    public UIV3Notification(Context context) {
        super(context);
        initViews();
    }

    public UIV3Notification(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3Notification(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews(){
        LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_notification,this);
        countText = findViewById(ViewIds.text);
        icon = findViewById(ViewIds.image);
        textContainer = findViewById(ViewIds.text_container);

    }
    public void initIconClick(){
        // MULTIPLY blends the neural_900 color into the icon's pixels.
        icon.setColorFilter(ContextCompat.getColor(getContext(), ColorResources.neural_900), PorterDuff.Mode.MULTIPLY);
        icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset the unread badge before opening the notification list
                NotificationUtils2.getInstance().badgeCount.set(0);
                // The counter is set to zero before updateBadge, so the refreshed badge reflects
                // the cleared count.
                NotificationUtils2.getInstance().updateBadge(getContext());
                Intent i = new Intent(getContext(), NotificationActivity.class);
                getContext().startActivity(i);
            }
        });
    }

    /**
     * Zero or negative counts hide the badge; e.g. setNoti(3) shows "3", while setNoti(0) or
     * setNoti(-1) hides both the text and its container.
     */
    public void setNoti(int num){
        if(num<=0){
            countText.setVisibility(GONE);
            textContainer.setVisibility(GONE);
        }else{
            countText.setText(num+"");
            countText.setVisibility(VISIBLE);
            textContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * Sets a click on the whole widget, separate from the icon listener set in initIconClick; a
     * tap on the icon itself is handled by the icon's own listener.
     */
    public void setNotiClick(OnClickListener listener){
        this.setOnClickListener(listener);
    }

}
