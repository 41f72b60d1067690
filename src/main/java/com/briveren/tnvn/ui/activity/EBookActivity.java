/*
 * Runs the e-book listening screen: browse and detail fragments stack up in one container, a
 * player fragment sits in a second container, and a sliding panel with a mini player bar shows the
 * player. The activity owns a single EbookPlayer, created in onCreate and released in onDestroy.
 * ebookModel holds the loaded book; openEBook sets it, and reportPlayback, isPlayingEBook and
 * updateChapterInfo read it. Fragments are found by scanning the fragment manager for the first
 * instance of a type. Playback progress is saved through the view model before the book changes
 * and on destroy, and a login flow under request code 101 stores the returned tokens and posts
 * them to the API.
 */
package com.briveren.tnvn.ui.activity;

import app.data.local.prefs.JsonUtils;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.EBookChapterModel;
import com.briveren.tnvn.model.EBookModel;
import com.briveren.tnvn.model.request.LoginPostModel;

import org.apache.commons.lang3.StringUtils;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;
import java.util.UUID;

import app.ui.base.CoreActivity;
import app.ui.binding2.PlayerBinding;
import app.ui.listener.EBookPlayClickListener;
import app.ui.handlers.EBookDetailFragment;
import app.ui.handlers.EBookFragment;
import app.ui.handlers.EBookPlayerFragment;
import app.ui.handlers.EBookSpotlightFragment;
import app.viewmodel.EBookDetailViewModel;
import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.dialog.EbookPlayer;
import app.dialog.PlaybackListeners;
import app.data.local.ebooklog.EbookLog;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.source.MediaSource;
import app.ebook.EbookSources;

public class EBookActivity extends CoreActivity {

    /**
     * Bound to activity_ebook in onCreate, and every view access goes through it, so the methods
     * below must not run before onCreate.
     */
    public PlayerBinding binding;
    /**
     * Null until openEBook receives a book; openEBook(null) clears it again.
     */
    public EBookModel ebookModel;

    public EBookDetailViewModel viewModel;
    /**
     * Created in onCreate and set to null in onDestroy; stopPlayback releases it but keeps the
     * reference.
     */
    public EbookPlayer player;
    /**
     * Added to player.listeners in onCreate, before any playback starts. It passes player events
     * on to PlaybackListeners and keeps the play button icon in step.
     */
    public final EbookPlayer.PlaybackListener playerListener = new EbookPlayer.PlaybackListener() {
        @Override
        public void onPlaybackStarted() {
            PlaybackListeners.addListener(this);
        }

        @Override
        public void onWindowChanged(int window) {
            // A null player counts as not playing, so the play icon is shown.
            if (player != null && player.isPlaying()) {
                binding.playButton.setImageResource(R.drawable.ic_pause_ebook);
            } else {
                binding.playButton.setImageResource(R.drawable.ic_play_ebook);
            }
        }

        @Override
        public void onRemainingTimeChanged(long remainingTime) {
            // The remaining time is handed to removeListenerDelayed as its second argument,
            // together with this listener.
            PlaybackListeners.removeListenerDelayed(this, remainingTime);
        }

        @Override
        public void onPositionChanged(long currentTime) {
            // The current time is handed to addListenerDelayed in the same way.
            PlaybackListeners.addListenerDelayed(this, currentTime);
        }

        @Override
        public void onPlaybackStopped() {
            PlaybackListeners.removeListener(this);
        }

        @Override
        public void onRepeatModeChanged(int mode) {

        }
    };

