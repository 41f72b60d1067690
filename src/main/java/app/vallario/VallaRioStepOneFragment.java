/*
 * Collects a phone number of up to ten digits, asks the server which packages it may buy, and then
 * moves to the package list or shows a one-button dialog. onCreateView builds everything once. It
 * loads the service icon named in a service config cached in shared preferences. It limits the
 * input to ten digits and lets a text watcher update the next button's state from the typed
 * length. The next button checks connectivity and sends an inquire request carrying the number. A
 * non-empty data output adds the step-two fragment on top, with that output and the number as
 * arguments. An empty output, a failure or no network each end in a dialog instead.
 */
package app.vallario;


import androidx.fragment.app.FragmentTransaction;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import p.o.c.w.JsonUtils;
import app.common.log.NetworkUtils;
import api.callback.InquireCommonCallback;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.text.StringUtils;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.OneButtonDialog;
import app.ui.dialog4.OneButtonDialog.DialogButtonListener;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.InquireCommonRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.InquireCommonResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.text.InputType;

public class VallaRioStepOneFragment extends Fragment {
    /**
     * Cached so the setup in onCreateView runs once; later calls return this same view with its
     * typed number and listeners.
     */
    public View rootView;
    /**
     * Data output of the last successful inquire, passed to step two under the key data.
     */
    public String packageData;
    /**
     * phoneInput and nextButton are fields because the text watcher and the click listener, both
     * created later in onCreateView, reach them.
     */
    public UIV3EditTextWithTittleNew phoneInput;
    public UIV3Button nextButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The guard keeps inflation, icon loading and listener wiring to the first call; a view
        // that is returned again keeps its state.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutRes.fragment_buy_vnp_hst_step_one, container, false);

