/*
 * Lets the user pick seats for one direction of a train booking: it reads a SearchTrain from the
 * intent, loads the chosen train's wagons, draws the seat map of the selected wagon, and keeps the
 * picks in two index-aligned lists, selectedTickets and selectedSeats. Wagons come from
 * loadWagons, which zips one inquiry per wagon; choosing a wagon runs SearchSeatTask, whose result
 * feeds buildSeatLayout, and seat taps arrive in onSeatSeclected and are committed through
 * showSeatPopup. Continue sends AddListTicket through AddTicketTask, which then releases the
 * tickets with DeleteTicketTask, searches return trains with SearchTrainTask, or opens
 * SaveBookingActivity. All four tasks post through FenbeNoApi and read the reply in the same
 * layers: response code, then options JSON, then its data string. The flags searchTrain.chieuDi,
 * returnToGoWay and skipTakenDialog, together with addedTickets, carry state between these tasks
 * and onResume.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import app.util2.WalletUtils;
import app.session.SessionManager2;
import app.callback.ActionCallback;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.ListStations;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.OnSeatSeclected;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchSeatByWagonObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchSeatWagonResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrainRequestContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.ToaXe;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.TrainBookingInfoRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoAddListTicket;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoAddListTicketResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoAddedTicket;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoSearchSeatByWagonResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoTicket;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoWay;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.ui.dialog4.MessageDialog;
import app.ui.dialog4.MessageDialog.DialogButtonListener;

import res.sdk.full.main.values.R;

import app.util.AppHelper;
import app.context.WalletApplication;
import app.daterange.picker.DialogDismissClickListener;
import app.daterange.picker.DialogDismissFallbackListener;
import app.daterange.picker.ExpandBottomSheetOnShowListener;
import app.daterange.picker.SeatErrorConsumer;
import app.daterange.picker.SeatSuccessConsumer;
import app.daterange.picker.RangeMarker;
import app.daterange.picker.ToaXeAdapter;
import app.daterange.picker.TrainSeatMapper;
import app.train.seat.wagon.BaseSeatView;
import app.train.seat.wagon.WagonSeatView4;
import app.train.seat.wagon.BillNegativeListener;
import app.train.seat.wagon.WagonSeatView12;
import app.train.seat.wagon.WagonSeatView7;
import app.train.seat.wagon.WagonSeatView5;
import app.train.seat.wagon.WagonSeatView11;
import app.train.seat.wagon.SeventeenSeatWagonView;
import app.train.seat.wagon.WagonSeatView3;
import app.train.seat.wagon.WagonSeatView8;
import app.train.seat.wagon.WagonSeatView9;
import app.train.seat.wagon.WagonTwentyOneView;
import app.train.seat.wagon.WagonSeatView2;
import app.train.seat.wagon.WagonSeatView23;
import app.train.seat.wagon.WagonSeatLayout24;
import app.train.seat.wagon.WagonSeatLayout25;
import app.train.seat.wagon.WagonSeatView;
import app.train.seat.wagon.WagonSeatView27;
import app.train.seat.wagon.WagonSeatMapView;
import app.train.seat.wagon.WagonTwentyNineView;
import app.train.seat.wagon.WagonTwoView;
import app.train.seat.wagon.TrainWagonThreeView;
import app.train.seat.wagon.WagonFourSeatView;
import app.train.seat.wagon.WagonSeatView6;
import app.train.seat.wagon.WagonSixView;
import app.train.seat.wagon.WagonSeatView10;
import app.train.seat.wagon.WagonNineView;
import app.common.log.LogCategory;
import app.wallet.api.ApiClient;
import app.wallet.api.ElectricBillService;
import app.util2.FenbeNoApi;

import vn.fenbeno.utils.HidingUtil;

/**
 * Màn hình chọn ghế
 */
public class VimoChoseSeatActivity extends BaseActivity implements ToaXeAdapter.SelectionListener, OnSeatSeclected {
    /**
     * Log tag passed with every task's output and exception log.
     */
    public static final String TAG = VimoChoseSeatActivity.class.getName();
    /**
     * Last seat map delivered by SearchSeatTask for the wagon on screen; onSeatSeclected looks the
     * tapped seat number up in its getChoChinhs list, so it has to belong to the same wagon the
     * seat view is drawing.
     */
    public VimoSearchSeatByWagonResult seatResult;
    public RelativeLayout continueLayout;
    public CustomTextView customerOneText;
    public CustomTextView customerTwoText;
    public CustomTextView customerThreeText;
    public CustomTextView customerFourText;
    public CustomTextView totalMoneyText;
    /**
     * Seat map view built by buildSeatLayout for the current wagon's layout code; the seat popup
     * and AddTicketTask call refreshSeatColors on it after changing the selection, so it has to
     * exist before any seat can be chosen.
     */
    public BaseSeatView seatView;
    /**
     * Each task sets its field back to null when it finishes; in this class only searchSeatTask
     * and searchTrainTask are also assigned when a task is started.
     */
    public AddTicketTask addTicketTask;
    public SearchTrainTask searchTrainTask;
    public DeleteTicketTask deleteTicketTask;
    public CustomTextView headerText;
    public TextView seatKindText;
    public View noTrainView;
    /**
     * Shown by loadWagons and dismissed by its callback once the zipped wagon result arrives.
     */
    public app.common.dialog.loading.LoadingDialog loadingDialog;
    /**
     * Wagon id of each entry in selectedSeats, in the same order; rebuilt from scratch by
     * updateSelectedSeats and read by the seat-number chips to jump back to the wagon a seat
     * belongs to.
     */
    public ArrayList<Integer> seatWagonIds;
    /**
     * Kept so each option's click handler can dismiss the popup that was shown.
     */
    public PopupWindow filterPopup;
    /**
     * Kept so the popup's confirm button can dismiss the dialog after adding the seat.
     */
    public AlertDialog seatDialog;
    public RecyclerView wagonRecycler;
    public ToaXeAdapter wagonAdapter;
    public VimoTrain train;
    public SearchTrain searchTrain;
    /**
     * Shared message dialog that is replaced each time a new dialog is built; the tasks show their
     * busy message on whichever dialog was stored last, so its OK action is the one attached when
     * that dialog was created (the no-op from onCreate, or the seat reload from
     * showSeatTakenDialog).
     */
    public MessageDialog messageDialog;
    public SearchSeatTask searchSeatTask;
    public CustomTextView wagonNumberText;
    public CustomTextView wagonDescText;
    public RelativeLayout seatContainer;
    public RelativeLayout.LayoutParams seatLayoutParams;
    /**
     * Groups thousands; prices from the server are multiplied by 1000 before formatting, e.g. 350
     * becomes 350000, printed as 350,000 under a locale that groups with commas.
     */
    public DecimalFormat priceFormat = new DecimalFormat("###,###");
    /**
     * Full wagon list given to ToaXeAdapter; loadWagons fills it with addAll from the server
     * result or from the train itself.
     */
    public ArrayList<ToaXe> wagons = new ArrayList<>();
    /**
     * Wagon whose seats are being shown; stays an empty ToaXe until onItemSelected picks a row.
     */
    public ToaXe selectedWagon = new ToaXe();
    /**
     * Tickets the user has chosen; kept index-aligned with selectedSeats because showSeatPopup
     * appends to both together and every removal removes the same index from both.
     */
    public ArrayList<VimoTicket> selectedTickets = new ArrayList<>();
    /**
     * Per-ticket results of the last AddListTicket call; a non-empty list tells onResume that
     * tickets are still held and must be released with DeleteListTicket.
     */
    public ArrayList<VimoAddedTicket> addedTickets = new ArrayList<>();
    public Gson gson = new Gson();
    /**
     * Seats matching selectedTickets by index; they drive the chips and total, and are stored on
     * the go or back way of searchTrain before moving on.
     */
    public ArrayList<Seat> selectedSeats = new ArrayList<>();
    /**
     * Set when the return-way train list is opened; from then on every onResume resets
     * searchTrain.chieuDi to true.
     */
    public boolean returnToGoWay = false;
    /**
     * Set before another screen is started so the next successful DeleteTicketTask releases
     * tickets without calling showSeatTakenDialog; DeleteTicketTask clears it after using it once.
     */
    public boolean skipTakenDialog = false;
    /**
     * Becomes true after the first failed wagon load has started its retry, so a failure seen
     * while it is true falls back to the train's own wagon list instead of retrying again.
     */
    public boolean retriedLoad = false;

