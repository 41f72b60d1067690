/*
 * Shows the signed-in user's profile from SessionManager, lets the user edit the fields on screen,
 * and sends the edited values as an UpdateProfileOperation when the edit button is pressed. The
 * text views themselves hold the pending edits: the dialogs write into them, and execute reads
 * them back, mapping localized labels to codes and placeholder labels back to the session values.
 * Avatar and cover changes run in stages. The user picks camera or gallery (the avatar path asks
 * for permissions first), the returned image is cached and previewed with Fresco, then cropped,
 * and the cropped path is sent in ChangeAvatarOperation or ChangeCoverOperation. loadData refills
 * the views on every resume, and again on each UpdateProfileViewEvent received between onStart and
 * onStop.
 */
package vn.briveren.ott.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.common.base.CharMatcher;

import java.util.Calendar;

import app.download.AvatarUtils;
import app.download.ContextHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.apache.commons.lang3.StringUtils;
import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.AppResManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.Profile;
import vn.briveren.ott.model.message.PhotoMessage;
import vn.briveren.ott.operation.profile.ChangeAvatarOperation;
import vn.briveren.ott.operation.profile.UpdateProfileOperation;
import vn.briveren.ott.operation.social.ChangeCoverOperation;
import vn.briveren.ott.pubsub.event.UpdateProfileViewEvent;
import vn.briveren.ott.pubsub.subscriber.UpdateProfileViewSubscriber;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.dialog.AddingArrayDialog;
import vn.briveren.ott.utils.dialog.EditTextDialog;
import vn.briveren.ott.utils.dialog.OnEditDialogAction;
import vn.briveren.ott.utils.gallery.ImageUtils;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.view.BaseActionFragment;
import vn.briveren.ott.view.BaseToolbarActivity;
import vn.briveren.ott.view.activity.setting.CameraActivity;
import vn.briveren.ott.view.activity.setting.CropImageActivity;
import vn.briveren.ott.view.activity.setting.GalleryActivity;

public class ProfileActivity extends BaseToolbarActivity implements BaseActionFragment.ActionListener,View.OnClickListener {
    /**
     * Request and dialog ids. They must stay distinct because onActivityResult,
     * onRequestPermissionsResult and onCreateDialog tell the flows apart only by these numbers.
     */
    public final int DATE_DIALOG_ID = 575;
    public final int AVATAR_CAMERA = 11;
    public final int AVATAR_GALLERY = 21;
    public final int COVER_CAMERA = 31;
    public final int COVER_GALLERY = 41;
    /**
     * Codes for the crop step. The crop result is routed by these to the avatar or the cover
     * operation.
     */
    public final int START_GET_FROM_CROPIMAGE_AVATAR = 100 ;
    public final int START_GET_FROM_CROPIMAGE_COVER = 200 ;
    public final int REQUEST_TAKE_PHOTO_PERMISSION = 18;
    public final int REQUEST_SEND_PHOTO_PERMISSION = 19;
    /**
     * Written by the app bar offset listener and read in onPrepareOptionsMenu to decide whether
     * the avatar block is shown.
     */
    public boolean appBarExpanded = true;
    public boolean isPrivate = false;
    public Toolbar mToolbar;
    public AppBarLayout appBarLayout;
    public CollapsingToolbarLayout collapsingToolbar;
    public Menu collapsedMenu;
    public AlertDialog mAlertDialog;
    public Button mDone, mEdit;
    public RelativeLayout mInfo, mAvatarLayout;
    public WalaImageView mCover, mAvatar;
    public ImageView mAvatarEdit;
    public TextView mUserName, mMood, mVTID, mPhone, mDob, mGender, mRelative, mAddress;
    /**
     * Date of birth in epoch milliseconds. loadData treats -7505 as not set, changDOB seeds the
     * picker from it, the date listener overwrites it, and execute sends it.
     */
    public long dayOfBirth = -7505;
    public RecyclerView.Adapter mAdapter;
    public RecyclerView recyclerView;
    public DatePicker datePicker;
    /**
     * Shared between changDOB, onCreateDialog and datePickerListener; month is zero-based,
     * following Calendar.
     */
    public int year;
    public int month;
    public int day;
    /**
     * Two chooser labels, filled in onCreate. Index 0 is camera and 1 is gallery, matching the
     * which values handled in changeCover and changeAvatar.
     */
    public CharSequence[] values = null ;

