package com.briveren.egov.dorrinex.sdk.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.egov.dorrinex.sdk.login.DorriNexLoginWebActivity;

import app.core2.NetworkActivity;
import app.core2.R;

/**
 * The signed-in account, opened by the sign-in screen when the server hands back a login key
 * ("code_id_login"). The result of the sign-in is forwarded through this screen.
 */
public class DorriNexAccountActivity extends NetworkActivity implements DorriNexAccountFragment.AccountListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dorrinex_activity_account);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (savedInstanceState == null) {
            String keyLogin = getIntent().getStringExtra("code_id_login");
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, DorriNexAccountFragment.newInstance(keyLogin), null);
            transaction.commit();
        }
    }

    /** Back to the sign-in page, to sign in again (the current session cookies are dropped). */
    @Override
    public void showLoginScreen() {
        Intent intent = new Intent(this, DorriNexLoginWebActivity.class);
        intent.putExtra("RELOGIN", true);
        intent.putExtra("GET_ID_TOKEN", true);
        intent.putExtra("GET_ACCESS_TOKEN", true);
        intent.putExtra("GET_REFRESH_TOKEN", true);
        intent.putExtra("GET_USER_INFO", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
