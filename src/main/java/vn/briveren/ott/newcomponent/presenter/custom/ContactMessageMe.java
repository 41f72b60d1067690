/*
 * Renders a contact-card chat bubble sent by the current user, either as a RelativeLayout that
 * inflates its own binding or through static bindView methods that fill any
 * ContactMessageMeBinding. bindView first screens the message (null, hidden, non-contact type, not
 * mine, non-ContactMessage data), then sets the delete-multi checkbox, timestamp, status, SMS
 * styling, resend button, click handlers, temp-phone label, edit marker and contact card.
 * ChatManager's singleton state is read at bind time, and the click handlers read it again when
 * they fire. setMessage stores the inputs that processShowTextMessage later passes to bindView, so
 * it must be called first.
 */
package vn.briveren.ott.newcomponent.presenter.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.greenrobot.eventbus.EventBus;

import app.core.service.EventService;

import app.util.AppHelper;

import app.text.StringUtils;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.databinding.ContactMessageMeBinding;
import vn.briveren.ott.model.lease.TempPhone;
import vn.briveren.ott.model.message.ContactMessage;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.pubsub.event.ShowOriginalMessageClickEvent;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.adapter.ChatRowBinder;

public class ContactMessageMe extends RelativeLayout{

    public static final String TAG = ContactMessageMe.class.getSimpleName();

    /**
     * Created by init, which every constructor calls, so it is non-null once construction
     * finishes.
     */
    public ContactMessageMeBinding mBinding;
    /**
     * Stored by setMessage and handed to bindView; the resend button acts only when this is
     * non-null.
     */
    public ChatRowBinder.ChatRowBinderScript mAdapterScript;
    /**
     * Message used by processShowTextMessage; while it is null, binding only logs an error and
     * returns.
     */
    public Message mMessage;


    public ContactMessageMe(Context context) {
        super(context);
        init(context);
    }

