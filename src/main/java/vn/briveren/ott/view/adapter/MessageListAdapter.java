/*
 * Turns a conversation's message list into rows for a sticky-header list view, where rows sharing
 * a calendar day share one header. getView first sets display flags on each message from its
 * neighbouring rows (time stamp, sender avatar) and may promote an own message to seen.
 * getMessageView then picks a layout from the message type's ordinal and from whether the message
 * is the user's own. Each inflated layout is wrapped in a MessageViewHolder subclass stored as the
 * row's tag, so a recycled row whose tag has the same holder class is rebound instead of
 * reinflated. After every bind, the row's bubble view is stored in the caller-supplied map under
 * the message id.
 */
package vn.briveren.ott.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import java.util.Calendar;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import app.core.service.ContextService;
import app.list.FilterableItemAdapter;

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
import vn.briveren.ott.databinding.SystemPinMessageBothBinding;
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
import vn.briveren.ott.newcomponent.presenter.custom.SystemPinMessageBoth;
import vn.briveren.ott.newcomponent.presenter.custom.TextMessageFriend;
import vn.briveren.ott.newcomponent.presenter.custom.TextMessageMe;
import vn.briveren.ott.newcomponent.presenter.custom.VoiceMessageFriend;
import vn.briveren.ott.newcomponent.presenter.custom.VoiceMessageMe;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.BaseActivity;

/**
 * Adapter over a MessageList. getItem, getCount, the inflater and originalList used below are not
 * declared here and come from FilterableItemAdapter. getHeaderId and getHeaderView fulfil the
 * StickyListHeadersAdapter contract.
 */
public class MessageListAdapter extends FilterableItemAdapter<MessageList> implements StickyListHeadersAdapter {

    public static final String TAG = "MessageListAdapter";

    public final BaseActivity activity;

    /**
     * Quote tap listener handed in by the caller and kept for the adapter's lifetime.
     */
    public final ChatRowBinder.OnQuoteClickListener quoteClickListener;

    /**
     * Id of the chat's last seen message, copied during construction from the chat ChatManager
     * holds. It stays null when that chat reports none.
     */
    public String mLastSeenMsgId;

    public long isLastSeen = 0;

    /**
     * Holds the caller's own map, not a copy, so code holding the same map sees every entry
     * getMessageView writes. Each bound row adds its bubble view here under the message id. A
     * recycled row view is registered again under whichever message it shows now.
     */
    public final Map<String, View> mMapView;

    /**
     * Both last-seen lookups run once, after the fields are assigned. Within this class,
     * mLastSeenMsgId therefore reflects the chat ChatManager held at construction time.
     */
    public MessageListAdapter(BaseActivity activity, Context context, MessageList messageList, ChatRowBinder.OnQuoteClickListener onQuoteClickListener, Map<String, View> mMapView) {
        super(context, messageList);
        this.activity = activity;
        this.quoteClickListener = onQuoteClickListener;
        this.mMapView = mMapView;
        getTimeLastSeen();
        getLastSeenMsgID();
    }

    public void getTimeLastSeen() {
    }

    /**
     * Reads the last seen message id from ChatManager's current chat. The chat is dereferenced
     * without a null check, so a chat must already be set before the adapter is built. A null id
     * leaves mLastSeenMsgId at its previous value.
     */
    public void getLastSeenMsgID() {
        Chat chat = ChatManager.getInstance().getChat();
        if (chat.getLastSeenMessageId() != null) {
            mLastSeenMsgId = chat.getLastSeenMessageId();
            AppLog.tagApp().e("LastSeenMsg 123123 id " + mLastSeenMsgId);
        }
    }

    /**
     * Returns null, so this adapter supplies no ItemFilter of its own to the base class.
     */
    @Override
    public <H extends FilterableItemAdapter<MessageList>.ItemFilter> H getBaseFilter() {
        return null;
    }

    @Override
    public long getHeaderId(int position) {
        // Any row at or past the list's map size, and every row while originalList is null, gets
        // header id 0. All such rows therefore share one id.
        if (originalList != null && position < originalList.mapSize()) {
            // getTime is read as epoch milliseconds by setTimeInMillis. A value in seconds, such
            // as 1.7 billion, would fall about twenty days after the epoch, and every message
            // would land in January 1970.
            Message message = (Message) getItem(position);
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(message.getTime());
            // The header id groups rows by calendar day in the device's default time zone. For
            // example, day 10 of 2023 gives 2023 * 1000 + 10 = 2023010. Every message on that day
            // gets the same id and so shares one header.
            return cal.get(Calendar.YEAR) * 1000L + cal.get(Calendar.DAY_OF_YEAR);
        } else {
            return 0;
        }
    }

    /**
     * Returns the day header for a row. The view that ChatRowBinder.bindStickyHeaderView returns
     * is used as the header.
     */
    @Override
    public View getHeaderView(int position, View view, ViewGroup parent) {
        View layout;
        // A recycled header is reused only when it is a RelativeLayout. Null or any other view
        // type causes the sticky header layout to be inflated again, with attachToRoot false
        // because the list attaches it.
        if (view instanceof RelativeLayout) {
            layout = view;
        } else {
            layout = inflater.inflate(R.layout.app_chat_message_list_sticky_header, parent, false);
        }

        Message message = (Message) getItem(position);
        // When getItem yields null the layout is returned unbound. A reused header then still
        // shows the content from its previous bind.
        if (message != null) {
            return ChatRowBinder.bindStickyHeaderView(layout, message);
        }
        return layout;
    }

