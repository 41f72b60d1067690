/*
 * Lists notifications in a RecyclerView and asks for more through a CompleteListener as the user
 * nears the end. The constructor attaches a scroll listener that compares the layout manager's
 * item count with the last visible position. Once that position is within the threshold, the
 * listener calls onComplete and sets loading, which blocks further calls until finishLoading
 * clears it. onBindViewHolder fills in the title, body, relative time and image, and dims read
 * notifications to half opacity.
 */
package p.k0.c.j0.notify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.NotifyModel;

import org.apache.commons.lang3.StringEscapeUtils;

import java.util.ArrayList;

import app.ui.callback.CompleteListener;
import app.dialog.AppUtils;
import com.bumptech.glide.RequestBuilder;

public class NotifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<NotifyModel> items;
    public Context context;
    /**
     * How many rows from the end the next load is requested. For example, with 20 items and the
     * last visible row at position 15, 20 <= 15 + 5 triggers it.
     */
    public int threshold = 5;
    /**
     * Updated from the layout manager on every scroll callback and read only by the load check.
     */
    public int lastVisiblePosition;
    public int itemCount;
    /**
     * True from the moment the load check fires until finishLoading is called, so repeated scroll
     * events near the end trigger it only once.
     */
    public boolean loading;
    /**
     * If this is null when the threshold is reached, loading is still set to true. finishLoading
     * must then be called before any later onComplete can fire.
     */
    public CompleteListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NotifyAdapter.NotifyHolder) {
            NotifyHolder notifyHolder = (NotifyHolder) holder;

            // Each text field falls back to the strchuacothongtin string resource when its value
            // is null, so a recycled row never keeps the previous item's text.
            if (items.get(position).getTitle() != null) {
                notifyHolder.title.setText(items.get(position).getTitle());
            } else {
                notifyHolder.title.setText(context.getResources().getString(R.string.strchuacothongtin));
            }

            if (items.get(position).getBody() != null) {
                // Only the body is HTML-unescaped, for example "&amp;" becomes "&". The title is
                // shown exactly as stored.
                notifyHolder.content.setText(StringEscapeUtils.unescapeHtml4(items.get(position).getBody()));
            } else {
                notifyHolder.content.setText(context.getResources().getString(R.string.strchuacothongtin));
            }

            if (items.get(position).getCreateTime() != null) {
                notifyHolder.time.setText(AppUtils.formatRelativeTime(items.get(position).getCreateTime()));
            } else {
                notifyHolder.time.setText(context.getResources().getString(R.string.strchuacothongtin));
            }

            // read notifications are dimmed and use a different placeholder
            if (items.get(position).isRead()) {
                notifyHolder.title.setAlpha(0.50f);
                notifyHolder.time.setAlpha(0.50f);
                notifyHolder.content.setAlpha(0.50f);
                notifyHolder.image.setAlpha(0.50f);
                // The same drawable is shown while the image loads and if the load fails.
                int drawableId = 2131233131;
                ((RequestBuilder<?>) ((RequestBuilder<?>) com.bumptech.glide.Glide.with(context)
                        .load(items.get(position).getImagePath())
                        .error(drawableId))
                        .placeholder(drawableId))
                        .into(notifyHolder.image);
            } else {
                // Alpha is reset to full here because a recycled row that last showed a read
                // notification would otherwise stay dimmed.
                notifyHolder.title.setAlpha(1f);
                notifyHolder.time.setAlpha(1f);
                notifyHolder.content.setAlpha(1f);
                notifyHolder.image.setAlpha(1f);
                int drawableId = 2131233130;
                ((RequestBuilder<?>) ((RequestBuilder<?>) com.bumptech.glide.Glide.with(context)
                        .load(items.get(position).getImagePath())
                        .error(drawableId))
                        .placeholder(drawableId))
                        .into(notifyHolder.image);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                // Inflates with the parent's context rather than the stored one.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notify_row, parent, false);
                return new NotifyHolder(view);

            case 4:
            default:
                return null;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row is type 0, so onCreateViewHolder always takes its notify_row branch.
        return 0;
    }

    public class NotifyHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView time;
        public TextView content;
        public ImageView image;

        public NotifyHolder(View view) {
            super(view);

            this.title = (TextView) view.findViewById(R.id.tv_title);
            this.time = (TextView) view.findViewById(R.id.tv_time);
            this.content = (TextView) view.findViewById(R.id.tv_content);
            this.image = (ImageView) view.findViewById(R.id.img_row);
        }
    }

    /**
     * The adapter registers its own scroll listener on the given RecyclerView. The layoutManager
     * passed in must be the one that RecyclerView uses, or the compared count and position will
     * not describe this list.
     */
    public NotifyAdapter(Context context, RecyclerView recyclerView, final LinearLayoutManager layoutManager, ArrayList<NotifyModel> items) {
        this.items = items;
        this.context = context;

        // ask for the next page once the list is scrolled close to its end
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // onScrolled also runs after layout passes with zero deltas, so the check can fire
                // without the user scrolling, for example when the first page fits on screen.
                itemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                if (!NotifyAdapter.this.loading && itemCount <= lastVisiblePosition + NotifyAdapter.this.threshold) {
                    if (NotifyAdapter.this.listener != null) {
                        NotifyAdapter.this.listener.onComplete();
                    }
                    // loading is set after the listener is called. If the listener calls
                    // finishLoading synchronously, this assignment overwrites that reset.
                    NotifyAdapter.this.loading = true;
                }
            }
        });
    }

    /**
     * Must be called once a requested page has been handled, whether it loaded or failed, or
     * onComplete will never fire again.
     */
    public void finishLoading() {
        this.loading = false;
    }
}
