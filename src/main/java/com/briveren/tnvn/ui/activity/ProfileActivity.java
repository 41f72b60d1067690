/*
 * Hosts the profile screens in a fragment container, starting with a ProfileFragment that receives
 * the "OPEN_EDIT" flag from the launching Intent. It styles the window behind a header drawable
 * and forwards activity results to the profile fragment currently in the container. The same flag
 * also decides how back behaves.
 */
package com.briveren.tnvn.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import app.ui.base.CoreActivity;

import com.briveren.tnvn.R;
import com.briveren.tnvn.ui.fragments.EditProfileFragment;
import com.briveren.tnvn.ui.fragments.ProfileFragment;

public class ProfileActivity extends CoreActivity {
    /**
     * True when the screen is launched straight into editing; back then closes the whole activity.
     */
    public boolean openEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openEdit = getIntent().getBooleanExtra("OPEN_EDIT",false);
        setupUI(findViewById(R.id.root));
        setContainerId(R.id.container);
        // The window draws its own system bar backgrounds. The header drawable fills the window
        // behind a transparent status bar, and the navigation bar is white with dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            final Window window = this.getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            final Drawable background = getResources().getDrawable(R.drawable.bg_header);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(getResources().getColor(android.R.color.white));
            window.setBackgroundDrawable(background);
        }
        addFragment(new ProfileFragment(openEdit), true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only an EditProfileFragment or a ProfileFragment in the container receives the result. Any
     * other fragment, or an empty container, gets nothing beyond the inherited handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Fragment frmCurrentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (frmCurrentFragment instanceof EditProfileFragment) {
            frmCurrentFragment.onActivityResult(requestCode, resultCode, intent);
        }
        if (frmCurrentFragment instanceof ProfileFragment) {
            frmCurrentFragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onBackPressed() {
        if (openEdit){
            finish();
            return;
        }
        // When a ProfileFragment is on screen the activity finishes, and the inherited back
        // handling still runs afterwards. With any other fragment, the inherited handling runs
        // alone.
        Fragment frmCurrentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (frmCurrentFragment instanceof ProfileFragment) {
            finish();
        }
        super.onBackPressed();
    }
}