    /**
     * Static hop used by the filter popup's click handlers; the adapter's Filter runs
     * asynchronously, as Android's Filter.filter does.
     */
    public static void applyWagonFilter(VimoChoseSeatActivity activity, String filterText) {
        activity.wagonAdapter.getFilter().filter(filterText);
    }

    /**
     * Takes an index into the adapter's filtered list, not into wagons: highlights that row, shows
     * the wagon's number and description, and asks the server for its seats. The previous wagon's
     * seat map stays in seatContainer until SearchSeatTask replaces it through buildSeatLayout.
     */
    @Override
    public void onItemSelected(int position) {
        ToaXeAdapter adapter = wagonAdapter;
        // The highlight index is set on the adapter directly, then all rows are redrawn so the
        // previous highlight is cleared.
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();
        selectedWagon = wagonAdapter.filteredItems.get(position);
        // For example a toaSo of 3 gives "Toa 3".
        wagonNumberText.setText(AppHelper.newBuilderFromString("Toa ").append(selectedWagon.getToaSo()).toString());
        wagonDescText.setText(selectedWagon.getToaXeDienGiai());
        Gson mapper = new Gson();
        SearchSeatByWagonObject object = new SearchSeatByWagonObject();
        object.setDMTauId(train.getId());
        object.setBookingCode(searchTrain.getBookingCode());
        object.setDMToaVLId(selectedWagon.getId());
        object.setLoaiCho(null);
        // The SearchSeatByWagon payload is serialized to JSON and nested as a string inside the
        // TrainBookingInfoRequest, which is serialized again for the task.
        TrainBookingInfoRequest request = new TrainBookingInfoRequest(AppHelper.appendRandomUuid(new StringBuilder(), ""),
                "SearchSeatByWagon", mapper.toJson(object), "VNR", "TICKET_TRAIN");
        (searchSeatTask = new SearchSeatTask(mapper.toJson(request))).execute(new String[0]);
    }

    /**
     * ham load danh sach toa
     */
    public final void loadWagons() {
        // Sends one SearchSeatByWagon inquiry per wagon of the train and zips the replies through
        // TrainSeatMapper into one SearchSeatWagonResponse handled on the main thread; the
        // callback dismisses the loading dialog in every branch except the one that starts the
        // retry.
        if (!retriedLoad) {
            loadingDialog.show();
        }
        // Booking code and train are read once, before any request is built, and reused for every
        // wagon.
        String bookingCode = searchTrain.getBookingCode();
        VimoTrain currentTrain = train;
        // Runs on the main thread because of observeOn below. A failed response triggers one retry
        // and a second failure fills the list from train.getToaXes(); a successful response with
        // wagons fills the adapter and selects row 0, while one with a null or empty list clears
        // the seat area and shows the no-train view.
        SeatWagonCallback callback = new SeatWagonCallback() {
            public void onSeatWagonResult(SearchSeatWagonResponse response) {
                if (!response.isSuccess) {
                    VimoChoseSeatActivity activity = VimoChoseSeatActivity.this;
                    if (!activity.retriedLoad) {
                        // first failure: try once more before falling back to the train's own wagon list
                        activity.loadWagons();
                        // The flag is set after the retry has already been started, so the retry's
                        // own loadWagons still sees false and shows the loading dialog again; its
                        // later failure lands in the else branch below.
                        VimoChoseSeatActivity.this.retriedLoad = true;
                    } else {
                        // Fallback path: the adapter gets the train's own wagons, and selecting
                        // row 0 then loads that wagon's seats through SearchSeatTask.
                        activity.wagons.addAll(activity.train.getToaXes());
                        activity.wagonAdapter = new ToaXeAdapter(activity, activity.wagons, 0, activity);
                        activity.wagonRecycler.setAdapter(activity.wagonAdapter);
                        VimoChoseSeatActivity.this.loadingDialog.dismiss();
                        VimoChoseSeatActivity.this.onItemSelected(0);
                    }
                } else {
                    List<ToaXe> toaXes = response.toaXes;
                    if (toaXes != null && toaXes.size() > 0) {
                        VimoChoseSeatActivity.this.noTrainView.setVisibility(View.GONE);
                        VimoChoseSeatActivity.this.wagons.addAll(response.toaXes);
                        VimoChoseSeatActivity activity = VimoChoseSeatActivity.this;
                        activity.wagonAdapter = new ToaXeAdapter(activity, activity.wagons, 0, activity);
                        activity.wagonRecycler.setAdapter(activity.wagonAdapter);
                        VimoChoseSeatActivity.this.onItemSelected(0);
                    } else {
                        VimoChoseSeatActivity.this.seatContainer.removeAllViews();
                        VimoChoseSeatActivity.this.noTrainView.setVisibility(View.VISIBLE);
                    }
                    VimoChoseSeatActivity.this.loadingDialog.dismiss();
                }
            }
        };
        // One Observable per wagon, in the order of train.getToaXes(); zip takes them as an
        // Iterable of sources.
        List list = new ArrayList<>();
        // Supplies the phone number, email and wallet id written into every request body.
        SessionManager2 session = SessionManager2.getInstance(WalletApplication.getAppContext());
        for (ToaXe xe : currentTrain.getToaXes()) {
            Gson mapper = new Gson();
            SearchSeatByWagonObject object = new SearchSeatByWagonObject();
            object.setDMTauId(currentTrain.getId());
            object.setBookingCode(bookingCode);
            object.setDMToaVLId(xe.getId());
            object.setLoaiCho(null);
            String requestJson = mapper.toJson(new TrainBookingInfoRequest(AppHelper.appendRandomUuid(new StringBuilder(), ""),
                    "SearchSeatByWagon", mapper.toJson(object), "VNR", "TICKET_TRAIN"));
            // Each wagon's inquiry gets its own transRequestId from AppHelper.appendTimestamp.
            String transRequestId = AppHelper.appendTimestamp(new StringBuilder(), "");
            InquireRequest request = new InquireRequest("INQUIRE", "1.0.6", "2380", "VIMO", requestJson, "54", "", "1",
                    transRequestId, "", "");
            // Date-time for the request: the AppHelper result with every colon removed and
            // surrounding whitespace trimmed.
            String transDateTime = AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim();
            // Secure-code source: action, version, customer id and service id joined by "|",
            // followed by a value obtained through HidingUtil; WalletUtils.secureHash turns it
            // into the secure code, so changing any of these fields or their order changes the
            // code that is sent.
            StringBuilder builder = new StringBuilder();
            builder.append(request.getAction());
            builder.append("|");
            builder.append(request.getVersion());
            builder.append("|");
            builder.append(request.getCustomer_id());
            builder.append("|");
            builder.append(request.getService_id());
            String secureSource = builder.append(AppHelper.appendAndCreateHidingUtil(builder, "|").decryptKey(new HidingUtil().a()))
                    .toString();
            // The date-time is set after the secure source is built and is not part of the hashed
            // string.
            request.setTrans_date_time(transDateTime);
            request.setSecure_code(WalletUtils.secureHash(secureSource));
            try {
                // The body is built by hand with camelCase keys instead of serializing
                // InquireRequest, so the key names written here are the ones that are sent;
                // serviceProviderId is written as a fixed value.
                org.json.JSONObject json = new org.json.JSONObject();
                json.put("action", (Object) request.getAction());
                json.put("version", (Object) request.getVersion());
                json.put("provinceId", (Object) request.getProvince_id());
                json.put("customerId", (Object) request.getCustomer_id());
                json.put("billMonth", (Object) request.getBill_month());
                json.put("channelId", (Object) request.getChannel_id());
                json.put("serviceId", (Object) request.getService_id());
                json.put("serviceProviderId", (Object) "VIMO");
                json.put("transRequestId", (Object) request.getTrans_request_id());
                json.put("transDateTime", (Object) request.getTrans_date_time());
                json.put("phoneNumber", (Object) session.getPhoneNumber());
                json.put("email", (Object) session.getEmail());
                json.put("walletId", session.getWalletId());
                json.put("secureCode", (Object) request.getSecure_code());
                String body = json.toString();
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
                // The call is only assembled here and subscribed on the io scheduler; nothing is
                // sent until zip subscribes to it below.
                list.add(ApiClient.build().create(ElectricBillService.class)
                        .inquireElectricBill("Bearer YOUR_ACCESS_TOKEN", requestBody).subscribeOn(Schedulers.io()));
            } catch (Exception e1) {
                // the wagon is skipped when its request cannot be built
            }
        }
        // zip waits for one item from every per-wagon source before TrainSeatMapper combines them,
        // and an error from any source goes to SeatErrorConsumer; with no sources at all RxJava's
        // zip completes without emitting, so the callback is not called.
        io.reactivex.Observable.zip(list, new TrainSeatMapper(currentTrain)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SeatSuccessConsumer(callback), new SeatErrorConsumer(callback));
    }

