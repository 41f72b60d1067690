/*
 * Shows a full-screen, non-cancellable loading dialog kept as one shared static instance.
 * getInstance reuses that instance until dismiss() clears it or its owner activity is finishing or
 * destroyed. Repeated show requests from different screens therefore refer to the same dialog.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import app.databinding.LayoutIds;
import p.k0.b.a.base.BaseDialog;
import app.ui.binding.LoadingBaseBinding;

public class LoadingDialog extends BaseDialog {
    public LoadingBaseBinding binding;
    /**
     * Shared by all callers; set by getInstance and reset to null in dismiss().
     */
    public static LoadingDialog instance;

    public LoadingDialog(Context context) {
        super(context);
    }

    /**
     * The first caller's context is kept until dismiss() or until its activity is finishing or
     * destroyed. Later calls get the same dialog and ignore their own context.
     */
    public static LoadingDialog getInstance(Context context) {
        // owner is null when no owner activity is recorded, and then only dismiss() lets a new
        // dialog be created.
        Activity owner = instance == null ? null : instance.getOwnerActivity();
        if (instance == null || (owner != null && (owner.isFinishing() || owner.isDestroyed()))) {
            instance = new LoadingDialog(context);
        }
        return instance;
    }

    @Override
    public void initBinding() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), LayoutIds.dialog_loading, null, false);
    }

    @Override
    public void configureWindow() {
        final Window window = getWindow();
        if (window != null) {
            try {
                // MATCH_PARENT in both directions makes the dialog fill its window.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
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
        // With the instance cleared, the next getInstance builds a fresh dialog from its caller's
        // context.
        instance = null;
    }

    @Override
    @SuppressLint("InflateParams")
    public void setupListeners() {
        // Neither a back press nor an outside touch closes it; only dismiss() does.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
