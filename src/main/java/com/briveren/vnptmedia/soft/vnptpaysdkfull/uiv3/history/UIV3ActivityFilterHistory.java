/*
 * Edits a set of transaction-history filters and returns them to the caller as an activity result.
 * Thirteen boolean fields in three groups (six kinds, four statuses, three money sources) hold the
 * state: onCreate loads them from launch extras, click handlers flip or reset them, and refresh
 * methods repaint rows from them. A range-mode calendar, capped at today, supplies the date span.
 * After each filter click or calendar change, updateApplyButton checks that every group has a true
 * flag and a date is chosen, and the apply click writes the flags and start and end millis back
 * under the same extra keys.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ptrstovka.calendarview2.CalendarView2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.transaction.history.MonthAxisFormatter;
import app.transaction.history.SelectedDecorator;
import com.ptrstovka.calendarview2.CalendarDay;
import com.ptrstovka.calendarview2.OnDateSelectedListener;
import com.ptrstovka.calendarview2.OnRangeSelectedListener;

import app.res2.ArrayRes;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StyleRes;
import app.res2.ViewIds;

public class UIV3ActivityFilterHistory extends BaseActivity implements View.OnClickListener {

    /**
     * Range-mode calendar whose selection is read directly by updateApplyButton and by the apply
     * handler each time, rather than being copied into a field.
     */
    public CalendarView2 calendarView;
    /**
     * Starts disabled in onCreate; after that its state changes only in updateApplyButton.
     */
    public UIV3Button btnApply;

    /**
     * Transaction-kind group: apply stays disabled unless at least one of these six is true.
     */
    public boolean cashIn;
    public boolean cashOut;
    public boolean transfer;
    public boolean received;
    public boolean service;
    public boolean groupAnother;

    /**
     * Status group: at least one of these four must be true for apply to be enabled.
     */
    public boolean success;
    public boolean fail;
    public boolean pending;
    public boolean process;

    /**
     * Money-source group: at least one of these three must be true for apply to be enabled.
     */
    public boolean mm;
    public boolean wallet;
    public boolean another;

    /**
     * Consumed by the first updateApplyButton call after launch, whatever triggered it; for
     * example, if the first event is a tap that completes an otherwise valid filter, apply still
     * stays disabled until the next change.
     */
    public boolean isFirsst = true;

    /**
     * Each rl view is the click target for one flag, and the iv view with the same suffix is its
     * check mark; they are painted by that flag's refresh method or by the group-all handlers in
     * onClick.
     */
    public View rlCashIn, rlCashOut, rlTransfer, rlReceived, rlService, rlGroupAnother;
    public ImageView ivCashIn, ivCashOut, ivTransfer, ivReceived, ivService, ivGroupAnother;
    public View rlMM, rlWallet, rlAnother;
    public ImageView ivMM, ivWallet, ivAnother;
    public View rlSuccess, rlFail, rlPending, rlProcess;
    public ImageView ivSuccess, ivFail, ivPending, ivProcess;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setSystemUiVisibility replaces the whole flag set, so any other system UI flags on the
        // decor view are cleared here.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.activity_uiv3_filter_history);

        findViewById(ViewIds.ivClose).setOnClickListener(this);
        findViewById(ViewIds.ivReload).setOnClickListener(this);

        calendarView = findViewById(ViewIds.cvSelectTime);
        calendarView.setDateTextAppearance(StyleRes.CustomTextAppearanceDateHistory);
        // Range mode lets the user pick a span of days; the apply handler reduces whatever is
        // selected to its earliest and latest day.
        calendarView.setSelectionMode(CalendarView2.SELECTION_MODE_RANGE);

        // Builder edits take effect only when commit is called; a maxDate of today stops future
        // days from being chosen.
        CalendarView2.StateBuilder stateBuilder = calendarView.state().edit();
        stateBuilder.maxDate = CalendarDay.today();
        stateBuilder.calendarMode = com.ptrstovka.calendarview2.CalendarMode.MONTHS;
        stateBuilder.commit();
        // Month names come from a string array resource and go to MonthAxisFormatter for the
        // calendar title.
        final String[] month = getResources().getStringArray(ArrayRes.custom_months);
        calendarView.setTitleFormatter(new MonthAxisFormatter(month));

        final SelectedDecorator selectedDecorator = new SelectedDecorator(UIV3ActivityFilterHistory.this);
        calendarView.addDecorator(selectedDecorator);
        // Both the single-date and the range listener feed into onSelectionChanged, so selecting
        // or deselecting any date re-checks the apply button; the selected argument is ignored.
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(CalendarView2 calendarView, CalendarDay date, boolean selected) {
                UIV3ActivityFilterHistory.onSelectionChanged(UIV3ActivityFilterHistory.this);
            }
        });

        calendarView.setOnRangeSelectedListener(
                new OnRangeSelectedListener() {
                    @Override
                    public void onRangeSelected(CalendarView2 calendarView, List<CalendarDay> dates) {
                        UIV3ActivityFilterHistory.onSelectionChanged(UIV3ActivityFilterHistory.this);
                    }
                });

        findViewById(ViewIds.tvGroupAll).setOnClickListener(this);
        findViewById(ViewIds.tvStateAll).setOnClickListener(this);
        findViewById(ViewIds.tvMoneyAll).setOnClickListener(this);
        btnApply = (UIV3Button) findViewById(ViewIds.btnApply);
        btnApply.setOnClickListener(this);
        // Disabled up front so apply cannot be pressed before the loaded filters and dates have
        // been checked.
        btnApply.updateState(false, false);

        // Every row gets this activity as its click listener; onClick tells the rows apart by view
        // id.
        rlCashIn = findViewById(ViewIds.rlCashin);
        ivCashIn = (ImageView) findViewById(ViewIds.ivCashInCheck);
        rlCashIn.setOnClickListener(this);

        rlCashOut = findViewById(ViewIds.rlCashout);
        ivCashOut = (ImageView) findViewById(ViewIds.ivCashOutCheck);
        rlCashOut.setOnClickListener(this);

        rlTransfer = findViewById(ViewIds.rlTransfer);
        ivTransfer = (ImageView) findViewById(ViewIds.ivTransferCheck);
        rlTransfer.setOnClickListener(this);

        rlReceived = findViewById(ViewIds.rlReceived);
        ivReceived = (ImageView) findViewById(ViewIds.ivReceivedCheck);
        rlReceived.setOnClickListener(this);

        rlService = findViewById(ViewIds.rlService);
        ivService = (ImageView) findViewById(ViewIds.ivServiceCheck);
        rlService.setOnClickListener(this);

        rlGroupAnother = findViewById(ViewIds.rlGroupAnother);
        ivGroupAnother = (ImageView) findViewById(ViewIds.ivGroupAnotherCheck);
        rlGroupAnother.setOnClickListener(this);

        rlSuccess = findViewById(ViewIds.rlSuccess);
        ivSuccess = (ImageView) findViewById(ViewIds.ivSuccessCheck);
        rlSuccess.setOnClickListener(this);

        rlFail = findViewById(ViewIds.rlFail);
        ivFail = (ImageView) findViewById(ViewIds.ivFailCheck);
        rlFail.setOnClickListener(this);

        rlPending = findViewById(ViewIds.rlPending);
        ivPending = (ImageView) findViewById(ViewIds.ivPendingCheck);
        rlPending.setOnClickListener(this);

        rlProcess = findViewById(ViewIds.rlProcess);
        ivProcess = (ImageView) findViewById(ViewIds.ivProcessCheck);
        rlProcess.setOnClickListener(this);

        rlMM = findViewById(ViewIds.rlMM);
        ivMM = (ImageView) findViewById(ViewIds.ivMMCheck);
        rlMM.setOnClickListener(this);

        rlWallet = findViewById(ViewIds.rlWallet);
        ivWallet = (ImageView) findViewById(ViewIds.ivWalletCheck);
        rlWallet.setOnClickListener(this);

        rlAnother = findViewById(ViewIds.rlAnother);
        ivAnother = (ImageView) findViewById(ViewIds.ivAnotherCheck);
        rlAnother.setOnClickListener(this);

        // Assigned only inside the intent branch and used only there.
        long timeStart;
        long timeEnd;
        Intent intent = getIntent();
        // Without an intent every flag keeps its default false and no dates are selected, so apply
        // stays disabled until the user picks from each group and a date.
        if (intent != null) {
            // Missing extras default to false, so a caller passes only the filters that should
            // start checked.
            cashIn = intent.getBooleanExtra("IS_CASHIN", false);
            cashOut = intent.getBooleanExtra("IS_CASHOUT", false);
            transfer = intent.getBooleanExtra("IS_TRANSFER", false);
            received = intent.getBooleanExtra("IS_RECEIVED", false);
            service = intent.getBooleanExtra("IS_SERVICE", false);
            groupAnother = intent.getBooleanExtra("IS_GROUP_ANOTHER", false);

            success = intent.getBooleanExtra("IS_SUCCESS", false);
            fail = intent.getBooleanExtra("IS_FAIL", false);
            pending = intent.getBooleanExtra("IS_PENDING", false);
            process = intent.getBooleanExtra("IS_PROCESS", false);

            // A missing time extra gives -1. A missing start skips the calendar selection below,
            // and a missing end selects the start day alone.
            timeStart = intent.getLongExtra("TIME_START", -1);
            timeEnd = intent.getLongExtra("TIME_END", -1);
            if (timeEnd == -1) {
                timeEnd = timeStart;
            }

            // All thirteen flags are read before the repaint below, so every refresh call sees its
            // final value.
            mm = intent.getBooleanExtra("IS_MM", false);
            wallet = intent.getBooleanExtra("IS_WALLET", false);
            another = intent.getBooleanExtra("IS_ANOTHER", false);

            // Repaints every row from the loaded flags; without this the rows would not match the
            // extras.
            refreshCashIn();
            refreshCashOut();
            refreshService();
            refreshTransfer();
            refreshReceived();
            refreshGroupAnother();
            refreshFail();
            refreshPending();
            refreshSuccess();
            refreshProcess();
            refreshMM();
            refreshWallet();
            refreshAnother();

            // Each millis value goes through a Calendar in the device's default time zone and
            // becomes a CalendarDay before the range is selected.
            if (timeStart != -1) {
                Calendar tempStartcal = Calendar.getInstance();
                tempStartcal.setTimeInMillis(timeStart);
                Calendar tempEndcal = Calendar.getInstance();
                tempEndcal.setTimeInMillis(timeEnd);

                CalendarDay startDay = CalendarDay.from(tempStartcal);
                CalendarDay endDay = CalendarDay.from(tempEndcal);

                calendarView.selectRange(startDay, endDay);
                // Moves the visible month to the end day, so a span that crosses months opens on
                // its last month.
                calendarView.setCurrentDate(endDay);
            }
        }
    }

    /**
     * Static bridge used by the anonymous calendar listeners; it only forwards to
     * updateApplyButton.
     */
    public static void onSelectionChanged(UIV3ActivityFilterHistory history) {
        history.updateApplyButton();
    }

    // The first call leaves the apply button disabled.
    public final void updateApplyButton() {
        boolean isEnabled;
        // Apply needs a true flag in each of the three groups and some date selection: either a
        // single selected date or a non-empty selected list.
        if (isFirsst) {
            isFirsst = false;
            isEnabled = false;
        } else {
            // Example: cashIn, fail and wallet true with no date gives false; selecting a day then
            // gives true, provided this is not the first call.
            isEnabled = (cashIn || cashOut || transfer || received || service ||groupAnother) && (success || fail || pending || process) && (mm || wallet || another) &&
                    (calendarView.getSelectedDate() != null || (calendarView.getSelectedDates() != null && calendarView.getSelectedDates().size() > 0));
        }
        btnApply.updateState(isEnabled, isEnabled);
    }

    @Override
    public void onClick(View v) {
        // Each if below compares against a different ViewIds constant, and none returns early.
        int id = v.getId();

        if (id == ViewIds.ivClose) {
            // No setResult before finish, so the caller gets Android's default RESULT_CANCELED and
            // no filter data.
            finish();
        }
        // Reload clears all thirteen flags, repaints each row, clears the calendar, then re-checks
        // the button; with every group empty the button always ends disabled.
        if (id == ViewIds.ivReload) {
            cashIn = false;
            refreshCashIn();
            cashOut = false;
            refreshCashOut();
            transfer = false;
            refreshTransfer();
            received = false;
            refreshReceived();
            service = false;
            refreshService();
            groupAnother = false;
            refreshGroupAnother();

            success = false;
            refreshSuccess();
            fail = false;
            refreshFail();
            pending = false;
            refreshPending();
            process = false;
            refreshProcess();

            mm = false;
            refreshMM();
            wallet = false;
            refreshWallet();
            another = false;
            refreshAnother();

            // The calendar is cleared before updateApplyButton so the date part of the check sees
            // the reset selection.
            calendarView.clearSelection();

            updateApplyButton();
        }

        // Group-all paints rows inline with the same resources the refresh methods use for a
        // checked row instead of calling them, so a change to the checked look must also be made
        // here.
        if (id == ViewIds.tvGroupAll) {
            cashIn = true;
            cashOut = true;
            transfer = true;
            received = true;
            service = true;
            groupAnother = true;
            rlCashIn.setBackgroundResource(DrawableResources.bkg_history_filter_checked);
            // Resource id 0 clears the image content so only the checked background drawable
            // shows.
            ivCashIn.setImageResource(0);
            ivCashIn.setBackgroundResource(DrawableResources.ic_history_checked);
            rlCashOut.setBackgroundResource(DrawableResources.bkg_history_filter_checked);
            ivCashOut.setImageResource(0);
            ivCashOut.setBackgroundResource(DrawableResources.ic_history_checked);
            rlTransfer.setBackgroundResource(DrawableResources.bkg_history_filter_checked);
            ivTransfer.setImageResource(0);
            ivTransfer.setBackgroundResource(DrawableResources.ic_history_checked);
            rlReceived.setBackgroundResource(DrawableResources.bkg_history_filter_checked);
            ivReceived.setImageResource(0);
            ivReceived.setBackgroundResource(DrawableResources.ic_history_checked);
            rlService.setBackgroundResource(DrawableResources.bkg_history_filter_checked);
            ivService.setImageResource(0);
            ivService.setBackgroundResource(DrawableResources.ic_history_checked);
            rlGroupAnother.setBackgroundResource(DrawableResources.bkg_history_filter_checked);
            ivGroupAnother.setImageResource(0);
            ivGroupAnother.setBackgroundResource(DrawableResources.ic_history_checked);
            updateApplyButton();
        }

        // Same inline painting as group-all, for the four status rows, followed by a button
        // re-check.
        if (id == ViewIds.tvStateAll) {
            success = true;
            fail = true;
            pending = true;
            process = true;
            rlSuccess.setBackgroundResource(DrawableResources.bkg_history_filter_checked);
            ivSuccess.setImageResource(0);
            ivSuccess.setBackgroundResource(DrawableResources.ic_history_checked);
            rlFail.setBackgroundResource(DrawableResources.bkg_history_filter_checked);
            ivFail.setImageResource(0);
            ivFail.setBackgroundResource(DrawableResources.ic_history_checked);
            rlPending.setBackgroundResource(DrawableResources.bkg_history_filter_checked);
            ivPending.setImageResource(0);
            ivPending.setBackgroundResource(DrawableResources.ic_history_checked);
            rlProcess.setBackgroundResource(DrawableResources.bkg_history_filter_checked);
            ivProcess.setImageResource(0);
            ivProcess.setBackgroundResource(DrawableResources.ic_history_checked);
            updateApplyButton();
        }

        // Same inline painting for the three money-source rows, followed by a button re-check.
        if (id == ViewIds.tvMoneyAll) {
            mm = true;
            wallet = true;
            another = true;
            rlMM.setBackgroundResource(DrawableResources.bkg_history_filter_checked);
            ivMM.setImageResource(0);
            ivMM.setBackgroundResource(DrawableResources.ic_history_checked);
            rlWallet.setBackgroundResource(DrawableResources.bkg_history_filter_checked);
            ivWallet.setImageResource(0);
            ivWallet.setBackgroundResource(DrawableResources.ic_history_checked);
            rlAnother.setBackgroundResource(DrawableResources.bkg_history_filter_checked);
            ivAnother.setImageResource(0);
            ivAnother.setBackgroundResource(DrawableResources.ic_history_checked);
            updateApplyButton();
        }

        // Each row click flips one flag, repaints that row, then re-checks the apply button; the
        // same three steps repeat for all thirteen rows.
        if (id == ViewIds.rlCashin) {
            cashIn = !cashIn;
            refreshCashIn();
            updateApplyButton();
        }

        if (id == ViewIds.rlCashout) {
            cashOut = !cashOut;
            refreshCashOut();
            updateApplyButton();
        }

        if (id == ViewIds.rlTransfer) {
            transfer = !transfer;
            refreshTransfer();
            updateApplyButton();
        }

        if (id == ViewIds.rlReceived) {
            received = !received;
            refreshReceived();
            updateApplyButton();
        }

        if (id == ViewIds.rlService) {
            service = !service;
            refreshService();
            updateApplyButton();
        }

        if (id == ViewIds.rlGroupAnother) {
            groupAnother = !groupAnother;
            refreshGroupAnother();
            updateApplyButton();
        }

        // Status rows follow the same flip, repaint, re-check pattern.
        if (id == ViewIds.rlSuccess) {
            success = !success;
            refreshSuccess();
            updateApplyButton();
        }

        if (id == ViewIds.rlFail) {
            fail = !fail;
            refreshFail();
            updateApplyButton();
        }

        if (id == ViewIds.rlPending) {
            pending = !pending;
            refreshPending();
            updateApplyButton();
        }

        if (id == ViewIds.rlProcess) {
            process = !process;
            refreshProcess();
            updateApplyButton();
        }

        // Money-source rows follow the same flip, repaint, re-check pattern.
        if (id == ViewIds.rlMM) {
            mm = !mm;
            refreshMM();
            updateApplyButton();
        }

        if (id == ViewIds.rlWallet) {
            wallet = !wallet;
            refreshWallet();
            updateApplyButton();
        }

        if (id == ViewIds.rlAnother) {
            another = !another;
            refreshAnother();
            updateApplyButton();
        }

        // Builds the result with the same extra keys onCreate reads, so the returned extras can be
        // passed back in to reopen the screen with the same filters.
        if (id == ViewIds.btnApply) {
            Intent intent = new Intent();
            intent.putExtra("IS_CASHIN", cashIn);
            intent.putExtra("IS_CASHOUT", cashOut);
            intent.putExtra("IS_TRANSFER", transfer);
            intent.putExtra("IS_RECEIVED", received);
            intent.putExtra("IS_SERVICE", service);
            intent.putExtra("IS_GROUP_ANOTHER", groupAnother);

            intent.putExtra("IS_SUCCESS", success);
            intent.putExtra("IS_FAIL", fail);
            intent.putExtra("IS_PENDING", pending);
            intent.putExtra("IS_PROCESS", process);

            intent.putExtra("IS_MM", mm);
            intent.putExtra("IS_WALLET", wallet);
            intent.putExtra("IS_ANOTHER", another);
            // A single selected date with an empty list sends only TIME_START; a non-empty list is
            // sorted and sends its first day and, when different, its last day.
            if (calendarView.getSelectedDate() != null) {
                if (calendarView.getSelectedDates() == null || calendarView.getSelectedDates().size() <= 0) {
                    intent.putExtra("TIME_START", calendarView.getSelectedDate().getCalendar().getTimeInMillis());
                } else {
                    List<CalendarDay> temp = calendarView.getSelectedDates();
                    // Sorting a new ArrayList copy means the list returned by the calendar is not
                    // reordered.
                    List<CalendarDay> tempDays = new ArrayList<CalendarDay>(temp);
                    // Ascending order puts the earliest day first; for example, days 12, 10, 11
                    // sort to 10, 11, 12, giving TIME_START for day 10 and TIME_END for day 12.
                    Collections.sort(tempDays, new ChronologicalDayComparator());
                    if (tempDays.size() > 0) {
                        intent.putExtra("TIME_START", tempDays.get(0).getCalendar().getTimeInMillis());
                        // TIME_END is left out for a one-day selection, so on relaunch timeEnd
                        // falls back to timeStart.
                        if (tempDays.size() > 1 && !tempDays.get(tempDays.size() - 1).equals(tempDays.get(0))) {
                            intent.putExtra("TIME_END", tempDays.get(tempDays.size() - 1).getCalendar().getTimeInMillis());
                        }
                    }
                }
            } else if (calendarView.getSelectedDates() != null) {
                List<CalendarDay> temp = calendarView.getSelectedDates();
                List<CalendarDay> tempDays = new ArrayList<CalendarDay>(temp);
                // ChronologicalDaysComparator orders days the same way as
                // ChronologicalDayComparator, so start and end come out as in the branch above.
                Collections.sort(tempDays, new ChronologicalDaysComparator());
                if (tempDays.size() > 0) {
                    intent.putExtra("TIME_START", tempDays.get(0).getCalendar().getTimeInMillis());
                    if (tempDays.size() > 1 && !tempDays.get(tempDays.size() - 1).equals(tempDays.get(0))) {
                        intent.putExtra("TIME_END", tempDays.get(tempDays.size() - 1).getCalendar().getTimeInMillis());
                    }
                }
            }

            // RESULT_OK is set before finish so the caller receives the filters; finish alone
            // would report a cancel.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Repaints one row from its flag: when checked it sets the checked row background, clears the
     * image content and shows the checked icon background; when unchecked it sets the normal row
     * background and the unchecked icon background.
     */
    public final void refreshCashIn() {
        if (cashIn) {
            rlCashIn.setBackgroundResource(DrawableResources.bkg_history_filter_checked);
            ivCashIn.setImageResource(0);
            ivCashIn.setBackgroundResource(DrawableResources.ic_history_checked);
        } else {
            rlCashIn.setBackgroundResource(DrawableResources.bkg_history_filter_normal);
            ivCashIn.setBackgroundResource(DrawableResources.ic_history_uncheck);
        }
    }

    /**
     * Same two-state painting, driven by cashOut; called at launch, on reload and on its row
     * click.
     */
    public final void refreshCashOut() {
        if (cashOut) {
            rlCashOut.setBackgroundResource(DrawableResources.bkg_history_filter_checked);
            ivCashOut.setImageResource(0);
            ivCashOut.setBackgroundResource(DrawableResources.ic_history_checked);
        } else {
            rlCashOut.setBackgroundResource(DrawableResources.bkg_history_filter_normal);
            ivCashOut.setBackgroundResource(DrawableResources.ic_history_uncheck);
        }
    }

    public final void refreshTransfer() {
        if (transfer) {
            rlTransfer.setBackgroundResource(DrawableResources.bkg_history_filter_checked);
            ivTransfer.setImageResource(0);
            ivTransfer.setBackgroundResource(DrawableResources.ic_history_checked);
        } else {
            rlTransfer.setBackgroundResource(DrawableResources.bkg_history_filter_normal);
            ivTransfer.setBackgroundResource(DrawableResources.ic_history_uncheck);
        }
    }

    public final void refreshReceived() {
        if (received) {
            rlReceived.setBackgroundResource(DrawableResources.bkg_history_filter_checked);
            ivReceived.setImageResource(0);
            ivReceived.setBackgroundResource(DrawableResources.ic_history_checked);
        } else {
            rlReceived.setBackgroundResource(DrawableResources.bkg_history_filter_normal);
            ivReceived.setBackgroundResource(DrawableResources.ic_history_uncheck);
        }
    }

    public final void refreshService() {
        if (service) {
            rlService.setBackgroundResource(DrawableResources.bkg_history_filter_checked);
            ivService.setImageResource(0);
            ivService.setBackgroundResource(DrawableResources.ic_history_checked);
        } else {
            rlService.setBackgroundResource(DrawableResources.bkg_history_filter_normal);
            ivService.setBackgroundResource(DrawableResources.ic_history_uncheck);
        }
    }

    public final void refreshGroupAnother() {
        if (groupAnother) {
            rlGroupAnother.setBackgroundResource(DrawableResources.bkg_history_filter_checked);
            ivGroupAnother.setImageResource(0);
            ivGroupAnother.setBackgroundResource(DrawableResources.ic_history_checked);
        } else {
            rlGroupAnother.setBackgroundResource(DrawableResources.bkg_history_filter_normal);
            ivGroupAnother.setBackgroundResource(DrawableResources.ic_history_uncheck);
        }
    }

    /**
     * First of the status-group painters; like the others it runs at launch, on reload and on its
     * own row click.
     */
    public final void refreshSuccess() {
        if (success) {
            rlSuccess.setBackgroundResource(DrawableResources.bkg_history_filter_checked);
            ivSuccess.setImageResource(0);
            ivSuccess.setBackgroundResource(DrawableResources.ic_history_checked);
        } else {
            rlSuccess.setBackgroundResource(DrawableResources.bkg_history_filter_normal);
            ivSuccess.setBackgroundResource(DrawableResources.ic_history_uncheck);
        }
    }

    public final void refreshFail() {
        if (fail) {
            rlFail.setBackgroundResource(DrawableResources.bkg_history_filter_checked);
            ivFail.setImageResource(0);
            ivFail.setBackgroundResource(DrawableResources.ic_history_checked);
        } else {
            rlFail.setBackgroundResource(DrawableResources.bkg_history_filter_normal);
            ivFail.setBackgroundResource(DrawableResources.ic_history_uncheck);
        }
    }

    public final void refreshPending() {
        if (pending) {
            rlPending.setBackgroundResource(DrawableResources.bkg_history_filter_checked);
            ivPending.setImageResource(0);
            ivPending.setBackgroundResource(DrawableResources.ic_history_checked);
        } else {
            rlPending.setBackgroundResource(DrawableResources.bkg_history_filter_normal);
            ivPending.setBackgroundResource(DrawableResources.ic_history_uncheck);
        }
    }

    public final void refreshProcess() {
        if (process) {
            rlProcess.setBackgroundResource(DrawableResources.bkg_history_filter_checked);
            ivProcess.setImageResource(0);
            ivProcess.setBackgroundResource(DrawableResources.ic_history_checked);
        } else {
            rlProcess.setBackgroundResource(DrawableResources.bkg_history_filter_normal);
            ivProcess.setBackgroundResource(DrawableResources.ic_history_uncheck);
        }
    }

    /**
     * Money-source painters start here; the tvMoneyAll handler paints these rows inline instead of
     * calling them.
     */
    public final void refreshMM() {
        if (mm) {
            rlMM.setBackgroundResource(DrawableResources.bkg_history_filter_checked);
            ivMM.setImageResource(0);
            ivMM.setBackgroundResource(DrawableResources.ic_history_checked);
        } else {
            rlMM.setBackgroundResource(DrawableResources.bkg_history_filter_normal);
            ivMM.setBackgroundResource(DrawableResources.ic_history_uncheck);
        }
    }

    public final void refreshWallet() {
        if (wallet) {
            rlWallet.setBackgroundResource(DrawableResources.bkg_history_filter_checked);
            ivWallet.setImageResource(0);
            ivWallet.setBackgroundResource(DrawableResources.ic_history_checked);
        } else {
            rlWallet.setBackgroundResource(DrawableResources.bkg_history_filter_normal);
            ivWallet.setBackgroundResource(DrawableResources.ic_history_uncheck);
        }
    }

    /**
     * Last of the thirteen painters, driven by the another flag.
     */
    public final void refreshAnother() {
        if (another) {
            rlAnother.setBackgroundResource(DrawableResources.bkg_history_filter_checked);
            ivAnother.setImageResource(0);
            ivAnother.setBackgroundResource(DrawableResources.ic_history_checked);
        } else {
            rlAnother.setBackgroundResource(DrawableResources.bkg_history_filter_normal);
            ivAnother.setBackgroundResource(DrawableResources.ic_history_uncheck);
        }
    }
}
