/*
 * Lists the promotion services held in AppConstants.promotionServices and narrows the list as the
 * user types. onCreateView copies the shared list into filteredServices, hands that to
 * ServiceAdapter, and wires the search field's afterTextChanged to filterServices, which refills
 * the adapter's own list in place and redraws it.
 */
package app.promotion.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppConstants;
import app.common.log.Logger;
import app.res2.AppResources;
import app.promotion.ServiceAdapter;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetSearch;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

public class PromotionServiceSearchFragment extends Fragment {

    public static final String TAG = PromotionServiceSearchFragment.class
            .getName();
    public ServiceAdapter adapter;

    /**
     * Points at the shared AppConstants list itself, not at a copy.
     */
    public List<PromotionService> allServices;

    public List<PromotionService> filteredServices;

    public RecyclerView recyclerView;

    public AutoCompleteTextView searchInput;

    public WinsetSearch searchView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View rootView = inflater.inflate(AppResources.LayoutRes.promotion_service_fragment, container, false);
        ImageView ivBack = rootView.findViewById(AppResources.ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        allServices = AppConstants.promotionServices;
        filteredServices = new ArrayList<>();
        // addAll throws if AppConstants.promotionServices is null, so that list must be set before
        // this screen opens.
        filteredServices.addAll(allServices);
        adapter = new ServiceAdapter(getActivity(), filteredServices);

        recyclerView = (RecyclerView) rootView.findViewById(AppResources.ViewIds.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.setAdapter(adapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), AppResources.DrawableResources.winset_list_divider));
        recyclerView.addItemDecoration(itemDecoration);

        searchView = (WinsetSearch) rootView.findViewById(AppResources.ViewIds.custom_search);
        searchView.setHintText("Tìm kiếm");
        searchInput = searchView.getTextView();
        // Suggestions are turned off so the watcher sees only the text actually typed.
        searchInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed before filtering, so input made only of spaces shows the
                // full list.
                filterServices(searchInput.getText().toString().trim());
                Logger.log(TAG, Logger.LogCategory.UI, "editable = " + s.toString());
                Logger.log(TAG, Logger.LogCategory.UI, "searchTextview= " + searchInput.getText().toString());
                Logger.log(TAG, Logger.LogCategory.UI, "searchTextview trimmed= " + searchInput.getText().toString().trim());
            }
        });
        return rootView;
    }

    /**
     * An empty query restores the full shared list; otherwise only services whose name contains
     * the query are kept. For example, the query Bank keeps a name containing Bank but not one
     * that only contains bank.
     */
    public final void filterServices(String query) {
        if(query==null||query.equalsIgnoreCase("")) {
            filteredServices = allServices;
        } else{
            List<PromotionService> result = new ArrayList<PromotionService>();
            NameContainsPredicate pred = new NameContainsPredicate(query);

            // Collections2.filter returns a live filtered view, and addAll copies it into result;
            // Predicates.and with a single predicate behaves exactly like that predicate.
            result.addAll(com.google.common.collect.Collections2.filter(AppConstants.promotionServices,
                    com.google.common.base.Predicates.and(pred)));
            filteredServices = result;
        }
        // Replace the adapter's items with the current result
        List<PromotionService> adapterItems = adapter.services;
        // With a null adapter list nothing is copied, but notifyDataSetChanged still runs.
        if (adapterItems != null) {
            adapterItems.clear();
            adapter.services.addAll(filteredServices);
        }
        adapter.notifyDataSetChanged();

    }

    private class NameContainsPredicate implements com.google.common.base.Predicate {
        private final String query;

        public NameContainsPredicate(String query) {
            this.query = query;
        }

        @Override
        public boolean apply(Object item) {
            // String.contains makes the match case-sensitive and on an exact substring.
            return ((PromotionService) item).getName().contains(query);
        }
    }

}
