package app.hospital.insurance.form;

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
import java.util.Calendar;
import java.util.Date;

import app.res.R;

/**
 * Input card for one insured person of the hospital insurance: form 0 is the primary insured, the
 * others are dependents (spouse or child).
 */
public class InsuredPersonForm extends LinearLayout {

    public interface OnTimerClickListener {
        void onTimerClick(int position);
    }

    public interface OnRelationSelectListener {
        void onRelationSelected(boolean isHasSpouse, InsuredPersonForm selectedPersonForm);
    }

    public TextView headerView, nameErrorText, birthdayView, birthdayErrorText, idErrorText, phoneErrorText;
    public EditText nameEdit, idEdit, addressEdit, emailEdit, phoneEdit;
    public RadioGroup genderGroup, relationGroup;
    public RadioButton maleButton, femaleButton, spouseButton, childButton;
    public View relationLayout;

    public int position;
    public boolean primary;
    public long timeStart;
    public long birthTime;
    public boolean ageInvalid;
    public boolean phoneInvalid;
    public OnTimerClickListener onTimerClickListener;
    public OnRelationSelectListener onRelationSelectListener;

    public InsuredPersonForm(Context context) {
        super(context);
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_insured_person_form, this);
        headerView = view.findViewById(R.id.tvHeader);
        nameEdit = view.findViewById(R.id.edtName);
        nameErrorText = view.findViewById(R.id.tvNameError);
        birthdayView = view.findViewById(R.id.tvBirthday);
        birthdayErrorText = view.findViewById(R.id.tvBirthdayError);
        genderGroup = view.findViewById(R.id.rgGender);
        maleButton = view.findViewById(R.id.rbNam);
        femaleButton = view.findViewById(R.id.rbNu);
        relationLayout = view.findViewById(R.id.llRelation);
        relationGroup = view.findViewById(R.id.rgRelation);
        spouseButton = view.findViewById(R.id.rbWH);
        childButton = view.findViewById(R.id.rbChild);
        idEdit = view.findViewById(R.id.edtId);
        idErrorText = view.findViewById(R.id.tvErrorId);
        addressEdit = view.findViewById(R.id.edtAddress);
        emailEdit = view.findViewById(R.id.edtEmail);
        phoneEdit = view.findViewById(R.id.edtPhone);
        phoneErrorText = view.findViewById(R.id.tvPhoneError);

        birthdayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTimerClickListener != null) {
                    onTimerClickListener.onTimerClick(position);
                }
            }
        });
        relationGroup.setOnCheckedChangeListener(new GenderCheckListener(this));
        phoneEdit.addTextChangedListener(new NationalIdTextWatcher(this));
    }

    public void bindPrimaryInsured(int position, long timeStart) {
        this.position = position;
        this.timeStart = timeStart;
        primary = true;
        headerView.setText("Người được bảo hiểm chính");
        relationLayout.setVisibility(View.GONE);
    }

    public void bindDependent(int position, long timeStart) {
        this.position = position;
        this.timeStart = timeStart;
        primary = false;
        headerView.setText("Người được bảo hiểm phụ thuộc " + position);
        relationLayout.setVisibility(View.VISIBLE);
    }

    public void setOnClickTimer(OnTimerClickListener listener) {
        onTimerClickListener = listener;
    }

    public void setOnSelectRelation(OnRelationSelectListener listener) {
        onRelationSelectListener = listener;
    }

    public void setBirthTime(long birthTime) {
        this.birthTime = birthTime;
        birthdayView.setText(new SimpleDateFormat("dd/MM/yyyy").format(new Date(birthTime)));
        validateAgeOf(this);
    }

    /** Only one dependent can be the spouse: the others hide that choice while one holds it. */
    public void setSpouseOptionHidden(boolean hidden) {
        if (hidden && spouseButton.isChecked()) {
            return;
        }
        spouseButton.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public boolean isPrimary() {
        return primary;
    }

    /**
     * Age on the start date: a spouse (and the primary insured) must be an adult, a child under
     * 18; nobody may be born after the start date. Shows or clears the birthday error.
     */
    public static void validateAgeOf(InsuredPersonForm form) {
        if (form.birthTime == 0L) {
            return;
        }
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(form.birthTime);
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(form.timeStart > 0 ? form.timeStart : System.currentTimeMillis());
        int age = start.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (start.get(Calendar.MONTH) < birth.get(Calendar.MONTH) || (start.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && start.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        String error = null;
        if (form.birthTime > start.getTimeInMillis()) {
            error = "Ngày sinh không hợp lệ";
        } else if ((form.primary || form.spouseButton.isChecked()) && age < 18) {
            error = "Người được bảo hiểm phải đủ 18 tuổi";
        } else if (!form.primary && form.childButton.isChecked() && age >= 18) {
            error = "Con phải dưới 18 tuổi";
        }
        form.ageInvalid = error != null;
        form.birthdayErrorText.setText(error);
        form.birthdayErrorText.setVisibility(error != null ? View.VISIBLE : View.GONE);
    }

    /** Shows the errors of this form and tells whether it is complete. */
    public boolean validate() {
        boolean valid = true;
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            nameErrorText.setText("Vui lòng nhập họ tên");
            nameErrorText.setVisibility(View.VISIBLE);
            valid = false;
        } else {
            nameErrorText.setVisibility(View.GONE);
        }
        if (birthTime == 0L) {
            birthdayErrorText.setText("Vui lòng chọn ngày sinh");
            birthdayErrorText.setVisibility(View.VISIBLE);
            valid = false;
        } else {
            validateAgeOf(this);
            valid &= !ageInvalid;
        }
        if (genderGroup.getCheckedRadioButtonId() == -1) {
            valid = false;
        }
        if (!primary && relationGroup.getCheckedRadioButtonId() == -1) {
            valid = false;
        }
        if (primary && TextUtils.isEmpty(idEdit.getText().toString().trim())) {
            idErrorText.setText("Vui lòng nhập số giấy tờ tùy thân");
            idErrorText.setVisibility(View.VISIBLE);
            valid = false;
        } else {
            idErrorText.setVisibility(View.GONE);
        }
        if (phoneInvalid || (primary && TextUtils.isEmpty(phoneEdit.getText().toString().trim()))) {
            phoneErrorText.setVisibility(View.VISIBLE);
            valid = false;
        }
        return valid;
    }

    public HospitalMemberInfo getInsuredInfo() {
        HospitalMemberInfo info = new HospitalMemberInfo();
        info.name = nameEdit.getText().toString().trim();
        info.birthdayMillis = birthTime;
        info.birthday = birthTime == 0L ? "" : new SimpleDateFormat("dd/MM/yyyy").format(new Date(birthTime));
        info.gender = maleButton.isChecked() ? 1 : femaleButton.isChecked() ? 2 : 0;
        info.idNumber = idEdit.getText().toString().trim();
        info.address = addressEdit.getText().toString().trim();
        info.email = emailEdit.getText().toString().trim();
        info.phone = phoneEdit.getText().toString().trim();
        info.owner = primary;
        info.relationType = spouseButton.isChecked() ? 1 : 2;
        info.completed = true;
        return info;
    }
}
