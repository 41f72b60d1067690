/*
 * Shows a searchable list of payment services for a promotion. onCreateView parses the stored
 * service configuration JSON and keeps the services whose codes pass the "|code#" filter string
 * from the arguments. It maps each kept service to an icon and enum value, may add a QR scan
 * entry, and stores the result in the shared AppConstants.promotionServices. It then gives the
 * adapter a copy of that list and wires the search box, whose every edit calls filterServices to
 * refill the adapter from the shared list. filterServices relies on the adapter and lists that
 * onCreateView sets up, so it must not run before it.
 */
package app.promotion.ui;

import com.google.gson.Gson;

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

import app.promotion.ServiceAdapter;
import app.common.log.Logger;
import app.core.notify.store.AppPreferences;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.res2.AppResources;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetSearch;

import java.util.ArrayList;
import java.util.List;

public class PromotionServiceFragment extends Fragment {

    /**
     * Fully qualified class name, used as the log tag for search text.
     */
    public static final String TAG = PromotionServiceFragment.class.getName();

    /**
     * Custom search widget; its inner text field is kept in searchInput.
     */
    public WinsetSearch searchView;

    /**
     * Text field inside searchView whose edits drive filterServices.
     */
    public AutoCompleteTextView searchInput;

    /**
     * Created in onCreateView from the fragment's context; supplies the stored configuration JSON.
     */
    public AppPreferences sessionStore;

    /**
     * Built in onCreateView over a copy of allServices; filterServices refills its services list
     * in place.
     */
    public ServiceAdapter promotionAdapter;
    public RecyclerView recyclerView;
    /**
     * The same list object as AppConstants.promotionServices, not a copy; shown whole again when
     * the query is empty.
     */
    public List<PromotionService> allServices;
    /**
     * Current search result: a copy of allServices at start, allServices itself for an empty
     * query, or a new filtered list.
     */
    public List<PromotionService> filteredServices;
    /**
     * Allowed service codes, each written as "|code#", for example "|ALL#" or "|115#|100#"; read
     * from the "listServiceId" argument.
     */
    public String serviceFilter = "";
    public PromotionServiceFragment() {
    }

    /**
     * Rebuilds the shown list for a search query. Matching runs against
     * AppConstants.promotionServices rather than allServices, and the matches are copied into a
     * new ArrayList because Guava's Collections2.filter returns a live view of its source.
     */
    public final void filterServices(final String query) {

        // A null or empty query shows every service again.
        if (query == null || query.equalsIgnoreCase("")) {

            filteredServices = allServices;

        } else {

            List<PromotionService> filteredList = new ArrayList<>();

            SearchFilter filter = new SearchFilter(query);

            // Predicates.and over a single predicate behaves like that predicate alone. Example:
            // query "qr" keeps the "Quét QR" entry, since its lowercased name contains "qr".
            filteredList.addAll(com.google.common.collect.Collections2.filter(AppConstants.promotionServices, com.google.common.base.Predicates.and(filter)));

            filteredServices = filteredList;

        }

        // The adapter's own list is emptied and refilled rather than replaced, so the adapter
        // keeps the same list reference; if it has none, only the refresh runs.
        List<PromotionService> adapterList = promotionAdapter.services;
        if (adapterList != null) {
            adapterList.clear();
            promotionAdapter.services.addAll(filteredServices);
        }

        // Redraws every row, since the whole list may have changed.
        promotionAdapter.notifyDataSetChanged();

    }

