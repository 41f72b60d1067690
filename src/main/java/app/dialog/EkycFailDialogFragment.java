/*
 * Shows a full-width warning dialog whose positive and negative buttons report onRetry or onClose
 * to an optional listener and then close the dialog. onCreateView inflates the layout through data
 * binding, onStart sizes the window and clears the frame background, and onViewCreated attaches
 * the clicks, so binding stays null until onCreateView runs.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.briveren.tnvn.R;

import app.ui.binding2.WarningDialogBinding;

public class EkycFailDialogFragment extends DialogFragment {

    /**
     * May be null; both click handlers check it before calling.
     */
    public final EkycFailListener listener;
    public WarningDialogBinding binding;

    public interface EkycFailListener {
        void onRetry();

        void onClose();
    }

    public EkycFailDialogFragment(@Nullable final EkycFailListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState
    ) {
        // Kept in binding so onViewCreated can reach the buttons; attachToParent is false because
        // the dialog adds the view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_ekyc_fail, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Width matches the screen and height wraps the content; the dialog's window exists by
            // onStart.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        final View view = getView();
        if (view != null) {
            // The container around the inflated view is made transparent and padded by the _6sdp
            // dimension on every side.
            if (view.getParent() instanceof View) {
                ((View) view.getParent()).setBackground(new ColorDrawable(Color.TRANSPARENT));
            }
            if (view.getParent() instanceof ViewGroup) {
                final int padding6pt = getResources().getDimensionPixelSize(R.dimen._6sdp);
                ((ViewGroup) view.getParent()).setPadding(
                    padding6pt,
                    padding6pt,
                    padding6pt,
                    padding6pt
                );
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // positiveButton maps to onRetry; the listener runs first, then the dialog closes.
        binding.positiveButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRetry();
            }
            dismiss();
        });
        // negativeButton maps to onClose, in the same order.
        binding.negativeButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose();
            }
            dismiss();
        });
    }
}
