/*
 * Hosts JoinGroupViaLinkFragment as the window's whole content.
 */
package vn.briveren.ott.view.activity.chat;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.fragment.chat.JoinGroupViaLinkFragment;

public class JoinGroupViaLinkActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing fragment, so no duplicate is added.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(
                    android.R.id.content, new JoinGroupViaLinkFragment(), null);
            fragmentTransaction.commit();
        }
    }
}
