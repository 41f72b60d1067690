/*
 * Shows a list of account attributes as rows with a label, a value and a checkbox, and hides any
 * attribute that is not marked visible or has no value. onCreateViewHolder inflates every row from
 * one layout, and its ViewHolder gets its views through ButterKnife.bind. onBindViewHolder fills
 * the row, records the bound attribute on the holder and attaches a checkbox listener that
 * receives both this adapter and that holder.
 */
package com.briveren.egov.dorrinex.sdk.accountlink.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.List;

import app.accountlink.adapter.CheckedChangeListener;
import app.auth.account.AccountAttribute;
import app.core2.LayoutRes;

public class DorriNexUpdateAccountLinkAdapter extends RecyclerView.Adapter {
    public List<AccountAttribute> items;
    public Context context;

    public DorriNexUpdateAccountLinkAdapter(List<AccountAttribute> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size() > 0 ? items.size() : 0;
    }

    /**
     * Holders are recycled, so each branch sets both visibility and layout params. A visible row
     * must get full width and wrapped height back after an earlier use as a hidden row, and a
     * hidden row gets zero-size params so it takes no space in the list.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, final int position) {
        final ViewHolder holder = (ViewHolder) recyclerHolder;
        holder.item = items.get(position);
        if (holder.item.getVisible() != null && holder.item.getVisible().equalsIgnoreCase("true")) {
            if (holder.item.value != null && !holder.item.value.equals("")) {
                holder.itemView.setVisibility(View.VISIBLE);
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                holder.tvTitleAccountUpdate.setText(holder.item.label);
                // For the gender attribute, the raw value "1" shows one fixed label and any other
                // value shows the other. Every other attribute shows its value as is.
                if (holder.item.name.equals("gender")) {
                    String gender = "Không xác định";
                    if (holder.item.value != null)
                        gender = holder.item.value.equals("1") ? "Nam" : "Nữ";
                    holder.tvContentAccountUpdate.setText(gender);
                }else {
                    holder.tvContentAccountUpdate.setText(holder.item.value);
                }

                // A new listener is set on every bind of a shown row, which replaces the one left
                // on the checkbox by the holder's previous row.
                holder.checkboxUpdateAccountUpdate.setOnCheckedChangeListener(new CheckedChangeListener(this, holder));
            } else {
                // Attributes without a value are hidden
                holder.itemView.setVisibility(View.GONE);
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            }
        } else {
            holder.itemView.setVisibility(View.GONE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(LayoutRes.dorrinex_item_account_link_update, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public AccountAttribute item;
        public TextView tvTitleAccountUpdate;
        public TextView tvContentAccountUpdate;
        public CheckBox checkboxUpdateAccountUpdate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
