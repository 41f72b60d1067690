/*
 * Runs a profile-confirmation form. It binds a UserInfo, taken from the intent or loaded through
 * EKycViewModel, to text fields, date pickers and chains of cascading PowerSpinner pickers, then
 * sends edits through LocationViewModel. In each chain, picking a parent stores its id, clears the
 * child ids and text, and requests the child list; the LiveData observers registered in onCreate
 * refill the child spinners. The submit button validates the form, refreshTokenAndSubmit fetches a
 * token, and that token's observer calls submitProfile. The identity-scan path fetches an eKYC
 * token, launches the SDK activity, maps the returned address ids, and submits when all six of
 * them map.
 */
package com.briveren.tnvn.ui.activity;

import app.data.local.prefs.JsonUtils;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.ActiveModel;
import com.briveren.tnvn.model.EKycLocationModel;
import com.briveren.tnvn.model.EKycMappedAddressModel;
import com.briveren.tnvn.model.EKycResultDetailModel;
import com.briveren.tnvn.model.EKycResultModel;
import com.briveren.tnvn.model.EKycStatusModel;
import com.briveren.tnvn.model.EKycTokenModel;
import com.briveren.tnvn.model.LocationModel;
import com.briveren.tnvn.model.UserInfo;
import com.briveren.tnvn.model.request.RequestGetInfoUser;
import com.briveren.tnvn.model.request.RequestListDoanModel;
import com.briveren.tnvn.model.request.RequestListLocationModel;
import com.briveren.tnvn.model.request.RequestUpdateUserInfoModel;
import com.briveren.tnvn.model.response.EKycStatusResponse;
import com.briveren.tnvn.model.response.EKycTokenResponse;
import com.briveren.tnvn.model.response.LoginResponseModel;
import com.telviren.idg.sdk.activity.VnptIdentityActivity;
import com.telviren.idg.sdk.utils.SDKEnum;

import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.dialog.EkycFailDialogFragment;
import app.dialog.EkycSuccessDialogFragment;
import app.dialog.IdCardTypeDialog;
import app.dialog.IntHolder;
import app.dialog.ProfileConfirmDialog;
import app.spinner.SpinnerAdapter;
import app.ui.base.CoreActivity;
import app.ui.callback.ConfirmListener;
import app.ui.listener.ConfirmProfileBackClick;
import app.ui.listener.ComputerLevelListObserver;
import app.ui.listener.ConfirmDialogStateListener;
import app.ui.listener.DistrictListObserver;
import app.ui.listener.EKycConfirmClickListener;
import app.ui.listener.ConfirmProfileEmptyCallback;
import app.ui.listener.EducationListObserver;
import app.ui.listener.EthnicityListObserver;
import app.ui.listener.ForeignLanguageListObserver;
import app.ui.listener.HomeDistrictListObserver;
import app.ui.listener.HomeProvinceListObserver;
import app.ui.listener.HomeWardRetryListener;
import app.ui.listener.IdCardTypeCallback;
import app.ui.handlers.EmptyResponseCallback;
import app.ui.listener.PoliticalLevelListObserver;
import app.ui.listener.PositionListObserver;
import app.ui.listener.ProvinceListObserver;
import app.ui.listener.ReligionListObserver;
import app.ui.listener.SpecialtyListObserver;
import app.ui.listener.StudentLevel1RetryListener;
import app.ui.listener.StudentLevel2RetryListener;
import app.ui.listener.TokenRetryListener;
import app.ui.listener.UnionLevel1RetryListener;
import app.ui.listener.UnionLevel2RetryListener;
import app.ui.listener.UnionLevel3RetryListener;
import app.ui.listener.UnionLevel4RetryListener;
import app.ui.listener.UnionLevel5RetryListener;
import app.ui.listener.UnionLevel6RetryListener;
import app.ui.listener.UnionLevel7RetryListener;
import app.ui.listener.UpdateInfoRetryListener;
import app.ui.listener.UserInfoRetryListener;
import app.ui.listener.WardListRetryListener;
import app.ui.listener.YouthLevel1RetryListener;
import app.ui.listener.YouthLevel2RetryListener;
import app.ui.listener.YouthLevel3RetryListener;
import app.util.AppHelper;
import app.viewmodel.EKycViewModel;
import app.viewmodel.LocationViewModel;
import app.viewmodel.UserViewModel;

import java.io.Serializable;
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

import vn.briveren.ott.OttApi;
import vn.briveren.ott.OttCore;

public class ConfirmProfileActivity extends CoreActivity implements View.OnClickListener {

    /**
     * Request code sent by startIdentityScan and matched in onActivityResult. Both sides read this
     * one constant, so they stay in step if the value changes.
     */
    private static final int RESULT_CODE_EKYC = 735;

    /**
     * Each ...Items list backs one spinner. The matching setDataSpinner... method clears and
     * refills the list in place and hands that same list to setItems. The selection listener then
     * reads getId() at newIndex from it, so the list must hold exactly what the spinner shows, in
     * the same order.
     */
    public ArrayList<LocationModel> unionLevel3Items;
    /**
     * Each ...Adapter is created in bindUserInfo or in an initSpinner... method and attached to
     * its own spinner. The field only keeps a reference to it; items reach the spinner through
     * setItems, not through the adapter field.
     */
    public SpinnerAdapter religionAdapter;
    public ArrayList<LocationModel> religionItems;
    public SpinnerAdapter unionLevel4Adapter;
    public ArrayList<LocationModel> unionLevel4Items;
    public SpinnerAdapter educationAdapter;
    public ArrayList<LocationModel> educationItems;
    public SpinnerAdapter unionLevel5Adapter;
    public ArrayList<LocationModel> unionLevel5Items;
    public SpinnerAdapter specialtyAdapter;
    public ArrayList<LocationModel> specialtyItems;
    public SpinnerAdapter unionLevel6Adapter;
    public ArrayList<LocationModel> unionLevel6Items;
    public SpinnerAdapter computerAdapter;
    public ArrayList<LocationModel> computerItems;
    public SpinnerAdapter unionLevel7Adapter;
    public ArrayList<LocationModel> unionLevel7Items;
    public SpinnerAdapter foreignLangAdapter;
    public ArrayList<LocationModel> foreignLangItems;
    public SpinnerAdapter youthLevel1Adapter;
    public ArrayList<LocationModel> youthLevel1Items;
    public SpinnerAdapter politicsAdapter;
    public ArrayList<LocationModel> politicsItems;
    public SpinnerAdapter youthLevel2Adapter;
    public ArrayList<LocationModel> youthLevel2Items;
    public SpinnerAdapter originProvinceAdapter;
    public ArrayList<LocationModel> originProvinceItems;
    public SpinnerAdapter youthLevel3Adapter;
    public ArrayList<LocationModel> youthLevel3Items;
    public SpinnerAdapter originDistrictAdapter;
    public ArrayList<LocationModel> originDistrictItems;
    public SpinnerAdapter studentLevel1Adapter;
    public ArrayList<LocationModel> studentLevel1Items;
    public SpinnerAdapter originWardAdapter;
    public ArrayList<LocationModel> originWardItems;
    public SpinnerAdapter studentLevel2Adapter;
    public ArrayList<LocationModel> studentLevel2Items;
    /**
     * Built by bindUserInfo from userInfo.getActivities(), split by getMotherId() against the
     * three AppSession type codes. A non-null list marks that section as joined and turns its
     * checkbox on.
     */
    public ArrayList<LocationModel> unionActivities;
    /**
     * Hidden by setLocationSectionsVisible and disabled by setLocationFieldsEnabled together with
     * the two location sections, so the birthday row follows the same eKYC state as the addresses.
     */
    public View birthdayLayout;
    public ArrayList<LocationModel> studentActivities;
    public View currentLocationWrapper;
    public ArrayList<LocationModel> youthActivities;
    /**
     * Handles every list load and the profile update. Its LiveData are observed in onCreate, so
     * the load... methods only start fetches; results come back through those observers and fill
     * the spinners there.
     */
    public LocationViewModel profileViewModel;
    public EditText ed_CMND;
    public EditText ed_fullname;
    public EditText ed_noicapCCCD;
    /**
     * Fetches the token that gates submission. Its getItToken observer stores the returned tokens
     * in JsonUtils and only then calls submitProfile.
     */
    public UserViewModel tokenViewModel;
    /**
     * Loads the user profile and runs the eKYC steps: status, token, result validation, and
     * mapping SDK locations to ids.
     */
    public EKycViewModel userInfoViewModel;
    /**
     * Seed values for the birthday picker, taken from tv_ngaysinh when it splits into three '/'
     * parts. birthMonth is zero-based like Calendar, so text "05/03/yyyy" gives birthDay 5 and
     * birthMonth 2.
     */
    public int birthYear;
    public SpinnerAdapter genderAdapter;
    public int birthMonth;
    /**
     * Views given the red border by the last validation or by the eKYC failure path. The next
     * tv_action click resets their backgrounds to the normal field drawable before it validates
     * again.
     */
    public List<View> invalidViews;
    public View homeLocationWrapper;
    public ArrayList<LocationModel> genderItems;
    public int birthDay;
    public View idDateWrapper;
    public View idNumberWrapper;
    public View idPlaceWrapper;
    public ImageView image_check_box1;
    public ImageView image_check_box2;
    public ImageView image_check_box3;
    public ImageView imgEKycStatus;
    public ImageView imgJoinDate;
    public ImageView imgNgayCap;
    public ImageView imgNgaySinh;
    /**
     * Seed values for the issue-date picker, taken from tvNgayCap when it has three '/' parts,
     * otherwise today. issueMonth is zero-based, so "05/03/yyyy" seeds issueMonth 2.
     */
    public int issueYear;
    public SpinnerAdapter provinceAdapter;
    public int issueMonth;
    public ArrayList<LocationModel> provinceItems;
    public int issueDay;
    public LinearLayout ln_check_box1;
    public LinearLayout ln_check_box2;
    public LinearLayout ln_check_box3;
    /**
     * Dismissed by refreshTokenAndSubmit, if it is showing, before the token fetch starts.
     */
    public Dialog loadingDialog;
    public SpinnerAdapter districtAdapter;
    public UserInfo userInfo;
    public ArrayList<LocationModel> districtItems;
    public SpinnerAdapter positionAdapter;
    public ArrayList<LocationModel> positionItems;
    public SpinnerAdapter wardAdapter;
    public ArrayList<LocationModel> wardItems;
    public SpinnerAdapter ethnicityAdapter;
    public RelativeLayout rltBack;
    public ArrayList<LocationModel> ethnicityItems;
    public NestedScrollView scrollView;
    /**
     * As wired in bindUserInfo: spinner0 is gender, spinner1 to spinner3 are the current-address
     * province, district and ward, spinner7 to spinner9 are the three youth levels, and spinner10
     * and spinner11 are the two student levels.
     */
    public PowerSpinnerView spinner0;
    public PowerSpinnerView spinner1;
    public PowerSpinnerView spinner10;
    public PowerSpinnerView spinner11;
    public PowerSpinnerView spinner2;
    public PowerSpinnerView spinner3;
    public PowerSpinnerView spinner7;
    public PowerSpinnerView spinner8;
    public PowerSpinnerView spinner9;
    /**
     * Seven cascading union pickers. Levels 1 and 2 are always required. Levels 3 to 7 may hold
     * the "-1" placeholder id, which validation and submitProfile treat as no choice.
     */
    @SuppressLint("NonConstantResourceId")
    public PowerSpinnerView spinnerUnionLevel1;
    @SuppressLint("NonConstantResourceId")
    public PowerSpinnerView spinnerUnionLevel2;
    @SuppressLint("NonConstantResourceId")
    public PowerSpinnerView spinnerUnionLevel3;
    @SuppressLint("NonConstantResourceId")
    public PowerSpinnerView spinnerUnionLevel4;
    @SuppressLint("NonConstantResourceId")
    public PowerSpinnerView spinnerUnionLevel5;
    public PowerSpinnerView spinnerUnionLevel6;
    public PowerSpinnerView spinnerUnionLevel7;
    /**
     * As wired in bindUserInfo and the initSpinner methods: spnChucVuTrongDoan writes positionId,
     * spnDanToc ethnicityId, spnTonGiao religionId, spnTrinhDoVanHoa educationId, spnChuyenMon
     * specialtyId, spnTinHoc computerId, spnNgoaiNgu foreignLangId and spnChinhTri politicsId.
     * spnQueQuanTinh, spnQueQuanHuyen and spnQueQuanXa write originProvinceId, originDistrictId
     * and originWardId.
     */
    public PowerSpinnerView spnChinhTri;
    public PowerSpinnerView spnChucVuTrongDoan;
    public PowerSpinnerView spnChuyenMon;
    public PowerSpinnerView spnDanToc;
    public PowerSpinnerView spnNgoaiNgu;
    public PowerSpinnerView spnQueQuanHuyen;
    public PowerSpinnerView spnQueQuanTinh;
    public PowerSpinnerView spnQueQuanXa;
    public PowerSpinnerView spnTinHoc;
    public PowerSpinnerView spnTonGiao;
    public PowerSpinnerView spnTrinhDoVanHoa;
    public SpinnerAdapter unionLevel1Adapter;
    /**
     * Badge filled by bindUserInfo from getAccountStatus(); hidden for any value other than 1, 2
     * or 3.
     */
    public TextView tvAccountStatus;
    /**
     * Starts the eKYC flow through EKycConfirmClickListener. Its visibility also gates submission:
     * while it is VISIBLE and eKycFailed is false, tv_action only scrolls to it.
     */
    public TextView tvEKycConfirm;
    public View tvEKycNote;
    public TextView tvJoinDate;
    public TextView tvNgayCap;
    public TextView tv_action;
    public TextView tv_ngaysinh;
    public ArrayList<LocationModel> unionLevel1Items;
    public SpinnerAdapter unionLevel2Adapter;
    public ArrayList<LocationModel> unionLevel2Items;
    public SpinnerAdapter unionLevel3Adapter;
    /**
     * Selected gender id: "1" or "0" from genderItems, or the saved getSex(). An empty string
     * means nothing is chosen, which fails validation. submitProfile maps "0" to 2 and any other
     * value to 1 in the JSON attributes.
     */
    public String gender = "";
    /**
     * Selected id for each picker; an empty string means nothing is chosen. Union ids may also
     * hold "-1", the placeholder id, which validation and submitProfile treat the same as empty
     * from level 3 down.
     */
    public String provinceId = "";
    public String districtId = "";
    public String wardId = "";
    public String unionLevel1Id = "";
    public String unionLevel2Id = "";
    public String unionLevel3Id = "";
    public String unionLevel4Id = "";
    public String unionLevel5Id = "";
    public String unionLevel6Id = "";
    public String unionLevel7Id = "";
    public String youthLevel1Id = "";
    public String youthLevel2Id = "";
    public String youthLevel3Id = "";
    public String studentLevel1Id = "";
    public String studentLevel2Id = "";
    /**
     * Checkbox states for the three membership sections. onClick flips them, and bindUserInfo sets
     * them true when the matching activity list exists. The check images are redrawn from them
     * each time they change.
     */
    public boolean checkedBox1 = false;
    public boolean checkedBox2 = false;
    public boolean checkedBox3 = false;
    public String positionId = "";
    public String ethnicityId = "";
    public String religionId = "";
    public String educationId = "";
    public String specialtyId = "";
    public String computerId = "";
    public String foreignLangId = "";
    public String politicsId = "";
    public String originProvinceId = "";
    public String originDistrictId = "";
    public String originWardId = "";
    /**
     * Passed to RequestGetInfoUser by reloadUserInfo. It becomes true when the first profile load
     * returns status "2", so the follow-up reload asks with this flag set.
     */
    public boolean forceReload = false;
    /**
     * Lets the status "2" branch in the user-info observer run once. That branch clears it, so the
     * reloaded profile binds the form instead of triggering another reload.
     */
    public boolean firstLoad = true;
    public boolean isDialogCancelled = false;
    /**
     * Set false when the profile comes back with status "2" on first load. A tv_action click then
     * only shows the have_info_pending toast.
     */
    public boolean canEdit = true;
    /**
     * Set by handleEKycToken. startIdentityScan does nothing while it is null.
     */
    public EKycTokenModel eKycToken = null;
    /**
     * Set by handleMappedAddress when both address chains map. submitProfile then sends isEKyc 1
     * and yumUpdateStatus "0". The update observer then shows the success dialog and clears this
     * flag.
     */
    public boolean eKycSucceeded = false;
    /**
     * When true, submitProfile sends yumUpdateStatus "0" and the update observer shows the success
     * toast instead of the waiting-for-confirmation toast.
     */
    public boolean directUpdate = false;
    /**
     * True after the user closes the eKYC failure dialog. It lets tv_action submit even though
     * tvEKycConfirm is still visible. onActivityResult and the dialog's retry both clear it.
     */
    public boolean eKycFailed = false;
    /**
     * Whether the last list loaded for that union level had real entries, meaning it did not
     * contain the "-1" placeholder model. bindUserInfo seeds the flags from saved ids, and the
     * level observers overwrite them. Validation reads them to decide which deeper levels are
     * required.
     */
    public boolean unionLevel4Available = false;
    public boolean unionLevel5Available = false;
    public boolean unionLevel6Available = false;
    public boolean unionLevel7Available = false;

    /**
     * Refills provinceItems in place, creating the list on first use, so the selection listener
     * and the spinner keep reading the same list object. A null list leaves the spinner empty. It
     * is static and takes the activity as a parameter so code outside the instance can call it.
     */
    public static void setDataSpinner1(ConfirmProfileActivity activity, List list) {
        ArrayList<LocationModel> items = activity.provinceItems;
        if (items == null) {
            activity.provinceItems = new ArrayList<>();
        } else {
            items.clear();
        }
        if (list != null) {
            activity.provinceItems.addAll(list);
        }
        activity.spinner1.setItems(activity.provinceItems);
    }

    /**
     * Same refill pattern for districtItems and spinner2. A null list clears the district choices.
     */
    public static void setDataSpinner2(ConfirmProfileActivity activity, List list) {
        ArrayList<LocationModel> items = activity.districtItems;
        if (items == null) {
            activity.districtItems = new ArrayList<>();
        } else {
            items.clear();
        }
        if (list != null) {
            activity.districtItems.addAll(list);
        }
        activity.spinner2.setItems(activity.districtItems);
    }

    /**
     * Same refill pattern for the home-town province list behind spnQueQuanTinh.
     */
    public static void setDataSpinnerQueQuanTinh(ConfirmProfileActivity activity, List list) {
        ArrayList<LocationModel> items = activity.originProvinceItems;
        if (items == null) {
            activity.originProvinceItems = new ArrayList<>();
        } else {
            items.clear();
        }
        if (list != null) {
            activity.originProvinceItems.addAll(list);
        }
        activity.spnQueQuanTinh.setItems(activity.originProvinceItems);
    }

    /**
     * Same refill pattern for the home-town district list behind spnQueQuanHuyen.
     */
    public static void setDataSpinnerQueQuanHuyen(ConfirmProfileActivity activity, List list) {
        ArrayList<LocationModel> items = activity.originDistrictItems;
        if (items == null) {
            activity.originDistrictItems = new ArrayList<>();
        } else {
            items.clear();
        }
        if (list != null) {
            activity.originDistrictItems.addAll(list);
        }
        activity.spnQueQuanHuyen.setItems(activity.originDistrictItems);
    }

