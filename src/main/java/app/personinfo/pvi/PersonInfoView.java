package app.personinfo.pvi;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.res.R;

/**
 * Input card for one person of the PVI accident policy: form 0 is the contract owner, the others
 * are participants.
 */
public class PersonInfoView extends LinearLayout {

    public interface OnTimerClickListener {
        void onTimerClick(int position);
    }

    public TextView headerText, nameError, birthdayText, birthdayError, idError, phoneError;
    public EditText nameInput, idInput, addressInput, emailInput, phoneInput;
    public RadioGroup genderGroup;
    public RadioButton maleButton, femaleButton;

    public int position;
    public boolean owner;
    public long timeStart;
    public long birthDate;
    public boolean hasPhoneError;
    public OnTimerClickListener onTimerClickListener;

    public PersonInfoView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_insured_person_form, this);
        headerText = view.findViewById(R.id.tvHeader);
        nameInput = view.findViewById(R.id.edtName);
        nameError = view.findViewById(R.id.tvNameError);
        birthdayText = view.findViewById(R.id.tvBirthday);
        birthdayError = view.findViewById(R.id.tvBirthdayError);
        genderGroup = view.findViewById(R.id.rgGender);
        maleButton = view.findViewById(R.id.rbNam);
        femaleButton = view.findViewById(R.id.rbNu);
        idInput = view.findViewById(R.id.edtId);
        idError = view.findViewById(R.id.tvErrorId);
        addressInput = view.findViewById(R.id.edtAddress);
        emailInput = view.findViewById(R.id.edtEmail);
        phoneInput = view.findViewById(R.id.edtPhone);
        phoneError = view.findViewById(R.id.tvPhoneError);
        view.findViewById(R.id.llRelation).setVisibility(View.GONE);

        birthdayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTimerClickListener != null) {
                    onTimerClickListener.onTimerClick(position);
                }
            }
        });
        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
    }

    public void bindOwner(int position, long timeStart) {
        this.position = position;
        this.timeStart = timeStart;
        owner = true;
        headerText.setText("Chủ hợp đồng");
    }

    public void bindParticipant(int position, long timeStart) {
        this.position = position;
        this.timeStart = timeStart;
        owner = false;
        headerText.setText("Người tham gia " + position);
    }

    public void setOnClickTimer(OnTimerClickListener listener) {
        onTimerClickListener = listener;
    }

    public void setBirthDate(long birthDate) {
        this.birthDate = birthDate;
        birthdayText.setText(new SimpleDateFormat("dd/MM/yyyy").format(new Date(birthDate)));
        birthdayError.setVisibility(View.GONE);
    }

    public boolean isOwner() {
        return owner;
    }

    /** Shows the errors of this form and tells whether it is complete. */
    public boolean validate() {
        boolean valid = true;
        if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
            nameError.setText("Vui lòng nhập họ tên");
            nameError.setVisibility(View.VISIBLE);
            valid = false;
        } else {
            nameError.setVisibility(View.GONE);
        }
        if (birthDate == 0L) {
            birthdayError.setText("Vui lòng chọn ngày sinh");
            birthdayError.setVisibility(View.VISIBLE);
            valid = false;
        }
        if (genderGroup.getCheckedRadioButtonId() == -1) {
            valid = false;
        }
        if (TextUtils.isEmpty(idInput.getText().toString().trim())) {
            idError.setText("Vui lòng nhập số giấy tờ tùy thân");
            idError.setVisibility(View.VISIBLE);
            valid = false;
        } else {
            idError.setVisibility(View.GONE);
        }
        if (hasPhoneError || (owner && TextUtils.isEmpty(phoneInput.getText().toString().trim()))) {
            phoneError.setVisibility(View.VISIBLE);
            valid = false;
        }
        return valid;
    }

    public PersonInfo getPersonData() {
        PersonInfo info = new PersonInfo();
        info.name = nameInput.getText().toString().trim();
        info.birthdayMillis = birthDate;
        info.birthday = birthDate == 0L ? "" : new SimpleDateFormat("dd/MM/yyyy").format(new Date(birthDate));
        info.gender = maleButton.isChecked() ? 1 : femaleButton.isChecked() ? 2 : 0;
        info.idNumber = idInput.getText().toString().trim();
        info.address = addressInput.getText().toString().trim();
        info.email = emailInput.getText().toString().trim();
        info.phone = phoneInput.getText().toString().trim();
        info.owner = owner;
        info.completed = true;
        return info;
    }
}
