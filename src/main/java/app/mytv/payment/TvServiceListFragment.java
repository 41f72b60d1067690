/*
 * Shows the TV service list: inflates the tv_service_fragment layout, wires the back icon to the
 * activity's back handling and fills the list from the static AppConstants.tvServiceItems through
 * a TvServiceAdapter.
 */
package app.mytv.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.res2.AppResources;
import app.util2.AppConstants;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceItem;

import java.util.List;

import app.bill.history.adapter.TvServiceAdapter;

public class TvServiceListFragment extends Fragment {

    public ListView listView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // TvPaymentFragment's product list path inflates the same layout, so both rely on its list
        // and ivBack ids.
        View view = LayoutInflater.from(getActivity()).inflate(AppResources.LayoutRes.tv_service_fragment, container, false);

        ImageView ivBack = view.findViewById(AppResources.ViewIds.ivBack);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        listView = (ListView) view.findViewById(AppResources.ViewIds.list);
        // The static list is read each time the view is created, and the adapter receives that
        // same list object.
        List<TvServiceItem> tvServiceItems = AppConstants.tvServiceItems;

        TvServiceAdapter ta = new TvServiceAdapter(
                getActivity(), tvServiceItems);

        FragmentManager fm = getActivity().getSupportFragmentManager();

        listView.setAdapter(ta);

        return view;
    }
}
