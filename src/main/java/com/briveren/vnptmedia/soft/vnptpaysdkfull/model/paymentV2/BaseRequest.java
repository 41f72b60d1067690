/*
 * Holds the platform, device id and app-info fields shared by request models that extend it. The
 * no-argument constructor fills them from the running app, and the three-argument one takes them
 * as given.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2;

import app.context.WalletApplication;
import app.common.log.Logger;
import app.util2.WalletUtils;
import app.util2.AppConfig;
import app.util.AppHelper;

public class BaseRequest {
    // <editor-fold defaultstate="collapsed" desc="thuoc tinh co ban">
    public static final String TAG = BaseRequest.class.getName();
    public String appInfo;
    public String deviceId;
    public String platform;
   // </editor-fold>

    public BaseRequest(String platform, String deviceId, String appInfo) {
        this.platform = platform;
        this.deviceId = deviceId;
        this.appInfo = appInfo;
    }

    /**
     * Needs WalletApplication's context to be available, because both deviceId and the version
     * lookup read it. platform is copied from the shared AppConfig instance at the moment of
     * construction.
     */
    public BaseRequest() {
        platform = AppConfig.instance.platform;
        deviceId = WalletUtils.getUuid(WalletApplication.getAppContext().getApplicationContext());
        // <editor-fold defaultstate="collapsed" desc="model and version">
        String deviceName = android.os.Build.MODEL;
        String deviceOs = android.os.Build.VERSION.RELEASE;
        String strVersionName="";
        try {
            // If the package lookup throws, the exception is only logged and strVersionName keeps
            // its initial value, so appInfo is still built.
            strVersionName = WalletApplication.getAppContext().getPackageManager().getPackageInfo(WalletApplication.getAppContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
            AppHelper.logExceptionMessageToSinkAlt(e, AppHelper.newBuilderFromString("exception = "), TAG, Logger.LogCategory.UI);
        }
        // appInfo becomes a JSON-shaped string with versionApp, model and osDevice keys placed
        // around the version name, Build.MODEL and Build.VERSION.RELEASE.
        appInfo = AppHelper.appendTwoStrings(AppHelper.newBuilderFromFiveStrings("{\"versionApp\":\"", strVersionName, "\",\"model\":\"", deviceName, "\",\"osDevice\":\""), deviceOs, "\"}");
        // </editor-fold>

    }

    public String getAppInfo() {
        return appInfo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setAppInfo(String appInfo) {
        this.appInfo = appInfo;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
