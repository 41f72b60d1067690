/*
 * Shows the user's authentication methods and biometric state, and lets the user add, edit or
 * remove them. onCreate injects an AuthPresenter from an application-held component, onCreateView
 * binds the views and builds the keystore alias, and onActivityCreated attaches this fragment as
 * the presenter's view and asks it to load. The presenter answers through the AuthView callbacks:
 * showAuthenticatorList groups items into adapter sections, showMessage stores the user id as
 * biometricKey and picks the biometric panel, and showAuthenticationInfo reloads after a delete.
 * Sticky EventBus events, received between onStart and onStop, switch the biometric panel or
 * trigger a reload.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.authentication;

import app.authentication.presenter.AuthenticationFragmentInjector;
import app.core2.Injection2;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.briveren.egov.dorrinex.sdk.R;
import app.core2.DorriNexApplication;
import app.core2.section.AuthenticatorAdapter;
import p.k0.a.a.a.crypto.CryptoHelper;
import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newpassword.DorriNexNewPasswordActivity;
import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newphone.DorriNexNewPhoneActivity;
import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newuser.DorriNexNewUsernameActivity;
import com.briveren.egov.dorrinex.sdk.inforpersonal.biometric.DorriNexBiometricTouchActivity;
import app.authentication.presenter.AuthCancelClickListener;
import app.authentication.presenter.AuthConfirmClickListener;
import app.authentication.presenter.AuthDependencyImpl;
import app.authentication.presenter.AuthDismissClickListener;
import app.authentication.presenter.AuthPresenter;
import app.authentication.presenter.AuthPresenterImpl;
import app.authentication.presenter.AuthRetryClickListener;
import app.authentication.presenter.AuthSubmitClickListener;
import app.authentication.presenter.AuthView;
import app.authentication.presenter.AuthenticatorItem;
import dorrinex.inforpersonal.newphone.LoadingState;
import app.dorrinex.biometric.BiometricSettings;
import app.core.address.IdentifyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment 'Phương thức xác thực'
 */

