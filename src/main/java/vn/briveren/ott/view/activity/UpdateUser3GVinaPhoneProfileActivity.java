/*
 * Form for activating an account over 3G: it shows the profile's phone number, prefills the
 * username from the intent extra "id", and keeps submit enabled only while both username and
 * password are non-empty. Two flags, updated by text watchers, feed setBtnSubmitState. A click
 * checks the fields again, then fires ActiveAccountBy3GOperation behind a cancelable progress
 * dialog when online. A sticky Register3GEvent, subscribed in onStart, replaces the shown phone
 * number.
 */
package vn.briveren.ott.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.model.Message2;
import app.download.ContextHolder;
import app.core.service.EventService;

import org.greenrobot.eventbus.ThreadMode;

import vn.briveren.ott.R;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.operation.profile.ActiveAccountBy3GOperation;
import vn.briveren.ott.pubsub.event.Register3GEvent;
import vn.briveren.ott.pubsub.subscriber.Register3GSubscriber;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.BaseActivity;

public class UpdateUser3GVinaPhoneProfileActivity extends BaseActivity implements View.OnClickListener {
    public TextView tvPhoneNumber;
    public Button btnSubmit;
    public TextView tvUsername;
    public TextView tvPassword;
    public String name;
    /**
     * Both flags are read together by setBtnSubmitState; each is written by its field's watcher,
     * and the username one also at setup.
     */
    public boolean isUsernameEmpty;
    public boolean isPasswordEmpty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_3g_vinaphone_user_profile);
        setTitle(R.string.str_account_info);
        // The flags start true, so the button counts as blocked until setup or a watcher sees
        // text.
        isUsernameEmpty = true;
        isPasswordEmpty = true;
        initResource();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventService.getInstance().subscribe(register3GSubscriber);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventService.getInstance().dispatchSticky(register3GSubscriber);
    }
    private void initResource() {
        tvPhoneNumber = (TextView) findViewById(R.id.phone_number);
        tvUsername = (TextView) findViewById(R.id.full_name);
        tvPassword = (TextView) findViewById(R.id.password);
        btnSubmit = (Button) findViewById(R.id.btn_active_account);
        btnSubmit.setOnClickListener(this);

        tvPhoneNumber.setText(SessionManager.getInstance().getProfile().getTel());
        tvUsername.setText(getIntent().getStringExtra("id"));
        // Only the username flag is recomputed from the prefilled text; the password flag stays
        // true until the password watcher reports a change.
        isUsernameEmpty = TextUtils.isEmpty(tvUsername.getText().toString());
        // Disables the button at start when either field is empty; otherwise the layout's enabled
        // state is left as is.
        if (TextUtils.isEmpty(tvUsername.getText().toString()) || TextUtils.isEmpty(tvPassword.getText().toString())) {
            btnSubmit.setEnabled(false);
        }
        tvUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence currentName, int start, int before, int count) {
                isUsernameEmpty = TextUtils.isEmpty(currentName.toString());
                setBtnSubmitState();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        tvPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence currentPassword, int start, int before, int count) {
                isPasswordEmpty = TextUtils.isEmpty(currentPassword.toString());
                setBtnSubmitState();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }
    /**
     * Enabled only when both flags are false: with a username present, typing the first password
     * character enables it, and deleting that character disables it again.
     */
    private void setBtnSubmitState() {
        if (isUsernameEmpty || isPasswordEmpty) {
            btnSubmit.setEnabled(false);
        } else {
            btnSubmit.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_active_account) {
            // The checks repeat at click time, username first, so only the first empty field is
            // reported and focused before returning.
            if (TextUtils.isEmpty(tvUsername.getText())) {
                Message2 nameMessage = new Message2(R.string.str_name_not_empty);
                // The bus may be null; the message is then skipped, but focus still moves to the
                // field.
                EventBus eventBus = EventService.getInstance().eventBus;
                if (eventBus != null) {
                    eventBus.post(nameMessage);
                }
                tvUsername.requestFocus();
                return;
            }
            if (TextUtils.isEmpty(tvPassword.getText())) {
                Message2 passwordMessage = new Message2(R.string.str_password_not_empty);
                EventBus eventBus = EventService.getInstance().eventBus;
                if (eventBus != null) {
                    eventBus.post(passwordMessage);
                }
                tvPassword.requestFocus();
                return;
            }
            // Built before the connectivity check and final, so the dialog's cancel listener can
            // stop this same operation.
            final ActiveAccountBy3GOperation operation = new ActiveAccountBy3GOperation(tvUsername.getText().toString(), tvPassword.getText().toString());
            if (Utils.isInternetConnected(this)) {
                showProgressDialog(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        if (operation != null) {
                            operation.stop();
                        }
                    }
                });
                operation.fire();
            } else {
                // When offline, any open progress dialog is hidden and a network error toast is
                // shown; the operation is never fired.
                hideProgressDialog();
                ContextHolder.showToast(this, R.string.netword_error);
            }
        }
    }
    public Register3GSubscriber register3GSubscriber = new Register3GSubscriber() {

        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        @Override
        public void onHandlerRegister3GEvent(Register3GEvent event) {
            // The base handler runs first; a null event then leaves the phone number unchanged.
            super.onHandlerRegister3GEvent(event);
            if (event != null) {
                tvPhoneNumber.setText(event.getTel());
            }
        }
    };
}
