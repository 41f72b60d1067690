/*
 * Shows a paged list of pinned chat messages in a RecyclerView, with a row layout for each message
 * kind and for sender versus receiver. For each position, getItemViewType reads the message's
 * isMine flag and the ordinal of its type and returns a ViewType constant. onCreateViewHolder
 * inflates the matching data-binding layout into a holder for that constant. onBindViewHolder
 * works out the constant again, casts the holder back and passes its binding to the binder class
 * for that kind in the custom package. It then hides the emoji controls and shows imvShowMessage.
 * Kinds with no dedicated layout fall back to a system row that shows an out-of-date notice.
 */
package vn.briveren.ott.newcomponent.presenter.pinnedmessagelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;

import app.core.service.ContextService;

import vn.briveren.ott.R;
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
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.TextMessage;
import vn.briveren.ott.newcomponent.presenter.base.BasePagingAdapter;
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
import vn.briveren.ott.view.adapter.ChatRowBinder.ChatRowBinderScript;
import vn.briveren.ott.view.adapter.MessageListAdapter;

/**
 * Items come only from the paging base class through getItem and getItemCount. Apart from the
 * static TAG, the adapter keeps no fields of its own. The three overridden methods must agree on
 * how each ViewType constant pairs with a layout and holder class.
 */
public class PinnedMessageAdapter extends BasePagingAdapter<Message, RecyclerView.ViewHolder> {
    /**
     * Simple class name, available as a log tag.
     */
    public static final String TAG = PinnedMessageAdapter.class.getSimpleName();

