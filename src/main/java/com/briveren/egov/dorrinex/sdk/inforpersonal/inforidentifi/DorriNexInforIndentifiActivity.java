/*
 * Hosts the identity-information fragment under a toolbar and implements the fragment's edit-menu
 * callbacks. The fragment hides the edit action while editing and shows it again on save, cancel
 * or result. editMenuItem is set only when the options menu is created, so those callbacks need
 * onCreateOptionsMenu to have run first.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import androidx.core.app.NavUtils;

import androidx.fragment.app.FragmentTransaction;

import app.core2.IdRes;
import app.core2.LayoutRes;
import app.core2.NetworkActivity;

public class DorriNexInforIndentifiActivity extends NetworkActivity implements DorriNexInforIndentifiFragment.EditMenuListener {
    public MenuItem editMenuItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutRes.dorrinex_activity_infor_indentifi);
        Toolbar toolbar = (Toolbar) this.findViewById(IdRes.toolbar);
        this.setSupportActionBar(toolbar);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayShowTitleEnabled(false);
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation to avoid a duplicate.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
            DorriNexInforIndentifiFragment fragment = new DorriNexInforIndentifiFragment();
            fragmentTransaction.add(IdRes.fragment_infor_indentifi, fragment, null);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void hideEditMenu() {
        this.editMenuItem.setVisible(false);
    }

    @Override
    public void showEditMenu() {
        this.editMenuItem.setVisible(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(app.core2.R.menu.dorrinex_menu_main, menu);
        // The edit item is kept for the callbacks, and the add and cancel items from the same menu
        // are hidden here.
        this.editMenuItem = menu.findItem(IdRes.dorrinex_action_edit);
        MenuItem item1 = menu.findItem(IdRes.dorrinex_action_add);
        MenuItem item2 = menu.findItem(IdRes.dorrinex_action_cancel);
        item1.setVisible(false);
        item2.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 16908332) {
            // NavUtils navigates up to the parent activity, and the item is then still passed to
            // the superclass handler.
            NavUtils.navigateUpFromSameTask(this);
        }
        return super.onOptionsItemSelected(item);
    }
}
