/*
 * Shows the period packages a user can pick for one phone number, grouped first by group type and
 * then by period type. On its first resume it reads the activity's full config and the "data"
 * argument of period codes, files the matching details into nested maps, sorts the keys
 * numerically and draws the tabs. Group tabs and period tabs set groupIndex and periodIndex.
 * refreshTabsAndPeriods and updatePeriodSelection turn those indexes into restyled tabs and a new
 * list adapter. showRegisterDialog checks selectedDetail with a server inquiry and, on success,
 * stacks a payment confirmation screen on top.
 */
package app.vallario;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.InquireCommonRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.InquireCommonResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnphst.GetJalriLorHstConfigAllData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnphst.GetJalriLorHstConfigData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnphst.GetJalriLorHstConfigDataDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnphst.UIV3BuyVnpHstActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.callback.InquireCommonCallback;

import app.common.log.NetworkUtils;
import p.o.c.w.JsonUtils;
import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.StyleRes;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.text.StringUtils;
import app.ui.dialog4.OneButtonDialog;

public class VallaRioStepTwoFragment extends Fragment {
    /**
     * Inflated and wired once in onCreateView. Later calls return this same view without inflating
     * it again or binding new listeners.
     */
    public View rootView;
    /**
     * Maps group type to period type to the details with that pair. It is filled in onResume and
     * read in updatePeriodSelection through the current groupIndex and periodIndex.
     */
    public Map<String, Map<String, ArrayList<GetJalriLorHstConfigDataDetail>>> detailsByGroup;
    /**
     * Period types for each group, in ascending numeric order once onResume sorts them. Position i
     * is the label of timeButtons entry i, and periodIndex indexes this list.
     */
    public Map<String, List<String>> periodTypesByGroup;
    public RecyclerView recyclerView;
    public LinearLayout timeContainer;
    public UIV3TextView mainGroupTab, subGroupTab;
    /**
     * Distinct group types in ascending numeric order, indexed by groupIndex. The two group tabs
     * set only positions 0 and 1.
     */
    public List<String> groupTypes;
    public Map<String, String> groupNames;
    /**
     * Holds only the period tabs, not the spacer views between them. Its indexes therefore match
     * the period type list, while the children of timeContainer alternate between tab and spacer.
     */
    public List<UIV3TextView> timeButtons;
    public int selectedTextColor;
    public int disabledTextColor;
    /**
     * Set on the first onResume, so the grouping runs once per fragment instance and later resumes
     * keep the current selection.
     */
    public boolean dataLoaded = false;
    /**
     * Both start at -1 and become valid only after onResume has built the lists. The refresh
     * methods need valid indexes, so they must not run before that.
     */
    public int groupIndex = -1, periodIndex = -1;
    public BottomSheetDialog dialog;
    /**
     * Supplies the package code for the register request and is passed to the payment screen. It
     * must be set before the register button is pressed.
     */
    public GetJalriLorHstConfigDataDetail selectedDetail;
    public String phone;

    /**
     * Set only in the comma-separated branch of onResume, when a matched detail has group type
     * "1". With a single group, it decides whether the main tab keeps its text.
     */
    public boolean hasGroupTypeOne = false;