    /**
     * Binds one row by working out its view type again, so each cast below meets the holder that
     * onCreateViewHolder built for the same constant. A position past the end or a null item
     * returns early and leaves the holder showing whatever it last displayed.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With 5 items, position 5 gives 5 > 4 and returns without binding; positions 0 to 4
        // continue.
        if (position > getItemCount() - 1) {
            return;
        }
        int viewType = getItemViewType(position);
        final Message chat = getItem(position);
        // A null item has nothing to bind, so the row is left untouched rather than cleared.
        if (chat == null) {
            return;
        }
        // Each case casts the holder to the class that onCreateViewHolder returns for the same
        // constant. If the two switches stop matching, the cast throws ClassCastException at bind
        // time.
        switch (viewType) {
            case ViewType.MSG_TEXT_ME:
                MessageViewHolder<TextMessageMeBinding> textMeViewHolder = (TextViewHolderMe) holder;
                // this::notifyDataSetChanged is passed as the ChatRowBinderScript. Whenever the
                // binder invokes it, every row in the adapter is rebound, not just this one.
                TextMessageMe.bindView(textMeViewHolder.getBinding(), chat, this::notifyDataSetChanged);
                // The three visibility calls run after bindView, so they win over anything the
                // binder did to these views. Sender rows find the views by id on the root, so each
                // sender layout must contain imvEmoji, list_icon_emoji and imvShowMessage, or
                // findViewById returns null and setVisibility throws.
                textMeViewHolder.getBinding().getRoot().findViewById(R.id.imvEmoji).setVisibility(View.GONE);
                textMeViewHolder.getBinding().getRoot().findViewById(R.id.list_icon_emoji).setVisibility(View.GONE);
                textMeViewHolder.getBinding().getRoot().findViewById(R.id.imvShowMessage).setVisibility(View.VISIBLE);
                break;

            case ViewType.MSG_LINK_ME:
                MessageViewHolder<LinkMessageMeBinding> linkMeViewHolder = (LinkViewHolderMe) holder;
                LinkMessageMe.bindView(linkMeViewHolder.getBinding(), chat, this::notifyDataSetChanged);
                // The link binding exposes imvEmoji as a generated field, so it is hidden
                // directly. The other two views are still looked up by id.
                linkMeViewHolder.getBinding().imvEmoji.setVisibility(View.GONE);
                linkMeViewHolder.getBinding().getRoot().findViewById(R.id.list_icon_emoji).setVisibility(View.GONE);
                linkMeViewHolder.getBinding().getRoot().findViewById(R.id.imvShowMessage).setVisibility(View.VISIBLE);
                break;

            // Quote rows from the sender get the same bind call and the same three visibility
            // changes as text rows.
            case ViewType.MSG_QUOTE_ME:
                MessageViewHolder<QuoteMessageMeBinding> quoteMeViewHolder = (QuoteViewHolderMe) holder;
                QuoteMessageMe.bindView(quoteMeViewHolder.getBinding(), chat, this::notifyDataSetChanged);
                quoteMeViewHolder.getBinding().getRoot().findViewById(R.id.imvEmoji).setVisibility(View.GONE);
                quoteMeViewHolder.getBinding().getRoot().findViewById(R.id.list_icon_emoji).setVisibility(View.GONE);
                quoteMeViewHolder.getBinding().getRoot().findViewById(R.id.imvShowMessage).setVisibility(View.VISIBLE);
                break;

            // Forwarded messages from the sender follow the same pattern. The binder receives the
            // full-refresh callback, then the emoji views are hidden.
            case ViewType.MSG_FORWARD_ME:
                MessageViewHolder<ForwardMessageMeBinding> forwardMeViewHolder = (ForwardViewHolderMe) holder;
                ForwardMessageMe.bindView(forwardMeViewHolder.getBinding(), chat, this::notifyDataSetChanged);
                forwardMeViewHolder.getBinding().getRoot().findViewById(R.id.imvEmoji).setVisibility(View.GONE);
                forwardMeViewHolder.getBinding().getRoot().findViewById(R.id.list_icon_emoji).setVisibility(View.GONE);
                forwardMeViewHolder.getBinding().getRoot().findViewById(R.id.imvShowMessage).setVisibility(View.VISIBLE);
                break;

            // Voice rows from the sender: bind first, then adjust visibility, so the adjustments
            // are not overwritten by the binder.
            case ViewType.MSG_VOICE_ME:
                MessageViewHolder<VoiceMessageMeBinding> voiceMeViewHolder = (VoiceViewHolderMe) holder;
                VoiceMessageMe.bindView(voiceMeViewHolder.getBinding(), chat, this::notifyDataSetChanged);
                voiceMeViewHolder.getBinding().getRoot().findViewById(R.id.imvEmoji).setVisibility(View.GONE);
                voiceMeViewHolder.getBinding().getRoot().findViewById(R.id.list_icon_emoji).setVisibility(View.GONE);
                voiceMeViewHolder.getBinding().getRoot().findViewById(R.id.imvShowMessage).setVisibility(View.VISIBLE);
                break;

            // Photo rows from the sender use PhotoMessageMe as the binder, with the same post-bind
            // visibility changes.
            case ViewType.MSG_PHOTO_ME:
                MessageViewHolder<PhotoMessageMeBinding> photoMeViewHolder = (PhotoViewHolderMe) holder;
                PhotoMessageMe.bindView(photoMeViewHolder.getBinding(), chat, this::notifyDataSetChanged);
                photoMeViewHolder.getBinding().getRoot().findViewById(R.id.imvEmoji).setVisibility(View.GONE);
                photoMeViewHolder.getBinding().getRoot().findViewById(R.id.list_icon_emoji).setVisibility(View.GONE);
                photoMeViewHolder.getBinding().getRoot().findViewById(R.id.imvShowMessage).setVisibility(View.VISIBLE);
                break;

            // Sticker rows from the sender use StickerMessageMe, with the same post-bind
            // visibility changes.
            case ViewType.MSG_STICKER_ME:
                MessageViewHolder<StickerMessageMeBinding> stickerMeViewHolder = (StickerViewHolderMe) holder;
                StickerMessageMe.bindView(stickerMeViewHolder.getBinding(), chat, this::notifyDataSetChanged);
                stickerMeViewHolder.getBinding().getRoot().findViewById(R.id.imvEmoji).setVisibility(View.GONE);
                stickerMeViewHolder.getBinding().getRoot().findViewById(R.id.list_icon_emoji).setVisibility(View.GONE);
                stickerMeViewHolder.getBinding().getRoot().findViewById(R.id.imvShowMessage).setVisibility(View.VISIBLE);
                break;

            // File rows from the sender use FileMessageMe, with the same post-bind visibility
            // changes.
            case ViewType.MSG_FILE_ME:
                MessageViewHolder<FileMessageMeBinding> fileMeViewHolder = (FileViewHolderMe) holder;
                FileMessageMe.bindView(fileMeViewHolder.getBinding(), chat, this::notifyDataSetChanged);
                fileMeViewHolder.getBinding().getRoot().findViewById(R.id.imvEmoji).setVisibility(View.GONE);
                fileMeViewHolder.getBinding().getRoot().findViewById(R.id.list_icon_emoji).setVisibility(View.GONE);
                fileMeViewHolder.getBinding().getRoot().findViewById(R.id.imvShowMessage).setVisibility(View.VISIBLE);
                break;

            // Contact rows from the sender use ContactMessageMe. This is the last sender case
            // before the receiver cases.
            case ViewType.MSG_CONTACT_ME:
                MessageViewHolder<ContactMessageMeBinding> contactMeViewHolder = (ContactViewHolderMe) holder;
                ContactMessageMe.bindView(contactMeViewHolder.getBinding(), chat, this::notifyDataSetChanged);
                contactMeViewHolder.getBinding().getRoot().findViewById(R.id.imvEmoji).setVisibility(View.GONE);
                contactMeViewHolder.getBinding().getRoot().findViewById(R.id.list_icon_emoji).setVisibility(View.GONE);
                contactMeViewHolder.getBinding().getRoot().findViewById(R.id.imvShowMessage).setVisibility(View.VISIBLE);
                break;

            // Receiver binders take a fourth boolean. The guard at the top has already returned
            // for any position above getItemCount() - 1, so this expression is false here. For
            // example, with 8 items, position 7 gives 7 > 7, which is false.
            case ViewType.MSG_FILE_FRIEND:
                MessageViewHolder<FileMessageFriendBinding> fileFriendViewHolder = (FileViewHolderFriend) holder;
                FileMessageFriend.bindView(fileFriendViewHolder.getBinding(),
                        chat,
                        this::notifyDataSetChanged,
                        position > getItemCount() - 1);
                // In receiver layouts, listIconEmoji is an included layout with its own binding,
                // so its getRoot() is the view hidden. imvEmoji and imvShowMessage are direct
                // binding fields, so no findViewById is needed.
                fileFriendViewHolder.binding.listIconEmoji.getRoot().setVisibility(View.GONE);
                fileFriendViewHolder.binding.imvEmoji.setVisibility(View.GONE);
                fileFriendViewHolder.binding.imvShowMessage.setVisibility(View.VISIBLE);
                break;

            // Sticker rows from a receiver pass the same refresh callback and the same position
            // test as the file case.
            case ViewType.MSG_STICKER_FRIEND:
                MessageViewHolder<StickerMessageFriendBinding> stickerFriendViewHolder = (StickerViewHolderFriend) holder;
                StickerMessageFriend.bindView(stickerFriendViewHolder.getBinding(),
                        chat,
                        this::notifyDataSetChanged,
                        position > getItemCount() - 1);
                stickerFriendViewHolder.binding.listIconEmoji.getRoot().setVisibility(View.GONE);
                stickerFriendViewHolder.binding.imvEmoji.setVisibility(View.GONE);
                stickerFriendViewHolder.binding.imvShowMessage.setVisibility(View.VISIBLE);
                break;

            // Photo rows from a receiver; visibility changes use generated binding fields, as in
            // the other receiver cases.
            case ViewType.MSG_PHOTO_FRIEND:
                MessageViewHolder<PhotoMessageFriendBinding> photoFriendViewHolder = (PhotoViewHolderFriend) holder;
                PhotoMessageFriend.bindView(photoFriendViewHolder.getBinding(),
                        chat,
                        this::notifyDataSetChanged,
                        position > getItemCount() - 1);
                photoFriendViewHolder.binding.listIconEmoji.getRoot().setVisibility(View.GONE);
                photoFriendViewHolder.binding.imvEmoji.setVisibility(View.GONE);
                photoFriendViewHolder.binding.imvShowMessage.setVisibility(View.VISIBLE);
                break;

            // Voice rows from a receiver; bind first, then hide the emoji views and show
            // imvShowMessage.
            case ViewType.MSG_VOICE_FRIEND:
                MessageViewHolder<VoiceMessageFriendBinding> voiceFriendViewHolder = (VoiceViewHolderFriend) holder;
                VoiceMessageFriend.bindView(voiceFriendViewHolder.getBinding(),
                        chat,
                        this::notifyDataSetChanged,
                        position > getItemCount() - 1);
                voiceFriendViewHolder.binding.listIconEmoji.getRoot().setVisibility(View.GONE);
                voiceFriendViewHolder.binding.imvEmoji.setVisibility(View.GONE);
                voiceFriendViewHolder.binding.imvShowMessage.setVisibility(View.VISIBLE);
                break;

            // Forwarded messages from a receiver use ForwardMessageFriend with the four-argument
            // bind.
            case ViewType.MSG_FORWARD_FRIEND:
                MessageViewHolder<ForwardMessageFriendBinding> forwardFriendViewHolder = (ForwardViewHolderFriend) holder;
                ForwardMessageFriend.bindView(forwardFriendViewHolder.getBinding(),
                        chat,
                        this::notifyDataSetChanged,
                        position > getItemCount() - 1);
                forwardFriendViewHolder.binding.listIconEmoji.getRoot().setVisibility(View.GONE);
                forwardFriendViewHolder.binding.imvEmoji.setVisibility(View.GONE);
                forwardFriendViewHolder.binding.imvShowMessage.setVisibility(View.VISIBLE);
                break;

            // Quote rows from a receiver use QuoteMessageFriend with the four-argument bind.
            case ViewType.MSG_QUOTE_FRIEND:
                MessageViewHolder<QuoteMessageFriendBinding> quoteFriendViewHolder = (QuoteViewHolderFriend) holder;
                QuoteMessageFriend.bindView(quoteFriendViewHolder.getBinding(),
                        chat,
                        this::notifyDataSetChanged,
                        position > getItemCount() - 1);
                quoteFriendViewHolder.binding.listIconEmoji.getRoot().setVisibility(View.GONE);
                quoteFriendViewHolder.binding.imvEmoji.setVisibility(View.GONE);
                quoteFriendViewHolder.binding.imvShowMessage.setVisibility(View.VISIBLE);
                break;

            // Link rows from a receiver get this view type when getItemViewType found the text to
            // be a URL.
            case ViewType.MSG_LINK_FRIEND:
                MessageViewHolder<LinkMessageFriendBinding> linkFriendViewHolder = (LinkViewHolderFriend) holder;
                LinkMessageFriend.bindView(linkFriendViewHolder.getBinding(),
                        chat,
                        this::notifyDataSetChanged,
                        position > getItemCount() - 1);
                linkFriendViewHolder.binding.listIconEmoji.getRoot().setVisibility(View.GONE);
                linkFriendViewHolder.binding.imvEmoji.setVisibility(View.GONE);
                linkFriendViewHolder.binding.imvShowMessage.setVisibility(View.VISIBLE);
                break;

            // Plain text rows from a receiver get this view type when the text was not a URL.
            case ViewType.MSG_TEXT_FRIEND:
                MessageViewHolder<TextMessageFriendBinding> textFriendViewHolder = (TextViewHolderFriend) holder;
                TextMessageFriend.bindView(textFriendViewHolder.getBinding(),
                        chat,
                        this::notifyDataSetChanged,
                        position > getItemCount() - 1);
                textFriendViewHolder.binding.listIconEmoji.getRoot().setVisibility(View.GONE);
                textFriendViewHolder.binding.imvEmoji.setVisibility(View.GONE);
                textFriendViewHolder.binding.imvShowMessage.setVisibility(View.VISIBLE);
                break;

            // System rows get no refresh callback and none of the emoji visibility changes. They
            // are bound with the two-argument SystemMessageBoth.bindView.
            case ViewType.MSG_SYSTEM_BOTH:
                SystemMessageBothHolder systemMessageBothHolder = (SystemMessageBothHolder) holder;
                SystemMessageBoth.bindView(systemMessageBothHolder.getBinding(), chat);
                break;

            // Contact rows from a receiver are the last dedicated case before the fallback.
            case ViewType.MSG_CONTACT_FRIEND:
                MessageViewHolder<ContactMessageFriendBinding> contactFriendViewHolder = (ContactViewHolderFriend) holder;
                ContactMessageFriend.bindView(contactFriendViewHolder.getBinding(),
                        chat,
                        this::notifyDataSetChanged,
                        position > getItemCount() - 1);
                contactFriendViewHolder.binding.listIconEmoji.getRoot().setVisibility(View.GONE);
                contactFriendViewHolder.binding.imvEmoji.setVisibility(View.GONE);
                contactFriendViewHolder.binding.imvShowMessage.setVisibility(View.VISIBLE);
                break;

            // onCreateViewHolder has no case for MSG_DEFAULT_FRIEND or MSG_DEFAULT_ME. These,
            // MSG_NONE_BOTH and any unknown value all received a SystemMessageBothHolder there,
            // which is why the cast below holds.
            case ViewType.MSG_DEFAULT_FRIEND:
            case ViewType.MSG_DEFAULT_ME:
            case ViewType.MSG_NONE_BOTH:
            default:
                // Unsupported messages are shown as a system row with an out-of-date notice.
                TextMessage textMessage = new TextMessage();
                // The notice text is resolved through the shared ContextService instance, so its
                // context must already be set when a fallback row is bound.
                textMessage.setText(ContextService.getInstance().context.getString(R.string.error_client_out_of_date));
                // The notice is stored into the Message returned by getItem before binding, so the
                // system binder reads it as that message's data.
                chat.setData(textMessage);
                SystemMessageBoth.bindView(((SystemMessageBothHolder) holder).getBinding(), chat);
                break;

        }

    }

    /**
     * Maps a position to a ViewType constant in three steps. An out-of-range position, a null item
     * or a null type gives MSG_NONE_BOTH. Next, isMine chooses the sender or the receiver table.
     * Then the ordinal of the message type picks the row. Both tables cover the same ordinals and
     * differ only in returning _ME or _FRIEND constants, and they share the system constant.
     */
    @Override
    public int getItemViewType(int position) {
        // Same bound check as onBindViewHolder; a position past the end gets the system layout
        // without calling getItem.
        if (position > getItemCount() - 1) {
            return ViewType.MSG_NONE_BOTH;
        }

        Message chat = getItem(position);
        // A message with no type cannot be classified. It falls back to MSG_NONE_BOTH, which
        // onCreateViewHolder builds as a system row.
        if (chat == null || chat.getType() == null) {
            return ViewType.MSG_NONE_BOTH;
        } else {
            // Cases are ordinals of the message type.
            if (chat.isMine()) {
                // The cases match on ordinal(), so reordering or inserting constants in the
                // message type enum changes which row each stored type gets, with no compile
                // error.
                switch (chat.getType().ordinal()) {
                    case 1:
                        // Ordinal 1 requires getData() to be a TextMessage, or the cast throws
                        // ClassCastException. Text that Utils.isUrl accepts gets the link layout;
                        // any other text gets the plain text layout.
                        if (Utils.isUrl(((TextMessage) chat.getData()).getText()))
                            return ViewType.MSG_LINK_ME;
                        else
                            return ViewType.MSG_TEXT_ME;
                    case 2:
                        return ViewType.MSG_PHOTO_ME;
                    case 3:
                        return ViewType.MSG_VOICE_ME;
                    case 6:
                        return ViewType.MSG_STICKER_ME;
                    case 7:
                        return ViewType.MSG_CONTACT_ME;
                    // These eight ordinals all give the shared system row, whichever side sent the
                    // message, so the receiver table returns the same constant for them.
                    case 8:
                    case 9:
                    case 10:
                    case 14:
                    case 15:
                    case 16:
                    case 19:
                    case 22:
                        return ViewType.MSG_SYSTEM_BOTH;
                    // Ordinal 17 gives the file layout. Ordinal 21 gives the quote layout, and
                    // ordinal 23 the forward layout.
                    case 17:
                        return ViewType.MSG_FILE_ME;
                    case 21:
                        return ViewType.MSG_QUOTE_ME;
                    case 23:
                        return ViewType.MSG_FORWARD_ME;
                    // Ordinals with no case here (0, 4, 5, 11 to 13, 18, 20, and 24 or above) give
                    // MSG_DEFAULT_ME. That constant is later built and bound as a system row
                    // showing the out-of-date notice.
                    default:
                        return ViewType.MSG_DEFAULT_ME;
                }
            } else {
                // Receiver table. When a kind is added, keep it matching the sender table so both
                // sides of the conversation render that kind.
                switch (chat.getType().ordinal()) {
                    case 1:
                        // Same TextMessage cast and URL test as the sender branch. For example, a
                        // text for which Utils.isUrl returns true becomes MSG_LINK_FRIEND instead
                        // of MSG_TEXT_FRIEND.
                        if (Utils.isUrl(((TextMessage) chat.getData()).getText()))
                            return ViewType.MSG_LINK_FRIEND;
                        else
                            return ViewType.MSG_TEXT_FRIEND;
                    case 2:
                        return ViewType.MSG_PHOTO_FRIEND;
                    case 3:
                        return ViewType.MSG_VOICE_FRIEND;
                    case 6:
                        return ViewType.MSG_STICKER_FRIEND;
                    case 7:
                        return ViewType.MSG_CONTACT_FRIEND;
                    // The same eight system ordinals as the sender table, mapped to the same
                    // MSG_SYSTEM_BOTH.
                    case 8:
                    case 9:
                    case 10:
                    case 14:
                    case 15:
                    case 16:
                    case 19:
                    case 22:
                        return ViewType.MSG_SYSTEM_BOTH;
                    case 17:
                        return ViewType.MSG_FILE_FRIEND;
                    case 21:
                        return ViewType.MSG_QUOTE_FRIEND;
                    case 23:
                        return ViewType.MSG_FORWARD_FRIEND;
                    // Unmapped ordinals give MSG_DEFAULT_FRIEND, which ends up as a system row
                    // with the out-of-date notice, just like MSG_DEFAULT_ME.
                    default:
                        return ViewType.MSG_DEFAULT_FRIEND;
                }
            }
        }
    }

