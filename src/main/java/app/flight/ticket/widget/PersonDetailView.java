/*
 * Collapsible card for one person, with a header showing the title and name and a content area of
 * label-value rows. The collapse icon gets an ExpandClickListener bound to this view. setBasicInfo
 * adds gender and date-of-birth rows and always starts collapsed. setFullInfo also adds phone and
 * email, and opens only the card titled "Người lớn 1". The collapsed flag, the icon rotation and
 * the content visibility are set together: 90 with the content hidden, -90 with it shown.
 */
package app.flight.ticket.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TransactionInfoText;

import app.res2.AppResources;

public class PersonDetailView extends LinearLayout {

    /**
     * Tracks whether contentLayout is hidden. Both setters assign it together with the icon
     * rotation and the content visibility.
     */
    public boolean collapsed = true;

    public TextView titleView;
    public TextView nameView;
    public ImageView collapseIcon;
    public LinearLayout contentLayout;

    public PersonDetailView(Context context) {
        super(context);

        // Inflating with this view as the parent attaches the layout, so the returned view is this
        // layout and the lookups below search the inflated children.
        View rootView = LayoutInflater.from(getContext())
                .inflate(AppResources.LayoutRes.view_vna_payment_person_detail_fly, this);

        rootView.findViewById(AppResources.ViewIds.llTitle);
        titleView = rootView.findViewById(AppResources.ViewIds.tvTitle);
        nameView = rootView.findViewById(AppResources.ViewIds.tvName);
        collapseIcon = rootView.findViewById(AppResources.ViewIds.ivCollapse);
        contentLayout = rootView.findViewById(AppResources.ViewIds.llContent);

        collapseIcon.setOnClickListener(new ExpandClickListener(this));
    }

    public void setBasicInfo(String title,
                             String fullName,
                             String gender,
                             String dob) {

        titleView.setText(title);
        nameView.setText(fullName);

        // Rows are appended to contentLayout and no earlier rows are removed, so calling a setter
        // again adds a second set.
        UIV3TransactionInfoText genderView = new UIV3TransactionInfoText(getContext());
        genderView.setDataText("Giới tính", gender);
        contentLayout.addView(genderView);

        UIV3TransactionInfoText dobView = new UIV3TransactionInfoText(getContext());
        dobView.setDataText("Ngày sinh", dob);
        contentLayout.addView(dobView);

        collapsed = true;
        collapseIcon.setRotation(90);
        contentLayout.setVisibility(GONE);
    }

    public void setFullInfo(String title,
                            String fullName,
                            String gender,
                            String dob,
                            String phone,
                            String email) {

        titleView.setText(title);
        nameView.setText(fullName);

        UIV3TransactionInfoText genderView = new UIV3TransactionInfoText(getContext());
        genderView.setDataText("Giới tính", gender);
        contentLayout.addView(genderView);

        UIV3TransactionInfoText dobView = new UIV3TransactionInfoText(getContext());
        dobView.setDataText("Ngày sinh", dob);
        contentLayout.addView(dobView);

        UIV3TransactionInfoText phoneView = new UIV3TransactionInfoText(getContext());
        phoneView.setDataText("Số điện thoại", phone);
        contentLayout.addView(phoneView);

        UIV3TransactionInfoText emailView = new UIV3TransactionInfoText(getContext());
        emailView.setDataText("Email", email);
        contentLayout.addView(emailView);

        // The match ignores case. Only this exact title opens expanded; every other title starts
        // collapsed. A null title throws here.
        if (title.equalsIgnoreCase("Người lớn 1")) {
            collapsed = false;
        } else {
            collapsed = true;
        }

        if (collapsed) {
            collapseIcon.setRotation(90);
            contentLayout.setVisibility(GONE);
        } else {
            collapseIcon.setRotation(-90);
            contentLayout.setVisibility(VISIBLE);
        }
    }

}
