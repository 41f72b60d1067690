/*
 * Gives typed access to a share sheet's header and content text, event and profile images, option
 * list and cancel row for one inflated layout. Every constructor argument is stored, in order, in
 * a matching final field.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.utils.widgets.CustomImageViewRoundRatio23;
import com.briveren.tnvn.utils.widgets.RoundRectCornerImageView11;

public abstract class ShareSheetBinding extends ViewDataBinding {

  @NonNull
  public final CustomImageViewRoundRatio23 imgEvent;

  @NonNull
  public final RoundRectCornerImageView11 imgProfile;

  @NonNull
  public final LinearLayout linearCancel;

  @NonNull
  public final RecyclerView recyclerShareOptions;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtShareContent;

  /**
   * Parameter order matters to the subclass. The two TextView parameters come last, so swapping
   * header and content would still compile but bind the wrong views.
   */
  public ShareSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomImageViewRoundRatio23 imgEvent, RoundRectCornerImageView11 imgProfile,
      LinearLayout linearCancel, RecyclerView recyclerShareOptions, TextView txtHeader,
      TextView txtShareContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgEvent = imgEvent;
    this.imgProfile = imgProfile;
    this.linearCancel = linearCancel;
    this.recyclerShareOptions = recyclerShareOptions;
    this.txtHeader = txtHeader;
    this.txtShareContent = txtShareContent;
  }
}
