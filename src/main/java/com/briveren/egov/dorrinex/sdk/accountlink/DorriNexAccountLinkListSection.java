/*
 * Builds one section of the linked-accounts list: a header with the group title and an avatar,
 * then one row per account showing its username next to the icon set from dorrinex_ic_delete. The
 * base section takes the two layouts named in the config and relies on the create and bind methods
 * here for the header and the rows. A tap on a row's icon goes to the OnEditClickListener with the
 * section title and the row's current adapter position, so the caller can tell which group and
 * which entry was chosen.
 */
package com.briveren.egov.dorrinex.sdk.accountlink;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.List;

import app.core2.DrawableRes;
import app.core2.LayoutRes;
import app.auth.account.AccountDataItem;
import app.core2.section.BaseListSection;
import app.core2.section.SectionConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public final class DorriNexAccountLinkListSection extends BaseListSection {
    /**
     * Drives both the row count and row binding; the reference is kept, so changes the caller
     * makes to the list show on the next bind.
     */
    public final List<AccountDataItem> accounts;
    public final OnEditClickListener listener;
    public final String title;
    public Context context;

    public DorriNexAccountLinkListSection(String title,
                                      List<AccountDataItem> accounts,
                                      OnEditClickListener listener, Context context) {
        super(createSectionConfig());
        this.title = title;
        this.accounts = accounts;
        this.listener = listener;
        this.context = context;
    }

    // Built in a static helper because the config must exist before the super constructor runs
    private static SectionConfig createSectionConfig() {
        SectionConfig.Builder mBuilder = new SectionConfig.Builder(null);
        mBuilder.itemLayout = LayoutRes.dorrinex_item_authentication;
        mBuilder.headerLayout = LayoutRes.dorrinex_item_authentication_header;

        return new SectionConfig(mBuilder, null);
    }

    @Override public int getItemCount() {
        return accounts.size();
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override public void bindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        // Circle crop with the avatar drawable as both placeholder and error image, so the header
        // shows that drawable while loading or when the load fails.
        RequestOptions options = new RequestOptions().circleCrop().placeholder(DrawableRes.dorrinex_ic_avatar_icon).error(DrawableRes.dorrinex_ic_avatar_icon);

        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        headerViewHolder.txtHeaderAuthent.setText(title);
        // The header's edit icon is hidden in every case.
        headerViewHolder.ivEditHeader.setVisibility(View.GONE);


        // The avatar is loaded from the first account's icon path appended to a fixed base
        // address; with no accounts Glide is not called and the image view keeps whatever it
        // already held.
        if (accounts != null && accounts.size() > 0) {

            Glide.with(context).load(new StringBuilder("https://portal.example/").append(accounts.get(0).icon).toString()).apply(options).into(headerViewHolder.ivAvataHeader);
        }
    }

    @Override public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        AccountDataItem authen = accounts.get(position);

        itemViewHolder.tvAuthent.setText("Tên tài khoản");
        itemViewHolder.ivEdit.setImageResource(DrawableRes.dorrinex_ic_delete);
        itemViewHolder.tvContent.setVisibility(View.VISIBLE);
        itemViewHolder.tvContent.setTypeface(Typeface.DEFAULT_BOLD);
        itemViewHolder.tvContent.setText(authen.username);

        // The position is read when the icon is tapped rather than captured at bind time, so a row
        // that has shifted since binding reports where it sits now.
        itemViewHolder.ivEdit.setOnClickListener(view -> listener.onEditClick(title, itemViewHolder.getAdapterPosition()));

        // The llLoa block, with its four viewLoa views, is hidden for every account row.
        itemViewHolder.llLoa.setVisibility(View.GONE);
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tvAuthent;
        public TextView tvContent;
        public ImageView ivEdit;

        public View llLoa;
        public View viewLoa1;
        public View viewLoa2;
        public View viewLoa3;
        public View viewLoa4;

        /**
         * ButterKnife.bind fills these fields through the matching _ViewBinding class, and ids
         * missing from the row layout fail here.
         */
        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView txtHeaderAuthent;
        public ImageView ivEditHeader;
        public ImageView ivAvataHeader;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the listener passed to the constructor; it receives the section title and the
     * tapped row's position.
     */
    public interface OnEditClickListener {
        void onEditClick(String groupTitle, int position);
    }
}
