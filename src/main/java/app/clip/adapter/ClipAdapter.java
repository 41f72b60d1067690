/*
 * Shows clip thumbnails at a caller-given size, each with a name label and a play icon sized from
 * the item height. Tapping an item is debounced and passes its ContentClipModel to the
 * ClipClickListener if one is set. setClips swaps the list without notifying, so the caller must
 * refresh the adapter itself.
 */
package app.clip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.ContentClipModel;

import java.util.List;

import app.dialog.DebouncedClickListener;
import app.ui.callback.ClipClickListener;
import app.util.AppHelper;
import app.data.local.prefs.JsonUtils;

public class ClipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<ContentClipModel> clips;
    public Context context;

    /**
     * Only replaces the reference; no notify call is made here.
     */
    public void setClips(List<ContentClipModel> clips) {
        this.clips = clips;
    };

    /**
     * Pixel sizes applied to every thumbnail; itemHeight also sizes the play icon.
     */
    public int itemWidth, itemHeight;

    public ClipClickListener listener;

    public ClipAdapter(Context context, List<ContentClipModel> clipModels, int itemWidth, int itemHeight) {
        this.clips = clipModels;
        this.context = context;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        if (clips == null) {
            return 0;
        } else {
            return clips.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public static class ClipViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView playButton;
        public TextView nameText;
        public RelativeLayout parentLayout;

        public ClipViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imgClip);
            playButton = itemView.findViewById(R.id.imgPlay);
            nameText = itemView.findViewById(R.id.tvNameClip);
            parentLayout = itemView.findViewById(R.id.rltParent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ClipViewHolder ch = (ClipViewHolder) holder;
        ContentClipModel clip = clips.get(position);

        // Layout params are changed in place on each bind so recycled views take the current size;
        // parentLayout gets only the width.
        ch.thumbnail.getLayoutParams().height = itemHeight;
        ch.thumbnail.getLayoutParams().width = itemWidth;
        ch.parentLayout.getLayoutParams().width = itemWidth;

        String image;
        // A null image falls back to a fixed remote image address.
        if (clip.getImg() != null) {
            image = clip.getImg();
        } else {
            image = "https://i.ya-webdesign.com/images/profile-buttons-png-13.png";
        }

        // The helper's result is used as a Glide request with the default avatar as placeholder
        // and loaded into the thumbnail.
        RequestBuilder<?> imageRequest = (RequestBuilder<?>) AppHelper.loadImageWithPlaceholder(ch.thumbnail, image, R.drawable.avatar_default);
        imageRequest.into(ch.thumbnail);

        // A null name shows fixed placeholder text.
        if (clip.getContent_name() != null) {
            ch.nameText.setText(clip.getContent_name());
        } else {
            ch.nameText.setText("Chưa có thông tin");
        }

        // The play icon is a square half the item height, e.g. itemHeight 240 gives 120 by 120;
        // integer division drops the remainder for odd heights.
        ch.playButton.getLayoutParams().height = itemHeight/2;
        ch.playButton.getLayoutParams().width = itemHeight/2;

        JsonUtils.loadDrawable(context, context.getResources().getDrawable(R.drawable.ic_play_clip_avatar), ch.playButton);

        ch.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // With no listener set, taps are ignored; the clip passed is the one bound here.
                if(listener != null) {
                    listener.onClipClicked(clip);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only one view type exists, so every call inflates the same clip layout.
        switch (viewType) {
            default: {
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_child_clip_de_xuat, parent, false);
                return new ClipViewHolder(itemView);
            }

        }
    }
}
