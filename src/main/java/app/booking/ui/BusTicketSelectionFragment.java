/*
 * Shows the bus routes found by a search request taken from the host activity's intent, lets the
 * user filter them, and opens either a seat map or a detail bottom sheet for a chosen route.
 * onCreateView binds the views, copies the date and places from the fragment arguments into the
 * header, and sends the request. Its success callback parses the routes, fills allRoutes and
 * filteredRoutes, builds the adapter and sorts it. onActivityResult later rebuilds the shown list
 * from allRoutes, using the filter values returned for request code 1. Choosing a route through
 * the adapter listener sends a second request for the seat map and, on success, pushes
 * BusSeatMapFragment carrying the route and the header texts; failures of either request show a
 * one-button dialog whose text comes from AppConstants.mainResponseMessages or from the response.
 */
package app.booking.ui;




import org.json.JSONException;
import org.json.JSONObject;
import androidx.fragment.app.FragmentTransaction;
import com.google.gson.Gson;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import p.o.c.w.JsonUtils;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.route.adapter.BusRouteAdapter;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;
import app.util2.AppConstants;
import api.callback.GetCommonCallback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.GetSeatMapResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.vexere.SearchRouteData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.vexere.SearchRouteDataOutputResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetCommonRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetCommonResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BusTicketSelectionFragment extends Fragment implements View.OnClickListener {

    /**
     * Complete, unfiltered result of the last search. Every filter pass in onActivityResult starts
     * from this list, so one filter result is never narrowed further by the next.
     */
    public List<SearchRouteData> allRoutes;
    /**
     * Routes meant for display. It starts as a separate list holding the same elements as
     * allRoutes, and after a filter result it is replaced by a new list or by allRoutes itself.
     */
    public List<SearchRouteData> filteredRoutes;

    public BusRouteAdapter routeAdapter;
    public ListView routeList;
    public TextView numberRoute, dateRoute, fromPlace, toPlace;
    /**
     * Search request read from the host activity's intent extras. It is also forwarded to the seat
     * map and to the bottom sheet.
     */
    public GetCommonRequest request;

    /**
     * Overwritten with each filter value as the predicates are built, so after onActivityResult it
     * holds the last value of the last non-empty filter list.
     */
    public String selectedValue = "";

    /**
     * Filter selections most recently returned to onActivityResult; each is null when the result
     * intent lacks the matching extra.
     */
    public ArrayList<String> brands, departures, arrivals, busTypes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both lists are created before the request is sent, so the success callback can add into
        // filteredRoutes.
        final View v = inflater.inflate(LayoutRes.booking_bus_ticket_selection_fragment, container, false);
        allRoutes = new ArrayList<>();
        filteredRoutes = new ArrayList<>();
        ImageView back = v.findViewById(ViewIds.ivBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        routeList = v.findViewById(ViewIds.listRoute);
        numberRoute = v.findViewById(ViewIds.numberRoute);
        dateRoute = v.findViewById(ViewIds.dateRoute);
        fromPlace = v.findViewById(ViewIds.fromPlace);
        toPlace = v.findViewById(ViewIds.toPlace);

        // Header texts come from the fragment arguments when they are present; otherwise the views
        // keep their layout defaults. The seat map later receives whatever these views show.
        if (getArguments() != null) {
            dateRoute.setText(getArguments().getString("dateRoute"));
            fromPlace.setText(getArguments().getString("fromPlace"));
            toPlace.setText(getArguments().getString("toPlace"));
        }

        // Read from the activity intent rather than from the fragment arguments. getExtras() must
        // be non-null here or this line throws. A null request skips the search, and the list
        // stays empty.
        request = (GetCommonRequest) getActivity().getIntent().getExtras().getSerializable("getCommonRequest");
        ImageView timeUp = v.findViewById(ViewIds.sortTimeUp);
        timeUp.setOnClickListener(this);
        ImageView timeDown = v.findViewById(ViewIds.sortTimeDown);
        timeDown.setOnClickListener(this);
        ImageView priceUp = v.findViewById(ViewIds.sortPriceDown);
        priceUp.setOnClickListener(this);
        ImageView priceDown = v.findViewById(ViewIds.sortPriceUp);
        priceDown.setOnClickListener(this);
        ImageView filter = v.findViewById(ViewIds.filter);
        filter.setOnClickListener(this);

        if (request != null) {
            // The search runs asynchronously, so everything that depends on the results, including
            // creating the adapter and the first sort, happens inside this callback rather than in
            // onCreateView.
            JsonUtils.sendRequest(request, getActivity(), new GetCommonCallback() {
                @Override
                public void onSuccess(GetCommonResponse response) {
                    Gson parser;
                    try {
                        // An empty data output does nothing: no dialog appears and the route count
                        // is left unchanged.
                        if (TextUtils.isEmpty(response.getDataOutput())) {
                        } else {

                            try {
                                parser = new Gson();
                                // The data output is a JSON string that Gson parses into the route
                                // response. A malformed string throws and lands in the catch
                                // below, which only logs.
                                SearchRouteDataOutputResponse res = parser.fromJson(response.getDataOutput(), SearchRouteDataOutputResponse.class);
                                // A null parse result shows a one-button dialog with a fixed
                                // message and the OK label. The inner click listener is empty, so
                                // any effect of the button comes from DialogButtonListener.
                                if (res == null) {
                                    final OneButtonDialog dialog = new OneButtonDialog(getActivity());
                                    dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                                    if (dialog.messageText != null) {
                                        dialog.messageText.setText("Không tìm thấy thông tin chuyến xe.");
                                    }
                                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }));
                                    dialog.setButtonText(getString(StringIds.dialog_ok_button));
                                    dialog.show();
                                } else {
                                    // A null data list throws here and is swallowed by the catch
                                    // below, so the screen is left without a dialog.
                                    if (res.getData().size() > 0) {
                                        allRoutes = res.getData();
                                        // filteredRoutes is a separate list holding the same
                                        // elements, so changing its order leaves allRoutes
                                        // untouched.
                                        filteredRoutes.addAll(allRoutes);
                                        // The adapter receives filteredRoutes together with a
                                        // selection listener. The listener sends a seat-map
                                        // request for the chosen route.
                                        routeAdapter = new BusRouteAdapter(getActivity(), filteredRoutes, new BusRouteAdapter.RouteSelectListener() {
                                            @Override
                                            public void onRouteSelected(SearchRouteData datum) {

                                                JSONObject params = new JSONObject();
                                                try {
                                                    // Only the first schedule's trip code is sent, as a
                                                    // one-field JSON object keyed trip_code.
                                                    params.put("trip_code", datum.getRoute().getSchedules().get(0).getTripCode());
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                String dataInput = params.toString();

                                                // This local request shadows the field. The field's
                                                // search request is the one forwarded to the seat
                                                // map below, while this call carries fixed arguments
                                                // plus the trip-code JSON as its data input.
                                                GetCommonRequest request = new GetCommonRequest("VXR_GET_SEAT_MAP", "2643", "39", "VEXERE", "", "", "1.0.6", dataInput, "");
                                                JsonUtils.sendRequest(request, getActivity(), new GetCommonCallback() {
                                                    @Override
                                                    public void onSuccess(GetCommonResponse response) {
                                                        Gson parser;
                                                        try {
                                                            if (TextUtils.isEmpty(response.getDataOutput())) {
                                                            } else {

                                                                try {
                                                                    parser = new Gson();
                                                                    // The seat-map output is parsed the same way as the
                                                                    // route search, and a null result shows the same
                                                                    // fixed not-found dialog.
                                                                    GetSeatMapResponse res = parser.fromJson(response.getDataOutput(), GetSeatMapResponse.class);

                                                                    if (res == null) {
                                                                        final OneButtonDialog dialog = new OneButtonDialog(getActivity());
                                                                        dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                                                                        if (dialog.messageText != null) {
                                                                            dialog.messageText.setText("Không tìm thấy thông tin chuyến xe.");
                                                                        }
                                                                        dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                            }
                                                                        }));
                                                                        dialog.setButtonText(getString(StringIds.dialog_ok_button));
                                                                        dialog.show();
                                                                    } else {
                                                                        // A response without seat data shows a different
                                                                        // fixed message instead of opening the seat map.
                                                                        if (res.getData() == null || res.getData() == null) {
                                                                            final OneButtonDialog dialog = new OneButtonDialog(getActivity());
                                                                            dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                                                                            if (dialog.messageText != null) {
                                                                                dialog.messageText.setText("Không tìm thấy thông tin danh sách ghế.");
                                                                            }
                                                                            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                                                                                @Override
                                                                                public void onClick(View v) {
                                                                                }
                                                                            }));
                                                                            dialog.setButtonText(getString(StringIds.dialog_ok_button));
                                                                            dialog.show();
                                                                        } else {
                                                                            // The bundle carries the original search request,
                                                                            // the chosen route, the seat data and the three
                                                                            // header texts, so the seat map can show the same
                                                                            // date and places.
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putSerializable("getCommonRequest", BusTicketSelectionFragment.this.request);
                                                                            bundle.putSerializable("datum", datum);
                                                                            bundle.putSerializable("data", res.getData());
                                                                            bundle.putString("dateRoute", dateRoute.getText().toString());
                                                                            bundle.putString("fromPlace", fromPlace.getText().toString());
                                                                            bundle.putString("toPlace", toPlace.getText().toString());
                                                                            BusSeatMapFragment seatMapFragment = new BusSeatMapFragment();
                                                                            seatMapFragment.setArguments(bundle);
                                                                            // add plus addToBackStack layers the seat map over
                                                                            // this fragment in the ViewIds.fragment container.
                                                                            // This fragment stays in place, and back navigation
                                                                            // pops the seat map to reveal it again.
                                                                            FragmentTransaction ft = getFragmentManager().beginTransaction();
                                                                            ft.addToBackStack((String) null);
                                                                            ft.add(ViewIds.fragment, seatMapFragment, null);
                                                                            ft.commit();
                                                                        }
                                                                    }

                                                                } catch (Exception e) {
                                                                    // Any exception while parsing or building the UI is
                                                                    // only logged, with an empty tag, and the user sees
                                                                    // no dialog. The log call is wrapped because
                                                                    // Android's Log rejects a null message, and
                                                                    // getMessage() can return null.
                                                                    try {
                                                                        Log.e("", e.getMessage());
                                                                    } catch (Exception err) {
                                                                    }
                                                                }
                                                            }
                                                        } catch (Exception ex) {
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(GetCommonResponse response) {
                                                        try {
                                                            // Fallback text, used when neither source below
                                                            // supplies a message.
                                                            String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";

                                                            // Message priority: first a non-empty entry in
                                                            // mainResponseMessages for the error code, then the
                                                            // response's own error description, then the fixed
                                                            // fallback. Example: a code with no mapped entry and
                                                            // the description "Timeout" gives "Timeout".
                                                            boolean hasErrorMessage = !TextUtils.isEmpty(AppConstants.mainResponseMessages.get(response.getErrorCode()));
                                                            if (!hasErrorMessage) {
                                                                if (!TextUtils.isEmpty(response.getErrorDescription())) {
                                                                    errorMessage = response.getErrorDescription();
                                                                }
                                                            } else {
                                                                errorMessage = AppConstants.mainResponseMessages.get(response.getErrorCode());
                                                            }

                                                            // The chosen text goes to setButtonText with an
                                                            // empty title, and the confirm button gets a red
                                                            // background. Any exception while building this
                                                            // dialog is swallowed.
                                                            OneButtonDialog dialog = new OneButtonDialog(getActivity());
                                                            dialog.setTitle("");
                                                            dialog.setButtonText(errorMessage);
                                                            dialog.confirmButton.setText(app.text.StringUtils.a(""));
                                                            dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                                                            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                }
                                                            }));
                                                            dialog.show();

                                                        } catch (Exception e) {

                                                        }
                                                    }

                                                    @Override
                                                    public void onErrorCode(String errorCode) {

                                                    }
                                                });

                                            }
                                        });

                                        // The count label is formatted from the number_route
                                        // string with the number of routes.
                                        if (res.getData() != null) {
                                            numberRoute.setText(getResources().getString(StringIds.number_route, res.getData().size()));
                                        } else {
                                            numberRoute.setText(getResources().getString(StringIds.number_route, 0));
                                        }

                                        // The first order comes from RouteTimeDownComparator,
                                        // because any position other than 1 selects it: the
                                        // highest original fare of the first schedule comes first,
                                        // and equal fares are ordered by departure time. The
                                        // adapter's list is sorted in place before the adapter is
                                        // attached.
                                        sortRoutes(2, routeAdapter.routes);
                                        routeList.setAdapter(routeAdapter);
                                        // Tapping a row opens BusTicketSelectionSheet for the
                                        // route at that adapter position, passing the header texts
                                        // and the search request. The item is read from the
                                        // adapter, so the position matches the order currently
                                        // shown.
                                        routeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                SearchRouteData datum = routeAdapter.getItem(position);

                                                BusTicketSelectionSheet bottomSheet = new BusTicketSelectionSheet();
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("datum", datum);
                                                bundle.putString("fromPlace", fromPlace.getText().toString());
                                                bundle.putString("toPlace", toPlace.getText().toString());
                                                bundle.putSerializable("getCommonRequest", request);
                                                bundle.putSerializable("dateRoute", dateRoute.getText().toString());
                                                bottomSheet.setArguments(bundle);
                                                bottomSheet.show(getActivity().getSupportFragmentManager(), "bookingBusDetailBottomSheet");
                                            }
                                        });
                                    } else {
                                        // An empty route list resets the count to zero and shows
                                        // the not-found dialog.
                                        numberRoute.setText(getResources().getString(StringIds.number_route, 0));
                                        final OneButtonDialog dialog = new OneButtonDialog(getActivity());
                                        dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                                        if (dialog.messageText != null) {
                                            dialog.messageText.setText("Không tìm thấy thông tin chuyến xe.");
                                        }
                                        dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        }));
                                        dialog.setButtonText(getString(StringIds.dialog_ok_button));
                                        dialog.show();
                                    }


                                }

                            } catch (Exception e) {
                                try {
                                    Log.e("", e.getMessage());
                                } catch (Exception err) {
                                }
                            }
                        }
                    } catch (Exception ex) {
                    }
                }

                @Override
                public void onFailure(GetCommonResponse response) {
                    try {
                        // The search failure uses the same message priority and the same
                        // red-button dialog as the seat-map failure.
                        String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";

                        boolean hasErrorMessage = !TextUtils.isEmpty(AppConstants.mainResponseMessages.get(response.getErrorCode()));
                        if (!hasErrorMessage) {
                            if (!TextUtils.isEmpty(response.getErrorDescription())) {
                                errorMessage = response.getErrorDescription();
                            }
                        } else {
                            errorMessage = AppConstants.mainResponseMessages.get(response.getErrorCode());
                        }

                        OneButtonDialog dialog = new OneButtonDialog(getActivity());
                        dialog.setTitle("");
                        dialog.setButtonText(errorMessage);
                        dialog.confirmButton.setText(app.text.StringUtils.a(""));
                        dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                        dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }));
                        dialog.show();

                    } catch (Exception e) {

                    }
                }

                // Error codes delivered through this callback are ignored.
                @Override
                public void onErrorCode(String errorCode) {

                }
            });
        }

        return v;
    }

    /**
     * Only RESULT_OK with request code 1 is handled. The data intent is read without a null check,
     * so that result must arrive with an intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // Each extra may be absent and then comes back null; the checks below treat null like
            // an empty selection.
            brands = data.getStringArrayListExtra("brandSelected");
            departures = data.getStringArrayListExtra("departSelected");
            arrivals = data.getStringArrayListExtra("arrivalSelected");
            busTypes = data.getStringArrayListExtra("busTypeSelected");

            // One predicate is built for each selected value across all four categories, so the
            // number of predicates equals the total count of selected values.
            List<com.google.common.base.Predicate> predicates = new ArrayList<>();
            if (brands != null && brands.size() > 0) {
                for (int i = 0; i < brands.size(); i++) {
                    // Copied into a final local so that the anonymous predicate captures this
                    // iteration's value.
                    final String brand = brands.get(i);
                    selectedValue = brand;

                    predicates.add(new com.google.common.base.Predicate() {
                        @Override
                        public boolean apply(Object input) {
                            // Matches on exact, case-sensitive equality with the company name.
                            return ((SearchRouteData) input).getCompany().getName().equals(brand);
                        }
                    });
                }
            }
            if (departures != null && departures.size() > 0) {

                for (int i = 0; i < departures.size(); i++) {
                    final String departure = departures.get(i);
                    selectedValue = departure;
                    predicates.add(new com.google.common.base.Predicate() {
                        @Override
                        public boolean apply(Object input) {
                            // Compares with the name of the route's origin; the arrival predicate
                            // below uses the destination name in the same way.
                            return ((SearchRouteData) input).getRoute().getFrom().getName().equals(departure);
                        }
                    });
                }
            }
            if (arrivals != null && arrivals.size() > 0) {

                for (int i = 0; i < arrivals.size(); i++) {
                    final String arrival = arrivals.get(i);
                    selectedValue = arrival;
                    predicates.add(new com.google.common.base.Predicate() {
                        @Override
                        public boolean apply(Object input) {
                            return ((SearchRouteData) input).getRoute().getTo().getName().equals(arrival);
                        }
                    });
                }
            }
            if (busTypes != null && busTypes.size() > 0) {

                for (int i = 0; i < busTypes.size(); i++) {
                    final String busType = busTypes.get(i);
                    selectedValue = busType;
                    predicates.add(new com.google.common.base.Predicate() {
                        @Override
                        public boolean apply(Object input) {
                            // The bus type is compared with the vehicle type of the schedule that
                            // AppHelper.getScheduleAt returns for index 0.
                            return ((com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.vexere.Schedule) AppHelper.getScheduleAt((SearchRouteData) input, 0)).getVehicleType().equals(busType);
                        }
                    });
                }
            }

            // Because the predicates are OR-ed, choosing brand A and departure X keeps the routes
            // from A departing anywhere plus the routes from any company departing X.
            if (predicates.size() > 0) {
                // Keep the routes that match any of the selected filter values
                List<SearchRouteData> result = new ArrayList<>();
                // Collections2.filter returns a live view of allRoutes, so copying it into a new
                // list fixes the result at this moment.
                result.addAll(com.google.common.collect.Collections2.filter(allRoutes, com.google.common.base.Predicates.or((Iterable) predicates)));
                filteredRoutes = result;
            } else {
                // With no selections the full list is shown again; this assigns the same list
                // object, not a copy.
                filteredRoutes = allRoutes;
            }

            // The adapter list is replaced only when the result is non-empty. If nothing matches,
            // the previously shown routes and count stay on screen.
            if (filteredRoutes != null && filteredRoutes.size() > 0) {
                List<SearchRouteData> routes = routeAdapter.routes;
                if (routes != null) {
                    // The adapter's own list is cleared and refilled. No sort runs here, so the
                    // rows take the order of allRoutes rather than the order set by sortRoutes in
                    // onCreateView.
                    routes.clear();
                    routeAdapter.routes.addAll(filteredRoutes);
                }
                routeAdapter.notifyDataSetChanged();
                numberRoute.setText(getResources().getString(StringIds.number_route, filteredRoutes.size()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The sort and filter buttons have no action here
    }

    /**
     * Sorts the given list in place and then refreshes routeAdapter, which must already exist.
     * Position 1 picks RouteTimeUpComparator (fare ascending) and every other value picks
     * RouteTimeDownComparator (fare descending); each breaks ties by departure time.
     */
    public void sortRoutes(final int position, List<SearchRouteData> routes) {
        if (position == 1) {
            Collections.sort(routes, new RouteTimeUpComparator());
            routeAdapter.notifyDataSetChanged();
        } else {
            Collections.sort(routes, new RouteTimeDownComparator());
            routeAdapter.notifyDataSetChanged();
        }
    }
}
