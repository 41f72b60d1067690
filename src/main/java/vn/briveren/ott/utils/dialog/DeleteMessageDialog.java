/*
 * Bottom sheet offering to delete chat messages either for the user only or for everyone. The
 * caller sets a single Message or a list of MessageAction through the setters before the sheet is
 * shown. onCreateView hides both delete options, and onActivityCreated reveals the ones that
 * apply. A tap on either option stamps every action in the list with the chosen ActionOption and
 * fires a DeleteMessageOperation; if the connection is down, a DisConnectedEvent is posted
 * instead. Every tap then dismisses the sheet.
 */
package vn.briveren.ott.utils.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.core.service.EventService;
import app.connection.ConnectionManager;

import app.util.AppHelper;

import vn.briveren.ott.R;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageAction;
import vn.briveren.ott.model.message.UserAction;
import vn.briveren.ott.operation.message.DeleteMessageOperation;
import vn.briveren.ott.pubsub.event.DisConnectedEvent;

public class DeleteMessageDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    
    public String TAG = DeleteMessageDialog.class.getName();
    
    public TextView mDeleteOnlyMe;
    
    public TextView mDeleteAll;
    
    public TextView mCancel;
    
    public Message message = null;
    
    public Chat chat       = null;
    
    /**
     * Stored by reference by setMessageAction, so the option changes made in onClick are written
     * into the caller's own MessageAction objects.
     */
    public List<MessageAction> listMessageDelete = new ArrayList<>();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_chat_dialog_delete_message, container, false);
        
        mDeleteOnlyMe = (TextView) view.findViewById(R.id.tv_delete_only_me);
        mDeleteAll    = (TextView) view.findViewById(R.id.tv_delete_all);
        mCancel       = (TextView) view.findViewById(R.id.delete_message_cancel);
        
        // Both options start hidden and onActivityCreated decides which to show. If message is
        // null and the list was set to null, only Cancel appears.
        mDeleteAll.setVisibility(View.GONE);
        mDeleteOnlyMe.setVisibility(View.GONE);
        return view;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A single message takes priority over the list. Delete-for-everyone appears only for the
        // user's own message; delete-for-me always appears.
        if (this.message != null) {
            if (message.isMine()) {
                visibleDeleteAll();
            }
            visibleDeleteOnlyMe();
        } else if (listMessageDelete != null) {
            Log.e("listMessageDelete: ", " " + listMessageDelete.size());
            // Counts actions already marked ALL, and delete-for-everyone is offered only when
            // every one is. For example, 3 actions with 2 marked ALL gives count 2 != 3 and keeps
            // it hidden. An empty list gives 0 == 0 and shows it.
            int count = 0;
            for (int i = 0; i < listMessageDelete.size(); i++) {
                Log.e("listMessageDelete: ", " " + listMessageDelete.get(i).getActionOption());
                if (listMessageDelete.get(i).getActionOption() == UserAction.ActionOption.ALL) {
                    count++;
                }
            }
            if (count == listMessageDelete.size()) {
                visibleDeleteAll();
            }
            visibleDeleteOnlyMe();
        }
        
        mDeleteOnlyMe.setOnClickListener(this);
        mDeleteAll.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete_only_me:
                // While disconnected nothing is deleted. The DisConnectedEvent is posted on the
                // EventService bus when one exists, and the sheet still closes below.
                if (ConnectionManager.getInstance().isDisconnected()) {
                    EventService service = EventService.getInstance();
                    DisConnectedEvent event = new DisConnectedEvent();
                    EventBus eventBus = service.eventBus;
                    if (eventBus != null) {
                        eventBus.post(event);
                    }
                } else {
                    // Overwrites every action's option with ONLY_ME, whatever it was, then sends
                    // the whole list. The single message field plays no part in what is sent.
                    for (int i = 0; i < listMessageDelete.size(); i++) {
                        listMessageDelete.get(i).setActionOption(UserAction.ActionOption.ONLY_ME);
                    }
                    deleteMessage(listMessageDelete);
                }
                break;
            
            case R.id.tv_delete_all:
                if (ConnectionManager.getInstance().isDisconnected()) {
                    EventService service = EventService.getInstance();
                    DisConnectedEvent event = new DisConnectedEvent();
                    EventBus eventBus = service.eventBus;
                    if (eventBus != null) {
                        eventBus.post(event);
                    }
                } else {
                    // Same stamping as above but with ALL, which replaces any ONLY_ME set earlier
                    // on the same objects.
                    for (int i = 0; i < listMessageDelete.size(); i++) {
                        listMessageDelete.get(i).setActionOption(UserAction.ActionOption.ALL);
                    }
                    deleteMessage(listMessageDelete);
                }
                break;
        }
        
        // Reached for Cancel too, which matches no case and only closes the sheet.
        hide();
    }
    
    private void hide() {
        DeleteMessageDialog.this.dismiss();
    }
    
    public void setMessageAction(List<MessageAction> actions) {
        this.listMessageDelete = actions;
    }
    
    public void setMessage(Message message) {
        this.message = message;
    }
    
    public void setChat(Chat chat) {
        this.chat = chat;
    }
    
    public void visibleDeleteAll() {
        mDeleteAll.setVisibility(View.VISIBLE);
    }
    
    public void hideDeleteAll() {
        mDeleteAll.setVisibility(View.GONE);
    }
    
    public void visibleDeleteOnlyMe() {
        mDeleteOnlyMe.setVisibility(View.VISIBLE);
    }
    
    public void hideDeleteOnlyMe() {
        mDeleteOnlyMe.setVisibility(View.GONE);
    }
    
    public void deleteMessage(List<MessageAction> messageActions) {
        // The chat id comes from AppHelper.getChatId(), not from the chat field.
        new DeleteMessageOperation(AppHelper.getChatId(), messageActions).fire();
    }
}
