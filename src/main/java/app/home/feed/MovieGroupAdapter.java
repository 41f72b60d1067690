/*
 * Renders movie categories as feed rows. Each row has a header card for the group's first movie
 * and a two-column nested grid of up to four of the movies after it. Sizes are computed from the
 * screen width when a row is created and stored in fields that binding reads. Header and grid taps
 * both end in the listener's onMovieClick; grid taps get there through onMovieSelected. The
 * view-all link reports the group through onGroupClick. The listener is read only at tap time and
 * must be set before any tap.
 */
package app.home.feed;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.callback.MovieListener;
import app.util.AppHelper;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.PhimModel;
import com.briveren.tnvn.model.response.ResponseDataMovieGroup;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.data.local.prefs.JsonUtils;

public class MovieGroupAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder> implements MovieListener {
    /**
     * A null list gives an empty feed. Each group's getContents() must not be null, since bind
     * takes its size.
     */
    public List<ResponseDataMovieGroup> movieGroups;
    public Context context;
    /**
     * Replaced on every bind, as is movieAdapter, so both refer to the row bound most recently.
     */
    public ArrayList<PhimModel> movies;
    public MovieAdapter movieAdapter;
    public MovieGroupListener listener;
    /**
     * Grid cell size handed to each MovieAdapter.
     */
    public int movieWidth;
    public int movieHeight;
    public int itemWidth;
    public int itemHeight;

    public MovieGroupAdapter(Context context, List<ResponseDataMovieGroup> movieGroups) {
        this.movieGroups = movieGroups;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        if (movieGroups == null) return 0;
        return movieGroups.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_group_movie, parent, false);
        // The context must be an Activity for the window-manager cast below to succeed.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // On a 1080 px screen, itemWidth is 1040 and itemHeight is 1040*9/16 = 585, giving a 16:9
        // header inset by 40 px.
        itemWidth = screenWidth - 40;
        itemHeight = itemWidth * 9 / 16;

        int halfWidth = screenWidth / 2;

