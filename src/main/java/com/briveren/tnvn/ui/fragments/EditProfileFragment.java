/*
 * A profile-editing screen that loads the signed-in user's details into a form, lets the user
 * change name, birthday, gender, permanent address and up to three organisation affiliations, and
 * sends the result to the server. Location lists are fetched through LocationViewModel, and each
 * result stream fills one PowerSpinnerView: spinner1 to spinner3 hold the address, spinner4 to
 * spinner6 the first affiliation, spinner7 to spinner9 the second, and spinner10 and spinner11 the
 * third. Choosing a higher level clears the lower levels and requests their lists again. Saving
 * follows a fixed chain: validation in onClick, a confirm dialog, a token fetch through
 * UserViewModel, then submitUserInfo. A successful update refreshes the login token and the user
 * record and then leaves the screen.
 */
package com.briveren.tnvn.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.skydoves.powerspinner.PowerSpinnerView;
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

import app.ui.base.BaseFragment2;
import app.ui.callback.ConfirmListener;
import app.ui.handlers.SilentCallback;
import app.viewmodel.EKycViewModel;
import app.viewmodel.LocationViewModel;
import app.viewmodel.UserViewModel;
import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.dialog.DebouncedClickListener;
import app.dialog.IntHolder;
import app.spinner.SpinnerAdapter;
import app.data.local.prefs.JsonUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.tsongkha.spinnerdatepicker.DatePickerDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import es.dmoral.toasty.Toasty;

import vn.briveren.ott.OttApi;
import vn.briveren.ott.OttCore;

/**
 * Needs a non-null UserInfo from the constructor, because loadData reads it without a null check.
 * Its click handling covers the three affiliation rows, the two save controls and the birthday
 * field, which setupClickListeners registers.
 */
public class EditProfileFragment extends BaseFragment2 implements View.OnClickListener {
    public RelativeLayout rlBack, rlSave;
    public TextView tv_dc, tv_ct, tvSDT, tv_account, tv_action, headerName, tv_ngaysinh;
    public PowerSpinnerView spinner1, spinner2, spinner3, spinner4, spinner5, spinner6, spinner7, spinner8, spinner9, spinner10, spinner11;
    /**
     * Each list is created on the first matching update method call and then cleared and refilled
     * in place. Selection listeners index into these lists, so they hold whatever was last passed
     * to the same spinner's setItems.
     */
    public ArrayList<LocationModel> provinceList, districtList, wardList, unionProvinceList, unionDistrictList, unionWardList;
    public ArrayList<LocationModel> youthProvinceList, youthDistrictList, youthWardList;
    public ArrayList<LocationModel> studentProvinceList, studentDistrictList;
    public SpinnerAdapter provinceAdapter, districtAdapter, wardAdapter;
    public SpinnerAdapter unionProvinceAdapter, unionDistrictAdapter, unionWardAdapter;
    public SpinnerAdapter youthProvinceAdapter, youthDistrictAdapter, youthWardAdapter;
    public SpinnerAdapter studentProvinceAdapter, studentDistrictAdapter;
    public ArrayList<LocationModel> unionActivities, youthActivities, studentActivities;
    /**
     * An empty string means no choice has been made yet. The save validation and submitUserInfo
     * both test these ids with length() rather than against null, so they must never be set to
     * null.
     */
    public String provinceId = "", districtId = "", wardId = "";
    public String unionProvinceId = "", unionDistrictId = "", unionWardId = "";
    public String youthProvinceId = "", youthDistrictId = "", youthWardId = "";
    public String studentProvinceId = "", studentDistrictId = "";
    /**
     * Whether each affiliation row is ticked. onClick toggles them, and loadData sets one to true
     * when the user record already holds entries for that group. Only ticked groups are validated
     * and sent.
     */
    public boolean communistYouthChecked = false, youthFederationChecked = false, studentsAssociationChecked = false;
    public ImageView image_check_box1, image_check_box2, image_check_box3;
    /**
     * Starts as the record passed to the constructor and is replaced by the first row of each
     * successful userViewModel user-info reply. loadData reads it only once, so a later
     * replacement does not repopulate the form.
     */
    public UserInfo userInfo;
    /**
     * Three view models share one loading flag pattern: each drives the same progress dialog, so
     * whichever of them reports false last hides it.
     */
    public EKycViewModel userViewModel;
    public UserViewModel tokenViewModel;
    public LocationViewModel dataViewModel;
    public EditText ed_fullname;
    public LinearLayout ln_check_box1, ln_check_box2, ln_check_box3;
    /**
     * Holds the confirm dialog between onClick and dialogAndLoadToken, which dismisses it before
     * fetching a token.
     */
    public Dialog dialog;
    public PowerSpinnerView spinner0;
    /**
     * The two gender choices, with ids "1" and "0". The spinner0 listener looks up the chosen
     * index here.
     */
    public ArrayList<LocationModel> genderOptions;
    public SpinnerAdapter genderAdapter;
    /**
     * Holds "0", "1" or an empty string. Empty blocks saving. submitUserInfo maps "0" to gender 2
     * and anything else to 1, while the success handler passes the raw value through
     * Integer.parseInt.
     */
    public String gender = "";
    /**
     * Day, zero-based month and year used as the date picker's starting value. Each tap on the
     * birthday field recomputes them from userInfo or from today.
     */
    public int birthYear, birthMonth, birthDay;

