/*
 * Shows movies as rows of the same item_hot_clip layout used for clips: a thumbnail, title and
 * view count, plus a second line holding an episode count or a duration, with the media icon
 * shown. The second line is chosen by content type on each bind. Every text is set or cleared, so
 * recycled rows keep nothing stale. setMovies replaces the list without notifying the adapter, and
 * taps go through a debounced listener to the nested MovieClickListener.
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
import com.briveren.tnvn.model.PhimModel;

import java.util.List;

import app.dialog.DebouncedClickListener;
import app.data.local.prefs.JsonUtils;
import com.bumptech.glide.RequestBuilder;
import app.util.AppHelper;

public class MovieAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<PhimModel> movies;
    public MovieClickListener clickListener;
    public Context context;

    public MovieAdapter2(Context context, List<PhimModel> movies) {
        this.movies = movies;
        this.context = context;
    }

    /**
     * Read at tap time, so it may be set after rows are bound; when it is null, taps do nothing.
     */
    public void setClickListener(MovieClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Swaps the reference only; the caller must notify the adapter.
     */
    public void setMovies(List<PhimModel> movies) {
        this.movies = movies;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (movies == null) ? 0 : movies.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MovieViewHolder movieHolder = (MovieViewHolder) holder;
        final PhimModel movie = movies.get(position);

        // A null image becomes an empty link, and event_default is the placeholder.
        String link = (movie.getImg() != null) ? movie.getImg() : "";
        if (movieHolder.itemImage != null) {
            ((RequestBuilder<?>) AppHelper.loadImageWithPlaceholder(movieHolder.itemImage, link, R.drawable.event_default))
                    .into(movieHolder.itemImage);
        }

        if (movie.getContentName() != null) {
            movieHolder.titleView.setText(movie.getContentName());
        } else {
            movieHolder.titleView.setText("");
        }
        if (movie.getViewCount() != null) {
            movieHolder.viewCountView.setText(movie.getViewCount());
        } else {
            movieHolder.viewCountView.setText("");
        }

        movieHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (clickListener != null) {
                    clickListener.onMovieClicked(movie);
                }
            }
        });

        // SERIES with a total shows the count with the "ep" label. SINGLE or REVIEW with a
        // duration shows the formatted duration.
        // Anything else clears the text so a recycled row keeps nothing from a previous movie.
        if (movie.getTotalEp() != null && "SERIES".equals(movie.getContentType())) {
            // string_double serves as the format, with two arguments: the episode total, then the
            // ep label text.
            movieHolder.authorView.setText(String.format(context.getString(R.string.string_double)
                    , movie.getTotalEp(), context.getResources().getString(R.string.ep)));
        } else if (movie.getContentDuration() != null && ("SINGLE".equals(movie.getContentType()) || "REVIEW".equals(movie.getContentType()))) {
            movieHolder.authorView.setText(JsonUtils.formatDuration(movie.getContentDuration()));

        } else {
            // Also reached when the content type is null, since each test calls equals on the
            // constant and returns false rather than throwing.
            movieHolder.authorView.setText("");
        }
        // Shown for every movie, while ClipAdapter hides it on the same layout.
        movieHolder.mediaImage.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_hot_clip, parent, false);
        return new MovieViewHolder(view);
    }

    /**
     * Uses the same view ids as ClipViewHolder; here the author view holds the episode or duration
     * text.
     */
    public static class MovieViewHolder extends RecyclerView.ViewHolder {

        public MovieViewHolder(@NonNull View itemView) {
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

    /**
     * Called for a tapped row with the movie bound to it at tap time.
     */
    public interface MovieClickListener {
        void onMovieClicked(PhimModel movie);
    }
}
