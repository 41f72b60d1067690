/*
 * Base class for dialogs built from a TwoButtonDialogBuilder. showDialog swaps the fragment under
 * one shared tag: it first removes any fragment already registered with that tag, then adds the
 * new one. When the framework creates the dialog, setupContent runs first, and then createBuilder
 * builds the AlertDialog, which is stored. onStart then sets the window to 85 percent of the
 * screen width and sets its background drawable.
 */
package app.ui.dialog5;


import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import app.res2.DimenResources;
import app.res2.DrawableResources;

public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Every subclass shares this tag, so showDialog replaces whichever of these dialogs is
     * currently registered, whatever its subclass.
     */
    public static final String FRAGMENT_TAG = BaseDialogFragment.class.getSimpleName();
    public AlertDialog dialog = null;

    public static void showDialog(FragmentActivity activity, BaseDialogFragment fragment) {
        // Does nothing when the activity is null, destroyed or finishing, so no transaction runs
        // on an activity that cannot show the dialog.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) return;

        FragmentManager fm = activity.getSupportFragmentManager();
        BaseDialogFragment f = (BaseDialogFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (f != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(f);
            ft.commit();
        }
        // A null fragment only removes the current dialog.
        if (fragment != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(fragment, FRAGMENT_TAG);
            ft.commit();
        }
    }

    public abstract void setupContent(Bundle savedInstanceState);

    public abstract TwoButtonDialogBuilder createBuilder();

    @Override
    public void onStart() {
        super.onStart();

        // Arguments must be set before the dialog is shown, because getInt is called on them with
        // no null check.
        Bundle mArgs = getArguments();
        int paddingLeft = mArgs.getInt("paddingLeft");
        int paddingTop = mArgs.getInt("paddingTop");
        final int textMarginLeft = getResources().getDimensionPixelSize(DimenResources.dialog_padding_left);
        Log.d("paddingLeft",textMarginLeft+"");

        Window window = dialog.getWindow();
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();

        DisplayMetrics dm2 = getResources().getDisplayMetrics();
        int screenWidth = dm2.widthPixels;
        // Example: a 1080 px wide screen gives a 918 px dialog width.
        int toThreeForthOfScreenWidth = (int) (screenWidth * 0.85f);

        int screenHeight = dm.heightPixels;
        int paddingContentTop = getResources().getDimensionPixelSize(DimenResources.dialog_padding_content_top);
        int paddingContentBottom = getResources().getDimensionPixelSize(DimenResources.dialog_padding_content_bottom);

        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        // Copying the current attributes keeps their other fields, so only the width changes.
        windowParams.copyFrom(window.getAttributes());

        windowParams.width = toThreeForthOfScreenWidth;
        window.setAttributes(windowParams);

        window.setBackgroundDrawableResource(DrawableResources.winset_dialog_background);

        dialog.getButton(-3);
    }

    public void dismissDialog() {
        // dialog is null until onCreateDialog has run.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setupContent runs first, so anything it prepares is available when createBuilder builds
        // the dialog.
        setupContent(savedInstanceState);
        dialog = createBuilder().create();
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
