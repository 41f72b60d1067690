/*
 * Lets a signed-in user edit their profile: name, birthday, gender, a province/district/ward
 * address, and up to three membership hierarchies shown as cascading PowerSpinner lists.
 * onCreateView registers LiveData observers on three ViewModels and then requests the user record
 * and the top-level lists. The user-record observer builds the spinner adapters and pre-fills the
 * selected codes, and those codes trigger the lower-level list requests. Chosen ids live in the
 * *Code fields and the checked flags. submitProfile turns them into the update request once a
 * token response with status "1" arrives. Status strings other than "1" send most observers to
 * AppUtils update, login or restart helpers.
 */
package com.briveren.tnvn.ui.fragments;

import app.data.local.prefs.JsonUtils;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import app.ui.base.CoreActivity;
import app.ui.callback.ConfirmListener;
import app.ui.handlers.EditProfilePhoneCallback;
import app.ui.handlers.EditProfileLocationResultHandler;
import app.ui.handlers.EditProfileNameCallback;
import app.ui.handlers.EditProfileNewSaveListener;
import app.ui.handlers.EditProfileEmailCallback;
import app.ui.handlers.EditProfileNewBackRunnable;
import app.ui.handlers.EditProfileLocationHandler;
import app.ui.handlers.EditProfileSpinnerUpdater;
import app.ui.handlers.EditProfileBirthdayCallback;
import app.ui.handlers.EditProfileNewRetryListener;
import com.app.core.ui.handlers.EditProfileTokenRetryListener;
import app.ui.handlers.EditProfileNewRefreshCallback;
import app.ui.handlers.EditProfileRefreshListener;
import app.ui.handlers.EditProfileNewLogoutCallback;
import app.ui.handlers.EditProfileNewOkListener;
import app.ui.handlers.EditProfileNewCallback;
import app.ui.handlers.EmptyResponseCallback;
import app.viewmodel.EKycViewModel;
import app.viewmodel.LocationViewModel;
import app.viewmodel.UserViewModel;
import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.dialog.IntHolder;
import app.spinner.SpinnerAdapter;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.ActiveModel;
import com.briveren.tnvn.model.LocationModel;
import com.briveren.tnvn.model.UserInfo;
import com.briveren.tnvn.model.request.RequestGetInfoUser;
import com.briveren.tnvn.model.request.RequestListDoanModel;
import com.briveren.tnvn.model.request.RequestListLocationModel;
import com.briveren.tnvn.model.request.RequestUpdateUserInfoModel;
import com.briveren.tnvn.model.response.LoginResponseModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import es.dmoral.toasty.Toasty;

import vn.briveren.ott.OttApi;
import vn.briveren.ott.OttCore;

public class EditProfileNewFragment extends Fragment implements View.OnClickListener{

    /**
     * Host activity captured in onAttach. It stays null if the attach context is not an Activity,
     * so many callbacks check it before showing toasts.
     */
    public Activity activity;
    public View rootView;

    /**
     * Default EventBus, registered in onCreateView and unregistered in onDestroyView, so onEvent
     * receives posts only while the view exists.
     */
    public EventBus eventBus;
    /**
     * Serves the address lists, the three organisation hierarchies and the profile update request.
     */
    public LocationViewModel viewModel;
    /**
     * Its token response, when the status is "1", stores the returned tokens and then triggers
     * submitProfile.
     */
    public UserViewModel tokenViewModel;

    /**
     * Backing lists for the twelve spinners. Each update method clears and refills the same
     * instance, so a selection listener's newIndex indexes the list last passed to its spinner.
     */
    public ArrayList<LocationModel> genderItems, provinceItems, districtItems, wardItems,
            youthUnionItems, youthBranchItems, subBranchItems,
            federationItems, federationBranchItems, federationUnitItems,
            associationItems, subAssociationItems;
    /**
     * One adapter per spinner, created inside the user-record observer. They stay null until a
     * user record with status "1" and at least one entry arrives.
     */
    public SpinnerAdapter genderAdapter, provinceAdapter, districtAdapter, wardAdapter,
            youthUnionAdapter, youthBranchAdapter, subBranchAdapter,
            federationAdapter, federationBranchAdapter, federationUnitAdapter,
            associationAdapter, subAssociationAdapter;

    /**
     * Id of the current selection for each spinner. An empty string means nothing is chosen, which
     * submitProfile and the pre-fill loops test with length() > 0.
     */
    public String genderCode = "", provinceCode = "", districtCode = "", wardCode = "";
    public String youthUnionCode = "", youthBranchCode = "", subBranchCode = "";
    public String federationCode = "", federationBranchCode = "", federationUnitCode = "";
    public String associationCode = "", subAssociationCode = "";

    /**
     * Whether each of the three groups is included on save. onClick toggles them, and the
     * user-record observer sets one to true when the record holds activities of that group.
     */
    public boolean checked1 = false, checked2 = false, checked3 = false;

    public Dialog progressDialog;

    /**
     * First record from the last successful user-record response. The update-success branch reads
     * its marital status, and onClick reads its birthday to seed the picker.
     */
    public UserInfo userInfo;
    /**
     * The user's existing activities, split by motherId into the three groups. Positions 0, 1 and
     * 2 of each list fill the top, middle and bottom spinner of that group.
     */
    public ArrayList<LocationModel> communistYouthSelections, youthFederationSelections, studentsAssociationSelections;

    /**
     * Loads the user record. It is assigned before loadUserInfo is first called, and that method's
     * null check depends on this.
     */
    public EKycViewModel userInfoViewModel;

    public TextView tv_action, tv_account, tvSDT, tv_ngaysinh, tv_dc, tv_ct;
    public EditText ed_fullname;
    public PowerSpinnerView spinner0, spinner1, spinner2, spinner3, spinner4
            , spinner5, spinner6, spinner7, spinner8, spinner9, spinner10, spinner11;
    public LinearLayout ln_check_box1, ln_check_box2, ln_check_box3;
    public ImageView image_check_box1, image_check_box2, image_check_box3;

    /**
     * Initial date for the birthday picker. birthMonth is zero-based as Calendar expects, so
     * September is stored as 8.
     */
    public int birthYear, birthMonth, birthDay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The layout is inflated and bound before any observer or listener is attached, because
        // those callbacks read the view fields.
        this.rootView = inflater.inflate(R.layout.fragment_edit_profile_new, container, false);

        ButterKnife.bind(this, this.rootView);

        eventBus = EventBus.getDefault();
        // EventBus throws if the same subscriber registers twice, so this call must stay balanced
        // with the unregister in onDestroyView.
        eventBus.register(this);
        // ViewModelProvider(this) scopes the ViewModel to the fragment, while each observer below
        // is tied to the view lifecycle owner.
        viewModel = new ViewModelProvider(this).get(LocationViewModel.class);

        // All three ViewModels forward their loading flag to showProgressDialog and
        // hideProgressDialog, which call into the host CoreActivity.
        viewModel.getLoading().observe(getViewLifecycleOwner(), loading -> {
            if (loading) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });

        // District and province results go to handler objects built with this fragment, rather
        // than to inline lambdas.
        viewModel.getDistricts().observe(getViewLifecycleOwner(), new EditProfileLocationResultHandler(this));

        viewModel.getProvinces().observe(getViewLifecycleOwner(), new EditProfileLocationHandler(this));

        // Ward results follow the status ladder shared by the list observers. "-1" shows the
        // update prompt. "1" with a non-empty list fills the ward spinner. "-2", "-4" and "-999"
        // go to the login, restart and re-login helpers. Any other status, or an empty list,
        // leaves the spinner empty.
        viewModel.getWards().observe(getViewLifecycleOwner(), listLocation -> {
            if (listLocation.status != null && listLocation.status.equals("-1")) {
                AppUtils.showUpdateRequired(activity);
                return;
            }

            if (listLocation.status != null && listLocation.status.equals("1") && listLocation.data != null && listLocation.data.size() > 0) {
                updateWardItems(listLocation.data);
            } else {
                if (listLocation.status != null && listLocation.status.equals("-2")) {
                    AppUtils.openLoginScreen(activity);
                    return;
                }

                if (listLocation.status != null && listLocation.status.equals("-4")) {
                    AppUtils.restartToLogin(activity);
                    return;
                }

                if (listLocation.status != null && listLocation.status.equals("-999")) {
                    // The re-login prompt gets an EditProfileNewLogoutCallback for this fragment
                    // as its confirm listener.
                    AppUtils.requestLogin(new EditProfileNewLogoutCallback(this));
                    return;
                }

                updateWardItems(new ArrayList<>());
            }
        });