    /**
     * Returns without saving when no book is loaded or the player is gone. A null currentPos is
     * filled with the chapter index of the first EBookPlayerFragment, and stays null if there is
     * none.
     */
    public void reportPlayback(Integer currentPos) {

        if (ebookModel == null || player == null) return;

        EbookLog log = new EbookLog();

        // Without an explicit position, take it from the player fragment
        if (currentPos == null) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof EBookPlayerFragment) {
                    currentPos = ((EBookPlayerFragment) fragment).getChapterIndex();
                    break;
                }
            }
        }

        // Uses the wrapped player's live position when it exists, otherwise the position field
        // stored on EbookPlayer.
        log.playPos = player.player != null ? player.player.getCurrentPosition() : player.position;
        log.trackPos = currentPos;
        // The log id is derived from the book's id, so progress is saved against whichever book
        // ebookModel holds at this moment.
        log.logId = EbookSources.logId(ebookModel.getId());
        viewModel.savePlayLog(log);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ebook;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ebook);

        // The first browse fragment goes onto the back stack, so the count starts at 1.
        // onBackPressed finishes the activity at 1, so this fragment is never popped.
        showFragment(EBookFragment.newInstance());
        EBookPlayerFragment playerFragment = EBookPlayerFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The player fragment is added without a back stack entry, so it is not counted in
        // onBackPressed.
        transaction.add(R.id.playerContainer, playerFragment, null);
        transaction.commit();

        // Scoped to this activity, so it survives configuration changes with the activity's
        // lifetime.
        viewModel = new ViewModelProvider(this).get(EBookDetailViewModel.class);

        player = new EbookPlayer();
        player.keepScreenOn = false;
        player.listeners.add(playerListener);

        binding.miniPlayer.setOnClickListener(v -> {
            binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            binding.miniPlayer.setVisibility(View.GONE);
        });

        binding.playButton.setOnClickListener(new EBookPlayClickListener(this));

        // With touch off, the panel moves only from code: a mini player click expands it, and back
        // or collapsePlayer collapses it.
        binding.slidingPanel.setTouchEnabled(false);

        // Mini player hidden and panel height 0, so nothing of the player shows until a book is
        // opened.
        binding.miniPlayer.setVisibility(View.GONE);
        binding.slidingPanel.setPanelHeight(0);
        Log.d("_EBook", "onCreate: ");
        handleIntent(getIntent());
    }

    /**
     * Set from each incoming intent. onBackPressed consumes it once, returning to search and then
     * clearing it.
     */
    public boolean openFromSearch = false;

    /**
     * A null intent is ignored. The flag is overwritten on every intent (default false), and a
     * detail fragment is pushed only when the extra really is an EBookModel.
     */
    public final void handleIntent(Intent intent) {
        if (intent == null) return;
        this.openFromSearch = intent.getBooleanExtra("key_ebook_activity_open_from_search", false);
        Object item = intent.getSerializableExtra("key_ebook_model");
        Log.d("_EBook", "checkNavigateEBookDetail: " + item);
        if (item instanceof EBookModel)
            pushFragment(EBookDetailFragment.newInstance((EBookModel) item));
    }

    /**
     * The fragment is added over the container rather than replacing it, so earlier fragments stay
     * in the manager and are still found by the type scans in this class. The four animations are
     * enter, exit, pop-enter and pop-exit.
     */
    public void pushFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(
                R.anim.fade_out_left_to_right_400,
                R.anim.fade_in_right_to_left_400,
                R.anim.fade_out_left_to_right_400,
                R.anim.fade_in_right_to_left_400);
        transaction.add(R.id.container, fragment);
        transaction.addToBackStack(fragment.getClass().getName());
        transaction.commit();
    }

    /**
     * Progress of a playing book is saved first, because reportPlayback reads this.ebookModel. If
     * the assignment came first, the old position would be logged under the new book's id.
     */
    public void openEBook(EBookModel ebookModel, int chapterIndex, long position) {

        if (player != null) {
            if (player.isPlaying())
                reportPlayback(null);
        }

        this.ebookModel = ebookModel;

        if (ebookModel != null) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof EBookPlayerFragment) {
                    ((EBookPlayerFragment) fragment).resumePlayback(ebookModel, chapterIndex, position);
                    break;
                }
            }

            Glide.with(this).load(ebookModel.getCoverImage()).into(binding.trackImage);
        }
        // Runs the click listener set in onCreate: the panel expands and the mini player hides.
        // This happens even when ebookModel is null.
        binding.miniPlayer.performClick();
    }

    /**
     * Hides the mini player and prepares the same player again with the given source; player must
     * still be non-null here.
     */
    public void handlePlayerError(MediaSource mediaSource) {
        binding.miniPlayer.setVisibility(View.GONE);
        player.prepare(mediaSource, this);
    }

    /**
     * Requires equal ids and a visible mini player. Example: right after openEBook the panel is
     * expanded and the mini player is GONE, so this returns false until back collapses it into the
     * mini player.
     */
    public boolean isPlayingEBook(EBookModel ebookModel) {
        return ebookModel != null && this.ebookModel != null && StringUtils.equals(ebookModel.getId(), this.ebookModel.getId()) && binding.miniPlayer.getVisibility() == View.VISIBLE;
    }

    /**
     * Delegates to the first player fragment, and returns false when there is none.
     */
    public boolean isPlayingChapter(EBookModel ebookModel, EBookChapterModel chapter) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EBookPlayerFragment) {
                return ((EBookPlayerFragment) fragment).isSameChapter(ebookModel, chapter);
            }
        }

        return false;
    }

    public EbookPlayer getPlayer() {
        return this.player;
    }

    /**
     * Hides the mini player as well, so no player bar is left showing.
     */
    public void collapsePlayer() {
        binding.miniPlayer.setVisibility(View.GONE);
        binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    /**
     * Out-of-range indexes are ignored. With 3 chapters, index 3 returns early and index 2 shows
     * the third chapter's title.
     */
    public void updateChapterInfo(int chapterIndex) {
        if (ebookModel == null) return;

        List<EBookChapterModel> chapters = ebookModel.getChapterList();
        if (chapters == null || chapterIndex < 0 || chapterIndex >= chapters.size()) return;

        EBookChapterModel chapter = chapters.get(chapterIndex);
        if (chapter == null) return;

        binding.trackTitle.setText(chapter.getTitle());

        // isEmpty is true for both null and "", and either case shows the placeholder string.
        if (StringUtils.isEmpty(ebookModel.getAuthor())) {
            binding.trackAuthor.setText(R.string.no_author_yet);
        } else {
            binding.trackAuthor.setText(ebookModel.getAuthor());
        }
    }

    public boolean isPanelExpanded() {
        return binding.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED;
    }

    /**
     * Static entry point that runs playCurrentChapter on the given activity.
     */
    public static void onLoginSucceeded(EBookActivity activity) {
        activity.playCurrentChapter();
    }

    /**
     * Reloads only the first spotlight fragment whose category is "all"; other spotlight fragments
     * are skipped, and nothing happens when none matches.
     */
    public final void playCurrentChapter() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EBookSpotlightFragment) {
                EBookSpotlightFragment spotlightFragment = (EBookSpotlightFragment) fragment;
                if (spotlightFragment.isCategoryAll()) {
                    spotlightFragment.reloadSpotlight();
                    break;
                }
            }
        }
    }

    /**
     * Same search as playCurrentChapter, but refreshIfPending is called instead of
     * reloadSpotlight.
     */
    public void pauseChapter() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EBookSpotlightFragment) {
                EBookSpotlightFragment spotlightFragment = (EBookSpotlightFragment) fragment;
                if (spotlightFragment.isCategoryAll()) {
                    spotlightFragment.refreshIfPending();
                    break;
                }
            }
        }
    }

    /**
     * Used in onCreate for the root fragment. The back stack entry is named after the fragment
     * class.
     */
    public void showFragment(Fragment sampleFragment) {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, sampleFragment, null);
        transaction.setCustomAnimations(
                R.anim.fade_out_left_to_right_400,
                R.anim.fade_in_right_to_left_400,
                R.anim.fade_out_left_to_right_400,
                R.anim.fade_in_right_to_left_400);
        transaction.addToBackStack(sampleFragment.getClass().getName());
        transaction.commit();
    }

    @Override
    public void onBackPressed() {

        // REORDER_TO_FRONT brings an existing search activity forward instead of stacking a new
        // one. The flag is cleared so this happens once, and the back handling below still runs.
        if (this.openFromSearch) {
            Intent intent = new Intent(this, SearchAvtivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            this.openFromSearch = false;
        }

        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            // An expanded panel takes the back press without popping. Example: count 2, expanded,
            // not playing, so the panel collapses; the next back pops the detail fragment.
            if (binding.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {

                if (this.player != null && this.player.isPlaying()) {
                    showMiniPlayer();
                } else {
                    binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }

                return;
            }
            super.onBackPressed();
        } else {
            // With only the root fragment left, the activity closes instead of popping to an empty
            // container.
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Progress is reported before release, because reportPlayback returns early once player is
        // null.
        if (player.isPlaying()) {
            reportPlayback(null);
        }

        player.release();
        player = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each later intent re-reads the search flag and may push another detail fragment on top.
        handleIntent(intent);
        Log.d("_EBook", "onNewIntent: ");
    }

    public void showMiniPlayer() {
        binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        // Makes the mini player the visible bar under a collapsed panel; isPlayingEBook depends on
        // this visibility.
        binding.miniPlayer.setVisibility(View.VISIBLE);
    }

    public void startPlayback() {
        // The play button is clicked only when the player exists and is not already playing; the
        // panel then expands either way.
        if (player != null && !player.isPlaying()) {
            binding.playButton.performClick();
        }

        binding.miniPlayer.performClick();
    }

    public void stopPlayback() {
        binding.miniPlayer.setVisibility(View.GONE);
        // Unlike onDestroy, the reference is kept, so later calls still reach this released
        // player.
        player.release();
    }

    public void startLoginSdk() {
        // Clears the session ids before the notify flag is stored under a key built with deviceId.
        AppSession.deviceId = "";
        AppSession.emptyCode = "";

        JsonUtils.put("setting_notify_key" + AppSession.deviceId, true);

        try {
            // The login screen is loaded by class name. Any exception, including a missing class,
            // is swallowed, and no screen starts. Request code 101 is matched in onActivityResult.
            Intent iLogin = new Intent(this, Class.forName("com.briveren.egov.dorrinex.sdk.login.DorriNexLoginWebActivity"));
            iLogin.putExtra("CLIENT_INFO", AppSession.clientKey);
            iLogin.putExtra("GET_ID_TOKEN", true);
            iLogin.putExtra("GET_REFRESH_TOKEN", true);
            iLogin.putExtra("GET_ACCESS_TOKEN", true);
            iLogin.putExtra("RELOGIN", true);
            startActivityForResult(iLogin, 101);
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // 101: result of the login web screen started in startLoginSdk()
        if (requestCode == 101) {
            // A logout result starts the login again. Otherwise the tokens are
            // saved and sent. "" + null saves a missing extra as the text "null".
            if (resultCode == RESULT_OK && data != null) {
                // The literal is the receiver, so a missing extra compares as false, and the match
                // ignores case.
                if ("LOGOUT_SDK_RESULT".equalsIgnoreCase(data.getStringExtra("LOGOUT_SDK_RESULT"))) {
                    startLoginSdk();
                } else {
                    String refreshToken = data.getStringExtra("GET_REFRESH_TOKEN_RESULT");
                    String jwt = data.getStringExtra("GET_ID_TOKEN_RESULT");
                    String accessToken = data.getStringExtra("GET_ACCESS_TOKEN_RESULT");

                    JsonUtils.put("refresh_token", "" + refreshToken);
                    JsonUtils.put("id_token", "" + jwt);
                    JsonUtils.put("token_result", "" + accessToken);
                    JsonUtils.put("is_login_success", true);
                    // Runs only after all three tokens and the success flag are stored.
                    loginWithTokens(jwt, refreshToken, accessToken);
                }
            } else {
                // On RESULT_CANCELED the spotlight is reloaded without logging in.
                if (resultCode == RESULT_CANCELED) {
                    // RESULT_OK with null data also reaches this else branch, but does nothing.
                    playCurrentChapter();
                }
            }
        }
    }

    /**
     * The first call stores a random UUID as unique_id, and later calls find it non-empty and
     * reuse it. logoutSession runs before the request is sent.
     */
    public void loginWithTokens(String jwt, String refreshToken, String accessToken) {
        LoginPostModel loginPostModel = new LoginPostModel(jwt, refreshToken, accessToken);
        String uniqueID = JsonUtils.getString("unique_id", "");
        if (uniqueID.equals("")) {
            uniqueID = "" + UUID.randomUUID().toString();
            JsonUtils.put("unique_id", uniqueID);
        }
        logoutSession();
        String logRequest = loginPostModel.getJwt() + "   " + loginPostModel.getRefreshToken() + "    " + loginPostModel.getAccessToken();
        AppUtils.doNothing();

        // The request is sent asynchronously; LoginCallback receives the response with this
        // activity and the three tokens.
        TNVNApps.apiService.login(loginPostModel).enqueue(new LoginCallback(this, jwt, refreshToken, accessToken));
    }
}
