package app.vallario;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnphst.GetJalriLorHstConfigDataDetail;

import app.res2.AppResources;
import j.n.d.j0_2;

public class DetailClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;

    public DetailClickListener(final HistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        int position = (Integer) v.getTag();
        HistoryAdapter.ItemSelectListener listener = adapter.listener;

        GetJalriLorHstConfigDataDetail item = adapter.items.get(position);
        VallaRioStepTwoItemListener itemListener = (VallaRioStepTwoItemListener) listener;
        String phone = itemListener.fragment.phone;
        Fragment fragment = new HstPackageDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", item);
        args.putString("phone", phone);
        fragment.setArguments(args);

        j0_2 transaction = itemListener.fragment.getActivity().getSupportFragmentManager().a();
        transaction.a((String) null);
        transaction.a(AppResources.ViewIds.frame, fragment, null);
        transaction.b();
    }
}
