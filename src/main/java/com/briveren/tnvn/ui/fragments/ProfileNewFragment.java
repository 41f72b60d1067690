/*
 * Shows the signed-in user's profile. onCreateView creates an EKycViewModel and observes its
 * loading and user-info LiveData, then requests user info keyed by AppSession.deviceId. A status
 * "1" response fills the bound views from its first UserInfo, while the codes "-1", "-2", "-4" and
 * "-999" send the user to update or login flows instead. The view fields are assigned by
 * ProfileNewFragment_ViewBinding and must be bound before onCreateView wires the QR click. A
 * result for request code 76 uploads a picked image as the avatar, and an EventBus IntHolder of
 * 100 reloads the profile.
 */
package com.briveren.tnvn.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.LocationModel;
import com.briveren.tnvn.model.UserInfo;
import com.briveren.tnvn.model.request.RequestGetInfoUser;
import com.briveren.tnvn.ui.activity.MyQRCodeActivity;

import okhttp3.OkHttpClient;

import androidx.lifecycle.ViewModelProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import app.util.AppHelper;
import app.ui.base.BaseFragment2;
import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.dialog.DialogHelper;
import app.dialog.IntHolder;
import app.network2.ApiUrls;
import app.ui.handlers.AvatarUploadCallback2;
import app.ui.handlers.ProfileNewRefreshCallback;
import app.ui.handlers.ProfileProgressListener2;
import app.viewmodel.EKycViewModel;
import app.util2.WalletUtils;
import app.data.local.prefs.JsonUtils;

public class ProfileNewFragment extends BaseFragment2 {

    public ImageView imgAvartar;

    public TextView headerName;

    public TextView tvName;

    public TextView tvPhone;

    public TextView tvNameAccount;

    public TextView tvAddress;

    public TextView tvCompanyName;

    public TextView tvBirthday;

    public TextView tvSex;

    public TextView tvDoan;

    public TextView tvHoisv;

    public TextView tvHoilh;

    public TextView tvShare;

    public LinearLayout ln_qrcode;

    /**
     * Latest record taken from a status "1" response. It stays null until one arrives, and while
     * it is null the avatar upload in onActivityResult does nothing because the upload URL needs
     * its id.
     */
    public UserInfo userInfo;

    /**
     * Assigned in onCreateView. loadUserInfo checks it for null, so a reload event that arrives
     * before the view is created is dropped.
     */
    public EKycViewModel viewModel;

    /**
     * Static accessor for the inherited hostActivity. The anonymous QR click listener uses it to
     * build its Intent.
     */
    public static Activity getHostActivity(ProfileNewFragment fragment) {
        return fragment.hostActivity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile_new;
    }


    @Override
    public boolean usesSwipeRefresh() {
        return false;
    }

    /**
     * Left empty. The profile is loaded by loadUserInfo at the end of onCreateView instead.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onHidden() {

    }

    @Override
    public void onVisible() {

    }

    /**
     * Hook run after a request-101 result with a non-empty payload. It takes no arguments.
     */
    public void onQrScanned() {

    }

