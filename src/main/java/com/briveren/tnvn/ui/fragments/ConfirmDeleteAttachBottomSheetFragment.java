/*
 * Bottom sheet that asks the user to confirm a delete. The cancel text dismisses the sheet, and
 * the delete text runs whatever confirmListener the caller has set. onCreateView inflates and
 * binds the layout and wires both clicks. onStart then sizes the sheet to its content and, once
 * layout is done, sets the peek height to that measured height so the sheet opens at full size.
 */
package com.briveren.tnvn.ui.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.briveren.tnvn.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ConfirmDeleteAttachBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    public View rootView;

    public TextView tv_message;

    public TextView tv_huy;

    public TextView tv_xoa;

    /**
     * Read only once, in onCreateView, so it must be assigned before the sheet's view is created;
     * a later assignment never reaches tv_xoa.
     */
    public View.OnClickListener confirmListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bottom_sheet_cf_delete, container, false);
        // ButterKnife.bind fills tv_message, tv_huy and tv_xoa from rootView; the click wiring
        // below needs them to be set.
        ButterKnife.bind(this, rootView);
        tv_huy.setOnClickListener(this);
        tv_xoa.setOnClickListener(confirmListener);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            // design_bottom_sheet is the Material container around this fragment's view; setting
            // wrap_content lets it shrink to the layout's height.
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        final View view = getView();
        // Posted so that it runs after layout, when getMeasuredHeight is known; peeking at the
        // full height shows the whole sheet at once, and the container behind the layout is made
        // transparent.
        view.post(() -> {
            View parent = (View) view.getParent();
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
            CoordinatorLayout.Behavior< ? > behavior = params.getBehavior();
            ((BottomSheetBehavior< ? >) behavior).setPeekHeight(view.getMeasuredHeight());
            ((View) rootView.getParent()).setBackgroundColor(Color.TRANSPARENT);
        });
    }

    @Override
    public void onClick(View v) {
        // Only tv_huy gets this listener, so the check simply dismisses on cancel; clicks on
        // tv_xoa go straight to confirmListener.
        if (v.getId() == R.id.tv_huy) {
            this.dismiss();
        }
    }
}
