/*
 * Shows a paged main e-book list and, for the "ALL" category with a login token, a favourites
 * list; both are fed by EBookViewModel2 responses. loadEBooks requests the page held in
 * currentPage, either across all books or for the category's id, and marks loading.
 * onEBookResponse clears that flag, fills or extends the main adapter, then advances currentPage
 * and narrows totalPages. Favourites are fetched as a single page of ITEM_LIMIT by loadSpotlight
 * and replaced whole on each response. A book selected through the activity-scoped
 * EBookDetailViewModel updates the main list and flags the favourites for a later
 * refreshIfPending.
 */
package app.ui.handlers;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.EBookCategoryModel;
import com.briveren.tnvn.model.EBookModel;
import com.briveren.tnvn.model.request.GetEBookRequest;
import com.briveren.tnvn.model.response.GetEBookResponse;
import com.briveren.tnvn.ui.activity.EBookActivity;

import org.apache.commons.lang3.StringUtils;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import app.util.AppHelper;
import app.ebook.list.EBookAdapter;
import app.ui.binding2.HomeBindingBase;
import app.ui.base.CoreActivity;
import app.ui.callback.ConfirmListener;
import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.dialog.DeviceHelper;
import app.dialog.LoadMoreScrollListener;
import app.viewmodel.EBookDetailViewModel;
import app.viewmodel.EBookViewModel2;

/**
 * Displays:
 * - New releases list (paginated)
 * - Favourites list (only for "ALL" category, requires login)
 */
public class EBookSpotlightFragment extends Fragment {
    /**
     * Set in onCreateView; onViewCreated and the UI helpers read it, so they must run after
     * inflation.
     */
    public HomeBindingBase binding;
    public EBookViewModel2 ebookViewModel;
    public EBookDetailViewModel userViewModel;

    /**
     * True only when the category argument's id is "category_all"; a missing category leaves it
     * false and blocks main-list loading.
     */
    public boolean isCategoryAll = false;
    public EBookCategoryModel category;
    public EBookAdapter mainAdapter;
    public EBookAdapter spotlightAdapter;

    /**
     * Next page to request, counted from 1; each applied response increments it once.
     */
    public int currentPage = 1;
    /**
     * Upper page bound; MAX_VALUE means unknown until a response gives a total or a short page.
     */
    public int totalPages = Integer.MAX_VALUE;

    /**
     * Page size sent with every request; a page with fewer rows than this is taken as the last
     * one.
     */
    private static final int ITEM_LIMIT = 20;

    /**
     * Set when a selected book arrives on the ALL screen; refreshIfPending consumes it by
     * reloading the favourites.
     */
    public boolean pendingRefresh = false;
    /**
     * True from sending a main-list request until its response, so scroll and refresh calls cannot
     * stack requests.
     */
    public boolean loading = false;

    // Set by a refresh while a page request is in flight; that response is skipped on arrival
    // and the reload issued then.
    private boolean reloadPending = false;

    /**
     * Added to the main list in onViewCreated so scrolling calls loadEBooks; the loading flag and
     * the page bound keep that from sending repeats.
     */
    public final LoadMoreScrollListener scrollListener =
            new LoadMoreScrollListener(this::loadEBooks);

    /**
     * One listener serves both adapters and forwards clicks back to this fragment.
     */
    public final EBookAdapter.EBookClickListener itemListener =
            new app.ui.handlers.EBookAdapterListener(this);

    // ---------------------------------------------------------------------
    // Data Loading
    // ---------------------------------------------------------------------

    /**
     * Loads the next page of the main list.
     */
    public final void loadEBooks() {
        // A request already in flight takes precedence; a refresh during it relies on
        // reloadPending to reload afterwards.
        if (loading)
            return;

        if (isCategoryAll) {
            // Past the last known page nothing is sent; e.g. totalPages 3 with currentPage 4 stops
            // here.
            if (currentPage > totalPages) {
                loading = false;
                return;
            }

            GetEBookRequest request = new GetEBookRequest();

            request.setPageIndex(
                    AppHelper.newBuilderFromString("")
                            .append(currentPage)
                            .toString()
            );

            request.setPageSize(String.valueOf(ITEM_LIMIT));
            request.setTitle("");

            // ALL uses the unfiltered call with an empty title; other categories send their id to
            // loadEBookList instead.
            ebookViewModel.loadEBook(request);

        } else {
            if (category == null || currentPage > totalPages) {
                loading = false;
                return;
            }

            GetEBookRequest request = new GetEBookRequest();
            request.setCategoryId(category.getId());
            request.setPageIndex(String.valueOf(currentPage));
            request.setPageSize(String.valueOf(ITEM_LIMIT));

            ebookViewModel.loadEBookList(request);
        }

        // Set only after a request was handed to the view model; the early returns leave it false.
        loading = true;
    }

    /**
     * Loads the first page of the favourites list when logged in.
     */
    public final void loadSpotlight() {
        // Favourites need a login; with no token nothing is requested and updateVisibility keeps
        // the favourites views hidden.
        if (StringUtils.isEmpty(AppSession.loginToken)) {
            return;
        }

        GetEBookRequest request = new GetEBookRequest();
        request.setPageIndex("1");
        request.setPageSize(String.valueOf(ITEM_LIMIT));

        ebookViewModel.loadEBookSecondary(request);
    }

