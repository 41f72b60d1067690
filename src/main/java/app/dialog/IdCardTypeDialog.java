/*
 * Dialog fragment offering two ID card choices. A tap on either text tells the listener given at
 * construction which choice was made, then closes the dialog. onCreateView inflates the layout
 * through data binding and keeps the binding, which onViewCreated then uses to wire both click
 * handlers. Each time the dialog starts, onStart stretches its window to full width and makes the
 * parent container transparent with padding.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.tnvn.R;

import app.ui.binding2.IdCardBindingBase;
import androidx.databinding.DataBindingUtil;

public class IdCardTypeDialog extends androidx.fragment.app.DialogFragment {
    public final IdCardTypeListener listener;
    public IdCardBindingBase binding;

    public interface IdCardTypeListener {
        void onSecondChoice();
        void onFirstChoice();
    }

    public IdCardTypeDialog(IdCardTypeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle saved) {
        super.onCreate(saved);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saved) {
        // attachToRoot is false because the dialog attaches the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_id_card_type, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // The window exists only once the dialog is shown, so the size is set here: full
            // width, with the height following the content.
            dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }
        // Make dialog background transparent
        if (getView() != null) {
            if (getView().getParent() instanceof View) {
                ((View) getView().getParent()).setBackground(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }
            // The dimension resource is converted to pixels and applied to all four sides of the
            // parent, so the content sits inset within the transparent area.
            if (getView().getParent() instanceof ViewGroup) {
                int padding = getResources().getDimensionPixelSize(R.dimen._6sdp);
                ((ViewGroup) getView().getParent()).setPadding(padding, padding, padding, padding);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle saved) {
        super.onViewCreated(view, saved);
        
        // cccdText maps to onSecondChoice and cmndText to onFirstChoice. With a null listener, a
        // tap still closes the dialog.
        binding.cccdText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSecondChoice();
            }
            dismiss();
        });
        
        binding.cmndText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFirstChoice();
            }
            dismiss();
        });
    }
}
