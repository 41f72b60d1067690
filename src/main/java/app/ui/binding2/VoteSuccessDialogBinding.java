/*
 * Base binding for a vote success dialog exposing title, message and close TextViews; inflate
 * builds it from dialog_vote_success, and subclasses pass the views through the constructor.
 */
package app.ui.binding2;

import com.briveren.tnvn.R;

public abstract class VoteSuccessDialogBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public static VoteSuccessDialogBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Unlike the other inflate methods in this package, the caller chooses the parent and
        // whether to attach to it; a null root with attachToRoot false gives a detached view.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_vote_success, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    // views
    @androidx.annotation.NonNull
    public final android.widget.TextView closeButton;
    @androidx.annotation.NonNull
    public final android.widget.TextView messageText;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;

    public VoteSuccessDialogBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView closeButton
        , android.widget.TextView messageText
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.messageText = messageText;
        this.titleText = titleText;
    }


}
