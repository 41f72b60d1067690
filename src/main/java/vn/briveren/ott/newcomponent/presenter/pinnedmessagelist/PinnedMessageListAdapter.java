/*
 * Renders a chat's messages in a sticky-header list, with one header per local calendar day and
 * one row layout per message type and sender side. For each row, getView first works out display
 * flags from the neighbouring messages (time and avatar). It may also promote an own message to
 * seen and report that through ChatManager. getMessageView then reuses or inflates a data-binding
 * layout through a typed holder stored as the row view's tag. Every bound row records its bubble
 * view in the map passed to the constructor, keyed by message id.
 */
package vn.briveren.ott.newcomponent.presenter.pinnedmessagelist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.Calendar;
import java.util.Map;

import androidx.databinding.DataBindingUtil;
import app.core.service.ContextService;
import app.list.FilterableItemAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.databinding.ContactMessageFriendBinding;
import vn.briveren.ott.databinding.ContactMessageMeBinding;
import vn.briveren.ott.databinding.FileMessageFriendBinding;
import vn.briveren.ott.databinding.FileMessageMeBinding;
import vn.briveren.ott.databinding.ForwardMessageFriendBinding;
import vn.briveren.ott.databinding.ForwardMessageMeBinding;
import vn.briveren.ott.databinding.LinkMessageFriendBinding;
import vn.briveren.ott.databinding.LinkMessageMeBinding;
import vn.briveren.ott.databinding.PhotoMessageFriendBinding;
import vn.briveren.ott.databinding.PhotoMessageMeBinding;
import vn.briveren.ott.databinding.QuoteMessageFriendBinding;
import vn.briveren.ott.databinding.QuoteMessageMeBinding;
import vn.briveren.ott.databinding.StickerMessageFriendBinding;
import vn.briveren.ott.databinding.StickerMessageMeBinding;
import vn.briveren.ott.databinding.SystemMessageBothBinding;
import vn.briveren.ott.databinding.TextMessageFriendBinding;
import vn.briveren.ott.databinding.TextMessageMeBinding;
import vn.briveren.ott.databinding.VoiceMessageFriendBinding;
import vn.briveren.ott.databinding.VoiceMessageMeBinding;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.model.message.TextMessage;
import vn.briveren.ott.newcomponent.presenter.custom.ContactMessageFriend;
import vn.briveren.ott.newcomponent.presenter.custom.ContactMessageMe;
import vn.briveren.ott.newcomponent.presenter.custom.FileMessageFriend;
import vn.briveren.ott.newcomponent.presenter.custom.FileMessageMe;
import vn.briveren.ott.newcomponent.presenter.custom.ForwardMessageFriend;
import vn.briveren.ott.newcomponent.presenter.custom.ForwardMessageMe;
import vn.briveren.ott.newcomponent.presenter.custom.LinkMessageFriend;
import vn.briveren.ott.newcomponent.presenter.custom.LinkMessageMe;
import vn.briveren.ott.newcomponent.presenter.custom.PhotoMessageFriend;
import vn.briveren.ott.newcomponent.presenter.custom.PhotoMessageMe;
import vn.briveren.ott.newcomponent.presenter.custom.QuoteMessageFriend;
import vn.briveren.ott.newcomponent.presenter.custom.QuoteMessageMe;
import vn.briveren.ott.newcomponent.presenter.custom.StickerMessageFriend;
import vn.briveren.ott.newcomponent.presenter.custom.StickerMessageMe;
import vn.briveren.ott.newcomponent.presenter.custom.SystemMessageBoth;
import vn.briveren.ott.newcomponent.presenter.custom.TextMessageFriend;
import vn.briveren.ott.newcomponent.presenter.custom.TextMessageMe;
import vn.briveren.ott.newcomponent.presenter.custom.VoiceMessageFriend;
import vn.briveren.ott.newcomponent.presenter.custom.VoiceMessageMe;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.adapter.ChatRowBinder;

/**
 * Items come from the inherited FilterableItemAdapter over a MessageList, and the
 * StickyListHeadersAdapter methods group those same positions under day headers.
 */
public class PinnedMessageListAdapter extends FilterableItemAdapter<MessageList> implements StickyListHeadersAdapter {

    public static final String TAG = "MessageListAdapter";
    public long isLastSeen = 0;
    /**
     * Filled only by getLastSeenMsgID from the current chat. It stays null while the chat reports
     * no last-seen id.
     */
    public String mLastSeenMsgId;
    /**
     * Caller-supplied map from message id to the view returned by the row holder's getBlinkArea.
     * It is written on every row bind, so the caller sees the entries through its own reference.
     */
    public final Map<String, View> mMapView;

