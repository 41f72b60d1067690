package app.signup.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.R;

import app.res2.DrawableResources;
import app.ui.dialog5.BaseDialogFragment;
import app.ui.dialog5.TwoButtonDialogBuilder;

/**
 * Asks the user to confirm deleting the avatar. The delete button closes the dialog and then runs
 * the listener with BUTTON_POSITIVE; cancel only closes it.
 */
public class DeleteImageDialog extends BaseDialogFragment {

    public DialogInterface.OnClickListener listener;

    public DeleteImageDialog() {
    }

    @Override
    public void setupContent(Bundle savedInstanceState) {
    }

    @Override
    public TwoButtonDialogBuilder createBuilder() {
        TwoButtonDialogBuilder builder = new TwoButtonDialogBuilder(getActivity());
        builder.setTitle(getString(R.string.delete_image));
        builder.setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        }, DrawableResources.ripple_effect_button_disable);
        builder.setPositiveButton(R.string.delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                if (listener != null) {
                    listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            }
        }, DrawableResources.ripple_effect_button_disable);
        return builder;
    }
}
