/*
 * Shows a full-width dialog with a single positive button that calls onContinue on an optional
 * listener and then dismisses. onCreateView stores the data binding, onStart makes the window as
 * wide as the screen and clears and pads the frame, and onViewCreated attaches the click, so
 * binding is usable only after onCreateView.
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

import app.ui.binding2.SimpleDialogBinding;

public class EkycSuccessDialogFragment extends DialogFragment {

    /**
     * May be null; the click handler checks it before calling.
     */
    public final EkycSuccessListener listener;
    public SimpleDialogBinding binding;

    public interface EkycSuccessListener {
        void onContinue();
    }

    public EkycSuccessDialogFragment(@Nullable final EkycSuccessListener listener) {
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
        // attachToParent is false because the dialog adds the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_ekyc_success, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Width matches the screen and height wraps the content; the window exists by onStart.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        final View view = getView();
        if (view != null) {
            // The container around the inflated view is made transparent and padded by the _6sdp
            // dimension on each side.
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
        // The listener runs before dismiss, so it is called while the fragment is still attached.
        binding.positiveButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onContinue();
            }
            dismiss();
        });
    }
}
