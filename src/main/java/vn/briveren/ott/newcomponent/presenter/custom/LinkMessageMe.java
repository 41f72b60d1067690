/*
 * Binds a text message that the local user sent, and whose text is a URL, into a chat row, either
 * inside this RelativeLayout or onto any LinkMessageMeBinding passed to the static bindView. Each
 * view constructor inflates the binding; setMessage stores the message and adapter script, and
 * processShowTextMessage then passes them to bindView. bindView checks the message, then sets up
 * delete selection, SMS and resend state, and fills the embedded link view. It also wires click
 * and long-click handlers that open the link, start the join-group flow or show the message menu.
 * In pin lists the emoji and reaction views give way to a button that posts a
 * ShowOriginalMessageClickEvent.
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

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.databinding.AppChatItemLinkMeBinding;
import vn.briveren.ott.databinding.LinkMessageMeBinding;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.TextMessage;
import vn.briveren.ott.pubsub.event.ShowOriginalMessageClickEvent;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.widget.LinkUtils;
import vn.briveren.ott.view.adapter.ChatRowBinder;
import vn.briveren.ott.view.custom.LinkViewItem;

public class LinkMessageMe extends RelativeLayout {
    public static final String TAG = LinkMessageMe.class.getSimpleName();
    /**
     * Filled by init in every constructor, so it is non-null once construction finishes.
     */
    public LinkMessageMeBinding mBinding;
    /**
     * Set only through setMessage and read by processShowTextMessage; it stays null until
     * setMessage runs.
     */
    public Message mMessage;
    public ChatRowBinder.ChatRowBinderScript mAdapterScript;

    public LinkMessageMe(Context context) {
        super(context);
        init(context);
    }

    public LinkMessageMe(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LinkMessageMe(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public LinkMessageMe(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context);
    }

    /**
     * Sending or failed messages get no long-press action and return false; otherwise the long
     * press is reported as consumed. In multi-delete mode, view.getParent().getParent()
     * must be a ViewGroup or the cast throws.
     */
    public static boolean handleLongTapMessage(Message chatMessage, boolean isPinList, LinkMessageMeBinding mBinding, View view) {
        if (chatMessage.getStatus() == Message.Status.MSG_SENDING || chatMessage.getStatus() == Message.Status.MSG_SEND_ERROR) {
            return false;
        }
        if (ChatManager.getInstance().isDeleteMulti()) {
            View parent = (View) view.getParent().getParent();
            ChatRowBinder.chooseDelete((ViewGroup) parent, chatMessage);
        } else if (isPinList) {
            ChatRowBinder.LongTapMessagePinList(mBinding.meFrame, chatMessage);
        } else {
            ChatRowBinder.longTapMessage(mBinding.meFrame, chatMessage);
        }
        return true;
    }

    /**
     * Follows the same rules as handleLongTapMessage. bindView attaches it to the join-group
     * metadata view, so view is that metadata view here, and its grandparent is the one used in
     * multi-delete mode.
     */
    public static boolean handleLongTapMessageAlt(Message chatMessage, boolean isPinList, LinkMessageMeBinding mBinding, View view) {
        if (chatMessage.getStatus() == Message.Status.MSG_SENDING || chatMessage.getStatus() == Message.Status.MSG_SEND_ERROR) {
            return false;
        }
        if (ChatManager.getInstance().isDeleteMulti()) {
            View parent = (View) view.getParent().getParent();
            ChatRowBinder.chooseDelete((ViewGroup) parent, chatMessage);
        } else if (isPinList) {
            ChatRowBinder.LongTapMessagePinList(mBinding.meFrame, chatMessage);
        } else {
            ChatRowBinder.longTapMessage(mBinding.meFrame, chatMessage);
        }
        return true;
    }


    /**
     * Binds for the normal chat list, with pin-list mode off.
     */
    public static void bindView(LinkMessageMeBinding mBinding, Message chatMessage, ChatRowBinder.ChatRowBinderScript script2) {
        bindView(mBinding, chatMessage, script2, false);
    }

    /**
     * The checks run in order, and the first one that fails logs and returns. Only the
     * hidden-message case changes a view, by setting the root to GONE; the other failures leave
     * the binding as it was. For example, a TEXT message of mine whose text fails Utils.isUrl
     * stops at the URL check without touching visibility or listeners.
     */
    public static void bindView(LinkMessageMeBinding mBinding, Message chatMessage,
                                ChatRowBinder.ChatRowBinderScript script, boolean isPinList) {

        if (chatMessage == null) {
            AppLog.tagApp().e(TAG + " chatMessage is null ");
            return;
        }

        if (ChatRowBinder.isHideMessage(chatMessage)) {
            AppLog.tagApp().e(TAG + " isHideMessage ");
            mBinding.getRoot().setVisibility(GONE);
            return;
        }

        if (chatMessage.getType() != Message.Type.TEXT) {
            AppLog.tagApp().e(TAG + " Type is not Message.Type.TEXT ");
            return;
        }

        if (!chatMessage.isMine()) {
            AppLog.tagApp().e(TAG + " Message is not mine");
            return;
        }

        if (chatMessage.getData() == null || !(chatMessage.getData() instanceof TextMessage)) {
            AppLog.tagApp().e(TAG + " Data is not TextMessage");
            return;
        }

        if (!Utils.isUrl(((TextMessage) chatMessage.getData()).getText())) {
            AppLog.tagApp().e(TAG + " Data is not URL ");
            return;
        }

        // Reached only by a TEXT message of mine that carries a URL TextMessage. It is made
        // visible because the hidden-message branch may have set this binding to GONE in an
        // earlier bind.
        mBinding.getRoot().setVisibility(View.VISIBLE);

        // In multi-delete mode the checkbox image follows the selection result returned by
        // AppHelper; outside that mode the checkbox is removed from the layout.
        if (ChatManager.getInstance().isDeleteMulti()) {
            boolean isVisible = AppHelper.setVisibilityAndCheckSelected(mBinding.imvDeleteMultiMe, VISIBLE, chatMessage);
            mBinding.imvDeleteMultiMe.setImageResource(isVisible ? R.drawable.bg_ott_delete_checked : R.drawable.ic_ott_delete_uncheck);
        } else {
            mBinding.imvDeleteMultiMe.setVisibility(GONE);
        }

        // A message sent as SMS gets the SMS bubble, and its notice appears only when the row also
        // shows its time.
        if (chatMessage.getSmsout() == Message.Sms.NONE) {
            mBinding.meBubble.setBackgroundResource(R.drawable.bg_ott_bubble_me);
            mBinding.meSmsoutNotice.setVisibility(GONE);
        } else {
            mBinding.meBubble.setBackgroundResource(R.drawable.bg_ott_bubble_me_sms);
            mBinding.meSmsoutNotice.setVisibility(chatMessage.isShowTime() ? VISIBLE : GONE);
        }

        // For normal messages, resend shows on MSG_SEND_ERROR. For SMS messages it shows on
        // SMS_ERROR alone, whatever the send status is.
        if (chatMessage.getSmsout() == Message.Sms.NONE) {
            mBinding.meResend.setVisibility(chatMessage.getStatus() == Message.Status.MSG_SEND_ERROR ? VISIBLE : GONE);
        } else {
            mBinding.meResend.setVisibility(chatMessage.getSmsout() == Message.Sms.SMS_ERROR ? VISIBLE : GONE);
        }

        // With a null script the button does nothing. Otherwise the resend is requested before
        // script.run, so the adapter script runs after the message has been handed back to
        // ChatManager.
        mBinding.meResend.setOnClickListener(v -> {
            if (script != null) {
                ChatManager.getInstance().resendMessage(chatMessage);
                script.run();
            }
        });

        mBinding.meFrame.setOnClickListener(v -> ChatRowBinder.clickChooseDelete(mBinding.getRoot().getContext(), v, chatMessage));

        AppChatItemLinkMeBinding mBindingLinkMe = mBinding.meLinkView.getBinding();
        // Captured once here and reused by both click lambdas to open links.
        Context rootContext = mBindingLinkMe.getRoot().getContext();
        mBindingLinkMe.tvLinkTimestamp.setVisibility(View.VISIBLE);

        mBindingLinkMe.tvLinkTimestamp.setText(Utils.timeInChat(chatMessage.getTime()));
        ChatRowBinder.handleStatus(mBindingLinkMe.imgLinkState, mBindingLinkMe.meMessagePinStatus, chatMessage);

        // Taps are ignored while the message is sending or has failed. The join-group check runs
        // before the generic URL check, so a link that matches both goes to the join flow. Any
        // exception from either path is printed and swallowed.
        mBindingLinkMe.getRoot().setOnClickListener(v -> {
            if (chatMessage.getStatus() == Message.Status.MSG_SENDING || chatMessage.getStatus() == Message.Status.MSG_SEND_ERROR) {
                return;
            }
            try {
                if (chatMessage.getData() instanceof TextMessage) {
                    String url = ((TextMessage) chatMessage.getData()).getText();

                    if (Utils.isUrlJoinGroup(url)) {
                        LinkViewItem.processJoinGroupLinkClick(url);
                    } else if (Utils.isUrl(url)) {
                        LinkUtils.openLink(rootContext, url);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Same handling as the root tap, applied to the join-group preview area.
        mBindingLinkMe.icJoinGroupLink.joinGroupLinkRlMetaData.setOnClickListener(v -> {
            if (chatMessage.getStatus() == Message.Status.MSG_SENDING || chatMessage.getStatus() == Message.Status.MSG_SEND_ERROR) {
                return;
            }
            try {
                if (chatMessage.getData() instanceof TextMessage) {
                    String url = ((TextMessage) chatMessage.getData()).getText();
                    if (Utils.isUrlJoinGroup(url)) {
                        LinkViewItem.processJoinGroupLinkClick(url);
                    } else if (Utils.isUrl(url)) {
                        LinkUtils.openLink(rootContext, url);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Each long-press target passes its own view, and that view decides which grandparent is
        // used for multi-delete selection.
        mBindingLinkMe.getRoot().setOnLongClickListener(v -> handleLongTapMessage(chatMessage, isPinList, mBinding, v));
        mBindingLinkMe.icJoinGroupLink.joinGroupLinkRlMetaData.setOnLongClickListener(v -> handleLongTapMessageAlt(chatMessage, isPinList, mBinding, v));

        // Only EDITED messages get the edit icon; any other state hides it, which clears an icon
        // left over from a previous bind.
        if (chatMessage.getState() == Message.State.EDITED) {
            mBindingLinkMe.imgLinkMessageStatus.setVisibility(View.VISIBLE);
            mBindingLinkMe.imgLinkMessageStatus.setImageResource(R.drawable.ic_ott_message_status_edit);
        } else {
            mBindingLinkMe.imgLinkMessageStatus.setVisibility(View.GONE);
        }

        // Forced visible again after status handling, so the state icon, timestamp and link root
        // always show once binding gets this far.
        mBindingLinkMe.imgLinkState.setVisibility(View.VISIBLE);
        mBindingLinkMe.tvLinkTimestamp.setVisibility(View.VISIBLE);
        mBindingLinkMe.getRoot().setVisibility(View.VISIBLE);
        mBinding.meLinkView.setLinkMessage(chatMessage, mBinding.meBubble);


        // Reactions belong only to the normal chat list. A pin list instead shows a button that
        // posts ShowOriginalMessageClickEvent, and the post is skipped if the event bus is null.
        if (!isPinList) {
            ChatRowBinder.setupShowEmoj(mBinding.meFrame, mBinding.imvEmoji, chatMessage);
            ChatRowBinder.showReactionCount(mBinding.meBubble, mBinding.listIconEmoji, chatMessage);
        } else {
            mBinding.imvShowMessage.setVisibility(View.VISIBLE);
            mBinding.imvShowMessage.setOnClickListener(v -> {
                EventService instance = EventService.getInstance();
                ShowOriginalMessageClickEvent event = new ShowOriginalMessageClickEvent(chatMessage);
                EventBus eventBus = instance.eventBus;
                if (eventBus != null) {
                    eventBus.post(event);
                }
            });
        }

    }

    /**
     * Inflates with attachToRoot true, so the layout becomes this view's child and
     * mBinding.getRoot() sits inside it.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = LinkMessageMeBinding.inflate(inflater, this, true);
    }

    /**
     * Relies on setMessage having run first; with no message, bindView logs and returns. It always
     * binds with pin-list mode off.
     */
    public void processShowTextMessage() {
        bindView(mBinding, mMessage, mAdapterScript);
    }

    public void setMessage(Message message, ChatRowBinder.ChatRowBinderScript mAdapterScript) {
        this.mMessage = message;
        this.mAdapterScript = mAdapterScript;
    }

}