        // Two cells share the width minus 150 px: (1080 - 150)/2 = 465 wide, and 465*9/16 = 261
        // high after integer truncation.
        movieWidth = (screenWidth - 150) / 2;
        movieHeight = movieWidth * 9 / 16;
        int contentWidth = (screenWidth - 250) / 2;
        MovieGroupViewHolder groupHolder = new MovieGroupViewHolder(v);
        // Attached once per inflated row, so recycling never adds a second interceptor.
        if (groupHolder.recyclerView != null)
            groupHolder.recyclerView.addOnItemTouchListener(new MovieGroupTouchInterceptor(this));
        return groupHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MovieGroupViewHolder groupHolder = ((MovieGroupViewHolder) holder);
        ResponseDataMovieGroup currentGroup = movieGroups.get(position);
        // A new list on every bind, so the new child adapter never shares its data with a row
        // bound earlier.
        movies = new ArrayList<>();
        if (groupHolder.recyclerView != null) {
            // Starts on the empty list, which firstFour returns unchanged; the real movies are
            // assigned below.
            movieAdapter = new MovieAdapter(context, firstFour(movies), movieWidth, movieHeight);
            movieAdapter.listener = this;
            groupHolder.recyclerView.setAdapter(movieAdapter);
            // Two columns lay four movies out as a 2x2 block. Nested scrolling is off so that
            // vertical drags scroll the outer feed.
            groupHolder.recyclerView.setLayoutManager(
                    new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
            groupHolder.recyclerView.setNestedScrollingEnabled(false);
        }
        groupHolder.title.setText(currentGroup.getCateName());
        // An empty group hides the content block but keeps its category title.
        if (currentGroup.getContents().size() > 0) {
            groupHolder.contentLayout.setVisibility(View.VISIBLE);
            PhimModel movie = currentGroup.getContents().get(0);
            if (movie.getContentName() != null) groupHolder.headerTitle.setText(movie.getContentName());
            else groupHolder.headerTitle.setText(context.getString(R.string.no_info));

            // Same subtitle rule as the grid cells, except that the fallback here is the no_info
            // string rather than empty text.
            if (movie.getTotalEp() != null && "SERIES".equals(movie.getContentType())) groupHolder.timeText.setText(String.format(context.getString(R.string.string_double), movie.getTotalEp(), context.getString(com.briveren.tnvn.R.string.ep)));
            else if (movie.getContentDuration() != null && ("SINGLE".equals(movie.getContentType()) || "REVIEW".equals(movie.getContentType())))
                groupHolder.timeText.setText(JsonUtils.formatDuration(movie.getContentDuration()));
            else groupHolder.timeText.setText(context.getString(R.string.no_info));

            // In the header, a missing view count shows as "0".
            if (movie.getViewCount() != null) groupHolder.viewCountText.setText(movie.getViewCount());
            else groupHolder.viewCountText.setText("0");
            String thumbnail = (movie.getImg() != null) ? movie.getImg() : "";
            // The 16:9 header size is set before the image load starts.
            groupHolder.thumbnail.getLayoutParams().height = itemHeight;
            groupHolder.thumbnail.getLayoutParams().width = itemWidth;
            // CenterCrop is applied before RoundedCorners(3), so the 3 px radius rounds the
            // cropped frame.
            if (groupHolder.thumbnail != null)
                ((com.bumptech.glide.RequestBuilder<?>) AppHelper.loadImageWithPlaceholder(groupHolder.thumbnail, thumbnail, R.drawable.background_placeholder)
                        .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(3)))
                        .into(groupHolder.thumbnail);

            // Both listeners read adapter.listener only when tapped.
            groupHolder.headerLayout.setOnClickListener(new MovieClickListener(this, movie));
            groupHolder.viewAllLayout.setOnClickListener(new MovieGroupClickListener(this, currentGroup));

            // The first movie is shown as header; the rest fill the grid.
            if (currentGroup.getContents().size() > 1) {
                // This copies the movies after the first, leaving the group's own content list intact.
                movies.addAll(currentGroup.getContents().subList(1, currentGroup.getContents().size()));
                // Example: 6 movies put movie 0 in the header and movies 1–5 here, and firstFour
                // returns a new list of movies 1–4. With 2 movies, the grid gets this same
                // one-item list.
                movieAdapter.movies = firstFour(movies);
                // Tells the grid that its list was replaced after it was attached.
                movieAdapter.notifyDataSetChanged();
            }
        } else groupHolder.contentLayout.setVisibility(View.GONE);
    }

    /**
     * More than four items yields a new list of the first four. Four or fewer, or null, returns
     * the argument itself, not a copy.
     */
    public final ArrayList<PhimModel> firstFour(ArrayList<PhimModel> data) {
        ArrayList<PhimModel> list = new ArrayList<>();
        if (data != null && data.size() > 4) {
            for (int i = 0 ; i < 4 ; i++) {
                list.add(data.get(i));
            }
            return list;
        } else return data;
    }

    @Override
    public void onMovieSelected(PhimModel movie) {
        // Sends a grid cell tap to onMovieClick, the same callback the header card uses.
        listener.onMovieClick(movie);
    }

    /**
     * onGroupClick comes from a view-all link; onMovieClick comes from a header card or any grid
     * cell.
     */
    public interface MovieGroupListener {
        void onGroupClick(ResponseDataMovieGroup group);
        void onMovieClick(PhimModel movie);
    }

    /**
     * Holds one row's views, looked up once per inflation.
     */
    public static class MovieGroupViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public LinearLayout viewAllLayout;
        public LinearLayout headerLayout;
        public LinearLayout contentLayout;
        public TextView title;
        public TextView timeText;
        public TextView headerTitle;
        public TextView viewCountText;
        public RecyclerView recyclerView;

        public MovieGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imgHeader1);
            title = itemView.findViewById(R.id.tvTitleList1);
            viewAllLayout = itemView.findViewById(R.id.lnXemTatCa1);
            timeText = itemView.findViewById(R.id.tvTime1);
            headerTitle = itemView.findViewById(R.id.tvTitleHeader1);
            recyclerView = itemView.findViewById(R.id.mRecyclerview1);
            contentLayout = itemView.findViewById(R.id.lnLayout1);
            viewCountText = itemView.findViewById(R.id.tvNumberView1);
            headerLayout = itemView.findViewById(R.id.lnHeader1);
        }
    }
}
