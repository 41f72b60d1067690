/*
 * Shows a non-cancellable confirmation dialog for account deletion. Its overrides inflate the
 * layout, size the window, expose the root view and wire the buttons. The cancel button closes the
 * dialog, while the delete button only calls the ConfirmListener and does not close the dialog
 * itself.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import java.util.Objects;

import app.databinding.DrawableIds;
import app.databinding.LayoutIds;
import p.k0.b.a.base.BaseDialog;
import app.ui.binding.DeleteDialogBaseBinding;
import app.data.local.prefs.JsonUtils;

public class DeleteAccountDialog extends BaseDialog {
    public DeleteDialogBaseBinding binding;
    /**
     * Reset to null in dismiss() so no reference outlives the closed dialog.
     */
    public static DeleteAccountDialog instance;
    /**
     * Must be assigned before the delete button is pressed, because the click handler calls it
     * without a null check.
     */
    public ConfirmListener listener;

    public DeleteAccountDialog(Context context) {
        super(context);
    }

    @Override
    public void initBinding() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), LayoutIds.dialog_delete_account, null, false);
    }

    @Override
    public void configureWindow() {
        final Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(DrawableIds.corner_dialog);
            try {
                // Dialog takes 70% of the screen width
                int width = (int) (JsonUtils.getScreenWidth(Objects.requireNonNull(getContext())) * 0.7);
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public View getRootView() {
        return binding.getRoot();
    }

    @Override
    public void onViewReady() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
        instance = null;
    }

    @Override
    public void setupListeners() {
        // Back presses and outside touches are ignored, so the two buttons are the only way to act
        // on the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        binding.cancelButton.setOnClickListener(v -> {
            dismiss();
        });
        binding.deleteButton.setOnClickListener(v -> {
            listener.onConfirm();
        });
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