        // Handles the profile update result. The activity check keeps the toasts and the follow-up
        // calls from running against a missing or finishing host; only the "-1" branch runs before
        // that check.
        viewModel.getUserInfo().observe(getViewLifecycleOwner(), responseUpdateUserInfo -> {
            if (responseUpdateUserInfo.status != null && responseUpdateUserInfo.status.equals("-1")) {
                AppUtils.showUpdateRequired(activity);
                return;
            }

            if (activity != null && !activity.isFinishing()) {
                if (responseUpdateUserInfo.status != null && responseUpdateUserInfo.status.equals("1")) {
                    Toasty.success(activity, activity.getResources().getString(R.string.strcfupdateuserinfo_success)).show();

                    // The area name joins the displayed spinner texts, not the stored codes. For
                    // example, province "A", district "B" and ward "C" give "A, B, C".
                    String areaName = spinner1.getText() + ", " +
                            spinner2.getText() + ", " +
                            spinner3.getText();

                    // Mirrors the saved profile to the OTT service. Marital status maps null to 2,
                    // "SINGLE" in any letter case to 0, and anything else to 1. Gender parses
                    // genderCode ("0" or "1") and uses 1 when the code is empty.
                    OttApi.getInstance().updateProfile(
                            ed_fullname.getText().toString().trim(),
                            "",
                            tv_account.getText().toString(),
                            tvSDT.getText().toString(),
                            areaName,
                            tv_ngaysinh.getText().toString(),
                            userInfo.getMARITAL_STATUS() == null ? 2 : userInfo.getMARITAL_STATUS().equalsIgnoreCase("SINGLE") ? 0 : 1,
                            genderCode.length() > 0 ? Integer.parseInt(genderCode) : 1
                    );

                    // Posts IntHolder 100 on the default bus so that other subscribers can react
                    // to the successful save.
                    EventBus.getDefault().post(new IntHolder(100));

                    // Refreshes the login token and reloads the user record. The reload re-enters
                    // the user-record observer, which recreates the adapters and fills the form
                    // again.
                    refreshLoginToken();
                    refreshUserInfo();

                    // After 1000 ms, runs an EditProfileNewBackRunnable built with this fragment
                    // on the main thread handler.
                    new Handler().postDelayed(new EditProfileNewBackRunnable(this), 1000);
                } else {
                    if (responseUpdateUserInfo.status != null && responseUpdateUserInfo.status.equals("-2")) {
                        AppUtils.openLoginScreen(activity);
                        return;
                    }

                    if (responseUpdateUserInfo.status != null && responseUpdateUserInfo.status.equals("-4")) {
                        AppUtils.restartToLogin(activity);
                        return;
                    }

                    if (responseUpdateUserInfo.status != null && responseUpdateUserInfo.status.equals("-999")) {
                        AppUtils.requestLogin(new EditProfileNewRefreshCallback(this));
                        return;
                    }

                    // Any status not handled above, including null, shows the failure toast.
                    Toasty.warning(activity, activity.getResources().getString(R.string.strcfupdateuserinfo_unsuccess)).show();
                }
            }
        });

        // Top level of the first group feeds spinner4. On "-999" the re-login prompt retries
        // through EditProfileNewCallback.
        viewModel.getYouthUnionList().observe(getViewLifecycleOwner(), listLocation -> {
            if (listLocation.status != null && listLocation.status.equals("-1")) {
                AppUtils.showUpdateRequired(activity);
                return;
            }

            if (listLocation.status != null && listLocation.status.equals("1") && listLocation.data != null && listLocation.data.size() > 0) {
                updateYouthUnionItems(listLocation.data);
            } else {
                if (listLocation.status != null && listLocation.status.equals("-2")) {
                    AppUtils.openLoginScreen(activity);
                    return;
                }

                if (listLocation.status != null && listLocation.status.equals("-4")) {
                    AppUtils.restartToLogin(activity);
                    return;
                }

                if (listLocation.status != null && listLocation.status.equals("-999")) {
                    AppUtils.requestLogin(new EditProfileNewCallback(this));
                    return;
                }

                updateYouthUnionItems(new ArrayList<>());
            }
        });

        // Middle level of the first group feeds spinner5, with the same status ladder and its own
        // retry listener.
        viewModel.getYouthBranchList().observe(getViewLifecycleOwner(), listLocation -> {
            if (listLocation.status != null && listLocation.status.equals("-1")) {
                AppUtils.showUpdateRequired(activity);
                return;
            }

            if (listLocation.status != null && listLocation.status.equals("1") && listLocation.data != null && listLocation.data.size() > 0) {
                updateYouthBranchItems(listLocation.data);
            } else {
                if (listLocation.status != null && listLocation.status.equals("-2")) {
                    AppUtils.openLoginScreen(activity);
                    return;
                }

                if (listLocation.status != null && listLocation.status.equals("-4")) {
                    AppUtils.restartToLogin(activity);
                    return;
                }

                if (listLocation.status != null && listLocation.status.equals("-999")) {
                    AppUtils.requestLogin(new EditProfileNewOkListener(this));
                    return;
                }

                updateYouthBranchItems(new ArrayList<>());
            }
        });

        // Third level of the first group feeds spinner6. A non-"1" status or an empty list empties
        // it.
        viewModel.getLevel3Locations().observe(getViewLifecycleOwner(), listLocation -> {
            if (listLocation.status != null && listLocation.status.equals("-1")) {
                AppUtils.showUpdateRequired(activity);
                return;
            }

            if (listLocation.status != null && listLocation.status.equals("1") && listLocation.data != null && listLocation.data.size() > 0) {
                updateSubBranchItems(listLocation.data);
            } else {
                if (listLocation.status != null && listLocation.status.equals("-2")) {
                    AppUtils.openLoginScreen(activity);
                    return;
                }

                if (listLocation.status != null && listLocation.status.equals("-4")) {
                    AppUtils.restartToLogin(activity);
                    return;
                }

                if (listLocation.status != null && listLocation.status.equals("-999")) {
                    AppUtils.requestLogin(new EditProfileNewRetryListener(this));
                    return;
                }

                updateSubBranchItems(new ArrayList<>());
            }
        });

        // Top level of the second group feeds spinner7.
        viewModel.getGroupLevel1Locations().observe(getViewLifecycleOwner(), listLocation -> {
            if (listLocation.status != null && listLocation.status.equals("-1")) {
                AppUtils.showUpdateRequired(activity);
                return;
            }

            if (listLocation.status != null && listLocation.status.equals("1") && listLocation.data != null && listLocation.data.size() > 0) {
                updateFederationItems(listLocation.data);
            } else {
                if (listLocation.status != null && listLocation.status.equals("-2")) {
                    AppUtils.openLoginScreen(activity);
                    return;
                }

                if (listLocation.status != null && listLocation.status.equals("-4")) {
                    AppUtils.restartToLogin(activity);
                    return;
                }

                if (listLocation.status != null && listLocation.status.equals("-999")) {
                    AppUtils.requestLogin(new EditProfileNewSaveListener(this));
                    return;
                }

                updateFederationItems(new ArrayList<>());
            }
        });

        // Middle level of the second group feeds spinner8.
        viewModel.getGroupLevel2Locations().observe(getViewLifecycleOwner(), listLocation -> {
            if (listLocation.status != null && listLocation.status.equals("-1")) {
                AppUtils.showUpdateRequired(activity);
                return;
            }

            if (listLocation.status != null && listLocation.status.equals("1") && listLocation.data != null && listLocation.data.size() > 0) {
                updateFederationBranchItems(listLocation.data);
            } else {
                if (listLocation.status != null && listLocation.status.equals("-2")) {
                    AppUtils.openLoginScreen(activity);
                    return;
                }

                if (listLocation.status != null && listLocation.status.equals("-4")) {
                    AppUtils.restartToLogin(activity);
                    return;
                }

                if (listLocation.status != null && listLocation.status.equals("-999")) {
                    AppUtils.requestLogin(new EditProfileNameCallback(this));
                    return;
                }

                updateFederationBranchItems(new ArrayList<>());
            }
        });