    /**
     * The super call runs first so the inherited list and inflater exist before anything else.
     * getLastSeenMsgID needs ChatManager to hold a chat already, because its result is
     * dereferenced without a null check.
     */
    public PinnedMessageListAdapter(Context context, MessageList itemCollection, Map<String, View> mapViewMessage){
        super(context, itemCollection);
        mMapView = mapViewMessage;
        getTimeLastSeen();
        getLastSeenMsgID();
    }

    /**
     * Marks an own message as seen when the message after it is already seen. For example, own
     * messages A then B, with B seen and A neither seen, sending nor failed: rendering A sets A to
     * MSG_SEEN and calls markReadExactly for A. Rows with no next message, other senders'
     * messages, messages still sending or failed, and messages already seen are left untouched.
     */
    private void checkFixMarkReadOwnMessage(Message msg, Message next) {
        if (msg == null || next == null) {
            return;
        }
        if (!msg.isMine()) {
            return;
        }
        // A message that has not reached the server is never promoted, whatever the next message's
        // status is.
        if (msg.getStatus() == Message.Status.MSG_SEND_ERROR || msg.getStatus() == Message.Status.MSG_SENDING) {
            return;
        }
        if (msg.getStatus() == Message.Status.MSG_SEEN) {
            return;
        }

        if (next.getStatus() != Message.Status.MSG_SEEN) {
            return;
        }
        // The local status is set before the report, so a later render of the same row stops at
        // the MSG_SEEN check and does not call markReadExactly again.
        msg.setStatus(Message.Status.MSG_SEEN);

        ChatManager.markReadExactly(msg.getChatId(), msg.getId(), false);
    }

    /**
     * Can only switch the avatar on, never off. Hidden rows and system rows are skipped entirely.
     * Otherwise the avatar is shown on the first row, on a change of sender, or right after a
     * system row.
     */
    private void fixShowAvatar(Message previous, Message msg) {
        if (msg == null) {
            return;
        }
        if (ChatRowBinder.isHideMessage(msg)) {
            return;
        }
        if (MessageList.isSystemMessage(msg.getType())) {
            return;
        }
        // The first row has nothing above it to share an avatar with.
        if (previous == null) {
            msg.setShowAvatar(true);
            return;
        }
        // The sender id is taken from previous and compared against msg, so a new speaker gets an
        // avatar.
        if (!AppHelper.isSenderId(msg, previous.getSender().getId())) {
            msg.setShowAvatar(true);
            return;
        }
        // A system row breaks the run, so the next user message shows its avatar again even from
        // the same sender.
        if(MessageList.isSystemMessage(previous.getType())) {
            msg.setShowAvatar(true);
        }

    }

    // One header per calendar day
    @Override
    public long getHeaderId(int position) {
        // With no list, or a position past the map size, the position falls under header id 0.
        if (originalList == null || position >= originalList.mapSize()) {
            return 0;
        }
        Message msg = (Message) getItem(position);

        // Calendar.getInstance uses the device's default time zone, so days split at local
        // midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(msg.getTime());
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // A recycled header is reused only if it is a RelativeLayout; anything else is replaced by
        // a fresh inflation of the sticky header layout.
        convertView = convertView instanceof RelativeLayout ? convertView : inflater.inflate(R.layout.app_chat_message_list_sticky_header, parent, false);

        Message msg = (Message) getItem(position);

        // A null item leaves the header view unbound.
        if (msg != null) {
            return ChatRowBinder.bindStickyHeaderView(convertView, msg);
        }

        return convertView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Message msg = (Message) getItem(position);
        Message next = null;
        Message previous = null;
        // previous stays null on the first row and next stays null on the last, which the helper
        // methods treat as "no neighbour".
        if (position > 0){
            previous = (Message) getItem(position - 1);
        }
        if (position < getCount() - 1) {
            next = (Message) getItem(position + 1);
        }

        msg.setShowTime(MessageList.isTimeMessage(msg, previous));
        // This is the only place the avatar is switched off: same sender as the row above and
        // isShowAva rejecting it. In every other case the flag keeps whatever value it already had
        // on the message.
        if (previous != null){
            String senderId = msg.getSender().getId();
            if (AppHelper.isSenderId(previous, senderId) && !MessageList.isShowAva(msg,previous)) {
                msg.setShowAvatar(false);
            }
        }

        // Runs after the switch-off step so its rules (first row, sender change, row after a
        // system message) can turn the avatar back on.
        fixShowAvatar(previous, msg);
        
        // Uses the row below, which is why next is fetched even though nothing else in getView
        // reads it.
        checkFixMarkReadOwnMessage(msg, next);

        return getMessageView(position, convertView, parent, msg);
    }

