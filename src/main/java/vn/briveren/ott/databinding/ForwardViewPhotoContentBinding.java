/*
 * Wraps the forward_view_photo_content layout, whose one exposed view is imgPhotoMessage. Its
 * inflate and bind factories all end in a ViewDataBinding library call keyed by
 * R.layout.forward_view_photo_content.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.WalaImageView;

public abstract class ForwardViewPhotoContentBinding extends ViewDataBinding {
    public final WalaImageView imgPhotoMessage;

    public ForwardViewPhotoContentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, WalaImageView imgPhotoMessage) {
      // _localFieldCount arrives as 0 from the subclass, so no observed objects are tracked.
      super(_bindingComponent, _root, _localFieldCount);
      this.imgPhotoMessage = imgPhotoMessage;
    }

    public static ForwardViewPhotoContentBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
      // Supplies DataBindingUtil.getDefaultComponent() as the component.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Detached inflate: the parent is null and attachToRoot is false, so the caller adds the view
     * to a parent and sets its layout parameters.
     */
    public static ForwardViewPhotoContentBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ForwardViewPhotoContentBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
      // Inflates the layout and builds its binding through the library; the view is added to root
      // only if attachToRoot is true.
      return ViewDataBinding.<ForwardViewPhotoContentBinding>inflateInternal(inflater, R.layout.forward_view_photo_content, root, attachToRoot, component);
    }

    @Deprecated
    public static ForwardViewPhotoContentBinding inflate(LayoutInflater inflater,
        Object component) {
      return ViewDataBinding.<ForwardViewPhotoContentBinding>inflateInternal(inflater, R.layout.forward_view_photo_content, null, false, component);
    }

    public static ForwardViewPhotoContentBinding bind(View view) {
      // For a view already inflated from forward_view_photo_content; the default component is
      // filled in.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ForwardViewPhotoContentBinding bind(View view,
        Object component) {
      // The library result is a plain ViewDataBinding and is cast to this type.
      return (ForwardViewPhotoContentBinding)bind(component, view, R.layout.forward_view_photo_content);
    }
  }