        // Third level of the second group feeds spinner9.
        viewModel.getGroupLevel3Locations().observe(getViewLifecycleOwner(), listLocation -> {
            if (listLocation.status != null && listLocation.status.equals("-1")) {
                AppUtils.showUpdateRequired(activity);
                return;
            }

            if (listLocation.status != null && listLocation.status.equals("1") && listLocation.data != null && listLocation.data.size() > 0) {
                updateFederationUnitItems(listLocation.data);
            } else {
                if (listLocation.status != null && listLocation.status.equals("-2")) {
                    AppUtils.openLoginScreen(activity);
                    return;
                }

                if (listLocation.status != null && listLocation.status.equals("-4")) {
                    AppUtils.restartToLogin(activity);
                    return;
                }

                if (listLocation.status != null && listLocation.status.equals("-999")) {
                    AppUtils.requestLogin(new EditProfileEmailCallback(this));
                    return;
                }

                updateFederationUnitItems(new ArrayList<>());
            }
        });

        // Top level of the third group feeds spinner10.
        viewModel.getUnionLevel1Locations().observe(getViewLifecycleOwner(), listLocation -> {
            if (listLocation.status != null && listLocation.status.equals("-1")) {
                AppUtils.showUpdateRequired(activity);
                return;
            }

            if (listLocation.status != null && listLocation.status.equals("1") && listLocation.data != null && listLocation.data.size() > 0) {
                updateAssociationItems(listLocation.data);
            } else {
                if (listLocation.status != null && listLocation.status.equals("-2")) {
                    AppUtils.openLoginScreen(activity);
                    return;
                }

                if (listLocation.status != null && listLocation.status.equals("-4")) {
                    AppUtils.restartToLogin(activity);
                    return;
                }

                if (listLocation.status != null && listLocation.status.equals("-999")) {
                    AppUtils.requestLogin(new EditProfilePhoneCallback(this));
                    return;
                }

                updateAssociationItems(new ArrayList<>());
            }
        });

        // Second level of the third group feeds spinner11, which is the deepest level for that
        // group.
        viewModel.getUnionLevel2Locations().observe(getViewLifecycleOwner(), listLocation -> {
            if (listLocation.status != null && listLocation.status.equals("-1")) {
                AppUtils.showUpdateRequired(getActivity());
                return;
            }

            if (listLocation.status != null && listLocation.status.equals("1") && listLocation.data != null && listLocation.data.size() > 0) {
                updateSubAssociationItems(listLocation.data);
            } else {
                if (listLocation.status != null && listLocation.status.equals("-2")) {
                    AppUtils.openLoginScreen(activity);
                    return;
                }

                if (listLocation.status != null && listLocation.status.equals("-4")) {
                    AppUtils.restartToLogin(activity);
                    return;
                }

                if (listLocation.status != null && listLocation.status.equals("-999")) {
                    AppUtils.requestLogin(new EditProfileBirthdayCallback(this));
                    return;
                }

                updateSubAssociationItems(new ArrayList<>());
            }
        });

        // Second ViewModel, used for the token round trip that comes before submitProfile.
        this.tokenViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        tokenViewModel.getLoading().observe(getViewLifecycleOwner(), loading -> {
            if (loading) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });

        // Token response. On "1" with data present it stores whichever tokens the JSON holds and
        // then submits the profile. This is the only place in onCreateView's observers that calls
        // submitProfile.
        tokenViewModel.getItToken().observe(getViewLifecycleOwner(), responseListToken -> {
            if (responseListToken.status != null && responseListToken.status.equals("-1")) {
                AppUtils.showUpdateRequired(activity);
                return;
            }
            if (responseListToken.status != null && responseListToken.status.equals("1")
                    && responseListToken.data != null) {

                // refreshToken is stored under refresh_token. idToken and accessToken both write
                // token_result, so when both are present the accessToken value, written last, is
                // the one kept.
                if (responseListToken.data.has("refreshToken")) {
                    JsonUtils.put("refresh_token", String.valueOf(responseListToken.data.get("refreshToken").getAsString()));
                }
                if (responseListToken.data.has("idToken")) {
                    JsonUtils.put("token_result", String.valueOf(responseListToken.data.get("idToken").getAsString()));
                }
                if (responseListToken.data.has("accessToken")) {
                    JsonUtils.put("token_result", String.valueOf(responseListToken.data.get("accessToken").getAsString()));
                }

                // Runs after the token writes above, using the form state as it is at this moment.
                submitProfile();
            } else {
                // On "-2" this observer calls refreshSessionToken instead of opening the login
                // screen as the list observers do. refreshSessionToken goes through the logout
                // endpoint.
                if (responseListToken.status != null && responseListToken.status.equals("-2")) {
                    Log.d("abcde", "responseListNotify.status.equals-2");
                    refreshSessionToken();
                } else if (responseListToken.status != null && responseListToken.status.equals("-4")) {
                    AppUtils.restartToLogin(activity);
                } else if (responseListToken.status != null && responseListToken.status.equals("-999")) {
                    AppUtils.requestLogin(new EditProfileTokenRetryListener(this));
                }
            }
        });

        this.userInfoViewModel = new ViewModelProvider(this).get(EKycViewModel.class);

        userInfoViewModel.getLoading().observe(getViewLifecycleOwner(), loading -> {
            if (loading) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });

        // User-record observer. Each status check returns early; only a "1" response with at least
        // one record rebuilds the form.
        userInfoViewModel.getUserInfo().observe(getViewLifecycleOwner(), responseGetInfoUser -> {
            if (responseGetInfoUser.getStatus() != null && responseGetInfoUser.getStatus().equals("-1")) {
                AppUtils.showUpdateRequired(activity);
                return;
            }

            if (responseGetInfoUser.getStatus() != null && responseGetInfoUser.getStatus().equals("-2")) {
                AppUtils.openLoginScreen(activity);
                return;
            }

            if (responseGetInfoUser.getStatus() != null && responseGetInfoUser.getStatus().equals("-4")) {
                AppUtils.restartToLogin(activity);
                return;
            }

            if (responseGetInfoUser.getStatus() != null && responseGetInfoUser.getStatus().equals("-999")) {
                AppUtils.requestLogin(new EditProfileRefreshListener(this));
                return;
            }

            if (responseGetInfoUser.getStatus() != null && responseGetInfoUser.getStatus().equals("1") && responseGetInfoUser.getData() != null && responseGetInfoUser.getData().size() > 0) {
                // Only the first record is used.
                userInfo = responseGetInfoUser.getData().get(0);

                // Form setup is skipped when that record is null or the host is missing or
                // finishing, although userInfo has already been replaced by then.
                if (userInfo != null && activity != null && !activity.isFinishing()) {
                    Log.d("abcde", "loadDataView -- userInfo");

                    // Online study is allowed when the user has any activity under the first type code
                    ArrayList<LocationModel> onlineStudyActivities = new ArrayList<>();
                    // Collects the activities whose motherId equals typeCodeZeroOne.
                    // boolean_permission_online_study is stored as true if any exist and false
                    // otherwise, so each reload overwrites the stored flag.
                    if (userInfo.getActivities() != null) {
                        for (int i = 0; i < userInfo.getActivities().size(); i++) {
                            if (userInfo.getActivities().get(i).getMotherId() != null
                                    && userInfo.getActivities().get(i).getMotherId().equals(AppSession.typeCodeZeroOne)) {
                                onlineStudyActivities.add(userInfo.getActivities().get(i));
                            }
                        }
                    }
                    if (onlineStudyActivities.size() > 0) {
                        JsonUtils.put("boolean_permission_online_study", true);
                    } else {
                        JsonUtils.put("boolean_permission_online_study", false);
                    }

                    // Both labels come from HTML string resources rendered through Html.fromHtml.
                    tv_dc.setText(Html.fromHtml(getResources().getString(R.string.strdiachithuongtru_red)));
                    tv_ct.setText(Html.fromHtml(getResources().getString(R.string.strcongtacdoanhoi_red)));

                    // A null field leaves the current view text unchanged rather than blanking it.
                    if (userInfo.getFullName() != null) {
                        ed_fullname.setText(userInfo.getFullName());
                    }
                    if (userInfo.getAccountName() != null) {
                        tv_account.setText(userInfo.getAccountName());
                    }
                    if (userInfo.getBirthday() != null) {
                        // The birthday arrives as dd-MM-yyyy and is shown as dd/MM/yyyy; for
                        // example, "07-09-1998" becomes "07/09/1998". submitProfile strips these
                        // slashes when building the request.
                        tv_ngaysinh.setText(AppUtils.convertDateFormat(userInfo.getBirthday(), "dd-MM-yyyy", "dd/MM/yyyy"));
                    }
                    if (userInfo.getPhoneNumber() != null) {
                        tvSDT.setText(userInfo.getPhoneNumber());
                    }

                    // Each spinner below gets the same setup: dismiss on selection, a fresh
                    // SpinnerAdapter, a listener that writes its code field, the fragment as
                    // lifecycle owner, and dismiss on outside touch. All of this is redone on
                    // every successful user-record response.
                    spinner0.setDismissWhenNotifiedItemSelected(true);
                    genderAdapter = new SpinnerAdapter(spinner0);
                    spinner0.setSpinnerAdapter(genderAdapter);
                    // A selection stores the chosen item's id, or "" when that id is null.
                    spinner0.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
                        genderCode = "";
                        if (genderItems.get(newIndex).getId() != null) {
                            genderCode = genderItems.get(newIndex).getId();
                        }
                    });
                    spinner0.setLifecycleOwner(this);
                    spinner0.setSpinnerOutsideTouchListener((view, motionEvent) -> spinner0.dismiss());

                    // Gender options are built locally rather than fetched: id "1" with strnam and
                    // id "0" with strnu. submitProfile sends "0" as JSON gender 2 and anything
                    // else as 1.
                    if (genderItems == null) {
                        genderItems = new ArrayList<>();
                    } else {
                        genderItems.clear();
                    }
                    genderItems.add(new LocationModel("1", "", "", activity.getResources().getString(R.string.strnam), "0"));
                    genderItems.add(new LocationModel("0", "", "", activity.getResources().getString(R.string.strnu), "0"));

                    // Runs an EditProfileSpinnerUpdater for this fragment after 250 ms, once the
                    // gender listener and genderItems above are in place.
                    new Handler().postDelayed(new EditProfileSpinnerUpdater(this), 250);

                    spinner1.setDismissWhenNotifiedItemSelected(true);
                    provinceAdapter = new SpinnerAdapter(spinner1);
                    spinner1.setSpinnerAdapter(provinceAdapter);
                    // Picking a province requests districts for the new code, then clears the
                    // district and ward codes and texts. requestDistricts reads only provinceCode,
                    // so clearing the lower codes afterwards does not change that request.
                    spinner1.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
                        provinceCode = "";
                        if (provinceItems.get(newIndex).getId() != null) {
                            provinceCode = provinceItems.get(newIndex).getId();
                        }
                        requestDistricts();
                        districtCode = "";
                        spinner2.setText("");
                        wardCode = "";
                        spinner3.setText("");
                    });
                    spinner1.setLifecycleOwner(this);
                    spinner1.setSpinnerOutsideTouchListener((view, motionEvent) -> spinner1.dismiss());