    /**
     * Shows an informational dialog whose OK reloads the seats of the current wagon so the map
     * reflects seats held by others; because it is stored as messageDialog, later busy messages
     * from the tasks reuse it and their OK also reloads seats.
     */
    public final void showSeatTakenDialog() {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setButtonText(getString(R.string.dialog_ok_button));
        TextView titleView = dialog.titleTextView;
        if (titleView != null) {
            titleView.setText("Th\u00f4ng B\u00e1o");
        }
        // The action reads train, searchTrain and selectedWagon when OK is pressed, not when the
        // dialog is built, so it reloads whichever wagon is selected at that moment.
        ActionCallback callback = new ActionCallback() {
            @Override
            public void onAction() {
                // reload the seats of the current wagon
                SearchSeatByWagonObject object = new SearchSeatByWagonObject();
                object.setDMTauId(VimoChoseSeatActivity.this.train.getId());
                object.setBookingCode(VimoChoseSeatActivity.this.searchTrain.getBookingCode());
                object.setDMToaVLId(VimoChoseSeatActivity.this.selectedWagon.getId());
                object.setLoaiCho(null);
                TrainBookingInfoRequest request = new TrainBookingInfoRequest(AppHelper.appendRandomUuid(new StringBuilder(), ""),
                        "SearchSeatByWagon", VimoChoseSeatActivity.this.gson.toJson(object), "VNR", "TICKET_TRAIN");
                VimoChoseSeatActivity activity = VimoChoseSeatActivity.this;
                activity.searchSeatTask = activity.new SearchSeatTask(activity.gson.toJson(request));
                VimoChoseSeatActivity.this.searchSeatTask.execute(new String[0]);
            }
        };
        dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, callback));
        messageDialog = dialog;
        dialog.setMessage((CharSequence) "Ch\u1ed7 b\u1ea1n ch\u1ecdn \u0111ang \u0111\u01b0\u1ee3c ng\u01b0\u1eddi kh\u00e1c giao d\u1ecbch. Vui l\u00f2ng ch\u1ecdn gh\u1ebf kh\u00e1c");
        messageDialog.show();
    }

    /**
     * Reads the SearchTrain JSON extra, picks the train of the way being chosen, wires the views,
     * then starts the wagon load.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        new HashMap<>();
        setContentView(R.layout.activity_vimo_chose_seat);
        loadingDialog = new app.common.dialog.loading.LoadingDialog(this);
        Intent intent = getIntent();
        Gson mapper = new Gson();
        String stringExtra = intent.getStringExtra("search_train_data");
        wagonRecycler = (RecyclerView) findViewById(R.id.recycle_train_draw);
        // A round trip with chieuDi false means the return way is being chosen, so the back way's
        // train is used; a one-way trip, or an outward choice, uses the go way. searchTrain's date
        // is then copied from that train, and onSeatSeclected puts it on every ticket.
        train = (!(searchTrain = mapper.fromJson(stringExtra, SearchTrain.class)).isOneWay() && !searchTrain.isChieuDi()
                ? searchTrain.getBackWay() : searchTrain.getGoWay()).getVimoTrain();
        searchTrain.setNgay(train.getNgay());
        wagonRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Default message dialog with a no-op OK; the tasks use it for their busy message until
        // another dialog replaces it.
        MessageDialog dialog = new MessageDialog(this);
        dialog.setButtonText(getString(R.string.dialog_ok_button));
        TextView titleView = dialog.titleTextView;
        if (titleView != null) {
            titleView.setText("Th\u00f4ng B\u00e1o");
        }
        VimoChoseSeatActivity$DefaultDialogCallback defaultCallback = new VimoChoseSeatActivity$DefaultDialogCallback();
        dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, defaultCallback));
        messageDialog = dialog;
        headerText = (CustomTextView) findViewById(R.id.text_chose_seat_header);
        TextView view;
        StringBuilder builder;
        VimoWay goWay;
        // Outward choice shows the go-way train's getMacTau and moving time; a return choice on a
        // round trip shows the back way's. A one-way trip with chieuDi false matches neither
        // branch and leaves the header text unchanged.
        if (searchTrain.isChieuDi()) {
            view = headerText;
            builder = AppHelper.newBuilderFromString("Chi\u1ec1u \u0111i - T\u00e0u ");
            builder.append(searchTrain.getGoWay().getVimoTrain().getMacTau());
            builder.append(" - ");
            goWay = searchTrain.getGoWay();
            view.setText(builder.append(goWay.getVimoTrain().getMovingTimeinMinute()).toString());
        } else if (!searchTrain.isOneWay() && !searchTrain.isChieuDi()) {
            view = headerText;
            builder = AppHelper.newBuilderFromString("Chi\u1ec1u v\u1ec1 - T\u00e0u ");
            builder.append(searchTrain.getBackWay().getVimoTrain().getMacTau());
            builder.append(" - ");
            goWay = searchTrain.getBackWay();
            view.setText(builder.append(goWay.getVimoTrain().getMovingTimeinMinute()).toString());
        }
        wagonNumberText = (CustomTextView) findViewById(R.id.text_number_toa);
        wagonDescText = (CustomTextView) findViewById(R.id.text_chose_seat_toa_xe_dien_giai);
        seatContainer = (RelativeLayout) findViewById(R.id.rela_seat_layout);
        // One MATCH_PARENT params object reused each time buildSeatLayout adds a seat view.
        seatLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        continueLayout = (RelativeLayout) findViewById(R.id.relate_chose_seat_continue);
        customerOneText = (CustomTextView) findViewById(R.id.text_chose_seat_cuntomer_one);
        customerTwoText = (CustomTextView) findViewById(R.id.text_chose_seat_cuntomer_two);
        customerThreeText = (CustomTextView) findViewById(R.id.text_chose_seat_cuntomer_three);
        customerFourText = (CustomTextView) findViewById(R.id.text_chose_seat_cuntomer_four);
        ((CustomTextView) findViewById(R.id.text_continue)).setOnClickListener(new ContinueClickListener());
        totalMoneyText = (CustomTextView) findViewById(R.id.text_chose_seat_total_money);
        View popupAnchor = findViewById(R.id.rela_chose_seat_popup);
        seatKindText = (TextView) findViewById(R.id.text_chose_seat_kind_of_seat);
        // Tapping the seat-type row opens the wagon filter popup below seatKindText.
        popupAnchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VimoChoseSeatActivity.openFilterPopup(VimoChoseSeatActivity.this);
            }
        });
        // Builds a new help bottom sheet on every click; the close icon and the OK button both use
        // listeners that wrap the sheet, and it is expanded when shown.
        findViewById(R.id.ivHelp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VimoChoseSeatActivity activity = VimoChoseSeatActivity.this;
                BottomSheetDialog sheet = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
                View helpView = LayoutInflater.from(activity).inflate(R.layout.view_train_helper_state, null);
                ((ImageView) helpView.findViewById(R.id.ivClose)).setOnClickListener(new DialogDismissClickListener(sheet));
                TextView hotlineView = (TextView) helpView.findViewById(R.id.tvHotline);
                String hotline = AppHelper.concat("Hotline t\u1ed5ng c\u00f4ng ty \u0110\u01b0\u1eddng s\u1eaft Vi\u1ec7t Nam: ",
                        "1900 6469");
                SpannableString hotlineText = new SpannableString(hotline);
                // colour only the number after the label
                hotlineText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_pvi_main)), 41,
                        hotline.length(), 33);
                hotlineView.setText(hotlineText);
                TextView supportView = (TextView) helpView.findViewById(R.id.tvCSKh);
                String support = AppHelper.concat("CSKH Sample Pay: ", "18000000 (nh\u00e1nh 6)");
                SpannableString supportText = new SpannableString(support);
                // 17 is the length of the first concat argument, so only the text after it is
                // coloured; 33 is Spanned.SPAN_INCLUSIVE_INCLUSIVE, as in the hotline span above.
                supportText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_pvi_main)), 17,
                        support.length(), 33);
                supportView.setText(supportText);
                ((Button) helpView.findViewById(R.id.btnOk)).setOnClickListener(new DialogDismissFallbackListener(sheet));
                sheet.setContentView(helpView);
                sheet.setOnShowListener(new ExpandBottomSheetOnShowListener(sheet));
                sheet.show();
            }
        });
        findViewById(R.id.rela_chose_seat_layout);
        (noTrainView = findViewById(R.id.llNoTrain)).setVisibility(View.GONE);
        // Has to run after the continue bar and the four seat chips are looked up, since it
        // touches them; with no tickets yet it only hides the continue bar.
        updateSelectedSeats();
        loadWagons();
        ((ImageView) findViewById(R.id.image_chose_seat_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving while the return way is being chosen sets chieuDi back to true on this
                // activity's own SearchTrain, which was deserialized from the intent in onCreate.
                if (!VimoChoseSeatActivity.this.searchTrain.isChieuDi()) {
                    VimoChoseSeatActivity.this.searchTrain.setChieuDi(true);
                }
                VimoChoseSeatActivity.this.finish();
            }
        });
    }

    /**
     * Called by the seat view with the tapped seat number. Looks the Seat up in seatResult, then:
     * a status-3 seat whose ticket is already chosen is deselected; a status-3 seat with passenger
     * slots left opens showSeatPopup with a prepared ticket; a status-3 seat with every slot
     * filled shows the full-seats dialog; any other status shows the empty-seat dialog.
     */
    @Override
    public void onSeatSeclected(int seatNumber, boolean selected, View view) {
        // Stays a blank Seat when no entry has that number; when several do, the last match wins.
        Seat seat = new Seat();
        for (int i = 0; i < seatResult.getChoChinhs().size(); i++) {
            if (seatResult.getChoChinhs().get(i).getChoSo() == seatNumber) {
                seat = seatResult.getChoChinhs().get(i);
            }
        }
        Button okButton;
        DialogButtonListener listener;
        if (seat.getStatus().Status == 3) {
            int isNew = 1;
            // tapping an already chosen seat removes it from the selection
            for (int i = 0; i < this.selectedTickets.size(); i++) {
                // Matching is by ticket id, and the same index is removed from both lists to keep
                // them aligned.
                if (seat.getTicketId() == this.selectedTickets.get(i).getTicketId()) {
                    this.selectedTickets.remove(i);
                    selectedSeats.remove(i);
                    updateSelectedSeats();
                    isNew = 0;
                }
            }
            if (isNew == 0) {
                return;
            }
            // E.g. with 2 passengers and 1 ticket chosen, a ticket is prepared here, but it is
            // only added to the selection if the popup's button is pressed.
            if (this.selectedTickets.size() < searchTrain.getNumberPassenger()) {
                VimoTicket ticket = new VimoTicket();
                ticket.setNgay(searchTrain.getNgay());
                ticket.setTicketId(seat.getTicketId());
                ticket.setBookingCode(searchTrain.getBookingCode());
                if (searchTrain.isChieuDi()) {
                    // ChieuDi is 0 for an outward ticket and 1 for a return ticket.
                    ticket.setChieuDi(0);
                } else {
                    ticket.setChieuDi(1);
                }
                ticket.setDMTauVLId(train.getDMTauVatLyId());
                ticket.setDMChoVLId(seat.getId());
                ticket.setDMToaVLId(selectedWagon.getId());
                ticket.setDMTauId(train.getId());
                showSeatPopup(view, seat, ticket);
                return;
            }
            // Every passenger already has a seat: a fresh dialog with a no-op OK replaces
            // messageDialog.
            MessageDialog dialog = new MessageDialog(this);
            dialog.setButtonText(getString(R.string.dialog_ok_button));
            messageDialog = dialog;
            dialog.setMessage((CharSequence) "B\u1ea1n \u0111\u00e3 ch\u1ecdn \u0111\u1ee7 s\u1ed1 ch\u1ed7");
            MessageDialog current = messageDialog;
            VimoChoseSeatActivity$FullSeatsDialogCallback callback = new VimoChoseSeatActivity$FullSeatsDialogCallback();
            okButton = current.okButton;
            listener = new DialogButtonListener(current, callback);
        } else {
            // Any seat status other than 3 cannot be chosen; this dialog also replaces
            // messageDialog.
            MessageDialog dialog = new MessageDialog(this);
            dialog.setButtonText(getString(R.string.dialog_ok_button));
            messageDialog = dialog;
            dialog.setMessage((CharSequence) "Ch\u1ec9 \u0111\u01b0\u1ee3c ch\u1ecdn gh\u1ebf tr\u1ed1ng \u0111\u1ec3 \u0111\u1eb7t ch\u1ed7");
            MessageDialog current = messageDialog;
            VimoChoseSeatActivity$EmptySeatDialogCallback callback = new VimoChoseSeatActivity$EmptySeatDialogCallback();
            okButton = current.okButton;
            listener = new DialogButtonListener(current, callback);
        }
        // Both dialog branches share this tail, which wires OK and shows the dialog just stored.
        okButton.setOnClickListener(listener);
        messageDialog.show();
    }

    /**
     * Searches only the filtered list, so a wagon hidden by the current filter is not selected;
     * each matching row is passed to onItemSelected.
     */
    public void selectWagonById(int wagonId) {
        for (int i = 0; i < wagonAdapter.filteredItems.size(); i++) {
            if (wagonId == wagonAdapter.filteredItems.get(i).getId()) {
                onItemSelected(i);
            }
        }
    }

    /**
     * Shows a cancellable dialog with the seat number and price; only its button commits the
     * choice, by appending the ticket and the seat at the same index of the two selection lists.
     */
    public void showSeatPopup(View view, Seat seat, VimoTicket ticket) {
        View popupView = getLayoutInflater().inflate(R.layout.layout_chose_seat_popup_empty_seat, null);
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect rect = new Rect();
        int left = rect.left = location[0];
        rect.top = location[1];
        rect.right = view.getWidth() + left;
        int top = rect.top;
        rect.bottom = view.getHeight() + top;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        popupView.getMeasuredHeight();
        popupView.getMeasuredWidth();
        ((TextView) popupView.findViewById(R.id.text_popup_chose_seat_seat_number))
                .setText(AppHelper.newBuilderFromString("Ch\u1ed7 ").append(seat.ChoSo).toString());
        TextView priceView = (TextView) popupView.findViewById(R.id.text_popup_chose_seat_price);
        StringBuilder builder = new StringBuilder();
        // The server price is multiplied by 1000 before formatting, e.g. 420 becomes 420000.
        priceView.setText(AppHelper.appendFormattedNumberToString(priceFormat, seat.getGiaVe() * 1000, builder, " \u0111"));
        ((Button) popupView.findViewById(R.id.button_chose_seat_popup_empty_seat))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                // Ticket and seat are appended together so the two lists stay index-aligned; the
                // seat also takes the wagon description so it carries it into the SearchTrain way
                // later.
                VimoChoseSeatActivity.this.selectedTickets.add(ticket);
                seat.seatDesc = VimoChoseSeatActivity.this.selectedWagon.getToaXeDienGiai();
                VimoChoseSeatActivity.this.selectedSeats.add(seat);
                VimoChoseSeatActivity.this.updateSelectedSeats();
                VimoChoseSeatActivity.this.seatView.refreshSeatColors();
                VimoChoseSeatActivity.this.seatDialog.dismiss();
            }
        });
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialog);
        dialogBuilder.setView(popupView);
        (seatDialog = dialogBuilder.create()).setCanceledOnTouchOutside(true);
        seatDialog.setCancelable(true);
        seatDialog.show();
    }

    /**
     * Static setters and getters used by the inner task classes; each setter returns the value it
     * has just stored.
     */
    public static VimoSearchSeatByWagonResult setSeatResult(VimoChoseSeatActivity activity, VimoSearchSeatByWagonResult result) {
        activity.seatResult = result;
        return result;
    }

    public static SearchSeatTask setSearchSeatTask(VimoChoseSeatActivity activity, SearchSeatTask task) {
        activity.searchSeatTask = task;
        return task;
    }

    public static SearchTrainTask setSearchTrainTask(VimoChoseSeatActivity activity, SearchTrainTask task) {
        activity.searchTrainTask = task;
        return task;
    }

    public static ArrayList setAddedTickets(VimoChoseSeatActivity activity, ArrayList list) {
        activity.addedTickets = list;
        return list;
    }

    public static void openFilterPopup(VimoChoseSeatActivity activity) {
        activity.showFilterPopup();
    }

    public static BaseSeatView getSeatView(VimoChoseSeatActivity activity) {
        return activity.seatView;
    }

    /**
     * Runs after the wagon list has been filtered: clears the seat area, then either shows the
     * no-train view when nothing matches or selects the first remaining row, which loads its
     * seats.
     */
    @Override
    public void onListFiltered() {
        seatContainer.removeAllViews();
        if (wagonAdapter.getItemCount() <= 0) {
            noTrainView.setVisibility(View.VISIBLE);
        } else {
            noTrainView.setVisibility(View.GONE);
            onItemSelected(0);
        }
    }

    /**
     * Maps the selected wagon's layout code to a seat view class, then binds the seats with this
     * activity as the tap listener, passes the selected tickets, refreshes colours and puts the
     * view in seatContainer. Codes without a case, such as 8, 10 or 20, keep the seatView built
     * for an earlier wagon.
     */
    public void buildSeatLayout(ArrayList<Seat> list) {
        BaseSeatView view;
        switch (selectedWagon.getToaXeLayout()) {
            case 1:
                view = new WagonSeatView9(this);
                seatView = view;
                break;
            case 2:
                view = new WagonTwoView(this);
                seatView = view;
                break;
            case 3:
                view = new TrainWagonThreeView(this);
                seatView = view;
                break;
            case 4:
                view = new WagonFourSeatView(this);
                seatView = view;
                break;
            case 5:
                view = new WagonSeatView6(this);
                seatView = view;
                break;
            case 6:
                view = new WagonSixView(this);
                seatView = view;
                break;
            case 7:
                view = new WagonSeatView10(this);
                seatView = view;
                break;
            case 9:
                view = new WagonNineView(this);
                seatView = view;
                break;
            case 11:
                view = new WagonSeatView4(this);
                seatView = view;
                break;
            case 12:
                view = new BillNegativeListener(this);
                seatView = view;
                break;
            case 13:
                view = new WagonSeatView12(this);
                seatView = view;
                break;
            case 14:
                view = new WagonSeatView7(this);
                seatView = view;
                break;
            case 15:
                view = new WagonSeatView5(this);
                seatView = view;
                break;
            case 16:
                view = new WagonSeatView11(this);
                seatView = view;
                break;
            case 17:
                view = new SeventeenSeatWagonView(this);
                seatView = view;
                break;
            case 18:
                view = new WagonSeatView3(this);
                seatView = view;
                break;
            case 19:
                view = new WagonSeatView8(this);
                seatView = view;
                break;
            case 21:
                view = new WagonTwentyOneView(this);
                seatView = view;
                break;
            case 22:
                view = new WagonSeatView2(this);
                seatView = view;
                break;
            case 23:
                view = new WagonSeatView23(this);
                seatView = view;
                break;
            case 24:
                view = new WagonSeatLayout24(this);
                seatView = view;
                break;
            case 25:
                view = new WagonSeatLayout25(this);
                seatView = view;
                break;
            case 26:
                view = new WagonSeatView(this);
                seatView = view;
                break;
            case 27:
                view = new WagonSeatView27(this);
                seatView = view;
                break;
            case 28:
                view = new WagonSeatMapView(this);
                seatView = view;
                break;
            case 29:
                view = new WagonTwentyNineView(this);
                seatView = view;
                break;
            default:
                break;
        }
        BaseSeatView current = seatView;
        // Null only when no case has ever matched, and then the container is left as it is.
        if (current != null) {
            current.bindSeats(list, this);
            seatView.setSelectList(selectedTickets);
            seatView.refreshSeatColors();
            // The container is cleared first, which also detaches a reused seatView, so addView
            // does not get a view that already has a parent.
            seatContainer.removeAllViews();
            seatContainer.addView(seatView, seatLayoutParams);
        }
    }

    /**
     * ham hien thi ghe dang chon
     */
    public void updateSelectedSeats() {
        // Rebuilds seatWagonIds and the continue bar from selectedSeats: hides the bar when no
        // ticket is chosen, otherwise shows up to four seat-number chips and the summed price
        // times 1000. For example, seats priced 350 and 420 give 770, shown as 770000 formatted.
        seatWagonIds = new ArrayList<>();
        if (selectedTickets.size() <= 0) {
            continueLayout.setVisibility(View.GONE);
        } else {
            continueLayout.setVisibility(View.VISIBLE);
            // Every chip is hidden first so chips beyond the current count stay hidden after a
            // removal, e.g. going from 3 seats to 2 hides the third chip.
            customerOneText.setVisibility(View.INVISIBLE);
            customerTwoText.setVisibility(View.INVISIBLE);
            customerThreeText.setVisibility(View.INVISIBLE);
            customerFourText.setVisibility(View.INVISIBLE);
            int total = 0;
            // Only the first four seats get a chip, but every seat's price is added to the total.
            for (int i = 0; i < selectedSeats.size(); i++) {
                seatWagonIds.add(Integer.valueOf(selectedSeats.get(i).getDMToaXeVatLyId()));
                total += selectedSeats.get(i).getGiaVe();
                if (i == 0) {
                    customerOneText.setVisibility(View.VISIBLE);
                    customerOneText.setText("" + selectedSeats.get(i).getChoSo());
                    // The listener reads seatWagonIds when clicked, so it uses the list as last
                    // rebuilt.
                    customerOneText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VimoChoseSeatActivity activity = VimoChoseSeatActivity.this;
                            activity.selectWagonById(activity.seatWagonIds.get(0).intValue());
                        }
                    });
                }
                if (i == 1) {
                    customerTwoText.setVisibility(View.VISIBLE);
                    customerTwoText.setText("" + selectedSeats.get(i).getChoSo());
                    customerTwoText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VimoChoseSeatActivity activity = VimoChoseSeatActivity.this;
                            activity.selectWagonById(activity.seatWagonIds.get(1).intValue());
                        }
                    });
                }
                if (i == 2) {
                    customerThreeText.setVisibility(View.VISIBLE);
                    customerThreeText.setText("" + selectedSeats.get(i).getChoSo());
                    customerThreeText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VimoChoseSeatActivity activity = VimoChoseSeatActivity.this;
                            activity.selectWagonById(activity.seatWagonIds.get(2).intValue());
                        }
                    });
                }
                if (i == 3) {
                    customerFourText.setVisibility(View.VISIBLE);
                    customerFourText.setText("" + selectedSeats.get(i).getChoSo());
                    customerFourText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VimoChoseSeatActivity activity = VimoChoseSeatActivity.this;
                            activity.selectWagonById(activity.seatWagonIds.get(3).intValue());
                        }
                    });
                }
            }
            TextView view = totalMoneyText;
            StringBuilder builder = new StringBuilder();
            view.setText(AppHelper.appendFormattedNumberToString(priceFormat, total * 1000, builder, " \u0111"));
        }
    }

    /**
     * Builds a new popup on each call; each option sets the seat-type label, dismisses the popup
     * and passes its filter text to the wagon adapter.
     */
    public final void showFilterPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_filter_seat_type, null);
        view.findViewById(R.id.tvAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VimoChoseSeatActivity.this.seatKindText.setText("T\u1ea5t c\u1ea3");
                VimoChoseSeatActivity.this.filterPopup.dismiss();
                // This option passes an empty filter text; the others pass their own codes.
                VimoChoseSeatActivity.applyWagonFilter(VimoChoseSeatActivity.this, "");
            }
        });
        view.findViewById(R.id.tvOne).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VimoChoseSeatActivity.this.seatKindText.setText("Ng\u1ed3i m\u1ec1m");
                VimoChoseSeatActivity.this.filterPopup.dismiss();
                VimoChoseSeatActivity.applyWagonFilter(VimoChoseSeatActivity.this, "NGM");
            }
        });
        view.findViewById(R.id.tvTwo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VimoChoseSeatActivity.this.seatKindText.setText("Ng\u1ed3i c\u1ee9ng");
                VimoChoseSeatActivity.this.filterPopup.dismiss();
                VimoChoseSeatActivity.applyWagonFilter(VimoChoseSeatActivity.this, "NGC");
            }
        });
        view.findViewById(R.id.tvThree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VimoChoseSeatActivity.this.seatKindText.setText("N\u1eb1m khoang 4");
                VimoChoseSeatActivity.this.filterPopup.dismiss();
                VimoChoseSeatActivity.applyWagonFilter(VimoChoseSeatActivity.this, "NAM");
            }
        });
        view.findViewById(R.id.tvFour).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VimoChoseSeatActivity.this.seatKindText.setText("N\u1eb1m khoang 6");
                VimoChoseSeatActivity.this.filterPopup.dismiss();
                VimoChoseSeatActivity.applyWagonFilter(VimoChoseSeatActivity.this, "NAC");
            }
        });
        view.findViewById(R.id.tvFive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VimoChoseSeatActivity.this.seatKindText.setText("Gh\u1ebf ph\u1ee5");
                VimoChoseSeatActivity.this.filterPopup.dismiss();
                VimoChoseSeatActivity.applyWagonFilter(VimoChoseSeatActivity.this, "GP");
            }
        });
        (filterPopup = new PopupWindow(view, -2, -2, true)).setOutsideTouchable(true);
        filterPopup.setFocusable(true);
        int sdkInt = Build.VERSION.SDK_INT;
        filterPopup.setElevation(20.0F);
        filterPopup.setBackgroundDrawable(new ColorDrawable(0));
        filterPopup.showAsDropDown(seatKindText, 0, 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Runs on every return to this screen, including the first start, when addedTickets is still
     * empty. A non-empty addedTickets means an AddListTicket call succeeded earlier, so
     * selectedTickets are released with DeleteListTicket; skipTakenDialog, when set before
     * leaving, keeps that release from showing the seat-taken dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (addedTickets.size() > 0) {
            VimoAddListTicket ticket = new VimoAddListTicket();
            ticket.setListVe(selectedTickets);
            TrainBookingInfoRequest request = new TrainBookingInfoRequest(
                    AppHelper.appendRandomUuid(AppHelper.newBuilderFromString("sample-"), ""), "DeleteListTicket", gson.toJson(ticket),
                    "VNR", "TICKET_TRAIN");
            new DeleteTicketTask(gson.toJson(request)).execute(new String[0]);
        }
        // Nothing clears returnToGoWay, so once set, every later resume resets chieuDi.
        if (returnToGoWay) {
            searchTrain.setChieuDi(true);
        }
    }

    /**
     * Task xóa ticket
     */
    public class DeleteTicketTask extends AsyncTask<String, Void, String> {
        /**
         * Shown in onPreExecute and dismissed first in onPostExecute.
         */
        public final app.common.dialog.loading.LoadingDialog progressDialog = new app.common.dialog.loading.LoadingDialog(VimoChoseSeatActivity.this);
        public String requestJson;

        /**
         * Posts the serialized TrainBookingInfoRequest through FenbeNoApi off the main thread and
         * returns the raw reply; onPostExecute treats null or empty as the busy case.
         */
        @Override
        public String doInBackground(String... params) {
            String output = FenbeNoApi.inquireBillByProvince(requestJson, "VIMO", "54", "");
            AppHelper.logConcatStrings("------OUT = ", output, VimoChoseSeatActivity.TAG, LogCategory.UI);
            return output;
        }

        /**
         * The reply is read in layers: InquirePartnerElectricResponse, where code "00" means
         * success, then its options string as ListStations, whose data carries the payload. A
         * non-empty payload clears addedTickets, then either shows the seat-taken dialog or
         * consumes skipTakenDialog; "00" with empty data changes nothing, so addedTickets stays
         * and the next onResume sends the release again.
         */
        @Override
        public void onPostExecute(String output) {
            progressDialog.dismiss();
            VimoChoseSeatActivity activity = VimoChoseSeatActivity.this;
            ListStations stations = null;
            activity.deleteTicketTask = null;
            if (output != null && !"".equalsIgnoreCase(output)) {
                try {
                    InquirePartnerElectricResponse response = new Gson().fromJson(output, InquirePartnerElectricResponse.class);
                    if (response == null) {
                        app.ui.dialog4.BaseDialog dialog = VimoChoseSeatActivity.this.messageDialog;
                        dialog.setMessage("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i.");
                        dialog.show();
                    } else if (response.getResponseCode() != null) {
                        if (response.getResponseCode().equalsIgnoreCase("00")) {
                            if (response.getOptions() != null && !"".equalsIgnoreCase(response.getOptions())) {
                                stations = new Gson().fromJson(response.getOptions(), ListStations.class);
                            }
                            if (stations != null && stations.getData() != null
                                    && !"".equalsIgnoreCase(stations.getData())) {
                                VimoChoseSeatActivity.setAddedTickets(VimoChoseSeatActivity.this, new ArrayList());
                                if (!VimoChoseSeatActivity.this.skipTakenDialog) {
                                    VimoChoseSeatActivity.this.showSeatTakenDialog();
                                } else {
                                    VimoChoseSeatActivity.this.skipTakenDialog = false;
                                }
                            }
                        } else {
                            // Any other code is only reported in a short toast that includes it.
                            Toast.makeText(VimoChoseSeatActivity.this, "Error addticket" + response.getResponseCode(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e1) {
                    // Parse errors are only logged; addedTickets and the selection are left as
                    // they were.
                    String tag = VimoChoseSeatActivity.TAG;
                    LogCategory category = LogCategory.UI;
                    AppHelper.logExceptionMessageToSinkAlt(e1, AppHelper.newBuilderFromString(" exception = "), tag, category);
                }
            } else {
                app.ui.dialog4.BaseDialog dialog = VimoChoseSeatActivity.this.messageDialog;
                dialog.setMessage("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i.");
                dialog.show();
            }
        }

        public DeleteTicketTask(String requestJson) {
            this.requestJson = requestJson;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }
    }

    /**
     * Task tìm chuyến tàu
     */
    public class SearchTrainTask extends AsyncTask<String, Void, String> {
        public final app.common.dialog.loading.LoadingDialog progressDialog = new app.common.dialog.loading.LoadingDialog(VimoChoseSeatActivity.this);
        public String requestJson;

        @Override
        public String doInBackground(String... params) {
            String output = FenbeNoApi.inquireBillByProvince(requestJson, "VIMO", "54", "");
            AppHelper.logConcatStrings("------OUT = ", output, VimoChoseSeatActivity.TAG, LogCategory.UI);
            return output;
        }

        /**
         * chieuDi is first reset to true, so any failure leaves the outward state; only a
         * successful reply with train data sets it to false and opens VimoChoseTrainActivity with
         * the search and the train list. A non-"00" code is ignored.
         */
        @Override
        public void onPostExecute(String output) {
            progressDialog.dismiss();
            VimoChoseSeatActivity activity = VimoChoseSeatActivity.this;
            ListStations stations = null;
            VimoChoseSeatActivity.setSearchTrainTask(activity, (SearchTrainTask) null);
            VimoChoseSeatActivity.this.searchTrain.setChieuDi(true);
            if (output != null && !"".equalsIgnoreCase(output)) {
                try {
                    InquirePartnerElectricResponse response = new Gson().fromJson(output, InquirePartnerElectricResponse.class);
                    if (response == null) {
                        app.ui.dialog4.BaseDialog dialog = VimoChoseSeatActivity.this.messageDialog;
                        dialog.setMessage("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i.");
                        dialog.show();
                    } else if (response.getResponseCode() != null && response.getResponseCode().equalsIgnoreCase("00")) {
                        if (response.getOptions() != null && !"".equalsIgnoreCase(response.getOptions())) {
                            stations = new Gson().fromJson(response.getOptions(), ListStations.class);
                        }
                        if (stations != null && stations.getData() != null && !"".equalsIgnoreCase(stations.getData())) {
                            // Set to false before serializing so the train list screen receives
                            // the return-way state.
                            VimoChoseSeatActivity.this.searchTrain.setChieuDi(false);
                            Intent intent = new Intent(VimoChoseSeatActivity.this, VimoChoseTrainActivity.class);
                            intent.putExtra("search_train_object", new Gson().toJson(VimoChoseSeatActivity.this.searchTrain));
                            intent.putExtra("list_train_data", stations.getData());
                            // returnToGoWay makes onResume restore chieuDi, and skipTakenDialog
                            // keeps that resume's ticket release silent.
                            VimoChoseSeatActivity.this.returnToGoWay = true;
                            VimoChoseSeatActivity.this.skipTakenDialog = true;
                            VimoChoseSeatActivity.this.startActivity(intent);
                        }
                    }
                } catch (Exception e1) {
                    String tag = VimoChoseSeatActivity.TAG;
                    LogCategory category = LogCategory.UI;
                    AppHelper.logExceptionMessageToSinkAlt(e1, AppHelper.newBuilderFromString(" exception = "), tag, category);
                }
            } else {
                app.ui.dialog4.BaseDialog dialog = VimoChoseSeatActivity.this.messageDialog;
                dialog.setMessage("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i.");
                dialog.show();
            }
        }

        public SearchTrainTask(String requestJson) {
            this.requestJson = requestJson;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }
    }

    /**
     * Task giữ chỗ
     */
    public class AddTicketTask extends AsyncTask<String, Void, String> {
        public final app.common.dialog.loading.LoadingDialog progressDialog = new app.common.dialog.loading.LoadingDialog(VimoChoseSeatActivity.this);
        public String requestJson;

        @Override
        public String doInBackground(String... params) {
            String output = FenbeNoApi.inquireBillByProvince(requestJson, "VIMO", "54", "");
            AppHelper.logConcatStrings("------OUT = ", output, VimoChoseSeatActivity.TAG, LogCategory.UI);
            return output;
        }

        /**
         * Parses the AddListTicket result, stores it in addedTickets and drops rejected tickets
         * from the selection. Too few left: the remaining tickets are released and the user stays
         * here. Otherwise a one-way trip or a round-trip return opens SaveBookingActivity, and a
         * round-trip outward choice searches the return trains.
         */
        @Override
        public void onPostExecute(String output) {
            progressDialog.dismiss();
            VimoChoseSeatActivity activity = VimoChoseSeatActivity.this;
            ListStations stations = null;
            activity.addTicketTask = null;
            if (output != null && !"".equalsIgnoreCase(output)) {
                try {
                    InquirePartnerElectricResponse response = new Gson().fromJson(output, InquirePartnerElectricResponse.class);
                    if (response == null) {
                        app.ui.dialog4.BaseDialog dialog = VimoChoseSeatActivity.this.messageDialog;
                        dialog.setMessage("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i.");
                        dialog.show();
                    } else if (response.getResponseCode() != null && response.getResponseCode().equalsIgnoreCase("00")) {
                        if (response.getOptions() != null && !"".equalsIgnoreCase(response.getOptions())) {
                            stations = new Gson().fromJson(response.getOptions(), ListStations.class);
                        }
                        if (stations != null && stations.getData() != null && !"".equalsIgnoreCase(stations.getData())) {
                            Gson mapper = new Gson();
                            VimoAddListTicketResult addResult = mapper.fromJson(stations.getData(), VimoAddListTicketResult.class);
                            // addedTickets now holds the server's result, which onResume uses to
                            // decide on a release.
                            VimoChoseSeatActivity.setAddedTickets(VimoChoseSeatActivity.this, addResult.getResult());
                            // drop the seats the server could not reserve
                            for (VimoAddedTicket ticket : VimoChoseSeatActivity.this.addedTickets) {
                                // A ticket with status 1 stays selected; any other status removes
                                // the matching ticket and seat at the same index and redraws chips
                                // and seat colours.
                                if (ticket.getStatus() != 1) {
                                    for (int i = 0; i < VimoChoseSeatActivity.this.selectedTickets.size(); i++) {
                                        if (ticket.getTicketId() == VimoChoseSeatActivity.this.selectedTickets.get(i).getTicketId()) {
                                            VimoChoseSeatActivity.this.selectedTickets.remove(i);
                                            VimoChoseSeatActivity.this.selectedSeats.remove(i);
                                            VimoChoseSeatActivity.this.updateSelectedSeats();
                                            VimoChoseSeatActivity.getSeatView(VimoChoseSeatActivity.this).refreshSeatColors();
                                        }
                                    }
                                }
                            }
                            // E.g. with 3 passengers and one ticket rejected, 2 remain: they are
                            // released with DeleteListTicket and the user picks again; that
                            // DeleteTicketTask shows the seat-taken dialog unless skipTakenDialog
                            // is still set.
                            if (VimoChoseSeatActivity.this.selectedTickets.size() < VimoChoseSeatActivity.this.searchTrain.getNumberPassenger()) {
                                VimoAddListTicket ticket = new VimoAddListTicket();
                                ticket.setListVe(VimoChoseSeatActivity.this.selectedTickets);
                                TrainBookingInfoRequest request = new TrainBookingInfoRequest(""
                                        + UUID.randomUUID().toString(), "DeleteListTicket", mapper.toJson(ticket), "VNR",
                                        "TICKET_TRAIN");
                                new DeleteTicketTask(mapper.toJson(request)).execute(new String[0]);
                                return;
                            }
                            Intent intent;
                            if (!VimoChoseSeatActivity.this.searchTrain.isOneWay()) {
                                if (VimoChoseSeatActivity.this.searchTrain.isChieuDi()) {
                                    // round trip: after the outward seats, search the trains of the return way
                                    VimoChoseSeatActivity.this.searchTrain.setStartAddTicketTime(System.currentTimeMillis());
                                    VimoChoseSeatActivity.this.searchTrain.setChieuDi(false);
                                    VimoChoseSeatActivity.this.searchTrain.getGoWay()
                                            .setSeatArrayList(VimoChoseSeatActivity.this.selectedSeats);
                                    SearchTrainRequestContent content = new SearchTrainRequestContent();
                                    // The return search swaps the stations, departing from the end
                                    // station, and uses the end date.
                                    content.setMaGaDi(VimoChoseSeatActivity.this.searchTrain.getEndStation());
                                    content.setMaGaDen(VimoChoseSeatActivity.this.searchTrain.getStartStation());
                                    content.setNgayDi(VimoChoseSeatActivity.this.searchTrain.getEndDateInFormat());
                                    content.setBookingCode(VimoChoseSeatActivity.this.searchTrain.getBookingCode());
                                    TrainBookingInfoRequest request = new TrainBookingInfoRequest("sample-"
                                            + UUID.randomUUID().toString(), "SearchTrain", mapper.toJson(content), "VNR",
                                            "TICKET_TRAIN");
                                    VimoChoseSeatActivity activity1 = VimoChoseSeatActivity.this;
                                    // The task is stored before running; its onPostExecute opens
                                    // the return-way train list.
                                    VimoChoseSeatActivity.setSearchTrainTask(activity1, activity1.new SearchTrainTask(mapper.toJson(request)));
                                    VimoChoseSeatActivity.this.searchTrainTask.execute(new String[0]);
                                    return;
                                }
                                // Return way done: its seats are stored and the whole SearchTrain,
                                // with both ways, is passed to SaveBookingActivity.
                                VimoChoseSeatActivity.this.searchTrain.getBackWay().setSeatArrayList(VimoChoseSeatActivity.this.selectedSeats);
                                intent = new Intent(VimoChoseSeatActivity.this, SaveBookingActivity.class);
                                intent.putExtra("search_train_data", mapper.toJson(VimoChoseSeatActivity.this.searchTrain));
                            } else {
                                VimoChoseSeatActivity.this.searchTrain.setStartAddTicketTime(System.currentTimeMillis());
                                VimoChoseSeatActivity.this.searchTrain.getGoWay().setSeatArrayList(VimoChoseSeatActivity.this.selectedSeats);
                                intent = new Intent(VimoChoseSeatActivity.this, SaveBookingActivity.class);
                                intent.putExtra("search_train_data", mapper.toJson(VimoChoseSeatActivity.this.searchTrain));
                            }
                            // Set before leaving so the release that onResume sends on return does
                            // not show the seat-taken dialog.
                            VimoChoseSeatActivity.this.skipTakenDialog = true;
                            VimoChoseSeatActivity.this.startActivity(intent);
                            return;
                        }
                    }
                } catch (Exception e1) {
                    String tag = VimoChoseSeatActivity.TAG;
                    LogCategory category = LogCategory.UI;
                    AppHelper.logExceptionMessageToSinkAlt(e1, AppHelper.newBuilderFromString(" exception = "), tag, category);
                    // Any exception while parsing or moving on clears addedTickets, releases every
                    // selected ticket with the seat-taken dialog suppressed, and shows the busy
                    // message.
                    VimoChoseSeatActivity.setAddedTickets(VimoChoseSeatActivity.this, new ArrayList());
                    VimoAddListTicket ticket = new VimoAddListTicket();
                    ticket.setListVe(VimoChoseSeatActivity.this.selectedTickets);
                    TrainBookingInfoRequest request = new TrainBookingInfoRequest(
                            AppHelper.appendRandomUuid(AppHelper.newBuilderFromString("sample-"), ""), "DeleteListTicket",
                            VimoChoseSeatActivity.this.gson.toJson(ticket), "VNR", "TICKET_TRAIN");
                    VimoChoseSeatActivity.this.skipTakenDialog = true;
                    new DeleteTicketTask(VimoChoseSeatActivity.this.gson.toJson(request)).execute(new String[0]);
                    app.ui.dialog4.BaseDialog dialog = VimoChoseSeatActivity.this.messageDialog;
                    dialog.setMessage("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i.");
                    dialog.show();
                }
            } else {
                app.ui.dialog4.BaseDialog dialog = VimoChoseSeatActivity.this.messageDialog;
                dialog.setMessage("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i.");
                dialog.show();
            }
        }

        public AddTicketTask(String requestJson) {
            this.requestJson = requestJson;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }
    }

    /**
     * Click tiếp tục
     */
    public class ContinueClickListener implements View.OnClickListener {
        /**
         * onSeatSeclected caps the selection at the passenger count, so the request is sent only
         * when exactly that many tickets are chosen; e.g. 2 passengers with 1 ticket shows a
         * dialog naming 2 instead.
         */
        @Override
        public void onClick(View view) {
            if (VimoChoseSeatActivity.this.selectedTickets.size() < VimoChoseSeatActivity.this.searchTrain.getNumberPassenger()) {
                VimoChoseSeatActivity activity = VimoChoseSeatActivity.this;
                MessageDialog dialog = new MessageDialog(activity);
                dialog.setButtonText(VimoChoseSeatActivity.this.getString(R.string.dialog_ok_button));
                TextView titleView = dialog.titleTextView;
                if (titleView != null) {
                    titleView.setText("Th\u00f4ng B\u00e1o");
                }
                dialog.setMessage((CharSequence) AppHelper.newBuilderFromString("B\u1ea1n ch\u01b0a ch\u1ecdn \u0111\u1ee7 ")
                        .append(VimoChoseSeatActivity.this.searchTrain.getNumberPassenger()).append(" ch\u1ed7").toString());
                VimoChoseSeatActivity$ContinueClickListener$ContinueDialogCallback callback =
                        new VimoChoseSeatActivity$ContinueClickListener$ContinueDialogCallback();
                dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, callback));
                activity.messageDialog = dialog;
                VimoChoseSeatActivity.this.messageDialog.show();
                return;
            }
            // All selected tickets go in one AddListTicket request, which AddTicketTask checks
            // ticket by ticket.
            VimoAddListTicket ticket = new VimoAddListTicket();
            ticket.setListVe(VimoChoseSeatActivity.this.selectedTickets);
            Gson mapper = new Gson();
            TrainBookingInfoRequest request = new TrainBookingInfoRequest(
                    AppHelper.appendRandomUuid(AppHelper.newBuilderFromString("sample-"), ""), "AddListTicket", mapper.toJson(ticket),
                    "VNR", "TICKET_TRAIN");
            new AddTicketTask(mapper.toJson(request)).execute(new String[0]);
        }
    }

    /**
     * Task tìm ghế
     */
    public class SearchSeatTask extends AsyncTask<String, Void, String> {
        public final app.common.dialog.loading.LoadingDialog progressDialog = new app.common.dialog.loading.LoadingDialog(VimoChoseSeatActivity.this);
        public String requestJson;

        @Override
        public String doInBackground(String... params) {
            String output = FenbeNoApi.inquireBillByProvince(requestJson, "VIMO", "54", "");
            AppHelper.logConcatStrings("------OUT = ", output, VimoChoseSeatActivity.TAG, LogCategory.UI);
            return output;
        }

        /**
         * A successful reply with data replaces seatResult and rebuilds the seat map from its
         * getChoChinhs list; every other outcome leaves the previous map and seatResult in place.
         */
        @Override
        public void onPostExecute(String output) {
            progressDialog.dismiss();
            VimoChoseSeatActivity activity = VimoChoseSeatActivity.this;
            ListStations stations = null;
            VimoChoseSeatActivity.setSearchSeatTask(activity, (SearchSeatTask) null);
            if (output != null && !"".equalsIgnoreCase(output)) {
                try {
                    InquirePartnerElectricResponse response = new Gson().fromJson(output, InquirePartnerElectricResponse.class);
                    if (response == null) {
                        app.ui.dialog4.BaseDialog dialog = VimoChoseSeatActivity.this.messageDialog;
                        dialog.setMessage("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i.");
                        dialog.show();
                    } else if (response.getResponseCode() != null && response.getResponseCode().equalsIgnoreCase("00")) {
                        if (response.getOptions() != null && !"".equalsIgnoreCase(response.getOptions())) {
                            stations = new Gson().fromJson(response.getOptions(), ListStations.class);
                        }
                        if (stations != null && stations.getData() != null && !"".equalsIgnoreCase(stations.getData())) {
                            Gson mapper = new Gson();
                            VimoChoseSeatActivity.setSeatResult(VimoChoseSeatActivity.this, new VimoSearchSeatByWagonResult());
                            VimoChoseSeatActivity.setSeatResult(VimoChoseSeatActivity.this,
                                    mapper.fromJson(stations.getData(), VimoSearchSeatByWagonResult.class));
                            VimoChoseSeatActivity activity1 = VimoChoseSeatActivity.this;
                            activity1.buildSeatLayout(activity1.seatResult.getChoChinhs());
                        }
                    }
                } catch (Exception e1) {
                    String tag = VimoChoseSeatActivity.TAG;
                    LogCategory category = LogCategory.UI;
                    AppHelper.logExceptionMessageToSinkAlt(e1, AppHelper.newBuilderFromString(" exception = "), tag, category);
                }
            } else {
                app.ui.dialog4.BaseDialog dialog = VimoChoseSeatActivity.this.messageDialog;
                dialog.setMessage("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i.");
                dialog.show();
            }
        }

        public SearchSeatTask(String requestJson) {
            this.requestJson = requestJson;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }
    }

    /** Gets the merged seat search of all wagons (SeatSuccessConsumer / SeatErrorConsumer). */
    public interface SeatWagonCallback extends RangeMarker {
        /**
         * Called once with the zipped result; isSuccess false takes the retry or fallback path in
         * loadWagons.
         */
        void onSeatWagonResult(SearchSeatWagonResponse response);
    }
}
