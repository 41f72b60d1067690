/*
 * A bottom sheet that shows a fixed guide layout with a single close button. The sheet theme is
 * applied in onCreate, before the base class builds the dialog. onCreateDialog then attaches a
 * BottomSheetShowListener that runs when the sheet appears.
 */
package app.ui.dialog4;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.res2.LayoutRes;
import app.res2.StyleRes;
import app.res2.ViewIds;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

public class BottomSheetGuideDialog extends BottomSheetDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NORMAL, StyleRes.AppBottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetShowListener());
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.guide_ssc_fragment_content, container, false);
        // Closing only dismisses the fragment and reports nothing back to the caller.
        view.findViewById(ViewIds.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSheetGuideDialog.this.dismiss();
            }
        });
        ((UIV3Button) view.findViewById(ViewIds.btnClose)).updateState(true, true);
        // The close button is given updateState(true, true), the same call AlertTwoButtonDialog
        // makes on its buttons.
        return view;
    }
}
