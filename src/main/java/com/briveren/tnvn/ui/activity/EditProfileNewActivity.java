package com.briveren.tnvn.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.briveren.tnvn.ui.fragments.EditProfileNewFragment;

/**
 * The profile editor screen: it shows EditProfileNewFragment, which holds the editor (personal
 * data, addresses, youth-union work) and closes this screen when it is done. The intent's extras
 * (e.g. "key_draft") are handed to the fragment as its arguments.
 */
public class EditProfileNewActivity extends AppCompatActivity {

    public EditProfileNewFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            fragment = new EditProfileNewFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
    }
}
