/*
 * Shows the detail screen for one e-book, passed in by newInstance. The screen has header fields,
 * a like button, a sample-player toggle and a tabbed pager. Two view models do the loading: the
 * activity-scoped detail model supplies the play log and the selected e-book, and the
 * fragment-scoped player model loads chapters, samples and favourite changes. Their results come
 * back through observers registered in onCreate. Playback itself is delegated to the host
 * activity, and each call into it is guarded by an EBookActivity check. Resume-or-restart choices
 * go through ConfirmDialogFragment2, whose listeners reach back in through the static helpers at
 * the end.
 */
package app.ui.handlers;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.EBookChapterModel;
import com.briveren.tnvn.model.EBookModel;
import com.briveren.tnvn.model.request.EBookAudioRequest;
import com.briveren.tnvn.model.response.EBookChapterResponse;
import com.briveren.tnvn.model.response.EBookSampleResponse;
import com.briveren.tnvn.model.response.FavoriteEBookResponse;
import com.briveren.tnvn.ui.activity.EBookActivity;

import org.apache.commons.lang3.StringUtils;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.io.Serializable;
import java.util.List;

import app.ui.base.CoreActivity;
import app.ui.binding2.EbookDetailBinding;
import app.ui.callback.ConfirmListener;
import app.data.local.ebooklog.EbookLog;
import app.viewmodel.EBookDetailViewModel;
import app.viewmodel.EBookViewModel;
import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.dialog.ConfirmDialogFragment2;
import app.ebook.list.ChapterAdapter;
import app.ebook.list.EBookPagerAdapter;
import app.util.AppHelper;
import app.dialog.DeviceHelper;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.material.tabs.TabLayoutMediator;
import app.ebook.EbookSources;

/**
 * Fragment display detail screen of an EBook. Contain tabbed and sliding page layout for introduction and chapter list
 */

public class EBookDetailFragment extends Fragment {
    private static final String EBOOK_KEY = "key_ebook_model";
    public EbookDetailBinding binding;
    public EBookDetailViewModel viewModel;
    public EBookViewModel playerViewModel;
    public EBookModel ebook;
    public EBookPagerAdapter pagerAdapter;

    /**
     * Requests the chapter list for the current e-book. The response arrives asynchronously in
     * showChapters. Does nothing while the e-book or its id is null, so no request is sent for a
     * fragment created without a model.
     */
    public final void loadAudio() {
        if (ebook != null && ebook.getId() != null) {
            EBookAudioRequest request = new EBookAudioRequest();
            request.setAudioId(ebook.getId());
            playerViewModel.loadChapter(request);
        }
    }

    /**
     * Stops any sample playback first so it does not overlap the full book, then asks the activity
     * to open the e-book at chapter index from and offset position. For example, playFrom(0, 0)
     * starts the first chapter from its beginning.
     */
    public final void playFrom(int from, long position) {
        if (binding.sampleSpeaker.getVisibility() == View.VISIBLE)
            hideSamplePanel();

        FragmentActivity activity = getActivity();

        if (activity instanceof EBookActivity) {
            if (binding.sampleSpeaker.getVisibility() == View.VISIBLE) {
                hideSamplePanel();
                binding.sampleSpeaker.setVisibility(View.GONE);
            }

            ((EBookActivity) activity).openEBook(ebook, from, position);
        }
    }

    /**
     * Only stops the activity's player. Callers that also want the panel gone set the
     * sampleSpeaker visibility themselves.
     */
    public final void hideSamplePanel() {
        FragmentActivity activity = getActivity();

        if (activity instanceof EBookActivity) {
            ((EBookActivity) activity).stopPlayback();
        }
    }

    /**
     * Chapter taps arrive here with the adapter position and the chapter.
     */
    public final ChapterAdapter.ChapterClickListener chapterSelectListener = (pos, chap) -> {
        FragmentActivity activity = getActivity();

        if (!(activity instanceof EBookActivity))
            return;

        final EBookActivity ebookActivity = (EBookActivity) activity;

        // If the tapped chapter is the one already playing, the user is asked whether to continue
        // or start over instead of restarting it silently.
        if (ebookActivity.isPlayingChapter(ebook, chap)) {
            new ConfirmDialogFragment2(
                    R.string.continue_to_listen,
                    R.string.listen_from_start,
                    R.string.question_continue_to_listen,
                    new EBookDetailPositionCallback(this, ebookActivity, pos)
            ).show(getChildFragmentManager(), "ConfirmDialog");
            return;
        }

        // A chapter that is not playing always starts at offset 0.
        playFrom(pos, 0);
    };