    public final void updateTotalPages(List<EBookModel> list) {
        // Fallback when a response gives no usable total: a null or short page fixes totalPages at
        // the current page. E.g. currentPage 2 with 7 items sets totalPages 2 and currentPage 3,
        // so the next loadEBooks stops; 20 items leave the bound open.
        if (list == null || list.size() < ITEM_LIMIT) {
            totalPages = currentPage;
        }
        currentPage++;
    }

    // ---------------------------------------------------------------------
    // Lifecycle
    // ---------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // Written by newInstance under the same "key_category" key.
            category = args.getParcelable("key_category");
            isCategoryAll = category != null && "category_all".equals(category.getId());
        }

        // Scoped to the activity when one is attached, so a book selected on other screens of that
        // activity reaches this fragment; otherwise it is scoped to this fragment alone.
        userViewModel = getActivity() != null ? new ViewModelProvider(getActivity()).get(EBookDetailViewModel.class) : new ViewModelProvider(this).get(EBookDetailViewModel.class);

        ebookViewModel = new ViewModelProvider(this).get(EBookViewModel2.class);

        // The first page and, for ALL, the favourites are requested as soon as the fragment is
        // created, before its view exists.
        loadEBooks();

        if (isCategoryAll) {
            loadSpotlight();
        }

        ebookViewModel.getLoading().observe(this, isLoading -> {
                    FragmentActivity main = getActivity();
                    if (main instanceof CoreActivity) {
                        if (isLoading) {
                            ((CoreActivity) main).logoutSession();
                        } else {
                            ((CoreActivity) main).clearCache();
                        }
                    }
                }
        );

        // Both responses are observed with the fragment as lifecycle owner, so they stop arriving
        // once it is destroyed.
        ebookViewModel.getEbook().observe(this, this::onEBookResponse);

        ebookViewModel.getEbookSecondary().observe(this, this::onSpotlightResponse);

        userViewModel.getSelectedEBook().observe(this, this::addSpotlightItem);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Main list
        mainAdapter = new EBookAdapter(2);
        mainAdapter.listener = itemListener;
        binding.newReleaseRcv.setAdapter(mainAdapter);
        binding.newReleaseRcv.addOnScrollListener(scrollListener);

        // Favourites list
        spotlightAdapter = new EBookAdapter(1);
        spotlightAdapter.listener = itemListener;
        binding.favoriteRcv.setAdapter(spotlightAdapter);

        // Navigate to full list
        DeviceHelper.debounceClicks(binding.recentViewMore, v -> {
            FragmentActivity activity = getActivity();
            if (activity instanceof EBookActivity) {
                EBookListFragment2 fragment =
                        EBookListFragment2.newInstance(category, false);
                ((EBookActivity) activity).pushFragment(fragment);
            }
        });

        // The favourites "view more" opens the full list with the favourite flag true; only ALL
        // gets it, matching updateVisibility.
        if (isCategoryAll) {
            DeviceHelper.debounceClicks(binding.favoriteViewMore, v -> {
                FragmentActivity activity = getActivity();
                if (activity instanceof EBookActivity) {
                    EBookListFragment2 fragment =
                            EBookListFragment2.newInstance(category, true);
                    ((EBookActivity) activity).pushFragment(fragment);
                }
            });
        }

        // Resets paging to page 1 with no upper bound and hides the spinner at once, not on
        // response. A page request still in flight has its response skipped, and the reload is
        // issued when that response arrives.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            currentPage = 1;
            totalPages = Integer.MAX_VALUE;

            if (loading) {
                reloadPending = true;
            }

            binding.swipeRefresh.setRefreshing(false);

            loadEBooks();

            if (isCategoryAll) {
                loadSpotlight();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // ---------------------------------------------------------------------
    // Response Handling
    // ---------------------------------------------------------------------

    public final void onEBookResponse(GetEBookResponse rsp) {
        // Cleared first, so the reload below or the retry from the dialog can send a new request.
        loading = false;
        // This response belongs to paging that a refresh has reset, so it is dropped unapplied and
        // page 1 is requested now.
        if (reloadPending) {
            reloadPending = false;
            loadEBooks();
            return;
        }
        // handleResponseCode decides whether the list is updated; its cancel action retries the
        // main-list load.
        if (AppUtils.handleResponseCode(rsp.getStatus(), getActivity(),
                new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {
                        retryLoad(EBookSpotlightFragment.this);
                    }
                })) {
            List<EBookModel> list = rsp.getEBookList();

            if (list != null && list.size() > 0) {
                // Page 1 replaces the adapter's items, so a refresh discards older pages; later
                // pages are appended.
                if (currentPage == 1) {
                    mainAdapter.setItems(rsp.getEBookList());
                } else {
                    mainAdapter.addItems(rsp.getEBookList());
                }

                // The height is recomputed only while the first two pages are shown.
                if (currentPage < 3) {
                    adjustListHeight();
                }
            }

            // A parsable total overrides the short-page rule; e.g. "5" sets totalPages to 5 and
            // moves currentPage on. A parse failure falls through to updateTotalPages.
            if (rsp.getTotalPage() != null) {
                try {
                    totalPages = Integer.parseInt(rsp.getTotalPage());

                    currentPage++;
                    return;
                } catch (Exception ignored) {}
            }

            // Also reached with a null or empty list, which ends paging at the current page.
            updateTotalPages(list);
        }
    }

    /**
     * Used by the ConfirmListener cancel actions to request the main-list page again.
     */
    public static void retryLoad(EBookSpotlightFragment fragment) {
        fragment.loadEBooks();
    }

    public final void onSpotlightResponse(GetEBookResponse rsp) {
        if (AppUtils.handleResponseCode(rsp.getStatus(), getActivity(),
                new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {
                        retryLoad(EBookSpotlightFragment.this);
                    }
                })) {
            List<EBookModel> list = rsp.getEBookList();

            // Favourite rows that have no like state are marked liked ("1") before they are shown.
            if (list != null) {
                for (EBookModel b : list) {
                    if (b != null && b.getIsLiked() == null) {
                        b.setIsLiked("1");
                    }
                }
            }

            // The favourites are replaced whole, a null list included; visibility and the
            // main-list height are then recomputed, because the favourites count feeds
            // adjustListHeight.
            spotlightAdapter.setItems(list);

            updateVisibility();
            adjustListHeight();
        }
    }

    public final void addSpotlightItem(EBookModel book) {
        if (book == null)
            return;

        // Only the ALL screen shows favourites, so only there is a later reload flagged; the
        // matching book in the main list is updated right away.
        if (spotlightAdapter != null && isCategoryAll) {
            pendingRefresh = true;
        }

        if (mainAdapter != null) {
            mainAdapter.updateItem(book);
        }
    }

    public final void openEBookDetail(EBookModel model, int position) {
        FragmentActivity activity = getActivity();
        if (activity instanceof EBookActivity) {
            EBookDetailFragment fragment = EBookDetailFragment.newInstance(model);
            ((EBookActivity) activity).pushFragment(fragment);
        }
    }

    // ---------------------------------------------------------------------
    // UI Helpers
    // ---------------------------------------------------------------------

    public final void updateVisibility() {
        // Visible only for ALL with a non-empty login token; otherwise all three favourites views
        // are GONE.
        int visibility = (isCategoryAll && !StringUtils.isEmpty(AppSession.loginToken)) ? View.VISIBLE : View.GONE;

        binding.favoriteRcv.setVisibility(visibility);
        binding.favoriteTitle.setVisibility(visibility);
        binding.favoriteViewMore.setVisibility(visibility);
    }

    /**
     * Sets the main list height from its item count and the space left below its top.
     */
    public final void adjustListHeight() {
        // With no favourites, the main list takes the height its constraints give (0 is match
        // constraint in its ConstraintLayout): down to the bottom of the scroll root.
        if (spotlightAdapter != null && spotlightAdapter.getItemCount() == 0) {
            binding.newReleaseRcv.getLayoutParams().height = 0;
            return;
        }

        Resources res = getResources();

        // Height of one row: the image plus its bottom padding.
        int itemHeight = res.getDimensionPixelSize(R.dimen.ebook_item_image_height) + res.getDimensionPixelSize(R.dimen.ebook_item_bottom_padding);

        int listTop = binding.newReleaseRcv.getTop();

        int itemsOnScreen = mainAdapter.getItemCount();

        int remainingSpace = binding.scrollRoot.getHeight() - listTop;

        // Rows plus 0.3 of a row; e.g. 200 px rows and 4 items need 860 px.
        int needed = (int) (itemHeight * (itemsOnScreen + 0.3));

        // Only when the list would reach or pass the space left is its height set, to half its top
        // offset plus that space; e.g. top 300 with 800 left gives 950. Otherwise the height is
        // left unchanged.
        if (needed >= remainingSpace) {
            binding.newReleaseRcv.getLayoutParams().height = (listTop / 2) + remainingSpace;
        }
    }

    // ---------------------------------------------------------------------
    // Public API
    // ---------------------------------------------------------------------

    public static EBookSpotlightFragment newInstance(EBookCategoryModel category) {
        Bundle args = new Bundle();
        args.putParcelable("key_category", category);

        EBookSpotlightFragment fragment =
                new EBookSpotlightFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public boolean isCategoryAll() {
        return isCategoryAll;
    }

    public void reloadSpotlight() {
        loadSpotlight();
    }

    /**
     * Runs the favourites reload flagged by addSpotlightItem once, then clears the flag.
     */
    public void refreshIfPending() {
        if (pendingRefresh) {
            loadSpotlight();
            pendingRefresh = false;
        }
    }

    // ---------------------------------------------------------------------
    // Layout Inflation
    // ---------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_ebook_spotlight, container, false);

        // Sets the favourites visibility before any response arrives.
        updateVisibility();

        return binding.getRoot();
    }
}
