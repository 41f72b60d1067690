/*
 * Builds the view for a top-level row in an expandable tree, showing a name and a logo image, and
 * turns its arrow to mark whether the row is open. createNodeView inflates the layout and stores
 * the arrow view, and toggle then rotates that same view. toggle must therefore run only after
 * createNodeView has built the row.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.unnamed.b.atv.model.TreeNode;

import app.res2.DrawableResources;
import app.res2.ViewIds;
import app.res2.LayoutRes;

public class GroupTreeHolder extends TreeNode.BaseNodeViewHolder<GroupTreeHolder.IconTreeItem> {
    public Context mContext;
    public CustomTextView tvValue;
    public ImageView logo;
    public ImageView arrow;
    public GroupTreeHolder(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View createNodeView(final TreeNode node, final IconTreeItem value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(LayoutRes.layout_icon_node, null, false);
        arrow = (ImageView) view.findViewById(ViewIds.arrow);
        logo = (ImageView) view.findViewById(ViewIds.logo);
        tvValue = (CustomTextView) view.findViewById(ViewIds.name);
        tvValue.setText(value.name);
        ((RequestBuilder) ((RequestBuilder) Glide.with(mContext).load(value.icon).centerCrop()).dontAnimate()).into(logo);
        return view;
    }

    /**
     * Both branches set the same arrow drawable; only the rotation differs, 180 degrees when
     * active and 0 when not.
     */
    @Override
    public void toggle(boolean active) {
        if(active) {
            arrow.setImageDrawable(context.getResources().getDrawable(DrawableResources.arrow_down));
            arrow.setRotation(180);
        } else {
            arrow.setImageDrawable(context.getResources().getDrawable(DrawableResources.arrow_down));
            arrow.setRotation(0);
        }
    }

    /**
     * Payload for a group node: icon is what Glide loads, and name is the row text.
     */
    public static class IconTreeItem {
        public String icon;
        public String name;

        public IconTreeItem(String icon, String name) {
            this.icon = icon;
            this.name = name;
        }
    }
}
