/*
 * Collects passenger and booking-person details for a train booking, checks them, and passes the
 * booking on to a confirmation screen. onCreate reads a SearchTrain from JSON in the intent, adds
 * one default passenger entry per passenger count and lists them through PassengerAdapter. It also
 * prefills the booking person from the session and wires the invoice radio buttons. It starts a
 * ten-minute countdown shown on the continue button. A click on continue copies the form into the
 * shared searchTrain model, runs validateInputs, and opens the confirmation screen only if every
 * check passes. When time runs out, the user is sent back to a fresh search.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import com.google.gson.Gson;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoHanhKhach;

import app.daterange.picker.PassengerAdapter;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.session.SessionManager2;

import app.ui.dialog4.MessageDialog;
import app.ui.dialog4.MessageDialog.DialogButtonListener;
import app.common.dialog.loading.LoadingDialog;
import app.callback.ActionCallback;
public class SaveBookingActivity extends BaseActivity {

    /**
     * Shared model that the adapter, the click listener, validation and the outgoing intents all
     * read and write; it is replaced only in onCreate.
     */
    public SearchTrain searchTrain;
    public RecyclerView passengerList;
    public PassengerAdapter passengerAdapter;
    public CustomTextView continueButton;
    public EditText nameEdit;
    public EditText idPaperEdit;
    public EditText emailEdit;
    public EditText phoneEdit;

    public EditText companyNameEdit;
    public EditText taxCodeEdit;
    public EditText companyAddressEdit;
    public EditText companyPhoneEdit;

    /**
     * Set by the invoice radio listeners; ContinueClickListener reads it to decide whether company
     * fields go into the model.
     */
    public boolean invoiceRequested;
    public Runnable countdownRunnable;
    /**
     * Created as the activity is constructed, so it posts to the thread that builds the activity;
     * both posting the countdown and removing it in onDestroy go through this instance.
     */
    public Handler handler3 = new Handler();

    public LinearLayout invoiceLayout;

    /**
     * Reassigned by every dialog-showing path, so it only ever refers to the most recently built
     * dialog.
     */
    public MessageDialog dialog;

    public ScrollView scrollView;

    public SessionManager2 userSession;


    /**
     * Builds a new dialog on each call with a fixed title and the given message; the OK callback
     * adds no action of its own.
     */
    public void showMessageDialog(String message) {
        dialog = new MessageDialog(this);
        dialog.setButtonText(getString(StringIds.dialog_ok_button));
        if (dialog.titleTextView != null) {
            dialog.titleTextView.setText("Thông Báo");
        }
        dialog.setMessage((CharSequence) message);
        dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, new ActionCallback() {
            @Override
            public void onAction() {

            }
        }));
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LoadingDialog(this);
        setContentView(LayoutRes.layout_savebooking_activity);

        userSession = SessionManager2.getInstance(this);

        dialog = new MessageDialog(this);
        dialog.setButtonText(getString(StringIds.dialog_ok_button));
        if (dialog.titleTextView != null) {
            dialog.titleTextView.setText("Thông Báo");
        }
        dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, new ActionCallback() {
            @Override
            public void onAction() {

            }
        }));

        Intent intent = getIntent();
        Gson gson = new Gson();
        String vimoTrainJson = intent.getStringExtra("search_train_data");
        searchTrain = gson.fromJson(vimoTrainJson, SearchTrain.class);

        // Appends one VimoHanhKhach per passenger and gives the entry at index i type code 1 as
        // its default. The validation treats code 0 as "type not chosen".
        for (int i = 0; i < searchTrain.getNumberPassenger(); i++) {
            searchTrain.getVimoHanhKhachArrayList().add(new VimoHanhKhach());
            searchTrain.getVimoHanhKhachArrayList().get(i).setMaPT(1);
        }

        passengerList = findViewById(ViewIds.recycle_pasenger_info);
        passengerList.setLayoutManager(new LinearLayoutManager(this));
        passengerList.setNestedScrollingEnabled(false);
        passengerAdapter = new PassengerAdapter(this, searchTrain);
        passengerList.setAdapter(passengerAdapter);

        continueButton = findViewById(ViewIds.text_passenger_info_continue);
        nameEdit = findViewById(ViewIds.edit_booking_person_name);
        idPaperEdit = findViewById(ViewIds.edit_booking_person_giayto);
        emailEdit = findViewById(ViewIds.edit_booking_person_email);
        phoneEdit = findViewById(ViewIds.edit_booking_person_phone);

        // Prefill only for a logged-in session and only for non-empty values, so empty session
        // data never blanks the fields.
        if(userSession.isLoggedIn()){
            if(!TextUtils.isEmpty(userSession.getUsername())){
                nameEdit.setText(userSession.getUsername());
            }
            if(!TextUtils.isEmpty(userSession.getPhone())){
                phoneEdit.setText(userSession.getPhone());
            }
            if(!TextUtils.isEmpty(userSession.getEmail())){
                emailEdit.setText(userSession.getEmail());
            }
            if(!TextUtils.isEmpty(userSession.getIdNumber())){
                idPaperEdit.setText(userSession.getIdNumber());
            }
        }

        continueButton = findViewById(ViewIds.text_passenger_info_continue);
        continueButton.setOnClickListener(new ContinueClickListener());

        invoiceYesButton = findViewById(ViewIds.radio_button_xuat_hoa_don);
        invoiceNoButton = findViewById(ViewIds.radio_button_khong_xuat_hoa_don);
        invoiceLayout = findViewById(ViewIds.linear_xuat_hoa_don);
        companyNameEdit = findViewById(ViewIds.edit_text_company_name);
        taxCodeEdit = findViewById(ViewIds.edit_text_company_tax_code);
        companyAddressEdit = findViewById(ViewIds.edit_text_company_adress);
        companyPhoneEdit = findViewById(ViewIds.edit_text_company_phone);
        // Checking "yes" shows the company block. The scroll is posted so it runs after the newly
        // visible layout has been measured, which lets fullScroll reach the real bottom.
        invoiceYesButton.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    invoiceRequested = true;
                    invoiceLayout.setVisibility(View.VISIBLE);
                    scrollView.post(new Runnable() {
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
            }
        });
        // Checking "no" clears all four company fields before hiding them, so earlier input cannot
        // come back if "yes" is chosen again.
        invoiceNoButton.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    invoiceRequested = false;
                    companyNameEdit.setText("");
                    taxCodeEdit.setText("");
                    companyAddressEdit.setText("");
                    companyPhoneEdit.setText("");
                    invoiceLayout.setVisibility(View.GONE);
                }
            }
        });
        // Puts the form in the no-invoice state at start. This fires the "no" listener, not the
        // "yes" one, so scrollView is not needed yet even though it is looked up below.
        invoiceNoButton.setChecked(true);

        ImageView back = findViewById(ViewIds.image_savebooking_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        scrollView = findViewById(ViewIds.scroll_save_booking);

        // The countdown runs from the start time stored in the incoming model, not from when this
        // screen opened. It is posted at once so the button shows the remaining time straight
        // away.
        countdownRunnable = new CountdownRunnable(searchTrain.getStartAddTicketTime());
        handler3.post(countdownRunnable);
    }

    /**
     * Ticks once a second while the ten-minute window is open and shows the expiry dialog once
     * when it closes. Example: startTime 0 and current time 125000 ms leave 600000 − 125000 =
     * 475000 ms, which formatCountdown renders as "07:55".
     */
    public class CountdownRunnable implements Runnable {
        public long startTime;

        public CountdownRunnable(long startTime) {
            this.startTime = startTime;
        }

        public void run() {
            long currentTime = System.currentTimeMillis();
            long timeout = 10 * 60 * 1000;
            // At exactly 600000 ms elapsed this is still true and shows "00:00"; the next tick
            // falls through to the expiry branch.
            if (currentTime - startTime <= timeout) {
                continueButton.setText("Tiếp tục - "
                        + formatCountdown(timeout - (currentTime - startTime)));
                // Reposting through the countdownRunnable field is what keeps the loop alive and
                // lets onDestroy's removeCallbacks find it. The else branch does not repost, so
                // expiry happens only once.
                handler3.postDelayed(countdownRunnable, 1000);
            } else {
                dialog = new MessageDialog(SaveBookingActivity.this);
                dialog.setButtonText(SaveBookingActivity.this.getString(StringIds.dialog_ok_button));
                if (dialog.titleTextView != null) {
                    dialog.titleTextView.setText("Thông Báo");
                }
                dialog.setMessage((CharSequence) "Thời gian đặt vé đã hết xin vui lòng chọn lại");
                dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, new ActionCallback() {
                    @Override
                    public void onAction() {
                        // The new search model copies only route, station and trip info and sets
                        // chieuDi to true; passengers, the booking person and the booking code are
                        // left behind. NEW_TASK | CLEAR_TASK drops this screen and every other
                        // activity in the task.
                        Intent intent = new Intent(SaveBookingActivity.this, BookingTrainTicketActivity.class);

                        SearchTrain newTrain = new SearchTrain();
                        newTrain.setTenGaDen(searchTrain.getTenGaDen());
                        newTrain.setTenGaDi(searchTrain.getTenGaDi());
                        newTrain.setStartStation(searchTrain.getStartStation());
                        newTrain.setEndStation(searchTrain.getEndStation());
                        newTrain.setVimoOneWayInfo(searchTrain.getVimoOneWayInfo());
                        newTrain.setVimoRoundTripInfo(searchTrain.getVimoRoundTripInfo());
                        newTrain.setOneWay(searchTrain.isOneWay());
                        newTrain.setChieuDi(true);


                        Gson gson = new Gson();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("search_train_data", gson.toJson(newTrain));
                        startActivity(intent);
                        finish();
                    }
                }));
                dialog.show();
            }
        }
    }

    /**
     * Returns false for null, empty or whitespace-only input; for example "  " trims to length 0
     * and counts as not filled.
     */
    public boolean isFilled(String s) {        // true nếu chuỗi không rỗng và không chỉ có khoảng trắng
        if (s == null || s.equalsIgnoreCase("") || s.isEmpty()) return false;
        return s.length() > 0 && (s.trim().length() != 0);
    }

    /**
     * Turns milliseconds into mm:ss with both parts zero-padded to two digits; the minutes grow
     * past two digits only from 100 minutes up. Example: 65000 ms gives 65 s, which is 1 min 5 s,
     * shown as "01:05".
     */
    public final String formatCountdown(long time) {
        int seconds = (int) time / 1000;
        int minutes = seconds / 60;
        seconds = seconds % 60;
        StringBuilder builder = new StringBuilder();
        if (minutes < 10) {
            builder.append("0");
        }
        builder.append(minutes);
        return builder.toString()
                + ":"
                + (seconds >= 10 ? seconds + "" : "0" + seconds);
    }

    /**
     * Runs checks in a fixed order and reports only the first failure in a dialog. First come the
     * passengers in list order, then the booking person, then the invoice fields if "yes" is
     * checked, and finally the duplicate-document check. Email is never checked.
     */
    public boolean validateInputs() {
        String message = "";
        // For each passenger, in order: a type code must be chosen, a name must be filled, then
        // type 2 needs its soGiayTo value and type 13 needs the adapter's goBirthDates entry at
        // the same index. After those, every passenger needs a soGiayTo value.
        for (int i = 0; i < searchTrain.getNumberPassenger(); i++) {
            VimoHanhKhach hanhKhach = searchTrain.getVimoHanhKhachArrayList().get(i);
            if (hanhKhach.getMaPT() == 0) {
                message = "Bạn chưa chọn đủ đối tượng hành khách cho tất các khách hàng";
                break;
            }
            if (!isFilled(hanhKhach.getHoTen())) {
                message = "Bạn chưa điền đầy đủ họ tên cho tất cả hành khách";
                break;
            }
            // For type 2 passengers, soGiayTo holds the birth date that ContinueClickListener
            // copied from backBirthDates just before this call.
            if (hanhKhach.getMaPT() == 2 && !isFilled(hanhKhach.getSoGiayTo())) {
                message = "Bạn chưa điền thông tin ngày sinh cho đối tượng hành khách trẻ em";
                break;
            }
            if (hanhKhach.getMaPT() == 13 && !isFilled(passengerAdapter.goBirthDates.get(i))) {
                message = "Bạn chưa điền thông tin ngày sinh cho đối tượng hành khách người cao tuổi";
                break;
            }
            if (!isFilled(hanhKhach.getSoGiayTo())) {
                message = "Bạn chưa điền đầy đủ thông tin giấy tờ cho tất cả hành khách";
                break;
            }
        }
        // a passenger check failed: report it before checking the booking person
        if (!message.isEmpty()) {
            showMessageDialog(message);
            return false;
        }
        // Booking-person checks read the model that ContinueClickListener filled from the edit
        // texts just before this call.
        if (!isFilled(searchTrain.getVimoBookingPersion().getHoTen())) {
            message = "Bạn chưa điền họ tên cho người đặt vé";
        } else if (!isFilled(searchTrain.getVimoBookingPersion().getSoGiayTo())) {
            message = "Bạn chưa điền số giấy tờ cho người đặt vé";
        } else if (!isFilled(searchTrain.getVimoBookingPersion().getMobile())) {
            message = "Bạn chưa điền số điện thoại cho người đặt vé";
        } else if (invoiceYesButton.isChecked()) {
            if (!isFilled(searchTrain.getVimoBookingPersion().getCongTy())) {
                message = "Bạn chưa điền tên doanh nghiệp";
            } else if (!isFilled(searchTrain.getVimoBookingPersion().getDiaChi())) {
                message = "Bạn chưa điền địa chỉ doanh nghiệp";
            } else if (!isFilled(searchTrain.getVimoBookingPersion().getMST())) {
                message = "Bạn chưa điền mã số thuế doanh nghiệp";
            } else if (!isFilled(companyPhoneEdit.getText().toString())) {
                message = "Bạn chưa điền số điện thoại doanh nghiệp";
            }
        }
        if (message.isEmpty()) {
            // Compares every pair once: with three passengers the pairs are (0,1), (0,2) and
            // (1,2). A pair counts as a duplicate only if neither passenger is type 2, because
            // type 2 entries hold birth dates that may match. getSoGiayTo is non-null here, since
            // the loop above has already required it for every passenger.
            for (int i = 0; i < searchTrain.getNumberPassenger() - 1; i++) {
                for (int j = i + 1; j < searchTrain.getNumberPassenger(); j++) {
                    if (searchTrain.getVimoHanhKhachArrayList().get(i).getSoGiayTo().equals(searchTrain.getVimoHanhKhachArrayList().get(j).getSoGiayTo())
                            && searchTrain.getVimoHanhKhachArrayList().get(i).getMaPT() != 2
                            && searchTrain.getVimoHanhKhachArrayList().get(j).getMaPT() != 2) {
                        message = "Số giấy tờ của hành khách đang bị trùng";
                        showMessageDialog(message);
                        return false;
                    }
                }
            }
            return true;
        }
        showMessageDialog(message);
        return false;
    }

    /**
     * Sends the whole model, passengers and booking person included, as JSON. This activity is not
     * finished, so its countdown keeps running while the next screen is open.
     */
    public void openConfirmScreen() {
        Gson gson = new Gson();
        String vimoTrainJson = gson.toJson(searchTrain);
        Intent intent = new Intent(this, TrainBookingInformationConfirmActivity.class);
        intent.putExtra("search_train_data", vimoTrainJson);
        startActivity(intent);
    }

    /**
     * Copies the form into the model, validates, and then either moves on or undoes the temporary
     * birth-date copy.
     */
    public class ContinueClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Loads type 2 birth dates from the adapter's backBirthDates into soGiayTo so
            // validation and the confirmation screen see them as the document value.
            for (int i = 0; i < searchTrain.getVimoHanhKhachArrayList().size(); i++) {
                if (searchTrain.getVimoHanhKhachArrayList().get(i).getMaPT() == 2) {
                    searchTrain.getVimoHanhKhachArrayList().get(i).setSoGiayTo(passengerAdapter.backBirthDates.get(i));
                }
            }
            searchTrain.getVimoBookingPersion().setHoTen(nameEdit.getText().toString());
            searchTrain.getVimoBookingPersion().setSoGiayTo(idPaperEdit.getText().toString());
            searchTrain.getVimoBookingPersion().setEmail(emailEdit.getText().toString());
            searchTrain.getVimoBookingPersion().setMobile(phoneEdit.getText().toString());
            // The booking code is copied from the search model onto the booking person on each
            // click.
            searchTrain.getVimoBookingPersion().setBookingCode(searchTrain.getBookingCode());

            // Company data is written to the model only while the invoice option is on; otherwise
            // it goes back to its unset values.
            if (invoiceRequested) {
                searchTrain.getVimoBookingPersion().setCongTy(companyNameEdit.getText().toString());
                searchTrain.getVimoBookingPersion().setMST(taxCodeEdit.getText().toString());
                searchTrain.getVimoBookingPersion().setDiaChi(companyAddressEdit.getText().toString());
                searchTrain.setPhoneCompany(companyPhoneEdit.getText().toString());
            } else {
                searchTrain.getVimoBookingPersion().setCongTy("");
                // Tax code and company phone go back to null, while company name and address go
                // back to empty strings.
                searchTrain.getVimoBookingPersion().setMST(null);
                searchTrain.getVimoBookingPersion().setDiaChi("");
                searchTrain.setPhoneCompany(null);
            }

            if (validateInputs()) {
                openConfirmScreen();
            } else {
                // On failure, type 2 document values are blanked again; the next click copies them
                // back from the adapter.
                for (int i = 0; i < searchTrain.getVimoHanhKhachArrayList().size(); i++) {
                    if (searchTrain.getVimoHanhKhachArrayList().get(i).getMaPT() == 2) {
                        searchTrain.getVimoHanhKhachArrayList().get(i).setSoGiayTo("");
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any pending tick so the countdown cannot update the button or open the expiry
        // dialog after the activity is destroyed.
        handler3.removeCallbacks(countdownRunnable);
    }

    /**
     * Looked up in onCreate. validateInputs reads invoiceYesButton's checked state directly,
     * whereas the click listener relies on invoiceRequested, which the same radio listeners keep
     * in line.
     */
    public RadioButton invoiceYesButton;
    public RadioButton invoiceNoButton;

}
