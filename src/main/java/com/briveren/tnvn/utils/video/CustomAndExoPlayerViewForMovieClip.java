package com.briveren.tnvn.utils.video;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Player view of the movie, clip and music-video screens. On top of CustomAndExoPlayerView it can
 * resume at a saved position, show a poster and a channel logo, and switch between the portrait
 * and the full-width layout.
 */
public class CustomAndExoPlayerViewForMovieClip extends CustomAndExoPlayerView {

    public final ImageView poster;
    public final ImageView logo;
    public String nextTitle;
    public String nextImageUrl;
    public boolean nextVideoVisible;
    /** Row of the quality menu last chosen (0 = "Auto"). */
    public int selectedQuality;
    /** View the quality menu opens under; the screen may set its quality button here. */
    public View qualityView = this;

    public CustomAndExoPlayerViewForMovieClip(Context context) {
        this(context, null);
    }

    public CustomAndExoPlayerViewForMovieClip(Context context, AttributeSet attrs) {
        super(context, attrs);
        poster = new ImageView(context);
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(poster, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        logo = new ImageView(context);
        logo.setVisibility(View.GONE);
        addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Plays url from the saved break point (milliseconds as text; anything else starts at 0). */
    public void setSourceWithBreakPoint(String url, String breakPoint) {
        long position = 0L;
        try {
            position = Long.parseLong(breakPoint);
        } catch (NumberFormatException e) {
            // starts from the beginning
        }
        poster.setVisibility(View.GONE);
        setSource(url, position);
    }

    @Override
    public void setSource(String url, long positionMs) {
        poster.setVisibility(View.GONE);
        super.setSource(url, positionMs);
    }

    /** Poster shown until playback starts. */
    public void setUrlImage(String url) {
        poster.setVisibility(View.VISIBLE);
        Glide.with(getContext()).load(url).into(poster);
    }

    public void showLogo(boolean show, String url) {
        logo.setVisibility(show && url != null && !url.isEmpty() ? View.VISIBLE : View.GONE);
        if (logo.getVisibility() == View.VISIBLE) {
            Glide.with(getContext()).load(url).into(logo);
        }
    }

    /** Plays (true) or pauses (false); the text is the state label, which this view does not show. */
    public void setPlaybackState(boolean playing, String label) {
        if (player != null) {
            player.setPlayWhenReady(playing);
        }
    }

    /** Height of the 16:9 portrait player for the screen width. */
    public int getHeightPoitrait() {
        return getResources().getDisplayMetrics().widthPixels * 9 / 16;
    }

    /**
     * Full screen fills the activity's window; otherwise the view is width by portraitHeight. The
     * title and image of the next video are kept for the "next video" panel.
     */
    public void updateLayout(boolean fullscreen, int width, int portraitHeight, Activity activity,
                             String nextTitle, String nextImageUrl) {
        this.nextTitle = nextTitle;
        this.nextImageUrl = nextImageUrl;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = fullscreen ? ViewGroup.LayoutParams.MATCH_PARENT : portraitHeight;
            setLayoutParams(params);
        }
    }

    public void setVisibleNextVideo(boolean visible) {
        this.nextVideoVisible = visible;
    }
}
