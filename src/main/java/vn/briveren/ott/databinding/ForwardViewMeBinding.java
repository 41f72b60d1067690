/*
 * Holds the views of the forward_view_me layout as public final fields, with static inflate and
 * bind factories. All of them finish in a ViewDataBinding library call keyed by
 * R.layout.forward_view_me, and the library builds the concrete subclass. That subclass finds the
 * views and then passes them to this constructor in a fixed parameter order.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import vn.briveren.ott.R;

public abstract class ForwardViewMeBinding extends ViewDataBinding {
    public final RelativeLayout forwardPreviewLl;
    public final LinearLayout forwardPreviewLlContent;
    public final TextView forwardPreviewMediaTitle;
    public final TextView forwardPreviewTitle;
    public final TextView forwardPreviewTvTextMessage;
    public final RelativeLayout rlNormalContent;
    public final RelativeLayout rlPhotoContent;
    public final TextView tvTimeInfo;
    /**
     * Declared as a plain View, so only View methods can be used on it without a cast.
     */
    public final View viewForward;

    public ForwardViewMeBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RelativeLayout forwardPreviewLl, LinearLayout forwardPreviewLlContent,
        TextView forwardPreviewMediaTitle, TextView forwardPreviewTitle,
        TextView forwardPreviewTvTextMessage, RelativeLayout rlNormalContent,
        RelativeLayout rlPhotoContent, TextView tvTimeInfo, View viewForward) {
      // The subclass passes 0 here, so no observed objects are tracked for this layout.
      super(_bindingComponent, _root, _localFieldCount);
      this.forwardPreviewLl = forwardPreviewLl;
      this.forwardPreviewLlContent = forwardPreviewLlContent;
      this.forwardPreviewMediaTitle = forwardPreviewMediaTitle;
      this.forwardPreviewTitle = forwardPreviewTitle;
      this.forwardPreviewTvTextMessage = forwardPreviewTvTextMessage;
      this.rlNormalContent = rlNormalContent;
      this.rlPhotoContent = rlPhotoContent;
      this.tvTimeInfo = tvTimeInfo;
      this.viewForward = viewForward;
    }

    public static ForwardViewMeBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
      // Supplies DataBindingUtil.getDefaultComponent() as the component.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Detached inflate: the parent is null and attachToRoot is false, so the caller must add the
     * view and give it layout parameters.
     */
    public static ForwardViewMeBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ForwardViewMeBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
      // Inflates R.layout.forward_view_me through the library; the view is added to root only when
      // attachToRoot is true.
      return ViewDataBinding.<ForwardViewMeBinding>inflateInternal(inflater, R.layout.forward_view_me, root, attachToRoot, component);
    }

    @Deprecated
    public static ForwardViewMeBinding inflate(LayoutInflater inflater,
        Object component) {
      return ViewDataBinding.<ForwardViewMeBinding>inflateInternal(inflater, R.layout.forward_view_me, null, false, component);
    }

    /**
     * Binds a view that was already inflated from forward_view_me, using the default component.
     */
    public static ForwardViewMeBinding bind(View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ForwardViewMeBinding bind(View view, Object component) {
      // Narrows the library's ViewDataBinding result to this type.
      return (ForwardViewMeBinding)bind(component, view, R.layout.forward_view_me);
    }
  }
