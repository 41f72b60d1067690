/*
 * Lets the user choose members of the current chat to become owners, optionally as the step before
 * leaving the group. The activity hosts ListMemberFragment, built with the "id" extra when one is
 * given. A ChosenMemberEvent makes it read the fragment's selection, mark each chosen member as
 * owner, add the current user as a plain member, and fire UpdateMemberOperation for the chat held
 * by ChatManager. A later UpdateMemberPermissionEvent either fires LeaveChatOperation or posts a
 * sticky UpdateOwnerSuccessEvent, and then the activity finishes. Both subscribers are registered
 * in onStart.
 */
package vn.briveren.ott.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.service.EventService;

import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.model.MemberAction;
import vn.briveren.ott.operation.chat.LeaveChatOperation;
import vn.briveren.ott.operation.chat.UpdateMemberOperation;
import vn.briveren.ott.pubsub.event.ChosenMemberEvent;
import vn.briveren.ott.pubsub.event.UpdateMemberPermissionEvent;
import vn.briveren.ott.pubsub.event.UpdateOwnerSuccessEvent;
import vn.briveren.ott.pubsub.subscriber.ChosenMemberSubscriber;
import vn.briveren.ott.pubsub.subscriber.UpdateMemberSubscriber;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.fragment.chat.ListMemberFragment;

public class ChosenMemberActivity extends BaseChatActivity {

    /**
     * Read from the "leave_group" extra, false when absent. It decides whether a permission update
     * leads to leaving the chat and whether the activity stays open after the update is fired.
     */
    public boolean isLeavGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListMemberFragment listMemberFragment;
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        isLeavGroup = intent.getBooleanExtra("leave_group",false);
        Log.e("ChosenMemberActivity","isLeavGroup "+isLeavGroup);
        if (id == null) {
            listMemberFragment = new ListMemberFragment();
        } else {
            listMemberFragment = new ListMemberFragment(id);
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(android.R.id.content, listMemberFragment, null);
        ft.commit();
    }

    public void clickCancel(View v) {
        finish();
    }

    @Override
    public void onDestroy() {
        Utils.hideKeyboard(this);
        EventService.getSharedInstance().dispatchSticky(chosenMemberSubscriber);
        EventService.getSharedInstance().dispatchSticky(updateMemberSubscriber);
        super.onDestroy();
    }

    public final UpdateMemberSubscriber updateMemberSubscriber = new UpdateMemberSubscriber() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void updateMemberSubscriber(UpdateMemberPermissionEvent event) {
            Log.e("ChosenMemberActivity ","UpdateMemberPermissionEvent  ");
            if(isLeavGroup){
                // The progress dialog's cancel callback stops the leave operation.
                LeaveChatOperation leaveChatOperation = new LeaveChatOperation(ChatManager.getInstance().getChat());
                showProgressDialog(dialog -> {
                    if (leaveChatOperation != null) {
                        leaveChatOperation.stop();
                    }
                });
                leaveChatOperation.fire();
            }else{
                EventService instance = EventService.getInstance();
                UpdateOwnerSuccessEvent ownerSuccessEvent = new UpdateOwnerSuccessEvent();
                // The success event is posted directly on the service's EventBus and is skipped
                // when that bus is null.
                EventBus eventBus = instance.eventBus;
                if (eventBus != null) {
                    eventBus.postSticky(ownerSuccessEvent);
                }
            }
            // Finishes in both branches, right after the leave operation is fired rather than
            // after it completes.
            finish();
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        EventService.getSharedInstance().subscribe(chosenMemberSubscriber);
        EventService.getSharedInstance().subscribe(updateMemberSubscriber);
    }

    public ChosenMemberSubscriber chosenMemberSubscriber = new ChosenMemberSubscriber() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void chosenMember(ChosenMemberEvent event) {
            // The content fragment is cast to ListMemberFragment, the only fragment this activity
            // places there.
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (currentFragment == null) {
                return;
            }
            ListMemberFragment listMemberFragment = (ListMemberFragment) currentFragment;
            ArrayList<Member> choosen = listMemberFragment.getChoosen();
            Member member = new Member(SessionManager.getInstance().getProfile().getId());

            for (int i = 0; i < choosen.size(); i++) {
                choosen.get(i).setRole(Member.Role.ROLE_OWNER);
                choosen.get(i).setName(choosen.get(i).getName());
            }
            member.setRole(Member.Role.ROLE_MEMBER);
            // The current user is always appended after the chosen members with the member role,
            // so the action list has at least one entry.
            choosen.add(member);

            ArrayList<MemberAction> action = new ArrayList<MemberAction>();
            for (int i = 0; i < choosen.size(); i++) {
                action.add(new MemberAction(4, choosen.get(i)));
            }
            // More than one action means at least one member was chosen; for example two chosen
            // members give three actions and the update is fired, while none gives one action and
            // only the snackbar is shown.
            if (action.size() > 1) {
                Chat chat = ChatManager.getInstance().getChat();
                UpdateMemberOperation updateMemberOperation = new UpdateMemberOperation(chat, action);
                updateMemberOperation.fire();
                // When leaving, the activity stays open to receive UpdateMemberPermissionEvent,
                // whose handler then fires the leave operation and finishes.
                if(!isLeavGroup){
                    finish();
                }
            } else {
                showSnackBar(R.string.send_contact_error);
            }
        }
    };

}
