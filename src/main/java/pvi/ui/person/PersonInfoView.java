/*
 * Collapsible form card that collects one participant's name, date of birth, gender and ID number
 * into a PersonInfo. Tapping the header shows or hides the content area. The date picker, the male
 * and female rows and the two text inputs update the view's state (dobSelected, genderCode,
 * dobMillis), then call updateContinueState on the activity reached through updateListener.
 * setPersonInfo fills in the titles and placeholders, setPersonData loads an existing record,
 * isInputValid reports whether all four fields are filled, and getPersonData writes the state back
 * into the held PersonInfo. setUpdateContinue must be called before the inputs change, since every
 * change handler casts updateListener and dereferences it.
 */
package pvi.ui.person;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.pviinsurence.UIV3PVIThirdActivity.PviThirdActivityListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3DropDownBox;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.personinfo.pvi.PersonInfo;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StyleRes;
import app.res2.ViewIds;

public class PersonInfoView extends RelativeLayout {
    /**
     * The header, the collapsible content area, the male and female choice rows, and the outer
     * card whose background follows the expanded state.
     */
    public RelativeLayout titleContainer, contentContainer, maleContainer
            , femaleContainer, container;
    /**
     * Row holding the male and female choices; tapping the gender drop-down shows or hides it.
     */
    public LinearLayout genderContainer;
    public UIV3TextView titleView;
    public UIV3EditTextBox nameInput, cmndInput;
    public UIV3DropDownBox dobDropDown, genderDropDown;
    /**
     * True once a birth date has been picked or supplied; isInputValid requires it.
     */
    public boolean dobSelected = false;
    /**
     * 0 means no gender is chosen, 1 is set by the male row and 2 by the female row; isInputValid
     * rejects 0.
     */
    public int genderCode = 0;
    /**
     * Epoch milliseconds of the date picked in this view, or 0 until a date is picked;
     * getPersonData copies it into birthdayMillis.
     */
    public long dobMillis = 0L;
    /**
     * The record that getPersonData writes into and returns; initViews creates it and
     * setPersonData replaces it.
     */
    public PersonInfo personData;
    /**
     * Choice marks: each gender row shows its own mark and hides the other.
     */
    public ImageView maleImage, femaleImage;
    /**
     * Must be a PviThirdActivityListener, because the change handlers cast it to reach the
     * activity.
     */
    public PersonInfoUpdateListener updateListener;

    /**
     * There is only a single-argument constructor, so the view is built in code rather than
     * inflated from XML attributes; initViews runs at once.
     */
    public PersonInfoView(Context context) {
        super(context);
        initViews();
    }

    /**
     * data must not be null. The date of birth counts as chosen even if birthday is empty.
     * dobMillis is not restored here, so getPersonData writes the current dobMillis unless a date
     * is picked.
     */
    public void setPersonData(PersonInfo data) {
        personData = data;
        nameInput.setText(data.name);
        dobDropDown.setTextContent(data.birthday);
        dobSelected = true;
        genderCode = data.gender;
        // A gender other than 1 or 2 leaves the drop-down text and the marks unchanged, but
        // genderCode still takes that value.
        if (genderCode == 1) {
            genderDropDown.setTextContent("Nam");
            femaleImage.setVisibility(View.INVISIBLE);
            maleImage.setVisibility(View.VISIBLE);
        } else if (genderCode == 2) {
            genderDropDown.setTextContent("Nữ");
            femaleImage.setVisibility(View.VISIBLE);
            maleImage.setVisibility(View.INVISIBLE);
        }
        cmndInput.setText(data.idNumber);
    }