    /**
     * Binds userInfo to every field, wires every picker, and ends by starting the first round of
     * list loads and applying the eKYC state. userInfo and profileViewModel must be set before it
     * runs. Saved ids are copied into the id fields before any list arrives, so an untouched form
     * submits the saved ids. For each saved parent it calls the child load, so child lists are
     * ready behind the saved text.
     */
    public final void bindUserInfo() {
        if (userInfo.getCCCD_ID() != null) {
            ed_CMND.setText(userInfo.getCCCD_ID());
        }
        if (userInfo.getCCCD_NGAY_CAP() != null) {
            String issueDate = userInfo.getCCCD_NGAY_CAP();
            // Saved dates use '-' separators and the form shows '/', so "05-03-yyyy" is displayed
            // as "05/03/yyyy". Text without '-' is shown unchanged.
            String issueDateText = issueDate.contains("-") ? issueDate.replace("-", "/") : issueDate;
            tvNgayCap.setText(issueDateText);
        }
        // The join date is set even when null, which leaves tvJoinDate empty. The birthday below,
        // by contrast, is only filled when the view is still blank.
        String unionJoinDate = userInfo.getUnionJoinDate();
        String joinDateText = unionJoinDate != null && unionJoinDate.contains("-") ? unionJoinDate.replace("-", "/")
                : unionJoinDate;
        tvJoinDate.setText(joinDateText);
        if (userInfo.getCCCD_NOI_CAP() != null) {
            ed_noicapCCCD.setText(userInfo.getCCCD_NOI_CAP());
        }
        if (userInfo.getFullName() != null) {
            ed_fullname.setText(userInfo.getFullName());
        }
        // Keeps a birthday already on screen, such as one written by fillEKycInfo, instead of
        // overwriting it with the saved value.
        if (tv_ngaysinh.getText().toString().trim().isEmpty()) {
            String birthday = userInfo.getBirthday();
            String birthdayText = birthday != null && birthday.contains("-") ? birthday.replace("-", "/") : birthday;
            tv_ngaysinh.setText(birthdayText);
        }
        TextView tvAccountStatus = this.tvAccountStatus;
        int i = 0;
        tvAccountStatus.setVisibility(View.VISIBLE);
        // Account status 1 shows the verified text and 2 the pending text. 3 shows not_verified
        // with a grey tint and grey text. Any other value hides the badge that was just made
        // visible.
        int accountStatus = userInfo.getAccountStatus();
        TextView statusView;
        int statusText;
        if (accountStatus != 1) {
            if (accountStatus != 2) {
                if (accountStatus != 3) {
                    this.tvAccountStatus.setVisibility(View.GONE);
                } else {
                    this.tvAccountStatus.setText(R.string.not_verified);
                    this.tvAccountStatus.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.color_E9E9E9)));
                    this.tvAccountStatus.setTextColor(getColor(R.color.color_7F878E));
                }
            } else {
                statusView = this.tvAccountStatus;
                statusText = R.string.pending;
                statusView.setText(statusText);
            }
        } else {
            statusView = this.tvAccountStatus;
            statusText = R.string.verified;
            statusView.setText(statusText);
        }
        // Each picker in this method is set up the same way. It dismisses on selection, gets its
        // own SpinnerAdapter, and has a listener that copies the chosen entry's id, or leaves ""
        // when that id is null. It uses the activity as lifecycle owner and dismisses on an
        // outside touch.
        spinner0.setDismissWhenNotifiedItemSelected(true);
        genderAdapter = new SpinnerAdapter(spinner0);
        spinner0.setSpinnerAdapter(genderAdapter);
        spinner0.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
            gender = "";
            if (this.genderItems.get(newIndex).getId() != null) {
                gender = this.genderItems.get(newIndex).getId();
            }
        });
        spinner0.setLifecycleOwner(this);
        spinner0.setSpinnerOutsideTouchListener((view, event) -> spinner0.dismiss());
        if (this.genderItems == null) {
            this.genderItems = new ArrayList<>();
        } else {
            this.genderItems.clear();
        }
        // Gender entries use id "1" for strnam and "0" for strnu. These ids are what gender holds
        // and what submitProfile maps to 1 and 2.
        this.genderItems.add(new LocationModel("1", "", "", getResources().getString(R.string.strnam), "0"));
        this.genderItems.add(new LocationModel("0", "", "", getResources().getString(R.string.strnu), "0"));
        // Items and the saved gender are applied 250 ms later on this thread's Handler. The label
        // and gender are set only for a saved sex of "0" or "1"; any other value leaves gender
        // empty, so validation flags spinner0.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ConfirmProfileActivity activity = ConfirmProfileActivity.this;
                activity.spinner0.setItems(activity.genderItems);
                if (ConfirmProfileActivity.this.userInfo.getSex() != null) {
                    AppCompatActivity host = ConfirmProfileActivity.this;
                    if (host != null && host.getResources() != null) {
                        TextView genderView;
                        Resources resources;
                        int textId;
                        if (ConfirmProfileActivity.this.userInfo.getSex().equals("0")) {
                            ConfirmProfileActivity owner = ConfirmProfileActivity.this;
                            owner.gender = owner.userInfo.getSex();
                            ConfirmProfileActivity current = ConfirmProfileActivity.this;
                            genderView = current.spinner0;
                            resources = current.getResources();
                            textId = R.string.strnu;
                        } else {
                            if (!ConfirmProfileActivity.this.userInfo.getSex().equals("1")) {
                                return;
                            }
                            ConfirmProfileActivity owner = ConfirmProfileActivity.this;
                            owner.gender = owner.userInfo.getSex();
                            ConfirmProfileActivity current = ConfirmProfileActivity.this;
                            genderView = current.spinner0;
                            resources = current.getResources();
                            textId = R.string.strnam;
                        }
                        genderView.setText(resources.getString(textId));
                    }
                }
            }
        }, 250L);
        spinner1.setDismissWhenNotifiedItemSelected(true);
        provinceAdapter = new SpinnerAdapter(spinner1);
        spinner1.setSpinnerAdapter(provinceAdapter);
        // Changing province clears the district and ward ids and their text, then loads districts
        // for the new province. The ward items stay until a district is picked and loadWards
        // refills them.
        spinner1.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
            provinceId = "";
            if (provinceItems.get(newIndex).getId() != null) {
                provinceId = provinceItems.get(newIndex).getId();
            }
            loadDistricts();
            districtId = "";
            spinner2.setText("");
            wardId = "";
            spinner3.setText("");
        });
        spinner1.setLifecycleOwner(this);
        spinner1.setSpinnerOutsideTouchListener((view, event) -> spinner1.dismiss());
        // A saved province fills the picker text, and its id starts the district load, so spinner2
        // has choices before the user opens it.
        if (userInfo.getLocationTinh() != null) {
            if (userInfo.getLocationTinh().getName() != null) {
                spinner1.setText(userInfo.getLocationTinh().getName());
            }
            if (userInfo.getLocationTinh().getId() != null) {
                provinceId = userInfo.getLocationTinh().getId();
                loadDistricts();
            }
        }
        spinner2.setDismissWhenNotifiedItemSelected(true);
        districtAdapter = new SpinnerAdapter(spinner2);
        spinner2.setSpinnerAdapter(districtAdapter);
        // Changing district clears the ward id and text and loads wards for the new district.
        spinner2.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
            districtId = "";
            if (districtItems.get(newIndex).getId() != null) {
                districtId = districtItems.get(newIndex).getId();
            }
            loadWards();
            wardId = "";
            spinner3.setText("");
        });
        spinner2.setLifecycleOwner(this);
        spinner2.setSpinnerOutsideTouchListener((view, event) -> spinner2.dismiss());
        // A saved district fills its text, and its id starts the ward load. The saved ward below
        // is then shown by text only, until the list arrives.
        if (userInfo.getLocationQuan() != null) {
            if (userInfo.getLocationQuan().getName() != null) {
                spinner2.setText(userInfo.getLocationQuan().getName());
            }
            if (userInfo.getLocationQuan().getId() != null) {
                districtId = userInfo.getLocationQuan().getId();
                loadWards();
            }
        }
        spinner3.setDismissWhenNotifiedItemSelected(true);
        wardAdapter = new SpinnerAdapter(spinner3);
        spinner3.setSpinnerAdapter(wardAdapter);
        // The ward is the last level of the address chain, so picking one only records its id.
        spinner3.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
            wardId = "";
            if (wardItems.get(newIndex).getId() != null) {
                wardId = wardItems.get(newIndex).getId();
            }
        });
        spinner3.setLifecycleOwner(this);
        spinner3.setSpinnerOutsideTouchListener((view, event) -> spinner3.dismiss());
        if (userInfo.getLocationXa() != null) {
            if (userInfo.getLocationXa().getName() != null) {
                spinner3.setText(userInfo.getLocationXa().getName());
            }
            if (userInfo.getLocationXa().getId() != null) {
                wardId = userInfo.getLocationXa().getId();
            }
        }
        spinnerUnionLevel1.setDismissWhenNotifiedItemSelected(true);
        unionLevel1Adapter = new SpinnerAdapter(spinnerUnionLevel1);
        spinnerUnionLevel1.setSpinnerAdapter(unionLevel1Adapter);
        // A level 1 change clears levels 2, 3, 5 and 7 (id, text and list) and requests level 2
        // under the new id. Levels 4 and 6 are cleared when level 2 is next picked.
        spinnerUnionLevel1.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
            unionLevel1Id = "";
            if (unionLevel1Items.get(newIndex).getId() != null) {
                unionLevel1Id = unionLevel1Items.get(newIndex).getId();
            }
            unionLevel2Id = "";
            spinnerUnionLevel2.setText("");
            setDataSpinnerUnionLevel2(new ArrayList());
            unionLevel3Id = "";
            spinnerUnionLevel3.setText("");
            setDataSpinnerUnionLevel3(new ArrayList());
            unionLevel5Id = "";
            setDataSpinnerUnionLevel5(new ArrayList());
            spinnerUnionLevel5.setText("");
            unionLevel7Id = "";
            spinnerUnionLevel7.setText("");
            setDataSpinnerUnionLevel7(new ArrayList());
            loadUnionLevel2();
        });
        spinnerUnionLevel1.setLifecycleOwner(this);
        spinnerUnionLevel1.setSpinnerOutsideTouchListener((view, event) -> spinnerUnionLevel1.dismiss());
        spinnerUnionLevel2.setDismissWhenNotifiedItemSelected(true);
        unionLevel2Adapter = new SpinnerAdapter(spinnerUnionLevel2);
        spinnerUnionLevel2.setSpinnerAdapter(unionLevel2Adapter);
        // A level 2 change clears every deeper level and requests both level 3 and level 5. With
        // levels 3 and 4 just cleared, loadUnionLevel5 keys on unionLevel2Id, so level 5 choices
        // appear even if level 3 turns out to be empty.
        spinnerUnionLevel2.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
            unionLevel2Id = "";
            if (unionLevel2Items.get(newIndex).getId() != null) {
                unionLevel2Id = unionLevel2Items.get(newIndex).getId();
            }
            unionLevel3Id = "";
            spinnerUnionLevel3.setText("");
            setDataSpinnerUnionLevel3(new ArrayList());
            unionLevel4Id = "";
            spinnerUnionLevel4.setText("");
            setDataSpinnerUnionLevel4(new ArrayList());
            unionLevel5Id = "";
            spinnerUnionLevel5.setText("");
            setDataSpinnerUnionLevel5(new ArrayList());
            unionLevel6Id = "";
            spinnerUnionLevel6.setText("");
            setDataSpinnerUnionLevel6(new ArrayList());
            unionLevel7Id = "";
            spinnerUnionLevel7.setText("");
            setDataSpinnerUnionLevel7(new ArrayList());
            loadUnionLevel3();
            loadUnionLevel5();
        });
        spinnerUnionLevel2.setLifecycleOwner(this);
        spinnerUnionLevel2.setSpinnerOutsideTouchListener((view, event) -> spinnerUnionLevel2.dismiss());
        spinnerUnionLevel3.setDismissWhenNotifiedItemSelected(true);
        unionLevel3Adapter = new SpinnerAdapter(spinnerUnionLevel3);
        spinnerUnionLevel3.setSpinnerAdapter(unionLevel3Adapter);
        // A level 3 change clears levels 4 to 7 and requests levels 4, 5 and 7. With level 4
        // empty, loadUnionLevel5 and loadUnionLevel7 both key on the new unionLevel3Id. The level
        // 4 list itself is left for its observer to replace.
        spinnerUnionLevel3.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
            unionLevel3Id = "";
            if (unionLevel3Items.get(newIndex).getId() != null) {
                unionLevel3Id = unionLevel3Items.get(newIndex).getId();
            }
            unionLevel4Id = "";
            spinnerUnionLevel4.setText("");
            unionLevel5Id = "";
            spinnerUnionLevel5.setText("");
            setDataSpinnerUnionLevel5(new ArrayList());
            unionLevel6Id = "";
            spinnerUnionLevel6.setText("");
            setDataSpinnerUnionLevel6(new ArrayList());
            unionLevel7Id = "";
            spinnerUnionLevel7.setText("");
            setDataSpinnerUnionLevel7(new ArrayList());
            loadUnionLevel4();
            loadUnionLevel5();
            loadUnionLevel7();
        });
        spinnerUnionLevel3.setLifecycleOwner(this);
        spinnerUnionLevel3.setSpinnerOutsideTouchListener((view, event) -> spinnerUnionLevel3.dismiss());
        spinnerUnionLevel4.setDismissWhenNotifiedItemSelected(true);
        unionLevel4Adapter = new SpinnerAdapter(spinnerUnionLevel4);
        spinnerUnionLevel4.setSpinnerAdapter(unionLevel4Adapter);
        // A level 4 change clears levels 5 to 7 and requests levels 5 and 7. With levels 5 and 6
        // empty, both requests key on the new unionLevel4Id.
        spinnerUnionLevel4.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
            unionLevel4Id = "";
            if (unionLevel4Items.get(newIndex).getId() != null) {
                unionLevel4Id = unionLevel4Items.get(newIndex).getId();
            }
            unionLevel5Id = "";
            spinnerUnionLevel5.setText("");
            setDataSpinnerUnionLevel5(new ArrayList());
            unionLevel6Id = "";
            spinnerUnionLevel6.setText("");
            setDataSpinnerUnionLevel6(new ArrayList());
            unionLevel7Id = "";
            spinnerUnionLevel7.setText("");
            setDataSpinnerUnionLevel7(new ArrayList());
            loadUnionLevel5();
            loadUnionLevel7();
        });
        spinnerUnionLevel4.setLifecycleOwner(this);
        spinnerUnionLevel4.setSpinnerOutsideTouchListener((view, event) -> spinnerUnionLevel4.dismiss());
        spinnerUnionLevel5.setDismissWhenNotifiedItemSelected(true);
        unionLevel5Adapter = new SpinnerAdapter(spinnerUnionLevel5);
        spinnerUnionLevel5.setSpinnerAdapter(unionLevel5Adapter);
        // A level 5 change clears levels 6 and 7, then requests level 6 under unionLevel5Id and
        // level 7 under unionLevel5Id, since level 6 is now empty.
        spinnerUnionLevel5.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
            unionLevel5Id = "";
            if (unionLevel5Items.get(newIndex).getId() != null) {
                unionLevel5Id = unionLevel5Items.get(newIndex).getId();
            }
            unionLevel6Id = "";
            spinnerUnionLevel6.setText("");
            setDataSpinnerUnionLevel6(new ArrayList());
            unionLevel7Id = "";
            spinnerUnionLevel7.setText("");
            setDataSpinnerUnionLevel7(new ArrayList());
            loadUnionLevel6();
            loadUnionLevel7();
        });
        spinnerUnionLevel5.setLifecycleOwner(this);
        spinnerUnionLevel5.setSpinnerOutsideTouchListener((view, event) -> spinnerUnionLevel5.dismiss());
        spinnerUnionLevel6.setDismissWhenNotifiedItemSelected(true);
        unionLevel6Adapter = new SpinnerAdapter(spinnerUnionLevel6);
        spinnerUnionLevel6.setSpinnerAdapter(unionLevel6Adapter);
        // A level 6 change clears level 7 and requests it under the new unionLevel6Id.
        spinnerUnionLevel6.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
            unionLevel6Id = "";
            if (unionLevel6Items.get(newIndex).getId() != null) {
                unionLevel6Id = unionLevel6Items.get(newIndex).getId();
            }
            unionLevel7Id = "";
            spinnerUnionLevel7.setText("");
            setDataSpinnerUnionLevel7(new ArrayList());
            loadUnionLevel7();
        });
        spinnerUnionLevel6.setLifecycleOwner(this);
        spinnerUnionLevel6.setSpinnerOutsideTouchListener((view, event) -> spinnerUnionLevel6.dismiss());
        spinnerUnionLevel7.setDismissWhenNotifiedItemSelected(true);
        unionLevel7Adapter = new SpinnerAdapter(spinnerUnionLevel7);
        spinnerUnionLevel7.setSpinnerAdapter(unionLevel7Adapter);
        // Level 7 is the deepest union level, so picking one only records its id.
        spinnerUnionLevel7.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
            unionLevel7Id = "";
            if (unionLevel7Items.get(newIndex).getId() != null) {
                unionLevel7Id = unionLevel7Items.get(newIndex).getId();
            }
        });
        spinnerUnionLevel7.setLifecycleOwner(this);
        spinnerUnionLevel7.setSpinnerOutsideTouchListener((view, event) -> spinnerUnionLevel7.dismiss());
        spinner7.setDismissWhenNotifiedItemSelected(true);
        youthLevel1Adapter = new SpinnerAdapter(spinner7);
        spinner7.setSpinnerAdapter(youthLevel1Adapter);
        // A youth level 1 change reloads level 2 and clears levels 2 and 3. loadYouthLevel2 reads
        // only youthLevel1Id, so calling it before the clears does not change the request.
        spinner7.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
            youthLevel1Id = "";
            if (youthLevel1Items.get(newIndex).getId() != null) {
                youthLevel1Id = youthLevel1Items.get(newIndex).getId();
            }
            loadYouthLevel2();
            youthLevel2Id = "";
            spinner8.setText("");
            youthLevel3Id = "";
            spinner9.setText("");
        });
        spinner7.setLifecycleOwner(this);
        spinner7.setSpinnerOutsideTouchListener((view, event) -> spinner7.dismiss());
        spinner8.setDismissWhenNotifiedItemSelected(true);
        youthLevel2Adapter = new SpinnerAdapter(spinner8);
        spinner8.setSpinnerAdapter(youthLevel2Adapter);
        // A youth level 2 change reloads level 3 under the new id and clears the level 3 choice.
        spinner8.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
            youthLevel2Id = "";
            if (youthLevel2Items.get(newIndex).getId() != null) {
                youthLevel2Id = youthLevel2Items.get(newIndex).getId();
            }
            loadYouthLevel3();
            youthLevel3Id = "";
            spinner9.setText("");
        });
        spinner8.setLifecycleOwner(this);
        spinner8.setSpinnerOutsideTouchListener((view, event) -> spinner8.dismiss());
        spinner9.setDismissWhenNotifiedItemSelected(true);
        youthLevel3Adapter = new SpinnerAdapter(spinner9);
        spinner9.setSpinnerAdapter(youthLevel3Adapter);
        spinner9.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
            youthLevel3Id = "";
            if (youthLevel3Items.get(newIndex).getId() != null) {
                youthLevel3Id = youthLevel3Items.get(newIndex).getId();
            }
        });
        spinner9.setLifecycleOwner(this);
        spinner9.setSpinnerOutsideTouchListener((view, event) -> spinner9.dismiss());
        spinner10.setDismissWhenNotifiedItemSelected(true);
        studentLevel1Adapter = new SpinnerAdapter(spinner10);
        spinner10.setSpinnerAdapter(studentLevel1Adapter);
        // A student level 1 change reloads level 2 under the new id and clears the level 2 choice.
        spinner10.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
            studentLevel1Id = "";
            if (studentLevel1Items.get(newIndex).getId() != null) {
                studentLevel1Id = studentLevel1Items.get(newIndex).getId();
            }
            loadStudentLevel2();
            studentLevel2Id = "";
            spinner11.setText("");
        });
        spinner10.setLifecycleOwner(this);
        spinner10.setSpinnerOutsideTouchListener((view, event) -> spinner10.dismiss());
        spinner11.setDismissWhenNotifiedItemSelected(true);
        studentLevel2Adapter = new SpinnerAdapter(spinner11);
        spinner11.setSpinnerAdapter(studentLevel2Adapter);
        spinner11.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
            studentLevel2Id = "";
            if (studentLevel2Items.get(newIndex).getId() != null) {
                studentLevel2Id = studentLevel2Items.get(newIndex).getId();
            }
        });
        spinner11.setLifecycleOwner(this);
        spinner11.setSpinnerOutsideTouchListener((view, event) -> spinner11.dismiss());
        // Splits saved activities by getMotherId(): typeCodeZeroOne goes to union,
        // typeCodeZeroThree to student and typeCodeZeroTwo to youth. Entries with any other or
        // null mother id are skipped. AppHelper.addActivityItem adds the entry at index to the
        // chosen list, and each list is created lazily and reused across calls.
        if (userInfo.getActivities() != null) {
            for (int index = 0; index < userInfo.getActivities().size(); index++) {
                if (userInfo.getActivities().get(index).getMotherId() != null) {
                    ArrayList<LocationModel> activities;
                    if (userInfo.getActivities().get(index).getMotherId()
                            .equals(AppSession.typeCodeZeroOne)) {
                        if (this.unionActivities == null) {
                            this.unionActivities = new ArrayList<>();
                        }
                        activities = this.unionActivities;
                    } else if (userInfo.getActivities().get(index).getMotherId()
                            .equals(AppSession.typeCodeZeroThree)) {
                        if (studentActivities == null) {
                            studentActivities = new ArrayList<>();
                        }
                        activities = studentActivities;
                    } else {
                        if (!userInfo.getActivities().get(index).getMotherId()
                                .equals(AppSession.typeCodeZeroTwo)) {
                            continue;
                        }
                        if (youthActivities == null) {
                            youthActivities = new ArrayList<>();
                        }
                        activities = youthActivities;
                    }
                    AppHelper.addActivityItem(userInfo, index, activities);
                }
            }
        } else {
            // With no activities at all, the three lists become null. The check flags are not
            // touched here, so they keep their current values.
            this.unionActivities = null;
            studentActivities = null;
            youthActivities = null;
        }
        // Each union entry carries its unit level as a string, and levels 3 to 9 map to
        // spinnerUnionLevel1 to 7. For example, an entry with unitLevel "5" fills
        // spinnerUnionLevel3 and unionLevel3Id. A blank level is skipped, and levels outside 3 to
        // 9 fall to the default case.
        if (this.unionActivities != null) {
            checkedBox1 = true;
            for (int index = 0; index < this.unionActivities.size(); index++) {
                LocationModel model = this.unionActivities.get(index);
                if (model.getUnitLevel() != null && !org.apache.commons.lang3.StringUtils.isEmpty(model.getUnitLevel())) {
                    switch (Integer.parseInt(model.getUnitLevel())) {
                        case 3:
                            if (model.getName() != null) {
                                spinnerUnionLevel1.setText(this.unionActivities.get(index).getName());
                            }
                            if (model.getId() != null) {
                                unionLevel1Id = this.unionActivities.get(index).getId();
                            }
                            // Loading level 2 here means saved entries are fetched in level order
                            // as the loop meets them. Each request reads the id fields at call
                            // time, so an entry listed before its parent is requested with the
                            // parent id not yet set.
                            if (unionLevel1Id.length() > 0) {
                                loadUnionLevel2();
                            }
                            break;
                        case 4:
                            if (model.getName() != null) {
                                spinnerUnionLevel2.setText(this.unionActivities.get(index).getName());
                            }
                            if (model.getId() != null) {
                                unionLevel2Id = this.unionActivities.get(index).getId();
                            }
                            if (unionLevel2Id.length() > 0) {
                                loadUnionLevel3();
                            }
                            break;
                        case 5:
                            if (model.getName() != null) {
                                spinnerUnionLevel3.setText(this.unionActivities.get(index).getName());
                            }
                            if (this.unionActivities.get(index).getId() != null) {
                                unionLevel3Id = this.unionActivities.get(index).getId();
                                if (!unionLevel3Id.isEmpty()) {
                                    "-1".equalsIgnoreCase(unionLevel3Id);
                                }
                            }
                            // Level 4 is loaded only under a real level 3 id. An empty id or the
                            // "-1" placeholder stops the chain at this level.
                            if (org.apache.commons.lang3.StringUtils.isEmpty(unionLevel3Id) || "-1".equalsIgnoreCase(unionLevel3Id)) {
                                break;
                            }
                            loadUnionLevel4();
                            break;
                        case 6:
                            if (this.unionActivities.get(index).getName() != null) {
                                spinnerUnionLevel4.setText(this.unionActivities.get(index).getName());
                            }
                            if (this.unionActivities.get(index).getId() != null) {
                                unionLevel4Id = this.unionActivities.get(index).getId();
                                // The available flags start from the saved id: true for a real id,
                                // false for empty or "-1". The level observers overwrite them once
                                // the lists arrive.
                                unionLevel4Available = !unionLevel4Id.isEmpty() && !"-1".equalsIgnoreCase(unionLevel4Id);
                            }
                            if (org.apache.commons.lang3.StringUtils.isNotEmpty(unionLevel4Id) && !"-1".equalsIgnoreCase(unionLevel4Id)) {
                                loadUnionLevel5();
                            }
                            break;
                        case 7:
                            if (this.unionActivities.get(index).getName() != null) {
                                spinnerUnionLevel5.setText(this.unionActivities.get(index).getName());
                            }
                            if (this.unionActivities.get(index).getId() != null) {
                                unionLevel5Id = this.unionActivities.get(index).getId();
                                unionLevel5Available = !unionLevel5Id.isEmpty() && !"-1".equalsIgnoreCase(unionLevel5Id);
                            }
                            if (org.apache.commons.lang3.StringUtils.isNotEmpty(unionLevel5Id) && !"-1".equalsIgnoreCase(unionLevel5Id)) {
                                loadUnionLevel6();
                            }
                            break;
                        case 8:
                            if (this.unionActivities.get(index).getName() != null) {
                                spinnerUnionLevel6.setText(this.unionActivities.get(index).getName());
                            }
                            if (this.unionActivities.get(index).getId() != null) {
                                unionLevel6Id = this.unionActivities.get(index).getId();
                                unionLevel6Available = !unionLevel6Id.isEmpty() && !"-1".equalsIgnoreCase(unionLevel6Id);
                            }
                            if (org.apache.commons.lang3.StringUtils.isNotEmpty(unionLevel6Id) && !"-1".equalsIgnoreCase(unionLevel6Id)) {
                                loadUnionLevel7();
                            }
                            break;
                        case 9:
                            if (this.unionActivities.get(index).getName() != null) {
                                spinnerUnionLevel7.setText(this.unionActivities.get(index).getName());
                            }
                            if (this.unionActivities.get(index).getId() != null) {
                                unionLevel7Id = this.unionActivities.get(index).getId();
                                unionLevel7Available = !unionLevel7Id.isEmpty() && !"-1".equalsIgnoreCase(unionLevel7Id);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        // Youth and student entries are taken by position, not by unit level: index 0 is level 1,
        // index 1 level 2 and index 2 level 3. Their saved order must therefore run from the top
        // level down.
        if (youthActivities != null) {
            checkedBox2 = true;
            for (int index = 0; index < youthActivities.size(); index++) {
                if (index == 0) {
                    if (youthActivities.get(index).getName() != null) {
                        spinner7.setText(youthActivities.get(index).getName());
                    }
                    if (youthActivities.get(index).getId() != null) {
                        youthLevel1Id = youthActivities.get(index).getId();
                    }
                    if (youthLevel1Id.length() > 0) {
                        loadYouthLevel2();
                    }
                } else if (index == 1) {
                    if (youthActivities.get(index).getName() != null) {
                        spinner8.setText(youthActivities.get(index).getName());
                    }
                    if (youthActivities.get(index).getId() != null) {
                        youthLevel2Id = youthActivities.get(index).getId();
                    }
                    if (youthLevel2Id.length() > 0) {
                        loadYouthLevel3();
                    }
                } else if (index == 2) {
                    if (youthActivities.get(index).getName() != null) {
                        spinner9.setText(youthActivities.get(index).getName());
                    }
                    if (youthActivities.get(index).getId() != null) {
                        youthLevel3Id = youthActivities.get(index).getId();
                    }
                }
            }
        }
        if (studentActivities != null) {
            checkedBox3 = true;
            // Uses the outer i, still 0 from its declaration, as the loop counter over student
            // entries.
            for (; i < studentActivities.size(); i++) {
                if (i == 0) {
                    if (studentActivities.get(i).getName() != null) {
                        spinner10.setText(studentActivities.get(i).getName());
                    }
                    if (studentActivities.get(i).getId() != null) {
                        studentLevel1Id = studentActivities.get(i).getId();
                    }
                    if (studentLevel1Id.length() > 0) {
                        loadStudentLevel2();
                    }
                } else if (i == 1) {
                    if (studentActivities.get(i).getName() != null) {
                        spinner11.setText(studentActivities.get(i).getName());
                    }
                    if (studentActivities.get(i).getId() != null) {
                        studentLevel2Id = studentActivities.get(i).getId();
                    }
                }
            }
        }
        // The images follow the flags, which are true only for sections whose activity list was
        // built above.
        if (checkedBox1) {
            image_check_box1.setImageResource(R.drawable.ic_check);
        } else {
            image_check_box1.setImageResource(R.drawable.ic_uncheck);
        }
        if (checkedBox2) {
            image_check_box2.setImageResource(R.drawable.ic_check);
        } else {
            image_check_box2.setImageResource(R.drawable.ic_uncheck);
        }
        if (checkedBox3) {
            image_check_box3.setImageResource(R.drawable.ic_check);
        } else {
            image_check_box3.setImageResource(R.drawable.ic_uncheck);
        }
        spnChucVuTrongDoan.setDismissWhenNotifiedItemSelected(true);
        positionAdapter = new SpinnerAdapter(spnChucVuTrongDoan);
        spnChucVuTrongDoan.setSpinnerAdapter(positionAdapter);
        spnChucVuTrongDoan.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
            positionId = "";
            if (positionItems.get(newIndex).getId() != null) {
                positionId = positionItems.get(newIndex).getId();
            }
        });
        spnChucVuTrongDoan.setLifecycleOwner(this);
        spnChucVuTrongDoan.setSpinnerOutsideTouchListener((view, event) -> spnChucVuTrongDoan.dismiss());
        // A saved position of "0" counts as none, leaving positionId empty, so validation flags
        // spnChucVuTrongDoan until one is picked.
        if (userInfo.getCHUC_VU_DOAN_ID() != null && !userInfo.getCHUC_VU_DOAN_ID().equals("0")) {
            positionId = userInfo.getCHUC_VU_DOAN_ID();
            if (userInfo.getsChucVuDoan() != null) {
                spnChucVuTrongDoan.setText(userInfo.getsChucVuDoan());
            }
        }
        spnQueQuanTinh.setDismissWhenNotifiedItemSelected(true);
        originProvinceAdapter = new SpinnerAdapter(spnQueQuanTinh);
        spnQueQuanTinh.setSpinnerAdapter(originProvinceAdapter);
        // Same cascade as the current address: a home province change clears the district and ward
        // choices and loads districts under originProvinceId.
        spnQueQuanTinh.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
            originProvinceId = "";
            if (originProvinceItems.get(newIndex).getId() != null) {
                originProvinceId = originProvinceItems.get(newIndex).getId();
            }
            loadHomeDistricts();
            originDistrictId = "";
            spnQueQuanHuyen.setText("");
            originWardId = "";
            spnQueQuanXa.setText("");
        });
        spnQueQuanTinh.setLifecycleOwner(this);
        spnQueQuanTinh.setSpinnerOutsideTouchListener((view, event) -> spnQueQuanTinh.dismiss());
        // A saved home province fills the text, and its id starts the home-district load.
        if (userInfo.getQueQuanTinh() != null) {
            if (userInfo.getQueQuanTinh().getName() != null) {
                spnQueQuanTinh.setText(userInfo.getQueQuanTinh().getName());
            }
            if (userInfo.getQueQuanTinh().getId() != null) {
                originProvinceId = userInfo.getQueQuanTinh().getId();
                loadHomeDistricts();
            }
        }
        spnQueQuanHuyen.setDismissWhenNotifiedItemSelected(true);
        originDistrictAdapter = new SpinnerAdapter(spnQueQuanHuyen);
        spnQueQuanHuyen.setSpinnerAdapter(originDistrictAdapter);
        // A home district change clears the ward choice and loads wards under originDistrictId.
        spnQueQuanHuyen.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
            originDistrictId = "";
            if (originDistrictItems.get(newIndex).getId() != null) {
                originDistrictId = originDistrictItems.get(newIndex).getId();
            }
            loadHomeWards();
            originWardId = "";
            spnQueQuanXa.setText("");
        });
        spnQueQuanHuyen.setLifecycleOwner(this);
        spnQueQuanHuyen.setSpinnerOutsideTouchListener((view, event) -> spnQueQuanHuyen.dismiss());
        // A saved home district fills the text, and its id starts the home-ward load.
        if (userInfo.getQueQuanQuan() != null) {
            if (userInfo.getQueQuanQuan().getName() != null) {
                spnQueQuanHuyen.setText(userInfo.getQueQuanQuan().getName());
            }
            if (userInfo.getQueQuanQuan().getId() != null) {
                originDistrictId = userInfo.getQueQuanQuan().getId();
                loadHomeWards();
            }
        }
        spnQueQuanXa.setDismissWhenNotifiedItemSelected(true);
        originWardAdapter = new SpinnerAdapter(spnQueQuanXa);
        spnQueQuanXa.setSpinnerAdapter(originWardAdapter);
        // The home ward is the last level of that chain, so picking one only records originWardId.
        spnQueQuanXa.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
            originWardId = "";
            if (originWardItems.get(newIndex).getId() != null) {
                originWardId = originWardItems.get(newIndex).getId();
            }
        });
        spnQueQuanXa.setLifecycleOwner(this);
        spnQueQuanXa.setSpinnerOutsideTouchListener((view, event) -> spnQueQuanXa.dismiss());
        if (userInfo.getQueQuanXa() != null) {
            if (userInfo.getQueQuanXa().getName() != null) {
                spnQueQuanXa.setText(userInfo.getQueQuanXa().getName());
            }
            if (userInfo.getQueQuanXa().getId() != null) {
                originWardId = userInfo.getQueQuanXa().getId();
            }
        }
        spnDanToc.setDismissWhenNotifiedItemSelected(true);
        ethnicityAdapter = new SpinnerAdapter(spnDanToc);
        spnDanToc.setSpinnerAdapter(ethnicityAdapter);
        spnDanToc.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
            ethnicityId = "";
            if (ethnicityItems.get(newIndex).getId() != null) {
                ethnicityId = ethnicityItems.get(newIndex).getId();
            }
        });
        spnDanToc.setLifecycleOwner(this);
        spnDanToc.setSpinnerOutsideTouchListener((view, event) -> spnDanToc.dismiss());
        // A saved ethnicity id of "0" counts as none. Otherwise the id is kept, and the label is
        // set when present.
        if (userInfo.getDANTOC_ID() != null && !userInfo.getDANTOC_ID().equals("0")) {
            spnDanToc.setText(userInfo.getsDanToc() != null ? userInfo.getsDanToc() : "");
            ethnicityId = userInfo.getDANTOC_ID();
            if (userInfo.getsDanToc() != null) {
                spnDanToc.setText(userInfo.getsDanToc());
            }
        }
        spnTonGiao.setDismissWhenNotifiedItemSelected(true);
        religionAdapter = new SpinnerAdapter(spnTonGiao);
        spnTonGiao.setSpinnerAdapter(religionAdapter);
        spnTonGiao.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
            religionId = "";
            if (religionItems.get(newIndex).getId() != null) {
                religionId = religionItems.get(newIndex).getId();
            }
        });
        spnTonGiao.setLifecycleOwner(this);
        spnTonGiao.setSpinnerOutsideTouchListener((view, event) -> spnTonGiao.dismiss());
        // A saved religion of "0" counts as none, the same rule as ethnicity.
        if (userInfo.getTON_GIAO() != null && !userInfo.getTON_GIAO().equals("0")) {
            spnTonGiao.setText(userInfo.getsTonGiao() != null ? userInfo.getsTonGiao() : "");
            religionId = userInfo.getTON_GIAO();
            if (userInfo.getsTonGiao() != null) {
                spnTonGiao.setText(userInfo.getsTonGiao());
            }
        }
        spnTrinhDoVanHoa.setDismissWhenNotifiedItemSelected(true);
        educationAdapter = new SpinnerAdapter(spnTrinhDoVanHoa);
        spnTrinhDoVanHoa.setSpinnerAdapter(educationAdapter);
        spnTrinhDoVanHoa.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
            educationId = "";
            if (educationItems.get(newIndex).getId() != null) {
                educationId = educationItems.get(newIndex).getId();
            }
        });
        spnTrinhDoVanHoa.setLifecycleOwner(this);
        spnTrinhDoVanHoa.setSpinnerOutsideTouchListener((view, event) -> spnTrinhDoVanHoa.dismiss());
        // A saved education id of "0" counts as none, and the label is shown only when
        // getsVanHoa() is non-null.
        if (userInfo.getVAN_HOA_ID() != null && !userInfo.getVAN_HOA_ID().equals("0")) {
            educationId = userInfo.getVAN_HOA_ID();
            if (userInfo.getsVanHoa() != null) {
                spnTrinhDoVanHoa.setText(userInfo.getsVanHoa());
            }
        }
        // The four initSpinner helpers read userInfo the same way as the code above, so they must
        // run after userInfo is set.
        initSpinnerChuyenMon();
        initSpinnerTinHoc();
        initSpinnerNgoaiNgu();
        initSpinnerChinhTri();
        // Requests the top list of every picker; the results arrive through the observers
        // registered in onCreate. The union, youth and student roots pass their type code as both
        // type and parent, with level "3", "1" and "1" respectively.
        loadProvinces();
        String unionRoot;
        RequestListDoanModel unionRequest = new RequestListDoanModel(unionRoot = AppSession.typeCodeZeroOne, unionRoot, "3", "3");
        profileViewModel.loadLocationsByDoan(unionRequest);
        String youthRoot;
        RequestListDoanModel youthRequest = new RequestListDoanModel(youthRoot = AppSession.typeCodeZeroTwo, youthRoot, "1", "1");
        profileViewModel.loadLocationsByDoan(youthRequest);
        String studentRoot;
        RequestListDoanModel studentRequest = new RequestListDoanModel(studentRoot = AppSession.typeCodeZeroThree, studentRoot, "1", "1");
        profileViewModel.loadLocationsByDoan(studentRequest);
        // Fixed lists are requested with AppSession.deviceId as the only request argument. One
        // request object is shared by the seven calls below.
        RequestListLocationModel positionRequest = new RequestListLocationModel(AppSession.deviceId);
        profileViewModel.loadDutyPositions(positionRequest);
        loadHomeProvinces();
        RequestListLocationModel listRequest = new RequestListLocationModel(AppSession.deviceId);
        profileViewModel.loadEthnicities(listRequest);
        profileViewModel.loadReligions(listRequest);
        profileViewModel.loadEducationLevels(listRequest);
        profileViewModel.loadSpecialties(listRequest);
        profileViewModel.loadComputerLevels(listRequest);
        profileViewModel.loadForeignLanguages(listRequest);
        profileViewModel.loadPoliticalLevels(listRequest);
        // Runs last, so the eKYC state decides the final visibility and enabled state of the
        // identity and location parts bound above.
        bindEKycStatus();
    }

    /**
     * Builds and sends the profile update from the current field values. It is reached from the
     * token observer after fresh tokens are stored, not straight from the button. Union, youth and
     * student memberships go both as ActiveModel rows and as deepest-unit ids inside a JSON
     * attribute string.
     */
    public final void submitProfile() {
        String position = this.positionId;
        // Compares the form with the saved profile; the outcome is not used.
        compare: {
            if (position == null || position.length() <= 0 || this.userInfo.getCHUC_VU_DOAN_ID() != null
                    && this.userInfo.getCHUC_VU_DOAN_ID().length() > 0 && this.positionId.equals(this.userInfo.getCHUC_VU_DOAN_ID())) {
                if (ed_CMND.getText().toString() != null && AppHelper.getTextLength(ed_CMND) > 0) {
                    UserInfo user = this.userInfo;
                    if (user == null || user.getCCCD_ID() == null || this.userInfo.getCCCD_ID().length() <= 0
                            || !ed_CMND.getText().toString().equals(this.userInfo.getCCCD_ID())) {
                        break compare;
                    }
                }
                if (ed_noicapCCCD.getText().toString() != null && AppHelper.getTextLength(ed_noicapCCCD) > 0) {
                    UserInfo user = this.userInfo;
                    if (user == null || user.getCCCD_NOI_CAP() == null || this.userInfo.getCCCD_NOI_CAP().length() <= 0
                            || !ed_noicapCCCD.getText().toString().equals(this.userInfo.getCCCD_NOI_CAP())) {
                        break compare;
                    }
                }
                String selectedGender = gender;
                if (selectedGender != null && selectedGender.length() > 0) {
                    UserInfo user = this.userInfo;
                    if (user == null || user.getSex() == null || this.userInfo.getSex().length() <= 0
                            || !gender.equals(this.userInfo.getSex())) {
                        break compare;
                    }
                }
                String birthdayDigits = tv_ngaysinh.getText().toString().replace("/", "");
                if (birthdayDigits.length() > 0) {
                    UserInfo user = this.userInfo;
                    if (user != null && user.getBirthday() != null) {
                        String savedBirthday = this.userInfo.getBirthday().replace("-", "");
                        if (savedBirthday.length() <= 0 || !savedBirthday.equals(birthdayDigits)) {
                            break compare;
                        }
                    }
                }
                String issueDateText = AppHelper.getTrimmedTextView(tvNgayCap);
                if (issueDateText.length() > 0) {
                    UserInfo user = this.userInfo;
                    if (user != null && user.getCCCD_NGAY_CAP() != null) {
                        String savedIssueDate = this.userInfo.getCCCD_NGAY_CAP();
                        if (savedIssueDate.length() <= 0 || !savedIssueDate.equals(issueDateText)) {
                            break compare;
                        }
                    }
                }
                String joinDateText = AppHelper.getTrimmedTextView(tvJoinDate);
                if (joinDateText.length() > 0) {
                    UserInfo user = this.userInfo;
                    if (user != null && user.getUnionJoinDate() != null) {
                        String savedJoinDate = this.userInfo.getUnionJoinDate().trim();
                        if (savedJoinDate.length() <= 0 || !savedJoinDate.equals(joinDateText)) {
                            break compare;
                        }
                    }
                }
                String province = provinceId;
                UserInfo userForProvince;
                if (province == null || province.length() <= 0 || (userForProvince = this.userInfo) == null
                        || userForProvince.getLocationTinh() != null
                        && this.userInfo.getLocationTinh().getId().length() > 0
                        && this.userInfo.getLocationTinh().getId().equals(provinceId)) {
                    String district = this.districtId;
                    UserInfo userForDistrict;
                    if (district == null || district.length() <= 0 || (userForDistrict = this.userInfo) == null
                            || userForDistrict.getLocationQuan() != null
                            && this.userInfo.getLocationQuan().getId().length() > 0
                            && this.userInfo.getLocationQuan().getId().equals(this.districtId)) {
                        String ward = wardId;
                        UserInfo userForWard;
                        if (ward == null || ward.length() <= 0 || (userForWard = this.userInfo) == null
                                || userForWard.getLocationXa() != null
                                && this.userInfo.getLocationXa().getId().length() > 0
                                && this.userInfo.getLocationXa().getId().equals(wardId)) {
                            String homeProvince = originProvinceId;
                            UserInfo userForHomeProvince;
                            if (homeProvince == null || homeProvince.length() <= 0
                                    || (userForHomeProvince = this.userInfo) == null
                                    || userForHomeProvince.getQueQuanTinh() != null
                                    && this.userInfo.getQueQuanTinh().getId().length() > 0
                                    && this.userInfo.getQueQuanTinh().getId().equals(originProvinceId)) {
                                String homeDistrict = originDistrictId;
                                UserInfo userForHomeDistrict;
                                if (homeDistrict == null || homeDistrict.length() <= 0
                                        || (userForHomeDistrict = this.userInfo) == null
                                        || userForHomeDistrict.getQueQuanQuan() != null
                                        && this.userInfo.getQueQuanQuan().getId().length() > 0
                                        && this.userInfo.getQueQuanQuan().getId().equals(originDistrictId)) {
                                    String homeWard = this.originWardId;
                                    UserInfo userForHomeWard;
                                    if (homeWard == null || homeWard.length() <= 0
                                            || (userForHomeWard = this.userInfo) == null
                                            || userForHomeWard.getQueQuanXa() != null
                                            && this.userInfo.getQueQuanXa().getId().length() > 0
                                            && this.userInfo.getQueQuanXa().getId().equals(this.originWardId)) {
                                        String union1 = this.unionLevel1Id;
                                        UserInfo userForUnion1;
                                        if (union1 == null || union1.length() <= 0
                                                || (userForUnion1 = this.userInfo) == null
                                                || userForUnion1.getDOAN_CAP1() != null
                                                && this.userInfo.getDOAN_CAP1().length() > 0
                                                && this.userInfo.getDOAN_CAP1().equals(this.unionLevel1Id)) {
                                            String union2 = this.unionLevel2Id;
                                            UserInfo userForUnion2;
                                            if (union2 == null || union2.length() <= 0
                                                    || (userForUnion2 = this.userInfo) == null
                                                    || userForUnion2.getDOAN_CAP2() != null
                                                    && this.userInfo.getDOAN_CAP2().length() > 0
                                                    && this.userInfo.getDOAN_CAP2().equals(this.unionLevel2Id)) {
                                                String union3 = unionLevel3Id;
                                                if (union3 != null && union3.length() > 0) {
                                                    UserInfo userForUnion3 = this.userInfo;
                                                    if (userForUnion3 != null && userForUnion3.getDOAN_CAP3() != null
                                                            && this.userInfo.getDOAN_CAP3().length() > 0) {
                                                        this.userInfo.getDOAN_CAP3().equals(unionLevel3Id);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The union row keeps levels 1 and 2 as chosen, but levels 3 to 7 replace the "-1"
        // placeholder with an empty string.
        ArrayList<ActiveModel> list = new ArrayList<>();
        ActiveModel model;
        model = new ActiveModel(AppSession.typeCodeZeroOne, this.unionLevel1Id, this.unionLevel2Id,
                !unionLevel3Id.isEmpty() && !unionLevel3Id.equalsIgnoreCase("-1") ? unionLevel3Id : "",
                !unionLevel4Id.isEmpty() && !unionLevel4Id.equalsIgnoreCase("-1") ? unionLevel4Id : "",
                !unionLevel5Id.isEmpty() && !unionLevel5Id.equalsIgnoreCase("-1") ? unionLevel5Id : "",
                !unionLevel6Id.isEmpty() && !unionLevel6Id.equalsIgnoreCase("-1") ? unionLevel6Id : "",
                !unionLevel7Id.isEmpty() && !unionLevel7Id.equalsIgnoreCase("-1") ? unionLevel7Id : "",
                AppSession.deviceId);
        list.add(model);
        // The deepest real union id wins. For example, level 5 "U5" with levels 6 and 7 at "-1"
        // gives "U5". When nothing is chosen it is empty, and communistYouthUnion is then left out
        // of the JSON.
        String youthUnionUnit;
        if (!unionLevel7Id.isEmpty() && !unionLevel7Id.equalsIgnoreCase("-1")) {
            youthUnionUnit = unionLevel7Id;
        } else if (!unionLevel6Id.isEmpty() && !unionLevel6Id.equalsIgnoreCase("-1")) {
            youthUnionUnit = unionLevel6Id;
        } else if (!unionLevel5Id.isEmpty() && !unionLevel5Id.equalsIgnoreCase("-1")) {
            youthUnionUnit = unionLevel5Id;
        } else if (!unionLevel4Id.isEmpty() && !unionLevel4Id.equalsIgnoreCase("-1")) {
            youthUnionUnit = unionLevel4Id;
        } else if (!unionLevel3Id.isEmpty() && !unionLevel3Id.equalsIgnoreCase("-1")) {
            youthUnionUnit = unionLevel3Id;
        } else if (!this.unionLevel2Id.isEmpty() && !this.unionLevel2Id.equalsIgnoreCase("-1")) {
            youthUnionUnit = this.unionLevel2Id;
        } else if (!this.unionLevel1Id.isEmpty() && !this.unionLevel1Id.equalsIgnoreCase("-1")) {
            youthUnionUnit = this.unionLevel1Id;
        } else {
            youthUnionUnit = "";
        }
        // Youth row with three levels and two empty trailing levels; youth ids are passed as they
        // stand, without the "-1" check used for union levels.
        list.add(new ActiveModel(AppSession.typeCodeZeroTwo, youthLevel1Id, youthLevel2Id, youthLevel3Id, "", "",
                AppSession.deviceId));
        // The deepest non-empty youth id wins: level 3, then level 2, then level 1.
        String youthFederationUnit;
        if (youthLevel3Id.length() > 0) {
            youthFederationUnit = youthLevel3Id;
        } else if (youthLevel2Id.length() > 0) {
            youthFederationUnit = youthLevel2Id;
        } else if (youthLevel1Id.length() > 0) {
            youthFederationUnit = youthLevel1Id;
        } else {
            youthFederationUnit = "";
        }
        // Student row with two levels; studentUnit below picks level 2 when set, otherwise level
        // 1.
        list.add(new ActiveModel(AppSession.typeCodeZeroThree, studentLevel1Id, this.studentLevel2Id, "", "", "",
                AppSession.deviceId));
        String studentUnit;
        if (this.studentLevel2Id.length() > 0) {
            studentUnit = this.studentLevel2Id;
        } else if (studentLevel1Id.length() > 0) {
            studentUnit = studentLevel1Id;
        } else {
            studentUnit = "";
        }
        // cn is the trimmed full name, and each unit key is added only when its id is non-empty.
        // permanentAddress is the current wardId. dateOfBirth takes the birthday with slashes
        // removed, for example "05031999", and passes it with the patterns ddMMyyyy and yyyyMMdd
        // to AppUtils.convertDateFormat.
        JSONObject attributes = new JSONObject();
        try {
            attributes.put("cn", ed_fullname.getText().toString().trim());
            if (youthUnionUnit.length() > 0) {
                attributes.put("communistYouthUnion", youthUnionUnit);
            }
            if (youthFederationUnit.length() > 0) {
                attributes.put("youthFederation", youthFederationUnit);
            }
            if (studentUnit.length() > 0) {
                attributes.put("studentsAssociation", studentUnit);
            }
            attributes.put("permanentAddress", wardId);
            attributes.put("dateOfBirth",
                    AppUtils.convertDateFormat(tv_ngaysinh.getText().toString().replace("/", ""), "ddMMyyyy", "yyyyMMdd"));
            // Form gender "0" is sent as 2; "1", or any other value, is sent as 1.
            if (gender.equals("0")) {
                attributes.put("gender", 2);
            } else {
                attributes.put("gender", 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request carries the address ids, trimmed name, gender, birthday with slashes
        // removed, the three ActiveModel rows and the JSON text.
        RequestUpdateUserInfoModel request = new RequestUpdateUserInfoModel(AppSession.deviceId, AppSession.emptyCode,
                provinceId, this.districtId, wardId, AppHelper.getTrimmedText(ed_fullname), gender,
                tv_ngaysinh.getText().toString().replace("/", ""), list, attributes.toString());
        // Optional ids are set only when non-empty. An unpicked field is left at
        // RequestUpdateUserInfoModel's own value rather than sent as "".
        String selectedPosition = this.positionId;
        if (selectedPosition != null && selectedPosition.length() > 0) {
            request.setChucVuTrongDoanId(this.positionId);
        }
        // The identity fields are set even when empty. The issue date loses its slashes, so
        // "05/03/yyyy" is sent as "0503yyyy".
        request.setCccdId(ed_CMND.getText().toString().trim());
        request.setCccdNgayCap(tvNgayCap.getText().toString().replace("/", ""));
        String joinDate = AppHelper.getTrimmedTextView(tvJoinDate);
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(joinDate)) {
            request.setUnionJoinDate(joinDate.replace("/", ""));
        }
        request.setCccdNoiCap(ed_noicapCCCD.getText().toString().trim());
        String homeProvince = originProvinceId;
        if (homeProvince != null && homeProvince.length() > 0) {
            request.setQueQuanTinhId(originProvinceId);
        }
        String homeDistrict = originDistrictId;
        if (homeDistrict != null && homeDistrict.length() > 0) {
            request.setQueQuanQuanId(originDistrictId);
        }
        String homeWard = this.originWardId;
        if (homeWard != null && homeWard.length() > 0) {
            request.setQueQuanXaId(this.originWardId);
        }
        String ethnicity = this.ethnicityId;
        if (ethnicity != null && ethnicity.length() > 0) {
            request.setDanTocId(this.ethnicityId);
        }
        String religion = religionId;
        if (religion != null && religion.length() > 0) {
            request.setTonGiao(religionId);
        }
        String education = educationId;
        if (education != null && education.length() > 0) {
            request.setVanHoaId(educationId);
        }
        String specialty = specialtyId;
        if (specialty != null && specialty.length() > 0) {
            request.setChuyenMonId(specialtyId);
        }
        String computer = computerId;
        if (computer != null && computer.length() > 0) {
            request.setTinHocId(computerId);
        }
        String foreignLang = foreignLangId;
        if (foreignLang != null && foreignLang.length() > 0) {
            request.setNgoaiNguId(foreignLangId);
        }
        String politics = politicsId;
        if (politics != null && politics.length() > 0) {
            request.setChinhTriId(politicsId);
        }
        // yumUpdateStatus defaults to "1". Either a successful eKYC or directUpdate sends "0", and
        // eKYC success also marks the request with isEKyc 1.
        request.setYumUpdateStatus("1");
        if (this.eKycSucceeded) {
            request.setIsEKyc(1);
            request.setYumUpdateStatus("0");
        }
        if (directUpdate) {
            request.setYumUpdateStatus("0");
        }
        // The result arrives in the profileViewModel.getUserInfo() observer in onCreate, which
        // shows the outcome and finishes or reloads.
        profileViewModel.updateUserInfo(request);
    }

    /**
     * Handles the identity SDK's return. On RESULT_OK with data, the INFO_RESULT extra is parsed
     * with Gson. When userInfoViewModel.isEKycResultValid accepts it, the identity fields are
     * filled and location ids are requested, and the mapping comes back in handleMappedAddress. A
     * rejected result or any exception is logged through writeUpdateLog and shows the failure
     * dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_CODE_EKYC) {
            if (resultCode == RESULT_OK && data != null) {
                try {
                    String resultJson = data.getStringExtra("INFO_RESULT");
                    EKycResultModel result = new Gson().fromJson(resultJson, EKycResultModel.class);
                    Log.d("ggggg", "onActivityResult: " + result);
                    if (userInfoViewModel.isEKycResultValid(result)) {
                        fillEKycInfo(result.getDetail());
                        List<EKycLocationModel> locations = result.getDetail().getLocations();
                        userInfoViewModel.fetchLocationIds(locations);
                        // Returns before the reset below, so nothing clears the status state while
                        // the location mapping is still running.
                        return;
                    }
                    profileViewModel.writeUpdateLog("ConfirmProfileActivity#onActivityResult#eKYCResult#" + new Gson().toJson(result));
                    showEKycFailureDialog();
                } catch (Exception e) {
                    profileViewModel.writeUpdateLog(AppHelper.newBuilderFromString("ConfirmProfileActivity#onActivityResult#eKYCResult#")
                            .append(e.getMessage()).toString());
                    showEKycFailureDialog();
                }
            }
            // Runs on cancel, on missing data and after the failure dialog is shown. eKycFailed
            // becomes true only later, when the user closes that dialog, so clearing it here keeps
            // the submit gate closed until then.
            eKycFailed = false;
            imgEKycStatus.setSelected(false);
        }
    }

    // Asks for confirmation before leaving when the form differs from the saved profile.
    @Override
    public void onBackPressed() {
        // changed starts at 1 and becomes 0 only when every check passes. A text field counts as
        // unchanged when it is empty on the form or equals the saved value; any break out of the
        // block leaves changed at 1.
        String fullName = ed_fullname.getText().toString();
        int changed = 1;
        compare: {
            if (fullName != null && AppHelper.getTextLength(ed_fullname) > 0) {
                UserInfo user = this.userInfo;
                if (user == null || user.getFullName() == null || this.userInfo.getFullName().length() <= 0
                        || !ed_fullname.getText().toString().equals(this.userInfo.getFullName())) {
                    break compare;
                }
            }
            String position = this.positionId;
            if (position != null && position.length() > 0) {
                UserInfo user = this.userInfo;
                if (user == null || user.getCHUC_VU_DOAN_ID() == null || this.userInfo.getCHUC_VU_DOAN_ID().length() <= 0
                        || !this.positionId.equals(this.userInfo.getCHUC_VU_DOAN_ID())) {
                    break compare;
                }
            }
            if (ed_CMND.getText().toString() != null && AppHelper.getTextLength(ed_CMND) > 0) {
                UserInfo user = this.userInfo;
                if (user == null || user.getCCCD_ID() == null || this.userInfo.getCCCD_ID().length() <= 0
                        || !ed_CMND.getText().toString().equals(this.userInfo.getCCCD_ID())) {
                    break compare;
                }
            }
            if (ed_noicapCCCD.getText().toString() != null && AppHelper.getTextLength(ed_noicapCCCD) > 0) {
                UserInfo user = this.userInfo;
                if (user == null || user.getCCCD_NOI_CAP() == null || this.userInfo.getCCCD_NOI_CAP().length() <= 0
                        || !ed_noicapCCCD.getText().toString().equals(this.userInfo.getCCCD_NOI_CAP())) {
                    break compare;
                }
            }
            String selectedGender = gender;
            if (selectedGender != null && selectedGender.length() > 0) {
                UserInfo user = this.userInfo;
                if (user == null || user.getSex() == null || this.userInfo.getSex().length() <= 0
                        || !gender.equals(this.userInfo.getSex())) {
                    break compare;
                }
            }
            // Dates are compared in display form: a saved "05-03-yyyy" becomes "05/03/yyyy" and
            // must equal the trimmed text.
            String birthdayText = AppHelper.getTrimmedTextView(tv_ngaysinh);
            if (birthdayText.length() > 0) {
                UserInfo user = this.userInfo;
                if (user != null && user.getBirthday() != null) {
                    String birthday = this.userInfo.getBirthday();
                    if (birthday.length() <= 0
                            || !(birthday.contains("-") ? birthday.replace("-", "/") : birthday).equals(birthdayText)) {
                        break compare;
                    }
                }
            }
            String issueDateText = AppHelper.getTrimmedTextView(tvNgayCap);
            if (issueDateText.length() > 0) {
                UserInfo user = this.userInfo;
                if (user != null && user.getCCCD_NGAY_CAP() != null) {
                    String savedIssueDate = this.userInfo.getCCCD_NGAY_CAP();
                    if (savedIssueDate.contains("-")) {
                        savedIssueDate = savedIssueDate.replace("-", "/");
                    }
                    if (savedIssueDate.length() <= 0 || !savedIssueDate.equals(issueDateText)) {
                        break compare;
                    }
                }
            }
            // StringUtils.equals accepts a null saved date. A non-empty form date against a null
            // saved date counts as a change.
            String joinDateText = AppHelper.getTrimmedTextView(tvJoinDate);
            if (this.userInfo != null && joinDateText.length() > 0) {
                String unionJoinDate = this.userInfo.getUnionJoinDate();
                if (!org.apache.commons.lang3.StringUtils.equals(joinDateText,
                        unionJoinDate != null && unionJoinDate.contains("-") ? unionJoinDate.replace("-", "/")
                        : unionJoinDate)) {
                    break compare;
                }
            }
            // Each level here passes when the form id is empty, when userInfo is null, or when it
            // equals the saved id. Only when every one passes does control reach the stricter
            // youth and student checks.
            String province = provinceId;
            UserInfo userForProvince;
            if (province == null || province.length() <= 0 || (userForProvince = this.userInfo) == null
                    || userForProvince.getLocationTinh() != null
                    && this.userInfo.getLocationTinh().getId().length() > 0
                    && this.userInfo.getLocationTinh().getId().equals(provinceId)) {
                String district = this.districtId;
                UserInfo userForDistrict;
                if (district == null || district.length() <= 0 || (userForDistrict = this.userInfo) == null
                        || userForDistrict.getLocationQuan() != null
                        && this.userInfo.getLocationQuan().getId().length() > 0
                        && this.userInfo.getLocationQuan().getId().equals(this.districtId)) {
                    String ward = wardId;
                    UserInfo userForWard;
                    if (ward == null || ward.length() <= 0 || (userForWard = this.userInfo) == null
                            || userForWard.getLocationXa() != null
                            && this.userInfo.getLocationXa().getId().length() > 0
                            && this.userInfo.getLocationXa().getId().equals(wardId)) {
                        String homeProvince = originProvinceId;
                        UserInfo userForHomeProvince;
                        if (homeProvince == null || homeProvince.length() <= 0
                                || (userForHomeProvince = this.userInfo) == null
                                || userForHomeProvince.getQueQuanTinh() != null
                                && this.userInfo.getQueQuanTinh().getId().length() > 0
                                && this.userInfo.getQueQuanTinh().getId().equals(originProvinceId)) {
                            String homeDistrict = originDistrictId;
                            UserInfo userForHomeDistrict;
                            if (homeDistrict == null || homeDistrict.length() <= 0
                                    || (userForHomeDistrict = this.userInfo) == null
                                    || userForHomeDistrict.getQueQuanQuan() != null
                                    && this.userInfo.getQueQuanQuan().getId().length() > 0
                                    && this.userInfo.getQueQuanQuan().getId().equals(originDistrictId)) {
                                String homeWard = this.originWardId;
                                UserInfo userForHomeWard;
                                if (homeWard == null || homeWard.length() <= 0
                                        || (userForHomeWard = this.userInfo) == null
                                        || userForHomeWard.getQueQuanXa() != null
                                        && this.userInfo.getQueQuanXa().getId().length() > 0
                                        && this.userInfo.getQueQuanXa().getId().equals(this.originWardId)) {
                                    String union1 = this.unionLevel1Id;
                                    UserInfo userForUnion1;
                                    if (union1 == null || union1.length() <= 0
                                            || (userForUnion1 = this.userInfo) == null
                                            || userForUnion1.getDOAN_CAP1() != null
                                            && this.userInfo.getDOAN_CAP1().length() > 0
                                            && this.userInfo.getDOAN_CAP1().equals(this.unionLevel1Id)) {
                                        String union2 = this.unionLevel2Id;
                                        UserInfo userForUnion2;
                                        if (union2 == null || union2.length() <= 0
                                                || (userForUnion2 = this.userInfo) == null
                                                || userForUnion2.getDOAN_CAP2() != null
                                                && this.userInfo.getDOAN_CAP2().length() > 0
                                                && this.userInfo.getDOAN_CAP2().equals(this.unionLevel2Id)) {
                                            String union3 = unionLevel3Id;
                                            UserInfo userForUnion3;
                                            if (union3 == null || union3.length() <= 0
                                                    || (userForUnion3 = this.userInfo) == null
                                                    || userForUnion3.getDOAN_CAP3() != null
                                                    && this.userInfo.getDOAN_CAP3().length() > 0
                                                    && this.userInfo.getDOAN_CAP3().equals(unionLevel3Id)) {
                                                String ethnicity = this.ethnicityId;
                                                UserInfo userForEthnicity;
                                                if (ethnicity == null || ethnicity.length() <= 0
                                                        || (userForEthnicity = this.userInfo) == null
                                                        || userForEthnicity.getDANTOC_ID() != null
                                                        && this.userInfo.getDANTOC_ID() != null
                                                        && this.userInfo.getDANTOC_ID().equals(this.ethnicityId)) {
                                                    String religion = religionId;
                                                    UserInfo userForReligion;
                                                    if (religion == null || religion.length() <= 0
                                                            || (userForReligion = this.userInfo) == null
                                                            || userForReligion.getTON_GIAO() != null
                                                            && this.userInfo.getTON_GIAO().length() > 0
                                                            && this.userInfo.getTON_GIAO().equals(religionId)) {
                                                        String education = educationId;
                                                        UserInfo userForEducation;
                                                        if (education == null || education.length() <= 0
                                                                || (userForEducation = this.userInfo) == null
                                                                || userForEducation.getVAN_HOA_ID() != null
                                                                && this.userInfo.getVAN_HOA_ID().length() > 0
                                                                && this.userInfo.getVAN_HOA_ID().equals(educationId)) {
                                                            String specialty = specialtyId;
                                                            UserInfo userForSpecialty;
                                                            if (specialty == null || specialty.length() <= 0
                                                                    || (userForSpecialty = this.userInfo) == null
                                                                    || userForSpecialty.getCHUYEN_MON_ID() != null
                                                                    && this.userInfo.getCHUYEN_MON_ID().length() > 0
                                                                    && this.userInfo.getCHUYEN_MON_ID().equals(specialtyId)) {
                                                                String computer = computerId;
                                                                UserInfo userForComputer;
                                                                if (computer == null || computer.length() <= 0
                                                                        || (userForComputer = this.userInfo) == null
                                                                        || userForComputer.getTIN_HOC_ID() != null
                                                                        && this.userInfo.getTIN_HOC_ID().length() > 0
                                                                        && this.userInfo.getTIN_HOC_ID().equals(computerId)) {
                                                                    String foreignLang = foreignLangId;
                                                                    UserInfo userForForeignLang;
                                                                    if (foreignLang == null || foreignLang.length() <= 0
                                                                            || (userForForeignLang = this.userInfo) == null
                                                                            || userForForeignLang.getNGOAI_NGU_ID() != null
                                                                            && this.userInfo.getNGOAI_NGU_ID().length() > 0
                                                                            && this.userInfo.getNGOAI_NGU_ID().equals(foreignLangId)) {
                                                                        String politics = politicsId;
                                                                        UserInfo userForPolitics;
                                                                        if (politics == null || politics.length() <= 0
                                                                                || (userForPolitics = this.userInfo) == null
                                                                                || userForPolitics.getCHINH_TRI_ID() != null
                                                                                && this.userInfo.getCHINH_TRI_ID().length()
                                                                                > 0
                                                                                && this.userInfo.getCHINH_TRI_ID().equals(politicsId)) {
                                                                            // Youth and student levels are stricter. When the
                                                                            // saved level has a value, the form must hold the
                                                                            // same id; when it has none, the form must be empty
                                                                            // too. For example, saved level 1 empty and form
                                                                            // "Y1" counts as a change.
                                                                            UserInfo userForYouth1 = this.userInfo;
                                                                            if (userForYouth1 != null) {
                                                                                if (userForYouth1.getHOITHANHNIEN_CAP1() != null
                                                                                        && this.userInfo.getHOITHANHNIEN_CAP1()
                                                                                        .length() > 0) {
                                                                                    String selected = youthLevel1Id;
                                                                                    if (selected == null || selected.length() <= 0
                                                                                            || !this.userInfo.getHOITHANHNIEN_CAP1()
                                                                                            .equals(youthLevel1Id)) {
                                                                                        break compare;
                                                                                    }
                                                                                } else {
                                                                                    String selected = youthLevel1Id;
                                                                                    if (selected != null && selected.length() > 0) {
                                                                                        break compare;
                                                                                    }
                                                                                }
                                                                            }
                                                                            UserInfo userForYouth2 = this.userInfo;
                                                                            if (userForYouth2 != null) {
                                                                                if (userForYouth2.getHOITHANHNIEN_CAP2() != null
                                                                                        && this.userInfo.getHOITHANHNIEN_CAP2()
                                                                                        .length() > 0) {
                                                                                    String selected = youthLevel2Id;
                                                                                    if (selected == null || selected.length() <= 0
                                                                                            || !this.userInfo.getHOITHANHNIEN_CAP2()
                                                                                            .equals(youthLevel2Id)) {
                                                                                        break compare;
                                                                                    }
                                                                                } else {
                                                                                    String selected = youthLevel2Id;
                                                                                    if (selected != null && selected.length() > 0) {
                                                                                        break compare;
                                                                                    }
                                                                                }
                                                                            }
                                                                            UserInfo userForYouth3 = this.userInfo;
                                                                            if (userForYouth3 != null) {
                                                                                if (userForYouth3.getHOITHANHNIEN_CAP3() != null
                                                                                        && this.userInfo.getHOITHANHNIEN_CAP3()
                                                                                        .length() > 0) {
                                                                                    String selected = youthLevel3Id;
                                                                                    if (selected == null || selected.length() <= 0
                                                                                            || !this.userInfo.getHOITHANHNIEN_CAP3()
                                                                                            .equals(youthLevel3Id)) {
                                                                                        break compare;
                                                                                    }
                                                                                } else {
                                                                                    String selected = youthLevel3Id;
                                                                                    if (selected != null && selected.length() > 0) {
                                                                                        break compare;
                                                                                    }
                                                                                }
                                                                            }
                                                                            UserInfo userForStudent1 = this.userInfo;
                                                                            if (userForStudent1 != null) {
                                                                                if (userForStudent1.getHOISINHVIEN_CAP1() != null
                                                                                        && this.userInfo.getHOISINHVIEN_CAP1()
                                                                                        .length() > 0) {
                                                                                    String selected = studentLevel1Id;
                                                                                    if (selected == null || selected.length() <= 0
                                                                                            || !this.userInfo.getHOISINHVIEN_CAP1()
                                                                                            .equals(studentLevel1Id)) {
                                                                                        break compare;
                                                                                    }
                                                                                } else {
                                                                                    String selected = studentLevel1Id;
                                                                                    if (selected != null && selected.length() > 0) {
                                                                                        break compare;
                                                                                    }
                                                                                }
                                                                            }
                                                                            UserInfo userForStudent2 = this.userInfo;
                                                                            if (userForStudent2 != null) {
                                                                                if (userForStudent2.getHOISINHVIEN_CAP2() != null
                                                                                        && this.userInfo.getHOISINHVIEN_CAP2()
                                                                                        .length() > 0) {
                                                                                    String student2 = this.studentLevel2Id;
                                                                                    if (student2 != null && student2.length() > 0
                                                                                            && this.userInfo.getHOISINHVIEN_CAP2()
                                                                                            .equals(this.studentLevel2Id)) {
                                                                                        // Reached only after every earlier check passed, so
                                                                                        // this is the single place where a matching form
                                                                                        // clears changed for that case.
                                                                                        changed = 0;
                                                                                    }
                                                                                } else {
                                                                                    String student2 = this.studentLevel2Id;
                                                                                    if (student2 == null || student2.length() <= 0) {
                                                                                        changed = 0;
                                                                                    }
                                                                                }
                                                                            } else {
                                                                                // With no userInfo loaded, the form is treated as
                                                                                // unchanged and back exits directly.
                                                                                changed = 0;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The dialog receives ConfirmDialogStateListener for this activity, so leaving after a
        // change is handled there rather than by super.onBackPressed.
        if (changed != 0) {
            new ProfileConfirmDialog(new ConfirmDialogStateListener(this)).show(getSupportFragmentManager(), "ProfileWarningDialog");
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles the form's clicks: two date pickers, three checkbox toggles and the submit action.
     * The date cases build a dialog and break, to be shown after the switch; every other case
     * returns first, so dialog is only read when it was assigned.
     */
    @Override
    public void onClick(View view) {
        ImageView checkedImage;
        ImageView uncheckedImage;
        Dialog dialog;
        switch (view.getId()) {
            case R.id.imgNgayCap:
                {
                    // The picker starts from the shown date when a saved issue date exists and the
                    // text splits into three '/' parts. "05/03/yyyy" seeds day 5 and month index
                    // 2; otherwise it starts from today.
                    UserInfo user = this.userInfo;
                    String[] parts;
                    if (user != null && user.getCCCD_NGAY_CAP() != null
                            && (parts = tvNgayCap.getText().toString().split("/")).length >= 3) {
                        issueDay = Integer.parseInt(parts[0]);
                        this.issueMonth = Integer.parseInt(parts[1]) - 1;
                        issueYear = Integer.parseInt(parts[2]);
                    } else {
                        Calendar now = Calendar.getInstance();
                        issueYear = now.get(Calendar.YEAR);
                        this.issueMonth = now.get(Calendar.MONTH);
                        issueDay = now.get(Calendar.DAY_OF_MONTH);
                    }
                    new GregorianCalendar(1980, 0, 1);
                    new GregorianCalendar(1900, 0, 1);
                    new GregorianCalendar(2100, 0, 1);
                    // Builds dd/MM/yyyy text from the picked values. A day below 10 gets a leading
                    // "0" and a month below 10 uses the "/0" separator, so day 5 and month index 2
                    // produce "05/03/" followed by the year.
                    com.tsongkha.spinnerdatepicker.DatePickerDialog.OnDateSetListener dateSetListener = (picker, pickedYear, pickedMonth, pickedDay) -> {
                        int displayMonth = pickedMonth + 1;
                        StringBuilder builder;
                        StringBuilder paddedBuilder;
                        String dateText;
                        if (pickedDay < 10) {
                            if (displayMonth >= 10) {
                                paddedBuilder = AppHelper.newBuilderFromString("0");
                                AppHelper.appendFourValues(paddedBuilder, pickedDay, "/", displayMonth, "/");
                                dateText = paddedBuilder.append(pickedYear).toString();
                            } else {
                                builder = AppHelper.newBuilderFromString("0");
                                AppHelper.appendFourValues(builder, pickedDay, "/0", displayMonth, "/");
                                dateText = builder.append(pickedYear).toString();
                            }
                        } else if (displayMonth >= 10) {
                            paddedBuilder = new StringBuilder();
                            AppHelper.appendFourValues(paddedBuilder, pickedDay, "/", displayMonth, "/");
                            dateText = paddedBuilder.append(pickedYear).toString();
                        } else {
                            builder = new StringBuilder();
                            AppHelper.appendFourValues(builder, pickedDay, "/0", displayMonth, "/");
                            dateText = builder.append(pickedYear).toString();
                        }
                        // Only dates before now are accepted. A date that is not in the past shows
                        // the alert_ngaycap toast and leaves tvNgayCap unchanged, and a parse
                        // failure is only printed.
                        try {
                            Date date = new SimpleDateFormat("dd/MM/yyyy").parse(dateText);
                            if (new Date().after(date)) {
                                tvNgayCap.setText(dateText);
                            } else {
                                es.dmoral.toasty.Toasty.error(this, getResources().getString(R.string.alert_ngaycap)).show();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    };
                    int initialYear = issueYear;
                    int initialMonth = this.issueMonth;
                    int initialDay = issueDay;
                    GregorianCalendar initialDate = new GregorianCalendar(initialYear, initialMonth, initialDay);
                    // The range bounds are fixed constants. The guard throws only if they are
                    // edited so that max is not after min.
                    Calendar maxDate = new GregorianCalendar(2030, 0, 1);
                    Calendar minDate = new GregorianCalendar(1900, 0, 1);
                    if (maxDate.getTime().getTime() <= minDate.getTime().getTime()) {
                        throw new IllegalArgumentException("Max date is not after Min date");
                    }
                    dialog = new com.tsongkha.spinnerdatepicker.DatePickerDialog(this, 0, R.style.NumberPickerStyle, dateSetListener, initialDate, minDate,
                            maxDate, true, true, "");
                    break;
                }
            case R.id.imgNgaySinh:
                {
                    UserInfo user = this.userInfo;
                    String[] parts;
                    if (user != null && user.getBirthday() != null
                            && (parts = tv_ngaysinh.getText().toString().split("/")).length >= 3) {
                        // Same seeding as the issue date, read from tv_ngaysinh and gated on a
                        // saved birthday. A part that is not a number makes parseInt throw.
                        birthDay = Integer.parseInt(parts[0]);
                        this.birthMonth = Integer.parseInt(parts[1]) - 1;
                        this.birthYear = Integer.parseInt(parts[2]);
                    } else {
                        Calendar now = Calendar.getInstance();
                        this.birthYear = now.get(Calendar.YEAR);
                        this.birthMonth = now.get(Calendar.MONTH);
                        birthDay = now.get(Calendar.DAY_OF_MONTH);
                    }
                    new GregorianCalendar(1980, 0, 1);
                    new GregorianCalendar(1900, 0, 1);
                    new GregorianCalendar(2100, 0, 1);
                    com.tsongkha.spinnerdatepicker.DatePickerDialog.OnDateSetListener dateSetListener = (picker, pickedYear, pickedMonth, pickedDay) -> {
                        int displayMonth = pickedMonth + 1;
                        StringBuilder builder;
                        StringBuilder paddedBuilder;
                        String dateText;
                        if (pickedDay < 10) {
                            if (displayMonth >= 10) {
                                paddedBuilder = AppHelper.newBuilderFromString("0");
                                AppHelper.appendFourValues(paddedBuilder, pickedDay, "/", displayMonth, "/");
                                dateText = paddedBuilder.append(pickedYear).toString();
                            } else {
                                builder = AppHelper.newBuilderFromString("0");
                                AppHelper.appendFourValues(builder, pickedDay, "/0", displayMonth, "/");
                                dateText = builder.append(pickedYear).toString();
                            }
                        } else if (displayMonth >= 10) {
                            paddedBuilder = new StringBuilder();
                            AppHelper.appendFourValues(paddedBuilder, pickedDay, "/", displayMonth, "/");
                            dateText = paddedBuilder.append(pickedYear).toString();
                        } else {
                            builder = new StringBuilder();
                            AppHelper.appendFourValues(builder, pickedDay, "/0", displayMonth, "/");
                            dateText = builder.append(pickedYear).toString();
                        }
                        try {
                            // A birthday that is not in the past shows alert_birthday and keeps
                            // the old text.
                            Date date = new SimpleDateFormat("dd/MM/yyyy").parse(dateText);
                            if (new Date().after(date)) {
                                tv_ngaysinh.setText(dateText);
                            } else {
                                es.dmoral.toasty.Toasty.error(this, getResources().getString(R.string.alert_birthday)).show();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    };
                    int initialYear = this.birthYear;
                    int initialMonth = this.birthMonth;
                    int initialDay = birthDay;
                    GregorianCalendar initialDate = new GregorianCalendar(initialYear, initialMonth, initialDay);
                    Calendar maxDate = new GregorianCalendar(2030, 0, 1);
                    Calendar minDate = new GregorianCalendar(1900, 0, 1);
                    if (maxDate.getTime().getTime() <= minDate.getTime().getTime()) {
                        throw new IllegalArgumentException("Max date is not after Min date");
                    }
                    dialog = new com.tsongkha.spinnerdatepicker.DatePickerDialog(this, 0, R.style.NumberPickerStyle, dateSetListener, initialDate, minDate,
                            maxDate, true, true, "");
                    break;
                }
            case R.id.ln_check_box1:
                // XOR with true flips the flag, and the image then follows the new value.
                checkedBox1 ^= true;
                if (checkedBox1) {
                    checkedImage = this.image_check_box1;
                    checkedImage.setImageResource(R.drawable.ic_check);
                    return;
                }
                uncheckedImage = this.image_check_box1;
                uncheckedImage.setImageResource(R.drawable.ic_uncheck);
                return;
            case R.id.ln_check_box2:
                // Same toggle for the second section's flag and image.
                checkedBox2 ^= true;
                if (checkedBox2) {
                    checkedImage = image_check_box2;
                    checkedImage.setImageResource(R.drawable.ic_check);
                    return;
                }
                uncheckedImage = image_check_box2;
                uncheckedImage.setImageResource(R.drawable.ic_uncheck);
                return;
            case R.id.ln_check_box3:
                // Same toggle for the third section's flag and image.
                checkedBox3 ^= true;
                if (checkedBox3) {
                    checkedImage = image_check_box3;
                    checkedImage.setImageResource(R.drawable.ic_check);
                    return;
                }
                uncheckedImage = image_check_box3;
                uncheckedImage.setImageResource(R.drawable.ic_uncheck);
                return;
            // Validates the required fields, outlines each missing one in red and scrolls to the
            // first of them. With nothing missing, it either scrolls to the eKYC button, while
            // that button is visible and no failure was recorded, or starts the token refresh that
            // leads to submitProfile.
            case R.id.tv_action:
                {
                    if (!canEdit) {
                        es.dmoral.toasty.Toasty.error(this, getResources().getString(R.string.have_info_pending)).show();
                        return;
                    }
                    // Restores the normal background on views flagged by the previous check, so
                    // fields fixed since then lose their red border.
                    List<View> previousInvalid = this.invalidViews;
                    if (previousInvalid != null && previousInvalid.size() > 0) {
                        for (View field : this.invalidViews) {
                            field.setBackgroundResource(R.drawable.bg_profile_edit_field_states);
                        }
                    }
                    // The fixed required fields are the name, position, join date, the three
                    // identity fields, birthday, gender, and all six address and home-town ids.
                    // The identity fields are required even while their wrappers are GONE;
                    // fillEKycInfo or the manual path opened by the failure dialog fills them.
                    List<View> list = new ArrayList<>();
                    if (org.apache.commons.lang3.StringUtils.isEmpty(ed_fullname.getText().toString().trim())) {
                        list.add(ed_fullname);
                    }
                    if (org.apache.commons.lang3.StringUtils.isEmpty(positionId)) {
                        list.add(spnChucVuTrongDoan);
                    }
                    if (org.apache.commons.lang3.StringUtils.isEmpty(tvJoinDate.getText().toString().trim())) {
                        list.add(tvJoinDate);
                    }
                    if (org.apache.commons.lang3.StringUtils.isEmpty(ed_CMND.getText().toString().trim())) {
                        list.add(ed_CMND);
                    }
                    if (org.apache.commons.lang3.StringUtils.isEmpty(ed_noicapCCCD.getText().toString().trim())) {
                        list.add(ed_noicapCCCD);
                    }
                    if (org.apache.commons.lang3.StringUtils.isEmpty(tvNgayCap.getText().toString().trim())) {
                        list.add(tvNgayCap);
                    }
                    if (org.apache.commons.lang3.StringUtils.isEmpty(tv_ngaysinh.getText().toString().trim())) {
                        list.add(tv_ngaysinh);
                    }
                    if (org.apache.commons.lang3.StringUtils.isEmpty(gender)) {
                        list.add(spinner0);
                    }
                    if (org.apache.commons.lang3.StringUtils.isEmpty(provinceId)) {
                        list.add(spinner1);
                    }
                    if (org.apache.commons.lang3.StringUtils.isEmpty(districtId)) {
                        list.add(spinner2);
                    }
                    if (org.apache.commons.lang3.StringUtils.isEmpty(wardId)) {
                        list.add(spinner3);
                    }
                    if (org.apache.commons.lang3.StringUtils.isEmpty(originProvinceId)) {
                        list.add(spnQueQuanTinh);
                    }
                    if (org.apache.commons.lang3.StringUtils.isEmpty(originDistrictId)) {
                        list.add(spnQueQuanHuyen);
                    }
                    if (org.apache.commons.lang3.StringUtils.isEmpty(originWardId)) {
                        list.add(spnQueQuanXa);
                    }
                    // Union levels 1 and 2 are required whenever they are empty, with no
                    // placeholder check.
                    if (org.apache.commons.lang3.StringUtils.isEmpty(unionLevel1Id)) {
                        list.add(spinnerUnionLevel1);
                    }
                    if (org.apache.commons.lang3.StringUtils.isEmpty(unionLevel2Id)) {
                        list.add(spinnerUnionLevel2);
                    }
                    // Requirements below level 2 depend on what the server offered. With a real
                    // level 3 id, the available flags decide. For example, level 4 offered and
                    // chosen with levels 5 and 7 both empty flags spinnerUnionLevel5. Level 4
                    // offered but left empty with level 5 real checks level 7 against
                    // unionLevel7Available.
                    PowerSpinnerView missingSpinner;
                    if (!unionLevel3Id.isEmpty() && !"-1".equalsIgnoreCase(unionLevel3Id)) {
                        if (unionLevel4Available) {
                            if (!org.apache.commons.lang3.StringUtils.isEmpty(unionLevel4Id) && !"-1".equalsIgnoreCase(unionLevel4Id)) {
                                if (org.apache.commons.lang3.StringUtils.isEmpty(unionLevel5Id) || "-1".equalsIgnoreCase(unionLevel5Id)) {
                                    if (org.apache.commons.lang3.StringUtils.isEmpty(unionLevel7Id) || "-1".equalsIgnoreCase(unionLevel7Id)) {
                                        missingSpinner = this.spinnerUnionLevel5;
                                        list.add(missingSpinner);
                                    }
                                } else if (unionLevel7Available
                                        && (org.apache.commons.lang3.StringUtils.isEmpty(unionLevel7Id) || "-1".equalsIgnoreCase(unionLevel7Id))) {
                                    missingSpinner = spinnerUnionLevel7;
                                    list.add(missingSpinner);
                                }
                            } else if (!org.apache.commons.lang3.StringUtils.isEmpty(unionLevel5Id) && !"-1".equalsIgnoreCase(unionLevel5Id)) {
                                if (unionLevel6Available) {
                                    if (!org.apache.commons.lang3.StringUtils.isEmpty(unionLevel6Id) && !"-1".equalsIgnoreCase(unionLevel6Id)
                                            && (org.apache.commons.lang3.StringUtils.isEmpty(unionLevel7Id) || "-1".equalsIgnoreCase(unionLevel7Id))) {
                                        list.add(spinnerUnionLevel7);
                                    }
                                    if (unionLevel7Available
                                            && (org.apache.commons.lang3.StringUtils.isEmpty(unionLevel7Id) || "-1".equalsIgnoreCase(unionLevel7Id))) {
                                        missingSpinner = spinnerUnionLevel7;
                                        list.add(missingSpinner);
                                    }
                                } else if (unionLevel7Available
                                        && (org.apache.commons.lang3.StringUtils.isEmpty(unionLevel7Id) || "-1".equalsIgnoreCase(unionLevel7Id))) {
                                    missingSpinner = spinnerUnionLevel7;
                                    list.add(missingSpinner);
                                }
                            } else if (unionLevel7Available
                                    && (org.apache.commons.lang3.StringUtils.isEmpty(unionLevel7Id) || "-1".equalsIgnoreCase(unionLevel7Id))) {
                                missingSpinner = spinnerUnionLevel7;
                                list.add(missingSpinner);
                            }
                        } else if (unionLevel5Available) {
                            if (!org.apache.commons.lang3.StringUtils.isEmpty(unionLevel5Id) && !"-1".equalsIgnoreCase(unionLevel5Id)) {
                                if (unionLevel6Available) {
                                    if (!org.apache.commons.lang3.StringUtils.isEmpty(unionLevel6Id) && !"-1".equalsIgnoreCase(unionLevel6Id)
                                            && (org.apache.commons.lang3.StringUtils.isEmpty(unionLevel7Id) || "-1".equalsIgnoreCase(unionLevel7Id))) {
                                        list.add(spinnerUnionLevel7);
                                    }
                                    if (unionLevel7Available
                                            && (org.apache.commons.lang3.StringUtils.isEmpty(unionLevel7Id) || "-1".equalsIgnoreCase(unionLevel7Id))) {
                                        missingSpinner = spinnerUnionLevel7;
                                        list.add(missingSpinner);
                                    }
                                } else if (unionLevel7Available
                                        && (org.apache.commons.lang3.StringUtils.isEmpty(unionLevel7Id) || "-1".equalsIgnoreCase(unionLevel7Id))) {
                                    missingSpinner = spinnerUnionLevel7;
                                    list.add(missingSpinner);
                                }
                            } else if (org.apache.commons.lang3.StringUtils.isEmpty(unionLevel7Id) || "-1".equalsIgnoreCase(unionLevel7Id)) {
                                missingSpinner = spinnerUnionLevel7;
                                list.add(missingSpinner);
                            }
                        } else if (org.apache.commons.lang3.StringUtils.isEmpty(unionLevel7Id) || "-1".equalsIgnoreCase(unionLevel7Id)) {
                            missingSpinner = spinnerUnionLevel7;
                            list.add(missingSpinner);
                        }
                    } else {
                        // Without a real level 3 id, level 5 is required. Level 7 is also
                        // required, but only when its last list had real entries.
                        if (org.apache.commons.lang3.StringUtils.isEmpty(unionLevel5Id) || "-1".equalsIgnoreCase(unionLevel5Id)) {
                            list.add(this.spinnerUnionLevel5);
                        }
                        if (unionLevel7Available
                                && (org.apache.commons.lang3.StringUtils.isEmpty(unionLevel7Id) || "-1".equalsIgnoreCase(unionLevel7Id))) {
                            missingSpinner = spinnerUnionLevel7;
                            list.add(missingSpinner);
                        }
                    }
                    // Stored even when empty, so the next click resets only what this pass
                    // flagged.
                    this.invalidViews = list;
                    if (list.size() <= 0) {
                        // eKYC must be done or must have failed before submitting. While
                        // tvEKycConfirm is visible and eKycFailed is false, a clean form only
                        // scrolls to that button.
                        if (tvEKycConfirm.getVisibility() == View.VISIBLE && !eKycFailed) {
                            int bottom = tvEKycConfirm.getBottom();
                            // Scroll target is the view's bottom plus twice its height; a bottom
                            // of 800 px and a height of 40 px scroll to y 880.
                            int scrollY = tvEKycConfirm.getHeight() * 2 + bottom;
                            scrollView.scrollTo(tvEKycConfirm.getLeft(), scrollY);
                            return;
                        }
                        refreshTokenAndSubmit();
                        return;
                    }
                    for (View field : list) {
                        field.setBackgroundResource(R.drawable.bg_round_border_red);
                    }
                    // The first flagged view is the first one added, following the order of the
                    // checks above, and the same bottom plus twice its height scroll applies.
                    int bottom = list.get(0).getBottom();
                    int scrollY = list.get(0).getHeight() * 2 + bottom;
                    scrollView.scrollTo(list.get(0).getLeft(), scrollY);
                    return;
                }
            default:
                return;
        }
        // Only the two date cases reach this point, each with a freshly built dialog.
        dialog.show();
    }

    /**
     * Sets up the screen. It takes the UserInfo extra, hides the identity and location parts until
     * the eKYC state is known, creates the three view models and registers every observer, then
     * calls loadUserInfo. Observers must exist before loadUserInfo, because bindUserInfo may run
     * inside it and starts list loads whose results need them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContainerId(R.id.container);
        // Only a UserInfo extra is used; any other value leaves userInfo null, so loadUserInfo
        // fetches the profile instead.
        Serializable serializableExtra = getIntent().getSerializableExtra("key_user_info");
        if (serializableExtra instanceof UserInfo) {
            userInfo = (UserInfo) serializableExtra;
        }
        // Identity wrappers, the status icon, the location sections and the eKYC button start
        // hidden or disabled. bindUserInfo, through bindEKycStatus, opens them again for a
        // verified profile.
        idNumberWrapper.setVisibility(View.GONE);
        idPlaceWrapper.setVisibility(View.GONE);
        idDateWrapper.setVisibility(View.GONE);
        imgEKycStatus.setVisibility(View.GONE);
        setLocationSectionsVisible(false);
        setLocationFieldsEnabled(false);
        setIdentityFieldsEnabled(false);
        tvEKycConfirm.setEnabled(false);
        tvEKycConfirm.setClickable(false);
        // rltBack and tvEKycConfirm get listener classes built with this activity; the other
        // clicks come through onClick via initClickListeners.
        rltBack.setOnClickListener(new ConfirmProfileBackClick(this));
        tvEKycConfirm.setOnClickListener(new EKycConfirmClickListener(this));
        initClickListeners();
        profileViewModel = new ViewModelProvider(this).get(LocationViewModel.class);
        // The three view models each drive the same progress dialog from their loading LiveData.
        profileViewModel.getLoading().observe(this, loading -> {
            if (loading) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });
        profileViewModel.getProvinces().observe(this, new ProvinceListObserver(this));
        profileViewModel.getDistricts().observe(this, new DistrictListObserver(this));
        // Status handling shared by the list observers. "-1" calls handleInvalidToken, "1" with a
        // non-empty list fills the spinner, "-2" calls handleTokenExpired, "-4" calls
        // handleAccountLocked, and "-999" offers a retry through a listener class. Any other
        // status, or "1" with an empty list, clears the spinner.
        profileViewModel.getWards().observe(this, location -> {
            String status = location.status;
            if (status != null && status.equals("-1")) {
                AppUtils.handleInvalidToken(this);
                return;
            }
            String status1 = location.status;
            List<LocationModel> data;
            List<LocationModel> items;
            if (status1 != null && status1.equals("1") && (data = location.data) != null && data.size() > 0) {
                items = location.data;
            } else {
                String status2 = location.status;
                if (status2 != null && status2.equals("-2")) {
                    AppUtils.handleTokenExpired(this);
                    return;
                }
                String status3 = location.status;
                if (status3 != null && status3.equals("-4")) {
                    AppUtils.handleAccountLocked(this);
                    return;
                }
                String status4 = location.status;
                if (status4 != null && status4.equals("-999")) {
                    AppUtils.showRetryDialog(new WardListRetryListener(this));
                    return;
                }
                items = new ArrayList<>();
            }
            setDataSpinner3(items);
        });
        // Result of updateUserInfo. On "1" it pushes name, address, birthday, marital status and
        // gender through OttApi, posts IntHolder(100) on EventBus, and refreshes the login token.
        // The address joins the three address spinner texts with ", ".
        profileViewModel.getUserInfo().observe(this, info -> {
            String status = info.status;
            if (status != null && status.equals("-1")) {
                AppUtils.handleInvalidToken(this);
                return;
            }
            String status1 = info.status;
            if (status1 != null && status1.equals("1")) {
                String address = spinner1.getText() + ", " + spinner2.getText() + ", " + spinner3.getText();
                String selectedGender = gender;
                // An empty gender is set to "1" before Integer.parseInt below, which would throw
                // on an empty string.
                if (selectedGender == null || selectedGender.length() <= 0) {
                    gender = "1";
                }
                if (userInfo != null) {
                    // Marital status is sent as 2 when null, 0 for "SINGLE" in any case, and 1 for
                    // anything else.
                    OttApi.getInstance()
                            .updateProfile(AppHelper.getTrimmedText(ed_fullname), "", userInfo.getAccountName(),
                            userInfo.getPhoneNumber(), address, tv_ngaysinh.getText().toString(),
                            userInfo.getMARITAL_STATUS() == null ? 2
                            : userInfo.getMARITAL_STATUS().equalsIgnoreCase("SINGLE") ? 0 : 1, Integer.parseInt(gender));
                }
                EventBus.getDefault().post(new IntHolder(100));
                refreshLoginToken();
                // After an eKYC submit, the screen stays open. It shows and locks the identity and
                // location parts, hides the eKYC button and note, and shows a non-cancelable
                // success dialog. It then clears eKycSucceeded and returns without the reload and
                // finish below.
                if (this.eKycSucceeded) {
                    idNumberWrapper.setVisibility(View.VISIBLE);
                    idPlaceWrapper.setVisibility(View.VISIBLE);
                    idDateWrapper.setVisibility(View.VISIBLE);
                    setLocationSectionsVisible(true);
                    setIdentityFieldsEnabled(false);
                    setLocationFieldsEnabled(false);
                    tvEKycConfirm.setVisibility(View.GONE);
                    tvEKycNote.setVisibility(View.GONE);
                    imgEKycStatus.setSelected(true);
                    imgEKycStatus.setVisibility(View.VISIBLE);
                    eKycFailed = false;
                    DialogFragment successDialog = new EkycSuccessDialogFragment(new ConfirmProfileEmptyCallback(this));
                    successDialog.setCancelable(false);
                    successDialog.show(getSupportFragmentManager(), "EKycSuccessDialog");
                    this.eKycSucceeded = false;
                    return;
                }
                // A plain submit reloads the profile, shows a toast and closes the screen 200 ms
                // later. The toast is the waiting-for-confirmation error unless directUpdate is
                // set.
                reloadUserInfo();
                if (!directUpdate) {
                    es.dmoral.toasty.Toasty.error(this, getResources().getString(R.string.info_saved_wating_for_confirmation))
                            .show();
                    directUpdate = false;
                } else {
                    es.dmoral.toasty.Toasty.success(this, getString(R.string.msg_updated_user_info)).show();
                }
                new Handler().postDelayed(() -> finish(), 200L);
            } else {
                String status2 = info.status;
                if (status2 != null && status2.equals("-2")) {
                    AppUtils.handleTokenExpired(this);
                    return;
                }
                String status3 = info.status;
                if (status3 != null && status3.equals("-4")) {
                    AppUtils.handleAccountLocked(this);
                    return;
                }
                String status4 = info.status;
                if (status4 != null && status4.equals("-999")) {
                    AppUtils.showRetryDialog(new UpdateInfoRetryListener(this));
                }
            }
        });
        // The view model's level numbers are the unit levels requested. Level N feeds
        // spinnerUnionLevel(N-2), so getLevel3Locations fills spinnerUnionLevel1.
        profileViewModel.getLevel3Locations().observe(this, location -> {
            String status = location.status;
            if (status != null && status.equals("-1")) {
                AppUtils.handleInvalidToken(this);
                return;
            }
            String status1 = location.status;
            List<LocationModel> data;
            List<LocationModel> items;
            if (status1 != null && status1.equals("1") && (data = location.data) != null && data.size() > 0) {
                items = location.data;
                Log.d("abcde", AppHelper.newBuilderFromString("setDataSpinnerUnionLevel1 -- list : ").append(items.size()).toString());
            } else {
                String status2 = location.status;
                if (status2 != null && status2.equals("-2")) {
                    AppUtils.handleTokenExpired(this);
                    return;
                }
                String status3 = location.status;
                if (status3 != null && status3.equals("-4")) {
                    AppUtils.handleAccountLocked(this);
                    return;
                }
                String status4 = location.status;
                if (status4 != null && status4.equals("-999")) {
                    AppUtils.showRetryDialog(new UnionLevel1RetryListener(this));
                    return;
                }
                items = new ArrayList<>();
            }
            setDataSpinnerUnionLevel1(items);
        });
        // Level 4 results fill spinnerUnionLevel2.
        profileViewModel.getLevel4Locations().observe(this, location -> {
            String status = location.status;
            if (status != null && status.equals("-1")) {
                AppUtils.handleInvalidToken(this);
                return;
            }
            String status1 = location.status;
            List<LocationModel> data;
            List<LocationModel> items;
            if (status1 != null && status1.equals("1") && (data = location.data) != null && data.size() > 0) {
                items = location.data;
            } else {
                String status2 = location.status;
                if (status2 != null && status2.equals("-2")) {
                    AppUtils.handleTokenExpired(this);
                    return;
                }
                String status3 = location.status;
                if (status3 != null && status3.equals("-4")) {
                    AppUtils.handleAccountLocked(this);
                    return;
                }
                String status4 = location.status;
                if (status4 != null && status4.equals("-999")) {
                    AppUtils.showRetryDialog(new UnionLevel2RetryListener(this));
                    return;
                }
                items = new ArrayList<>();
            }
            setDataSpinnerUnionLevel2(items);
        });
        // Level 5 results fill spinnerUnionLevel3. On an empty or unknown result, level 5 is
        // requested instead; with levels 3 and 4 empty, that request keys on unionLevel2Id, and
        // the level 3 list is cleared.
        profileViewModel.getLevel5Locations().observe(this, location -> {
            String status = location.status;
            if (status != null && status.equals("-1")) {
                AppUtils.handleInvalidToken(this);
                return;
            }
            String status1 = location.status;
            if (status1 != null && status1.equals("1")) {
                List<LocationModel> data = location.data;
                if (data != null && data.size() > 0) {
                    setDataSpinnerUnionLevel3(location.data);
                    location.getData().contains(new LocationModel("-1", null, null, "Kh\u00f4ng c\u00f3", "0"));
                    return;
                }
            }
            String status2 = location.status;
            if (status2 != null && status2.equals("-2")) {
                AppUtils.handleTokenExpired(this);
                return;
            }
            String status3 = location.status;
            if (status3 != null && status3.equals("-4")) {
                AppUtils.handleAccountLocked(this);
                return;
            }
            String status4 = location.status;
            if (status4 != null && status4.equals("-999")) {
                AppUtils.showRetryDialog(new UnionLevel3RetryListener(this));
                return;
            }
            loadUnionLevel5();
            setDataSpinnerUnionLevel3(new ArrayList());
        });
        // Level 6 results fill spinnerUnionLevel4. unionLevel4Available is true unless the list
        // contains the "-1" placeholder, matched through LocationModel equality. When it is false
        // and level 3 is real, level 5 is requested straight under level 3.
        profileViewModel.getLevel6Locations().observe(this, location -> {
            String status = location.status;
            if (status == null || !status.equals("-1")) {
                String status1 = location.status;
                if (status1 != null && status1.equals("1")) {
                    List<LocationModel> data = location.data;
                    if (data != null && data.size() > 0) {
                        unionLevel4Available = !location.getData()
                                .contains(new LocationModel("-1", null, null, "Kh\u00f4ng c\u00f3", "0"));
                        setDataSpinnerUnionLevel4(location.data);
                        if (!unionLevel4Available && org.apache.commons.lang3.StringUtils.isNotEmpty(unionLevel3Id) && !"-1".equalsIgnoreCase(unionLevel3Id)) {
                            loadUnionLevel5();
                        }
                        return;
                    }
                }
                String status2 = location.status;
                if (status2 != null && status2.equals("-2")) {
                    AppUtils.handleTokenExpired(this);
                } else {
                    String status3 = location.status;
                    if (status3 != null && status3.equals("-4")) {
                        AppUtils.handleAccountLocked(this);
                    } else {
                        String status4 = location.status;
                        if (status4 == null || !status4.equals("-999")) {
                            // An empty or unknown result clears level 4 and, when a level 3 id
                            // exists, requests level 7. This path returns early and keeps the
                            // previous available flag.
                            if (!org.apache.commons.lang3.StringUtils.isEmpty(unionLevel3Id)) {
                                loadUnionLevel7();
                            }
                            setDataSpinnerUnionLevel4(new ArrayList());
                            return;
                        }
                        AppUtils.showRetryDialog(new UnionLevel4RetryListener(this));
                    }
                }
            } else {
                AppUtils.handleInvalidToken(this);
            }
            // Reached after the "-1", "-2", "-4" and "-999" outcomes, which all mark level 4 as
            // not offered.
            unionLevel4Available = false;
        });
        // Level 7 results fill spinnerUnionLevel5. A placeholder-only list marks level 5 as not
        // offered and, under a real level 3, requests level 7 so the chain can skip ahead.
        profileViewModel.getLevel7Locations().observe(this, location -> {
            String status = location.status;
            if (status != null && status.equals("-1")) {
                AppUtils.handleInvalidToken(this);
                unionLevel5Available = false;
                return;
            }
            String status1 = location.status;
            if (status1 != null && status1.equals("1")) {
                List<LocationModel> data = location.data;
                if (data != null && data.size() > 0) {
                    unionLevel5Available = !location.getData().contains(new LocationModel("-1", null, null, "Kh\u00f4ng c\u00f3", "0"));
                    setDataSpinnerUnionLevel5(location.data);
                    if (!unionLevel5Available && org.apache.commons.lang3.StringUtils.isNotEmpty(unionLevel3Id) && !"-1".equalsIgnoreCase(unionLevel3Id)) {
                        loadUnionLevel7();
                    }
                    return;
                }
            }
            String status2 = location.status;
            if (status2 != null && status2.equals("-2")) {
                AppUtils.handleTokenExpired(this);
                unionLevel5Available = false;
                return;
            }
            String status3 = location.status;
            if (status3 != null && status3.equals("-4")) {
                AppUtils.handleAccountLocked(this);
                unionLevel5Available = false;
                return;
            }
            String status4 = location.status;
            if (status4 != null && status4.equals("-999")) {
                AppUtils.showRetryDialog(new UnionLevel5RetryListener(this));
                return;
            }
            // An empty or unknown result clears level 5 and keeps unionLevel5Available as it was;
            // "-999" also keeps it.
            setDataSpinnerUnionLevel5(new ArrayList());
        });
        // Level 8 results fill spinnerUnionLevel6. A placeholder list with a real level 5 id
        // requests level 7 directly.
        profileViewModel.getLevel8Locations().observe(this, location -> {
            String status = location.status;
            if (status != null && status.equals("-1")) {
                AppUtils.handleInvalidToken(this);
                unionLevel6Available = false;
                return;
            }
            String status1 = location.status;
            if (status1 != null && status1.equals("1")) {
                List<LocationModel> data = location.data;
                if (data != null && data.size() > 0) {
                    unionLevel6Available = !location.getData().contains(new LocationModel("-1", null, null, "Kh\u00f4ng c\u00f3", "0"));
                    setDataSpinnerUnionLevel6(location.data);
                    if (!unionLevel6Available && !org.apache.commons.lang3.StringUtils.isEmpty(unionLevel5Id) && !"-1".equalsIgnoreCase(unionLevel5Id)) {
                        loadUnionLevel7();
                    }
                    return;
                }
            }
            String status2 = location.status;
            if (status2 != null && status2.equals("-2")) {
                AppUtils.handleTokenExpired(this);
                unionLevel6Available = false;
                return;
            }
            String status3 = location.status;
            if (status3 != null && status3.equals("-4")) {
                AppUtils.handleAccountLocked(this);
                unionLevel6Available = false;
                return;
            }
            String status4 = location.status;
            if (status4 != null && status4.equals("-999")) {
                AppUtils.showRetryDialog(new UnionLevel6RetryListener(this));
                return;
            }
            setDataSpinnerUnionLevel6(new ArrayList());
        });
        // Before the status is read, a level 5 reload may be requested, depending on
        // unionLevel4Id and on level 5 not being loaded yet. unionLevel7Available follows the
        // placeholder rule, and validation uses it in several branches to decide whether level 7
        // is required.
        profileViewModel.getLevel9Locations().observe(this, location -> {
            if (org.apache.commons.lang3.StringUtils.isEmpty(unionLevel4Id)
                    && (unionLevel5Items == null || unionLevel5Items.isEmpty())) {
                loadUnionLevel5();
            }
            String status = location.status;
            if (status != null && status.equals("-1")) {
                unionLevel7Available = false;
                AppUtils.handleInvalidToken(this);
                return;
            }
            String status1 = location.status;
            List<LocationModel> data;
            List<LocationModel> items;
            // unionLevel7Available is recomputed only from a non-empty "1" result. An empty list
            // or an unknown status clears spinnerUnionLevel7 and keeps the previous flag.
            if (status1 != null && status1.equals("1") && (data = location.data) != null && data.size() > 0) {
                unionLevel7Available = !location.getData().contains(new LocationModel("-1", null, null, "Kh\u00f4ng c\u00f3", "0"));
                items = location.data;
            } else {
                String status2 = location.status;
                if (status2 != null && status2.equals("-2")) {
                    unionLevel7Available = false;
                    AppUtils.handleTokenExpired(this);
                    return;
                }
                String status3 = location.status;
                if (status3 != null && status3.equals("-4")) {
                    unionLevel7Available = false;
                    AppUtils.handleAccountLocked(this);
                    return;
                }
                String status4 = location.status;
                if (status4 != null && status4.equals("-999")) {
                    AppUtils.showRetryDialog(new UnionLevel7RetryListener(this));
                    return;
                }
                items = new ArrayList<>();
            }
            setDataSpinnerUnionLevel7(items);
        });
        // The group level observers feed the youth pickers spinner7 to spinner9, one level each.
        profileViewModel.getGroupLevel1Locations().observe(this, location -> {
            String status = location.status;
            if (status != null && status.equals("-1")) {
                AppUtils.handleInvalidToken(this);
                return;
            }
            String status1 = location.status;
            List<LocationModel> data;
            List<LocationModel> items;
            if (status1 != null && status1.equals("1") && (data = location.data) != null && data.size() > 0) {
                items = location.data;
            } else {
                String status2 = location.status;
                if (status2 != null && status2.equals("-2")) {
                    AppUtils.handleTokenExpired(this);
                    return;
                }
                String status3 = location.status;
                if (status3 != null && status3.equals("-4")) {
                    AppUtils.handleAccountLocked(this);
                    return;
                }
                String status4 = location.status;
                if (status4 != null && status4.equals("-999")) {
                    AppUtils.showRetryDialog(new YouthLevel1RetryListener(this));
                    return;
                }
                items = new ArrayList<>();
            }
            setDataSpinner7(items);
        });
        profileViewModel.getGroupLevel2Locations().observe(this, location -> {
            String status = location.status;
            if (status != null && status.equals("-1")) {
                AppUtils.handleInvalidToken(this);
                return;
            }
            String status1 = location.status;
            List<LocationModel> data;
            List<LocationModel> items;
            if (status1 != null && status1.equals("1") && (data = location.data) != null && data.size() > 0) {
                items = location.data;
            } else {
                String status2 = location.status;
                if (status2 != null && status2.equals("-2")) {
                    AppUtils.handleTokenExpired(this);
                    return;
                }
                String status3 = location.status;
                if (status3 != null && status3.equals("-4")) {
                    AppUtils.handleAccountLocked(this);
                    return;
                }
                String status4 = location.status;
                if (status4 != null && status4.equals("-999")) {
                    AppUtils.showRetryDialog(new YouthLevel2RetryListener(this));
                    return;
                }
                items = new ArrayList<>();
            }
            setDataSpinner8(items);
        });
        profileViewModel.getGroupLevel3Locations().observe(this, location -> {
            String status = location.status;
            if (status != null && status.equals("-1")) {
                AppUtils.handleInvalidToken(this);
                return;
            }
            String status1 = location.status;
            List<LocationModel> data;
            List<LocationModel> items;
            if (status1 != null && status1.equals("1") && (data = location.data) != null && data.size() > 0) {
                items = location.data;
            } else {
                String status2 = location.status;
                if (status2 != null && status2.equals("-2")) {
                    AppUtils.handleTokenExpired(this);
                    return;
                }
                String status3 = location.status;
                if (status3 != null && status3.equals("-4")) {
                    AppUtils.handleAccountLocked(this);
                    return;
                }
                String status4 = location.status;
                if (status4 != null && status4.equals("-999")) {
                    AppUtils.showRetryDialog(new YouthLevel3RetryListener(this));
                    return;
                }
                items = new ArrayList<>();
            }
            setDataSpinner9(items);
        });
        // Despite their names, getUnionLevel1Locations and getUnionLevel2Locations feed the
        // student pickers spinner10 and spinner11, with student retry listeners.
        profileViewModel.getUnionLevel1Locations().observe(this, location -> {
            String status = location.status;
            if (status != null && status.equals("-1")) {
                AppUtils.handleInvalidToken(this);
                return;
            }
            String status1 = location.status;
            List<LocationModel> data;
            List<LocationModel> items;
            if (status1 != null && status1.equals("1") && (data = location.data) != null && data.size() > 0) {
                items = location.data;
            } else {
                String status2 = location.status;
                if (status2 != null && status2.equals("-2")) {
                    AppUtils.handleTokenExpired(this);
                    return;
                }
                String status3 = location.status;
                if (status3 != null && status3.equals("-4")) {
                    AppUtils.handleAccountLocked(this);
                    return;
                }
                String status4 = location.status;
                if (status4 != null && status4.equals("-999")) {
                    AppUtils.showRetryDialog(new StudentLevel1RetryListener(this));
                    return;
                }
                items = new ArrayList<>();
            }
            setDataSpinner10(items);
        });
        profileViewModel.getUnionLevel2Locations().observe(this, location -> {
            String status = location.status;
            if (status != null && status.equals("-1")) {
                AppUtils.handleInvalidToken(this);
                return;
            }
            String status1 = location.status;
            List<LocationModel> data;
            List<LocationModel> items;
            if (status1 != null && status1.equals("1") && (data = location.data) != null && data.size() > 0) {
                items = location.data;
            } else {
                String status2 = location.status;
                if (status2 != null && status2.equals("-2")) {
                    AppUtils.handleTokenExpired(this);
                    return;
                }
                String status3 = location.status;
                if (status3 != null && status3.equals("-4")) {
                    AppUtils.handleAccountLocked(this);
                    return;
                }
                String status4 = location.status;
                if (status4 != null && status4.equals("-999")) {
                    AppUtils.showRetryDialog(new StudentLevel2RetryListener(this));
                    return;
                }
                items = new ArrayList<>();
            }
            setDataSpinner11(items);
        });
        // The token view model shares the progress dialog handling used by the location view
        // model.
        tokenViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        tokenViewModel.getLoading().observe(this, loading -> {
            if (loading) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });
        // On "1" with data, it stores refreshToken, then writes idToken and accessToken under
        // "token_result", so accessToken wins when both are present, and then calls submitProfile.
        // "-2" here calls logout() instead of handleTokenExpired.
        tokenViewModel.getItToken().observe(this, token -> {
            String status = token.status;
            if (status != null && status.equals("-1")) {
                AppUtils.handleInvalidToken(this);
                return;
            }
            String status1 = token.status;
            if (status1 != null && status1.equals("1")) {
                JsonObject data = token.data;
                if (data != null) {
                    if (data.has("refreshToken")) {
                        JsonUtils.put("refresh_token", AppHelper.newBuilderFromString("").append(token.data.get("refreshToken").getAsString()).toString());
                    }
                    if (token.data.has("idToken")) {
                        JsonUtils.put("token_result", AppHelper.newBuilderFromString("").append(token.data.get("idToken").getAsString()).toString());
                    }
                    if (token.data.has("accessToken")) {
                        JsonUtils.put("token_result", AppHelper.newBuilderFromString("").append(token.data.get("accessToken").getAsString()).toString());
                    }
                    submitProfile();
                    return;
                }
            }
            String status2 = token.status;
            if (status2 != null && status2.equals("-2")) {
                Log.d("abcde", "responseListNotify.status.equals-2");
                logout();
            } else {
                String status3 = token.status;
                if (status3 != null && status3.equals("-4")) {
                    AppUtils.handleAccountLocked(this);
                } else {
                    String status4 = token.status;
                    if (status4 != null && status4.equals("-999")) {
                        AppUtils.showRetryDialog(new TokenRetryListener(this));
                    }
                }
            }
        });
        // The eKYC view model also loads the profile, so both profile loads and eKYC status drive
        // this screen.
        userInfoViewModel = new ViewModelProvider(this).get(EKycViewModel.class);
        userInfoViewModel.getLoading().observe(this, loading -> {
            if (loading) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });
        // Profile load result. Statuses are handled first; on "1" the first UserInfo replaces the
        // current one. A profile status "2" on first load locks editing, clears firstLoad and
        // reloads with forceReload true, and that reload's result binds the form.
        userInfoViewModel.getUserInfo().observe(this, user -> {
            if (user.getStatus() != null && user.getStatus().equals("-1")) {
                AppUtils.handleInvalidToken(this);
                return;
            }
            if (user.getStatus() != null && user.getStatus().equals("-2")) {
                AppUtils.handleTokenExpired(this);
                return;
            }
            if (user.getStatus() != null && user.getStatus().equals("-4")) {
                AppUtils.handleAccountLocked(this);
                return;
            }
            if (user.getStatus() != null && user.getStatus().equals("-999")) {
                AppUtils.showRetryDialog(new UserInfoRetryListener(this));
                return;
            }
            if (user.getStatus() != null && user.getStatus().equals("1") && user.getData() != null
                    && user.getData().size() > 0) {
                userInfo = user.getData().get(0);
                if (userInfo != null && !isFinishing()) {
                    if ("2".equals(userInfo.getStatus()) && firstLoad) {
                        canEdit = false;
                        firstLoad = false;
                        forceReload = true;
                        reloadUserInfo();
                    } else {
                        // loadDataView runs before bindUserInfo, and saveUserInfo after it, so the
                        // stored session copy is the one just bound.
                        loadDataView(userInfo);
                        bindUserInfo();
                        saveUserInfo(userInfo);
                    }
                }
            }
        });
        // These observers are separate listener classes that hold the activity and reach it
        // through the static access methods.
        profileViewModel.getEthnicities().observe(this, new EthnicityListObserver(this));
        profileViewModel.getReligions().observe(this, new ReligionListObserver(this));
        profileViewModel.getEducationLevels().observe(this, new EducationListObserver(this));
        profileViewModel.getHomeWards().observe(this, location -> {
            String status = location.status;
            if (status != null && status.equals("-1")) {
                AppUtils.handleInvalidToken(this);
                return;
            }
            String status1 = location.status;
            List<LocationModel> data;
            List<LocationModel> items;
            if (status1 != null && status1.equals("1") && (data = location.data) != null && data.size() > 0) {
                items = location.data;
            } else {
                String status2 = location.status;
                if (status2 != null && status2.equals("-2")) {
                    AppUtils.handleTokenExpired(this);
                    return;
                }
                String status3 = location.status;
                if (status3 != null && status3.equals("-4")) {
                    AppUtils.handleAccountLocked(this);
                    return;
                }
                String status4 = location.status;
                if (status4 != null && status4.equals("-999")) {
                    AppUtils.showRetryDialog(new HomeWardRetryListener(this));
                    return;
                }
                items = new ArrayList<>();
            }
            setDataSpinnerQueQuanXa(items);
        });
        profileViewModel.getSpecialties().observe(this, new SpecialtyListObserver(this));
        profileViewModel.getComputerLevels().observe(this, new ComputerLevelListObserver(this));
        profileViewModel.getForeignLanguages().observe(this, new ForeignLanguageListObserver(this));
        profileViewModel.getPoliticalLevels().observe(this, new PoliticalLevelListObserver(this));
        profileViewModel.getDutyPositions().observe(this, new PositionListObserver(this));
        profileViewModel.getHomeProvinces().observe(this, new HomeProvinceListObserver(this));
        profileViewModel.getHomeDistricts().observe(this, new HomeDistrictListObserver(this));
        // The eKYC chain: status goes to handleEKycStatus, the token to handleEKycToken, which
        // opens the card-type dialog, and the mapped address to handleMappedAddress, which may
        // submit.
        userInfoViewModel.getStatus().observe(this, this::handleEKycStatus);
        userInfoViewModel.getToken().observe(this, this::handleEKycToken);
        userInfoViewModel.getMappedAddress().observe(this, this::handleMappedAddress);
        // Runs after every observer is registered, so the profile bind and the list loads it
        // starts are all observed.
        loadUserInfo();
    }

    /**
     * Launches the identity SDK for the chosen card type; userInfoViewModel.putSdkExtras puts the
     * token and card type into the intent. Nothing happens while eKycToken is null, and the result
     * returns to onActivityResult under RESULT_CODE_EKYC.
     */
    public static void startIdentityScan(ConfirmProfileActivity activity, SDKEnum.TypeIdCardEnum cardType) {
        if (activity.eKycToken != null) {
            Intent intent = new Intent(activity, VnptIdentityActivity.class);
            activity.userInfoViewModel.putSdkExtras(intent, cardType, activity.eKycToken);
            activity.startActivityForResult(intent, RESULT_CODE_EKYC);
        }
    }

    /**
     * A "-999" status offers a retry that calls fetchToken again. On "1" with a token model, it
     * stores the token and shows IdCardTypeDialog, whose IdCardTypeCallback continues the flow.
     */
    public final void handleEKycToken(EKycTokenResponse response) {
        if (isStatusSuccess(response.getStatus(), new ConfirmListener() {
            @Override
            public void onConfirm() {
                ConfirmProfileActivity.this.userInfoViewModel.fetchToken();
            }

            @Override
            public void onCancel() {}
        }) && response.getTokenModel() != null) {
            eKycToken = response.getTokenModel();
            new IdCardTypeDialog(new IdCardTypeCallback(this)).show(getSupportFragmentManager(), "IDCardTypeDialog");
        }
    }

    /**
     * Applies location ids mapped from the eKYC result to both address chains. Each chain fills
     * and locks its pickers from the top down and stops at the first level with a null id; there
     * it logs the model and loads that level's list so the user can pick. Only when all six levels
     * map does it set eKycSucceeded and submit, otherwise it shows the failure dialog.
     */
    public final void handleMappedAddress(EKycMappedAddressModel model) {
        String id = model.getAddressCity().getId();
        // Each chain sets its flag to 1 only in its innermost branch, after the ward id is
        // applied.
        int homeTownMapped = 0;
        int addressMapped;
        if (id != null) {
            provinceId = model.getAddressCity().getId();
            spinner1.setText(model.getAddressCity().getUnitName());
            spinner1.setEnabled(false);
            if (model.getAddressDistrict().getId() != null) {
                districtId = model.getAddressDistrict().getId();
                spinner2.setText(model.getAddressDistrict().getUnitName());
                spinner2.setEnabled(false);
                if (model.getAddressWard().getId() != null) {
                    wardId = model.getAddressWard().getId();
                    spinner3.setText(model.getAddressWard().getUnitName());
                    spinner3.setEnabled(false);
                    addressMapped = 1;
                } else {
                    profileViewModel.writeUpdateLog(AppHelper.newBuilderFromString("EditProfileNewActivity#handleMappedAddress#getAddressWard#")
                            .append(new Gson().toJson(model)).toString());
                    loadWards();
                    addressMapped = 0;
                }
            } else {
                profileViewModel.writeUpdateLog(AppHelper.newBuilderFromString("EditProfileNewActivity#handleMappedAddress#getAddressDistrict#")
                        .append(new Gson().toJson(model)).toString());
                loadDistricts();
                addressMapped = 0;
            }
        } else {
            profileViewModel.writeUpdateLog(AppHelper.newBuilderFromString("EditProfileNewActivity#handleMappedAddress#getAddressCity#")
                    .append(new Gson().toJson(model)).toString());
            loadProvinces();
            addressMapped = 0;
        }
        // The home-town chain also checks each level object for null, while the address chain
        // above checks only the ids.
        if (model.getHomeTownCity() != null && model.getHomeTownCity().getId() != null) {
            originProvinceId = model.getHomeTownCity().getId();
            spnQueQuanTinh.setText(model.getHomeTownCity().getUnitName());
            spnQueQuanTinh.setEnabled(false);
            if (model.getHomeTownDistrict() != null && model.getHomeTownDistrict().getId() != null) {
                originDistrictId = model.getHomeTownDistrict().getId();
                spnQueQuanHuyen.setText(model.getHomeTownDistrict().getUnitName());
                spnQueQuanHuyen.setEnabled(false);
                if (model.getHomeTownWard() != null && model.getHomeTownWard().getId() != null) {
                    originWardId = model.getHomeTownWard().getId();
                    spnQueQuanXa.setText(model.getHomeTownWard().getUnitName());
                    spnQueQuanXa.setEnabled(false);
                    homeTownMapped = 1;
                } else {
                    profileViewModel.writeUpdateLog(AppHelper.newBuilderFromString("EditProfileNewActivity#handleMappedAddress#getHomeTownWard#")
                            .append(new Gson().toJson(model)).toString());
                    loadHomeWards();
                }
            } else {
                profileViewModel.writeUpdateLog(AppHelper.newBuilderFromString("EditProfileNewActivity#handleMappedAddress#getHomeTownDistrict#")
                        .append(new Gson().toJson(model)).toString());
                loadHomeDistricts();
            }
        } else {
            profileViewModel.writeUpdateLog(AppHelper.newBuilderFromString("EditProfileNewActivity#handleMappedAddress#getHomeTownCity#")
                    .append(new Gson().toJson(model)).toString());
            loadHomeProvinces();
        }
        // Both chains must reach their ward; for example, a mapped address with a home town
        // missing its district still ends in the failure dialog.
        if (homeTownMapped != 0 && addressMapped != 0) {
            eKycSucceeded = true;
            refreshTokenAndSubmit();
        } else {
            showEKycFailureDialog();
        }
    }

    /**
     * Static pass-throughs that let the listener and observer classes built with this activity
     * reach its load and set methods.
     */
    public static void accessLoadWards(ConfirmProfileActivity activity) {
        activity.loadWards();
    }

    public static void accessLoadPositions(ConfirmProfileActivity activity) {
        activity.loadPositions();
    }

    public static void accessLoadHomeProvinces(ConfirmProfileActivity activity) {
        activity.loadHomeProvinces();
    }

    public static void accessLoadHomeDistricts(ConfirmProfileActivity activity) {
        activity.loadHomeDistricts();
    }

    public static void accessLoadEthnicities(ConfirmProfileActivity activity) {
        activity.loadEthnicities();
    }

    public static void accessSetDataSpinnerDanToc(ConfirmProfileActivity activity, List list) {
        activity.setDataSpinnerDanToc(list);
    }

    public static void accessLoadReligions(ConfirmProfileActivity activity) {
        activity.loadReligions();
    }

    public static void accessSetDataSpinnerTonGiao(ConfirmProfileActivity activity, List list) {
        activity.setDataSpinnerTonGiao(list);
    }

    public static void accessLoadEducationLevels(ConfirmProfileActivity activity) {
        activity.loadEducationLevels();
    }

    public static void accessSetDataSpinnerTrinhDoVanHoa(ConfirmProfileActivity activity, List list) {
        activity.setDataSpinnerTrinhDoVanHoa(list);
    }

    public static void accessLoadSpecialties(ConfirmProfileActivity activity) {
        activity.loadSpecialties();
    }

    public static void accessSetDataSpinnerChuyenMon(ConfirmProfileActivity activity, List list) {
        activity.setDataSpinnerChuyenMon(list);
    }

    public static void accessLoadProvinces(ConfirmProfileActivity activity) {
        activity.loadProvinces();
    }

    public static void accessSetDataSpinnerTinHoc(ConfirmProfileActivity activity, List list) {
        activity.setDataSpinnerTinHoc(list);
    }

    public static void accessLoadComputerLevels(ConfirmProfileActivity activity) {
        activity.loadComputerLevels();
    }

    public static void accessSetDataSpinnerNgoaiNgu(ConfirmProfileActivity activity, List list) {
        activity.setDataSpinnerNgoaiNgu(list);
    }

    public static void accessLoadForeignLanguages(ConfirmProfileActivity activity) {
        activity.loadForeignLanguages();
    }

    public static void accessSetDataSpinnerChinhTri(ConfirmProfileActivity activity, List list) {
        activity.setDataSpinnerChinhTri(list);
    }

    public static void accessLoadPoliticalLevels(ConfirmProfileActivity activity) {
        activity.loadPoliticalLevels();
    }

    /**
     * Used by logout after a "1" response, to clear the session and close the screen.
     */
    public static void accessClearSessionAndFinish(ConfirmProfileActivity activity) {
        activity.clearSessionAndFinish();
    }

    public static void accessSetDataSpinnerChucVuTrongDoan(ConfirmProfileActivity activity, List list) {
        activity.setDataSpinnerChucVuTrongDoan(list);
    }

    /**
     * Enters the submit path through the token refresh, the same route the validated tv_action
     * click takes.
     */
    public static void accessRefreshTokenAndSubmit(ConfirmProfileActivity activity) {
        activity.refreshTokenAndSubmit();
    }

    public static void accessLoadHomeWards(ConfirmProfileActivity activity) {
        activity.loadHomeWards();
    }

    public static void accessLoadStudentLevel2(ConfirmProfileActivity activity) {
        activity.loadStudentLevel2();
    }

    public static void accessLoadStudentLevel1(ConfirmProfileActivity activity) {
        activity.loadStudentLevel1();
    }

    public static void accessLoadYouthLevel3(ConfirmProfileActivity activity) {
        activity.loadYouthLevel3();
    }

    public static void accessLoadYouthLevel2(ConfirmProfileActivity activity) {
        activity.loadYouthLevel2();
    }

    public static void accessLoadDistricts(ConfirmProfileActivity activity) {
        activity.loadDistricts();
    }

    public static void accessLoadYouthLevel1(ConfirmProfileActivity activity) {
        activity.loadYouthLevel1();
    }

    public static void accessLoadUnionLevel7(ConfirmProfileActivity activity) {
        activity.loadUnionLevel7();
    }

    public static void accessLoadUnionLevel6(ConfirmProfileActivity activity) {
        activity.loadUnionLevel6();
    }

    public static void accessLoadUnionLevel5(ConfirmProfileActivity activity) {
        activity.loadUnionLevel5();
    }

    public static void accessLoadUnionLevel4(ConfirmProfileActivity activity) {
        activity.loadUnionLevel4();
    }

    public static void accessLoadUnionLevel3(ConfirmProfileActivity activity) {
        activity.loadUnionLevel3();
    }

    public static void accessLoadUnionLevel2(ConfirmProfileActivity activity) {
        activity.loadUnionLevel2();
    }

    public static void accessLoadUnionLevel1(ConfirmProfileActivity activity) {
        activity.loadUnionLevel1();
    }

    /**
     * Calls submitProfile directly, without validation and without the token refresh.
     */
    public static void accessSubmitProfile(ConfirmProfileActivity activity) {
        activity.submitProfile();
    }

    /**
     * Each fixed-list load builds a request from AppSession.deviceId; the result reaches the
     * matching observer registered in onCreate.
     */
    public final void loadEthnicities() {
        RequestListLocationModel model = new RequestListLocationModel(AppSession.deviceId);
        profileViewModel.loadEthnicities(model);
    }

    public final void loadForeignLanguages() {
        RequestListLocationModel model = new RequestListLocationModel(AppSession.deviceId);
        profileViewModel.loadForeignLanguages(model);
    }

    /**
     * Home districts are requested under originProvinceId, which may be empty when no home
     * province is picked.
     */
    public final void loadHomeDistricts() {
        RequestListLocationModel model = new RequestListLocationModel(originProvinceId);
        profileViewModel.loadHomeDistricts(model);
    }

    /**
     * Home wards are requested under originDistrictId.
     */
    public final void loadHomeWards() {
        RequestListLocationModel model = new RequestListLocationModel(originDistrictId);
        profileViewModel.loadHomeWards(model);
    }

    public final void loadComputerLevels() {
        RequestListLocationModel model = new RequestListLocationModel(AppSession.deviceId);
        profileViewModel.loadComputerLevels(model);
    }

    public final void loadHomeProvinces() {
        RequestListLocationModel model = new RequestListLocationModel(AppSession.deviceId);
        profileViewModel.loadHomeProvinces(model);
    }

    public final void loadReligions() {
        RequestListLocationModel model = new RequestListLocationModel(AppSession.deviceId);
        profileViewModel.loadReligions(model);
    }

    /**
     * Root union list: the type code serves as both type and parent, at level "3".
     */
    public final void loadUnionLevel1() {
        String unionRoot;
        RequestListDoanModel model = new RequestListDoanModel(unionRoot = AppSession.typeCodeZeroOne, unionRoot, "3", "3");
        profileViewModel.loadLocationsByDoan(model);
    }

    /**
     * Level 4 under the chosen level 1 id.
     */
    public final void loadUnionLevel2() {
        RequestListDoanModel model = new RequestListDoanModel(AppSession.typeCodeZeroOne, unionLevel1Id, "4", "4");
        profileViewModel.loadLocationsByDoan(model);
    }

    /**
     * Level 5 under the chosen level 2 id.
     */
    public final void loadUnionLevel3() {
        RequestListDoanModel model = new RequestListDoanModel(AppSession.typeCodeZeroOne, unionLevel2Id, "5", "5");
        profileViewModel.loadLocationsByDoan(model);
    }

    /**
     * Level 6 under the chosen level 3 id.
     */
    public final void loadUnionLevel4() {
        RequestListDoanModel model = new RequestListDoanModel(AppSession.typeCodeZeroOne, unionLevel3Id, "6", "6");
        profileViewModel.loadLocationsByDoan(model);
    }

    // Level 7 hangs under the deepest selected unit among levels 4, 3 and 2.
    public final void loadUnionLevel5() {
        // For example, unionLevel4Id "-1" with unionLevel3Id "A" asks for level "7" under "A".
        // When both are empty or "-1", it asks under unionLevel2Id as it stands.
        RequestListDoanModel model = !org.apache.commons.lang3.StringUtils.isEmpty(unionLevel4Id) && !unionLevel4Id.equalsIgnoreCase("-1")
                ? new RequestListDoanModel(AppSession.typeCodeZeroOne, unionLevel4Id, "7", "7")
                : !org.apache.commons.lang3.StringUtils.isEmpty(unionLevel3Id) && !unionLevel3Id.equalsIgnoreCase("-1")
                ? new RequestListDoanModel(AppSession.typeCodeZeroOne, unionLevel3Id, "7", "7")
                : new RequestListDoanModel(AppSession.typeCodeZeroOne, unionLevel2Id, "7", "7");
        profileViewModel.loadLocationsByDoan(model);
    }

    /**
     * Level 8 always keys on unionLevel5Id, with no fallback.
     */
    public final void loadUnionLevel6() {
        RequestListDoanModel model = new RequestListDoanModel(AppSession.typeCodeZeroOne, unionLevel5Id, "8", "8");
        profileViewModel.loadLocationsByDoan(model);
    }

    public final void loadUnionLevel7() {
        // Level 9 hangs under the deepest real id among levels 6, 5 and 4, otherwise under
        // unionLevel3Id as it stands. For example, level 6 "-1" with level 5 "U5" asks under "U5".
        RequestListDoanModel model = !org.apache.commons.lang3.StringUtils.isEmpty(unionLevel6Id) && !"-1".equalsIgnoreCase(unionLevel6Id)
                ? new RequestListDoanModel(AppSession.typeCodeZeroOne, unionLevel6Id, "9", "9")
                : !org.apache.commons.lang3.StringUtils.isEmpty(unionLevel5Id) && !"-1".equalsIgnoreCase(unionLevel5Id)
                ? new RequestListDoanModel(AppSession.typeCodeZeroOne, unionLevel5Id, "9", "9")
                : !org.apache.commons.lang3.StringUtils.isEmpty(unionLevel4Id) && !"-1".equalsIgnoreCase(unionLevel4Id)
                ? new RequestListDoanModel(AppSession.typeCodeZeroOne, unionLevel4Id, "9", "9")
                : new RequestListDoanModel(AppSession.typeCodeZeroOne, unionLevel3Id, "9", "9");
        profileViewModel.loadLocationsByDoan(model);
    }

    public final void loadEducationLevels() {
        RequestListLocationModel model = new RequestListLocationModel(AppSession.deviceId);
        profileViewModel.loadEducationLevels(model);
    }

    /**
     * Asks the eKYC view model for the profile again, passing forceReload, and does nothing before
     * that view model exists.
     */
    public void reloadUserInfo() {
        EKycViewModel viewModel = this.userInfoViewModel;
        if (viewModel != null) {
            viewModel.loadUserInfo(new RequestGetInfoUser(AppSession.deviceId, forceReload));
        }
    }

    /**
     * Fetches the profile when none came with the intent; otherwise it binds the given one at
     * once. Status "2" on first load only locks editing here, and firstLoad stays true.
     */
    public void loadUserInfo() {
        EKycViewModel viewModel = this.userInfoViewModel;
        if (viewModel != null && userInfo == null) {
            viewModel.loadUserInfo(new RequestGetInfoUser(AppSession.deviceId, true));
        } else {
            if ("2".equals(userInfo.getStatus()) && firstLoad) {
                canEdit = false;
            }
            loadDataView(userInfo);
            bindUserInfo();
            saveUserInfo(userInfo);
        }
    }

    /**
     * Applies eKycStatus from the profile. Verified (1) shows the identity wrappers and location
     * sections, locks the identity fields, and makes the eKYC button invisible and disabled. Any
     * other value hides those wrappers and sections and leaves the button and note visible and
     * enabled.
     */
    public final void bindEKycStatus() {
        UserInfo user = this.userInfo;
        if (user == null) {
            return;
        }
        int eKycStatus = user.getEKycStatus();
        boolean enabled = true;
        int visibility = View.VISIBLE;
        boolean verified;
        // eKycStatus 1 is the only verified value; the location sections below follow the same
        // flag.
        if (1 == eKycStatus) {
            verified = true;
        } else {
            verified = false;
        }
        ImageView imgEKycStatus = this.imgEKycStatus;
        if (verified) {
            imgEKycStatus.setSelected(true);
            tvEKycConfirm.setVisibility(View.INVISIBLE);
            tvEKycNote.setVisibility(View.GONE);
            setIdentityFieldsEnabled(false);
            enabled = false;
        } else {
            imgEKycStatus.setSelected(false);
            tvEKycConfirm.setVisibility(View.VISIBLE);
            tvEKycNote.setVisibility(View.VISIBLE);
            visibility = View.GONE;
        }
        this.imgEKycStatus.setVisibility(visibility);
        idNumberWrapper.setVisibility(visibility);
        idPlaceWrapper.setVisibility(visibility);
        idDateWrapper.setVisibility(visibility);
        // Location pickers keep their enabled state here; only the sections' visibility changes.
        setLocationSectionsVisible(verified);
        tvEKycConfirm.setEnabled(enabled);
        tvEKycConfirm.setClickable(enabled);
    }

    /**
     * Status "1" logs out of OTT, then clears the session and finishes. "-999" offers a retry and
     * returns with the loading indicator still shown. All other responses hide it, and so does a
     * network failure.
     */
    public void logout() {
        showProgressDialog();
        TNVNApps.apiService.logout().enqueue(new Callback<LoginResponseModel>() {
            @Override
            public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                if (response.isSuccessful()) {
                    LoginResponseModel body = response.body();
                    if (body != null) {
                        if ("1".equals(body.getStatus())) {
                            // Logs out of OttCore with EmptyResponseCallback, then clears the
                            // session and finishes.
                            OttCore.getInstance().logout(EmptyResponseCallback.instance);
                            ConfirmProfileActivity.accessClearSessionAndFinish(ConfirmProfileActivity.this);
                        } else if (response.body().getStatus() != null && response.body().getStatus().equals("-2")) {
                            AppUtils.handleTokenExpired(ConfirmProfileActivity.this);
                        } else if (response.body().getStatus() != null && response.body().getStatus().equals("-4")) {
                            AppUtils.handleAccountLocked(ConfirmProfileActivity.this);
                        } else if (response.body().getStatus() != null && response.body().getStatus().equals("-999")) {
                            AppUtils.showRetryDialog(new ConfirmListener() {
                                @Override
                                public void onCancel() {}

                                @Override
                                public void onConfirm() {
                                    ConfirmProfileActivity.this.logout();
                                }
                            });
                            // Returning here leaves the progress dialog showing while the retry
                            // dialog is up.
                            return;
                        }
                    }
                }
                ConfirmProfileActivity.this.hideProgressDialog();
            }

            @Override
            public void onFailure(Call<LoginResponseModel> call, Throwable t) {
                ConfirmProfileActivity.this.hideProgressDialog();
            }
        });
    }

    /**
     * Routes the checkbox rows, the submit text and two date icons to onClick. The join-date icon
     * gets its own lambda instead.
     */
    public void initClickListeners() {
        ln_check_box1.setOnClickListener(this);
        ln_check_box2.setOnClickListener(this);
        ln_check_box3.setOnClickListener(this);
        tv_action.setOnClickListener(this);
        imgNgaySinh.setOnClickListener(this);
        imgNgayCap.setOnClickListener(this);
        imgJoinDate.setOnClickListener(view -> {
            UserInfo user = this.userInfo;
            String[] parts;
            int day;
            int month;
            int year;
            // Seeds from the shown join date when a saved one exists and the text has three '/'
            // parts; the month is zero-based, otherwise the seed is today.
            if (user != null && user.getUnionJoinDate() != null
                    && (parts = tvJoinDate.getText().toString().split("/")).length >= 3) {
                day = Integer.parseInt(parts[0]);
                month = Integer.parseInt(parts[1]) - 1;
                year = Integer.parseInt(parts[2]);
            } else {
                Calendar now = Calendar.getInstance();
                day = now.get(Calendar.DAY_OF_MONTH);
                month = now.get(Calendar.MONTH);
                year = now.get(Calendar.YEAR);
            }
            new GregorianCalendar(1980, 0, 1);
            new GregorianCalendar(1900, 0, 1);
            new GregorianCalendar(2100, 0, 1);
            com.tsongkha.spinnerdatepicker.DatePickerDialog.OnDateSetListener dateSetListener = (picker, pickedYear, pickedMonth, pickedDay) -> {
                int displayMonth = pickedMonth + 1;
                StringBuilder builder;
                StringBuilder paddedBuilder;
                String dateText;
                if (pickedDay < 10) {
                    if (displayMonth >= 10) {
                        paddedBuilder = AppHelper.newBuilderFromString("0");
                        AppHelper.appendFourValues(paddedBuilder, pickedDay, "/", displayMonth, "/");
                        dateText = paddedBuilder.append(pickedYear).toString();
                    } else {
                        builder = AppHelper.newBuilderFromString("0");
                        AppHelper.appendFourValues(builder, pickedDay, "/0", displayMonth, "/");
                        dateText = builder.append(pickedYear).toString();
                    }
                } else if (displayMonth >= 10) {
                    paddedBuilder = new StringBuilder();
                    AppHelper.appendFourValues(paddedBuilder, pickedDay, "/", displayMonth, "/");
                    dateText = paddedBuilder.append(pickedYear).toString();
                } else {
                    builder = new StringBuilder();
                    AppHelper.appendFourValues(builder, pickedDay, "/0", displayMonth, "/");
                    dateText = builder.append(pickedYear).toString();
                }
                try {
                    Date date = new SimpleDateFormat("dd/MM/yyyy").parse(dateText);
                    // A join date that is not in the past reuses the alert_ngaycap message.
                    if (new Date().after(date)) {
                        tvJoinDate.setText(dateText);
                    } else {
                        es.dmoral.toasty.Toasty.error(this, getResources().getString(R.string.alert_ngaycap)).show();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            };
            GregorianCalendar initialDate = new GregorianCalendar(year, month, day);
            // The join-date picker's upper bound is later than the other two pickers' bound.
            Calendar maxDate = new GregorianCalendar(2050, 0, 1);
            Calendar minDate = new GregorianCalendar(1900, 0, 1);
            if (maxDate.getTime().getTime() <= minDate.getTime().getTime()) {
                throw new IllegalArgumentException("Max date is not after Min date");
            }
            new com.tsongkha.spinnerdatepicker.DatePickerDialog(this, 0, R.style.NumberPickerStyle, dateSetListener, initialDate, minDate, maxDate, true,
                    true, "").show();
        });
    }

    /**
     * Clears login data, posts IntHolder(110) on EventBus, clears AppSession, then finishes.
     */
    public final void clearSessionAndFinish() {
        AppUtils.clearLoginData();
        EventBus.getDefault().post(new IntHolder(110));
        AppSession.clearSession();
        finish();
    }

    /**
     * Retry re-clicks tvEKycConfirm to restart the scan and clears eKycFailed. Close opens manual
     * entry: it shows, outlines and enables the identity fields and the location sections, adds
     * the three identity views to invalidViews, and sets eKycFailed so tv_action can submit
     * without eKYC.
     */
    public final void showEKycFailureDialog() {
        new EkycFailDialogFragment(new EkycFailDialogFragment.EkycFailListener() {
            @Override
            public void onRetry() {
                ConfirmProfileActivity.this.tvEKycConfirm.performClick();
                ConfirmProfileActivity.this.eKycFailed = false;
            }

            @Override
            public void onClose() {
                ConfirmProfileActivity activity = ConfirmProfileActivity.this;
                activity.idNumberWrapper.setVisibility(View.VISIBLE);
                activity.idDateWrapper.setVisibility(View.VISIBLE);
                activity.idPlaceWrapper.setVisibility(View.VISIBLE);
                activity.ed_CMND.setBackgroundResource(R.drawable.bg_round_border_red);
                activity.ed_noicapCCCD.setBackgroundResource(R.drawable.bg_round_border_red);
                activity.tvNgayCap.setBackgroundResource(R.drawable.bg_round_border_red);
                activity.ed_CMND.setEnabled(true);
                activity.ed_noicapCCCD.setEnabled(true);
                activity.imgNgayCap.setEnabled(true);
                activity.ed_CMND.requestFocus();
                if (activity.invalidViews == null) {
                    activity.invalidViews = new ArrayList<>();
                }
                activity.invalidViews.add(activity.ed_CMND);
                activity.invalidViews.add(activity.ed_noicapCCCD);
                activity.invalidViews.add(activity.tvNgayCap);
                ConfirmProfileActivity.this.setLocationSectionsVisible(true);
                ConfirmProfileActivity.this.setLocationFieldsEnabled(true);
                ConfirmProfileActivity.this.setIdentityFieldsEnabled(true);
                ConfirmProfileActivity.this.eKycFailed = true;
            }
        }).show(getSupportFragmentManager(), "EKycFailureDialog");
    }

    /**
     * Copies the SDK values as returned; dates are shown in whatever format the result carries,
     * and the identity fields are overwritten even when a value is null.
     */
    public final void fillEKycInfo(EKycResultDetailModel model) {
        ed_fullname.setText(model.getName());
        tv_ngaysinh.setText(model.getBirthday());
        ed_noicapCCCD.setText(model.getIssuePlace());
        tvNgayCap.setText(model.getIssueDate());
        ed_CMND.setText(model.getId());
    }

    /**
     * Sets the boolean_permission_online_study preference to whether the profile has any activity
     * with mother id typeCodeZeroOne.
     */
    public final void loadDataView(UserInfo info) {
        Log.d("abcde", "loadDataView -- userInfo ");
        System.out.println(AppHelper.newBuilderFromString("Sam: ").append(String.valueOf(info.getActivities())).toString());
        ArrayList list = new ArrayList<>();
        if (info.getActivities() != null) {
            for (int i = 0; i < info.getActivities().size(); i++) {
                if (info.getActivities().get(i).getMotherId() != null
                        && info.getActivities().get(i).getMotherId().equals(AppSession.typeCodeZeroOne)) {
                    AppHelper.addActivityItem(info, i, list);
                }
            }
        }
        if ((list.size() > 0 ? 1 : 0) != 0) {
            JsonUtils.put("boolean_permission_online_study", true);
        } else {
            JsonUtils.put("boolean_permission_online_study", false);
        }
    }

    /**
     * Applies the eKYC status. Unlike bindEKycStatus, it does not touch the note, the location
     * sections or the identity fields; only imgNgayCap's enabled state follows the status.
     */
    public final void handleEKycStatus(EKycStatusResponse response) {
        if (isStatusSuccess(response.getStatus(), new ConfirmListener() {
            @Override
            public void onConfirm() {
                ConfirmProfileActivity.this.userInfoViewModel.fetchStatus();
            }

            @Override
            public void onCancel() {}
        })) {
            EKycStatusModel model = response.geteKycStatus();
            boolean enabled = true;
            int visibility;
            if (model != null && "1".equals(model.getIsEKyc())) {
                imgEKycStatus.setSelected(true);
                tvEKycConfirm.setVisibility(View.INVISIBLE);
                // 0 is View.VISIBLE and 8 is View.GONE.
                visibility = 0;
                enabled = false;
            } else {
                visibility = 8;
                imgEKycStatus.setSelected(false);
                tvEKycConfirm.setVisibility(View.VISIBLE);
            }
            imgEKycStatus.setVisibility(visibility);
            idNumberWrapper.setVisibility(visibility);
            idPlaceWrapper.setVisibility(visibility);
            idDateWrapper.setVisibility(visibility);
            imgNgayCap.setEnabled(enabled);
            tvEKycConfirm.setEnabled(enabled);
            tvEKycConfirm.setClickable(enabled);
        }
    }

    /**
     * Same refill pattern for the home-town ward list behind spnQueQuanXa; a null list clears it.
     */
    public final void setDataSpinnerQueQuanXa(List<LocationModel> list) {
        ArrayList<LocationModel> items = originWardItems;
        if (items == null) {
            originWardItems = new ArrayList<>();
        } else {
            items.clear();
        }
        if (list != null) {
            originWardItems.addAll(list);
        }
        spnQueQuanXa.setItems(originWardItems);
    }

    /**
     * Shared status gate for eKYC responses; it returns true only for "1". "-1", "-2" and "-4" go
     * to the AppUtils handlers, and "-999" shows a retry with the given listener. A null or
     * unknown status returns false with no message.
     */
    public final boolean isStatusSuccess(String status, ConfirmListener retryListener) {
        if ("-1".equals(status)) {
            AppUtils.handleInvalidToken(this);
            return false;
        }
        if ("1".equals(status)) {
            return true;
        }
        if ("-2".equals(status)) {
            AppUtils.handleTokenExpired(this);
            return false;
        }
        if ("-4".equals(status)) {
            AppUtils.handleAccountLocked(this);
            return false;
        }
        if ("-999".equals(status)) {
            AppUtils.showRetryDialog(retryListener);
        }
        return false;
    }

    /**
     * Stores the profile as AppSession.currentUser, and saves the avatar URL only when it is
     * non-empty, so an empty URL keeps the old stored link.
     */
    public final void saveUserInfo(UserInfo info) {
        if (info != null) {
            AppSession.currentUser = info;
            if (info.getAvartarUrl() != null && info.getAvartarUrl().length() > 0) {
                JsonUtils.put("link_avatar_user", info.getAvartarUrl());
            }
        }
    }

    /**
     * Refills the student level 1 list behind spinner10.
     */
    public final void setDataSpinner10(List<LocationModel> list) {
        ArrayList<LocationModel> items = studentLevel1Items;
        if (items == null) {
            studentLevel1Items = new ArrayList<>();
        } else {
            items.clear();
        }
        if (list != null) {
            studentLevel1Items.addAll(list);
        }
        spinner10.setItems(studentLevel1Items);
    }

    /**
     * Refills the student level 2 list behind spinner11.
     */
    public final void setDataSpinner11(List<LocationModel> list) {
        ArrayList<LocationModel> items = this.studentLevel2Items;
        if (items == null) {
            this.studentLevel2Items = new ArrayList<>();
        } else {
            items.clear();
        }
        if (list != null) {
            this.studentLevel2Items.addAll(list);
        }
        spinner11.setItems(this.studentLevel2Items);
    }

    /**
     * Toggles the birthday and identity fields together with their two date icons.
     */
    public final void setIdentityFieldsEnabled(boolean enabled) {
        tv_ngaysinh.setEnabled(enabled);
        imgNgaySinh.setEnabled(enabled);
        ed_noicapCCCD.setEnabled(enabled);
        tvNgayCap.setEnabled(enabled);
        ed_CMND.setEnabled(enabled);
        imgNgayCap.setEnabled(enabled);
    }

    /**
     * Refills the ward list behind spinner3; it is called by the ward observer, with an empty list
     * on failure.
     */
    public final void setDataSpinner3(List<LocationModel> list) {
        ArrayList<LocationModel> items = this.wardItems;
        if (items == null) {
            this.wardItems = new ArrayList<>();
        } else {
            items.clear();
        }
        if (list != null) {
            this.wardItems.addAll(list);
        }
        spinner3.setItems(this.wardItems);
    }

    /**
     * Toggles both address chains and the birthday row.
     */
    public final void setLocationFieldsEnabled(boolean enabled) {
        spinner1.setEnabled(enabled);
        spinner2.setEnabled(enabled);
        spinner3.setEnabled(enabled);
        spnQueQuanTinh.setEnabled(enabled);
        spnQueQuanHuyen.setEnabled(enabled);
        spnQueQuanXa.setEnabled(enabled);
        birthdayLayout.setEnabled(enabled);
    }

    /**
     * Refills the youth level 1 list behind spinner7.
     */
    public final void setDataSpinner7(List<LocationModel> list) {
        ArrayList<LocationModel> items = youthLevel1Items;
        if (items == null) {
            youthLevel1Items = new ArrayList<>();
        } else {
            items.clear();
        }
        if (list != null) {
            youthLevel1Items.addAll(list);
        }
        spinner7.setItems(youthLevel1Items);
    }

    /**
     * Shows or hides both location sections and the birthday row together.
     */
    public final void setLocationSectionsVisible(boolean visible) {
        int visibility;
        if (visible) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        homeLocationWrapper.setVisibility(visibility);
        currentLocationWrapper.setVisibility(visibility);
        birthdayLayout.setVisibility(visibility);
    }

    /**
     * Refills the youth level 2 list behind spinner8.
     */
    public final void setDataSpinner8(List<LocationModel> list) {
        ArrayList<LocationModel> items = youthLevel2Items;
        if (items == null) {
            youthLevel2Items = new ArrayList<>();
        } else {
            items.clear();
        }
        if (list != null) {
            youthLevel2Items.addAll(list);
        }
        spinner8.setItems(youthLevel2Items);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_profile;
    }

    /**
     * Refills the youth level 3 list behind spinner9.
     */
    public final void setDataSpinner9(List<LocationModel> list) {
        ArrayList<LocationModel> items = youthLevel3Items;
        if (items == null) {
            youthLevel3Items = new ArrayList<>();
        } else {
            items.clear();
        }
        if (list != null) {
            youthLevel3Items.addAll(list);
        }
        spinner9.setItems(youthLevel3Items);
    }

    /**
     * Copies getTen() into name for each entry that has one, changing the caller's list, so the
     * spinner shows that label. The list must not be null, since it is read before any check.
     */
    public final void setDataSpinnerChinhTri(List<LocationModel> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTen() != null) {
                list.get(i).setName(list.get(i).getTen());
            }
        }
        ArrayList<LocationModel> items = politicsItems;
        if (items == null) {
            politicsItems = new ArrayList<>();
        } else {
            items.clear();
        }
        politicsItems.addAll(list);
        spnChinhTri.setItems(politicsItems);
    }

    /**
     * Same label copy; the log line reads the first entry, so the list must hold at least one.
     */
    public final void setDataSpinnerChucVuTrongDoan(List<LocationModel> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTen() != null) {
                list.get(i).setName(list.get(i).getTen());
            }
        }
        Log.d("abcde",
                AppHelper.newBuilderFromString("setDataSpinnerChucVuTrongDoan -- list: ").append(list.size()).append(" --  name: ")
                .append(list.get(0).getName()).toString());
        ArrayList<LocationModel> items = this.positionItems;
        if (items == null) {
            this.positionItems = new ArrayList<>();
        } else {
            items.clear();
        }
        this.positionItems.addAll(list);
        spnChucVuTrongDoan.setItems(this.positionItems);
    }

    /**
     * Same label copy and refill for the specialty list behind spnChuyenMon.
     */
    public final void setDataSpinnerChuyenMon(List<LocationModel> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTen() != null) {
                list.get(i).setName(list.get(i).getTen());
            }
        }
        ArrayList<LocationModel> items = specialtyItems;
        if (items == null) {
            specialtyItems = new ArrayList<>();
        } else {
            items.clear();
        }
        specialtyItems.addAll(list);
        spnChuyenMon.setItems(specialtyItems);
    }

    /**
     * A saved political level of "0" counts as none, leaving politicsId empty.
     */
    public final void initSpinnerChinhTri() {
        spnChinhTri.setDismissWhenNotifiedItemSelected(true);
        politicsAdapter = new SpinnerAdapter(spnChinhTri);
        spnChinhTri.setSpinnerAdapter(politicsAdapter);
        spnChinhTri.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
            politicsId = "";
            if (politicsItems.get(newIndex).getId() != null) {
                politicsId = politicsItems.get(newIndex).getId();
            }
        });
        spnChinhTri.setLifecycleOwner(this);
        spnChinhTri.setSpinnerOutsideTouchListener((view, event) -> spnChinhTri.dismiss());
        if (userInfo.getCHINH_TRI_ID() != null && !userInfo.getCHINH_TRI_ID().equals("0")) {
            politicsId = userInfo.getCHINH_TRI_ID();
            if (userInfo.getsChinhTri() != null) {
                spnChinhTri.setText(userInfo.getsChinhTri());
            }
        }
    }

    /**
     * Same label copy and refill for the ethnicity list behind spnDanToc.
     */
    public final void setDataSpinnerDanToc(List<LocationModel> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTen() != null) {
                list.get(i).setName(list.get(i).getTen());
            }
        }
        ArrayList<LocationModel> items = this.ethnicityItems;
        if (items == null) {
            this.ethnicityItems = new ArrayList<>();
        } else {
            items.clear();
        }
        this.ethnicityItems.addAll(list);
        spnDanToc.setItems(this.ethnicityItems);
    }

    /**
     * A saved specialty of "0" counts as none.
     */
    public final void initSpinnerChuyenMon() {
        spnChuyenMon.setDismissWhenNotifiedItemSelected(true);
        specialtyAdapter = new SpinnerAdapter(spnChuyenMon);
        spnChuyenMon.setSpinnerAdapter(specialtyAdapter);
        spnChuyenMon.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
            specialtyId = "";
            if (specialtyItems.get(newIndex).getId() != null) {
                specialtyId = specialtyItems.get(newIndex).getId();
            }
        });
        spnChuyenMon.setLifecycleOwner(this);
        spnChuyenMon.setSpinnerOutsideTouchListener((view, event) -> spnChuyenMon.dismiss());
        if (userInfo.getCHUYEN_MON_ID() != null && !userInfo.getCHUYEN_MON_ID().equals("0")) {
            specialtyId = userInfo.getCHUYEN_MON_ID();
            if (userInfo.getsChuyenMon() != null) {
                spnChuyenMon.setText(userInfo.getsChuyenMon());
            }
        }
    }

    /**
     * Same label copy and refill for the foreign-language list behind spnNgoaiNgu.
     */
    public final void setDataSpinnerNgoaiNgu(List<LocationModel> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTen() != null) {
                list.get(i).setName(list.get(i).getTen());
            }
        }
        ArrayList<LocationModel> items = foreignLangItems;
        if (items == null) {
            foreignLangItems = new ArrayList<>();
        } else {
            items.clear();
        }
        foreignLangItems.addAll(list);
        spnNgoaiNgu.setItems(foreignLangItems);
    }

    /**
     * A saved foreign language of "0" counts as none.
     */
    public final void initSpinnerNgoaiNgu() {
        spnNgoaiNgu.setDismissWhenNotifiedItemSelected(true);
        foreignLangAdapter = new SpinnerAdapter(spnNgoaiNgu);
        spnNgoaiNgu.setSpinnerAdapter(foreignLangAdapter);
        spnNgoaiNgu.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
            foreignLangId = "";
            if (foreignLangItems.get(newIndex).getId() != null) {
                foreignLangId = foreignLangItems.get(newIndex).getId();
            }
        });
        spnNgoaiNgu.setLifecycleOwner(this);
        spnNgoaiNgu.setSpinnerOutsideTouchListener((view, event) -> spnNgoaiNgu.dismiss());
        if (userInfo.getNGOAI_NGU_ID() != null && !userInfo.getNGOAI_NGU_ID().equals("0")) {
            foreignLangId = userInfo.getNGOAI_NGU_ID();
            if (userInfo.getsNgoaiNgu() != null) {
                spnNgoaiNgu.setText(userInfo.getsNgoaiNgu());
            }
        }
    }

    /**
     * Same label copy and refill for the computer-level list behind spnTinHoc.
     */
    public final void setDataSpinnerTinHoc(List<LocationModel> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTen() != null) {
                list.get(i).setName(list.get(i).getTen());
            }
        }
        ArrayList<LocationModel> items = computerItems;
        if (items == null) {
            computerItems = new ArrayList<>();
        } else {
            items.clear();
        }
        computerItems.addAll(list);
        spnTinHoc.setItems(computerItems);
    }

    /**
     * A saved computer level of "0" counts as none.
     */
    public final void initSpinnerTinHoc() {
        spnTinHoc.setDismissWhenNotifiedItemSelected(true);
        computerAdapter = new SpinnerAdapter(spnTinHoc);
        spnTinHoc.setSpinnerAdapter(computerAdapter);
        spnTinHoc.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
            computerId = "";
            if (computerItems.get(newIndex).getId() != null) {
                computerId = computerItems.get(newIndex).getId();
            }
        });
        spnTinHoc.setLifecycleOwner(this);
        spnTinHoc.setSpinnerOutsideTouchListener((view, event) -> spnTinHoc.dismiss());
        if (userInfo.getTIN_HOC_ID() != null && !userInfo.getTIN_HOC_ID().equals("0")) {
            computerId = userInfo.getTIN_HOC_ID();
            if (userInfo.getsTinHoc() != null) {
                spnTinHoc.setText(userInfo.getsTinHoc());
            }
        }
    }

    /**
     * Same label copy and refill for the religion list behind spnTonGiao.
     */
    public final void setDataSpinnerTonGiao(List<LocationModel> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTen() != null) {
                list.get(i).setName(list.get(i).getTen());
            }
        }
        ArrayList<LocationModel> items = religionItems;
        if (items == null) {
            religionItems = new ArrayList<>();
        } else {
            items.clear();
        }
        religionItems.addAll(list);
        spnTonGiao.setItems(religionItems);
    }

    /**
     * Swaps the login token after a successful update. On "1" with non-empty data, it stores the
     * data under login_token and reads it back into AppSession.loginToken. "-999" offers a retry,
     * and a network failure is ignored.
     */
    public void refreshLoginToken() {
        TNVNApps.apiService.changeAuthen().enqueue(new Callback<LoginResponseModel>() {
            @Override
            public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                if (response.isSuccessful()) {
                    LoginResponseModel body = response.body();
                    if (body != null) {
                        if (body.getStatus().equals("1")) {
                            if (response.body().getData().length() > 0) {
                                JsonUtils.put("login_token", AppHelper.newBuilderFromString("").append(response.body().getData()).toString());
                                AppSession.loginToken = JsonUtils.getString("login_token", "");
                            }
                        } else if (response.body().getStatus() != null && response.body().getStatus().equals("-2")) {
                            AppUtils.handleTokenExpired(ConfirmProfileActivity.this);
                        } else if (response.body().getStatus() != null && response.body().getStatus().equals("-4")) {
                            AppUtils.handleAccountLocked(ConfirmProfileActivity.this);
                        } else if (response.body().getStatus() != null && response.body().getStatus().equals("-999")) {
                            AppUtils.showRetryDialog(new ConfirmListener() {
                                @Override
                                public void onCancel() {}

                                @Override
                                public void onConfirm() {
                                    ConfirmProfileActivity.this.refreshLoginToken();
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponseModel> call, Throwable t) {}
        });
    }

    /**
     * Refills the union level 1 list behind spinnerUnionLevel1.
     */
    public final void setDataSpinnerUnionLevel1(List<LocationModel> list) {
        ArrayList<LocationModel> items = this.unionLevel1Items;
        if (items == null) {
            this.unionLevel1Items = new ArrayList<>();
        } else {
            items.clear();
        }
        if (list != null) {
            this.unionLevel1Items.addAll(list);
        }
        spinnerUnionLevel1.setItems(this.unionLevel1Items);
    }

    /**
     * Entry to the submit path: it dismisses the loading dialog if shown and fetches a fresh
     * token, and the getItToken observer then calls submitProfile.
     */
    public final void refreshTokenAndSubmit() {
        Dialog dialog = this.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        tokenViewModel.fetchItToken();
    }

    /**
     * Runs on the main thread for IntHolder events; value 107 clears focus from the name field,
     * and other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntHolder event) {
        if (event.value == 107) {
            ed_fullname.clearFocus();
        }
    }

    /**
     * Refills the union level 7 list; listeners above call it with an empty list to wipe stale
     * choices.
     */
    public final void setDataSpinnerUnionLevel7(List<LocationModel> list) {
        ArrayList<LocationModel> items = unionLevel7Items;
        if (items == null) {
            unionLevel7Items = new ArrayList<>();
        } else {
            items.clear();
        }
        if (list != null) {
            unionLevel7Items.addAll(list);
        }
        spinnerUnionLevel7.setItems(unionLevel7Items);
    }

    /**
     * Top province list for the current address, requested with AppSession.deviceId.
     */
    public final void loadProvinces() {
        RequestListLocationModel model = new RequestListLocationModel(AppSession.deviceId);
        profileViewModel.loadProvinces(model);
    }

    /**
     * Same label copy and refill for the education list behind spnTrinhDoVanHoa.
     */
    public final void setDataSpinnerTrinhDoVanHoa(List<LocationModel> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTen() != null) {
                list.get(i).setName(list.get(i).getTen());
            }
        }
        ArrayList<LocationModel> items = educationItems;
        if (items == null) {
            educationItems = new ArrayList<>();
        } else {
            items.clear();
        }
        educationItems.addAll(list);
        spnTrinhDoVanHoa.setItems(educationItems);
    }

    /**
     * Root student list: the type code serves as both type and parent, at level "1".
     */
    public final void loadStudentLevel1() {
        String studentRoot;
        RequestListDoanModel model = new RequestListDoanModel(studentRoot = AppSession.typeCodeZeroThree, studentRoot, "1", "1");
        profileViewModel.loadLocationsByDoan(model);
    }

    /**
     * Refills the union level 2 list; the level 1 listener calls it with an empty list.
     */
    public final void setDataSpinnerUnionLevel2(List<LocationModel> list) {
        ArrayList<LocationModel> items = this.unionLevel2Items;
        if (items == null) {
            this.unionLevel2Items = new ArrayList<>();
        } else {
            items.clear();
        }
        if (list != null) {
            this.unionLevel2Items.addAll(list);
        }
        spinnerUnionLevel2.setItems(this.unionLevel2Items);
    }

    /**
     * Student level 2 under studentLevel1Id.
     */
    public final void loadStudentLevel2() {
        RequestListDoanModel model = new RequestListDoanModel(AppSession.typeCodeZeroThree, studentLevel1Id, "2", "2");
        profileViewModel.loadLocationsByDoan(model);
    }

    /**
     * Refills the union level 3 list; the level 3 observer calls it with an empty list on failure.
     */
    public final void setDataSpinnerUnionLevel3(List<LocationModel> list) {
        ArrayList<LocationModel> items = unionLevel3Items;
        if (items == null) {
            unionLevel3Items = new ArrayList<>();
        } else {
            items.clear();
        }
        if (list != null) {
            unionLevel3Items.addAll(list);
        }
        spinnerUnionLevel3.setItems(unionLevel3Items);
    }

    /**
     * Districts are requested under provinceId, passed in the request model's single argument.
     */
    public final void loadDistricts() {
        RequestListLocationModel model = new RequestListLocationModel(provinceId);
        profileViewModel.loadDistricts(model);
    }

    /**
     * Refills the union level 4 list behind spinnerUnionLevel4.
     */
    public final void setDataSpinnerUnionLevel4(List<LocationModel> list) {
        ArrayList<LocationModel> items = unionLevel4Items;
        if (items == null) {
            unionLevel4Items = new ArrayList<>();
        } else {
            items.clear();
        }
        if (list != null) {
            unionLevel4Items.addAll(list);
        }
        spinnerUnionLevel4.setItems(unionLevel4Items);
    }

    /**
     * Wards are requested under districtId.
     */
    public final void loadWards() {
        RequestListLocationModel model = new RequestListLocationModel(districtId);
        profileViewModel.loadWards(model);
    }

    /**
     * Refills the union level 5 list behind spinnerUnionLevel5.
     */
    public final void setDataSpinnerUnionLevel5(List<LocationModel> list) {
        ArrayList<LocationModel> items = unionLevel5Items;
        if (items == null) {
            unionLevel5Items = new ArrayList<>();
        } else {
            items.clear();
        }
        if (list != null) {
            unionLevel5Items.addAll(list);
        }
        spinnerUnionLevel5.setItems(unionLevel5Items);
    }

    /**
     * Root youth list: the type code serves as both type and parent, at level "1".
     */
    public final void loadYouthLevel1() {
        String youthRoot;
        RequestListDoanModel model = new RequestListDoanModel(youthRoot = AppSession.typeCodeZeroTwo, youthRoot, "1", "1");
        profileViewModel.loadLocationsByDoan(model);
    }

    /**
     * Refills the union level 6 list behind spinnerUnionLevel6.
     */
    public final void setDataSpinnerUnionLevel6(List<LocationModel> list) {
        ArrayList<LocationModel> items = unionLevel6Items;
        if (items == null) {
            unionLevel6Items = new ArrayList<>();
        } else {
            items.clear();
        }
        if (list != null) {
            unionLevel6Items.addAll(list);
        }
        spinnerUnionLevel6.setItems(unionLevel6Items);
    }

    /**
     * Youth level 2 under youthLevel1Id.
     */
    public final void loadYouthLevel2() {
        RequestListDoanModel model = new RequestListDoanModel(AppSession.typeCodeZeroTwo, youthLevel1Id, "2", "2");
        profileViewModel.loadLocationsByDoan(model);
    }

    /**
     * Youth level 3 under youthLevel2Id.
     */
    public final void loadYouthLevel3() {
        RequestListDoanModel model = new RequestListDoanModel(AppSession.typeCodeZeroTwo, youthLevel2Id, "3", "3");
        profileViewModel.loadLocationsByDoan(model);
    }

    /**
     * Political levels, requested with AppSession.deviceId.
     */
    public final void loadPoliticalLevels() {
        RequestListLocationModel model = new RequestListLocationModel(AppSession.deviceId);
        profileViewModel.loadPoliticalLevels(model);
    }

    /**
     * Position list, requested through loadDutyPositions with AppSession.deviceId.
     */
    public final void loadPositions() {
        RequestListLocationModel model = new RequestListLocationModel(AppSession.deviceId);
        profileViewModel.loadDutyPositions(model);
    }

    /**
     * Specialty list, requested with AppSession.deviceId.
     */
    public final void loadSpecialties() {
        RequestListLocationModel model = new RequestListLocationModel(AppSession.deviceId);
        profileViewModel.loadSpecialties(model);
    }
}
