/*
 * Lists the members who reacted to a message in a RecyclerView, one row each with avatar, name and
 * reaction icon. onBindViewHolder reads the entry at the given position, resolves its emoji icon
 * through ChatManager's icon collection by the entry's emoji id, and loads that icon with Glide.
 * When isChild is true, every row hides the reaction icon. Tapping a row opens the contact detail
 * of that member through Navigator.
 */
package vn.briveren.ott.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.bumptech.glide.Glide;

import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.model.emoji.Icon;
import vn.briveren.ott.model.message.ReactionMember;
import vn.briveren.ott.newcomponent.presenter.Navigator;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.widget.OnSingleClickListener;
import vn.briveren.ott.utils.widget.WalaImageView;

public class MemberReactionAdapter extends RecyclerView.Adapter<MemberReactionAdapter.MemberReactionViewHolder> {
    /**
     * The constructor stores the caller's list itself, so the row count and the binding read
     * whatever that list holds at the time.
     */
    public List<ReactionMember> listMemberReaction;
    /**
     * When true, the reaction icon is hidden on every row regardless of its URL.
     */
    public boolean isChild = false;

    public MemberReactionAdapter(List<ReactionMember> listMemberReaction, boolean isChild) {
        this.listMemberReaction = listMemberReaction;
        this.isChild = isChild;
    }

    public class MemberReactionViewHolder extends RecyclerView.ViewHolder {
        public WalaImageView imvAvatar;
        public TextView tvUserName;
        public ImageView imvReaction;

        /**
         * Child views are looked up once per holder and reused on every later bind.
         */
        public MemberReactionViewHolder(View itemView) {
            super(itemView);
            imvAvatar = (WalaImageView) itemView.findViewById(R.id.user_avatar);
            tvUserName = (TextView) itemView.findViewById(R.id.user_name);
            imvReaction = (ImageView) itemView.findViewById(R.id.imv_icon_reaction);

        }
    }

    @Override
    public MemberReactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reaction_member_item, parent, false);
        return new MemberReactionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MemberReactionViewHolder holder, int position) {

        // The avatar is set only when Utils accepts the row's context for Glide; otherwise the
        // image view keeps whatever it showed before.
        if(Utils.isValidContextForGlide(holder.itemView.getContext())){
            holder.imvAvatar.setImageURI(listMemberReaction.get(position).getMember().getAvatar());
        }

            // The icon is fetched from ChatManager's icon collection using the entry's emoji id as
            // the key.
            Icon emojiIcon = ChatManager.getInstance().getListIcon().get(listMemberReaction.get(position).getIconEmojiId());
            // The icon is shown only when it has a URL and the adapter is not a child; otherwise
            // it is set to GONE, which also clears visibility left from a recycled row.
            if(emojiIcon.getUrl() != null && !isChild){
                holder.imvReaction.setVisibility(View.VISIBLE);
                Glide.with(holder.itemView.getContext()).load(emojiIcon.getUrl()).into(holder.imvReaction);
            } else {
                holder.imvReaction.setVisibility(View.GONE);
            }



        holder.tvUserName.setText(listMemberReaction.get(position).getMember().getName());
        // A new click listener is set on every bind, replacing the one from the row's previous
        // position.
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Navigator.showContactDetail(listMemberReaction.get(position).getMember().getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return listMemberReaction.size();
    }
}
