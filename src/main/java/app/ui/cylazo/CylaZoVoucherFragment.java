/*
 * Lets the user enter a card id, sends it as a bill inquiry and, on success, opens the next step.
 * onCreateView builds the screen once: it caches rootView, loads a service icon from config JSON
 * stored in SharedPreferences, filters the id input to letters and digits (20 at most) and enables
 * the next button only from 2 characters on. A click on the button checks the network and the
 * input, then starts InquireTask, which calls FenbeNoApi off the main thread and parses the JSON
 * reply into InquirePartnerElectricResponse. Code "00" replaces the fragment container with
 * CylaZoStepTwoFragment; every other outcome shows a one-button dialog. onCreateView must run
 * before any click, since the task relies on loadingIndicator being created there.
 */
package app.ui.cylazo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import app.common.log.NetworkUtils;
import app.common.log.LogCategory;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.text.StringUtils;
import app.transcode.ImageLoader;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;
import app.util2.FenbeNoApi;
import app.common.dialog.loading.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own click listener; onCreateView registers it on nextButton.
 */
public class CylaZoVoucherFragment extends Fragment implements View.OnClickListener {
    /**
     * Used as the log tag when doInBackground writes the raw reply.
     */
    public static String TAG = CylaZoVoucherFragment.class.getName();

    /**
     * These view fields stay null until the first onCreateView call fills them.
     */
    public UIV3NavigationBar navigationBar;
    public View rootView;
    public UIV3EditTextWithTittleNew cardIdInput;
    public UIV3Button nextButton;
    public TextView idErrorView;

