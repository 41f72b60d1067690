/*
 * Shows PhimModel items as fixed-size media cards in a RecyclerView, each with a poster, title,
 * view count and a caption holding either an episode count or a duration. Width and height come
 * from the constructor and are applied again to the poster and title on every bind. The owner sets
 * listener as a public field. onCreateViewHolder inflates the shared media card layout,
 * MovieViewHolder looks up its views once, and onBindViewHolder fills them and sends taps on the
 * card to MediaListener.onMovieClick.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.PhimModel;

import java.util.List;

import com.bumptech.glide.RequestBuilder;
import app.ui.callback.MediaListener;
import app.dialog.DebouncedClickListener;
import app.util.AppHelper;

public class MovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<PhimModel> movies;
    /**
     * Pixel sizes for the poster image; the width is also given to the title text.
     */
    public int itemWidth = 0;
    public int itemHeight = 0;
    public MediaListener listener;

    public MovieAdapter(Context context, List<PhimModel> movies, int width, int height) {
        this.movies = movies;
        this.context = context;
        this.itemWidth = width;
        this.itemHeight = height;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (movies == null)
            return 0;
        return movies.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same type, so RecyclerView can reuse any holder at any position.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_child_media_home, parent, false);
        return new MovieViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MovieViewHolder viewHolder = (MovieViewHolder) holder;
        final PhimModel movie = movies.get(position);
        // Written on every bind so recycled holders take this adapter's size.
        viewHolder.homeImage.getLayoutParams().height = this.itemHeight;
        viewHolder.homeImage.getLayoutParams().width = this.itemWidth;
        viewHolder.homeNameText.getLayoutParams().width = this.itemWidth;
        // A missing image link becomes an empty string, which is passed to the loader together
        // with a placeholder resource id.
        String imgLink = movie.getImg() != null ? movie.getImg() : "";

        if (viewHolder.homeImage != null)
            ((RequestBuilder<?>) AppHelper.loadImageWithPlaceholder(viewHolder.homeImage, imgLink, 2131233216))
                    .into(viewHolder.homeImage);

        // A null title or view count clears the text, so a recycled card shows nothing stale.
        if (movie.getContentName() != null)
            viewHolder.homeNameText.setText(movie.getContentName());
        else
            viewHolder.homeNameText.setText("");

        if (movie.getViewCount() != null)
            viewHolder.viewCountText.setText(movie.getViewCount());
        else
            viewHolder.viewCountText.setText("");

        // The listener is read at tap time and a null listener ignores the tap; repeated taps pass
        // through DebouncedClickListener.
        viewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onMovieClick(movie);
                }
            }
        });

        // The caption prefers the episode count. Any non-null value other than the literal text
        // "null" is formatted with the string_double pattern together with the ep string.
        // Otherwise a non-null duration is formatted by JsonUtils.formatDuration, and otherwise
        // the caption is empty.
        if (movie.getTotalEp() != null && !movie.getTotalEp().equals("null")) {
            viewHolder.nameText.setText(String.format(context.getString(R.string.string_double), movie.getTotalEp(), context.getResources().getString(R.string.ep)));
        } else if (movie.getContentDuration() != null) {
            viewHolder.nameText.setText(app.data.local.prefs.JsonUtils.formatDuration(movie.getContentDuration()));
        } else {
            viewHolder.nameText.setText("");
        }

        // Movie cards show the imvMedia image, which song cards hide in the same layout.
        viewHolder.mediaImage.setVisibility(View.VISIBLE);

    }

    public static class MovieViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView homeNameText;
        public TextView viewCountText;
        public ImageView mediaImage;
        public ImageView homeImage;

        /**
         * Views are found once for each inflated card and reused on every rebind.
         */
        public MovieViewHolder(View itemView) {
            super(itemView);
            mediaImage = itemView.findViewById(R.id.imvMedia);
            nameText = itemView.findViewById(R.id.tvName);
            homeImage = itemView.findViewById(R.id.imgItemHome);
            TextView timeText = itemView.findViewById(R.id.tvTime);
            homeNameText = itemView.findViewById(R.id.tvNameItemHome);
            RelativeLayout parentLayout = itemView.findViewById(R.id.rltParent);
            viewCountText = itemView.findViewById(R.id.tvNumberView);
        }
    }

}