    public final Observer<Boolean> loadingObserver = (isPlaying) -> {

        final FragmentActivity activity = getActivity();

        if (activity instanceof CoreActivity) {
            if (isPlaying) {
                ((CoreActivity) activity).logoutSession();
            } else {
                ((CoreActivity) activity).clearCache();
            }
        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The pager gets the e-book at construction, so ebook must already be set, which onCreate
        // does before the view exists.
        pagerAdapter = new EBookPagerAdapter(this, ebook);
        binding.pager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side alive, so the intro and chapter fragments stay in the
        // child fragment manager where onViewCreated and showChapters look for them.
        binding.pager.setOffscreenPageLimit(2);

        new TabLayoutMediator(binding.tabLayout, binding.pager, (tab, position) -> {
            if (pagerAdapter != null) {
                tab.setText(pagerAdapter.getPageTitle(position));
            }
        }).attach();


        // The first tab starts selected, so it is drawn bold and every other tab normal. With
        // three tabs, tabs 1 and 2 get NORMAL and tab 0 gets BOLD.
        int tabCount = binding.tabLayout.getTabCount();

        for (int i = 1; i < tabCount; i++) {
            AppUtils.setTabTextStyle(binding.tabLayout.getTabAt(i), Typeface.NORMAL);
        }

        if (tabCount > 0) {
            AppUtils.setTabTextStyle(binding.tabLayout.getTabAt(0), Typeface.BOLD);
        }

        binding.tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));

        DeviceHelper.debounceClicks(binding.backButton, v -> {
            final ComponentActivity activity = getActivity();

            if (activity != null) {
                activity.onBackPressed();
            }
        });

        // Play-all first checks whether this e-book is already playing. Otherwise it fetches the
        // saved play log, whose result is handled in handlePlayLog.
        DeviceHelper.debounceClicks(binding.playAll, v -> {
            if (ebook == null)
                return;

            final FragmentActivity activity = getActivity();

            if (activity instanceof EBookActivity) {
                if (((EBookActivity) activity).isPlayingEBook(ebook)) {
                    new ConfirmDialogFragment2(
                            R.string.continue_to_listen,
                            R.string.listen_from_start,
                            R.string.question_continue_to_listen,
                            new EBookDetailCallback(this)
                    ).show(getChildFragmentManager(), "ConfirmDialog");
                    return;
                }
            }

            // Reached for any host activity; playFrom later ignores the request unless the host is
            // an EBookActivity.
            viewModel.loadPlayLog(ebook.getId());
        });

        // Acts as a toggle. A visible panel means a sample is playing, so the sample is stopped.
        // Otherwise a cached sample link is played directly, and only when none exists is the
        // sample requested from the server.
        DeviceHelper.debounceClicks(binding.tryListening, v -> {
            if (binding.sampleSpeaker.getVisibility() == View.VISIBLE) {
                hideSamplePanel();
                binding.sampleSpeaker.setVisibility(View.GONE);
            } else if (ebook != null && ebook.getSampleLink() != null) {
                playSample(ebook.getSampleLink());
            } else if (ebook != null && ebook.getId() != null) {
                EBookAudioRequest request = new EBookAudioRequest();
                request.setAudioId(ebook.getId());
                request.setSlug(ebook.getSlug());
                playerViewModel.loadSample(request);
            }
        });

        DeviceHelper.debounceClicks(binding.favorite, v -> {
            // isEmpty treats both a null and an empty token as logged out.
            if (StringUtils.isEmpty(AppSession.loginToken)) {
                // user not logged in, ask for login
                final FragmentActivity activity = getActivity();

                if (activity instanceof EBookActivity) {
                    ((EBookActivity) activity).startLoginSdk();

                }
                return;
            }

            // logged in, toggle like
            toggleLike();
        });

        if (ebook != null) {
            // the same drawable serves as placeholder and error image
            Glide.with(this).load(ebook.getCoverImage()).placeholder(2131233216)
                    .error(2131233216).into(binding.ebookImage);
            binding.title.setText(ebook.getTitle());
            binding.ebookName.setText(ebook.getTitle());
            // The like flag is a string; only "1" counts as liked, and any other value, including
            // null, shows the unliked heart.
            if ("1".equals(ebook.getIsLiked())) {
                binding.favorite.setImageResource(R.drawable.ic_white_heart_blue_circle_bg);
            } else {
                binding.favorite.setImageResource(R.drawable.ic_white_heart_black_circle_bg);
            }
            // The listen count is passed as a CharSequence to the shared number formatter before
            // being placed in the format string.
            CharSequence listenCount = AppUtils.formatCount((CharSequence) ebook.getListens());
            binding.listenCount.setText(getString(R.string.listen_count_format, listenCount));
            // A null provider becomes an empty string, so the label still shows with nothing after
            // it.
            String provider = getString(R.string.provider_colon, StringUtils.defaultString(ebook.getProvider(), ""));
            binding.provider.setText(provider);
        }