    /**
     * Sets the card title and field titles, then shows each non-empty value and a placeholder for
     * each missing one. Example: an index of 2 gives the title "Người tham gia 2".
     */
    public void setPersonInfo(int index, String name, String dob, String cmnd, String gender) {
        titleView.setText("Người tham gia " + index);

        nameInput.setTextTittle("Họ và tên");
        dobDropDown.setTextTittle("Ngày sinh");
        genderDropDown.setTextTittle("Giới tính");
        cmndInput.setTextTittle("Số CMND/CCCD/HC");

        // The name is only ever set as a hint, never as text, so it does not satisfy isInputValid.
        if (name == null || name.isEmpty()) {
            name = "Nhập họ và tên";
        } this.nameInput.setHint(name);

        // A non-empty dob marks the date as chosen, although dobMillis stays unchanged.
        if (dob == null || dob.isEmpty()) {
            dob = "Nhập ngày sinh";
        } else { this.dobSelected = true; }
        this.dobDropDown.setTextContent(dob);

        // A given ID number becomes real text, unlike the name, so it does count for validation.
        if (cmnd == null || cmnd.isEmpty()) {
            this.cmndInput.setHint("Nhâp số CMND/CCCD/HC");
        } else { this.cmndInput.setText(cmnd); }

        // The gender string is for display only; genderCode is untouched, so isInputValid still
        // needs a tap on a gender row.
        if (gender == null || gender.isEmpty()) {
            gender = "Nhập giới tính";
        } genderDropDown.setTextContent(gender);
    }

    /**
     * All four checks must pass. The name and ID are judged by their current text, gender by a
     * nonzero genderCode, and the date by dobSelected alone, so a date supplied through
     * setPersonInfo or setPersonData passes even when dobMillis is still 0.
     */
    public boolean isInputValid() { //tên, giới tính, ngày sinh, cmnd/passport
        boolean nameValid = nameInput.getText() != null
                            && !nameInput.getText().isEmpty();
        boolean genderValid = this.genderCode != 0;
        boolean dobValid = dobSelected;
        boolean cmndValid = cmndInput.getText() != null
                            && !cmndInput.getText().toString().isEmpty();
        return nameValid && genderValid && dobValid && cmndValid;
    }

    /**
     * Only stores the listener that the change handlers use to reach the activity; nothing is
     * invoked here.
     */
    public void setUpdateContinue(PersonInfoUpdateListener listener) { updateListener = listener; }

    /**
     * Writes the form into personData and returns that same object rather than a new one. A blank
     * name or ID keeps the old value, gender and birthdayMillis are always overwritten, and
     * completed becomes true whether or not isInputValid holds.
     */
    public PersonInfo getPersonData() {
        // The name is trimmed before use, while the ID number below is taken as typed.
        String name = nameInput.getText().toString().trim();
        if (!TextUtils.isEmpty(name)) { personData.name = name; }
        String cmnd = cmndInput.getText().toString();
        if (!TextUtils.isEmpty(cmnd)) { personData.idNumber = cmnd; }
        personData.gender = genderCode;
        personData.completed = true;
        // This is 0 if no date was picked in this view, even when a birthday string is present.
        personData.birthdayMillis = dobMillis;
        return personData;
    }

    /**
     * Inflates the layout into this view, creates an empty record, looks up the child views,
     * starts collapsed, attaches the click handlers and then adds the two text watchers.
     */
    public void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(LayoutRes.uiv3_pvi_person_info, this);

        // A fresh record lets getPersonData work even if setPersonData is never called.
        personData = new PersonInfo();

        genderContainer = (LinearLayout) view.findViewById(ViewIds.gender_container);
        maleContainer = (RelativeLayout) view.findViewById(ViewIds.male_container);
        femaleContainer = (RelativeLayout) view.findViewById(ViewIds.female_container);
        maleImage = (ImageView) view.findViewById(ViewIds.male_image);
        femaleImage = (ImageView) view.findViewById(ViewIds.female_image);
        container = (RelativeLayout) view.findViewById(ViewIds.container);
        titleView = (UIV3TextView) view.findViewById(ViewIds.text_tittle);
        nameInput = (UIV3EditTextBox) view.findViewById(ViewIds.input_name);
        dobDropDown = (UIV3DropDownBox) view.findViewById(ViewIds.dob_dropdown);
        genderDropDown = (UIV3DropDownBox) view.findViewById(ViewIds.gender_dropdown);
        cmndInput = (UIV3EditTextBox) view.findViewById(ViewIds.input_cmnd);

        titleContainer = (RelativeLayout) view.findViewById(ViewIds.tittle_container);
        contentContainer = (RelativeLayout) view.findViewById(ViewIds.content_container);