                    // Pre-fill sets the text and code directly without going through the listener,
                    // so the lower levels are not cleared. A known province id also loads its
                    // district list.
                    if (userInfo.getLocationTinh() != null) {
                        if (userInfo.getLocationTinh().getName() != null) {
                            spinner1.setText(userInfo.getLocationTinh().getName());
                        }
                        if (userInfo.getLocationTinh().getId() != null) {
                            provinceCode = userInfo.getLocationTinh().getId();
                            requestDistricts();
                        }
                    }

                    spinner2.setDismissWhenNotifiedItemSelected(true);
                    districtAdapter = new SpinnerAdapter(spinner2);
                    spinner2.setSpinnerAdapter(districtAdapter);
                    // requestWards reads districtCode, which is set just above, so the ward
                    // request uses the newly picked district; the old ward is then cleared.
                    spinner2.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
                        districtCode = "";
                        if (districtItems.get(newIndex).getId() != null) {
                            districtCode = districtItems.get(newIndex).getId();
                        }
                        requestWards();
                        wardCode = "";
                        spinner3.setText("");
                    });
                    spinner2.setLifecycleOwner(this);
                    spinner2.setSpinnerOutsideTouchListener((view, motionEvent) -> spinner2.dismiss());

                    // A known district id from the record also loads its ward list.
                    if (userInfo.getLocationQuan() != null) {
                        if (userInfo.getLocationQuan().getName() != null) {
                            spinner2.setText(userInfo.getLocationQuan().getName());
                        }
                        if (userInfo.getLocationQuan().getId() != null) {
                            districtCode = userInfo.getLocationQuan().getId();
                            requestWards();
                        }
                    }

                    spinner3.setDismissWhenNotifiedItemSelected(true);
                    wardAdapter = new SpinnerAdapter(spinner3);
                    spinner3.setSpinnerAdapter(wardAdapter);
                    spinner3.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
                        wardCode = "";
                        if (wardItems.get(newIndex).getId() != null) {
                            wardCode = wardItems.get(newIndex).getId();
                        }
                    });
                    spinner3.setLifecycleOwner(this);
                    spinner3.setSpinnerOutsideTouchListener((view, motionEvent) -> spinner3.dismiss());

                    // The ward pre-fill sets only text and code, because there is no lower list to
                    // request.
                    if (userInfo.getLocationXa() != null) {
                        if (userInfo.getLocationXa().getName() != null) {
                            spinner3.setText(userInfo.getLocationXa().getName());
                        }
                        if (userInfo.getLocationXa().getId() != null) {
                            wardCode = userInfo.getLocationXa().getId();
                        }
                    }

                    spinner4.setDismissWhenNotifiedItemSelected(true);
                    youthUnionAdapter = new SpinnerAdapter(spinner4);
                    spinner4.setSpinnerAdapter(youthUnionAdapter);
                    // First group cascade: picking a top item loads its branches with the new
                    // youthUnionCode and clears both lower codes and texts.
                    spinner4.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
                        youthUnionCode = "";
                        if (youthUnionItems.get(newIndex).getId() != null) {
                            youthUnionCode = youthUnionItems.get(newIndex).getId();
                        }
                        requestYouthBranches();
                        youthBranchCode = "";
                        spinner5.setText("");
                        subBranchCode = "";
                        spinner6.setText("");
                    });
                    spinner4.setLifecycleOwner(this);
                    spinner4.setSpinnerOutsideTouchListener((view, motionEvent) -> spinner4.dismiss());

                    spinner5.setDismissWhenNotifiedItemSelected(true);
                    youthBranchAdapter = new SpinnerAdapter(spinner5);
                    spinner5.setSpinnerAdapter(youthBranchAdapter);
                    // Picking a branch loads its sub-branches with the new youthBranchCode and
                    // clears the previous sub-branch.
                    spinner5.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
                        youthBranchCode = "";
                        if (youthBranchItems.get(newIndex).getId() != null) {
                            youthBranchCode = youthBranchItems.get(newIndex).getId();
                        }
                        requestSubBranches();
                        subBranchCode = "";
                        spinner6.setText("");
                    });
                    spinner5.setLifecycleOwner(this);
                    spinner5.setSpinnerOutsideTouchListener((view, motionEvent) -> spinner5.dismiss());

                    spinner6.setDismissWhenNotifiedItemSelected(true);
                    subBranchAdapter = new SpinnerAdapter(spinner6);
                    spinner6.setSpinnerAdapter(subBranchAdapter);
                    spinner6.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
                        subBranchCode = "";
                        if (subBranchItems.get(newIndex).getId() != null) {
                            subBranchCode = subBranchItems.get(newIndex).getId();
                        }
                    });
                    spinner6.setLifecycleOwner(this);
                    spinner6.setSpinnerOutsideTouchListener((view, motionEvent) -> spinner6.dismiss());

                    spinner7.setDismissWhenNotifiedItemSelected(true);
                    federationAdapter = new SpinnerAdapter(spinner7);
                    spinner7.setSpinnerAdapter(federationAdapter);
                    // Second group cascade. It mirrors the first group: the top item loads
                    // branches and clears the branch and unit selections.
                    spinner7.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
                        federationCode = "";
                        if (federationItems.get(newIndex).getId() != null) {
                            federationCode = federationItems.get(newIndex).getId();
                        }
                        requestFederationBranches();

                        federationBranchCode = "";
                        spinner8.setText("");
                        federationUnitCode = "";
                        spinner9.setText("");
                    });
                    spinner7.setLifecycleOwner(this);
                    spinner7.setSpinnerOutsideTouchListener((view1, motionEvent) -> spinner7.dismiss());

                    spinner8.setDismissWhenNotifiedItemSelected(true);
                    federationBranchAdapter = new SpinnerAdapter(spinner8);
                    spinner8.setSpinnerAdapter(federationBranchAdapter);
                    // Picking a federation branch loads its units with the new
                    // federationBranchCode and clears the previous unit.
                    spinner8.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
                        federationBranchCode = "";
                        if (federationBranchItems.get(newIndex).getId() != null) {
                            federationBranchCode = federationBranchItems.get(newIndex).getId();
                        }
                        requestFederationUnits();

                        federationUnitCode = "";
                        spinner9.setText("");
                    });
                    spinner8.setLifecycleOwner(this);
                    spinner8.setSpinnerOutsideTouchListener((view1, motionEvent) -> spinner8.dismiss());

                    spinner9.setDismissWhenNotifiedItemSelected(true);
                    federationUnitAdapter = new SpinnerAdapter(spinner9);
                    spinner9.setSpinnerAdapter(federationUnitAdapter);
                    spinner9.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
                        federationUnitCode = "";
                        if (federationUnitItems.get(newIndex).getId() != null) {
                            federationUnitCode = federationUnitItems.get(newIndex).getId();
                        }
                    });
                    spinner9.setLifecycleOwner(this);
                    spinner9.setSpinnerOutsideTouchListener((view1, motionEvent) -> spinner9.dismiss());

                    spinner10.setDismissWhenNotifiedItemSelected(true);
                    associationAdapter = new SpinnerAdapter(spinner10);
                    spinner10.setSpinnerAdapter(associationAdapter);
                    // The third group has only two levels. Picking a top item loads its children
                    // through requestAssociations and clears the lower selection.
                    spinner10.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
                        associationCode = "";
                        if (associationItems.get(newIndex).getId() != null) {
                            associationCode = associationItems.get(newIndex).getId();
                        }
                        requestAssociations();

                        subAssociationCode = "";
                        spinner11.setText("");
                    });
                    spinner10.setLifecycleOwner(this);
                    spinner10.setSpinnerOutsideTouchListener((view1, motionEvent) -> spinner10.dismiss());

                    spinner11.setDismissWhenNotifiedItemSelected(true);
                    subAssociationAdapter = new SpinnerAdapter(spinner11);
                    spinner11.setSpinnerAdapter(subAssociationAdapter);
                    spinner11.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
                        subAssociationCode = "";
                        if (subAssociationItems.get(newIndex).getId() != null) {
                            subAssociationCode = subAssociationItems.get(newIndex).getId();
                        }
                    });
                    spinner11.setLifecycleOwner(this);
                    spinner11.setSpinnerOutsideTouchListener((view1, motionEvent) -> spinner11.dismiss());

                    // Selections are rebuilt on every record. They are reset to null, then
                    // activities are sorted into the three lists by motherId, and activities with
                    // a null or other motherId are dropped. A list that stays null means the user
                    // has no activity in that group.
                    communistYouthSelections = null;
                    studentsAssociationSelections = null;
                    youthFederationSelections = null;
                    if (userInfo.getActivities() != null) {
                        for (int i = 0; i < userInfo.getActivities().size(); i++) {
                            if (userInfo.getActivities().get(i).getMotherId() != null) {
                                if (userInfo.getActivities().get(i).getMotherId().equals(AppSession.typeCodeZeroOne)) {
                                    if (communistYouthSelections == null) {
                                        communistYouthSelections = new ArrayList<>();
                                    }
                                    communistYouthSelections.add(userInfo.getActivities().get(i));
                                } else if (userInfo.getActivities().get(i).getMotherId().equals(AppSession.typeCodeZeroThree)) {
                                    if (studentsAssociationSelections == null) {
                                        studentsAssociationSelections = new ArrayList<>();
                                    }
                                    studentsAssociationSelections.add(userInfo.getActivities().get(i));
                                } else if (userInfo.getActivities().get(i).getMotherId().equals(AppSession.typeCodeZeroTwo)) {
                                    if (youthFederationSelections == null) {
                                        youthFederationSelections = new ArrayList<>();
                                    }
                                    youthFederationSelections.add(userInfo.getActivities().get(i));
                                }
                            }
                        }
                    } else {
                        communistYouthSelections = null;
                        studentsAssociationSelections = null;
                        youthFederationSelections = null;
                    }

                    // Items are applied by position. Index 0 fills the top spinner and requests
                    // the middle list, index 1 fills the middle spinner and requests the bottom
                    // list, and index 2 fills the bottom spinner; entries past the third are
                    // ignored. For example, activities [U, B] set youthUnionCode to U and
                    // youthBranchCode to B, and request both the branch and sub-branch lists.
                    if (communistYouthSelections != null) {
                        // This observer only ever sets checked1 to true; when the list is null the
                        // flag keeps its earlier value.
                        checked1 = true;
                        for (int i = 0; i < communistYouthSelections.size(); i++) {
                            if (i == 0) {
                                if (communistYouthSelections.get(i).getName() != null) {
                                    spinner4.setText(communistYouthSelections.get(i).getName());
                                }
                                if (communistYouthSelections.get(i).getId() != null) {
                                    youthUnionCode = communistYouthSelections.get(i).getId();
                                }
                                if (youthUnionCode.length() > 0) {
                                    requestYouthBranches();
                                }
                            } else if (i == 1) {
                                if (communistYouthSelections.get(i).getName() != null) {
                                    spinner5.setText(communistYouthSelections.get(i).getName());
                                }
                                if (communistYouthSelections.get(i).getId() != null) {
                                    youthBranchCode = communistYouthSelections.get(i).getId();
                                }
                                if (youthBranchCode.length() > 0) {
                                    requestSubBranches();
                                }
                            } else if (i == 2) {
                                if (communistYouthSelections.get(i).getName() != null) {
                                    spinner6.setText(communistYouthSelections.get(i).getName());
                                }
                                if (communistYouthSelections.get(i).getId() != null) {
                                    subBranchCode = communistYouthSelections.get(i).getId();
                                }
                            }
                        }
                    }

                    // Same positional fill for the second group across spinner7, spinner8 and
                    // spinner9, with each known code requesting the next level.
                    if (youthFederationSelections != null) {
                        checked2 = true;
                        for (int i = 0; i < youthFederationSelections.size(); i++) {
                            if (i == 0) {
                                if (youthFederationSelections.get(i).getName() != null) {
                                    spinner7.setText(youthFederationSelections.get(i).getName());
                                }
                                if (youthFederationSelections.get(i).getId() != null) {
                                    federationCode = youthFederationSelections.get(i).getId();
                                }
                                if (federationCode.length() > 0) {
                                    requestFederationBranches();
                                }
                            } else if (i == 1) {
                                if (youthFederationSelections.get(i).getName() != null) {
                                    spinner8.setText(youthFederationSelections.get(i).getName());
                                }
                                if (youthFederationSelections.get(i).getId() != null) {
                                    federationBranchCode = youthFederationSelections.get(i).getId();
                                }
                                if (federationBranchCode.length() > 0) {
                                    requestFederationUnits();
                                }
                            } else if (i == 2) {
                                if (youthFederationSelections.get(i).getName() != null) {
                                    spinner9.setText(youthFederationSelections.get(i).getName());
                                }
                                if (youthFederationSelections.get(i).getId() != null) {
                                    federationUnitCode = youthFederationSelections.get(i).getId();
                                }
                            }
                        }
                    }

                    // The third group reads only indexes 0 and 1, since it has two spinners.
                    if (studentsAssociationSelections != null) {
                        checked3 = true;
                        for (int i = 0; i < studentsAssociationSelections.size(); i++) {
                            if (i == 0) {
                                if (studentsAssociationSelections.get(i).getName() != null) {
                                    spinner10.setText(studentsAssociationSelections.get(i).getName());
                                }
                                if (studentsAssociationSelections.get(i).getId() != null) {
                                    associationCode = studentsAssociationSelections.get(i).getId();
                                }
                                if (associationCode.length() > 0) {
                                    requestAssociations();
                                }
                            } else if (i == 1) {
                                if (studentsAssociationSelections.get(i).getName() != null) {
                                    spinner11.setText(studentsAssociationSelections.get(i).getName());
                                }
                                if (studentsAssociationSelections.get(i).getId() != null) {
                                    subAssociationCode = studentsAssociationSelections.get(i).getId();
                                }
                            }
                        }
                    }

                    // Checkbox images are synced to the flags after the pre-fill, so the view
                    // matches what submitProfile will send.
                    if (checked1) {
                        image_check_box1.setImageResource(R.drawable.ic_check);
                    } else {
                        image_check_box1.setImageResource(R.drawable.ic_uncheck);
                    }
                    if (checked2) {
                        image_check_box2.setImageResource(R.drawable.ic_check);
                    } else {
                        image_check_box2.setImageResource(R.drawable.ic_uncheck);
                    }
                    if (checked3) {
                        image_check_box3.setImageResource(R.drawable.ic_check);
                    } else {
                        image_check_box3.setImageResource(R.drawable.ic_uncheck);
                    }
                }
            }
        });

        // The list requests below are sent right after the user-record request, not after its
        // response.
        loadUserInfo();

        bindClickListeners();

        // The province request is keyed by AppSession.deviceId. District and ward requests pass
        // the parent code in the same model type.
        RequestListLocationModel param = new RequestListLocationModel(AppSession.deviceId);
        viewModel.loadProvinces(param);

        // Each group's top level is requested with its type code as both the type and the parent,
        // at level "1". Lower levels pass the selected parent code with "2" or "3".
        RequestListDoanModel unionRequest = new RequestListDoanModel(AppSession.typeCodeZeroOne, AppSession.typeCodeZeroOne, "1", "1");
        viewModel.loadLocationsByDoan(unionRequest);

        RequestListDoanModel youthRequest = new RequestListDoanModel(AppSession.typeCodeZeroTwo, AppSession.typeCodeZeroTwo, "1", "1");
        viewModel.loadLocationsByDoan(youthRequest);

        RequestListDoanModel studentRequest = new RequestListDoanModel(AppSession.typeCodeZeroThree, AppSession.typeCodeZeroThree, "1", "1");
        viewModel.loadLocationsByDoan(studentRequest);

        return rootView;
    }

    /**
     * Static forwarders like this one take the fragment explicitly and call the matching instance
     * method; the reload ones re-send a list request.
     */
    public static void reloadProvinces(EditProfileNewFragment fragment) {
        fragment.requestProvinces();
    }

    /**
     * Sends the same province request as onCreateView.
     */
    public final void requestProvinces() {
        RequestListLocationModel param = new RequestListLocationModel(AppSession.deviceId);
        viewModel.loadProvinces(param);
    }

    public static void reloadStudentsAssociation(EditProfileNewFragment fragment) {
        fragment.requestStudentsAssociation();
    }

    /**
     * Sends the same top-level request for the third group as onCreateView.
     */
    public final void requestStudentsAssociation() {
        RequestListDoanModel request = new RequestListDoanModel(AppSession.typeCodeZeroThree, AppSession.typeCodeZeroThree, "1", "1");
        viewModel.loadLocationsByDoan(request);
    }

    public static void reloadAssociations(EditProfileNewFragment fragment) {
        fragment.requestAssociations();
    }

    public final void requestAssociations() {
        // Children of the selected association: type typeCodeZeroThree, parent associationCode,
        // level "2".
        RequestListDoanModel request = new RequestListDoanModel(AppSession.typeCodeZeroThree, associationCode, "2", "2");
        viewModel.loadLocationsByDoan(request);
    }

    /**
     * Refills associationItems in place and hands it to spinner10. A null argument leaves the
     * spinner with an empty list.
     */
    public final void updateAssociationItems(List<LocationModel> dataItems) {
        if (associationItems == null) {
            associationItems = new ArrayList<>();
        } else {
            associationItems.clear();
        }

        if (dataItems != null) {
            associationItems.addAll(dataItems);
        }
        spinner10.setItems(associationItems);
    }

    /**
     * Same in-place refill for spinner11. This list backs the last level of the third group.
     */
    public final void updateSubAssociationItems(List<LocationModel> dataItems) {
        if (subAssociationItems == null) {
            subAssociationItems = new ArrayList<>();
        } else {
            subAssociationItems.clear();
        }

        if (dataItems != null) {
            subAssociationItems.addAll(dataItems);
        }
        spinner11.setItems(subAssociationItems);
    }

    /**
     * Static entry to logoutAndExit. refreshSessionToken calls it after a successful logout
     * response.
     */
    public static void logoutAndExitStatic(EditProfileNewFragment fragment) {
        fragment.logoutAndExit();
    }

    public static void reloadSubBranches(EditProfileNewFragment fragment) {
        fragment.requestSubBranches();
    }

    public final void requestSubBranches() {
        // Level-3 list of the first group, keyed by youthBranchCode. The pre-fill loop and the
        // spinner5 listener call it only after that code is set.
        RequestListDoanModel request = new RequestListDoanModel(AppSession.typeCodeZeroOne, youthBranchCode, "3", "3");
        viewModel.loadLocationsByDoan(request);
    }

    /**
     * Refills subBranchItems in place and passes it to spinner6; null data gives an empty list.
     */
    public final void updateSubBranchItems(List<LocationModel> dataItems) {
        if (subBranchItems == null) {
            subBranchItems = new ArrayList<>();
        } else {
            subBranchItems.clear();
        }

        if (dataItems != null) {
            subBranchItems.addAll(dataItems);
        }
        spinner6.setItems(subBranchItems);
    }

    public static void reloadYouthBranches(EditProfileNewFragment fragment) {
        fragment.requestYouthBranches();
    }

    public final void requestYouthBranches() {
        // Level-2 list of the first group, keyed by the current youthUnionCode.
        RequestListDoanModel request = new RequestListDoanModel(AppSession.typeCodeZeroOne, youthUnionCode, "2", "2");
        viewModel.loadLocationsByDoan(request);
    }

    /**
     * Refills youthBranchItems in place for spinner5.
     */
    public final void updateYouthBranchItems(List<LocationModel> dataItems) {
        if (youthBranchItems == null) {
            youthBranchItems = new ArrayList<>();
        } else {
            youthBranchItems.clear();
        }

        if (dataItems != null) {
            youthBranchItems.addAll(dataItems);
        }
        spinner5.setItems(youthBranchItems);
    }

    public static void reloadYouthUnions(EditProfileNewFragment fragment) {
        fragment.requestYouthUnions();
    }

    public final void requestYouthUnions() {
        // Same request as unionRequest in onCreateView: the first group's type code as both type
        // and parent, at level "1".
        RequestListDoanModel request = new RequestListDoanModel(AppSession.typeCodeZeroOne, AppSession.typeCodeZeroOne, "1", "1");
        viewModel.loadLocationsByDoan(request);
    }

    /**
     * Refills youthUnionItems in place for spinner4.
     */
    public final void updateYouthUnionItems(List<LocationModel> dataItems) {
        if (youthUnionItems == null) {
            youthUnionItems = new ArrayList<>();
        } else {
            youthUnionItems.clear();
        }

        if (dataItems != null) {
            youthUnionItems.addAll(dataItems);
        }
        spinner4.setItems(youthUnionItems);
    }

    public static void reloadFederations(EditProfileNewFragment fragment) {
        fragment.requestFederations();
    }

    public final void requestFederations() {
        // Same request as youthRequest in onCreateView, for the second group's top level.
        RequestListDoanModel request = new RequestListDoanModel(AppSession.typeCodeZeroTwo, AppSession.typeCodeZeroTwo, "1", "1");
        viewModel.loadLocationsByDoan(request);
    }

    /**
     * Refills federationItems in place for spinner7.
     */
    public final void updateFederationItems(List<LocationModel> dataItems) {
        if (federationItems == null) {
            federationItems = new ArrayList<>();
        } else {
            federationItems.clear();
        }

        if (dataItems != null) {
            federationItems.addAll(dataItems);
        }
        spinner7.setItems(federationItems);
    }

    public static void reloadFederationBranches(EditProfileNewFragment fragment) {
        fragment.requestFederationBranches();
    }

    public final void requestFederationBranches() {
        // Level-2 list of the second group, keyed by federationCode.
        RequestListDoanModel request = new RequestListDoanModel(AppSession.typeCodeZeroTwo, federationCode, "2", "2");
        viewModel.loadLocationsByDoan(request);
    }

    /**
     * Refills federationBranchItems in place for spinner8.
     */
    public final void updateFederationBranchItems(List<LocationModel> dataItems) {
        if (federationBranchItems == null) {
            federationBranchItems = new ArrayList<>();
        } else {
            federationBranchItems.clear();
        }

        if (dataItems != null) {
            federationBranchItems.addAll(dataItems);
        }
        spinner8.setItems(federationBranchItems);
    }

    public static void reloadFederationUnits(EditProfileNewFragment fragment) {
        fragment.requestFederationUnits();
    }

    public final void requestFederationUnits() {
        // Level-3 list of the second group, keyed by federationBranchCode.
        RequestListDoanModel request = new RequestListDoanModel(AppSession.typeCodeZeroTwo, federationBranchCode, "3", "3");
        viewModel.loadLocationsByDoan(request);
    }

    /**
     * Refills federationUnitItems in place for spinner9.
     */
    public final void updateFederationUnitItems(List<LocationModel> dataItems) {
        if (federationUnitItems == null) {
            federationUnitItems = new ArrayList<>();
        } else {
            federationUnitItems.clear();
        }

        if (dataItems != null) {
            federationUnitItems.addAll(dataItems);
        }
        spinner9.setItems(federationUnitItems);
    }

    /**
     * Sends the update again. submitProfile reads every code and view at call time, so any edits
     * made since the last attempt are included.
     */
    public static void resubmitProfile(EditProfileNewFragment fragment) {
        fragment.submitProfile();
    }

    public static void reloadWards(EditProfileNewFragment fragment) {
        fragment.requestWards();
    }

    public final void requestWards() {
        // Wards are requested for whatever districtCode holds when this runs.
        RequestListLocationModel param = new RequestListLocationModel(districtCode);
        viewModel.loadWards(param);
    }

    /**
     * Refills wardItems in place for spinner3. The ward observer passes an empty list for failed
     * or empty responses.
     */
    public final void updateWardItems(List<LocationModel> dataItems) {
        if (wardItems == null) {
            wardItems = new ArrayList<>();
        } else {
            wardItems.clear();
        }

        if (dataItems != null) {
            wardItems.addAll(dataItems);
        }
        spinner3.setItems(wardItems);
    }

    public static void reloadDistricts(EditProfileNewFragment fragment) {
        fragment.requestDistricts();
    }

    /**
     * Districts are requested for the current provinceCode.
     */
    public final void requestDistricts() {
        RequestListLocationModel param = new RequestListLocationModel(provinceCode);
        viewModel.loadDistricts(param);
    }

    /**
     * Static counterpart of the instance update methods for provinces. It fills
     * fragment.provinceItems in place and hands it to spinner1.
     */
    public static void updateProvinceItems(EditProfileNewFragment fragment, List<LocationModel> dataItems) {
        if (fragment.provinceItems == null) {
            fragment.provinceItems = new ArrayList<>();
        } else {
            fragment.provinceItems.clear();
        }

        if (dataItems != null) {
            fragment.provinceItems.addAll(dataItems);
        }
        fragment.spinner1.setItems(fragment.provinceItems);
    }

    /**
     * Static counterpart for districts. It fills fragment.districtItems in place and hands it to
     * spinner2, whose listener indexes this list.
     */
    public static void updateDistrictItems(EditProfileNewFragment fragment, List<LocationModel> dataItems) {
        if (fragment.districtItems == null) {
            fragment.districtItems = new ArrayList<>();
        } else {
            fragment.districtItems.clear();
        }

        if (dataItems != null) {
            fragment.districtItems.addAll(dataItems);
        }
        fragment.spinner2.setItems(fragment.districtItems);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A non-Activity context leaves activity unchanged, so it can still be null in the
        // callbacks that read it.
        if (context instanceof Activity){
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here is required because onCreateView registers again when the view is
        // recreated.
        eventBus.unregister(this);
    }

    /**
     * Delivered on the main thread, so it may touch views directly. Value 107 clears focus from
     * the name field; other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntHolder event) {
        if (event.value == 107) {
            ed_fullname.clearFocus();
        }
    }

    /**
     * Sends the same request as loadUserInfo. The response re-runs the user-record observer and
     * rebuilds the form.
     */
    public void refreshUserInfo(){
        if (userInfoViewModel != null) {
            userInfoViewModel.loadUserInfo(new RequestGetInfoUser(AppSession.deviceId));
        }
    }

    public void loadUserInfo(){
        if (userInfoViewModel != null) {
            userInfoViewModel.loadUserInfo(new RequestGetInfoUser(AppSession.deviceId));
        }
    }

    /**
     * A loading value of true from any ViewModel calls the host CoreActivity's logoutSession. With
     * any other host, nothing happens.
     */
    public void showProgressDialog() {
        if (getActivity() instanceof CoreActivity) {
            ((CoreActivity) getActivity()).logoutSession();
        }
    }

    public void hideProgressDialog() {
        // A loading value of false schedules the host's clearCache after AppSession.maxItemCount
        // milliseconds. getActivity() is checked when the delayed task runs, so a detached
        // fragment skips the call.
        new Handler().postDelayed(() -> {
			if (getActivity() instanceof CoreActivity) {
				((CoreActivity) getActivity()).clearCache();
			}
		}, AppSession.maxItemCount);
    }

    /**
     * Called when the token response has status "-2". It calls the logout endpoint. Status "1"
     * logs out of OttCore and runs logoutAndExit. "-2" and "-4" open the login or restart screens.
     * "-999" offers a re-login that repeats this method.
     */
    public void refreshSessionToken(){
        showProgressDialog();
        TNVNApps.apiService.logout().enqueue(new Callback<LoginResponseModel>() {
            @Override
            public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                if (response.isSuccessful()){
                    if (response.body() !=null ){
                        if ("1".equals(response.body().getStatus())){
                            OttCore.getInstance().logout(EmptyResponseCallback.instance);
                            EditProfileNewFragment.logoutAndExitStatic(EditProfileNewFragment.this);
                        } else {
                            if (response.body().getStatus() != null && response.body().getStatus().equals("-2")) {
                                AppUtils.openLoginScreen(getActivity());
                            } else if (response.body().getStatus() != null && response.body().getStatus().equals("-4")) {
                                AppUtils.restartToLogin(getActivity());
                            } else if (response.body().getStatus() != null && response.body().getStatus().equals("-999")) {
                                AppUtils.requestLogin(new ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        refreshSessionToken();
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                                // Returning here skips hideProgressDialog on the re-login path.
                                // Every other response path, including onFailure, reaches it.
                                return;
                            }
                        }
                    }
                }
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<LoginResponseModel> call, Throwable t) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Called after a successful update. A "1" status with non-empty data stores the data as
     * login_token and copies it into AppSession.loginToken by reading it back. Failures are
     * ignored, and the loading state is not touched here.
     */
    public void refreshLoginToken(){
        TNVNApps.apiService.changeAuthen().enqueue(new Callback<LoginResponseModel>() {
            @Override
            public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                if (response.isSuccessful()){
                    if (response.body() !=null ){
                        if (response.body().getStatus().equals("1")){
                            if (response.body().getData().length() > 0) {
                                JsonUtils.put("login_token", String.valueOf(response.body().getData()));
                                AppSession.loginToken = JsonUtils.getString("login_token", "");
                            }
                        } else {
                            if (response.body().getStatus() != null && response.body().getStatus().equals("-2")) {
                                AppUtils.openLoginScreen(activity);
                            } else if (response.body().getStatus() != null && response.body().getStatus().equals("-4")) {
                                AppUtils.restartToLogin(activity);
                            } else if (response.body().getStatus() != null && response.body().getStatus().equals("-999")) {
                                AppUtils.requestLogin(new ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        refreshLoginToken();
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponseModel> call, Throwable t) {

            }
        });
    }

    /**
     * Checkboxes and the birthday field route to onClick. The save button gets an
     * EditProfileSaveClick built from the host, which must be an EditProfileNewActivity or the
     * cast throws ClassCastException.
     */
    public void bindClickListeners() {
        ln_check_box1.setOnClickListener(this);
        ln_check_box2.setOnClickListener(this);
        ln_check_box3.setOnClickListener(this);

        tv_action.setOnClickListener(new app.ui.listener.EditProfileSaveClick((com.briveren.tnvn.ui.activity.EditProfileNewActivity) getActivity()));
        tv_ngaysinh.setOnClickListener(this);
    }

    /**
     * Handles the three group checkboxes, which toggle their flag and image, and the birthday
     * field, which opens the date picker. tv_action (save) has its own EditProfileSaveClick.
     */
    @Override
    public void onClick(View v) {
        // Only the four views bound in bindClickListeners reach this switch.
        switch (v.getId()) {
            case R.id.ln_check_box1:
                // Each checkbox flips its flag and swaps the image. The flag alone decides whether
                // submitProfile includes that group.
                checked1 = !checked1;
                if (checked1) {
                    image_check_box1.setImageResource(R.drawable.ic_check);
                } else {
                    image_check_box1.setImageResource(R.drawable.ic_uncheck);
                }
                break;

            case R.id.ln_check_box2:
                checked2 = !checked2;
                if (checked2) {
                    image_check_box2.setImageResource(R.drawable.ic_check);
                } else {
                    image_check_box2.setImageResource(R.drawable.ic_uncheck);
                }
                break;

            case R.id.ln_check_box3:
                checked3 = !checked3;
                if (checked3) {
                    image_check_box3.setImageResource(R.drawable.ic_check);
                } else {
                    image_check_box3.setImageResource(R.drawable.ic_uncheck);
                }
                break;

            case R.id.tv_ngaysinh:
                // The picker's start date comes from the stored record, not from the text field,
                // so a date already picked in this session is not reused. For example,
                // "07-09-1998" splits into 07, 09 and 1998, giving day 7, month 8 (zero-based) and
                // year 1998.
                if (userInfo != null && userInfo.getBirthday() != null) {
                    String[] arrayS = AppUtils.convertDateFormat(userInfo.getBirthday(),
                            "dd-MM-yyyy", "dd/MM/yyyy").split("/");
                    // Fewer than three parts falls back to today's date, as does a missing record
                    // or birthday.
                    if (arrayS.length < 3) {
                        Calendar calendar = Calendar.getInstance();
                        birthYear = calendar.get(Calendar.YEAR);
                        birthMonth = calendar.get(Calendar.MONTH);
                        birthDay = calendar.get(Calendar.DATE);
                    } else {
                        birthDay = Integer.parseInt(arrayS[0]);
                        birthMonth = Integer.parseInt(arrayS[1]) - 1;
                        birthYear = Integer.parseInt(arrayS[2]);
                    }
                } else {
                    Calendar calendar = Calendar.getInstance();
                    birthYear = calendar.get(Calendar.YEAR);
                    birthMonth = calendar.get(Calendar.MONTH);
                    birthDay = calendar.get(Calendar.DATE);
                }

                Calendar miny = new GregorianCalendar(1980, 0, 1);
                Calendar minDate1 = new GregorianCalendar(1900, 0, 1);
                Calendar maxDate = new GregorianCalendar(2100, 0, 1);

                Activity pickerContext = activity;
                Calendar pickerMaxDate = new GregorianCalendar(2030, 0, 1);
                Calendar pickerMinDate = new GregorianCalendar(1900, 0, 1);
                // The picker needs the attached activity: a null one throws
                // IllegalArgumentException, and the min and max dates must be in increasing order.
                if (pickerContext == null) {
                    throw new IllegalArgumentException("Context must not be null");
                }
                if (pickerMaxDate.getTime().getTime() <= pickerMinDate.getTime().getTime()) {
                    throw new IllegalArgumentException("Max date is not after Min date");
                }
                DatePickerDialog picker = new DatePickerDialog(
                        pickerContext,
                        0,
                        R.style.NumberPickerStyle,
                        (view, year, month, day) -> {
                            // The picker month is zero-based, hence the +1, and then day and month
                            // are zero-padded. For example, day 5, month index 2 and year 2001
                            // give "05/03/2001".
                            month += 1;
                            String stringDate;
                            // Zero-pad day and month to dd/MM/yyyy
                            if (day < 10) {
                                if (month < 10) {
                                    stringDate = new StringBuilder("0").append(day).append("/0").append(month).append("/").append(year).toString();
                                } else {
                                    stringDate = new StringBuilder("0").append(day).append("/").append(month).append("/").append(year).toString();
                                }
                            } else {
                                if (month < 10) {
                                    stringDate = new StringBuilder().append(day).append("/0").append(month).append("/").append(year).toString();
                                } else {
                                    stringDate = new StringBuilder().append(day).append("/").append(month).append("/").append(year).toString();
                                }
                            }
                            try {
                                // Only dates strictly before now are written to tv_ngaysinh. A
                                // future date shows the alert_birthday toast and leaves the field
                                // as it was, and a parse failure only prints a stack trace.
                                Date date = new SimpleDateFormat("dd/MM/yyyy").parse(stringDate);
                                if ((new Date()).after(date)) {
                                    tv_ngaysinh.setText(stringDate);
                                } else {
                                    Toasty.error(activity, activity.getResources().getString(R.string.alert_birthday)).show();
                                }
                            } catch (ParseException ex) {
                                ex.printStackTrace();
                            }
                        },
                        new GregorianCalendar(birthYear, birthMonth, birthDay),
                        pickerMinDate,
                        pickerMaxDate,
                        true,
                        true,
                        ""
                );

                picker.show();
                break;
        }
    }

    public final void logoutAndExit() {
        // Clears the user and app session state, posts IntHolder 110, then finishes the host.
        // getActivity() must be non-null at this point.
        AppUtils.clearUserSession();
        EventBus.getDefault().post(new IntHolder(110));
        AppSession.clearSession();
        getActivity().finish();
    }

    /**
     * Builds the save request from the form. For each checked group it adds an ActiveModel with
     * all its level codes and takes the deepest non-empty code as that group's id for the JSON;
     * unchecked groups add nothing. For example, checked1 with union U, branch B and no sub-branch
     * adds ActiveModel(typeCodeZeroOne, U, B, "") and sets communistYouthUnion to B.
     */
    public final void submitProfile() {
        ArrayList<ActiveModel> activeModels = new ArrayList<>();

        String communistYouthId;
        if (checked1) {
            activeModels.add(new ActiveModel(AppSession.typeCodeZeroOne, youthUnionCode, youthBranchCode, subBranchCode, AppSession.deviceId));
            if (subBranchCode.length() > 0) {
                communistYouthId = subBranchCode;
            } else if (youthBranchCode.length() > 0) {
                communistYouthId = youthBranchCode;
            } else if (youthUnionCode.length() > 0) {
                communistYouthId = youthUnionCode;
            } else {
                communistYouthId = "";
            }
        } else {
            communistYouthId = "";
        }

        String youthFederationId;
        if (checked2) {
            activeModels.add(new ActiveModel(AppSession.typeCodeZeroTwo, federationCode, federationBranchCode, federationUnitCode, AppSession.deviceId));
            if (federationUnitCode.length() > 0) {
                youthFederationId = federationUnitCode;
            } else if (federationBranchCode.length() > 0) {
                youthFederationId = federationBranchCode;
            } else if (federationCode.length() > 0) {
                youthFederationId = federationCode;
            } else {
                youthFederationId = "";
            }
        } else {
            youthFederationId = "";
        }

        String studentsAssociationId;
        if (checked3) {
            // The third group has two levels, so its third slot is the literal "".
            activeModels.add(new ActiveModel(AppSession.typeCodeZeroThree, associationCode, subAssociationCode, "", AppSession.deviceId));
            if (subAssociationCode.length() > 0) {
                studentsAssociationId = subAssociationCode;
            } else if (associationCode.length() > 0) {
                studentsAssociationId = associationCode;
            } else {
                studentsAssociationId = "";
            }
        } else {
            studentsAssociationId = "";
        }

        // The JSON omits group keys whose id is empty. Name, ward code, birthday and gender are
        // written in that order, and a JSONException stops the sequence, leaving the later keys
        // out.
        JSONObject profileJson = new JSONObject();
        try {
            profileJson.put("cn", ed_fullname.getText().toString().trim());
            if (communistYouthId.length() > 0) {
                profileJson.put("communistYouthUnion", communistYouthId);
            }
            if (youthFederationId.length() > 0) {
                profileJson.put("youthFederation", youthFederationId);
            }
            if (studentsAssociationId.length() > 0) {
                profileJson.put("studentsAssociation", studentsAssociationId);
            }
            profileJson.put("permanentAddress", wardCode);
            // The birthday drops its slashes and is reordered: "07/09/1998" becomes "07091998" and
            // then "19980907".
            profileJson.put("dateOfBirth",
                    AppUtils.convertDateFormat(tv_ngaysinh.getText().toString().replace("/", ""), "ddMMyyyy", "yyyyMMdd"));
            // Gender "0" is sent as 2; "1" and an empty code both send 1.
            if (genderCode.equals("0")) {
                profileJson.put("gender", 2);
            } else {
                profileJson.put("gender", 1);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        // The request model carries the address codes, the gender code and the slashless ddMMyyyy
        // birthday, together with the ActiveModel list and the JSON string.
        RequestUpdateUserInfoModel model = new RequestUpdateUserInfoModel(AppSession.deviceId, AppSession.emptyCode,
                provinceCode, districtCode, wardCode, ed_fullname.getText().toString().trim(), genderCode,
                tv_ngaysinh.getText().toString().replace("/", ""), activeModels, profileJson.toString());
        viewModel.updateUserInfo(model);
    }
}
