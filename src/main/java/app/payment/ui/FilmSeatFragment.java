/*
 * Shows a film seat map, lets the user pick seats under count and layout rules, and hands the
 * choice with its total price to the next screen. onCreateView reads the show data from the
 * arguments and takes one of two paths. If a ticket response was passed in, it draws the seats
 * from it and sums maxSeats from the ticket counts; otherwise it fetches them through
 * SeatDataTask, whose onPostExecute draws them or shows a message dialog. renderSeats builds one
 * row view per seat row, records each row's free seats in seatGroups, and wires click handlers
 * that fill selectedSeats and selectedCount. The continue button checks updateContinueButton and
 * validateSeats, which read those fields, then prices the seats into the static amount and
 * replaces this fragment.
 */
package app.payment.ui;

import com.google.gson.Gson;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.AddTicketFilmResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.DataCoupleInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.Film;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.FilmServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.GetListTicketTypeResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.GetSeatDataRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.GetSeatFilmResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.SeatFilm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.SeatFilmData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.SessionResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.TicketFilm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.holder.SecondLevelTreeHolder;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.common.log.Logger;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.callback.ActionCallback;
import app.promotion.ui2.PaddingItemDecoration;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.util.AppHelper;
import androidx.fragment.app.FragmentTransaction;

public class FilmSeatFragment extends Fragment {
    public static final String TAG = FilmSeatFragment.class.getName();
    public View rootView;
    public Typeface typeface;
    public SessionResult sessionResult;
    public Film film;
    public SecondLevelTreeHolder.IconTreeItem selectedItem;
    public AddTicketFilmResponse addTicketResponse;
    /**
     * Static, so every instance shares one total; the continue handler recomputes it from zero and
     * onDestroy resets it to 0.
     */
    public static long amount = 0;

    public LinearLayout seatLayout;
    /**
     * Created in onCreateView before SeatDataTask can start, since its onPreExecute and
     * onPostExecute call show and dismiss on it.
     */
    public LoadingDialog loadingDialog = null;
    /**
     * Holds the running fetch; cleared when it finishes or is cancelled, so onDestroy only cancels
     * a task still in flight.
     */
    public SeatDataTask seatTask;
    public GetSeatDataRequest seatRequest;
    public Button continueButton;
    public SessionManager2 sessionManager;

    static {
        new ArrayList<>();
        new ArrayList<>();
    }

    public FilmSeatFragment() {
    }


