/*
 * Gives typed access to the views of the custom_header_myvnpt layout and keeps the title string
 * shown in it. Every static inflate or bind call ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.custom_header_myvnpt. The concrete subclass, CustomHeaderMyvnptBindingImpl,
 * implements setTitle, while getTitle only reads back the stored mTitle.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import vn.briveren.ott.R;

public abstract class CustomHeaderMyvnptBinding extends ViewDataBinding {
    public final TextView done;
    public final ImageView imvBack;
    public final TextView title;
    public final TextView tvSelectedNumber;
    /**
     * Holds the value last given to setTitle, or null until one is given;
     * CustomHeaderMyvnptBindingImpl writes it, and getTitle returns it unchanged.
     */
    public String mTitle;

    public CustomHeaderMyvnptBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView done, ImageView imvBack, TextView title, TextView tvSelectedNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.done = done;
        this.imvBack = imvBack;
        this.title = title;
        this.tvSelectedNumber = tvSelectedNumber;
    }

    /**
     * In CustomHeaderMyvnptBindingImpl this stores the value, marks the title as dirty and
     * requests a rebind, so the title view changes on the next binding pass rather than at once.
     */
    public abstract void setTitle(String title);

    public String getTitle() {
        return mTitle;
    }

    /**
     * The non-deprecated overloads pass DataBindingUtil.getDefaultComponent() as the component to the deprecated versions below.
     */
    public static CustomHeaderMyvnptBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CustomHeaderMyvnptBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CustomHeaderMyvnptBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomHeaderMyvnptBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the inflated header is added to root; with false, root only
        // supplies layout parameters, as in LayoutInflater.inflate.
        return ViewDataBinding.<CustomHeaderMyvnptBinding>inflateInternal(inflater, R.layout.custom_header_myvnpt, root, attachToRoot, component);
    }

    @Deprecated
    public static CustomHeaderMyvnptBinding inflate(LayoutInflater inflater,
            Object component) {
        // Passes a null parent and false, so the header comes back detached and without parent
        // layout parameters.
        return ViewDataBinding.<CustomHeaderMyvnptBinding>inflateInternal(inflater, R.layout.custom_header_myvnpt, null, false, component);
    }

    @Deprecated
    public static CustomHeaderMyvnptBinding bind(View view, Object component) {
        // Wraps a view that already holds this layout; the cast only succeeds when the view's
        // layout is custom_header_myvnpt.
        return (CustomHeaderMyvnptBinding)bind(component, view, R.layout.custom_header_myvnpt);
    }
}
