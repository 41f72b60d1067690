package app.api.listener;

import android.view.View;

public class AdapterItemClickListener implements View.OnClickListener {
    public final BankListAdapter2 adapter;

    public AdapterItemClickListener(BankListAdapter2 adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int intValue = (Integer) v.getTag();
        adapter.listener.onBankSelected(adapter.filteredBanks.get(intValue));
        String code = adapter.filteredBanks.get(intValue).code;
        adapter.notifyDataSetChanged();
    }
}
