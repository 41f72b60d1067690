/*
 * Base binding for a post action bar that exposes a message text, a vote group with its icon and
 * point text, and a share group with its point text as public final fields. Subclasses find the
 * views and call the constructor once, and the fields then stay fixed for the life of the binding.
 */
package app.ui.binding2;

public abstract class PostActionBinding extends androidx.databinding.ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final android.widget.TextView messageText;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout shareLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView sharePoint;
    @androidx.annotation.NonNull
    public final android.widget.ImageView voteIcon;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout voteLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView votePoint;

    /**
     * Arguments must come in exactly this order because several share a type; swapping two
     * TextViews, such as sharePoint and shareText, compiles but wires the wrong view.
     */
    public PostActionBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView messageText
        , android.widget.ImageView shareIcon
        , androidx.constraintlayout.widget.ConstraintLayout shareLayout
        , android.widget.TextView sharePoint
        , android.widget.TextView shareText
        , android.widget.ImageView voteIcon
        , androidx.constraintlayout.widget.ConstraintLayout voteLayout
        , android.widget.TextView votePoint
        , android.widget.TextView voteText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
        this.shareLayout = shareLayout;
        this.sharePoint = sharePoint;
        this.voteIcon = voteIcon;
        this.voteLayout = voteLayout;
        this.votePoint = votePoint;
    }


}
