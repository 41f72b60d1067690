/*
 * Opens the detail screen for one history row. It reads the row index from the clicked view's tag
 * and takes that entry from the adapter's list. It then adds a new HstPackageDetailFragment,
 * carrying the entry and the fragment's phone number, on top of the activity's frame container.
 */
package app.vallario;


import androidx.fragment.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnphst.GetJalriLorHstConfigDataDetail;

import app.res2.AppResources;
public class DetailClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;

    public DetailClickListener(final HistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        // The tag is the Integer position set in HistoryAdapter.onBindViewHolder; a view without a
        // tag would fail at this unboxing.
        int position = (Integer) v.getTag();
        HistoryAdapter.ItemSelectListener listener = adapter.listener;

        GetJalriLorHstConfigDataDetail item = adapter.items.get(position);
        // The adapter's listener must be a VallaRioStepTwoItemListener, or this cast throws
        // ClassCastException.
        VallaRioStepTwoItemListener itemListener = (VallaRioStepTwoItemListener) listener;
        String phone = itemListener.fragment.phone;
        Fragment fragment = new HstPackageDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", item);
        args.putString("phone", phone);
        fragment.setArguments(args);

        FragmentTransaction transaction = itemListener.fragment.getActivity().getSupportFragmentManager().beginTransaction();
        // The back-stack entry lets Back pop the added fragment, and because add rather than
        // replace is used the list stays underneath.
        transaction.addToBackStack((String) null);
        transaction.add(AppResources.ViewIds.frame, fragment, null);
        transaction.commit();
    }
}
