/*
 * Dialog that prompts the user to sign in, with two buttons. Confirm opens the login screen,
 * ignore sends the main activity back to tab 0, and both dismiss the dialog.
 */
package app.ui.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.R;

import app.dimens.Styles;
import com.rey.material.app.Dialog;
import app.dialog.DebouncedClickListener;

public class RequireLoginDialog extends Dialog {

    public final DialogListener listener;
    public TextView btnConfirm;
    public TextView btnIgnore;

    /**
     * Declares no methods. Both click handlers cast the listener to
     * MainActivity.LoginDialogListener to reach its mainActivity, so a listener of any other type
     * fails on click.
     */
    public interface DialogListener {

    }

    public RequireLoginDialog(Context context, DialogListener listener) {
        super(context, Styles.Material_App_Dialog_Light);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_require_login);
        this.btnConfirm = this.findViewById(R.id.btnConfirm);
        this.btnIgnore = this.findViewById(R.id.btnIgnore);

        // Confirm goes through DebouncedClickListener. The dialog is dismissed after the login
        // screen has been asked to open.
        this.btnConfirm.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ((MainActivity.LoginDialogListener) listener).mainActivity.openLoginScreen();
                dismiss();
            }
        });

        // Ignore uses a plain lambda and resets the main activity to its first tab, index 0,
        // before dismissing.
        this.btnIgnore.setOnClickListener(v -> {
            ((MainActivity.LoginDialogListener) listener).mainActivity.resetToTab(0);
            dismiss();
        });
    }
}