    // Style 5 marks the selected tab, style 6 the unselected ones.
    public final void refreshTabsAndPeriods() {
        // With two or more groups, the tab matching groupIndex gets the selected look. Index 0 is
        // the main tab, and any other index is the sub tab.
        if (groupTypes.size() != 1) {

            if (groupIndex == 0) {
                mainGroupTab.applyStyle(5);
                mainGroupTab.setTextColor(selectedTextColor);
                mainGroupTab.setBackgroundResource(DrawableResources.uiv3_bkg_vallario);

                subGroupTab.applyStyle(6);
                subGroupTab.setTextColor(disabledTextColor);
                subGroupTab.setBackgroundResource(DrawableResources.uiv3_bkg_vallario_disable);
            } else {
                mainGroupTab.applyStyle(6);
                mainGroupTab.setTextColor(disabledTextColor);
                mainGroupTab.setBackgroundResource(DrawableResources.uiv3_bkg_vallario_disable);

                subGroupTab.applyStyle(5);
                subGroupTab.setTextColor(selectedTextColor);
                subGroupTab.setBackgroundResource(DrawableResources.uiv3_bkg_vallario);
            }
        } else {
            // With one group, the index is forced to 0 whatever a tab click set. The sub tab is
            // hidden but still takes up space, because it is INVISIBLE rather than GONE.
            groupIndex=0;
            if(hasGroupTypeOne){
                mainGroupTab.applyStyle(5);
                mainGroupTab.setTextColor(selectedTextColor);
                mainGroupTab.setBackgroundResource(DrawableResources.uiv3_bkg_vallario);
                subGroupTab.setVisibility(View.INVISIBLE);
            }else {
                subGroupTab.setVisibility(View.INVISIBLE);
                mainGroupTab.setText("");
                mainGroupTab.applyStyle(5);
                mainGroupTab.setTextColor(selectedTextColor);
                mainGroupTab.setBackgroundResource(DrawableResources.uiv3_bkg_vallario);
            }
        }
        final String groupTpye = groupTypes.get(groupIndex);
        // The period tabs are rebuilt from scratch on every group change. Clearing both the
        // container and timeButtons keeps their indexes in step.
        timeContainer.removeAllViews();
        timeButtons.clear();
        for (int i = 0; i < periodTypesByGroup.get(groupTpye).size(); i++) {
            UIV3TextView periodTab = new UIV3TextView(getContext());
            // Each tab carries its position as an Integer tag, which PeriodClickListener reads
            // back as the new periodIndex.
            final int index = i;
            periodTab.setTag(index);
            periodTab.setOnClickListener(new PeriodClickListener(this));
            // For example, period types ["7", "30"] give two tabs at positions 0 and 1, each
            // labelled with its value plus the fixed suffix.
            periodTab.setText(periodTypesByGroup.get(groupTpye).get(i) + " ngày");
            periodTab.applyStyle(6);
            periodTab.setTextColor(disabledTextColor);
            periodTab.setGravity(Gravity.CENTER);
            int witdh = JsonUtils.dpToPx(120, getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(witdh, ViewGroup.LayoutParams.MATCH_PARENT);
            periodTab.setLayoutParams(params);
            timeContainer.addView(periodTab);
            timeButtons.add(periodTab);
            // A 12dp transparent spacer follows every tab, including the last one. A group with
            // three periods therefore adds six children to the container.
            View emptyView = new View(getContext());
            LinearLayout.LayoutParams emptyViewParams = new LinearLayout.LayoutParams(JsonUtils.dpToPx(12, getContext()), ViewGroup.LayoutParams.MATCH_PARENT);
            emptyView.setLayoutParams(emptyViewParams);
            emptyView.setBackgroundColor(getResources().getColor(ColorResources.transparent));
            timeContainer.addView(emptyView);
        }
        // Switching group always resets to the first period, and the list is filled straight away.
        periodIndex = 0;
        updatePeriodSelection();
    }

    /**
     * Shows a bottom sheet whose register button asks the server about selectedDetail for the
     * current phone.
     */
    public final void showRegisterDialog() {
        dialog = new BottomSheetDialog(getContext(), StyleRes.AppBottomSheetDialogTheme);
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.view_buy_hst_condition_bottom, null);
        view.findViewById(ViewIds.btnRegister).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is closed before the connectivity check, so it is gone whichever
                // dialog or screen follows.
                dialog.dismiss();
                if (NetworkUtils.isOnline(getContext())) {
                    JSONObject jsonObject = new JSONObject();
                    // A JSONException from put is only printed. The request still goes out with
                    // whatever keys were already added.
                    try {
                        jsonObject.put("", phone);
                        jsonObject.put("package_code", selectedDetail.getPeriod_code());
                        jsonObject.put("application", "Android");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String token = "";
                    String wallet_id = "";
                    // Logged-out users send an empty token and an empty wallet id. Logged-in users
                    // send the session phone as the token and the wallet id converted to a string.
                    if (SessionManager2.getInstance(getContext()).isLoggedIn()) {
                        token = SessionManager2.getInstance(getContext()).getPhone();
                        wallet_id = "" + SessionManager2.getInstance(getContext()).getWalletId();
                    }
                    InquireCommonRequest inquireCommonRequest = new InquireCommonRequest("CHECK_PACKAGE_HST", "2643", "225", "", "", "1.0.6", jsonObject.toString(), "", token, wallet_id, "");
                    JsonUtils.sendRequest(inquireCommonRequest, getContext(), new InquireCommonCallback() {
                        @Override
                        public void onErrorCode(String errorCode) {
                        }

                        @Override
                        public void onSuccess(InquireCommonResponse inquireCommonResponse) {
                            // The fee stays -1 when the bill amount is null, empty or not a whole
                            // number such as "12.5", because any parse exception is swallowed.
                            // PaymentConfirmFragment then receives -1 as the fee.
                            int service_fee = -1;
                            try {
                                service_fee = Integer.valueOf(inquireCommonResponse.getBillAmount());
                            } catch (Exception e) {

                            }
                            PaymentConfirmFragment paymentConfirmFragment = PaymentConfirmFragment.newInstance(selectedDetail, phone, service_fee, inquireCommonResponse);
                            // The confirmation screen is added over this fragment inside
                            // ViewIds.frame and put on the back stack. Back removes it and shows
                            // this fragment again with its selection intact.
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.addToBackStack(null);
                            transaction.add(ViewIds.frame, paymentConfirmFragment, null);
                            transaction.commit();
                        }

                        @Override
                        public void onFailure(InquireCommonResponse inquireCommonResponse) {
                            String message = "";
                            // A null response or an empty description leaves the message empty.
                            if (inquireCommonResponse == null || TextUtils.isEmpty(inquireCommonResponse.getErrorDescription())) {
                                message = "";
                            } else {
                                message = inquireCommonResponse.getErrorDescription();
                            }
                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitle("");
                            dialog.setMessage(message);
                            dialog.confirmButton.setText(StringUtils.orEmpty(""));
                            dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                            // The confirm button is wrapped in OneButtonDialog's listener,
                            // together with an action that does nothing on click.
                            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new ErrorDialogNoOpClickListener()));

                            dialog.show();
                        }
                    }, true);
                } else {
                    // When offline, no request is sent, and a dialog shows the network string
                    // resource instead.
                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitle("");
                    dialog.setMessage((CharSequence) getResources().getString(StringIds.str_network));
                    dialog.confirmButton.setText(StringUtils.orEmpty(""));
                    dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new NetworkDialogNoOpClickListener()));

                    dialog.show();
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    public final void updatePeriodSelection() {
        // Restyles every period tab, then shows the details for the current pair. Example: with
        // groupTypes ["1","2"], groupIndex 1, period types of "2" equal to ["30","90"] and
        // periodIndex 1, the lookup below reads detailsByGroup.get("2").get("90").
        for (int i = 0; i < timeButtons.size(); i++) {
            UIV3TextView tab = timeButtons.get(i);
            if (i == periodIndex) {
                tab.applyStyle(5);
                tab.setTextColor(selectedTextColor);
                tab.setBackgroundResource(DrawableResources.uiv3_bkg_vallario);
            } else {
                tab.applyStyle(6);
                tab.setTextColor(disabledTextColor);

                tab.setBackgroundResource(DrawableResources.uiv3_bkg_vallario_disable);
            }
        }
        List<GetJalriLorHstConfigDataDetail> data = detailsByGroup.get(groupTypes.get(groupIndex)).get(periodTypesByGroup.get(groupTypes.get(groupIndex)).get(periodIndex));

        // A new adapter is created on every call instead of updating the old one. The item
        // listener receives this fragment.
        HistoryAdapter mAdapter = new HistoryAdapter(getContext(), data, new VallaRioStepTwoItemListener(VallaRioStepTwoFragment.this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutRes.fragment_buy_vnp_hst_step_two, container, false);
            UIV3NavigationBar navigationBar = (UIV3NavigationBar) rootView.findViewById(ViewIds.nbTitle);
            navigationBar.setTittle("Gói cước DigiLife");
            navigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            navigationBar.applyDefaultStyle();


            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            recyclerView = rootView.findViewById(ViewIds.rvList);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            timeContainer = rootView.findViewById(ViewIds.llTime);
            timeButtons = new ArrayList<>();

            mainGroupTab = rootView.findViewById(ViewIds.tvGroupMain);
            mainGroupTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The main tab always selects position 0, and refreshTabsAndPeriods then
                    // restyles the tabs and rebuilds the periods.
                    groupIndex = 0;
                    refreshTabsAndPeriods();
                }
            });

            subGroupTab = rootView.findViewById(ViewIds.tvGroupSub);
            subGroupTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With exactly one group, and that group of type "2", the sub tab maps to
                    // position 0; otherwise it maps to 1. refreshTabsAndPeriods forces 0 for any
                    // single group, so this choice matters only with two or more groups.
                    groupIndex = groupTypes.size() == 1 && groupTypes.contains("2") ? 0 : 1;
                    refreshTabsAndPeriods();
                }
            });
            // The colours are resolved once here and reused by every restyle. onResume runs after
            // onCreateView, so they are ready before refreshTabsAndPeriods first runs.
            disabledTextColor = ContextCompat.getColor(getContext(), ColorResources.neural_600);
            selectedTextColor = ContextCompat.getColor(getContext(), ColorResources.vallario_text_color);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!dataLoaded) {
            // This flag is set before the null checks, so a missing config or argument is not
            // retried on later resumes.
            dataLoaded = true;
            // The cast requires the host activity to be UIV3BuyVnpHstActivity, and getArguments
            // must be non-null.
            GetJalriLorHstConfigAllData data = ((UIV3BuyVnpHstActivity) getActivity()).getHstAllData();
            String selectData = getArguments().getString("data");
            if (data != null && selectData != null) {
                phone = getArguments().getString("phone");
                List<GetJalriLorHstConfigDataDetail> details = new ArrayList<>();

                // Flattens every period detail and stamps it with its parent group's name and
                // type. These setters change the detail objects held in the activity's config, so
                // the grouping below can read those fields.
                for (GetJalriLorHstConfigData item : data.getData()) {
                    for (GetJalriLorHstConfigDataDetail detail : item.getPeriods()) {
                        detail.setGroup_name(item.getGroup_name());
                        detail.setGroup_type(item.getGroup_type());
                        details.add(detail);
                    }
                }
                detailsByGroup = new HashMap<>();
                periodTypesByGroup = new HashMap<>();
                groupTypes = new ArrayList<>();
                groupNames = new HashMap<>();
                // A comma-separated argument lists several period codes. Each code is compared,
                // trimmed and case-insensitively, with every detail, in the order the codes are
                // listed. A code that is repeated adds its details again. Example: "A, B", where A
                // is group "2" with period "30" and B is group "1" with period "7", gives
                // groupTypes ["2","1"] before sorting and detailsByGroup
                // {"2":{"30":[A]},"1":{"7":[B]}}.
                if (selectData.contains(",")) {
                    String[] packages = selectData.split(",");
                    for (String selectDataItem : packages) {
                        for (GetJalriLorHstConfigDataDetail item : details) {
                            if (item.getPeriod_code().trim().equalsIgnoreCase(selectDataItem.trim())) {
                                String group_type = item.getGroup_type();
                                Map<String, ArrayList<GetJalriLorHstConfigDataDetail>> periodMap;
                                List<String> periodTypes;
                                if (group_type.equalsIgnoreCase("1")){
                                    hasGroupTypeOne = true;
                                }
                                // The first detail of a new group type creates that type's period
                                // list and map and records its name. Later details reuse them, so
                                // each type appears once in groupTypes.
                                if (!detailsByGroup.containsKey(group_type)) {
                                    groupTypes.add(group_type);
                                    periodTypes = new ArrayList<>();
                                    periodTypesByGroup.put(group_type, periodTypes);
                                    periodMap = new HashMap<>();
                                    detailsByGroup.put(group_type, periodMap);
                                    groupNames.put(group_type, item.getGroup_name());
                                } else {
                                    periodMap = detailsByGroup.get(group_type);
                                    periodTypes = periodTypesByGroup.get(group_type);
                                }
                                String period_type = item.getPeriod_type();
                                ArrayList<GetJalriLorHstConfigDataDetail> periodDetails;
                                // The same applies to period types within a group: each new type
                                // is appended once, and all details sharing it go into one list.
                                if (!periodMap.containsKey(period_type)) {
                                    periodTypes.add(period_type);
                                    periodDetails = new ArrayList<>();
                                    periodMap.put(period_type, periodDetails);
                                } else {
                                    periodDetails = periodMap.get(period_type);
                                }
                                periodDetails.add(item);
                            }
                        }
                    }
                } else {
                    // A single code follows the same path without recording group names or setting
                    // hasGroupTypeOne.
                    for (GetJalriLorHstConfigDataDetail item : details) {
                        if (item.getPeriod_code().trim().equalsIgnoreCase(selectData.trim())) {
                            String group_type = item.getGroup_type();
                            Map<String, ArrayList<GetJalriLorHstConfigDataDetail>> periodMap;
                            List<String> periodTypes;
                            if (!detailsByGroup.containsKey(group_type)) {
                                groupTypes.add(group_type);
                                periodTypes = new ArrayList<>();
                                periodTypesByGroup.put(group_type, periodTypes);
                                periodMap = new HashMap<>();
                                detailsByGroup.put(group_type, periodMap);
                            } else {
                                periodMap = detailsByGroup.get(group_type);
                                periodTypes = periodTypesByGroup.get(group_type);
                            }
                            String period_type = item.getPeriod_type();
                            ArrayList<GetJalriLorHstConfigDataDetail> periodDetails;
                            if (!periodMap.containsKey(period_type)) {
                                periodTypes.add(period_type);
                                periodDetails = new ArrayList<>();
                                periodMap.put(period_type, periodDetails);
                            } else {
                                periodDetails = periodMap.get(period_type);
                            }
                            periodDetails.add(item);
                        }
                    }
                }
                // Both sorts compare through Integer.parseInt, so "10" follows "9", and the
                // example's groupTypes becomes ["1","2"]. Each period list is sorted in place, so
                // the map keeps the sorted list under its key.
                Collections.sort(groupTypes, new GroupTypeComparator());
                for (String item : periodTypesByGroup.keySet()) {
                    Collections.sort(periodTypesByGroup.get(item), new PeriodTypeComparator());
                }
                // The screen starts on the first group.
                groupIndex = 0;
                refreshTabsAndPeriods();
            }
        }
    }
}
