/*
 * Shows a dialog with a message and Cancel / Continue choices for a group chat. The caller must
 * set message, chatId and the leave flag before the view is built, since onCreateView writes the
 * message once and onClick reads the other two. Any tap first posts a ChatMoreClearEvent. Continue
 * then opens ChosenMemberActivity for the chat, and both choices close the dialog.
 */
package vn.briveren.ott.utils.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.greenrobot.eventbus.EventBus;

import app.core.service.EventService;

import vn.briveren.ott.R;
import vn.briveren.ott.pubsub.event.ChatMoreClearEvent;
import vn.briveren.ott.view.activity.ChosenMemberActivity;

public class GroupControlDialog extends DialogFragment implements View.OnClickListener {
    
    public TextView tvTitle;
    
    public TextView tvCancel;
    
    public TextView tvContinues;
    
    public String message;
    
    public String chatId;

    /**
     * When true, Continue adds leave_group=true to the intent. When false, the extra is left out
     * rather than set to false.
     */
    public boolean leavGroup;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_chat_dialog_control_group, container, false);
        
        tvCancel    = (TextView) view.findViewById(R.id.tv_cancel);
        tvTitle     = (TextView) view.findViewById(R.id.tv_title);
        tvContinues = (TextView) view.findViewById(R.id.tv_continues);
        
        // The message is read only here, so calling setMessage after the view exists does not
        // change the shown text.
        tvTitle.setText(message);
        return view;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tvCancel.setOnClickListener(this);
        tvContinues.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View view) {
        // Posted on every tap, Cancel included, before the switch. It is skipped when the shared
        // EventService has no bus.
        EventService service = EventService.getSharedInstance();
        ChatMoreClearEvent event = new ChatMoreClearEvent();
        EventBus eventBus = service.eventBus;
        if (eventBus != null) {
            eventBus.post(event);
        }
        switch (view.getId()) {
            case R.id.tv_cancel:
                break;
            
            case R.id.tv_continues:
                Intent intent = new Intent(getActivity(), ChosenMemberActivity.class);
                // Carries whatever setChatId stored, which is null if it was never called.
                intent.putExtra("EXTRA_CHAT_ID", chatId);
                Log.e("GroupControlDialog  "," leavGroup "+leavGroup);
                    if(leavGroup){
                        intent.putExtra("leave_group",true);
                    }
                getActivity().startActivity(intent);
                break;
        }
        hide();
    }
    
    private void hide() {
        GroupControlDialog.this.dismiss();
    }
    
    public String getMessage() {
        return message;
    }
    
    public void setMessage(String message) {
        this.message = message;
    }
    
    public String getChatId() {
        return chatId;
    }
    
    public void setChatId(String chatId) {
        this.chatId = chatId;
    }
    public boolean isLeavGroup() {
        return leavGroup;
    }

    public void setLeavGroup(boolean leavGroup) {
        this.leavGroup = leavGroup;
    }
}