    /**
     * Builds or rebinds the row for one message and returns it. Every branch follows the same
     * steps. It reuses the holder from convertView's tag when the holder class matches, and
     * otherwise inflates the branch's layout through DataBindingUtil and wraps it in a new holder.
     * It then binds the message, sets the holder as the root's tag and records the bubble in
     * mMapView.
     */
    private View getMessageView(int position, View convertView, ViewGroup parent, Message message) {
        View cusView = null;

        // branch on the ordinal of the message type
        switch (message.getType().ordinal()) {
            // The cases are raw ordinals, so the mapping follows the declaration order of
            // Message.Type. Inserting or reordering constants there moves messages to other
            // layouts or into the default branch. This case reads getData through a TextMessage
            // cast, so any other data class throws ClassCastException.
            case 1: {
                //check text is link
                if (Utils.isUrl(((TextMessage) message.getData()).getText())) {
                    // Reached only when Utils.isUrl accepts the message text. Own and friend link
                    // rows then use separate layouts and holder classes.
                    if (message.isMine()) {
                        LinkViewHolderMe viewHolder;
                        // The instanceof test also rejects rows tagged by a different holder, for
                        // example a recycled sticker row. That row is not rebound; link_message_me
                        // is inflated fresh instead.
                        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof LinkViewHolderMe) {
                            viewHolder = (LinkViewHolderMe) convertView.getTag();
                        } else {
                            // attachToRoot is false because the list view adds the returned row
                            // itself. Inflating with attachToRoot true here would attach it to the
                            // parent twice.
                            LinkMessageMeBinding binding = (LinkMessageMeBinding) DataBindingUtil.inflate(inflater, R.layout.link_message_me, parent, false);
                            viewHolder = new LinkViewHolderMe(binding);
                        }
                        // The adapter's notifyDataSetChanged is handed to the binder as its script
                        // callback, so the binder can request a redraw of the whole list.
                        LinkMessageMe.bindView(viewHolder.getBinding(), message, this::notifyDataSetChanged);
                        convertView = viewHolder.getConvertView();
                        // The tag is what the instanceof check reads on the next recycle. It is
                        // set after every bind, so a freshly created holder is attached before the
                        // view leaves this method.
                        convertView.setTag(viewHolder);
                        // Overwrites any earlier entry for this message id. The bubble view may
                        // stay mapped under ids this row showed earlier.
                        mMapView.put(message.getId(), viewHolder.getBlinkArea());
                        cusView = convertView;

                    } else {
                        // Friend rows test against their own holder class, so a recycled
                        // own-message row is never rebound as a friend row and the friend layout
                        // is inflated instead.
                        LinkViewHolderFriend viewHolder;
                        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof LinkViewHolderFriend) {
                            viewHolder = (LinkViewHolderFriend) convertView.getTag();
                        } else {
                            LinkMessageFriendBinding binding = (LinkMessageFriendBinding) DataBindingUtil.inflate(inflater, R.layout.link_message_friend, parent, false);
                            viewHolder = new LinkViewHolderFriend(binding);
                        }
                        LinkMessageFriend
                                .bindView(viewHolder.getBinding(), message, this::notifyDataSetChanged, position > getCount() - 1);
                        convertView = viewHolder.getConvertView();
                        convertView.setTag(viewHolder);
                        mMapView.put(message.getId(), viewHolder.getBlinkArea());
                        cusView = convertView;
                    }
                } else {
                    // Plain text path, taken when the text is not a URL. It mirrors the link path,
                    // using the text_message layouts and the Text holders.
                    if (message.isMine()) {
                        TextViewHolderMe viewHolder;
                        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof TextViewHolderMe) {
                            viewHolder = (TextViewHolderMe) convertView.getTag();
                        } else {
                            // Each cast matches the generated binding class of the layout passed
                            // to DataBindingUtil.inflate. Pairing a layout with the wrong binding
                            // class throws at runtime.
                            TextMessageMeBinding binding = (TextMessageMeBinding) DataBindingUtil.inflate(inflater, R.layout.text_message_me, parent, false);
                            viewHolder = new TextViewHolderMe(binding);
                        }
                        TextMessageMe.bindView(viewHolder.getBinding(), message, this::notifyDataSetChanged);
                        convertView = viewHolder.getConvertView();
                        convertView.setTag(viewHolder);
                        mMapView.put(message.getId(), viewHolder.getBlinkArea());
                        cusView = convertView;

                    } else {
                        TextViewHolderFriend viewHolder;
                        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof TextViewHolderFriend) {
                            viewHolder = (TextViewHolderFriend) convertView.getTag();
                        } else {
                            TextMessageFriendBinding binding = (TextMessageFriendBinding) DataBindingUtil.inflate(inflater, R.layout.text_message_friend, parent, false);
                            viewHolder = new TextViewHolderFriend(binding);
                        }
                        TextMessageFriend
                                .bindView(viewHolder.getBinding(), message, this::notifyDataSetChanged, position > getCount() - 1);
                        convertView = viewHolder.getConvertView();
                        convertView.setTag(viewHolder);
                        mMapView.put(message.getId(), viewHolder.getBlinkArea());
                        cusView = convertView;
                    }
                }
                break;
            }
            case 6: { // sticker
                // isMine picks the side. A recycled row of the other side never passes the
                // instanceof test, so switching sides always inflates a new layout.
                if (message.isMine()) {
                    StickerViewHolderMe viewHolder;
                    if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof StickerViewHolderMe) {
                        viewHolder = (StickerViewHolderMe) convertView.getTag();
                    } else {
                        StickerMessageMeBinding binding = (StickerMessageMeBinding) DataBindingUtil.inflate(inflater, R.layout.sticker_message_me, parent, false);
                        viewHolder = new StickerViewHolderMe(binding);
                    }
                    StickerMessageMe.bindView(viewHolder.getBinding(), message, this::notifyDataSetChanged);
                    convertView = viewHolder.getConvertView();
                    convertView.setTag(viewHolder);
                    // For own stickers the map entry points at the binding's meBubble, not at the
                    // whole row root.
                    mMapView.put(message.getId(), viewHolder.getBlinkArea());
                    cusView = convertView;
                } else {
                    StickerViewHolderFriend viewHolder;
                    if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof StickerViewHolderFriend) {
                        viewHolder = (StickerViewHolderFriend) convertView.getTag();
                    } else {
                        StickerMessageFriendBinding binding = (StickerMessageFriendBinding) DataBindingUtil.inflate(inflater, R.layout.sticker_message_friend, parent, false);
                        viewHolder = new StickerViewHolderFriend(binding);
                    }
                    StickerMessageFriend
                            .bindView(viewHolder.getBinding(), message, this::notifyDataSetChanged, position > getCount() - 1);
                    convertView = viewHolder.getConvertView();
                    convertView.setTag(viewHolder);
                    // Friend stickers record friendBubble. The friend holders consistently expose
                    // that view, as the own holders expose meBubble.
                    mMapView.put(message.getId(), viewHolder.getBlinkArea());
                    cusView = convertView;
                }
                break;
            }
            case 17: { // file
                // File rows follow the same own/friend split and bind through FileMessageMe or
                // FileMessageFriend, with the same notifyDataSetChanged callback.
                if (message.isMine()) {
                    FileViewHolderMe viewHolder;
                    if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof FileViewHolderMe) {
                        viewHolder = (FileViewHolderMe) convertView.getTag();
                    } else {
                        FileMessageMeBinding binding = (FileMessageMeBinding) DataBindingUtil.inflate(inflater, R.layout.file_message_me, parent, false);
                        viewHolder = new FileViewHolderMe(binding);
                    }
                    FileMessageMe.bindView(viewHolder.getBinding(), message, this::notifyDataSetChanged);
                    convertView = viewHolder.getConvertView();
                    convertView.setTag(viewHolder);
                    // Each branch records its bubble right after binding, so the map entry refers
                    // to the view now showing this message.
                    mMapView.put(message.getId(), viewHolder.getBlinkArea());
                    cusView = convertView;
                } else {
                    FileViewHolderFriend viewHolder;
                    if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof FileViewHolderFriend) {
                        viewHolder = (FileViewHolderFriend) convertView.getTag();
                    } else {
                        FileMessageFriendBinding binding = (FileMessageFriendBinding) DataBindingUtil.inflate(inflater, R.layout.file_message_friend, parent, false);
                        viewHolder = new FileViewHolderFriend(binding);
                    }
                    FileMessageFriend.bindView(viewHolder.getBinding(), message, this::notifyDataSetChanged, position > getCount() - 1);
                    convertView = viewHolder.getConvertView();
                    convertView.setTag(viewHolder);
                    mMapView.put(message.getId(), viewHolder.getBlinkArea());
                    cusView = convertView;
                }

                break;
            }
            case 23: { // forward
                // Forward rows inflate forward_message_me or forward_message_friend. Apart from
                // the layouts, binders and holder classes, the steps match the other cases.
                if (message.isMine()) {
                    ForwardViewHolderMe viewHolder;
                    if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ForwardViewHolderMe) {
                        viewHolder = (ForwardViewHolderMe) convertView.getTag();
                    } else {
                        ForwardMessageMeBinding binding = (ForwardMessageMeBinding) DataBindingUtil.inflate(inflater, R.layout.forward_message_me, parent, false);
                        viewHolder = new ForwardViewHolderMe(binding);
                    }
                    ForwardMessageMe.bindView(viewHolder.getBinding(), message, this::notifyDataSetChanged);
                    convertView = viewHolder.getConvertView();
                    convertView.setTag(viewHolder);
                    // Lookups of this message id in mMapView return the forward row's bubble once
                    // this line has run.
                    mMapView.put(message.getId(), viewHolder.getBlinkArea());
                    cusView = convertView;
                } else {
                    ForwardViewHolderFriend viewHolder;
                    if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ForwardViewHolderFriend) {
                        viewHolder = (ForwardViewHolderFriend) convertView.getTag();
                    } else {
                        ForwardMessageFriendBinding binding = (ForwardMessageFriendBinding) DataBindingUtil.inflate(inflater, R.layout.forward_message_friend, parent, false);
                        viewHolder = new ForwardViewHolderFriend(binding);
                    }
                    ForwardMessageFriend
                            .bindView(viewHolder.getBinding(), message, this::notifyDataSetChanged, position > getCount() - 1);
                    convertView = viewHolder.getConvertView();
                    convertView.setTag(viewHolder);
                    mMapView.put(message.getId(), viewHolder.getBlinkArea());
                    cusView = convertView;
                }

                break;
            }
            case 2: { // photo
                // Photo rows reuse only a PhotoViewHolderMe or PhotoViewHolderFriend tag. A
                // recycled text row showing a photo message is therefore replaced by a fresh photo
                // layout.
                if (message.isMine()) {
                    PhotoViewHolderMe viewHolder;
                    if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof PhotoViewHolderMe) {
                        viewHolder = (PhotoViewHolderMe) convertView.getTag();
                    } else {
                        PhotoMessageMeBinding binding = (PhotoMessageMeBinding) DataBindingUtil.inflate(inflater, R.layout.photo_message_me, parent, false);
                        viewHolder = new PhotoViewHolderMe(binding);
                    }
                    // The own photo binder receives the same list-refresh callback as the other
                    // own binders.
                    PhotoMessageMe.bindView(viewHolder.getBinding(), message, this::notifyDataSetChanged);
                    convertView = viewHolder.getConvertView();
                    convertView.setTag(viewHolder);
                    mMapView.put(message.getId(), viewHolder.getBlinkArea());
                    cusView = convertView;
                } else {
                    PhotoViewHolderFriend viewHolder;
                    if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof PhotoViewHolderFriend) {
                        viewHolder = (PhotoViewHolderFriend) convertView.getTag();
                    } else {
                        PhotoMessageFriendBinding binding = (PhotoMessageFriendBinding) DataBindingUtil.inflate(inflater, R.layout.photo_message_friend, parent, false);
                        viewHolder = new PhotoViewHolderFriend(binding);
                    }
                    PhotoMessageFriend
                            .bindView(viewHolder.getBinding(), message, this::notifyDataSetChanged, position > getCount() - 1);
                    convertView = viewHolder.getConvertView();
                    convertView.setTag(viewHolder);
                    mMapView.put(message.getId(), viewHolder.getBlinkArea());
                    cusView = convertView;
                }

                break;
            }
            case 7: { // contact
                // Contact rows split by sender like the others. The own binder gets only the
                // message and callback; the friend binder also receives the extra flag.
                if (message.isMine()) {
                    ContactViewHolderMe viewHolder;
                    if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ContactViewHolderMe) {
                        viewHolder = (ContactViewHolderMe) convertView.getTag();
                    } else {
                        ContactMessageMeBinding binding =
                                (ContactMessageMeBinding) DataBindingUtil.inflate(inflater, R.layout.contact_message_me, parent, false);
                        viewHolder = new ContactViewHolderMe(binding);
                    }
                    ContactMessageMe.bindView(viewHolder.getBinding(), message, this::notifyDataSetChanged);
                    convertView = viewHolder.getConvertView();
                    convertView.setTag(viewHolder);
                    mMapView.put(message.getId(), viewHolder.getBlinkArea());
                    cusView = convertView;
                } else {
                    ContactViewHolderFriend viewHolder;
                    if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ContactViewHolderFriend) {
                        viewHolder = (ContactViewHolderFriend) convertView.getTag();
                    } else {
                        ContactMessageFriendBinding binding =
                                (ContactMessageFriendBinding) DataBindingUtil.inflate(inflater, R.layout.contact_message_friend, parent, false);
                        viewHolder = new ContactViewHolderFriend(binding);
                    }
                    ContactMessageFriend
                            .bindView(viewHolder.getBinding(), message, this::notifyDataSetChanged, position > getCount() - 1);
                    convertView = viewHolder.getConvertView();
                    convertView.setTag(viewHolder);
                    mMapView.put(message.getId(), viewHolder.getBlinkArea());
                    cusView = convertView;
                }

                break;
            }
            case 3: { // voice
                // Voice rows follow the same reuse-or-inflate pattern, with voice_message_me and
                // voice_message_friend.
                if (message.isMine()) {
                    VoiceViewHolderMe viewHolder;
                    if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof VoiceViewHolderMe) {
                        viewHolder = (VoiceViewHolderMe) convertView.getTag();
                    } else {
                        VoiceMessageMeBinding binding = (VoiceMessageMeBinding) DataBindingUtil.inflate(inflater, R.layout.voice_message_me, parent, false);
                        viewHolder = new VoiceViewHolderMe(binding);
                    }
                    VoiceMessageMe.bindView(viewHolder.getBinding(), message, this::notifyDataSetChanged);
                    convertView = viewHolder.getConvertView();
                    convertView.setTag(viewHolder);
                    // Own voice rows register meBubble under the message id, as the other own
                    // branches do.
                    mMapView.put(message.getId(), viewHolder.getBlinkArea());
                    cusView = convertView;
                } else {
                    VoiceViewHolderFriend viewHolder;
                    if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof VoiceViewHolderFriend) {
                        viewHolder = (VoiceViewHolderFriend) convertView.getTag();
                    } else {
                        VoiceMessageFriendBinding binding = (VoiceMessageFriendBinding) DataBindingUtil.inflate(inflater, R.layout.voice_message_friend, parent, false);
                        viewHolder = new VoiceViewHolderFriend(binding);
                    }
                    VoiceMessageFriend
                            .bindView(viewHolder.getBinding(), message, this::notifyDataSetChanged, position > getCount() - 1);
                    convertView = viewHolder.getConvertView();
                    convertView.setTag(viewHolder);
                    mMapView.put(message.getId(), viewHolder.getBlinkArea());
                    cusView = convertView;
                }
                break;
            }
            // Nine ordinals share the system_message_both layout. isMine is not consulted, and
            // SystemMessageBoth.bindView receives only the binding and the message, with no
            // refresh callback or flag.
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
            case 16:
            case 19:
            case 22: { // system messages
                SystemMessageBothHolder viewHolder;
                if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof SystemMessageBothHolder) {
                    viewHolder = (SystemMessageBothHolder) convertView.getTag();
                } else {
                    SystemMessageBothBinding binding = (SystemMessageBothBinding) DataBindingUtil.inflate(inflater, R.layout.system_message_both, parent, false);
                    viewHolder = new SystemMessageBothHolder(binding);
                }
                SystemMessageBoth.bindView(viewHolder.getBinding(), message);
                convertView = viewHolder.getConvertView();
                convertView.setTag(viewHolder);
                // For system rows the recorded view is appChatListBubleItemLog rather than a
                // side-specific bubble.
                mMapView.put(message.getId(), viewHolder.getBlinkArea());
                cusView = convertView;
                break;
            }
            case 24: { // system pin message
                // Pin notices have their own holder class, so a recycled general system row is
                // never reused for them, and the reverse holds as well. Like the system case, this
                // branch ignores the sender.
                SystemPinMessageBothHolder viewHolder;
                if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof SystemPinMessageBothHolder) {
                    viewHolder = (SystemPinMessageBothHolder) convertView.getTag();
                } else {
                    SystemPinMessageBothBinding binding =
                            (SystemPinMessageBothBinding) DataBindingUtil.inflate(inflater, R.layout.system_pin_message_both, parent, false);
                    viewHolder = new SystemPinMessageBothHolder(binding);
                }
                SystemPinMessageBoth.bindView(viewHolder.getBinding(), message);
                convertView = viewHolder.getConvertView();
                convertView.setTag(viewHolder);
                mMapView.put(message.getId(), viewHolder.getBlinkArea());
                cusView = convertView;
                break;
            }
            case 21: { // quote
                // Quote rows bind through QuoteMessageMe or QuoteMessageFriend. The
                // quoteClickListener field is not passed to these calls.
                if (message.isMine()) {
                    QuoteViewHolderMe viewHolder;
                    if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof QuoteViewHolderMe) {
                        viewHolder = (QuoteViewHolderMe) convertView.getTag();
                    } else {
                        QuoteMessageMeBinding binding =
                                (QuoteMessageMeBinding) DataBindingUtil.inflate(inflater, R.layout.quote_message_me, parent, false);
                        viewHolder = new QuoteViewHolderMe(binding);
                    }
                    QuoteMessageMe.bindView(viewHolder.getBinding(), message, this::notifyDataSetChanged);
                    convertView = viewHolder.getConvertView();
                    convertView.setTag(viewHolder);
                    mMapView.put(message.getId(), viewHolder.getBlinkArea());
                    cusView = convertView;
                } else {
                    QuoteViewHolderFriend viewHolder;
                    if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof QuoteViewHolderFriend) {
                        viewHolder = (QuoteViewHolderFriend) convertView.getTag();
                    } else {
                        QuoteMessageFriendBinding binding =
                                (QuoteMessageFriendBinding) DataBindingUtil.inflate(inflater, R.layout.quote_message_friend, parent, false);
                        viewHolder = new QuoteViewHolderFriend(binding);
                    }
                    QuoteMessageFriend
                            .bindView(viewHolder.getBinding(), message, this::notifyDataSetChanged, position > getCount() - 1);
                    convertView = viewHolder.getConvertView();
                    convertView.setTag(viewHolder);
                    mMapView.put(message.getId(), viewHolder.getBlinkArea());
                    cusView = convertView;
                }
                break;
            }
            // Any ordinal without a case is shown as a text notice. The Message object itself is
            // changed to type TEXT with a new TextMessage holding the localized
            // error_client_out_of_date string, and this method is then entered again with the
            // altered message. The original type and data are not kept on that object.
            default: {
                TextMessage textMessage = new TextMessage();
                // The string is loaded through the application-level context that ContextService
                // holds, not through the adapter's context.
                String s = ContextService.getInstance().context.getString(R.string.error_client_out_of_date);
                textMessage.setText(s);
                message.setType(Message.Type.TEXT);
                message.setData(textMessage);
                return getMessageView(position, convertView, parent, message);
            }
        }
        // Every case above assigns cusView on each of its paths before break, so the row built by
        // the chosen branch is returned.
        return cusView;
    }

    /**
     * Sets display flags and status on the message before getMessageView binds it, so binding sees
     * the updated showTime, showAvatar and status values.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Message message = (Message) getItem(position);
        // previousMessage is null for row 0 and nextMessage is null for the last row. For example,
        // with three rows, row 2 gets row 1 as previous and no next message.
        Message previousMessage = (position > 0) ? (Message) getItem(position - 1) : null;
        Message nextMessage = (position < getCount() - 1) ? (Message) getItem(position + 1) : null;

        // check showTime
        message.setShowTime(MessageList.isTimeMessage(message, previousMessage));

        // check showAvatarOfSender
        if (previousMessage != null
                && previousMessage.getSender().getId().equals(message.getSender().getId())) {
            // Only a false result is applied here. When isShowAva returns true, the flag keeps
            // whatever value the message already had, and fixShowAvatar below may still set it.
            if (!MessageList.isShowAva(message, previousMessage)) {
                message.setShowAvatar(false);
            }
        }

        // Runs after the same-sender block and can override it. A message whose predecessor is a
        // system message gets its avatar back even when that block cleared it.
        fixShowAvatar(previousMessage, message);
        // Rendering has a side effect here: the call may mark the message seen, both locally and
        // through ChatManager.
        checkFixMarkReadOwnMessage(message, nextMessage);

        // The returned view may be the recycled convertView or a newly inflated row, depending on
        // whether the tag's holder class matched.
        convertView = getMessageView(position, convertView, parent, message);

        return convertView;
    }

    // note show avatar sender when load messages
    private void fixShowAvatar(Message formerMessage, Message message) {
        // Only ever sets showAvatar to true and never clears it, so a false value set in getView
        // survives unless one of the cases below applies.
        if (message == null) {
            return;
        }

        // Messages that ChatRowBinder reports as hidden keep their current flag untouched, as do
        // system messages just below.
        if (ChatRowBinder.isHideMessage(message)) {
            return;
        }

        if (MessageList.isSystemMessage(message.getType())) {
            return;
        }

        // The first row, or a change of sender, shows the avatar. For senders A, A, B, row B gets
        // an avatar because its predecessor's sender id differs.
        if (formerMessage == null || !message.getSender().getId().equals(formerMessage.getSender().getId())) {
            message.setShowAvatar(true);
            return;
        }

        // Same sender, but the previous row is a system message, so this row starts a new run and
        // shows the avatar again.
        if (MessageList.isSystemMessage(formerMessage.getType())) {
            message.setShowAvatar(true);
        }
    }

    /**
     * Marks an own, already sent message as seen when the following message has been seen.
     */
    private void checkFixMarkReadOwnMessage(Message message, Message anotherMessage) {
        if (message == null) {
            return;
        }
        // The last row has no following message, so it is never promoted to seen here.
        if (anotherMessage == null) {
            return;
        }
        // Friend messages are left alone. Only the user's own messages change status in this
        // method.
        if (!message.isMine()) {
            return;
        }
        // Sending or failed messages keep their status, so this method never turns an unsent
        // message into a seen one.
        if (message.getStatus() == Message.Status.MSG_SEND_ERROR
                || message.getStatus() == Message.Status.MSG_SENDING) {
            return;
        }
        // An already seen message returns before any call, so repeated renders of the same object
        // do not call markReadExactly again.
        if (message.getStatus() == Message.Status.MSG_SEEN) {
            return;
        }
        // The following message's owner is not checked. For example, an own message that is sent
        // but not yet seen, followed by any message whose status is MSG_SEEN, becomes MSG_SEEN.
        if (anotherMessage.getStatus() != Message.Status.MSG_SEEN) {
            return;
        }
        // The local status is set first, so the next render of this same object stops at the
        // MSG_SEEN guard above.
        message.setStatus(Message.Status.MSG_SEEN);
        ChatManager.markReadExactly(message.getChatId(), message.getId(), false);
    }

    /**
     * Base for the row holders kept in each row view's tag. getConvertView returns the row root
     * handed to the list, and getBlinkArea returns the view getMessageView records in mMapView for
     * the row's message.
     */
    public static abstract class MessageViewHolder<Binding> {

        /**
         * Set by each subclass constructor shown here to the binding created in getMessageView.
         */
        public Binding binding;

        public Binding getBinding() {
            return binding;
        }

        public abstract View getConvertView();

        public abstract View getBlinkArea();
    }

    /**
     * *********************TEXT MESSAGE ***************************
     */
    public static class TextViewHolderMe extends MessageViewHolder<TextMessageMeBinding> {
        /**
         * Wraps an inflated text_message_me binding. The root and meBubble views come from it.
         */
        public TextViewHolderMe(TextMessageMeBinding binding) {
            this.binding = binding;
        }

        /**
         * Static pass-through to TextMessageMe.bindView with identical arguments. It uses no
         * holder instance.
         */
        public static void bindView(TextMessageMeBinding binding, Message message, ChatRowBinder.ChatRowBinderScript script) {
            TextMessageMe.bindView(binding, message, script);
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }

        @Override
        public View getBlinkArea() {
            // The map entry for an own text message points at meBubble rather than at the row
            // root.
            return binding.meBubble;
        }
    }

    public static class TextViewHolderFriend extends MessageViewHolder<TextMessageFriendBinding> {
        public TextViewHolderFriend(TextMessageFriendBinding binding) {
            this.binding = binding;
        }

        /**
         * Takes the same extra boolean as the other friend binders and passes it unchanged to
         * TextMessageFriend.bindView.
         */
        public static void bindView(TextMessageFriendBinding binding, Message message, ChatRowBinder.ChatRowBinderScript script, boolean showAvatar) {
            TextMessageFriend.bindView(binding, message, script, showAvatar);
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }

        @Override
        public View getBlinkArea() {
            // Friend text rows expose friendBubble, so lookups by message id reach the bubble
            // rather than the whole row.
            return binding.friendBubble;
        }
    }

    /**
     * *********************LINK MESSAGE ****************************
     */
    public static class LinkViewHolderMe extends MessageViewHolder<LinkMessageMeBinding> {
        public LinkViewHolderMe(LinkMessageMeBinding binding) {
            this.binding = binding;
        }

        /**
         * Delegates to LinkMessageMe.bindView, the same call getMessageView makes directly in the
         * link branch.
         */
        public static void bindView(LinkMessageMeBinding binding, Message message, ChatRowBinder.ChatRowBinderScript script) {
            LinkMessageMe.bindView(binding, message, script);
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }

        @Override
        public View getBlinkArea() {
            return binding.meBubble;
        }
    }

    public static class LinkViewHolderFriend extends MessageViewHolder<LinkMessageFriendBinding> {
        public LinkViewHolderFriend(LinkMessageFriendBinding binding) {
            this.binding = binding;
        }

        /**
         * Passes the binding, message, callback and flag straight to LinkMessageFriend.bindView.
         */
        public static void bindView(LinkMessageFriendBinding binding, Message message, ChatRowBinder.ChatRowBinderScript script, boolean showAvatar) {
            LinkMessageFriend.bindView(binding, message, script, showAvatar);
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }

        @Override
        public View getBlinkArea() {
            return binding.friendBubble;
        }
    }

    /**
     * *********************IMAGE MESSAGE **************************
     */
    public static class PhotoViewHolderMe extends MessageViewHolder<PhotoMessageMeBinding> {
        public PhotoViewHolderMe(PhotoMessageMeBinding binding) {
            this.binding = binding;
        }

        /**
         * Static pass-through to PhotoMessageMe.bindView. The holder's own binding field is not
         * involved.
         */
        public static void bindView(PhotoMessageMeBinding binding, Message message, ChatRowBinder.ChatRowBinderScript script) {
            PhotoMessageMe.bindView(binding, message, script);
        }

        @Override
        public View getBlinkArea() {
            // Own photo rows register meBubble, consistent with the other own holders.
            return binding.meBubble;
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }
    }

    public static class PhotoViewHolderFriend extends MessageViewHolder<PhotoMessageFriendBinding> {
        public PhotoViewHolderFriend(PhotoMessageFriendBinding binding) {
            this.binding = binding;
        }

        /**
         * Forwards all four arguments to PhotoMessageFriend.bindView.
         */
        public static void bindView(PhotoMessageFriendBinding binding, Message message, ChatRowBinder.ChatRowBinderScript script, boolean showAvatar) {
            PhotoMessageFriend.bindView(binding, message, script, showAvatar);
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
     * *********************QUOTE MESSAGE **************************
     */
    public static class QuoteViewHolderMe extends MessageViewHolder<QuoteMessageMeBinding> {
        public QuoteViewHolderMe(QuoteMessageMeBinding binding) {
            this.binding = binding;
        }

        /**
         * Delegates to QuoteMessageMe.bindView. No quote listener is part of this signature.
         */
        public static void bindView(QuoteMessageMeBinding binding, Message message, ChatRowBinder.ChatRowBinderScript script) {
            QuoteMessageMe.bindView(binding, message, script);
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

    public static class QuoteViewHolderFriend extends MessageViewHolder<QuoteMessageFriendBinding> {
        public QuoteViewHolderFriend(QuoteMessageFriendBinding binding) {
            this.binding = binding;
        }

        /**
         * Forwards the extra flag unchanged to QuoteMessageFriend.bindView.
         */
        public static void bindView(QuoteMessageFriendBinding binding, Message message, ChatRowBinder.ChatRowBinderScript script, boolean showAvatar) {
            QuoteMessageFriend.bindView(binding, message, script, showAvatar);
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
     * *********************FORWARD MESSAGE *************************
     */
    public static class ForwardViewHolderMe extends MessageViewHolder<ForwardMessageMeBinding> {
        public ForwardViewHolderMe(ForwardMessageMeBinding binding) {
            this.binding = binding;
        }

        /**
         * Static pass-through to ForwardMessageMe.bindView with identical arguments.
         */
        public static void bindView(ForwardMessageMeBinding binding, Message message, ChatRowBinder.ChatRowBinderScript script) {
            ForwardMessageMe.bindView(binding, message, script);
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

    public static class ForwardViewHolderFriend extends MessageViewHolder<ForwardMessageFriendBinding> {
        public ForwardViewHolderFriend(ForwardMessageFriendBinding binding) {
            this.binding = binding;
        }

        /**
         * Passes the binding, message, callback and flag to ForwardMessageFriend.bindView.
         */
        public static void bindView(ForwardMessageFriendBinding binding, Message message, ChatRowBinder.ChatRowBinderScript script, boolean showAvatar) {
            ForwardMessageFriend.bindView(binding, message, script, showAvatar);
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
     * *********************STICKER MESSAGE *************************
     */
    public static class StickerViewHolderMe extends MessageViewHolder<StickerMessageMeBinding> {
        public StickerViewHolderMe(StickerMessageMeBinding binding) {
            this.binding = binding;
        }


        /**
         * Delegates to StickerMessageMe.bindView, as getMessageView does in its sticker branch.
         */
        public static void bindView(StickerMessageMeBinding binding, Message message, ChatRowBinder.ChatRowBinderScript script) {
            StickerMessageMe.bindView(binding, message, script);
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

    public static class StickerViewHolderFriend extends MessageViewHolder<StickerMessageFriendBinding> {

        public StickerViewHolderFriend(StickerMessageFriendBinding binding) {
            this.binding = binding;
        }

        /**
         * Forwards the extra flag unchanged to StickerMessageFriend.bindView.
         */
        public static void bindView(StickerMessageFriendBinding binding, Message message, ChatRowBinder.ChatRowBinderScript script,
                                    boolean showAvatar) {
            StickerMessageFriend.bindView(binding, message, script, showAvatar);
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
     * *********************CONTACT MESSAGE *************************
     */
    public static class ContactViewHolderMe extends MessageViewHolder<ContactMessageMeBinding> {

        public ContactViewHolderMe(ContactMessageMeBinding binding) {
            this.binding = binding;
        }

        /**
         * Static pass-through to ContactMessageMe.bindView with identical arguments.
         */
        public static void bindView(ContactMessageMeBinding binding, Message message, ChatRowBinder.ChatRowBinderScript script) {
            ContactMessageMe.bindView(binding, message, script);
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }

        @Override
        public View getBlinkArea() {
            return binding.meBubble;
        }
    }

    public static class ContactViewHolderFriend extends MessageViewHolder<ContactMessageFriendBinding> {
        public ContactViewHolderFriend(ContactMessageFriendBinding binding) {
            this.binding = binding;
        }

        /**
         * Passes all four arguments to ContactMessageFriend.bindView.
         */
        public static void bindView(ContactMessageFriendBinding binding, Message message, ChatRowBinder.ChatRowBinderScript script, boolean showAvatar) {
            ContactMessageFriend.bindView(binding, message, script, showAvatar);
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }

        @Override
        public View getBlinkArea() {
            return binding.friendBubble;
        }
    }

    /**
     * *********************FILE MESSAGE *************************
     */
    public static class FileViewHolderMe extends MessageViewHolder<FileMessageMeBinding> {
        public FileViewHolderMe(FileMessageMeBinding binding) {
            this.binding = binding;
        }

        /**
         * Delegates to FileMessageMe.bindView. It works on the binding given, not on a holder
         * instance.
         */
        public static void bindView(FileMessageMeBinding binding, Message message, ChatRowBinder.ChatRowBinderScript script) {
            FileMessageMe.bindView(binding, message, script);
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }

        @Override
        public View getBlinkArea() {
            return binding.meBubble;
        }
    }

    public static class FileViewHolderFriend extends MessageViewHolder<FileMessageFriendBinding> {
        public FileViewHolderFriend(FileMessageFriendBinding binding) {
            this.binding = binding;
        }

        /**
         * Forwards the extra flag unchanged to FileMessageFriend.bindView.
         */
        public static void bindView(FileMessageFriendBinding binding, Message message, ChatRowBinder.ChatRowBinderScript script,
                                    boolean showAvatar) {
            FileMessageFriend.bindView(binding, message, script, showAvatar);
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }

        @Override
        public View getBlinkArea() {
            return binding.friendBubble;
        }
    }

    /**
     * *********************VOICE MESSAGE *************************
     */
    public static class VoiceViewHolderMe extends MessageViewHolder<VoiceMessageMeBinding> {
        public VoiceViewHolderMe(VoiceMessageMeBinding binding) {
            this.binding = binding;
        }

        /**
         * Static pass-through to VoiceMessageMe.bindView with identical arguments.
         */
        public static void bindView(VoiceMessageMeBinding binding, Message message, ChatRowBinder.ChatRowBinderScript script) {
            VoiceMessageMe.bindView(binding, message, script);
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }

        @Override
        public View getBlinkArea() {
            return binding.meBubble;
        }
    }

    public static class VoiceViewHolderFriend extends MessageViewHolder<VoiceMessageFriendBinding> {
        public VoiceViewHolderFriend(VoiceMessageFriendBinding binding) {
            this.binding = binding;
        }

        /**
         * Passes the binding, message, callback and flag to VoiceMessageFriend.bindView.
         */
        public static void bindView(VoiceMessageFriendBinding binding, Message message, ChatRowBinder.ChatRowBinderScript script,
                                    boolean showAvatar) {
            VoiceMessageFriend.bindView(binding, message, script, showAvatar);
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }

        @Override
        public View getBlinkArea() {
            return binding.friendBubble;
        }
    }

    /**
     * *********************SYSTEM MESSAGE & NOTIFICATION BOTH *************************
     */
    public static class SystemMessageBothHolder extends MessageViewHolder<SystemMessageBothBinding> {
        public SystemMessageBothHolder(SystemMessageBothBinding binding) {
            this.binding = binding;
        }

        /**
         * Takes script and showAvatar like the friend holders, yet forwards only the binding and
         * the message to SystemMessageBoth.bindView.
         */
        public static void bindView(SystemMessageBothBinding binding, Message message, ChatRowBinder.ChatRowBinderScript script,
                                    boolean showAvatar) {
            SystemMessageBoth.bindView(binding, message);
        }

        @Override
        public View getBlinkArea() {
            // System rows register appChatListBubleItemLog, because this layout has no
            // side-specific bubble.
            return binding.appChatListBubleItemLog;
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }
    }

    /**
     * *********************SYSTEM PIN MESSAGE *************************
     */
    public static class SystemPinMessageBothHolder extends MessageViewHolder<SystemPinMessageBothBinding> {
        /**
         * Has no static bind helper; getMessageView calls SystemPinMessageBoth.bindView directly.
         */
        public SystemPinMessageBothHolder(SystemPinMessageBothBinding binding) {
            this.binding = binding;
        }

        @Override
        public View getBlinkArea() {
            // Uses the same view name as SystemMessageBothHolder, so both kinds of system rows
            // register appChatListBubleItemLog under their message id.
            return binding.appChatListBubleItemLog;
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }
    }

}
