/*
 * Fills the fragment's gender spinner with its gender items. When the stored user sex is "0" or
 * "1", it also copies that code into genderCode and shows the matching label text.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.res.Resources;
import android.widget.TextView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.ui.fragments.EditProfileNewFragment;

/**
 * Populates the gender spinner and sets its text
 * from the user's stored sex value ("0" = nữ, "1" = nam).
 */
public class EditProfileSpinnerUpdater implements Runnable {
    public final EditProfileNewFragment fragment;

    public EditProfileSpinnerUpdater(EditProfileNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.spinner0.setItems(fragment.genderItems);

        // A null sex sets only the items, with no change to the text or the code.
        if (fragment.userInfo.getSex() != null) {
            Activity activity = fragment.activity;
            // With no activity or resources no label can be looked up, so the run stops after the
            // items are set.
            if (activity == null || activity.getResources() == null) return;

            TextView spinner0;
            Resources resources;
            int textId;
            if (fragment.userInfo.getSex().equals("0")) {
                fragment.genderCode = fragment.userInfo.getSex();
                spinner0 = fragment.spinner0;
                resources = fragment.activity.getResources();
                textId = R.string.strnu;
            } else if (fragment.userInfo.getSex().equals("1")) {
                fragment.genderCode = fragment.userInfo.getSex();
                spinner0 = fragment.spinner0;
                resources = fragment.activity.getResources();
                textId = R.string.strnam;
            } else {
                // Any other sex value leaves genderCode and the spinner text unchanged.
                return;
            }
            spinner0.setText(resources.getString(textId));
        }
    }
}
