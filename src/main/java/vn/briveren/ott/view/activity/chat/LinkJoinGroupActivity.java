/*
 * Hosts LinkJoinGroupFragment as the window's whole content.
 */
package vn.briveren.ott.view.activity.chat;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import vn.briveren.ott.view.activity.BaseChatActivity;
import vn.briveren.ott.view.fragment.chat.LinkJoinGroupFragment;

public class LinkJoinGroupActivity extends BaseChatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // There is no check on savedInstanceState, so every creation, recreation included,
        // replaces the content with a new fragment instance.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(
                android.R.id.content, new LinkJoinGroupFragment(), null);
        fragmentTransaction.commit();
    }
}