    /**
     * Inflates the layout for a view type with attachToRoot false, because RecyclerView attaches
     * the row itself. It then wraps the generated binding in the matching holder class. The
     * pairing of constant and holder class here must match the casts in onBindViewHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context, so the inflated rows use the parent's
        // theme and resources.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            // Sender holders come first. Each is built from its layout's generated binding, and
            // the holder's constructor takes the binding's root as the item view.
            case ViewType.MSG_TEXT_ME: {
                TextMessageMeBinding binding = (TextMessageMeBinding) DataBindingUtil.inflate(layoutInflater,
                        R.layout.text_message_me, parent, false);
                return new TextViewHolderMe(binding);
            }
            case ViewType.MSG_LINK_ME: {
                LinkMessageMeBinding binding = (LinkMessageMeBinding) DataBindingUtil.inflate(layoutInflater,
                        R.layout.link_message_me, parent, false);
                return new LinkViewHolderMe(binding);
            }
            case ViewType.MSG_PHOTO_ME: {
                PhotoMessageMeBinding binding = (PhotoMessageMeBinding) DataBindingUtil.inflate(layoutInflater,
                        R.layout.photo_message_me, parent, false);
                return new PhotoViewHolderMe(binding);
            }
            case ViewType.MSG_QUOTE_ME: {
                QuoteMessageMeBinding binding = (QuoteMessageMeBinding) DataBindingUtil.inflate(layoutInflater,
                        R.layout.quote_message_me, parent, false);
                return new QuoteViewHolderMe(binding);
            }
            case ViewType.MSG_FORWARD_ME: {
                ForwardMessageMeBinding binding = (ForwardMessageMeBinding) DataBindingUtil.inflate(layoutInflater,
                        R.layout.forward_message_me, parent, false);
                return new ForwardViewHolderMe(binding);
            }
            case ViewType.MSG_VOICE_ME: {
                VoiceMessageMeBinding binding = (VoiceMessageMeBinding) DataBindingUtil.inflate(layoutInflater,
                        R.layout.voice_message_me, parent, false);
                return new VoiceViewHolderMe(binding);
            }
            case ViewType.MSG_STICKER_ME: {
                StickerMessageMeBinding binding = (StickerMessageMeBinding) DataBindingUtil.inflate(layoutInflater,
                        R.layout.sticker_message_me, parent, false);
                return new StickerViewHolderMe(binding);
            }
            case ViewType.MSG_FILE_ME: {
                FileMessageMeBinding binding = (FileMessageMeBinding) DataBindingUtil.inflate(layoutInflater,
                        R.layout.file_message_me, parent, false);
                return new FileViewHolderMe(binding);
            }
            case ViewType.MSG_CONTACT_ME: {
                ContactMessageMeBinding binding = (ContactMessageMeBinding) DataBindingUtil.inflate(layoutInflater,
                        R.layout.contact_message_me, parent, false);
                return new ContactViewHolderMe(binding);
            }
            // Receiver holders follow. Their layouts expose friendBubble, which the holders return
            // from getBlinkArea, where sender layouts expose meBubble.
            case ViewType.MSG_CONTACT_FRIEND: {
                ContactMessageFriendBinding binding = (ContactMessageFriendBinding) DataBindingUtil.inflate(layoutInflater,
                        R.layout.contact_message_friend, parent, false);
                return new ContactViewHolderFriend(binding);
            }
            case ViewType.MSG_TEXT_FRIEND: {
                TextMessageFriendBinding binding = (TextMessageFriendBinding) DataBindingUtil.inflate(layoutInflater,
                        R.layout.text_message_friend, parent, false);
                return new TextViewHolderFriend(binding);
            }
            case ViewType.MSG_LINK_FRIEND: {
                LinkMessageFriendBinding binding = (LinkMessageFriendBinding) DataBindingUtil.inflate(layoutInflater,
                        R.layout.link_message_friend, parent, false);
                return new LinkViewHolderFriend(binding);
            }
            case ViewType.MSG_PHOTO_FRIEND: {
                PhotoMessageFriendBinding binding = (PhotoMessageFriendBinding) DataBindingUtil.inflate(layoutInflater,
                        R.layout.photo_message_friend, parent, false);
                return new PhotoViewHolderFriend(binding);
            }
            case ViewType.MSG_QUOTE_FRIEND: {
                QuoteMessageFriendBinding binding = (QuoteMessageFriendBinding) DataBindingUtil.inflate(layoutInflater,
                        R.layout.quote_message_friend, parent, false);
                return new QuoteViewHolderFriend(binding);
            }
            case ViewType.MSG_FORWARD_FRIEND: {
                ForwardMessageFriendBinding binding = (ForwardMessageFriendBinding) DataBindingUtil.inflate(layoutInflater,
                        R.layout.forward_message_friend, parent, false);
                return new ForwardViewHolderFriend(binding);
            }
            case ViewType.MSG_VOICE_FRIEND: {
                VoiceMessageFriendBinding binding = (VoiceMessageFriendBinding) DataBindingUtil.inflate(layoutInflater,
                        R.layout.voice_message_friend, parent, false);
                return new VoiceViewHolderFriend(binding);
            }

            case ViewType.MSG_STICKER_FRIEND: {
                StickerMessageFriendBinding binding = (StickerMessageFriendBinding) DataBindingUtil.inflate(layoutInflater,
                        R.layout.sticker_message_friend, parent, false);
                return new StickerViewHolderFriend(binding);
            }
            case ViewType.MSG_FILE_FRIEND: {
                FileMessageFriendBinding binding = (FileMessageFriendBinding) DataBindingUtil.inflate(layoutInflater,
                        R.layout.file_message_friend, parent, false);
                return new FileViewHolderFriend(binding);
            }
            // MSG_DEFAULT_ME and MSG_DEFAULT_FRIEND have no case, so they also reach default.
            // Every fallback type shares the system layout, which onBindViewHolder relies on when
            // it casts to SystemMessageBothHolder.
            case ViewType.MSG_SYSTEM_BOTH:
            case ViewType.MSG_NONE_BOTH:
            default: {
                SystemMessageBothBinding binding = (SystemMessageBothBinding) DataBindingUtil.inflate(layoutInflater,
                        R.layout.system_message_both, parent, false);
                return new SystemMessageBothHolder(binding);
            }
        }
    }

    /**
     * The DiffUtil item callback is passed unchanged to BasePagingAdapter.
     */
    public PinnedMessageAdapter(DiffUtil.ItemCallback<Message> gridProviderList) {
        super(gridProviderList);
    }


