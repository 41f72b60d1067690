/*
 * Base binding exposing two TextViews, firstText and secondText; its constructor also takes a
 * third TextView, text, and passes the component, root and field count to ViewDataBinding.
 */
package app.ui.binding2;

public abstract class TwoTextBinding extends androidx.databinding.ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final android.widget.TextView firstText;
    @androidx.annotation.NonNull
    public final android.widget.TextView secondText;

    public TwoTextBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView text
        , android.widget.TextView firstText
        , android.widget.TextView secondText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }


}
