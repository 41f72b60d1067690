/*
 * Binds a pinned-content page with the same fields and fallback image as ContentAdapter, but
 * through the adapter_content_pin layout and its PageItemBinding.
 */
package com.briveren.media.congress.ui.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briveren.media.congress.model.entities.Content;

import androidx.databinding.DataBindingUtil;

import app.congress.module.core.R;
import app.ui.binding.PageItemBinding;

import java.util.List;

public class ContentPinAdapter extends BaseQuickAdapter<Content, BaseViewHolder> {

    public ContentPinAdapter(List<Content> data) {
        super(R.layout.adapter_content_pin, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Content item) {
        // A null binding from DataBindingUtil.bind means the layout is not a data binding layout;
        // the page is then left unbound.
        PageItemBinding binding = DataBindingUtil.bind(helper.itemView);
        if (binding != null) {
            Glide.with(mContext)
                    .load(item.getImage())
                    .error(R.drawable.diary_default)
                    .into(binding.image);

            binding.title.setText(item.getTitle());
            binding.time.setText(item.getUpdateTimeVal());
            // The count is turned into a string before it is shown.
            binding.view.setText(String.valueOf(item.getViewCount()));

        }
    }
}
