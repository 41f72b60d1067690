/*
 * Collects an identity document number and sends it, with the name passed in the arguments, to the
 * wallet profile update call. onCreateView builds and wires the form once and reuses that view
 * afterwards. It pre-fills the field from the session and, through a text watcher, enables the
 * continue button only for 8 to 12 characters. Continue runs submitIdRequest, which registers this
 * fragment as the WalletUserController listener before sending the request. onFailure hides the
 * progress dialog and shows the server's error text; onSuccess has an empty body.
 */
package app.wallet.history;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import app.core.otp.BaseController;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.network.request.OtpActionType;
import app.res2.R;
import app.session.SessionManager2;
import app.ui.dialog4.OneButtonDialog;
import app.util2.WalletUtils;

/**
 * The hosting activity must be a BaseActivity, because both submitIdRequest and onFailure cast
 * getActivity() to it to toggle the progress dialog.
 */
public class InputIdFragment extends Fragment implements BaseController.ResponseListener {

    public UIV3InputNormalView idInput;
    public UIV3NavigationBar navigationBar;
    public ProgressBar progressBar;
    public UIV3Button continueButton;
    public View rootView;
    public WalletUserController presenter;
    public String name;
    public UIV3TextView errorText;
    public SessionManager2 session;

    public InputIdFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and wiring run only while rootView is null, so a later onCreateView call
        // returns the same view with its listeners and entered text intact.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_uiv3_input_id, container, false);
            session = SessionManager2.getInstance(getContext());
            Bundle arguments = getArguments();
            // Arguments must be set before the fragment is shown; with no bundle this line throws,
            // and a missing "name" key leaves name null.
            name = arguments.getString("name");
            arguments.getString("bigDataIdNumber");
            navigationBar = rootView.findViewById(R.id.navigation);
            progressBar = rootView.findViewById(R.id.progress);
            UIV3TextView step = rootView.findViewById(R.id.text_step);
            UIV3TextView title = rootView.findViewById(R.id.text_tittle);
            idInput = rootView.findViewById(R.id.input_name);
            continueButton = rootView.findViewById(R.id.button_continue);
            // The button starts disabled and is enabled only by the session pre-fill below or by a
            // valid length in the watcher.
            continueButton.updateState(false, false);
            errorText = rootView.findViewById(R.id.tvError);

            idInput.setHintText("Số CMND / TCC / HC của bạn");

            navigationBar.setTittle("Cập Nhật Thông Tin");
            navigationBar.setBackClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    InputIdFragment.this.getActivity().onBackPressed();
                }
            });
            progressBar.setProgress(2);

            idInput.setupView();
            // Plain text class with the visible-password variation, so letters as well as digits
            // can be typed and the characters stay readable.
            idInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // The watcher is attached only after this pre-fill, so a stored number enables the
            // button without the 8 to 12 length check; a stored 5-character value would still
            // enable it.
            if (TextUtils.isEmpty(session.getIdNumber())) {
                continueButton.updateState(false, false);
            } else {
                idInput.setText(session.getIdNumber());
                continueButton.updateState(true, true);
            }

            idInput.setOnTextChangeListenner(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Counts characters, not digits, inclusive at both ends: 8 or 12 characters
                    // enable the button and hide the error, while 7 or 13 disable it and show the
                    // message.
                    if (s.length() >= 8 && s.length() <= 12) {
                        continueButton.updateState(true, true);
                        errorText.setVisibility(View.GONE);
                    } else {
                        continueButton.updateState(false, false);
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText("Số chứng minh thư / thẻ căn cước / hộ chiếu không chính xác. Vui lòng kiểm tra lại!");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            continueButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    InputIdFragment.this.submitIdRequest();
                }
            });
        }

        return this.rootView;
    }

    /**
     * A new controller is built on each press, and its listener is set to this fragment before the
     * request so onSuccess or onFailure reach it. Both the name and the typed number pass through
     * removeDiacritics, and the session supplies the phone and user id.
     */
    public void submitIdRequest() {
        this.presenter = new WalletUserController(getContext());
        ((BaseActivity) getActivity()).showProgressDialog(true);
        this.presenter.listener = this;
        String fullName = WalletUtils.removeDiacritics(InputIdFragment.this.name);
        String idValue = WalletUtils.removeDiacritics(InputIdFragment.this.idInput.getText().toString());
        this.presenter.updateWalletProfile(this.session.getPhone(), fullName, this.session.getUserId(), idValue, OtpActionType.ApiEndpoint.UPDATE_PERSONAL_ID_NUMBER_WITH_NAME);
    }

    /**
     * Empty on purpose or not, a successful update neither hides the progress dialog nor moves to
     * another screen from here.
     */
    @Override
    public void onSuccess(int tag, ApiRequest originalRequest, Response2 responseData) {
    }

    /**
     * The progress dialog is always hidden first, but an error dialog appears only when
     * responseData is non-null; a null response ends with no message.
     */
    @Override
    public void onFailure(int tag, BaseController.ErrorCode errorCode, Response2 responseData) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        if (responseData != null) {
            OneButtonDialog dialog = new OneButtonDialog(getContext());
            dialog.setTitle(getString(R.string.phone_ban_dialog_title));
            dialog.setMessage(responseData.errorDescription);
            dialog.setButtonText(getString(R.string.dialog_ok_button));
            // The wrapped ErrorDismissListener has an empty onClick, so any dismissal comes from
            // the DialogButtonListener wrapper.
            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new ErrorDismissListener()));
            dialog.show();
        }
    }
}
