/*
 * Collects details for the owner and each participant in a scrolling list of PersonInfoView forms
 * and shows the price. On next, it checks every form before passing the collected PersonInfo list
 * to the host activity and moving to pager index 2. setUserVisibleHint refreshes the price each
 * time the page is shown. It builds the forms only on the first showing, guarded by initialized,
 * so data already entered survives later visits. Each form's timer callback opens a date picker,
 * and the chosen date is written back to the form at that position in members.
 */
package app.personinfo.pvi;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.res2.AppResources;
import app.util.AppHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person.PVIPersonalActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class StepTwoFragment extends Fragment {

    public LinearLayout contentLayout;
    public ScrollView scrollView;
    public TextView feeText;
    /**
     * The forms in display order, with index 0 as the owner. The date callback indexes this list
     * by the position it receives from onTimerClick.
     */
    public List<PersonInfoView> members;
    public int itemMargin;

    /**
     * Set on the first visible showing, so forms are built once per fragment instance.
     */
    public boolean initialized;
    public PVIPersonalActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.fragment_step_two, container, false);
        contentLayout = view.findViewById(AppResources.ViewIds.llContent);
        feeText = view.findViewById(AppResources.ViewIds.tvFee);
        scrollView = view.findViewById(AppResources.ViewIds.scrollView);
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validate turns false at the first failing form and never turns back. The loop
                // still calls validate() on every form.
                boolean validate = true;
                boolean toastOwner = false;
                boolean firstInvalidScrolled = false;
                for (final PersonInfoView step : members) {

                    if (!step.validate()) {
                        validate = false;
                        if (step.isOwner()) {
                            toastOwner = true;
                        }
                    }
                    final int top = step.getTop();
                    // This test is true in the same iteration where validate first turns false, so
                    // the scroll target is the first failing form. Posting the scroll defers it
                    // until the scroll view processes its queue.
                    if (!validate && !firstInvalidScrolled) {
                        firstInvalidScrolled = true;
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.scrollTo(0, top);
                            }
                        });
                    }
                }

                if (!validate) {
                    // The message names the owner whenever the owner's form failed, even if
                    // participant forms failed too.
                    String toastText = toastOwner ? "Vui lòng nhập đầy đủ thông tin cho Chủ hợp đồng!"
                            : "Vui lòng nhập đầy đủ thông tin cho Người tham gia!";
                    Toast.makeText(getContext(), toastText, Toast.LENGTH_SHORT).show();
                } else {
                    if (activity != null) {
                        // Data is gathered only when every form passed. The list order matches
                        // members, so the owner comes first.
                        List<PersonInfo> infoList = new ArrayList<>();
                        for (final PersonInfoView step : members) {
                            infoList.add(step.getPersonData());
                        }
                        activity.setPersonInfo(infoList);
                        // Moves to index 2 of the pager's fragment list.
                        activity.goToPage(2);
                    }
                }
            }
        };
        view.findViewById(AppResources.ViewIds.btnNext).setOnClickListener(onClick);
        itemMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, getResources().getDisplayMetrics());

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        activity = (PVIPersonalActivity) getActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The build loop below makes feeType + 1 forms. For example, a feeType of 2 gives one
            // owner form and two participant forms.
            int feeType = activity.getFeeType();
            int sumAmount = activity.getSumAmount();
            int selectedPage = activity.getSelectedPage();
            final DecimalFormat formatter = new DecimalFormat("#,###");
            String sumStr = formatter.format(sumAmount) + "đ";
            // The value from getSelectedPage is printed with the same pattern and suffix as the
            // sum.
            String originalStr = formatter.format(selectedPage) + "đ";
            SpannableString spannable;

            // When the sum is lower, it is shown in the main color, with the other amount struck
            // through in gray on a second line, for example 900,000đ over 1,000,000đ. The offset
            // sumStr.length() + 1 skips the newline.
            if (sumAmount < selectedPage) {
                String rawString = AppHelper.concatThreeStrings(sumStr, "\n", originalStr);
                spannable = new SpannableString(rawString);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), AppResources.ColorResources.color_pvi_main)), 0, sumStr.length(), 33);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), AppResources.ColorResources.colorGray)), sumStr.length() + 1, rawString.length(), 33);
                spannable.setSpan(new StrikethroughSpan(), sumStr.length() + 1, rawString.length(), 33);
            } else {
                // Otherwise only the sum is shown, in the main color.
                spannable = new SpannableString(sumStr);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), AppResources.ColorResources.color_pvi_main)), 0, sumStr.length(), 33);
            }
            feeText.setText(spannable);

            // Forms are built once. Later showings only refresh the price, so data already typed
            // is kept.
            if (!initialized) {
                initialized = true;

                members = new ArrayList<>();
                LinearLayout.LayoutParams params;
                // Clears any views already in the container before the forms are added.
                contentLayout.removeAllViews();
                for (int i = 0; i < feeType + 1; i++) {
                    PersonInfoView step = new PersonInfoView(getContext());
                    long timeStart = activity.getTimeStart();
                    if (i == 0) {
                        // Index 0 is bound as the owner. Every other index is bound as a
                        // participant with its own index and the same start time.
                        step.bindOwner(0, timeStart);
                    } else {
                        step.bindParticipant(i, timeStart);
                    }
                    step.setOnClickTimer(new PersonInfoView.OnTimerClickListener() {
                        @Override
                        public void onTimerClick(final int position) {
                            try {
                                Calendar calendar = Calendar.getInstance();
                                // The picker opens on today's date, taken from the Calendar made
                                // just above.
                                final DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                                        AppResources.StyleRes.DatePickerDialog,
                                        new DatePickerDialog.OnDateSetListener() {
                                            @Override
                                            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                                                Calendar c = Calendar.getInstance();
                                                // This call sets the time to midnight but not the
                                                // milliseconds, which carry over from when the
                                                // Calendar was created.
                                                c.set(year, month, dayOfMonth, 0, 0, 0);
                                                members.get(position).setBirthDate(c.getTimeInMillis());
                                            }
                                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                                DatePicker d = datePickerDialog.getDatePicker();
                                // The maximum date is now plus one second, so today can be picked
                                // and future dates cannot.
                                d.setMaxDate(Calendar.getInstance().getTimeInMillis() + 1000);
                                // The dialog is passed as its own button listener. Its click
                                // handler then still delivers the picked date through the positive
                                // button, which has a custom label.
                                datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Chọn", datePickerDialog);
                                datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Hủy bỏ", datePickerDialog);
                                datePickerDialog.show();

                            } catch (Exception ignored) {
                            }
                        }
                    });
                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Every form, including the first, gets the 12dp top margin.
                    params.setMargins(0, itemMargin, 0, 0);
                    step.setLayoutParams(params);
                    members.add(step);
                    contentLayout.addView(step);
                }
            }
        }
    }

}
