/*
 * A screen in an identity-verification flow where the user takes a portrait photo and then submits
 * it with the ID card images and form data collected earlier. The earlier screen passes the
 * request object and the front and back card files in as fragment arguments. A camera round trip
 * through launchCamera and onActivityResult fills avatarFile and imageUri, and those two values
 * enable the continue button. The continue button starts UploadTask, which sends one multipart
 * POST on a background thread and parses the reply as a KycResponse. onPostExecute then saves the
 * submitted details into the session store and chooses a success screen, a logout, a failure
 * screen or a dialog from the error code. The other callbacks handle a wallet-info refresh and an
 * OTP-email request started elsewhere through the activity.
 */
package app.ekyc.identity;

import com.google.gson.Gson;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc.GetUserFromAdminResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc.KycResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile.ConfirmOtpEmailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup.ActivityEkycFailedNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup.ActivityEkycSuccessNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.common.log.Logger;
import app.util2.WalletUtils;
import app.context.WalletApplication;
import app.core.otp.BaseController;
import app.core.otp.api.Response2;
import app.core.otp.api.WalletInfoTask;
import app.network.request.ApiRequest;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.ui.dialog4.ImageDialogClickListener;
import app.ui.dialog4.ImageOneButtonDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util2.AesCipher;
import app.util2.AppConstants;
import app.util2.AppUtils;
import app.util2.RandomStringGenerator;

import vn.fenbeno.utils.HidingUtil;

public class AvatarUploadFragment extends Fragment implements WalletInfoTask.WalletInfoCallback, BaseController.ResponseListener {
    /**
     * Tag passed to Logger for every log line this fragment writes.
     */
    public static final String logTag = AvatarUploadFragment.class.getSimpleName();
    private static final int REQUEST_TAKE_PHOTO = 1;
    private static final int REQUEST_CONFIRM_OTP = 1;
    private static final int REQUEST_TAKE_PHOTO_PERMISSION = 2;
    /**
     * Non-null only after a photo was captured. The close icon resets it to null, and
     * updateContinueButton requires it, so clearing it disables the continue button.
     */
    public Uri imageUri;
    /**
     * Absolute path of the camera output file, set in launchCamera before the camera starts and
     * read back in onActivityResult. It is null until a capture has been started.
     */
    private String tempFilePath;
    /**
     * Scaled thumbnail shown as the background of the avatar area. The upload re-reads avatarFile
     * from disk and does not use this bitmap.
     */
    public Bitmap avatarBitmap;
    public SessionManager2 walletStore;
    /**
     * The captured portrait on disk. UploadTask re-encodes it, and onPostExecute stores its path,
     * so it must be set before an upload starts.
     */
    public File avatarFile = null;
    /**
     * ID card front image read from the fragment arguments. The multipart builders and
     * onPostExecute call methods on it without a null check.
     */
    private File frontFile = null;
    /**
     * ID card back image from the arguments. Only the non-passport multipart branch calls getName
     * on it.
     */
    private File backFile = null;
    private UIV3Button continueButton;
    /**
     * The upload in progress. A new task is created on each continue tap, and onPostExecute sets
     * this back to null.
     */
    UploadTask uploadTask;
    /**
     * Form data from the previous step. It supplies every text part of the upload, the secureCode
     * input and the values saved after the upload.
     */
    UploadFileRequest uploadRequest;
    /**
     * Portrait source loaded into the preview when the screen opens. It comes from the session
     * store, and the admin record can override it or clear it.
     */
    String avatarUrl;
    LinearLayout avatarLayout;
    LinearLayout noAvatarLayout;
    /**
     * The photo-guide dialog. It is kept in a field so the button listener can dismiss it.
     */
    Dialog dialog;

    View rootView;

    /**
     * Result of a request sent through BaseController. It hides the host activity's progress
     * dialog, so the host must be a BaseActivity. When the reply has code "00" and a non-empty
     * code in its data, it opens the OTP email confirmation screen with that code as an extra.
     */
    @Override
    public void onSuccess(int action, ApiRequest apiRequest, Response2 response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        if (response != null && response.errorCode.equals("00") && response.data != null) {
            // optString returns the given fallback, here an empty string, when the key is absent.
            // The check below therefore skips the OTP screen in that case.
            String secCode = response.data.optString("", "");
            if (secCode != null && !secCode.equals("")) {
                Intent intent = new Intent(getActivity(), ConfirmOtpEmailActivity.class);
                intent.putExtra("", secCode);
                startActivityForResult(intent, REQUEST_CONFIRM_OTP);
            }
        }
    }

