/*
 * Drives a paged e-book list whose mode is fixed by its arguments: all books, one category, or
 * favorites only. onCreate reads the arguments, wires the view-model observers and sends the first
 * page request before any view exists. onViewCreated then builds the adapter and attaches the
 * scroll and pull-to-refresh triggers. Every request goes through loadEBooks, and both list
 * streams land in handleEBookResponse, which fills the adapter and advances pageIndex and
 * totalPages. A long press toggles the like state. The result updates the adapter and is published
 * on the shared favoriteViewModel, with skipRefresh set so that updateItem ignores one change.
 */
package app.ui.handlers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.EBookCategoryModel;
import com.briveren.tnvn.model.EBookModel;
import com.briveren.tnvn.model.request.EBookAudioRequest;
import com.briveren.tnvn.model.request.GetEBookRequest;
import com.briveren.tnvn.model.response.FavoriteEBookResponse;
import com.briveren.tnvn.model.response.GetEBookResponse;
import com.briveren.tnvn.ui.activity.EBookActivity;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

import app.ebook.list.EBookAdapter;
import app.ui.base.CoreActivity;
import app.ui.binding2.EBookListBinding;
import app.ui.callback.ConfirmListener;
import app.viewmodel.EBookDetailViewModel;
import app.viewmodel.EBookViewModel2;
import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.dialog.LoadMoreScrollListener;

/**
 * Lists e-books (all, by category, or favorites only) with pagination,
 * pull-to-refresh and like/unlike actions.
 */
public class EBookListFragment extends Fragment {

    // ── Fields ──────────────────────────────────────────────────────────────────

    public EBookCategoryModel category;
    /**
     * Created in onViewCreated, so it is null until the view exists. handleFavoriteResponse edits
     * its items list directly and sends the removal notice itself.
     */
    public EBookAdapter adapter;
    /**
     * Set from "key_show_favorite". When true, loads use the favorites request, and incoming like
     * changes add or remove rows instead of updating them in place.
     */
    public boolean showFavorites = false;
    /**
     * Whenever arguments exist, onCreate replaces this with the "key_sort_order" argument, which
     * is null if that key is missing. So "1" holds only for a fragment built without arguments.
     */
    public String sortOrder = "1";
    public EBookListBinding binding;
    public int position;
    /**
     * Fragment-scoped. It sends the list and like requests and exposes the loading, list,
     * favorites and like-result streams observed in onCreate.
     */
    public EBookViewModel2 viewModel;
    /**
     * Receives the liked-state changes this fragment publishes, and delivers items changed
     * elsewhere through getSelectedEBook.
     */
    public EBookDetailViewModel favoriteViewModel;

    // Paging fields

    /** Current page index (1-based). */
    public int pageIndex = 1;

    /** Total pages returned by the server; Integer.MAX_VALUE = unknown. */
    public int totalPages = Integer.MAX_VALUE;

    /**
     * Mirrors the view model's loading stream. Only the scroll trigger checks it, so
     * pull-to-refresh and retries can still send a request while one is in flight.
     */
    public boolean loading = false;
    /**
     * Makes the next updateItem call return early. updateItem clears it on that call, whatever
     * item arrives.
     */
    public boolean skipRefresh = false;

    // ── Listeners ──────────────────────────────────────────────────────────────

    // Scroll listener — loads next page when reaching the end, but only if not already loading.
    public final LoadMoreScrollListener scrollListener = new LoadMoreScrollListener(() -> {
        if (!loading) {
            loadEBooks();
        }
    });

