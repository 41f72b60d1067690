/*
 * Holds typed references to a sliding panel layout and to a mini player's cover image, title,
 * author text and play button.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class PlayerBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout miniPlayer;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final SlidingUpPanelLayout slidingPanel;

  @NonNull
  public final TextView trackAuthor;

  @NonNull
  public final CircleImageView trackImage;

  @NonNull
  public final TextView trackTitle;

  /**
   * Ten views are passed in, but only six reach fields; container, emptyDragView, mainWrapper and
   * playerContainer are not assigned. The play button arrives as playBtn and is stored under
   * playButton.
   */
  public PlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, View emptyDragView, ConstraintLayout mainWrapper,
      ConstraintLayout miniPlayer, ImageView playBtn, FrameLayout playerContainer,
      SlidingUpPanelLayout slidingPanel, TextView trackAuthor, CircleImageView trackImage,
      TextView trackTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.miniPlayer = miniPlayer;
    this.playButton = playBtn;
    this.slidingPanel = slidingPanel;
    this.trackAuthor = trackAuthor;
    this.trackImage = trackImage;
    this.trackTitle = trackTitle;
  }
}
