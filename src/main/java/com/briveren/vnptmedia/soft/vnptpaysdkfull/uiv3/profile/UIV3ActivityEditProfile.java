/*
 * Profile-editing screen: onCreate copies the stored profile from SessionManager2 into fields and
 * views. Text watchers and the sex spinner compare each input with that snapshot and set
 * changed/invalid flags, which updateSubmitButton turns into the confirm button's state. Confirm
 * validates email, ID and name, then calls WalletUserController.registerProfile;
 * onSuccess/onFailure receive the result, save the returned wallet data and may start email
 * verification. A standalone email change runs UpdateEmailTask, then VERIFY_EMAIL, then
 * ConfirmOtpEmailActivity with request 100, which onActivityResult reads back. ProcessAvatarTask
 * rotates, scales and saves a chosen avatar, and CheckIdStatusTask fetches identity state unless
 * the session already shows it verified.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile.ConfirmOtpEmailActivity;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CustomerInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Otp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3Spinner;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import app.core.otp.BaseController;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.network.request.endpoint.ApiEndpoint;
import app.ui.dialog5.BaseDialogFragment;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.util2.AppConstants;
import app.wallet.api.PrepaidCardService;
import app.wallet.api.WalletService;
import app.session.SessionManager2;
import app.signup.dialog.AvatarChooserDialog;
import app.ui.dialog4.OneButtonDialog;
import app.wallet.history.EditProfileIdentityClickListener;
import app.wallet.history.EditProfileKycClickListener;
import app.wallet.history.EditProfileVerifyClickListener;
import app.wallet.history.NullClickListener;
import app.wallet.history.WalletNoOpClickListenerA;
import app.wallet.history.WalletNoOpClickListenerB;
import app.wallet.history.WalletNoOpClickListenerC;
import app.wallet.history.WalletNoOpClickListenerD;
import app.common.dialog.loading.LoadingDialog;

import app.res2.ColorResources;
import app.res2.DimenResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

/**
 * Activity hiển thị chỉnh sửa thông tin cá nhân.
 */
public class UIV3ActivityEditProfile extends BaseActivity implements BaseController.ResponseListener {

    /**
     * Row containers whose background drawable switches between the normal, focus, error and
     * accept styles as focus, validation and verification state change.
     */
    public LinearLayout nameLayout, idLayout, dateLayout, sexLayout, addressLayout;
    public View emailLayout;
    public View stateLayout;
    public View emailStateLayout;
    public View sexEmptyHint;

    public UIV3TextView emailStateText;
    public UIV3TextView emailSendText;
    public UIV3TextView nameTitle;
    public UIV3EditText nameInput;
    public UIV3TextView emailError;
    public UIV3EditText emailInput;
    public UIV3TextView nameError;
    public UIV3TextView idError;
    public UIV3TextView dateError;
    public UIV3TextView idTitle;
    public UIV3TextView dateText;
    public UIV3TextView dateNote;
    public UIV3Spinner sexSpinner;
    public UIV3TextView addressTitle;
    public UIV3EditText addressInput;
    public UIV3EditText idInput;

    public UIV3Button confirmButton;

    /**
     * Set by the ID watcher when the typed ID breaks the length rule; while it is true,
     * updateSubmitButton keeps confirm disabled even if fields have changed.
     */
    public boolean idInvalid = false;

    public WalletUserController presenter;
    public UIV3TextView idenStateText;
    public View idenStateLayout;
    public View stateInfoLayout, stateIcon;

    /**
     * Email verification status copied from the session. Status 0 with a saved address is drawn
     * with the pending badge and the resend row; any non-zero value is drawn with the accepted
     * badge. UpdateEmailTask resets it to 0 and onActivityResult re-reads it.
     */
    public int emailStatus;
    public int primaryColor;
    public int errorColor;
    public int neutralTextColor;
    /**
     * Name loaded from the session; nameWatcher compares the field against it to set nameChanged.
     */
    public String originalName = "";
    public ImageView avatarView;
    /**
     * Records whether an avatar image was found at load time or after a new one was picked; it is
     * passed to AvatarChooserDialog.newInstance.
     */
    public boolean hasAvatar;

    /**
     * Session values read once in onCreate. email is the baseline for emailWatcher and onSuccess,
     * and UpdateEmailTask replaces it after the server accepts a new address. registerProfile
     * submits phone, not the text of the phone field.
     */
    public String phone = "", email = "", dob = "";
    public String sex = "";
    public String address = "";
    public String idNumber = "";
    /**
     * Two labels backing the spinner adapter and SexSpinnerAdapter's row views; the position
     * passed to onItemSelected indexes into this array.
     */
    public String[] sexOptions = {"", ""};
    public String userId = "";
    /**
     * Pixel edge length that onCreate sets from dpToPx(72f); rotateAndScale shrinks saved avatars
     * toward it.
     */
    public int avatarSize = 0;

    /**
     * One flag per editable field, true while that field differs from its loaded value;
     * updateSubmitButton enables confirm when any of them is true.
     */
    public boolean nameChanged;
    public boolean emailChanged;
    public boolean addressChanged;
    public boolean sexChanged;
    public boolean dateChanged;
    public boolean idChanged;

    /**
     * Validation flags; any one that is true forces confirm disabled regardless of the changed
     * flags.
     */
    public boolean nameInvalid = false;
    public boolean addressInvalid = false;
    /**
     * True until the first onItemSelected call, which a Spinner delivers after its adapter and
     * initial selection are applied rather than from a user tap. That call is dropped so the
     * initial selection does not count as a change.
     */
    public boolean skipSexSelectionFlag = true;
    public SessionManager2 session;
    /**
     * Chooser currently shown, if any. The avatar click handler checks it so repeated taps don't
     * open a second chooser, and onImageChosen clears it.
     */
    public AvatarChooserDialog avatarDialog;