    /**
     * Callback contract for user actions on a message row. It has four methods, each receiving the
     * Message of the row involved. Click, avatar click, long click and show-original click are
     * reported separately.
     */
    public interface MessageClickListener {
        void onMessageClick(Message chat);

        void onAvatarClick(Message chat);

        void onMessageLongClick(Message chat);

        void onShowOriginalMsgClick(Message chat);
    }


    /**
     * View type constants shared by getItemViewType, onCreateViewHolder and onBindViewHolder.
     * RecyclerView pools recycled holders by this value, so each constant must be distinct. Sender
     * kinds use 0x1 to 0xA, receiver kinds use 0x15 to 0x1E, and the shared kinds use 0x29 and
     * 0x2A.
     */
    public interface ViewType {
        int MSG_TEXT_ME = 0x1;
        int MSG_LINK_ME = 0x2;
        int MSG_QUOTE_ME = 0x3;
        int MSG_FORWARD_ME = 0x4;
        int MSG_VOICE_ME = 0x5;
        int MSG_PHOTO_ME = 0x6;
        int MSG_STICKER_ME = 0x7;
        /**
         * MSG_DEFAULT_ME has no layout of its own; it is built and bound as a system row.
         */
        int MSG_DEFAULT_ME = 0x8;
        int MSG_FILE_ME = 0x9;
        int MSG_CONTACT_ME = 0xA;

