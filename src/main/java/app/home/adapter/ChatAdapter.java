/*
 * Lists home-screen chat entries in a RecyclerView, where the first row is always an add-friend
 * cell and every later row shows a chat's name, online or offline marker and avatar.
 * getItemViewType picks the layout from the position, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder fills it from the chats list. Taps are reported to the
 * TwoIntListener as the row position plus a code: 0 for a chat avatar, 1 for the add-friend cell.
 * The add-friend row still counts as an entry of chats, so index 0 of the list is never bound as a
 * chat.
 */
package app.home.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.ChatHomeModel;

import java.util.ArrayList;

import app.ui.callback.TwoIntListener;
import app.util.AppHelper;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list; its size is the row count, including the add-friend row at position 0.
     */
    public ArrayList<ChatHomeModel> chats;
    public Context context;
    /**
     * May be null, in which case taps are ignored.
     */
    public TwoIntListener listener;

    public ChatAdapter(Context context, ArrayList<ChatHomeModel> chats, TwoIntListener listener) {
        this.context = context;
        this.chats = chats;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;

        // viewType 0 only comes from position 0; any other value uses the chat layout.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.item_home_add_friend, group, false);
                viewHolder = new ChatAdapter.AddFriendHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_homet_chat, group, false);
                viewHolder = new ChatAdapter.ChatHolder(view);
                break;
            default:
                view = LayoutInflater.from(context).inflate(R.layout.item_homet_chat, group, false);
                viewHolder = new ChatAdapter.ChatHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {
        if (holders instanceof ChatHolder) {
            ChatHolder holder = (ChatHolder) holders;
            ChatHomeModel chat = chats.get(position);
            if (chat != null) {
                if (chat.getName() != null)
                    holder.name.setText(AppHelper.newBuilderFromString("").append(chat.getName()).toString());

                // Both state views are set on every bind so a recycled row shows exactly one:
                // onlineState when getState() is true, offlineState otherwise.
                if (chat.getState()) {
                    ((ChatHolder) holders).onlineState.setVisibility(View.VISIBLE);
                    ((ChatHolder) holders).offlineState.setVisibility(View.GONE);
                } else {
                    ((ChatHolder) holders).onlineState.setVisibility(View.GONE);
                    ((ChatHolder) holders).offlineState.setVisibility(View.VISIBLE);
                }
                // A null or empty avatar string uses the model's own drawable; otherwise the
                // string is parsed as a URI for the ImageView.
                if (TextUtils.isEmpty(chat.getAvatar()))
                    holder.avatar.setImageDrawable(chat.getAvartarBitMap());
                else
                    holder.avatar.setImageURI(Uri.parse(chat.getAvatar()));

            }

            // The listener captures the position from bind time; the size check drops a tap once
            // the list has shrunk to that position or below.
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (position >= chats.size()) {
                        return;
                    }
                    if (listener != null) {
                        // Code 0 tells the listener a chat row's avatar was tapped.
                        listener.onValuesChanged(position, 0);
                    }
                }
            });
        } else {
            ((AddFriendHolder) holders).avatarLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same guard as the chat row; code 1 marks a tap on the add-friend cell.
                    if (position >= chats.size()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onValuesChanged(position, 1);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return chats.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: position 0 gives type 0 (add friend); positions 1, 2 and on give type 1 (chat).
        switch (position) {
            case 0:
                return 0;
            default:
                return 1;
        }
    }


    /**
     * Views of one chat row: avatar, name and the two state indicators toggled at bind.
     */
    public static class ChatHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView name;
        public View onlineState;
        public View offlineState;

        public ChatHolder(View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.imgAvatar);
            name = itemView.findViewById(R.id.tvName);
            onlineState = itemView.findViewById(R.id.tvStateChat);
            offlineState = itemView.findViewById(R.id.tvStateChatOff);

        }
    }

    /**
     * Holds the avatar container that receives the add-friend tap.
     */
    public static class AddFriendHolder extends RecyclerView.ViewHolder {

        public RelativeLayout avatarLayout;

        public AddFriendHolder(View itemView) {
            super(itemView);

            TextView name = itemView.findViewById(R.id.tvName);
            avatarLayout = itemView.findViewById(R.id.rlAvatar);
        }
    }
}