    @Override
    public void onDone() {
    }

    /**
     * Wallet-info callback. It refreshes the cached login details and keeps the stored password,
     * so only the user, wallet and refresh token are replaced.
     */
    @Override
    public void onSuccess(WalletUserResponse response) {
        if (response != null && response.getData() != null) {
            WalletUser user = response.getData().getWalletUser();
            WalletInfor wallet = response.getData();
            if (user != null) {
                // Only the verification id number depends on a non-null user. saveLoginInfo below
                // runs even when the user is null.
                walletStore.setVerifyIdNumber(user.getVerifyIdNumber());
            }
            // Passes the currently stored password back in, so saving the new login info does not
            // replace it.
            walletStore.saveLoginInfo(user, wallet, response.getTokenRefresh(), walletStore.getPassword());
            Logger.log(logTag, Logger.LogCategory.UI, new StringBuilder().append("------").append(response.getData().getWallet().getId()).toString());
        }
    }

    @Override
    public void onError(String errorDescription) {
        // Hands the error description to WalletUtils.saveBankCode without showing anything to the
        // user.
        WalletUtils.saveBankCode(getActivity(), errorDescription);
    }

    /**
     * Failure path for BaseController requests. It stops the progress indicator and shows a
     * one-button message. The message is empty when there is no response body to read it from.
     */
    @Override
    public void onFailure(int requestCode, BaseController.ErrorCode errorCode, Response2 response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setButtonText(getString(AppResources.Strings.dialog_ok_button));
        dialog.setTitle(getString(AppResources.Strings.phone_ban_dialog_title));
        dialog.setMessage(response == null ? "" : response.errorDescription);
        // The button uses EmptyCallback, so tapping it only closes the dialog through
        // MessageDialog's listener.
        dialog.button.setOnClickListener(new MessageDialog.ButtonClickListener(dialog, new EmptyCallback()));
        dialog.show();
    }

    /**
     * Runs the whole upload. onPreExecute shows a loading dialog on the UI thread. doInBackground
     * re-encodes the images, signs and sends the multipart form and returns the parsed reply, or
     * null on any failure. onPostExecute saves the form data and routes on the reply's error code.
     */
    public class UploadTask extends AsyncTask<String, Void, KycResponse> {
        public final AvatarUploadFragment fragment = AvatarUploadFragment.this;
        /**
         * The dialog is built with getActivity when the task is constructed, so the task must be
         * created while the fragment is attached.
         */
        private final LoadingDialog loadingDialog = new LoadingDialog(getActivity());

        @Override
        protected void onPreExecute() {
            this.loadingDialog.show();
        }

