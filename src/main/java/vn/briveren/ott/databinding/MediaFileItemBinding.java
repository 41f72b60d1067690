/*
 * Holds typed references to the views of the media_file_item layout and offers static factories
 * that either inflate that layout or attach to a view that is already inflated. Each overload that
 * takes a component calls ViewDataBinding.inflateInternal or bind with R.layout.media_file_item.
 * It then casts the returned binding to this type. The constructor is the only place the fields
 * are set, so a subclass must pass every view in the parameter order shown.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.SquareRelativeLayout;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.view.custom.DownLoadFileView;

/**
 * Abstract, so the concrete subclass decides which inflated view feeds each field; callers see
 * only these final view references.
 */
public abstract class MediaFileItemBinding extends ViewDataBinding {
  public final LinearLayout contactItem;

  public final TextView fileExtension;

  public final WalaImageView fileNotExtension;

  public final ImageView imvDot;

  public final ImageView imvDownloadCompleted;

  public final ImageView imvSelected;

  public final ImageView imvTypeDownLoad;

  public final LinearLayout linearLayout;

  public final LinearLayout llCallMessage;

  public final DownLoadFileView progressDownload;

  public final SquareRelativeLayout rlAvatar;

  public final RelativeLayout rlDownLoadImg;

  public final TextView tvFileName;

  public final TextView tvFileSize;

  public final TextView tvSenderName;

  /**
   * Each view is assigned exactly once, since the fields are final. _localFieldCount goes straight
   * to ViewDataBinding as the number of observable fields this binding tracks.
   */
  public MediaFileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contactItem, TextView fileExtension, WalaImageView fileNotExtension,
      ImageView imvDot, ImageView imvDownloadCompleted, ImageView imvSelected,
      ImageView imvTypeDownLoad, LinearLayout linearLayout, LinearLayout llCallMessage,
      DownLoadFileView progressDownload, SquareRelativeLayout rlAvatar,
      RelativeLayout rlDownLoadImg, TextView tvFileName, TextView tvFileSize,
      TextView tvSenderName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactItem = contactItem;
    this.fileExtension = fileExtension;
    this.fileNotExtension = fileNotExtension;
    this.imvDot = imvDot;
    this.imvDownloadCompleted = imvDownloadCompleted;
    this.imvSelected = imvSelected;
    this.imvTypeDownLoad = imvTypeDownLoad;
    this.linearLayout = linearLayout;
    this.llCallMessage = llCallMessage;
    this.progressDownload = progressDownload;
    this.rlAvatar = rlAvatar;
    this.rlDownLoadImg = rlDownLoadImg;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvSenderName = tvSenderName;
  }

  /**
   * Overloads without a component pass DataBindingUtil.getDefaultComponent() and delegate to the deprecated variants below.
   */
  public static MediaFileItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MediaFileItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToParent false, the root is created detached and no parent
    // layout params are applied, so the caller must add getRoot() to a hierarchy itself.
    return (MediaFileItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.media_file_item, null, false, component);
  }

  public static MediaFileItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MediaFileItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // A non-null parent supplies layout params for the root; attachToParent true also adds the
    // root to that parent.
    return (MediaFileItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.media_file_item, parent, attachToParent, component);
  }

  public static MediaFileItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MediaFileItemBinding bind(View view, Object component) {
    // Inflates nothing: it wraps an existing view that must already be the root of a
    // media_file_item layout.
    return (MediaFileItemBinding)bind(component, view, R.layout.media_file_item);
  }
}