    // Adapter click/long-click callbacks
    public final EBookAdapter.EBookClickListener adapterListener = new EBookAdapter.EBookClickListener() {
        @Override
        public void onItemClick(EBookModel item, int adapterPosition) {
            EBookListFragment fragment = EBookListFragment.this;
            fragment.position = adapterPosition;
            FragmentActivity activity = fragment.getActivity();
            // Outside an EBookActivity the tap only records the position and opens nothing. The
            // detail fragment receives the item but not the position.
            if (activity instanceof EBookActivity) {
                EBookDetailFragment detail = EBookDetailFragment.newInstance(item);
                ((EBookActivity) activity).pushFragment(detail);
            }
        }

        @Override
        public void onItemLongClick(EBookModel item, int adapterPosition) {
            // isEmpty treats a null token and an empty one alike, so either one leads to login
            // instead of a like toggle.
            if (StringUtils.isEmpty(AppSession.loginToken)) {
                FragmentActivity activity = EBookListFragment.this.getActivity();
                if (activity instanceof EBookActivity) {
                    ((EBookActivity) activity).startLoginSdk();
                }
            } else {
                if (item != null) {
                    updateLikeStatus(EBookListFragment.this, item.getId(), item.getIsLiked(), adapterPosition);
                }
            }
        }
    };

    // ── Lifecycle ──────────────────────────────────────────────────────────────

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read fragment arguments
        Bundle args = getArguments();
        if (args != null) {
            showFavorites = args.getBoolean("key_show_favorite");
            sortOrder = args.getString("key_sort_order");
            category = args.getParcelable("key_category");
        }

        // ViewModel: activity-scoped for favoriteViewModel, fragment-scoped for viewModel
        if (getActivity() != null) {
            // Activity scope lets screens in the same activity share this instance. The
            // fragment-scoped fallback below gives a private instance, so like changes would not
            // reach other screens.
            favoriteViewModel = new ViewModelProvider(getActivity()).get(EBookDetailViewModel.class);
        } else {
            favoriteViewModel = new ViewModelProvider(this).get(EBookDetailViewModel.class);
        }
        viewModel = new ViewModelProvider(this).get(EBookViewModel2.class);

        // Loading state is forwarded to the hosting CoreActivity
        viewModel.getLoading().observe(this, isLoading -> {
            // Stored first, so the scroll trigger sees the new state even when the host is not a
            // CoreActivity.
            loading = isLoading;
            FragmentActivity activity = getActivity();
            if (activity instanceof CoreActivity) {
                if (isLoading) {
                    ((CoreActivity) activity).logoutSession();
                } else {
                    ((CoreActivity) activity).clearCache();
                }
            }
        });

        // EBook list response
        viewModel.getEbook().observe(this, this::handleEBookResponse);

        // Favorites list response
        viewModel.getEbookSecondary().observe(this, this::handleEBookResponse);

        // Like / unlike response
        viewModel.getFavoriteEBook().observe(this, this::handleFavoriteResponse);

        // Item updated by the detail screen
        favoriteViewModel.getSelectedEBook().observe(this, this::updateItem);

        // Initial data load
        loadEBooks();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = (EBookListBinding) DataBindingUtil.inflate(inflater,
                R.layout.fragment_ebook_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter exists only from this point on, after the first request was already sent in
        // onCreate.
        adapter = new EBookAdapter(2);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(scrollListener);
        adapter.listener = adapterListener;

        // Pull-to-refresh: reset paging and reload first page
        binding.refreshLayout.setOnRefreshListener(() -> {
            // Going back to page 1 makes the next response replace the rows instead of appending
            // to them. The MAX_VALUE total reopens the page checks in loadEBooks. The spinner is
            // hidden at once, not when the response arrives.
            pageIndex = 1;
            totalPages = Integer.MAX_VALUE;
            loadEBooks();
            binding.refreshLayout.setRefreshing(false);
        });
    }

    @Override
    public void onDestroy() {
        FragmentActivity activity = getActivity();
        // Only an EBookActivity host is told to pause its chapter, and this happens before
        // super.onDestroy.
        if (activity instanceof EBookActivity) {
            ((EBookActivity) activity).pauseChapter();
        }
        super.onDestroy();
    }

    // ── Factory and static helpers ─────────────────────────────────────────────

