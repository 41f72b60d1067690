/*
 * Shows one package passed in the fragment arguments (name, price, period and benefits) and lets
 * the user start registering for it. Tapping register opens a bottom sheet of conditions. That
 * sheet's own register button sends a CHECK_PACKAGE_HST inquiry built from the phone and the
 * package code. A successful answer pushes PaymentConfirmFragment on top, and a failed one shows a
 * one-button dialog that goes back. The sheet is kept in conditionSheet so the listener can
 * dismiss it, which means showConditionSheet must run before that listener fires.
 */
package app.vallario;




import org.json.JSONException;
import org.json.JSONObject;
import androidx.fragment.app.FragmentTransaction;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.InquireCommonRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.InquireCommonResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnphst.GetJalriLorHstConfigDataDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import app.common.log.NetworkUtils;
import p.o.c.w.JsonUtils;
import app.res2.R;
import app.session.SessionManager2;
import app.text.StringUtils;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.DialogButtonListener;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;
import api.callback.InquireCommonCallback;

public class HstPackageDetailFragment extends Fragment {
    public View rootView;
    public GetJalriLorHstConfigDataDetail packageDetail;
    public String phone;
    public BottomSheetDialog conditionSheet;

    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once per fragment instance and then reused, so arguments are read and
        // listeners attached only on the first call, for example when the fragment comes back from
        // the back stack.
        if (this.rootView == null) {
            this.rootView = inflate.inflate(R.layout.fragment_buy_vnp_hst_step_two_detail, container, false);
            // The arguments must hold a Serializable under "data" and a String under "phone";
            // without an arguments bundle this line throws.
            this.packageDetail = (GetJalriLorHstConfigDataDetail) getArguments().getSerializable("data");
            this.phone = getArguments().getString("phone");
            UIV3NavigationBar navigationBar = (UIV3NavigationBar) this.rootView.findViewById(R.id.nbTitle);
            navigationBar.setTittle("Gói cước DigiLife");
            navigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HstPackageDetailFragment.this.getActivity().onBackPressed();
                }
            });
            navigationBar.applyDefaultStyle();
            ((UIV3TextView) this.rootView.findViewById(R.id.tvTitle)).setText(this.packageDetail.getPeriod_name());
            String price = "";
            // The catch leaves price as "" when getPrice returns null, since contains then throws.
            try {
                if (this.packageDetail.getPrice().contains("/")) {
                    // Keeps only the text before the first slash, so "50,000/month" becomes
                    // "50,000".
                    price = this.packageDetail.getPrice().split("/")[0];
                } else {
                    price = this.packageDetail.getPrice();
                }
            } catch (Exception e) {
            }
            String strMoney = AppHelper.concatThreeStrings("", price, "");
            SpannableString spannable = new SpannableString(strMoney);
            ForegroundColorSpan greenSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.sematic_success_500));
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; indexOf finds where price sits inside
            // the joined string, so only the amount turns green.
            spannable.setSpan(greenSpan, strMoney.indexOf(price), strMoney.indexOf(price) + price.length(), 33);
            // StyleSpan(1) is Typeface.BOLD, here over the first ten characters.
            spannable.setSpan(new StyleSpan(1), 0, 10, 33);
            // Bolds the price range as well, using the same bounds as the green span.
            spannable.setSpan(new StyleSpan(1), strMoney.indexOf(price), strMoney.indexOf(price) + price.length(), 33);
            ((UIV3TextView) this.rootView.findViewById(R.id.tvMoney)).setText(spannable);
            UIV3TextView tvTime = (UIV3TextView) this.rootView.findViewById(R.id.tvTime);
            String day_num = this.packageDetail.getPeriod();
            String strTime = AppHelper.concatTwoStrings("", day_num);
            SpannableString spannableTime = new SpannableString(strTime);
            // The whole period string is bold, while only the day_num part is coloured.
            spannableTime.setSpan(new StyleSpan(1), 0, strTime.length(), 33);
            spannableTime.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.sematic_success_500)), strTime.indexOf(day_num), strTime.indexOf(day_num) + day_num.length(), 33);
            tvTime.setText(spannableTime);
            String strDesc = AppHelper.concatTwoStrings("Quyền lợi:", "\n" + this.packageDetail.getPeriod_description());
            SpannableString spannableDesc = new SpannableString(strDesc);
            // Bolds the first ten characters, the length of the label placed before the newline
            // and description.
            spannableDesc.setSpan(new StyleSpan(1), 0, 10, 33);
            ((UIV3TextView) this.rootView.findViewById(R.id.tvDesc)).setText(spannableDesc);
            // Registering opens the conditions sheet first; the network call only starts from the
            // sheet's own button.
            this.rootView.findViewById(R.id.btnRegister).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HstPackageDetailFragment.this.showConditionSheet();
                }
            });
        }
        return this.rootView;
    }

    public final void showConditionSheet() {
        // Each call builds a new sheet and overwrites the field, so the listener always dismisses
        // the one shown last.
        this.conditionSheet = new BottomSheetDialog(getContext(), R.style.AppBottomSheetDialogTheme);
        // Inflated with a null parent because setContentView attaches it to the sheet.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.view_buy_hst_condition_bottom, null);
        mView.findViewById(R.id.btnRegister).setOnClickListener(new RegisterClickListener());
        this.conditionSheet.setContentView(mView);
        this.conditionSheet.show();
    }

    /**
     * An inner, non-static class so it can read the fragment's phone, packageDetail and
     * conditionSheet.
     */
    class RegisterClickListener implements View.OnClickListener {
        RegisterClickListener() {
        }

        @Override
        public void onClick(View v) {
            // The sheet is dismissed before the network check, so it closes on both the online and
            // the offline path.
            HstPackageDetailFragment.this.conditionSheet.dismiss();
            if (NetworkUtils.isNetworkAvailable(HstPackageDetailFragment.this.getContext())) {
                JSONObject request = new JSONObject();
                // A JSONException from put is only printed, and the request is still sent with
                // whatever fields were added.
                try {
                    request.put("", (Object) HstPackageDetailFragment.this.phone);
                    request.put("package_code", (Object) HstPackageDetailFragment.this.packageDetail.getPeriod_code());
                    // The payload is serialized with request.toString() as one field of the
                    // inquiry below.
                    request.put("application", (Object) "Android");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String sessionId = "";
                String walletId = "";
                // When no user is logged in, both session values stay empty strings.
                if (SessionManager2.getInstance(HstPackageDetailFragment.this.getContext()).isLoggedIn()) {
                    sessionId = SessionManager2.getInstance(HstPackageDetailFragment.this.getContext()).getPhone();
                    // Prefixing "" turns the wallet id into a String whatever its declared type.
                    walletId = "" + SessionManager2.getInstance(HstPackageDetailFragment.this.getContext()).getWalletId();
                }

                // Checks the selected package before opening the payment step
                JsonUtils.sendRequest(new InquireCommonRequest("CHECK_PACKAGE_HST", "2643", "225", "", "", "1.0.6", request.toString(), "", sessionId, walletId, ""), HstPackageDetailFragment.this.getContext(), new InquireCommonCallback() {
                    @Override
                    public void onErrorCode(String errorCode) {
                    }

                    @Override
                    public void onSuccess(InquireCommonResponse inquireCommonResponse) {
                        // The user has left the screen: nothing is left to show the answer in.
                        if (HstPackageDetailFragment.this.getActivity() == null) {
                            return;
                        }
                        // -1 stays when the bill amount is null or not a plain integer, for
                        // example "150000.5". "150000" parses to 150000, and either value is
                        // passed on to the payment screen.
                        int amount = -1;
                        try {
                            amount = Integer.valueOf(inquireCommonResponse.getBillAmount()).intValue();
                        } catch (Exception e) {
                        }
                        PaymentConfirmFragment fm = PaymentConfirmFragment.newInstance(HstPackageDetailFragment.this.packageDetail, HstPackageDetailFragment.this.phone, amount, inquireCommonResponse);
                        FragmentTransaction ft = HstPackageDetailFragment.this.getActivity().getSupportFragmentManager().beginTransaction();
                        // Adding to the back stack lets the back button remove the payment screen
                        // and reveal this one.
                        ft.addToBackStack((String) null);
                        // add rather than replace keeps this fragment under the payment screen
                        // inside R.id.frame.
                        ft.add(R.id.frame, fm, null);
                        // Allowing state loss avoids the IllegalStateException a plain commit
                        // would throw if the answer arrives after the activity saved its state.
                        ft.commitAllowingStateLoss();
                    }

                    @Override
                    public void onFailure(InquireCommonResponse inquireCommonResponse) {
                        // The user has left the screen: nothing is left to show the answer in.
                        if (HstPackageDetailFragment.this.getActivity() == null) {
                            return;
                        }
                        String strMsg = "";
                        // A null response or an empty description leaves the message as "".
                        if (!(inquireCommonResponse == null || TextUtils.isEmpty(inquireCommonResponse.getErrorDescription()))) {
                            strMsg = inquireCommonResponse.getErrorDescription();
                        }
                        BaseDialog<OneButtonDialog> baseDialog = new OneButtonDialog(HstPackageDetailFragment.this.getContext());
                        baseDialog.setTitle("");
                        baseDialog.setMessage(strMsg);
                        OneButtonDialog oneButtonDialog = (OneButtonDialog) baseDialog;
                        oneButtonDialog.confirmButton.setText(StringUtils.emptyIfNull(""));
                        oneButtonDialog.confirmButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                        oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming the error dialog leaves this screen the same way the
                                // back arrow does.
                                HstPackageDetailFragment.this.getActivity().onBackPressed();
                            }
                        }));
                        oneButtonDialog.show();
                    }
                }, true);
                return;
            }
            // Only reached offline, because the online branch returns right after sending the
            // request.
            BaseDialog<OneButtonDialog> baseDialog = new OneButtonDialog(HstPackageDetailFragment.this.getContext());
            baseDialog.setTitle("");
            baseDialog.setMessage(HstPackageDetailFragment.this.getResources().getString(R.string.str_network));
            OneButtonDialog oneButtonDialog = (OneButtonDialog) baseDialog;
            oneButtonDialog.confirmButton.setText(StringUtils.emptyIfNull(""));
            oneButtonDialog.confirmButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
            // NoOpClickListener gives the button no extra action beyond what DialogButtonListener
            // does itself.
            oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, new NoOpClickListener()));
            oneButtonDialog.show();
        }
    }
}