        @Override
        protected KycResponse doInBackground(String... paths) {
            String path = imageUri.getEncodedPath();

            // The empty string means there is no reply. Any exception before the body is read
            // leaves it empty, so the method returns null.
            String respon = "";
            try {
                MediaType MEDIA_TYPE_IMAGE_PNG = MediaType.parse("File");
                MediaType plain = MediaType.parse("text/plain");
                // Sets a process-wide system property, so it applies beyond this one request.
                System.setProperty("http.keepAlive", "false");
                OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
                // Allows 30 seconds to connect and 120 seconds each to write and read, which
                // leaves room for sending several images in one body.
                httpClientBuilder.connectTimeout(30, TimeUnit.SECONDS);
                httpClientBuilder.writeTimeout(120, TimeUnit.SECONDS);
                httpClientBuilder.readTimeout(120, TimeUnit.SECONDS);
                OkHttpClient client = httpClientBuilder.build();
                FileInputStream avatarIn = new FileInputStream(avatarFile);
                // If the file is not a decodable image, decodeStream returns null, and the
                // compress call below then throws. The outer catch turns that into a null result.
                Bitmap bitmapAvatar = BitmapFactory.decodeStream(avatarIn);
                avatarIn.close();

                ByteArrayOutputStream bosAvatar = new ByteArrayOutputStream();

                // Re-encodes as JPEG at quality 8 on the 0 to 100 scale, which makes the upload
                // small at the cost of heavy compression. The front and back images below use the
                // same setting.
                bitmapAvatar.compress(Bitmap.CompressFormat.JPEG, 8, bosAvatar);
                byte[] bytesAvatar2 = bosAvatar.toByteArray();
                ByteArrayInputStream stream = new ByteArrayInputStream(bytesAvatar2);

                RequestBody avatarImage = RequestBody.create(MEDIA_TYPE_IMAGE_PNG, bytesAvatar2);

                RequestBody frontImage = null;
                RequestBody backImage = null;
                // Failures while reading the card images are only logged and leave frontImage or
                // backImage null. A null body then makes the addPart call for that image throw, so
                // the upload ends in the outer catch and returns null.
                try {
                    if (frontFile != null) {
                        FileInputStream frontIn = new FileInputStream(frontFile);
                        Bitmap bitmapFront = BitmapFactory.decodeStream(frontIn);
                        frontIn.close();
                        ByteArrayOutputStream bosFront = new ByteArrayOutputStream();
                        ByteArrayOutputStream bosBack = new ByteArrayOutputStream();

                        bitmapFront.compress(Bitmap.CompressFormat.JPEG, 8, bosFront);
                        byte[] bytesFront = bosFront.toByteArray();
                        ByteArrayInputStream streamFront = new ByteArrayInputStream(bytesFront);
                        frontImage = RequestBody.create(MEDIA_TYPE_IMAGE_PNG, bytesFront);
                    }
                    if (backFile != null) {
                        FileInputStream backIn = new FileInputStream(backFile);
                        Bitmap bitmapBack = BitmapFactory.decodeStream(backIn);
                        backIn.close();
                        ByteArrayOutputStream bosBack = new ByteArrayOutputStream();
                        bitmapBack.compress(Bitmap.CompressFormat.JPEG, 8, bosBack);
                        byte[] bytesBack = bosBack.toByteArray();
                        ByteArrayInputStream streamBack = new ByteArrayInputStream(bytesBack);
                        backImage = RequestBody.create(MEDIA_TYPE_IMAGE_PNG, bytesBack);
                    }
                } catch (Exception ex) {
                    Log.e("====Exception", "IMG -- " + ex.getMessage());
                }
                // Removes every dash, space and colon from the formatted current time, so
                // requestDate is a single run of characters. The same value is both sent as a part
                // and hashed into secureCode.
                String requestDate = AppUtils.formatDateTimeIso(AppUtils.currentTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
                // A new random id for each attempt, sent as requestId and also included in the
                // hash input.
                String requestId = "" + UUID.randomUUID().toString();
                // Joins the request fields with "|" and appends the key decrypted by HidingUtil.
                // The SHA-256 hex digest of this string is sent as secureCode. Changing a field,
                // the order or the separator changes the digest.
                String dataInput = requestDate
                        + "|" + requestId
                        + "|" + uploadRequest.getWalletId()
                        + "|" + uploadRequest.getWalletUserId()
                        + "|" + uploadRequest.getPhoneNumber()
                        + "|" + uploadRequest.getFullName()
                        + "|" + uploadRequest.getIdNumber()
                        + "|" + uploadRequest.getBirthDate()
                        + "|" + uploadRequest.getSex()
                        + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet());
                MultipartBody.Builder multiBuild;
                // Passports have no back side, so the back image parts are only sent for other ID types
                if (uploadRequest.getIdNumberType().equalsIgnoreCase("HO_CHIEU")) {
                    // This passport form carries the same text parts in the same order as the
                    // other branch, plus the avatar and front images. The front file name is still
                    // read, so frontFile must be non-null.
                    multiBuild = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"walletId\""), RequestBody.create(plain, "" + uploadRequest.getWalletId()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"walletUserId\""), RequestBody.create(plain, "" + uploadRequest.getWalletUserId()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"phoneNumber\""), RequestBody.create(plain, uploadRequest.getPhoneNumber()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"fullName\""), RequestBody.create(plain, uploadRequest.getFullName()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumber\""), RequestBody.create(plain, uploadRequest.getIdNumber()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"birthDate\""), RequestBody.create(plain, uploadRequest.getBirthDate()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"sex\""), RequestBody.create(plain, uploadRequest.getSex()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"requestId\""), RequestBody.create(plain, requestId))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"requestDate\""), RequestBody.create(plain, requestDate))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"imgAvatar\""), avatarImage)
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"imgAvatarName\""), RequestBody.create(plain, avatarFile.getName()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"imgFrontIdCard\""), frontImage)
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"imgFrontIdCardName\""), RequestBody.create(plain, frontFile.getName()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumberType\""), RequestBody.create(plain, "" + uploadRequest.getIdNumberType()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumberIssuedDate\""), RequestBody.create(plain, "" + uploadRequest.getIdNumberIssuedDate()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumberExpiredDate\""), RequestBody.create(plain, "" + uploadRequest.getIdNumberExpiredDate()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumberIssuedPlace\""), RequestBody.create(plain, "" + uploadRequest.getIdNumberIssuedPlace()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumber2\""), RequestBody.create(plain, "" + uploadRequest.getIdNumber2()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumber2Type\""), RequestBody.create(plain, "" + uploadRequest.getIdNumber2Type()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumber2IssuedDate\""), RequestBody.create(plain, "" + uploadRequest.getIdNumber2IssuedDate()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumber2ExpiredDate\""), RequestBody.create(plain, "" + uploadRequest.getIdNumber2ExpiredDate()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumber2IssuedPlace\""), RequestBody.create(plain, "" + uploadRequest.getIdNumber2IssuedPlace()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"nationality\""), RequestBody.create(plain, "" + uploadRequest.getNationality()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"address\""), RequestBody.create(plain, "" + uploadRequest.getAddress()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"secureCode\""), RequestBody.create(plain, AppUtils.sha256Hex(dataInput)));
                } else {
                    // This form adds the back image and its file name after the front parts, so
                    // backFile must be non-null for any non-passport ID type.
                    multiBuild = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"walletId\""), RequestBody.create(plain, "" + uploadRequest.getWalletId()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"walletUserId\""), RequestBody.create(plain, "" + uploadRequest.getWalletUserId()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"phoneNumber\""), RequestBody.create(plain, uploadRequest.getPhoneNumber()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"fullName\""), RequestBody.create(plain, uploadRequest.getFullName()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumber\""), RequestBody.create(plain, uploadRequest.getIdNumber()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"birthDate\""), RequestBody.create(plain, uploadRequest.getBirthDate()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"sex\""), RequestBody.create(plain, uploadRequest.getSex()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"requestId\""), RequestBody.create(plain, requestId))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"requestDate\""), RequestBody.create(plain, requestDate))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"imgAvatar\""), avatarImage)
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"imgAvatarName\""), RequestBody.create(plain, avatarFile.getName()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"imgFrontIdCard\""), frontImage)
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"imgFrontIdCardName\""), RequestBody.create(plain, frontFile.getName()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"imgBackIdCard\""), backImage)
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"imgBackIdCardName\""), RequestBody.create(plain, backFile.getName()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumberType\""), RequestBody.create(plain, "" + uploadRequest.getIdNumberType()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumberIssuedDate\""), RequestBody.create(plain, "" + uploadRequest.getIdNumberIssuedDate()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumberExpiredDate\""), RequestBody.create(plain, "" + uploadRequest.getIdNumberExpiredDate()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumberIssuedPlace\""), RequestBody.create(plain, "" + uploadRequest.getIdNumberIssuedPlace()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumber2\""), RequestBody.create(plain, "" + uploadRequest.getIdNumber2()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumber2Type\""), RequestBody.create(plain, "" + uploadRequest.getIdNumber2Type()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumber2IssuedDate\""), RequestBody.create(plain, "" + uploadRequest.getIdNumber2IssuedDate()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumber2ExpiredDate\""), RequestBody.create(plain, "" + uploadRequest.getIdNumber2ExpiredDate()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumber2IssuedPlace\""), RequestBody.create(plain, "" + uploadRequest.getIdNumber2IssuedPlace()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"nationality\""), RequestBody.create(plain, "" + uploadRequest.getNationality()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"address\""), RequestBody.create(plain, "" + uploadRequest.getAddress()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"secureCode\""), RequestBody.create(plain, AppUtils.sha256Hex(dataInput)));
                }

                MultipartBody mMultiPartBody = multiBuild.build();
                // Builds the endpoint from the server base, an optional service prefix and the
                // method name. With no map entry, the service part is empty and the method name
                // follows "rest/wallet/" directly. With an entry X, "X/" is inserted before
                // "file/uploadAvatar_V10".
                String path2 = WalletUtils.serverUrl("rest/wallet/")
                        + (AppConstants.serviceNameMap.get("file/uploadAvatar_V10") == null ? ""
                        : AppConstants.serviceNameMap.get("file/uploadAvatar_V10") + "/")
                        + "file/uploadAvatar_V10";

                // Reads the session through the application context, which stays valid on this
                // background thread even if the fragment has detached.
                SessionManager2 walletStore = SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext());
                // A fresh random key for each request. It is RSA-encrypted for transport and used
                // as the AES key for the linked-account token.
                String secretKey = new RandomStringGenerator().nextString();
                String secretKeyEncrypt = AppUtils.encryptRsa(secretKey);

                // The linked account has "#" appended before it is AES-encrypted with the
                // per-request key.
                String xLinkedAccount = AesCipher.encrypt(secretKey, walletStore.getLinkedAccount() + "#");
                Request.Builder builderRequest = new Request.Builder();
                builderRequest.header("Authorization", "");
                // This sets the plain linked account first. OkHttp's header() replaces any earlier
                // value of the same name, so the encrypted token set below takes its place
                // whenever encryption produced a value.
                builderRequest.header("X-Auth-Token", SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount());
                builderRequest.header("OTP-VERSION", "");
                // A trailing slash is added after the built path.
                builderRequest.url(path2 + "/");
                builderRequest.post(mMultiPartBody);
                builderRequest.header("Device-Info", AppUtils.buildDeviceInfo());
                if (!TextUtils.isEmpty(xLinkedAccount)) {
                    builderRequest.header("X-Auth-Token", xLinkedAccount);
                }
                // the encrypted key's header name is blank in this build, and OkHttp refuses a blank name (the upload then failed
                // whenever wallet_rsa_public_key holds a key): the key goes only under a name
                String keyHeader = "";
                if (!TextUtils.isEmpty(secretKeyEncrypt) && !keyHeader.isEmpty()) {
                    builderRequest.header(keyHeader, secretKeyEncrypt);
                }
                builderRequest.header("Sdk-Version", String.valueOf(AppResources.SdkInfo.version));
                Request requestUpload = builderRequest.build();
                Log.e("==URLUpload", path2);
                Call callUpload = client.newCall(requestUpload);

                // A blocking call. This is allowed here only because doInBackground runs off the
                // UI thread.
                Response response = callUpload.execute();
                try {
                    // A failure while reading the body is ignored and leaves respon empty, which
                    // the check below treats as no reply.
                    respon = response.body().string();
                } catch (Exception ex) {
                }

                stream.close();
            } catch (Exception ex) {
                Log.e("Exception:", ex.toString());
            }
            // An empty or missing body returns null. onPostExecute shows the generic busy or retry
            // dialog for a null result.
            if (respon == null || respon.equalsIgnoreCase("")) {
                return null;
            }

            final Gson jacksonParser = new Gson();
            KycResponse authResponse = null;
            try {
                // Malformed JSON is only logged. authResponse stays null, so the method returns
                // null.
                authResponse = jacksonParser.fromJson(respon, KycResponse.class);
            } catch (Exception ex) {
                Log.e("", "" + ex.getMessage());
            }
            if (authResponse == null) {
                return null;
            } else {
                return authResponse;
            }
        }

        /**
         * Runs on the UI thread. The form values and image paths are saved to the session before
         * the reply is examined, so they are kept even when the upload failed.
         */
        @Override
        protected void onPostExecute(KycResponse apiResponse) {
            // Clearing the field first means the fragment no longer holds this finished task,
            // whatever branch follows.
            uploadTask = null;
            loadingDialog.dismiss();
            walletStore.preferences.putString("", uploadRequest.getBirthDate());
            walletStore.preferences.putString("username", uploadRequest.getFullName());
            walletStore.preferences.putString("address", uploadRequest.getAddress());
            walletStore.preferences.putString("idNumberType", uploadRequest.getIdNumberType());
            walletStore.saveIdNumberInfo(uploadRequest.getIdNumberType(), uploadRequest.getIdNumberIssuedDate(), uploadRequest.getIdNumberExpiredDate(), uploadRequest.getIdNumberIssuedPlace());
            walletStore.preferences.putString("idNumberTypeSub", uploadRequest.getIdNumber2());
            // The front image path is saved without a null check. The back path is saved only when
            // a back file exists, as in the passport case.
            walletStore.setEkycFrontImage(frontFile.getAbsolutePath());
            if (backFile != null) {
                walletStore.setEkycRearImage(backFile.getAbsolutePath());
            }
            walletStore.setEkycPortraitImage(avatarFile.getAbsolutePath());

            // True only when the host is an IdentificationActivity that reports getFromMm. It
            // chooses between full-screen results and dialog-style results in the branches below.
            boolean fromkyc = false;
            if (getActivity() != null && getActivity() instanceof IdentificationActivity) {
                fromkyc = ((IdentificationActivity) getActivity()).getFromMm();
            }
            if (apiResponse != null && apiResponse.getErrorCode() != null) {
                // Code "00" means accepted. The KYC status is set to 0 before the result screen or
                // dialog is shown.
                if (apiResponse.getErrorCode().equalsIgnoreCase("00")) {
                    walletStore.setKycStatus(0);
                    if (!fromkyc) {
                        Intent intent = new Intent(getContext(), ActivityEkycSuccessNew.class);
                        // NEW_TASK together with CLEAR_TASK removes the existing activity stack,
                        // so Back cannot return to the upload screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        OneButtonDialog dialogs = new OneButtonDialog(getContext());
                        dialogs.setTitle("Thông tin đang được xác thực");
                        if (dialogs.messageView != null) {
                            dialogs.messageView.setText("Hồ sơ định danh của bạn đã được gửi thành công. Bạn vui lòng đăng ký lại Mobile Money sau khi nhận được phản hồi về thông tin được xác thực.");
                        }
                        dialogs.confirmButton.setText(app.text.StringUtils.a(""));
                        // Tapping confirm runs HomeNavigateClickListener, which is given this
                        // task.
                        dialogs.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialogs, new HomeNavigateClickListener(this)));
                        dialogs.show();
                    }
                } else if (apiResponse.getErrorCode().equalsIgnoreCase("112") || apiResponse.getErrorCode().equalsIgnoreCase("111") || apiResponse.getErrorCode().equalsIgnoreCase("900") || apiResponse.getErrorCode().equalsIgnoreCase("999")) {
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    WalletUtils.showSessionExpiredDialog(getActivity(), apiResponse.getErrorCode());
                } else if (apiResponse.getErrorCode().equalsIgnoreCase("711")) {
                    Intent intent = new Intent(getActivity(), ActivityEkycFailedNew.class);
                    startActivity(intent);
                } else {
                    if (!fromkyc) {
                        OneButtonDialog okDialog = new OneButtonDialog(getActivity());
                        okDialog.setTitle("");
                        // Looks up the text for the error code in mainResponseMessages and uses
                        // the fixed busy text when the code has no entry.
                        okDialog.setButtonText(AppConstants.mainResponseMessages.get(apiResponse.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(apiResponse.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                        okDialog.confirmButton.setText(app.text.StringUtils.a(""));
                        okDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(okDialog, new PlaceholderClickListener()));
                        okDialog.show();
                    } else {
                        ImageOneButtonDialog dialogss = new ImageOneButtonDialog(getContext());
                        dialogss.setTitle("");
                        if (dialogss.messageView != null) {
                            dialogss.messageView.setText("Hồ sơ của bạn chưa được gửi thành công do đường truyền bị gián đoạn.");
                        }
                        dialogss.positiveButton.setText(app.text.StringUtils.a(""));
                        dialogss.positiveButton.setBackgroundResource(AppResources.DrawableResources.bkg_uiv3_one_button_blue);
                        dialogss.logoView.setBackgroundResource(AppResources.DrawableResources.img_sent);
                        // In the dialog-style flow, the button runs StartUploadClickListener with
                        // this task.
                        dialogss.positiveButton.setOnClickListener(new ImageDialogClickListener(dialogss, new StartUploadClickListener(this)));
                        dialogss.dialog.setCancelable(true);
                        dialogss.show();
                    }
                }
            } else {
                if (!fromkyc) {
                    OneButtonDialog okDialog = new OneButtonDialog(getActivity());
                    okDialog.setTitle("");
                    if (okDialog.messageView != null) {
                        okDialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
                    }
                    okDialog.confirmButton.setText(app.text.StringUtils.a(""));
                    okDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(okDialog, new NoOpClickListener()));
                    okDialog.show();
                } else {
                    ImageOneButtonDialog dialogss = new ImageOneButtonDialog(getContext());
                    dialogss.setTitle("");
                    if (dialogss.messageView != null) {
                        dialogss.messageView.setText("Hồ sơ của bạn chưa được gửi thành công do đường truyền bị gián đoạn.");
                    }
                    dialogss.positiveButton.setText(app.text.StringUtils.a(""));
                    dialogss.positiveButton.setBackgroundResource(AppResources.DrawableResources.bkg_uiv3_one_button_blue);
                    dialogss.logoView.setBackgroundResource(AppResources.DrawableResources.img_sent);
                    // This path uses UploadClickListener, while the branch for unknown error codes
                    // uses StartUploadClickListener.
                    dialogss.positiveButton.setOnClickListener(new ImageDialogClickListener(dialogss, new UploadClickListener(this)));
                    dialogss.dialog.setCancelable(true);
                    dialogss.show();
                }
            }
        }
    }

    /** Set by CroppedImageLoader once the preview is shown and the path stored. */
    public boolean isReady;

    /**
     * Both conditions are needed. isReady alone could stay true after the close icon clears
     * imageUri, and the button must stay disabled until a new photo arrives.
     */
    public void updateContinueButton() {
        boolean ready = isReady && imageUri != null;
        continueButton.updateState(ready, ready);
    }

    /**
     * The temp file path must be stored before the camera starts, because onActivityResult
     * rebuilds the file only from tempFilePath. If the file cannot be created, nothing happens.
     */
    private void launchCamera() {
        File outputFile = WalletUtils.createTempImageFile(getContext());

        if (outputFile != null) {
            tempFilePath = outputFile.getAbsolutePath();
            Intent intent = WalletUtils.createCameraIntent(getContext(), outputFile);
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        }
    }

    /**
     * Shows the photo-taking guide. Its button closes the dialog and starts the camera only when
     * both storage and camera permissions are already granted.
     */
    public void showPhotoGuideDialog(String people) {

        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(AppResources.LayoutRes.front_img_dialog);
        dialog.setTitle("");

        UIV3TextView tvTitle = (UIV3TextView) dialog.findViewById(AppResources.ViewIds.tvTitle);
        UIV3TextView tvNote2 = (UIV3TextView) dialog.findViewById(AppResources.ViewIds.tvNote2);
        ImageView img = (ImageView) dialog.findViewById(AppResources.ViewIds.img);
        ImageView img1 = (ImageView) dialog.findViewById(AppResources.ViewIds.img1);
        ImageView img2 = (ImageView) dialog.findViewById(AppResources.ViewIds.img2);
        ImageView img3 = (ImageView) dialog.findViewById(AppResources.ViewIds.img3);
        TextView note1 = (TextView) dialog.findViewById(AppResources.ViewIds.note1);
        TextView note2 = (TextView) dialog.findViewById(AppResources.ViewIds.note2);
        TextView note3 = (TextView) dialog.findViewById(AppResources.ViewIds.note3);
        UIV3Button button = (UIV3Button) dialog.findViewById(AppResources.ViewIds.continue_button);
        button.updateState(true, true);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

                String[] permissionCamera = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
                // When either permission is missing, this requests both and returns without
                // opening the camera.
                if (!WalletUtils.hasPermissions(getActivity(), permissionCamera)) {
                    ActivityCompat.requestPermissions(getActivity(), permissionCamera, REQUEST_TAKE_PHOTO_PERMISSION);
                    return;
                }
                launchCamera();
            }
        });
        img.setBackground(getResources().getDrawable(AppResources.DrawableResources.cmnd_11));
        img1.setBackground(getResources().getDrawable(AppResources.DrawableResources.cmnd_12));
        img2.setBackground(getResources().getDrawable(AppResources.DrawableResources.cmnd_13));
        img3.setBackground(getResources().getDrawable(AppResources.DrawableResources.cmnd_14));
        tvTitle.setText("");
        note1.setText("Khuôn mặt và giấy tờ nằm trong khung hình");
        note2.setText("Chụp trong môi trường đủ ánh sáng");
        note3.setText("");
        tvNote2.setText("");
        dialog.show();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the screen width and
        // fits its content in height.
        dialog.getWindow().setLayout(-1, -2);
    }

    /**
     * walletStore is read immediately, which relies on onCreate having already run. Missing or
     * wrongly typed arguments are swallowed by the catch, so the request and the card files can
     * stay null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(AppResources.LayoutRes.identification_fragment_avatar, container, false);

        // The portrait saved by an earlier upload is the default preview. The admin record below
        // can replace it or clear it.
        avatarUrl = walletStore.getEkycPortraitImage();
        try {
            uploadRequest = (UploadFileRequest) getArguments().getSerializable("uploadFileCMNDRequest");
            frontFile = (File) getArguments().getSerializable("frontFile");
            backFile = (File) getArguments().getSerializable("backFile");
            GetUserFromAdminResponseData data = (GetUserFromAdminResponseData) getArguments().getSerializable("adminInfor");
            // A non-empty avatar URL from the admin record wins. Otherwise the stored portrait is
            // kept only when one of the ID type pairings below matches.
            if (data != null) {
                if (!TextUtils.isEmpty(data.getAvatarUrl())) {
                    avatarUrl = data.getAvatarUrl();
                } else {
                    boolean condition = uploadRequest.getIdNumberType().equalsIgnoreCase("") && data.getIdNumberType() != null && (data.getIdNumberType().equalsIgnoreCase("") || data.getIdNumberType().equalsIgnoreCase(""));
                    condition = condition || (uploadRequest.getIdNumberType().equalsIgnoreCase("") && data.getIdNumberType() != null && data.getIdNumberType().equalsIgnoreCase(""));
                    condition = condition || (uploadRequest.getIdNumberType().equalsIgnoreCase("HO_CHIEU") && data.getIdNumberType() != null && data.getIdNumberType().equalsIgnoreCase(""));
                    // The stored portrait is dropped when the ID type does not match the admin record
                    if (!condition) {
                        avatarUrl = "";
                    }
                }
            }
        } catch (Exception e) {
        }
        UIV3NavigationBar navigationBar = (UIV3NavigationBar) rootView.findViewById(AppResources.ViewIds.navigation);
        navigationBar.setTittle("");
        navigationBar.setBackClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        avatarLayout = rootView.findViewById(AppResources.ViewIds.lnImgAvatar);
        noAvatarLayout = rootView.findViewById(AppResources.ViewIds.lnNoImgAvatar);
        avatarLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoGuideDialog("AVATAR");
            }
        });

        // The close icon removes the preview and clears imageUri, which disables the continue
        // button until a new photo is taken.
        ImageView ivClose = rootView.findViewById(AppResources.ViewIds.ivCloseAvatarImg);
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                avatarLayout.setBackgroundColor(getResources().getColor(AppResources.Colors.transparent));
                noAvatarLayout.setVisibility(View.VISIBLE);
                imageUri = null;
                updateContinueButton();
            }
        });

        // An empty URL skips loading, so the placeholder layout stays visible.
        if (!TextUtils.isEmpty(avatarUrl)) {
            loadAvatarImage(avatarUrl);
        }
        continueButton = rootView.findViewById(AppResources.ViewIds.continue_button);
        continueButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new task is created on each tap because an AsyncTask instance can be executed
                // only once.
                uploadTask = new UploadTask();
                uploadTask.execute();
            }
        });
        // Sets the initial button state. With no captured photo, imageUri is null and the button
        // starts disabled.
        updateContinueButton();
        return rootView;
    }

    private void loadAvatarImage(String uri) {
        // Posting to the view queues the loader on the UI thread to run after the current layout
        // work. This gives it the avatar area's measured size instead of zero.
        avatarLayout.post(new CroppedImageLoader(this, uri));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises the session store before onCreateView, which reads from it right away.
        walletStore = SessionManager2.getInstance(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes share the value 1. The resultCode check lets only a successful camera
        // return continue.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            File tempFile = null;
            try {
                // new File throws NullPointerException when tempFilePath is null, for example when
                // no capture was started. The catch then leaves tempFile null and the check below
                // returns early.
                tempFile = new File(tempFilePath);
                avatarFile = new File(tempFilePath);
            } catch (Exception e) {
            }
            if (tempFile == null || !tempFile.exists() || tempFile.isDirectory()) {
                Logger.log(logTag, Logger.LogCategory.IO, "Failed to access temp file, " + tempFilePath);
                return;
            }
            imageUri = Uri.fromFile(tempFile);
            // Decoding the full file only confirms that it holds an image. The preview uses the
            // thumbnail loaded below instead.
            Bitmap croppedBitmap = BitmapFactory.decodeFile(tempFile.getAbsolutePath());
            if (croppedBitmap == null) {
                Logger.log(logTag, Logger.LogCategory.UI, "Failed to decode cropped bitmap.");
                return;
            }
            // Scales the photo to the avatar area's current width and height so the preview is not
            // larger than needed.
            avatarBitmap = WalletUtils.loadThumbnail(getActivity(), imageUri, avatarLayout.getWidth(), avatarLayout.getHeight());
            BitmapDrawable drawable = new BitmapDrawable(getResources(), avatarBitmap);
            avatarLayout.setBackground(drawable);

            noAvatarLayout.setVisibility(View.GONE);
            // Marks a usable photo. With imageUri set above, this lets updateContinueButton enable
            // the upload.
            isReady = true;

            updateContinueButton();
        }
    }
}
