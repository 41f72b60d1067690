/*
 * Shows incoming and outgoing money totals for a chosen time window, split by category and plotted
 * as a six-bucket line chart by day of month. The window is held in fromTime and toTime as
 * yyyyMMddHHmmss strings. It is set to the current month by default or by the time-filter sheet,
 * and each change ends in loadTransactions. LoadHistoryTask fetches the wallet history off the
 * main thread, then loadPaymentHistory asks JsonUtils.sendRequest for payment records and, in one
 * callback, merges them in. updateSummary then writes the totals and calls updateCharts. The task
 * shows the shared loading dialog, and its error branches or the payment callbacks dismiss it.
 */
package app.transaction.history;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionHistoryPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistoryPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history.UIV3ActivityHistoryBieChart;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import api.callback.TransactionHistoryCallback;
import app.common.log.NetworkUtils;
import app.res2.R;
import app.session.SessionManager2;
import app.util2.WalletUtils;
import app.wallet.api.TransactionService;
import p.o.c.w.JsonUtils;
import app.common.dialog.loading.LoadingDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryStatisticsFragment extends Fragment {
    /**
     * Groups amounts in threes with no fraction digits, so 1234567 prints as 1,234,567 where the
     * default locale's grouping separator is a comma. Every money label in updateSummary goes
     * through it.
     */
    DecimalFormat formatter = new DecimalFormat("###,###");
    /**
     * Inflated once and reused. Later onCreateView calls return this same view, and onDestroyView
     * detaches it from its parent so it can be attached again.
     */
    public View rootView;
    public SessionManager2 userSession;
    /**
     * Query window as 14-character yyyyMMddHHmmss strings. loadPaymentHistory slices the first
     * eight characters by position, so every assignment must keep that layout. Both stay empty
     * until onCreateView sets the current-month default.
     */
    public String fromTime = "", toTime = "";
    /**
     * Shared by LoadHistoryTask and the payment callbacks. It is created in onCreateView, and
     * onPreExecute calls it without a null check, so no load may start before the view exists.
     */
    public LoadingDialog loadingDialog = null;

    /**
     * Shows the readable form of the window. Its text is also passed to the breakdown screen as
     * TIME_TITLE.
     */
    public UIV3TextView timeLabel;

    /**
     * A value of 0 together with filterStartMillis == -1 means no filter has been picked, so
     * onResume resets the window to the current month. A value above 0 picks a whole month counted
     * back from now: 1 is this month, 2 the one before.
     */
    public int timeFilterType = 0;
    /**
     * -1 marks an unset bound. The sheet callback reads filterEndMillis == -1 as a single-day pick
     * and anything else as a start-to-end range.
     */
    public long filterStartMillis = -1, filterEndMillis = -1;

    /**
     * The two headline labels and six category labels that updateSummary fills, with a plus sign
     * for incoming and a minus sign for outgoing categories.
     */
    public UIV3TextView inMoneyText, outMoneyText, receivedText, cashInText, otherText, cashOutText, transferText, serviceText;
    /**
     * inChart plots the incoming bucket sums and outChart the outgoing ones. The tab handlers and
     * updateCharts show one of them or noDataView.
     */
    public LineChart inChart, outChart;
    /**
     * The indicators underline the active tab. The money layouts hold the category breakdown for
     * that direction, and only one layout is made visible by each tab handler.
     */
    public View inIndicator, outIndicator, inMoneyLayout, outMoneyLayout;
    public View noDataView;

    @Override
    public void onResume() {
        super.onResume();
        // The session is looked up lazily here. updateSummary and updateCharts call
        // userSession.getPhone(), so they depend on this having run before data arrives.
        if (userSession == null) {
            userSession = SessionManager2.getInstance(getContext());
        }
        int monthCurrent = WalletUtils.getMonth(WalletUtils.currentTimestamp());
        int yearCurrent = WalletUtils.getYear(WalletUtils.currentTimestamp());
        int dayCurrent = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Example: month 3 and day 7 give the title Tháng 03, fromTime year+0301000000 and toTime
        // year+0307235959. Month 11 and day 25 give year+1101000000 to year+1125235959.
        if (timeFilterType == 0 && filterStartMillis == -1) {
        String title = "Tháng ";
        // Month and day are zero-padded by hand to keep the strings fixed width. A two-digit month
        // skips the month padding, but the day is still padded when it is below 10.
        if (monthCurrent < 10) {
            title += "0" + monthCurrent;
            if (dayCurrent < 10) {
                toTime = yearCurrent + "0" + monthCurrent + "0" + dayCurrent + "235959";
            } else {
                toTime = yearCurrent + "0" + monthCurrent + dayCurrent + "235959";
            }
            fromTime = yearCurrent + "0" + monthCurrent + "01000000";
        } else {
            title += monthCurrent;
            if (dayCurrent < 10) {
                toTime = yearCurrent + "" + monthCurrent + "0" + dayCurrent + "235959";
            } else {
                toTime = yearCurrent + "" + monthCurrent + dayCurrent + "235959";
            }
            fromTime = yearCurrent + "" + monthCurrent + "01000000";
        }
        title += " Năm " + yearCurrent;
        timeLabel.setText(title);
        }
        // Each call checks the network and starts its own LoadHistoryTask with the window values
        // as they are at that moment.
        loadTransactions();

        loadTransactions();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The null check makes the inflation, the listener wiring and the default window run once
        // per fragment instance. A recreated view hierarchy reuses the same widgets and the window
        // already held in fromTime and toTime.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_history_uiv3_new_statitics, container, false);
            timeLabel = rootView.findViewById(R.id.tvTime);
            // Opens the time-filter sheet seeded with the current filter fields. The listener
            // below rewrites the window, the label and the filter fields, then reloads.
            rootView.findViewById(R.id.llTime).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TimeFilterBottomSheet dialog = TimeFilterBottomSheet
                            .newInstance(filterStartMillis, filterEndMillis, timeFilterType);
                    dialog.setListener(new TimeFilterBottomSheet.OnRangeChosenListener() {
                        @Override
                        public void onRangeChosen(long startMillis, long endMillis, int type) {
                            // The chosen values are stored before the strings are built. The next
                            // sheet opening and the next onResume read them to keep or reset the
                            // window.
                            timeFilterType = type;
                            filterStartMillis = startMillis;
                            filterEndMillis = endMillis;
                            String title;
                            // type > 0 picks a full month. The calendar moves back type - 1 months
                            // from now, and the window runs from day 1 to the last day of that
                            // month. Example: type 2 picked in April gives March, from
                            // year+0301000000 to year+0331235959.
                            if (timeFilterType > 0) {
                                Calendar end = Calendar.getInstance();
                                end.add(Calendar.MONTH, -(timeFilterType - 1));
                                int month = (end.get(Calendar.MONTH) + 1);
                                int year = end.get(Calendar.YEAR);
                                // getActualMaximum gives the month's real length, 28 to 31. Unlike
                                // the default window, this one ends on the month's last day rather
                                // than today.
                                int day = end.getActualMaximum(Calendar.DAY_OF_MONTH);
                                title = "Tháng ";
                                if (month < 10) {
                                    title += "0" + month;
                                    if (day < 10) {
                                        toTime = year + "0" + month + "0" + day + "235959";
                                    } else {
                                        toTime = year + "0" + month + day + "235959";
                                    }
                                    fromTime = year + "0" + month + "01000000";
                                } else {
                                    title += month;
                                    if (day < 10) {
                                        toTime = year + "" + month + "0" + day + "235959";
                                    } else {
                                        toTime = year + "" + month + day + "235959";
                                    }
                                    fromTime = year + "" + month + "01000000";
                                }
                                title += " Năm " + year;
                            } else {
                                // Without an end bound the pick is one day. Both ends share the
                                // date and differ only in 000000 versus 235959, and the title
                                // reads Ngày dd/MM/yyyy.
                                if (filterEndMillis == -1) {
                                    Calendar start = Calendar.getInstance();
                                    start.setTimeInMillis(filterStartMillis);
                                    int month = (start.get(Calendar.MONTH) + 1);
                                    int year = start.get(Calendar.YEAR);
                                    int day = start.get(Calendar.DAY_OF_MONTH);
                                    String dayStr = "";
                                    if (day < 10) {
                                        dayStr = "0" + day;
                                    } else {
                                        dayStr = day + "";
                                    }
                                    String monthStr = "";
                                    if (month < 10) {
                                        monthStr = "0" + month;
                                    } else {
                                        monthStr = month + "";
                                    }
                                    toTime = year + monthStr + dayStr + "235959";
                                    fromTime = year + monthStr + dayStr + "000000";
                                    title = "Ngày " + dayStr + "/" + monthStr + "/" + year;
                                } else {
                                    // With both bounds set, the start date gives fromTime at
                                    // 000000 and the end date gives toTime at 235959. Each end is
                                    // padded separately, and the title joins the two dates with a
                                    // dash.
                                    Calendar start = Calendar.getInstance();
                                    start.setTimeInMillis(filterStartMillis);
                                    int month = (start.get(Calendar.MONTH) + 1);
                                    int year = start.get(Calendar.YEAR);
                                    int day = start.get(Calendar.DAY_OF_MONTH);
                                    String dayStr = "";
                                    if (day < 10) {
                                        dayStr = "0" + day;
                                    } else {
                                        dayStr = day + "";
                                    }
                                    String monthStr = "";
                                    if (month < 10) {
                                        monthStr = "0" + month;
                                    } else {
                                        monthStr = month + "";
                                    }
                                    fromTime = year + monthStr + dayStr + "000000";

                                    Calendar end = Calendar.getInstance();
                                    end.setTimeInMillis(filterEndMillis);
                                    int endMonth = (end.get(Calendar.MONTH) + 1);
                                    int endYear = end.get(Calendar.YEAR);
                                    int endDay = end.get(Calendar.DAY_OF_MONTH);
                                    String dayStr2 = "";
                                    if (endDay < 10) {
                                        dayStr2 = "0" + endDay;
                                    } else {
                                        dayStr2 = endDay + "";
                                    }
                                    String monthStr2 = "";
                                    if (endMonth < 10) {
                                        monthStr2 = "0" + endMonth;
                                    } else {
                                        monthStr2 = endMonth + "";
                                    }
                                    toTime = endYear + monthStr2 + dayStr2 + "235959";
                                    title = dayStr + "/" + monthStr + "/" + year + " - " + dayStr2 + "/" + monthStr2 + "/" + endYear;

                                }
                            }
                            // The label must match the window just set, because the breakdown
                            // screens receive this text together with fromTime and toTime.
                            timeLabel.setText(title);

                            // Reloads with the fields just assigned. A task already running keeps
                            // its own copies of the old window.
                            loadTransactions();
                        }
                    });
                    // The sheet is shown through the child fragment manager, so it belongs to this
                    // fragment rather than to the activity.
                    dialog.show(getChildFragmentManager(), "Filter Time");
                }
            });

            inMoneyText = rootView.findViewById(R.id.tvInMoney);
            outMoneyText = rootView.findViewById(R.id.tvOutMoney);

            inIndicator = rootView.findViewById(R.id.vIn);
            outIndicator = rootView.findViewById(R.id.vOut);

            inChart = rootView.findViewById(R.id.chartIn);
            outChart = rootView.findViewById(R.id.chartOut);

            inMoneyLayout = rootView.findViewById(R.id.llInMoney);
            outMoneyLayout = rootView.findViewById(R.id.llOutMoney);

            noDataView = rootView.findViewById(R.id.imgNoData);

            // The initial state is the incoming tab. Indicator, colours and layouts match what the
            // llIn handler sets, and inSelected becomes true before any data is loaded.
            noDataView.setVisibility(View.GONE);
            inIndicator.setVisibility(View.VISIBLE);
            outIndicator.setVisibility(View.INVISIBLE);
            inMoneyText.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_500));
            outMoneyText.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_600));

            inMoneyLayout.setVisibility(View.VISIBLE);
            outMoneyLayout.setVisibility(View.GONE);
            inChart.setVisibility(View.VISIBLE);
            inSelected = true;
            outChart.setVisibility(View.GONE);
            // Styles both charts before any data exists. updateCharts later replaces the y-axis
            // range and the data.
            setupCharts();

            // Switches to the incoming tab without refetching. maxInTotal from the last
            // updateCharts decides between the chart and the no-data image.
            rootView.findViewById(R.id.llIn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inIndicator.setVisibility(View.VISIBLE);
                    outIndicator.setVisibility(View.INVISIBLE);
                    inMoneyText.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_500));
                    outMoneyText.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_600));
                    inMoneyLayout.setVisibility(View.VISIBLE);
                    outMoneyLayout.setVisibility(View.GONE);
                    inSelected = true;
                    // maxInTotal is the largest bucket sum, so a value <= 0 means no incoming
                    // bucket rose above zero in the last computation.
                    if (maxInTotal <= 0) {
                        noDataView.setVisibility(View.VISIBLE);
                        inChart.setVisibility(View.GONE);
                    } else {
                        noDataView.setVisibility(View.GONE);
                        inChart.setVisibility(View.VISIBLE);
                    }
                    outChart.setVisibility(View.GONE);
                }
            });

            // Mirror of the incoming tab, driven by maxOutTotal. Both charts are hidden when there
            // is nothing to plot.
            rootView.findViewById(R.id.llOut).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    outIndicator.setVisibility(View.VISIBLE);
                    inIndicator.setVisibility(View.INVISIBLE);
                    inMoneyText.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_600));
                    outMoneyText.setTextColor(ContextCompat.getColor(getContext(), R.color.sematic_error_500));
                    inMoneyLayout.setVisibility(View.GONE);
                    outMoneyLayout.setVisibility(View.VISIBLE);
                    inSelected = false;

                    if (maxOutTotal <= 0) {
                        noDataView.setVisibility(View.VISIBLE);
                        inChart.setVisibility(View.GONE);
                        outChart.setVisibility(View.GONE);
                    } else {
                        inChart.setVisibility(View.GONE);
                        outChart.setVisibility(View.VISIBLE);
                        noDataView.setVisibility(View.GONE);
                    }
                }
            });

            // Opens the breakdown screen with the same window strings and label. IS_IN is true
            // here and false in the outgoing handler below.
            rootView.findViewById(R.id.llInMoneyTitle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getContext(), UIV3ActivityHistoryBieChart.class);
                    i.putExtra("FROM_TIME", fromTime);
                    i.putExtra("TO_TIME", toTime);
                    i.putExtra("IS_IN", true);
                    i.putExtra("TIME_TITLE", timeLabel.getText().toString());
                    startActivity(i);
                }
            });

            rootView.findViewById(R.id.llOutMoneyTitle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getContext(), UIV3ActivityHistoryBieChart.class);
                    i.putExtra("FROM_TIME", fromTime);
                    i.putExtra("TO_TIME", toTime);
                    i.putExtra("IS_IN", false);
                    i.putExtra("TIME_TITLE", timeLabel.getText().toString());
                    startActivity(i);
                }
            });

            // The category labels are looked up last, but before any load can finish.
            // updateSummary writes to all of them without null checks.
            receivedText = rootView.findViewById(R.id.tvMoneyReceived);
            cashInText = rootView.findViewById(R.id.tvMoneyCashin);
            otherText = rootView.findViewById(R.id.tvMoneyAnother);
            cashOutText = rootView.findViewById(R.id.tvMoneyCashout);
            transferText = rootView.findViewById(R.id.tvMoneyTransfer);
            serviceText = rootView.findViewById(R.id.tvMoneyService);


            // Built here, before the first onResume calls loadTransactions, because onPreExecute
            // uses it directly.
            loadingDialog = new LoadingDialog(getContext());
            // Same current-month default as onResume, so the label and the window are set before
            // the first load.
            int monthCurrent = WalletUtils.getMonth(WalletUtils.currentTimestamp());
            int yearCurrent = WalletUtils.getYear(WalletUtils.currentTimestamp());
            int dayCurrent = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            String title = "Tháng ";
            if (monthCurrent < 10) {
                title += "0" + monthCurrent;
                if (dayCurrent < 10) {
                    toTime = yearCurrent + "0" + monthCurrent + "0" + dayCurrent + "235959";
                } else {
                    toTime = yearCurrent + "0" + monthCurrent + dayCurrent + "235959";
                }
                fromTime = yearCurrent + "0" + monthCurrent + "01000000";
            } else {
                title += monthCurrent;
                if (dayCurrent < 10) {
                    toTime = yearCurrent + "" + monthCurrent + "0" + dayCurrent + "235959";
                } else {
                    toTime = yearCurrent + "" + monthCurrent + dayCurrent + "235959";
                }
                fromTime = yearCurrent + "" + monthCurrent + "01000000";
            }
            title += " Năm " + yearCurrent;
            timeLabel.setText(title);
            // Starts as an empty map so it exists before the first summary. updateSummary replaces
            // it on each call.
            transactionsByDate = new HashMap<>();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // get parent view - if parent view not null then remove current view
        if (rootView != null) {
            ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeAllViews();
            }
        }
    }

    /**
     * allTransactions holds the wallet history from the last fetch. transactions holds the list
     * last summarized and charted, which can also contain merged payment records.
     */
    public List<TransactionHistory> transactions, allTransactions;
    /**
     * Rebuilt by each updateSummary. It maps a Tháng MM/yyyy label to the transactions created in
     * that month, in list order.
     */
    public Map<String, List<TransactionHistory>> transactionsByDate;

    /**
     * Without a connection nothing happens: no dialog appears, and the previous totals and charts
     * stay on screen.
     */
    public final void loadTransactions() {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            new LoadHistoryTask(fromTime, toTime).execute();
        }
    }

    /**
     * Both charts get identical styling except for the selection listener and the flag passed to
     * ChartMarkerView. The y-axis range of 0 to 100 is a placeholder until updateCharts sets the
     * real maximum.
     */
    public final void setupCharts() {
        inChart.setBackgroundColor(Color.WHITE);
        inChart.getDescription().setEnabled(false);
        inChart.setTouchEnabled(true);

        inChart.setOnChartValueSelectedListener(new InChartSelectionListener());
        inChart.setDrawGridBackground(false);
        // The marker is bound to its chart with setChartView before setMarker, so it can position
        // itself against that chart when a point is highlighted.
        MarkerView mv = new ChartMarkerView(getContext(), R.layout.custom_marker_view, true);
        mv.setChartView(inChart);
        inChart.setMarker(mv);
        inChart.setDragEnabled(true);
        inChart.setScaleEnabled(true);
        inChart.setPinchZoom(true);

        XAxis xLeft = inChart.getXAxis();
        xLeft.enableGridDashedLine(10f, 10f, 0f);
        // The x-axis spans 0 to 6 with a step of 1, so the six entries at x 0 to 5 each get one
        // label from the array below.
        xLeft.setAxisMinimum(0);
        xLeft.setAxisMaximum(6);
        xLeft.setGranularity(1f);
        xLeft.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Index i labels bucket i in updateCharts: days 1-5, 6-10, 11-15, 16-20, 21-25, and 26 to
        // the end of the month.
        final String[] time = new String[]{"1-5", "6-10", "11-15", "16-20", "21-25", "26->"};
        xLeft.setValueFormatter(new IndexAxisValueFormatter(time));
        YAxis leftAxis = inChart.getAxisLeft();
        YAxis rightAxis = inChart.getAxisRight();
        // Only the left axis carries values. The right axis is turned off here and again in
        // updateCharts.
        rightAxis.setEnabled(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMaximum(100);
        leftAxis.setAxisMinimum(0);
        // Plays a 1500 ms reveal along the x-axis. It is set once here, not on each data update.
        inChart.animateX(1500);
        Legend l = inChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);


        outChart.setBackgroundColor(Color.WHITE);
        outChart.getDescription().setEnabled(false);
        outChart.setTouchEnabled(true);

        outChart.setOnChartValueSelectedListener(new OutChartSelectionListener());
        outChart.setDrawGridBackground(false);
        mv = new ChartMarkerView(getContext(), R.layout.custom_marker_view, false);
        mv.setChartView(outChart);
        outChart.setMarker(mv);
        outChart.setDragEnabled(true);
        outChart.setScaleEnabled(true);
        outChart.setPinchZoom(true);

        // The same axis setup as inChart is reused for outChart through the reassigned local
        // variables.
        xLeft = outChart.getXAxis();
        xLeft.enableGridDashedLine(10f, 10f, 0f);
        xLeft.setAxisMinimum(0);
        xLeft.setAxisMaximum(6);
        xLeft.setGranularity(1f);
        xLeft.setPosition(XAxis.XAxisPosition.BOTTOM);
        final String[] time2 = new String[]{"1-5", "6-10", "11-15", "16-20", "21-25", "26->"};
        xLeft.setValueFormatter(new IndexAxisValueFormatter(time2));

        leftAxis = outChart.getAxisLeft();
        rightAxis = outChart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setDrawGridLines(false);

        leftAxis.setAxisMaximum(100);
        leftAxis.setAxisMinimum(0);

        outChart.animateX(1500);
        l = outChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
    }

    /**
     * Stores the wallet list, converts the window to dd-MM-yyyy and passes it to
     * JsonUtils.sendRequest. The summary is drawn only inside the callback, so the loading dialog
     * stays up until one of its methods runs.
     */
    public void loadPaymentHistory(List<TransactionHistory> transactions) {
        allTransactions = transactions;

        StringBuilder builder = new StringBuilder();
        // fromTime is yyyyMMddHHmmss, so characters 6 to 8 are the day, 4 to 6 the month and 0 to
        // 4 the year. A window starting on day 1 of month 3 becomes 01-03-yyyy. A string shorter
        // than eight characters throws here.
        String fromTimePayment = builder
                .append(fromTime.substring(6, 8))
                .append("-")
                .append(fromTime.substring(4, 6))
                .append("-")
                .append(fromTime.substring(0, 4))
                .toString();

        builder = new StringBuilder();
        String toTimePayment = builder
                .append(toTime.substring(6, 8))
                .append("-")
                .append(toTime.substring(4, 6))
                .append("-")
                .append(toTime.substring(0, 4))
                .toString();

        // Each of the three callbacks ends by summarizing a list and dismissing the dialog. Only
        // onFailure adds the response's records.
        JsonUtils.sendRequest(getContext(), fromTimePayment, toTimePayment, new TransactionHistoryCallback() {
            @Override
            public void onErrorCode(String errCode) {
                // Summarizes the wallet list alone. A null allTransactions yields zero totals and
                // the no-data charts.
                updateSummary(allTransactions);
                try {
                    // Any exception from dismiss is swallowed, so it cannot escape the callback
                    // after the summary has been drawn.
                    loadingDialog.dismiss();
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(ListTransactionHistoryPayment responseModel) {
                // The wallet list is copied into a new list, so the merged payment records never
                // enter allTransactions itself.
                List<TransactionHistory> trans = new ArrayList<>();

                if (allTransactions != null) trans.addAll(allTransactions);

                if (responseModel != null && responseModel.getData() != null) {
                    for (TransactionHistoryPayment paymentTransaction : responseModel.getData()) {
                        // Each payment record becomes a TransactionHistory of type BANK_PAYMENT,
                        // marked as sent, so the outgoing rules apply to it. Under those rules a
                        // BANK_PAYMENT counts only with status 0.
                        TransactionHistory history = new TransactionHistory();
                        history.setCreateDate(paymentTransaction.getCreateDate());
                        history.setDescription(paymentTransaction.getTransactionDetail());
                        history.setType("BANK_PAYMENT");
                        history.setTransactionStatus(paymentTransaction.getStatus());
                        history.setSendMoney(true);
                        history.setTransactionId(paymentTransaction.getTransactionId());
                        history.setBankCode(paymentTransaction.getBankCode());
                        // finalAmount takes the payment amount and amount takes the bill amount.
                        // updateSummary and updateCharts sum finalAmount only.
                        history.setFinalAmount(paymentTransaction.getAmount());
                        history.setAmount(paymentTransaction.getBillAmount());
                        history.setChannelId(paymentTransaction.getChannelId());

                        String detail = "";
                        // Without a ready-made history detail, detail is built only for service
                        // ids 33 and 37; other ids leave it unset.
                        if (TextUtils.isEmpty(paymentTransaction.getHistoryDetail())) {
                            if (paymentTransaction.getServiceId().equalsIgnoreCase("33")) {
                                StringBuilder builder = new StringBuilder();
                                detail = builder.append("3").toString();
                                // Service 33 expects at least three comma-separated fields. Detail
                                // becomes 3#field2#code, where code is the legacy carrier code for
                                // field1, or field1 itself when that code is empty. Without a
                                // comma, detail stays just 3.
                                if (paymentTransaction.getTransactionDetail().contains(",")) {
                                    String[] ss = paymentTransaction.getTransactionDetail().split(",");
                                    builder = new StringBuilder();
                                    detail = builder.append("3").append("#").append(ss[2]).append("#").append(TextUtils.isEmpty(WalletUtils.toLegacyCarrierCode(ss[1])) ? ss[1] : WalletUtils.toLegacyCarrierCode(ss[1])).toString();
                                }
                                history.setDetail(detail);
                            } else if (paymentTransaction.getServiceId().equalsIgnoreCase("37")) {
                                StringBuilder builder = new StringBuilder();
                                detail = builder.append("10").toString();
                                // Service 37 reads one field further along, giving 10#field3#code
                                // from field2, so at least four fields are needed.
                                if (paymentTransaction.getTransactionDetail().contains(",")) {
                                    String[] ss = paymentTransaction.getTransactionDetail().split(",");
                                    builder = new StringBuilder();
                                    detail = builder.append("10").append("#").append(ss[3]).append("#").append(TextUtils.isEmpty(WalletUtils.toLegacyCarrierCode(ss[2])) ? ss[2] : WalletUtils.toLegacyCarrierCode(ss[2])).toString();
                                }
                                history.setDetail(detail);
                            }
                        } else {
                            // A non-empty history detail is copied as is and takes the place of
                            // the service-specific format.
                            detail = "";
                            detail = detail + paymentTransaction.getHistoryDetail();
                            history.setDetail(detail);
                        }
                        trans.add(history);
                    }
                }
                // The merged list goes to updateSummary, so these payment records also reach the
                // totals and the charts.
                updateSummary(trans);

                try {
                    loadingDialog.dismiss();
                } catch (Exception ex) {
                }

            }

            @Override
            public void onSuccess(ListTransactionHistoryPayment responseModel) {
                // The response's records are not added here; only the wallet list in
                // allTransactions is summarized.
                updateSummary(allTransactions);
                try {
                    loadingDialog.dismiss();
                } catch (Exception ex) {
                }

            }
        });
    }

    /**
     * Each holds the largest single bucket sum from the last updateCharts, not the period total.
     * They set the y-axis ceiling and tell the tab handlers whether to show the chart or the
     * no-data image.
     */
    public long maxInTotal = 0, maxOutTotal = 0;
    /**
     * True while the incoming tab is showing. updateCharts reads it to restore the matching chart
     * after new data arrives.
     */
    public boolean inSelected = false;

    /**
     * Rebuilds both charts from transactions by adding each counted amount to one of six
     * day-of-month buckets, ONE for days 1-5 through SIX for day 26 onward. Only the day of month
     * is used, so a window spanning several months adds the same day numbers together. A null or
     * empty list clears both charts instead.
     */
    public final void updateCharts() {
        // The maxima are reset first, so an empty list leaves both at 0 for the tab handlers.
        maxInTotal = 0;
        maxOutTotal = 0;
        if (transactions != null && !transactions.isEmpty()) {
            // Both direction maps start with all six buckets at 0L. The later get calls rely on
            // every key being present, because unboxing a missing key would throw.
            Map<String, Map<String, Long>> typeMap = new HashMap<>();
            Map<String, Long> inMap = new HashMap<>();
            inMap.put("ONE", 0L);
            inMap.put("TWO", 0L);
            inMap.put("THREE", 0L);
            inMap.put("FOUR", 0L);
            inMap.put("FIVE", 0L);
            inMap.put("SIX", 0L);
            typeMap.put("IN", inMap);

            Map<String, Long> outMap = new HashMap<>();
            outMap.put("ONE", 0L);
            outMap.put("TWO", 0L);
            outMap.put("THREE", 0L);
            outMap.put("FOUR", 0L);
            outMap.put("FIVE", 0L);
            outMap.put("SIX", 0L);
            typeMap.put("OUT", outMap);


            if (transactions != null) {
                for (TransactionHistory transaction : transactions) {
                    if (transaction.getSendMoney()) {
                        // Outgoing points count only with status 0, 1, -2, -45 or -85.
                        if (transaction.getTransactionStatus()
                                .equalsIgnoreCase("0")
                                || transaction.getTransactionStatus()
                                .equalsIgnoreCase("1")
                                || transaction.getTransactionStatus()
                                .equalsIgnoreCase("-2")
                                || transaction.getTransactionStatus()
                                .equalsIgnoreCase("-45")
                                || transaction.getTransactionStatus()
                                .equalsIgnoreCase("-85")) {
                            // parseLong runs before the try below, so within this block only a
                            // createDate that fails to parse is silently skipped.
                            long amount = Long.parseLong(transaction.getFinalAmount());
                            // These are the same acceptance rules as totalOut in updateSummary. A
                            // transfer whose sender and receiver both equal the user's phone is
                            // kept out of the chart.
                            boolean acceptOut = true;
                            if (transaction.getType() != null
                                    && transaction.getType().indexOf("TRANSFER") >= 0) {
                                if (userSession.getPhone().equalsIgnoreCase(transaction.getSendWalletUser())
                                        && transaction.getSendWalletUser().equalsIgnoreCase(transaction.getReceiveWalletUser())) {
                                    acceptOut = false;
                                }
                            }
                            // An outgoing BANK_PAYMENT adds to its bucket only with status "0".
                            if (transaction.getType() != null
                                    && transaction.getType().equalsIgnoreCase("BANK_PAYMENT")
                                    && !transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                                acceptOut = false;
                            }
                            // A rejected amount becomes 0 instead of skipping the entry. It still
                            // passes through the bucket code but changes no sum.
                            if (!acceptOut) {
                                amount = 0;
                            }

                            // createDate is expected as HH:mm:ss dd/MM/yyyy, and a parse failure
                            // drops the transaction from the chart.
                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");

                            try {
                                Date date = sdf.parse(transaction.getCreateDate());
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime((date));
                                long maxTotal = 0;
                                int day = calendar.get(Calendar.DAY_OF_MONTH);
                                // Example: outgoing amounts of 20,000 on days 3 and 4 and 15,000
                                // on day 12 give ONE = 40,000 and THREE = 15,000, and maxOutTotal
                                // ends at 40,000.
                                if (day <= 5) {
                                    maxTotal = typeMap.get("OUT").get("ONE") + amount;
                                    typeMap.get("OUT").put("ONE", maxTotal);
                                    if (maxOutTotal < maxTotal) {
                                        maxOutTotal = maxTotal;
                                    }
                                } else if (day <= 10) {
                                    maxTotal = typeMap.get("OUT").get("TWO") + amount;
                                    typeMap.get("OUT").put("TWO", maxTotal);
                                    if (maxOutTotal < maxTotal) {
                                        maxOutTotal = maxTotal;
                                    }
                                } else if (day <= 15) {
                                    maxTotal = typeMap.get("OUT").get("THREE") + amount;
                                    typeMap.get("OUT").put("THREE", maxTotal);
                                    if (maxOutTotal < maxTotal) {
                                        maxOutTotal = maxTotal;
                                    }
                                } else if (day <= 20) {
                                    maxTotal = typeMap.get("OUT").get("FOUR") + amount;
                                    typeMap.get("OUT").put("FOUR", maxTotal);
                                    if (maxOutTotal < maxTotal) {
                                        maxOutTotal = maxTotal;
                                    }
                                } else if (day <= 25) {
                                    maxTotal = typeMap.get("OUT").get("FIVE") + amount;
                                    typeMap.get("OUT").put("FIVE", maxTotal);
                                    if (maxOutTotal < maxTotal) {
                                        maxOutTotal = maxTotal;
                                    }
                                } else {
                                    maxTotal = typeMap.get("OUT").get("SIX") + amount;
                                    typeMap.get("OUT").put("SIX", maxTotal);
                                    if (maxOutTotal < maxTotal) {
                                        maxOutTotal = maxTotal;
                                    }
                                }
                            } catch (Exception ex) {
                            }
                        }
                    } else {
                        // Incoming money counts with status 0 or 1 only. No self-transfer or
                        // BANK_PAYMENT exception applies.
                        if (transaction.getTransactionStatus()
                                .equalsIgnoreCase("0")
                                || transaction.getTransactionStatus()
                                .equalsIgnoreCase("1")) {
                            long amount = Long.parseLong(transaction.getFinalAmount());
                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");

                            try {
                                Date date = sdf.parse(transaction.getCreateDate());
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime((date));
                                long maxTotal = 0;
                                int day = calendar.get(Calendar.DAY_OF_MONTH);
                                if (day <= 5) {
                                    maxTotal = typeMap.get("IN").get("ONE") + amount;
                                    typeMap.get("IN").put("ONE", maxTotal);
                                    if (maxInTotal < maxTotal) {
                                        maxInTotal = maxTotal;
                                    }
                                } else if (day <= 10) {
                                    maxTotal = typeMap.get("IN").get("TWO") + amount;
                                    typeMap.get("IN").put("TWO", maxTotal);
                                    if (maxInTotal < maxTotal) {
                                        maxInTotal = maxTotal;
                                    }
                                } else if (day <= 15) {
                                    maxTotal = typeMap.get("IN").get("THREE") + amount;
                                    typeMap.get("IN").put("THREE", maxTotal);
                                    if (maxInTotal < maxTotal) {
                                        maxInTotal = maxTotal;
                                    }
                                } else if (day <= 20) {
                                    maxTotal = typeMap.get("IN").get("FOUR") + amount;
                                    typeMap.get("IN").put("FOUR", maxTotal);
                                    if (maxInTotal < maxTotal) {
                                        maxInTotal = maxTotal;
                                    }
                                } else if (day <= 25) {
                                    maxTotal = typeMap.get("IN").get("FIVE") + amount;
                                    typeMap.get("IN").put("FIVE", maxTotal);
                                    if (maxInTotal < maxTotal) {
                                        maxInTotal = maxTotal;
                                    }
                                } else {
                                    maxTotal = typeMap.get("IN").get("SIX") + amount;
                                    typeMap.get("IN").put("SIX", maxTotal);
                                    if (maxInTotal < maxTotal) {
                                        maxInTotal = maxTotal;
                                    }
                                }
                            } catch (Exception ex) {
                            }

                        }
                    }
                }
            }


            YAxis leftAxis = inChart.getAxisLeft();
            YAxis rightAxis = inChart.getAxisRight();
            rightAxis.setEnabled(false);
            leftAxis.setDrawGridLines(false);
            // Raises the y-axis top above the largest bucket by a step chosen from its size.
            // Example: 250,000 is above 100,000, so the ceiling becomes 350,000. 8,000 falls to
            // the last branch and becomes 9,000, and 0 becomes 1,000.
            long maxAxis = maxInTotal;
            if (maxAxis > 1000000) {
                maxAxis += 1000000;
            } else if (maxAxis > 100000) {
                maxAxis += 100000;
            } else if (maxAxis > 10000) {
                maxAxis += 10000;
            } else {
                maxAxis += 1000;
            }

            leftAxis.setAxisMaximum(maxAxis);
            leftAxis.setAxisMinimum(0);


            // Entry x values 0 to 5 line up with the six axis labels from setupCharts.
            ArrayList<Entry> values = new ArrayList<>();
            values.add(new Entry(0, typeMap.get("IN").get("ONE")));
            values.add(new Entry(1, typeMap.get("IN").get("TWO")));
            values.add(new Entry(2, typeMap.get("IN").get("THREE")));
            values.add(new Entry(3, typeMap.get("IN").get("FOUR")));
            values.add(new Entry(4, typeMap.get("IN").get("FIVE")));
            values.add(new Entry(5, typeMap.get("IN").get("SIX")));

            // An existing dataset is updated in place and the chart is notified, which keeps the
            // styling applied when it was first created. Otherwise a new styled dataset is built.
            if (inChart.getData() != null &&
                    inChart.getData().getDataSetCount() > 0) {
                LineDataSet set = (LineDataSet) inChart.getData().getDataSetByIndex(0);
                set.setValues(values);
                set.notifyDataSetChanged();
                inChart.getData().notifyDataChanged();
                inChart.notifyDataSetChanged();
            } else {
                // create a dataset
                LineDataSet set = new LineDataSet(values, null);
                set.setDrawIcons(false);

                set.disableDashedLine();

                // line and point color
                set.setColor(ContextCompat.getColor(getContext(), R.color.primary_500));
                set.setCircleColor(ContextCompat.getColor(getContext(), R.color.primary_500));

                // line thickness and point size
                set.setLineWidth(1f);
                set.setCircleRadius(3f);

                // draw points as solid circles
                set.setDrawCircleHole(false);

                // customize legend entry
                set.setFormLineWidth(1f);
                set.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
                set.setFormSize(15.f);

                // text size of values
                set.setValueTextSize(9f);

                // draw selection line as dashed
                set.enableDashedHighlightLine(10f, 5f, 0f);

                // These calls come after the enable call above, so both the highlight line and the
                // data line are drawn solid.
                set.disableDashedHighlightLine();
                set.disableDashedLine();


                // no highlight indicators
                set.setDrawVerticalHighlightIndicator(false);
                set.setDrawHorizontalHighlightIndicator(false);

                // no filled area
                set.setDrawFilled(false);
                // Fill is off and its alpha is 0. The formatter would place any fill baseline at
                // the y-axis minimum, which is 0.
                set.setFillFormatter(new IFillFormatter() {
                    @Override
                    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                        return inChart.getAxisLeft().getAxisMinimum();
                    }
                });
                set.setFillDrawable(null);

                set.setFillAlpha(0);
                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(set); // add the data sets

                // create a data object with the data sets
                LineData data = new LineData(dataSets);
                // setData runs only on the first update. Later updates take the in-place branch
                // above.
                inChart.setData(data);
            }


            YAxis leftAxis2 = outChart.getAxisLeft();
            YAxis rightAxis2 = outChart.getAxisRight();
            rightAxis2.setEnabled(false);
            leftAxis2.setDrawGridLines(false);
            // The same padding rule as the incoming axis, applied to maxOutTotal.
            maxAxis = maxOutTotal;
            if (maxAxis > 1000000) {
                maxAxis += 1000000;
            } else if (maxAxis > 100000) {
                maxAxis += 100000;
            } else if (maxAxis > 10000) {
                maxAxis += 10000;
            } else {
                maxAxis += 1000;
            }
            leftAxis2.setAxisMaximum(maxAxis);
            leftAxis2.setAxisMinimum(0);


            ArrayList<Entry> values2 = new ArrayList<>();
            values2.add(new Entry(0, typeMap.get("OUT").get("ONE")));
            values2.add(new Entry(1, typeMap.get("OUT").get("TWO")));
            values2.add(new Entry(2, typeMap.get("OUT").get("THREE")));
            values2.add(new Entry(3, typeMap.get("OUT").get("FOUR")));
            values2.add(new Entry(4, typeMap.get("OUT").get("FIVE")));
            values2.add(new Entry(5, typeMap.get("OUT").get("SIX")));

            // The same in-place update or first-time creation as inChart, drawn in the error
            // colour.
            if (outChart.getData() != null &&
                    outChart.getData().getDataSetCount() > 0) {
                LineDataSet set = (LineDataSet) outChart.getData().getDataSetByIndex(0);
                set.setValues(values2);
                set.notifyDataSetChanged();
                outChart.getData().notifyDataChanged();
                outChart.notifyDataSetChanged();
            } else {
                // create a dataset
                LineDataSet set = new LineDataSet(values2, null);
                set.setDrawIcons(false);

                set.disableDashedLine();

                // line and point color
                set.setColor(ContextCompat.getColor(getContext(), R.color.sematic_error_500));
                set.setCircleColor(ContextCompat.getColor(getContext(), R.color.sematic_error_500));

                // line thickness and point size
                set.setLineWidth(1f);
                set.setCircleRadius(3f);

                // draw points as solid circles
                set.setDrawCircleHole(false);

                // customize legend entry
                set.setFormLineWidth(1f);
                set.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
                set.setFormSize(15.f);

                // text size of values
                set.setValueTextSize(9f);

                // draw selection line as dashed
                set.enableDashedHighlightLine(10f, 5f, 0f);

                set.disableDashedHighlightLine();
                set.disableDashedLine();


                // no highlight indicators
                set.setDrawVerticalHighlightIndicator(false);
                set.setDrawHorizontalHighlightIndicator(false);

                // no filled area
                set.setDrawFilled(false);
                set.setFillFormatter(new IFillFormatter() {
                    @Override
                    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                        return outChart.getAxisLeft().getAxisMinimum();
                    }
                });
                set.setFillDrawable(null);

                set.setFillAlpha(0);
                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(set); // add the data sets

                // create a data object with the data sets
                LineData data = new LineData(dataSets);
                outChart.setData(data);
            }

            // Redraws both charts with the new data and axis ranges.
            outChart.invalidate();
            inChart.invalidate();

            // Restores the view for the current tab, since new data can turn an empty chart into a
            // filled one or the reverse.
            if (inSelected) {
                if (maxInTotal <= 0) {
                    noDataView.setVisibility(View.VISIBLE);
                    inChart.setVisibility(View.GONE);
                } else {
                    noDataView.setVisibility(View.GONE);
                    inChart.setVisibility(View.VISIBLE);
                }
                outChart.setVisibility(View.GONE);
            } else {
                if (maxOutTotal <= 0) {
                    noDataView.setVisibility(View.VISIBLE);
                    inChart.setVisibility(View.GONE);
                    outChart.setVisibility(View.GONE);
                } else {
                    inChart.setVisibility(View.GONE);
                    outChart.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);
                }
                inChart.setVisibility(View.GONE);
            }

        } else {
            // Empty input clears the chart data. maxInTotal and maxOutTotal stay 0 from the reset
            // at the top, so later tab switches also show the no-data image.
            inChart.removeAllViews();
            outChart.removeAllViews();
            inChart.clear();
            outChart.clear();
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A non-static inner task that reads the fragment's dialog and context and hands its result to
     * loadPaymentHistory on the main thread. Its fromTime and toTime shadow the fragment's fields
     * and keep the window as it was when the task was created.
     */
    public class LoadHistoryTask extends AsyncTask<String, Long, ListTransactionHistory> {
        public String fromTime, toTime;

        public LoadHistoryTask(String fromTime, String toTime) {
            this.fromTime = fromTime;
            this.toTime = toTime;
        }

        @Override
        public void onPreExecute() {
            // The show call is skipped when the dialog is already up, so overlapping tasks share
            // one visible dialog.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            super.onPreExecute();
        }

        @Override
        public ListTransactionHistory doInBackground(String... args) {
            // Runs off the main thread and reads the wallet id, user id and phone from the session
            // for the request. A null result is handled in onPostExecute.
            TransactionService transactionService = new TransactionService();
            ListTransactionHistory listTransactionHistory = new ListTransactionHistory();
            return transactionService.fetchTransactionHistoryDetailed(String.valueOf(SessionManager2.getInstance(getContext()).getWalletId()), fromTime, toTime,
                    getContext(),
                    SessionManager2.getInstance(getContext()).getUserId(),
                    SessionManager2.getInstance(getContext()).getPhone());
        }

        @Override
        public void onPostExecute(ListTransactionHistory result) {
            // A null result or a null error code still goes to loadPaymentHistory(null), so only
            // payment records from the onFailure callback can reach the summary.
            if (result != null && result.getErrorCode() != null) {
                // Codes 112, 111 and 900 end the session. The logged-in flag is cleared,
                // ActivityHome is asked for its default login, the dialog is dismissed and the
                // expired-session dialog is shown. No summary is drawn, so the previous figures
                // stay.
                if (result.getErrorCode().equalsIgnoreCase("112")
                        || result.getErrorCode().equalsIgnoreCase("111")
                        || result.getErrorCode().equalsIgnoreCase("900")) {
                    try {
                        SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                        if (getActivity() != null && getActivity() instanceof ActivityHome) {
                            ((ActivityHome) getActivity()).requestDefaultLogin();
                        }
                    } catch (Exception e) {
                    }
                    try {
                        loadingDialog.dismiss();
                    } catch (Exception ex) {
                    }
                    app.common.log.WalletUtils.showSessionExpiredDialog(getActivity(), result.getErrorCode());
                    return;
                }
                // Code 00 passes the wallet list on, and a missing data block is passed as null.
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    if (result.getData() != null && result.getData().getListTransaction() != null) {
                        loadPaymentHistory((result.getData().getListTransaction()));
                    } else {
                        loadPaymentHistory(null);
                    }
                } else {
                    // Code 49 is handled like an empty result and still goes through the payment
                    // lookup. Any other code only dismisses the dialog and keeps the previous
                    // figures.
                    if (result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("49")) {
                        loadPaymentHistory(null);
                    } else {
                        try {
                            loadingDialog.dismiss();
                        } catch (Exception ex) {
                        }
                    }
                }
            } else {
                loadPaymentHistory(null);
            }
        }

        @Override
        public void onCancelled() {
            // Cancelling the task dismisses the shared dialog, since no later callback will run to
            // do it.
            loadingDialog.dismiss();
        }
    }

    /**
     * Recomputes every total from newTransactions, writes them to the labels and then calls
     * updateCharts, which reads the transactions field set here. A null or empty list is stored as
     * given and every total shows as zero.
     */
    public final void updateSummary(List<TransactionHistory> newTransactions) {
        long totalIn = 0, totalOut = 0, totalMoneyReceived = 0, totalMoneyCashIn = 0,
                totalMoneyOther = 0, totalMoneyCashOut = 0, totalMoneyTransfer = 0, totalMoneyService = 0;
        transactionsByDate = new HashMap<>();

        if (newTransactions != null && !newTransactions.isEmpty() && !newTransactions.isEmpty()) {
            transactions = newTransactions;

            // groupByDate
            List<Pair<String, List<TransactionHistory>>> group = new ArrayList<>();
            // An entry whose createDate does not parse keeps the empty key, so all such entries
            // share one group.
            for (TransactionHistory list : transactions) {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
                String key = "";
                try {
                    Date date = sdf.parse(list.getCreateDate());

                    String title = "Tháng ";
                    if (WalletUtils.getMonth(WalletUtils.toTimestamp(date)) < 10) {
                        title += "0" + WalletUtils.getMonth(WalletUtils.toTimestamp(date));
                    } else {
                        title += WalletUtils.getMonth(WalletUtils.toTimestamp(date));
                    }
                    title += "/" + WalletUtils.getYear(WalletUtils.toTimestamp(date));
                    key = title;
                } catch (Exception ex) {
                }
                List<TransactionHistory> values;
                if (transactionsByDate.get(key) == null) {
                    values = new ArrayList<>();
                    transactionsByDate.put(key, values);
                    group.add(new Pair<>(key, values));
                } else {
                    values = transactionsByDate.get(key);
                }
                values.add(list);
            }

            totalIn = 0;
            totalOut = 0;

            totalMoneyReceived = 0;
            totalMoneyCashIn = 0;
            totalMoneyOther = 0;
            totalMoneyCashOut = 0;
            totalMoneyTransfer = 0;
            totalMoneyService = 0;

            for (TransactionHistory item : transactions) {
                // Outgoing entries count only with status 0, 1, -2, -45 or -85. Self-transfers and
                // BANK_PAYMENT entries not in status 0 are then kept out of totalOut.
                if (item.getSendMoney()) {
                    if (item.getTransactionStatus()
                            .equalsIgnoreCase("0")
                            || item.getTransactionStatus()
                            .equalsIgnoreCase("1")
                            || item.getTransactionStatus()
                            .equalsIgnoreCase("-2")
                            || item.getTransactionStatus()
                            .equalsIgnoreCase("-45")
                            || item.getTransactionStatus()
                            .equalsIgnoreCase("-85")) {

                        boolean acceptOut = true;

                        if (item.getType() != null
                                && item.getType().contains("TRANSFER")) {
                            // A self-transfer has the user's phone as sender and a sender equal to
                            // the receiver. It adds nothing to totalOut, and the continue below
                            // keeps it out of the transfer breakdown.
                            if (userSession.getPhone().equalsIgnoreCase(item.getSendWalletUser())
                                    && item.getSendWalletUser().equalsIgnoreCase(item.getReceiveWalletUser())) {
                                acceptOut = false;
                            }
                        }

                        if ((item.getType() != null
                                && item.getType().equalsIgnoreCase("BANK_PAYMENT"))) {
                            if (item.getTransactionStatus().equalsIgnoreCase("0")) {
                            } else {
                                acceptOut = false;
                            }
                        }
                        if (acceptOut) {
                            totalOut += Long.parseLong(item.getFinalAmount());
                        }

                        // Categories are tested in order. Refund or extra-credit types go to
                        // totalMoneyOther and cash-in types to totalMoneyCashIn. Then come
                        // transfers and cash-out, and every other type falls to service.
                        if (!item.getType().contains("ADDITIONAL_CREDIT")
                                && !item.getType().contains("VOID_REFUND")
                                && !item.getType().contains("REFUND_FULL")
                                && !item.getType().contains("REFUND_PARTIAL")) {
                            if (!item.getType().contains("CASH-IN")
                                    && !item.getType().contains("CASH_IN")) {

                                if (item.getType().contains("TRANSFER")) {
                                    if (!acceptOut) {
                                        continue;
                                    }
                                    // TRANSFER_IBFT types, or transfers sent from the user's
                                    // phone, count as money transferred. Any other transfer counts
                                    // as received; for example, an outgoing TRANSFER with another
                                    // phone as sender adds to totalMoneyReceived.
                                    if (item.getType().contains("TRANSFER_IBFT")
                                            || SessionManager2.getInstance(getContext()).getPhone().equalsIgnoreCase(item.getSendWalletUser())) {
                                        totalMoneyTransfer += Long.parseLong(item.getFinalAmount());
                                    } else {
                                        totalMoneyReceived += Long.parseLong(item.getFinalAmount());
                                    }
                                } else if (item.getType().contains("TRANSFER_FROM_ORGANIZATION")
                                        || item.getType().contains("TRANSFER_FROM_INTERNAL_ACCOUNT")) {
                                    totalMoneyReceived += Long.parseLong(item.getFinalAmount());
                                } else if (item.getType().contains("CASH-OUT") || item.getType().contains("CASH_OUT")) {
                                    totalMoneyCashOut += Long.parseLong(item.getFinalAmount());
                                } else {
                                    // BANK_PAYMENT reaches service only with status 0, matching
                                    // the totalOut rule. Other types here add in any of the
                                    // counted statuses.
                                    if ((item.getType() != null
                                            && item.getType().equalsIgnoreCase("BANK_PAYMENT"))) {
                                        if (item.getTransactionStatus().equalsIgnoreCase("0")) {
                                            totalMoneyService += Long.parseLong(item.getFinalAmount());
                                        }
                                    } else {
                                        totalMoneyService += Long.parseLong(item.getFinalAmount());
                                    }
                                }
                            } else {
                                totalMoneyCashIn += Long.parseLong(item.getFinalAmount());
                            }
                        } else {
                            totalMoneyOther += Long.parseLong(item.getFinalAmount());
                        }
                    }
                } else {
                    // Incoming entries count with status 0 or 1. Each such entry adds to totalIn,
                    // then falls into the same categories as outgoing ones, without the
                    // self-transfer and BANK_PAYMENT checks.
                    if (item.getTransactionStatus()
                            .equalsIgnoreCase("0")
                            || item.getTransactionStatus()
                            .equalsIgnoreCase("1")) {
                        totalIn += Long.parseLong(item.getFinalAmount());
                        if (!item.getType().contains("ADDITIONAL_CREDIT")
                                && !item.getType().contains("VOID_REFUND")
                                && !item.getType().contains("REFUND_FULL")
                                && !item.getType().contains("REFUND_PARTIAL")) {
                            if (!item.getType().contains("CASH-IN")
                                    && !item.getType().contains("CASH_IN")) {

                                if (item.getType().contains("TRANSFER")) {
                                    if (item.getType().contains("TRANSFER_IBFT")
                                            || SessionManager2.getInstance(getContext()).getPhone().equalsIgnoreCase(item.getSendWalletUser())) {
                                        totalMoneyTransfer += Long.parseLong(item.getFinalAmount());
                                    } else {
                                        totalMoneyReceived += Long.parseLong(item.getFinalAmount());
                                    }
                                } else if (item.getType().contains("TRANSFER_FROM_ORGANIZATION")
                                        || item.getType().contains("TRANSFER_FROM_INTERNAL_ACCOUNT")) {
                                    totalMoneyReceived += Long.parseLong(item.getFinalAmount());
                                } else if (item.getType().contains("CASH-OUT") || item.getType().contains("CASH_OUT")) {
                                    totalMoneyCashOut += Long.parseLong(item.getFinalAmount());
                                } else {
                                    totalMoneyService += Long.parseLong(item.getFinalAmount());
                                }
                            } else {
                                totalMoneyCashIn += Long.parseLong(item.getFinalAmount());
                            }
                        } else {
                            totalMoneyOther += Long.parseLong(item.getFinalAmount());
                        }
                    }

                }
            }
        } else {
            // Keeps null or the empty list as given, so updateCharts takes its no-data branch.
            transactions = newTransactions;

            totalIn = 0;
            totalOut = 0;

            totalMoneyReceived = 0;
            totalMoneyCashIn = 0;
            totalMoneyOther = 0;
            totalMoneyCashOut = 0;
            totalMoneyTransfer = 0;
            totalMoneyService = 0;
        }

        // The headline totals end in a capital Đ and the category lines in a lowercase đ. Incoming
        // categories get a plus sign and outgoing ones a minus sign.
        inMoneyText.setText(new StringBuilder().append("+").append(formatter.format(totalIn)).append(" Đ").toString());
        outMoneyText.setText(new StringBuilder().append("-").append(formatter.format(totalOut)).append(" Đ").toString());

        receivedText.setText(new StringBuilder().append("+").append(formatter.format(totalMoneyReceived)).append(" đ").toString());
        cashInText.setText(new StringBuilder().append("+").append(formatter.format(totalMoneyCashIn)).append(" đ").toString());
        otherText.setText(new StringBuilder().append("+").append(formatter.format(totalMoneyOther)).append(" đ").toString());

        cashOutText.setText(new StringBuilder().append("-").append(formatter.format(totalMoneyCashOut)).append(" đ").toString());
        transferText.setText(new StringBuilder().append("-").append(formatter.format(totalMoneyTransfer)).append(" đ").toString());
        serviceText.setText(new StringBuilder().append("-").append(formatter.format(totalMoneyService)).append(" đ").toString());
        // Charts are rebuilt last, after transactions has been set above, because updateCharts
        // reads that field rather than the argument.
        updateCharts();
    }

}
