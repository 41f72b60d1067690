/*
 * Shows singers in a RecyclerView as an avatar and a name, using one row layout for every
 * position. If a singer has no image link, binding falls back to a fixed image address. A missing
 * name shows placeholder text instead. Debounced row taps report only the adapter position to the
 * optional OnSingerClickListener, so the listener must look up the Singer in the list itself.
 */
package app.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.Singer;

import java.util.List;

import app.dialog.DebouncedClickListener;
import com.bumptech.glide.RequestBuilder;
import app.util.AppHelper;

public class SingerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Singer> singers;
    public Context context;
    public OnSingerClickListener listener;

    public SingerAdapter(Context context, List<Singer> singers) {
        this.singers = singers;
        this.context = context;
    }

    /**
     * Replaces the reference only; the caller must notify the adapter for the change to appear.
     */
    public void setSingers(List<Singer> singers) {
        this.singers = singers;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        if (singers == null) return 0;
        return singers.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SingerViewHolder singerViewHolder = (SingerViewHolder) holder;
        Singer singer = singers.get(position);
        // Fixed fallback image, kept unless the singer carries its own image link.
        String thumb = "http://203.0.113.41:8084/images/2sao.vn/202005/1590222403885397147.jpg";
        if (singer.getImage_link() != null) thumb = singer.getImage_link();
        if (singerViewHolder.avatarView != null) {
            ((RequestBuilder<?>) AppHelper.loadImageWithPlaceholder(singerViewHolder.avatarView, thumb, R.drawable.bg_place_holder_trending)).into(singerViewHolder.avatarView);
        }
        if (singer.getName() != null) {
            singerViewHolder.nameView.setText(singer.getName());
        } else singerViewHolder.nameView.setText("Chưa có tên ca sỹ");
        if (singer.getContent_count() != null) {
            // Count is the number followed by a fixed label, e.g. 12 gives "12" plus the label;
            // the count view is then hidden on every bind regardless.
            singerViewHolder.countView.setText(singer.getContent_count() + " Bài hát");
        } else singerViewHolder.countView.setText("Chưa có tên ca sỹ");
        singerViewHolder.countView.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_child_all_singer, parent, false);
        return new SingerViewHolder(view);
    }

    /**
     * Inner class so its click handler can reach the adapter's listener field.
     */
    public class SingerViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView nameView, countView;

        public SingerViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.imgAvatar);
            nameView = itemView.findViewById(R.id.tvNameCasy);
            countView = itemView.findViewById(R.id.tvNumber);
            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // Passes getAdapterPosition as is, without the NO_POSITION check the other
                    // adapters make, so the value can be -1 while the row is being removed.
                    if (listener != null) listener.onSingerClick(getAdapterPosition());
                }
            });
        }
    }

    public interface OnSingerClickListener {
        void onSingerClick(int position);
    }
}
