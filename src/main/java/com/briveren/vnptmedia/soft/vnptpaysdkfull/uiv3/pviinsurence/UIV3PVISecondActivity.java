/*
 * A form screen gathers a participant count from 1 to 20, one of two amount options and a start
 * date, and enables the continue button only once every box shows text and a date is stored. Click
 * listeners wired in onCreate open the pickers or the option panel, and each choice writes into
 * the drop-down boxes and the fields that checkFormComplete reads. The continue button checks
 * connectivity, maps selectedOption to selectedPlan and starts FeeFetchTask. Its onPostExecute
 * either launches UIV3PVIThirdActivity with the count, a total fee and startTime as extras, or
 * shows an error dialog. The task reads several activity fields when it finishes, not when it is
 * created.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.pviinsurence;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pvi.FeeResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3DropDownBox;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import app.text.StringUtils;
import app.util2.AppConstants;
import pvi.ui.person.NoOpAction26;
import pvi.ui.person.NoOpAction27;
import app.ui.dialog4.OneButtonDialog;
import app.common.log.NetworkUtils;
import app.util.AppHelper;
import lib.picker.date.dialog.DatePickerDialog2;
import p.o.c.w.JsonUtils;
import app.common.dialog.loading.LoadingDialog;
import app.ui.dialog4.MessageDialog;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UIV3PVISecondActivity extends BaseActivity {

    public UIV3NavigationBar navigationBar;
    public UIV3DropDownBox numberBox;
    public UIV3DropDownBox moneyBox;
    public UIV3DropDownBox timeBox;
    public RelativeLayout chooseMoneyBox;
    public ImageView moneyImage1;
    public ImageView moneyImage2;
    public RelativeLayout money1Container;
    public RelativeLayout money2Container;

    public DatePickerDialog2 datePicker;
    /**
     * 0 means no amount option has been picked yet; the two money containers set it to 1 or 2, and
     * nothing here resets it to 0.
     */
    public int selectedOption = 0;
    /**
     * Written by the number picker's change listener; the continue button reads the count back
     * from numberBox's text rather than from this field.
     */
    public int personCount = 1;
    public UIV3Button continueButton;
    public LoadingDialog loadingDialog;
    /**
     * Stays -1 until the continue button runs; the click handler sets it to 2 only when
     * selectedOption is 2 and to 1 otherwise, and onPostExecute reads it to choose the per-person
     * fee.
     */
    public int selectedPlan = -1;
    public String moneyValue = "";
    /**
     * -1 marks that no date has been chosen; checkFormComplete requires a positive value, and
     * setStartDate only ever stores positive values.
     */
    public long startTime = -1;

    public final void showDatePicker() {
        // Khởi tạo DatePickerDialog2
        datePicker = new DatePickerDialog2(this);

        // Lấy ngày hiện tại và thiết lập ngày tối đa (ngày hiện tại + 200 năm)
        Calendar currentCalendar = Calendar.getInstance();
        // The range runs from the current instant to 200 years ahead, so earlier days cannot be
        // picked.
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.add(Calendar.YEAR, 200);

        // Thiết lập phạm vi ngày cho datePicker
        datePicker.setDateRange(currentCalendar.getTimeInMillis(), maxCalendar.getTimeInMillis());

        // Thiết lập nút chọn ngày và sự kiện click
        datePicker.setPositiveText("");
        datePicker.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar selectedCalendar = datePicker.getCalendar();
                // Rebuilds the calendar from the picker's year, month and day with hour, minute
                // and second set to zero, so the stored value is tied to the chosen day rather
                // than to the moment of the tap.
                selectedCalendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDay(), 0, 0, 0);
                setStartDate(selectedCalendar.getTimeInMillis());
                // The date box text has just changed, so the form state is rechecked before the
                // dialog closes.
                checkFormComplete();
                datePicker.dismiss();
            }
        });

        // Thiết lập nút đóng và sự kiện click
        datePicker.setNegativeText("");
        // Cancel only dismisses; startTime and the date box keep whatever they held before.
        datePicker.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker.dismiss();
            }
        });

        // Đặt ngày hiện tại làm mặc định
        datePicker.setSelectedDate(currentCalendar.getTimeInMillis());

        // Hiển thị DatePicker
        datePicker.show();
    }

    public void showPersonPicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(LayoutRes.uiv3_pvi_number_picker_dialog, null);

        NumberPicker numberPicker = dialogView.findViewById(ViewIds.number_picker);

        // The range is 1 to 20 inclusive; the change listener updates numberBox on each step of
        // the wheel, and the dialog gets no confirm button here.
        numberPicker.setMinValue(1); // Giá trị tối thiểu
        numberPicker.setMaxValue(20); // Giá trị tối đa
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                personCount = newVal;
                numberBox.setTextContent(personCount + "");
            }
        });
        numberPicker.setValue(selectedOption);

        builder.setView(dialogView);
        builder.show();
    }

    public void setStartDate(long startTimeAt) {
        // Non-positive values are ignored, leaving both the date box and startTime untouched.
        if (startTimeAt > 0) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                String formattedDate = sdf.format(new Date(startTimeAt));
                timeBox.setTextContent(formattedDate);
                // Assigned only after formatting and display succeed; if anything in the try
                // throws, the exception is swallowed and startTime keeps its previous value.
                startTime = startTimeAt;
            } catch (Exception e) {
            }
        }
    }

    public boolean checkFormComplete() {
        // All three boxes must hold non-empty text and a start date must be stored; for example,
        // with a count and an amount shown but startTime still -1, the result is false and the
        // button is disabled. It dereferences the three boxes, so it must not run before onCreate
        // has assigned them.
        boolean check = (numberBox.getText() != null && !numberBox.getText().isEmpty()) &&
                (moneyBox.getText() != null && !moneyBox.getText().isEmpty()) &&
                (timeBox.getText() != null && !timeBox.getText().isEmpty()) &&
                (startTime > 0);
        if (check) {
            continueButton.updateState(true, true);
        } else {
            continueButton.updateState(false, false);
        }
        return check;
    }

    public void toggleMoneyOptions() {
        // The arrow in moneyBox follows the panel: rotation 90 while the option panel is hidden
        // and -90 while it is shown.
        if (chooseMoneyBox.getVisibility() == View.VISIBLE) {
            chooseMoneyBox.setVisibility(View.GONE);
            moneyBox.getImageView().setRotation(90f);
        } else {
            chooseMoneyBox.setVisibility(View.VISIBLE);
            moneyBox.getImageView().setRotation(-90f);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.activity_uiv3_pvisecond);
        // FeeFetchTask shows and hides this dialog, so it is created before any task can start.
        loadingDialog = new LoadingDialog(this);
        // Ánh xạ các view
        chooseMoneyBox = findViewById(ViewIds.chose_money_box);
        // The amount option panel starts hidden; toggleMoneyOptions and the two option containers
        // open and close it.
        chooseMoneyBox.setVisibility(View.GONE);
        moneyImage1 = findViewById(ViewIds.image_money_1);
        moneyImage2 = findViewById(ViewIds.image_money_2);
        money1Container = findViewById(ViewIds.money1_container);
        money2Container = findViewById(ViewIds.money2_container);

        continueButton = findViewById(ViewIds.button_continue);
        // Disabled until checkFormComplete finds every input filled.
        continueButton.updateState(false, false);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection no task starts, and a one-button dialog shows the network
                // message instead.
                if (NetworkUtils.isNetworkAvailable(UIV3PVISecondActivity.this)) {
                    // The count is parsed from the text shown in numberBox, which the number
                    // picker sets to the chosen value.
                    int _number_user = Integer.parseInt(numberBox.getText());

                    // Option 2 maps to plan 2, and options 1 and 0 both map to plan 1. moneyValue
                    // becomes the empty string in every branch, and that value is sent both as the
                    // request code and later as an extra.
                    if (selectedOption == 1) {
                        selectedPlan = 1;
                        moneyValue = "";
                    } else if (selectedOption == 2) {
                        selectedPlan = 2;
                        moneyValue = "";
                    } else {
                        selectedPlan = 1;
                        moneyValue = "";
                    }
                    // The last argument is the feeType passed on to JsonUtils.getFee, fixed at 1
                    // here.
                    new FeeFetchTask(moneyValue, _number_user, 1).execute();
                } else {
                    OneButtonDialog dialog = new OneButtonDialog(UIV3PVISecondActivity.this);
                    dialog.setTitleText("");
                    dialog.setMessageText(getResources().getString(StringIds.str_network));
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new NoOpClickListener()));
                    dialog.confirmButton.setText(StringUtils.resolve(""));
                    dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_blue);
                    dialog.showDialog();
                }
            }
        });

        // Toggle khi chọn số tiền
        money1Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check images switch only when coming from no option or from the second
                // option. A repeat tap keeps the images as they are but still closes the panel,
                // resets the arrow and rechecks the form.
                if (selectedOption == 0 || selectedOption == 2) {
                    moneyImage1.setVisibility(View.VISIBLE);
                    moneyImage2.setVisibility(View.GONE);
                }
                selectedOption = 1;
                chooseMoneyBox.setVisibility(View.GONE); // Ẩn chooseMoneyBox
                moneyBox.setTextContent(""); // Cập nhật text cho moneyBox

                // Quay ảnh của moneyBox về hướng mũi tên
                moneyBox.getImageView().setRotation(90f);
                checkFormComplete();
            }
        });