    /**
     * Keeps the given record for loadData. Nothing else is set here, because views and view models
     * are created later in onCreateView.
     */
    public EditProfileFragment(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Handles taps on the three affiliation rows, the two save controls and the birthday field.
     * Every case ends with return, so no case falls into the next one.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each affiliation row flips its flag and swaps the tick image to match. The chosen
            // ids are kept when a row is unticked, but submitUserInfo only sends ids for rows that
            // are still ticked.
            case R.id.ln_check_box1:
                communistYouthChecked = !communistYouthChecked;
                if (communistYouthChecked) {
                    image_check_box1.setImageResource(R.drawable.ic_check);
                } else {
                    image_check_box1.setImageResource(R.drawable.ic_uncheck);
                }
                return;
            case R.id.ln_check_box2:
                youthFederationChecked = !youthFederationChecked;
                if (youthFederationChecked) {
                    image_check_box2.setImageResource(R.drawable.ic_check);
                } else {
                    image_check_box2.setImageResource(R.drawable.ic_uncheck);
                }
                return;
            case R.id.ln_check_box3:
                studentsAssociationChecked = !studentsAssociationChecked;
                if (studentsAssociationChecked) {
                    image_check_box3.setImageResource(R.drawable.ic_check);
                } else {
                    image_check_box3.setImageResource(R.drawable.ic_uncheck);
                }
                return;
            // Both the header save control and the action text run the same validation and confirm
            // flow.
            case R.id.rlSave:
            case R.id.tv_action:
                // The checks run top to bottom and stop at the first failure, so only one error
                // toast shows per tap. For example, a missing name is reported even when the
                // gender is also empty.
                boolean validInput = false;
                if (ed_fullname.getText().toString().trim().length() <= 0) {
                    Toasty.error(hostActivity, getResources().getString(R.string.strnofullname)).show();
                } else if (tv_ngaysinh.getText().toString().trim().length() <= 0) {
                    Toasty.error(hostActivity, getResources().getString(R.string.strnobirthday)).show();
                } else if (gender.length() <= 0) {
                    Toasty.error(hostActivity, getResources().getString(R.string.strnosex)).show();
                } else if (provinceId.length() <= 0) {
                    Toasty.error(hostActivity, getResources().getString(R.string.strchuachontinh)).show();
                } else if (districtId.length() <= 0) {
                    Toasty.error(hostActivity, getResources().getString(R.string.strchuachonquan)).show();
                } else if (wardId.length() <= 0) {
                    Toasty.error(hostActivity, getResources().getString(R.string.strchuachonxa)).show();
                } else if (!communistYouthChecked && !youthFederationChecked && !studentsAssociationChecked) {
                    Toasty.error(hostActivity, getResources().getString(R.string.strchuachoncongtacdoanhoi)).show();
                } else if (communistYouthChecked && unionProvinceId.length() <= 0) {
                    Toasty.error(hostActivity, getResources().getString(R.string.strchuachondoantinh)).show();
                } else if (youthFederationChecked && youthProvinceId.length() <= 0) {
                    Toasty.error(hostActivity, getResources().getString(R.string.strchuachonhoitntinh)).show();
                } else if (studentsAssociationChecked && studentProvinceId.length() <= 0) {
                    Toasty.error(hostActivity, getResources().getString(R.string.strchuachonhoisvtinh)).show();
                } else {
                    validInput = true;
                }
                // Saving only continues after confirmation. The dialog's yes button starts the
                // token fetch, and the actual update is sent later from the token observer.
                if (validInput) {
                    dialog = new Dialog(hostActivity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.dialog_cf_notify);
                    // requireNonNull makes a missing dialog window fail here rather than at one of
                    // the later getWindow calls.
                    WindowManager.LayoutParams lp = Objects.requireNonNull(dialog.getWindow()).getAttributes();
                    lp.dimAmount = 0.6f;
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    dialog.getWindow().setBackgroundDrawable(hostActivity.getResources().getDrawable(R.drawable.bg_popup_menu));
                    dialog.getWindow().setAttributes(lp);
                    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    // dialog takes 75% of the screen width
                    DisplayMetrics metrics = new DisplayMetrics();
                    hostActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    // The width set here overrides the WRAP_CONTENT width from a few lines above.
                    // For example, a 1080-pixel-wide screen gives 1080 * 75 / 100 = 810 pixels.
                    dialog.getWindow().setLayout(metrics.widthPixels * 75 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
                    ImageView imgDialog = dialog.findViewById(R.id.img_dialog);
                    imgDialog.setImageResource(R.drawable.ic_profile);
                    TextView tv_msg = dialog.findViewById(R.id.tv_message);
                    String msg = hostActivity.getResources().getString(R.string.strcfupdateuserinfo);
                    tv_msg.setText(msg);

                    TextView tv_no = dialog.findViewById(R.id.tv_no);
                    // Dismissing only closes the dialog. The entered values stay in the form and
                    // nothing is sent.
                    tv_no.setOnClickListener(v14 -> dialog.dismiss());
                    TextView tv_yes = dialog.findViewById(R.id.tv_yes);
                    // dialogAndLoadToken closes this dialog and starts the token request that
                    // eventually leads to submitUserInfo.
                    tv_yes.setOnClickListener(v13 -> dialogAndLoadToken());
                    dialog.show();
                }
                return;
            // Picks the picker's starting date from the stored birthday, not from the text
            // currently shown, so a date picked earlier in this session is not the starting point
            // when the picker is reopened.
            case R.id.tv_ngaysinh:
                if ((userInfo.getBirthday() != null)) {
                    // The stored birthday is converted from "dd-MM-yyyy" to "dd/MM/yyyy" so it can
                    // be split on slashes.
                    String birth = AppUtils.convertDateFormat(userInfo.getBirthday(), "dd-MM-yyyy", "dd/MM/yyyy");
                    String[] birthList = birth.split("/");
                    if (birthList.length >= 3) {
                        birthDay = Integer.parseInt(birthList[0]);
                        // Calendar months are zero-based, so the month is reduced by one. For
                        // example, "05/03/" followed by a year gives day 5 and month index 2.
                        birthMonth = Integer.parseInt(birthList[1]) - 1;
                        birthYear = Integer.parseInt(birthList[2]);
                    } else {
                        // If the converted text has fewer than three parts, the picker starts at
                        // today's date.
                        final Calendar calendar = Calendar.getInstance();
                        birthYear = calendar.get(Calendar.YEAR);
                        birthMonth = calendar.get(Calendar.MONTH);
                        birthDay = calendar.get(Calendar.DAY_OF_MONTH);
                    }
                } else {
                    final Calendar calendar = Calendar.getInstance();
                    birthYear = calendar.get(Calendar.YEAR);
                    birthMonth = calendar.get(Calendar.MONTH);
                    birthDay = calendar.get(Calendar.DAY_OF_MONTH);
                }
                new GregorianCalendar(1980, 0, 1);
                new GregorianCalendar(1900, 0, 1);
                new GregorianCalendar(2100, 0, 1);
                // GregorianCalendar is lenient by default, so out-of-range parts roll over instead
                // of failing. For example, day 0 becomes the last day of the previous month.
                Calendar defaultDate = new GregorianCalendar(birthYear, birthMonth, birthDay);
                // The picker is bounded to the range from the minDate value up to maxDate. A
                // picked date that is still in the future is rejected later inside the callback.
                Calendar maxDate = new GregorianCalendar(2030, 0, 1);
                Calendar minDate = new GregorianCalendar(1900, 0, 1);
                if (hostActivity == null) {
                    throw new IllegalArgumentException("Context must not be null");
                }
                if (maxDate.getTime().getTime() <= minDate.getTime().getTime()) {
                    throw new IllegalArgumentException("Max date is not after Min date");
                }
                // The callback rebuilds the date as "dd/MM/yyyy" text. The two true flags and the
                // empty string are passed unchanged to the library's constructor.
                DatePickerDialog datePickerDialog = new DatePickerDialog(hostActivity, 0, R.style.NumberPickerStyle, (datePicker, year, monthOfYear, dayOfMonth) -> {
                    // The picker reports a zero-based month, so one is added before formatting.
                    int month = monthOfYear+1;
                    String date = "";
                    // Day and month are padded to two digits. For example, dayOfMonth 7 and
                    // monthOfYear 2 give "07/03/" followed by the four-digit year, which matches
                    // the pattern parsed below and the text that submitUserInfo converts.
                    if (dayOfMonth<10) {
                        if (month < 10) {
                            date = "0" + dayOfMonth + "/0" + month + "/" + year;
                        } else {
                            date = "0" + dayOfMonth + "/" + month + "/" + year;
                        }
                    } else {
                        if (month < 10) {
                            date = dayOfMonth + "/0" + month + "/" + year;
                        } else {
                            date = dayOfMonth + "/" + month + "/" + year;
                        }
                    }

                    // Parsing gives midnight of the picked day. Today's date is therefore
                    // accepted, because the current time is later than that midnight, while any
                    // later day is rejected with a toast and the field is left unchanged.
                    DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                    Date startDate;
                    try {
                        startDate = df.parse(date);
                        Date currentdate = new Date();
                        // Check if current date occurs after the picked date.
                        if (currentdate.after(startDate)) {
                            tv_ngaysinh.setText(date);
                        } else {
                            Toasty.error(hostActivity, hostActivity.getResources().getString(R.string.alert_birthday)).show();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }, defaultDate, minDate, maxDate, true, true, "");
                datePickerDialog.show();
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Everything below reads rootView and the bound views, so the base call must have set them
        // before this point.
        super.onCreateView(inflater, container, savedInstanceState);
        // Touches on the scroll container are handed to the base class helper.
        setupTouchToHide(rootView.findViewById(R.id.scroll));
        // Scoped to this fragment, so the view model, its requests and its result streams survive
        // as long as the fragment instance.
        dataViewModel = new ViewModelProvider(this)
                .get(LocationViewModel.class);
        // The observers use the fragment's view lifecycle owner, so they are removed when this
        // fragment's view goes away.
        dataViewModel.getLoading().observe(getViewLifecycleOwner(), loading -> {
            if (loading) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });
        // Every list observer below follows the same status handling: "-1" calls
        // showUpdateRequired, "-2" calls openLoginScreen, "-4" calls restartToLogin, "-999" shows
        // requestLogin, and each of these returns early. Any other status, or "1" without rows,
        // falls through with an empty list and clears the spinner.
        dataViewModel.getProvinces().observe(getViewLifecycleOwner(), listResponse -> {
            // The status is compared as a string and checked for null first, so a reply without a
            // status goes to the empty-list path.
            if (listResponse.status != null && listResponse.status.equals("-1")) {
                AppUtils.showUpdateRequired(hostActivity);
                return;
            }
            List<LocationModel> provinces = new ArrayList<>();
            // The response list is used directly and then copied into provinceList by
            // updateProvinces.
            if (listResponse.status != null && listResponse.status.equals("1") && listResponse.data != null && listResponse.data.size() > 0) {
                provinces = listResponse.data;
            } else if (listResponse.status != null && listResponse.status.equals("-2")) {
                AppUtils.openLoginScreen(hostActivity);
                return;
            } else if (listResponse.status != null && listResponse.status.equals("-4")) {
                AppUtils.restartToLogin(hostActivity);
                return;
            } else if (listResponse.status != null && listResponse.status.equals("-999")) {
                // Only onCancel retries the request. onConfirm does nothing in this screen, so a
                // confirmed login prompt leaves the spinner as it was.
                AppUtils.requestLogin(new ConfirmListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {
                        refreshProvinces();
                    }
                });
                return;
            }
            // Replaces the contents of spinner1. The currently shown province text, which may have
            // been set by loadData, is not changed by this call.
            updateProvinces(provinces);
        });
        // Fed by refreshDistrictsByProvince, which asks for the districts of provinceId, and fills
        // spinner2.
        dataViewModel.getDistricts().observe(getViewLifecycleOwner(), listResponse -> {
            if (listResponse.status != null && listResponse.status.equals("-1")) {
                AppUtils.showUpdateRequired(hostActivity);
                return;
            }
            List<LocationModel> districts = new ArrayList<>();
            if (listResponse.status != null && listResponse.status.equals("1") && listResponse.data != null && listResponse.data.size() > 0) {
                districts = listResponse.data;
            } else if (listResponse.status != null && listResponse.status.equals("-2")) {
                AppUtils.openLoginScreen(hostActivity);
                return;
            } else if (listResponse.status != null && listResponse.status.equals("-4")) {
                AppUtils.restartToLogin(hostActivity);
                return;
            } else if (listResponse.status != null && listResponse.status.equals("-999")) {
                AppUtils.requestLogin(new ConfirmListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {
                        refreshDistrictsByProvince();
                    }
                });
                return;
            }
            updateDistricts(districts);
        });
        // Fed by refreshWardsByDistrict, which asks for the wards of districtId, and fills
        // spinner3.
        dataViewModel.getWards().observe(getViewLifecycleOwner(), listResponse -> {
            if (listResponse.status != null && listResponse.status.equals("-1")) {
                AppUtils.showUpdateRequired(hostActivity);
                return;
            }
            List<LocationModel> wards = new ArrayList<>();
            if (listResponse.status != null && listResponse.status.equals("1") && listResponse.data != null && listResponse.data.size() > 0) {
                wards = listResponse.data;
            } else if (listResponse.status != null && listResponse.status.equals("-2")) {
                AppUtils.openLoginScreen(hostActivity);
                return;
            } else if (listResponse.status != null && listResponse.status.equals("-4")) {
                AppUtils.restartToLogin(hostActivity);
                return;
            } else if (listResponse.status != null && listResponse.status.equals("-999")) {
                AppUtils.requestLogin(new ConfirmListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {
                        refreshWardsByDistrict();
                    }
                });
                return;
            }
            updateWards(wards);
        });
        // Receives the reply to the update sent by submitUserInfo. A retry after the login prompt
        // resubmits the current form values.
        dataViewModel.getUserInfo().observe(getViewLifecycleOwner(), response -> {
            if (response.status != null && response.status.equals("-1")) {
                AppUtils.showUpdateRequired(hostActivity);
                return;
            }
            // Later steps use hostActivity, so nothing is done if the activity is gone or
            // finishing. Only the "-1" check above runs in that case.
            if ((hostActivity != null) && !hostActivity.isFinishing()) {
                if (response.status != null && response.status.equals("1")) {
                    Toasty.success(hostActivity, hostActivity.getResources().getString(R.string.strcfupdateuserinfo_success)).show();
                    // Builds a readable address from the three spinner texts, for example
                    // "ProvinceName, DistrictName, WardName". This mirrors the ids already sent to
                    // the server.
                    String permanentAddress = spinner1.getText()+ ", "+ spinner2.getText() + ", " + spinner3.getText();
                    // Marital status comes from the old record: null gives 2, "SINGLE" in any
                    // letter case gives 0, and any other value gives 1. The gender value was
                    // checked as non-empty before saving, and it comes either from the options
                    // list ("0" or "1") or from a stored sex of "0" or "1".
                    OttApi.getInstance().updateProfile(ed_fullname.getText().toString().trim(), "", tv_account.getText().toString(),
                            tvSDT.getText().toString(), permanentAddress, tv_ngaysinh.getText().toString(),
                            userInfo.getMARITAL_STATUS() == null
                                    ? 2 : userInfo.getMARITAL_STATUS().equalsIgnoreCase("SINGLE")
                                    ? 0 : 1, Integer.parseInt(gender));
                    // Posts an IntHolder with value 100 on the default EventBus for any
                    // subscribers elsewhere in the app.
                    EventBus.getDefault().post(new IntHolder(100));
                    //cập nhật login token
                    refreshLoginToken();
                    // Reloads the user record through userViewModel. Its observer updates userInfo
                    // and the stored online-study flag.
                    refreshUserInfo();
                    // The screen closes one second after success, which leaves time for the toast.
                    // The handler is not cancelled if the fragment goes away before it runs.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            hostActivity.onBackPressed();
                        }
                    }, 1000);
                } else if (response.status != null && response.status.equals("-2")) {
                    AppUtils.openLoginScreen(hostActivity);
                    return;
                } else if (response.status != null && response.status.equals("-4")) {
                    AppUtils.restartToLogin(hostActivity);
                    return;
                } else if (response.status != null && response.status.equals("-999")) {
                    // A cancelled login prompt sends the update again with the current form
                    // values, without fetching a fresh token first.
                    AppUtils.requestLogin(new ConfirmListener() {
                        @Override
                        public void onConfirm() {

                        }

                        @Override
                        public void onCancel() {
                            submitUserInfo();
                        }
                    });
                    return;
                } else {
                    // Any other status, including null, shows the failure toast and keeps the
                    // screen open so the user can try again.
                    Toasty.warning(hostActivity, hostActivity.getResources().getString(R.string.strcfupdateuserinfo_unsuccess)).show();
                }
            }
        });
        // Results on this stream fill spinner4 and come from the typeCodeZeroOne requests: the
        // first-level request sent from onCreateView and refreshUnionProvinces.
        dataViewModel.getGroupLevel1Locations().observe(getViewLifecycleOwner(), listResponse -> {
            if (listResponse.status != null && listResponse.status.equals("-1")) {
                AppUtils.showUpdateRequired(hostActivity);
                return;
            }
            List<LocationModel> provinces = new ArrayList<>();
            if (listResponse.status != null && listResponse.status.equals("1") && listResponse.data != null && listResponse.data.size() > 0) {
                provinces = listResponse.data;
            } else if (listResponse.status != null && listResponse.status.equals("-2")) {
                AppUtils.openLoginScreen(hostActivity);
                return;
            } else if (listResponse.status != null && listResponse.status.equals("-4")) {
                AppUtils.restartToLogin(hostActivity);
                return;
            } else if (listResponse.status != null && listResponse.status.equals("-999")) {
                AppUtils.requestLogin(new ConfirmListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {
                        refreshUnionProvinces();
                    }
                });
                return;
            }
            updateUnionProvinces(provinces);
        });
        // Results on this stream fill spinner5, the district level for the typeCodeZeroOne group
        // that refreshUnionDistricts requests.
        dataViewModel.getLevel3Locations().observe(getViewLifecycleOwner(), listResponse -> {
            if (listResponse.status != null && listResponse.status.equals("-1")) {
                AppUtils.showUpdateRequired(hostActivity);
                return;
            }
            List<LocationModel> districts = new ArrayList<>();
            if (listResponse.status != null && listResponse.status.equals("1") && listResponse.data != null && listResponse.data.size() > 0) {
                districts = listResponse.data;
            } else if (listResponse.status != null && listResponse.status.equals("-2")) {
                AppUtils.openLoginScreen(hostActivity);
                return;
            } else if (listResponse.status != null && listResponse.status.equals("-4")) {
                AppUtils.restartToLogin(hostActivity);
                return;
            } else if (listResponse.status != null && listResponse.status.equals("-999")) {
                AppUtils.requestLogin(new ConfirmListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {
                        refreshUnionDistricts();
                    }
                });
                return;
            }
            updateUnionDistricts(districts);
        });
        // Results on this stream fill spinner6, the ward level for the typeCodeZeroOne group that
        // refreshUnionWards requests.
        dataViewModel.getLevel4Locations().observe(getViewLifecycleOwner(), listResponse -> {
            if (listResponse.status != null && listResponse.status.equals("-1")) {
                AppUtils.showUpdateRequired(hostActivity);
                return;
            }
            List<LocationModel> wards = new ArrayList<>();
            if (listResponse.status != null && listResponse.status.equals("1") && listResponse.data != null && listResponse.data.size() > 0) {
                wards = listResponse.data;
            } else if (listResponse.status != null && listResponse.status.equals("-2")) {
                AppUtils.openLoginScreen(hostActivity);
                return;
            } else if (listResponse.status != null && listResponse.status.equals("-4")) {
                AppUtils.restartToLogin(hostActivity);
                return;
            } else if (listResponse.status != null && listResponse.status.equals("-999")) {
                AppUtils.requestLogin(new ConfirmListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {
                        refreshUnionWards();
                    }
                });
                return;
            }
            updateUnionWards(wards);
        });
        // Results on this stream fill spinner7, the first level for the typeCodeZeroTwo group. A
        // retry calls refreshYouthProvinces.
        dataViewModel.getLevel5Locations().observe(getViewLifecycleOwner(), listResponse -> {
            if (listResponse.status != null && listResponse.status.equals("-1")) {
                AppUtils.showUpdateRequired(hostActivity);
                return;
            }
            List<LocationModel> areas = new ArrayList<>();
            if (listResponse.status != null && listResponse.status.equals("1") && listResponse.data != null && listResponse.data.size() > 0) {
                areas = listResponse.data;
            } else if (listResponse.status != null && listResponse.status.equals("-2")) {
                AppUtils.openLoginScreen(hostActivity);
                return;
            } else if (listResponse.status != null && listResponse.status.equals("-4")) {
                AppUtils.restartToLogin(hostActivity);
                return;
            } else if (listResponse.status != null && listResponse.status.equals("-999")) {
                AppUtils.requestLogin(new ConfirmListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {
                        refreshYouthProvinces();
                    }
                });
                return;
            }
            updateYouthProvinces(areas);
        });
        // Results on this stream fill spinner8, the district level for the typeCodeZeroTwo group.
        dataViewModel.getGroupLevel2Locations().observe(getViewLifecycleOwner(), listResponse -> {
            if (listResponse.status != null && listResponse.status.equals("-1")) {
                AppUtils.showUpdateRequired(hostActivity);
                return;
            }
            List<LocationModel> districts = new ArrayList<>();
            if (listResponse.status != null && listResponse.status.equals("1") && listResponse.data != null && listResponse.data.size() > 0) {
                districts = listResponse.data;
            } else if (listResponse.status != null && listResponse.status.equals("-2")) {
                AppUtils.openLoginScreen(hostActivity);
                return;
            } else if (listResponse.status != null && listResponse.status.equals("-4")) {
                AppUtils.restartToLogin(hostActivity);
                return;
            } else if (listResponse.status != null && listResponse.status.equals("-999")) {
                AppUtils.requestLogin(new ConfirmListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {
                        refreshYouthDistricts();
                    }
                });
                return;
            }
            updateYouthDistricts(districts);
        });
        // Results on this stream fill spinner9, the ward level for the typeCodeZeroTwo group.
        dataViewModel.getGroupLevel3Locations().observe(getViewLifecycleOwner(), listResponse -> {
            if (listResponse.status != null && listResponse.status.equals("-1")) {
                AppUtils.showUpdateRequired(hostActivity);
                return;
            }
            List<LocationModel> wards = new ArrayList<>();
            if (listResponse.status != null && listResponse.status.equals("1") && listResponse.data != null && listResponse.data.size() > 0) {
                wards = listResponse.data;
            } else if (listResponse.status != null && listResponse.status.equals("-2")) {
                AppUtils.openLoginScreen(hostActivity);
                return;
            } else if (listResponse.status != null && listResponse.status.equals("-4")) {
                AppUtils.restartToLogin(hostActivity);
                return;
            } else if (listResponse.status != null && listResponse.status.equals("-999")) {
                AppUtils.requestLogin(new ConfirmListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {
                        refreshYouthWards();
                    }
                });
                return;
            }
            updateYouthWards(wards);
        });
        // Results on this stream fill spinner10, the first level for the typeCodeZeroThree group.
        dataViewModel.getUnionLevel1Locations().observe(getViewLifecycleOwner(), listResponse -> {
            if (listResponse.status != null && listResponse.status.equals("-1")) {
                AppUtils.showUpdateRequired(hostActivity);
                return;
            }
            List<LocationModel> provinces = new ArrayList<>();
            if (listResponse.status != null && listResponse.status.equals("1") && listResponse.data != null && listResponse.data.size() > 0) {
                provinces = listResponse.data;
            } else if (listResponse.status != null && listResponse.status.equals("-2")) {
                AppUtils.openLoginScreen(hostActivity);
                return;
            } else if (listResponse.status != null && listResponse.status.equals("-4")) {
                AppUtils.restartToLogin(hostActivity);
                return;
            } else if (listResponse.status != null && listResponse.status.equals("-999")) {
                AppUtils.requestLogin(new ConfirmListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {
                        refreshStudentProvinces();
                    }
                });
                return;
            }
            updateStudentProvinces(provinces);
        });
        // Results on this stream fill spinner11, the district level for the typeCodeZeroThree
        // group. This group has no ward spinner.
        dataViewModel.getUnionLevel2Locations().observe(getViewLifecycleOwner(), listResponse -> {
            if (listResponse.status != null && listResponse.status.equals("-1")) {
                AppUtils.showUpdateRequired(getActivity());
                return;
            }
            List<LocationModel> districts = new ArrayList<>();
            if (listResponse.status != null && listResponse.status.equals("1") && listResponse.data != null && listResponse.data.size() > 0) {
                districts = listResponse.data;
            } else if (listResponse.status != null && listResponse.status.equals("-2")) {
                AppUtils.openLoginScreen(hostActivity);
                return;
            } else if (listResponse.status != null && listResponse.status.equals("-4")) {
                AppUtils.restartToLogin(hostActivity);
                return;
            } else if (listResponse.status != null && listResponse.status.equals("-999")) {
                AppUtils.requestLogin(new ConfirmListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {
                        refreshStudentDistricts();
                    }
                });
                return;
            }
            updateStudentDistricts(districts);
        });
        // Used only for the token fetch that dialogAndLoadToken starts before each save.
        tokenViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        tokenViewModel.getLoading().observe(getViewLifecycleOwner(), loading -> {
            if (loading) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });
        // A successful reply with data stores the tokens and then calls submitUserInfo. This makes
        // the token fetch the step that always comes before sending the update from the confirm
        // dialog.
        tokenViewModel.getItToken().observe(getViewLifecycleOwner(), responseGetItToken -> {
            if (responseGetItToken.status != null && responseGetItToken.status.equals("-1")) {
                AppUtils.showUpdateRequired(hostActivity);
                return;
            }
            if (responseGetItToken.status != null && responseGetItToken.status.equals("1")) {
                if (responseGetItToken.data != null) {
                    // Each token is stored only if its key is present. The "" + prefix turns the
                    // value into a String.
                    if (responseGetItToken.data.has("refreshToken")) {
                        String refresh_token = "" + responseGetItToken.data.get("refreshToken").getAsString();
                        JsonUtils.put("refresh_token", refresh_token);
                    }
                    if (responseGetItToken.data.has("idToken")) {
                        String token_result = "" + responseGetItToken.data.get("idToken").getAsString();
                        JsonUtils.put("token_result", token_result);
                    }
                    // Both idToken and accessToken are written to "token_result". This one is
                    // checked last, so when a reply carries both, the access token is the value
                    // that stays.
                    if (responseGetItToken.data.has("accessToken")) {
                        String token_result = "" + responseGetItToken.data.get("accessToken").getAsString();
                        JsonUtils.put("token_result", token_result);
                    }
                    // The update is sent only in this branch. A "1" status with null data falls
                    // out of the if and sends nothing.
                    submitUserInfo();
                    return;
                }
            } else if (responseGetItToken.status != null && responseGetItToken.status.equals("-2")) {
                Log.d("abcde", "responseListNotify.status.equals-2");
                reLogin();
            } else if (responseGetItToken.status != null && responseGetItToken.status.equals("-4")) {
                AppUtils.restartToLogin(hostActivity);
            } else if (responseGetItToken.status != null && responseGetItToken.status.equals("-999")) {
                AppUtils.requestLogin(new ConfirmListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {
                        submitUserInfo();
                    }
                });
                return;
            }
        });
        // Scoped to this fragment. refreshUserInfo does nothing until this field has been set.
        userViewModel = new ViewModelProvider(this).get(EKycViewModel.class);
        userViewModel.getLoading().observe(getViewLifecycleOwner(), loading -> {
            if (loading) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });
        // Handles the reload that follows a successful save. Its main effect is the stored
        // "boolean_permission_online_study" flag.
        userViewModel.getUserInfo().observe(getViewLifecycleOwner(), response -> {
            if (response.getStatus() != null && response.getStatus().equals("-1")) {
                AppUtils.showUpdateRequired(hostActivity);
                return;
            }
            if (response.getStatus() != null && response.getStatus().equals("-2")) {
                AppUtils.openLoginScreen(hostActivity);
                return;
            } else if (response.getStatus() != null && response.getStatus().equals("-4")) {
                AppUtils.restartToLogin(hostActivity);
                return;
            } else if (response.getStatus() != null && response.getStatus().equals("-999")) {
                AppUtils.requestLogin(new ConfirmListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {
                        refreshUserInfo();
                    }
                });
                return;
            }
            // Only the first row of the reply is used, and it replaces the userInfo field for
            // later reads.
            if (response.getStatus() != null && response.getStatus().equals("1") && response.getData() != null && response.getData().size() > 0) {
                userInfo = response.getData().get(0);
                if (userInfo != null) {
                    if ((hostActivity != null) && !hostActivity.isFinishing()) {
                        UserInfo userInfo = this.userInfo;
                        Log.d("abcde", "loadDataView -- userInfo");
                        // Collects the activities whose motherId equals typeCodeZeroOne. Entries
                        // with a null motherId are skipped.
                        ArrayList<LocationModel> phongTraoDoanList = new ArrayList<>();
                        if (userInfo.getActivities() != null) {
                            for (int i = 0; i < userInfo.getActivities().size(); i++) {
                                if (userInfo.getActivities().get(i).getMotherId() != null) {
                                    if (userInfo.getActivities().get(i).getMotherId().equals(AppSession.typeCodeZeroOne)) {
                                        phongTraoDoanList.add(userInfo.getActivities().get(i));
                                    }
                                }
                            }
                        }
                        // The flag is true when at least one such activity exists. For example,
                        // two matching entries give true, and none give false.
                        boolean showDoanTichCuc = false;
                        if (phongTraoDoanList.size() > 0) {
                            showDoanTichCuc = true;
                        }
                        if (showDoanTichCuc) {
                            JsonUtils.put("boolean_permission_online_study", true);
                        } else {
                            JsonUtils.put("boolean_permission_online_study", false);
                        }
                    }
                }
            }
        });
        // loadData must run before the requests below. It creates the spinner adapters and
        // listeners that the request results fill, and it also starts district and ward loads for
        // the saved address and affiliations.
        loadData();
        setupClickListeners();
        // The first-level address request is keyed by AppSession.deviceId, unlike district and
        // ward requests, which pass the parent id.
        RequestListLocationModel model = new RequestListLocationModel(AppSession.deviceId);
        dataViewModel.loadProvinces(model);
        // Three first-level requests, one per group type code. Each passes the type code both as
        // the group and as the parent, with level "1".
        RequestListDoanModel unionRequest = new RequestListDoanModel(AppSession.typeCodeZeroOne, AppSession.typeCodeZeroOne, "1", "1");
        dataViewModel.loadLocationsByDoan(unionRequest);
        RequestListDoanModel youthRequest = new RequestListDoanModel(AppSession.typeCodeZeroTwo, AppSession.typeCodeZeroTwo, "1", "1");
        dataViewModel.loadLocationsByDoan(youthRequest);
        RequestListDoanModel studentRequest = new RequestListDoanModel(AppSession.typeCodeZeroThree, AppSession.typeCodeZeroThree, "1", "1");
        dataViewModel.loadLocationsByDoan(studentRequest);
        return rootView;
    }

    /**
     * Safe to call before onCreateView sets userViewModel, since it then does nothing. The request
     * is keyed by AppSession.deviceId.
     */
    public void refreshUserInfo() {
        if (userViewModel != null) {
            RequestGetInfoUser model = new RequestGetInfoUser(AppSession.deviceId);
            userViewModel.loadUserInfo(model);
        }
    }

    /**
     * Logs out on the server. A "1" status also logs out of OttCore and clears the local session
     * through logoutAndFinish.
     */
    public void reLogin() {
        showProgressDialog();
        Call<LoginResponseModel> call = TNVNApps.apiService.logout();
        call.enqueue(new Callback<LoginResponseModel>() {
            @Override
            public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // The status is compared with "1".equals, so a null status does not throw
                        // here.
                        if ("1".equals(response.body().getStatus())) {
                            OttCore.getInstance().logout(SilentCallback.INSTANCE);
                            logoutAndFinish();
                        } else if (response.body().getStatus() != null && response.body().getStatus().equals("-2")) {
                            AppUtils.openLoginScreen(getActivity());
                        } else if (response.body().getStatus() != null && response.body().getStatus().equals("-4")) {
                            AppUtils.restartToLogin(getActivity());
                        } else if (response.body().getStatus() != null && response.body().getStatus().equals("-999")) {
                            AppUtils.requestLogin(new ConfirmListener() {
                                @Override
                                public void onConfirm() {

                                }

                                @Override
                                public void onCancel() {
                                    reLogin();
                                }
                            });
                            return;
                        }
                    }
                }
                // Reached for every non-"-999" outcome, including unsuccessful HTTP replies and a
                // null body.
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<LoginResponseModel> call, Throwable t) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Fills the form from userInfo and wires every spinner. It sets the ids that validation and
     * submitUserInfo read and starts the district and ward loads for saved values, so the
     * dependent lists are ready if the user changes them.
     */
    @Override
    public void loadData() {
        // Required fields are labelled with HTML strings so their markup renders in the text
        // views.
        headerName.setText(hostActivity.getResources().getString(R.string.strsuathongtincanhan));
        tv_dc.setText(Html.fromHtml(getResources().getString(R.string.strdiachithuongtru_red)));
        tv_ct.setText(Html.fromHtml(getResources().getString(R.string.strcongtacdoanhoi_red)));
        // Null fields leave the layout's default text in place. The save check then catches an
        // empty name or birthday.
        if (userInfo.getFullName() != null) {
            ed_fullname.setText(userInfo.getFullName());
        }
        if (userInfo.getAccountName() != null) {
            tv_account.setText(userInfo.getAccountName());
        }
        if ((userInfo.getBirthday() != null)) {
            tv_ngaysinh.setText(AppUtils.convertDateFormat(userInfo.getBirthday(), "dd-MM-yyyy", "dd/MM/yyyy"));
        }
        if (userInfo.getPhoneNumber() != null) {
            tvSDT.setText(userInfo.getPhoneNumber());
        }
        // spinner0 holds the gender choice, and its listener writes the chosen option's id into
        // gender.
        spinner0.setDismissWhenNotifiedItemSelected(true);
        genderAdapter = new SpinnerAdapter(spinner0);
        spinner0.setSpinnerAdapter(genderAdapter);
        // The new index refers to genderOptions, which is the same list later handed to
        // spinner0.setItems.
        spinner0.setOnSpinnerItemSelectedListener(((oldIndex, oldItem, newIndex, newItem) -> {
            gender = "";
            if (genderOptions.get(newIndex).getId() != null) {
                gender = genderOptions.get(newIndex).getId();
            }
        }));
        spinner0.setLifecycleOwner(this);
        spinner0.setSpinnerOutsideTouchListener(((view, motionEvent) -> {
            spinner0.dismiss();

            return;
        }));
        // The list is cleared and rebuilt on every loadData call, so repeated calls do not add
        // duplicate options.
        if (genderOptions == null) {
            genderOptions = new ArrayList<>();
        }
        genderOptions.clear();
        // The first argument is the id that becomes the gender value, "1" for strnam and "0" for
        // strnu.
        genderOptions.add(new LocationModel("1", "", "", hostActivity.getResources().getString(R.string.strnam), "0"));
        genderOptions.add(new LocationModel("0", "", "", hostActivity.getResources().getString(R.string.strnu), "0"));
        // Items and the saved sex are applied 250 milliseconds later on the current thread's
        // looper. Until then gender stays empty, and a save tap in that window fails the gender
        // check. A saved sex other than "0" or "1" leaves gender empty.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                spinner0.setItems(genderOptions);
                if (userInfo.getSex() != null) {
                    if (hostActivity != null && hostActivity.getResources() != null) {
                        if (userInfo.getSex().equals("0")) {
                            gender = userInfo.getSex();
                            spinner0.setText(hostActivity.getResources().getString(R.string.strnu));
                        } else {
                            if (userInfo.getSex().equals("1")) {
                                gender = userInfo.getSex();
                                spinner0.setText(hostActivity.getResources().getString(R.string.strnam));
                            }
                        }
                    }
                }
            }
        }, 250);

        //spinner dia chi
        spinner1.setDismissWhenNotifiedItemSelected(true);
        // Each spinner gets its own SpinnerAdapter. The items arrive later through the matching
        // update method.
        provinceAdapter = new SpinnerAdapter(spinner1);
        spinner1.setSpinnerAdapter(provinceAdapter);
        // Picking a province requests its districts and clears district and ward, both the ids and
        // the texts, so a stale lower choice cannot be submitted with a new province. The refresh
        // reads only provinceId, so clearing afterwards does not affect the request.
        spinner1.setOnSpinnerItemSelectedListener(((oldIndex, oldItem, newIndex, newItem) -> {
            provinceId = "";
            if (provinceList.get(newIndex).getId() != null) {
                provinceId = provinceList.get(newIndex).getId();
            }
            refreshDistrictsByProvince();
            //reset gia tri
            districtId = "";
            spinner2.setText("");
            wardId = "";
            spinner3.setText("");
        }));
        spinner1.setLifecycleOwner(this);
        spinner1.setSpinnerOutsideTouchListener(((view, motionEvent) -> {
            spinner1.dismiss();
            return;
        }));
        // Shows the saved province name and id without waiting for the list. Having an id lets the
        // district list load at once, and an untouched form can be saved with these values.
        if (userInfo.getLocationTinh() != null) {
            if (userInfo.getLocationTinh().getName() != null) {
                spinner1.setText(userInfo.getLocationTinh().getName());
            }
            if (userInfo.getLocationTinh().getId() != null) {
                provinceId = userInfo.getLocationTinh().getId();
                refreshDistrictsByProvince();
            }
        }

        spinner2.setDismissWhenNotifiedItemSelected(true);
        districtAdapter = new SpinnerAdapter(spinner2);
        spinner2.setSpinnerAdapter(districtAdapter);
        // Picking a district requests its wards and clears only the ward level.
        spinner2.setOnSpinnerItemSelectedListener(((oldIndex, oldItem, newIndex, newItem) -> {
            districtId = "";
            if (districtList.get(newIndex).getId() != null) {
                districtId = districtList.get(newIndex).getId();
            }
            refreshWardsByDistrict();
            //reset gia tri
            wardId = "";
            spinner3.setText("");
        }));
        spinner2.setLifecycleOwner(this);
        spinner2.setSpinnerOutsideTouchListener(((view, motionEvent) -> {
            spinner2.dismiss();
            return;
        }));
        // Saving a district id here also starts the ward load for it.
        if (userInfo.getLocationQuan() != null) {
            if (userInfo.getLocationQuan().getName() != null) {
                spinner2.setText(userInfo.getLocationQuan().getName());
            }
            if (userInfo.getLocationQuan().getId() != null) {
                districtId = userInfo.getLocationQuan().getId();
                refreshWardsByDistrict();
            }
        }

        spinner3.setDismissWhenNotifiedItemSelected(true);
        wardAdapter = new SpinnerAdapter(spinner3);
        spinner3.setSpinnerAdapter(wardAdapter);
        // The ward is the lowest address level, so choosing one starts no further request. wardId
        // is what submitUserInfo sends as permanentAddress.
        spinner3.setOnSpinnerItemSelectedListener(((oldIndex, oldItem, newIndex, newItem) -> {
            wardId = "";
            if (wardList.get(newIndex).getId() != null) {
                wardId = wardList.get(newIndex).getId();
            }
        }));
        spinner3.setLifecycleOwner(this);
        spinner3.setSpinnerOutsideTouchListener(((view, motionEvent) -> {
            spinner3.dismiss();

            return;
        }));
        // Only the id and the name are restored. No further list is needed below the ward.
        if (userInfo.getLocationXa() != null) {
            if (userInfo.getLocationXa().getName() != null) {
                spinner3.setText(userInfo.getLocationXa().getName());
            }
            if (userInfo.getLocationXa().getId() != null) {
                wardId = userInfo.getLocationXa().getId();
            }
        }

        //spinnerUnion dia chi
        spinner4.setDismissWhenNotifiedItemSelected(true);
        unionProvinceAdapter = new SpinnerAdapter(spinner4);
        spinner4.setSpinnerAdapter(unionProvinceAdapter);
        // The first-level choice for the typeCodeZeroOne group. It reloads that group's districts
        // and clears its district and ward.
        spinner4.setOnSpinnerItemSelectedListener(((oldIndex, oldItem, newIndex, newItem) -> {
            unionProvinceId = "";
            if (unionProvinceList.get(newIndex).getId() != null) {
                unionProvinceId = unionProvinceList.get(newIndex).getId();
            }
            refreshUnionDistricts();
            //reset gia tri
            unionDistrictId = "";
            spinner5.setText("");
            unionWardId = "";
            spinner6.setText("");
        }));
        spinner4.setLifecycleOwner(this);
        spinner4.setSpinnerOutsideTouchListener(((view, motionEvent) -> {
            spinner4.dismiss();

            return;
        }));
        spinner5.setDismissWhenNotifiedItemSelected(true);
        unionDistrictAdapter = new SpinnerAdapter(spinner5);
        spinner5.setSpinnerAdapter(unionDistrictAdapter);
        // The district choice for the typeCodeZeroOne group. It reloads that group's wards and
        // clears the ward.
        spinner5.setOnSpinnerItemSelectedListener(((oldIndex, oldItem, newIndex, newItem) -> {
            unionDistrictId = "";
            if (unionDistrictList.get(newIndex).getId() != null) {
                unionDistrictId = unionDistrictList.get(newIndex).getId();
            }
            refreshUnionWards();
            //reset gia tri
            unionWardId = "";
            spinner6.setText("");
        }));
        spinner5.setLifecycleOwner(this);
        spinner5.setSpinnerOutsideTouchListener(((view, motionEvent) -> {
            spinner5.dismiss();

            return;
        }));
        spinner6.setDismissWhenNotifiedItemSelected(true);
        unionWardAdapter = new SpinnerAdapter(spinner6);
        spinner6.setSpinnerAdapter(unionWardAdapter);
        // The lowest level for the typeCodeZeroOne group, so no request follows.
        spinner6.setOnSpinnerItemSelectedListener(((oldIndex, oldItem, newIndex, newItem) -> {
            unionWardId = "";
            if (unionWardList.get(newIndex).getId() != null) {
                unionWardId = unionWardList.get(newIndex).getId();
            }
        }));
        spinner6.setLifecycleOwner(this);
        spinner6.setSpinnerOutsideTouchListener(((view, motionEvent) -> {
            spinner6.dismiss();

            return;
        }));

        //youth
        spinner7.setDismissWhenNotifiedItemSelected(true);
        youthProvinceAdapter = new SpinnerAdapter(spinner7);
        spinner7.setSpinnerAdapter(youthProvinceAdapter);
        // Same cascade as spinner4, using the typeCodeZeroTwo group and its own id fields.
        spinner7.setOnSpinnerItemSelectedListener(((oldIndex, oldItem, newIndex, newItem) -> {
            youthProvinceId = "";
            if (youthProvinceList.get(newIndex).getId() != null) {
                youthProvinceId = youthProvinceList.get(newIndex).getId();
            }
            refreshYouthDistricts();
            //reset gia tri
            youthDistrictId = "";
            spinner8.setText("");
            youthWardId = "";
            spinner9.setText("");
        }));
        spinner7.setLifecycleOwner(this);
        spinner7.setSpinnerOutsideTouchListener(((view, motionEvent) -> {
            spinner7.dismiss();
            return;
        }));
        spinner8.setDismissWhenNotifiedItemSelected(true);
        youthDistrictAdapter = new SpinnerAdapter(spinner8);
        spinner8.setSpinnerAdapter(youthDistrictAdapter);
        // Same cascade as spinner5, for the typeCodeZeroTwo group.
        spinner8.setOnSpinnerItemSelectedListener(((oldIndex, oldItem, newIndex, newItem) -> {
            youthDistrictId = "";
            if (youthDistrictList.get(newIndex).getId() != null) {
                youthDistrictId = youthDistrictList.get(newIndex).getId();
            }
            refreshYouthWards();
            //reset gia tri
            youthWardId = "";
            spinner9.setText("");
        }));
        spinner8.setLifecycleOwner(this);
        spinner8.setSpinnerOutsideTouchListener(((view, motionEvent) -> {
            spinner8.dismiss();

            return;
        }));
        spinner9.setDismissWhenNotifiedItemSelected(true);
        youthWardAdapter = new SpinnerAdapter(spinner9);
        spinner9.setSpinnerAdapter(youthWardAdapter);
        // Lowest level for the typeCodeZeroTwo group.
        spinner9.setOnSpinnerItemSelectedListener(((oldIndex, oldItem, newIndex, newItem) -> {
            youthWardId = "";
            if (youthWardList.get(newIndex).getId() != null) {
                youthWardId = youthWardList.get(newIndex).getId();
            }
        }));
        spinner9.setLifecycleOwner(this);
        spinner9.setSpinnerOutsideTouchListener(((view, motionEvent) -> {
            spinner9.dismiss();

            return;
        }));

        //students
        spinner10.setDismissWhenNotifiedItemSelected(true);
        studentProvinceAdapter = new SpinnerAdapter(spinner10);
        spinner10.setSpinnerAdapter(studentProvinceAdapter);
        // The typeCodeZeroThree group has only two levels, so picking here clears just the
        // district.
        spinner10.setOnSpinnerItemSelectedListener(((oldIndex, oldItem, newIndex, newItem) -> {
            studentProvinceId = "";
            if (studentProvinceList.get(newIndex).getId() != null) {
                studentProvinceId = studentProvinceList.get(newIndex).getId();
            }
            refreshStudentDistricts();
            //reset gia tri
            studentDistrictId = "";
            spinner11.setText("");
        }));
        spinner10.setLifecycleOwner(this);
        spinner10.setSpinnerOutsideTouchListener(((view, motionEvent) -> {
            spinner10.dismiss();

            return;
        }));
        spinner11.setDismissWhenNotifiedItemSelected(true);
        studentDistrictAdapter = new SpinnerAdapter(spinner11);
        spinner11.setSpinnerAdapter(studentDistrictAdapter);
        // Lowest level for the typeCodeZeroThree group.
        spinner11.setOnSpinnerItemSelectedListener(((oldIndex, oldItem, newIndex, newItem) -> {
            studentDistrictId = "";
            if (studentDistrictList.get(newIndex).getId() != null) {
                studentDistrictId = studentDistrictList.get(newIndex).getId();
            }
        }));
        spinner11.setLifecycleOwner(this);
        spinner11.setSpinnerOutsideTouchListener(((view, motionEvent) -> {
            spinner11.dismiss();

            return;
        }));
        //hoat dong/phong trao doan
        if (userInfo.getActivities() != null) {
            // Sorts the saved activities into the three group lists by motherId. Entries with
            // other or null motherIds are ignored, and each list stays null until its first match.
            for (int i = 0; i < userInfo.getActivities().size(); i++) {
                if (userInfo.getActivities().get(i).getMotherId() != null) {
                    if (userInfo.getActivities().get(i).getMotherId().equals(AppSession.typeCodeZeroOne)) {
                        if (unionActivities == null) {
                            unionActivities = new ArrayList<>();
                        }
                        unionActivities.add(userInfo.getActivities().get(i));
                    } else if (userInfo.getActivities().get(i).getMotherId().equals(AppSession.typeCodeZeroThree)) {
                        if (studentActivities == null) {
                            studentActivities = new ArrayList<>();
                        }
                        studentActivities.add(userInfo.getActivities().get(i));
                    } else if (userInfo.getActivities().get(i).getMotherId().equals(AppSession.typeCodeZeroTwo)) {
                        if (youthActivities == null) {
                            youthActivities = new ArrayList<>();
                        }
                        youthActivities.add(userInfo.getActivities().get(i));
                    }
                }
            }
        } else {
            // With no activities, all three lists are set to null, so no group is pre-ticked
            // below.
            unionActivities = null;
            studentActivities = null;
            youthActivities = null;
        }

        // Any saved entry ticks the row. The code reads positions by order: position 0 is taken as
        // the province level, 1 as district and 2 as ward, and later positions are ignored. For
        // example, two entries fill province and district, leave the ward empty and load the ward
        // list.
        if (unionActivities != null) {
            communistYouthChecked = true;
            for (int i = 0; i < unionActivities.size(); i++) {
                // A province id only starts the district load when it is non-empty.
                if (i == 0) {
                    //tinh
                    if (unionActivities.get(i).getName() != null) {
                        spinner4.setText(unionActivities.get(i).getName());
                    }
                    if (unionActivities.get(i).getId() != null) {
                        unionProvinceId = unionActivities.get(i).getId();
                    }
                    if (unionProvinceId.length() > 0) {
                        refreshUnionDistricts();
                    }
                } else if (i == 1) {
                    //huyen
                    if (unionActivities.get(i).getName() != null) {
                        spinner5.setText(unionActivities.get(i).getName());
                    }
                    if (unionActivities.get(i).getId() != null) {
                        unionDistrictId = unionActivities.get(i).getId();
                    }
                    if (unionDistrictId.length() > 0) {
                        refreshUnionWards();
                    }
                } else if (i == 2) {
                    //xa
                    if (unionActivities.get(i).getName() != null) {
                        spinner6.setText(unionActivities.get(i).getName());
                    }
                    if (unionActivities.get(i).getId() != null) {
                        unionWardId = unionActivities.get(i).getId();
                    }
                }
            }
        }
        // Same positional reading as the typeCodeZeroOne group above, using spinner7 to spinner9.
        if (youthActivities != null) {
            youthFederationChecked = true;
            for (int i = 0; i < youthActivities.size(); i++) {
                if (i == 0) {
                    //tinh
                    if (youthActivities.get(i).getName() != null) {
                        spinner7.setText(youthActivities.get(i).getName());
                    }
                    if (youthActivities.get(i).getId() != null) {
                        youthProvinceId = youthActivities.get(i).getId();
                    }
                    if (youthProvinceId.length() > 0) {
                        refreshYouthDistricts();
                    }
                } else if (i == 1) {
                    //huyen
                    if (youthActivities.get(i).getName() != null) {
                        spinner8.setText(youthActivities.get(i).getName());
                    }
                    if (youthActivities.get(i).getId() != null) {
                        youthDistrictId = youthActivities.get(i).getId();
                    }
                    if (youthDistrictId.length() > 0) {
                        refreshYouthWards();
                    }
                } else if (i == 2) {
                    //xa
                    if (youthActivities.get(i).getName() != null) {
                        spinner9.setText(youthActivities.get(i).getName());
                    }
                    if (youthActivities.get(i).getId() != null) {
                        youthWardId = youthActivities.get(i).getId();
                    }
                }
            }
        }
        // Only positions 0 and 1 are read for this group, which matches its two spinners.
        if (studentActivities != null) {
            studentsAssociationChecked = true;
            for (int i = 0; i < studentActivities.size(); i++) {
                if (i == 0) {
                    //tinh
                    if (studentActivities.get(i).getName() != null) {
                        spinner10.setText(studentActivities.get(i).getName());
                    }
                    if (studentActivities.get(i).getId() != null) {
                        studentProvinceId = studentActivities.get(i).getId();
                    }
                    if (studentProvinceId.length() > 0) {
                        refreshStudentDistricts();
                    }
                } else if (i == 1) {
                    //huyen
                    if (studentActivities.get(i).getName() != null) {
                        spinner11.setText(studentActivities.get(i).getName());
                    }
                    if (studentActivities.get(i).getId() != null) {
                        studentDistrictId = studentActivities.get(i).getId();
                    }
                }
            }
        }
        // Brings the tick images in line with the flags set above. onClick keeps them in line
        // after that.
        if (communistYouthChecked) {
            image_check_box1.setImageResource(R.drawable.ic_check);
        } else {
            image_check_box1.setImageResource(R.drawable.ic_uncheck);
        }
        if (youthFederationChecked) {
            image_check_box2.setImageResource(R.drawable.ic_check);
        } else {
            image_check_box2.setImageResource(R.drawable.ic_uncheck);
        }
        if (studentsAssociationChecked) {
            image_check_box3.setImageResource(R.drawable.ic_check);
        } else {
            image_check_box3.setImageResource(R.drawable.ic_uncheck);
        }
    }

    /**
     * Registers this fragment as the click handler for every view its onClick switch handles. The
     * back control alone uses a debounced listener.
     */
    public void setupClickListeners() {
        // Debouncing stops repeated quick taps from calling onBackPressed more than once.
        rlBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                hostActivity.onBackPressed();
            }
        });
        ln_check_box1.setOnClickListener(this);
        ln_check_box2.setOnClickListener(this);
        ln_check_box3.setOnClickListener(this);
        tv_action.setOnClickListener(this);
        tv_ngaysinh.setOnClickListener(this);
        rlSave.setOnClickListener(this);

    }

    /**
     * Clears the user session and the app session, posts an IntHolder with value 110 on the
     * EventBus, then finishes the activity. getActivity() must be non-null when the logout reply
     * arrives.
     */
    public final void logoutAndFinish() {
        AppUtils.clearUserSession();
        EventBus.getDefault().post(new IntHolder(110));
        AppSession.clearSession();
        getActivity().finish();
    }

    /**
     * Called only from the confirm dialog's yes button, after onClick has created the dialog. The
     * token result observer then calls submitUserInfo.
     */
    public void dialogAndLoadToken() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        tokenViewModel.fetchItToken();
    }

    /**
     * Builds the update request from the current field values. One ActiveModel is added per ticked
     * group, and each ticked group also gets a single id for the JSON payload.
     */
    public final void submitUserInfo() {
        String unionId = "", youthId = "", studentId = "";
        ArrayList<ActiveModel> activities = new ArrayList<>();
        // Each ActiveModel carries every level id of its group, including empty ones, together
        // with AppSession.deviceId.
        if (communistYouthChecked) {
            ActiveModel activeTinh = new ActiveModel(AppSession.typeCodeZeroOne, unionProvinceId, unionDistrictId, unionWardId, AppSession.deviceId);
            activities.add(activeTinh);
            // The JSON id is the deepest chosen level. For example, province "P", district "D" and
            // an empty ward give "D", and only "P" gives "P".
            if (unionWardId.length() > 0) {
                unionId = unionWardId;
            } else if (unionDistrictId.length() > 0) {
                unionId = unionDistrictId;
            } else if (unionProvinceId.length() > 0) {
                unionId = unionProvinceId;
            }
        }
        if (youthFederationChecked) {
            ActiveModel activeTinh = new ActiveModel(AppSession.typeCodeZeroTwo, youthProvinceId, youthDistrictId, youthWardId, AppSession.deviceId);
            activities.add(activeTinh);
            if (youthWardId.length() > 0) {
                youthId = youthWardId;
            } else if (youthDistrictId.length() > 0) {
                youthId = youthDistrictId;
            } else if (youthProvinceId.length() > 0) {
                youthId = youthProvinceId;
            }
        }
        if (studentsAssociationChecked) {
            // An empty string stands in the ward position, because this group has no ward spinner.
            ActiveModel activeTinh = new ActiveModel(AppSession.typeCodeZeroThree, studentProvinceId, studentDistrictId, "", AppSession.deviceId);
            activities.add(activeTinh);
            if (studentDistrictId.length() > 0) {
                studentId = studentDistrictId;
            } else if (studentProvinceId.length() > 0) {
                studentId = studentProvinceId;
            }
        }

        // Collects the values for the JSON string that is passed in the request model. Group keys
        // are left out when their id is empty.
        JSONObject addressObr = new JSONObject();
        try {
            addressObr.put("cn", ed_fullname.getText().toString().trim());
            if (unionId.length() > 0) {
                addressObr.put("communistYouthUnion", unionId);
            }
            if (youthId.length() > 0) {
                addressObr.put("youthFederation", youthId);
            }
            if (studentId.length() > 0) {
                addressObr.put("studentsAssociation", studentId);
            }
            // Only the ward id is sent as the permanent address. Province and district go through
            // the request model's own fields.
            addressObr.put("permanentAddress", wardId);
            // The "dd/MM/yyyy" field text loses its slashes to become "ddMMyyyy" and is then
            // converted to "yyyyMMdd". The request model below gets the "ddMMyyyy" form instead.
            String birthday = AppUtils.convertDateFormat(tv_ngaysinh.getText().toString().replace("/", ""), "ddMMyyyy", "yyyyMMdd");
            addressObr.put("dateOfBirth", birthday);
            // A gender of "0" is sent as 2 and any other value as 1. The raw gender string still
            // goes into the request model unchanged.
            if (gender.equals("0")) {
                addressObr.put("gender", 2);
            } else {
                addressObr.put("gender", 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUpdateUserInfoModel model = new RequestUpdateUserInfoModel(AppSession.deviceId, AppSession.emptyCode, provinceId,
                districtId, wardId, ed_fullname.getText().toString().trim(),
                gender, tv_ngaysinh.getText().toString().replace("/", ""),
                activities, addressObr.toString());
        // The reply arrives on dataViewModel.getUserInfo, whose observer handles success, errors
        // and retries.
        dataViewModel.updateUserInfo(model);
    }

    /**
     * Repeats the first-level address request from onCreateView. It is used as the retry after the
     * login prompt.
     */
    public final void refreshProvinces() {
        RequestListLocationModel model = new RequestListLocationModel(AppSession.deviceId);
        dataViewModel.loadProvinces(model);
    }

    /**
     * Sends provinceId as the parent. Called with an empty id, it still sends the request.
     */
    public final void refreshDistrictsByProvince() {
        RequestListLocationModel model = new RequestListLocationModel(provinceId);
        dataViewModel.loadDistricts(model);
    }

    /**
     * Sends districtId as the parent, and the reply fills spinner3.
     */
    public final void refreshWardsByDistrict() {
        RequestListLocationModel model = new RequestListLocationModel(districtId);
        dataViewModel.loadWards(model);
    }

    /**
     * Level "1" request for the typeCodeZeroOne group, with the type code itself as parent.
     */
    public final void refreshUnionProvinces() {
        RequestListDoanModel request = new RequestListDoanModel(AppSession.typeCodeZeroOne, AppSession.typeCodeZeroOne, "1", "1");
        dataViewModel.loadLocationsByDoan(request);
    }

    /**
     * Level "2" request under unionProvinceId. The reply fills spinner5.
     */
    public final void refreshUnionDistricts() {
        RequestListDoanModel request = new RequestListDoanModel(AppSession.typeCodeZeroOne, unionProvinceId, "2", "2");
        dataViewModel.loadLocationsByDoan(request);
    }

    /**
     * Level "3" request under unionDistrictId. The reply fills spinner6.
     */
    public final void refreshUnionWards() {
        RequestListDoanModel request = new RequestListDoanModel(AppSession.typeCodeZeroOne, unionDistrictId, "3", "3");
        dataViewModel.loadLocationsByDoan(request);
    }

    /**
     * Level "1" request for the typeCodeZeroTwo group.
     */
    public final void refreshYouthProvinces() {
        RequestListDoanModel request = new RequestListDoanModel(AppSession.typeCodeZeroTwo, AppSession.typeCodeZeroTwo, "1", "1");
        dataViewModel.loadLocationsByDoan(request);
    }

    /**
     * Level "2" request under youthProvinceId. The reply fills spinner8.
     */
    public final void refreshYouthDistricts() {
        RequestListDoanModel request = new RequestListDoanModel(AppSession.typeCodeZeroTwo, youthProvinceId, "2", "2");
        dataViewModel.loadLocationsByDoan(request);
    }

    /**
     * Level "3" request under youthDistrictId. The reply fills spinner9.
     */
    public final void refreshYouthWards() {
        RequestListDoanModel request = new RequestListDoanModel(AppSession.typeCodeZeroTwo, youthDistrictId, "3", "3");
        dataViewModel.loadLocationsByDoan(request);
    }

    /**
     * Level "1" request for the typeCodeZeroThree group.
     */
    public final void refreshStudentProvinces() {
        RequestListDoanModel request = new RequestListDoanModel(AppSession.typeCodeZeroThree, AppSession.typeCodeZeroThree, "1", "1");
        dataViewModel.loadLocationsByDoan(request);
    }

    /**
     * Level "2" request under studentProvinceId. The reply fills spinner11.
     */
    public final void refreshStudentDistricts() {
        RequestListDoanModel request = new RequestListDoanModel(AppSession.typeCodeZeroThree, studentProvinceId, "2", "2");
        dataViewModel.loadLocationsByDoan(request);
    }

    // Phương thức cập nhật danh sách dữ liệu
    public final void updateProvinces(List<LocationModel> provinces) {
        // The same list object is kept and refilled in place, so the selection listener's index
        // lookups match what the spinner shows. Null input leaves it empty.
        if (provinceList == null) {
            provinceList = new ArrayList<>();
        } else {
            provinceList.clear();
        }
        if (provinces != null) {
            provinceList.addAll(provinces);
        }
        spinner1.setItems(provinceList);
    }

    // Tương tự cho các phương thức cập nhật khác
    public final void updateDistricts(List<LocationModel> districts) {
        // Refills districtList in place. An empty reply clears the district choices.
        if (districtList == null) {
            districtList = new ArrayList<>();
        } else {
            districtList.clear();
        }
        if (districts != null) {
            districtList.addAll(districts);
        }
        spinner2.setItems(districtList);
    }

    public final void updateWards(List<LocationModel> wards) {
        // Refills wardList in place for spinner3.
        if (wardList == null) {
            wardList = new ArrayList<>();
        } else {
            wardList.clear();
        }
        if (wards != null) {
            wardList.addAll(wards);
        }
        spinner3.setItems(wardList);
    }

    public final void updateUnionProvinces(List<LocationModel> provinces) {
        // Refills unionProvinceList in place for spinner4.
        if (unionProvinceList == null) {
            unionProvinceList = new ArrayList<>();
        } else {
            unionProvinceList.clear();
        }
        if (provinces != null) {
            unionProvinceList.addAll(provinces);
        }
        spinner4.setItems(unionProvinceList);
    }

    public final void updateUnionDistricts(List<LocationModel> districts) {
        // Refills unionDistrictList in place for spinner5.
        if (unionDistrictList == null) {
            unionDistrictList = new ArrayList<>();
        } else {
            unionDistrictList.clear();
        }
        if (districts != null) {
            unionDistrictList.addAll(districts);
        }
        spinner5.setItems(unionDistrictList);
    }

    public final void updateUnionWards(List<LocationModel> wards) {
        // Refills unionWardList in place for spinner6.
        if (unionWardList == null) {
            unionWardList = new ArrayList<>();
        } else {
            unionWardList.clear();
        }
        if (wards != null) {
            unionWardList.addAll(wards);
        }
        spinner6.setItems(unionWardList);
    }

    public final void updateYouthProvinces(List<LocationModel> provinces) {
        // Refills youthProvinceList in place for spinner7.
        if (youthProvinceList == null) {
            youthProvinceList = new ArrayList<>();
        } else {
            youthProvinceList.clear();
        }
        if (provinces != null) {
            youthProvinceList.addAll(provinces);
        }
        spinner7.setItems(youthProvinceList);
    }

    public final void updateYouthDistricts(List<LocationModel> districts) {
        // Refills youthDistrictList in place for spinner8.
        if (youthDistrictList == null) {
            youthDistrictList = new ArrayList<>();
        } else {
            youthDistrictList.clear();
        }
        if (districts != null) {
            youthDistrictList.addAll(districts);
        }
        spinner8.setItems(youthDistrictList);
    }

    public final void updateYouthWards(List<LocationModel> wards) {
        // Refills youthWardList in place for spinner9.
        if (youthWardList == null) {
            youthWardList = new ArrayList<>();
        } else {
            youthWardList.clear();
        }
        if (wards != null) {
            youthWardList.addAll(wards);
        }
        spinner9.setItems(youthWardList);
    }

    public final void updateStudentProvinces(List<LocationModel> provinces) {
        // Refills studentProvinceList in place for spinner10.
        if (studentProvinceList == null) {
            studentProvinceList = new ArrayList<>();
        } else {
            studentProvinceList.clear();
        }
        if (provinces != null) {
            studentProvinceList.addAll(provinces);
        }
        spinner10.setItems(studentProvinceList);
    }

    public final void updateStudentDistricts(List<LocationModel> districts) {
        // Refills studentDistrictList in place for spinner11.
        if (studentDistrictList == null) {
            studentDistrictList = new ArrayList<>();
        } else {
            studentDistrictList.clear();
        }
        if (districts != null) {
            studentDistrictList.addAll(districts);
        }
        spinner11.setItems(studentDistrictList);
    }
    /**
     * Delivered on the main thread, since it touches a view. Only an IntHolder with value 107 has
     * an effect, which is taking focus off the name field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntHolder dialogItem) {

        if (dialogItem.value == 107) {
            ed_fullname.clearFocus();
        }
    }

    /**
     * The layout that the base class inflates into rootView for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_profile;
    }

    /**
     * This screen turns off swipe refresh, so the empty onRefresh below is not expected to run.
     */
    @Override
    public boolean usesSwipeRefresh() {
        return false;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onHidden() {

    }

    /**
     * Asks the server for a new login token after a successful save. A non-empty "1" reply is
     * stored under "login_token" and read back into AppSession.loginToken, so both hold the same
     * value.
     */
    public void refreshLoginToken() {
        Call<LoginResponseModel> call = TNVNApps.apiService.changeAuthen();
        call.enqueue(new Callback<LoginResponseModel>() {
            @Override
            public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if ("1".equals(response.body().getStatus())) {
                            // getData() is called without a null check, so a "1" reply needs a
                            // data value here.
                            if (response.body().getData().length() > 0) {
                                JsonUtils.put("login_token", "" + response.body().getData());
                                AppSession.loginToken = JsonUtils.get("login_token", "");
                            }
                        } else if (response.body().getStatus() != null && response.body().getStatus().equals("-2")) {
                            AppUtils.openLoginScreen(hostActivity);
                            return;
                        } else if (response.body().getStatus() != null && response.body().getStatus().equals("-4")) {
                            AppUtils.restartToLogin(hostActivity);
                            return;
                        } else if (response.body().getStatus() != null && response.body().getStatus().equals("-999")) {
                            AppUtils.requestLogin(new ConfirmListener() {
                                @Override
                                public void onConfirm() {

                                }

                                @Override
                                public void onCancel() {
                                    refreshLoginToken();
                                }
                            });
                            return;
                        }
                    }
                }
            }

            // A network failure is ignored: the old login token stays in place and no message is
            // shown.
            @Override
            public void onFailure(Call<LoginResponseModel> call, Throwable t) {

            }
        });
    }

}
