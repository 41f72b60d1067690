/*
 * Base binding for a profile item row; its constructor receives a check box, a clear icon and a
 * profile image, and passes the component, root and field count up to ViewDataBinding.
 */
package app.ui.binding2;

import com.briveren.tnvn.utils.widgets.RoundRectCornerImageView11;

public abstract class ProfileItemBinding extends androidx.databinding.ViewDataBinding {

    public ProfileItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.CheckBox chkProfile
        , android.widget.ImageView imgClear
        , RoundRectCornerImageView11 imgProfile
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }


}
