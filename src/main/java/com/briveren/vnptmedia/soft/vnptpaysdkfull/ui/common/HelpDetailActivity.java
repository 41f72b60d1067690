/*
 * Shows the detail page for a HelpItem received from HelpActivity, choosing the fragment by
 * comparing the item's title with the help_contact and help_guide strings. A contact title yields
 * HelpDetailFragment and a guide title yields GuideDetailFragment, and both get the item in their
 * arguments. Any other title, or a missing item, leaves the container empty.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.common;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.common.HelpItem;

import p.k0.d.a.a.h.help.GuideDetailFragment;
import p.k0.d.a.a.h.help.HelpDetailFragment;
import resources.wallet.sdk.main.app.R;

public class HelpDetailActivity extends BaseActivity {
    public HelpItem helpItem;
    public Fragment detailFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        if (getIntent() != null) {
            // This is null when the extra is absent, and the cast throws if a different type was
            // stored under the key.
            helpItem = (HelpItem) getIntent().getSerializableExtra("helpItem");
        }

        if (getSupportFragmentManager().findFragmentById(R.id.fragment) == null) {

            if(helpItem != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("helpItem", helpItem);

                // HelpActivity builds the titles from these same resource strings, so this text
                // comparison is what links each item to its fragment.
                if (helpItem.getTitle().equals(getResources().getString(R.string.help_contact))) {
                    detailFragment = new HelpDetailFragment();
                }else if (helpItem.getTitle().equals(getResources().getString(R.string.help_guide))) {
                    detailFragment = new GuideDetailFragment();
                }

                if (detailFragment != null)
                    detailFragment.setArguments(bundle);
            }

            // The transaction is skipped when no fragment was chosen, so the screen stays blank
            // instead of replacing with null.
            if (detailFragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment, detailFragment, null);
                transaction.commit();
            }
        }
    }
}
