/*
 * Review page of the hospital insurance flow. It shows the policy summary, the policy owner's
 * details and a collapsible card for each other person, plus a terms link and a button that opens
 * payment. onCreateView caches the views and builds the terms text once. setUserVisibleHint
 * refills everything from the host activity each time the page becomes visible, so it depends on
 * onResume having set activity and on the views already existing. The owner's gender decides how
 * spouse relations are labelled on the member cards that follow it.
 */
package app.hospital.insurance.form;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.hospital.PVIHospitalActivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import p.o.c.w.JsonUtils;
import app.personinfo.pvi.PersonInfo;
import app.res2.AppResources.ColorResources;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;
import app.util.AppHelper;

public class HospitalStepThreeFragment extends Fragment {
    /**
     * Assigned in onResume from getActivity(). The Next click checks it for null before opening
     * payment.
     */
    public PVIHospitalActivity activity;
    public TextView countView, valueView, feeView, timeStartView;
    public View idLayoutView, titleSubView;
    public TextView nameView, birthdayView, genderView, idView, addressView, emailView, phoneView;
    public LinearLayout contentLayout;

    /**
     * Top margin in pixels placed above every member card after the first one. It is 12dp scaled
     * by the display density, e.g. 36px at density 3.0.
     */
    public int itemSpacing;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_step_three_hospital, container, false);

        view.findViewById(ViewIds.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) activity.openPaymentMethod();
            }
        });

        countView = view.findViewById(ViewIds.tvTotal);
        valueView = view.findViewById(ViewIds.tvValue);
        feeView = view.findViewById(ViewIds.tvFee);
        timeStartView = view.findViewById(ViewIds.tvTimeStart);
        idLayoutView = view.findViewById(ViewIds.llID);
        nameView = view.findViewById(ViewIds.tvName);
        birthdayView = view.findViewById(ViewIds.tvBirthday);
        genderView = view.findViewById(ViewIds.tvGen);
        idView = view.findViewById(ViewIds.tvId);
        addressView = view.findViewById(ViewIds.tvAddress);
        emailView = view.findViewById(ViewIds.tvEmail);
        phoneView = view.findViewById(ViewIds.tvPhone);
        contentLayout = view.findViewById(ViewIds.llContent);
        titleSubView = view.findViewById(ViewIds.tvTitleSub);

        itemSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        TextView tvService = view.findViewById(ViewIds.tvService);

        // The two pieces joined here must match the fixed offset 34 used by the spans below.
        String termsText = AppHelper.concatTwoStrings("Khi nhấn Tiếp tục, bạn đồng ý với ", "Điều khoản và Điều lệ sử dụng dịch vụ Acme");

        SpannableString spannableString = new SpannableString(termsText);

        // The first 34 characters are the lead-in text, the rest is the clickable terms link
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), ColorResources.black)), 0, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Brand colour for the link part. The span returned by the helper is applied over the same
        // range, from 34 to the end.
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(getContext(), ColorResources.color_pvi_main));
        // The offset 34 is hard-coded against the two strings above, so changing either
        // string means recounting it.
        spannableString.setSpan(AppHelper.applySpanAndCreateUnderline(spannableString, span, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 34, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A tap on the link part calls JsonUtils.showTerms with code 2 and the host activity.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                JsonUtils.showTerms(2, activity);
            }
        }, 34, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvService.setText(spannableString);
        // The ClickableSpan only receives taps through LinkMovementMethod. Without it the link
        // text is inert.
        tvService.setMovementMethod(LinkMovementMethod.getInstance());


        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The page is rebuilt every time it is shown. Clearing contentLayout first keeps member
        // cards from piling up across visits.
        if (isVisibleToUser) {
            contentLayout.removeAllViews();

            // "#,###" groups thousands using the default locale's separator, e.g. 1500000 becomes
            // "1,500,000" in an English locale.
            DecimalFormat formatter = new DecimalFormat("#,###");
            // Shows the activity's person count minus one, e.g. 3 persons shows 2.
            countView.setText(String.valueOf(activity.getPersonCount() - 1));
            valueView.setText(formatter.format(activity.getMoneyValue()) + " đ/người");
            feeView.setText(AppHelper.appendFormattedNumberToString(formatter, activity.getSumAmount(), new StringBuilder(), " đ"));
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
            // getTimeStart is read as epoch milliseconds and shown as day/month/year in the
            // default time zone.
            timeStartView.setText(simpleDateFormat.format(new Date(activity.getTimeStart())));


            List<PersonInfo> infoList = activity.getPersonList();

            // With a null or empty list, the owner labels keep their previous text, while the
            // member container has already been cleared.
            if (infoList != null && infoList.size() > 0) {
                // Becomes true once the first member card is built, so only later cards get the
                // top margin.
                boolean isFirstMember = false;
                // Used to label spouses. It stays 1 if no owner appears before a member in the
                // list.
                int firstGender = 1;
                // The subtitle and card container appear only when the list holds more than one
                // person.
                if (infoList.size() > 1) {
                    titleSubView.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.VISIBLE);
                } else {
                    titleSubView.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                }

                for (PersonInfo item : infoList) {
                    // The owner fills the fixed views on the page. If several entries are owners,
                    // the last one wins.
                    if (item.owner) {
                        firstGender = item.gender;
                        nameView.setText(item.name);
                        birthdayView.setText(item.birthday);
                        // Gender 1 shows "Nam". Any other value shows "Nữ".
                        genderView.setText(item.gender == 1 ? "Nam" : "Nữ");
                        if (TextUtils.isEmpty(item.idNumber)) {
                            idLayoutView.setVisibility(View.GONE);
                        } else {
                            idLayoutView.setVisibility(View.VISIBLE);
                            idView.setText(item.idNumber);
                        }
                        addressView.setText(item.address);
                        emailView.setText(item.email);
                        phoneView.setText(item.phone);
                    } else {
                        HospitalMemberView memberView = new HospitalMemberView(getContext());
                        // Every non-owner entry must be a HospitalMemberInfo, or this cast throws
                        // ClassCastException.
                        HospitalMemberInfo member = (HospitalMemberInfo) item;

                        memberView.headerView.setText(member.name);
                        memberView.birthdayView.setText(member.birthday);

                        if (member.owner) {
                            memberView.genderView.setText(member.gender == 1 ? "Nam" : "Nữ");
                            memberView.relationLayout.setVisibility(View.GONE);
                        } else {
                            memberView.genderLayout.setVisibility(View.GONE);
                            memberView.relationLayout.setVisibility(View.VISIBLE);

                            // For relationType 1, the label is "Vợ" when the owner's gender is 1
                            // and "Chồng" otherwise. Any other relationType shows "Con".
                            memberView.relationView.setText(member.relationType == 1 ? (firstGender == 1 ? "Vợ" : "Chồng") : "Con");
                        }

                        // Each card is newly built, so its rows start visible and only the empty
                        // ones need hiding.
                        if (TextUtils.isEmpty(member.idNumber)) {
                            memberView.idLayout.setVisibility(View.GONE);
                        } else {
                            memberView.idView.setText(member.idNumber);
                        }

                        if (TextUtils.isEmpty(member.address)) {
                            memberView.addressLayout.setVisibility(View.GONE);
                        } else {
                            memberView.addressView.setText(member.address);
                        }

                        if (TextUtils.isEmpty(member.email)) {
                            memberView.emailLayout.setVisibility(View.GONE);
                        } else {
                            memberView.emailView.setText(member.email);
                        }

                        if (TextUtils.isEmpty(member.phone)) {
                            memberView.phoneLayout.setVisibility(View.GONE);
                        } else {
                            memberView.phoneView.setText(member.phone);
                        }


                        // The first card keeps default layout params. From the second card on,
                        // itemSpacing is added above each one, e.g. three members get two margins.
                        if (!isFirstMember) {
                            isFirstMember = true;
                        } else {
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            lp.setMargins(0, itemSpacing, 0, 0);
                            memberView.setLayoutParams(lp);
                        }
                        contentLayout.addView(memberView);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // activity stays null until the first resume, and setUserVisibleHint dereferences it
        // without a check.
        activity = (PVIHospitalActivity) getActivity();
    }
}
