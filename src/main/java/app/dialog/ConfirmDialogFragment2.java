/*
 * Shows a full-width confirmation dialog with a message and two action texts, and reports the
 * choice to an optional ConfirmListener. The constructor stores string resource ids; onCreateView
 * inflates the layout, onStart sizes the window and makes its frame transparent, and onViewCreated
 * resolves the ids to text, binds them and wires the clicks. Each handled click calls the
 * listener, if any, and then dismisses the dialog.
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

import app.ui.binding2.ThreeTextBinding;

public class ConfirmDialogFragment2 extends DialogFragment {

    /**
     * An id equal to R.string.space counts as unset, and the matching CharSequence field below is
     * shown unchanged.
     */
    public int messageRes;
    public int cancelRes;
    public int confirmRes;
    public int confirmVisibility;
    public int cancelVisibility;

    /**
     * Shown when the matching id is R.string.space; a caller may assign these before the view is
     * created, and a real resource id overwrites them in onViewCreated.
     */
    public CharSequence messageText;
    public CharSequence confirmText;
    public CharSequence cancelText;

    /**
     * May be null; each click handler checks it before calling.
     */
    public final ConfirmListener listener;
    public ThreeTextBinding binding;

    public interface ConfirmListener {
        void onConfirm();
        void onCancel();

    }

    public ConfirmDialogFragment2(
        int message,
        int submit,
        int cancel,
        @Nullable final ConfirmListener listener
    ) {
        // These defaults are replaced by the arguments just below, so a caller who wants preset
        // text must pass R.string.space.
        messageRes = R.string.space;
        confirmRes = R.string.space;

        // Both stay VISIBLE unless a caller changes the public fields before onViewCreated reads
        // them.
        confirmVisibility = View.VISIBLE;
        cancelVisibility = View.VISIBLE;

        messageRes = message;
        confirmRes = submit;
        this.listener = listener;
        cancelRes = cancel;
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
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_confirm, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Width matches the screen and height follows the content; this runs in onStart, when
            // the dialog's window exists.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        final View view = getView();
        if (view != null) {
            // The parent is the container holding the inflated layout; it is made transparent and
            // padded by the _6sdp dimension on all four sides.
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

        // Example: built with (R.string.space, idA, idB), messageText keeps whatever was assigned
        // earlier, while confirmText and cancelText are loaded from idA and idB.
        if (messageRes != R.string.space)
            messageText = getString(messageRes);

        if (confirmRes != R.string.space)
            confirmText = getString(confirmRes);

        if (cancelRes != R.string.space)
            cancelText = getString(cancelRes);

        // thirdText gets the message, secondText the confirm text and firstText the cancel text;
        // visibility is applied only to thirdText and secondText.
        binding.thirdText.setText(messageText);
        binding.secondText.setText(confirmText);
        binding.firstText.setText(cancelText);
        binding.thirdText.setVisibility(confirmVisibility);
        binding.secondText.setVisibility(cancelVisibility);

        // The listener runs before dismiss, so it is called while the fragment is still attached.
        binding.thirdText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        });
        binding.secondText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        });
    }
}
