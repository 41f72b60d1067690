package app.ekyc.identity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.R;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc.KycDataInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextBoxV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.identification.guide.ContentEmptyListener;
import app.identification.guide.ContentStatusListener;
import app.identification.guide.ContentZeroListener;
import app.session.SessionManager2;

/**
 * The identity details step of identification: the id type (0 CMND, 1 CCCD, 2 passport) and the
 * card data are typed in, then the card photo step (IdentificationFragment) gets them as "kycDataInfor".
 */
public class IdentificationFragment2 extends Fragment {
    public int selectedIdType = 0;
    public UIV3EditTextBoxV2 idTypeInput;
    public UIV3EditTextBoxV2 nameInput;
    public UIV3EditTextBoxV2 idNumberInput;
    public UIV3EditTextBoxV2 subIdInput;
    public UIV3EditTextBoxV2 birthdayInput;
    public UIV3EditTextBoxV2 startDateInput;
    public UIV3EditTextBoxV2 expireDateInput;
    public UIV3EditTextBoxV2 issuePlaceInput;
    public UIV3EditTextBoxV2 addressInput;
    public UIV3EditTextBoxV2 phoneInput;
    public UIV3Button continueButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.identification_fragment_info, container, false);
        idTypeInput = rootView.findViewById(R.id.edtIdentityType);
        nameInput = rootView.findViewById(R.id.edtIdentityName);
        idNumberInput = rootView.findViewById(R.id.edtIdentityNumber);
        subIdInput = rootView.findViewById(R.id.edtIdentitySubId);
        birthdayInput = rootView.findViewById(R.id.edtIdentityBirthday);
        startDateInput = rootView.findViewById(R.id.edtIdentityStartDate);
        expireDateInput = rootView.findViewById(R.id.edtIdentityExpireDate);
        issuePlaceInput = rootView.findViewById(R.id.edtIdentityIssuePlace);
        addressInput = rootView.findViewById(R.id.edtIdentityAddress);
        phoneInput = rootView.findViewById(R.id.edtIdentityPhone);
        continueButton = rootView.findViewById(R.id.btnIdentityContinue);

        idTypeInput.setTextTittle(getString(R.string.h17_title_id_type));
        nameInput.setTextTittle(getString(R.string.h17_title_name));
        idNumberInput.setTextTittle(getString(R.string.h17_title_id_number));
        subIdInput.setTextTittle(getString(R.string.h17_title_sub_id));
        birthdayInput.setTextTittle(getString(R.string.h17_title_birthday));
        startDateInput.setTextTittle(getString(R.string.h17_title_start_date));
        expireDateInput.setTextTittle(getString(R.string.h17_title_expire_date));
        issuePlaceInput.setTextTittle(getString(R.string.h17_title_issue_place));
        addressInput.setTextTittle(getString(R.string.h17_title_address));
        phoneInput.setTextTittle(getString(R.string.h17_title_phone));

        idTypeInput.setContent(getString(R.string.h17_id_type_cmnd));
        idTypeInput.getEdittext().setFocusable(false);
        idTypeInput.getEdittext().setOnClickListener(new IdTypeClickListener());
        subIdInput.setVisibility(View.GONE);
        expireDateInput.setVisibility(View.GONE);
        phoneInput.setContent(SessionManager2.getInstance(getContext()).getPhone());

        nameInput.getEdittext().setOnEditorActionListener(new HideKeyboardOnEnter(this));
        idNumberInput.getEdittext().setOnEditorActionListener(new ContinueFocusOnEnter(this));
        subIdInput.getEdittext().setOnEditorActionListener(new HideKeyboardOnEnterB(this));
        issuePlaceInput.getEdittext().setOnEditorActionListener(new ForgetFocusOnEnter(this));
        addressInput.getEdittext().setOnEditorActionListener(new PasswordFocusOnEnter(this));
        phoneInput.getEdittext().setOnEditorActionListener(new CloseKeyboardOnEnter(this));

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        };
        for (UIV3EditTextBoxV2 input : new UIV3EditTextBoxV2[]{nameInput, idNumberInput, subIdInput, birthdayInput,
                startDateInput, expireDateInput, issuePlaceInput, addressInput, phoneInput}) {
            input.addTextWatcher(watcher);
        }
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        updateSubmitState();
        return rootView;
    }

    /** The continue button is on when every shown field is filled. */
    public void updateSubmitState() {
        boolean filled = !TextUtils.isEmpty(nameInput.getContent().trim())
                && !TextUtils.isEmpty(idNumberInput.getContent().trim())
                && !TextUtils.isEmpty(birthdayInput.getContent().trim())
                && !TextUtils.isEmpty(startDateInput.getContent().trim())
                && !TextUtils.isEmpty(issuePlaceInput.getContent().trim())
                && !TextUtils.isEmpty(addressInput.getContent().trim())
                && !TextUtils.isEmpty(phoneInput.getContent().trim())
                && (subIdInput.getVisibility() != View.VISIBLE || !TextUtils.isEmpty(subIdInput.getContent().trim()))
                && (expireDateInput.getVisibility() != View.VISIBLE || !TextUtils.isEmpty(expireDateInput.getContent().trim()));
        continueButton.updateState(filled, filled);
    }

    public void toggleKeyboard(Context context) {
        View focused = getActivity() != null ? getActivity().getCurrentFocus() : null;
        if (context != null && focused != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
            focused.clearFocus();
        }
    }

    public final void submit() {
        KycDataInfor kycData = new KycDataInfor();
        kycData.idType = selectedIdType;
        kycData.name = nameInput.getContent().trim();
        kycData.idNumber = idNumberInput.getContent().trim();
        kycData.birthday = birthdayInput.getContent().trim();
        kycData.idStartDate = startDateInput.getContent().trim();
        kycData.idAddress = issuePlaceInput.getContent().trim();
        kycData.address = addressInput.getContent().trim();
        kycData.phone = phoneInput.getContent().trim();
        if (expireDateInput.getVisibility() == View.VISIBLE) {
            kycData.idExpireDate = expireDateInput.getContent().trim();
        }
        if (subIdInput.getVisibility() == View.VISIBLE) {
            kycData.subId = subIdInput.getContent().trim();
        }
        Bundle args = getArguments() != null ? new Bundle(getArguments()) : new Bundle();
        args.putSerializable("kycDataInfor", kycData);
        IdentificationFragment next = new IdentificationFragment();
        next.setArguments(args);
        getParentFragmentManager().beginTransaction()
                .replace(getId(), next)
                .addToBackStack(null)
                .commit();
    }

    /** Opens the id type sheet; each row sets the type and the fields it needs. */
    public class IdTypeClickListener implements View.OnClickListener {
        public final IdentificationFragment2 fragment = IdentificationFragment2.this;

        @Override
        public void onClick(View v) {
            BottomSheetDialog dialog = new BottomSheetDialog(getContext());
            View sheet = LayoutInflater.from(getContext()).inflate(R.layout.identification_id_type_sheet, null);
            ContentChoiceHandler handler = new ContentChoiceHandler(this);
            sheet.findViewById(R.id.tvIdTypeCmnd).setOnClickListener(new ContentZeroListener(dialog, handler));
            sheet.findViewById(R.id.tvIdTypeCccd).setOnClickListener(new ContentEmptyListener(dialog, handler));
            sheet.findViewById(R.id.tvIdTypePassport).setOnClickListener(new ContentStatusListener(dialog, handler));
            dialog.setContentView(sheet);
            dialog.show();
        }
    }
}
