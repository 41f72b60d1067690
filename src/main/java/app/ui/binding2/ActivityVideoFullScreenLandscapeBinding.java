package app.ui.binding2;

import com.briveren.tnvn.R;

/**
 * Base for the full-screen landscape video screen: one player view.
 */
public abstract class ActivityVideoFullScreenLandscapeBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public static ActivityVideoFullScreenLandscapeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_full_screen_landscape, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public final com.briveren.tnvn.utils.video.CustomAndExoPlayerView playerView;

    public ActivityVideoFullScreenLandscapeBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.briveren.tnvn.utils.video.CustomAndExoPlayerView playerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerView = playerView;
    }
}
