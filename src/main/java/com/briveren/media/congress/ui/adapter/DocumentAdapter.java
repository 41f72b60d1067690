/*
 * Binds a library document row: the title text, plus a Glide-loaded image cropped to fill, rounded
 * with a 16-pixel corner radius and falling back to dai_bieu_default.
 */
package com.briveren.media.congress.ui.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briveren.media.congress.model.entities.LibraryCongressModel;

import androidx.databinding.DataBindingUtil;

import app.congress.module.core.R;
import app.ui.binding.DocumentItemBinding;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class DocumentAdapter extends BaseQuickAdapter<LibraryCongressModel, BaseViewHolder> {

    public DocumentAdapter(List<LibraryCongressModel> data) {
        super(R.layout.adapter_document, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LibraryCongressModel item) {
        // A null binding means the layout is not a data binding layout; the row is then left
        // unbound.
        DocumentItemBinding binding = DataBindingUtil.bind(helper.itemView);
        if (binding != null) {
            // The crop is applied before the rounding, so the corners are cut from the
            // already-filled bitmap.
            Glide.with(mContext)
                    .load(item.getImage())
                    .error(R.drawable.dai_bieu_default)
                    .transform(new CenterCrop(), new RoundedCorners(16))
                    .into(binding.image);

            binding.title.setText(item.getTitle());

        }
    }
}