        int MSG_TEXT_FRIEND = 0x15;
        int MSG_LINK_FRIEND = 0x16;
        int MSG_QUOTE_FRIEND = 0x17;
        int MSG_FORWARD_FRIEND = 0x18;
        int MSG_VOICE_FRIEND = 0x19;
        int MSG_PHOTO_FRIEND = 0x1B;
        int MSG_STICKER_FRIEND = 0x1C;
        int MSG_DEFAULT_FRIEND = 0x1D;
        /**
         * MSG_FILE_FRIEND takes 0x1A, the value between voice 0x19 and photo 0x1B, so the receiver
         * range 0x15 to 0x1E holds ten distinct values.
         */
        int MSG_FILE_FRIEND = 0x1A;
        int MSG_CONTACT_FRIEND = 0x1E;

        /**
         * MSG_SYSTEM_BOTH is returned for the eight system ordinals. MSG_NONE_BOTH is returned for
         * a position past the end, a null item or a null type.
         */
        int MSG_SYSTEM_BOTH = 0x29;
        int MSG_NONE_BOTH = 0x2A;


    }

    /**
     * Base holder that keeps a generated binding of type Binding. The super constructor receives
     * only the root view, so each subclass must assign binding right after calling super. Until
     * that assignment, getBinding returns null.
     */
    public static abstract class MessageViewHolder<Binding> extends RecyclerView.ViewHolder {
        /**
         * Public, so the receiver cases in onBindViewHolder can read generated fields as
         * holder.binding instead of through getBinding.
         */
        public Binding binding;

