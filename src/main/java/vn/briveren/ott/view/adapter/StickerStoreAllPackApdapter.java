/*
 * Binds a list of sticker pack protobuf entries into RecyclerView rows that show a thumbnail, a
 * name, a description and a download-state icon. Taps on a row or on its download area are passed
 * to a listener as the adapter position. The constructor keeps the caller's list as is, while
 * swapData swaps in a copy and redraws every row. Thumbnail URLs are built from the session's
 * image base URL at bind time, so the session must be available whenever rows bind.
 */
package vn.briveren.ott.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.protobuf.comm.CommProfile;
import vn.briveren.ott.utils.widget.WalaImageView;

public class StickerStoreAllPackApdapter extends RecyclerView.Adapter<StickerStoreAllPackApdapter.StickerViewHolder> {
    public ArrayList<CommProfile.ListSticker.Sticker> listSticker = new ArrayList<>();
    public Context context;

    public StickerStoreAllPackApdapter(Context context, ArrayList<CommProfile.ListSticker.Sticker> listSticker) {
        this.listSticker = listSticker;
        this.context = context;
    }

    /**
     * Must be set before any row can be tapped, because both click handlers call it with no null
     * check.
     */
    public StickerApdaterListener stickerApdaterListener;

    public void setStickerApdaterListener(StickerApdaterListener stickerApdaterListener) {
        this.stickerApdaterListener = stickerApdaterListener;
    }

    public StickerApdaterListener getStickerApdaterListener() {
        return stickerApdaterListener;
    }

    /**
     * Both callbacks get the adapter position at the moment of the click, to be used as an index
     * into listSticker.
     */
    public interface StickerApdaterListener {
        void onClickDownloadSticker(int position);
        void onClickStickerItem(int position);

    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_sticker_all, parent, false);
        return new StickerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return this.listSticker != null ? this.listSticker.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        // The URL is the base URL, a slash, then the thumbnail path. For example, base "B" and
        // thumbnail "a.png" give "B/a.png". The same string is logged and then loaded.
        AppLog.tagApp().detailError("ListSticker StickerAdapter getview() uri: "
                + SessionManager.getInstance().getSession().getImageBaseUrl()
                + "/" + this.listSticker.get(position).getThumbnail());
        holder.icon.setImageURI(SessionManager.getInstance().getSession().getImageBaseUrl() + "/" + this.listSticker.get(position).getThumbnail());
        holder.tvName.setText(this.listSticker.get(position).getName());
        holder.tvAuthor.setText(this.listSticker.get(position).getStickerDescription());
        // Default packs hide the state icon. Its drawable is still set below, so it is correct if
        // the view becomes visible again.
        if (this.listSticker.get(position).getIsDefault()) {
            holder.ivStickerState.setVisibility(View.GONE);

        } else {
            holder.ivStickerState.setVisibility(View.VISIBLE);
        }

        // Both checks must pass for the downloaded icon. A pack flagged as downloaded but with a
        // download time of 0 still gets the download icon.
        if (this.listSticker.get(position).getDownloaded() && this.listSticker.get(position).getTimeDownload() > 0) {
            holder.ivStickerState.setImageDrawable(this.context.getDrawable(R.drawable.ic_ott_sticker_downloaded));
        } else {
            holder.ivStickerState.setImageDrawable(this.context.getDrawable(R.drawable.ic_ott_sticker_download));
        }
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvAuthor;
        public WalaImageView icon;
        public WalaImageView ivStickerState;
        public LinearLayout llPackInfo;
        public RelativeLayout rlPackDownload;

        public StickerViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.icon);
            this.ivStickerState = view.findViewById(R.id.iv_store_sticker_state);
            this.tvName = view.findViewById(R.id.tv_store_sticker_name);
            this.tvAuthor = view.findViewById(R.id.tv_store_sticker_author);
            this.llPackInfo = view.findViewById(R.id.ll_store_sticker_all_pack_info);
            this.rlPackDownload = view.findViewById(R.id.rl_store_sticker_all_download);
            // A tap on the whole row opens the item, and a tap on the download area asks for a
            // download. Both read the position when clicked rather than when bound.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stickerApdaterListener.onClickStickerItem(getAdapterPosition());
                }
            });
            this.rlPackDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stickerApdaterListener.onClickDownloadSticker(getAdapterPosition());
                }
            });
        }
    }

    public void swapData(ArrayList<CommProfile.ListSticker.Sticker> listSticker) {
        // The argument must not be null, because its size is read here for the log.
        AppLog.tagApp().detailError("ListSticker StickerAdapter swap size: " + listSticker.size());
        // Copies into a fresh list, so later changes to the caller's list do not reach the adapter
        // until it is swapped again.
        this.listSticker = new ArrayList<>();
        this.listSticker.addAll(listSticker);
        notifyDataSetChanged();
    }
}