    /**
     * Receives the chooser's result. onImageChosen starts ProcessAvatarTask on the picked file
     * with userId as the output name, then dismisses and clears avatarDialog so the next tap
     * builds a fresh chooser. An exception here is caught and ignored, which skips the remaining
     * steps.
     */
    public final AvatarChooserDialog.AvatarChooserListener avatarChooserListener = new AvatarChooserDialog.AvatarChooserListener() {
        @Override
        public void onImageChosen(Intent data, String filePath) {
            try {
                new ProcessAvatarTask(filePath, userId).execute();
                avatarDialog.dismissDialog();
                avatarDialog = null;
            } catch (Exception e) {

            }
        }

        @Override
        public void onDeleteSelected() {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Session values are snapshotted first because every watcher and validation below compares
        // against them. Each input's text is set before its watcher is attached, so filling the
        // form does not mark any field as changed.
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_uiv3_edit_profile);
        avatarSize = p.o.c.w.JsonUtils.dpToPx(72f, this);
        session = SessionManager2.getInstance(this);
        userId = session.getUserId();
        originalName = session.getUsername();
        address = session.getAddress();
        email = session.getEmail();
        phone = session.getPhone();
        idNumber = session.getIdNumber();
        sex = session.getSex();
        dob = session.getDob();
        emailStatus = session.getEmailStatus();

        UIV3NavigationBar navigation = findViewById(ViewIds.navigation);
        // The navigation back arrow and onBackPressed both finish with RESULT_OK, so the caller
        // gets OK whether or not anything was saved.
        navigation.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        navigation.setTittle("Thông Tin Cá Nhân");
        avatarView = findViewById(ViewIds.ivAvatar);

        // dimen_8dp in pixels, used as the RoundedCorners radius for every avatar source below.
        int size = getResources().getDimensionPixelSize(DimenResources.dimen_8dp);

        // Avatar source priority: a remote URL stored in the session first. Otherwise a locally
        // saved avatar, when the session marks this user's avatar as changed. Otherwise a file
        // path built from the user id, which is decoded directly.
        if (!TextUtils.isEmpty(session.getAvatarUrl())) {
            RequestBuilder<Drawable> asBitmap = Glide
                    .with(this)
                    .load(session.getAvatarUrl())
                    .transform(new RoundedCorners(size));
            asBitmap.placeholder(DrawableResources.uiv3_avatar)
                    .into(avatarView);
            hasAvatar = true;
        } else if (session.isAvatarChanged(session.getUserId())) {
            StringBuilder builder = new StringBuilder();
            com.android.tools.r8.GeneratedOutlineSupport.appendAll(builder, "/", "", "/", session.getUserId());
            String imageUrl = builder.append("/").append(session.getAvatarExternalPath(session.getUserId())).toString();

            RequestBuilder<Drawable> asBitmap = Glide
                    .with(this)
                    .load(imageUrl)
                    .transform(new CenterCrop(), new RoundedCorners(size));
            // Memory and disk caches are bypassed so this local file is read fresh on each load
            // rather than served from an earlier cached copy.
            asBitmap.placeholder(DrawableResources.uiv3_avatar)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(avatarView);
        } else {
            StringBuilder builder = new StringBuilder();
            com.android.tools.r8.GeneratedOutlineSupport.appendAll(builder, "/", "", "/", session.getUserId());
            String imageUrl = builder.append(".jpg").toString();
            // decodeFile returns null when the file is missing or can't be decoded; that case
            // falls back to the bundled placeholder and sets hasAvatar to false.
            Bitmap bitmap = BitmapFactory.decodeFile(imageUrl);
            if (bitmap == null) {
                hasAvatar = false;
                avatarView.setImageResource(DrawableResources.uiv3_avatar);
            } else {
                hasAvatar = true;
                RequestBuilder<Drawable> asBitmap = Glide
                        .with(this)
                        .load(bitmap)
                        .transform(new CenterCrop(), new RoundedCorners(size));
                asBitmap.placeholder(DrawableResources.uiv3_avatar)
                        .into(avatarView);
            }
        }

        // Avatar row tap: without both storage-write and camera permission, it only requests them
        // (request code 2) and opens nothing. With both granted, it opens a chooser unless one is
        // already showing, so repeated taps don't stack dialogs.
        findViewById(ViewIds.llAvatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!WalletUtils.hasPermissions(UIV3ActivityEditProfile.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})) {
                    ActivityCompat.requestPermissions(UIV3ActivityEditProfile.this,
                            new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 2);
                } else {
                    if (avatarDialog == null || !avatarDialog.isShowing()) {
                        avatarDialog = AvatarChooserDialog.newInstance(UIV3ActivityEditProfile.this, avatarChooserListener,
                                hasAvatar, "avatar_chooser", "/avatar_temp.png", getResources().getDimensionPixelSize(DimenResources.dialog_padding_left), getResources().getDimensionPixelSize(DimenResources.dialog_padding_top));
                        BaseDialogFragment.showDialog(UIV3ActivityEditProfile.this, avatarDialog);
                    }
                }
            }
        });


        // Phone is shown in grouped form and locked against editing; submission uses the phone
        // snapshot, not this field's text.
        UIV3TextView phoneTitle = findViewById(ViewIds.tvPhoneTitle);
        UIV3EditText phoneInput = findViewById(ViewIds.edtPhone);
        phoneInput.setHint("");
        phoneInput.setText(WalletUtils.formatNumberGrouped(session.getPhone()));
        phoneInput.setEnabled(false);
        phoneInput.setFocusable(false);
        phoneInput.setFocusableInTouchMode(false);

        // Colours are cached once for the focus, blur and error styling used by the listeners and
        // by validation.
        primaryColor = ContextCompat.getColor(this, ColorResources.primary_500);
        errorColor = ContextCompat.getColor(this, ColorResources.sematic_error_500);
        neutralTextColor = ContextCompat.getColor(this, ColorResources.neural_900);

        nameLayout = findViewById(ViewIds.llName);
        nameTitle = findViewById(ViewIds.tvNameTitle);
        nameInput = findViewById(ViewIds.edtName);
        nameInput.setHint("");
        nameError = findViewById(ViewIds.tvNameError);
        // Focus switches the row to the focus background and the primary title colour; losing
        // focus restores the normal look. The ID and address rows follow the same pattern.
        nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    nameLayout.setBackgroundResource(DrawableResources.bkg_uiv3_profile_item_focus);
                    nameTitle.setTextColor(primaryColor);
                } else {
                    nameLayout.setBackgroundResource(DrawableResources.bkg_uiv3_profile_item);
                    nameTitle.setTextColor(neutralTextColor);
                }
            }
        });
        nameInput.setText(originalName);
        nameInput.setFilters(new InputFilter[]{nameInputFilter,new InputFilter.AllCaps()});

        // setFilters replaces the whole filter array, so this call decides what applies:
        // NameFilter, a 300-character cap and upper-casing. The earlier array holding
        // nameInputFilter no longer takes effect.
        nameInput.setFilters(new InputFilter[]{nameFilter,
                new InputFilter.LengthFilter(300),
                new InputFilter.AllCaps()});
        nameInput.addTextChangedListener(nameWatcher);

        emailLayout = findViewById(ViewIds.llEmail);
        stateLayout = findViewById(ViewIds.llEmailStatus);
        // The resend row and the send link start hidden; the emailStatus block below and
        // emailWatcher decide when they appear.
        stateLayout.setVisibility(View.GONE);
        emailStateLayout = findViewById(ViewIds.llEmailState);
        emailStateText = findViewById(ViewIds.tvEmailState);
        emailSendText = findViewById(ViewIds.tvEmailSend);
        emailSendText.setVisibility(View.GONE);
        // The send link appears only when the typed email differs from the saved one and matches
        // Patterns.EMAIL_ADDRESS. Tapping it runs triggerEmailChange, which saves only the email.
        emailSendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                triggerEmailChange();
            }
        });

        emailInput = findViewById(ViewIds.edtEmail);
        emailInput.setHint("");
        emailError = findViewById(ViewIds.tvEmailError);
        // EmailFocusListener has no action, so unlike the name, ID and address rows, this row
        // doesn't restyle on focus.
        emailInput.setOnFocusChangeListener(new EmailFocusListener());

        emailInput.setText(email);

        emailInput.addTextChangedListener(emailWatcher);
        // The filter is installed after setText, so the loaded email is not passed through it;
        // only later edits are.
        emailInput.setFilters(new InputFilter[]{new EmailFilter()});
        emailStatus = session.getEmailStatus();

        // Resend: when online, it asks the server for a fresh email OTP through
        // verifyOtp(VERIFY_EMAIL) behind a progress dialog, and onSuccess then opens
        // ConfirmOtpEmailActivity with the returned code. When offline, it only shows a network
        // dialog.
        findViewById(ViewIds.tvResend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isConnected(UIV3ActivityEditProfile.this)) {
                    Otp otp = new Otp();
                    otp.setId("");
                    otp.setAdditionalInfo("");
                    showProgressDialog(true);
                    presenter.verifyOtp(otp, session.getUserId(), ApiEndpoint.VERIFY_EMAIL);
                } else {
                    OneButtonDialog dialog = new OneButtonDialog(UIV3ActivityEditProfile.this);
                    dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                    dialog.setMessage(getString(StringIds.str_network));
                    dialog.setButtonText(getString(StringIds.dialog_ok_button));
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new ResendDialogClickListener()));
                    dialog.show();
                }
            }
        });

        // Initial email badge. Status 0 with a saved address shows the pending badge, the error
        // background and the resend row. Status 0 with no address shows the no-identity badge
        // without resend. Any other status shows the accepted badge and the accept background.
        if (emailStatus == 0) {
            if (email != null && !email.equals("")) {
                emailLayout.setBackgroundResource(DrawableResources.bkg_uiv3_profile_item_error);
                emailStateText.setText("");
                emailStateText.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfile.this, ColorResources.sematic_error_500));
                emailStateText.setBackgroundResource(DrawableResources.bkg_uiv3_state_pending);
                stateLayout.setVisibility(View.VISIBLE);
            } else {
                emailLayout.setBackgroundResource(DrawableResources.bkg_uiv3_profile_item_error);
                emailStateText.setText("");
                emailStateText.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfile.this, ColorResources.sematic_warning_700));
                emailStateText.setBackgroundResource(DrawableResources.bkg_uiv3_state_no_iden);
                stateLayout.setVisibility(View.GONE);
            }
        } else {
            emailStateText.setText("");
            emailStateText.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfile.this, ColorResources.neural_100));
            emailStateText.setBackgroundResource(DrawableResources.bkg_uiv3_state_accept);
            emailLayout.setBackgroundResource(DrawableResources.bkg_uiv3_profile_item_accept);
            stateLayout.setVisibility(View.GONE);
        }

        stateInfoLayout = findViewById(ViewIds.llStateIdenInfor);

        idLayout = findViewById(ViewIds.llID);
        idTitle = findViewById(ViewIds.tvIDTitle);
        idInput = findViewById(ViewIds.edtID);
        idInput.setHint("");
        idError = findViewById(ViewIds.tvIDError);
        idInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    idLayout.setBackgroundResource(DrawableResources.bkg_uiv3_profile_item_focus);
                    idTitle.setTextColor(primaryColor);
                } else {
                    idLayout.setBackgroundResource(DrawableResources.bkg_uiv3_profile_item);
                    idTitle.setTextColor(neutralTextColor);
                }
            }
        });
        idInput.setText(idNumber);
        idInput.setFilters(new InputFilter[]{new IdNumberFilter()});

        idInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The ID rule depends on whether an ID is already on record. With none stored and
                // the session's verify flag not 1, an empty field is fine; otherwise empty is an
                // error. In both cases a non-empty ID must have 8, 9 or 12 characters: 123456789
                // (9) passes, while 1234567890 (10) sets idInvalid and shows
                // pvi_alert_enter_correct. idChanged compares the text with the loaded idNumber.
                String id = s.toString();
                if (TextUtils.isEmpty(idNumber) && session.getVerifyIdNumber() != 1L) {
                    int count = id.length();
                    if (count > 0) {
                        if (count == 8 || count == 9 || count == 12) {
                            idError.setVisibility(View.GONE);
                            idInvalid = false;
                        } else {
                            idInvalid = true;
                            idError.setText(StringIds.pvi_alert_enter_correct);
                            idError.setVisibility(View.VISIBLE);
                        }
                    } else {
                        idError.setVisibility(View.GONE);
                        idInvalid = false;
                    }
                    if (!idNumber.equals(s.toString())) {
                        idChanged = true;
                    } else {
                        idChanged = false;
                    }
                } else {
                    if (TextUtils.isEmpty(id)) {
                        idInvalid = true;
                        idError.setVisibility(View.VISIBLE);
                        idError.setText(StringIds.identified_not_empty);
                    } else {
                        int count = id.length();
                        if (count == 8 || count == 9 || count == 12) {
                            idError.setVisibility(View.GONE);
                            idInvalid = false;
                        } else {
                            idInvalid = true;
                            idError.setText(StringIds.pvi_alert_enter_correct);
                            idError.setVisibility(View.VISIBLE);
                        }
                    }

                    if (!idNumber.equals(s.toString())) {
                        idChanged = true;
                    } else {
                        idChanged = false;
                    }
                }
                updateSubmitButton();
            }
        });

        dateLayout = findViewById(ViewIds.llDate);
        UIV3TextView dateTitle = findViewById(ViewIds.tvDateTitle);
        dateText = findViewById(ViewIds.tvDate);
        dateNote = findViewById(ViewIds.tvDateNote);
        dateError = findViewById(ViewIds.tvDateError);

        // With no stored dob, the note replaces the date text. Whatever dateText holds is parsed
        // as dd/MM/yyyy on confirm and in triggerEmailChange, so it must keep that form.
        if (TextUtils.isEmpty(this.dob)) {
            dateText.setVisibility(View.GONE);
            dateNote.setVisibility(View.VISIBLE);
            dateNote.setText("");
        } else {
            dateText.setText(this.dob);
            dateText.setVisibility(View.VISIBLE);
            dateNote.setVisibility(View.GONE);
        }

        // DateClickListener has no action, so the date can't be edited here and dateChanged stays
        // false.
        dateLayout.setOnClickListener(new DateClickListener());

        sexLayout = findViewById(ViewIds.llSex);
        // The sex row is hidden, yet the spinner still receives the stored selection, and its
        // selected item still feeds the confirm request.
        sexLayout.setVisibility(View.GONE);
        sexEmptyHint = findViewById(ViewIds.tvSexEmpty);
        UIV3TextView sexTitle = findViewById(ViewIds.tvSexTitle);
        sexSpinner = findViewById(ViewIds.spinnerSex);
        SexSpinnerAdapter spinnerAdapter = new SexSpinnerAdapter(this,LayoutRes.view_spinner_item_uiv3,sexOptions);
        sexSpinner.setAdapter(spinnerAdapter);

        // Stored sex is matched against two labels to pick spinner position 0 or 1; with no match,
        // the spinner keeps its default first item. An empty stored sex shows the hint instead.
        if (TextUtils.isEmpty(sex)) {
            sexEmptyHint.setVisibility(View.VISIBLE);
        } else {
            sexEmptyHint.setVisibility(View.GONE);
            if (sex.equalsIgnoreCase("")) {
                sexSpinner.setSelection(0);
            } else if (sex.equalsIgnoreCase("")) {
                sexSpinner.setSelection(1);
            }
        }
        sexSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (skipSexSelectionFlag) {
                    skipSexSelectionFlag = false;
                    return;
                }
                // Later selections are compared against the current sex, not the session value,
                // and then overwrite it. With stored A, picking B sets sexChanged true and sex to
                // B; picking A again compares A with B, so sexChanged stays true.
                sexEmptyHint.setVisibility(View.GONE);
                if (sex.equals(sexOptions[position])) {
                    sexChanged = false;
                } else {
                    sexChanged = true;
                }
                sex = sexOptions[position];
                updateSubmitButton();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // The row and the arrow icon both open the spinner's dropdown.
        sexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexSpinner.performClick();
            }
        });
        findViewById(ViewIds.ivSex).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexSpinner.performClick();
            }
        });

        addressLayout = findViewById(ViewIds.llAddress);
        addressTitle = findViewById(ViewIds.tvAddressTitle);
        addressInput = findViewById(ViewIds.edtAddress);
        addressInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    addressLayout.setBackgroundResource(DrawableResources.bkg_uiv3_profile_item_focus);
                    addressTitle.setTextColor(primaryColor);
                } else {
                    addressLayout.setBackgroundResource(DrawableResources.bkg_uiv3_profile_item);
                    addressTitle.setTextColor(neutralTextColor);
                }
            }
        });
        addressInput.setText(address);
        addressInput.addTextChangedListener(addressWatcher);

        confirmButton = findViewById(ViewIds.btnConfirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirm first clears earlier error styling on name, date, email and ID, then
                // runs each check. Every failing check sets hasError and points focusedView at its
                // field, so when several fail the last one wins: name takes focus over ID, and ID
                // over email.
                nameError.setVisibility(View.GONE);
                nameLayout.setBackgroundResource(DrawableResources.bkg_uiv3_profile_item);
                nameTitle.setTextColor(neutralTextColor);

                dateError.setVisibility(View.GONE);

                emailLayout.setBackgroundResource(DrawableResources.bkg_uiv3_profile_item);

                idLayout.setBackgroundResource(DrawableResources.bkg_uiv3_profile_item);
                idTitle.setTextColor(neutralTextColor);
                boolean hasError = false;
                View focusedView = null;

                // Email checks, where the first match wins: a non-empty address failing
                // WalletUtils.isValidEmail; else a field emptied while an address was saved; else
                // a stored ID whose field is now empty.
                if (emailInput != null && emailInput.getText() != null && !TextUtils.isEmpty(emailInput.getText().toString()) && !WalletUtils.isValidEmail(emailInput.getText().toString())) {
                    hasError = true;
                    emailError.setText(getResources().getString(StringIds.invalid_email));
                    focusedView = emailInput;
                    emailError.setVisibility(View.VISIBLE);
                    emailLayout.setBackgroundResource(DrawableResources.bkg_uiv3_profile_item_error);

                } else if (emailInput.getText().toString().equals("") && email != null && !email.equals("")) {
                    hasError = true;
                    emailError.setText(getResources().getString(StringIds.warning_empty_input));
                    focusedView = emailInput;
                    emailError.setVisibility(View.VISIBLE);
                    emailLayout.setBackgroundResource(DrawableResources.bkg_uiv3_profile_item_error);
                } else {
                    if (!session.getIdNumber().equals("")&& idInput.getText().toString().equals("")) {
                        hasError = true;
                        idError.setText("");
                        focusedView = idInput;
                        idError.setVisibility(View.VISIBLE);
                        idLayout.setBackgroundResource(DrawableResources.bkg_uiv3_profile_item_error);
                        idTitle.setTextColor(errorColor);
                    }
                }

                // Same rule as the ID watcher's second branch: the ID is required when one is
                // stored or the verify flag is 1, and it must have 8, 9 or 12 characters, so a
                // 7-character ID fails here.
                if (!TextUtils.isEmpty(idNumber) || session.getVerifyIdNumber() == 1) {
                    String id = idInput.getText().toString();
                    if (TextUtils.isEmpty(id)) {
                        hasError = true;
                        focusedView = idInput;
                        idError.setVisibility(View.VISIBLE);
                        idError.setText(StringIds.identified_not_empty);
                        idLayout.setBackgroundResource(DrawableResources.bkg_uiv3_profile_item_error);
                        idTitle.setTextColor(errorColor);
                    } else {
                        int count = id.length();
                        if (count == 8 || count == 9 || count == 12) {
                            idError.setVisibility(View.GONE);
                            idLayout.setBackgroundResource(DrawableResources.bkg_uiv3_profile_item);
                            idTitle.setTextColor(neutralTextColor);
                        } else {
                            hasError = true;
                            focusedView = idInput;
                            idError.setText(StringIds.pvi_alert_enter_correct);
                            idError.setVisibility(View.VISIBLE);
                            idLayout.setBackgroundResource(DrawableResources.bkg_uiv3_profile_item_error);
                            idTitle.setTextColor(errorColor);
                        }
                    }
                }

                // Name may not be empty; it is checked last, so its field takes focus over any
                // other failure.
                if (TextUtils.isEmpty(nameInput.getText().toString())) {
                    hasError = true;
                    nameError.setVisibility(View.VISIBLE);
                    nameError.setText(StringIds.name_not_empty);
                    focusedView = nameInput;
                    nameLayout.setBackgroundResource(DrawableResources.bkg_uiv3_profile_item_error);
                    nameTitle.setTextColor(errorColor);
                }

                // hasError is only ever set together with focusedView, so focusedView is non-null
                // here.
                if (hasError) {
                    focusedView.requestFocus();
                } else {
                    // The displayed dd/MM/yyyy date is parsed into a Date and reformatted with
                    // outputFormat for the request; an empty date sends an empty string. Text not
                    // in that form throws ParseException, and the catch below ends the click with
                    // no request and no message.
                    SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
                    SimpleDateFormat outputFormat = new SimpleDateFormat("");
                    Date date;
                    String dateInput = "";
                    try {
                        if (!dateText.getText().toString().equals("")) {
                            date = inputFormat.parse(dateText.getText().toString());
                            System.out.println("Old Format :   " + inputFormat.format(date));
                            System.out.println("New Format :   " + outputFormat.format(date));
                            dateInput = outputFormat.format(date);
                        }
                        // spinnerSex is -1 when the selected label is empty, otherwise 1, or 0
                        // when it matches a label. sexInput prefers the stored sex, mapping it to
                        // 0 or 1 by label, and falls back to spinnerSex only when the stored value
                        // matches neither label. An empty stored sex sends -1.
                        String spinnerSex = "-1";
                        if(!sexSpinner.getSelectedItem().toString().equals("")){
                            spinnerSex = "1";
                            if(sexSpinner.getSelectedItem().toString().toLowerCase().equalsIgnoreCase("")){
                                spinnerSex = "0";
                            }
                        }
                        String sexInput;
                        if (TextUtils.isEmpty(sex)) {
                            sexInput = "-1";
                        } else if (sex.equalsIgnoreCase("")) {
                            sexInput = "0";
                        } else if (sex.equalsIgnoreCase("")) {
                            sexInput = "1";
                        } else {
                            sexInput = spinnerSex;
                        }

                        // Online: a progress dialog, then registerProfile with UPDATE_USER_INFO;
                        // onSuccess or onFailure closes the dialog. Offline: a network dialog
                        // appears only if WalletUtils.isActivityAlive reports true.
                        if (NetworkUtils.isConnected(UIV3ActivityEditProfile.this)) {
                            showProgressDialog(true);
                            presenter.registerProfile(phone, emailInput.getText().toString(), nameInput.getText().toString(), idInput.getText().toString(), dateInput, sexInput, addressInput.getText().toString(), ApiEndpoint.UPDATE_USER_INFO);
                        } else if (WalletUtils.isActivityAlive(UIV3ActivityEditProfile.this)) {
                            OneButtonDialog dialog = new OneButtonDialog(UIV3ActivityEditProfile.this);
                            dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                            dialog.setMessage(getString(StringIds.str_network));
                            dialog.setButtonText(getString(StringIds.dialog_ok_button));
                            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new NullClickListener()));
                            dialog.show();
                        }
                    } catch (ParseException e) {

                    }
                }
            }
        });

        // All changed flags are still false, so confirm starts disabled; this call needs
        // confirmButton assigned above.
        updateSubmitButton();
        // The presenter is created after the click handlers that use it. They read the field only
        // when tapped, after onCreate has returned. Setting responseListener routes both request
        // types to onSuccess/onFailure.
        presenter = new WalletUserController(this);
        presenter.responseListener = this;

        // Wallet levels 3, 4 and 5 lock the name field.
        if (session.getWalletLevel2().equalsIgnoreCase("3") ||
                session.getWalletLevel2().equalsIgnoreCase("4") ||
                session.getWalletLevel2().equalsIgnoreCase("5")) {
            nameTitle.setTextColor(getResources().getColor(ColorResources.neural_600));
            nameInput.setTextColor(getResources().getColor(ColorResources.neural_600));
            nameInput.setEnabled(false);
            nameInput.setFocusable(false);
            nameInput.setFocusableInTouchMode(false);
        }

        // Name, ID and address are then greyed out and made unfocusable for every wallet level.
        nameTitle.setTextColor(getResources().getColor(ColorResources.neural_600));
        nameInput.setTextColor(getResources().getColor(ColorResources.neural_600));
        nameInput.setEnabled(false);
        nameInput.setFocusable(false);
        nameInput.setFocusableInTouchMode(false);
        idInput.setTextColor(getResources().getColor(ColorResources.neural_600));
        idInput.setEnabled(false);
        idInput.setFocusable(false);
        idInput.setFocusableInTouchMode(false);
        addressInput.setTextColor(getResources().getColor(ColorResources.neural_600));
        addressInput.setEnabled(false);
        addressInput.setFocusable(false);
        addressInput.setFocusableInTouchMode(false);

        idenStateText = findViewById(ViewIds.tvIdenState);
        idenStateLayout = findViewById(ViewIds.rlState);
        // The identity row starts disabled; CheckIdStatusTask enables it and attaches a click
        // listener only for results that need user action.
        idenStateLayout.setEnabled(false);
        stateIcon = findViewById(ViewIds.ivState);

        View layoutIdInfor = findViewById(ViewIds.llIDInfor);
        UIV3TextView idTypeText = findViewById(ViewIds.tvType);
        UIV3TextView idAddressDateProvideText = findViewById(ViewIds.tvAddressDate);
        UIV3TextView idDateProvideText = findViewById(ViewIds.tvDateProvide);
        View layoutIdType = findViewById(ViewIds.llIdType);
        View layoutaddressDateProvideText = findViewById(ViewIds.llAddressDate);
        View layoutDateProvideText = findViewById(ViewIds.llDateProvide);
        View layoutDateEnd = findViewById(ViewIds.llDateEnd);
        UIV3TextView idDateEndText = findViewById(ViewIds.tvDateEnd);
        // ID details block: hidden when no ID is stored. Otherwise each of type, issue date, issue
        // place and expiry gets its row only when the session holds a value for it.
        if (TextUtils.isEmpty(session.getIdNumber())) {
            layoutIdInfor.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(session.preferences.getString("idNumberType"))) {
                layoutIdType.setVisibility(View.VISIBLE);
                // The type label is chosen by substring matches on the upper-cased type; a type
                // matching none of the groups hides the row.
                if(session.getIdNumberType().toUpperCase().contains("") || session.getIdNumberType().toUpperCase().contains("") || session.getIdNumberType().toUpperCase().contains("")) {
                    idTypeText.setText("Chứng Minh Nhân Dân");
                } else if(session.getIdNumberType().toUpperCase().contains("") || session.getIdNumberType().toUpperCase().contains("")){
                    idTypeText.setText("");
                } else if(session.getIdNumberType().toUpperCase().contains("HO_CHIEU") || session.getIdNumberType().toUpperCase().contains("")) {
                    idTypeText.setText("");
                } else {
                    layoutIdType.setVisibility(View.GONE);
                }
            } else {
                layoutIdType.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(session.getIdNumberIssuedDate())) {
                layoutDateProvideText.setVisibility(View.VISIBLE);
                idDateProvideText.setText(session.getIdNumberIssuedDate());
            } else {
                layoutDateProvideText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(session.getIdNumberIssuedPlace())) {
                layoutaddressDateProvideText.setVisibility(View.VISIBLE);
                idAddressDateProvideText.setText(session.getIdNumberIssuedPlace());
            } else {
                layoutaddressDateProvideText.setVisibility(View.GONE);
            }

            // Expiry appears only when its value is longer than 4 characters; shorter or empty
            // values hide the row.
            if (!TextUtils.isEmpty(session.getIdNumberExpiredDate())&&session.getIdNumberExpiredDate().length()>4&&!session.getIdNumberExpiredDate().equalsIgnoreCase("")) {
                layoutDateEnd.setVisibility(View.VISIBLE);
                idDateEndText.setText(session.getIdNumberExpiredDate());
            } else {
                layoutDateEnd.setVisibility(View.GONE);
            }

            layoutIdInfor.setVisibility(View.VISIBLE);
        }

        // Any of a positive customer-info id, eKYC success or a stored KYC status of 1 counts as
        // verified: the accepted state shows at once, status 1 is saved, and no request is made.
        // Otherwise CheckIdStatusTask asks the server, with the wallet id landing in requestType,
        // the user id in its idNumber field and the phone in phoneNumber.
        if (session.getCustomerInforId() > 0 || session.isEkycSuccess() || session.getKycStatus() == 1) {
            stateInfoLayout.setVisibility(View.VISIBLE);
            idenStateLayout.setVisibility(View.VISIBLE);
            idenStateLayout.setBackgroundResource(DrawableResources.bkg_uiv3_profile_item_accept);
            idenStateText.setText("");
            idenStateText.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfile.this, ColorResources.neural_100));
            idenStateText.setBackgroundResource(DrawableResources.bkg_uiv3_state_accept);

            session.setKycStatus(1);
            stateIcon.setVisibility(View.INVISIBLE);
        } else {
            idenStateLayout.setVisibility(View.VISIBLE);
            stateInfoLayout.setVisibility(View.GONE);

            new CheckIdStatusTask(session.getWalletId(), session.getUserId(), session.getPhone()).execute();
        }
    }

    public final InputFilter nameInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Letter-and-space filter. It shows invalid_full_name when the last inserted character
            // is neither, then keeps only letters and spaces from the inserted range. If every
            // character passed, it returns null and the edit stays as typed; otherwise it returns
            // the kept characters, so inserting "An3" yields "An". Spans are copied when the
            // source is Spanned.
            if (source.length() > 0) {
                char lastChar = source.charAt(source.length() - 1);
                if (!isValidNameChar(lastChar)) {
                    nameError.setText(getString(StringIds.invalid_full_name));
                    nameError.setVisibility(View.VISIBLE);
                } else {
                    nameError.setVisibility(View.GONE);
                }
            } else {
                nameError.setVisibility(View.GONE);
            }

            StringBuilder builder = new StringBuilder(end - start);
            boolean match = true;
            for (int i = start; i < end; i++) {
                char currentChar = source.charAt(i);
                if (isValidNameChar(currentChar)) {
                    builder.append(currentChar);
                } else {
                    match = false;
                }
            }
            if (match) {
                return null;
            }
            if (source instanceof Spanned) {
                SpannableString sp = new SpannableString(builder);
                TextUtils.copySpansFrom((Spanned) source, start, builder.length(), null, sp, 0);
                return sp;
            }
            return builder;
        }
    };

    /**
     * Character.isLetter accepts letters of any script, accented ones included, and isSpaceChar
     * accepts Unicode space separators; digits and punctuation are rejected.
     */
    public final boolean isValidNameChar(char cha) {
        return Character.isLetter(cha) || Character.isSpaceChar(cha);
    }

    @Override
    public void onSuccess(int requestCode, ApiRequest apiType, Response2 response) {
        // Results of both presenter calls land here. The progress dialog closes first, and only
        // errorCode 00 is acted on. VERIFY_EMAIL opens ConfirmOtpEmailActivity for request 100
        // when the response carries a code; any other request is treated as the profile update.
        showProgressDialog(false);
        if (response != null && response.errorCode.equals("00")) {
            if (apiType.equals(ApiEndpoint.VERIFY_EMAIL)) {
                String code = response.data.optString("", "");
                if (code != null && !code.equals("")) {
                    Intent intent = new Intent(this, ConfirmOtpEmailActivity.class);
                    intent.putExtra("", code);
                    startActivityForResult(intent, 100);
                }
            } else {
                // The profile response is parsed into WalletInfor with Gson. Both branches store
                // sex, the verify-ID flag and the login info, keeping the response's refresh token
                // and the current password. They differ only in where sex and the verify flag come
                // from: customer info when present, otherwise the wallet user.
                Gson parser = new Gson();
                if (response.data != null) {
                    WalletInfor walletInfor = parser.fromJson(response.data.toString(), WalletInfor.class);
                    WalletUser walletUser = walletInfor.getWalletUser();
                    CustomerInfor customerInfor = walletInfor.getCustomerInfo();

                    if (customerInfor != null) {
                        if (customerInfor.getSex() == 0) {
                            session.preferences.putString("", "");
                        } else {
                            session.preferences.putString("", "");
                        }

                        session.setVerifyIdNumber(Long.valueOf(customerInfor.getVerifyIdNumber()));
                        session.saveLoginInfo(walletUser, walletInfor, response.tokenRefresh, session.getPassword());
                        // If the saved address was empty or differs from the submitted one
                        // (case-insensitive, trimmed), the row switches to pending. When online, a
                        // verification OTP is then requested automatically, and the progress
                        // dialog reopens for that second request.
                        if (!TextUtils.isEmpty(email) && email.equalsIgnoreCase(emailInput.getText().toString().trim())) {

                        } else {
                            emailStateText.setText("");
                            emailStateText.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfile.this, ColorResources.sematic_error_500));
                            emailStateText.setBackgroundResource(DrawableResources.bkg_uiv3_state_pending);
                            emailLayout.setBackgroundResource(DrawableResources.bkg_uiv3_profile_item_error);
                            stateLayout.setVisibility(View.VISIBLE);
                            emailStateLayout.setVisibility(View.VISIBLE);
                            emailSendText.setVisibility(View.GONE);

                            if (NetworkUtils.isConnected(this)) {
                                Otp otp = new Otp();
                                otp.setId("");
                                otp.setAdditionalInfo("");
                                showProgressDialog(true);
                                presenter.verifyOtp(otp, session.getUserId(), ApiEndpoint.VERIFY_EMAIL);
                            }
                        }
                    } else {

                        // With neither customer info nor a wallet user in the response, nothing is
                        // saved.
                        if (walletUser == null) {
                            return;
                        }
                        WalletCustom customer = new WalletCustom(walletUser.getId());
                        customer.setPhoneNumber(walletUser.getPhoneNumber());
                        customer.setName(walletUser.getName());
                        customer.setEmail(walletUser.getEmail());
                        customer.setIdNumber(walletUser.getIdNumber());
                        customer.setAddress(walletUser.getAddress());

                        if (walletUser.getSex() == 0) {
                            session.preferences.putString("", "");
                        } else {
                            session.preferences.putString("", "");
                        }
                        session.setVerifyIdNumber(walletUser.getVerifyIdNumber());
                        session.saveLoginInfo(walletUser, walletInfor, response.tokenRefresh, session.getPassword());

                        if (!TextUtils.isEmpty(email) && email.equalsIgnoreCase(emailInput.getText().toString().trim())) {

                        } else {
                            emailStateText.setText("");
                            emailStateText.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfile.this, ColorResources.sematic_error_500));
                            emailStateText.setBackgroundResource(DrawableResources.bkg_uiv3_state_pending);
                            emailLayout.setBackgroundResource(DrawableResources.bkg_uiv3_profile_item_error);
                            stateLayout.setVisibility(View.VISIBLE);
                            emailStateLayout.setVisibility(View.VISIBLE);
                            emailSendText.setVisibility(View.GONE);
                            if (NetworkUtils.isConnected(this)) {
                                Otp otp = new Otp();
                                otp.setId("");
                                otp.setAdditionalInfo("");
                                showProgressDialog(true);
                                presenter.verifyOtp(otp, session.getUserId(), ApiEndpoint.VERIFY_EMAIL);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(int requestCode, BaseController.ErrorCode error, Response2 response) {
        // Closes the progress dialog. Codes 112, 111 and 900 go to
        // WalletUtils.showSessionExpiredDialog; every other code shows its message from
        // AppConstants.mainResponseMessages, or a busy-system fallback. A null response shows
        // nothing.
        showProgressDialog(false);
        if (response != null) {
            if (response.errorCode.equalsIgnoreCase("112") || response.errorCode.equalsIgnoreCase("111") || response.errorCode.equalsIgnoreCase("900")) {
                WalletUtils.showSessionExpiredDialog(this, response.errorCode);
            } else {
                OneButtonDialog dialog = new OneButtonDialog(this);
                dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                dialog.setMessage(AppConstants.mainResponseMessages.get(response.errorCode) == null ? "Hệ thống đang bận, vui lòng thử lại!" : AppConstants.mainResponseMessages.get(response.errorCode));
                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new SystemErrorClickListener()));
                dialog.show();
            }
        }
    }

    /**
     * Spinner adapter that draws its rows from sexOptions. The dropdown builds a new padded
     * UIV3TextView per row, and the closed view inflates view_spinner_item_uiv3 on each call;
     * neither reuses convertView.
     */
    public class SexSpinnerAdapter extends ArrayAdapter<String> {

        public SexSpinnerAdapter(Context context, int resource, String[] objects) {
            super(context, resource, objects);
        }


        @Override
        public View getDropDownView(int position,  View convertView, ViewGroup parent) {
            UIV3TextView textView = new UIV3TextView(getContext());
            textView.setPadding(20,20,20,20);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(sexOptions[position]);
            textView.applyStyle(8);
            textView.setTextColor(ContextCompat.getColor(getContext(), ColorResources.neural_900));
            return textView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rootView = getLayoutInflater().inflate(LayoutRes.view_spinner_item_uiv3, parent, false);
            UIV3TextView textView = rootView.findViewById(ViewIds.tvSpinner);
            textView.setText(sexOptions[position]);
            return rootView;
        }
    }

    public final void triggerEmailChange() {
        // Only the typed email reaches UpdateEmailTask. The date parse before it still runs, so a
        // dateText not in dd/MM/yyyy throws ParseException, which is caught at the end, and no
        // request is sent.
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat outputFormat = new SimpleDateFormat("");
            Date date;
            String dateInput = "";

            if (!dateText.getText().toString().equals("")) {
                date = inputFormat.parse(dateText.getText().toString());
                System.out.println("Old Format :   " + inputFormat.format(date));
                System.out.println("New Format :   " + outputFormat.format(date));
                dateInput = outputFormat.format(date);
            }
            String sexInput = "";
            if(!sexSpinner.getSelectedItem().toString().equals("")){
                sexInput = "1";
                if(sexSpinner.getSelectedItem().toString().toLowerCase().equalsIgnoreCase("")){
                    sexInput = "0";
                }
            }
            if(!TextUtils.isEmpty(sex)){
                sexInput = sex;
                if(sex.equalsIgnoreCase("")){
                    sexInput = "0";
                }else if(sex.equalsIgnoreCase("")){
                    sexInput = "1";
                }
            }

            // Online: a progress dialog, then UpdateEmailTask, whose onPostExecute or onCancelled
            // closes the dialog. Offline: a network dialog, shown only if the activity is alive.
            if (NetworkUtils.isConnected(this)) {
                showProgressDialog(true);
                UpdateEmailTask updateEmailTask = new UpdateEmailTask(emailInput.getText().toString());
                updateEmailTask.execute();
            } else if (WalletUtils.isActivityAlive(this)) {
                OneButtonDialog dialog = new OneButtonDialog(this);
                dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                dialog.setMessage(getString(StringIds.str_network));
                dialog.setButtonText(getString(StringIds.dialog_ok_button));
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new NetworkRetryClickListener()));
                dialog.show();
            }
        } catch (ParseException e) {

        }
    }

    public final void updateSubmitButton() {
        // Confirm is enabled when at least one field changed and none is invalid; for example,
        // emailChanged true with idInvalid true stays disabled. The result is passed as both
        // updateState arguments.
        boolean enabled = false;
        if (emailChanged || nameChanged || addressChanged || dateChanged || sexChanged || idChanged) {
            enabled = true;
        }
        if (idInvalid || nameInvalid || addressInvalid) {
            enabled = false;
        }
        confirmButton.updateState(enabled, enabled);
    }

    /**
     * Fetches identity-verification status in the background and styles the identity row from it.
     * The loader is created in the constructor, shown in onPreExecute, and closed in onPostExecute
     * or onCancelled. A thrown exception yields null, and for a null result only the loader
     * closes.
     */
    public class CheckIdStatusTask extends AsyncTask<String, Void, PrePaidCardInfoResult> {

        public final UIV3ActivityEditProfile activity = UIV3ActivityEditProfile.this;
        public final long requestType;
        public final String idNumber;
        public LoadingDialog loader;
        public final String phoneNumber;


        public CheckIdStatusTask(long type, String idNumber, String phoneNumber) {
            this.requestType = type;
            this.idNumber = idNumber;
            this.phoneNumber = phoneNumber;
            loader = new LoadingDialog(UIV3ActivityEditProfile.this);
        }

        @Override
        public PrePaidCardInfoResult doInBackground(String... params) {
            PrepaidCardService service = new PrepaidCardService();
            UploadFileRequest request = new UploadFileRequest();
            // The request is filled by the AppHelper helpers from requestType and idNumber before
            // the phone number is added.
            app.util.AppHelper.fillUploadRequest(app.util.AppHelper.setWalletIdAndNewBuilder(request, requestType), idNumber, "", request);
            request.setPhoneNumber(phoneNumber);
            PrePaidCardInfoResult response = null;
            try {
                response = service.getVerifyUserInfo(request);
            } catch (Exception e) {

            }
            return response;
        }

        @Override
        public void onPreExecute() {
            loader.show();
        }

        @Override
        public void onCancelled() {
            loader.dismiss();
        }

        @Override
        public void onPostExecute(PrePaidCardInfoResult response) {
            loader.dismiss();
            // Code 00 reads data.status: 0 means pending; 1 means accepted, with the info block
            // shown; 2 needs action, so the row becomes clickable into
            // EditProfileIdentityClickListener. Other statuses, or missing data, change nothing.
            // Code 49 routes taps to EditProfileVerifyClickListener, and codes 727, 728, 12, 725
            // and 724 to EditProfileKycClickListener, all saving KYC status 2. Any other code
            // leaves the row untouched.
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    if (response.getData() == null) {
                        return;
                    }

                    long status = response.getData().getStatus();

                    if (status == 0) {
                        idenStateLayout.setBackgroundResource(DrawableResources.bkg_uiv3_profile_item_error);
                        idenStateText.setText("");
                        idenStateText.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfile.this, ColorResources.sematic_error_500));
                        idenStateText.setBackgroundResource(DrawableResources.bkg_uiv3_state_pending);

                        session.setKycStatus(0);
                        stateIcon.setVisibility(View.INVISIBLE);
                    } else if (status == 1) {
                        idenStateLayout.setBackgroundResource(DrawableResources.bkg_uiv3_profile_item_accept);
                        idenStateText.setText("");
                        idenStateText.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfile.this, ColorResources.neural_100));
                        idenStateText.setBackgroundResource(DrawableResources.bkg_uiv3_state_accept);
                        session.setKycStatus(1);
                        stateIcon.setVisibility(View.INVISIBLE);
                        stateInfoLayout.setVisibility(View.VISIBLE);
                        return ;
                    } else if (status == 2) {
                        idenStateLayout.setBackgroundResource(DrawableResources.bkg_uiv3_profile_item_error);
                        idenStateText.setText("");
                        idenStateText.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfile.this, ColorResources.sematic_warning_700));
                        idenStateText.setBackgroundResource(DrawableResources.bkg_uiv3_state_no_iden);
                        idenStateLayout.setEnabled(true);
                        stateIcon.setVisibility(View.VISIBLE);
                        idenStateLayout.setOnClickListener(new EditProfileIdentityClickListener(this));
                        session.setKycStatus(2);
                    } else {
                        return;
                    }
                }
                else if (response.getErrorCode().equalsIgnoreCase("49")) {
                    idenStateLayout.setBackgroundResource(DrawableResources.bkg_uiv3_profile_item_error);
                    idenStateText.setText("");
                    idenStateText.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfile.this, ColorResources.sematic_warning_700));
                    idenStateText.setBackgroundResource(DrawableResources.bkg_uiv3_state_no_iden);
                    idenStateLayout.setEnabled(true);
                    stateIcon.setVisibility(View.VISIBLE);
                    idenStateLayout.setOnClickListener(new EditProfileVerifyClickListener(this));
                    session.setKycStatus(2);
                }
                else if (response.getErrorCode().equalsIgnoreCase("727")
                        || response.getErrorCode().equalsIgnoreCase("728")
                        || response.getErrorCode().equalsIgnoreCase("12")
                        || response.getErrorCode().equalsIgnoreCase("725")
                        || response.getErrorCode().equalsIgnoreCase("724")) {
                    idenStateLayout.setBackgroundResource(DrawableResources.bkg_uiv3_profile_item_error);
                    idenStateText.setText("");
                    stateIcon.setVisibility(View.VISIBLE);
                    idenStateText.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfile.this, ColorResources.sematic_warning_700));
                    idenStateText.setBackgroundResource(DrawableResources.bkg_uiv3_state_no_iden);
                    idenStateLayout.setEnabled(true);

                    idenStateLayout.setOnClickListener(new EditProfileKycClickListener(this));
                    session.setKycStatus(2);
                } else {
                    return;
                }

                // Reached by status 0 and 2 and by code 49 and the KYC code group; status 1
                // returned earlier, so its info block stays visible.
                stateInfoLayout.setVisibility(View.GONE);
            }
        }
    }

    public final TextWatcher addressWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Exact comparison with the loaded address; any difference, even in case or spacing,
            // counts as changed.
            if (address.equals(s.toString())) {
                addressChanged = false;
            } else {
                addressChanged = true;
            }
            updateSubmitButton();
        }
    };

    public final TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (email.equals(s.toString())) {
                emailChanged = false;
                emailSendText.setVisibility(View.GONE);
                emailStateLayout.setVisibility(View.VISIBLE);
                if (emailStatus == 0 && !TextUtils.isEmpty(email)) {
                    stateLayout.setVisibility(View.VISIBLE);
                }
            } else {
                emailStateLayout.setVisibility(View.GONE);
                stateLayout.setVisibility(View.GONE);
                emailChanged = true;
                if (Patterns.EMAIL_ADDRESS.matcher(s).matches()) {
                    emailSendText.setVisibility(View.VISIBLE);
                } else {
                    emailSendText.setVisibility(View.GONE);
                }
            }
            updateSubmitButton();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Recomputes emailChanged once the edit settles; the comparison is exact, unlike
            // onSuccess's case-insensitive, trimmed check.
            if (email.equals(s.toString())) {
                emailChanged = false;
            } else {
                emailChanged = true;
            }
            updateSubmitButton();
        }
    };

    public class UpdateEmailTask extends AsyncTask<String, Void, String> {
        /**
         * Shadows the activity's email field, which is why success writes through
         * UIV3ActivityEditProfile.this.email.
         */
        public String email;

        public UpdateEmailTask(String email) {
            this.email = email;
        }

        @Override
        public String doInBackground(String... strings) {
            // WalletService.updateEmailAddress runs off the main thread and returns the raw
            // response string that onPostExecute parses as JSON.
            final WalletService service = new WalletService();
            return service.updateEmailAddress(email);
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            showProgressDialog(false);
        }

        @Override
        public void onPostExecute(String response) {

            // An empty response, a missing errorCode key or any parse exception all end in the
            // system-error dialog with the progress dialog closed.
            if (TextUtils.isEmpty(response)) {
                showProgressDialog(false);
                OneButtonDialog dialog = new OneButtonDialog(UIV3ActivityEditProfile.this);
                dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                dialog.setMessage(getString(StringIds.text_alert_system_error));
                dialog.setButtonText(getString(StringIds.dialog_ok_button));
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new WalletNoOpClickListenerA()));
                dialog.show();
            } else {
                try {
                    JSONObject responseObj = new JSONObject(response);
                    if (responseObj.has("errorCode")) {

                        String errorCode = responseObj.getString("errorCode");
                        // On 00, the new address becomes both the session email and the snapshot,
                        // so later edits compare against it. Status drops to 0 in both session and
                        // field, and when online a verification OTP is requested at once, leaving
                        // the progress dialog up for onSuccess to close.
                        if (errorCode.equalsIgnoreCase("00")) {
                            UIV3ActivityEditProfile.this.session.setEmail(email);
                            UIV3ActivityEditProfile.this.email = email;
                            emailStateText.setText("");
                            session.setEmailStatus(0);
                            UIV3ActivityEditProfile.this.emailStatus = 0;
                            emailStateText.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfile.this, ColorResources.sematic_error_500));
                            emailStateText.setBackgroundResource(DrawableResources.bkg_uiv3_state_pending);
                            emailLayout.setBackgroundResource(DrawableResources.bkg_uiv3_profile_item_error);
                            stateLayout.setVisibility(View.VISIBLE);
                            emailStateLayout.setVisibility(View.VISIBLE);
                            emailSendText.setVisibility(View.GONE);
                            if (NetworkUtils.isConnected(UIV3ActivityEditProfile.this)) {
                                Otp otp = new Otp();
                                otp.setId("");
                                otp.setAdditionalInfo("");
                                showProgressDialog(true);
                                presenter.verifyOtp(otp, session.getUserId(), ApiEndpoint.VERIFY_EMAIL);
                            }
                            return;
                        } else if (errorCode.equals("112") || errorCode.equals("111") || errorCode.equals("900")) {
                            UIV3ActivityEditProfile.this.showProgressDialog(false);
                            SessionManager2.getInstance(UIV3ActivityEditProfile.this).setLoggedIn(false);
                            WalletUtils.showSessionExpiredDialog(UIV3ActivityEditProfile.this, errorCode);
                            return;
                        } else {
                            // Other codes map through AppConstants.mainResponseMessages, falling
                            // back to text_alert_system_error.
                            showProgressDialog(false);
                            String message = getString(StringIds.text_alert_system_error);
                            if (!TextUtils.isEmpty(errorCode)) {
                                message = AppConstants.mainResponseMessages.get(errorCode) == null ? getString(StringIds.text_alert_system_error) : AppConstants.mainResponseMessages.get(errorCode);
                            }
                            OneButtonDialog dialog = new OneButtonDialog(UIV3ActivityEditProfile.this);
                            dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                            dialog.setMessage(message);
                            dialog.setButtonText(getString(StringIds.dialog_ok_button));
                            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new WalletNoOpClickListenerB()));
                            dialog.show();
                        }
                    } else {
                        showProgressDialog(false);
                        OneButtonDialog dialog = new OneButtonDialog(UIV3ActivityEditProfile.this);
                        dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                        dialog.setMessage(getString(StringIds.text_alert_system_error));
                        dialog.setButtonText(getString(StringIds.dialog_ok_button));
                        dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new WalletNoOpClickListenerC()));
                        dialog.show();
                    }
                } catch (Exception e) {
                    showProgressDialog(false);
                    OneButtonDialog dialog = new OneButtonDialog(UIV3ActivityEditProfile.this);
                    dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                    dialog.setMessage(getString(StringIds.text_alert_system_error));
                    dialog.setButtonText(getString(StringIds.dialog_ok_button));
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new WalletNoOpClickListenerD()));
                    dialog.show();
                }
            }
        }
    }

    public final TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // nameChanged compares exactly with originalName. A name that is blank after trimming
            // is an error; otherwise the untrimmed length must be at least 4, so "AN" fails while
            // "AN" followed by two spaces passes. The error is cleared only when nameInvalid was
            // set.
            if (originalName.equals(s.toString())) {
                nameChanged = false;
            } else {
                nameChanged = true;
            }
            if (s.toString().trim().isEmpty()) {
                nameError.setText(StringIds.name_not_empty);
                nameError.setVisibility(View.VISIBLE);
                nameInvalid = true;
            } else {
                if (s.toString().length() >= 4) {
                    if (nameInvalid) {
                        nameError.setVisibility(View.GONE);
                        nameInvalid = false;
                    }
                } else {
                    nameError.setText("Vui lòng nhập đúng thông tin.");
                    nameError.setVisibility(View.VISIBLE);
                    nameInvalid = true;
                }
            }
            updateSubmitButton();

        }
    };
    /**
     * Instance field initialisers run at construction, before onCreate, so this filter is ready
     * when onCreate installs it.
     */
    public InputFilter nameFilter = new NameFilter();

    /**
     * Turns a picked image into the saved avatar. doInBackground decodes it, rotates it by its
     * EXIF orientation, scales it, and saves it under outputName, returning the saved path or
     * null. onPostExecute shows the result and records it in the session.
     */
    public class ProcessAvatarTask extends AsyncTask<Void, Void, String> {
        public String filePath;
        public String outputName;
        public LoadingDialog loader = new LoadingDialog(UIV3ActivityEditProfile.this);

        public ProcessAvatarTask(String path, String output) {
            filePath = path;
            outputName = output;
        }


        @Override
        public String doInBackground(Void... voids) {
            File file = null;
            String imagePath = null;
            try {
                file = new File(filePath);
            } catch (Exception e) {
            }
            if (file != null && file.exists() && !file.isDirectory()) {
                Bitmap photo = BitmapFactory.decodeFile(file.getAbsolutePath());
                ExifInterface exif = null;
                try {
                    exif = new ExifInterface(file.getAbsolutePath());
                } catch (Exception e) {
                }
                int orientation = ExifInterface.ORIENTATION_NORMAL;
                if (exif != null) {
                    // A missing orientation reads as 0, and mirrored orientations match no case,
                    // so both leave the image unrotated.
                    orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                }
                float rotate = 0;
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotate = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotate = 270;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotate = 90;
                        break;
                }
                Bitmap rotatedPhoto = rotateAndScale(photo, rotate);
                try {
                    // An IOException leaves imagePath null, so onPostExecute only closes the
                    // loader and the old avatar stays.
                    imagePath = WalletUtils.saveAvatar(rotatedPhoto, outputName);
                } catch (IOException e) {
                }
            }
            return imagePath;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            if(!TextUtils.isEmpty(result)) {
                File imFileTemp = new File(result);
                int size = getResources().getDimensionPixelSize(DimenResources.dimen_8dp);

                RequestBuilder<Bitmap> asBitmap = Glide
                        .with(UIV3ActivityEditProfile.this)
                        .asBitmap()
                        .load(result)
                        .transform(new CenterCrop(), new RoundedCorners(size));
                asBitmap.placeholder(DrawableResources.uiv3_avatar)
                        .into(avatarView);
                // Storing the file name and marking the avatar changed makes the next onCreate
                // load this file, unless a remote avatar URL is set in the session.
                SessionManager2.getInstance(UIV3ActivityEditProfile.this).setAvatarExternalPath(imFileTemp.getName(),SessionManager2.getInstance(UIV3ActivityEditProfile.this).getUserId());

                SessionManager2.getInstance(UIV3ActivityEditProfile.this).setAvatarChanged(SessionManager2.getInstance(UIV3ActivityEditProfile.this).getUserId());

            }
            loader.dismiss();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loader.show();
        }

        // Xoay ảnh rồi thu nhỏ theo kích thước avatar; kích thước tính từ ảnh gốc
        public Bitmap rotateAndScale(Bitmap photo, float rotate) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);
            Bitmap rotatedBitmap = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);

            int targetWidth = photo.getWidth();
            int targetHeight = photo.getHeight();
            // Scaling happens only when both edges exceed avatarSize, and it makes the shorter
            // edge equal to avatarSize. With 800x600 and avatarSize 200, the ratio is min(3, 4) =
            // 3, giving 266x200 after truncation. An image with either edge at or below
            // avatarSize, such as 200x1000, keeps its size.
            if (targetWidth > avatarSize && targetHeight > avatarSize) {
                float ratio = Math.min(targetHeight / (float) avatarSize, targetWidth / (float) avatarSize);
                targetWidth = (int) (targetWidth / ratio);
                targetHeight = (int) (targetHeight / ratio);
            }

            Bitmap scaledBitmap = Bitmap.createScaledBitmap(rotatedBitmap, targetWidth, targetHeight, false);

            return scaledBitmap;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 100 from ConfirmOtpEmailActivity is handled. emailStatus is
        // re-read from the session, and a non-zero value switches the row to accepted and hides
        // the resend row and the send link; a status still at zero leaves the pending look.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            emailStatus = session.getEmailStatus();
            if (emailStatus != 0) {
                emailStateText.setText("");
                emailStateText.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfile.this, ColorResources.neural_100));
                emailStateText.setBackgroundResource(DrawableResources.bkg_uiv3_state_accept);
                emailLayout.setBackgroundResource(DrawableResources.bkg_uiv3_profile_item_accept);
                stateLayout.setVisibility(View.GONE);
                emailStateLayout.setVisibility(View.VISIBLE);
                emailSendText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        finish();
    }

}
