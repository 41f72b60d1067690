/*
 * Turns a contact selection into a chat. A contact-picking fragment is hosted, and clickDone reads
 * its chosen contacts. One contact opens a peer chat directly. Several contacts start an
 * asynchronous group-creation operation behind a cancellable progress dialog. Results come back as
 * EventService events, delivered on the main thread to subscriber objects registered in onStart
 * and removed in onDestroy. A delivered chat closes this screen, is stored in ChatManager and is
 * shown in ChatActivity. A group-creation request event reuses the same clickDone path.
 */
package vn.briveren.ott.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.File;
import java.util.ArrayList;

import app.core.service.EventService;

import app.download.ContextHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.operation.chat.CreateGroupChatMyVnptOperation;
import vn.briveren.ott.operation.chat.CreatePeerChatOperation;
import vn.briveren.ott.pubsub.event.CreateChatEvent;
import vn.briveren.ott.pubsub.event.CreateGroupChatEvent;
import vn.briveren.ott.pubsub.event.CreatePeerChatEvent;
import vn.briveren.ott.pubsub.subscriber.CreateChatSubcriber;
import vn.briveren.ott.pubsub.subscriber.CreateGroupChatSubscriber;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.fragment.CreateGroupChatFragment;

public class CreateGroupChatActivity extends BaseActivity {

    public static final String TAG = CreateGroupChatActivity.class.getSimpleName();
	/**
	 * Holds the group-creation operation in flight so the progress dialog's cancel listener can
	 * stop it; each multi-contact clickDone replaces it.
	 */
	public CreateGroupChatMyVnptOperation createChatOperation = null;
    public CreatePeerChatOperation createPeerChatOperation = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Adds the fragment only on first creation; on recreation the fragment manager restores
		// the one already in android.R.id.content, and adding again would stack a second copy.
		if (savedInstanceState == null) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        CreateGroupChatFragment fragment = new CreateGroupChatFragment();
		fragmentTransaction.add(android.R.id.content, fragment, null);
		fragmentTransaction.commit();
		}
        setTitle(R.string.create_conversation);
	}

	public void clickCancel(View v) {
		finish();
	}

	/**
	 * v is never read, which is why the event path can pass null. The branch follows the selection
	 * size: 1 contact opens that chat, 3 contacts start a group operation, and 0 is only logged.
	 */
	public void clickDone(View v, String name, String urlGroup, File fileAainh) {
		Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);

        // Returns silently when no fragment is attached to the content container yet.
        if (fragment == null) {
            return;
        }
		// The cast relies on the content fragment being the CreateGroupChatFragment that onCreate
		// adds.
		ArrayList<Contact> contacts = ((CreateGroupChatFragment) fragment).getChoosen();
		if (contacts.size() == 1) {
			ChatManager.getInstance().showChat(this, contacts.get(0));
		} else if (contacts.size() > 1) 
        {
            Utils.logChat(TAG + " clickDone createChatOperation");
            createChatOperation = new CreateGroupChatMyVnptOperation(urlGroup, fileAainh, contacts, name);
            // The listener is attached before fire, so cancelling the dialog at any point after
            // start stops this operation.
            showProgressDialog(new DialogInterface.OnCancelListener() 
            {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if(createChatOperation != null){
                        createChatOperation.stop();
                    }
                }
            });
            // The result is not returned here; it arrives later as a CreateChatEvent handled by
            // createChatSubcriber.
            createChatOperation.fire();
        }
        else
        {
            Utils.logChat(TAG + " clickDone impossible");
            AppLog.tagApp().detailError("impossible");
		}
	}


	public final CreateChatSubcriber createChatSubcriber = new CreateChatSubcriber() {
		@Override
		@Subscribe(threadMode = ThreadMode.MAIN)
		public void onAddContact(final CreateChatEvent e) {
			FragmentManager fragmentManager = getSupportFragmentManager();

			// A missing content fragment is reported as a system error and the screen stays open.
			if (fragmentManager.findFragmentById(android.R.id.content) != null) {
				// Finishing before opening the chat keeps this screen off the back stack, so Back
				// from the chat does not return here.
				finish();
                ChatManager.getInstance().setChat(e.getChat());
                ViewManager.getInstance().showPage(ChatActivity.class);
			} else {
				ContextHolder.getInstance().showMessage(R.string.system_error);
			}
		}

        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onCreatePeerChat(CreatePeerChatEvent e) {
            // 1008: the phone number was rejected
            if(e.getType() == 1008){
                showSnackBar(R.string.telInvalid);
            }else{
                finish();
                ChatManager.getInstance().setChat(e.getChat());
                ViewManager.getInstance().showPage(ChatActivity.class);
            }
        }
	};

    /**
     * Lets another component trigger group creation by event, passing e.filePath as urlGroup and
     * e.fileThumb as the image file.
     */
    public CreateGroupChatSubscriber createGroupChatSubscriber = new CreateGroupChatSubscriber(){
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void createGroup(CreateGroupChatEvent e) {
            clickDone(null, e.name, e.filePath, e.fileThumb);
        }
    };
    
	
	@Override
	public void onDestroy() 
    {
		// Removes both subscribers so events are no longer delivered to this destroyed activity.
		EventService.getInstance().unsubscribe(createChatSubcriber);
        EventService.getInstance().unsubscribe(createGroupChatSubscriber);
        Utils.hideKeyboard(this);
		super.onDestroy();
	}

	@Override
	public void onStart() 
    {
		super.onStart();
		EventService.getInstance().subscribe(createChatSubcriber);
        EventService.getInstance().subscribe(createGroupChatSubscriber);
	}
}
