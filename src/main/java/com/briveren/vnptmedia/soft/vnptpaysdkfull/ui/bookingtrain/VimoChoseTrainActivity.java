/*
 * Shows the trains found for one leg of a train search and hands the chosen train to the seat
 * screen. onCreate reads two JSON intent extras into a SearchTrain and a VimoSearchTrainResult,
 * copies the booking code into the go or back field, and fills a TrainListAdapter that sortBy
 * reorders in place. Taps on the sort headers, filter icon and back icon all go through onClick.
 * onTrainSelected stores the train on the current VimoWay and starts VimoChoseSeatActivity with
 * the whole search serialized. canOpenSeatScreen, cleared on launch and set again in onResume,
 * allows only one such launch per visit.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import com.google.gson.Gson;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoChoseTrainBottomSheet;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoSearchTrainResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoWay;

import java.util.ArrayList;
import java.util.Collections;

import app.ui.dialog4.MessageDialog;
import app.ui.dialog4.MessageDialog.DialogButtonListener;
import app.daterange.picker.ChoseTrainBottomSheet;
import app.daterange.picker.TrainListAdapter;
import app.util2.WalletUtils;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

public class VimoChoseTrainActivity extends BaseActivity implements View.OnClickListener, TrainListAdapter.OnTrainSelectListener {

    public ImageView backImage, filterImage;
    public CustomTextView headerText;
    public SearchTrain searchTrain;
    public VimoSearchTrainResult trainResult;
    /**
     * One entry per distinct train name in the result, built once by buildTrainFilterList and
     * handed to each ChoseTrainBottomSheet the filter icon opens.
     */
    public ArrayList<VimoChoseTrainBottomSheet> bottomSheetItems = new ArrayList<>();
    /**
     * Set true again in onResume and false after starting the seat screen, so repeated taps before
     * the screen changes open it only once.
     */
    public boolean canOpenSeatScreen = true;
    public CustomTextView sortStartTimeText;
    public CustomTextView sortRunTimeText;
    public RecyclerView trainRecycler;
    public TrainListAdapter trainAdapter;
    public CustomTextView startTimeInfoText;
    public ImageView sortStartTimeIcon;
    public ImageView sortRunTimeIcon;
    public RelativeLayout sortStartTimeLayout;
    public RelativeLayout sortRunTimeLayout;
    public TextView emptyText;
    /** The order sortBy last applied (1..4). */
    public int sortId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_vimo_chose_train_layout);

        sortStartTimeText = findViewById(ViewIds.text_sort_start_time);
        sortRunTimeText = findViewById(ViewIds.text_sort_run_time);

        Intent intent = getIntent();
        String searchTrainData = intent.getStringExtra("search_train_object");
        String listTrainData = intent.getStringExtra("list_train_data");

        Gson jsonParser = new Gson();

        trainResult = jsonParser.fromJson(listTrainData, VimoSearchTrainResult.class);
        //check go way or back way
        searchTrain = jsonParser.fromJson(searchTrainData, SearchTrain.class);

        // isChieuDi() picks which booking-code field of the search receives the result's code; the
        // other field keeps whatever the extra carried.
        if (searchTrain.isChieuDi()){
            searchTrain.setBookingCode(trainResult.getBookingCode());
        }else {
            searchTrain.setBookingCodeBack(trainResult.getBookingCode());
        }


        trainRecycler = findViewById(ViewIds.recycle_chose_train);
        // A null train list becomes an empty one so that sortBy and the adapter can work on it
        // without a null check.
        trainAdapter = new TrainListAdapter(this, trainResult.getListTau() != null ? trainResult.getListTau() : new ArrayList<VimoTrain>(), this);
        trainRecycler.setLayoutManager(new LinearLayoutManager(this));
        trainRecycler.setAdapter(trainAdapter);


        startTimeInfoText = findViewById(ViewIds.text_start_time_info);

        StringBuilder builder = new StringBuilder();

        // The label shows the weekday and formatted date of getStartDate1() for isChieuDi(),
        // otherwise of getStartDate2().
        if (searchTrain.isChieuDi())
            builder.append("Ngày đi: ").append(WalletUtils.getDayNameLowercase(WalletUtils.getDayOfWeek(WalletUtils.toTimestamp(searchTrain.getStartDate1().getTime()))))
                    .append(", ").append(searchTrain.getStartDateInfoFormat(searchTrain.getStartDate1()));
        else builder.append("Ngày về: ").append(WalletUtils.getDayNameLowercase(WalletUtils.getDayOfWeek(WalletUtils.toTimestamp(searchTrain.getStartDate2()
                .getTime())))).append(", ").append(searchTrain.getStartDateInfoFormat(searchTrain.getStartDate2()));

        startTimeInfoText.setText(builder);

        sortStartTimeIcon = findViewById(ViewIds.image_sort_by_start_time);
        sortRunTimeIcon = findViewById(ViewIds.image_sort_by_run_time);

        sortStartTimeLayout = findViewById(ViewIds.rela_sort_by_start_time);
        sortRunTimeLayout = findViewById(ViewIds.rela_sort_by_run_time);

        sortStartTimeLayout.setOnClickListener(this);
        sortRunTimeLayout.setOnClickListener(this);

        // start time, ascending
        sortBy(1);
        // build filter list bottom sheet
        buildTrainFilterList();
        backImage = findViewById(ViewIds.ivBack);
        filterImage = findViewById(ViewIds.image_filter);
        filterImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        new ChoseTrainBottomSheet(this, bottomSheetItems);
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setButtonText(getString(StringIds.dialog_ok_button));
        TextView titleText = messageDialog.titleTextView;
        // The title is set only when the dialog exposes a title view.
        if (titleText != null) {
            titleText.setText("Thông Báo");
        }
        DismissListener dismissListener = new DismissListener();
        messageDialog.okButton.setOnClickListener(new DialogButtonListener(messageDialog, dismissListener));

        headerText = findViewById(ViewIds.header);

        // On the isChieuDi() leg the stations read from departure to arrival, and on the other leg
        // of a round trip they are reversed; for a one-way search that is not isChieuDi() the
        // header keeps its layout text.
        if (searchTrain.isChieuDi())
            headerText.setText(searchTrain.getTenGaDi() + " - " + searchTrain.getTenGaDen());
        if (!searchTrain.isOneWay() && !searchTrain.isChieuDi())
            headerText.setText(searchTrain.getTenGaDen() + " - " + searchTrain.getTenGaDi());


        emptyText = findViewById(ViewIds.tvEmpty);
        // A null or empty list shows the empty message and hides both the list and the filter
        // icon, since there is nothing to sort or filter.
        if (trainResult != null && (trainResult.getListTau() == null || trainResult.getListTau().isEmpty())) {
            emptyText.setVisibility(View.VISIBLE);
            trainRecycler.setVisibility(View.GONE);
            filterImage.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            trainRecycler.setVisibility(View.VISIBLE);
            filterImage.setVisibility(View.VISIBLE);
        }
    }

    // 1: start time ascending, 2: start time descending, 3: run time ascending, 4: run time descending
    public void sortBy(int sortId) {
        this.sortId = sortId;
        switch (sortId) {
            case 4:
                sortStartTimeIcon.setVisibility(View.INVISIBLE);
                sortRunTimeIcon.setVisibility(View.VISIBLE);
                sortStartTimeText.setTextColor(getResources().getColor(ColorResources.text_light_gray));
                sortRunTimeText.setTextColor(getResources().getColor(ColorResources.black));
                sortRunTimeIcon.setImageResource(DrawableResources.ic_arrow_down_grey600_24dp);
                Collections.sort(trainAdapter.trains, trainAdapter.new MovingTimeDescComparator());
                trainAdapter.notifyDataSetChanged();
                break;
            case 3:
                sortStartTimeIcon.setVisibility(View.INVISIBLE);
                sortRunTimeIcon.setVisibility(View.VISIBLE);
                sortStartTimeText.setTextColor(getResources().getColor(ColorResources.text_light_gray));
                sortRunTimeText.setTextColor(getResources().getColor(ColorResources.black));
                sortRunTimeIcon.setImageResource(DrawableResources.ic_arrow_up_grey600_24dp);
                Collections.sort(trainAdapter.trains, trainAdapter.new MovingTimeAscComparator());
                trainAdapter.notifyDataSetChanged();
                break;
            case 2:
                sortStartTimeIcon.setVisibility(View.VISIBLE);
                sortRunTimeIcon.setVisibility(View.INVISIBLE);
                sortRunTimeText.setTextColor(getResources().getColor(ColorResources.text_light_gray));
                sortStartTimeText.setTextColor(getResources().getColor(ColorResources.black));
                sortStartTimeIcon.setImageResource(DrawableResources.ic_arrow_down_grey600_24dp);
                Collections.sort(trainAdapter.trains, trainAdapter.new StartTimeDescComparator());
                trainAdapter.notifyDataSetChanged();
                break;
            case 1:
                sortStartTimeIcon.setVisibility(View.VISIBLE);
                sortRunTimeIcon.setVisibility(View.INVISIBLE);
                sortRunTimeText.setTextColor(getResources().getColor(ColorResources.text_light_gray));
                sortStartTimeText.setTextColor(getResources().getColor(ColorResources.black));
                sortStartTimeIcon.setImageResource(DrawableResources.ic_arrow_up_grey600_24dp);
                Collections.sort(trainAdapter.trains, trainAdapter.new StartTimeAscComparator());
                trainAdapter.notifyDataSetChanged();
                break;
        }
    }

    //train list at position to order
    @Override
    public void onTrainSelected(int position) {
        // Position maps to the adapter's current order, so after a sort the same position can give
        // a different train.
        Gson jsonParser = new Gson();
        VimoTrain train = trainAdapter.getTrain(position);
        if (train == null)
            return;

        // One-way: the train is stored only when isChieuDi() is true, so a one-way search where it
        // is false passes nothing new to the seat screen. Round trip: the go way or the back way
        // receives it, depending on isChieuDi().
        if (searchTrain.isOneWay()) {
            if (searchTrain.isChieuDi()) {
                VimoWay way = searchTrain.getGoWay();
                way.setVimoTrain(train);
            }
        } else {
            //round trip so current way depends on direction
            VimoWay way = searchTrain.isChieuDi() ? searchTrain.getGoWay() : searchTrain.getBackWay();
            way.setVimoTrain(train);
        }

        // The whole search, including both ways and both booking codes, goes to the seat screen as
        // one JSON string, so every state chosen so far moves with it.
        String searchTrainData = jsonParser.toJson(searchTrain);

        if (canOpenSeatScreen) {
            Intent orderIntent = new Intent(this, VimoChoseSeatActivity.class);
            orderIntent.putExtra("search_train_data", searchTrainData);
            startActivity(orderIntent);
            canOpenSeatScreen = false;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.ivBack) {
            onBackPressed();
        } else if (view.getId() == ViewIds.image_filter) {
            new ChoseTrainBottomSheet(this, bottomSheetItems).show(getSupportFragmentManager(), "ChoseTrainBottomSheet");
        } else if (view.getId() == ViewIds.rela_sort_by_start_time) {
            // a second tap on the active criterion turns its order around
            sortBy(sortId == 1 ? 2 : 1);
        } else if (view.getId() == ViewIds.rela_sort_by_run_time) {
            // Same toggle for run time: 3 becomes 4, and any other current id becomes 3.
            sortBy(sortId == 3 ? 4 : 3);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs on the first resume after onCreate, and each return from the seat screen
        // allows one more selection to open it.
        canOpenSeatScreen = true;
    }

    public void buildTrainFilterList() {
        // A null list leaves the filter entries empty; the empty-state branch in onCreate then
        // hides the filter icon as well.
        ArrayList<VimoTrain> list = trainResult.getListTau();
        if (list == null)
            return;
        for (int i = 0; i < list.size(); i++) {
            boolean trainNotExist = true;
            for (int j = 0; j < bottomSheetItems.size(); j++) {
                // Names are compared without regard to case, and the first spelling seen is kept:
                // for "SE1", "se1", "SE3" this gives two entries, "SE1" and "SE3". Every new entry
                // is created with true as its second argument.
                if (bottomSheetItems.get(j).getTrainName().equalsIgnoreCase(list.get(i).getMacTau()))
                    trainNotExist = false;
            }
            if (trainNotExist)
                bottomSheetItems.add(new VimoChoseTrainBottomSheet(list.get(i).getMacTau(), true));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