    /**
     * Builds the view, rebuilds the shared service list from the stored configuration when there
     * is one, then sets up the list and the search box. With no stored configuration, or one that
     * yields no groups, the previous AppConstants.promotionServices is reused unchanged.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = inflater.inflate(AppResources.LayoutRes.promotion_service_fragment, container, false);

        sessionStore = new AppPreferences(getContext());

        // The string is later searched for "|code#" tokens to decide which services appear.
        serviceFilter = getArguments().getString("listServiceId");

        final ImageView ivBack = view.findViewById(AppResources.ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves like the system back button.
                getActivity().onBackPressed();
            }
        });
        if (sessionStore.getConfigService() != null) {
            List<ServiceGroup> listServiceGroup = new ArrayList<>();
            // A parse failure is swallowed and leaves listServiceGroup empty, so the shared list
            // is not replaced.
            try {
                ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();
                configServiceResponse = new Gson().fromJson(sessionStore.getConfigService(), ConfigServiceResponse.class);
                listServiceGroup = configServiceResponse.getListServiceGroup();
            } catch (Exception e) {

            }
            // Only a non-empty group list replaces the shared service list.
            if (listServiceGroup != null && listServiceGroup.size() > 0) {
                List<PromotionService> listServiceOut = new ArrayList<>();
                // Service codes and their icons share the index of PROMOTION_SERVICE values
                String[] serviceHidens = new String[]{"TOPUP", "BUYCARD", "BILLPAYMENT", "TELEVISION", "PLANE", "BUSTICKET", "FILM", "WATER", "MYDATA", "VNTRIP", "PRUDENTIAL", "ELECTRIC"};
                int[] icons = new int[]{
                        AppResources.DrawableResources.icon_topup,
                        app.res2.DrawableResources.icon_buy_card,
                        app.res2.DrawableResources.icon_payment_bill,
                        app.res2.DrawableResources.icon_television,
                        app.res2.DrawableResources.icon_plane,
                        app.res2.DrawableResources.icon_bus,
                        app.res2.DrawableResources.film,
                        app.res2.DrawableResources.icon_nuoc,
                        app.res2.DrawableResources.home_mydata,
                        app.res2.DrawableResources.home_vntrip,
                        app.res2.DrawableResources.icon_prudential,
                        app.res2.DrawableResources.ic_electric};
                if (listServiceGroup.size() > 0) {
                    for (ServiceGroup group : listServiceGroup) {
                        if (group.getListService() != null && group.getListService().size() > 0) {
                            for (ServiceConfig service : group.getListService()) {
                                // Translates the configuration's service code into the product
                                // code that the filter string lists as "|" + productCode + "#".
                                String productCode = WalletUtils.getProductCodes().get(service.getServiceCode());
                                // Services without a code are skipped.
                                if (service.getServiceCode() != null) {
                                    // A service is shown only if its code appears in the "|code#" filter
                                    if (service.getServiceCode().equalsIgnoreCase("BILLPAYMENT")) {
                                        // Bill payment also passes for codes 2 and 32; for
                                        // example, a filter of "|32#" admits both BILLPAYMENT and
                                        // TELEVISION.
                                        if (serviceFilter.contains("|ALL#") ||
                                                serviceFilter.contains("|" + productCode + "#") ||
                                                serviceFilter.contains("|2#") || serviceFilter.contains("|32#")) {

                                            // Scans all 12 known codes; since they are distinct, a
                                            // matching code adds exactly one entry with the icon,
                                            // configured name and enum value at that index, while
                                            // a code not in the list adds nothing even when the
                                            // filter allows it. Example: TOPUP matches at i = 0,
                                            // giving icon_topup and values()[0].
                                            for (int i = 0; i < 12; i++) {
                                                if (serviceHidens[i].
                                                        equalsIgnoreCase(service.getServiceCode())) {
                                                    PromotionService serviceOut = new PromotionService(
                                                            icons[i],
                                                            service.getServiceName(),
                                                            PromotionService.PROMOTION_SERVICE.values()[i]);
                                                    listServiceOut.add(serviceOut);
                                                }
                                            }
                                        }
                                    } else if (service.getServiceCode().equalsIgnoreCase("ELECTRIC")) {
                                        // Electric also passes for code 100.
                                        if (serviceFilter.contains("|ALL#") ||
                                                serviceFilter.contains("|" + productCode + "#") ||
                                                serviceFilter.contains("|100#")) {

                                            for (int i = 0; i < 12; i++) {
                                                if (serviceHidens[i].
                                                        equalsIgnoreCase(service.getServiceCode())) {
                                                    PromotionService serviceOut = new PromotionService(
                                                            icons[i],
                                                            service.getServiceName(),
                                                            PromotionService.PROMOTION_SERVICE.values()[i]);
                                                    listServiceOut.add(serviceOut);
                                                }
                                            }
                                        }
                                    } else if (service.getServiceCode().equalsIgnoreCase("TELEVISION")) {
                                        // Television also passes for code 32.
                                        if (serviceFilter.contains("|ALL#") ||
                                                serviceFilter.contains("|" + productCode + "#") ||
                                                serviceFilter.contains("|32#")) {

                                            for (int i = 0; i < 12; i++) {
                                                if (serviceHidens[i].
                                                        equalsIgnoreCase(service.getServiceCode())) {
                                                    PromotionService serviceOut = new PromotionService(
                                                            icons[i],
                                                            service.getServiceName(),
                                                            PromotionService.PROMOTION_SERVICE.values()[i]);
                                                    listServiceOut.add(serviceOut);
                                                }
                                            }
                                        }
                                    } else if (service.getServiceCode().equalsIgnoreCase("TOPUP")) {
                                        // Top-up also passes for code 115.
                                        if (serviceFilter.contains("|ALL#") ||
                                                serviceFilter.contains("|" + productCode + "#") ||
                                                serviceFilter.contains("|115#")) {

                                            for (int i = 0; i < 12; i++) {
                                                if (serviceHidens[i].
                                                        equalsIgnoreCase(service.getServiceCode())) {
                                                    PromotionService serviceOut = new PromotionService(
                                                            icons[i],
                                                            service.getServiceName(),
                                                            PromotionService.PROMOTION_SERVICE.values()[i]);
                                                    listServiceOut.add(serviceOut);
                                                }
                                            }
                                        }
                                    } else {
                                        // Other services pass only for ALL or their own product
                                        // code.
                                        if (serviceFilter.contains("|ALL#") ||
                                                serviceFilter.contains("|" + productCode + "#")) {

                                            for (int i = 0; i < 12; i++) {
                                                if (serviceHidens[i].
                                                        equalsIgnoreCase(service.getServiceCode())) {
                                                    PromotionService serviceOut = new PromotionService(
                                                            icons[i],
                                                            service.getServiceName(),
                                                            PromotionService.PROMOTION_SERVICE.values()[i]);
                                                    listServiceOut.add(serviceOut);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }


                /**
                 * add loại quét qr
                 */
                if (serviceFilter.contains("|ALL#") ||
                        serviceFilter.contains("|56#") || serviceFilter.contains("|43#") || serviceFilter.contains("|55#")) {
                    // The QR entry comes after all configured services and has a fixed label
                    // instead of a name from the configuration; ALL or code 56, 43 or 55 enables
                    // it.
                    listServiceOut.add(new PromotionService(
                            app.res2.DrawableResources.icon_qrcode,
                            "Quét QR",
                            PromotionService.PROMOTION_SERVICE.QRCODE));
                }

