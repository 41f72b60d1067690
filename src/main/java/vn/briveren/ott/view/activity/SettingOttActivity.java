/*
 * Shows the settings screen with switches for online status and contact sync, plus the current
 * ring tone label. onCreate takes the profile from the session, falling back to AppHelper, and
 * builds the views only when a profile is found. onResume then copies the profile status, the
 * "ring_tone" preference and the READ_CONTACTS state into the views each time the screen returns.
 * Switch changes go through onCheckedChanged, which either fires UpdateProfileOperation or saves
 * the contact-sync flag through ContactManager. Contact sync needs READ_CONTACTS: the permission
 * is requested on the spot, or, once refused for good, granted on the system app settings page,
 * after which onResume finishes turning sync on.
 */
package vn.briveren.ott.view.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.util.AppHelper;

import java.io.IOException;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ContactManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.model.Profile;
import vn.briveren.ott.model.UserLogin;
import vn.briveren.ott.operation.profile.UpdateProfileOperation;
import vn.briveren.ott.provider.PreferenceProvider;
import vn.briveren.ott.utils.dialog.ConfirmDialog;
import vn.briveren.ott.utils.dialog.OnConfirmDialogAction;
import vn.briveren.ott.view.BaseToolbarActivity;

public class SettingOttActivity extends BaseToolbarActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener{

	public final String TAG = "SettingOttActivity";
	public TextView statusOnline, sound;
	public SwitchCompat swwStatusOnline;
	public Profile profile;
	public RelativeLayout rlChosenSound;
	public String sound_selected;
	public ImageView imvBack;

	public TextView statusRead;
	public SwitchCompat swwStatusRead;
	/**
	 * Parallel to RINGTONE: index i of the choice dialog plays soundIds[i], so both arrays must
	 * keep the same length and order.
	 */
	public final int[] soundIds = {R.raw.ring, R.raw.shaking};
	public MediaPlayer mediaPlayer = null;
	public static final String RINGTONE[] = {"Mặc định", "Không"};
	/**
	 * 1 means online status on and 2 means off; these are the values written into the profile's
	 * status setting.
	 */
	public int status_online = 1;
	/**
	 * Holds the "ring_tone" preference shared with SoundRingToneActivity, where 100 is the default
	 * tone and 200 is none.
	 */
	public int selectedSoundId;

	public TextView statusSynContact;
	public SwitchCompat swwStatusSynContact;
	public final int REQUEST_READ_CONTACT_PERMISSION = 20;
	/**
	 * Set just before the system settings page opens, so the next onResume knows the user may have
	 * granted READ_CONTACTS there.
	 */
	public boolean isGotoSetting = false;
	/**
	 * Set by requestPermission and kept only while this instance lives. checkPermissionDeni needs
	 * it to tell a never-asked state from a permanent refusal, because
	 * shouldShowRequestPermissionRationale returns false in both.
	 */
	private boolean isRequestedPermission = false;

