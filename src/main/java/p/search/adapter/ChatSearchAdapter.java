/*
 * Shows chat search results in a RecyclerView, one row per Chat in the list given to the
 * constructor. onCreateViewHolder inflates a row and wraps it in a ChatViewHolder, which looks up
 * the row's views once. onBindViewHolder then fills those views from the chat at the given
 * position and sets a click handler that passes that chat to the ChatListener. A RecyclerView
 * reuses holders, so every bind sets or clears each view.
 */
package p.search.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;

import java.util.List;

import app.ui.callback.ChatListener;
import app.util.AppHelper;
import app.text.StringUtils;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.utils.Utils;

public class ChatSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    public Context context;
    public ChatListener clickListener;

    /**
     * Kept by reference, not copied, so the caller's changes to this list change what getItemCount
     * and onBindViewHolder see.
     */
    public List<Chat> chats;

    public ChatSearchAdapter(Context context, List<Chat> chats, ChatListener clickListener) {
        this.context = context;
        this.chats = chats;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows.
        return chats.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever creates ChatViewHolder instances.
        ChatViewHolder chatViewHolder = (ChatViewHolder) holder;
        final Chat chat = chats.get(position);

        // The name is shown only when it is non-empty; otherwise the field is cleared.
        if (!StringUtils.isEmpty(chat.getName())) {
            chatViewHolder.name.setText(AppHelper.newBuilderFromString("").append(chat.getName()).toString());
        } else {
            chatViewHolder.name.setText("");
        }
        // The null check on the last message runs first, so the preview is never requested from a
        // missing message; a null message or an empty preview both blank the field.
        if (chat.getLastMessage() != null && !StringUtils.isEmpty(chat.getLastMessage().getMessagePreview(context))) {
            chatViewHolder.messagePreview.setText(
                    AppHelper.newBuilderFromString("").append(chat.getLastMessage().getMessagePreview(context)).toString()
            );
        } else {
            chatViewHolder.messagePreview.setText("");
        }
        // The time shown comes from the chat's join time, not from its last message.
        chatViewHolder.time.setText(Utils.timeForChatList(context, chat.getJoinTime()));

        // GONE rather than INVISIBLE, so offline rows take no space for the icon, and a recycled
        // row that was online loses it.
        if (chat.getOnline()) {
            chatViewHolder.stateIcon.setVisibility(View.VISIBLE);
        } else {
            chatViewHolder.stateIcon.setVisibility(View.GONE);
        }
        // A non-empty avatar string is parsed as a URI; otherwise the drawable is cleared so a
        // reused row does not keep the last chat's picture.
        if (!TextUtils.isEmpty(chat.getAvatar())) {
            Uri imageUri = Uri.parse(chat.getAvatar());
            chatViewHolder.avatar.setImageURI(imageUri);
        } else {
            chatViewHolder.avatar.setImageDrawable(null);
        }
        // The listener is set again on every bind and captures this bind's chat, so a reused row
        // reports the chat it now shows; taps do nothing while clickListener is null.
        chatViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onChatClick(chat);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params are built.
        View view = LayoutInflater.from(context).inflate(R.layout.item_child_chat_search, parent, false);
        return new ChatViewHolder(view);
    }

    public static class ChatViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView messagePreview, name,  time;
        public TextView stateIcon;

        /**
         * Each view is found once here, so the inflated layout must contain every ID used.
         */
        public ChatViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.imgAvatar);
            messagePreview = (TextView) itemView.findViewById(R.id.topicChat);
            name = (TextView) itemView.findViewById(R.id.topicName);
            TextView tvCouter = (TextView) itemView.findViewById(R.id.tvCouter);
            time = (TextView) itemView.findViewById(R.id.tvTime);
            stateIcon = (TextView) itemView.findViewById(R.id.tvStateChat);
        }
    }
}