    /**
     * For the chosen layout, a recycled convertView is reused only if its tag is a holder of
     * exactly the needed class; otherwise a new binding is inflated. The matching custom binder
     * then fills the binding. Every friend-side binder takes one extra boolean, computed here from
     * the position and getCount.
     */
    private View getMessageView(final int position, View convertView, ViewGroup parent, Message msg){
        MessageViewHolder holder = null;
        View messageView;
        // Dispatch is on the enum's ordinal, so reordering or inserting constants in Message.Type
        // changes which case a type falls into.
        switch (msg.getType().ordinal()) {
            case 1: // text, shown as a link when the text is a URL
                String content = ((TextMessage) msg.getData()).getText();
                // A text whose content Utils.isUrl accepts gets a link layout. The break inside
                // this branch leaves the switch before the plain text layouts are considered.
                if (Utils.isUrl(content)){
                    if (msg.isMine()){
                        // The instanceof check stops a holder of another layout (for example a
                        // friend text row being recycled) from being cast to the wrong type.
                        if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof LinkViewHolderMe)) {
                            LinkMessageMeBinding binding = (LinkMessageMeBinding) DataBindingUtil.inflate(inflater, R.layout
                                    .link_message_me, parent, false);
                            holder = new LinkViewHolderMe(binding);
                        } else {
                            holder = (LinkViewHolderMe) convertView.getTag();
                        }

                        // Passing notifyDataSetChanged as the script lets the binder request a
                        // redraw of the whole list.
                        LinkMessageMe.bindView(((LinkViewHolderMe) holder).getBinding(), msg,
                                this::notifyDataSetChanged, true);
                    } else {
                        if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof LinkViewHolderFriend)) {
                            LinkMessageFriendBinding binding = (LinkMessageFriendBinding) DataBindingUtil.inflate(inflater, R.layout
                                    .link_message_friend, parent, false);
                            holder = new LinkViewHolderFriend(binding);
                        } else {
                            holder = (LinkViewHolderFriend) convertView.getTag();
                        }

