/*
 * Settings screen with a notification switch, an online switch, the app version, a language label
 * and rows such as rltDangXuat, rltDieuKhoan, rltUserManual, rltDoiMatKhau and rltSetUpChat, whose
 * listener classes receive this activity. The notification switch starts from a stored preference.
 * updateNotifySetting returns early until DelayedEnableTask sets canUpdateNotify, which runs only
 * after onCreate, including its setChecked calls, has finished. refreshSession, triggered by
 * result code 909 through settingsLauncher, logs out on the server and then through logout2.
 * openDorriNexLogin starts an external login screen whose tokens come back in onActivityResult.
 */
package com.briveren.tnvn.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.RefreshTokenModel;
import com.briveren.tnvn.model.request.RequestUpdateNotifyModel;
import com.briveren.tnvn.model.response.LoginResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.data.local.prefs.JsonUtils;
import app.ui.base.CoreActivity;
import app.ui.callback.ConfirmListener;
import app.ui.listener.LogoutClickHandler;
import app.ui.listener.ResponseIgnoringCallback;
import app.ui.listener.SettingActionClick;
import app.ui.listener.SettingBackClick;
import app.ui.listener.SettingCongressClickListener;
import app.ui.listener.SettingLogoutClickListener;
import app.ui.listener.SettingNotifyHandler;
import app.ui.listener.SettingNotifySwitchListener;
import app.ui.listener.SettingOnlineClickListener;
import app.ui.listener.SettingProvisionClickListener;
import app.ui.listener.SettingTokenHandler;
import app.viewmodel.UserViewModel;
import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.dialog.IntHolder;

import org.greenrobot.eventbus.EventBus;

import es.dmoral.toasty.Toasty;

import vn.briveren.ott.OttCore;
import vn.briveren.ott.view.activity.SettingOttActivity;

public class SettingActivity extends CoreActivity {


    public RelativeLayout rltDoiMatKhau;

    public RelativeLayout rltDangXuat;

    public RelativeLayout rlBack;
    /**
     * Gate for updateNotifySetting; false at creation and set to true by DelayedEnableTask, which
     * is posted from onCreate and from scheduleEnableSwitch.
     */
    public boolean canUpdateNotify = false;

    public RelativeLayout rltDieuKhoan;

    public RelativeLayout rltUserManual;


    public TextView tvAmBao, tvNgonNgu;
    public TextView tvStatusThongBao, tvStatusOnline;

    public SwitchCompat switchThongBao, switchOnline;

    public TextView tvVersion;

    public RelativeLayout rltSetUpChat;

    public UserViewModel viewModel;

