/*
 * Opens the detail screen for a tapped package row. It reads the row position from the view's tag
 * and looks up that package in the adapter's list. It then adds a BuyDataDetailFragment on top of
 * the step-two fragment, passing the package and phone as arguments under the keys data and phone.
 */
package app.jalrilor.buy;


import androidx.fragment.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.jalrilor.GetJalriLorConfigDataDetail;

import app.res2.ViewIds;
public class ItemClickListener implements View.OnClickListener {
    public final PackageAdapter adapter;

    public ItemClickListener(PackageAdapter packageAdapter) {
        this.adapter = packageAdapter;
    }

    @Override
    public void onClick(View view) {
        // The tag is the Integer set in PackageAdapter.onBindViewHolder; a view without it makes
        // this line throw.
        int intValue = ((Integer) view.getTag()).intValue();
        GetJalriLorConfigDataDetail getJalriLorConfigDataDetail = this.adapter.details.get(intValue);
        // the adapter's listener is the step-two fragment's own implementation
        BuyDataStepTwoFragment.PackageListenerImpl packageListener = (BuyDataStepTwoFragment.PackageListenerImpl) this.adapter.listener;
        // The cast above throws ClassCastException for any other PackageListener. addToBackStack
        // lets back remove the detail screen and show the list again.
        FragmentTransaction transaction = packageListener.fragment.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.addToBackStack((String) null);
        String phone = packageListener.fragment.phone;
        Fragment fragment = new BuyDataDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", getJalriLorConfigDataDetail);
        bundle.putString("phone", phone);
        fragment.setArguments(bundle);
        transaction.add(ViewIds.frame, fragment, (String) null);
        transaction.commit();
    }
}
