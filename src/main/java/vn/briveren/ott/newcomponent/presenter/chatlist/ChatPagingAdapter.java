package vn.briveren.ott.newcomponent.presenter.chatlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import app.download.AvatarUtils;

import vn.briveren.ott.R;
import vn.briveren.ott.databinding.ChatListItemBinding;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.presenter.base.BasePagingAdapter;
import vn.briveren.ott.utils.Utils;

/**
 * Paging adapter for chat rows. mIsPress switches every row into selection mode, and mChoosingMap
 * decides which rows show as checked.
 */
public class ChatPagingAdapter extends BasePagingAdapter<Chat, ChatPagingAdapter.ChatViewHolder> {

    public interface OnChatItemClick {
        void onChatClick(Chat chat);

        boolean onChatLongClick(Chat chat);
    }

    public boolean mIsPress = false;

    public final OnChatItemClick mListener;
    /**
     * Kept as passed in and read on every bind, keyed by chat id. A change by the owner shows only
     * after the affected rows are rebound.
     */
    public final Map<String, Chat> mChoosingMap;

    public ChatPagingAdapter(@NonNull DiffUtil.ItemCallback<Chat> itemCallback,
                             OnChatItemClick listener,
                             Map<String, Chat> chatMap) {
        super(itemCallback);
        mListener = listener;
        mChoosingMap = chatMap;
    }