            UIV3NavigationBar navigationBar = rootView.findViewById(ViewIds.nbTitle);
            navigationBar.setTittle("Gói cước DigiLife");
            navigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back on this screen closes the host activity instead of popping a fragment.
                    getActivity().finish();
                }
            });
            navigationBar.applyDefaultStyle();

            // Image
            ImageView ivService = rootView.findViewById(ViewIds.ivService);
            // The service config is read as JSON from the configService entry of a private
            // preferences file and parsed into ConfigServiceResponse. The loop below reads its
            // group list directly.
            SharedPreferences pref = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
            pref.edit();

            ConfigServiceResponse configServiceResponse = AppHelper.newConfigServiceHelper().fromJson(pref.getString("configService", null), ConfigServiceResponse.class);

            // Groups with a null or empty service list are skipped, and in each remaining group
            // the first service whose code matches gets its icon loaded. break leaves only the
            // inner loop, so a match in a later group starts another load into the same ImageView.
            // Glide drops the earlier request for that view, so the last match is the one shown.
            for (ServiceGroup listServiceGroup : configServiceResponse.getListServiceGroup()) {
                if (listServiceGroup.getListService() == null || listServiceGroup.getListService().size() <= 0) {
                    continue;
                }
                for (ServiceConfig serviceConfig : listServiceGroup.getListService()) {
                    if (serviceConfig.getServiceCode().equalsIgnoreCase("")) {
                        String imgURL = serviceConfig.getImgUrl();
                        StringBuilder subContent = new StringBuilder();
                        // The URL is split at its last dot, so a/b.c.png gives a/b.c and png. The
                        // base and the pieces passed to appendFourStrings go into the builder
                        // first, then the extension. A URL without a dot is used whole.
                        if (imgURL.contains(".")) {
                            String[] arr = {imgURL.substring(0, imgURL.lastIndexOf(".")), imgURL.substring(imgURL.lastIndexOf(".") + 1)};
                            AppHelper.appendFourStrings(subContent, arr[0], "@", "3", "");
                            imgURL = arr[1];
                        }
                        // Glide loads the rebuilt URL into the icon view and shows the default
                        // drawable as a placeholder until it arrives.
                        subContent.append(imgURL);
                        ((RequestBuilder) Glide.with(getContext())
                            .load(subContent.toString())
                            .placeholder(DrawableResources.iv_buy_hst_default))
                            .into(ivService);
                        break;
                    }
                }
            }
            // Phone Input
            phoneInput = rootView.findViewById(ViewIds.edtId);
            // Next Button
            nextButton = rootView.findViewById(ViewIds.btnNext);
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Connectivity is checked before any request; when offline, only the network
                    // dialog at the end of this handler is shown.
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        // call API
                        JSONObject jsonInput = new JSONObject();
                        // The typed number becomes the request's JSON data input; a JSONException
                        // is only printed, so the request is still sent.
                        try {
                            jsonInput.put("", (Object) phoneInput.getText());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String phone = "";
                        String walletId = "";

                        // The logged-in session's phone and wallet id go with the request; when
                        // logged out, both stay as initialised. Concatenation turns the wallet id
                        // into a string.
                        if (SessionManager2.getInstance(getContext()).isLoggedIn()) {
                            phone = SessionManager2.getInstance(getContext()).getPhone();
                            walletId = "" + SessionManager2.getInstance(getContext()).getWalletId();
                        }

                        // Positional literals fill the inquire request; 225 is the same service
                        // type string the payment step puts at the head of billInfo.
                        InquireCommonRequest request = new InquireCommonRequest("GET_PACKAGE_HST", "2643", "225", "", "",
                                "1.0.6", jsonInput.toString(), "", phone, walletId, "");
                        JsonUtils.sendRequest(request, getContext(), new InquireCommonCallback() {
                            @Override
                            public void onSuccess(InquireCommonResponse response) {
                                // Exceptions thrown anywhere in this response handling are caught
                                // and ignored, leaving the screen unchanged with no dialog.
                                try {
                                    // Only a non-empty data output counts as packages found. An
                                    // empty one shows the ineligibility message, with
                                    // RetryClickListener on the button.
                                    if (!TextUtils.isEmpty(response.getDataOutput())) {
                                        packageData = response.getDataOutput();
                                        if (TextUtils.isEmpty(packageData)) {
                                            // show dialog failure
                                            BaseDialog<OneButtonDialog> baseDialog = new OneButtonDialog(getContext());
                                            String dialogTitle = "";
                                            baseDialog.setTitle(dialogTitle);
                                            OneButtonDialog oneButtonDialog = (OneButtonDialog) baseDialog;
                                            TextView messageView = oneButtonDialog.messageView;
                                            if (messageView != null) {
                                                messageView.setText("Thuê bao hiện tại không đủ điều kiện đăng ký gói cước Vinaphone");
                                            }
                                            String buttonText = "";
                                            oneButtonDialog.okButton.setText(StringUtils.orEmpty(buttonText));
                                            int drawable = DrawableResources.bkg_uiv3_one_button_green;
                                            oneButtonDialog.okButton.setBackgroundResource(drawable);
                                            OkClickListener listener = new OkClickListener();
                                            oneButtonDialog.okButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, listener));
                                            oneButtonDialog.showDialog();
                                        } else {
                                            // Step two receives the data output and the number.
                                            // The number is read from the input again here, so any
                                            // edit made while the request was in flight is what it
                                            // gets.
                                            Bundle bundle = new Bundle();
                                            bundle.putString("data", packageData);
                                            bundle.putString("phone", phoneInput.getText());
                                            loadNextScreen(new VallaRioStepTwoFragment(), bundle);
                                        }
                                    } else {
                                        // Every dialog here follows one pattern: a title, a
                                        // message set through messageView only when that view
                                        // exists, and button text via StringUtils.orEmpty. Each
                                        // also gets the green button background and a listener
                                        // wrapped in DialogButtonListener. The listener classes
                                        // have empty onClick bodies, so any button behaviour comes
                                        // from DialogButtonListener.
                                        BaseDialog<OneButtonDialog> baseDialog = new OneButtonDialog(getContext());
                                        String dialogTitle = "";
                                        baseDialog.setTitle(dialogTitle);
                                        OneButtonDialog oneButtonDialog = (OneButtonDialog) baseDialog;
                                        TextView messageView = oneButtonDialog.messageView;
                                        if (messageView != null) {
                                            messageView.setText("Thuê bao hiện tại không đủ điều kiện đăng ký gói cước Vinaphone");
                                        }
                                        String buttonText = "";
                                        oneButtonDialog.okButton.setText(StringUtils.orEmpty(buttonText));
                                        int drawable = DrawableResources.bkg_uiv3_one_button_green;
                                        oneButtonDialog.okButton.setBackgroundResource(drawable);
                                        RetryClickListener listener = new RetryClickListener();
                                        oneButtonDialog.okButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, listener));
                                        oneButtonDialog.showDialog();
                                    }
                                } catch (Exception e){}
                            }

                            @Override
                            public void onFailure(InquireCommonResponse response) {
                                // A null failure response shows the system-error string from
                                // resources. A non-null one shows the same ineligibility text as
                                // an empty output, with ExitClickListener on the button. getString
                                // needs the fragment still attached when this callback runs.
                                if (response == null) {
                                    BaseDialog<OneButtonDialog> baseDialog = new OneButtonDialog(getContext());
                                    String dialogTitle = "";
                                    baseDialog.setTitle(dialogTitle);
                                    baseDialog.setMessage(getString(StringIds.text_alert_system_error));
                                    OneButtonDialog oneButtonDialog = (OneButtonDialog) baseDialog;
                                    String buttonText = "";
                                    oneButtonDialog.okButton.setText(StringUtils.orEmpty(buttonText));
                                    int drawable = DrawableResources.bkg_uiv3_one_button_green;
                                    oneButtonDialog.okButton.setBackgroundResource(drawable);
                                    ErrorClickListener listener = new ErrorClickListener();
                                    oneButtonDialog.okButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, listener));
                                    oneButtonDialog.showDialog();
                                } else {
                                    BaseDialog<OneButtonDialog> baseDialog = new OneButtonDialog(getContext());
                                    String dialogTitle = "";
                                    baseDialog.setTitle(dialogTitle);
                                    OneButtonDialog oneButtonDialog = (OneButtonDialog) baseDialog;
                                    TextView messageView = oneButtonDialog.messageView;
                                    if (messageView != null) {
                                        messageView.setText("Thuê bao hiện tại không đủ điều kiện đăng ký gói cước Vinaphone");
                                    }
                                    String buttonText = "";
                                    oneButtonDialog.okButton.setText(StringUtils.orEmpty(buttonText));
                                    int drawable = DrawableResources.bkg_uiv3_one_button_green;
                                    oneButtonDialog.okButton.setBackgroundResource(drawable);
                                    ExitClickListener listener = new ExitClickListener();
                                    oneButtonDialog.okButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, listener));
                                    oneButtonDialog.showDialog();
                                }
                            }

                            // Error codes get no dialog and no screen change.
                            @Override
                            public void onErrorCode(String code) {}
                        }, true);
                    } else {
                        // When offline, no request is made and the dialog message comes from the
                        // str_network resource.
                        BaseDialog<OneButtonDialog> baseDialog = new OneButtonDialog(getContext());
                        String dialogTitle = "";
                        baseDialog.setTitle(dialogTitle);
                        baseDialog.setMessage(getResources().getString(StringIds.str_network));
                        OneButtonDialog oneButtonDialog = (OneButtonDialog) baseDialog;
                        String buttonText = "";
                        oneButtonDialog.okButton.setText(StringUtils.orEmpty(buttonText));
                        int drawable = DrawableResources.bkg_uiv3_one_button_green;
                        oneButtonDialog.okButton.setBackgroundResource(drawable);
                        NetworkErrorClickListener listener = new NetworkErrorClickListener();
                        oneButtonDialog.okButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, listener));
                        oneButtonDialog.showDialog();
                    }
                }
            });

            // The input gets separate border drawables for its normal and focused states.
            int uiv3_boder_default_width_small = DrawableResources.uiv3_boder_default_width_small;
            int uiv3_boder_focus_width_small = DrawableResources.uiv3_boder_focus_width_small;
            phoneInput.setBackgrounds(uiv3_boder_default_width_small, uiv3_boder_focus_width_small);
            String title = "";
            String hint = "Nhập số thuê bao";
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Spaces are stripped before counting. Below ten characters,
                    // updateState(false, false) is applied; at ten or more, setStateBackgrounds
                    // gets true flags plus the two backgrounds. With the ten-character length
                    // filter, this means exactly ten characters with no spaces: 091234567 keeps
                    // the first state, and one more digit switches to the second.
                    String temp = s.toString().trim().replaceAll(" ", "");
                    if (temp.length() < 10) {
                        nextButton.updateState(false, false);
                    }
                    else {
                        int uiv3_bkg_vallario = DrawableResources.uiv3_bkg_vallario;
                        int uiv3_button_continue_background_disable = DrawableResources.uiv3_button_continue_background_disable;
                        nextButton.setStateBackgrounds(true, true, uiv3_bkg_vallario, uiv3_button_continue_background_disable);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {}
            };
            phoneInput.setTittleHintAndWatcher(title, hint, textWatcher);
            // A numeric keyboard and a cap of ten characters; the watcher's length check above
            // relies on that cap.
            phoneInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
            phoneInput.getEditText().setFilters(new InputFilter[] {new InputFilter.LengthFilter(10)});

            // Notes
            UIV3TextView tvNote = rootView.findViewById(ViewIds.tvNote);
            String notes = AppHelper.concatThreeStrings("",
                    "",
                    "");
            SpannableString spannableString = new SpannableString(notes);
            // The bold run is a fixed 23 characters from the found index, so editing the note text
            // means updating that length.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                    notes.indexOf(""), notes.indexOf("") + 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNote.setText(spannableString);
        }

        return rootView;
    }

    /**
     * Arguments are set before the transaction. The fragment is added over this one in
     * ViewIds.frame rather than replacing it, so this screen keeps its view and typed number. The
     * back stack entry lets back remove step two and reveal this screen again.
     */
    private void loadNextScreen(Fragment fragment, Bundle bundle) {
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack((String) null);
        fragmentTransaction.add(ViewIds.frame, fragment, null);
        // commit is asynchronous, and because it is reached from a network callback it needs the
        // activity not to have saved its state yet.
        fragmentTransaction.commit();
    }

}