	@Override
	public int getLayoutResource() {
		return R.layout.activity_setting_ott;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (SessionManager.getInstance() != null) {
			profile = SessionManager.getInstance().getProfile();
			if (profile == null) {
				profile = AppHelper.getCurrentProfile();
			}
		}

		// Without a profile the views are never looked up, so the screen shows only the error
		// snackbar; onResume checks the same condition before touching any view.
		if (profile == null) {
			AppLog.tagApp().e("SettingOttActivity  profile: null ");
			showSnackBar(R.string.system_error);
			return;
		}

		initView();
	}
	@Override
	public void onStart() {
		super.onStart();

	}
	@Override
	public void onResume() {
		super.onResume();
		// views are not set up when onCreate found no profile
		if (profile == null) {
			return;
		}
		AppLog.tagApp().e(new StringBuilder().append("SettingOttActivity profile:  ")
				.append(" status setting: ").append(profile.getStatusSetting()).toString());
		// Any value other than 1 counts as off. setChecked calls onCheckedChanged only when the
		// state actually changes, and that callback also sets the label text and fires
		// UpdateProfileOperation with the same value.
		if(profile.getStatusSetting() == 1) {
			swwStatusOnline.setChecked(true);
			status_online = 1;
		} else {
			swwStatusOnline.setChecked(false);
			status_online = 2;
		}

		// The preference defaults to 100 when nothing is stored; a value other than 100 or 200
		// leaves the label as it was.
		selectedSoundId = PreferenceProvider.getInstance(this).getInt("ring_tone", 100);
		if(selectedSoundId == 100) {
			sound_selected = RINGTONE[0];
			sound.setText(sound_selected);
		} else if (selectedSoundId == 200){
			sound_selected = RINGTONE[1];
			sound.setText(sound_selected);
		}


		if(checkPermission()) {
			AppLog.tagApp().e(new StringBuilder().append("SettingOttActivity onResume: checkPermission= ").
					append(checkPermission()).toString());
			UserLogin userLogin = ContactManager.getInstance().getUserLogin();
			// Coming back from the settings page with the permission now granted turns sync on and
			// saves it. If the switch was off, setChecked(true) also re-enters onCheckedChanged,
			// which saves the flag again.
			if (isGotoSetting){
				statusSynContact.setText(getString(R.string.setting_ott_on));
				swwStatusSynContact.setChecked(true);
				if (userLogin != null) {
					userLogin.setSynContact(true);
				}
				ContactManager.getInstance().saveUserLogin(true);
				isGotoSetting = false;
			} else if (userLogin != null && userLogin.isSynContact()) {
				statusSynContact.setText(getString(R.string.setting_ott_on));
				swwStatusSynContact.setChecked(true);
			} else {
				statusSynContact.setText(getString(R.string.setting_ott_off));
				swwStatusSynContact.setChecked(false);
			}
		} else {
			// Without the permission the switch is shown off, whatever flag was saved.
			AppLog.tagApp().e(new StringBuilder().append("SettingOttActivity onResume: checkPermission= ").
					append(checkPermission()).toString());
			statusSynContact.setText(getString(R.string.setting_ott_off));
			swwStatusSynContact.setChecked(false);
		}


	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Opens a single-choice dialog of RINGTONE names with the first one preselected. Each tap
	 * releases the previous preview player and plays the matching raw resource; for example, index
	 * 1 plays soundIds[1]. OK only copies the choice into the label and stores no preference, and
	 * Cancel keeps the old label.
	 */
	private void chosenSound() {
		sound_selected = RINGTONE[0];
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.setting_ott_sound);
		builder.setSingleChoiceItems(RINGTONE, 0, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				if(mediaPlayer != null){
					stopPlaying();
				}
				sound_selected = RINGTONE[i];
				// Builds an android.resource URI from the package name and the raw resource id, so
				// MediaPlayer can open the bundled sound.
				Uri sound = Uri.parse("android.resource://" + getPackageName() + "/" + soundIds[i]);
				startPlaying(sound);
			}
		});
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				sound.setText(sound_selected);
			}
		});
		builder.setNegativeButton(R.string.cancel, null);
		builder.show();
	}

	/**
	 * Must run before onResume touches the views. Because this activity listens on both switches,
	 * setChecked calls made by code also reach onCheckedChanged.
	 */
	private void initView() {
		rlChosenSound = findViewById(R.id.setting_ott_rl_chosen_sound);
		rlChosenSound.setOnClickListener(this);
		statusOnline = findViewById(R.id.status_sww);
		sound = findViewById(R.id.sound);

		swwStatusOnline = findViewById(R.id.setting_ott_status_sww);
		swwStatusOnline.setOnCheckedChangeListener(this);

		statusSynContact = findViewById(R.id.status_sww_auto_syn_contact);
		swwStatusSynContact = findViewById(R.id.setting_ott_status_sww_auto_syn_contact);
		swwStatusSynContact.setOnCheckedChangeListener(this);

		imvBack = findViewById(R.id.imvBack);
		imvBack.setOnClickListener(this);

	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// The status is written into the profile and UpdateProfileOperation fires on every change,
		// whether it comes from the user or from onResume.
		if(buttonView.getId() == R.id.setting_ott_status_sww) {
			if(isChecked) {
				statusOnline.setText(getString(R.string.setting_ott_on));
				status_online = 1;
			} else {
				statusOnline.setText(getString(R.string.setting_ott_off));
				status_online = 2;
			}
			profile.setStatusSetting(status_online);
			UpdateProfileOperation mOperation = new UpdateProfileOperation(profile);
			mOperation.fire();
		} else if (buttonView.getId() == R.id.setting_ott_status_sww_auto_syn_contact) {
			if (isChecked) {
				// When the contacts permission was refused for good after a request, the switch is
				// turned back off and a dialog offers the app settings page. The setChecked(false) call re-enters this
				// method with isChecked false, and that branch saves nothing without the
				// permission.
				if (checkPermissionDeni()) {
					swwStatusSynContact.setChecked(false);
					grantPermission();
					return;
				} else if (!checkPermission()) {
					requestPermission();
					return;
				} else {
					ContactManager.getInstance().saveUserLogin(true);
					statusSynContact.setText(getString(R.string.setting_ott_on));
				}
			} else {
				// Turning sync off saves only while the permission is held, so the
				// setChecked(false) calls made without it change nothing stored.
				if (checkPermission()) {
					ContactManager.getInstance().saveUserLogin(false);
					statusSynContact.setText(getString(R.string.setting_ott_off));
				}
			}
			AppLog.tagApp().e(new StringBuilder().append("SettingOttActivity onCheckedChanged: ")
					.append(isChecked).toString());
		}
	}

	/**
	 * play sound ring tone
	 * */
	private void startPlaying(final Uri sound) {
		// A new player is created for each preview, so stopPlaying must release the old one first.
		// prepare() loads the sound synchronously before start() plays it.
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(this, sound);
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (IOException e) {
		}
	}

	/**
	 * Releases the player and clears the field, so later calls do nothing until startPlaying runs
	 * again.
	 */
	public void stopPlaying() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.setting_ott_rl_chosen_sound) {
			// The ring tone is picked on its own screen, and onResume reloads the "ring_tone"
			// preference when the user comes back.
			ViewManager.getInstance().showPage(SoundRingToneActivity.class);
		} else if (v.getId() == R.id.imvBack) {
			finish();
		}
	}

	private void gotoSetting(){
		isGotoSetting = true;

		// The package: URI points the system details page at this app, where its permissions can
		// be changed.
		Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setData(Uri.fromParts("package", getPackageName(), null));
		startActivity(i);
	}

	/**
	 * Kiếm tra xem đã cấp quyền truy cập danh bạ hay chưa
	 * */
	private boolean checkPermission () {
		return ContextCompat.checkSelfPermission(getApplicationContext(),
				Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED ;
	}

	/**
	 * Kiếm tra xem có bị cấm truy cập
	 * */
	private boolean checkPermissionDeni () {
		// True only after this instance has requested READ_CONTACTS, the permission is still
		// denied, and the system no longer offers a rationale. This is the state in which a new
		// request would not bring up the prompt.
		return isRequestedPermission && ContextCompat.checkSelfPermission(getApplicationContext(),
				Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_DENIED
				&& !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS);
	}

	private void grantPermission() {
		// Accept leads to gotoSetting; cancel does nothing, so the switch stays off.
		ConfirmDialog.init(
				getString(R.string.notify_grant_permission),
				getString(R.string.setting),
				getString(R.string.cancel),
				"",
				new OnConfirmDialogAction() {
					@Override
					public void onCancel() {
					}

					@Override
					public void onAccept() {
						gotoSetting();
					}
				}).show(getSupportFragmentManager(), "checkPermissionReadContact");
	}

	/**
	 * Yêu cầu cấp quyền truy cập
	 * */
	private void requestPermission() {
		// The flag is set before the request, so that checkPermissionDeni can recognise a later
		// permanent refusal.
		isRequestedPermission = true;
		ActivityCompat.requestPermissions(
				this,
				new String[] {Manifest.permission.READ_CONTACTS},
				REQUEST_READ_CONTACT_PERMISSION);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		if (requestCode == REQUEST_READ_CONTACT_PERMISSION) {
			// grantResults can be empty when the request is interrupted, hence the length check; a
			// refusal changes nothing here.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				statusSynContact.setText(getString(R.string.setting_ott_on));
				swwStatusSynContact.setChecked(true);
				ContactManager.getInstance().saveUserLogin(true);
			}
		}
	}
}
