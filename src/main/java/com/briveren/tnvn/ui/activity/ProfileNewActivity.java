/*
 * Shows the signed-in user's profile on three tabs and lets the user replace their avatar.
 * onCreate wires click handlers and observes EKycViewModel, then calls loadUserInfo. The observer
 * turns negative status codes into app-wide login or update actions. On success it either asks
 * once more in draft mode or passes the first user to loadDataView, which fills every field. The
 * avatar path runs requestStoragePermissions, the Dexter check, the source dialog,
 * ImagePickerActivity, onActivityResult and finally uploadAvatar. userInfo, isDraft and
 * isFirstLoad are shared between these steps.
 */
package com.briveren.tnvn.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.LocationModel;
import com.briveren.tnvn.model.UserInfo;
import com.briveren.tnvn.model.request.RequestGetInfoUser;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.Subscribe;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import com.androidnetworking.common.Priority;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import app.ui.base.CoreActivity;
import app.ui.listener.ProfileBackClick;
import app.ui.listener.ProfileActionClick;
import app.ui.listener.ProfileTabHClick;
import app.ui.listener.ProfileTabIClick;
import app.ui.listener.ProfileTabGClick;
import app.ui.listener.ProfileVerifyClickListener;
import app.ui.listener.ProfileRefreshListener;
import app.viewmodel.EKycViewModel;
import app.dialog.IntHolder;
import app.dialog.AppUtils;
import app.dialog.AppSession;
import app.dialog.DialogHelper;
import app.network2.ApiUrls;
import app.util2.WalletUtils;
import app.download.LogFacade;
import app.data.local.prefs.JsonUtils;

import vn.briveren.ott.OttApi;

public class ProfileNewActivity extends CoreActivity {
    /**
     * Assigned in onCreate before the first request; loadUserInfo does nothing while this is still
     * null.
     */
    public EKycViewModel viewModel;
    /**
     * Sent with every user-info request; it is switched to true at most once, when the first
     * successful response has user status "2", and nothing here sets it back.
     */
    public boolean isDraft = false;
    public RelativeLayout rltBack;
    public RelativeLayout rlEdit, rltThongTin, rltCongTacDoan, rltRenLuyen;
    public TextView tvThongTin, tvCongTacDoan, tvRenLuyen;
    public View viewThongTin, viewCongTacDoan, viewRenLuyen;
    public LinearLayout ln_qrcode, layoutThongTin;
    public RelativeLayout layoutCongTacDoan;
    public ImageView imgAvartar, imgAvatarEdit;
    public TextView tvShare, tvAccountStatus;
    public RelativeLayout rlAvartar;
    /**
     * Latest first element of a successful response; uploadAvatar takes the user id from it and
     * returns early while it is null, and the edit click reads its update status.
     */
    public UserInfo userInfo;

    /**
     *id tabs
     * */
    public int TAB_INFO = 1;
    /**
     * Tab ids compared by selectTab; any other value passed there changes nothing.
     */
    public int TAB_COMPANY = 2;
    public int TAB_TRAINING = 3;
    /**
     *id form
     * */

    public TextView tvName, tvNameAccount, tvPhone, tvAddress, tvDoan, tvHoisv, tvHoilh, tvBirthday, tvSex,
            tvLyLuanChinhTri, tvTrinhDoNgoaiNgu, tvTrinhDoTinHoc, tvTrinhDoChuyenMon, tvTrinhDoVanHoa, tvTonGiao, tvDanToc, tvQueQuan, tvSoCCCD, tvNgayCap, tvNoiCap, tvJoinDate,
            tvChucVu, tvNoiSinhHoatDoan;

