/*
 * Lets the user pick contacts and send them as a contact message in the current chat. onCreate
 * adds a ContactChatFragment as the content view. clickDone reads the fragment's selection and
 * hands it to ChatManager.sendContactMessage before closing.
 */
package vn.briveren.ott.view.activity.chat;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.activity.BaseChatActivity;
import vn.briveren.ott.view.fragment.chat.ContactChatFragment;

public class ContactChatActivity extends BaseChatActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(getString(R.string.send_contact));
  
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction tx = fm.beginTransaction();
    tx.add(android.R.id.content, new ContactChatFragment(), null);
    tx.commit();
  }
  
  public void clickCancel(View v) {
    finish();
  }
  
  public void clickDone(View v) {
    // The button is disabled first so that repeated taps cannot send the same contacts twice. It
    // is re-enabled only when nothing was chosen, letting the user pick contacts and retry.
    v.setClickable(false);
  
    // Relies on onCreate having added the ContactChatFragment to the content container.
    Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
    if (fragment == null) return;
  
    ContactChatFragment f = (ContactChatFragment) fragment;
  
    ArrayList<Contact> contacts = f.getChoosen();
    if (contacts.size() > 0) {
      ChatManager.getInstance().sendContactMessage(contacts);
      finish();
    } else {
      showSnackBar(R.string.send_contact_error);
      v.setClickable(true);
    }
  }
  
  @Override
  public void onDestroy() {
    Utils.hideKeyboard(this);
    super.onDestroy();
  }
  
  @Override
  public void onStart() {
    super.onStart();
  }
}