    @SuppressLint("MissingSuperCall")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // First stage of the avatar change. The picker returns a path under "result", the image is
        // cached (the boolean tells createImageCache it came from the camera), shown at once in
        // mAvatar as a preview, and then handed to the crop screen.
        if (requestCode == AVATAR_CAMERA || requestCode == AVATAR_GALLERY) {
            if (resultCode == RESULT_OK) {
                String imagePath = data.getStringExtra("result");
                PhotoMessage image;
                image = ImageUtils.createImageCache(imagePath, requestCode == AVATAR_CAMERA) ;
                // A file scheme URI so Fresco loads the cached copy from local storage.
                Uri imageUri = new Uri.Builder().scheme("file").path(image.getLocalPath()).build();
                ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(imageUri);
                requestBuilder.setResizeOptions(new ResizeOptions(image.getWidth(), image.getHeight()));
                ImageRequest request = requestBuilder.build();
                AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                // Passing the current controller lets Fresco reuse it instead of building a fresh
                // one for the view.
                builder.setOldController(mAvatar.getController());
                builder.setImageRequest(request);
                AbstractDraweeController controller = builder.build();
                mAvatar.setController(controller);
                mAvatar.refreshDrawableState();
                mAvatar.requestLayout();
                // Aspect 1 by 1 requests a square crop; the result comes back with
                // START_GET_FROM_CROPIMAGE_AVATAR.
                ViewManager.showPageWithCropImage(this, CropImageActivity.class, START_GET_FROM_CROPIMAGE_AVATAR,image.getLocalPath(),1,1);
            }
        }
        // The crop screen returns its output under "image_path". A missing intent, a missing extra
        // or an empty path skips the upload, and the same path is passed as both constructor
        // arguments.
        if (requestCode == START_GET_FROM_CROPIMAGE_AVATAR && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("image_path")) {
                String imagePath = data.getStringExtra("image_path");
                if (!TextUtils.isEmpty(imagePath))  {
                    new ChangeAvatarOperation(imagePath, imagePath).fire();
                }
            }
        }
        // Same handling as the avatar crop result, but the path goes to ChangeCoverOperation.
        if (requestCode == START_GET_FROM_CROPIMAGE_COVER && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("image_path")) {
                String imagePath = data.getStringExtra("image_path");
                if (!TextUtils.isEmpty(imagePath))  {
                    new ChangeCoverOperation(imagePath).fire();
                }
            }
        }
        // First stage of the cover change, mirroring the avatar flow but previewing in mCover.
        if (requestCode == COVER_CAMERA || requestCode == COVER_GALLERY) {
            if (resultCode == RESULT_OK) {
                String imagePath = data.getStringExtra("result");
                PhotoMessage image ;
                image = ImageUtils.createImageCache(imagePath,requestCode == COVER_CAMERA);

                Uri imageUri = new Uri.Builder().scheme("file").path(image.getLocalPath()).build();
                ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(imageUri);
                requestBuilder.setResizeOptions(new ResizeOptions(image.getWidth(), image.getHeight()));
                ImageRequest request = requestBuilder.build();
                AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                builder.setOldController(mCover.getController());
                builder.setImageRequest(request);
                AbstractDraweeController controller = builder.build();
                mCover.setController(controller);
                mCover.refreshDrawableState();
                mCover.requestLayout();

                // The crop aspect is the screen size reduced by its greatest common divisor. For
                // 1080 by 1920, GCD is 120, so height / gcd = 16 and width / gcd = 9 are passed,
                // height first.
                int width = AppResManager.getInstance().getScreenWidth();
                int height = AppResManager.getInstance().getScreenHeight();
                int gcd = Utils.GCD(width, height);
                ViewManager.showPageWithCropImage(this,CropImageActivity.class,START_GET_FROM_CROPIMAGE_COVER,image.getLocalPath(), height / gcd, width / gcd);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drawing system bar backgrounds must be enabled for setStatusBarColor to take effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
        mToolbar=findViewById(R.id.toolbar);
        // Built here rather than at field initialization because getString needs the activity's
        // resources.
        values = new CharSequence[]{
                getString(R.string.camera),
                getString(R.string.gallery)
        };
        setSupportActionBar(mToolbar);
        // An empty action bar title leaves the collapsing toolbar to control the visible title.
        getSupportActionBar().setTitle("");
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);

        mAvatarLayout = (RelativeLayout) findViewById(R.id.avatar);
        mCover = findViewById(R.id.profile_cover);
        mAvatar = findViewById(R.id.profile_avatar);
        mAvatarEdit = findViewById(R.id.profile_avatar_edit);
        mUserName = findViewById(R.id.profile_name);
        mMood = findViewById(R.id.profile_mood);
        mInfo = (RelativeLayout) findViewById(R.id.profile_info);
        mVTID = findViewById(R.id.profile_vtid);
        mPhone = findViewById(R.id.profile_phone);
        mDob = findViewById(R.id.profile_dob);
        mGender = findViewById(R.id.profile_gender);
        mRelative = findViewById(R.id.profile_relative);
        mAddress = findViewById(R.id.profile_address);
        mDone = findViewById(R.id.profile_done);
        mEdit = findViewById(R.id.profile_edit);
        // The done button starts hidden; saving is triggered by the edit button, which calls
        // execute.
        mDone.setVisibility(View.GONE);

        // Every view is routed to onClick. Only the ids listed in its switch do anything, so
        // clicks on the cover, info block, VTID, phone and done button have no effect there.
        mCover.setOnClickListener(this);
        mAvatar.setOnClickListener(this);
        mAvatarEdit.setOnClickListener(this);
        mUserName.setOnClickListener(this);
        mMood.setOnClickListener(this);
        mInfo.setOnClickListener(this);
        mVTID.setOnClickListener(this);
        mPhone.setOnClickListener(this);
        mDob.setOnClickListener(this);
        mGender.setOnClickListener(this);
        mRelative.setOnClickListener(this);
        mAddress.setOnClickListener(this);
        mDone.setOnClickListener(this);
        mEdit.setOnClickListener(this);

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(getString(R.string.about_profile));
        // The palette is computed asynchronously from the bundled cover drawable and delivered to
        // the listener below.
        final Palette.Builder paletteBuilder = Palette.from(BitmapFactory.decodeResource(getResources(), R.drawable.ic_ott_cover_profile));
        Palette.PaletteAsyncListener paletteListener = new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
            }
        };
        paletteBuilder.generate(paletteListener);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset beyond 200 pixels counts as collapsed. For example, an offset of -250
                // gives abs 250 > 200, so the bar is collapsed. invalidateOptionsMenu then makes
                // the system call onPrepareOptionsMenu, which shows or hides the avatar block.
                if (Math.abs(verticalOffset) > 200) {
                    appBarExpanded = false;
                } else {
                    appBarExpanded = true;
                }
                invalidateOptionsMenu();
            }
        });
        // The camera icon on the cover opens the same camera or gallery chooser as the
        // action_settings menu item.
        ImageView imageview = (ImageView) findViewById(R.id.change_cover);
        imageview.setImageResource(R.drawable.ic_ott_social_camera_post);
        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCover();
            }
        });
    }

    @Override
    public int getLayoutResource() {
        return R.layout.my_profile;
    }

    /**
     * Dispatches clicks by view id. Each handler only changes what is shown on screen; nothing is
     * sent until profile_edit calls execute.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.profile_name:
                changeName();
                break;
            case R.id.profile_gender:
                changeGender();
                break;
            case R.id.profile_address:
                changeAddress();
                break;
            case R.id.profile_mood:
                changeMood();
                break;
            case R.id.profile_avatar:
                viewAvatar();
                break;
            case R.id.profile_avatar_edit:
                changeAvatar();
                break;
            case R.id.profile_dob:
                changDOB();
                break;
            case R.id.profile_relative:
                changeRelative();
                break;
            case R.id.profile_edit:
                execute();
                break;
        }
    }

    /**
     * Seeds year, month and day from dayOfBirth, then opens the managed date dialog.
     * onCreateDialog builds that dialog from these same fields, so they must be set before
     * showDialog runs.
     */
    private void changDOB(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dayOfBirth);
        datePicker = (DatePicker) findViewById(R.id.datePicker);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        datePicker.init(year, month, day, null);
        showDialog(DATE_DIALOG_ID);
    }

    /**
     * Stores the picked date in the shared fields and builds the millis on a Calendar that keeps
     * the current time of day. Dates failing validDob show a toast and leave dayOfBirth and the
     * label unchanged. Otherwise the new value is only shown; it is saved later by execute.
     */
    public DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DATE, day);
            if (!validDob(calendar.getTimeInMillis())) {
                ContextHolder.showToast(getBaseContext(), getString(R.string.error_dob_too_small));
                return;
            }
            dayOfBirth = calendar.getTimeInMillis();
            mDob.setText(Utils.convertToMonthDayYearFormat(dayOfBirth));
        }
    };

    /**
     * Age is the difference of calendar years only; month and day are ignored. With current year
     * Y, any birth date in year Y-13 gives 13 and passes, even if the birthday is later in the
     * year. Year Y-12 gives 12 and fails.
     */
    private boolean validDob(long dayOfBirth) {
        Calendar birthDate = Calendar.getInstance();
        birthDate.setTimeInMillis(dayOfBirth);
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());
        int age = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);
        return age >= 13;
    }

    /**
     * Only DATE_DIALOG_ID produces a dialog, a DatePickerDialog seeded from the shared year, month
     * and day. Any other id returns null.
     */
    @Override
    public Dialog onCreateDialog(int dialogId) {
        switch (dialogId) {
            case DATE_DIALOG_ID:
                return new DatePickerDialog(this,
                        datePickerListener,
                        year, month, day);
        }
        return null;
    }

    /**
     * Trims the input and collapses inner whitespace runs to one space, so "  a   b " becomes "a
     * b". The result is rejected if it is empty, longer than 32 characters or fails Utils.isName.
     * The dialog also gets 32 as its limit.
     */
    private void changeName() {
        EditTextDialog editTextDialog = EditTextDialog.init(getString(R.string.username), null, new OnEditDialogAction() {
            @Override
            public void onEdited(String text) {
                text = CharMatcher.whitespace().trimFrom(text);
                text = CharMatcher.whitespace().collapseFrom(text, ' ');
                if (TextUtils.isEmpty(text)) {
                    ContextHolder.showToast(getBaseContext(), R.string.error_no_input);
                } else if (text.length() > 32) {
                    ContextHolder.showToast(getBaseContext(), getString(R.string.error_string_too_long, 32));
                    return;
                } else if (!Utils.isName(text)) {
                    ContextHolder.showToast(getBaseContext(), R.string.error_string_special_characters);
                } else {
                    mUserName.setText(text);
                }
            }

            @Override
            public void onCancel() {
            }
        }, 32);
        editTextDialog.show(getSupportFragmentManager(), "name");
    }

    /**
     * Uses the same whitespace normalization as changeName. The only check is for empty input;
     * 1024 is the limit given to the dialog.
     */
    private void changeMood() {
        EditTextDialog editTextDialog = EditTextDialog.init(getString(R.string.mood), null, new OnEditDialogAction() {
            @Override
            public void onEdited(String text) {
                text = CharMatcher.whitespace().trimFrom(text);
                text = CharMatcher.whitespace().collapseFrom(text, ' ');
                if (TextUtils.isEmpty(text)) {
                    ContextHolder.showToast(getBaseContext(), R.string.error_no_input);
                } else {
                    mMood.setText(text);
                }
            }

            @Override
            public void onCancel() {
            }
        }, 1024);
        editTextDialog.show(getSupportFragmentManager(), "mood");
    }

    /**
     * Same normalization and emptiness check as the mood editor, writing to mAddress.
     */
    private void changeAddress() {
        EditTextDialog editTextDialog = EditTextDialog.init(getString(R.string.address), null, new OnEditDialogAction() {
            @Override
            public void onEdited(String text) {
                text = CharMatcher.whitespace().trimFrom(text);
                text = CharMatcher.whitespace().collapseFrom(text, ' ');
                if (TextUtils.isEmpty(text)) {
                    ContextHolder.showToast(getBaseContext(), R.string.error_no_input);
                } else {
                    mAddress.setText(text);
                }
            }

            @Override
            public void onCancel() {
            }
        }, 1024);
        editTextDialog.show(getSupportFragmentManager(), "address");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.profile_menu, menu);
        // The settings item is hidden. The menu is kept in collapsedMenu so onPrepareOptionsMenu
        // can check its size.
        menu.findItem(R.id.action_settings).setVisible(false);
        collapsedMenu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }
        // The action_settings item opens the cover chooser.
        if (id == R.id.action_settings) {
            changeCover();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The avatar block is hidden and the title shown when the bar is collapsed or the stored
        // menu does not have exactly one item. Before onCreateOptionsMenu runs, collapsedMenu is
        // null and the else branch shows the avatar. The stored menu, not the parameter, is passed
        // to super.
        if (collapsedMenu != null
                && (!appBarExpanded || collapsedMenu.size() != 1)) {
            mAvatarLayout.setVisibility(View.GONE);
            collapsingToolbar.setTitle(getString(R.string.about_profile));
        } else {
            mAvatarLayout.setVisibility(View.VISIBLE);
            collapsingToolbar.setTitle("");
        }
        return super.onPrepareOptionsMenu(collapsedMenu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from camera, gallery and crop screens. Any
        // shown value not yet sent by execute is replaced with the session profile's value.
        loadData();
    }

    private void changeCover() {
        // Opens the chooser without a permission request. Camera or gallery is started directly
        // with the cover request codes. mAlertDialog keeps the dialog so the click handler can
        // dismiss it.
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(ProfileActivity.this);
        mBuilder.setTitle(getString(R.string.menu_choose));
        mBuilder.setSingleChoiceItems(values, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                switch (which) {
                    case 0:
                        ViewManager.showPageForResult(ProfileActivity.this, CameraActivity.class, COVER_CAMERA);
                        break;
                    case 1:
                        ViewManager.showPageForResult(ProfileActivity.this, GalleryActivity.class, COVER_GALLERY);
                        break;
                }
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog = mBuilder.create();
        mAlertDialog.show();
    }

    private void changeAvatar() {
        // Unlike the cover chooser, each choice first requests permissions. The picker screen is
        // opened only from onRequestPermissionsResult once the request is granted.
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(ProfileActivity.this);
        mBuilder.setTitle(getString(R.string.menu_choose));
        mBuilder.setSingleChoiceItems(values, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                switch (which) {
                    case 0:
                        requestTakePhotoPermission();
                        break;
                    case 1:
                        requestSendPhotoPermission();
                        break;
                }
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog = mBuilder.create();
        mAlertDialog.show();
    }

    private void viewAvatar() {
    }

    @Override
    public void doAction(BaseActionFragment.ActionMessage message) {

    }

    private void loadData() {
        // Without a session or a profile there is nothing to show, so a snackbar is shown and the
        // activity finishes.
        if (SessionManager.getInstance() == null || SessionManager.getInstance().getProfile() == null) {
            showSnackBar(R.string.system_error);
            finish();
            return;
        }

        Profile profile = SessionManager.getInstance().getProfile();

        // Avatar order: the URL if present, else an initials avatar from the name, else a simple
        // avatar from the phone number. If all three are empty, the current image stays.
        if (StringUtils.isEmpty(profile.getAvatar())) {
            if (!StringUtils.isEmpty(profile.getName())) {
                mAvatar.setImageDrawable(AvatarUtils.createInitialsAvatar(profile.getName()));
            } else if (!StringUtils.isEmpty(profile.getTel())) {
                mAvatar.setImageDrawable(AvatarUtils.createSimpleAvatar(profile.getTel()));
            }
        } else {
            mAvatar.setImageURI(profile.getAvatar());
        }
        if (!StringUtils.isEmpty(profile.getCover())) {
            mCover.setImageURI(profile.getCover());
        }
        mUserName.setText(profile.getName());
        // Empty values show placeholder labels. execute recognizes the mood and address
        // placeholders and maps them back to the session values.
        mMood.setText(StringUtils.isEmpty(profile.getMood()) ? getResources().getText(R.string.profile_write_mood) : profile.getMood());
        mVTID.setText(StringUtils.isEmpty(profile.getVnum()) ? getString(R.string.profile_not_setting) : profile.getVnum());
        mPhone.setText(StringUtils.isEmpty(profile.getTel()) ? getString(R.string.profile_not_setting) : profile.getTel());

        // The same -7505 marker that the field starts with is shown as not set.
        dayOfBirth = profile.getDob();
        if (dayOfBirth == -7505) {
            mDob.setText(getString(R.string.profile_not_setting));
        } else {
            mDob.setText(Utils.convertToMonthDayYearFormat(dayOfBirth));
        }
        // A null gender shows not set. MALE and FEMALE get their own labels, and any other value
        // shows the non-binary label.
        if (profile.getGender() == null) {
            mGender.setText(getString(R.string.profile_not_setting));
        } else {
            if (profile.getGender() == Contact.Gender.MALE) {
                mGender.setText(R.string.profile_gender_male);
            } else if (profile.getGender() == Contact.Gender.FEMALE) {
                mGender.setText(R.string.profile_gender_female);
            } else {
                mGender.setText(R.string.profile_gender_non);
            }
        }
        mAddress.setText(StringUtils.isEmpty(profile.getAddress()) ? getString(R.string.profile_not_setting) : profile.getAddress());
        // Relationship codes map to labels as 1 married, 2 searching, 3 alone and 4 in a
        // relationship. Any other code leaves the label unchanged.
        if (profile.getRelationship() == -7505) {
            mRelative.setText(getString(R.string.profile_not_setting));
        } else if (profile.getRelationship() == 3) {
            mRelative.setText(getResources().getString(R.string.alone));
        } else if (profile.getRelationship() == 1) {
            mRelative.setText(getResources().getString(R.string.married));
        } else if (profile.getRelationship() == 2) {
            mRelative.setText(getResources().getString(R.string.searching));
        } else if (profile.getRelationship() == 4) {
            mRelative.setText(getResources().getString(R.string.inRelationship));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_TAKE_PHOTO_PERMISSION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ViewManager.showPageForResult(ProfileActivity.this, CameraActivity.class, AVATAR_CAMERA);
                }
                return;
            }
            case REQUEST_SEND_PHOTO_PERMISSION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ViewManager.showPageForResult(ProfileActivity.this, GalleryActivity.class, AVATAR_GALLERY);
                }
                return;
            }
        }
    }

    private void requestTakePhotoPermission() {
        int sdkVersion = Build.VERSION.SDK_INT;
        // Requests camera and storage access together. The answer is handled in
        // onRequestPermissionsResult under REQUEST_TAKE_PHOTO_PERMISSION.
        requestPermissions(new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                REQUEST_TAKE_PHOTO_PERMISSION);
    }

    private void requestSendPhotoPermission() {
        int sdkVersion = Build.VERSION.SDK_INT;
        // Requests storage access only, before opening the gallery for the avatar.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                REQUEST_SEND_PHOTO_PERMISSION);
    }

    private void changeGender() {
        // Index 0 is male, 1 is female and anything else is non-binary. Only the label changes;
        // execute maps the label text back to Contact.Gender.
        String[] items = {getString(R.string.profile_gender_male), getString(R.string.profile_gender_female), getString(R.string.profile_gender_non)};
        AddingArrayDialog dialog = AddingArrayDialog.init(items, new AddingArrayDialog.AddingArrayDialogListener() {
            @Override
            public void onAddingArrayDialogClick(int which, String item) {
                if (which == 0) {
                    mGender.setText(R.string.profile_gender_male);
                } else if (which == 1) {
                    mGender.setText(R.string.profile_gender_female);
                } else {
                    mGender.setText(R.string.profile_gender_non);
                }
            }
        });
        dialog.show(getFragmentManager(), "gender");

    }

    private void changeRelative() {
        // The list order differs from the numeric codes. execute maps the chosen text back, so
        // which 1 shows "married" and becomes code 1, while which 0 shows "in a relationship" and
        // becomes code 4.
        final String[] a = {
                getResources().getString(R.string.inRelationship),
                getResources().getString(R.string.married),
                getResources().getString(R.string.searching),
                getResources().getString(R.string.alone)
        };
        AddingArrayDialog dialog = AddingArrayDialog.init(a, new AddingArrayDialog.AddingArrayDialogListener() {
            @Override
            public void onAddingArrayDialogClick(int which, String item) {
                mRelative.setText(a[which]);
            }
        });
        dialog.show(getFragmentManager(), "gender");
    }

    private void execute() {
        // Builds a fresh Profile for the current id from the text now on screen. Comparing against
        // localized strings means any change to these labels must be made here as well.
        Profile newProfile = new Profile(SessionManager.getInstance().getProfile().getId());
        //new profile name
        newProfile.setName(mUserName.getText().toString());
        //new mood
        String mood = mMood.getText().toString();
        // If the mood still shows the write-mood placeholder, the session's mood is sent instead
        // of the placeholder text.
        newProfile.setMood(mood.equals(getResources().getText(R.string.profile_write_mood).toString()) ? SessionManager.getInstance().getProfile().getMood() : mood);
        //new DOB
        newProfile.setDob(dayOfBirth);
        //new gender
        if (mGender.getText().toString().equals(getString(R.string.profile_gender_male))) {
            newProfile.setGender(Contact.Gender.MALE);
        } else if (mGender.getText().toString().equals(getString(R.string.profile_gender_female))) {
            newProfile.setGender(Contact.Gender.FEMALE);
        } else {
            newProfile.setGender(Contact.Gender.OTHERS);
        }
        //new address
        String address = mAddress.getText().toString();
        // The not-set placeholder is replaced with the session's address, so the placeholder text
        // is never sent.
        newProfile.setAddress(address.equals(getString(R.string.profile_not_setting)) ? SessionManager.getInstance().getProfile().getAddress() : address);
        //new relationship
        if (getResources().getString(R.string.inRelationship).equals(mRelative.getText())) {
            newProfile.setRelationship(4);
        } else if (getResources().getString(R.string.searching).equals(mRelative.getText())) {
            newProfile.setRelationship(2);
        } else if (getResources().getString(R.string.married).equals(mRelative.getText())) {
            newProfile.setRelationship(1);
        } else if (getResources().getString(R.string.alone).equals(mRelative.getText())) {
            newProfile.setRelationship(3);
        }
        new UpdateProfileOperation(newProfile).fire();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribing here and unsubscribing before super.onStop means profile events are handled
        // only while the activity is started.
        app.core.service.EventService.getInstance().subscribe(updateProfileViewSubscriber);
    }

    @Override
    public void onStop() {
        app.core.service.EventService.getInstance().unsubscribe(updateProfileViewSubscriber);
        super.onStop();
    }

    /**
     * Delivered on the main thread, so loadData can update views directly. If there is no session,
     * the event is only logged.
     */
    public UpdateProfileViewSubscriber updateProfileViewSubscriber = new UpdateProfileViewSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleUpdateProfileView(UpdateProfileViewEvent updateProfileViewEvent) {
            if (SessionManager.getInstance() != null) {
                loadData();
            }else {
                AppLog.tagApp().detailWarning("something not good!!!");
            }
        }
    };
}