    /**
     * Request code for the app-details settings screen opened from showPermissionSettingsDialog
     * and checked in onActivityResult.
     */
    private static final int REQUEST_APP_SETTINGS_PERMISSION = 101;
    /**
     * Request code passed to requestPermissions when storage permissions are still missing.
     */
    private static final int REQUEST_IMAGE_PERMISSIONS = 74;
    /**
     * Request code shared by the camera and gallery pickers; the result carries one Uri under
     * "path".
     */
    private static final int REQUEST_IMAGE_PICKER = 991;
    /**
     * Result code onActivityResult expects with two Uris, the image and its thumbnail, in
     * "extra_result_selection".
     */
    private static final int REQUEST_IMAGE_CROPPER = 76;
    /**
     * Ensures a response with user status "2" triggers only one draft reload; without it, each
     * draft response with that status would request again.
     */
    public boolean isFirstLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile_new;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContainerId(R.id.container);

        // The info tab is the one shown first.
        selectTab(TAB_INFO);

        rltBack.setOnClickListener(new ProfileBackClick(this));
        // The "key_draft" extra is put as false only when the user's update status is "0";
        // otherwise the extra is left out.
        rlEdit.setOnClickListener(view -> {
            Intent intent = new Intent(this, EditProfileNewActivity.class);
            if (this.userInfo != null && "0".equals(this.userInfo.getYumUpdateStatus())) {
                intent.putExtra("key_draft", false);
            }
            startActivity(intent);
            this.animateSlideIn();
        });
        ln_qrcode.setOnClickListener(view -> {
            Intent intent = new Intent(this, MyQRCodeActivity.class);
            startActivity(intent);
        });
        rlAvartar.setOnClickListener(new ProfileActionClick(this));
        rltCongTacDoan.setOnClickListener(new ProfileTabHClick(this));
        rltRenLuyen.setOnClickListener(new ProfileTabIClick(this));
        rltThongTin.setOnClickListener(new ProfileTabGClick(this));
        tvAccountStatus.setOnClickListener(new ProfileVerifyClickListener(this));