        public MessageViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Each subclass returns a view inside the row: the bubble for chat rows and the log view
         * for system rows.
         */
        public abstract View getBlinkArea();

        public Binding getBinding() {
            return binding;
        }

        /**
         * Every subclass returns binding.getRoot(), the same view it passed to the constructor as
         * itemView.
         */
        public abstract View getConvertView();
    }

    /**
     * Holder for plain text rows from the sender. Its static bindView only forwards to
     * TextMessageMe.bindView, the same call onBindViewHolder makes directly with
     * this::notifyDataSetChanged.
     */
    public static class TextViewHolderMe extends MessageViewHolder<TextMessageMeBinding> {

        public static void bindView(TextMessageMeBinding view,
                                    Message chat,
                                    ChatRowBinderScript chatRowBinderScript) {
            TextMessageMe.bindView(view, chat, chatRowBinderScript);
        }

        /**
         * The root becomes RecyclerView's itemView first, then the binding is stored so its
         * generated fields can be reached.
         */
        public TextViewHolderMe(TextMessageMeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public View getBlinkArea() {
            // Sender layouts name their bubble meBubble; this is the view returned as the blink
            // area.
            return binding.meBubble;
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }

    }

    /**
     * Holder for sender text rows that getItemViewType classified as URLs. The forwarding is the
     * same as for plain text rows.
     */
    public static class LinkViewHolderMe extends MessageViewHolder<LinkMessageMeBinding> {

