/*
 * Shows one data package's name, period, price and description, and lets the user register it for
 * a phone number. onCreateView builds the screen once from the fragment arguments. The register
 * button first checks connectivity, then sends a package check request through
 * JsonUtils.sendRequest. The callback either opens BuyDataConfirmFragment on top of this screen,
 * using the price returned by the server, or shows a one-button dialog whose button calls the
 * activity's onBackPressed. When offline, a dialog with the network message and
 * DismissClickListener appears instead and nothing is sent.
 */
package app.jalrilor.buy;





import androidx.core.content.ContextCompat;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.fragment.app.FragmentTransaction;
import com.google.gson.Gson;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetCommonRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetCommonResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.jalrilor.GetAndCheckPackageResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.jalrilor.GetJalriLorConfigDataDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;

import api.callback.GetCommonCallback;
import p.o.c.w.JsonUtils;
import app.common.log.NetworkUtils;
import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;
public class BuyDataDetailFragment extends Fragment {
    /**
     * Cached view; once it is set, later onCreateView calls return it without re-reading arguments
     * or re-binding listeners.
     */
    public View rootView;
    /**
     * The package that is shown and sent in the check request; it is read from the arguments and
     * also passed on to the confirm screen.
     */
    public GetJalriLorConfigDataDetail detail;
    /**
     * Phone number the package is registered for, read from the arguments alongside detail.
     */
    public String phone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Setup runs only on the first call. If the fragment's view is recreated, for example when
        // it returns from the back stack, the same inflated view and its listeners are reused.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(LayoutRes.fragment_buy_vnp_data_detail, container, false);
            // Arguments must be set before this fragment is shown, otherwise getArguments()
            // returns null and these calls throw NullPointerException.
            this.detail = (GetJalriLorConfigDataDetail) getArguments().getSerializable("");
            this.phone = getArguments().getString("");
            ((UIV3TextView) this.rootView.findViewById(ViewIds.tvTitle)).setText(this.detail.getName() + "" + this.detail.getPeriod());
            // Any exception while trimming, cleaning or parsing the price, such as from a null,
            // non-numeric or out-of-range value, is swallowed and the displayed price stays 0.
            long price = 0;
            try {
                price = Long.parseLong(this.detail.getPrice().trim().replace("", "").replace("", "").replace(" ", ""));
            } catch (Exception e) {

            }
            String appendFormattedNumberToString = AppHelper.appendFormattedNumberToString(new DecimalFormat(""), price, new StringBuilder(), "");
            String concatThreeStrings = AppHelper.concatThreeStrings("", appendFormattedNumberToString, "");
            SpannableString spannableString = new SpannableString(concatThreeStrings);
            // The success colour covers only the formatted amount. indexOf locates it, which finds
            // its first occurrence in the combined text.
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), ColorResources.sematic_success_500));
            spannableString.setSpan(foregroundColorSpan, concatThreeStrings.indexOf(appendFormattedNumberToString), concatThreeStrings.indexOf(appendFormattedNumberToString) + appendFormattedNumberToString.length(), 33);
            // StyleSpan(1) is Typeface.BOLD and flag 33 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE. The
            // bold range is a fixed first ten characters, not tied to where the amount sits.
            spannableString.setSpan(new StyleSpan(1), 0, 10, 33);
            ((UIV3TextView) this.rootView.findViewById(ViewIds.tvMoney)).setText(spannableString);
            // The description goes on its own line after the leading text; the bold span below
            // again uses a fixed range, here the first nine characters.
            String concatTwoStrings = AppHelper.concatTwoStrings("", "\n" + this.detail.getDescription());
            SpannableString spannableString2 = new SpannableString(concatTwoStrings);
            spannableString2.setSpan(new StyleSpan(1), 0, 9, 33);
            ((UIV3TextView) this.rootView.findViewById(ViewIds.tvDesc)).setText(spannableString2);
            UIV3NavigationBar uIV3NavigationBar = (UIV3NavigationBar) this.rootView.findViewById(ViewIds.nbTitle);
            uIV3NavigationBar.setTittle("");
            // The navigation bar's back button uses the activity's back handling, the same path
            // the error dialogs use to leave this screen.
            uIV3NavigationBar.setBackClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    BuyDataDetailFragment.this.getActivity().onBackPressed();
                }
            });
            this.rootView.findViewById(ViewIds.btnRegister).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Connectivity is checked before anything is built, so an offline tap sends no
                    // request and only shows the network dialog in the else branch.
                    if (NetworkUtils.isConnected(BuyDataDetailFragment.this.getContext())) {
                        JSONObject jsonObject = new JSONObject();
                        // A JSONException is only logged; the request is still sent with whatever
                        // fields were added before it.
                        try {
                            jsonObject.put("", (Object) BuyDataDetailFragment.this.phone);
                            jsonObject.put("", (Object) BuyDataDetailFragment.this.detail.getPeriod_code());
                            jsonObject.put("", (Object) BuyDataDetailFragment.this.detail.getProduct_type());
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                        // The JSON body travels as a string inside the request, and the anonymous
                        // GetCommonCallback receives the outcome.
                        GetCommonRequest getCommonRequest = new GetCommonRequest("", "", "", "", "", "", jsonObject.toString(), "");
                        JsonUtils.sendRequest(getCommonRequest, BuyDataDetailFragment.this.getContext(), new GetCommonCallback() {
                            // Error codes are ignored, so this path shows nothing to the user.
                            @Override
                            public void onErrorCode(String errorCode) {
                            }

                            @Override
                            public void onFailure(GetCommonResponse response) {
                                // This initial text is kept when the response is null or its error
                                // description is null or empty.
                                String errorMessage = "";
                                if (response != null && !TextUtils.isEmpty(response.getErrorDescription()))
                                    errorMessage = response.getErrorDescription();
                                OneButtonDialog oneButtonDialog = new OneButtonDialog(BuyDataDetailFragment.this.getContext());
                                oneButtonDialog.setTitle("");
                                oneButtonDialog.setMessage(errorMessage);
                                oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
                                oneButtonDialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                                // Pressing the dialog button leaves this screen through the
                                // activity's back handling rather than staying to retry.
                                View.OnClickListener backClickListener = new View.OnClickListener() {
                                    public void onClick(View view) {
                                        BuyDataDetailFragment.this.getActivity().onBackPressed();
                                    }
                                };
                                oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, backClickListener));
                                oneButtonDialog.show();
                            }

                            @Override
                            public void onSuccess(GetCommonResponse response) {
                                // There are five outcomes. Empty output, a null data or result, a
                                // missing product and an empty price each show a dialog that
                                // leaves the screen; only a non-empty product price opens the
                                // confirm step.
                                if (TextUtils.isEmpty(response.getDataOutput())) {
                                    OneButtonDialog oneButtonDialog = new OneButtonDialog(BuyDataDetailFragment.this.getContext());
                                    oneButtonDialog.setTitle("");
                                    TextView messageView = oneButtonDialog.messageView;
                                    if (messageView != null)
                                        messageView.setText("");
                                    oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
                                    oneButtonDialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                                    View.OnClickListener backClickListener = new View.OnClickListener() {
                                        public void onClick(View view) {
                                            BuyDataDetailFragment.this.getActivity().onBackPressed();
                                        }
                                    };
                                    oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, backClickListener));
                                    oneButtonDialog.show();
                                } else {
                                    // Gson maps the output string onto
                                    // GetAndCheckPackageResponseData, and each level down to the
                                    // product is null-checked before use.
                                    GetAndCheckPackageResponseData data = (new Gson()).fromJson(response.getDataOutput(), GetAndCheckPackageResponseData.class);
                                    if (data == null || data.getResult() == null) {
                                        OneButtonDialog oneButtonDialog = new OneButtonDialog(BuyDataDetailFragment.this.getContext());
                                        oneButtonDialog.setTitle("");
                                        TextView messageView = oneButtonDialog.messageView;
                                        if (messageView != null)
                                            messageView.setText("");
                                        oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
                                        oneButtonDialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                                        View.OnClickListener backClickListener = new View.OnClickListener() {
                                            public void onClick(View view) {
                                                BuyDataDetailFragment.this.getActivity().onBackPressed();
                                            }
                                        };
                                        oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, backClickListener));
                                        oneButtonDialog.show();
                                    } else if (data.getResult().getProduct() == null) {
                                        OneButtonDialog oneButtonDialog = new OneButtonDialog(BuyDataDetailFragment.this.getContext());
                                        oneButtonDialog.setTitle("");
                                        TextView messageView = oneButtonDialog.messageView;
                                        if (messageView != null)
                                            messageView.setText("");
                                        oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
                                        oneButtonDialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                                        View.OnClickListener backClickListener = new View.OnClickListener() {
                                            public void onClick(View view) {
                                                BuyDataDetailFragment.this.getActivity().onBackPressed();
                                            }
                                        };
                                        oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, backClickListener));
                                        oneButtonDialog.show();
                                    } else if (!TextUtils.isEmpty(data.getResult().getProduct().getPrice())) {
                                        // The confirm screen gets the price from this check
                                        // response, not the detail's own price shown in tvMoney.
                                        // It is parsed as an int, so a non-numeric value or one
                                        // above 2147483647 leaves it at 0.
                                        int price = 0;
                                        try {
                                            price = Integer.valueOf(data.getResult().getProduct().getPrice().trim().replace("", "").replace("", "")).intValue();
                                        } catch (Exception e) {

                                        }
                                        // The confirm fragment is added on top of this one in the
                                        // frame container and recorded on the back stack, so back
                                        // returns here with this view intact.
                                        FragmentTransaction fragmentTransaction = BuyDataDetailFragment.this.getActivity().getSupportFragmentManager().beginTransaction();
                                        fragmentTransaction.addToBackStack((String) null);
                                        fragmentTransaction.add(ViewIds.frame, BuyDataConfirmFragment.newInstance(BuyDataDetailFragment.this.detail, BuyDataDetailFragment.this.phone, price), (String) null);
                                        fragmentTransaction.commit();
                                    } else {
                                        // A product whose price is null or empty gets the same
                                        // leave-the-screen dialog as a missing product.
                                        OneButtonDialog oneButtonDialog = new OneButtonDialog(BuyDataDetailFragment.this.getContext());
                                        oneButtonDialog.setTitle("");
                                        TextView messageView = oneButtonDialog.messageView;
                                        if (messageView != null)
                                            messageView.setText("");
                                        oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
                                        oneButtonDialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                                        View.OnClickListener backClickListener = new View.OnClickListener() {
                                            public void onClick(View view) {
                                                BuyDataDetailFragment.this.getActivity().onBackPressed();
                                            }
                                        };
                                        oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, backClickListener));
                                        oneButtonDialog.show();
                                    }
                                }
                            }
                        });
                    } else {
                        // Offline branch: the message comes from the network string resource and
                        // the button wraps DismissClickListener, so the user stays on this screen.
                        OneButtonDialog oneButtonDialog = new OneButtonDialog(BuyDataDetailFragment.this.getContext());
                        oneButtonDialog.setTitle("");
                        oneButtonDialog.setMessage(BuyDataDetailFragment.this.getResources().getString(StringIds.str_network));
                        oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
                        oneButtonDialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                        DismissClickListener dismissClickListener = new DismissClickListener();
                        oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, dismissClickListener));
                        oneButtonDialog.show();
                    }
                }
            });
        }
        // Returns the cached view, whether it was just built or reused.
        return this.rootView;
    }
}
