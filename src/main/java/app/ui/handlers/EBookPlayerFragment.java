/*
 * Runs the full-screen audiobook player on top of the EbookPlayer that the host EBookActivity
 * owns. Chapter changes come from chapter taps, from next or previous, and from the end of a
 * chapter. They go through playChapter or loadChapterLink, whose Retrofit callback passes the link
 * to onChapterLinkLoaded. That method turns the link into a MediaSource through
 * EBookDetailViewModel and prepares the player. Player events return through playerListener to
 * update the seek bar, the timer text and the chapter display. The paths share chapterIndex,
 * chapterIds and needsSeek; needsSeek decides whether the player's stored position is reset to 0
 * when the next source is prepared.
 */
package app.ui.handlers;

import app.data.local.prefs.JsonUtils;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.EBookChapterModel;
import com.briveren.tnvn.model.EBookModel;
import com.briveren.tnvn.model.request.EBookAudioRequest;
import com.briveren.tnvn.model.response.EBookChapterLinkResponse;
import com.briveren.tnvn.model.response.FavoriteEBookResponse;
import com.briveren.tnvn.ui.activity.EBookActivity;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding2.EbookPlayerBinding;
import app.ui.callback.ConfirmListener;
import app.ui.base.CoreActivity;
import app.viewmodel.EBookDetailViewModel;
import app.viewmodel.EBookViewModel;
import app.ebook.list.ChapterAdapter;
import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.dialog.DeviceHelper;
import app.dialog.EbookPlayer;
import app.dialog.PlaybackSleepTimer;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.SimpleExoPlayer;