        public static void bindView(LinkMessageMeBinding view,
                                    Message chat,
                                    ChatRowBinderScript chatRowBinderScript) {
            LinkMessageMe.bindView(view, chat, chatRowBinderScript);
        }

        /**
         * Same order as every holder here: super with the root, then store the binding.
         */
        public LinkViewHolderMe(LinkMessageMeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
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
     * Holder for sender photo rows; its bindView forwards to PhotoMessageMe with the caller's
     * callback.
     */
    public static class PhotoViewHolderMe extends MessageViewHolder<PhotoMessageMeBinding> {

        public static void bindView(PhotoMessageMeBinding view,
                                    Message chat,
                                    ChatRowBinderScript chatRowBinderScript) {
            PhotoMessageMe.bindView(view, chat, chatRowBinderScript);
        }

        public PhotoViewHolderMe(PhotoMessageMeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public View getBlinkArea() {
            // Returns the sender photo bubble as the blink area.
            return binding.meBubble;
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }


    }

    /**
     * Holder for sender quote rows; bindView forwards to QuoteMessageMe.
     */
    public static class QuoteViewHolderMe extends MessageViewHolder<QuoteMessageMeBinding> {

        public static void bindView(QuoteMessageMeBinding view,
                                    Message chat,
                                    ChatRowBinderScript chatRowBinderScript) {
            QuoteMessageMe.bindView(view, chat, chatRowBinderScript);
        }

        /**
         * The binding is stored after super, so getBinding is non-null once construction finishes.
         */
        public QuoteViewHolderMe(QuoteMessageMeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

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
     * Holder for sender forwarded rows; bindView forwards to ForwardMessageMe.
     */
    public static class ForwardViewHolderMe extends MessageViewHolder<ForwardMessageMeBinding> {

        public static void bindView(ForwardMessageMeBinding view,
                                    Message chat,
                                    ChatRowBinderScript chatRowBinderScript) {
            ForwardMessageMe.bindView(view, chat, chatRowBinderScript);
        }

        public ForwardViewHolderMe(ForwardMessageMeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }


        @Override
        public View getBlinkArea() {
            // meBubble again, the blink area for every sender layout in this adapter.
            return binding.meBubble;
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }


    }

    /**
     * Holder for sender voice rows; bindView forwards to VoiceMessageMe with the same three
     * arguments it receives.
     */
    public static class VoiceViewHolderMe extends MessageViewHolder<VoiceMessageMeBinding> {

        public static void bindView(VoiceMessageMeBinding view,
                                    Message chat,
                                    ChatRowBinderScript chatRowBinderScript) {
            VoiceMessageMe.bindView(view, chat, chatRowBinderScript);
        }

        public VoiceViewHolderMe(VoiceMessageMeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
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
     * Holder for sender sticker rows; bindView forwards to StickerMessageMe.
     */
    public static class StickerViewHolderMe extends MessageViewHolder<StickerMessageMeBinding> {

        public static void bindView(StickerMessageMeBinding view,
                                    Message chat,
                                    ChatRowBinderScript chatRowBinderScript) {
            StickerMessageMe.bindView(view, chat, chatRowBinderScript);

        }

        public StickerViewHolderMe(StickerMessageMeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public View getBlinkArea() {
            // Even sticker rows expose a meBubble, so the blink area is consistent across sender
            // kinds.
            return binding.meBubble;
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }


    }

    /**
     * Holder for sender file rows; bindView forwards to FileMessageMe.
     */
    public static class FileViewHolderMe extends MessageViewHolder<FileMessageMeBinding> {

        public static void bindView(FileMessageMeBinding view,
                                    Message chat,
                                    ChatRowBinderScript chatRowBinderScript) {
            FileMessageMe.bindView(view, chat, chatRowBinderScript);

        }

        public FileViewHolderMe(FileMessageMeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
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
     * Holder for sender contact rows, the last of the sender holders; bindView forwards to
     * ContactMessageMe.
     */
    public static class ContactViewHolderMe extends MessageViewHolder<ContactMessageMeBinding> {

        public static void bindView(ContactMessageMeBinding view,
                                    Message chat,
                                    ChatRowBinderScript chatRowBinderScript) {
            ContactMessageMe.bindView(view, chat, chatRowBinderScript);

        }

        public ContactViewHolderMe(ContactMessageMeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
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
     * Holder for receiver contact rows. Receiver holders' bindView methods take an extra isLast
     * flag and pass it through unchanged.
     */
    public static class ContactViewHolderFriend extends MessageViewHolder<ContactMessageFriendBinding> {

        public static void bindView(ContactMessageFriendBinding view,
                                    Message chat,
                                    ChatRowBinderScript chatRowBinderScript,
                                    boolean isLast) {
            // Forwards all four arguments to ContactMessageFriend.bindView, the same binder that
            // onBindViewHolder calls directly.
            ContactMessageFriend.bindView(view, chat, chatRowBinderScript, isLast);
        }

        public ContactViewHolderFriend(ContactMessageFriendBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public View getBlinkArea() {
            // Receiver layouts name their bubble friendBubble; it is returned as the blink area.
            return binding.friendBubble;
        }

        @Override
        public View getConvertView() {
            return binding.getRoot();
        }


    }

    /**
     * Holder for receiver plain text rows; bindView forwards to TextMessageFriend with isLast.
     */
    public static class TextViewHolderFriend extends MessageViewHolder<TextMessageFriendBinding> {

        public static void bindView(TextMessageFriendBinding view,
                                    Message chat,
                                    ChatRowBinderScript chatRowBinderScript,
                                    boolean isLast) {
            TextMessageFriend.bindView(view, chat, chatRowBinderScript, isLast);
        }

        public TextViewHolderFriend(TextMessageFriendBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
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
     * Holder for receiver text rows whose text passed Utils.isUrl; bindView forwards to
     * LinkMessageFriend.
     */
    public static class LinkViewHolderFriend extends MessageViewHolder<LinkMessageFriendBinding> {

        public static void bindView(LinkMessageFriendBinding view,
                                    Message chat,
                                    ChatRowBinderScript chatRowBinderScript,
                                    boolean isLast) {
            LinkMessageFriend.bindView(view, chat, chatRowBinderScript, isLast);
        }

        public LinkViewHolderFriend(LinkMessageFriendBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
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
     * Holder for receiver photo rows; bindView forwards to PhotoMessageFriend.
     */
    public static class PhotoViewHolderFriend extends MessageViewHolder<PhotoMessageFriendBinding> {

        public static void bindView(PhotoMessageFriendBinding view,
                                    Message chat,
                                    ChatRowBinderScript chatRowBinderScript,
                                    boolean isLast) {
            PhotoMessageFriend.bindView(view, chat, chatRowBinderScript, isLast);
        }

        public PhotoViewHolderFriend(PhotoMessageFriendBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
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
     * Holder for receiver quote rows; bindView forwards to QuoteMessageFriend.
     */
    public static class QuoteViewHolderFriend extends MessageViewHolder<QuoteMessageFriendBinding> {

        public static void bindView(QuoteMessageFriendBinding view,
                                    Message chat,
                                    ChatRowBinderScript chatRowBinderScript,
                                    boolean isLast) {
            QuoteMessageFriend.bindView(view, chat, chatRowBinderScript, isLast);
        }

        public QuoteViewHolderFriend(QuoteMessageFriendBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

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
     * Holder for receiver forwarded rows; bindView forwards to ForwardMessageFriend.
     */
    public static class ForwardViewHolderFriend extends MessageViewHolder<ForwardMessageFriendBinding> {

        public static void bindView(ForwardMessageFriendBinding view,
                                    Message chat,
                                    ChatRowBinderScript chatRowBinderScript,
                                    boolean isLast) {
            ForwardMessageFriend.bindView(view, chat, chatRowBinderScript, isLast);
        }

        public ForwardViewHolderFriend(ForwardMessageFriendBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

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
     * Holder for receiver voice rows; bindView forwards to VoiceMessageFriend.
     */
    public static class VoiceViewHolderFriend extends MessageViewHolder<VoiceMessageFriendBinding> {

        public static void bindView(VoiceMessageFriendBinding view,
                                    Message chat,
                                    ChatRowBinderScript chatRowBinderScript,
                                    boolean isLast) {
            VoiceMessageFriend.bindView(view, chat, chatRowBinderScript, isLast);
        }

        public VoiceViewHolderFriend(VoiceMessageFriendBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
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
     * Holder for receiver sticker rows; bindView forwards to StickerMessageFriend.
     */
    public static class StickerViewHolderFriend extends MessageViewHolder<StickerMessageFriendBinding> {

        public static void bindView(StickerMessageFriendBinding view,
                                    Message chat,
                                    ChatRowBinderScript chatRowBinderScript,
                                    boolean isLast) {
            StickerMessageFriend.bindView(view, chat, chatRowBinderScript, isLast);
        }

        public StickerViewHolderFriend(StickerMessageFriendBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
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
     * Holder for receiver file rows; bindView forwards to FileMessageFriend.
     */
    public static class FileViewHolderFriend extends MessageViewHolder<FileMessageFriendBinding> {

        public static void bindView(FileMessageFriendBinding view,
                                    Message chat,
                                    ChatRowBinderScript chatRowBinderScript,
                                    boolean isLast) {
            FileMessageFriend.bindView(view, chat, chatRowBinderScript, isLast);
        }

        public FileViewHolderFriend(FileMessageFriendBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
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
     * Holder for system rows and for every fallback view type. Its static bindView takes a
     * callback and a last-item flag and forwards them to MessageListAdapter's holder of the same
     * name. onBindViewHolder instead calls SystemMessageBoth.bindView with only the binding and
     * the message.
     */
    public static class SystemMessageBothHolder extends MessageViewHolder<SystemMessageBothBinding> {

        public static void bindView(SystemMessageBothBinding binding, Message chat, ChatRowBinderScript baseViewBinderScript, boolean isLastItem) {
            MessageListAdapter.SystemMessageBothHolder.bindView(binding, chat, baseViewBinderScript, isLastItem);
        }

        /**
         * Built for MSG_SYSTEM_BOTH, MSG_NONE_BOTH, both default types and any unknown constant.
         * The root becomes the item view as in the chat holders.
         */
        public SystemMessageBothHolder(SystemMessageBothBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public View getBlinkArea() {
            // System rows have no chat bubble, so the log view appChatListBubleItemLog is returned
            // as the blink area.
            return binding.appChatListBubleItemLog;
        }

        @Override
        public View getConvertView() {
            // Returns the root of the system layout, the same view passed to the constructor.
            return binding.getRoot();
        }
    }
}
