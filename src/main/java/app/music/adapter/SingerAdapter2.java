/*
 * Shows Singer objects as avatar-and-name items in a single layout. The RecyclerView creates one
 * SingerViewHolder per visible row and binds it from the singers list by position. A click reports
 * only the adapter position to OnSingerClickListener, so the receiver looks up the singer in its
 * own copy of the data.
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

public class SingerAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Singer> singers;
    public Context context;

    /**
     * Read through getOuter at click time, so replacing it affects holders that already exist.
     */
    public app.music.adapter.SingerAdapter2.OnSingerClickListener listener;

    public SingerAdapter2(Context context, List<Singer> singers, int width, int height) {
        this.singers = singers;
        this.context = context;
    }

    public interface OnSingerClickListener {
        /**
         * item is the value of getAdapterPosition at click time. The click handler passes it on
         * unchecked, so an implementation can receive RecyclerView.NO_POSITION (-1).
         */
        void onSingerClick(int item);
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty, so bind never runs with a null singers list.
        if (singers == null) return 0;
        return singers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type, so every holder is a SingerViewHolder and the cast in
        // onBindViewHolder always holds.
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SingerViewHolder viewHolder = (SingerViewHolder) holder;
        Singer singer = singers.get(position);

        // A null link becomes an empty string; the builder returned by AppHelper is cast to
        // Glide's RequestBuilder and loaded into the avatar.
        String image = singer.getImage_link() != null ? singer.getImage_link() : "";
        if (viewHolder.avatar != null) {
            ((RequestBuilder<?>) AppHelper.loadImageWithPlaceholder(viewHolder.avatar, image, R.drawable.btn_avatar)).into(viewHolder.avatar);
        }
        String artistName = singer.getName();
        // Uses the fallback text only when the name is null; an empty name is shown as is.
        viewHolder.nameText.setText(artistName != null ? singer.getName() : "Chưa có tên ca sỹ");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both branches inflate the same layout, so the view type has no effect on the row
        // created.
        if (viewType != 0) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_child_music_singer, parent, false);
            return new app.music.adapter.SingerAdapter2.SingerViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_child_music_singer, parent, false);
            return new app.music.adapter.SingerAdapter2.SingerViewHolder(itemView);
        }
    }

    public class SingerViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView avatar;

        public SingerViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.imgAvatar);
            nameText = itemView.findViewById(R.id.tvName);
            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View item) {
                    if (getOuter().listener != null) {
                        getOuter().listener.onSingerClick(getAdapterPosition());
                    }
                }
            });
        }

        /**
         * Returns the enclosing adapter so each click sees the listener as it is at that moment.
         */
        private app.music.adapter.SingerAdapter2 getOuter() {
            return SingerAdapter2.this;
        }
    }
}