        viewModel = new ViewModelProvider(this).get(EKycViewModel.class);
        // Progress dialog follows the view model's loading flag.
        viewModel.getLoading().observe(this, isLoading -> {
            if(isLoading){
                showProgressDialog();
            }else {
                hideProgressDialog();
            }
        });
        // Status "-1", "-2", "-4" and "-999" each hand off to an AppUtils action and stop; only
        // "1" reaches the data. A null status or any other value is ignored.
        viewModel.getUserInfo().observe(this, userInfoResponse -> {
            if (userInfoResponse.getStatus() != null && userInfoResponse.getStatus().equals("-1")) {
                AppUtils.showUpdateRequired(this);
                return;
            }
            if (userInfoResponse.getStatus() != null && userInfoResponse.getStatus().equals("-2")) {
                AppUtils.openLoginScreen(this);
                return;
            }
            if (userInfoResponse.getStatus() != null && userInfoResponse.getStatus().equals("-4")) {
                AppUtils.restartToLogin(this);
                return;
            }
            if (userInfoResponse.getStatus() != null && userInfoResponse.getStatus().equals("-999")) {
                AppUtils.requestLogin(new ProfileRefreshListener(ProfileNewActivity.this));
                return;
            }
            if (userInfoResponse.getStatus() != null && userInfoResponse.getStatus().equals("1")) {
                // success
                if (userInfoResponse.getData() != null && userInfoResponse.getData().size() > 0) {
                    // Only the first user in the list is used.
                    userInfo = userInfoResponse.getData().get(0);
                    // Skips binding when the activity is already finishing.
                    if(userInfo != null && !isFinishing()){
                        // Example: first response has status "2", so isDraft becomes true and the
                        // request repeats with draft set. The second response goes to loadDataView
                        // even if it is "2" again, because isFirstLoad is now false.
                        if("2".equals(userInfo.getStatus()) && isFirstLoad){
                            isDraft = true;
                            isFirstLoad = false;
                            loadUserInfo();
                        } else {
                            loadDataView(userInfo);
                        }
                    }
                }
            }
        });
        // Observers above are registered before this first request, so its response is handled by
        // them.
        loadUserInfo();
        ImagePickerActivity.clearCameraCache(this);
    }

    /**
     * Binds one user to the header and all tab fields, and also writes the user and avatar link to
     * shared session and preference storage.
     */
    private void loadDataView(UserInfo user) {
       Log.d("abcde", "loadDataView -- userInfo");
        tvAccountStatus.setVisibility(View.VISIBLE);
        // Account status 1, 2 and 3 pick the label; any other value hides it. Status 2 also
        // disables the status click, the avatar click and the edit controls, and nothing in this
        // method enables them again.
        switch (user.getAccountStatus()) {
            case 1:
                tvAccountStatus.setText(R.string.verified);
                break;
            case 2:
                tvAccountStatus.setText(R.string.pending);
                tvAccountStatus.setEnabled(false);
                rlAvartar.setEnabled(false);
                rlAvartar.setClickable(false);
                rlEdit.setEnabled(false);
                rlEdit.setVisibility(View.GONE);
                imgAvatarEdit.setEnabled(false);
                imgAvatarEdit.setVisibility(View.GONE);
                break;
            case 3:
                tvAccountStatus.setText(R.string.send_to_yum);
                break;
            default:
                tvAccountStatus.setVisibility(View.GONE);
                break;
        }
        if (user.getAccountName() != null)
            tvNameAccount.setText(user.getAccountName());
        if (user.getAvartarUrl() != null)
            JsonUtils.loadImage(ProfileNewActivity.this, user.getAvartarUrl(), imgAvartar);

        // Publishes the user to the app-wide session so other screens can read it.
        AppSession.currentUser = user;
        if (user.getAvartarUrl() != null && user.getAvartarUrl().length() > 0)
            JsonUtils.saveString("link_avatar_user", user.getAvartarUrl());

        // Collects activities whose motherId equals AppSession.typeCodeZeroOne; only whether the
        // list is empty matters.
        List<LocationModel> mOnlineStudyPrivateList = new ArrayList<>();
        if (user.getActivities() != null) {
            for (int i = 0; i < user.getActivities().size(); i++) {
                if (user.getActivities().get(i).getMotherId() != null && user.getActivities().get(i).getMotherId().equals(AppSession.typeCodeZeroOne)) {
                    mOnlineStudyPrivateList.add(user.getActivities().get(i));
                }
            }
        }
        // Stores true when at least one such activity exists, false otherwise.
        JsonUtils.saveBoolean("boolean_permission_online_study", (mOnlineStudyPrivateList.size() > 0) ? true : false);

        if (user.getFullName() != null)
            tvName.setText(user.getFullName());
        else
            tvName.setText("");
        if (user.getPhoneNumber() != null)
            tvPhone.setText(user.getPhoneNumber());
        else
            tvPhone.setText("");
        // Joins ward, district and province names with ", ", skipping null parts. Example: ward
        // null, district "Q1", province "HCM" gives "Q1, HCM".
        String sDiachi = "";
        if (user.getLocationXa() != null && user.getLocationXa().getName() != null) {
            sDiachi = user.getLocationXa().getName();
        }
        if (user.getLocationQuan() != null && user.getLocationQuan().getName() != null) {
            if (sDiachi.length() > 0)
                sDiachi += ", " + user.getLocationQuan().getName();
            else
                sDiachi += user.getLocationQuan().getName();
        }
        if (user.getLocationTinh() != null && user.getLocationTinh().getName() != null) {
            if (sDiachi.length() > 0)
                sDiachi += ", " + user.getLocationTinh().getName();
            else
                sDiachi += user.getLocationTinh().getName();
        }
        if (sDiachi.length() > 0)
            tvAddress.setText(sDiachi);
        else
            tvAddress.setText("");
        // Sorts the user's activities into three comma-joined lists by motherId. Activities with a
        // null motherId, or one matching none of the three session codes, are skipped, and list
        // order is kept.
        String sDoan = "";
        String sHoiLH = "";
        String sHoiSV = "";
        if (user.getActivities() != null) {
            for (int i = 0; i < user.getActivities().size(); i++) {
                if (user.getActivities().get(i).getMotherId() != null) {

                    if (user.getActivities().get(i).getMotherId().equals(AppSession.typeCodeZeroOne)) {
                        if (sDoan.length() > 0) sDoan += ", ";
                        sDoan += user.getActivities().get(i).getName();
                    } else if (user.getActivities().get(i).getMotherId().equals(AppSession.typeCodeZeroThree)) {
                        if (sHoiSV.length() > 0) sHoiSV += ", ";
                        sHoiSV += user.getActivities().get(i).getName();
                    } else if (user.getActivities().get(i).getMotherId().equals(AppSession.typeCodeZeroTwo)) {
                        if (sHoiLH.length() > 0) sHoiLH += ", ";
                        sHoiLH += user.getActivities().get(i).getName();
                    }
                }
            }
        }

        if (sDoan.length() > 0)
            tvDoan.setText(sDoan);
        else
            tvDoan.setText("");
        if (sHoiSV.length() > 0)
            tvHoisv.setText(sHoiSV);
        else
            tvHoisv.setText("");
        if (sHoiLH.length() > 0)
            tvHoilh.setText(sHoiLH);
        else
            tvHoilh.setText("");

        // A null birthday shows the "no information" string. Otherwise every dash becomes a slash,
        // so "01-02-2000" shows as "01/02/2000".
        if (user.getBirthday() != null) {
            String sBirInfo = user.getBirthday();
            if (sBirInfo != null && sBirInfo.contains("-")) {
                sBirInfo = sBirInfo.replace("-", "/");
            }
            tvBirthday.setText(sBirInfo);
        } else
            tvBirthday.setText(getResources().getString(R.string.strchuacothongtin));
        if (user.getSex() != null) {
            // Gender is read from the last character: ending in "0" picks one label, ending in "1"
            // the other. Any other value leaves the view's current text.
            if (user.getSex().endsWith("0")) {
                tvSex.setText(getResources().getString(R.string.strnu));
            } else if (user.getSex().endsWith("1")) {
                tvSex.setText(getResources().getString(R.string.strnam));
            }
        }

        tvShare.setText(getResources().getString(R.string.strshare));

        JsonUtils.loadImage(ProfileNewActivity.this, user.getAvartarUrl(), imgAvartar);
        AppSession.currentUser = user;
        if (user.getAvartarUrl() != null && user.getAvartarUrl().length() > 0)
            JsonUtils.saveString("link_avatar_user", user.getAvartarUrl());

        // These optional fields are only written when present, so a null value keeps whatever text
        // the view already had.
        if (user.getsChinhTri() != null)
            tvLyLuanChinhTri.setText(user.getsChinhTri());
        if (user.getsNgoaiNgu() != null)
            tvTrinhDoNgoaiNgu.setText(user.getsNgoaiNgu());
        if (user.getsTinHoc() != null)
            tvTrinhDoTinHoc.setText(user.getsTinHoc());
        if (user.getsChuyenMon() != null)
            tvTrinhDoChuyenMon.setText(user.getsChuyenMon());
        if (user.getsVanHoa() != null)
            tvTrinhDoVanHoa.setText(user.getsVanHoa());
        if (user.getsTonGiao() != null)
            tvTonGiao.setText(user.getsTonGiao());
        if (user.getsDanToc() != null)
            tvDanToc.setText(user.getsDanToc());
        // Reuses the list built for typeCodeZeroOne activities.
        if (sDoan.length() > 0)
            tvNoiSinhHoatDoan.setText(sDoan);
        else
            tvNoiSinhHoatDoan.setText("");

        // Same ward, district, province join as the address above, using the home-town locations.
        String sQueQuan = "";
        if (user.getQueQuanXa() != null && user.getQueQuanXa().getName() != null) {
            sQueQuan = user.getQueQuanXa().getName();
        }
        if (user.getQueQuanQuan() != null && user.getQueQuanQuan().getName() != null) {
            if (sQueQuan.length() > 0)
                sQueQuan += ", " + user.getQueQuanQuan().getName();
            else
                sQueQuan += user.getQueQuanQuan().getName();
        }
        if (user.getQueQuanTinh() != null && user.getQueQuanTinh().getName() != null) {
            if (sQueQuan.length() > 0)
                sQueQuan += ", " + user.getQueQuanTinh().getName();
            else
                sQueQuan += user.getQueQuanTinh().getName();
        }
        if (sQueQuan.length() > 0)
            tvQueQuan.setText(sQueQuan);
        else
            tvQueQuan.setText("");

        if (user.getCCCD_ID() != null)
            tvSoCCCD.setText(user.getCCCD_ID());
        if (user.getCCCD_NGAY_CAP() != null)
            tvNgayCap.setText(user.getCCCD_NGAY_CAP());

        if (user.getCCCD_ID() != null)
            tvNgayCap.setText(user.getCCCD_NGAY_CAP());
        // This is the last write to tvNgayCap and it decides what is shown: the issue date with
        // dashes turned into slashes, or null when it is absent.
        String sNgayCap = user.getCCCD_NGAY_CAP();
        if (sNgayCap != null && sNgayCap.contains("-")) {
            sNgayCap = sNgayCap.replace("-", "/");
        }
        tvNgayCap.setText(sNgayCap);

        // Join date is shown with dashes turned into slashes; a null value is passed to setText as
        // is.
        String sUnionJoinDate = user.getUnionJoinDate();
        if (sUnionJoinDate != null && sUnionJoinDate.contains("-")) {
            sUnionJoinDate = sUnionJoinDate.replace("-", "/");
        }
        tvJoinDate.setText(sUnionJoinDate);
        if (user.getCCCD_NOI_CAP() != null)
            tvNoiCap.setText(user.getCCCD_NOI_CAP());
        if (user.getsChucVuDoan() != null)
            tvChucVu.setText(user.getsChucVuDoan());
    }

    /**
     * Called from onActivityResult once the settings result has been parsed; its empty body means
     * that branch has no further effect.
     */
    public void onSettingsReturned() {
        //Do nothing
    }

    /**
     * Builds a request from the session device id and the current isDraft flag. The answer arrives
     * later through the getUserInfo observer set up in onCreate, not as a return value.
     */
    public void loadUserInfo() {
        if (this.viewModel != null) {
            RequestGetInfoUser requestGetInfoUser = new RequestGetInfoUser(AppSession.deviceId);
            requestGetInfoUser.setDraft(this.isDraft);
            this.viewModel.loadUserInfo(requestGetInfoUser);
            return;
        }
    }


    /**
     * Gives the chosen tab's title the highlight colour and the others grey, and shows only that
     * tab's underline. TAB_TRAINING also shows layoutCongTacDoan, so the company and training tabs
     * share one content layout.
     */
    public final void selectTab(int pos) {
        if (pos == TAB_INFO) {
            tvThongTin.setTextColor(getResources().getColor(R.color.color_284F98));
            tvCongTacDoan.setTextColor(getResources().getColor(R.color.color_7F878E));
            tvRenLuyen.setTextColor(getResources().getColor(R.color.color_7F878E));

            viewThongTin.setVisibility(View.VISIBLE);
            viewCongTacDoan.setVisibility(View.GONE);
            viewRenLuyen.setVisibility(View.GONE);

            layoutThongTin.setVisibility(View.VISIBLE);
            layoutCongTacDoan.setVisibility(View.GONE);
        } else if (pos == TAB_COMPANY) {
            tvThongTin.setTextColor(getResources().getColor(R.color.color_7F878E));
            tvCongTacDoan.setTextColor(getResources().getColor(R.color.color_284F98));
            tvRenLuyen.setTextColor(getResources().getColor(R.color.color_7F878E));

            viewThongTin.setVisibility(View.GONE);
            viewCongTacDoan.setVisibility(View.VISIBLE);
            viewRenLuyen.setVisibility(View.GONE);

            layoutThongTin.setVisibility(View.GONE);
            layoutCongTacDoan.setVisibility(View.VISIBLE);
        } else if (pos == TAB_TRAINING) {
            tvThongTin.setTextColor(getResources().getColor(R.color.color_7F878E));
            tvCongTacDoan.setTextColor(getResources().getColor(R.color.color_7F878E));
            tvRenLuyen.setTextColor(getResources().getColor(R.color.color_284F98));

            viewThongTin.setVisibility(View.GONE);
            viewCongTacDoan.setVisibility(View.GONE);
            viewRenLuyen.setVisibility(View.VISIBLE);

            layoutThongTin.setVisibility(View.GONE);
            layoutCongTacDoan.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shown when a camera or storage permission is permanently denied. The positive button opens
     * this app's details page in system settings for REQUEST_APP_SETTINGS_PERMISSION, and cancel
     * just closes the dialog.
     */
    public final void showPermissionSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings), (dialog, which) -> {
            dialog.cancel();
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            ProfileNewActivity.this.startActivityForResult(intent, REQUEST_APP_SETTINGS_PERMISSION);
        });
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
        builder.show();
    }

    /**
     * Camera source (option 0) with a locked 1:1 crop and the bitmap capped at 1000 by 1000; the
     * result comes back under REQUEST_IMAGE_PICKER.
     */
    public final void openCameraPicker() {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 0);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);

        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);

        startActivityForResult(intent, REQUEST_IMAGE_PICKER);
    }

    /**
     * Gallery source (option 1) with the same 1:1 crop but no size cap.
     */
    public final void openGalleryPicker() {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 1);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);

        startActivityForResult(intent, REQUEST_IMAGE_PICKER);
    }

    /**
     * Asks for camera and external-storage write together through Dexter. The rationale callback
     * continues without extra UI. All granted opens the source dialog, and any permanent denial
     * opens the settings dialog. A plain denial does nothing.
     */
    public final void checkCameraAndStoragePermissions() {
        Dexter.withContext(ProfileNewActivity.this).withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();
            }

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    // open image picker dialog
                    onPermissionsGranted(ProfileNewActivity.this);
                }

                if (report.isAnyPermissionPermanentlyDenied()) {
                    // show alert dialog navigating to Settings
                    onPermissionsDenied(ProfileNewActivity.this);
                }
            }
        }).check();
    }

    /**
     * These static helpers only forward to the instance method on the given activity; they connect
     * the permission and picker callbacks to the instance flow.
     */
    public static void requestCameraPermission(ProfileNewActivity context) {
        context.checkCameraAndStoragePermissions();
    }

    public static void onPermissionsGranted(ProfileNewActivity context) {
        context.showImagePickerDialog();
    }

    public static void onPermissionsDenied(ProfileNewActivity context) {
        context.showPermissionSettingsDialog();
    }

    public static void onCameraOptionSelected(ProfileNewActivity context) {
        context.openCameraPicker();
    }

    public static void onGalleryOptionSelected(ProfileNewActivity context) {
        context.openGalleryPicker();
    }

    /**
     * The listener sends a camera choice to openCameraPicker and a gallery choice to
     * openGalleryPicker, both through the static helpers.
     */
    public final void showImagePickerDialog() {
        ImagePickerActivity.ImageSourceListener listener = new ImagePickerActivity.ImageSourceListener() {
            @Override
            public void onCameraSelected() {
                onCameraOptionSelected(ProfileNewActivity.this);
            }

            @Override
            public void onGallerySelected() {
                onGalleryOptionSelected(ProfileNewActivity.this);
            }
        };
        ImagePickerActivity.showSourceDialog(this, listener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Delivered on the main thread by EventBus; a value of 100 reloads the profile and any other
     * value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntHolder intHolder) {
        if (intHolder.value == 100) {
            this.loadUserInfo();
            return;
        }
    }

    /**
     * Handles three result codes independently: the picker result, the two-Uri crop result and the
     * return from app settings. The first two branches both end in uploadAvatar.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE_PICKER && resultCode == Activity.RESULT_OK) {
            // With RESULT_OK the picker is expected to return the chosen image Uri under "path".
            Uri uri = data.getParcelableExtra("path");

            try {
                // The decoded bitmap is discarded; if the Uri cannot be read, the IOException
                // skips the upload and is only printed.
                MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

                String pathImageFile = WalletUtils.getPathFromUri(this, uri);
                if (pathImageFile != null) {
                    File fileAvatar = new File(pathImageFile);
                    // The picker path has no separate thumbnail, so the same file is passed as
                    // both image and thumbnail.
                    File thumbnailFile = fileAvatar;
                    this.uploadAvatar(fileAvatar, uri, thumbnailFile);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (requestCode == REQUEST_IMAGE_CROPPER && resultCode == Activity.RESULT_OK) {
            // Element 0 is taken as the full image and element 1 as its thumbnail; both must
            // resolve to file paths before uploading.
            if (data.getParcelableArrayListExtra("extra_result_selection").size() > 0) {
                Uri uri = (Uri) data.getParcelableArrayListExtra("extra_result_selection").get(0);
                Uri uriImageThumb = (Uri) data.getParcelableArrayListExtra("extra_result_selection").get(1);
                String pathImageFile = WalletUtils.getPathFromUri(this, uri);
                String pathImageThumbFile = WalletUtils.getPathFromUri(this, uriImageThumb);
                if (pathImageFile != null && pathImageThumbFile != null) {
                    File fileAvatar = new File(pathImageFile);
                    File fileThumb = new File(pathImageThumbFile);
                    this.uploadAvatar(fileAvatar, uri, fileThumb);
                }
            }
        }
        // Splits the mapping result on ":", taking the last part as a phone number and the one
        // before it as a message. Example: "a:b:c" gives phone "c" and message "b". A value with
        // no ":" makes the second index -1, and the exception is only logged.
        if (requestCode == REQUEST_APP_SETTINGS_PERMISSION && resultCode == Activity.RESULT_OK) {
            try {
                String sData = data.getStringExtra("GET_MAPPING_ACCOUNT_RESULT");
                if (sData != null && !sData.equalsIgnoreCase("")) {
                    String[] sArrMappingAccountResult = sData.split(":");
                    String sPhoneNumber = sArrMappingAccountResult[sArrMappingAccountResult.length - 1];
                    String sPasswordAccountMessage = sArrMappingAccountResult[sArrMappingAccountResult.length - 2];
                    this.onSettingsReturned();
                    return;
                }
            } catch (Exception e) {
                LogFacade.e("#Debug: %s", e.getMessage());
            }
        }
    }

    /**
     * On Android M and later, runtime storage permissions are checked first. If any is missing,
     * they are requested with REQUEST_IMAGE_PERMISSIONS and the flow stops here. If all are
     * granted, the flow continues to the Dexter camera check. Older versions go straight there.
     */
    public void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String sPermission[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            boolean isAllPermissionGranted = true;
            int versionCode = Build.VERSION.SDK_INT;
            if (versionCode >= Build.VERSION_CODES.M)
                for (int i = 0; i < sPermission.length; i++) {
                    if (checkSelfPermission(sPermission[i]) != PackageManager.PERMISSION_GRANTED) {
                        isAllPermissionGranted = false;
                        break;
                    }
                }
            if (!isAllPermissionGranted) {
                // Request storage runtime permissions
                requestPermissions(sPermission, REQUEST_IMAGE_PERMISSIONS);
            } else {
                // You already have permission
                requestCameraPermission(ProfileNewActivity.this);
            }
        } else {
            // You already have permission but just need to provide an option for the user to launch the camera to click a picture
            requestCameraPermission(ProfileNewActivity.this);
        }
    }

    /**
     * Uploads the avatar file for the current user and, on success, shows the local image and
     * stores the server URL. It returns at once if no user has been loaded yet.
     */
    public final void uploadAvatar(File pathImageFile, Uri uri, File pathImageThumbFile) {
        UserInfo userData = this.userInfo;
        if (userData == null)
            return;
        String id = userData.getId();
        AppUtils.doNothing();
        DialogHelper.showProgressDialog(DialogHelper.createProgressDialog(this));
        // Example: baseUrl plus this path with user id "42" ends in "uploadAvartar2?userId=42".
        String URL_USER_AVATAR = ApiUrls.baseUrl + "/gateway2/ask/userInfo/uploadAvartar2?userId=" + id;
        OkHttpClient.Builder mBuilder = new OkHttpClient().newBuilder();
        // Connect, read and write each allow 60 seconds, to give room for large image uploads.
        mBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        mBuilder.readTimeout(60L, TimeUnit.SECONDS);
        mBuilder.writeTimeout(60L, TimeUnit.SECONDS);
        OkHttpClient mClient = mBuilder.build();
        com.androidnetworking.common.ANRequest.MultiPartBuilder multipartBuilder = new com.androidnetworking.common.ANRequest.MultiPartBuilder<>(URL_USER_AVATAR);
        // Only the full image goes to the server, in the "files" part next to the login token; the
        // thumbnail is used only for the OttApi update below.
        multipartBuilder.addMultipartFile("files", pathImageFile);
        multipartBuilder.addMultipartParameter("authen", AppSession.loginToken);
        multipartBuilder.setPriority(Priority.HIGH);
        multipartBuilder.setOkHttpClient(mClient);
        com.androidnetworking.common.ANRequest multipartRequest = multipartBuilder.build();
        multipartRequest.setUploadProgressListener((bytesUploaded, totalBytes) -> {
        });
        multipartRequest.getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(org.json.JSONObject response) {
                // The progress dialog is closed before any parsing, so it also closes when the
                // JSON is malformed.
                DialogHelper.dismissProgressDialog();
                try {
                    response.getString("status");
                    // Status "1" shows the local Uri at once and, while the session is active,
                    // passes both file paths to OttApi. A JSONException here returns before the
                    // data block is read.
                    if (response.getString("status").equals("1")) {
                        imgAvartar.setImageURI(uri);
                        if (AppSession.sessionActive)
                            OttApi.getInstance().updateAvatar(pathImageFile.getPath(), pathImageThumbFile.getPath());
                        //update avatar at here
                    }
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    // The first entry of "data", if non-empty, is taken as the new avatar URL and
                    // written to the session user and to preferences.
                    if (response.has("data")) {
                        org.json.JSONArray array = response.getJSONArray("data");
                        if (array.length() > 0 && array.get(0).toString().length() > 0) {
                            if (AppSession.currentUser != null) {
                                AppSession.currentUser.setAvartarUrl(array.get(0).toString());
                            }
                            JsonUtils.saveString("link_avatar_user", array.get(0).toString());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(com.androidnetworking.error.ANError error) {
                // Any network or server error only closes the dialog and shows a connection-error
                // toast; the shown avatar is left unchanged.
                DialogHelper.dismissProgressDialog();
                es.dmoral.toasty.Toasty.error(ProfileNewActivity.this, ProfileNewActivity.this.getString(R.string.sErrorConnectServer)).show();
            }
        });
    }
}
