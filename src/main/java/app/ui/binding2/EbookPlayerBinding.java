package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Views of the e-book audio player (fragment_ebook_player), in the order AudioPlayerBinding hands
 * them over. The play button serves both as playPauseIcon and playPauseButton.
 */
public abstract class EbookPlayerBinding extends ViewDataBinding {
    public final TextView audioListTitle;
    public final TextView authorText;
    public final ImageView backButton;
    public final ImageView rewindButton;
    public final RecyclerView chapterList;
    public final TextView chapterTitleText;
    public final ImageButton timerButton;
    public final TextView timerText;
    public final TextView currentTimeText;
    public final TextView durationText;
    public final RoundedImageView coverImage;
    public final ImageButton likeButton;
    public final ImageView nextButton;
    public final ImageView forwardButton;
    public final ImageView playPauseIcon;
    public final ImageView playPauseButton;
    public final TextView speedText;
    public final ImageView previousButton;
    public final SeekBar seekBar;
    public final FrameLayout progressWrapper;
    public final ImageButton repeatButton;
    public final NestedScrollView scrollView;
    public final ImageView searchButton;
    public final ImageButton chapterListButton;
    public final ConstraintLayout chapterListPanel;
    public final TextView titleText;
    public final ConstraintLayout toolbarWrapper;

    public EbookPlayerBinding(Object bindingComponent, View root, int localFieldCount,
            TextView audioListTitle, TextView authorText, ImageView backButton, ImageView rewindButton,
            RecyclerView chapterList, TextView chapterTitleText, ImageButton timerButton, TextView timerText,
            TextView currentTimeText, TextView durationText, RoundedImageView coverImage, ImageButton likeButton,
            ImageView nextButton, ImageView forwardButton, ImageView play, TextView speedText,
            ImageView previousButton, SeekBar seekBar, FrameLayout progressWrapper, ImageButton repeatButton,
            NestedScrollView scrollView, ImageView searchButton, ImageButton chapterListButton,
            ConstraintLayout chapterListPanel, TextView titleText, ConstraintLayout toolbarWrapper) {
        super(bindingComponent, root, localFieldCount);
        this.audioListTitle = audioListTitle;
        this.authorText = authorText;
        this.backButton = backButton;
        this.rewindButton = rewindButton;
        this.chapterList = chapterList;
        this.chapterTitleText = chapterTitleText;
        this.timerButton = timerButton;
        this.timerText = timerText;
        this.currentTimeText = currentTimeText;
        this.durationText = durationText;
        this.coverImage = coverImage;
        this.likeButton = likeButton;
        this.nextButton = nextButton;
        this.forwardButton = forwardButton;
        this.playPauseIcon = play;
        this.playPauseButton = play;
        this.speedText = speedText;
        this.previousButton = previousButton;
        this.seekBar = seekBar;
        this.progressWrapper = progressWrapper;
        this.repeatButton = repeatButton;
        this.scrollView = scrollView;
        this.searchButton = searchButton;
        this.chapterListButton = chapterListButton;
        this.chapterListPanel = chapterListPanel;
        this.titleText = titleText;
        this.toolbarWrapper = toolbarWrapper;
    }
}
