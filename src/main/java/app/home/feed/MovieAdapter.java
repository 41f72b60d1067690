/*
 * Binds a group's movies into the same cell layout the clip grid uses, sizing the thumbnail and
 * title to the width and height given by its creator. The list and listener are public fields;
 * MovieGroupAdapter swaps the list after construction and then notifies the adapter. Each bind
 * loads the poster, fills the name and view count, and shows either an episode count or a
 * formatted duration depending on content type. It also makes the media icon visible and sends a
 * tap on the cell to onMovieSelected.
 */
package app.home.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.DebouncedClickListener;
import app.ui.callback.MovieListener;
import app.util.AppHelper;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.PhimModel;

import java.util.List;

import app.data.local.prefs.JsonUtils;

public class MovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A null list is treated as having no cells.
     */
    public List<PhimModel> movies;
    public Context context;
    /**
     * Read when a tap arrives; if it is null, taps do nothing.
     */
    public MovieListener listener;
    public int width;
    public int height;

    public MovieAdapter(Context context, List<PhimModel> contents, int width, int height) {
        this.movies = contents;
        this.context = context;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getItemCount() {
        if (movies == null) return 0;
        return movies.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MovieAdapter.MovieViewHolder movieViewHolder = ((MovieAdapter.MovieViewHolder) holder);
        PhimModel movie = movies.get(position);
        // Sizes are applied again on every bind because holders are recycled. The title gets the
        // image's width so it lines up under the poster.
        movieViewHolder.itemImage.getLayoutParams().height = height;
        movieViewHolder.itemImage.getLayoutParams().width = width;
        movieViewHolder.itemName.getLayoutParams().width = width;
        String thumbnail = "";
        if (movie.getImg() != null) thumbnail = movie.getImg();
        // The helper's result is cast to Glide's RequestBuilder, and into() starts the load into
        // the cell's image. A missing URL reaches the helper as an empty string.
        if (movieViewHolder.itemImage != null)
            ((com.bumptech.glide.RequestBuilder<?>) AppHelper.loadImageWithPlaceholder(movieViewHolder.itemImage, thumbnail, R.drawable.background_placeholder)).into(movieViewHolder.itemImage);
        if (movie.getContentName() != null) movieViewHolder.itemName.setText(movie.getContentName());
        else movieViewHolder.itemName.setText("");
        if (movie.getViewCount() != null) movieViewHolder.viewCountText.setText(movie.getViewCount());
        else movieViewHolder.viewCountText.setText("");
        // Created on every bind, so it captures the movie at this position and not one from an
        // earlier use of the holder.
        movieViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) listener.onMovieSelected(movie);
            }
        });
        // A SERIES item with an episode total shows that total through the string_double format
        // with the ep label. A SINGLE or REVIEW item with a duration shows it formatted by
        // JsonUtils.formatDuration. Any other type, or a missing value, clears the text. Because
        // equals is called on the literal, a null content type falls to the empty case.
        if (movie.getTotalEp() != null && "SERIES".equals(movie.getContentType())) movieViewHolder.nameText.setText(String.format(context.getString(R.string.string_double), movie.getTotalEp(), context.getResources().getString(R.string.ep)));
        else if (movie.getContentDuration() != null && ("SINGLE".equals(movie.getContentType()) || "REVIEW".equals(movie.getContentType())))
            movieViewHolder.nameText.setText(JsonUtils.formatDuration(movie.getContentDuration()));
        else movieViewHolder.nameText.setText("");
        // Set on every bind because ClipContentAdapter hides this same view in the shared layout.
        movieViewHolder.mediaImage.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_child_media_entertainment, parent, false);
        return new MovieAdapter.MovieViewHolder(v);
    }

    /**
     * Looks up the cell's views once per inflation; binds only read the stored fields.
     */
    public static class MovieViewHolder extends RecyclerView.ViewHolder {
        public ImageView mediaImage;
        public TextView nameText;
        public ImageView itemImage;
        public TextView itemName;
        public TextView viewCountText;

        public MovieViewHolder(@NonNull View itemView) {
            super(itemView);
            mediaImage = itemView.findViewById(R.id.imvMedia);
            nameText = itemView.findViewById(R.id.tvName);
            itemImage = itemView.findViewById(R.id.imgItemHome);
            TextView time = itemView.findViewById(R.id.tvTime);
            itemName = itemView.findViewById(R.id.tvNameItemHome);
            RelativeLayout parentLayout = itemView.findViewById(R.id.rltParent);
            viewCountText = itemView.findViewById(R.id.tvNumberView);
        }
    }
}
