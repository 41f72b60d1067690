package app.remind.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;

import java.util.List;

import app.R;
import app.res2.DrawableResources;

/** The user's own vouchers (gifts); a tap on a row goes to the listener. */
public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.VoucherViewHolder> {
    public List<MyVoucherDetail> vouchers;
    public OnVoucherActionListener listener;
    public Context context;

    public VoucherAdapter(Context context, List<MyVoucherDetail> vouchers, OnVoucherActionListener listener) {
        this.context = context;
        this.vouchers = vouchers;
        this.listener = listener;
    }

    public class VoucherViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView expireDate;

        public VoucherViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.itemImage);
            title = itemView.findViewById(R.id.tvTitle);
            expireDate = itemView.findViewById(R.id.tvExpireDate);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(vouchers.get(position));
                    }
                }
            });
        }
    }

    @Override
    public VoucherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_voucher, parent, false);
        return new VoucherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VoucherViewHolder holder, int position) {
        MyVoucherDetail item = vouchers.get(position);
        holder.title.setText(item.getTitle());
        holder.expireDate.setText(item.getExpiredDate());
        if (!TextUtils.isEmpty(item.getImage())) {
            com.bumptech.glide.Glide.with(context).load(item.getImage())
                    .placeholder(DrawableResources.bkg_default_promotion)
                    .error(DrawableResources.bkg_default_promotion)
                    .into(holder.image);
        } else {
            holder.image.setImageResource(DrawableResources.bkg_default_promotion);
        }
    }

    @Override
    public int getItemCount() {
        return vouchers != null ? vouchers.size() : 0;
    }

    public interface OnVoucherActionListener {
        void onItemClick(MyVoucherDetail voucher);
    }
}
