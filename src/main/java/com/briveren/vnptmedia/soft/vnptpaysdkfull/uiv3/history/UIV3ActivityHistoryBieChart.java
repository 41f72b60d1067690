package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ChartItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionHistoryPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.PercentFormatterPieChart;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionChartItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistoryPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import resources.sdk.pay.full.ui.R;
import p.o.c.w.JsonUtils;
import api.callback.TransactionHistoryCallback;
import app.util2.WalletUtils;
import app.common.log.NetworkUtils;
import app.session.SessionManager2;
import app.wallet.api.TransactionService;
import app.transaction.history.ChartItemAdapter;
import app.transaction.history.DividerItemDecoration;
import app.transaction.history.TimeFilterBottomSheet;
import app.transaction.history.TransactionDateComparator;
import app.common.dialog.loading.LoadingDialog;

public class UIV3ActivityHistoryBieChart extends BaseActivity {
    public SessionManager2 sessionStore;
    public UIV3TextView moneyTitle;
    public UIV3TextView moneyText;
    public UIV3TextView timeText;
    public View chartContainer;
    public View oneSection;
    public View twoSection;
    public View threeSection;
    public UIV3TextView titleOne;
    public UIV3TextView titleTwo;
    public UIV3TextView titleThree;
    public RecyclerView listOne;
    public RecyclerView listTwo;
    public RecyclerView listThree;
    public PieChart pieChart;
    public List<TransactionHistory> filteredHistory;
    public String fromDate = "";
    public String toDate = "";
    public Map<String, Map<String, TransactionChartItem>> chartGroups;
    public List<TransactionHistory> receivedList;
    public List<TransactionHistory> transferInList;
    public List<TransactionHistory> refundList;
    public View dividerOne;
    public View dividerTwo;
    public LoadingDialog loadingHelper = null;
    public int filterRange = 0;
    public long fromMillis = -1;
    public long toMillis = -1;
    public List<TransactionHistory> transactionList;
    public boolean isReceived = false;
    public long totalAmount = 0;
    public long receivedAmount = 0;
    public long transferAmount = 0;
    public long refundAmount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_uiv3_bie_chart);
        sessionStore = SessionManager2.getInstance(this);
        timeText = findViewById(R.id.tvTime);
        findViewById(R.id.llTime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimeFilterBottomSheet timeBottomSheet = TimeFilterBottomSheet.newInstance(fromMillis, toMillis, filterRange);
                timeBottomSheet.setListener(new TimeFilterBottomSheet.OnRangeChosenListener() {
                    @Override
                    public void onRangeChosen(long from, long to, int range) {
                        filterRange = range;
                        fromMillis = from;
                        toMillis = to;

                        if (filterRange > 0) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.add(Calendar.MONTH, -(filterRange - 1));
                            int monthPre = calendar.get(Calendar.MONTH) + 1;
                            int yearPre = calendar.get(Calendar.YEAR);
                            int dateOfMonth = calendar.getActualMaximum(Calendar.DATE);
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("Tháng ");
                            if (monthPre < 10) {
                                stringBuilder.append("0" + monthPre);
                                if (dateOfMonth < 10) {
                                    toDate = new StringBuilder().append(yearPre).append("0").append(monthPre).append("0").append(dateOfMonth).append("").toString();
                                } else {
                                    toDate = new StringBuilder().append(yearPre).append("0").append(monthPre).append(dateOfMonth).append("").toString();
                                }
                                fromDate = new StringBuilder().append(yearPre).append("0").append(monthPre).append("").toString();
                            } else {
                                stringBuilder.append(monthPre);
                                if (dateOfMonth < 10) {
                                    toDate = "" + yearPre + monthPre + "0" + dateOfMonth + "";
                                } else {
                                    toDate = "" + yearPre + monthPre + dateOfMonth + "";
                                }
                                fromDate = new StringBuilder().append(yearPre).append("").append(monthPre).append("").toString();
                            }
                            stringBuilder.append("").append(yearPre);
                            timeText.setText(stringBuilder.toString());
                        } else {
                            Calendar calendarFrom;
                            Calendar calendarTo;
                            String showText;
                            if (toMillis == -1) {
                                calendarFrom = Calendar.getInstance();
                                calendarFrom.setTimeInMillis(fromMillis);
                                int month = calendarFrom.get(Calendar.MONTH) + 1;
                                int year = calendarFrom.get(Calendar.YEAR);
                                int day = calendarFrom.get(Calendar.DAY_OF_MONTH);
                                StringBuilder stringBuilder = new StringBuilder();
                                if (day < 10) {
                                    stringBuilder.append("0").append(day);
                                } else {
                                    stringBuilder.append(day).append("");
                                }

                                String dayText = stringBuilder.toString();
                                stringBuilder = new StringBuilder();
                                if (month < 10) {
                                    stringBuilder.append("0");
                                } else {
                                    stringBuilder.append("");
                                }

                                String monthText = stringBuilder.append(month).toString();
                                toDate = year + monthText + dayText + "";
                                fromDate = year + monthText + dayText + "000000";
                                showText = "Ngày " + dayText + "/" + monthText + "/" + year;
                            } else {
                                calendarFrom = Calendar.getInstance();
                                calendarFrom.setTimeInMillis(fromMillis);
                                int month = calendarFrom.get(Calendar.MONTH) + 1;
                                int year = calendarFrom.get(Calendar.YEAR);
                                int day = calendarFrom.get(Calendar.DAY_OF_MONTH);
                                StringBuilder stringBuilder = new StringBuilder();
                                if (day < 10) {
                                    stringBuilder.append("0").append(day);
                                } else {
                                    stringBuilder.append(day).append("");
                                }

                                String fromText = stringBuilder.toString();
                                stringBuilder = new StringBuilder();
                                if (month < 10) {
                                    stringBuilder.append("0");
                                } else {
                                    stringBuilder.append("");
                                }

                                String monthText = stringBuilder.append(month).toString();
                                fromDate = year + monthText + fromText + "000000";

                                String toText;
                                String monthTextTo;
                                calendarTo = Calendar.getInstance();
                                calendarTo.setTimeInMillis(toMillis);
                                month = calendarTo.get(Calendar.MONTH) + 1;
                                int yearTo = calendarTo.get(Calendar.YEAR);
                                day = calendarTo.get(Calendar.DAY_OF_MONTH);
                                stringBuilder = new StringBuilder();
                                if (day < 10) {
                                    stringBuilder.append("0").append(day);
                                } else {
                                    stringBuilder.append(day).append("");
                                }

                                toText = stringBuilder.toString();
                                if (month < 10) {
                                    monthTextTo = "0" + month;
                                } else {
                                    monthTextTo = "" + month;
                                }

                                toDate = yearTo + monthTextTo + toText + "";
                                showText = fromText + "/" + monthText + "/" + year + " - " + toText + "/" + monthTextTo + "/" + yearTo;
                            }

                            timeText.setText(showText);
                        }
                        requestHistory();
                    }
                });
                timeBottomSheet.show(getSupportFragmentManager(), "Filter Time");
            }
        });

        pieChart = (PieChart) findViewById(R.id.chart);
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setCenterText("");

        pieChart.setExtraOffsets(30.f, 10.f, 30.f, 10.f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        pieChart.setDrawEntryLabels(false);
        pieChart.setHoleRadius(68f);

        pieChart.setTransparentCircleRadius(71f);
        pieChart.setDrawCenterText(true);

        pieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);

        // add a selection listener
        pieChart.setOnChartValueSelectedListener(new PieChartValueListener());

        pieChart.animateY(1400, Easing.EaseInOutQuad);

        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setEnabled(false);

        pieChart.setEntryLabelColor(ContextCompat.getColor(this, R.color.primary_500));

        Typeface tfRegular = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        pieChart.setEntryLabelTypeface(tfRegular);
        pieChart.setEntryLabelTextSize(14f);

        loadingHelper = new LoadingDialog(this);

        isReceived = getIntent().getBooleanExtra("", true);
        fromDate = getIntent().getStringExtra("FROM_TIME");
        toDate = getIntent().getStringExtra("TO_TIME");
        String timeTitle;
        timeTitle = getIntent().getStringExtra("TIME_TITLE");
        timeText.setText(timeTitle);

        UIV3NavigationBar nbTitle = (UIV3NavigationBar) findViewById(R.id.nbTitle);
        nbTitle.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        nbTitle.hideDivider();
        nbTitle.setTittle(isReceived ? "" : "");

        moneyTitle = (UIV3TextView) findViewById(R.id.tvMoneyTitle);
        moneyText = (UIV3TextView) findViewById(R.id.tvMoney);

        chartContainer = findViewById(R.id.vFirst);

        oneSection = findViewById(R.id.rlOne);
        twoSection = findViewById(R.id.rlTwo);
        threeSection = findViewById(R.id.rlThree);

        titleOne = (UIV3TextView) findViewById(R.id.tvOne);
        titleTwo = (UIV3TextView) findViewById(R.id.tvTwo);
        titleThree = (UIV3TextView) findViewById(R.id.tvThree);

        listOne = (RecyclerView) findViewById(R.id.rvOne);
        listTwo = (RecyclerView) findViewById(R.id.rvTwo);
        listThree = (RecyclerView) findViewById(R.id.rvThree);

        receivedList = new ArrayList<>();
        transferInList = new ArrayList<>();
        refundList = new ArrayList<>();

        dividerOne = findViewById(R.id.vOne);
        dividerTwo = findViewById(R.id.vTwo);

        AutoMeasureLayoutManagerOne layoutManagerOne = new AutoMeasureLayoutManagerOne(this);
        layoutManagerOne.setAutoMeasureEnabled(true);
        listOne.setLayoutManager(layoutManagerOne);
        listOne.setNestedScrollingEnabled(false);

        androidx.recyclerview.widget.DividerItemDecoration dividerItemDecoration = new androidx.recyclerview.widget.DividerItemDecoration(this, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL);
        Drawable mDivider = getResources().getDrawable(R.drawable.bkg_divide, null);
        dividerItemDecoration.setDrawable(mDivider);

        DividerItemDecoration dividerTwoDecoration = new DividerItemDecoration(this);
        listOne.addItemDecoration(dividerTwoDecoration);

        AutoMeasureLayoutManagerTwo layoutManagerTwo = new AutoMeasureLayoutManagerTwo(this);
        layoutManagerTwo.setAutoMeasureEnabled(true);
        listTwo.setLayoutManager(layoutManagerTwo);
        listTwo.setNestedScrollingEnabled(false);
        listTwo.addItemDecoration(dividerTwoDecoration);

        AutoMeasureLayoutManagerThree layoutManagerThree = new AutoMeasureLayoutManagerThree(this);
        layoutManagerThree.setAutoMeasureEnabled(true);
        listThree.setLayoutManager(layoutManagerThree);
        listThree.setNestedScrollingEnabled(false);
        listThree.addItemDecoration(dividerTwoDecoration);

        if (isReceived) {
            moneyTitle.setText("");
            titleOne.setText("");
            titleTwo.setText("");
            titleThree.setText("");
        } else {
            moneyTitle.setText("");
            titleOne.setText("");
            titleTwo.setText("Chuyển Tiền");
            titleThree.setText("");
        }

        chartGroups = new HashMap<>();
        chartGroups.put("ONE", new HashMap<String, TransactionChartItem>());
        chartGroups.put("TWO", new HashMap<String, TransactionChartItem>());
        chartGroups.put("THREE", new HashMap<String, TransactionChartItem>());

        requestHistory();
    }

    public class TransactionHistoryTask extends AsyncTask {
        public String fromDate;
        public String toDate;

        public TransactionHistoryTask(String from, String to) {
            fromDate = from;
            toDate = to;
        }

        @Override
        public void onCancelled() {
            loadingHelper.dismiss();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            ListTransactionHistory dataResponse = new ListTransactionHistory();
            TransactionService ts = new TransactionService();
            String apiToken = "" + sessionStore.getWalletId();

            dataResponse = ts.fetchTransactionHistoryDetailed(apiToken, fromDate, toDate, UIV3ActivityHistoryBieChart.this, sessionStore.getUserId(), sessionStore.getPhone());
            return dataResponse;
        }

        @Override
        public void onPostExecute(Object result) {
            ListTransactionHistory transactionHistory = (ListTransactionHistory) result;
            if (transactionHistory != null && transactionHistory.getErrorCode() != null) {
                if (transactionHistory.getErrorCode().equalsIgnoreCase("112")
                        || transactionHistory.getErrorCode().equalsIgnoreCase("111")
                        || transactionHistory.getErrorCode().equalsIgnoreCase("900")) {
                    try {
                        sessionStore.setLoggedIn(false);
                    } catch (Exception e) {
                    }
                    WalletUtils.showError(UIV3ActivityHistoryBieChart.this, transactionHistory.getErrorCode());
                } else if (transactionHistory.getErrorCode().equalsIgnoreCase("00")) {
                    if (transactionHistory.getData() != null) {
                        if (transactionHistory.getData().getListTransaction() != null) {
                            fetchHistory(transactionHistory.getData().getListTransaction());
                        } else {
                            fetchHistory(null);
                        }
                        return;
                    } else {
                        fetchHistory(null);
                    }
                } else if (transactionHistory.getErrorCode() != null && transactionHistory.getErrorCode().equalsIgnoreCase("49")) {
                    fetchHistory(null);
                }
            } else {
                fetchHistory(null);
            }
        }

        @Override
        public void onPreExecute() {
            if (!loadingHelper.isShowing()) {
                loadingHelper.show();
            }
            super.onPreExecute();
        }
    }

    public final void requestHistory() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            new TransactionHistoryTask(fromDate, toDate).execute(new String[]{});
        }
    }

    public void fetchHistory(List<TransactionHistory> homeTransactionHistory) {
        transactionList = homeTransactionHistory;

        StringBuilder fromDateBuilder = new StringBuilder();
        fromDateBuilder.append(fromDate.substring(6, 8)).append("-").append(fromDate.substring(4, 6)).append("-").append(fromDate.substring(0, 4));

        StringBuilder toDateBuilder = new StringBuilder();
        toDateBuilder.append(toDate.substring(6, 8)).append("-").append(toDate.substring(4, 6)).append("-").append(toDate.substring(0, 4));

        JsonUtils.sendRequest(this, fromDateBuilder.toString(), toDateBuilder.toString(), new TransactionHistoryCallback() {
            @Override
            public void onErrorCode(String codeError) {
                try {
                    loadingHelper.dismiss();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(ListTransactionHistoryPayment models) {
                List<TransactionHistory> dataTransaction = new ArrayList<TransactionHistory>();
                if (transactionList != null) {
                    dataTransaction.addAll(transactionList);
                }

                if (models != null && models.getData() != null) {
                    for (TransactionHistoryPayment payment : models.getData()) {
                        TransactionHistory model = new TransactionHistory();
                        model.setCreateDate(payment.getCreateDate());
                        model.setDescription(payment.getTransactionDetail());
                        model.setType("BANK_PAYMENT");
                        model.setTransactionStatus(payment.getStatus());
                        model.setSendMoney(true);
                        model.setTransactionId(payment.getTransactionId());
                        model.setBankCode(payment.getBankCode());
                        model.setFinalAmount(payment.getAmount());
                        model.setAmount(payment.getBillAmount());
                        model.setChannelId(payment.getChannelId());
                        String detail = "";
                        if (TextUtils.isEmpty(payment.getHistoryDetail())) {
                            if (payment.getServiceId().equalsIgnoreCase("33")) {
                                StringBuilder detailBuilder = new StringBuilder();
                                detailBuilder.append("3");
                                if (payment.getTransactionDetail().contains(",")) {
                                    String[] detailArr = payment.getTransactionDetail().split(",");
                                    detailBuilder.append("#").append(detailArr[2]).append("#").append(TextUtils.isEmpty(WalletUtils.toLegacyCarrierCode(detailArr[1])) ? detailArr[1] : WalletUtils.toLegacyCarrierCode(detailArr[1]));
                                }
                                detail = detailBuilder.toString();
                                model.setDetail(detail);
                            } else if (payment.getServiceId().equalsIgnoreCase("37")) {
                                StringBuilder detailBuilder = new StringBuilder();
                                detailBuilder.append("10");
                                if (payment.getTransactionDetail().contains(",")) {
                                    String[] detailArr = payment.getTransactionDetail().split(",");
                                    detailBuilder.append("#").append(detailArr[3]).append("#").append(TextUtils.isEmpty(WalletUtils.toLegacyCarrierCode(detailArr[2])) ? detailArr[2] : WalletUtils.toLegacyCarrierCode(detailArr[2]));
                                }
                                detail = detailBuilder.toString();
                                model.setDetail(detail);
                            }
                        } else {
                            detail = payment.getHistoryDetail();
                            model.setDetail(detail);
                        }

                        dataTransaction.add(model);
                    }
                }

                buildCharts(UIV3ActivityHistoryBieChart.this, dataTransaction);
                try {
                    loadingHelper.dismiss();
                } catch (Exception e) {
                }
            }

            @Override
            public void onSuccess(ListTransactionHistoryPayment models) {
                buildCharts(UIV3ActivityHistoryBieChart.this, transactionList);
                try {
                    loadingHelper.dismiss();
                } catch (Exception e) {
                }
            }
        });
    }

    public static void buildCharts(UIV3ActivityHistoryBieChart thisActivity, List<TransactionHistory> dataTransaction) {
        thisActivity.totalAmount = 0;
        thisActivity.receivedAmount = 0;
        thisActivity.transferAmount = 0;
        thisActivity.refundAmount = 0;

        thisActivity.receivedList = new ArrayList<TransactionHistory>();
        thisActivity.transferInList = new ArrayList<TransactionHistory>();
        thisActivity.refundList = new ArrayList<TransactionHistory>();
        thisActivity.chartGroups = new HashMap<>();
        thisActivity.chartGroups.put("ONE", new HashMap<String, TransactionChartItem>());
        thisActivity.chartGroups.put("TWO", new HashMap<String, TransactionChartItem>());
        thisActivity.chartGroups.put("THREE", new HashMap<String, TransactionChartItem>());

        if (dataTransaction != null && !dataTransaction.isEmpty() && !dataTransaction.isEmpty()) {
            thisActivity.filteredHistory = new ArrayList<TransactionHistory>();
            Collections.sort(dataTransaction, new TransactionDateComparator());

            for (TransactionHistory model : dataTransaction) {
                if (thisActivity.isReceived) {
                    if (model.getSendMoney()) {
                        continue;
                    }

                    thisActivity.filteredHistory.add(model);

                    if (model.getTransactionStatus().equalsIgnoreCase("0") || model.getTransactionStatus().equalsIgnoreCase("1")) {
                        thisActivity.totalAmount += Long.valueOf(model.getFinalAmount());
                        if (model.getType().contains("ADDITIONAL_CREDIT") || model.getType().contains("VOID_REFUND") ||
                                model.getType().contains("REFUND_FULL") || model.getType().contains("REFUND_PARTIAL")) {
                            thisActivity.refundList.add(model);
                            thisActivity.refundAmount += Long.valueOf(model.getFinalAmount());
                        } else if (model.getType().contains("CASH-IN") || model.getType().contains("CASH_IN")) {
                            thisActivity.transferInList.add(model);
                            thisActivity.transferAmount += Long.valueOf(model.getFinalAmount());
                        } else if (model.getType().contains("TRANSFER")) {
                            // Only transfers sent by another wallet count as received
                            if (!model.getType().contains("TRANSFER_IBFT") && !thisActivity.sessionStore.getWalletUser().equalsIgnoreCase(model.getSendWalletUser())) {
                                thisActivity.receivedList.add(model);
                                thisActivity.receivedAmount += Long.valueOf(model.getFinalAmount());
                            }
                        } else if (model.getType().contains("TRANSFER_FROM_ORGANIZATION") || model.getType().contains("TRANSFER_FROM_INTERNAL_ACCOUNT")) {
                            thisActivity.receivedList.add(model);
                            thisActivity.receivedAmount += Long.valueOf(model.getFinalAmount());
                        }
                    }
                } else {
                    if (!model.getSendMoney()) {
                        continue;
                    }

                    thisActivity.filteredHistory.add(model);
                    boolean isTransfer2Yourself = false;
                    if (model.getType() != null && model.getType().indexOf("TRANSFER") >= 0) {
                        if (thisActivity.sessionStore.getWalletUser().equalsIgnoreCase(model.getSendWalletUser()) && model.getSendWalletUser().equalsIgnoreCase(model.getReceiveWalletUser())) {
                            isTransfer2Yourself = true;
                        }
                    }

                    if (model.getTransactionStatus().equalsIgnoreCase("0") || model.getTransactionStatus().equalsIgnoreCase("1")
                            || model.getTransactionStatus().equalsIgnoreCase("-2")
                            || model.getTransactionStatus().equalsIgnoreCase("-45")
                            || model.getTransactionStatus().equalsIgnoreCase("-85")
                            || model.getTransactionStatus().equalsIgnoreCase("-65")) {
                        if (model.getType() != null && model.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                            if (model.getTransactionStatus().equalsIgnoreCase("0")) {
                                thisActivity.totalAmount += Long.valueOf(model.getFinalAmount());
                            }
                        } else if (!isTransfer2Yourself) {
                            thisActivity.totalAmount += Long.valueOf(model.getFinalAmount());
                        }

                        if (model.getType().contains("TRANSFER")) {
                            if (!isTransfer2Yourself) {
                                if (model.getType().contains("TRANSFER_IBFT")) {
                                    thisActivity.transferAmount += Long.valueOf(model.getFinalAmount());
                                    thisActivity.transferInList.add(model);
                                } else {
                                    if (thisActivity.sessionStore.getWalletUser().equalsIgnoreCase(model.getSendWalletUser())) {
                                        thisActivity.transferInList.add(model);
                                        thisActivity.transferAmount += Long.valueOf(model.getFinalAmount());
                                    }
                                }
                            }
                        } else if (model.getType().contains("CASH-OUT") || model.getType().contains("CASH_OUT")) {
                            thisActivity.receivedList.add(model);
                            thisActivity.receivedAmount += Long.valueOf(model.getFinalAmount());
                        } else {
                            if (model.getType() != null && model.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                if (model.getTransactionStatus().equalsIgnoreCase("0")) {
                                    thisActivity.refundList.add(model);
                                    thisActivity.refundAmount += Long.valueOf(model.getFinalAmount());
                                }
                            } else {
                                thisActivity.refundList.add(model);
                                thisActivity.refundAmount += Long.valueOf(model.getFinalAmount());
                            }
                        }
                    }
                }
            }
        } else {
            thisActivity.filteredHistory = dataTransaction;
        }

        DecimalFormat decimalFormat = new DecimalFormat("###,###");
        if (thisActivity.isReceived) {
            thisActivity.moneyText.setText("+" + decimalFormat.format(thisActivity.totalAmount));
            thisActivity.moneyText.setTextColor(ContextCompat.getColor(thisActivity, R.color.primary_500));
        } else {
            thisActivity.moneyText.setText("-" + decimalFormat.format(thisActivity.totalAmount));
            thisActivity.moneyText.setTextColor(ContextCompat.getColor(thisActivity, R.color.sematic_error_500));
        }

        if (thisActivity.receivedList.isEmpty()) {
            thisActivity.oneSection.setVisibility(View.GONE);
        } else {
            thisActivity.oneSection.setVisibility(View.VISIBLE);
            List<Pair<String, TransactionChartItem>> datalist = new ArrayList<>();
            SimpleDateFormat inPutFormatFrom = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");

            for (TransactionHistory historyChild : thisActivity.receivedList) {
                Date dateFrom = null;
                String fromDateString = "";
                try {
                    dateFrom = inPutFormatFrom.parse(historyChild.getCreateDate());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(dateFrom);
                    int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                    StringBuilder sb = new StringBuilder();
                    if (dayOfMonth < 10) {
                        sb.append("0").append(dayOfMonth);
                    } else {
                        sb.append(dayOfMonth);
                    }

                    sb.append("/");
                    int month = calendar.get(Calendar.MONTH) + 1;
                    if (month < 10) {
                        sb.append("0").append(month);
                    } else {
                        sb.append(month);
                    }

                    int year = calendar.get(Calendar.YEAR);
                    sb.append("/");
                    fromDateString = sb.append(year).toString();
                } catch (Exception ignored) {
                }

                TransactionChartItem chartItem;
                if (thisActivity.chartGroups.get("ONE").get(fromDateString) == null) {
                    chartItem = new TransactionChartItem();
                    chartItem.date = fromDateString;
                    thisActivity.chartGroups.get("ONE").put(fromDateString, chartItem);
                    datalist.add(new Pair(fromDateString, chartItem));
                } else {
                    chartItem = thisActivity.chartGroups.get("ONE").get(fromDateString);
                }
                chartItem.money += Long.valueOf(historyChild.getFinalAmount());
            }

            List<TransactionChartItem> list = new ArrayList<>();
            for (Pair<String, TransactionChartItem> dataChild : datalist) {
                list.add(dataChild.second);
            }

            int resId = thisActivity.isReceived ? R.drawable.ic_history_received_success : R.drawable.ic_history_cashout_success;
            ChartItemAdapter adapter = new ChartItemAdapter(thisActivity, list, thisActivity.isReceived, resId);
            thisActivity.listOne.setAdapter(adapter);
        }

        if (thisActivity.transferInList.isEmpty()) {
            thisActivity.twoSection.setVisibility(View.GONE);
        } else {
            thisActivity.twoSection.setVisibility(View.VISIBLE);
            List<Pair<String, TransactionChartItem>> datalist = new ArrayList<>();
            SimpleDateFormat inPutFormatFrom = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");

            for (TransactionHistory historyChild : thisActivity.transferInList) {
                Date dateFrom = null;
                String fromDateString = "";
                try {
                    dateFrom = inPutFormatFrom.parse(historyChild.getCreateDate());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(dateFrom);
                    int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                    StringBuilder sb = new StringBuilder();
                    if (dayOfMonth < 10) {
                        sb.append("0").append(dayOfMonth);
                    } else {
                        sb.append(dayOfMonth);
                    }

                    sb.append("/");
                    int month = calendar.get(Calendar.MONTH) + 1;
                    if (month < 10) {
                        sb.append("0").append(month);
                    } else {
                        sb.append(month);
                    }

                    int year = calendar.get(Calendar.YEAR);
                    sb.append("/");
                    fromDateString = sb.append(year).toString();
                } catch (Exception ignored) {
                }

                TransactionChartItem chartItem;
                if (thisActivity.chartGroups.get("TWO").get(fromDateString) == null) {
                    chartItem = new TransactionChartItem();
                    chartItem.date = fromDateString;
                    thisActivity.chartGroups.get("TWO").put(fromDateString, chartItem);
                    datalist.add(new Pair(fromDateString, chartItem));
                } else {
                    chartItem = thisActivity.chartGroups.get("TWO").get(fromDateString);
                }
                chartItem.money += Long.valueOf(historyChild.getFinalAmount());
            }

            List<TransactionChartItem> list = new ArrayList<>();
            for (Pair<String, TransactionChartItem> dataChild : datalist) {
                list.add(dataChild.second);
            }

            int resId = thisActivity.isReceived ? R.drawable.ic_history_cashin_success : R.drawable.ic_history_transfer_success;
            ChartItemAdapter adapter = new ChartItemAdapter(thisActivity, list, thisActivity.isReceived, resId);
            thisActivity.listTwo.setAdapter(adapter);
        }

        if (thisActivity.refundList.isEmpty()) {
            thisActivity.threeSection.setVisibility(View.GONE);
        } else {
            thisActivity.threeSection.setVisibility(View.VISIBLE);
            List<Pair<String, TransactionChartItem>> datalist = new ArrayList<>();
            SimpleDateFormat inPutFormatFrom = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");

            for (TransactionHistory historyChild : thisActivity.refundList) {
                Date dateFrom = null;
                String fromDateString = "";
                try {
                    dateFrom = inPutFormatFrom.parse(historyChild.getCreateDate());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(dateFrom);
                    int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                    StringBuilder sb = new StringBuilder();
                    if (dayOfMonth < 10) {
                        sb.append("0").append(dayOfMonth);
                    } else {
                        sb.append(dayOfMonth);
                    }

                    sb.append("/");
                    int month = calendar.get(Calendar.MONTH) + 1;
                    if (month < 10) {
                        sb.append("0").append(month);
                    } else {
                        sb.append(month);
                    }

                    int year = calendar.get(Calendar.YEAR);
                    sb.append("/");
                    fromDateString = sb.append(year).toString();
                } catch (Exception ignored) {
                }

                TransactionChartItem chartItem;
                if (thisActivity.chartGroups.get("THREE").get(fromDateString) == null) {
                    chartItem = new TransactionChartItem();
                    chartItem.date = fromDateString;
                    thisActivity.chartGroups.get("THREE").put(fromDateString, chartItem);
                    datalist.add(new Pair(fromDateString, chartItem));
                } else {
                    chartItem = thisActivity.chartGroups.get("THREE").get(fromDateString);
                }
                chartItem.money += Long.valueOf(historyChild.getFinalAmount());
            }

            List<TransactionChartItem> list = new ArrayList<>();
            for (Pair<String, TransactionChartItem> dataChild : datalist) {
                list.add(dataChild.second);
            }

            int resId = thisActivity.isReceived ? R.drawable.ic_history_group_another : R.drawable.ic_profile_service;
            ChartItemAdapter adapter = new ChartItemAdapter(thisActivity, list, thisActivity.isReceived, resId);
            thisActivity.listThree.setAdapter(adapter);
        }

        if (thisActivity.receivedList.isEmpty()) {
            thisActivity.dividerOne.setVisibility(View.GONE);
            if (!thisActivity.transferInList.isEmpty() && !thisActivity.refundList.isEmpty()) {
                thisActivity.dividerTwo.setVisibility(View.VISIBLE);
            } else {
                thisActivity.dividerTwo.setVisibility(View.GONE);
            }
        } else {
            if (thisActivity.transferInList.isEmpty()) {
                thisActivity.dividerTwo.setVisibility(View.GONE);
                if (thisActivity.refundList.isEmpty()) {
                    thisActivity.dividerOne.setVisibility(View.GONE);
                } else {
                    thisActivity.dividerOne.setVisibility(View.VISIBLE);
                }
            } else {
                if (!thisActivity.refundList.isEmpty()) {
                    thisActivity.dividerTwo.setVisibility(View.VISIBLE);
                } else {
                    thisActivity.dividerTwo.setVisibility(View.GONE);
                }
            }
        }

        thisActivity.chartContainer.setVisibility((thisActivity.filteredHistory != null && !thisActivity.filteredHistory.isEmpty()) ? View.VISIBLE : View.GONE);
        thisActivity.updatePieChart();
    }

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    public final void updatePieChart() {
        PieData pieData;
        if (filteredHistory == null || filteredHistory.isEmpty()) {
            pieChart.setCenterText("");
            ArrayList<PieEntry> entries = new ArrayList<>();
            ArrayList<Integer> colors = new ArrayList<Integer>();
            entries.add(new PieEntry(75, ""));
            colors.add(Color.parseColor(""));
            entries.add(new PieEntry(25, ""));
            colors.add(Color.parseColor(""));

            PieDataSet dataSet = new PieDataSet(entries, "");
            dataSet.setSelectionShift(5f);
            dataSet.setSliceSpace(3f);
            dataSet.setColors(colors);
            dataSet.setDrawIcons(true);
            dataSet.setDrawValues(false);
            dataSet.setValueLinePart1OffsetPercentage(70.f);
            dataSet.setValueLinePart1Length(0.4f);
            dataSet.setValueLinePart2Length(0.6f);

            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

            pieData = new PieData(dataSet);
            pieData.setValueFormatter(new PercentFormatterPieChart(pieChart));
            pieData.setValueTextSize(14f);
            pieData.setValueTextColor(ContextCompat.getColor(this, R.color.primary_500));
            pieData.setValueTypeface(Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf"));
            pieChart.setData(pieData);
            pieChart.highlightValues(null);
            pieChart.invalidate();
            return;
        }

        pieChart.setCenterText("");
        float refundPercent = 0;
        float receivedPercent = 0;
        float transferPercent = 0;
        if (receivedAmount > 0) {
            if (transferAmount > 0 || refundAmount > 0) {
                refundPercent = Math.round(100f * receivedAmount / totalAmount);
                if (transferAmount > 0) {
                    if (refundAmount > 0) {
                        receivedPercent = Math.round(100f * transferAmount / totalAmount);
                        transferPercent = 100f - refundPercent - receivedPercent;
                    } else {
                        receivedPercent = 100f - refundPercent;
                    }
                } else {
                    transferPercent = 100f - refundPercent;
                }
            } else {
                refundPercent = 100;
            }
        } else if (transferAmount > 0) {
            if (refundAmount > 0) {
                receivedPercent = Math.round(100f * transferAmount / totalAmount);
                transferPercent = 100f - receivedPercent;
            } else {
                receivedPercent = 100;
            }
        } else {
            transferPercent = 100;
        }

        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<Integer>();

        if (receivedAmount > 0) {
            ChartItem chartItem = new ChartItem();
            if (isReceived) {
                chartItem.resId = R.drawable.ic_received_chart;
                entries.add(new PieEntry(refundPercent, "", chartItem));
                colors.add(Color.parseColor(""));
            } else {
                chartItem.resId = R.drawable.ic_cashout_chart;
                entries.add(new PieEntry(refundPercent, "", chartItem));
                colors.add(Color.parseColor(""));
            }
        }

        if (transferAmount > 0) {
            ChartItem chartItem = new ChartItem();
            if (isReceived) {
                chartItem.resId = R.drawable.ic_cashin_chart;
                entries.add(new PieEntry(receivedPercent, "", chartItem));
                colors.add(Color.parseColor(""));
            } else {
                chartItem.resId = R.drawable.ic_transfer_chart;
                entries.add(new PieEntry(receivedPercent, "Chuyển tiền", chartItem));
                colors.add(Color.parseColor(""));
            }
        }

        if (refundAmount > 0) {
            ChartItem chartItem = new ChartItem();
            if (isReceived) {
                chartItem.resId = R.drawable.ic_another_chart;
                entries.add(new PieEntry(transferPercent, "", chartItem));
                colors.add(Color.parseColor(""));
            } else {
                chartItem.resId = R.drawable.ic_serrvice_chart;
                entries.add(new PieEntry(transferPercent, "Thanh toán", chartItem));
                colors.add(Color.parseColor(""));
            }
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSelectionShift(5f);
        dataSet.setSliceSpace(3f);
        dataSet.setColors(colors);
        dataSet.setDrawIcons(true);
        dataSet.setValueLinePart1OffsetPercentage(70.f);
        dataSet.setValueLinePart1Length(0.4f);
        dataSet.setValueLinePart2Length(0.6f);

        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        pieData = new PieData(dataSet);
        pieData.setValueFormatter(new PercentFormatterPieChart(pieChart));
        pieData.setValueTextSize(14f);
        pieData.setValueTextColor(ContextCompat.getColor(this, R.color.primary_500));
        pieData.setValueTypeface(Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf"));
        pieChart.setData(pieData);

        pieChart.highlightValues(null);
        pieChart.invalidate();
    }
}