public class DorriNexAuthenticationFragment extends Fragment implements AuthView, DorriNexAuthenticatorSection.AuthenticatorListener {
	/**
	 * These view fields are filled by DorriNexAuthenticationFragment_ViewBinding during
	 * onCreateView. They are null before that.
	 */
	public RecyclerView recyclerAuthent;
	public TextView tvAuthent;
	public ImageView ivEdit;
	public LinearLayout llBiometricAuthen;
	public View viewLoa1;
	public View viewLoa2;
	public View viewLoa3;
	public View viewLoa4;
	public ImageView ivConAuthen;
	public LinearLayout llAccoutAuthen;
	public LinearLayout llSettingBiometric;
	public CardView llBackgroudAuthentication;
	/**
	 * Set by AuthenticationFragmentInjector in onCreate, and cast to AuthPresenterImpl wherever
	 * its view, dependencies or loadAuthentication are needed.
	 */
	public AuthPresenter presenter;
	public AuthenticatorAdapter adapter;
	/**
	 * The add-method dialog currently shown. All three dialog button listeners dismiss through
	 * this field, so it must be assigned before any of them can fire.
	 */
	public AlertDialog dialog;
	/**
	 * Items keyed by getName() and rebuilt on each showAuthenticatorList; it is null until the
	 * first list arrives. Section titles are these keys, and onItemEditClick relies on that to
	 * find an item again.
	 */
	public Map<String, List<AuthenticatorItem>> authenticatorGroups;
	/**
	 * keyAlias is built in onCreateView. biometricKey is the user id passed to showMessage and
	 * stays null until then, which keeps the fingerprint option out of the add dialog.
	 */
	public String keyAlias, biometricKey;
	public CryptoHelper biometricHelper;
	/**
	 * Closes the add dialog before opening DorriNexBiometricTouchActivity.
	 */
	public View.OnClickListener biometricSetupListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dialog.dismiss();
			Intent i = new Intent(getActivity(), DorriNexBiometricTouchActivity.class);
			startActivity(i);
		}
	};

	/**
	 * Only the delete icon set in showBiometricEnabled opens this dialog. The positive button uses
	 * AuthSubmitClickListener and the negative button uses AuthRetryClickListener, and both are
	 * given this fragment.
	 */
	public static void showDeleteBiometricDialog(DorriNexAuthenticationFragment fragment) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(fragment.getActivity());
		alertDialog.setTitle(R.string.dorrinex_str_thong_bao);
		alertDialog.setMessage(R.string.dorrinex_str_xoa_xac_thuc_biometric);
		alertDialog.setPositiveButton(R.string.dorrinex_str_xac_nhan,
				new AuthSubmitClickListener(fragment));
		alertDialog.setNegativeButton(R.string.dorrinex_str_huy, new AuthRetryClickListener(fragment));
		alertDialog.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this, onOptionsItemSelected never receives dorrinex_action_add.
		setHasOptionsMenu(true);
		// The application creates the component that supplies the presenter here, and onDestroy
		// calls releaseAuthComponent to pair with this. getActivity() must be non-null, which
		// holds in onCreate once the fragment is attached.
		new AuthenticationFragmentInjector(((Injection2) ((DorriNexApplication) getActivity().getApplication()).createAuthComponent()).authPresenterProvider).injectMembers(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dorrinex_fragment_authentication, container, false);
		ButterKnife.bind(this, view);
		// The alias is per client. For example, client id 42 gives "DorriNexSDKAlias42", so keystore
		// keys of different clients do not collide.
		keyAlias = "DorriNexSDKAlias" + ((DorriNexApplication) getActivity().getApplication()).getClientId();
		biometricHelper = new CryptoHelper();
		this.recyclerAuthent.setLayoutManager(new LinearLayoutManager(getContext()));
		// The adapter is created here but is set on the RecyclerView only in
		// showAuthenticatorList, so the list stays empty until the presenter delivers items.
		adapter = new AuthenticatorAdapter();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This runs after onCreateView, so the views, keyAlias and adapter exist before the
		// presenter calls back. view is set before loadAuthentication so that the results reach
		// this fragment.
		AuthPresenterImpl authPresenter = (AuthPresenterImpl) presenter;
		authPresenter.view = this;
		authPresenter.loadAuthentication();
		authPresenter = (AuthPresenterImpl) presenter;
		// The configured user id goes to showMessage, which stores it as biometricKey and passes
		// it to hasBiometricKey to choose between the enrolled panel and the setup panel.
		authPresenter.view.showMessage(((AuthDependencyImpl) authPresenter.dependencies).config.getUserId());
	}

	/**
	 * Because the subscription is sticky, the last posted BiometricSettings arrives on every
	 * register in onStart as well as when it is posted. It is not removed here, so it repeats
	 * after each stop and start until onDestroy removes it.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onBiometricEvent(BiometricSettings event) {
		if (event != null) {
			if (event.enabled) {
				showBiometricEnabled();
			} else {
				showBiometricDisabled();
			}
		}
	}

	/**
	 * Reloads the list and the biometric state only when enabled is set. The sticky LoadingState
	 * is removed in every case, null or disabled included, so it acts once instead of on every
	 * onStart.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEvent(LoadingState event) {
		if (event != null) {
			if (event.enabled) {
				((AuthPresenterImpl) presenter).loadAuthentication();
				AuthPresenterImpl authPresenter = (AuthPresenterImpl) presenter;
				authPresenter.view.showMessage(((AuthDependencyImpl) authPresenter.dependencies).config.getUserId());
			}
		}
		EventBus.getDefault().removeStickyEvent(LoadingState.class);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.dorrinex_action_add) {
			AlertDialog.Builder builder;
			builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(R.string.dorrinex_str_chon_phuong_thuc_xac_thuc);
			View dorrinex = getLayoutInflater().inflate(R.layout.dorrinex_dialog_add_authenticator, null);
			builder.setView(dorrinex);
			Button dorrinexSetupTouch = dorrinex.findViewById(R.id.btn_authen_touch);
			Button dorrinexSetupSms = dorrinex.findViewById(R.id.btn_authen_sms);
			Button dorrinexSetupSim = dorrinex.findViewById(R.id.btn_authen_sim);
			KeyguardManager mKeyguardManager = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);
			// The fingerprint button appears only when a user id is known and the keystore check
			// fails. For example, biometricKey "123" with no key under keyAlias shows it, while a
			// null biometricKey hides it.
			if (this.biometricKey != null && !hasBiometricKey(this.biometricKey)) {
				dorrinexSetupTouch.setVisibility(View.VISIBLE);
				dorrinexSetupTouch.setOnClickListener(biometricSetupListener);
			} else dorrinexSetupTouch.setVisibility(View.GONE);
			// The SMS and SIM buttons only close the dialog.
			dorrinexSetupSms.setOnClickListener(dismissDialogListener);
			dorrinexSetupSim.setOnClickListener(dismissSimListener);
			dialog = builder.create();
			dialog.show();
		}
		return super.onOptionsItemSelected(item);
	}

	public View.OnClickListener dismissDialogListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	};
	public View.OnClickListener dismissSimListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	};

	@Override
	public void showAuthenticatorList(List<AuthenticatorItem> users) {
		// A null list is replaced with an empty one so the account-password row can still be
		// appended.
		if (users == null) users = new ArrayList<>();
		AuthenticatorItem changePasswordItem = new AuthenticatorItem("ACCOUNT_PASS", "Xác thực bằng tài khoản, mật khẩu", "1", "Đổi mật khẩu");
		AuthenticatorItem changeUsernameItem = new AuthenticatorItem("ACCOUNT_PASS", "Xác thực bằng tài khoản, mật khẩu", "1", "Đổi tên tài khoản");
		users.add(changePasswordItem);
		if (users.size() > 0) {
			llAccoutAuthen.setVisibility(View.VISIBLE);
			if (adapter != null) {
				// The adapter is reused across reloads, so its sections and view-type bookkeeping
				// are reset first; otherwise each reload would append duplicate sections.
				adapter.sections.clear();
				adapter.sectionViewTypes.clear();
				adapter.sectionTags.clear();
				adapter.viewTypeCount = 0;
			}
			authenticatorGroups = new HashMap<>();
			for (AuthenticatorItem item : users) {
				String key = item.getName();
				// Items named "Xác thực bằng mật khẩu" get no section. The rest are grouped by
				// name: names A, A, B give two groups, A holding two items and B holding one.
				if (key.equals("Xác thực bằng mật khẩu")) {
					continue;
				} else {
					if (authenticatorGroups.containsKey(key)) {
						authenticatorGroups.get(key).add(item);
					} else {
						List<AuthenticatorItem> newAuthenticators = new ArrayList<>();
						newAuthenticators.add(item);
						authenticatorGroups.put(key, newAuthenticators);
					}
				}
			}
			// HashMap iteration order is not fixed, so the order of sections can change between
			// loads.
			for (Map.Entry<String, List<AuthenticatorItem>> group : authenticatorGroups.entrySet()) {
				if (group.getValue().size() > 0) {
					adapter.addSection(new DorriNexAuthenticatorSection(group.getKey(), group.getValue(), this, getActivity()));
				}
			}
			recyclerAuthent.setAdapter(this.adapter);
		} else {
			llBiometricAuthen.setVisibility(View.GONE);
		}
	}

	@Override
	public void showAuthenticationInfo(IdentifyResult authentication) {
		// A group was deleted on the server: say so and load the list again.
		if (authentication != null) {
			// A null result shows nothing and skips the reload.
			Snackbar.make(this.llBackgroudAuthentication, R.string.dorrinex_str_delete_success, Snackbar.LENGTH_SHORT).show();
			((AuthPresenterImpl) presenter).loadAuthentication();
		}
	}

	/**
	 * Switches the screen to the not-enrolled panel without touching the keystore.
	 */
	public static void retryBiometricSetup(DorriNexAuthenticationFragment fragment) {
		fragment.showBiometricDisabled();
	}

	@Override
	public void showMessage(String biometricKey) {
		this.biometricKey = biometricKey;
		// The result of hasBiometricKey decides which of the two panels is visible, and an
		// exception inside it counts as no key.
		if (hasBiometricKey(biometricKey)) {
			showBiometricEnabled();
		} else {
			showBiometricDisabled();
		}
	}

	@Override
	public void showError(String error) {
		// The error argument is not displayed; a fixed connection message stays until it is
		// dismissed or replaced.
		Snackbar snackbar = Snackbar.make(this.llBackgroudAuthentication, R.string.dorrinex_str_error_connect_server, Snackbar.LENGTH_INDEFINITE);
		snackbar.show();
	}

	@Override
	public void onHeaderEditClick(DorriNexAuthenticatorSection section) {
		// Deleting is offered only while more than one group exists. In that case the first item's
		// type is handed as the key to AuthConfirmClickListener; sections are only built from
		// non-empty groups, so get(0) has an item. With a single group, the dialog shows a
		// different message and its only button uses AuthCancelClickListener with no key.
		if (this.authenticatorGroups.size() > 1) {
			String key = section.items.get(0).type;
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
			alertDialog.setTitle(R.string.dorrinex_str_thong_bao);
			alertDialog.setMessage(R.string.dorrinex_str_xoa_group_xac_thuc);
			alertDialog.setPositiveButton(R.string.dorrinex_str_xac_nhan, new AuthConfirmClickListener(this, key));
			alertDialog.setNegativeButton(R.string.dorrinex_str_huy, new AuthDismissClickListener(this));
			alertDialog.show();
		} else {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
			alertDialog.setTitle(R.string.dorrinex_str_thong_bao);
			alertDialog.setMessage(R.string.dorrinex_str_cancel_xoa_group_xac_thuc);
			alertDialog.setPositiveButton(R.string.dorrinex_str_xac_nhan, new AuthCancelClickListener(this));
			alertDialog.show();
		}
	}

	@Override
	public void onItemEditClick(String sectionName, int position) {
		// position is an adapter position, and getPositionInSection turns it into an index within
		// the section's list. sectionName must therefore be one of the authenticatorGroups keys.
		AuthenticatorItem authenticatorItem = this.authenticatorGroups.get(sectionName).get(this.adapter.getPositionInSection(position));
		// Status text is checked before type, so an SMS item whose status matches opens the
		// username or password screen. Items that match none of the three checks do nothing.
		if (authenticatorItem.status.toString().equalsIgnoreCase("Đổi tên tài khoản")) {
			this.startActivity(new Intent(getActivity(), DorriNexNewUsernameActivity.class));
		} else if (authenticatorItem.status.toString().equalsIgnoreCase("Đổi mật khẩu")) {
			this.startActivity(new Intent(getActivity(), DorriNexNewPasswordActivity.class));
		} else if (authenticatorItem.type.equalsIgnoreCase("SMS")) {
			this.startActivity(new Intent(getActivity(), DorriNexNewPhoneActivity.class));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the sticky BiometricSettings stops a new instance from starting in stale state;
		// the component created in onCreate is then released.
		EventBus.getDefault().removeStickyEvent(BiometricSettings.class);
		((DorriNexApplication) getActivity().getApplication()).releaseAuthComponent();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registering here delivers the current sticky BiometricSettings and LoadingState at once.
		// onStop unregisters, so events posted while the fragment is stopped reach it only if they
		// were posted sticky.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	public final void showBiometricEnabled() {
		// Enrolled state: the biometric row with a delete icon replaces the setup entry, and the
		// four level views are reset so that only viewLoa1 differs from the rest.
		this.llBiometricAuthen.setVisibility(View.VISIBLE);
		this.llSettingBiometric.setVisibility(View.GONE);
		this.tvAuthent.setText(this.getResources().getString(R.string.dorrinex_str_xac_thuc_van_tay));
		this.ivEdit.setImageResource(R.drawable.dorrinex_ic_delete);
		this.ivEdit.setVisibility(View.VISIBLE);
		this.ivConAuthen.setVisibility(View.VISIBLE);
		this.ivEdit.setOnClickListener(deleteBiometricListener);
		this.viewLoa1.setBackgroundResource(R.drawable.dorrinex_loa_leve123);
		this.viewLoa2.setBackgroundResource(R.drawable.dorrinex_loa_leve_normal);
		this.viewLoa3.setBackgroundResource(R.drawable.dorrinex_loa_leve_normal);
		this.viewLoa4.setBackgroundResource(R.drawable.dorrinex_loa_leve_normal);
	}

	public View.OnClickListener deleteBiometricListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			DorriNexAuthenticationFragment.showDeleteBiometricDialog(DorriNexAuthenticationFragment.this);
		}
	};

	public final void showBiometricDisabled() {
		// Not-enrolled state: hides the biometric row and makes the setup entry open
		// DorriNexBiometricTouchActivity; the level views keep whatever they showed before.
		this.llBiometricAuthen.setVisibility(View.GONE);
		this.llSettingBiometric.setVisibility(View.VISIBLE);
		this.llSettingBiometric.setOnClickListener(biometricSettingsListener);
	}

	public View.OnClickListener biometricSettingsListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent i = new Intent(DorriNexAuthenticationFragment.this.getActivity(), DorriNexBiometricTouchActivity.class);
			DorriNexAuthenticationFragment.this.startActivity(i);
		}
	};

	// Kiểm tra khoá sinh trắc học đã được tạo trong keystore cho người dùng hay chưa
	public final boolean hasBiometricKey(String userId) {
		// Returns true only when keyAlias exists in the keystore and createDecryptCipher succeeds
		// for that alias and userId. Any exception, for example from creating the cipher, makes it
		// return false.
		try {
			int sdkInt = Build.VERSION.SDK_INT;
			if (CryptoHelper.containsKey(this.keyAlias)) {
				CryptoHelper.createDecryptCipher(this.keyAlias, userId);
				return true;
			} else {
				return CryptoHelper.containsKey(this.keyAlias);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}
}
