/*
 * ListView adapter for choosing a train station, filterable by typed text. stations keeps the full
 * list and displayedStations the list on screen. Both the constructor and each filter result
 * reorder the shown list: stations with code HNO or SGO come first in their original order,
 * followed by the rest. Filtering matches the text against the station name with diacritics
 * removed, or against its search keys; an empty query shows everything. The row matching
 * selectedStation's code gets a check icon, and the others get an arrow.
 */
package app.daterange.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Station;

import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;
import app.res.Drawables;
import app.res.Layouts;
import app.res2.ViewIds;
import app.util2.WalletUtils;

public class StationListAdapter extends BaseAdapter implements Filterable {
    public List<Station> stations;
    public List<Station> displayedStations;
    public Station selectedStation;
    public BaseActivity activity;

    /**
     * The given list becomes the source for every filter; only displayedStations is replaced by a
     * reordered copy.
     */
    public StationListAdapter(List<Station> stations,BaseActivity activity,Station selectedStation) {
        this.stations = stations;
        this.activity = activity;
        this.displayedStations = stations;
        this.selectedStation = selectedStation;

        List<Station>  displayedStations2 = new ArrayList<>();
        // Two passes keep the relative order inside each group. Example: codes A, HNO, B, SGO
        // become HNO, SGO, A, B.
        for (int i = 0; i<displayedStations.size(); i++){
            if (displayedStations.get(i).getMaGa().equalsIgnoreCase("HNO") || displayedStations.get(i).getMaGa().equalsIgnoreCase("SGO")){
                displayedStations2.add(displayedStations.get(i));
            }
        }

        for (int i = 0; i<displayedStations.size(); i++){
            if (!displayedStations.get(i).getMaGa().equalsIgnoreCase("HNO") && !displayedStations.get(i).getMaGa().equalsIgnoreCase("SGO")){
                displayedStations2.add(displayedStations.get(i));
            }
        }

        displayedStations = displayedStations2;
    }


    /**
     * Created lazily in getView from the activity.
     */
    public LayoutInflater inflater;



    @Override
    public int getCount() {
        return displayedStations.size();
    }

    @Override
    public Filter getFilter() {
        // Android runs performFiltering off the main thread and publishResults on it, so
        // displayedStations is replaced only on the main thread.
        return new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {

                // The results are reordered the same way as in the constructor before the list is
                // redrawn.
                displayedStations = (List<Station>) results.values; // has the filtered values
                List<Station>  displayedStations2 = new ArrayList<>();
                for (int i = 0; i<displayedStations.size(); i++){
                    if (displayedStations.get(i).getMaGa().equalsIgnoreCase("HNO") || displayedStations.get(i).getMaGa().equalsIgnoreCase("SGO")){
                        displayedStations2.add(displayedStations.get(i));
                    }
                }

                for (int i = 0; i<displayedStations.size(); i++){
                    if (!displayedStations.get(i).getMaGa().equalsIgnoreCase("HNO") && !displayedStations.get(i).getMaGa().equalsIgnoreCase("SGO")){
                        displayedStations2.add(displayedStations.get(i));
                    }
                }

                displayedStations = displayedStations2;
                notifyDataSetChanged();  // notifies the data with new filtered values
            }

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();        // Holds the results of a filtering operation in values
                List<Station> stationDataFilterList = new ArrayList<Station>();


                // Null or empty text returns the full stations list itself, not a copy.
                if (constraint != null && constraint.length() != 0) {

                    for (Station ws : stations) {
                        // The name has its diacritics removed and is lowercased before the
                        // AppHelper check. The search keys use a plain case-insensitive substring
                        // test. A station that passes either test is kept.
                        if (AppHelper.containsNormalized(constraint, WalletUtils.removeDiacritics(ws.getTenGa()).toLowerCase())||AppHelper.containsNormalized(constraint, WalletUtils.removeDiacritics(ws.getTenGa()).toLowerCase())||ws.getSKeys().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            stationDataFilterList.add(ws);
                        }
                    }

                    results.values = stationDataFilterList;
                    results.count = stationDataFilterList .size();

                }else {
                    results.values = stations;
                    results.count = stations.size();
                }


                return results;
            }
        };
    }

    @Override
    public Object getItem(int position) {
        return displayedStations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the filter changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Recycled rows are reused; both the name and the icon are set on every call, so no state
        // from an earlier row remains.
        if (convertView == null)
            convertView = inflater.inflate(Layouts.view_item_train_dest, null);

        Station destPort = displayedStations.get(position);

        ImageView ivCheck = convertView.findViewById(ViewIds.ivNext);

        TextView stationNameView = (TextView) convertView.findViewById(ViewIds.waterCompanyName);
        stationNameView.setText(destPort.getTenGa());
        // Codes are compared ignoring case; a null selection or null code means no row is checked.
        if (selectedStation!=null && selectedStation.getMaGa()!=null && selectedStation.getMaGa().equalsIgnoreCase(destPort.getMaGa())){
            ivCheck.setImageResource(Drawables.checkbox_on_background);
        }else{
            ivCheck.setImageResource(Drawables.arrow_right);
        }
        return convertView;
    }

}