    /**
     * Creates a new {@link EBookListFragment} with the given category and configuration.
     *
     * @param category      selected category (parcelable)
     * @param showFavorites whether to display favorites only
     * @param sortOrder     sort field string
     * @return new fragment instance
     */
    public static EBookListFragment newInstance(EBookCategoryModel category,
                                                boolean showFavorites,
                                                String sortOrder) {
        Bundle args = new Bundle();
        args.putString("key_sort_order", sortOrder);
        args.putParcelable("key_category", category);
        args.putBoolean("key_show_favorite", showFavorites);
        EBookListFragment fragment = new EBookListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** Re-runs the current load (used by confirm dialog on error) */
    public static void reloadEBooks(EBookListFragment fragment) {
        // Used as the cancel action of the error dialog in handleEBookResponse. It repeats the
        // request for the current pageIndex.
        fragment.loadEBooks();
    }

    /** Sends a like/unlike request for the given item */
    public static void updateLikeStatus(EBookListFragment fragment,
                                        String ebookId,
                                        String currentLikeStatus,
                                        int adapterPosition) {
        fragment.sendLikeRequest(ebookId, currentLikeStatus, adapterPosition);
    }

    public final void sendLikeRequest(String ebookId, String currentLikeStatus, int adapterPosition) {
        // Toggles the status: "1" becomes "0", and any other value, including null, becomes "1".
        String newStatus = "1".equals(currentLikeStatus) ? "0" : "1";
        EBookAudioRequest request = new EBookAudioRequest();
        request.setAudioId(ebookId);
        request.setIsLiked(newStatus);
        // The adapter position travels with the request, so handleFavoriteResponse can read it
        // back from the response and update that row.
        viewModel.updateFavorite(request, adapterPosition);
    }

    public final void updatePageState(List<EBookModel> eBookModels) {
        // Fallback paging for when the server gives no usable total. A null list, or fewer than 20
        // items (the page size requested), marks the current page as the last. Example: page 3
        // returns 12 items, so totalPages becomes 3 and pageIndex becomes 4, and loadEBooks stops
        // requesting outside favorites mode. A full page of 20 leaves totalPages unchanged.
        if (eBookModels == null || eBookModels.size() < 20) {
            totalPages = pageIndex;
        }
        pageIndex++;
    }

    // ── Response handling ──────────────────────────────────────────────────────

    /** Applies an item changed on the detail screen, unless this fragment caused the change */
    public final void updateItem(EBookModel item) {
        // A null item also clears the flag, so a pending skip is used up without effect.
        if (item == null || skipRefresh) {
            skipRefresh = false;
            return;
        }
        // In the favorites list, a book liked elsewhere is added and one unliked elsewhere is
        // removed. The other lists only refresh the matching row.
        if (showFavorites) {
            if ("1".equals(item.getIsLiked())) {
                adapter.addItem(item);
            } else {
                adapter.removeItem(item);
            }
        } else {
            adapter.updateItem(item);
        }
    }

    /** Handles the result of a like/unlike API call */
    public final void handleFavoriteResponse(FavoriteEBookResponse response) {
        if (response == null) return;
        // The success branch runs only when handleResponseCode returns true. Cancelling its dialog
        // sends the request again from the response's id, status and position, and sendLikeRequest
        // toggles that status once more.
        if (AppUtils.handleResponseCode(response.getStatus(), getActivity(), new ConfirmListener() {
            @Override
            public void onConfirm() {
                // no-op
            }

            @Override
            public void onCancel() {
                updateLikeStatus(EBookListFragment.this, response.getAudioId(),
                        response.getLikeStatus(), response.getAdapterPosition());
            }
        })) {
            boolean isLiked = "1".equals(response.getLikeStatus());
            if (showFavorites) {
                // Remove the item with the response's id from the favorites list
                EBookAdapter favoritesAdapter = this.adapter;
                String audioId = response.getAudioId();
                int size = favoritesAdapter.items.size();
                EBookModel removed = null;
                if (size != 0) {
                    // Removes the first non-null row whose id equals the response id and notifies
                    // that slot. Nothing changes when no id matches.
                    for (int i = 0; i < favoritesAdapter.items.size(); i++) {
                        if (favoritesAdapter.items.get(i) != null
                                && StringUtils.equals(favoritesAdapter.items.get(i).getId(), audioId)) {
                            removed = favoritesAdapter.items.get(i);
                            favoritesAdapter.items.remove(i);
                            favoritesAdapter.notifyItemRemoved(i);
                            break;
                        }
                    }
                }
                if (removed != null) {
                    removed.setIsLiked(response.getLikeStatus());
                    favoriteViewModel.selectEBook(removed);
                }
            } else {
                // Here the row is found by the position sent with the request, not by id, so this
                // relies on the list not having shifted since the long press.
                adapter.setLiked(response.getAdapterPosition(), isLiked);
                favoriteViewModel.selectEBook(adapter.getItem(response.getAdapterPosition()));
            }
            // Set because the published item returns through the same shared view model to
            // updateItem.
            skipRefresh = true;
        }
    }

    /** Triggers the appropriate load (all, by category, or favorites-only) */
    public final void loadEBooks() {
        // Favorites paging never compares pageIndex with totalPages, so every call requests the
        // next page.
        if (showFavorites) {
            GetEBookRequest request = new GetEBookRequest();
            request.setPageIndex(pageIndex + "");
            request.setPageSize("20");
            request.setSortOrder(sortOrder);
            viewModel.loadEBookSecondary(request);
        } else {
            EBookCategoryModel selectedCategory = category;
            // A null category or the id "category_all" selects the general request with an empty
            // title. Any other category requests only that category. Once pageIndex passes
            // totalPages, nothing is sent.
            if (selectedCategory == null || "category_all".equals(selectedCategory.getId())) {
                if (pageIndex <= totalPages) {
                    GetEBookRequest request = new GetEBookRequest();
                    request.setPageIndex(pageIndex + "");
                    request.setPageSize("20");
                    request.setTitle("");
                    request.setSortOrder(sortOrder);
                    viewModel.loadEBook(request);
                }
            } else if (category != null && pageIndex <= totalPages) {
                GetEBookRequest request = new GetEBookRequest();
                request.setCategoryId(category.getId());
                request.setPageIndex(pageIndex + "");
                request.setPageSize("20");
                request.setSortOrder(sortOrder);
                viewModel.loadEBookList(request);
            }
        }
    }

    /** Handles the result of the e-book list API call — updates adapter and paging state */
    public final void handleEBookResponse(GetEBookResponse response) {
        if (AppUtils.handleResponseCode(response.getStatus(), getActivity(), new ConfirmListener() {
            @Override
            public void onConfirm() {
                // no-op
            }

            @Override
            public void onCancel() {
                reloadEBooks(EBookListFragment.this);
            }
        })) {
            List<EBookModel> models = response.getEBookList();
            // An empty or null page leaves the adapter unchanged, so a refresh that returns no
            // rows keeps the old ones.
            if (models != null && models.size() > 0) {
                if (showFavorites) {
                    for (EBookModel item : models) {
                        // Favorites rows that lack a like status are set to "1", so later toggles
                        // and updates treat them as liked.
                        if (item != null && item.getIsLiked() == null) {
                            item.setIsLiked("1");
                        }
                    }
                }
                // pageIndex still holds the page that was just requested, because it is advanced
                // only below.
                if (pageIndex == 1) {
                    adapter.setItems(models);
                } else {
                    adapter.addItems(models);
                }
            }
            // A numeric total from the server takes priority: "5" sets totalPages to 5 and moves
            // pageIndex on. A missing value, or one that does not parse, falls back to
            // updatePageState.
            if (response.getTotalPage() != null) {
                try {
                    totalPages = Integer.parseInt(response.getTotalPage());
                    pageIndex++;
                } catch (Exception ignored) {
                    updatePageState(models);
                }
            } else {
                updatePageState(models);
            }
        }
    }
}
