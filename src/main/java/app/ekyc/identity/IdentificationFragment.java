/*
 * Collects front and back photos of an identity document for eKYC, then passes them with the
 * user's KYC details to AvatarUploadFragment. onCreate obtains the SessionManager2 that
 * onCreateView reads for user data and stored image paths, which admin-provided URLs may override
 * or blank. Stored images are previewed by runnables posted to the front card view. Tapping a card
 * shows a hint dialog, then the camera writes to a temp file whose path is kept per side and is
 * handed back through onActivityResult to onImageCaptured. Continue is enabled only while frontUri
 * and backUri are both set.
 */
package app.ekyc.identity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.log.Logger;
import app.util2.WalletUtils;
import app.core.otp.BaseController.ErrorCode;
import app.core.otp.BaseController.ResponseListener;
import app.core.otp.api.Response2;
import app.core.otp.api.WalletInfoTask.WalletInfoCallback;
import app.network.request.ApiRequest;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.session.SessionManager2;
import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc.GetUserFromAdminResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc.KycDataInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile.ConfirmOtpEmailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import org.json.JSONObject;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import android.app.Activity;

public class IdentificationFragment extends Fragment implements WalletInfoCallback, ResponseListener{

    public View rootView;
    public UIV3Button continueButton;
    public Dialog dialog;
    public LinearLayout frontCardLayout;
    public LinearLayout noFrontCardLayout;
    public LinearLayout backCardLayout;
    public LinearLayout noBackCardLayout;
    public String userId = "";
    public long walletId;
    /**
     * The loaders and onImageCaptured set these files, and the continue button forwards them to
     * AvatarUploadFragment.
     */
    public File frontFile = null, backFile = null;
    public String gender = "";
    /**
     * Both sides share this field, so it holds the thumbnail of whichever side loaded last.
     */
    public Bitmap croppedBitmap;
    /**
     * frontUri and backUri being non-null is the whole condition for enabling continue. The close
     * buttons reset them to null.
     */
    public Uri frontUri;
    public Uri backUri;
    public ImageView closeFrontImage, closeBackImage;
    public String frontImageUrl, backImageUrl;
    /**
     * Temp file paths that launchCamera chooses for each side and that onActivityResult reads
     * back.
     */
    public String frontPath;
    public String backPath;
    /**
     * CroppedBackImageLoader sets this once a back image is shown.
     */
    public boolean imageLoaded;

    /**
     * 0: CMND
     * 1: CCCD
     * 2: HO_CHIEU
     */
    public KycDataInfor kycData;
    /**
     * Admin-side user data from the arguments. When present it can override or blank the image
     * paths, and it is forwarded to the next fragment.
     */
    public GetUserFromAdminResponseData adminInfo;
    public SessionManager2 sessionManager;

    public static final String TAG = IdentificationFragment.class.getSimpleName();

    /**
     * Camera source: front or back image
     */
    public boolean pickingFront = false;

