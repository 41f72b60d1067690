/*
 * Holds the views of the forward_view_friend layout as public final fields and provides static
 * inflate and bind factories. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, keyed by R.layout.forward_view_friend. The library then returns the
 * concrete subclass for that layout, which locates the views before calling this constructor.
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

public abstract class ForwardViewFriendBinding extends ViewDataBinding {
    public final RelativeLayout forwardPreviewLl;
    public final LinearLayout forwardPreviewLlContent;
    public final TextView forwardPreviewMediaTitle;
    public final TextView forwardPreviewTitle;
    public final TextView forwardPreviewTvTextMessage;
    public final RelativeLayout rlNormalContent;
    public final RelativeLayout rlPhotoContent;
    public final TextView tvTimeInfo;
    /**
     * Typed only as View, so only View methods can be used on it without a cast.
     */
    public final View viewForward;

    public ForwardViewFriendBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RelativeLayout forwardPreviewLl, LinearLayout forwardPreviewLlContent,
        TextView forwardPreviewMediaTitle, TextView forwardPreviewTitle,
        TextView forwardPreviewTvTextMessage, RelativeLayout rlNormalContent,
        RelativeLayout rlPhotoContent, TextView tvTimeInfo, View viewForward) {
      // The subclass passes 0 for _localFieldCount, so this binding observes no objects.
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

    public static ForwardViewFriendBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
      // Fills in DataBindingUtil.getDefaultComponent() as the component before delegating.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching; the caller adds the view and supplies its
     * layout parameters.
     */
    public static ForwardViewFriendBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ForwardViewFriendBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
      // Inflates R.layout.forward_view_friend through the library, which adds the view to root
      // only when attachToRoot is true.
      return ViewDataBinding.<ForwardViewFriendBinding>inflateInternal(inflater, R.layout.forward_view_friend, root, attachToRoot, component);
    }

    @Deprecated
    public static ForwardViewFriendBinding inflate(LayoutInflater inflater,
        Object component) {
      return ViewDataBinding.<ForwardViewFriendBinding>inflateInternal(inflater, R.layout.forward_view_friend, null, false, component);
    }

    /**
     * For a view already inflated from forward_view_friend; the default component is filled in.
     */
    public static ForwardViewFriendBinding bind(View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ForwardViewFriendBinding bind(View view, Object component) {
      // The library returns a plain ViewDataBinding, which is cast to this type.
      return (ForwardViewFriendBinding)bind(component, view, R.layout.forward_view_friend);
    }
  }
