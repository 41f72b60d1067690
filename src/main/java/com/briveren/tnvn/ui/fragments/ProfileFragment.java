/*
 * Shows the signed-in user's profile, loads it through EKycViewModel and lets the user change the
 * avatar, open the edit screen or open the QR code screen. onCreateView wires the click handlers,
 * registers LiveData observers for the loading state and the user info, and then calls
 * reloadUserInfo. Each emitted response is routed by its status string; on "1" it is rendered into
 * the bound views and cached in AppSession.currentUser and the preferences. Tapping the avatar
 * goes through requestStoragePermission to openMatisse, which configures the shared SelectionSpec
 * and starts the picker with request code 76. onActivityResult then uploads the picked file as a
 * multipart request, and the view fields themselves are assigned by ProfileFragment_ViewBinding.
 */
package com.briveren.tnvn.ui.fragments;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.LocationModel;
import com.briveren.tnvn.model.UserInfo;
import com.briveren.tnvn.model.request.RequestGetInfoUser;
import com.briveren.tnvn.ui.activity.MyQRCodeActivity;
import com.briveren.tnvn.ui.activity.ProfileActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import okhttp3.OkHttpClient;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import app.ui.base.BaseFragment2;
import app.ui.handlers.AvatarUploadCallback;
import app.ui.handlers.ProfileProgressListener;
import app.ui.handlers.ProfileRefreshCallback;
import app.viewmodel.EKycViewModel;
import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.dialog.DebouncedClickListener;
import app.dialog.DialogHelper;
import app.dialog.ImageSizeRule;
import app.dialog.IntHolder;
import app.util2.WalletUtils;
import app.network2.ApiUrls;
import app.data.local.prefs.JsonUtils;

/**
 * Fragment displaying the user's profile information.
 */
public class ProfileFragment extends BaseFragment2 {

    /**
     * When true, the edit screen opens once, after the first successful profile load; the
     * user-info observer then clears the flag.
     */
    public ProfileFragment(boolean openEditProfileOnLoad) {
        this.openEditProfileOnLoad = openEditProfileOnLoad;
    }

    /**
     * Public and mutable; it is reset to false once acted on, so later reloads (for example from
     * the event) do not reopen the edit screen.
     */
    public boolean openEditProfileOnLoad;

    public ImageView imgAvartar;
    public TextView headerName;
    public RelativeLayout rlBack;
    public RelativeLayout rlAvartar;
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
    public ImageView imgEditProfile;

    /**
     * Holds the first entry of the last successful response and stays null until then, which
     * disables the edit button and the avatar upload.
     */
    public UserInfo userInfo;
    public EKycViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    public boolean usesSwipeRefresh() {
        return false;
    }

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View scrollView = rootView.findViewById(R.id.scroll);
        setupTouchToHide(scrollView);

        // Setup click listeners
        setClickListeners();

        loadData();

        // The ViewModel is scoped to this fragment, and both observers use getViewLifecycleOwner,
        // so they stop receiving updates when the view is destroyed.
        viewModel = new ViewModelProvider(this).get(EKycViewModel.class);
        