                        LinkMessageFriend.bindView(((LinkViewHolderFriend) holder).getBinding(), msg,
                                this::notifyDataSetChanged, position > getCount() - 1, true);
                    }
                    break;
                }
                // Plain text splits into friend and own layouts, with only the friend binder
                // receiving the position flag.
                if (!msg.isMine()) {
                    if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof TextViewHolderFriend)) {
                        TextMessageFriendBinding binding = (TextMessageFriendBinding) DataBindingUtil.inflate(inflater, R.layout
                                .text_message_friend, parent, false);
                        holder = new TextViewHolderFriend(binding);
                    } else {
                        holder = (TextViewHolderFriend) convertView.getTag();
                    }

                    TextMessageFriend.bindView(((TextViewHolderFriend) holder).getBinding(), msg,
                            this::notifyDataSetChanged, position > getCount() - 1, true);
                } else {
                    if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof TextViewHolderMe)) {
                        TextMessageMeBinding binding = (TextMessageMeBinding) DataBindingUtil.inflate(inflater, R.layout
                                .text_message_me, parent, false);
                        holder = new TextViewHolderMe(binding);
                    } else {
                        holder = (TextViewHolderMe) convertView.getTag();
                    }

                    TextMessageMe.bindView(((TextViewHolderMe) holder).getBinding(), msg, this
                            ::notifyDataSetChanged, true);
                }
                break;
            case 2: // photo
                // Each remaining user-message case follows the same shape: own messages use the Me
                // holder and binder, others use the Friend holder and binder.
                if (msg.isMine()) {
                    if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof PhotoViewHolderMe)) {
                        PhotoMessageMeBinding binding = (PhotoMessageMeBinding) DataBindingUtil.inflate(inflater, R.layout
                                .photo_message_me, parent, false);
                        holder = new PhotoViewHolderMe(binding);
                    } else {
                        holder = (PhotoViewHolderMe) convertView.getTag();
                    }

                    PhotoMessageMe.bindView(((PhotoViewHolderMe) holder).getBinding(), msg, this::notifyDataSetChanged, true);
                } else {
                    if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof PhotoViewHolderFriend)) {
                        PhotoMessageFriendBinding binding = (PhotoMessageFriendBinding) DataBindingUtil.inflate(inflater, R.layout
                                .photo_message_friend, parent, false);
                        holder = new PhotoViewHolderFriend(binding);
                    } else {
                        holder = (PhotoViewHolderFriend) convertView.getTag();
                    }

                    PhotoMessageFriend.bindView(((PhotoViewHolderFriend) holder).getBinding(), msg, this::notifyDataSetChanged, position > getCount() - 1, true);
                }
                break;
            case 6: // sticker
                if (msg.isMine()) {
                    if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof StickerViewHolderMe)) {
                        StickerMessageMeBinding binding = (StickerMessageMeBinding) DataBindingUtil.inflate(inflater, R.layout
                                .sticker_message_me, parent, false);
                        holder = new StickerViewHolderMe(binding);
                    } else {
                        holder = (StickerViewHolderMe) convertView.getTag();
                    }

                    StickerMessageMe.bindView(((StickerViewHolderMe) holder).getBinding(), msg, this::notifyDataSetChanged, true);
                } else {
                    if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof StickerViewHolderFriend)) {
                        StickerMessageFriendBinding binding = (StickerMessageFriendBinding) DataBindingUtil.inflate(inflater, R.layout
                                .sticker_message_friend, parent, false);
                        holder = new StickerViewHolderFriend(binding);
                    } else {
                        holder = (StickerViewHolderFriend) convertView.getTag();
                    }

                    StickerMessageFriend.bindView(((StickerViewHolderFriend) holder).getBinding(), msg, this::notifyDataSetChanged, position > getCount() - 1, true);
                }
                break;
            case 3: // voice
                if (msg.isMine()) {
                    if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof VoiceViewHolderMe)) {
                        VoiceMessageMeBinding binding = (VoiceMessageMeBinding) DataBindingUtil.inflate(inflater, R.layout
                                .voice_message_me, parent, false);
                        holder = new VoiceViewHolderMe(binding);
                    } else {
                        holder = (VoiceViewHolderMe) convertView.getTag();
                    }

                    VoiceMessageMe.bindView(((VoiceViewHolderMe) holder).getBinding(), msg, this::notifyDataSetChanged, true);
                } else {
                    if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof VoiceViewHolderFriend)) {
                        VoiceMessageFriendBinding binding = (VoiceMessageFriendBinding) DataBindingUtil.inflate(inflater, R.layout
                                .voice_message_friend, parent, false);
                        holder = new VoiceViewHolderFriend(binding);
                    } else {
                        holder = (VoiceViewHolderFriend) convertView.getTag();
                    }

                    VoiceMessageFriend.bindView(((VoiceViewHolderFriend) holder).getBinding(), msg, this::notifyDataSetChanged, position > getCount() - 1, true);
                }
                break;
            case 7: // contact
                if (msg.isMine()) {
                    if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ContactViewHolderMe)) {
                        ContactMessageMeBinding binding = (ContactMessageMeBinding) DataBindingUtil.inflate(inflater, R.layout
                                .contact_message_me, parent, false);
                        holder = new ContactViewHolderMe(binding);
                    } else {
                        holder = (ContactViewHolderMe) convertView.getTag();
                    }

                    ContactMessageMe.bindView(((ContactViewHolderMe) holder).getBinding(),
                            msg, this::notifyDataSetChanged, true);
                } else {
                    if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ContactViewHolderFriend)) {
                        ContactMessageFriendBinding binding = (ContactMessageFriendBinding) DataBindingUtil.inflate(inflater, R.layout
                                .contact_message_friend, parent, false);
                        holder = new ContactViewHolderFriend(binding);
                    } else {
                        holder = (ContactViewHolderFriend) convertView.getTag();
                    }

                    ContactMessageFriend.bindView(((ContactViewHolderFriend) holder).getBinding(), msg, this::notifyDataSetChanged, position > getCount() - 1, true);
                }
                break;

            case 17: // file
                if (msg.isMine()) {
                    if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof FileViewHolderMe)) {
                        FileMessageMeBinding binding = (FileMessageMeBinding) DataBindingUtil.inflate(inflater, R.layout
                                .file_message_me, parent, false);
                        holder = new FileViewHolderMe(binding);
                    } else {
                        holder = (FileViewHolderMe) convertView.getTag();
                    }

                    FileMessageMe.bindView(((FileViewHolderMe) holder).getBinding(), msg, this::notifyDataSetChanged, true);
                } else {
                    if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof FileViewHolderFriend)) {
                        FileMessageFriendBinding binding = (FileMessageFriendBinding) DataBindingUtil.inflate(inflater, R.layout
                                .file_message_friend, parent, false);
                        holder = new FileViewHolderFriend(binding);
                    } else {
                        holder = (FileViewHolderFriend) convertView.getTag();
                    }

                    FileMessageFriend.bindView(((FileViewHolderFriend) holder).getBinding(), msg, this::notifyDataSetChanged, position > getCount() - 1, true);
                }
                break;
            case 21: // quote
                if (msg.isMine()) {
                    if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof QuoteViewHolderMe)) {
                        QuoteMessageMeBinding binding = (QuoteMessageMeBinding) DataBindingUtil.inflate(inflater, R.layout
                                .quote_message_me, parent, false);
                        holder = new QuoteViewHolderMe(binding);
                    } else {
                        holder = (QuoteViewHolderMe) convertView.getTag();
                    }

                    QuoteMessageMe.bindView(((QuoteViewHolderMe) holder).getBinding(), msg, this::notifyDataSetChanged, true);
                } else {
                    if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof QuoteViewHolderFriend)) {
                        QuoteMessageFriendBinding binding = (QuoteMessageFriendBinding) DataBindingUtil.inflate(inflater, R.layout
                                .quote_message_friend, parent, false);
                        holder = new QuoteViewHolderFriend(binding);
                    } else {
                        holder = (QuoteViewHolderFriend) convertView.getTag();
                    }

                    QuoteMessageFriend.bindView(((QuoteViewHolderFriend) holder).getBinding(), msg, this::notifyDataSetChanged, position > getCount() - 1, true);
                }
                break;
            case 23: // forward
                if (msg.isMine()) {
                    if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ForwardViewHolderMe)) {
                        ForwardMessageMeBinding binding = (ForwardMessageMeBinding) DataBindingUtil.inflate(inflater, R.layout
                                .forward_message_me, parent, false);
                        holder = new ForwardViewHolderMe(binding);
                    } else {
                        holder = (ForwardViewHolderMe) convertView.getTag();
                    }

                    ForwardMessageMe.bindView(((ForwardViewHolderMe) holder).getBinding(), msg, this::notifyDataSetChanged, true);
                } else {
                    if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ForwardViewHolderFriend)) {
                        ForwardMessageFriendBinding binding = (ForwardMessageFriendBinding) DataBindingUtil.inflate(inflater, R.layout
                                .forward_message_friend, parent, false);
                        holder = new ForwardViewHolderFriend(binding);
                    } else {
                        holder = (ForwardViewHolderFriend) convertView.getTag();
                    }

                    ForwardMessageFriend.bindView(((ForwardViewHolderFriend) holder).getBinding(), msg, this::notifyDataSetChanged, position > getCount() - 1, true);
                }
                break;
            // system messages
            case 8:
            case 9:
            case 10:
            case 14:
            case 15:
            case 16:
            case 19:
            case 22:
            case 24:
                if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof SystemMessageBothHolder)) {
                    SystemMessageBothBinding systemMsgBinding = (SystemMessageBothBinding) DataBindingUtil.inflate(inflater, R.layout.system_message_both, parent, false);
                    holder = new SystemMessageBothHolder(systemMsgBinding);
                } else {
                    holder = (SystemMessageBothHolder) convertView.getTag();
                }
                SystemMessageBoth.bindView(((SystemMessageBothHolder) holder).getBinding(), msg);
                messageView = holder.getConvertView();
                messageView.setTag(holder);

                // Keyed by message id, so a later bind of the same message replaces the stored
                // view.
                mMapView.put(msg.getId(), holder.getBlinkArea());
                return messageView;
            default:
                // Unknown type: show it as a text asking to update the client
                TextMessage message = new TextMessage();
                message.setText(ContextService.getInstance().context.getString(R.string.error_client_out_of_date));
                msg.setType(Message.Type.TEXT);
                msg.setData(message);
                // The recursion ends in the text case as long as Message.Type.TEXT has the ordinal
                // handled as text above.
                return getMessageView(position, convertView, parent, msg);
        }

        // Every case that reaches here has assigned holder. Storing it as the tag is what lets the
        // next recycled use of this view pass the instanceof check.
        messageView = holder.getConvertView();
        messageView.setTag(holder);

        // Registers the freshly bound bubble under this message id, overwriting any earlier entry
        // for the id.
        mMapView.put(msg.getId(), holder.getBlinkArea());
        return messageView;
    }

    @Override
    public <H extends FilterableItemAdapter<MessageList>.ItemFilter> H getBaseFilter() {
        return null;
    }

    public void getTimeLastSeen() {
    }

    /**
     * Copies the current chat's last-seen message id into mLastSeenMsgId. A null id leaves any
     * earlier value in place.
     */
    public void getLastSeenMsgID(){
        Chat chat = ChatManager.getInstance().getChat();
        if (chat.getLastSeenMessageId() != null){
            mLastSeenMsgId = chat.getLastSeenMessageId();
            AppLog.tagApp().e("LastSeenMsg 123123 id " + mLastSeenMsgId);
        }
    }

    /**
     * Base for the row holders: binding is assigned by each subclass constructor. Each subclass
     * exposes its root view for the list and its bubble view for mMapView.
     */
    public static abstract class MessageViewHolder<Binding> {
        public Binding binding;

        public Binding getBinding() {
            return binding;
        }

        /**
         * The view stored in mMapView for the row's message: the bubble for user messages, the log
         * item for system messages.
         */
        public abstract View getBlinkArea();
        /**
         * Returned by getMessageView as the row view and used as the target of setTag(holder).
         */
        public abstract View getConvertView();
    }

    /**
     * Holder for own plain-text rows. Its blink area is meBubble, and its static bindView forwards
     * to TextMessageMe.bindView with the three-argument form, without the trailing flag.
     */
    public static class TextViewHolderMe extends MessageViewHolder<TextMessageMeBinding> {

        public TextViewHolderMe(TextMessageMeBinding itemBinding) {
            binding = itemBinding;
        }

        public static void bindView(TextMessageMeBinding itemBinding,
                                    Message msg,
                                    ChatRowBinder.ChatRowBinderScript script) {
            TextMessageMe.bindView(itemBinding, msg, script);
        }

        @Override
        public View getBlinkArea() {
            return binding.meBubble;
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }
    }

    /**
     * Holder for plain-text rows from other senders. Its blink area is friendBubble, and its
     * static bindView forwards the isFinal flag to TextMessageFriend.bindView.
     */
    public static class TextViewHolderFriend extends MessageViewHolder<TextMessageFriendBinding> {

        public TextViewHolderFriend(TextMessageFriendBinding itemBinding) {
            binding = itemBinding;
        }

        public static void bindView(TextMessageFriendBinding itemBinding,
                                    Message msg,
                                    ChatRowBinder.ChatRowBinderScript script, boolean isFinal) {
            TextMessageFriend.bindView(itemBinding, msg,
                    script, isFinal);
        }

        @Override
        public View getBlinkArea() {
            return binding.friendBubble;
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }
    }

    /**
     * Holder for own messages whose text is a URL, using the link layout. The blink area is
     * meBubble, and bindView delegates to LinkMessageMe.
     */
    public static class LinkViewHolderMe extends MessageViewHolder<LinkMessageMeBinding> {

        public LinkViewHolderMe(LinkMessageMeBinding binding) {
            this.binding = binding;
        }

        public static void bindView(LinkMessageMeBinding itemBinding,
                                    Message msg,
                                    ChatRowBinder.ChatRowBinderScript script) {
            LinkMessageMe.bindView(itemBinding, msg, script);
        }

        @Override
        public View getBlinkArea() {
            return binding.meBubble;
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }
    }

    /**
     * Holder for URL text from other senders. The blink area is friendBubble, and bindView passes
     * isFinal through to LinkMessageFriend.
     */
    public static class LinkViewHolderFriend extends MessageViewHolder<LinkMessageFriendBinding> {

        public LinkViewHolderFriend(LinkMessageFriendBinding binding) {
            this.binding = binding;
        }

        public static void bindView(LinkMessageFriendBinding itemBinding,
                                    Message msg,
                                    ChatRowBinder.ChatRowBinderScript script, boolean isFinal) {
            LinkMessageFriend.bindView(itemBinding, msg,
                    script, isFinal);
        }

        @Override
        public View getBlinkArea() {
            return binding.friendBubble;
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }
    }

    /**
     * Holder for own photo rows. It keeps PhotoMessageMeBinding, points the blink area at meBubble
     * and delegates its static bindView to PhotoMessageMe.
     */
    public static class PhotoViewHolderMe extends MessageViewHolder<PhotoMessageMeBinding> {

        public PhotoViewHolderMe(PhotoMessageMeBinding itemBinding) {
            binding = itemBinding;
        }

        public static void bindView(PhotoMessageMeBinding itemBinding,
                                    Message msg,
                                    ChatRowBinder.ChatRowBinderScript script) {
            PhotoMessageMe.bindView(itemBinding, msg, script);
        }

        @Override
        public View getBlinkArea() {
            return binding.meBubble;
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }
    }

    /**
     * Holder for other senders' photo rows. Its blink area is friendBubble, and bindView hands
     * script and isFinal to PhotoMessageFriend.
     */
    public static class PhotoViewHolderFriend extends MessageViewHolder<PhotoMessageFriendBinding> {

        public PhotoViewHolderFriend(PhotoMessageFriendBinding itemBinding) {
            binding = itemBinding;
        }

        public static void bindView(PhotoMessageFriendBinding itemBinding,
                                    Message msg,
                                    ChatRowBinder.ChatRowBinderScript script, boolean isFinal) {
            PhotoMessageFriend.bindView(itemBinding, msg,
                    script, isFinal);
        }

        @Override
        public View getBlinkArea() {
            return binding.friendBubble;
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }
    }

    /**
     * Holder for own sticker rows. The blink area is meBubble, and bindView forwards to
     * StickerMessageMe with the three-argument form, without the trailing flag.
     */
    public static class StickerViewHolderMe extends MessageViewHolder<StickerMessageMeBinding> {

        public StickerViewHolderMe(StickerMessageMeBinding itemBinding) {
            binding = itemBinding;
        }

        public static void bindView(StickerMessageMeBinding itemBinding,
                                    Message msg,
                                    ChatRowBinder.ChatRowBinderScript script) {
            StickerMessageMe.bindView(itemBinding, msg, script);
        }

        @Override
        public View getBlinkArea() {
            return binding.meBubble;
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }
    }

    /**
     * Holder for other senders' sticker rows. The blink area is friendBubble, and bindView
     * forwards script and isFinal to StickerMessageFriend.
     */
    public static class StickerViewHolderFriend extends MessageViewHolder<StickerMessageFriendBinding> {

        public StickerViewHolderFriend(StickerMessageFriendBinding itemBinding) {
            binding = itemBinding;
        }

        public static void bindView(StickerMessageFriendBinding itemBinding,
                                    Message msg,
                                    ChatRowBinder.ChatRowBinderScript script, boolean isFinal) {
            StickerMessageFriend.bindView(itemBinding, msg,
                    script, isFinal);
        }

        @Override
        public View getBlinkArea() {
            return binding.friendBubble;
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }
    }

    /**
     * Holder for own contact rows. The blink area is meBubble, and bindView delegates to
     * ContactMessageMe.
     */
    public static class ContactViewHolderMe extends MessageViewHolder<ContactMessageMeBinding> {

        public ContactViewHolderMe(ContactMessageMeBinding itemBinding) {
            binding = itemBinding;
        }

        public static void bindView(ContactMessageMeBinding itemBinding,
                                    Message msg,
                                    ChatRowBinder.ChatRowBinderScript script) {
            ContactMessageMe.bindView(itemBinding, msg, script);
        }

        @Override
        public View getBlinkArea() {
            return binding.meBubble;
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }
    }

    /**
     * Holder for other senders' contact rows. The blink area is friendBubble, and bindView passes
     * isFinal through to ContactMessageFriend.
     */
    public static class ContactViewHolderFriend extends MessageViewHolder<ContactMessageFriendBinding> {

        public ContactViewHolderFriend(ContactMessageFriendBinding itemBinding) {
            binding = itemBinding;
        }

        public static void bindView(ContactMessageFriendBinding itemBinding,
                                    Message msg,
                                    ChatRowBinder.ChatRowBinderScript script, boolean isFinal) {
            ContactMessageFriend.bindView(itemBinding, msg,
                    script, isFinal);
        }

        @Override
        public View getBlinkArea() {
            return binding.friendBubble;
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }
    }

    /**
     * Holder for own voice rows. The blink area is meBubble, and bindView forwards to
     * VoiceMessageMe with the three-argument form, without the trailing flag.
     */
    public static class VoiceViewHolderMe extends MessageViewHolder<VoiceMessageMeBinding> {

        public VoiceViewHolderMe(VoiceMessageMeBinding itemBinding) {
            binding = itemBinding;
        }

        public static void bindView(VoiceMessageMeBinding itemBinding,
                                    Message msg,
                                    ChatRowBinder.ChatRowBinderScript script) {
            VoiceMessageMe.bindView(itemBinding, msg, script);
        }

        @Override
        public View getBlinkArea() {
            return binding.meBubble;
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }
    }

    /**
     * Holder for other senders' voice rows. The blink area is friendBubble, and bindView hands
     * script and isFinal to VoiceMessageFriend.
     */
    public static class VoiceViewHolderFriend extends MessageViewHolder<VoiceMessageFriendBinding> {

        public VoiceViewHolderFriend(VoiceMessageFriendBinding itemBinding) {
            binding = itemBinding;
        }

        public static void bindView(VoiceMessageFriendBinding itemBinding,
                                    Message msg,
                                    ChatRowBinder.ChatRowBinderScript script, boolean isFinal) {
            VoiceMessageFriend.bindView(itemBinding, msg,
                    script, isFinal);
        }

        @Override
        public View getBlinkArea() {
            return binding.friendBubble;
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }
    }

    /**
     * Holder for own file rows. The blink area is meBubble, and bindView delegates to
     * FileMessageMe.
     */
    public static class FileViewHolderMe extends MessageViewHolder<FileMessageMeBinding> {

        public FileViewHolderMe(FileMessageMeBinding itemBinding) {
            binding = itemBinding;
        }

        public static void bindView(FileMessageMeBinding itemBinding,
                                    Message msg,
                                    ChatRowBinder.ChatRowBinderScript script) {
            FileMessageMe.bindView(itemBinding, msg, script);
        }

        @Override
        public View getBlinkArea() {
            return binding.meBubble;
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }
    }

    /**
     * Holder for other senders' file rows. The blink area is friendBubble, and bindView forwards
     * isFinal to FileMessageFriend.
     */
    public static class FileViewHolderFriend extends MessageViewHolder<FileMessageFriendBinding> {

        public FileViewHolderFriend(FileMessageFriendBinding itemBinding) {
            binding = itemBinding;
        }

        public static void bindView(FileMessageFriendBinding itemBinding,
                                    Message msg,
                                    ChatRowBinder.ChatRowBinderScript script, boolean isFinal) {
            FileMessageFriend.bindView(itemBinding, msg,
                    script, isFinal);
        }

        @Override
        public View getBlinkArea() {
            return binding.friendBubble;
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }
    }

    /**
     * Holder for own quote rows. The blink area is meBubble, and bindView delegates to
     * QuoteMessageMe.
     */
    public static class QuoteViewHolderMe extends MessageViewHolder<QuoteMessageMeBinding> {

        public QuoteViewHolderMe(QuoteMessageMeBinding itemBinding) {
            binding = itemBinding;
        }

        public static void bindView(QuoteMessageMeBinding itemBinding,
                                    Message msg,
                                    ChatRowBinder.ChatRowBinderScript script) {
            QuoteMessageMe.bindView(itemBinding, msg, script);
        }

        @Override
        public View getBlinkArea() {
            return binding.meBubble;
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }
    }

    /**
     * Holder for other senders' quote rows. The blink area is friendBubble, and bindView passes
     * script and isFinal to QuoteMessageFriend.
     */
    public static class QuoteViewHolderFriend extends MessageViewHolder<QuoteMessageFriendBinding> {

        public QuoteViewHolderFriend(QuoteMessageFriendBinding itemBinding) {
            binding = itemBinding;
        }

        public static void bindView(QuoteMessageFriendBinding itemBinding,
                                    Message msg,
                                    ChatRowBinder.ChatRowBinderScript script, boolean isFinal) {
            QuoteMessageFriend.bindView(itemBinding, msg,
                    script, isFinal);
        }

        @Override
        public View getBlinkArea() {
            return binding.friendBubble;
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }
    }

    /**
     * Holder for own forwarded rows. The blink area is meBubble, and bindView delegates to
     * ForwardMessageMe.
     */
    public static class ForwardViewHolderMe extends MessageViewHolder<ForwardMessageMeBinding> {

        public ForwardViewHolderMe(ForwardMessageMeBinding itemBinding) {
            binding = itemBinding;
        }

        public static void bindView(ForwardMessageMeBinding itemBinding,
                                    Message msg,
                                    ChatRowBinder.ChatRowBinderScript script) {
            ForwardMessageMe.bindView(itemBinding, msg, script);
        }

        @Override
        public View getBlinkArea() {
            return binding.meBubble;
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }
    }

    /**
     * Holder for other senders' forwarded rows. The blink area is friendBubble, and bindView hands
     * isFinal to ForwardMessageFriend.
     */
    public static class ForwardViewHolderFriend extends MessageViewHolder<ForwardMessageFriendBinding> {

        public ForwardViewHolderFriend(ForwardMessageFriendBinding itemBinding) {
            binding = itemBinding;
        }

        public static void bindView(ForwardMessageFriendBinding itemBinding,
                                    Message msg,
                                    ChatRowBinder.ChatRowBinderScript script, boolean isFinal) {
            ForwardMessageFriend.bindView(itemBinding, msg,
                    script, isFinal);
        }

        @Override
        public View getBlinkArea() {
            return binding.friendBubble;
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }
    }

    /**
     * Holder shared by every system type regardless of sender. Unlike the user-message holders,
     * its blink area is the log item view rather than a bubble.
     */
    public static class SystemMessageBothHolder extends MessageViewHolder<SystemMessageBothBinding> {

        public SystemMessageBothHolder(SystemMessageBothBinding itemBinding) {
            binding = itemBinding;
        }

        public static void bindView(SystemMessageBothBinding itemBinding,
                                    Message msg, ChatRowBinder.ChatRowBinderScript script, boolean isFinal) {
            // SystemMessageBoth.bindView receives only the binding and the message.
            SystemMessageBoth.bindView(itemBinding, msg);
        }


        @Override
        public View getBlinkArea() {
            return binding.appChatListBubleItemLog;
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }
    }
}
