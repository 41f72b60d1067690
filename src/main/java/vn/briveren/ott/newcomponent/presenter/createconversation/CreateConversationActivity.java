/*
 * Hosts the create-conversation screen by adding a CreateConversationFragment to the window's
 * content view, only on a fresh start so that a restored fragment is not added twice.
 */
package vn.briveren.ott.newcomponent.presenter.createconversation;

import android.os.Bundle;

import vn.briveren.ott.view.BaseActivity;

public class CreateConversationActivity extends BaseActivity {

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager ()
                    .beginTransaction ()
                    .add (android.R.id.content, new CreateConversationFragment (), null)
                    .commit ();
        }
    }
}