        if (ebook != null) {
            // Only the first intro fragment found receives the model.
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (fragment instanceof EBookIntroFragment) {
                    ((EBookIntroFragment) fragment).bindModel(ebook);
                    break;
                }
            }
        }
    }

    /**
     * Applies a like state published through the shared view model, but only when it belongs to
     * the same e-book id. StringUtils.equals also treats two null ids as equal.
     */
    public final void updateLikeState(EBookModel newEbook) {
        if (ebook == null || newEbook == null)
            return;

        if (StringUtils.equals(ebook.getId(), newEbook.getId())) {
            ebook.setIsLiked(newEbook.getIsLiked());
            if ("1".equals(ebook.getIsLiked())) {
                binding.favorite.setImageResource(R.drawable.ic_white_heart_blue_circle_bg);
            } else {
                binding.favorite.setImageResource(R.drawable.ic_white_heart_black_circle_bg);
            }
        }
    }

    /**
     * Sends the opposite of the current like flag but does not change the local state; the icon
     * changes only once handleFavoriteResponse gets the server's answer. A flag of "1" sends "0",
     * and "0" or null sends "1".
     */
    public final void toggleLike() {
        if (ebook == null)
            return;

        String newIsLike = "1".equals(ebook.getIsLiked()) ? "0" : "1";

        EBookAudioRequest request = new EBookAudioRequest();
        request.setAudioId(ebook.getId());
        request.setIsLiked(newIsLike);
        playerViewModel.saveFavorite(request);
    }

    /**
     * Reads the e-book from the arguments before the view model calls, because loadAudio needs it.
     * A missing or non-EBookModel argument leaves ebook null, and most handlers then return early.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        if (args != null) {
            Serializable object = args.getSerializable(EBOOK_KEY);

            if (object instanceof EBookModel) {
                ebook = (EBookModel) object;
            }
        }

        // The detail model is scoped to the activity when one is attached, so it is shared with
        // other fragments of that activity. The player model is always scoped to this fragment.
        ViewModelProvider provider = getActivity() != null ? new ViewModelProvider(getActivity())
                : new ViewModelProvider(this);
        viewModel = provider.get(EBookDetailViewModel.class);
        playerViewModel = new ViewModelProvider(this).get(EBookViewModel.class);

        // Called before the observers are attached; a LiveData observer added afterwards still
        // receives the latest value once the fragment is started.
        loadAudio();

        viewModel.getLoading().observe(this, loadingObserver);

        playerViewModel.isLoading().observe(this, loadingObserver);

        viewModel.getPlayLog().observe(this, this::handlePlayLog);
        viewModel.getSelectedEBook().observe(this, this::updateLikeState);
        playerViewModel.getChapter().observe(this, this::showChapters);

        playerViewModel.getSample().observe(this, this::handleSampleResponse);
        playerViewModel.getFavorite().observe(this, this::handleFavoriteResponse);
    }

    /**
     * Applies the like status returned by the server and passes the updated e-book to the
     * activity-scoped view model's selectEBook.
     */
    public final void handleFavoriteResponse(FavoriteEBookResponse response) {
        if (response == null)
            return;

        // ask user to retry
        if (!AppUtils.handleResponseCode(
                response.getStatus(),
                getActivity(),
                new ConfirmListener() {

                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {
                        // Cancelling the retry prompt repeats the like toggle.
                        retryLike(EBookDetailFragment.this);
                    }
                }
        )) {
            return;
        }

        // The server's status is stored, not the requested one, so the icon always matches what
        // the server reports.
        ebook.setIsLiked(response.getLikeStatus());

        if ("1".equals(response.getLikeStatus())) {
            binding.favorite.setImageResource(R.drawable.ic_white_heart_blue_circle_bg);
        } else {
            binding.favorite.setImageResource(R.drawable.ic_white_heart_black_circle_bg);
        }

        viewModel.selectEBook(ebook);
    }

    /**
     * Plays the sample link from a successful response and caches it on the e-book, so the next
     * try-listening tap skips the request. A failed status, missing e-book or missing sample
     * source all fall through to the toast below.
     */
    public final void handleSampleResponse(EBookSampleResponse response) {
        if (response == null)
            return;

        // ask user to retry
        if (AppUtils.handleResponseCode(
                response.getStatus(),
                getActivity(),
                new ConfirmListener() {

                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {
                        // The retry sends the same id and slug request that the try-listening
                        // button sends.
                        if (ebook != null && ebook.getId() != null) {
                            EBookAudioRequest request = new EBookAudioRequest();
                            request.setAudioId(ebook.getId());
                            request.setSlug(ebook.getSlug());
                            playerViewModel.loadSample(request);
                        }
                    }
                }
        ) && ebook != null && response.getEbookSample() != null && response.getEbookSample().getSourceSample() != null) {
            ebook.setSampleLink(response.getEbookSample().getSourceSample());

            if (ebook.getSampleLink() != null) {
                playSample(ebook.getSampleLink());
                return;
            }
        }
        Toast.makeText(getContext(), "Sách nói đang được cập nhật", Toast.LENGTH_LONG).show();
        Log.d("abcde", "Sách nói đang được cập nhật");
    }

    /**
     * Builds a media source for the URL; when it is null, nothing is played and the panel stays
     * hidden. Otherwise the source is handed to the activity and the panel is shown, which the
     * try-listening toggle later reads as playing.
     */
    public final void playSample(String srcUrl) {
        FragmentActivity activity = getActivity();

        if (activity instanceof EBookActivity) {
            MediaSource source = EbookSources.create(activity, srcUrl);

            if (source != null) {
                ((EBookActivity) activity).handlePlayerError(source);
                binding.sampleSpeaker.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A null log starts the book from the beginning, and a real log asks whether to resume from
     * its track and position.
     */
    public final void handlePlayLog(EbookLog playLog) {
        if (playLog == null) {
            Log.d("EBook", "got null play log");
            playFrom(0, 0);
        } else {
            // A log id of "no_id" returns before resetPlayLog, so that value is left in the view
            // model.
            if ("no_id".equals(playLog.logId)) {
                return;
            }
            Log.d("EBook", new StringBuilder("play log: track = ").append(playLog.trackPos)
                    .append(" | play position = ").append(playLog.playPos).toString());
            // ask user whether to resume
            new ConfirmDialogFragment2(
                    R.string.continue_to_listen,
                    R.string.listen_from_start,
                    R.string.question_continue_to_listen,
                    new ResumePlaybackListener(this, playLog)
            ).show(getChildFragmentManager(), "ConfirmDialog");
        }

        // Clears the play log after handling it.
        viewModel.resetPlayLog();
    }

    /**
     * Stores the received chapter list on the e-book and hands it, with the chapter click
     * listener, to the first chapter-list child fragment. A failed status offers a retry through
     * loadAudio. A null e-book or null list changes nothing.
     */
    public final void showChapters(EBookChapterResponse response) {
        if (response == null)
            return;

        if (!AppUtils.handleResponseCode(
                response.getStatus(),
                getActivity(),
                new ConfirmListener() {

                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {
                        retryLoadAudio(EBookDetailFragment.this);
                    }
                }
        )) {
            return;
        }

        if (ebook == null) {
            // ebook is null, ignore response
            return;
        }

        List<EBookChapterModel> chapterList = response.getChapterList();

        if (chapterList == null) {
            return;
        }

        ebook.setChapterList(chapterList);

        if (ebook != null && ebook.getChapterList() != null) {
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (fragment instanceof EBookChapterListFragment) {
                    ((EBookChapterListFragment) fragment).setChapters(ebook.getChapterList(), chapterSelectListener);
                    break;
                }
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_ebook_detail, container, false);
        return binding.getRoot();
    }

    /**
     * Pauses the activity's chapter playback when this fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        FragmentActivity activity = getActivity();

        if (activity instanceof EBookActivity) {
            ((EBookActivity) activity).pauseChapter();
        }

        super.onDestroy();
    }

    /**
     * Stops a sample that is still playing when the view goes away. This runs before super so
     * binding is still in use.
     */
    @Override
    public void onDestroyView() {
        if (binding.sampleSpeaker.getVisibility() == View.VISIBLE) {
            hideSamplePanel();
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The model goes into the arguments as a Serializable, so it survives fragment recreation, and
     * onCreate reads it back under the same key.
     */
    public static EBookDetailFragment newInstance(EBookModel ebook) {
        Bundle args = new Bundle();
        args.putSerializable(EBOOK_KEY, ebook);
        EBookDetailFragment fragment = new EBookDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static entry points used by retry prompts and ConfirmDialogFragment2 listeners to call back
     * into a given fragment instance.
     */
    public static void retryLike(EBookDetailFragment fragment) {
        fragment.toggleLike();
    }

    public static void retryLoadAudio(EBookDetailFragment fragment) {
        fragment.loadAudio();
    }

    public static void playFromChapter(EBookDetailFragment fragment, int track, long position) {
        fragment.playFrom(track, position);
    }
}