    /**
     * Delivered on the main thread. Only the value 100 triggers a reload; every other value is
     * ignored.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntHolder intHolder) {

        if (intHolder.value == 100) {

            loadUserInfo();

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 76 carries the picked media as a parcelable list under "extra_result_selection".
        // Element 0 is the file that gets uploaded, and element 1 is handed on to the completion
        // callback.
        if (requestCode == 76 && (resultCode == Activity.RESULT_OK)) {

            String inputStrings = "";

                if(data.getParcelableArrayListExtra("extra_result_selection").size() > 0) {
                    Uri uri = (Uri) data.getParcelableArrayListExtra("extra_result_selection").get(0);
                    Uri secondUri = (Uri) data.getParcelableArrayListExtra("extra_result_selection").get(1);
                    // Each Uri is turned into a filesystem path by WalletUtils.getPath so that a
                    // File can be built from it.
                    inputStrings = WalletUtils.getPath(hostActivity, uri);
                    String secondPath = WalletUtils.getPath(getActivity(), secondUri);
                    File firstFile = new File(inputStrings);
                    File secondFile = new File(secondPath);
                    if (userInfo != null) {
                        String userId = userInfo.getId();
                        // upload log message; the built text is not used
                        AppHelper.newBuilderFromString("beginUploadFile - file: ").append(firstFile.getPath())
                                .append(" - userId: ").append(userId).toString();
                        AppUtils.doNothing();
                        // The progress dialog is created from hostActivity, so it is shown only
                        // while the fragment is attached.
                        if (isAdded()) {
                            DialogHelper.showProgressDialog(DialogHelper.createProgressDialog(hostActivity));
                        }
                        // The URL is baseUrl, then the endpoint path, then the user id. For
                        // example, userId "42" gives baseUrl +
                        // "/gateway2/ask/userInfo/uploadAvartar?userId=42".
                        String url = AppHelper.appendToString(new StringBuilder(), ApiUrls.baseUrl,
                                "/gateway2/ask/userInfo/uploadAvartar?userId=", userId);

                        // HTTP client with 60 second connect, read and write timeouts
                        OkHttpClient client = new OkHttpClient();
                        // A builder is derived from a fresh OkHttp client so that this upload gets
                        // 60-second connect, read and write limits instead of the library's
                        // 10-second defaults.
                        OkHttpClient.Builder clientBuilder = client.newBuilder();
                        clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
                        clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
                        clientBuilder.writeTimeout(60L, TimeUnit.SECONDS);
                        OkHttpClient uploadClient = clientBuilder.build();

                        // multipart upload of the avatar file
                        com.androidnetworking.common.ANRequest.MultiPartBuilder uploadBuilder = new com.androidnetworking.common.ANRequest.MultiPartBuilder<>(url);
                        // The file is sent as the multipart part "files", and the session login
                        // token goes along as the form field "authen".
                        uploadBuilder.addMultipartFile("files", firstFile);
                        uploadBuilder.addMultipartParameter("authen", AppSession.loginToken);
                        uploadBuilder.setPriority(com.androidnetworking.common.Priority.HIGH);
                        uploadBuilder.setOkHttpClient(uploadClient);
                        com.androidnetworking.common.ANRequest uploadRequest = uploadBuilder.build();
                        // Upload progress goes to ProfileProgressListener2. The JSON reply goes to
                        // AvatarUploadCallback2, which also receives the picked Uri and both
                        // files.
                        uploadRequest.setUploadProgressListener(new ProfileProgressListener2(this));
                        uploadRequest.getAsJSONObject(new AvatarUploadCallback2(this, uri, firstFile, secondFile));
                    }

                }

        }else if(requestCode == 101
                && resultCode == Activity.RESULT_OK) {

            // The payload is split on ':', and the last two segments are read. For example,
            // "x:QR1:tok" gives qrCode "QR1" and authToken "tok". A payload with no ':' makes the
            // second index -1; the resulting exception is caught, and onQrScanned is then skipped.
            try {
                String codedValue = data.getStringExtra("GET_MAPPING_ACCOUNT_RESULT");
                if (codedValue != null && !codedValue.equalsIgnoreCase("")) {
                    String[] splitArr = codedValue.split(":");
                    String authToken = splitArr[splitArr.length - 1];
                    String qrCode = splitArr[splitArr.length - 2];
                    onQrScanned();
                }
            } catch (Exception e) {

            }
        }

    }

    public void setupQrCodeClick() {
        // ln_qrcode must already be bound here. A tap opens MyQRCodeActivity from the host
        // activity.
        ln_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getHostActivity(ProfileNewFragment.this), MyQRCodeActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call must run first, because rootView is read on the next line.
        super.onCreateView(inflater, container, savedInstanceState);

        setupTouchToHide(rootView.findViewById(R.id.scroll));

        setupQrCodeClick();
        loadData();

        // Because the provider is scoped to this fragment, the same ViewModel instance is returned
        // across configuration changes.
        viewModel = new ViewModelProvider(this).get(EKycViewModel.class);

        // Both observers are tied to the view lifecycle owner. They are removed when the view is
        // destroyed, so recreating the view does not stack duplicates.
        viewModel.getLoading().observe(getViewLifecycleOwner(), isLoadingNew -> {
            if (isLoadingNew) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });

        // Status codes are checked in order, and each handled code returns early. A "1" is
        // rendered only when the data list is non-empty, and any other status is ignored.
        viewModel.getUserInfo().observe(getViewLifecycleOwner(), responseGeneral -> {

            if (responseGeneral.getStatus() != null && responseGeneral.getStatus().equals("-1")) {
                AppUtils.showUpdateRequired(hostActivity);

                return;
            }

            if (responseGeneral.getStatus() != null && responseGeneral.getStatus().equals("-2")) {
                AppUtils.openLoginScreen(hostActivity);

                return;
            }

            if (responseGeneral.getStatus() != null && responseGeneral.getStatus().equals("-4")) {
                AppUtils.restartToLogin(hostActivity);
                return;
            }

            if (responseGeneral.getStatus() != null && responseGeneral.getStatus().equals("-999")) {

                // A "-999" asks for a login, passing a callback bound to this fragment.
                AppUtils.requestLogin(new ProfileNewRefreshCallback(this));

                return;
            }

            if (responseGeneral.getStatus() != null && responseGeneral.getStatus().equals("1")
                    && responseGeneral.getData() != null && responseGeneral.getData().size() > 0) {
                List<UserInfo> userInfoList = responseGeneral.getData();

                // Only the first element of the list is used; any further entries are ignored.
                userInfo = userInfoList.get(0);

                if (userInfo != null) {
                    Activity hActivity = hostActivity;
                    // Rendering reads resources through hostActivity, so it is skipped when there
                    // is no host or the host is finishing.
                    if (hActivity == null || hActivity.isFinishing()) {
                        return;
                    }

                    loadDataView(userInfo);
                }

            }


        });

        // viewModel must be assigned before this call, because loadUserInfo does nothing while it
        // is null.
        loadUserInfo();

        return rootView;
    }

    public void loadUserInfo() {
        if (viewModel != null){
            RequestGetInfoUser request = new RequestGetInfoUser(
                    AppSession.deviceId
            );
            viewModel.loadUserInfo(request);
        }
    }

    /**
     * Every text view is rewritten on each call. Null fields become "" or a placeholder so that
     * values from an earlier render do not linger.
     */
    private void loadDataView(UserInfo userInfo) {

        boolean isOnTheStudy = false;
        if (userInfo != null) {
            Log.d("abcde", "loadDataView -- userInfo");

            // Activities whose motherId equals AppSession.typeCodeZeroOne are gathered here. Only
            // the size of the resulting list is used.
            ArrayList<LocationModel> subSessionArrayList = new ArrayList<>();
            if (userInfo.getActivities() != null) {
                for (int k = 0; k <userInfo.getActivities().size(); k++) {
                    if (userInfo.getActivities().get(k).getMotherId() != null
                            && userInfo.getActivities().get(k).getMotherId().equals(AppSession.typeCodeZeroOne)) {

                        AppHelper.addActivityItem(userInfo, k, subSessionArrayList);

                    }
                }
            }

            // The preference is written on every render, so it flips back to false once no
            // matching activity remains.
            isOnTheStudy = subSessionArrayList.size() > 0;
            if (isOnTheStudy) {
                JsonUtils.putBoolean("boolean_permission_online_study", true);
            }else {
                JsonUtils.putBoolean("boolean_permission_online_study", false);
            }

            if (userInfo.getFullName() != null) {
                tvName.setText(userInfo.getFullName());
            } else {
                tvName.setText("");
            }

            if (userInfo.getPhoneNumber() != null) {
                tvPhone.setText(userInfo.getPhoneNumber());
            } else {
                tvPhone.setText("");
            }
            if (userInfo.getAccountName() != null) {
                tvNameAccount.setText(userInfo.getAccountName());
            } else {
                tvNameAccount.setText("");
            }

            // The names from getLocationXa, getLocationQuan and getLocationTinh are joined in that
            // order, with ", " only between parts that are present. For example, a null first part
            // with "Q1" and "HCM" gives "Q1, HCM".
            String strAddress = "";
            if (userInfo.getLocationXa() != null && userInfo.getLocationXa().getName() != null) {
                strAddress = userInfo.getLocationXa().getName();
            }

            if (userInfo.getLocationQuan() != null && userInfo.getLocationQuan().getName() != null) {
                if (strAddress.length() > 0) {
                    strAddress = AppHelper.concatTwoStrings(strAddress, ", ") ;
                }
                strAddress = AppHelper.newBuilderFromString(strAddress).append( userInfo.getLocationQuan().getName()).toString();

            }

            if (userInfo.getLocationTinh() != null && userInfo.getLocationTinh().getName() != null) {
                if (strAddress.length() > 0) {
                    strAddress = AppHelper.concatTwoStrings(strAddress, ", ") ;
                }
                strAddress = AppHelper.newBuilderFromString(strAddress).append( userInfo.getLocationTinh().getName()).toString();
            }

            if (strAddress.length() > 0) {
                tvAddress.setText(strAddress);
            } else {
                tvAddress.setText("");
            }

            // Activities are grouped by motherId. typeCodeZeroOne goes to tvDoan,
            // typeCodeZeroThree to tvHoisv and typeCodeZeroTwo to tvHoilh, each as a comma-joined
            // list of names.
            String doan = "";
            String hoisv = "";
            String hoilh = "";

            if (userInfo.getActivities() != null) {

                for (int j = 0; j < (userInfo.getActivities().size()); j++) {

                    if (userInfo.getActivities().get(j).getMotherId() != null) {

                        // Because of the else-if chain, an activity lands in at most one list, and
                        // a motherId that matches none of the three codes is skipped.
                        if (userInfo.getActivities().get(j).getMotherId().equals(AppSession.typeCodeZeroOne)) {
                            if (doan.length() > 0) {
                                doan = AppHelper.concatTwoStrings(doan, ", ") ;
                            }
                            doan = AppHelper.newBuilderFromString(doan).append(userInfo.getActivities().get(j).getName()).toString();

                        } else if (userInfo.getActivities().get(j).getMotherId().equals(AppSession.typeCodeZeroThree)) {
                            if (hoisv.length() > 0) {
                                hoisv = AppHelper.concatTwoStrings(hoisv, ", ") ;
                            }
                            hoisv = AppHelper.newBuilderFromString(hoisv).append(userInfo.getActivities().get(j).getName()).toString();

                        } else if (userInfo.getActivities().get(j).getMotherId().equals(AppSession.typeCodeZeroTwo)) {
                            if (hoilh.length() > 0) {
                                hoilh = AppHelper.concatTwoStrings(hoilh, ", ") ;
                            }
                            hoilh = AppHelper.newBuilderFromString(hoilh).append(userInfo.getActivities().get(j).getName()).toString();
                        }
                    }
                }
            }

            if (doan.length() > 0) {
                tvDoan.setText(doan);
            } else {
                tvDoan.setText("");
            }

            if (hoisv.length() > 0) {
                tvHoisv.setText(hoisv);
            } else {
                tvHoisv.setText("");
            }

            if (hoilh.length() > 0) {
                tvHoilh.setText(hoilh);
            } else {
                tvHoilh.setText("");
            }

            if (userInfo.getBirthday() != null) {
                // The date is reformatted from dd-MM-yyyy to dd/MM/yyyy. For example, "05-09-1999"
                // becomes "05/09/1999".
                String birthdayT = AppUtils.convertDateFormat(userInfo.getBirthday(), "dd-MM-yyyy", "dd/MM/yyyy");
                tvBirthday.setText(birthdayT);
            } else {
                tvBirthday.setText(hostActivity.getResources().getString(R.string.strchuacothongtin));
            }

            if (userInfo.getSex() != null) {
                // Only the last character is tested, so "0" and "10" map alike. A value ending in
                // neither "0" nor "1", or a null value, leaves tvSex unchanged.
                if (userInfo.getSex().endsWith("0")) {
                    tvSex.setText(hostActivity.getResources().getString(R.string.strnu));
                } else if (userInfo.getSex().endsWith("1")) {
                    tvSex.setText(hostActivity.getResources().getString(R.string.strnam));
                }
            }

            tvShare.setText(hostActivity.getResources().getString(R.string.strshare));

            JsonUtils.loadImage(hostActivity, userInfo.getAvartarUrl(), imgAvartar);

            // The rendered record is published to AppSession.currentUser for other screens to
            // read.
            AppSession.currentUser = userInfo;

            // The saved avatar link is overwritten only by a non-empty URL, so an earlier saved
            // link survives an empty one.
            if (userInfo.getAvartarUrl() != null && userInfo.getAvartarUrl().length()>0){
                JsonUtils.putString("link_avatar_user", userInfo.getAvartarUrl());
            }


        }
    }

}