    /**
     * Closes the progress dialog and shows the server's error description, or a fixed busy message
     * when there is no response. The OK button is wired with EmptyDialogCallback, whose onAction
     * does nothing.
     */
    @Override
    public void onFailure(int requestCode, ErrorCode errorCode, Response2 response) {
        ((BaseActivity)getActivity()).showProgressDialog(false);
        MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setButtonText(getString(StringIds.dialog_ok_button));
        dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
        dialog.setMessage(response == null ? "Hệ thống đang bận" : response.errorDescription);
        dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, new EmptyDialogCallback()));
        dialog.show();
    }

    /**
     * Only errorCode "00" with a data object goes further; any other response is dropped once the
     * progress dialog closes. A non-empty otpId opens ConfirmOtpEmailActivity for a result with
     * request code 3, and onActivityResult here acts only on code 1.
     */
    @Override
    public void onSuccess(int requestCode, ApiRequest request2, Response2 response) {
        ((BaseActivity)getActivity()).showProgressDialog(false);
        if (response == null || !response.errorCode.equals("00")) {
            return;
        }
        JSONObject data = response.data;
        if (data == null) {
            return;
        }
        String otpId = data.optString("otpId", "");
        if (otpId != null && !otpId.equals("")) {
            Intent intent = new Intent(getActivity(), ConfirmOtpEmailActivity.class);
            intent.putExtra("otpId", otpId);
            startActivityForResult(intent, 3);
        }
    }

    /**
     * Reads the user id, gender, wallet id and stored front and rear image paths from the session,
     * and lets admin data override the paths. It then wires the views, queues previews for any
     * non-empty path and sets the initial button state.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(LayoutRes.identification_fragment_cmnd, container, false);
        // sessionManager comes from onCreate, which runs before this method.
        userId = sessionManager.getUserId();
        gender = sessionManager.getSex();
        walletId = sessionManager.getWalletId();
        // These are the starting preview paths; CroppedBackImageLoader opens the rear one as a
        // local file.
        frontImageUrl = sessionManager.preferences.getString("ekyc_front_image");
        backImageUrl = sessionManager.preferences.getString("ekyc_rear_image");
        sessionManager.getEkycPortraitImage();

        try {
            // A missing argument bundle, or a null kycData while adminInfo is present, throws
            // inside this try. The exception is swallowed and the session paths stay in use.
            kycData = (KycDataInfor) getArguments().getSerializable("kycDataInfor");
            adminInfo = (GetUserFromAdminResponseData) getArguments().getSerializable("adminInfor");
            if (adminInfo != null) {
                // This is true when the admin id type is empty or does not match the chosen id
                // type; the image paths the admin cannot supply are then blanked.
                boolean shouldClearImages = false;
                // Each branch compares without regard to case: type 1 needs CCCD, type 2 needs HC,
                // and any other type accepts CMND or CMT. In the last branch && binds tighter than
                // ||, so it reads as empty OR (neither CMND nor CMT). For example, type 0 with
                // admin "cmt" gives false, and with "HC" gives true.
                if (kycData.getIdType() == 1) {
                    // CCCD
                    shouldClearImages = TextUtils.isEmpty(adminInfo.getIdNumberType())
                            || !adminInfo.getIdNumberType().equalsIgnoreCase("CCCD");
                } else if (kycData.getIdType() == 2) {
                    // HO CHIEU
                    shouldClearImages = TextUtils.isEmpty(adminInfo.getIdNumberType())
                            || !adminInfo.getIdNumberType().equalsIgnoreCase("HC");
                } else {
                    // CMND
                    shouldClearImages = TextUtils.isEmpty(adminInfo.getIdNumberType())
                            || !adminInfo.getIdNumberType().equalsIgnoreCase("CMND")
                                    && !adminInfo.getIdNumberType().equalsIgnoreCase("CMT");
                }
                // A non-empty admin URL always wins. The session path is cleared only when that
                // URL is empty and the types mismatch, and an empty path then skips loading that
                // preview. For example, type 1 with admin "HC" and no front URL sets frontImageUrl
                // to "".
                if (!TextUtils.isEmpty(adminInfo.getFrontUrl())) {
                    frontImageUrl = adminInfo.getFrontUrl();
                } else if (shouldClearImages) {
                    frontImageUrl = "";
                }
                if (!TextUtils.isEmpty(adminInfo.getRearUrl())) {
                    backImageUrl = adminInfo.getRearUrl();
                } else if (shouldClearImages) {
                    backImageUrl = "";
                }
                if (!TextUtils.isEmpty(adminInfo.getAvatarUrl())) {
                    adminInfo.getAvatarUrl();
                }
            }
        } catch (Exception e) {
        }

        UIV3NavigationBar navigationBar = (UIV3NavigationBar) rootView.findViewById(ViewIds.navigation);
        navigationBar.setTittle("Xác Thực Tài Khoản");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IdentificationFragment.this.getActivity().onBackPressed();
            }
        });

        frontCardLayout = (LinearLayout) rootView.findViewById(ViewIds.lnImgFrontCard);
        noFrontCardLayout = (LinearLayout) rootView.findViewById(ViewIds.lnNoImgFrontCard);
        // Card taps call showImageSourceDialog with "FRONT" or "BACK", the only two values it acts
        // on.
        frontCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IdentificationFragment.this.showImageSourceDialog("FRONT");
            }
        });

        backCardLayout = (LinearLayout) rootView.findViewById(ViewIds.lnImgBackCard);
        noBackCardLayout = (LinearLayout) rootView.findViewById(ViewIds.lnNoImgBackCard);
        backCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IdentificationFragment.this.showImageSourceDialog("BACK");
            }
        });

        closeFrontImage = (ImageView) rootView.findViewById(ViewIds.ivCloseFrontImg);
        closeBackImage = (ImageView) rootView.findViewById(ViewIds.ivCloseBackImg);

        // Clearing frontUri is what drops the front side from the continue check. The card goes
        // transparent and the placeholder shows again.
        closeFrontImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IdentificationFragment.this.frontCardLayout.setBackgroundColor(IdentificationFragment.this.getResources().getColor(ColorResources.transparent));
                IdentificationFragment.this.noFrontCardLayout.setVisibility(View.VISIBLE);
                IdentificationFragment.this.frontUri = null;
                IdentificationFragment.this.updateContinueButton();
            }
        });

        closeBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IdentificationFragment.this.backCardLayout.setBackgroundColor(IdentificationFragment.this.getResources().getColor(ColorResources.transparent));
                IdentificationFragment.this.noBackCardLayout.setVisibility(View.VISIBLE);
                IdentificationFragment.this.backUri = null;
                IdentificationFragment.this.updateContinueButton();
            }
        });

        // The loaders post their work through View.post, so it runs on the main thread only after
        // this method returns. By then continueButton, which CroppedBackImageLoader's
        // updateContinueButton call uses, has been assigned below.
        if (!TextUtils.isEmpty(frontImageUrl)) {
            loadFrontImage(frontImageUrl);
        }
        if (!TextUtils.isEmpty(backImageUrl)) {
            loadBackImage(backImageUrl);
        }

        continueButton = (UIV3Button) rootView.findViewById(ViewIds.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SimpleDateFormat sdfdetail = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Calendar calener = Calendar.getInstance();
                    calener.setTimeInMillis(System.currentTimeMillis());
                    JSONObject properties = new JSONObject();
                    properties.put("action", "click_btn_next_scr_kyc_pic_paper");
                    properties.put("engage_time", sdfdetail.format(calener.getTime()));

                } catch (Exception e) {
                }
                // Gender text maps "Nam" to "1" and "Nữ" to "0", ignoring case. Anything else,
                // including "", maps to "-1".
                String genderCode;
                if (IdentificationFragment.this.gender.equalsIgnoreCase("Nam")) {
                    genderCode = "1";
                } else if (!IdentificationFragment.this.gender.equalsIgnoreCase("Nữ")) {
                    genderCode = "-1";
                } else {
                    genderCode = "0";
                }

                // Id type 1 gives CCCD and 2 gives HO_CHIEU, and any other value keeps CMND. This
                // label differs from the "HC" code checked against admin data above.
                String identityType = "CMND";
                if (IdentificationFragment.this.kycData.getIdType() == 1) {
                    identityType = "CCCD";
                } else if (IdentificationFragment.this.kycData.getIdType() == 2) {
                    identityType = "HO_CHIEU";
                }
                // Arguments are positional in the order UploadFileRequest takes them. The four
                // empty strings and the fixed text are passed as constant values.
                UploadFileRequest cmndOTPModel = new UploadFileRequest(
                        IdentificationFragment.this.walletId,
                        IdentificationFragment.this.userId,
                        IdentificationFragment.this.kycData.getPhone(),
                        IdentificationFragment.this.kycData.getName(),
                        IdentificationFragment.this.kycData.getIdNumber(),
                        IdentificationFragment.this.kycData.getBirthday(),
                        genderCode,
                        identityType,
                        IdentificationFragment.this.kycData.getIdStartDate(),
                        IdentificationFragment.this.kycData.getIdExpireDate(),
                        IdentificationFragment.this.kycData.getIdAddress(),
                        IdentificationFragment.this.kycData.getSubId(),
                        "", "", "", "",
                        "Việt Nam",
                        IdentificationFragment.this.kycData.getAddress());
                try {
                    // The next fragment reads the request, both files and the admin data from
                    // these bundle keys.
                    AvatarUploadFragment uploadFragment = new AvatarUploadFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("uploadFileCMNDRequest", cmndOTPModel);
                    bundle.putSerializable("frontFile", IdentificationFragment.this.frontFile);
                    bundle.putSerializable("backFile", IdentificationFragment.this.backFile);
                    bundle.putSerializable("adminInfor", IdentificationFragment.this.adminInfo);
                    uploadFragment.setArguments(bundle);
                    // replace swaps in the new fragment in the ViewIds.fragment container, and
                    // addToBackStack lets back return here. Failures while building or committing
                    // are swallowed, leaving the user on this screen.
                    FragmentTransaction transaction = IdentificationFragment.this.getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.addToBackStack((String) null);
                    transaction.replace(ViewIds.fragment, uploadFragment, null);
                    transaction.commit();
                } catch (Exception e2) {
                }
            }
        });

        // Sets the initial state: both Uris are still null here, so the button starts disabled.
        updateContinueButton();
        return rootView;
    }

    /**
     * Saves the refreshed wallet login data in the session, reusing the stored password.
     * verifyIdNumber is saved only when the response carries a wallet user, and a null response or
     * null data is ignored.
     */
    @Override
    public void onSuccess(WalletUserResponse walletUserResponse) {
        if (walletUserResponse != null && walletUserResponse.getData() != null) {
            WalletUser walletUser = walletUserResponse.getData().getWalletUser();
            WalletInfor walletInfor = walletUserResponse.getData();
            if (walletUser != null) {
                sessionManager.setVerifyIdNumber(walletUser.getVerifyIdNumber());
            }
            sessionManager.saveLoginInfo(walletUser, walletInfor, walletUserResponse.getTokenRefresh(), sessionManager.getPassword());
            Logger.log(TAG, Logger.LogCategory.UI, AppHelper.newBuilderFromString("------").append(walletUserResponse.getData().getWallet().getId()).toString());
        }
    }

    /**
     * Shows the error text through WalletUtils' login dialog.
     */
    @Override
    public void onError(String errorDescription) {
        WalletUtils.showLoginDialog(getActivity(), errorDescription);
    }

    @Override
    public void onDone() {
    }

    /**
     * Call this method when there are any changes in front/back Uri values.
     */
    public final void updateContinueButton() {
        // continueButton is assigned late in onCreateView, so this must not run earlier than that.
        // Both flags given to updateState follow one test; for example, a loaded front with
        // backUri cleared gives false, false.
        boolean isEnabled = (frontUri != null && backUri != null);
        continueButton.updateState(isEnabled, isEnabled);
    }

    /**
     * Open camera in order to take new photo.
     */
    public final void launchCamera() {
        // If createTempImageFile returns null, no camera starts and no path changes. Otherwise the
        // path is stored for the side that pickingFront names, and request code 1 is the one
        // onActivityResult handles.
        File outputFile = WalletUtils.createTempImageFile(getContext());
        if (outputFile != null) {
            if (pickingFront) {
                frontPath = outputFile.getAbsolutePath();
            } else {
                backPath = outputFile.getAbsolutePath();
            }
            Intent intent = WalletUtils.createCameraIntent(getContext(), outputFile);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Builds a hint dialog with no title. Its OK button dismisses the dialog and opens the camera
     * only when the storage-write and camera permissions are both already held; otherwise it
     * requests them with request code 2 and leaves the camera closed. "BACK" swaps the sample
     * images for back-side drawables, while "FRONT" keeps the layout's own images.
     */
    public void showImageSourceDialog(final String imageType) {
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutRes.front_img_dialog);
        dialog.setTitle("");
        ImageView imgBG2 = (ImageView) dialog.findViewById(ViewIds.img);
        ImageView imgBG3 = (ImageView) dialog.findViewById(ViewIds.img1);
        ImageView imgBG4 = (ImageView) dialog.findViewById(ViewIds.img2);
        ImageView imgBG5 = (ImageView) dialog.findViewById(ViewIds.img3);
        TextView txtNote1 = (TextView) dialog.findViewById(ViewIds.note1);
        TextView txtNote2 = (TextView) dialog.findViewById(ViewIds.note2);
        TextView txtNote3 = (TextView) dialog.findViewById(ViewIds.note3);
        UIV3Button buttonOk = (UIV3Button) dialog.findViewById(ViewIds.continue_button);
        buttonOk.updateState(true, true);
        buttonOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                IdentificationFragment.this.dialog.dismiss();
                if (imageType.equalsIgnoreCase("FRONT")) {
                    if (WalletUtils.hasPermissions(IdentificationFragment.this.getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"})) {
                        // pickingFront is set before launchCamera because launchCamera reads it to
                        // choose between frontPath and backPath.
                        IdentificationFragment.this.pickingFront = true;
                        IdentificationFragment.this.launchCamera();
                        return;
                    }
                    ActivityCompat.requestPermissions(IdentificationFragment.this.getActivity(), Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"} : new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 2);
                } else if (imageType.equalsIgnoreCase("BACK")) {
                    if (WalletUtils.hasPermissions(IdentificationFragment.this.getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"})) {
                        IdentificationFragment.this.pickingFront = false;
                        IdentificationFragment.this.launchCamera();
                        return;
                    }
                    ActivityCompat.requestPermissions(IdentificationFragment.this.getActivity(), Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"} : new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 2);
                }
            }
        });
        if (!imageType.equalsIgnoreCase("FRONT")) {
            if (imageType.equalsIgnoreCase("BACK")) {
                imgBG2.setBackground(getResources().getDrawable(DrawableResources.cmnd_7));
                imgBG3.setBackground(getResources().getDrawable(DrawableResources.cmnd_9));
                imgBG4.setBackground(getResources().getDrawable(DrawableResources.cmnd_10));
                imgBG5.setBackground(getResources().getDrawable(DrawableResources.cmnd_3));
            }
        }
        dialog.show();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Applied after show, they make the dialog
        // window full width and as tall as its content.
        dialog.getWindow().setLayout(-1, -2);
    }

    /**
     * Performs the loaders' steps for the side that pickingFront names: keep the File, set the
     * Uri, check that the file decodes, then show a thumbnail sized to that card and hide its
     * placeholder. A missing or undecodable file returns before updateContinueButton; in the
     * decode case the Uri is already set.
     */
    public final void onImageCaptured(String filePath) {
        if (pickingFront) {
            File file = null;
            try {
                file = new File(filePath);
                frontFile = new File(filePath);
            } catch (Exception e) {
            }
            if (file == null || !file.exists() || file.isDirectory()) {
                Logger.log(TAG, Logger.LogCategory.IO, AppHelper.newBuilderFromString("Failed to access temp file, ").append(filePath).toString());
                return;
            }
            frontUri = Uri.fromFile(file);
            Bitmap rawImage = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (rawImage == null) {
                Logger.log(TAG, Logger.LogCategory.UI, "Failed to decode cropped bitmap.");
                return;
            }
            // getWidth and getHeight give the card's laid-out size, so the thumbnail matches the
            // visible card.
            croppedBitmap = WalletUtils.loadThumbnail(getActivity(), frontUri, frontCardLayout.getWidth(), frontCardLayout.getHeight());
            BitmapDrawable drawable = new BitmapDrawable(getResources(), croppedBitmap);
            frontCardLayout.setBackground(drawable);

            noFrontCardLayout.setVisibility(View.GONE);
        } else {
            File file = null;
            try {
                file = new File(filePath);
                backFile = new File(filePath);
            } catch (Exception e) {
            }
            if (file == null || !file.exists() || file.isDirectory()) {
                Logger.log(TAG, Logger.LogCategory.IO, AppHelper.newBuilderFromString("Failed to access temp file, ").append(filePath).toString());
                return;
            }
            backUri = Uri.fromFile(file);
            Bitmap rawImage = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (rawImage == null) {
                Logger.log(TAG, Logger.LogCategory.UI, "Failed to decode cropped bitmap.");
                return;
            }
            croppedBitmap = WalletUtils.loadThumbnail(getActivity(), backUri, backCardLayout.getWidth(), backCardLayout.getHeight());
            BitmapDrawable drawable = new BitmapDrawable(getResources(), croppedBitmap);
            backCardLayout.setBackground(drawable);

            noBackCardLayout.setVisibility(View.GONE);
        }
        updateContinueButton();
    }

    /**
     * The back loader is posted on frontCardLayout too, yet it updates backCardLayout. Posting
     * only defers the work to the main thread.
     */
    public final void loadBackImage(final String backUrl) {
        final CroppedBackImageLoader imageProcessor = new CroppedBackImageLoader(this, backUrl);
        frontCardLayout.post(imageProcessor);
    }

    /**
     * ImageCropTask receives this fragment and the front path.
     */
    public final void loadFrontImage(final String frontUrl) {
        final ImageCropTask imageProcessor = new ImageCropTask(this, frontUrl);
        frontCardLayout.post(imageProcessor);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture is handled; a cancelled one keeps the previous preview and
        // Uri. pickingFront must still name the side that launchCamera used, or the wrong path is
        // read.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            onImageCaptured(pickingFront ? frontPath : backPath);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView reads from sessionManager, so it has to be obtained here first.
        sessionManager = SessionManager2.getInstance(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
