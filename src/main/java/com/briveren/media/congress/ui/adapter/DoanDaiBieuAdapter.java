/*
 * Binds a delegation row. Glide loads the image, center-cropped and then rounded, with
 * dai_bieu_default shown on failure. The title goes into infoNumber, and the member count is
 * filled into number_of_doan_dai_bieu in title.
 */
package com.briveren.media.congress.ui.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briveren.media.congress.model.entities.DoanDaiBieu;

import androidx.databinding.DataBindingUtil;

import app.congress.module.core.R;
import app.ui.binding.InfoHistoryItemBinding;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class DoanDaiBieuAdapter extends BaseQuickAdapter<DoanDaiBieu, BaseViewHolder> {

    public DoanDaiBieuAdapter(List<DoanDaiBieu> data) {
        super(R.layout.adapter_info_dai_hoi, data);
    }

    @Override
    public void convert(BaseViewHolder helper, DoanDaiBieu item) {
        InfoHistoryItemBinding binding = DataBindingUtil.bind(helper.itemView);
        if (binding != null) {
            Glide.with(mContext)
                    .load(item.getImage())
                    .error(R.drawable.dai_bieu_default)
                    .transform(new CenterCrop(), new RoundedCorners(16))
                    .into(binding.image);

            binding.infoNumber.setText(item.getTitle());
            // A null member total is replaced by 0, so the text shows 0 rather than null.
            binding.title.setText(String.format(
                    mContext.getString(R.string.number_of_doan_dai_bieu),
                    item.getTotalMenber() != null
                            ? item.getTotalMenber()
                            : 0)
                    );

        }
    }
}