        // The card starts collapsed with the plain background; the header toggle always switches
        // visibility and background together.
        contentContainer.setVisibility(GONE);
        container.setBackground(getContext().getDrawable
                                (DrawableResources.uiv3_pvi_text_box_normal_background));
        // This must run after the lookups above, because it attaches handlers to those views.
        clickViews();

        // Every edit to the name recomputes the continue state, so updateListener must already be
        // set.
        TextWatcher nameTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                ((PviThirdActivityListener) updateListener).activity.updateContinueState();
            }
        };

        nameInput.addTextChangeListener(nameTextWatcher);

        // Every edit to the ID number recomputes the continue state in the same way.
        TextWatcher cmndTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                ((PviThirdActivityListener) updateListener).activity.updateContinueState();
            }
        };

        cmndInput.addTextChangeListener(cmndTextWatcher);
    }

    protected void clickViews() {
        titleContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expanded card uses the info background and the collapsed card the plain
                // text-box background.
                if (contentContainer.getVisibility() == GONE) {
                    contentContainer.setVisibility(VISIBLE);
                    container.setBackground(getContext().getDrawable
                            (DrawableResources.uiv3_pvi_info_background));
                }else {
                    contentContainer.setVisibility(GONE);
                    container.setBackground(getContext().getDrawable
                            (DrawableResources.uiv3_pvi_text_box_normal_background));
                }
            }
        });

        // Opens a date picker that starts at today and whose latest selectable date is today.
        dobDropDown.setOnClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog dateDialog = new DatePickerDialog(getContext(), StyleRes.DatePickerDialog, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        // The month is zero-based, as the picker supplies it; hour, minute and
                        // second are set to zero.
                        calendar.set(year, month, dayOfMonth, 0, 0, 0);
                        long time = calendar.getTimeInMillis();
                        // Runs before the new birthday is stored.
                        personData.updateBirthday();
                        // An exception anywhere in this block skips the remaining steps, including
                        // setting dobSelected.
                        try {
                            // Example: a pick of year 1990, month 2, day 5 is written as
                            // "05/03/1990" to both the record and the drop-down.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                            personData.birthday = simpleDateFormat.format(new Date(calendar.getTimeInMillis()));
                            dobDropDown.setTextContent(simpleDateFormat.format(new Date(calendar.getTimeInMillis())));
                            dobMillis = calendar.getTimeInMillis();
                            ((PviThirdActivityListener) updateListener).activity.updateContinueState();
                            dobSelected = true;
                        } catch (Exception e) {
                        }

                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // Allowing one second past now keeps today selectable while excluding later days.
                dateDialog.getDatePicker()
                        .setMaxDate(Calendar.getInstance().getTimeInMillis() + 1000);
                // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE;
                // DatePickerDialog is itself an OnClickListener, so it handles both buttons.
                dateDialog.setButton(-1, "Chọn", dateDialog);
                dateDialog.setButton(-2, "Hủy bỏ", dateDialog);
                dateDialog.show();
            }
        });

        genderDropDown.setOnClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the choice row between shown and hidden.
                if (genderContainer.getVisibility() == View.GONE) {
                    genderContainer.setVisibility(View.VISIBLE);
                } else { genderContainer.setVisibility(View.GONE); }
            }
        });

        maleContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the gender that is already chosen does nothing, so the continue state is
                // recomputed only on a real change.
                if (genderCode != 1) {
                    genderCode = 1;
                    maleImage.setVisibility(View.VISIBLE);
                    femaleImage.setVisibility(View.INVISIBLE);
                    genderDropDown.setTextContent("Nam");
                    // The gender is copied into the record immediately, whereas the name and ID
                    // wait for getPersonData.
                    personData.gender = genderCode;
                    ((PviThirdActivityListener) updateListener).activity.updateContinueState();
                }
            }
        });

        femaleContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the male row, but with code 2 and the female mark.
                if (genderCode != 2) {
                    genderCode = 2;
                    maleImage.setVisibility(View.INVISIBLE);
                    femaleImage.setVisibility(View.VISIBLE);
                    genderDropDown.setTextContent("Nữ");
                    personData.gender = genderCode;
                    ((PviThirdActivityListener) updateListener).activity.updateContinueState();
                }
            }
        });
    }
}
