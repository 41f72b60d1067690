/*
 * Binds news items to a RecyclerView with three row kinds chosen per entry. A null entry becomes a
 * loading row with an indeterminate progress bar, an item of type 0 becomes a compact list row,
 * and any other type becomes a larger header row. getItemViewType picks the type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills it by
 * testing the holder class. Both content rows load their image through Glide, clean HTML from the
 * title, show a relative update time and a view count, and pass taps to the optional
 * NewsItemListener.
 */
package p.k0.c.j0.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.ContentItemNews;

import org.apache.commons.lang3.StringEscapeUtils;

import java.util.List;

import app.ui.callback.NewsItemListener;
import app.dialog.AppUtils;
import app.dialog.DebouncedClickListener;
import com.bumptech.glide.RequestBuilder;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<ContentItemNews> items;
    public NewsItemListener listener;

    /**
     * Pixel size written onto the list row image on every bind. Header rows are not resized and
     * keep their layout's own size.
     */
    public int imageWidth;
    public int imageHeight;

    /**
     * The list is kept by reference. The listener field stays null until it is assigned directly,
     * and until then taps do nothing.
     */
    public NewsAdapter(Context context, List<ContentItemNews> items, int widthSrc, int heightSrc, int imageWidth, int imageHeight) {
        this.items = items;
        this.context = context;

        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;

    }

    // view types: 0 = list item, 1 = header item, 4 = loading row
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any unknown view type falls back to the list row layout, so a holder is always returned.
        switch (viewType) {
            case 0:
                return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_child_home_vertical, parent, false));
            case 1:
                return new HeaderHolder(LayoutInflater.from(context).inflate(R.layout.item_child_news_main, parent, false));
            case 4:
                return new LoadingHolder(LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false));
            default:
                return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_child_home_vertical, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class, not the position, decides which branch runs. The loading branch reads
        // no item because its list entry is null.
        if (holder instanceof LoadingHolder) {
            LoadingHolder loadingHolder = (LoadingHolder) holder;
            final ProgressBar pb3 = loadingHolder.progressBar;
            pb3.setIndeterminate(true);
        } else {
            if (holder instanceof ItemHolder) {
                final ItemHolder itemHolder = (ItemHolder) holder;
                final ContentItemNews news = items.get(position);

                itemHolder.image.getLayoutParams().height = imageHeight;
                itemHolder.image.getLayoutParams().width = imageWidth;

                // Starts as an empty string so Glide's load never receives null when the item has
                // no image.
                String urlImage = "";

                if (news.getImage() != null)
                    urlImage = news.getImage();

                if (itemHolder.image != null) {
                    ((RequestBuilder<?>) com.bumptech.glide.Glide.with(itemHolder.image.getContext())
                            .load(urlImage)
                            .placeholder(2131233216))
                            .into(itemHolder.image);
                }

                // Unescaping before stripping means an encoded tag such as &lt;b&gt; first becomes
                // <b> and is then removed as well. For example, "Tom &amp; <b>Jerry</b>" becomes
                // "Tom & <b>Jerry</b>" and then "Tom & Jerry".
                if (news.getTitle() != null) {
                    // strip HTML tags from the decoded title
                    String result = StringEscapeUtils.unescapeHtml4(news.getTitle()).replaceAll("\\<[^>]*>", "");
                    itemHolder.name.setText(result);
                }

                if (news.getUpdateTimeVal() != null) {
                    itemHolder.time.setText(AppUtils.formatRelativeTime(news.getUpdateTimeVal()));
                }

                // The count is shown after a "- " prefix, so 120 shows as "- 120". A missing count
                // shows "- 0".
                if (news.getViewCount() != null) {

                    itemHolder.viewCount.setText(new StringBuilder("- ").append(news.getViewCount()).toString());
                } else {
                    itemHolder.viewCount.setText("- 0");

                }

                // A new listener replaces the old one on every bind, so a recycled row always
                // reports the item now at its position.
                itemHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        if (listener != null) {
                            listener.onNewsClick(news);
                        }
                    }
                });
                // The return keeps list rows out of the code below, which casts every remaining
                // holder to HeaderHolder.
                return;
            }

            // Reached only by holders that are neither loading nor list rows. In this adapter that
            // is the header row created for view type 1.
            final HeaderHolder headerHolder = (HeaderHolder) holder;
            final ContentItemNews news = items.get(position);
            String urlImage = "";

            if (news.getImage() != null)
                urlImage = news.getImage();

            // Unlike the list row, the header image is not resized, so the header layout's own
            // dimensions apply.
            if (headerHolder.image != null)
                ((RequestBuilder<?>) com.bumptech.glide.Glide.with(headerHolder.image.getContext()).load(urlImage).placeholder(2131233216))
                        .into(headerHolder.image);

            if (news.getTitle() != null) {
                // Same decode-then-strip cleanup as the list row title.
                String result = StringEscapeUtils.unescapeHtml4(news.getTitle()).replaceAll("\\<[^>]*>", "");
                headerHolder.title.setText(result);
            }

            if (news.getUpdateTimeVal() != null)
                headerHolder.time.setText(AppUtils.formatRelativeTime(news.getUpdateTimeVal()));

            if (news.getViewCount() != null) {

                headerHolder.viewCount.setText(new StringBuilder("- ").append(news.getViewCount()).toString());
            } else {
                headerHolder.viewCount.setText("- 0");

            }


            headerHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (listener != null)
                        listener.onNewsClick(news);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built and attached before any data
        // arrives.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The null check comes first because calling getType on a null entry would throw.
        if (items.get(position) == null) {
            return 4;
        }
        // Only type 0 gives a list row. Every other type value, for example 2, maps to view type
        // 1, the header row.
        if (items.get(position).getType() == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView time;
        public TextView title;
        public TextView viewCount;

        public HeaderHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.imgHeader);
            time = itemView.findViewById(R.id.tvTime);
            title = itemView.findViewById(R.id.tvTitleHeader);
            LinearLayout lnHeader = itemView.findViewById(R.id.lnHeader);
            viewCount = itemView.findViewById(R.id.tvNumberView);

        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public RoundedImageView image;
        public TextView name;
        public TextView time;
        public TextView viewCount;

        public ItemHolder(View itemView) {
            super(itemView);
            this.image = (RoundedImageView) itemView.findViewById(R.id.imgItemHome);
            this.name = (TextView) itemView.findViewById(R.id.tvName);
            this.time = (TextView) itemView.findViewById(R.id.tvTime);
            this.viewCount = (TextView) itemView.findViewById(R.id.tvNumberView);

        }
    }

    /**
     * Unlike the other holders, this holder is a non-static inner class, so each instance keeps a
     * reference to its adapter.
     */
    public class LoadingHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingHolder(View view) {
            super(view);

            this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        }
    }
}
