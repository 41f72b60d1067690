/*
 * Shows a login fragment that fills the phone field from SessionManager and, on tap, authenticates
 * the session's phone with the typed password through AuthenticateOperation. A progress dialog
 * stays up while the operation runs, and cancelling it stops the operation held in op. The
 * forgot-password link opens ForgetPasswordActivity through ViewManager.
 */
package vn.briveren.ott.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import app.download.ContextHolder;

import vn.briveren.ott.R;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.operation.profile.AuthenticateOperation;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.BaseFragment;

public class LoginActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.add(android.R.id.content, LoginFragment.newInstance(), null);
        t.commit();
        setTitle(R.string.login);
    }

    public static class LoginFragment extends BaseFragment {
        public EditText mPhoneNumber;
        public EditText mPassword;
        public Button mLogin;

        public TextView mForgotPassword;
        /**
         * Replaced on each login tap; the dialog's cancel listener reads this field, so it stops
         * the most recent operation.
         */
        public AuthenticateOperation op = null;

        public static Fragment newInstance() {
            final LoginFragment f = new LoginFragment();
            return f;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            mPhoneNumber.setText(SessionManager.getInstance().getPhone());
            mLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no connection, the progress dialog is hidden and a network message is
                    // shown, and no operation is created.
                    if (!Utils.isInternetConnected(getContext())) {
                        hideProgressDialog();
                        ContextHolder.showMessage(getActivity(), R.string.netword_error);
                        return;
                    } else {
                        final String password = mPassword.getText().toString();
                        // Built from the session's stored phone, not from the text in
                        // mPhoneNumber, and before the password check, so an empty password leaves
                        // an operation that never fires.
                        op = new AuthenticateOperation(SessionManager.getInstance().getPhone());
                        if (TextUtils.isEmpty(password)) {
                            showToast(R.string.password_empty);
                            return;
                        } else {
                            op.setOttToken(password);
                        }
                        // The dialog is shown before fire, so the operation always starts with a
                        // cancellable dialog on screen.
                        showProgressDialog(new DialogInterface.OnCancelListener() {

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                if (op != null) {
                                    op.stop();
                                }
                            }
                        });
                    }
                    // Reached only with a connection and a non-empty password, since both other
                    // branches return first.
                    op.fire();
                }
            });

            mForgotPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewManager.getInstance().showPage(ForgetPasswordActivity.class);
                }
            });
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final View contentView = inflater
                    .inflate(R.layout.login, container, false);
            // The views are bound here, before onActivityCreated reads and wires them.
            mPhoneNumber = (EditText) contentView.findViewById(R.id.phone_number);
            mPassword = (EditText) contentView.findViewById(R.id.password);
            mLogin = (Button) contentView.findViewById(R.id.login);
            mForgotPassword = (TextView) contentView.findViewById(R.id.forgot_password);
            return contentView;
        }

        @Override
        public void onPause() {
            super.onPause();
        }

        @Override
        public void onResume() {

            super.onResume();
        }
    }


}
