/*
 * Data-entry page of the hospital flow. It builds one InsuredPersonForm per person, binding the
 * first as the primary insured and the rest as dependents, and shows the fee. On Next it validates
 * every form, then hands the collected info to the activity and opens page 2. Forms are built only
 * while loaded is false, so resetLoaded must be called before the next visit to rebuild them from
 * the activity's current count. Birth dates come from a date picker, and a relation callback from
 * any form toggles the spouse option on all the other forms.
 */
package app.hospital.insurance.form;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.hospital.PVIHospitalActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lib.picker.date.dialog.DatePickerDialog2;
import app.res2.AppResources.ColorResources;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;
import app.util.AppHelper;

public class HospitalStepTwoFragment extends Fragment {
    public PVIHospitalActivity activity;
    public LinearLayout contentLayout;
    /**
     * Forms in display order. The date picker finds a form with items.get(position), which relies
     * on each form being bound with its loop index i.
     */
    public List<InsuredPersonForm> items;
    public TextView feeView;
    /**
     * Set on the first build so later visits keep the forms and whatever the user has typed. It is
     * cleared only by resetLoaded.
     */
    public boolean loaded = false;
    public int itemSpacing;
    public ScrollView scrollView;

    /**
     * Replaced with a new dialog on every birthday tap. The button handlers read this field, so
     * they act on the dialog that was shown last.
     */
    public DatePickerDialog2 datePicker;

    public void resetLoaded() {
        loaded = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_step_two_hospital, container, false);
        contentLayout = view.findViewById(ViewIds.llContent);
        feeView = view.findViewById(ViewIds.tvFee);
        scrollView = view.findViewById(ViewIds.scrollView);

        view.findViewById(ViewIds.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every form is validated, even after one has failed.
                boolean isValid = true;
                boolean needSwitchToPrimary = false;
                boolean isAutoScrolled = false;

                for (InsuredPersonForm item : items) {
                    if (!item.validate()) {
                        // The toast names the primary insured if any invalid form is primary.
                        // Otherwise it names the dependents.
                        if (item.isPrimary()) {
                            needSwitchToPrimary = true;
                        }
                        isValid = false;
                    }
                    final int top = item.getTop();

                    // Scroll to the first form that failed validation
                    if (!isValid && !isAutoScrolled) {
                        // top is captured as a final value, and the scroll is posted to run after
                        // the current UI work, to the first failing form.
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.scrollTo(0, top);
                            }
                        });
                        isAutoScrolled = true;
                    }
                }
                if (!isValid) {
                    Toast.makeText(getContext(), (needSwitchToPrimary ? "Vui lòng nhập đầy đủ thông tin cho Người bảo hiểm chính!" : "Vui lòng nhập đầy đủ thông tin cho Người bảo hiểm phụ thuộc!"), Toast.LENGTH_SHORT).show();
                    return;
                }

                // With no activity attached, a valid form set does nothing.
                if (activity != null) {
                    List<HospitalMemberInfo> insuredList = new ArrayList<>();
                    for (InsuredPersonForm item : items) {
                        // Insured entries are collected in the same order as the forms, so the
                        // primary insured comes first.
                        insuredList.add(item.getInsuredInfo());
                    }
                    activity.replacePersonList(insuredList);
                    activity.goToPage(2);
                }
            }
        });

        // Same 12dp gap as on the review page, converted to pixels with the current display
        // density.
        itemSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        activity = (PVIHospitalActivity) getActivity();
        // setUserVisibleHint ignores calls while activity is null, so it is repeated here once the
        // activity is known.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && activity != null) {
            int count = activity.getPersonCount();
            int sum = activity.getSumAmount();
            int currentTab = activity.getCurrentTab();

            DecimalFormat decimalFormat = new DecimalFormat("#,###");
            String sumAmountStr = decimalFormat.format(sum) + "đ";
            String currentTabStr = decimalFormat.format(currentTab) + "đ";

            // When sum is below currentTab, both amounts are shown. For example, sum 900000 and
            // currentTab 1000000 give "900,000đ\n1,000,000đ": characters 0 to 8 are in the brand
            // colour, and from index 9 to the end the text is gray and struck through.
            if (sum < currentTab) {
                String amountText = AppHelper.concatThreeStrings(sumAmountStr, "\n", currentTabStr);

                SpannableString spannableString = new SpannableString(amountText);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), ColorResources.color_pvi_main)), 0, sumAmountStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), ColorResources.colorGray)), sumAmountStr.length() + 1, amountText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StrikethroughSpan(), sumAmountStr.length() + 1, amountText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                feeView.setText(spannableString);
            } else {
                SpannableString spannableString = new SpannableString(sumAmountStr);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), ColorResources.color_pvi_main)), 0, sumAmountStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                feeView.setText(spannableString);
            }

            if (!loaded) {
                loaded = true;
                items = new ArrayList<>();

                contentLayout.removeAllViews();


                // A count of zero builds no forms, and Next then passes an empty list.
                for (int i = 0; i < count; i++) {
                    InsuredPersonForm insuredPersonForm = new InsuredPersonForm(getContext());

                    long timeStart = activity.getTimeStart();
                    if (i == 0) {
                        insuredPersonForm.bindPrimaryInsured(i, timeStart);
                    } else {
                        insuredPersonForm.bindDependent(i, timeStart);
                    }

                    insuredPersonForm.setOnClickTimer(new InsuredPersonForm.OnTimerClickListener() {
                        @Override
                        public void onTimerClick(final int position) {
                            // The picker allows dates from 100 years ago up to now, and opens on
                            // today.
                            Calendar currentDate = Calendar.getInstance();
                            datePicker = new DatePickerDialog2(getContext());

                            Calendar minDate = Calendar.getInstance();
                            minDate.add(Calendar.YEAR, -100);
                            datePicker.setDateRange(minDate.getTimeInMillis(), currentDate.getTimeInMillis());

                            datePicker.setPositiveText("Chọn");
                            datePicker.positiveButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Calendar calendar = datePicker.getCalendar();
                                    // Sets the picked date at midnight. Calendar.set leaves the
                                    // MILLISECOND field as it was on the picker's calendar.
                                    calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDay(), 0, 0, 0);

                                    items.get(position).setBirthTime(calendar.getTimeInMillis());
                                    datePicker.dismiss();
                                }
                            });
                            datePicker.setNegativeText("Hủy bỏ");
                            datePicker.negativeButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    datePicker.dismiss();
                                }
                            });
                            datePicker.setSelectedDate(currentDate.getTimeInMillis());
                            datePicker.show();
                        }
                    });

                    insuredPersonForm.setOnSelectRelation(new InsuredPersonForm.OnRelationSelectListener() {
                        @Override
                        public void onRelationSelected(boolean isHasSpouse, InsuredPersonForm selectedPersonForm) {
                            // The form that raised the event is skipped, and every other form gets
                            // the flag for hiding its spouse option.
                            for (InsuredPersonForm item : items) {
                                if (item != selectedPersonForm) {
                                    item.setSpouseOptionHidden(isHasSpouse);
                                }
                            }

                        }
                    });

                    // Unlike the review page, every form gets the top margin here, including the
                    // first.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, itemSpacing, 0, 0);
                    insuredPersonForm.setLayoutParams(lp);

                    items.add(insuredPersonForm);
                    contentLayout.addView(insuredPersonForm);
                }
            }
        }
    }

}
