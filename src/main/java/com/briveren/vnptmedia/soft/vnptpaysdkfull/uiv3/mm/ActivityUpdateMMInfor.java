package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mm;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.R;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc.EkycMapProvince;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc.EkycMapProvinceData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.mm.UpdateCCBSInforRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.mm.UpdateMMResponse;
import com.google.gson.Gson;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

import app.mm.register.ui.FinishClickListener;
import app.mm.register.ui.FinishClickListenerG;
import app.mm.register.ui.FinishClickListenerH;
import app.mm.register.ui.ProvinceChooserDialog;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.ui.dialog4.OneButtonDialog;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import vn.fenbeno.utils.HidingUtil;

/**
 * Updates the carrier's subscriber information (address: province, district, ward and street)
 * so that it matches the wallet identity before a Mobile Money registration. The three address
 * levels are chosen from the catalog of the wallet server.
 */
public class ActivityUpdateMMInfor extends BaseActivity {
    /** Wallet server paths (guessed names: the tree holds no path for these two calls). */
    public static final String CATALOG_PATH = "user/getListAddressCatalog";
    public static final String UPDATE_PATH = "user/updateCCBSInfor";

    public SessionManager2 userSession;
    public EkycMapProvinceData province;
    public EkycMapProvinceData district;
    public EkycMapProvinceData ward;
    public TextView provinceView;
    public TextView districtView;
    public TextView wardView;
    public EditText addressInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_mm_infor);
        userSession = SessionManager2.getInstance(this);
        provinceView = (TextView) findViewById(ViewIds.tvProvince);
        districtView = (TextView) findViewById(ViewIds.tvDistrict);
        wardView = (TextView) findViewById(ViewIds.tvWard);
        addressInput = (EditText) findViewById(ViewIds.tvAddress);
        findViewById(ViewIds.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        provinceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new GetCatalogTask(1, "").execute();
            }
        });
        districtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (province != null) {
                    new GetCatalogTask(2, province.getCode()).execute();
                }
            }
        });
        wardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (district != null) {
                    new GetCatalogTask(3, district.getCode()).execute();
                }
            }
        });
        findViewById(ViewIds.btnUpdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (province == null || district == null || ward == null || TextUtils.isEmpty(addressInput.getText().toString().trim())) {
                    showMessage("Vui lòng nhập đầy đủ thông tin địa chỉ", null);
                    return;
                }
                UpdateCCBSInforRequest request = new UpdateCCBSInforRequest();
                request.setPhoneNumber(userSession.getPhoneNumber());
                request.setProvinceId(province.getCode());
                request.setDistrictId(district.getCode());
                request.setWardId(ward.getCode());
                request.setAddress(addressInput.getText().toString().trim());
                request.setObjectType("");
                request.setWalletId(userSession.getWalletId());
                try {
                    request.setWalletUserId(Long.parseLong(userSession.getWalletUserId()));
                } catch (Exception e) {
                }
                new UpdateInfoTask(request).execute();
            }
        });
    }

    public void showMessage(String message, View.OnClickListener onClose) {
        OneButtonDialog dialog = new OneButtonDialog(this);
        dialog.setTitle("");
        if (dialog.messageText != null) {
            dialog.messageText.setText(message);
        }
        dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, onClose == null ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        } : onClose));
        dialog.show();
    }

    /** Posts a signed JSON body to the wallet server and returns the raw reply ("" on failure). */
    public static String post(String path, JSONObject json, String signedPart) {
        String result = "";
        try {
            String service = AppConstants.serviceNameMap.get(path) == null ? "" : AppConstants.serviceNameMap.get(path) + "/";
            HttpPost post = new HttpPost(WalletUtils.serverUrl("rest/wallet/") + service + path);
            String requestDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
            String requestId = UUID.randomUUID().toString();
            json.put("requestDate", requestDate);
            json.put("requestId", requestId);
            json.put("secureCode", WalletUtils.sha256Hex(signedPart + "|" + requestDate + "|" + requestId + "|"
                    + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet())));
            post.setEntity(new StringEntity(json.toString(), "UTF-8"));
            post.setHeader("Accept", "application/json");
            post.setHeader("Content-type", "application/json");
            String token = SessionManager2.getInstance(app.context.WalletApplication.getAppContext().getApplicationContext()).getAccessToken();
            if (!TextUtils.isEmpty(token)) {
                post.setHeader("X-Auth-Token", token);
            }
            post.setHeader("Device-Info", WalletUtils.buildSignature());
            DefaultHttpClient client = new DefaultHttpClient();
            try {
                HttpResponse response = client.execute(post);
                InputStream is = response.getEntity().getContent();
                if (is != null) {
                    try {
                        result = app.common.log.WalletUtils.readStreamToString(is);
                    } finally {
                        is.close();
                    }
                }
            } finally {
                client.getConnectionManager().shutdown();
            }
        } catch (Exception e) {
            Log.e("update mm", "" + e.getMessage());
        }
        return result;
    }

    /** Loads one level of the address catalog (1 province, 2 district, 3 ward) and offers it. */
    public class GetCatalogTask extends AsyncTask<String, Void, String> {
        public final ActivityUpdateMMInfor updateActivity = ActivityUpdateMMInfor.this;
        public final int level;
        public final String parentCode;

        public GetCatalogTask(int level, String parentCode) {
            this.level = level;
            this.parentCode = parentCode;
        }

        @Override
        public void onPreExecute() {
            showProgressDialog(true);
        }

        @Override
        public String doInBackground(String... params) {
            try {
                JSONObject json = new JSONObject();
                json.put("level", level);
                json.put("parentCode", parentCode);
                json.put("phoneNumber", userSession.getPhoneNumber());
                return post(CATALOG_PATH, json, level + "|" + parentCode + "|" + userSession.getPhoneNumber());
            } catch (Exception e) {
                return "";
            }
        }

        @Override
        public void onPostExecute(String result) {
            showProgressDialog(false);
            EkycMapProvince response = null;
            try {
                response = new Gson().fromJson(result, EkycMapProvince.class);
            } catch (Exception e) {
            }
            if (response == null) {
                showMessage("Hệ thống đang bận, vui lòng thử lại!", new FinishClickListener(this));
            } else if ("111".equals(response.errorCode) || "112".equals(response.errorCode) || "900".equals(response.errorCode)) {
                showMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.", new FinishClickListenerG(this));
            } else if (!"00".equals(response.errorCode) || response.data == null || response.data.isEmpty()) {
                showMessage(response.errorDescription == null ? "" : response.errorDescription, new FinishClickListenerH(this));
            } else {
                EkycMapProvinceData selected = level == 1 ? province : level == 2 ? district : ward;
                ProvinceChooserDialog dialog = ProvinceChooserDialog.newInstance(level, response.data, selected);
                dialog.setCallback(new ProvinceChooserDialog.OnProvinceSelectedListener() {
                    @Override
                    public void onProvinceSelected(EkycMapProvinceData data) {
                        if (level == 1) {
                            province = data;
                            district = null;
                            ward = null;
                            provinceView.setText(data.getName());
                            districtView.setText("");
                            wardView.setText("");
                        } else if (level == 2) {
                            district = data;
                            ward = null;
                            districtView.setText(data.getName());
                            wardView.setText("");
                        } else {
                            ward = data;
                            wardView.setText(data.getName());
                        }
                    }
                });
                dialog.show(getSupportFragmentManager(), "catalog");
            }
        }
    }

    public class UpdateInfoTask extends AsyncTask<String, Void, String> {
        public final UpdateCCBSInforRequest request;

        public UpdateInfoTask(UpdateCCBSInforRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            showProgressDialog(true);
        }

        @Override
        public String doInBackground(String... params) {
            try {
                JSONObject json = new JSONObject(new Gson().toJson(request));
                return post(UPDATE_PATH, json, request.getPhoneNumber() + "|" + request.getProvinceId() + "|"
                        + request.getDistrictId() + "|" + request.getWardId());
            } catch (Exception e) {
                return "";
            }
        }

        @Override
        public void onPostExecute(String result) {
            showProgressDialog(false);
            UpdateMMResponse response = null;
            try {
                response = new Gson().fromJson(result, UpdateMMResponse.class);
            } catch (Exception e) {
            }
            if (response != null && "00".equals(response.getErrorCode())) {
                userSession.setTimeUpdateMM(userSession.getPhone(), System.currentTimeMillis());
                showMessage("Quá trình đăng ký Mobile Money của bạn đang trong quá trình đợi 6h để xác nhận cập nhật thông tin thuê bao.", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            } else if (response != null && ("111".equals(response.getErrorCode()) || "112".equals(response.getErrorCode()) || "900".equals(response.getErrorCode()))) {
                app.common.log.WalletUtils.showSessionExpiredDialog(ActivityUpdateMMInfor.this, response.getErrorCode());
            } else {
                showMessage(response != null && response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!", null);
            }
        }
    }
}
