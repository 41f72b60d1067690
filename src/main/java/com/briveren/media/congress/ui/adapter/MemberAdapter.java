/*
 * Binds a member row with a circle-cropped avatar, full name and delegation role. It hides the
 * message icon for the row that matches the signed-in user, and it forwards icon taps to a
 * MemberClickListener after showing a loading dialog.
 */
package com.briveren.media.congress.ui.adapter;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.congress.module.core.R;
import app.ui.binding.MemberItemBinding;
import app.ui.dialog.LoadingDialog;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briveren.media.congress.model.entities.Member;
import com.briveren.media.congress.ui.MainCongressActivity;

import java.util.List;


public class MemberAdapter extends BaseQuickAdapter<Member, BaseViewHolder> {

    public interface MemberClickListener {
        void onMemberClick(Member member);
    }

    /**
     * Called from each row's message icon; whatever it starts is expected to dismiss the
     * LoadingDialog shown just before.
     */
    public final MemberClickListener listener;

    public MemberAdapter(List<Member> data, MemberClickListener listener) {
        super(R.layout.adapter_member, data);
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, Member item) {
        MemberItemBinding binding = DataBindingUtil.bind(helper.itemView);
        if (binding != null) {
            Glide.with(mContext)
                    .load(item.getAvatar())
                    .error(R.drawable.avatar_default)
                    .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())
                    .into(binding.avatar);

            binding.name.setText(item.getFullName());
            binding.position.setText(item.getCvDoan());

            // Requires MainCongressActivity.appInfo to be set and the member's name and phone to
            // be non-null. A row counts as the user's own only when both the name and the phone
            // match.
            if (item.getFullName().equals(MainCongressActivity.appInfo.getUserName())
                    && item.getPhoneNumber().equals(MainCongressActivity.appInfo.getPhoneNumber())) {
                binding.icMessage.setVisibility(View.INVISIBLE);
            } else {
                binding.icMessage.setVisibility(View.VISIBLE);
            }

            binding.icMessage.setOnClickListener(v -> {
                // The dialog is shown before the callback, so it is already visible while the
                // listener works.
                LoadingDialog.getInstance(mContext).show();
                listener.onMemberClick(item);
            });

        }
    }
}