                // Publishes the list to the shared static field, which filterServices searches and
                // which outlives this fragment instance.
                AppConstants.promotionServices = listServiceOut;

            }
        }
        // allServices aliases the shared list, while the adapter starts from a separate copy held
        // in filteredServices.
        allServices = AppConstants.promotionServices;
        filteredServices = new ArrayList<>();
        filteredServices.addAll(allServices);

        promotionAdapter = new ServiceAdapter(getActivity(), filteredServices);
        recyclerView = view.findViewById(AppResources.ViewIds.recyclerView);
        // Changes to the adapter's rows do not resize the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(promotionAdapter);
        // Orientation 1 is vertical, so a divider is drawn between the rows of the vertical list.
        androidx.recyclerview.widget.DividerItemDecoration itemDecorator = new androidx.recyclerview.widget.DividerItemDecoration(getActivity(), 1);
        itemDecorator.setDrawable(androidx.core.content.ContextCompat.getDrawable(getActivity(),
                AppResources.DrawableResources.winset_list_divider));
        recyclerView.addItemDecoration(itemDecorator);

        searchView = view.findViewById(AppResources.ViewIds.custom_search);
        searchView.setHintText("Tìm kiếm");
        searchInput = searchView.getTextView();
        // Plain text input with keyboard suggestions turned off.
        searchInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters after every edit using the trimmed field text, so input of only spaces
                // shows the full list again.
                filterServices(searchInput.getText().toString().trim());
                Logger.log(TAG, Logger.LogCategory.UI, "editable = " + s.toString());
                Logger.log(TAG, Logger.LogCategory.UI, "searchTextview= " + searchInput.getText().toString());

                Logger.log(TAG, Logger.LogCategory.UI, "searchTextview trimmed= " + searchInput.getText().toString().trim());
            }
        });

        return view;

    }
}