    /**
     * Chosen seats keyed by seat code, in the order they were picked. There is one entry per
     * clicked seat, so a couple seat is one entry even though it counts as two in selectedCount.
     */
    public LinkedHashMap<String, SeatFilm> selectedSeats = new LinkedHashMap<String, SeatFilm>();
    /**
     * Seat count checked against the limits: a normal seat adds 1 and a type 2 or 3 couple seat
     * adds 2, so one couple seat plus one single seat gives 3.
     */
    public int selectedCount = 0;
    /**
     * Free seats of each drawn row as (first character of the seat code, seats), filled by
     * renderSeats; validateSeats looks a row up here by that character.
     */
    public List<Pair<String, List<SeatFilm>>> seatGroups = new ArrayList<Pair<String, List<SeatFilm>>>();
    /**
     * Text for the next warning dialog; updateContinueButton, the seat click handler and
     * validateSeats overwrite it before a dialog reads it.
     */
    public String message = "Vui lòng điền đầy đủ thông tin!";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same manager later decides, through isLoggedIn, which screen the continue button
        // opens.
        sessionManager = SessionManager2.getInstance(getActivity());
        String username = sessionManager.getUsername();
        String userId = "-1";
        if (sessionManager.isLoggedIn()){
            userId = sessionManager.getUserId();
        }
        String email = sessionManager.getEmail();
        String mainCustomerPhone = sessionManager.getPhone();
        long balance = sessionManager.getWalletBalance();
        long walletId = sessionManager.getWalletId();
    }
    /**
     * Returns true only when at least one seat is selected, otherwise stores the pick-a-seat
     * message. In both cases it restyles the button and sets its clickable flag to match; it runs
     * after every seat click and at the start of each continue click.
     */
    public static boolean updateContinueButton(FilmSeatFragment fragment) {
        boolean clear = true;
        if (fragment.selectedSeats.size() <= 0) {
            fragment.message = "Vui lòng chọn ghế ngồi.";
            clear = false;
        }

        if (clear) {
            fragment.continueButton.setBackground(fragment.getResources().getDrawable(AppResources.DrawableResources.ripple_effect_button_share));
            fragment.continueButton.setClickable(true);
        } else {
            fragment.continueButton.setBackground(fragment.getResources().getDrawable(AppResources.DrawableResources.ripple_effect_button_disable));
            fragment.continueButton.setClickable(false);
        }
        return clear;
    }
    /**
     * Ticket lines from the ticketCount argument; onCreateView sums them into maxSeats and
     * validateSeats checks per-area seat counts against them.
     */
    public List<TicketFilm> ticketCounts;
    /**
     * Fetches the seat map off the main thread when no ticket response was passed in; its
     * callbacks run on the main thread and use the fragment's loadingDialog, seatTask and
     * renderSeats.
     */
    public class SeatDataTask extends AsyncTask<String, Void, String> {
        public GetSeatDataRequest seatRequest;

        public SeatDataTask(GetSeatDataRequest seatRequest) {
            super();
            this.seatRequest = seatRequest;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {

            String data = null;
            // Blocking network call; its raw string, possibly null, is logged and then handed to
            // onPostExecute.
            data = FilmServiceCommon.getSeatData(seatRequest);
            AppHelper.sendConcatToSink("------OUT = ", data, TAG, Logger.LogCategory.UI);
            return data;
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            // Cleared so onDestroy does not try to cancel a task that has already ended.
            seatTask = null;
        }

        @Override
        public void onPostExecute(@Nullable String result) {

            loadingDialog.dismiss();
            seatTask = null;
            // The non-short-circuit & still evaluates correctly for null, because
            // equalsIgnoreCase(null) returns false; both null and empty results take the else
            // branch.
            if ((result != null) & !"".equalsIgnoreCase(result)) {
                try {
                    Gson parser = new Gson();
                    Object parsed = parser.fromJson(result, (Type) GetSeatFilmResponse.class);
                    // Primitives.wrap returns a non-primitive class unchanged, so this is a
                    // checked cast to GetSeatFilmResponse. A JSON literal null parses to null and
                    // takes the first branch below.
                    GetSeatFilmResponse error = com.google.gson.internal.Primitives.wrap(GetSeatFilmResponse.class).cast(parsed);
                    MessageDialog messageDialog = null;

                    // No parsed response gives a "not found" dialog whose button runs
                    // EmptyActionFirst.
                    if (error == null) {
                        messageDialog = new MessageDialog(getContext());
                        messageDialog.setButtonText(getString(AppResources.StringIds.dialog_ok_button));

                        if (messageDialog.titleView != null) {
                            messageDialog.titleView.setText("Thông Báo");
                        }
                        messageDialog.setMessage("Không tìm thấy dữ liệu");

                        ActionCallback action = new EmptyActionFirst();
                        messageDialog.confirmButton.setOnClickListener
                                (new MessageDialog.DialogButtonListener(messageDialog, action));
                    } else {
                        // Seats are drawn only for error code "101" with a complete response,
                        // result and seats chain; the early return skips the dialog at the end.
                        if ("101".equalsIgnoreCase(error.getErrorCode())) {
                            if (error.getGetSeatDataResponse() != null && error.getGetSeatDataResponse().getResult() != null && error.getGetSeatDataResponse().getResult().getSeats() != null){
                                List<List<SeatFilm>> seats = error.getGetSeatDataResponse().getResult().getSeats();
                                renderSeats(seats);
                                return;
                            } else {
                                messageDialog = new MessageDialog(getContext());
                                messageDialog.setButtonText(getString(AppResources.StringIds.dialog_ok_button));

                                if (messageDialog.titleView != null) {
                                    messageDialog.titleView.setText("Thông Báo");
                                }
                                messageDialog.setMessage("Không tìm thấy dữ liệu");

                                // "101" without seat data uses EmptyActionSecond rather than the
                                // retry action.
                                ActionCallback action = new EmptyActionSecond();
                                messageDialog.confirmButton.setOnClickListener
                                        (new MessageDialog.DialogButtonListener(messageDialog, action));
                            }
                        } else {
                            messageDialog = new MessageDialog(getContext());
                            messageDialog.setButtonText(getString(AppResources.StringIds.dialog_ok_button));

                            if (messageDialog.titleView != null) {
                                messageDialog.titleView.setText("Thông Báo");
                            }
                            // Any other code shows the server's error description, or a fallback
                            // text when that is null.
                            messageDialog.setMessage(error.getErrorDescription() == null? "Không tìm thấy dữ liệu." : error.getErrorDescription());

                            ActionCallback action = new NoOpCallback2();
                            messageDialog.confirmButton.setOnClickListener
                                    (new MessageDialog.DialogButtonListener(messageDialog, action));
                        }
                    }
                    // Every branch that reaches this line has assigned messageDialog; the
                    // seat-drawing branch returned before it.
                    messageDialog.show();
                } catch (Exception e) {
                    // A parse or UI failure is only logged, so the user sees neither seats nor a
                    // dialog.
                    AppHelper.logExceptionMessageToSink(e, AppHelper.newBuilderFromString("-----LOI: "), TAG, Logger.LogCategory.UI);
                }
            } else {
                // Null or empty response: a not-found dialog with its own callback.
                MessageDialog messageDialog = new MessageDialog(getContext());
                messageDialog.setButtonText(getString(AppResources.StringIds.dialog_ok_button));

                if (messageDialog.titleView != null) {
                    messageDialog.titleView.setText("Thông Báo");
                }
                messageDialog.setMessage("Không tìm thấy thông tin");

                ActionCallback action = new NoOpCallbackAlt();
                messageDialog.confirmButton.setOnClickListener
                        (new MessageDialog.DialogButtonListener(messageDialog, action));

                messageDialog.show();
            }
        }

    }

    /**
     * Session id taken from the ticket response and passed on in the continue bundle; it stays
     * empty when seats were fetched by SeatDataTask.
     */
    public String userSessionId = "";
    /**
     * Appends one horizontal row per inner list to seatLayout, so a second call would add the rows
     * again. Each drawn seat gets a cell sized from the screen width and a click handler that
     * toggles it in selectedSeats. Each row's free seats are saved to seatGroups for
     * validateSeats.
     */
    public final void renderSeats(List<List<SeatFilm>>  seats){
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();  // deprecated
        int height = display.getHeight();
        if (seats != null && seats.size() > 0){
            for (int i = 0; i < seats.size(); i ++){
                List<SeatFilm> seats2 = seats.get(i);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout row = new LinearLayout(getContext());
                // These 40 px left and right margins are the 80 subtracted from the screen width
                // when sizing cells.
                params.setMargins(40, 10, 40, 10);
                row.setLayoutParams(params);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER);



                // True after the first half of a couple seat has been read and before its second
                // half is drawn.
                boolean  isDouble = false;

                SeatFilmData seatFilmData = new SeatFilmData();
                String groupName = "";
                String codeName = "";

                List<SeatFilm> seatGroup = new ArrayList<SeatFilm>();
                String flag  = "";
                for (int j = 0; j < seats2.size(); j ++){
                    SeatFilm seat = seats2.get(j);
                    // the first half of a couple seat only stores its data; the second half is drawn double-width
                    if (!isDouble && (seat.getType() == 3 || seat.getType() ==2)){
                        if (seat.getType() == 3 || seat.getType() ==2){
                            isDouble = true;
                            // Saved so the second half can carry the first half's code and its
                            // area, row and column indexes in a DataCoupleInput.
                            seatFilmData = seat.getData();
                            groupName = seat.getGroup();
                            codeName = seat.getCode();
                        }
                    } else {
                        RelativeLayout layout = new RelativeLayout(getContext());
                        LinearLayout.LayoutParams paramsLayout = null;
                        if (seat.getType() == 3 || seat.getType() ==2){
                            // Width divides before doubling. On a 1080 px screen with 12 entries
                            // in the row, (1080 - 80) / 12 = 83, so a single cell is 83 px and a
                            // couple cell 166 px, covering the space its undrawn first half
                            // leaves.
                            paramsLayout = new LinearLayout.LayoutParams(
                                    (width - 80) / seats2.size() * 2,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                        } else {
                            paramsLayout = new LinearLayout.LayoutParams(
                                    (width - 80) / seats2.size(),
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        layout.setLayoutParams(paramsLayout);
                        layout.setGravity(Gravity.CENTER);

                        LinearLayout child = new LinearLayout(getContext());
                        LinearLayout.LayoutParams paramsText = null;
                        paramsText = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                        paramsText.setMargins(5, 0, 5, 0);

                        child.setLayoutParams(paramsText);
                        if (seat.getType() != 3 && seat.getType() !=2) {
                            child.setBackground(getResources().getDrawable(AppResources.DrawableResources.seat_active));
                        } else {
                            child.setBackground(getResources().getDrawable(AppResources.DrawableResources.seat_double_disable));
                        }


                        // Seats of type 9 to 12, and seats with a status other than 0, stay out of
                        // the group, so seatGroup holds only the row's free seats. flag takes the
                        // code's first character, e.g. "C" from "C7".
                        if ((seat.getType() == 9 || seat.getType() == 10 || seat.getType() == 11 ||
                                seat.getType() == 12)  == false && seat.getStatus() == 0){
                            seatGroup.add(seat);
                            flag = seat.getCode().substring(0, 1);
                        }

                        // Reset so the next couple seat in the row starts a new pair.
                        if (seat.getType() == 3 || seat.getType() ==2) {
                            isDouble = false;
                        }

                        // Tint by type and status: type 1 gets its own colour when status is 0,
                        // and types 9 to 12 are transparent. Other types show the active, disabled
                        // or inactive colour for status 0, 1 or anything else.
                        if (seat.getType() != 3 && seat.getType() !=2) {
                            int color = 0;
                            if (seat.getType() == 1) {
                                if (seat.getStatus() == 0) {
                                    color = getResources().getColor(AppResources.ColorResources.dialogWarningBackgroundColor);
                                } else if (seat.getStatus() == 1) {
                                    color = getResources().getColor(AppResources.ColorResources.film_seat_disable);
                                } else {
                                    color = getResources().getColor(AppResources.ColorResources.film_seat_inactive);
                                }
                            } else {
                                if (seat.getType() == 9 || seat.getType() == 10 || seat.getType() == 11 ||
                                        seat.getType() == 12) {
                                    color = getResources().getColor(AppResources.ColorResources.transparent);
                                } else if (seat.getStatus() == 0) {
                                    color = getResources().getColor(AppResources.ColorResources.film_seat_active);
                                } else if (seat.getStatus() == 1) {
                                    color = getResources().getColor(AppResources.ColorResources.film_seat_disable);
                                } else {
                                    color = getResources().getColor(AppResources.ColorResources.film_seat_inactive);
                                }

                            }
                            child.setBackgroundTintList(ColorStateList.valueOf(color));
                        }else {
                            // Couple halves use the accent colour when free, and the disabled or
                            // inactive colour otherwise.
                            if (seat.getStatus() == 0) {
                                child.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(AppResources.ColorResources.colorBottomNavigationAccent)));
                            } else if (seat.getStatus() == 1){
                                child.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(AppResources.ColorResources.film_seat_disable)));
                            } else {
                                child.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(AppResources.ColorResources.film_seat_inactive)));
                            }

                            // Links the drawn half to the stored first half only when both share a
                            // group. An exception while building the input is swallowed, leaving
                            // the seat without couple data.
                            if (seat.getGroup().equalsIgnoreCase(groupName) && seatFilmData != null) {
                                try {
                                    DataCoupleInput dataCouple = new DataCoupleInput(codeName,
                                            seatFilmData.getArea_id(),
                                            seatFilmData.getArea_index(),
                                            seatFilmData.getRow_index(),
                                            seatFilmData.getCol_index());
                                    seat.setDataCoupleInput(dataCouple);
                                } catch (Exception e){}
                            }
                        }

                        TextView textView = new CustomTextView(getContext());

                        LinearLayout.LayoutParams paramsTextView = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        textView.setLayoutParams(paramsTextView);
                        textView.setGravity(Gravity.CENTER);
                        // Status 2 shows X instead of the seat code.
                        String nameText = seat.getStatus() == 2? "X" : seat.getCode();
                        textView.setText(nameText);

                        // Type 10 seats get the primary text colour; every other type gets white
                        // text.
                        int textColor = seat.getType() == 10? getContext().getResources().getColor(AppResources.ColorResources.colorTextPrimary) :
                                getContext().getResources().getColor(AppResources.ColorResources.white);
                        textView.setTextColor(textColor);
                        textView.setTypeface(typeface);

                        textView.setTextSize(7);
                        child.addView(textView);
                        layout.addView(child);

                        // One-element array so the anonymous listener can flip a per-cell flag;
                        // each cell keeps its own selection state alongside selectedSeats.
                        final boolean[] isSelected = {false};
                        layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //handle click
                                if (seat.getStatus() == 0 &&
                                        (seat.getType() ==0 || seat.getType() ==1
                                                || seat.getType() ==2 || seat.getType() ==3)) {

                                    // Only free (status 0) seats of types 0 to 3 react. A second
                                    // click on a selected seat restores the tint for its type and
                                    // removes the seat, lowering selectedCount by 2 for a couple
                                    // seat and 1 otherwise.
                                    if (isSelected[0]) {
                                        isSelected[0] = false;
                                        if (seat.getType() == 0) {
                                            child.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(AppResources.ColorResources.film_seat_active)));
                                        } else if (seat.getType() == 1){
                                            child.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(AppResources.ColorResources.dialogWarningBackgroundColor)));
                                        } else if (seat.getType() == 2 || seat.getType() == 3){
                                            child.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(AppResources.ColorResources.colorBottomNavigationAccent)));
                                        }

                                        selectedSeats.remove(seat.getCode());

                                        selectedCount = (seat.getType() ==2 || seat.getType() ==3 ? selectedCount - 2 : selectedCount - 1);
                                    } else {
                                        // The total the seat would bring is checked against a
                                        // fixed cap of 10 and, when a ticket response was passed
                                        // in, against maxSeats. Example: maxSeats 4, selectedCount
                                        // 3 and a couple seat clicked gives 5, so the seat is
                                        // refused.
                                        int count = (seat.getType() ==2 || seat.getType() ==3 ? selectedCount + 2 : selectedCount + 1);
                                        if (count <= 10 && (addTicketResponse == null  || (addTicketResponse != null &&  count <= maxSeats) )) {
                                            isSelected[0] = true;
                                            child.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(AppResources.ColorResources.film_seat_selected)));
                                            selectedSeats.put(seat.getCode(), seat);
                                            if (seat.getType() != 2 && seat.getType() != 3) {
                                                selectedCount = selectedCount + 1;
                                            } else {
                                                selectedCount = selectedCount + 2;
                                            }
                                        } else {
                                            // The maxSeats text appears only when maxSeats is
                                            // positive. With a ticket response and maxSeats 0,
                                            // every pick is refused with the 10-seat text.
                                            if (count > maxSeats && maxSeats > 0){
                                                message = AppHelper.appendIntAndString(AppHelper.newBuilderFromString("Bạn chỉ được chọn tối đa "),
                                                        maxSeats, " ghế.");
                                            } else {
                                                message = "Bạn chỉ được chọn tối đa 10 ghế.";
                                            }
                                            MessageDialog messageDialog = new MessageDialog(getActivity());

                                            messageDialog.setButtonText(getString(AppResources.StringIds.bus_exceed_choose_accept));

                                            messageDialog.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
                                            messageDialog.setMessage(message);

                                            ActionCallback action = new SeatLimitDialogListener();
                                            messageDialog.confirmButton.setOnClickListener
                                                    (new MessageDialog.DialogButtonListener(messageDialog, action));

                                            messageDialog.show();
                                        }
                                    }
                                }
                                // Runs on every click, including clicks that change nothing, so
                                // the button style always follows selectedSeats.
                                updateContinueButton(FilmSeatFragment.this);
                            }
                        });
                        row.addView(layout);
                    }

                }

                seatLayout.addView(row);

                // A pair is added only for rows with at least one free seat.
                if (seatGroup.size() > 0){
                    seatGroups.add(new Pair<String, List<SeatFilm>>(flag, seatGroup));
                }
            }
        }
    }

    /**
     * Checks the selection in three passes and returns false, with message set, at the first
     * failure. No free seat may be left alone at a row's free edge, and none may be left alone
     * between two picks. When a ticket response exists, each ticket area must also hold exactly
     * the number of seats bought.
     */
    public final boolean validateSeats(LinkedHashMap<String, SeatFilm> selectedSeats) {
        boolean result = true;
        List<SeatFilm> checkList = new ArrayList<SeatFilm>();
        for (Map.Entry<String, SeatFilm> entry : selectedSeats.entrySet()) {
            String key = entry.getKey();
            SeatFilm value = entry.getValue();
            checkList.add(value);
        }
        // Sorting by code puts seats with the same first character next to each other for the
        // grouping below.
        Collections.sort(checkList, SeatFilm.COMPARE_BY_CODE_ASC);

        List<Pair<String, List<SeatFilm>>> tmpSeatGroups = new ArrayList<Pair<String, List<SeatFilm>>>();
        List<SeatFilm> seats = new ArrayList<SeatFilm>();
        String flag = "";
        // Splits the sorted list into runs by first character, so A3, A4, B7 yields (A, [A3, A4])
        // and (B, [B7]). The last run is added when i reaches the final index.
        for (int i = 0; i < checkList.size(); i ++){
            SeatFilm seat = checkList.get(i);
            String groupTmp = seat.getCode().substring(0, 1);
            if (i != 0){
                if (groupTmp.equalsIgnoreCase(flag)){
                    seats.add(seat);
                } else {
                    tmpSeatGroups.add(new Pair<>(flag, seats));
                    seats = new ArrayList<SeatFilm>();
                    seats.add(seat);
                    flag = groupTmp;
                }
            } else {
                flag = groupTmp;
                seats.add(seat);
            }

            if (i == checkList.size() -1){
                tmpSeatGroups.add(new Pair<>(flag, seats));
            }

        }
        if (tmpSeatGroups.size() > 0){
            for (int i = 0; i < tmpSeatGroups.size(); i ++){
                if (!result) break;

                List<SeatFilm> sLst1 = tmpSeatGroups.get(i).second;
                List<SeatFilm> sLst0 = new ArrayList<SeatFilm>();
                // Finds the free seats renderSeats recorded for this row, matching the row
                // character without regard to case.
                for (Pair<String, List<SeatFilm>> item : seatGroups){
                    if (tmpSeatGroups.get(i).first.equalsIgnoreCase(item.first)){
                        sLst0 = item.second;
                        Collections.sort(sLst0, SeatFilm.COMPARE_BY_CODE_ASC);
                        break;
                    }

                }
                // Number part of the row's first and last free seats, e.g. 1 and 10 for free seats
                // A1 to A10.
                int sFirst0 = Integer.parseInt(sLst0.get(0).getCode().substring(1));
                int sLast0 = Integer.parseInt(((SeatFilm) AppHelper.getFromEnd(sLst0, 1)).getCode().substring(1));
                boolean check1 = false;
                // Fails when the row's first selected seat is one number from the first free seat,
                // or its last selected seat is one from the last free seat, and that seat is a
                // single. With free A1 to A10, picking A2 would leave A1 alone.
                for (int j = 0; j < sLst1.size(); j++){
                    if (sLst1.get(j).getType() != 2 && sLst1.get(j).getType() !=3){
                        int tmp = Integer.parseInt(sLst1.get(j).getCode().substring(1));
                        if ((j == 0 &&  Math.abs(tmp - sFirst0) == 1) || (j == sLst1.size() -1 &&  Math.abs(sLast0 - tmp) == 1)){
                            check1 = true;
                            break;
                        }
                    }
                }
                if (check1) {
                    result = false;
                    message = "Bạn không thể bỏ trống ghế ở đầu mỗi dãy.";
                    break;
                }

                // Each single seat is mapped to its index in the row's free list. Two consecutive
                // single picks whose indexes differ by exactly 2 fail, since one free seat sits
                // between them: free A1 to A6 with A2 and A4 picked gives indexes 1 and 3.
                int tmp = 0;
                int tmpLast = 0;
                for (int j = 0; j < sLst1.size(); j++){
                    if (sLst1.get(j).getType() != 2 && sLst1.get(j).getType() !=3) {
                        tmp = Integer.parseInt(sLst1.get(j).getCode().substring(1));

                        for (int k = 0; k < sLst0.size(); k ++){
                            SeatFilm seatFilm = sLst0.get(k);
                            if (sLst1.get(j).getCode().equalsIgnoreCase(seatFilm.getCode())){
                                tmp = k;
                                break;
                            }
                        }

                        if (Math.abs(tmp - tmpLast) == 2 && j > 0) {
                            result = false;
                            message = "Bạn không bỏ trống ghế ở giữa.";
                            break;
                        }
                        tmpLast = tmp;
                    }
                }
            }
        }

        // Third pass, only for seats drawn from a ticket response: compares the seat count in each
        // area with its ticket quantity.
        if (result && addTicketResponse != null){
            new ArrayList<>();
            addTicketResponse.getAddTicketResponse().getResult().getSeatdata().getAreaSummary();
            // Couple areas, found by "Couple" in the area name, need twice the quantity. For
            // example, 2 couple tickets need 4, which two couple seats meet at 2 each.
            for (TicketFilm ticketFilm : ticketCounts){
                int sel = ticketFilm.getArea_id();
                int qty = ticketFilm.getQuantity();
                if (ticketFilm.getArea_name().indexOf("Couple") >= 0){
                    qty = qty * 2;
                }
                int tmp2 = 0;
                for (SeatFilm seat : checkList){
                    if (seat.getData().getArea_id() == sel){
                        if (seat.getType() == 2 || seat.getType() == 3){
                            tmp2 = tmp2 + 2;
                        } else {
                            tmp2 = tmp2 + 1;
                        }

                    }
                }
                // Stops at the first area whose count differs, naming that ticket type in the
                // message.
                if (tmp2 != qty){
                    result = false;
                    message = AppHelper.newBuilderFromString("Số lượng ghế ").append(ticketFilm.getType_name()).append(" chưa chính xác. Vui lòng chọn lại.").toString();
                    break;
                }
            }


        }

        return result;
    }

    public List<GetListTicketTypeResult> ticketTypes = new ArrayList<GetListTicketTypeResult>();
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is built only once and then kept. When the fragment returns from the back
        // stack, the same view comes back with its seats and selection, and neither renderSeats
        // nor the maxSeats sum runs again.
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.film_seat_map_fragment, container, false);
            typeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
            ImageView backButton = (ImageView) rootView.findViewById(AppResources.ViewIds.ivBack);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            loadingDialog = new LoadingDialog(getActivity());


            new PaddingItemDecoration(getActivity(),
                    AppResources.DimenResources.giftcard_padding_top);
            // A failed read is logged and leaves the fields not yet read at their defaults.
            if (getArguments() != null) {
                try {
                    sessionResult = (SessionResult) getArguments().getSerializable("sessionResult");
                    film = (Film) getArguments().getSerializable("mFilm");

                    selectedItem = (SecondLevelTreeHolder.IconTreeItem) getArguments().getSerializable("item");

                    addTicketResponse = (AddTicketFilmResponse) getArguments().getSerializable("addTicketFilmResponse");
                    ticketCounts = (List<TicketFilm>) getArguments().getSerializable("ticketCount");
                    ticketTypes = (List<GetListTicketTypeResult>) getArguments().getSerializable("listTicketTypeResult");
                } catch (Exception e){
                    Logger.logError(TAG, AppHelper.newBuilderFromString("==").append(e.getMessage()).toString());
                }
            }

            seatLayout = (LinearLayout)rootView.findViewById(AppResources.ViewIds.lnInput);

            // With a ticket response the seats are already known, and maxSeats becomes the total
            // bought. For example, 2 standard tickets plus 1 couple ticket gives 2 + 2 = 4.
            if (addTicketResponse != null){
                try {
                    userSessionId = addTicketResponse.getAddTicketResponse().getResult().getUserSessionId();

                    List<List<SeatFilm>>  seats = addTicketResponse.getAddTicketResponse().getResult().getSeatdata().getSeats();
                    if (ticketCounts != null){
                        for (TicketFilm ticketFilm : ticketCounts){
                            int qty = ticketFilm.getQuantity();
                            if (ticketFilm.getArea_name().indexOf("Couple") >= 0){
                                qty = qty * 2;
                            }
                            maxSeats = maxSeats + qty;
                        }
                    }

                    renderSeats(seats);
                } catch (Exception e){
                    Log.e("-----LOI: ", e.getMessage());
                }
            } else {
                // Without a ticket response, the seat map is fetched for the show's session id;
                // loadingDialog must already exist because onPreExecute shows it.
                seatRequest = new GetSeatDataRequest("get_seat_data", "1.0.6", "2380", "42", "" + sessionResult.getSessionId(), "");
                seatTask = new SeatDataTask(seatRequest);
                seatTask.execute();
            }



            continueButton = rootView.findViewById(AppResources.ViewIds.continue_button);

            // Under Android's View rules, setOnClickListener on the next statement makes the view
            // clickable again, so the click handler re-checks the selection itself through
            // updateContinueButton.
            continueButton.setClickable(false);

            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    MessageDialog messageDialog = null;
                    ActionCallback action = null;
                    // No seats selected: the dialog shows the message updateContinueButton just
                    // set.
                    if (!updateContinueButton(FilmSeatFragment.this)) {
                            messageDialog = new MessageDialog(getActivity());
                            messageDialog.setButtonText(getString(AppResources.StringIds.bus_exceed_choose_accept));

                            messageDialog.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
                            messageDialog.setMessage(message);

                            action = new ContinueDialogCloseListener();
                    } else {

                        // A failed validation shows the message validateSeats set.
                        if (validateSeats(selectedSeats) == false){
                            messageDialog = new MessageDialog(getActivity());
                            messageDialog.setButtonText(getString(AppResources.StringIds.bus_exceed_choose_accept));

                            messageDialog.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
                            messageDialog.setMessage(message);

                            action = new ContinueDialogRetryListener();
                        } else {
                            // Recomputed from zero on each successful continue. Seats whose area
                            // matches a ticket type first take that type's price; putting an
                            // existing key back into the LinkedHashMap is not a structural change,
                            // so the loop over entrySet keeps running.
                            amount = 0;
                            if (ticketTypes != null && ticketTypes.size() > 0){
                                for (Map.Entry<String, SeatFilm> entry : selectedSeats.entrySet()) {
                                    String key = entry.getKey();
                                    SeatFilm value = entry.getValue();
                                    for (GetListTicketTypeResult ticketType : ticketTypes){
                                        if (value.getData().getArea_id() == ticketType.getAreaId()){
                                            value.getData().setPrice(ticketType.getTypePrice());
                                            selectedSeats.put(key, value);
                                        }
                                    }
                                }
                            }
                            for (Map.Entry<String, SeatFilm> entry : selectedSeats.entrySet()) {
                                String key = entry.getKey();
                                SeatFilm value = entry.getValue();
                                // Each price is cast to long before it is added, so seats priced
                                // 75000 and 90000 give 165000.
                                amount = amount + (long) value.getData().getPrice();
                            }


                            Bundle bundle = new Bundle();
                            bundle.putSerializable("sessionResult", sessionResult);
                            bundle.putSerializable("mFilm", film);
                            bundle.putSerializable("mSeatFilmList", selectedSeats);
                            bundle.putSerializable("item", selectedItem);
                            bundle.putLong("amount", amount);
                            bundle.putString("userSessionId", userSessionId);
                            Fragment fragment = null;
                            // Signed-in users go to FilmInfoFragment and others to
                            // FilmAddInfoFragment, both with the same bundle. The back stack entry
                            // lets back return to this seat map.
                            if (sessionManager.isLoggedIn()){
                                fragment = new FilmInfoFragment();
                            } else {
                                fragment = new FilmAddInfoFragment();
                            }
                            fragment.setArguments(bundle);
                            FragmentTransaction ft = getFragmentManager().beginTransaction();
                            ft.addToBackStack((String) null);
                            ft.replace(AppResources.ViewIds.fragment, fragment, null);
                            ft.commit();
                            return;
                        }
                    }
                    // Reached only on the two failure paths, which both set messageDialog and
                    // action.
                    messageDialog.confirmButton.setOnClickListener
                            (new MessageDialog.DialogButtonListener(messageDialog, action));

                    messageDialog.show();
                }
            });
        }

        return rootView;
    }

    /**
     * Seats allowed by the tickets passed in; it stays 0 when seats were fetched, and then only
     * the cap of 10 applies.
     */
    public int maxSeats = 0;
    @Override
    public void onDestroy() {
        // Resets the shared static total and cancels a running fetch with interruption. A
        // cancelled AsyncTask runs onCancelled instead of onPostExecute, so no dialog or seat
        // drawing follows.
        super.onDestroy();
        amount = 0;
        if (seatTask != null) {
            seatTask.cancel(true);
            seatTask = null;
        }
        new ArrayList<>();
        new ArrayList<>();
    }
    private DecimalFormat myFormatter = new DecimalFormat("###,###");
}
