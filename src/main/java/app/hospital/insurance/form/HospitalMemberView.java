/*
 * Collapsible card that shows one insured member's details on the review step. The constructor
 * inflates the item layout into this LinearLayout and keeps the label and row views in public
 * fields, so the caller can fill or hide them directly. It then wires the header to a
 * HeaderToggleListener and starts collapsed.
 */
package app.hospital.insurance.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;

public class HospitalMemberView extends LinearLayout {
    public TextView headerView, birthdayView, genderView, idView, addressView, emailView, phoneView, relationView;
    public View idLayout, addressLayout, emailLayout, phoneLayout, relationLayout, genderLayout;

    public View headerLayout;
    public ImageView arrowIcon;
    public View contentView;

    public HospitalMemberView(Context context) {
        super(context);
        // Passing this as the root attaches the inflated layout to this view, so the findViewById
        // calls below search its children.
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.layout_item_hospital, this);

        idLayout = view.findViewById(ViewIds.llID);
        addressLayout = view.findViewById(ViewIds.llAddress);
        emailLayout = view.findViewById(ViewIds.llEmail);
        phoneLayout = view.findViewById(ViewIds.llPhone);
        relationLayout = view.findViewById(ViewIds.llRelation);
        genderLayout = view.findViewById(ViewIds.llGen);

        relationView = view.findViewById(ViewIds.tvRelation);

        TextView nameView = view.findViewById(ViewIds.tvName);
        birthdayView = view.findViewById(ViewIds.tvBirthday);
        genderView = view.findViewById(ViewIds.tvGen);
        idView = view.findViewById(ViewIds.tvId);
        addressView = view.findViewById(ViewIds.tvAddress);
        emailView = view.findViewById(ViewIds.tvEmail);
        phoneView = view.findViewById(ViewIds.tvPhone);

        headerLayout = view.findViewById(ViewIds.llHeader);
        arrowIcon = view.findViewById(ViewIds.list_item_genre_arrow);
        headerView = view.findViewById(ViewIds.tvHeader);
        contentView = view.findViewById(ViewIds.llContent);

        // The listener reads contentView and arrowIcon from this object, so both must be assigned
        // before the first tap.
        headerLayout.setOnClickListener(new HeaderToggleListener(this));

        // The card starts collapsed. The toggle flips between GONE and VISIBLE from here, and the
        // arrow drawable from the layout is not changed until the first tap.
        contentView.setVisibility(View.GONE);

    }
}
