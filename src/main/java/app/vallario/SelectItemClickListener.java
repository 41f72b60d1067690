/*
 * Handles the register tap on a row. It turns the tagged position into its entry and stores that
 * entry as the owning fragment's selectedDetail. It then asks the fragment to show its register
 * dialog, so the selection is already in place when showRegisterDialog runs.
 */
package app.vallario;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnphst.GetJalriLorHstConfigDataDetail;

public class SelectItemClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;

    public SelectItemClickListener(final HistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        int position = (Integer) v.getTag();
        HistoryAdapter.ItemSelectListener listener = adapter.listener;

        GetJalriLorHstConfigDataDetail item = adapter.items.get(position);
        VallaRioStepTwoItemListener itemSelectListener = (VallaRioStepTwoItemListener) listener;
        VallaRioStepTwoFragment fragment = itemSelectListener.fragment;
        fragment.selectedDetail = item;
        fragment.showRegisterDialog();
    }
}