// Toggle khi chọn số tiền
        money2Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All the updates sit inside the condition, so a tap while the second option is
                // already selected changes nothing and leaves the panel as it is.
                if (selectedOption == 0 || selectedOption == 1) {
                    selectedOption = 2;
                    moneyImage2.setVisibility(View.VISIBLE);
                    moneyImage1.setVisibility(View.GONE);
                    chooseMoneyBox.setVisibility(View.GONE); // Ẩn chooseMoneyBox
                    moneyBox.setTextContent(""); // Cập nhật text cho moneyBox

                    // Quay ảnh của moneyBox về hướng mũi tên
                    moneyBox.getImageView().setRotation(90f);
                    checkFormComplete();
                }
            }
        });

        // These boxes are assigned after the listeners above are registered; that order works
        // because those listeners, and checkFormComplete, only run on later taps.
        navigationBar = findViewById(ViewIds.navigation);
        navigationBar.setTittle("");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        numberBox = findViewById(ViewIds.number_box);
        numberBox.setTextTittle("Số người tham gia");
        numberBox.setTextContent("Nhập số người tham gia");
        numberBox.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPersonPicker();
            }
        });
        moneyBox = findViewById(ViewIds.money_box);
        moneyBox.setTextTittle("");
        moneyBox.setTextContent("");
        timeBox = findViewById(ViewIds.time_box);
        numberBox.setTextTittle("Số người tham gia");
        numberBox.setTextTittle("Nhập số người tham gia");
        moneyBox.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMoneyOptions();
            }
        });
        timeBox.setTextTittle("");
        timeBox.setTextContent("");
        timeBox.setImageResource(DrawableResources.ic_uiv3_calendar);
        timeBox.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        // The calendar icon stays upright, unlike moneyBox's arrow, which toggleMoneyOptions
        // rotates.
        timeBox.getImageView().setRotation(0f);
        // The titles set above are hidden, so only each box's content text is visible.
        numberBox.hideTitle();
        moneyBox.hideTitle();
        timeBox.hideTitle();
    }

    /**
     * Runs the fee request off the main thread. moneyCode, numberUser and feeType are fixed at
     * construction, while selectedPlan, moneyValue and startTime are read from the activity when
     * the result arrives.
     */
    public class FeeFetchTask extends AsyncTask<Void, Void, FeeResult> {
        public String moneyCode;
        public int numberUser;
        public int feeType;

        public FeeFetchTask(String moneyCode, int numberUser, int feeType) {
            this.moneyCode = moneyCode;
            this.numberUser = numberUser;
            this.feeType = feeType;
        }

        public void onPreExecute() {
            // Avoids showing a second loading indicator when one is already visible.
            if (loadingDialog != null && !loadingDialog.isLoadingShowing()) {
                loadingDialog.showLoading();
            }
        }

        @Override
        public FeeResult doInBackground(Void... voids) {
            // The string returned by getFee is parsed into a FeeResult by AppHelper.fromJson;
            // under AsyncTask this is the step that runs on the background thread, and the other
            // callbacks run on the main thread.
            String serviceUrl = JsonUtils.getFee(moneyCode, numberUser, feeType);
            return (FeeResult) AppHelper.fromJson(serviceUrl, FeeResult.class);
        }

        public void onCancelled() {
            // AsyncTask does not call onPostExecute after cancellation, so the loading indicator
            // is hidden here instead.
            loadingDialog.hideLoading();
        }

        @Override
        public void onPostExecute(FeeResult result) {
            loadingDialog.hideLoading();
            // Error code "00", compared ignoring case, counts as success; a result with any other
            // code goes to the message dialog, and a null result goes to the connection dialog.
            if (result != null && result.getErrorCode().equalsIgnoreCase("00")) {
                // Plan 1 uses 66000 per person and any other plan uses 110000; for example, plan 2
                // with 3 people gives a totalFee extra of 330000.
                int feePerPerson = selectedPlan == 1 ? 66000 : 110000;
                Intent intent = new Intent(UIV3PVISecondActivity.this, UIV3PVIThirdActivity.class);
                intent.putExtra("numberUser", numberUser);
                intent.putExtra("moneyValue", moneyValue);
                intent.putExtra("totalFee", feePerPerson * numberUser);
                intent.putExtra("", result.getFeeValue());
                // The next activity receives the start time in milliseconds, as stored by
                // setStartDate from the date picker.
                intent.putExtra("timeStart", startTime);  // Truyền startTime
                startActivity(intent);
            } else if (result != null) {
                MessageDialog dialog = new MessageDialog(UIV3PVISecondActivity.this);
                if (dialog.actionButton != null) {
                    dialog.actionButton.setText("");
                    dialog.actionButton.setVisibility(View.VISIBLE);
                }
                dialog.setTitleText(UIV3PVISecondActivity.this.getString(StringIds.app_name));
                // Looks up a message for the returned code in AppConstants.mainResponseMessages
                // and falls back to a generic busy message when the map has no entry.
                dialog.setMessageText(AppConstants.mainResponseMessages.get(result.getErrorCode()) == null
                        ? "Hệ thống đang bận, vui lòng thử lại!"
                        : AppConstants.mainResponseMessages.get(result.getErrorCode()));
                NoOpAction26 lo = new NoOpAction26();
                dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, lo));
                dialog.showDialog();
            } else {
                MessageDialog dialog = new MessageDialog(UIV3PVISecondActivity.this);
                if (dialog.actionButton != null) {
                    dialog.actionButton.setText("");
                    dialog.actionButton.setVisibility(View.VISIBLE);
                }
                // A null result means nothing usable came back from the request, so the user is
                // asked to check the connection; no title is set in this branch.
                dialog.setMessageText("Vui lòng kiểm tra lại đường truyền!");
                NoOpAction27 lo = new NoOpAction27();
                dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, lo));
                dialog.showDialog();
            }
        }
    }
}
