/*
 * Pages chats into a list of forward targets. Each row shows the chat name, an avatar picked by a
 * fallback order, and an online or offline dot for friend peers whose role is not SYSTEM. A tap on
 * the row passes that row's Chat to the OnChatItemClick given to the constructor. Items come from
 * BasePagingAdapter through getItem, and the caller supplies the DiffUtil callback.
 */
package vn.briveren.ott.newcomponent.presenter.forwardmessage;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;

import app.download.AvatarUtils;

import vn.briveren.ott.R;
import vn.briveren.ott.databinding.ForwardChatListItemBinding;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.newcomponent.presenter.base.BasePagingAdapter;

public class ForwardChatAdapter extends BasePagingAdapter<Chat, ForwardChatAdapter.ForwardChatViewHolder> {
    /**
     * One listener is shared by every row; each bind captures its own chat in the row's click
     * handler.
     */
    public final OnChatItemClick listener;

    public ForwardChatAdapter(DiffUtil.ItemCallback<Chat> diffCallback, OnChatItemClick listener) {
        super(diffCallback);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ForwardChatViewHolder holder, int position) {
        final Chat chat = getItem(position);
        // A null item is skipped, and the holder is not bound for that position.
        if (chat == null) return;
        holder.binding(chat, listener);
    }

    @NonNull
    @Override
    public ForwardChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ForwardChatListItemBinding binding = (ForwardChatListItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.forward_chat_list_item, parent, false);
        return new ForwardChatViewHolder(binding);
    }

    public static class ForwardChatViewHolder extends RecyclerView.ViewHolder {
        public ForwardChatListItemBinding itemBinding;

        public ForwardChatViewHolder(ForwardChatListItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }

        /**
         * Avatar order: the avatar URL, then initials from the name for peers, then a simple
         * avatar from the phone number, otherwise the group default. A peer with no name and no
         * number shows no image.
         */
        private void binding(Chat chat, OnChatItemClick listener) {
            itemBinding.shareReceiveItemUsername.setText(chat.getName());
            if (TextUtils.isEmpty(chat.getAvatar())) {
                if (chat.getType() == Chat.Type.PEER) {
                    if (!TextUtils.isEmpty(chat.getName())) {
                        itemBinding.shareReceiveItemUserAvatar.setImageDrawable(AvatarUtils.createInitialsAvatar(chat.getName()));
                    } else if (!TextUtils.isEmpty(chat.getContactTel())) {
                        itemBinding.shareReceiveItemUserAvatar.setImageDrawable(AvatarUtils.createSimpleAvatar(chat.getContactTel()));
                    } else {
                        itemBinding.shareReceiveItemUserAvatar.setImageDrawable(null);
                    }
                } else {
                    itemBinding.shareReceiveItemUserAvatar.setImageResource(R.drawable.ic_ott_group_default);
                }
            } else {
                itemBinding.shareReceiveItemUserAvatar.setImageURI(chat.getAvatar());
            }
            // Each branch sets the visibility explicitly, so a recycled row never keeps the dot
            // from a chat it showed before.
            if (chat.isFriend() && chat.getType() == Chat.Type.PEER && chat.getRole() != Chat.Role.SYSTEM) {
                itemBinding.imgStatus.setVisibility(View.VISIBLE);
                if (chat.getOnline()) {
                    itemBinding.imgStatus.setBackgroundResource(R.drawable.bg_ott_circle_online);
                } else {
                    itemBinding.imgStatus.setBackgroundResource(R.drawable.bg_ott_circle_offline);
                }
            } else {
                itemBinding.imgStatus.setVisibility(View.GONE);
            }
            // Rebinding replaces the row's click listener, so a tap always reports the chat bound
            // last.
            itemBinding.getRoot().setOnClickListener(view -> listener.onChatClick(chat));
        }
    }

    public interface OnChatItemClick {
        void onChatClick(Chat chat);
    }
}
