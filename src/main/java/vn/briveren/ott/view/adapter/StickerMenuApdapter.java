/*
 * Shows the row of sticker set thumbnails and marks one of them as chosen with an indicator view.
 * The chosen row index is kept in tempPosition: a tap reports the sticker set's id to the
 * listener, stores the tapped position and redraws every row so only that row shows the indicator.
 * swapData loads a new list and moves the choice back to the first row.
 */
package vn.briveren.ott.view.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.briveren.ott.R;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.protobuf.comm.CommProfile;
import vn.briveren.ott.utils.widget.WalaImageView;

public class StickerMenuApdapter extends RecyclerView.Adapter<StickerMenuApdapter.StickerViewHolder> {

    public StickerMenuAdapterListener stickerMenuAdapterListener;
    public ArrayList<CommProfile.ListSticker.Sticker> listStickerMenu = new ArrayList<CommProfile.ListSticker.Sticker>();
    /**
     * Index of the chosen row; it starts at 0, so the first row is marked until another one is
     * tapped.
     */
    public int tempPosition;

    public StickerMenuApdapter(ArrayList<CommProfile.ListSticker.Sticker> listStickerMenu) {
        this.listStickerMenu = listStickerMenu;
    }

    @Override
    public int getItemCount() {
        if (listStickerMenu != null) {
            return listStickerMenu.size();
        } else {
            return 0;
        }
    }

    public StickerMenuAdapterListener getStickerMenuAdapterListener() {
        return stickerMenuAdapterListener;
    }

    public int getTempPosition() {
        return tempPosition;
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        // The thumbnail is visible only for a sticker set already downloaded; otherwise it is set
        // to GONE.
        if(listStickerMenu.get(position).getDownloaded()){
            holder.icon.setVisibility(View.VISIBLE);
        }else {
            holder.icon.setVisibility(View.GONE);
        }
        // The thumbnail address joins the session's image base URL and the set's thumbnail path
        // with a slash, for example base "B" and thumbnail "s1.png" give "B/s1.png".
        Uri uri = Uri.parse(SessionManager.getInstance().getSession().getImageBaseUrl() + "/"
                + listStickerMenu.get(position).getThumbnail());
        holder.icon.setImageURI(uri);
        int _tempPosition = getTempPosition();
        View menuIndicator = holder.ivChooseIndicator;
        // Every bind compares its position with the stored choice, so after notifyDataSetChanged
        // only the chosen row shows the indicator.
        if(_tempPosition == position ){
            menuIndicator.setVisibility(View.VISIBLE);
        }else {
            menuIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.more_feature_sticker_menu_item, parent, false);

        return new StickerViewHolder(itemView);
    }

    public void setTempPosition(int tempPosition) {
        this.tempPosition = tempPosition;
    }

    public void setStickerMenuAdapterListener(StickerMenuAdapterListener stickerMenuAdapterListener) {
        this.stickerMenuAdapterListener = stickerMenuAdapterListener;
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {

        public WalaImageView icon;
        public RelativeLayout rlHolder;
        public View ivChooseIndicator;

        public StickerViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.sticker_menu_image);
            rlHolder = itemView.findViewById(R.id.rl_sticker_menu);
            ivChooseIndicator = itemView.findViewById(R.id.iv_sticker_menu_choose_indicator);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps during a layout change, when the holder has no adapter position, are
                    // ignored so no list lookup is made with NO_POSITION.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The listener gets the sticker id, not the position, and is called before the
                    // choice is stored, so getTempPosition still returns the old row during the
                    // callback.
                    stickerMenuAdapterListener.onClickStickerMenuItem(
                            listStickerMenu.get(getAdapterPosition()).getStickerId());
                    setTempPosition(getAdapterPosition());
                    // A full refresh is needed because both the old and new chosen rows must
                    // redraw their indicator.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public interface StickerMenuAdapterListener {
        void onClickStickerMenuItem(int stickerId);
    }

    /**
     * Copies the new list, then resets the choice to 0 before refreshing so the indicator does not
     * point at a row from the old list.
     */
    public void swapData(ArrayList<CommProfile.ListSticker.Sticker> list) {
        listStickerMenu = new ArrayList<CommProfile.ListSticker.Sticker>();
        listStickerMenu.addAll(list);
        setTempPosition(0);
        notifyDataSetChanged();
    }

}