    /**
     * Registered during field initialisation, since an activity result launcher must be registered
     * before the activity starts; a result code of 909 runs refreshSession.
     */
    public ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == 909) {
                    refreshSession();
                }
            });

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);

        viewModel.getLoading().observe(this, (Boolean isLoading) ->
        {
            if (isLoading) {
                logoutSession();
            } else {
                clearCache();

            }
        });
        viewModel.getUpdateResult().observe(this, new SettingNotifyHandler(this));
        viewModel.getItToken().observe(this, new SettingTokenHandler(this));
        // The no-argument Handler uses this thread's looper, so the task runs on the main thread
        // after onCreate returns, at least 500 ms later.
        new Handler().postDelayed(new DelayedEnableTask(this), 500);
        rltSetUpChat.setOnClickListener(new SettingActionClick(this));
        try {
            // If the package lookup fails, the exception is only logged and tvVersion keeps its
            // layout text.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            tvVersion.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        rltDangXuat.setOnClickListener(new LogoutClickHandler(this));
        rltDieuKhoan.setOnClickListener(new SettingProvisionClickListener(this));
        rltUserManual.setOnClickListener(new SettingCongressClickListener(this));
        rltDoiMatKhau.setOnClickListener(new SettingLogoutClickListener(this));
        switchOnline.setOnClickListener(new SettingOnlineClickListener(this));
        // Every checked change, from a tap or from code, disables switchOnline.
        switchOnline.setOnCheckedChangeListener((buttonView, isChecked) -> {
            switchOnline.isChecked();
            disableOnlineSwitch();
        });

        switchThongBao.setOnCheckedChangeListener(new SettingNotifySwitchListener(this));

        // The key is the fixed prefix joined to the device id, so id "d1" gives
        // "setting_notify_keyd1"; with no stored value the default true shows the switch as on.
        if (JsonUtils.getBoolean("setting_notify_key" + AppSession.deviceId, true)) {
            switchThongBao.setChecked(true);
            tvStatusThongBao.setText(getResources().getString(R.string.setting_ott_on));
        } else {
            switchThongBao.setChecked(false);
            tvStatusThongBao.setText(getResources().getString(R.string.setting_ott_off));
        }
        rlBack.setOnClickListener(new SettingBackClick(this));
        tvNgonNgu.setText("Tiếng việt");
    }

    /**
     * The login activity is looked up by class name at run time; if it is absent, the
     * ClassNotFoundException is logged and nothing opens. Stored id and refresh tokens are passed,
     * as empty strings when none are saved. Request code 101 ties the result to onActivityResult.
     */
    public final void openDorriNexLogin() {
        try {
            Intent intent = new Intent(this, Class.forName("com.briveren.egov.dorrinex.sdk.login.DorriNexLoginWebActivity"));
            intent.putExtra("CLIENT_INFO", AppSession.clientKey);
            intent.putExtra("GOTO_AUTHEN_METHOD", "password");
            intent.putExtra("ID_TOKEN_SUPER", JsonUtils.getString("id_token", ""));
            intent.putExtra("REFRESH_TOKEN_SUPER", JsonUtils.getString("refresh_token", ""));
            startActivityForResult(intent, 101);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    public final void openOttSettings() {
        Intent intent = new Intent(this, SettingOttActivity.class);
        startActivity(intent);
    }

    /**
     * notify is sent as its decimal string, so 1 becomes "1"; the switch is disabled before the
     * request is sent.
     */
    public void updateNotifySetting(int notify) {
        if (!canUpdateNotify) {
            return;
        }
        switchThongBao.setEnabled(false);
        RequestUpdateNotifyModel model = new RequestUpdateNotifyModel(AppSession.deviceId, notify + "");
        viewModel.updateNotifySettings(model);
    }

    public void saveTokens(String refreshToken, String idToken) {

        RefreshTokenModel refreshTokenModel = new RefreshTokenModel();
        refreshTokenModel.setRefresh_token(refreshToken);
        refreshTokenModel.setId_token(idToken);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Expects GET_MAPPING_ACCOUNT_RESULT as colon-separated text whose last two fields are the
        // id token and the refresh token, so "x:ID:RT" gives id "ID" and refresh "RT". Fewer than
        // two fields, or null data, throw inside the try and are ignored.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    String mappingResult = data.getStringExtra("GET_MAPPING_ACCOUNT_RESULT");
                    if (mappingResult != null && !mappingResult.equalsIgnoreCase("")) {
                        String[] arrData = mappingResult.split(":");
                        String id_token = arrData[arrData.length - 2];
                        String refresh_token = arrData[arrData.length - 1];
                        // The refresh token goes first, matching the saveTokens parameter order.
                        saveTokens(refresh_token, id_token);
                    }
                } catch (Exception e) {
                }
            }
        }
    }


    /**
     * Calls logoutSession before the request. Status "1" logs out of OttCore and runs logout2, and
     * "-2" and "-4" go to login. "-999" asks for login and returns without clearCache, and
     * cancelling that prompt retries this method. Every other successful HTTP response reaches
     * clearCache, while an unsuccessful one runs none of these. A network failure clears the cache
     * and shows a connection-error toast.
     */
    public void refreshSession() {
        logoutSession();
        TNVNApps.apiService.logout().enqueue(new Callback<LoginResponseModel>() {
            @Override
            public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if ("1".equals(response.body().getStatus())) {
                            OttCore.getInstance().logout(ResponseIgnoringCallback.INSTANCE);
                            SettingActivity.logoutOf(SettingActivity.this);
                        } else if (response.body().getStatus() != null && response.body().getStatus().equals("-2")) {
                            AppUtils.openLoginScreen(SettingActivity.this);
                        } else if (response.body().getStatus() != null && response.body().getStatus().equals("-4")) {
                            AppUtils.restartToLogin(SettingActivity.this);
                        } else if (response.body().getStatus() != null && response.body().getStatus().equals("-999")) {
                            AppUtils.requestLogin(new ConfirmListener(){
                                @Override
                                public void onConfirm() {

                                }

                                @Override
                                public void onCancel() {
                                    refreshSession();
                                }
                            });
                            return;
                        }

                    }
                    clearCache();
                }
            }

            @Override
            public void onFailure(Call<LoginResponseModel> call, Throwable t) {
                clearCache();
                Toasty.error(getApplicationContext(), getApplicationContext().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    /**
     * Order: clear the user session and the stored one, post event 101 (MainActivity resets itself from the stored
     * session), then close this screen.
     */
    public final void logout2() {
        AppUtils.clearUserSession();
        AppSession.clearSession();
        EventBus.getDefault().post(new IntHolder(101));
        finish();
    }

    /**
     * Posts another DelayedEnableTask, which sets canUpdateNotify after 500 ms; it does not change
     * whether the switch is enabled.
     */
    public final void scheduleEnableSwitch() {
        new Handler().postDelayed(new DelayedEnableTask(this), 500);
    }

    public void disableOnlineSwitch() {
        switchOnline.setEnabled(false);
    }

    /**
     * These static delegates let the listener classes reach the private-feeling actions through a
     * SettingActivity reference.
     */
    public static void openOttSettingsOf(SettingActivity settingActivity) {
        settingActivity.openOttSettings();
    }

    public static void logoutOf(SettingActivity settingActivity) {
        settingActivity.logout2();
    }

    public static void openDorriNexLoginOf(SettingActivity settingActivity) {
        settingActivity.openDorriNexLogin();
    }
}
