/*
 * Shows content clips as rows of the item_hot_clip layout, with a thumbnail, title, view count and
 * author, and the media icon hidden. Each text is set or cleared on every bind, so a recycled row
 * keeps nothing from an earlier clip. setClips replaces the list without notifying the adapter,
 * and taps go to the ClipSelectListener set through setOnItemClickListener or the public field.
 */
package app.home.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.ContentClipModel;

import java.util.List;

import app.dialog.DebouncedClickListener;
import com.bumptech.glide.RequestBuilder;
import app.ui.callback.ClipSelectListener;
import app.util.AppHelper;

public class ClipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<ContentClipModel> clips;
    public ClipSelectListener listener;

    public ClipAdapter(Context context, List<ContentClipModel> clips) {
        this.clips = clips;
        this.context = context;
    }

    public Context context;

    /**
     * Can be set before or after binding, since the click handler reads the field at tap time.
     */
    public void setOnItemClickListener(ClipSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Only swaps the list reference; the caller must notify the adapter to redraw.
     */
    public void setClips(List<ContentClipModel> clips) {
        this.clips = clips;
    }

    @Override
    public int getItemCount() {
        if (clips == null) return 0;
        return clips.size();
    }

    /**
     * Every row uses one layout, so the single view type 0 is returned.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ClipViewHolder clipHolder = (ClipViewHolder) holder;
        final ContentClipModel clip = clips.get(position);

        // A missing image becomes an empty link, and event_default is the placeholder.
        String link = "";
        if (clip.getImg() != null) {
            link = clip.getImg();
        }
        if (clipHolder.itemImage != null) {
            ((RequestBuilder<?>) AppHelper.loadImageWithPlaceholder(clipHolder.itemImage, link, R.drawable.event_default))
                    .into(clipHolder.itemImage);
        }

        // Thiết lập các thông tin khác của clip
        if (clip.getContent_name() != null) {
            clipHolder.titleView.setText(clip.getContent_name());
        } else {
            clipHolder.titleView.setText("");
        }
        if (clip.getView_count() != null) {
            clipHolder.viewCountView.setText(clip.getView_count());
        } else {
            clipHolder.viewCountView.setText("");
        }

        // The clip is captured per bind, so a tap reports the clip now in this row; when the
        // listener is null the tap does nothing.
        clipHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onClipSelected(clip);
                }
            }
        });

        // Hiển thị thông tin tác giả
        if (clip.getAuthor() != null) {
            clipHolder.authorView.setText(clip.getAuthor());
        } else {
            clipHolder.authorView.setText("");
        }
        // MovieAdapter2 uses the same layout and shows this icon, while clips always hide it.
        clipHolder.mediaImage.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_hot_clip, parent, false);
        return new ClipViewHolder(view);
    }

    /**
     * Looks up the row views once; the author text goes in the tvName view, and tvTime is found
     * but not kept.
     */
    public static class ClipViewHolder extends RecyclerView.ViewHolder {

        public ClipViewHolder(@NonNull View itemView) {
            super(itemView);
            mediaImage = itemView.findViewById(R.id.imvMedia);
            authorView = itemView.findViewById(R.id.tvName);
            itemImage = itemView.findViewById(R.id.imgItemHome);
            TextView mTime = itemView.findViewById(R.id.tvTime);
            titleView = itemView.findViewById(R.id.tvNameItemHome);
            viewCountView = itemView.findViewById(R.id.tvNumberView);
        }

        public ImageView mediaImage;
        public TextView authorView;
        public TextView titleView;
        public TextView viewCountView;
        public ImageView itemImage;
    }
}