    /**
     * Rebinds every row so each one hides its checkbox; selection entries in mChoosingMap are left
     * as they are.
     */
    public void hideAllCheckBox() {
        mIsPress = false;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
        Chat chat = getItem(position);
        // A null item leaves the recycled row showing whatever it was last bound to.
        if (chat == null) return;
        holder.bind(chat, mIsPress, mListener, mChoosingMap);
    }

    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ChatListItemBinding binding = (ChatListItemBinding) DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.chat_list_item, parent, false);
        return new ChatPagingAdapter.ChatViewHolder(binding);
    }

    /**
     * Rebinds every row so each one shows its checkbox.
     */
    public void showAllCheckBox() {
        mIsPress = true;
        notifyDataSetChanged();
    }

    public static class ChatViewHolder extends RecyclerView.ViewHolder {
        public ChatListItemBinding itemBinding;

        public ChatViewHolder(@NonNull ChatListItemBinding binding) {
            super(binding.getRoot());
            itemBinding = binding;
        }

        /**
         * Holders are recycled, so each view this touches is set on both branches to avoid
         * carrying state over from another chat.
         */
        public void bind(Chat chat, boolean isPress, OnChatItemClick mListener, Map<String, Chat> checkedChat) {
            String tempName = "";
            boolean existAvatar = false;
            Context context = itemBinding.getRoot().getContext();
            // Clears the presence dot before the friend check decides whether it is shown.
            itemBinding.vStatus.setBackgroundResource(R.color.transparent);
            // Only friend peer chats that are not system chats get the online/offline dot, and
            // only these take the contact name as display name.
            if (chat.isFriend() && chat.getType() == Chat.Type.PEER && chat.getRole() != Chat.Role.SYSTEM) {
                itemBinding.vStatus.setVisibility(View.VISIBLE);
                if (chat.getOnline()) {
                    itemBinding.vStatus.setBackgroundResource(R.drawable.bg_ott_circle_online);
                } else {
                    itemBinding.vStatus.setBackgroundResource(R.drawable.bg_ott_circle_offline);
                }
                if (!TextUtils.isEmpty(chat.getAvatar())) {
                    existAvatar = true;
                    itemBinding.userAvatar.setImageURI(chat.getAvatar());
                }
                tempName = chat.getContactName();
            } else {
                itemBinding.vStatus.setVisibility(View.GONE);
            }
            // Fallback avatar order for peers: initials of the contact name, then of the chat
            // name, then a simple avatar from the phone number. Groups without an avatar get the
            // default group icon.
            if (!existAvatar) {
                if (TextUtils.isEmpty(chat.getAvatar())) {
                    if (chat.getType() == Chat.Type.PEER) {
                        if (!TextUtils.isEmpty(tempName)) {
                            itemBinding.userAvatar.setImageDrawable(AvatarUtils.createInitialsAvatar(tempName));
                        } else if (!TextUtils.isEmpty(chat.getName())) {
                            itemBinding.userAvatar.setImageDrawable(AvatarUtils.createInitialsAvatar(chat.getName()));
                        } else if (!TextUtils.isEmpty(chat.getContactTel())) {
                            itemBinding.userAvatar.setImageDrawable(AvatarUtils.createSimpleAvatar(chat.getContactTel()));
                        }

                    } else {
                        itemBinding.userAvatar.setImageResource(R.drawable.ic_ott_group_default);
                    }
                } else {
                    itemBinding.userAvatar.setImageURI(chat.getAvatar());
                }
            }
            // Name uses the same order: contact name, then chat name, then phone number.
            if (!TextUtils.isEmpty(tempName)) {
                itemBinding.userName.setText(tempName);
            } else if (!TextUtils.isEmpty(chat.getName())) {
                itemBinding.userName.setText(chat.getName());
            } else {
                itemBinding.userName.setText(chat.getContactTel());
            }
            // A chat marked unread shows an empty badge. Otherwise the count is capped, so 99
            // shows "99" and 150 shows "99+"; 0 hides the badge.
            if (chat.isMarkUnread()) {
                itemBinding.newMsgCount.setVisibility(View.VISIBLE);
                itemBinding.newMsgCount.setText("");
            } else {
                itemBinding.newMsgCount.setVisibility(chat.getUnReadCount() > 0 ? View.VISIBLE : View.GONE);
                itemBinding.newMsgCount.setText(chat.getUnReadCount() >= 100 ? "99+" : String.valueOf(chat.getUnReadCount()));
            }

            if (chat.getLastMessage() != null) {
                // Mention text wins over the preview, except for join-via-link and pin system
                // messages, which always use the preview.
                if ((chat.getLastMessage().getTextMention() != null &&
                        !chat.getLastMessage().getTextMention().equals("") &&
                        chat.getLastMessage().getType() != Message.Type.JOIN_GROUP_VIA_LINK
                        && chat.getLastMessage().getType() != Message.Type.SYS_PIN)) {
                    itemBinding.lastMsg.setText(chat.getLastMessage().getTextMention());
                } else {
                    itemBinding.lastMsg.setText(chat.getLastMessage().getMessagePreview(context));
                }

                itemBinding.timeStamp.setText(Utils.timeForChatList(context, chat.getLastMessage().getTime()));

            }
            // The "@" badge appears only for group chats with at least one mention id; an empty or
            // null list hides it.
            boolean isMention = false;
            if (chat.getListMessageMentionId() != null && chat.getListMessageMentionId().size() > 0) {
                isMention = true;
            }
            if (chat.getType() == Chat.Type.GROUP && isMention) {
                itemBinding.mentioned.setVisibility(View.VISIBLE);
                itemBinding.mentioned.setText("@");
            } else {
                itemBinding.mentioned.setVisibility(View.GONE);
            }
            if (isPress) {
                itemBinding.chatHistoryItemCheck.setVisibility(View.VISIBLE);
            } else {
                itemBinding.chatHistoryItemCheck.setVisibility(View.GONE);
            }

            // Check state and highlight both come from the map, so checked rows survive scrolling
            // and rebinds.
            if (checkedChat.containsKey(chat.getId())) {
                itemBinding.chatHistoryItemCheck.setChecked(true);
                itemBinding.getRoot().setBackgroundResource(R.drawable.bg_ott_list_item_highlight);
            } else {
                itemBinding.getRoot().setBackgroundResource(R.drawable.bg_ott_ist_item);
                itemBinding.chatHistoryItemCheck.setChecked(false);
            }
            // Listeners are reset on each bind so they capture the chat now in this row.
            itemBinding.getRoot().setOnClickListener(view -> mListener.onChatClick(chat));
            itemBinding.getRoot().setOnLongClickListener(view -> mListener.onChatLongClick(chat));
            // A pin time of 0 or less means not pinned.
            itemBinding.pinChat.setVisibility(chat.getPinTime() > 0L ? View.VISIBLE : View.GONE);
        }
    }
}
