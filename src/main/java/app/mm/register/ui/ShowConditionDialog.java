/*
 * Bottom sheet that shows the condition layout; the close icon and the next button both just
 * dismiss it. Its dialog gets a ShowConditionOnShowListener, so it opens fully expanded instead of
 * at peek height.
 */
package app.mm.register.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.res2.AppResources;

public class ShowConditionDialog extends BottomSheetDialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the style here, before onCreateDialog runs, is what applies the theme to the
        // dialog.
        setStyle(STYLE_NORMAL, AppResources.StyleRes.AppBottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The listener runs each time the sheet is shown, after its views exist, so it can find
        // and expand the sheet container.
        bottomSheetDialog.setOnShowListener(new ShowConditionOnShowListener());
        return bottomSheetDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(AppResources.LayoutRes.view_uiv3_bottom_mm_show_condition, container, false);
        rootView.findViewById(AppResources.ViewIds.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        rootView.findViewById(AppResources.ViewIds.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return rootView;
    }
}
