/*
 * Renders notifications as rows with title, content, time and alternating backgrounds, and reacts
 * to identity-verification notices. getView decodes a row's raw JSON in two stages with Gson: an
 * outer object whose data field holds a second JSON string carrying a step code. A failed step
 * shows a retry link that opens IdentificationActivity and stores KYC status 2 in SessionManager2;
 * a successful one hides the link and stores status 1. Binding a row therefore also writes to the
 * session, each time that row is bound.
 */
package app.bill.history.adapter;


import com.google.gson.Gson;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.res2.AppResources.DrawableResources;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;
import app.session.SessionManager2;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.Notification;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationIden;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRawDataBig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.List;
import android.content.Context;

public class NotificationAdapter extends BaseAdapter {
    public Activity activity;
    public LayoutInflater inflater;
    public List<Notification> notifications;

    public NotificationAdapter(Activity activity, List<Notification> notificationList) {
        this.activity = activity;
        this.notifications = notificationList;
    }

    @Override
    public int getCount() {
        return this.notifications.size();
    }

    @Override
    public Object getItem(int position) {
        return this.notifications.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The inflater is looked up once and cached for later rows.
        if (this.inflater == null) {
            this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if (view == null) {
            view = this.inflater.inflate(LayoutRes.list_notification_row, (ViewGroup) null);
        }
        UIV3TextView titleText = (UIV3TextView) view.findViewById(ViewIds.tvTitle);
        UIV3TextView contentText = (UIV3TextView) view.findViewById(ViewIds.tvContent);
        UIV3TextView timeText = (UIV3TextView) view.findViewById(ViewIds.tvTime);
        ImageView imageView = (ImageView) view.findViewById(ViewIds.ivLogo);
        ImageView arrowView = (ImageView) view.findViewById(ViewIds.arrow);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(ViewIds.lnRow);
        final View againView = view.findViewById(ViewIds.rlAgain);
        // Hidden by default so a recycled row never keeps the retry link from an earlier failure
        // row; only the failed-step branch below reveals it.
        againView.setVisibility(View.GONE);
        ((UIV3TextView) view.findViewById(ViewIds.tvAgain)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restarting verification needs no row data, so each bind installs an equivalent
                // listener.
                NotificationAdapter.this.activity.startActivity(new Intent(NotificationAdapter.this.activity, IdentificationActivity.class));
            }
        });
        titleText.setText(this.notifications.get(position).getTitle());
        contentText.setText(this.notifications.get(position).getContent());
        String createdDate = this.notifications.get(position).getCreatedDate();
        // A null or empty date blanks the time text; otherwise the value must contain a space
        // between a date part and a time part, since split[1] is read without a length check.
        if (createdDate == null || createdDate.equalsIgnoreCase("")) {
            timeText.setText("");
        } else {
            String[] split = createdDate.trim().split(" ");
            StringBuilder sb = new StringBuilder();
            // The helper is given the time part, the range 0 to 5 and a dash separator, and the
            // date part is appended afterwards, so the time comes first in the shown text.
            AppHelper.appendSubstringRange(split[1], 0, 5, sb, " - ");
            sb.append(split[0]);
            timeText.setText(sb.toString());
        }
        // Even positions get the drop-shadow background and odd ones the neutral one; both
        // branches set it so a recycled row follows its new position.
        if (position % 2 == 0) {
            linearLayout.setBackground(this.activity.getDrawable(DrawableResources.uiv3_drop_shadow));
        } else {
            linearLayout.setBackground(this.activity.getDrawable(DrawableResources.custom_bg_neutral_200));
        }
        // The arrow shows only for notifications that carry raw data.
        if (this.notifications.get(position).getRawData() == null || "".equalsIgnoreCase(this.notifications.get(position).getRawData())) {
            arrowView.setVisibility(View.GONE);
        } else {
            arrowView.setVisibility(View.VISIBLE);
        }
        // The substring check skips JSON parsing for rows that cannot be verification notices.
        if (!TextUtils.isEmpty(this.notifications.get(position).getRawData()) && (this.notifications.get(position).getRawData().contains("verify_user_online_fail") || this.notifications.get(position).getRawData().contains("verify_user_online_success"))) {
            try {
                NotificationRawDataBig notificationRawDataBig = new Gson().fromJson(this.notifications.get(position).getRawData(), NotificationRawDataBig.class);
                // The outer object must come from the WALLET system and pass the type-code check
                // before its data string is parsed again as a NotificationIden.
                if (notificationRawDataBig != null && notificationRawDataBig.system.equalsIgnoreCase("WALLET") && notificationRawDataBig.typeCode.equalsIgnoreCase("")) {
                    NotificationIden notificationIden = new Gson().fromJson(notificationRawDataBig.data, NotificationIden.class);
                    if (notificationIden != null && !TextUtils.isEmpty(notificationIden.stepCode)) {
                        if (notificationIden.stepCode.equalsIgnoreCase("verify_user_online_fail")) {
                            againView.setVisibility(View.VISIBLE);
                            SessionManager2.getInstance(this.activity).setKycStatus(2);
                        } else if (notificationIden.stepCode.equalsIgnoreCase("verify_user_online_success")) {
                            againView.setVisibility(View.GONE);
                            SessionManager2.getInstance(this.activity).setKycStatus(1);
                        } else {
                            againView.setVisibility(View.GONE);
                        }
                    } else {
                        againView.setVisibility(View.GONE);
                    }
                } else {
                    againView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                againView.setVisibility(View.GONE);
            }
        } else {
            againView.setVisibility(View.GONE);
        }
        return view;
    }
}