    /**
     * Shown in onPreExecute and dismissed in onPostExecute; it is created in onCreateView, so a
     * task must not start before that.
     */
    public LoadingDialog loadingIndicator;
    /**
     * Taken from a successful reply and passed to step two under the key "billingInquireResponse".
     */
    public String inquireId;
    /***
     * recent view
     * */
    ArrayList arrayList = new ArrayList();
    public RecyclerView recentList;
    @Override
    public void onClick(View v) {
        // Only the next button's id is handled; clicks with any other id are ignored.
        if (v.getId() == ViewIds.btnNext) {
            // The network check comes first: with no connection, neither the input check nor the
            // task runs.
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                if (!AppHelper.isTitledEditTextEmpty(cardIdInput)) {
                    // Each click builds a new task because an AsyncTask instance can be executed
                    // only once; the arguments go in as customer id, provider code "222", service
                    // type "CYLAZO".
                    InquireTask task = new InquireTask(cardIdInput.getText().toString(), "222", "CYLAZO");
                    task.execute();
                } else {
                    OneButtonDialog dialog = new OneButtonDialog(getActivity());
                    dialog.setTitle("");
                    // messageView is null-checked before its text is set.
                    if (dialog.messageView != null) {
                        dialog.messageView.setText("Vui l" + "\u00f2ng nh\u1eadp " + "m\u00e3" + " h\u1ecdc sinh.");
                    }
                    dialog.buttonView.setText(StringUtils.normalize(""));
                    // ButtonClickHandler receives both the dialog and the listener to run on the
                    // button.
                    dialog.buttonView.setOnClickListener(new OneButtonDialog.ButtonClickHandler(dialog, new ErrorDismissListener()));
                    dialog.show();
                }
            } else {
                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitle("");
                // The network message comes from a string resource, not a literal.
                dialog.setMessage(getString(StringIds.str_network));
                dialog.buttonView.setText(StringUtils.normalize(""));
                dialog.buttonView.setOnClickListener(new OneButtonDialog.ButtonClickHandler(dialog, new NetworkErrorListener()));
                dialog.show();
            }
        }
    }

    /**
     * Character.isLetter and isDigit accept any Unicode letter or digit, so 'é' passes as well as
     * 'e'.
     */
    private boolean isAlphanumeric(char c) {
        return Character.isLetter(c) || Character.isDigit(c);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final SharedPreferences preferences = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();

        // Because rootView is cached, inflation and wiring happen only once; later calls, such as
        // coming back from step two via the back stack, return the same view with its state.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutRes.fragment_cylazo_voucher_step_one_uiv3, container, false);
            navigationBar = (UIV3NavigationBar) rootView.findViewById(ViewIds.nbTitle);
            navigationBar.setTittle("");
            navigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back on the navigation bar is handed to the activity's own back handling.
                    getActivity().onBackPressed();
                }
            });
            ImageView iconServiceType = (ImageView) rootView.findViewById(ViewIds.ivAvatar);
            SharedPreferences pre = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
            SharedPreferences.Editor edt = pre.edit();

            // The icon is looked up only when a non-empty "configService" JSON string is stored.
            if (pre.getString("configService", null) != null && !pre.getString("configService", null).equalsIgnoreCase("")) {
                // Any failure while parsing or walking the config, including a null service list,
                // is swallowed, and the icon keeps its layout default.
                try {
                    ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();
                    Gson gsonx = new Gson();
                    configServiceResponse = gsonx.fromJson(pre.getString("configService", null), ConfigServiceResponse.class);
                    List<ServiceGroup> list = configServiceResponse.getListServiceGroup();

                    if (list != null && !list.isEmpty()) {
                        for (ServiceGroup element : list) {
                            for (ServiceConfig child : element.getListService()) {
                                // The break leaves only the inner loop, so a later group that also
                                // holds "CYLAZO_VOUCHER" loads its image into the same view again.
                                if (child.getServiceCode().equalsIgnoreCase("CYLAZO_VOUCHER")) {
                                    String url = child.getImgUrl();
                                    ImageLoader.with(getContext()).load(url).into(iconServiceType);
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
            /***
             * left input cardID
             */
            cardIdInput = (UIV3EditTextWithTittleNew) rootView.findViewById(ViewIds.edtId);
            idErrorView = (TextView) rootView.findViewById(ViewIds.tvIDError);
            // The error text starts hidden and is shown only by the text watcher.
            idErrorView.setVisibility(View.GONE);

            nextButton = (UIV3Button) rootView.findViewById(ViewIds.btnNext);
            nextButton.setOnClickListener(this);
            cardIdInput.setBackgrounds(DrawableResources.uiv3_boder_default_width_small, DrawableResources.uiv3_boder_focus_width_small);
            cardIdInput.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Filters run in array order, so idFilter strips first and the 20-character limit
            // counts what remains; pasting "AB-12" yields "AB12", four characters.
            cardIdInput.getEditText().setFilters(new InputFilter[]{idFilter, new InputFilter.LengthFilter(20)});

            cardIdInput.setTittleHintAndWatcher("", "Nh\u1eadp S\u1ed1 th\u1ebb VinaID", new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Two characters or more hide the error and enable the button; zero or one
                    // disable it and show the error. Typing "A" shows the error, "AB" clears it.
                    if (s.toString().length() >= 2) {
                        idErrorView.setVisibility(View.GONE);
                        setNextEnabled(true);
                    } else {
                        setNextEnabled(false);
                        idErrorView.setVisibility(View.VISIBLE);
                    }
                }
            });
            // The button starts disabled until the watcher sees at least two characters.
            nextButton.updateState(false, false);
            loadingIndicator = new LoadingDialog(getActivity());
            /**
             * init recent view
             * */
            recentList = (RecyclerView) rootView.findViewById(ViewIds.rvRecent);
            LinearLayoutManager lm = new LinearLayoutManager(getContext());
            recentList.setLayoutManager(lm);

            DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(getResources().getDrawable(DrawableResources.bkg_divide, null));
            recentList.addItemDecoration(itemDecoration);

            DefaultItemAnimator animator = new DefaultItemAnimator();
            recentList.setItemAnimator(animator);
            // With nested scrolling off, the list moves with its scrolling parent.
            recentList.setNestedScrollingEnabled(false);

            View layoutRecent = rootView.findViewById(ViewIds.llRecent);
            // The recent section is hidden when the screen is built.
            layoutRecent.setVisibility(View.GONE);
        }
        return rootView;
    }

    private void setNextEnabled(boolean enabled) {
        // The same flag is passed for both state arguments.
        nextButton.updateState(enabled, enabled);
    }

    /**
     * Follows the InputFilter contract: returning null keeps the incoming text unchanged, and
     * returning a sequence replaces it. Typing "a b" gives keepOriginal false and returns "ab".
     */
    public final InputFilter idFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            boolean keepOriginal = true;
            // Sized for the incoming range; the result can only be shorter.
            StringBuilder sb = new StringBuilder(end - start);
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isAlphanumeric(c)) sb.append(c);
                else keepOriginal = false;

            }
            if (keepOriginal) return null;
            else {
                // For styled input, the result is rebuilt as a SpannableString so spans can be
                // carried over.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(sb);
                    // Copies source spans from start over sb.length() characters onto the filtered
                    // text from offset 0.
                    TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                    return sp;
                } else {
                    return sb;
                }
            }
        }
    };

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker thread,
     * so the network call never blocks the UI.
     */
    public class InquireTask extends AsyncTask {
        public String customerId, providerCode, serviceType;

        public InquireTask(String customerId, String providerCode, String serviceType) {
            this.customerId = customerId;
            this.providerCode = providerCode;
            this.serviceType = serviceType;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingIndicator.show();
        }

        @Override
        public Object doInBackground(Object[] params) {
            // The call receives service type before provider code, the reverse of the
            // constructor's order.
            String s = FenbeNoApi.inquireBillByProvince(customerId, serviceType, providerCode, "");
            // The raw reply, null included, is logged before any parsing.
            AppHelper.sendConcatToSink("------OUT = ", s, TAG, LogCategory.UI);
            return s;
        }

        @Override
        public void onPostExecute(Object o) {
            String result = (String) o;
            // The loading dialog is dismissed before the activity check, so it also closes when
            // the screen has been left.
            loadingIndicator.dismiss();

            // The user has left the screen: nothing is left to show the answer in.
            if (getActivity() == null) {
                return;
            }

            // The non-short-circuit & still evaluates both sides, but "".equalsIgnoreCase(null) is
            // false, so a null result reaches the else branch without an exception.
            if ((result != null) & !"".equalsIgnoreCase(result)) {
                try {
                    InquirePartnerElectricResponse response = new Gson().fromJson(result, InquirePartnerElectricResponse.class);
                    if (response != null) {
                        // Only "00" counts as success; a null response code throws and is handled
                        // by the catch as a system error.
                        if (response.getResponseCode().equalsIgnoreCase("00")) {
                            loadingIndicator.dismiss();

                            inquireId = response.getInquireId();
                            // Step two receives the typed id, the whole parsed reply as a
                            // Serializable, and the inquire id.
                            Fragment feeFragment = new cylazo.ui.CylaZoStepTwoFragment();
                            Bundle bd = new Bundle();
                            bd.putString("customerId", customerId);
                            bd.putSerializable("response", response);
                            bd.putString("billingInquireResponse", inquireId);
                            feeFragment.setArguments(bd);
                            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                            // Adding to the back stack lets back return to this fragment and its
                            // cached view.
                            fragmentTransaction.addToBackStack(null);
                            // The step two fragment replaces whatever occupies the
                            // ViewIds.fragment container.
                            fragmentTransaction.replace(ViewIds.fragment, feeFragment, null);
                            fragmentTransaction.commit();
                        } else {
                            // A parsed reply with a code other than "00" shows a dialog with an
                            // empty message.
                            OneButtonDialog dialog = new OneButtonDialog(getActivity());
                            dialog.setTitle("");
                            if (dialog.messageView != null) {
                                dialog.messageView.setText("");
                            }
                            dialog.buttonView.setText(StringUtils.normalize(""));
                            dialog.buttonView.setOnClickListener(new OneButtonDialog.ButtonClickHandler(dialog, new InquireRetryListener()));
                            dialog.show();
                        }
                    } else {
                        // Gson returns null for input such as the JSON literal null, which lands
                        // here.
                        OneButtonDialog dialog = new OneButtonDialog(getActivity());
                        dialog.setTitle("");
                        if (dialog.messageView != null) {
                            dialog.messageView.setText("");
                        }
                        dialog.buttonView.setText(StringUtils.normalize(""));
                        dialog.buttonView.setOnClickListener(new OneButtonDialog.ButtonClickHandler(dialog, new InquireFailListener()));
                        dialog.show();
                    }
                } catch (Exception e) {
                    // Malformed JSON or a missing response code ends here with the system error
                    // message.
                    OneButtonDialog dialog = new OneButtonDialog(getActivity());
                    dialog.setTitle("");
                    dialog.setMessage(getString(StringIds.text_alert_system_error));
                    dialog.buttonView.setText(StringUtils.normalize(""));
                    dialog.buttonView.setOnClickListener(new OneButtonDialog.ButtonClickHandler(dialog, new SystemErrorListener()));
                    dialog.show();
                }
            } else {
                // A null or empty reply shows the system error message.
                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                dialog.setTitle("");
                dialog.setMessage(getString(StringIds.text_alert_system_error));
                dialog.buttonView.setText(StringUtils.normalize(""));
                dialog.buttonView.setOnClickListener(new OneButtonDialog.ButtonClickHandler(dialog, new EmptyResponseListener()));
                dialog.show();
            }
        }
    }
}
