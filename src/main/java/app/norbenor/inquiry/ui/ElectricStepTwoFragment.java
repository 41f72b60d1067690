/*
 * Builds the bill-amount step that follows an electricity inquiry. The fragment reads the customer
 * id, the service item and the inquiry response from its arguments. If the service item is
 * missing, it looks it up in the service config cached in shared preferences. Typing enables Next
 * only for an amount from 10000 up to Integer.MAX_VALUE, and a layout listener pads the content
 * while the soft keypad is open. Next writes the amount into the inquiry response and opens either
 * the payment detail screen for the wallet channel or the payment method selection screen.
 */
package app.norbenor.inquiry.ui;

import com.google.gson.Gson;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import app.res2.AppResources;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TransactionInfoText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3CashInput;

import java.text.DecimalFormat;
import java.util.List;

public class ElectricStepTwoFragment extends Fragment {
    public String customerId = "";
    public UIV3CashInput cashInput;
    private DecimalFormat formatter = new DecimalFormat("###,###");
    /**
     * Pixel height of the Next button's bounds, refreshed on every call to adjustForKeypad and
     * added to the bottom padding.
     */
    public int inputHeight = 0;
    public View root;
    public ScrollView scrollView;
    public UIV3TextView titleText;
    public HomeItem homeItem;
    public LinearLayout contentLayout;
    public InquirePartnerElectricResponse inquireResponse;
    public View rootView;
    /**
     * Screen height minus the bottom of the visible window frame, recomputed on every global
     * layout pass.
     */
    public int keypadHeight = 0;
    /**
     * Last keypad state that was acted on, so adjustForKeypad runs only when the state flips
     * rather than on every layout pass.
     */
    public boolean keypadShown = false;
    public UIV3TextViewCheckPassWord checkPassWordText;
    public UIV3Button nextButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once; later calls return the cached view without
        // reading the arguments again. Bundle.getString yields null for a missing "customerId"
        // key, replacing the "" default.
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.fragment_vetc_step_two_uiv3, container, false);
            if(getArguments() != null){
                customerId = getArguments().getString("customerId");
                homeItem = (HomeItem) getArguments().getSerializable("homeItem");
                inquireResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("response");
                // Fallback when no service item was passed: parses the cached "configService" JSON
                // and matches each service code, ignoring case, against the response's provider
                // code. The loop does not stop at a match, so the last matching service in any
                // group wins. Any exception inside the try leaves homeItem null; this includes a
                // missing preference, because Gson returns null for null input, as well as a null
                // response or a null service code.
                if(homeItem == null){
                    try {
                        SharedPreferences sharedPref = null;
                        sharedPref = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor = sharedPref.edit();
                        String config = sharedPref.getString("configService", null);
                        ConfigServiceResponse serviceResponse = new Gson().fromJson(config, ConfigServiceResponse.class);
                        List<ServiceGroup> listServiceGroup = serviceResponse.getListServiceGroup();
                        for (ServiceGroup group : listServiceGroup) {
                            // Groups whose service list is null or empty are skipped, so no inner
                            // loop runs over them.
                            if (group.getListService() == null || group.getListService().size() <= 0) {
                                continue;
                            }
                            for (ServiceConfig serviceConfig : group.getListService()) {
                                if (serviceConfig.getServiceCode().equalsIgnoreCase(inquireResponse.getServiceProviderCode())) {
                                    homeItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                                    homeItem.setConfig(serviceConfig.getConfig());

                                    homeItem.setSubGroupId(serviceConfig.getSubGroupId());
                                    homeItem.setSubGroupName(serviceConfig.getSubGroupName());
                                    homeItem.setSubGroupPriority(serviceConfig.getSubGroupPriority());
                                }
                            }
                        }
                    }catch (Exception e){}
                }
            }
            root = rootView.findViewById(AppResources.ViewIds.root);
            scrollView = (ScrollView) rootView.findViewById(AppResources.ViewIds.scrollView);
            contentLayout = (LinearLayout) rootView.findViewById(AppResources.ViewIds.llContent);
            titleText    = (UIV3TextView) rootView.findViewById(AppResources.ViewIds.tittle);

            UIV3NavigationBar nb = (UIV3NavigationBar) rootView.findViewById(AppResources.ViewIds.nbTitle);
            // homeItem may still be null here: title and avatar are then left empty.
            if (homeItem != null) {
                nb.setTittle(homeItem.getName());
            }
            nb.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The navigation bar's back arrow is routed to the host activity's normal back
                    // handling.
                    getActivity().onBackPressed();
                }
            });

            if (homeItem != null) {
                ImageView ivAvatar         = (ImageView) rootView.findViewById(AppResources.ViewIds.ivAvatar);
                // Glide loads the service image asynchronously into the avatar view, using the
                // fragment's context.
                com.bumptech.glide.Glide.with(getContext()).load(homeItem.getImgUrl()).into(ivAvatar);
                UIV3TextView tvAvatarTitle = (UIV3TextView) rootView.findViewById(AppResources.ViewIds.tvAvatarTitle);
                tvAvatarTitle.setText(homeItem.getName());
            }

            UIV3TransactionInfoText itf = (UIV3TransactionInfoText) rootView.findViewById(AppResources.ViewIds.tvName);
            UIV3TransactionInfoText itfd = (UIV3TransactionInfoText) rootView.findViewById(AppResources.ViewIds.tvId);

            cashInput = (UIV3CashInput)rootView.findViewById(AppResources.ViewIds.cash_input);
            checkPassWordText = (UIV3TextViewCheckPassWord) rootView.findViewById(AppResources.ViewIds.text_check0);
            // The amount hint starts DEACTIVE; onAmountChanged later moves it between DEACTIVE,
            // ERROR and ACTIVE.
            checkPassWordText.setStateAndText(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE, "Số tiền tối thiểu là 10.000đ");
            nextButton = (UIV3Button) rootView.findViewById(AppResources.ViewIds.btnNext);
            // Next stays disabled until the amount listener finds a valid value.
            nextButton.updateState(false, false);
            // The name and account rows are filled only when an inquiry response arrived;
            // otherwise they keep their layout defaults.
            if(inquireResponse != null){
                itf.setDataText("Họ tên", inquireResponse.getNameCustomer());
                itfd.setDataText("Số tài khoản", inquireResponse.getPaymentCode());
            }

            //handle keyboard
            root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    root.getWindowVisibleDisplayFrame(r);
                    int screenHeight = root.getRootView().getHeight();

                    // r.bottom is the position above soft keypad or device button.
                    // if keypad is shown, the r.bottom is smaller than that before.
                    keypadHeight = screenHeight - r.bottom;

                    AppHelper.logAppendedInt(AppHelper.newBuilderFromString("keypadHeight = "), keypadHeight, "Cashin");

                    // Worked case: with a 2000 px screen, a keypad that lifts r.bottom to 1200
                    // gives keypadHeight 800, which is above 300, so the keypad counts as open. A
                    // 100 px navigation bar alone stays under 300 and counts as closed.
                    if (keypadHeight > screenHeight*0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                        // keyboard is opened
                        if (!keypadShown) {
                            keypadShown = true;
                            adjustForKeypad(keypadShown);
                        }
                    }
                    else {
                        // keyboard is closed
                        if (keypadShown) {
                            keypadShown = false;
                            adjustForKeypad(keypadShown);
                        }
                    }

                }
            });
            cashInput.setTextChangeListennerV2(new UIV3CashInput.AmountChangeListener() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onAmountChanged(CharSequence s, int start, int before, int count, long amount) {
                    // The hint state comes from the listener's amount argument. Empty text gives
                    // DEACTIVE, an amount below 10000 gives ERROR, and anything else gives ACTIVE.
                    if(s.length() > 0){
                        if(amount < 10000){
                            checkPassWordText.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ERROR);
                        } else {
                            checkPassWordText.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ACTIVE);
                        }
                    }else {
                        checkPassWordText.setState(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE);
                    }
                    // Validity is recomputed from the field text with dots and commas removed. For
                    // example, "150.000" becomes 150000 and is valid, while "9,999" becomes 9999
                    // and is not. Text that cannot be parsed as a long leaves value at -1, which
                    // is also not valid.
                    boolean isValid = false;
                    if (cashInput.getText().length() > 0) {
                        String valueString = cashInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim();
                        if(valueString.length() > 0) {
                            long value = -1;
                            try {
                                value = Long.parseLong(valueString);
                            } catch (Exception e) {
                            }
                            // The upper bound keeps any enabled amount parseable by
                            // Integer.parseInt in the Next handler.
                            if (value >= 10000 && value <= Integer.MAX_VALUE) {
                                isValid = true;
                            }
                        }
                    }
                    // Both arguments receive the same validity flag, so the button's two states
                    // always move together.
                    nextButton.updateState(isValid, isValid);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without an inquiry response the click does nothing.
                    if(inquireResponse != null) {

                        // Uses the same separator stripping as the validator. Empty text gives 0
                        // and a parse failure gives -1; while Next is enabled, the text falls
                        // between 10000 and Integer.MAX_VALUE.
                        String valueString = cashInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim();
                        int value = 0;
                        if(valueString.length() > 0) {
                            value = -1;
                            try {
                                value = Integer.parseInt(valueString);
                            } catch (Exception e) {
                            }
                        }
                        // The amount is stored on the response as a plain decimal string, such as
                        // "150000", before the response is passed on.
                        inquireResponse.setBillAmount(value+"");
                        // Two routes: when the wallet channel is enabled, the wallet is preset as
                        // the payment source and the detail screen opens directly; otherwise the
                        // method selection screen receives the base extras only.
                        if (app.common.log.WalletUtils.isWalletChannelEnabled(getContext())) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("inquirePartnerElectricResponse", inquireResponse);
                            bundle.putString("serviceType", inquireResponse.getServiceCode());
                            bundle.putString("customerId", customerId);
                            bundle.putInt("sumAmount", value);
                            bundle.putString("paymentType", "VETC");
                            bundle.putSerializable("homeItem", homeItem);

                            // These extras preset the wallet as the chosen source, with channelId
                            // 1.
                            bundle.putString("bankName", "Tài khoản ví điện tử");
                            bundle.putBoolean("isWallet", true);
                            bundle.putString("paymentSelected", "WALLET");
                            bundle.putInt("channelId", 1);

                            Intent intent = new Intent(getContext(), ActivityPaymentDetail.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            // This route sends the same base extras as the wallet route, but not
                            // the bank, wallet, selection or channel values.
                            Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                            intent.putExtra("inquirePartnerElectricResponse", inquireResponse);
                            intent.putExtra("serviceType", inquireResponse.getServiceCode());
                            intent.putExtra("customerId", customerId);
                            intent.putExtra("sumAmount", value);
                            intent.putExtra("paymentType", "VETC");
                            intent.putExtra("homeItem", homeItem);

                            startActivity(intent);
                        }
                    }
                }
            });
        }
        return rootView;
    }

    public void adjustForKeypad(boolean isKeyboardShown) {
        // Bounds come from JsonUtils.getViewBounds; Math.abs makes the height independent of
        // whether top or bottom is the larger value.
        RectF frame = p.o.c.w.JsonUtils.getViewBounds(nextButton);
        inputHeight = (int) Math.abs(frame.top - frame.bottom);
        // When the keypad opens, the bottom padding becomes 84dp in pixels plus keypadHeight plus
        // the button height. For example, at density 3 that is 252 + 800 + 150 = 1202 px. The view
        // then scrolls to the title, but only if the amount field has focus; otherwise the padding
        // is left as it was. Closing the keypad resets the padding to 0.
        if (isKeyboardShown) {
            // pad the content so the focused amount field stays above the keypad
            if (cashInput.getUiv3EditText().isFocused()) {
                contentLayout.setPadding(0, 0, 0, p.o.c.w.JsonUtils.dpToPx(84.0F, getContext()) + keypadHeight + inputHeight);
                scrollView.smoothScrollTo(0, titleText.getTop());
            }
        } else {
            contentLayout.setPadding(0, 0, 0, 0);
        }
    }
}