    public ContactMessageMe(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ContactMessageMe(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates with attachToRoot true, so the inflated views become children of this layout and
     * mBinding refers to them.
     */
    private void init(Context context){
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mBinding = ContactMessageMeBinding.inflate(mInflater, this, true);
    }

    /**
     * Overload for the normal chat list: binds with isPinList false, so emoji and reaction views
     * are set up instead of the show-original button.
     */
    public static void bindView(ContactMessageMeBinding view, Message message, ChatRowBinder.ChatRowBinderScript adapterScript){
        boolean isPinList = false;
        bindView(view, message, adapterScript, isPinList);

    }

    /**
     * Only a hidden message collapses the row to GONE; the other rejected cases (null, non-contact
     * type, not mine, non-ContactMessage data) log and return without touching visibility or
     * content.
     */
    public static void bindView(ContactMessageMeBinding view, Message message, ChatRowBinder.ChatRowBinderScript adapterScript, boolean isPinList){


        if(message == null){
            AppLog.tagApp().e(AppHelper.appendTwoStrings(new StringBuilder(), TAG, " chatMessage is null "));
            return;
        }

        if(ChatRowBinder.isHideMessage(message)){
            AppLog.tagApp().e(AppHelper.appendTwoStrings(new StringBuilder(), TAG, " isHideMessage "));
            view.getRoot().setVisibility(View.GONE);
            return;
        }

        if(message.getType() != Message.Type.CONTACT){
            AppLog.tagApp().e(AppHelper.appendTwoStrings(new StringBuilder(), TAG, " Type is not Message.Type.CONTACT"));
            return;
        }

        if(!message.isMine()) {
            AppLog.tagApp().e("Message is not mine");
            return;
        }

        if(message.getData() == null || !(message.getData() instanceof ContactMessage)){
            AppLog.tagApp().e(AppHelper.appendTwoStrings(new StringBuilder(), TAG, " Data is not ContactMessage"));
            return;
        }


        // Reached only after every check passes; undoes a GONE left by an earlier hidden message
        // bound to the same view.
        view.getRoot().setVisibility(View.VISIBLE);

        //============= message delete multi
        if (ChatManager.getInstance().isDeleteMulti()) {
            // The helper's result selects the checked or unchecked icon for this message while
            // delete-multi mode is on.
            if (AppHelper.setVisibilityAndCheckSelected(view.imvDeleteMultiMe, View.VISIBLE, message)) {
                view.imvDeleteMultiMe.setImageResource(R.drawable.bg_ott_delete_checked);
            } else {
                view.imvDeleteMultiMe.setImageResource(R.drawable.ic_ott_delete_uncheck);
            }
        } else {
            view.imvDeleteMultiMe.setVisibility(View.GONE);
        }

        view.meTimestamp.setVisibility(View.VISIBLE);
        view.meTimestamp.setText(Utils.timeInChat(message.getTime()));

        //Message State
        ChatRowBinder.handleStatus(view.meMsgState, view.meMessagePinStatus, message);
        view.meMsgState.setVisibility(View.VISIBLE);


        // Messages sent as SMS get the SMS bubble, and the SMS notice shows only on rows flagged
        // to show time.
        if (message.getSmsout() == Message.Sms.NONE) {
            view.meBubble.setBackgroundResource(R.drawable.bg_ott_bubble_me);
            view.meSmsoutNotice.setVisibility(View.GONE);
        } else {
            view.meBubble.setBackgroundResource(R.drawable.bg_ott_bubble_me_sms);

            if(message.isShowTime()){
                view.meSmsoutNotice.setVisibility(View.VISIBLE);
            } else {
                view.meSmsoutNotice.setVisibility(View.GONE);
            }
        }

        // Resend state
        if (message.getSmsout() == Message.Sms.NONE){
            // Example: a normal message with status MSG_SEND_ERROR shows resend; an SMS message
            // shows it only when its SMS state is SMS_ERROR, whatever its status.
            view.meResend.setVisibility(message.getStatus() == Message.Status.MSG_SEND_ERROR?VISIBLE:GONE);
        }else{
            view.meResend.setVisibility(message.getSmsout() == Message.Sms.SMS_ERROR?VISIBLE:GONE);
        }


        // Asks ChatManager to resend, then runs the adapter callback; with no callback the tap
        // does nothing at all.
        view.meResend.setOnClickListener(v -> {
            if(adapterScript == null)
                return;
            ChatManager.getInstance().resendMessage(message);
            adapterScript.run();
        });


        view.meFrame.setOnClickListener(v -> ChatRowBinder.clickChooseDelete(view.getRoot().getContext(), v, message));

        //============= Tap message
        view.meBubbleFrame.setOnClickListener(v -> {
            boolean processing = false;
            if(message.getStatus() == Message.Status.MSG_SENDING || message.getStatus() == Message.Status.MSG_SEND_ERROR){
                processing = true;
            }

            if(processing){
                return;
            }

            ChatRowBinder.click(view.getRoot().getContext(), v, message);
        });

        // ============ Long tap message
        view.meBubbleFrame.setOnLongClickListener(v -> {
            boolean processing = false;
            if(message.getStatus() == Message.Status.MSG_SENDING || message.getStatus() == Message.Status.MSG_SEND_ERROR){
                processing = true;
            }

            if(processing){
                return false;
            }
            //============= message delete multi
            if (ChatManager.getInstance().isDeleteMulti()) {
                ChatRowBinder.chooseDelete((ViewGroup) v.getParent(), message);
            } else {
                // ============ Long tap message
                if (isPinList) {
                    ChatRowBinder.LongTapMessagePinList(view.meMessage, message);
                } else {
                    ChatRowBinder.longTapMessage(view.meFrame, message);
                }
            }

            return true;
        });


        // Same guard and click path as the bubble frame, so tapping the text area behaves like
        // tapping the bubble.
        view.meMessage.setOnClickListener(v -> {
            boolean processing = false;
            if(message.getStatus() == Message.Status.MSG_SENDING || message.getStatus() == Message.Status.MSG_SEND_ERROR){
                processing = true;
            }

            if(processing){
                return;
            }

            ChatRowBinder.click(view.getRoot().getContext(), v, message);
        });


        // Mirrors the bubble-frame long press; only this handler also sets a view tag after
        // handling.
        view.meMessage.setOnLongClickListener(v -> {
            boolean processing = false;
            if(message.getStatus() == Message.Status.MSG_SENDING || message.getStatus() == Message.Status.MSG_SEND_ERROR){
                processing = true;
            }

            if(processing){
                return false;
            }

            //============= message delete multi
            if (ChatManager.getInstance().isDeleteMulti()) {
                ChatRowBinder.chooseDelete((ViewGroup) v.getParent(), message);
            } else {
                // ============ Long tap message
                if (isPinList) {
                    ChatRowBinder.LongTapMessagePinList(view.meMessage, message);
                } else {
                    ChatRowBinder.longTapMessage(view.meFrame, message);
                }

            }

            v.setTag(1);

            return true;
        });



        // Without a temp phone the label is hidden and cleared. Otherwise it shows the number
        // prefixed with "+", e.g. 123 becomes +123, then any TempPhone with the same number and a
        // non-empty alias replaces it; with several matches, the one seen last in the map's
        // iteration wins.
        if(StringUtils.isEmpty(message.getTempPhone())){
            view.meSmsoutTemp.setVisibility(View.GONE);
            view.meSmsoutTemp.setText("");
        } else {
            view.meSmsoutTemp.setVisibility(View.VISIBLE);
            String numTmp = AppHelper.newBuilderFromString("+")
                    .append(message.getTempPhone())
                    .toString();
            view.meSmsoutTemp.setText(numTmp);

            for(TempPhone p : ChatManager.getInstance().getTempPhoneHashMap().values()){
                if(p.getNumber().equals(message.getTempPhone()) && !StringUtils.isEmpty(p.getAlias())){
                    view.meSmsoutTemp.setText(p.getAlias());
                }
            }
        }

        if(message.getState() == Message.State.EDITED){
            view.meMessageStatus.setVisibility(View.VISIBLE);
            view.meMessageStatus.setImageResource(R.drawable.ic_ott_message_status_edit);
        } else {
            view.meMessageStatus.setVisibility(View.GONE);
        }


        // Fills the avatar and text views from the contact card carried by the message.
        ChatRowBinder.showCardContact(view.meContactAvatar, view.meMessage, message);

        // In the pin list, reactions are skipped and a button posts ShowOriginalMessageClickEvent
        // on the EventService bus, only if that bus exists.
        if (!isPinList) {
            ChatRowBinder.setupShowEmoj(view.meFrame, view.imvEmoji, message);
            ChatRowBinder.showReactionCount(view.meBubble, view.listIconEmoji, message);
        } else {
            view.imvShowMessage.setVisibility(VISIBLE);
            view.imvShowMessage.setOnClickListener(v -> {
                EventService service = EventService.getInstance();
                ShowOriginalMessageClickEvent event = new ShowOriginalMessageClickEvent(message);
                EventBus eventBus = service.eventBus;
                if (eventBus != null) {
                    eventBus.post(event);
                }
            });
        }

    }

    /**
     * Stores inputs only; nothing is drawn until processShowTextMessage runs.
     */
    public void setMessage(Message message, ChatRowBinder.ChatRowBinderScript adapterScript) {
        mMessage = message;
        mAdapterScript = adapterScript;
    }

    /**
     * Uses the three-argument overload, so this path always binds with isPinList false.
     */
    public void processShowTextMessage() {
        bindView(mBinding, mMessage, mAdapterScript);
    }
}
