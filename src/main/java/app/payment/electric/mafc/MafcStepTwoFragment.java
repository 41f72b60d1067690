/*
 * Lets the user choose how much to pay on a customer's bill before the confirmation step. It reads
 * the customer ID, homeItem and inquiry response from its arguments, rebuilding homeItem from the
 * cached service config when it is absent, and lists the inquiry's bills as ElectricBillItemView
 * rows. Each edit of the amount field updates the minimum-amount hint and, through
 * updateNextButtonState, the next button, which needs an amount of at least 30000 and a non-null
 * billDetail. A global-layout listener watches the keyboard and pads the content so the field
 * stays visible. The next button pushes MafcStepThreeFragment with the same data plus the parsed
 * amount and billDetail.
 */
package app.payment.electric.mafc;

import com.google.gson.Gson;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.bill.selection.ElectricBillItemView;
import app.res2.R;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TransactionInfoText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3CashInput;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MafcStepTwoFragment extends Fragment {
    /**
     * Inflated once and returned again on later onCreateView calls, so views are set up and
     * listeners attached once per fragment instance.
     */
    public View rootView;
    /**
     * Rows in the order they were added; a bill skipped for a missing or non-numeric amount has no
     * entry, so indexes here can differ from those in the inquiry list.
     */
    public List<ElectricBillItemView> detailItems;
    /**
     * Height in pixels hidden below the visible window frame, recomputed on every layout pass.
     */
    public int keypadHeight = 0;
    public UIV3Button nextButton;
    public LinearLayout detailContainer;
    public InquirePartnerElectricResponse inquireResponse;
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public String customerId = "";
    public HomeItem homeItem;
    public BillDetail billDetail;
    public View rootLayout;
    public ScrollView scrollView;
    public UIV3TextView tittle;
    public LinearLayout llContent;
    public UIV3TextViewCheckPassWord textCheck;
    public UIV3CashInput cashInput;
    /**
     * Height of the next button, refreshed each time the keyboard state changes.
     */
    public int buttonHeight = 0;
    /**
     * Last keyboard state seen; it lets the layout listener act only when the state changes, since
     * global layout callbacks fire on every pass.
     */
    public boolean isKeypadShowing = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_finance_mafc_step_two_uiv3, container, false);
            if (getArguments() != null) {
                customerId = getArguments().getString("customerId");
                homeItem = (HomeItem) getArguments().getSerializable("homeItem");
                inquireResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("response");
                // Same fallback as in step three: the last cached service whose code equals the
                // inquiry's provider code, ignoring case, becomes homeItem, and any failure leaves
                // it null.
                if (homeItem == null) {
                    try {
                        SharedPreferences sharedPreferences = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
                        sharedPreferences.edit();
                        String stringConfigService = sharedPreferences.getString("configService", null);
                        // With no cached string, Gson returns null, so the next line throws into
                        // the empty catch.
                        ConfigServiceResponse configServiceResponse = new Gson().fromJson(stringConfigService, ConfigServiceResponse.class);
                        List<ServiceGroup> listServiceGroup = configServiceResponse.getListServiceGroup();
                        for (ServiceGroup serviceGroup : listServiceGroup) {
                            if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                                for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                                    if (serviceConfig.getServiceCode().equalsIgnoreCase(inquireResponse.getServiceProviderCode())) {
                                        homeItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                                        homeItem.setConfig(serviceConfig.getConfig());
                                        homeItem.setSubGroupId(serviceConfig.getSubGroupId());
                                        homeItem.setSubGroupName(serviceConfig.getSubGroupName());
                                        homeItem.setSubGroupPriority(serviceConfig.getSubGroupPriority());
                                    }
                                }
                            }

                        }
                    } catch (Exception e) {

                    }
                }
            }

            rootLayout = rootView.findViewById(R.id.root);
            scrollView = rootView.findViewById(R.id.scrollView);
            llContent = rootView.findViewById(R.id.llContent);
            tittle = rootView.findViewById(R.id.tittle);
            UIV3NavigationBar nv = rootView.findViewById(R.id.nbTitle);
            // homeItem supplies the title, avatar and caption, and has to be set by this point.
            nv.setTittle(homeItem.getName());
            nv.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            ImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
            com.bumptech.glide.Glide.with(getContext())
                    .load(homeItem.getImgUrl())
                    .into(ivAvatar);
            UIV3TextView tvAvatarTitle = rootView.findViewById(R.id.tvAvatarTitle);
            tvAvatarTitle.setText(homeItem.getName());
            UIV3TransactionInfoText tvName = rootView.findViewById(R.id.tvName);
            cashInput = rootView.findViewById(R.id.cash_input);

            textCheck = rootView.findViewById(R.id.text_check0);
            // The hint starts neutral and the button starts disabled until a valid amount is
            // typed.
            textCheck.setStateAndText(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE, "Số tiền tối thiểu là 30.000đ");
            nextButton = rootView.findViewById(R.id.btnNext);
            nextButton.updateState(false, false);

            detailItems = new ArrayList<>();
            detailContainer = rootView.findViewById(R.id.llDetail);

            // Only the bill rows and the customer name depend on the inquiry; the amount field and
            // the keyboard handling are set up regardless.
            if (inquireResponse != null) {
                String amount = amountFormat.format(Integer.parseInt(inquireResponse.getBillAmount())) + "";
                tvName.setDataText("", inquireResponse.getNameCustomer());
                List<BillDetail> billDetails = inquireResponse.getBillDetails();
                if (billDetails != null && billDetails.size() > 0) {
                    // Rows are added only when the inquiry holds at least one bill detail.
                    addBillDetailViews(billDetails);
                }
            }
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The keyboard height is the part of the root view's height below the visible
                    // frame; for example, a 2000 px screen with the frame ending at 1300 gives
                    // 700, which is over the 300 px threshold, while a 100 px system bar is not.
                    Rect visibleFrame = new Rect();
                    rootLayout.getWindowVisibleDisplayFrame(visibleFrame);
                    int screenHeight = rootLayout.getRootView().getHeight();
                    keypadHeight = screenHeight - visibleFrame.bottom;
                    AppHelper.logAppendedInt(AppHelper.newBuilderFromString("keypadHeight = "), keypadHeight, "Cashin");
                    // the keyboard counts as shown once it covers more than 15% of the screen
                    if (keypadHeight > screenHeight * 0.15) {
                        // Later passes with the keyboard still up return here, so the padding and
                        // scroll run once each time the keyboard opens.
                        if (isKeypadShowing) {
                            return;
                        }
                        isKeypadShowing = true;
                        adjustLayoutForKeypad(true);
                    } else {
                        // Likewise, the padding is cleared once each time the keyboard closes.
                        if (!isKeypadShowing) {
                            return;
                        }
                        isKeypadShowing = false;
                        adjustLayoutForKeypad(false);
                    }
                }
            });
            cashInput.setTextChangeListennerV2(new UIV3CashInput.AmountChangeListener() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onAmountChanged(CharSequence s, int start, int before, int count, long amount) {
                    // An empty field resets the hint to neutral; otherwise an amount of 25000
                    // marks it as an error and 30000 or more marks it as met.
                    if (s.length() > 0) {
                        if (amount < 30000) {
                            textCheck.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ERROR);
                        } else {
                            textCheck.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ACTIVE);
                        }
                    } else {
                        textCheck.setState(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE);
                    }
                    // The button check reads the field text itself rather than the amount passed
                    // to this callback.
                    updateNextButtonState(MafcStepTwoFragment.this);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (inquireResponse != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("response", inquireResponse);
                        bundle.putSerializable("homeItem", homeItem);
                        bundle.putString("customerId", customerId);
                        // Both '.' and ',' are stripped, so grouped input such as "1.250.000" or
                        // "1,250,000" parses as 1250000.
                        String amount = cashInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim();
                        if (amount.length() > 0) {
                            // A value that does not fit an int, such as 3000000000, stays -1; an
                            // empty field puts no "sumAmount" at all, so step three reads 0.
                            int sumAmount = -1;
                            try {
                                sumAmount = Integer.parseInt(amount);
                            } catch (Exception ignored) {
                            }
                            bundle.putInt("sumAmount", sumAmount);
                        }
                        // billDetail is handed over as it stands, and step three stores the
                        // entered amount on it through setMoneyPay.
                        bundle.putSerializable("billDetail", billDetail);
                        MafcStepThreeFragment fragment = new MafcStepThreeFragment();
                        fragment.setArguments(bundle);
                        // add rather than replace keeps this fragment and its typed amount under
                        // step three, and the back-stack entry lets back remove step three and
                        // show this screen again.
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.addToBackStack(null);
                        transaction.add(R.id.fragment, fragment, null);
                        transaction.commit();
                    }

                }
            });
        }
        return rootView;
    }

    // the next button is enabled only for an amount of at least 30000 and a selected bill
    public static void updateNextButtonState(MafcStepTwoFragment mafcStepTwo) {
        // Starts invalid, so empty text, unparsable text or a missing billDetail all leave the
        // button disabled.
        boolean isValid = false;
        if (mafcStepTwo.cashInput.getText().length() > 0) {
            String amount = mafcStepTwo.cashInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim();
            if (amount.length() > 0) {
                long sumAmount = -1;
                try {
                    // Parsed as a long, so amounts beyond the int range still compare correctly;
                    // an unparsable string stays -1 and fails the check.
                    sumAmount = Long.parseLong(amount);
                } catch (Exception ignored) {
                }
                isValid = sumAmount >= 30000;
            }
        }
        if (mafcStepTwo.billDetail == null) {
            isValid = false;
        }
        mafcStepTwo.nextButton.updateState(isValid, isValid);
    }

    /**
     * Called from the layout listener only when the keyboard state changes between shown and
     * hidden.
     */
    public void adjustLayoutForKeypad(boolean keypadShown) {
        // The button's height is taken from its bounds as returned by JsonUtils.getViewBounds.
        final RectF buttonRect = p.o.c.w.JsonUtils.getViewBounds(nextButton);

        double diff = Math.abs(buttonRect.top - buttonRect.bottom);
        buttonHeight = (int) diff;

        if (keypadShown) {
            // Padding is added only when the amount field has focus; a keyboard opened for another
            // field leaves the layout alone.
            if (cashInput.getUiv3EditText().isFocused()) {
                // Bottom padding is the keyboard height plus the button height plus 84 dp; for
                // example, 700 + 150 + 252 (84 dp at density 3) gives 1102 px, enough room for the
                // content to scroll above both, and the scroll then brings the title to the top.
                int keypadHeight = buttonHeight + this.keypadHeight;
                llContent.setPadding(0, 0, 0, keypadHeight + p.o.c.w.JsonUtils.dpToPx(84.0F, getContext()));
                scrollView.smoothScrollTo(0, tittle.getTop());
            }
        } else {
            // Hiding the keyboard always clears the padding, whatever had focus.
            llContent.setPadding(0, 0, 0, 0);
        }
    }

    public void addBillDetailViews(List<BillDetail> listBillDetail) {
        for (int i = 0; i < listBillDetail.size(); i++) {
            BillDetail itemDetail = listBillDetail.get(i);
            // Bills with a null or empty period amount get no row.
            if (!TextUtils.isEmpty(itemDetail.getPeriodAmount())) {
                try {
                    // a non-numeric amount throws here and the bill is skipped
                    Long amount = Long.valueOf(itemDetail.getPeriodAmount());
                    ElectricBillItemView itemLayout = new ElectricBillItemView(getContext());
                    // The row gets a MafcSelectListener for this fragment and the bill's index in
                    // the full bill list.
                    itemLayout.bind(itemDetail, new MafcSelectListener(MafcStepTwoFragment.this), i);
                    // An 8 dp transparent spacer follows each row; only the row itself goes into
                    // detailItems.
                    View viewSpace = new View(getContext());
                    int spaceHeight = getResources().getDimensionPixelOffset(R.dimen.dimen_8dp);
                    viewSpace.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, spaceHeight));
                    viewSpace.setBackgroundColor(getResources().getColor(R.color.transparent));
                    detailContainer.addView(itemLayout);
                    detailContainer.addView(viewSpace);
                    detailItems.add(itemLayout);
                } catch (Exception ignored) {

                }
            }
        }
    }

    /** Listener of the bill rows; ElectricBillClickListener reaches the fragment through it. */
    public static class MafcSelectListener implements ElectricBillItemView.ElectricSelectListener {
        public final MafcStepTwoFragment fragment;

        public MafcSelectListener(MafcStepTwoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void selected(BillDetail billDetail, int position) {
        }
    }
}
