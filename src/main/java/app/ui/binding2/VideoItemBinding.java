/*
 * Base binding for a video item with pause and play buttons, a rounded image and a VideoView; the
 * constructor passes the component, root and field count to ViewDataBinding.
 */
package app.ui.binding2;

import com.briveren.tnvn.utils.widgets.RoundRectCornerImageView11;

public abstract class VideoItemBinding extends androidx.databinding.ViewDataBinding {

    public VideoItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView pauseButton
        , android.widget.ImageView playButton
        , RoundRectCornerImageView11 img
        , android.widget.VideoView videoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }


}