import es.dmoral.toasty.Toasty;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class EBookPlayerFragment extends Fragment {

  public EbookPlayerBinding binding;
  /**
   * Scoped to the host activity when there is one (see onCreate), so its selected ebook and
   * loading state are shared with the activity.
   */
  public EBookDetailViewModel eBookViewModel;
  /**
   * Scoped to this fragment; it issues the chapter link and favorite requests.
   */
  public EBookViewModel chapterViewModel;
  public ChapterAdapter chapterAdapter;
  /**
   * Taken from EBookActivity in onViewCreated; several methods return early when it is null.
   */
  public EbookPlayer playerController;
  public EBookModel ebook;
  /**
   * Position last picked in TimerSheetFragment, passed back as selectedIndex when the sheet is
   * reopened.
   */
  public int timerValue = 0;
  /**
   * List position of the current chapter; in play mode 3 it indexes chapterIds, otherwise it is
   * sent directly as the chapter index.
   */
  public int chapterIndex = 0;
  /**
   * Play mode 3 compares the mapped chapter with this value and loads nothing when they match.
   */
  public int lastChapterIndex = 0;
  /**
   * When true, the next prepared source starts at position 0. playChapter and chapter taps set it;
   * resumePlayback clears it so a saved position is kept.
   */
  public boolean needsSeek = false;
  /**
   * Maps list position to chapter index; buildChapterIndexes rebuilds it as 0..n-1.
   */
  public List<Integer> chapterIds = new ArrayList<>();

  /**
   * Creates the fragment with an empty arguments bundle; the ebook and chapter arrive later
   * through resumePlayback.
   */
  public static EBookPlayerFragment newInstance() {
    Bundle args = new Bundle();

    EBookPlayerFragment fragment = new EBookPlayerFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public final EbookPlayer.PlaybackListener playerListener =
      new EbookPlayer.PlaybackListener() {
        @Override
        public void onPlaybackStarted() {
          // Loading stays visible while the player reports it is not playing.
          boolean playing = playerController != null && playerController.isPlaying();
          showLoading(!playing);
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
          // Re-renders the chapter title and selection, because mode 3 maps list positions
          // differently, then hides any loading.
          showChapter(EBookPlayerFragment.this, chapterIndex);
          showLoading(false);
        }

        @Override
        public void onPositionChanged(long currentPosition) {
          binding.currentTimeText.setText(app.dialog.AppUtils.formatDuration(currentPosition));
          binding.durationText.setText(playerController.getRemainingTimeText());
          if (playerController != null) {
            // Progress is position × max ÷ duration, multiplied first to keep integer precision:
            // 30000 ms of 120000 ms with max 100 gives 25.
            long seekBarPosition = currentPosition * binding.seekBar.getMax();
            SimpleExoPlayer exoPlayer = playerController.player;
            long duration = exoPlayer == null ? 0L : exoPlayer.getDuration();
            // Skipped while the duration is 0, so there is no division by zero.
            if (duration != 0L) {
              int seekBarProgress = (int) (seekBarPosition / duration);
              binding.seekBar.setProgress(seekBarProgress);
            }
          }
        }

        @Override
        public void onRemainingTimeChanged(long remainingTimeMs) {
          // A non-positive remaining time clears the label and restores the gray timer icon.
          if (remainingTimeMs > 0) {
            binding.timerText.setText(app.dialog.AppUtils.formatDuration(remainingTimeMs));
          } else {
            binding.timerText.setText("");
            binding.timerButton.setImageResource(R.drawable.ic_timer_gray_ebook);
          }
        }

        @Override
        public void onPlaybackStopped() {
          // The end of a chapter moves to the next one; playChapter applies the play mode, so this
          // may wrap, repeat or stop.
          playChapter(EBookPlayerFragment.this, chapterIndex + 1);
        }

        @Override
        public void onWindowChanged(int windowIndex) {
          // Refreshes the chapter display and makes the play/pause icon match the player's current
          // state.
          showChapter(EBookPlayerFragment.this, chapterIndex);
          if (playerController.isPlaying())
            binding.playPauseIcon.setImageResource(R.drawable.ic_pause_ebook);
          else binding.playPauseIcon.setImageResource(R.drawable.ic_play_ebook);
        }
      };

  /**
   * Both view models' loading LiveData feed this observer, so either one can toggle the progress
   * dialog.
   */
  public final Observer<Boolean> loadingObserver = this::showLoading;

  public final Callback<EBookChapterLinkResponse> chapterLinkCallback =
      new Callback<EBookChapterLinkResponse>() {

        @Override
        public void onFailure(Call<EBookChapterLinkResponse> apiCall, Throwable t) {
          // Hides loading and shows the error toast only while a context is attached, because
          // getContext returns null after detach.
          showLoading(false);
          Context ctx = getContext();
          if (ctx != null) Toasty.error(ctx, getString(R.string.book_load_error)).show();
        }

        @Override
        public void onResponse(Call<EBookChapterLinkResponse> apiCall,
                      Response<EBookChapterLinkResponse> response) {
          showLoading(false);
          // A non-2xx response or an empty body gets the same error toast as a network failure.
          if (response.isSuccessful() && response.body() != null) {
            onChapterLinkLoaded(response.body());
          } else {
            Context ctx = getContext();
            if (ctx != null) Toasty.error(ctx, getString(R.string.book_load_error)).show();
          }
        }
      };

  /**
   * Takes a chapter link response and prepares it for playback. If AppUtils.checkStatus rejects
   * the status, the method stops; that listener's onCancel requests the link again for the current
   * chapterIndex.
   */
  public final void onChapterLinkLoaded(EBookChapterLinkResponse response) {
    if (response == null) {
      return;
    }

    // Xử lý lỗi trước tiên
    if (!AppUtils.checkStatus(response.getStatus(), getActivity(),
        new ConfirmListener() {
          @Override
          public void onConfirm() {
          }

          @Override
          public void onCancel() {
            chapterViewModel.loadChapterLink(ebook, chapterIndex, chapterLinkCallback);
          }
        }))
      return;

    // playAudio builds the MediaSource asynchronously; loading is shown on subscribe and hidden on
    // success or error.
    eBookViewModel.playAudio(response.getChapterLinkModel(),
        new SingleObserver<MediaSource>() {
          @Override
          public void onSubscribe(Disposable disposable) {
            showLoading(true);
          }

          @Override
          public void onSuccess(MediaSource result) {
            MediaSource mediaSource = result;
            showLoading(false);
            // Skipped once the fragment is detached, because prepare needs the activity.
            if (getActivity() != null) {
              if (playerController != null) {
                // Each new source starts at window 0. The stored position is reset only when
                // needsSeek is set, so a resumed position survives.
                playerController.setWindowIndex(0);
                if (needsSeek) {
                  playerController.setPosition(0L);
                  needsSeek = false;
                }
                playerController.prepare(mediaSource, getActivity());
              }
            }
          }

          @Override
          public void onError(Throwable throwable) {
            showLoading(false);
            Context ctx = getContext();
            if (ctx != null) Toasty.error(ctx, getString(R.string.book_load_error)).show();
          }
        });
  }

  /**
   * Touches the activity's progress dialog only when the host is EBookActivity, its panel is
   * expanded and this fragment is RESUMED; any other call is ignored.
   */
  public void showLoading(boolean isShowLoading) {
    Activity activity = getActivity();
    if (activity instanceof EBookActivity && ((EBookActivity) activity).isPanelExpanded()
        && ((LifecycleRegistry) getLifecycle()).getCurrentState() == androidx.lifecycle.Lifecycle.State.RESUMED) {
      if (isShowLoading) {
        ((CoreActivity) activity).showProgressDialog();
        Log.d("_EBook", "showLoading: ");
      } else {
        ((CoreActivity) activity).hideProgressDialog();
        Log.d("_EBook", "hideLoading: ");
      }
    }
  }

  /**
   * Prefers the adapter's selected row; -1 means no row is selected, and then chapterIndex is
   * returned.
   */
  public int getChapterIndex() {
    if (chapterAdapter != null && chapterAdapter.selectedPosition != -1) {
      return chapterAdapter.selectedPosition;
    }
    return chapterIndex;
  }

  public static void playChapter(EBookPlayerFragment fragment, int index) {
    if (fragment.playerController == null) {
      return;
    }
    // The play mode id from the player decides how an out-of-range index is handled and which
    // chapter index is requested.
    switch (fragment.playerController.getPlayMode().getModeId()) {
      // Mode 1 wraps around: with 5 chapters, index 5 becomes 0 and -1 becomes 4.
      case 1:
        if (index >= fragment.chapterIds.size()) {
          index = 0;
        } else if (index < 0) {
          index = fragment.chapterIds.size() - 1;
        }
        fragment.chapterIndex = index;
        fragment.chapterViewModel.loadChapterLink(
            fragment.ebook, fragment.chapterIndex, fragment.chapterLinkCallback);
        break;
      // Mode 2 ignores index and reloads the current chapterIndex.
      case 2:
        fragment.chapterViewModel.loadChapterLink(
            fragment.ebook, fragment.chapterIndex, fragment.chapterLinkCallback);
        break;
      // Mode 3 wraps like mode 1 and maps the position through chapterIds. It loads the mapped
      // chapter, or returns early with needsSeek untouched when that chapter equals
      // lastChapterIndex.
      case 3:
        if (index >= fragment.chapterIds.size()) {
          index = 0;
        } else if (index < 0) {
          index = fragment.chapterIds.size() - 1;
        }
        int realChapterIndex = fragment.chapterIds.get(index);
        if (realChapterIndex == fragment.lastChapterIndex) return;
        fragment.chapterIndex = index;
        fragment.chapterViewModel.loadChapterLink(
            fragment.ebook, realChapterIndex, fragment.chapterLinkCallback);
        break;
      // Other modes load only an index that is in range. Past either end, the play icon is shown
      // and chapterIndex is clamped: with 5 chapters, 5 leaves 4 and -1 leaves 0, and nothing is
      // loaded.
      default:
        if (index < fragment.chapterIds.size() && index >= 0) {
          fragment.chapterIndex = index;
          fragment.chapterViewModel.loadChapterLink(
              fragment.ebook, fragment.chapterIndex, fragment.chapterLinkCallback);
        } else {
          fragment.binding.playPauseIcon.setImageResource(R.drawable.ic_play_ebook);
          fragment.chapterIndex = index < 0 ? 0 : index - 1;
        }
    }
    // Reached on every path except the mode 3 early return, so the next prepared source starts
    // from 0.
    fragment.needsSeek = true;
  }

  /**
   * Reports the selected chapter (see getChapterIndex) to the host EBookActivity.
   */
  public void notifyChapterChanged() {
    Activity activity = getActivity();
    if (activity instanceof EBookActivity) {
      ((EBookActivity) activity).reportPlayback(Integer.valueOf(getChapterIndex()));
    }
  }

  /**
   * Restores playback of ebook at chapter audioIndex from position, replacing whatever the player
   * was doing.
   */
  public void resumePlayback(EBookModel ebook, int audioIndex, long position) {
    this.ebook = ebook;
    bindEbookInfo();
    if (playerController == null) {
      return;
    }

    // Stops the previous session's sleep timer and pending progress updates before switching.
    playerController.cancelSleepTimer();
    playerController.handler.removeCallbacks(playerController.progressRunnable);
    playerController.windowIndex = 0;
    chapterIndex = audioIndex;
    // The table is rebuilt for the new ebook before any mode 3 lookup uses it.
    buildChapterIndexes();
    // Stored on the player before the link is requested; needsSeek is cleared so it is kept.
    playerController.position = position;
    needsSeek = false;
    Log.d("_EBook", "continue play with position = " + position);
    chapterViewModel.loadChapterLink(this.ebook, chapterIndex, chapterLinkCallback);
  }

  public static void refreshPlayer(EBookPlayerFragment fragment) {
    fragment.toggleLike();
  }

  /**
   * True only when the ebook ids match and the adapter's selected chapter matches chapter on both
   * chapterId and slug.
   */
  public boolean isSameChapter(EBookModel ebook, EBookChapterModel chapter) {
    if (ebook == null || chapter == null || this.ebook == null) {
      return false;
    }
    // StringUtils.equals is null-safe, and two null ids count as equal.
    if (!org.apache.commons.lang3.StringUtils.equals(this.ebook.getId(), ebook.getId())) {
      return false;
    }
    int selectedPosition = chapterAdapter.selectedPosition;
    EBookChapterModel existedChapter;
    // A selection out of range, including -1, counts as no match.
    if (selectedPosition >= 0 && selectedPosition < chapterAdapter.chapters.size()) {
      existedChapter = chapterAdapter.chapters.get(chapterAdapter.selectedPosition);
    } else {
      existedChapter = null;
    }

    if (existedChapter == null) {
      return false;
    } else {
      return org.apache.commons.lang3.StringUtils.equals(existedChapter.getChapterId(), chapter.getChapterId())
          && org.apache.commons.lang3.StringUtils.equals(existedChapter.getSlug(), chapter.getSlug());
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The activity scope is used when an activity is present, so this view model is shared with
    // the host.
    androidx.lifecycle.ViewModelProvider provider =
        getActivity() != null
            ? new androidx.lifecycle.ViewModelProvider(getActivity())
            : new androidx.lifecycle.ViewModelProvider(this);
    eBookViewModel = provider.get(EBookDetailViewModel.class);
    // Fragment scope: its requests and LiveData belong to this fragment only.
    chapterViewModel = new androidx.lifecycle.ViewModelProvider(this).get(EBookViewModel.class);
    eBookViewModel.getLoading().observe(this, loadingObserver);
    chapterViewModel.isLoading().observe(this, loadingObserver);
    // Favorite results update the heart. Selected-ebook changes published elsewhere sync the like
    // state through updateLikeState.
    chapterViewModel.getFavorite().observe(this, this::onFavoriteResult);
    eBookViewModel.getSelectedEBook().observe(this, this::updateLikeState);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding =
        androidx.databinding.DataBindingUtil.inflate(
            inflater, R.layout.fragment_ebook_player, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    Activity activity = getActivity();
    if (activity instanceof EBookActivity) {
      // The player belongs to the activity; this fragment only registers its listener on it.
      playerController = ((EBookActivity) activity).getPlayer();
      if (playerController != null) playerController.addListener(playerListener);
    }
    // A tapped chapter becomes the current chapter, its link is requested, and needsSeek makes it
    // start from the beginning.
    chapterAdapter =
        new ChapterAdapter(
            null,
            (chapterIndex, chapter) -> {
              if (playerController == null) {
                return;
              }
              this.chapterIndex = chapterIndex;
              chapterViewModel.loadChapterLink(this.ebook, chapterIndex, chapterLinkCallback);
              needsSeek = true;
            });
    binding.chapterList.setAdapter(chapterAdapter);

    // The panel starts hidden, with its alpha preset to 0.8, the show animation's target.
    binding.chapterListPanel.setVisibility(View.GONE);
    binding.chapterListPanel.setAlpha(0.8f);
    bindEbookInfo();

    binding.playPauseButton.setOnClickListener(
        v -> {
          Activity hostActivity = getActivity();
          if (hostActivity instanceof EBookActivity) {
            // If the player is playing, togglePlayback is called on the activity's player;
            // otherwise the activity's startPlayback is called.
            if (playerController.isPlaying()) {
              ((EBookActivity) hostActivity).getPlayer().togglePlayback();
            } else {
              ((EBookActivity) hostActivity).startPlayback();
            }
          }
        });

    binding.previousButton.setOnClickListener(new DecrementClick(this));
    binding.nextButton.setOnClickListener(new IncrementClick(this));
    binding.rewindButton.setOnClickListener(new SeekBackwardClick(this));

    binding.backButton.setOnClickListener(new BackClickListener(this));

    binding.repeatButton.setOnClickListener(new PlayModeClickListener(this));

    binding.forwardButton.setOnClickListener(new SeekForwardClick(this));
    binding.playPauseIcon.setOnClickListener(new PlayPauseClickListener(this));
    binding.speedText.setOnClickListener(new PlaySpeedClick(this));

    binding.seekBar.setOnSeekBarChangeListener(new VideoSeekListener(this));

    DeviceHelper.debounceClicks(
        binding.likeButton,
        v -> {
          // An empty login token sends the user to login instead of sending a like request.
          if (org.apache.commons.lang3.StringUtils.isEmpty(AppSession.loginToken)) {
            Activity act = getActivity();
            if (act instanceof EBookActivity) {
              ((EBookActivity) act).startLoginSdk();
            }
          } else {
            toggleLike();
          }
        });

    DeviceHelper.debounceClicks(
        binding.chapterListButton,
        v -> {
          // A visible panel fades to 0 and a hidden one fades up to 0.8, each over 400 ms.
          if (binding.chapterListPanel.getVisibility() == View.VISIBLE) {
            binding
                .chapterListPanel
                .animate()
                .alpha(0f)
                .setDuration(400)
                .setListener(new PanelHideAnimatorListener(this))
                .start();
          } else {
            binding
                .chapterListPanel
                .animate()
                .alpha(0.8f)
                .setDuration(400)
                .setListener(new PanelShowAnimatorListener(this))
                .start();
          }
        });
    DeviceHelper.debounceClicks(
        binding.timerButton,
        v -> {
          TimerSheetFragment fragment =
              new TimerSheetFragment(
                  (timer, position) -> {
                    // The chosen position is stored even when no player is available.
                    timerValue = position;

                    if (playerController == null) {
                      return;
                    }
                    // A non-positive value means no timer: cancel it and reset the icon and label.
                    if (timer.getValueMillis() <= 0) {
                      playerController.cancelSleepTimer();
                      binding.timerButton.setImageResource(R.drawable.ic_timer_gray_ebook);
                      binding.timerText.setText("");
                    } else {
                      EbookPlayer player = playerController;
                      long valueMillis = timer.getValueMillis();
                      // Any running timer is cancelled before a new PlaybackSleepTimer is created
                      // for valueMillis and started.
                      player.cancelSleepTimer();
                      player.sleepTimer = new PlaybackSleepTimer(player, valueMillis, 1000L);
                      player.sleepTimer.start();
                      binding.timerButton.setImageResource(R.drawable.ic_timer_on);
                    }
                  });
          // Reopens the sheet with the last chosen entry preselected.
          fragment.selectedIndex = timerValue;
          fragment.show(getChildFragmentManager(), "");
        });
  }

  @Override
  public void onDestroy() {
    // Leaving the full player brings back the activity's mini player.
    Activity activity = getActivity();
    if (activity instanceof EBookActivity) {
      ((EBookActivity) activity).showMiniPlayer();
    }
    super.onDestroy();
  }

  /**
   * Applies a like state published for the same ebook id; other ids and nulls are ignored.
   */
  public final void updateLikeState(EBookModel ebook) {
    if (this.ebook == null || ebook == null) {
      return;
    }
    if (!org.apache.commons.lang3.StringUtils.equals(this.ebook.getId(), ebook.getId())) {
      return;
    }
    this.ebook.setIsLiked(ebook.getIsLiked());
    // "1" means liked; any other value, including null, shows the gray heart.
    if ("1".equals(this.ebook.getIsLiked())) {
      binding.likeButton.setImageResource(R.drawable.ic_heart_full_ebook_blue);
    } else {
      binding.likeButton.setImageResource(R.drawable.ic_heart_full_ebook_gray);
    }
  }

  /**
   * Fills the cover, like icon, chapter list, author and title from ebook; it does nothing while
   * ebook is null.
   */
  public final void bindEbookInfo() {
    if (ebook == null) {
      return;
    }
    com.bumptech.glide.Glide.with(this)
        .load(ebook.getCoverImage())
        .into(binding.coverImage);
    if ("1".equals(ebook.getIsLiked())) {
      binding.likeButton.setImageResource(R.drawable.ic_heart_full_ebook_blue);
    } else {
      binding.likeButton.setImageResource(R.drawable.ic_heart_full_ebook_gray);
    }

    if (ebook.getChapterList() != null) {
      chapterAdapter.setChapters(ebook.getChapterList());
    }

    // Bind authors
    if (org.apache.commons.lang3.StringUtils.isEmpty(ebook.getAuthor())) {
      // An empty or null author shows the placeholder string.
      binding.authorText.setText(R.string.no_author_yet);
    } else {
      binding.authorText.setText(ebook.getAuthor());
    }
    binding.titleText.setText(ebook.getTitle());
  }

  /**
   * Requests the opposite of the current state: "1" becomes "0" and anything else becomes "1". The
   * result comes back through the favorite LiveData into onFavoriteResult.
   */
  public final void toggleLike() {
    if (ebook == null) {
      return;
    }
    String like = "1".equals(ebook.getIsLiked()) ? "0" : "1";
    EBookAudioRequest request = new EBookAudioRequest();
    request.setAudioId(ebook.getId());
    request.setIsLiked(like);

    chapterViewModel.saveFavorite(request);
  }

  /**
   * Applies a favorite response. On a rejected status, the listener's onCancel retries through
   * refreshPlayer, which calls toggleLike again.
   */
  public final void onFavoriteResult(FavoriteEBookResponse response) {
    if (response == null) {
      return;
    }
    if (!AppUtils.checkStatus(response.getStatus(), getActivity(),
        new ConfirmListener() {
          @Override
          public void onConfirm() {
          }

          @Override
          public void onCancel() {
            refreshPlayer(EBookPlayerFragment.this);
          }
        }))
      return;

    ebook.setIsLiked(response.getLikeStatus());
    if ("1".equals(response.getLikeStatus())) {
      binding.likeButton.setImageResource(R.drawable.ic_heart_full_ebook_blue);
    } else {
      binding.likeButton.setImageResource(R.drawable.ic_heart_full_ebook_gray);
    }

    // Publishing on the activity-scoped view model lets other observers see the new state; this
    // fragment's updateLikeState then applies it again.
    eBookViewModel.selectEBook(ebook);
  }

  /**
   * Builds the identity table, so 3 chapters give [0, 1, 2]. A null ebook or chapter list keeps
   * the previous table.
   */
  public final void buildChapterIndexes() {
    if (ebook == null || ebook.getChapterList() == null) {
      return;
    }
    int chapterCount = ebook.getChapterList().size();
    chapterIds = new ArrayList<>(chapterCount);
    for (int i = 0; i < chapterCount; i++) {
      chapterIds.add(i);
    }
  }

  /**
   * Shows chapter index as current in the title, the remaining time, the activity and the adapter
   * selection; an out-of-range index is ignored.
   */
  public static void showChapter(EBookPlayerFragment fragment, int index) {
    if (fragment.ebook == null || fragment.ebook.getChapterList() == null) {
      return;
    }

    // The range check uses the list position before the mode 3 mapping.
    if (index >= 0 && index < fragment.ebook.getChapterList().size()) {
      // Mode 3 maps the list position through the chapter index table
      if (fragment.playerController != null
          && fragment.playerController.getPlayMode().getModeId() == 3) {
        index = fragment.chapterIds.get(index);
      }
      Activity activity = fragment.getActivity();
      if (activity instanceof EBookActivity) {
        ((EBookActivity) activity).updateChapterInfo(index);
      }
      EBookChapterModel chapter = fragment.ebook.getChapterList().get(index);
      fragment.binding.chapterTitleText.setText(chapter.getTitle());
      fragment.binding.durationText.setText(fragment.playerController.getRemainingTimeText());
      fragment.chapterAdapter.setSelected(index);
    }
  }
}
