/*
 * Runs the first step of buying a package: it takes a subscriber number and asks the server which
 * packages that number may buy. The text watcher enables the next button once the number is long
 * enough. Pressing the button checks the network and sends a "GET_PACKAGE" request with the number
 * as JSON. It then either pushes BuyDataPackageListFragment with the parsed result and the number,
 * or shows a one-button dialog. Each dialog's button gets one of this package's listener classes,
 * whose onClick does nothing.
 */
package app.jalrilor.buy;




import org.json.JSONException;
import org.json.JSONObject;
import androidx.fragment.app.FragmentTransaction;
import com.google.gson.Gson;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetCommonRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetCommonResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.jalrilor.GetAndCheckPackageResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import api.callback.GetCommonCallback;
import p.o.c.w.JsonUtils;
import app.common.log.NetworkUtils;
import app.res2.AppResources;
import app.ui.dialog4.OneButtonDialog;
import android.text.InputType;

public class BuyDataStepOneFragment extends Fragment {

    public View rootView;
    /**
     * Read both when building the request and when passing the number on, so both use the text as
     * it stands at the moment of the click.
     */
    public UIV3EditTextWithTittleNew phoneInput;
    public UIV3Button nextButton;
    /**
     * The last parsed server reply; its pack value decides between showing the dialog and showing
     * the package list.
     */
    public GetAndCheckPackageResponseData packageData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.fragment_buy_vnp_data_step_one,container,false);
            UIV3NavigationBar navigationBar = rootView.findViewById(AppResources.ViewIds.nbTitle);
            navigationBar.setTittle("Gói Cước VinaPhone");
            navigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the whole activity. The later screens call onBackPressed instead,
                    // which pops them back to this one.
                    getActivity().finish();
                }
            });

            phoneInput = rootView.findViewById(AppResources.ViewIds.edtId);
            nextButton = rootView.findViewById(AppResources.ViewIds.btnNext);
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a connection no request is sent, and the dialog in the else branch
                    // is shown instead.
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        JSONObject inputJsonObject = new JSONObject();
                        try {
                            // Sends the current text as the "phone" field, so the body is
                            // {"phone":"<digits>"}.
                            inputJsonObject.put("phone", phoneInput.getText());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Only the JSON input changes from one click to the next; the other
                        // arguments are fixed literals.
                        GetCommonRequest mRequest = new GetCommonRequest("GET_PACKAGE", "2643", "220", "", "", "1.0.6", inputJsonObject.toString(), "");
                        // getContext and getActivity inside this callback are read when the reply
                        // arrives, not when the request is sent.
                        JsonUtils.sendRequest(mRequest, getContext(), new GetCommonCallback() {
                            @Override
                            public void onSuccess(GetCommonResponse response) {
                                try {
                                    // An empty dataOutput leaves the screen unchanged and shows no
                                    // dialog.
                                    if(!TextUtils.isEmpty(response.getDataOutput())){
                                        // Gson fills the fields of GetAndCheckPackageResponseData
                                        // from the JSON text held in dataOutput.
                                        packageData = new Gson().fromJson(response.getDataOutput(),GetAndCheckPackageResponseData.class);
                                        // An empty pack means there are no package names to list,
                                        // so the fixed message dialog is shown instead of the list
                                        // screen.
                                        if(TextUtils.isEmpty(packageData.getPack())) {
                                            OneButtonDialog alertDialog = new OneButtonDialog(getContext());
                                            alertDialog.setTitleText("");
                                            TextView messageView = alertDialog.messageView;
                                            if (messageView != null) {
                                                messageView.setText("Thuê bao hiện tại không đủ điều kiện đăng ký gói cước Vinaphone");
                                            }
                                            alertDialog.actionButton.setText(app.text.StringUtils.a(""));
                                            alertDialog.actionButton.setBackgroundResource(AppResources.DrawableResources.bkg_uiv3_one_button_green);
                                            // Passed to DialogButtonListener together with the
                                            // dialog; this listener's own onClick does nothing.
                                            View.OnClickListener emptyListener = new PhoneInvalidClickListener();
                                            alertDialog.actionButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(alertDialog,emptyListener));
                                            alertDialog.showDialog();
                                        } else {
                                            // The keys "data" and "phone" match what
                                            // BuyDataPackageListFragment reads in onResume.
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("data",packageData);
                                            bundle.putString("phone",phoneInput.getText());
                                            Fragment pack = new BuyDataPackageListFragment();
                                            pack.setArguments(bundle);
                                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                            // The list is added on top of this fragment rather
                                            // than replacing it, and is recorded on the back
                                            // stack. Back therefore removes it and shows this
                                            // screen with the entered number still in place.
                                            transaction.addToBackStack((String) null);
                                            transaction.add(AppResources.ViewIds.frame, pack, null);
                                            transaction.commit();
                                        }
                                    }
                                } catch (Exception ex) {

                                }
                            }

                            @Override
                            public void onFailure(GetCommonResponse response) {
                                OneButtonDialog alertDialog;
                                View.OnClickListener emptyListener;
                                // A null response gets the generic system-error string resource.
                                // Any other failure reply shows the same fixed message as an empty
                                // pack.
                                if(response == null){
                                    alertDialog = new OneButtonDialog(getContext());
                                    alertDialog.setTitleText("");
                                    alertDialog.setMessageText(getString(AppResources.StringIds.text_alert_system_error));
                                    alertDialog.actionButton.setText(app.text.StringUtils.a(""));
                                    alertDialog.actionButton.setBackgroundResource(AppResources.DrawableResources.bkg_uiv3_one_button_green);
                                    emptyListener = new SystemErrorClickListener();
                                    alertDialog.actionButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(alertDialog, emptyListener));
                                    alertDialog.showDialog();
                                    return;
                                }
                                // The response is non-null here, but none of its contents are used
                                // in the message.
                                alertDialog = new OneButtonDialog(getContext());
                                alertDialog.setTitleText("");
                                TextView messageView = alertDialog.messageView;
                                if (messageView != null) {
                                    messageView.setText("Thuê bao hiện tại không đủ điều kiện đăng ký gói cước Vinaphone");
                                }
                                alertDialog.actionButton.setText(app.text.StringUtils.a(""));
                                alertDialog.actionButton.setBackgroundResource(AppResources.DrawableResources.bkg_uiv3_one_button_green);
                                emptyListener = new ServiceErrorClickListener();
                                alertDialog.actionButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(alertDialog, emptyListener));
                                alertDialog.showDialog();
                            }

                            @Override
                            public void onErrorCode(String errorCode) {

                            }
                        });
                    }else{
                        OneButtonDialog alertDialog = new OneButtonDialog(getContext());
                        alertDialog.setTitleText("");
                        alertDialog.setMessageText(getResources().getString(AppResources.StringIds.str_network));
                        alertDialog.actionButton.setText(app.text.StringUtils.a(""));
                        alertDialog.actionButton.setBackgroundResource(AppResources.DrawableResources.bkg_uiv3_one_button_green);
                        View.OnClickListener emptyListener = new NetworkErrorClickListener();
                        alertDialog.actionButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(alertDialog,emptyListener));
                        alertDialog.showDialog();
                    }
                }
            });


            // Sets the border drawables for the field's default and focused states.
            phoneInput.setBackgrounds(AppResources.DrawableResources.uiv3_boder_default_width_small, AppResources.DrawableResources.uiv3_boder_focus_width_small);
            phoneInput.setTittleHintAndWatcher("",  "Nhập số thuê bao", new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The next button is enabled only once a full 10-digit number is entered
                    int valid = s.toString().trim().replaceAll(" ", "").length();
                    // The length filter below caps input at 10 characters, so this test passes
                    // only at exactly 10. The count is taken after trimming and removing spaces,
                    // so 9 digits keep the button disabled.
                    if (valid < 10) {
                        nextButton.updateState(false, false);
                    } else {
                        nextButton.updateState(true, true);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // A number-only keyboard plus the 10-character cap keep the field to the length the
            // watcher above checks for.
            phoneInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
            phoneInput.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        return rootView;
    }
}
