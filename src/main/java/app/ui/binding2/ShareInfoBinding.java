/*
 * Base binding for a share dialog layout with a title, a message, an image, a point value, three
 * share options with labels, a cancel button, a progress bar and two ConstraintLayout groups. The
 * constructor passes the component, root and field count to ViewDataBinding.
 */
package app.ui.binding2;

import com.briveren.tnvn.utils.widgets.RoundRectCornerImageView11;

public abstract class ShareInfoBinding extends androidx.databinding.ViewDataBinding {

    public ShareInfoBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.Button cancel
        , RoundRectCornerImageView11 image
        , android.widget.ImageView imgAppShare
        , android.widget.ImageView imgCopyLink
        , android.widget.ImageView imgOtherShare
        , android.widget.TextView message
        , android.widget.TextView pointValue
        , android.widget.ProgressBar progress
        , androidx.constraintlayout.widget.ConstraintLayout shareInfoLayout
        , androidx.constraintlayout.widget.ConstraintLayout shareLayout
        , android.widget.TextView title
        , android.widget.TextView tvAppShare
        , android.widget.TextView tvCopyLink
        , android.widget.TextView tvOtherShare
    ) {
        // ViewDataBinding receives the root and field count and sets up its own rebinding
        // machinery before any subclass work runs.
        super(_bindingComponent, _root, _localFieldCount);
    }


}
