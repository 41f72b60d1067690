/*
 * Puts ForwardMessageFragment in place of android.R.id.content, so it fills the screen. A new
 * fragment replaces the old one on every onCreate, including after recreation.
 */
package vn.briveren.ott.newcomponent.presenter.forwardmessage;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import vn.briveren.ott.view.BaseActivity;

public class ForwardMessageActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(android.R.id.content, new ForwardMessageFragment(), null);
        fragmentTransaction.commit();
    }
}
