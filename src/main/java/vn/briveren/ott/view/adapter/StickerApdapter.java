/*
 * Shows sticker icons in a RecyclerView grid and reports taps to a listener by row position. Each
 * icon is loaded with Glide from an address built from the session's image base URL and the icon's
 * relative URL. New icon lists reach the screen only through swapData, which copies the data and
 * refreshes every row.
 */
package vn.briveren.ott.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.protobuf.comm.CommProfile;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.widget.WalaImageView;

public class StickerApdapter extends RecyclerView.Adapter<StickerApdapter.StickerViewHolder> {


    public StickerApdaterListener stickerApdaterListener;
    public ArrayList<CommProfile.ListSticker.Icon> listStickerIcon = new ArrayList<CommProfile.ListSticker.Icon>();
    public StickerApdapter(ArrayList<CommProfile.ListSticker.Icon> listStickerIcon) {
        this.listStickerIcon = listStickerIcon;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid shows nothing.
        if (listStickerIcon != null){
            return listStickerIcon.size();
        }else {
            return 0;
        }

    }

    public StickerApdaterListener getStickerApdaterListener() {
        return stickerApdaterListener;
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.smiley_grid_sticker_item, parent, false);

        return new StickerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        // The logged address is the same one that is loaded below; for example, a base URL "B" and
        // an icon URL "set1/a.png" give "B/set1/a.png".
        AppLog.tagApp().detailError("ListSticker StickerAdapter getview() uri: " + SessionManager.getInstance().getSession().getImageBaseUrl() + "/"
                + listStickerIcon.get(position).getUrl());

        // The image is loaded only when Utils.isValidContextForGlide accepts the row's context; if
        // not, the row is left as it was.
        if (Utils.isValidContextForGlide(holder.itemView.getContext())){
            Glide.with(holder.itemView.getContext())
                    .load(SessionManager.getInstance().getSession().getImageBaseUrl() + "/"
                            + listStickerIcon.get(position).getUrl())
                    .into(holder.icon);
        }
    }

    public void setStickerApdaterListener(StickerApdaterListener stickerApdaterListener) {
        this.stickerApdaterListener = stickerApdaterListener;
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {

        public WalaImageView icon;

        public StickerViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.smile_icon_image);
            // A tap passes the adapter position to the listener, which is called without a null
            // check and must be set before the first tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    stickerApdaterListener.onClickStickerItem(getAdapterPosition());
                }
            });
        }
    }

    public interface StickerApdaterListener {
        void onClickStickerItem(int position);
    }

    /**
     * Copies the given list into a new list, so the adapter keeps its own list even if the caller
     * changes theirs later.
     */
    public void swapData(ArrayList<CommProfile.ListSticker.Icon> list) {
        AppLog.tagApp().detailError("ListSticker StickerAdapter swap size: " + list.size());
        listStickerIcon = new ArrayList<CommProfile.ListSticker.Icon>();
        listStickerIcon.addAll(list);
        notifyDataSetChanged();
    }

}
