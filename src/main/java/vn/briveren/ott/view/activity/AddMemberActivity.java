/*
 * Hosts AddMemberFragment and turns its selection into a membership change for the current chat.
 * An AddMemberEvent triggers add, which checks the fragment, the connection, a non-empty
 * selection, an active chat and the size limit. It then either creates a new group from a peer
 * chat or adds members to the existing group, showing a progress dialog whose cancel stops the
 * running operation. A CreateChatEvent makes the new chat current and closes the screen. An
 * UpdateAddMemberViewEvent posts a sticky AddMemberSuccessEvent and closes the screen unless the
 * update was received rather than sent.
 */
package vn.briveren.ott.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import app.connection.ConnectionManager;
import app.core.service.EventService;
import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.operation.chat.AddMembersOperation;
import vn.briveren.ott.operation.chat.CreateGroupChatOperation;
import vn.briveren.ott.pubsub.event.AddMemberEvent;
import vn.briveren.ott.pubsub.event.AddMemberSuccessEvent;
import vn.briveren.ott.pubsub.event.CreateChatEvent;
import vn.briveren.ott.pubsub.event.UpdateAddMemberViewEvent;
import vn.briveren.ott.pubsub.subscriber.AddMemberSubscriber;
import vn.briveren.ott.pubsub.subscriber.CreateChatSubcriber;
import vn.briveren.ott.pubsub.subscriber.UpdateChatViewSubscriber;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.fragment.chat.AddMemberFragment;

public class AddMemberActivity extends BaseChatActivity {
    public static final String TAG = AddMemberActivity.class.getSimpleName();

    /**
     * Kept in fields so the progress dialog's cancel listener can stop whichever operation is
     * running.
     */
    public AddMembersOperation addMembersOperation = null;
    public CreateGroupChatOperation createChatOperation = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        // The fragment goes into android.R.id.content, the same id add() uses to find it and cast
        // it to AddMemberFragment.
        ft.replace(android.R.id.content, new AddMemberFragment(), null);
        ft.commit();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventService.getInstance().subscribe(this.updateChatViewSubscriber);
        EventService.getInstance().subscribe(this.createChatSubcriber);
        EventService.getInstance().subscribe(this.addMemberSubscriber);
    }

    @Override
    public void onDestroy() {
        // Unlike the base class, this hands its subscribers to dispatchSticky in onDestroy rather
        // than onStop. It also hides the keyboard before super.onDestroy.
        EventService.getInstance().dispatchSticky(this.updateChatViewSubscriber);
        EventService.getInstance().dispatchSticky(this.createChatSubcriber);
        EventService.getInstance().dispatchSticky(this.addMemberSubscriber);
        Utils.hideKeyboard(this);
        super.onDestroy();
    }

    public UpdateChatViewSubscriber updateChatViewSubscriber = new UpdateChatViewSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onUpdateAddMember(UpdateAddMemberViewEvent event) {
            EventService eventService = EventService.getInstance();
            AddMemberSuccessEvent successEvent = new AddMemberSuccessEvent();
            EventBus eventBus = eventService.eventBus;
            // The event is posted sticky so EventBus keeps it for subscribers that register later.
            // If eventBus is null the post is skipped, but the screen still finishes.
            if (eventBus != null) {
                eventBus.postSticky(successEvent);
            }
            // Updates flagged as received leave the screen open. Only other updates close it.
            if (event.isReceive()) {
                return;
            }
            finish();
        }
    };

    public final CreateChatSubcriber createChatSubcriber = new CreateChatSubcriber() {

        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onAddContact(CreateChatEvent event) {
            // Stores the newly created group as the current chat before closing, so later screens
            // see it.
            ChatManager.getInstance().setChat(event.getChat());
            finish();
        }
    };

    public final AddMemberSubscriber addMemberSubscriber = new AddMemberSubscriber() {

        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void add(AddMemberEvent event) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
            // With no fragment in the content area there is no selection to read, so the event is
            // ignored.
            if (fragment == null) {
                return;
            }
            if (ConnectionManager.getInstance().isDisconnected()) {
                Toast.makeText(AddMemberActivity.this, getString(R.string.error_no_internet_connection), Toast.LENGTH_SHORT).show();
                return;
            }

            Utils.logChat(TAG + " AddMemberEvent ");

            ArrayList<Contact> conservations = ((AddMemberFragment) fragment).getChoosen();
            // An empty selection is logged and ignored without a message to the user.
            if (conservations.size() <= 0) {
                Utils.logChat(TAG + " AddMemberEvent impossible conversations size " + conservations.size());
                AppLog.tagApp().detailError("impossible");
                return;
            }

            if (!ChatManager.getInstance().active()) {
                return;
            }

            int exsistMemberNumber = ChatManager.getInstance().getChat().getMembers().size();
            // Existing members plus the selection plus one must not exceed 199. For example, 190
            // existing and 8 chosen gives 199 and passes, while 9 chosen gives 200 and is refused.
            if ((exsistMemberNumber + conservations.size() + 1) > 199) {
                Toast.makeText(AddMemberActivity.this, getString(R.string.add_member_oversize), Toast.LENGTH_SHORT).show();
                return;
            }

            // In a peer chat the other party's contact is appended to the selection, and a new
            // group is created from that list instead of changing the peer chat.
            if (AppHelper.getChatType() == Chat.Type.PEER) {
                conservations.add(new Contact(ChatManager.getInstance().getChat().getContactId()));
                createChatOperation = new CreateGroupChatOperation(conservations);
                showProgressDialog(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (createChatOperation != null) createChatOperation.stop();
                    }
                });
                createChatOperation.fire();
                return;
            }

            // For any non-peer chat the selection is added to the current chat as is.
            addMembersOperation = new AddMembersOperation(conservations);
            showProgressDialog(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (addMembersOperation != null) {
                        addMembersOperation.stop();
                    }
                }
            });
            addMembersOperation.fire();
        }
    };

}
