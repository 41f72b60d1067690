/*
 * Supplies one titled group of authenticator rows to a sectioned RecyclerView list: a header with
 * the title and an optional edit icon, then one row per item. The base section uses the layouts
 * from createConfig, the create methods wrap rows in holders that ButterKnife fills, and the bind
 * methods copy the title and item data into them. Edit taps leave through AuthenticatorListener
 * with this section or its title, so the handler knows which group was touched. Because holders
 * are recycled, each bind sets visibility and click listeners afresh.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.authentication;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.List;

public final class DorriNexAuthenticatorSection extends app.core2.section.BaseListSection {

    public final String title;
    public final List<app.authentication.presenter.AuthenticatorItem> items;
    public final DorriNexAuthenticatorSection.AuthenticatorListener listener;

    public DorriNexAuthenticatorSection(final String title,
                                      final List<app.authentication.presenter.AuthenticatorItem> items,
                                      final DorriNexAuthenticatorSection.AuthenticatorListener listener,
                                      Context context) {

        // The call to super must run first, so the layout config comes from a static helper that
        // needs no instance state.
        super(createConfig());
        this.title = title ;
        this.items = items ;
        this.listener = listener ;

    }

    private static app.core2.section.SectionConfig createConfig() {
        app.core2.section.SectionConfig.Builder builder = new app.core2.section.SectionConfig.Builder(null);
        builder.itemLayout = app.core2.LayoutRes.dorrinex_item_authentication;
        builder.headerLayout = app.core2.LayoutRes.dorrinex_item_authentication_header;
        return new app.core2.section.SectionConfig(builder, null);
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder) {

        final HeaderViewHolder view = (HeaderViewHolder) holder;
        view.txtHeaderAuthent.setText(title);

        // Either fixed title, compared ignoring case, hides the edit icon, and any other title
        // shows it; title must be non-null. Both states are set because a recycled header keeps
        // the last one.
        if (title.equalsIgnoreCase("Xác thực bằng tài khoản, mật khẩu") || title.equalsIgnoreCase("Xác thực bằng số điện thoại")){
            view.ivEditHeader.setVisibility(View.GONE);
        }else {
            view.ivEditHeader.setVisibility(View.VISIBLE);
        }

        view.ivEditHeader.setOnClickListener( v -> listener.onHeaderEditClick(DorriNexAuthenticatorSection.this));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(View item) {
        return new HeaderViewHolder(item);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(View item) {
        return new ItemViewHolder(item);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder view = (ItemViewHolder) holder;
        final app.authentication.presenter.AuthenticatorItem item = items.get(position);


        // item.type must be non-null. ACCOUNT_PASS rows show the text of the status value; all
        // other types show the name.
        if (item.type.equals("ACCOUNT_PASS")){
            view.tvAuthent.setText(item.status.toString());
        }else {
            view.tvAuthent.setText(item.name);
        }


        // Only these three types get an edit action. For SMS the icon is replaced by the phone
        // text, or by an empty string when phone is null, and its click listener is still
        // attached.
        if (item.type.equals("PASSWORD") || item.type.equals("ACCOUNT_PASS") || item.type.equals("SMS")) {
            view.ivEdit.setImageResource(app.core2.DrawableRes.dorrinex_ic_edit_gray);
            view.tvContent.setVisibility(View.GONE);
            view.ivEdit.setVisibility(View.VISIBLE);

            if (item.type.equals("SMS")) {
                view.ivEdit.setVisibility(View.GONE);
                view.tvContent.setVisibility(View.VISIBLE);
                view.tvContent.setText(item.phone != null ? item.phone.toString() : "");
            }
            // The position is read at tap time, so it follows moves of the holder. It is the
            // adapter-wide position, need not equal the index into items, and can be
            // RecyclerView.NO_POSITION.
            view.ivEdit.setOnClickListener(v -> listener.onItemEditClick(title, view.getAdapterPosition()));
        } else {
            view.tvContent.setVisibility(View.GONE);
            view.ivEdit.setVisibility(View.GONE);
            // Clearing the listener stops a recycled holder from keeping an earlier editable
            // item's edit action.
            view.ivEdit.setOnClickListener(null);
        }

        // The level bar shows only when loA is set, and its text picks how many of the four bars,
        // counted from the first, take the highlight drawable. For example "2" highlights bars 1
        // and 2 and sets bars 3 and 4 to normal.
        if (item.loA != null){

            view.llLoa.setVisibility(View.VISIBLE);

            // Highlight one bar per assurance level, the rest stay normal
            switch (item.loA.toString()) {
                case "4":
                    view.viewLoa1.setBackgroundResource(app.core2.DrawableRes.dorrinex_loa_leve123);
                    view.viewLoa2.setBackgroundResource(app.core2.DrawableRes.dorrinex_loa_leve123);
                    view.viewLoa3.setBackgroundResource(app.core2.DrawableRes.dorrinex_loa_leve123);
                    view.viewLoa4.setBackgroundResource(app.core2.DrawableRes.dorrinex_loa_leve123);
                    break;
                case "3":
                    view.viewLoa1.setBackgroundResource(app.core2.DrawableRes.dorrinex_loa_leve123);
                    view.viewLoa2.setBackgroundResource(app.core2.DrawableRes.dorrinex_loa_leve123);
                    view.viewLoa3.setBackgroundResource(app.core2.DrawableRes.dorrinex_loa_leve123);
                    view.viewLoa4.setBackgroundResource(app.core2.DrawableRes.dorrinex_loa_leve_normal);
                    break;
                case "2":
                    view.viewLoa1.setBackgroundResource(app.core2.DrawableRes.dorrinex_loa_leve123);
                    view.viewLoa2.setBackgroundResource(app.core2.DrawableRes.dorrinex_loa_leve123);
                    view.viewLoa3.setBackgroundResource(app.core2.DrawableRes.dorrinex_loa_leve_normal);
                    view.viewLoa4.setBackgroundResource(app.core2.DrawableRes.dorrinex_loa_leve_normal);
                    break;
                case "1":
                    view.viewLoa1.setBackgroundResource(app.core2.DrawableRes.dorrinex_loa_leve123);
                    view.viewLoa2.setBackgroundResource(app.core2.DrawableRes.dorrinex_loa_leve_normal);
                    view.viewLoa3.setBackgroundResource(app.core2.DrawableRes.dorrinex_loa_leve_normal);
                    view.viewLoa4.setBackgroundResource(app.core2.DrawableRes.dorrinex_loa_leve_normal);
                    break;
                default:
                    // Any other text, such as "5", leaves the level bar visible, with whatever
                    // backgrounds the four bars last had; no code follows the switch.
                    return;
            }
        }else {
            view.llLoa.setVisibility(View.GONE);
        }

    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView txtHeaderAuthent;
        public ImageView ivEditHeader;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds the binding class by this holder's binary name plus
            // _ViewBinding. It therefore runs
            // DorriNexAuthenticatorSection$HeaderViewHolder_ViewBinding, which fills both fields
            // before any bind.
            ButterKnife.bind(this, itemView);
        }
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

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface AuthenticatorListener {

        void onHeaderEditClick(DorriNexAuthenticatorSection section);

        void onItemEditClick(String title, int pos);
    }
}
