/*
 * Shows a list of ring tones by name in a RecyclerView, with a check icon on each tone marked as
 * selected, and reports taps to a listener as row positions. The list is read straight from the
 * adapter's field on each bind, so replacing it through swapData and refreshing is how new data
 * reaches the screen.
 */
package vn.briveren.ott.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.model.RingTone;
import vn.briveren.ott.utils.widget.WalaImageView;

public class SoundRingToneAdapter extends RecyclerView.Adapter<SoundRingToneAdapter.RingToneViewHolder> {


    public RingToneAdapterListener ringToneAdapterListener;
    /**
     * The constructor keeps the caller's list itself, while swapData copies into a new list, so
     * after a swap later changes to the caller's list no longer show here.
     */
    public ArrayList<RingTone> listRingTone = new ArrayList<RingTone>();
    public Context context;

    public SoundRingToneAdapter(Context context, ArrayList<RingTone> listRingTone) {
        this.listRingTone = listRingTone;
        this.context = context;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are drawn.
        if (listRingTone != null){
            return listRingTone.size();
        }else {
            return 0;
        }
    }

    public RingToneAdapterListener getRingToneAdapterListener() {
        return ringToneAdapterListener;
    }

    @Override
    public RingToneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_ring_tone, parent, false);

        return new RingToneViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RingToneViewHolder holder, int position) {
        holder.tvName.setText(listRingTone.get(position).getName());
        // The check icon is shown only for the selected tone and set to GONE otherwise, so a
        // recycled row does not keep an earlier tone's check.
        if(listRingTone.get(position).isSelected()){
            holder.ivStickerState.setVisibility(View.VISIBLE);
            holder.ivStickerState.setImageDrawable(context.getDrawable(R.drawable.ic_ott_sticker_downloaded));
        }else {
            holder.ivStickerState.setVisibility(View.GONE);
        }
    }

    public void setRingToneAdapterListener(RingToneAdapterListener ringToneAdapterListener) {
        this.ringToneAdapterListener = ringToneAdapterListener;
    }

    public class RingToneViewHolder extends RecyclerView.ViewHolder {

        public WalaImageView ivStickerState;
        public TextView tvName;

        public RingToneViewHolder(View itemView) {
            super(itemView);
            ivStickerState = itemView.findViewById(R.id.iv_store_sticker_state);
            tvName = itemView.findViewById(R.id.tv_store_sticker_name);
            // A tap passes the row's adapter position to the listener, which must be set before
            // any row is tapped because it is called without a null check.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ringToneAdapterListener.onClickStickerItem(getAdapterPosition());
                }
            });
        }
    }

    public interface RingToneAdapterListener {
        void onClickStickerItem(int position);
    }

    public void swapData(ArrayList<RingTone> list) {
        AppLog.tagApp().detailError("ListSticker StickerAdapter swap size: " + list.size());
        listRingTone = new ArrayList<RingTone>();
        listRingTone.addAll(list);
        notifyDataSetChanged();
    }
}
