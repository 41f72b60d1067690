/*
 * Gives typed access to the dialog_react_message layout: an image view, the root LinearLayout and
 * an included reaction icon layout held as its own child binding. The constructor stores the three
 * members and links the child to this binding. Every static inflate or bind call ends in
 * inflateInternal or bind with R.layout.dialog_react_message.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import vn.briveren.ott.R;

public abstract class DialogReactMessageBinding extends ViewDataBinding {
    public final android.widget.ImageView imgMessage;
    public final android.widget.LinearLayout llReactMessageDialog;
    /**
     * A binding object, not a view: the included layout's views are reached through this field.
     */
    public final vn.briveren.ott.databinding.LayoutReactionIconBinding llReactionIcon;

    public DialogReactMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgMessage, android.widget.LinearLayout llReactMessageDialog, vn.briveren.ott.databinding.LayoutReactionIconBinding llReactionIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgMessage = imgMessage;
        this.llReactMessageDialog = llReactMessageDialog;
        this.llReactionIcon = llReactionIcon;
        // Registering the child makes this binding its container, so a rebind requested by the
        // child goes through this binding.
        setContainedBinding(this.llReactionIcon);
    }

    /**
     * The non-deprecated overloads pass DataBindingUtil.getDefaultComponent() as the component.
     */
    public static DialogReactMessageBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogReactMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogReactMessageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogReactMessageBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the dialog content is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<DialogReactMessageBinding>inflateInternal(inflater, R.layout.dialog_react_message, root, attachToRoot, component);
    }

    @Deprecated
    public static DialogReactMessageBinding inflate(LayoutInflater inflater,
            Object component) {
        // Inflates with no parent, so the returned view tree is detached.
        return ViewDataBinding.<DialogReactMessageBinding>inflateInternal(inflater, R.layout.dialog_react_message, null, false, component);
    }

    @Deprecated
    public static DialogReactMessageBinding bind(View view, Object component) {
        // The cast only succeeds when the view was inflated from dialog_react_message.
        return (DialogReactMessageBinding)bind(component, view, R.layout.dialog_react_message);
    }
}
