/*
 * Shows the final review step. It displays the totals and start date, the contract owner's
 * details, and one collapsible card per other participant. It also holds a terms line whose link
 * opens the terms screen and a button that asks the host activity to start payment. onCreateView
 * only finds views and builds the terms text. onResume caches the host activity.
 * setUserVisibleHint runs when the pager shows the page: it pulls current data from the activity
 * and rebuilds the cards, so the page must be resumed before it is shown.
 */
package app.personinfo.pvi;

import android.os.Bundle;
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import p.o.c.w.JsonUtils;
import app.res2.AppResources;
import app.util.AppHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person.PVIPersonalActivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class StepThreeFragment extends Fragment {

    public TextView totalText, valueText, feeText, timeStartText, nameText,
            birthdayText, genderText, idText, addressText, emailText, phoneText;

    public View idLayout, subTitleView;
    public LinearLayout contentLayout;
    /**
     * The gap between participant cards: 12dp converted to pixels in onCreateView.
     */
    public int itemMargin;

    /**
     * Set in onResume. The button handler, the terms link and setUserVisibleHint all read it.
     */
    public PVIPersonalActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.fragment_step_three, container, false);
        View.OnClickListener actionListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check covers a tap that arrives before onResume has assigned the
                // activity.
                if (activity != null) {
                    activity.startPaymentActivity();
                }
            }
        };
        view.findViewById(AppResources.ViewIds.btnNext).setOnClickListener(actionListener);

        totalText = view.findViewById(AppResources.ViewIds.tvTotal);
        valueText = view.findViewById(AppResources.ViewIds.tvValue);
        feeText = view.findViewById(AppResources.ViewIds.tvFee);
        timeStartText = view.findViewById(AppResources.ViewIds.tvTimeStart);
        idLayout = view.findViewById(AppResources.ViewIds.llID);
        nameText = view.findViewById(AppResources.ViewIds.tvName);
        birthdayText = view.findViewById(AppResources.ViewIds.tvBirthday);
        genderText = view.findViewById(AppResources.ViewIds.tvGen);
        idText = view.findViewById(AppResources.ViewIds.tvId);
        addressText = view.findViewById(AppResources.ViewIds.tvAddress);
        emailText = view.findViewById(AppResources.ViewIds.tvEmail);
        phoneText = view.findViewById(AppResources.ViewIds.tvPhone);

        contentLayout = view.findViewById(AppResources.ViewIds.llContent);
        subTitleView = view.findViewById(AppResources.ViewIds.tvTitleSub);

        // applyDimension scales 12dp by screen density, for example to 36 px at density 3.0. The
        // cast then drops any fraction.
        itemMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, getResources().getDisplayMetrics());

        TextView conditionText = (TextView) view.findViewById(AppResources.ViewIds.tvService);
        // The first string is 34 characters long, so offset 34 splits the lead-in from the
        // appended terms text.
        String rawString = AppHelper.concatTwoStrings("Khi nhấn Tiếp tục, bạn đồng ý với ", "Điều khoản và Điều lệ sử dụng dịch vụ Contoso");
        SpannableString spannableString = new SpannableString(rawString);
        ForegroundColorSpan condition = new ForegroundColorSpan(ContextCompat.getColor(getContext(), AppResources.ColorResources.black));
        // The lead-in, offsets 0 to 34, is black. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        spannableString.setSpan(condition, 0, 34, 33);
        ForegroundColorSpan term = new ForegroundColorSpan(ContextCompat.getColor(getContext(), AppResources.ColorResources.color_pvi_main));
        // The colored, underlined span starts at offset 34 and runs to the end, so it covers only
        // the terms text.
        spannableString.setSpan(AppHelper.applySpanAndCreateUnderline(spannableString, term, 34, 33), 34, spannableString.length(), 33);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                JsonUtils.showTerms(1, activity);
            }
        };
        // The clickable range matches the underlined range, so only the terms text responds to
        // taps.
        spannableString.setSpan(clickableSpan, 34, spannableString.length(), 33);
        conditionText.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan, so onClick
        // would never fire.
        conditionText.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // setUserVisibleHint reads this field when the page is shown, so it must be set first.
        activity = (PVIPersonalActivity) getActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // This block runs on every showing, so old cards are cleared first to avoid adding the
            // participants again.
            contentLayout.removeAllViews();
            final DecimalFormat formatter = new DecimalFormat("#,###");
            // totalText shows the fee type as a plain number, not as a formatted amount.
            totalText.setText(String.valueOf(activity.getFeeType()));
            // The pattern #,### groups thousands, so 1500000 prints as 1,500,000 when the default
            // locale uses a comma separator.
            valueText.setText(formatter.format(activity.getMoneyValue())+" đ");
            String feeStr = AppHelper.appendFormattedNumberToString(formatter, activity.getSumAmount(),
                    new StringBuilder(), " đ");
            feeText.setText(feeStr);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
            // The start time is read as epoch milliseconds and printed as day/month/year in the
            // device's default time zone.
            timeStartText.setText(simpleDateFormat.format(new Date(activity.getTimeStart())));
            List<PersonInfo> personInfoList = activity.getPersonInfo();
            // A null or empty list leaves the owner fields with their previous text; the cards are
            // already cleared.
            if (personInfoList != null && personInfoList.size() > 0) {
                // The participant title and card list are shown only when the list holds two or
                // more people; with exactly one, both are hidden.
                if (personInfoList.size() > 1) {
                    subTitleView.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.VISIBLE);
                } else {
                    subTitleView.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                }
                // the first participant item gets no top margin
                boolean firstItem = true;
                for (PersonInfo info : personInfoList) {
                    // An owner entry fills the fixed fields on the page. If several entries are
                    // marked owner, the last one wins, since each writes the same views.
                    if (info.owner) {
                        nameText.setText(info.name);
                        birthdayText.setText(info.birthday);
                        // A gender of 1 shows "Nam"; any other value shows "Nữ".
                        genderText.setText(info.gender == 1 ? "Nam" : "Nữ");
                        // For the owner, only the ID row is hidden when empty. Address, email and
                        // phone are set even when empty.
                        if (TextUtils.isEmpty(info.idNumber)) {
                            idLayout.setVisibility(View.GONE);
                        } else {
                            idLayout.setVisibility(View.VISIBLE);
                            idText.setText(info.idNumber);
                        }
                        addressText.setText(info.address);
                        emailText.setText(info.email);
                        phoneText.setText(info.phone);
                    } else {
                        // Each non-owner gets a new card, which starts collapsed.
                        PersonItemView personItemView = new PersonItemView(getContext());
                        personItemView.headerText.setText(info.name);
                        personItemView.birthdayText.setText(info.birthday);
                        personItemView.genderText.setText(info.gender == 1 ? "Nam" : "Nữ");
                        // A new card's rows start visible, so only the empty fields need their
                        // rows hidden. Non-empty ones just get their text.
                        if (TextUtils.isEmpty(info.idNumber)) {
                            personItemView.idLayout.setVisibility(View.GONE);
                        } else {
                            personItemView.idText.setText(info.idNumber);
                        }
                        if (TextUtils.isEmpty(info.address)) {
                            personItemView.addressLayout.setVisibility(View.GONE);
                        } else {
                            personItemView.addressText.setText(info.address);
                        }
                        if (TextUtils.isEmpty(info.email)) {
                            personItemView.emailLayout.setVisibility(View.GONE);
                        } else {
                            personItemView.emailText.setText(info.email);
                        }
                        if (TextUtils.isEmpty(info.phone)) {
                            personItemView.phoneLayout.setVisibility(View.GONE);
                        } else {
                            personItemView.phoneText.setText(info.phone);
                        }
                        // The first card keeps the default layout params; each later card gets a
                        // top margin. For example, three participant cards get top margins of 0,
                        // 12dp and 12dp.
                        if (firstItem) {
                            firstItem = false;
                        } else {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, itemMargin, 0, 0);
                            personItemView.setLayoutParams(params);
                        }
                        contentLayout.addView(personItemView);
                    }
                }
            }
        }
    }
}
