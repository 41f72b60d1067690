// Stand-in for BannerSlider (com.ss.bannerslider:bannerslider), not served by Maven Central.
// A banner pager: slides from a SliderAdapter that advance by themselves every interval, with dots
// under them; a tap calls OnSlideClickListener with the slide's position.
package ss.com.bannerslider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class Slider extends FrameLayout {
    /** The image loader every Slider uses; set once by the app. */
    public static ImageLoadingService imageLoadingService;

    public interface OnSlideClickListener {
        void onSlideClick(int position);
    }

    private final RecyclerView pager;
    private final LinearLayout dots;
    private final LinearLayoutManager layoutManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SliderAdapter adapter;
    private OnSlideClickListener clickListener;
    private int interval;
    private int current;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getItemCount() > 1) {
                current = (current + 1) % adapter.getItemCount();
                pager.smoothScrollToPosition(current);
                updateDots();
            }
            if (interval > 0) handler.postDelayed(this, interval);
        }
    };

    public Slider(Context context) {
        this(context, null);
    }

    public Slider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Slider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(pager);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(dots, lp);
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int p = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (p != RecyclerView.NO_POSITION) {
                        current = p;
                        updateDots();
                    }
                }
            }
        });
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    public void setInterval(int intervalMillis) {
        interval = intervalMillis;
        restartTimer();
    }

    public void setOnSlideClickListener(OnSlideClickListener listener) {
        clickListener = listener;
    }

    public void setAdapter(SliderAdapter sliderAdapter) {
        adapter = sliderAdapter;
        current = 0;
        pager.setAdapter(new RecyclerView.Adapter<ImageSlideViewHolder>() {
            @Override
            public ImageSlideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() > 0 ? parent.getWidth()
                        : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                final ImageSlideViewHolder holder = new ImageSlideViewHolder(image);
                image.setOnClickListener(v -> {
                    int position = holder.getAdapterPosition();
                    if (clickListener != null && position != RecyclerView.NO_POSITION) {
                        clickListener.onSlideClick(position);
                    }
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(ImageSlideViewHolder holder, int position) {
                holder.itemView.setForeground(null);
                adapter.onBindImageSlide(position, holder);
            }

            @Override
            public int getItemCount() {
                return adapter == null ? 0 : adapter.getItemCount();
            }
        });
        buildDots();
        restartTimer();
    }

    private void buildDots() {
        dots.removeAllViews();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count < 2) return;
        for (int i = 0; i < count; i++) {
            android.view.View dot = new android.view.View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(7), dp(7));
            lp.setMargins(dp(3), 0, dp(3), 0);
            dots.addView(dot, lp);
        }
        updateDots();
    }

    private void updateDots() {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == current ? Color.WHITE : 0x88FFFFFF);
            dots.getChildAt(i).setBackground(d);
        }
    }

    private void restartTimer() {
        handler.removeCallbacks(advance);
        if (interval > 0 && isAttachedToWindow()) handler.postDelayed(advance, interval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }
}
