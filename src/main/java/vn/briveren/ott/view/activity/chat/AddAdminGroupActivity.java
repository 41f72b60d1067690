/*
 * Lets the user pick group members and promote them to admins of the chat currently held by
 * ChatManager. onCreate mounts an AddAdminGroupFragment as the whole content view, built with the
 * "id" intent extra when one is given. onStart registers chosenMemberSubscriber with EventService.
 * When a ChosenMemberEvent arrives, the subscriber reads the fragment's chosen members and sends
 * them as one UpdateMemberOperation.
 */
package vn.briveren.ott.view.activity.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.core.service.EventService;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.model.MemberAction;
import vn.briveren.ott.operation.chat.UpdateMemberOperation;
import vn.briveren.ott.pubsub.event.ChosenMemberEvent;
import vn.briveren.ott.pubsub.subscriber.ChosenMemberSubscriber;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.activity.BaseChatActivity;
import vn.briveren.ott.view.fragment.chat.AddAdminGroupFragment;

public class AddAdminGroupActivity extends BaseChatActivity {
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  
    String chatId = getIntent().getStringExtra("id");
    // Without an "id" extra the fragment is built with its no-argument constructor.
    AddAdminGroupFragment fragment = chatId == null ? new AddAdminGroupFragment() : new AddAdminGroupFragment(chatId);
  
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction tx = fm.beginTransaction();
    tx.replace(android.R.id.content, fragment, null);
    tx.commit();
  }
  
  public void clickCancel(View v) {
    finish();
  }
  
  @Override
  public void onDestroy() {
    Utils.hideKeyboard(this);
    EventService.getSharedInstance().dispatchSticky(chosenMemberSubscriber);
    super.onDestroy();
  }
  
  @Override
  public void onStart() {
    super.onStart();
    EventService.getSharedInstance().subscribe(chosenMemberSubscriber);
  }
  
  /**
   * Handles ChosenMemberEvent on the main thread, since it reads the fragment and shows a Toast or
   * snackbar. It looks the fragment up by the content container id, so it relies on onCreate
   * having placed an AddAdminGroupFragment there; if no fragment is attached it does nothing.
   */
  public ChosenMemberSubscriber chosenMemberSubscriber = new ChosenMemberSubscriber() {
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chosenMember(ChosenMemberEvent event) {
    
      Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
      if (fragment == null) return;
    
      AddAdminGroupFragment f = (AddAdminGroupFragment) fragment;
    
      ArrayList<Member> members = f.getChoosen();
      // Roles are set on the same objects that getChoosen returned, before they are wrapped, so
      // each MemberAction carries the admin role.
      for (int i = 0; i < members.size(); i++) {
        members.get(i).setRole(Member.Role.ROLE_ADMIN);
      }
    
      ArrayList<MemberAction> memberActionList = new ArrayList<>();
      for (int i = 0; i < members.size(); i++) {
        memberActionList.add(new MemberAction(4, members.get(i)));
      }
      // An empty selection sends no operation and leaves the activity open with an error snackbar.
      if (memberActionList.size() > 0) {
        Chat chat = ChatManager.getInstance().getChat();
        UpdateMemberOperation updateMemberOp = new UpdateMemberOperation(chat, memberActionList);
        updateMemberOp.fire();
        Toast.makeText(AddAdminGroupActivity.this, getString(R.string.add_admin_success), Toast.LENGTH_SHORT).show();
      
        f.reset();
        finish();
      } else showSnackBar(R.string.send_contact_error);
    
    }
  };
  
}