        // Observe loading state
        viewModel.getLoading().observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading) showProgressDialog();
            else hideProgressDialog();
        });
        
        // Observe user info changes
        viewModel.getUserInfo().observe(getViewLifecycleOwner(), userProfile -> {
            // Each non-success status hands control to an AppUtils routine and returns before any
            // view is touched; "-999" instead asks for a login with a ProfileRefreshCallback that
            // holds this fragment. A null status matches none of the checks, so nothing is
            // rendered.
            if (userProfile.getStatus() != null && userProfile.getStatus().equals("-1")) {
                AppUtils.showUpdateRequired(hostActivity); return;
            }
            if (userProfile.getStatus() != null && userProfile.getStatus().equals("-2")) {
                AppUtils.openLoginScreen(hostActivity); return;
            }
            if (userProfile.getStatus() != null && userProfile.getStatus().equals("-4")) {
                AppUtils.restartToLogin(hostActivity); return;
            }
            if (userProfile.getStatus() != null && userProfile.getStatus().equals("-999")) {
                AppUtils.requestLogin(new ProfileRefreshCallback(this));
                return;
            }
            // Only status "1" with a non-empty data list renders anything, and the first entry is
            // taken as the user, so data of size 2 uses index 0 and ignores index 1.
            if (userProfile.getStatus() != null && userProfile.getStatus().equals("1") && userProfile.getData() != null && userProfile.getData().size() > 0) {
                userInfo = userProfile.getData().get(0);
                // Stops if the entry is null or the host activity is gone or finishing, because
                // the code below reads resources through hostActivity.
                if (userInfo == null || hostActivity == null || hostActivity.isFinishing()) return;
                
                UserInfo info = userInfo;
                Log.d("abcde", "loadDataView -- userInfo");
                // Collects the activities whose motherId equals AppSession.typeCodeZeroOne; only
                // whether this list ends up non-empty is used.
                ArrayList<LocationModel> activityOnlineStudy = new ArrayList<>();
                
                // Check online activity permissions
                if (info.getActivities() != null) {
                    for(int i = 0; i< info.getActivities().size(); i++){
                        if(info.getActivities().get(i).getMotherId() != null){
                            if(info.getActivities().get(i).getMotherId().equals(AppSession.typeCodeZeroOne)){
                                activityOnlineStudy.add(info.getActivities().get(i));
                            }
                        }
                    }
                }
                // The flag is written on every successful load, so it also goes back to false when
                // such activities are no longer present.
                if(activityOnlineStudy.size()>0){
                    JsonUtils.putBoolean("boolean_permission_online_study", true);
                }else{
                    JsonUtils.putBoolean("boolean_permission_online_study", false);
                }

                // Each text view is set explicitly, to "" when the value is missing, so values
                // from an earlier response never linger.
                if (info.getFullName() != null) tvName.setText(info.getFullName());
                else tvName.setText("");

                if (info.getPhoneNumber() != null) tvPhone.setText(info.getPhoneNumber());
                else tvPhone.setText("");

                if (info.getAccountName() != null) tvNameAccount.setText(info.getAccountName());
                else tvNameAccount.setText("");

                // Joins the non-null names of LocationXa, LocationQuan and LocationTinh in that
                // order, separated by ", ": names "A", null and "C" give "A, C", and all null
                // gives "".
                String strAddress = "";
                if (info.getLocationXa() != null && info.getLocationXa().getName() != null)
                    strAddress = info.getLocationXa().getName();
                if (info.getLocationQuan() != null && info.getLocationQuan().getName() != null) {
                    if (strAddress.length() > 0) strAddress = strAddress + ", ";
                    strAddress = strAddress + info.getLocationQuan().getName();
                }
                if (info.getLocationTinh() != null && info.getLocationTinh().getName() != null) {
                    if (strAddress.length() > 0) strAddress = strAddress + ", ";
                    strAddress = strAddress + info.getLocationTinh().getName();
                }
                if (strAddress.length() > 0) tvAddress.setText(strAddress);
                else tvAddress.setText("");

                String tvDoanStr = "";
                String tvHoisvStr = "";
                String tvHoilhStr = "";

                // The same kind of loop splits activities by motherId into three comma-joined
                // lists: typeCodeZeroOne feeds tvDoan, typeCodeZeroThree feeds tvHoisv and
                // typeCodeZeroTwo feeds tvHoilh. Other ids and null ids are skipped.
                if (info.getActivities() != null) {
                    for(int i = 0; i< info.getActivities().size(); i++){
                        if (info.getActivities().get(i).getMotherId() != null) {
                            if(info.getActivities().get(i).getMotherId().equals(AppSession.typeCodeZeroOne)){
                                if (tvDoanStr.length() > 0) tvDoanStr = tvDoanStr + ", ";
                                tvDoanStr = tvDoanStr + info.getActivities().get(i).getName();
                            } else if(info.getActivities().get(i).getMotherId().equals(AppSession.typeCodeZeroThree)){
                                if (tvHoisvStr.length() > 0) tvHoisvStr = tvHoisvStr + ", ";
                                tvHoisvStr = tvHoisvStr + info.getActivities().get(i).getName();
                            } else if(info.getActivities().get(i).getMotherId().equals(AppSession.typeCodeZeroTwo)){
                                if (tvHoilhStr.length() > 0) tvHoilhStr = tvHoilhStr + ", ";
                                tvHoilhStr = tvHoilhStr + info.getActivities().get(i).getName();
                            }
                        }
                    }
                }

                if (tvDoanStr.length() > 0) tvDoan.setText(tvDoanStr);
                else tvDoan.setText("");

                if (tvHoisvStr.length() > 0) tvHoisv.setText(tvHoisvStr);
                else tvHoisv.setText("");

                if (tvHoilhStr.length() > 0) tvHoilh.setText(tvHoilhStr);
                else tvHoilh.setText("");

                // The birthday is passed to AppUtils.convertDateFormat with dd-MM-yyyy as the
                // source pattern and dd/MM/yyyy as the target; a missing birthday shows the
                // strchuacothongtin string instead.
                if (info.getBirthday() != null) {
                    tvBirthday.setText(AppUtils.convertDateFormat(info.getBirthday(), "dd-MM-yyyy", "dd/MM/yyyy"));
                } else {
                    tvBirthday.setText(hostActivity.getResources().getString(R.string.strchuacothongtin));
                }

                // Only the last character counts: a value ending in "0" shows strnu and one ending
                // in "1" shows strnam. Any other value, or null, leaves tvSex with whatever text
                // it already had.
                if (info.getSex() != null) {
                    if (info.getSex().endsWith("0")) {
                        tvSex.setText(hostActivity.getResources().getString(R.string.strnu));
                    } else if (info.getSex().endsWith("1")) {
                        tvSex.setText(hostActivity.getResources().getString(R.string.strnam));
                    }
                }
                tvShare.setText(hostActivity.getResources().getString(R.string.strshare));

                // The URL goes to loadImage even when null or empty, but only a non-empty URL is
                // saved under link_avatar_user, so an empty one keeps the previously saved link.
                JsonUtils.loadImage(hostActivity, info.getAvartarUrl(), imgAvartar);
                AppSession.currentUser = info;

                if (info.getAvartarUrl() != null && info.getAvartarUrl().length() > 0) {
                    JsonUtils.putString("link_avatar_user", info.getAvartarUrl());
                }

                // Requires the host to be a ProfileActivity; the cast throws a ClassCastException
                // otherwise.
                if (this.openEditProfileOnLoad) {
                    ((ProfileActivity) requireActivity()).showFragment(new EditProfileFragment(userInfo), true, 1);
                    this.openEditProfileOnLoad = false;
                }
            }
        });

        // Runs after both observers are registered, so the loading state and the response of this
        // first request are both observed.
        reloadUserInfo();

        return rootView;
    }
    
    /**
     * EventBus delivers this on the main thread; only the value 100 triggers a reload and every
     * other value is ignored.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntHolder event) {
        if (event.value == 100) {
            reloadUserInfo();
        }
    }

    public void reloadUserInfo() {
        // The local copy guards against viewModel still being null before onCreateView has run, in
        // which case the request is skipped. The request carries only AppSession.deviceId.
        EKycViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.loadUserInfo(new RequestGetInfoUser(AppSession.deviceId));
        }
    }

    /**
     * Handles the image picked with Matisse, which is uploaded as the avatar,
     * and the result of the account mapping screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 76 is the one openMatisse uses to start the picker.
        if (requestCode == 76 && resultCode == Activity.RESULT_OK) {
            ArrayList<Uri> selectedList = data.getParcelableArrayListExtra("extra_result_selection");

            // An empty selection returns without doing anything.
            if (selectedList.size() <= 0) {
                return;
            }

            // Only the first URI's file is uploaded; the second URI is resolved too and is handed,
            // with the upload file, to AvatarUploadCallback.
            Uri uri = selectedList.get(0);
            Uri uriCompress = selectedList.get(1);

            String path = WalletUtils.getPathFromUri(hostActivity, uri);
            String pathCompress = WalletUtils.getPathFromUri(getActivity(), uriCompress);

            File file = new File(path);
            File fileCompress = new File(pathCompress);

            // The upload only happens once a profile has loaded, because the userId in the URL
            // comes from userInfo; otherwise the picked image is silently dropped.
            if(userInfo != null){
                String userId = userInfo.getId();
                new StringBuilder().append("beginUploadFile - file: ").append(file.getPath()).append(" - userId: ").append(userId).toString();
                AppUtils.doNothing();

                // The progress dialog is shown only while the fragment is attached, since it is
                // built from hostActivity.
                if(isAdded()) {
                    DialogHelper.showProgressDialog(DialogHelper.createProgressDialog(hostActivity));
                }

                // A userId of "42" gives baseUrl +
                // "/gateway2/ask/userInfo/uploadAvartar?userId=42"; the id is appended as-is,
                // without URL encoding.
                String strUrl = new StringBuilder().append(ApiUrls.baseUrl).append("/gateway2/ask/userInfo/uploadAvartar?userId=").append(userId).toString();

                // A dedicated OkHttp client with 60-second connect, read and write timeouts
                // replaces the library's default client for this single request.
                OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                builder.connectTimeout(60L, TimeUnit.SECONDS);
                builder.readTimeout(60L, TimeUnit.SECONDS);
                builder.writeTimeout(60L, TimeUnit.SECONDS);
                OkHttpClient httpClient = builder.build();

                com.androidnetworking.common.ANRequest.MultiPartBuilder<com.androidnetworking.common.ANRequest.MultiPartBuilder<?>> anRequestBuilderSinglePartFileUpload = 
                        new com.androidnetworking.common.ANRequest.MultiPartBuilder<>(strUrl);
                // The original file goes in the "files" part, and the login token goes in the
                // "authen" form field.
                anRequestBuilderSinglePartFileUpload.addMultipartFile("files", file);
                anRequestBuilderSinglePartFileUpload.addMultipartParameter("authen", AppSession.loginToken);

                anRequestBuilderSinglePartFileUpload.setPriority(com.androidnetworking.common.Priority.HIGH);
                anRequestBuilderSinglePartFileUpload.setOkHttpClient(httpClient);

                com.androidnetworking.common.ANRequest anUploadFiles = anRequestBuilderSinglePartFileUpload.build();
                // Upload progress goes to ProfileProgressListener and the JSON response goes to
                // AvatarUploadCallback; both hold this fragment, and the callback also receives
                // the URI and both files.
                anUploadFiles.setUploadProgressListener(new ProfileProgressListener(this));
                anUploadFiles.getAsJSONObject(new AvatarUploadCallback(this, uri, file, fileCompress));
            }

        } else if(requestCode == 101 && resultCode == Activity.RESULT_OK){
            // Handles the account mapping result returned under request code 101.
            try{
                String get_mapping_result = data.getStringExtra("GET_MAPPING_ACCOUNT_RESULT");
                if(get_mapping_result != null && !get_mapping_result.equalsIgnoreCase("")){
                    // Takes the last two colon-separated fields, so "x:00:OK" gives mapping_result
                    // "OK" and mapping_return_code "00". A string without a colon makes index
                    // length-2 equal -1; the empty catch swallows that exception, so
                    // onMappingAccountResult is not called.
                    String stringGet_mapping_result_split[] = get_mapping_result.split(":");
                    String mapping_result = stringGet_mapping_result_split[stringGet_mapping_result_split.length - 1];
                    String mapping_return_code = stringGet_mapping_result_split[stringGet_mapping_result_split.length - 2];
                    onMappingAccountResult();
                }
            }catch (Exception e){
                
            }
        }
    }

    /**
     * A static accessor for hostActivity, used by the anonymous QR code click listener.
     */
    public static Activity getHostActivity(ProfileFragment profileFragment) {
        return profileFragment.hostActivity;
    }

    /**
     * On API 23 and above, both storage permissions are checked. If either is missing, both are
     * requested with code 74 and the picker is not opened here; otherwise, and on older APIs,
     * openMatisse runs at once.
     */
    public void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Activity activity = this.hostActivity;
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            boolean requestFlag = false;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                for(int i=0; i < permissions.length; i++) {
                    if(activity.checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                        requestFlag = true;
                        break;
                    }
                }
                if(requestFlag)
                {
                    activity.requestPermissions(permissions, 74);
                }
                else
                {
                    openMatisse();
                }
            }

        } else {
            openMatisse();
        }
    }


    /**
     * Configures the shared selection spec and launches MatisseActivity. The spec is first reset,
     * then overwritten, so later assignments win: orientation ends at 1 and maxSelectable at 1.
     */
    public void openMatisse() {
        // hostActivity is held weakly, and fragmentRef always holds null, so the launch at the end
        // always goes through the activity.
        Activity activity = this.hostActivity;
        
        WeakReference<Activity> contextRef = new WeakReference<>(activity);
        WeakReference<Fragment> fragmentRef = new WeakReference<>(null);
        
        EnumSet<MimeType> mimeTypes = EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF, MimeType.BMP, MimeType.WEBP);

        // Reset the shared selection spec to its defaults
        SelectionSpec config = SelectionSpec.getInstance();
        config.mimeTypeSet = null;
        config.mediaTypeExclusive = true;
        config.showSingleMediaType = false;
        config.themeId = R.style.Matisse_Zhihu;
        config.orientation = 0;
        config.countable = false;
        config.maxSelectable = 1;
        config.maxImageSelectable = 0;
        config.maxVideoSelectable = 0;
        config.filters = null;
        config.capture = false;
        config.captureStrategy = null;
        config.spanCount = 3;
        config.gridExpectedSize = 0;
        config.thumbnailScale = 0.5F;
        config.imageEngine = new GlideEngine();
        config.hasInited = true;
        config.originalable = false;
        config.autoHideToobar = false;
        config.originalMaxSize = Integer.MAX_VALUE;
        config.showPreview = true;

        // Options for picking the avatar
        config.mimeTypeSet = mimeTypes;
        config.mediaTypeExclusive = false;
        config.orientation = -1;
        config.countable = true;
        config.capture = true;
        // Camera capture is enabled, with a CaptureStrategy built from the
        // "com.briveren.tnvn.provider" authority string.
        config.captureStrategy = new CaptureStrategy(true, "com.briveren.tnvn.provider", "test");

        // maxImageSelectable and maxVideoSelectable were just set to 0 above, so this check cannot throw here.
        if (config.maxImageSelectable > 0 || config.maxVideoSelectable > 0) {
            throw new IllegalStateException("already set maxImageSelectable and maxVideoSelectable");
        }
        config.maxSelectable = 1;

        // Filters
        ImageSizeRule filterImageSize = new ImageSizeRule(
                320,
                320,
                5242880);
        // filters was set to null during the reset, so a new list is always created here.
        if(config.filters == null) {
            config.filters = new ArrayList<>();
        }
        // The ImageSizeRule is the only filter in the list.
        config.filters.add(filterImageSize);

        // Fragment.getResources calls requireContext, so this line throws if the fragment is not
        // attached.
        config.gridExpectedSize = getResources().getDimensionPixelSize(R.dimen.grid_expected_size);
        config.orientation = 1;
        config.thumbnailScale = 0.85f;
        config.imageEngine = new GlideEngine();
        config.showSingleMediaType = true;
        config.originalable = true;
        // The final values override the reset: originalMaxSize goes from Integer.MAX_VALUE to 10
        // and thumbnailScale goes from 0.5 to 0.85.
        config.originalMaxSize = 10;
        config.autoHideToobar = true;

        // If the activity has already been collected, nothing is launched.
        Activity contextActivity = contextRef.get();
        if (contextActivity != null) {
            Intent intent = new Intent(contextActivity, MatisseActivity.class);
            Fragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.startActivityForResult(intent, 76);
            } else {
                contextActivity.startActivityForResult(intent, 76);
            }
        }
    }

    /**
     * Called after a mapping result is parsed; its body is empty, so the parsed values have no
     * effect.
     */
    public void onMappingAccountResult(){

    }

    /**
     * Clears the saved avatar link before navigating back.
     */
    public void goBack() {
        JsonUtils.putString("link_avatar_user", "");
        requireActivity().onBackPressed();
    }

    public void setClickListeners() {
        rlBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                goBack();
            }
        });
        rlAvartar.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // A tap on the avatar first checks the storage permissions and only then opens the
                // picker.
                requestStoragePermission();
            }
        });
        
        imgEditProfile.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Ignored until a profile has loaded, because EditProfileFragment is built from
                // userInfo.
                if (userInfo == null) return;
                ((ProfileActivity) requireActivity()).showFragment(new EditProfileFragment(userInfo), true, 1);
            }
        });
        
        // Uses a plain View.OnClickListener rather than DebouncedClickListener like the other
        // handlers, and starts MyQRCodeActivity from the host activity.
        ln_qrcode.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                Intent intent = new Intent(getHostActivity(ProfileFragment.this), MyQRCodeActivity.class);
                startActivity(intent);
            }
        });

    }
}
