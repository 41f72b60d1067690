/*
 * Keeps a row item's selected flag in step with its toggle. Each check change writes the new state
 * into whichever item the holder points at when the event fires.
 */
package app.accountlink.adapter;

import android.widget.CompoundButton;

import com.briveren.egov.dorrinex.sdk.accountlink.adapter.DorriNexUpdateAccountLinkAdapter;

public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final DorriNexUpdateAccountLinkAdapter.ViewHolder holder;

    public CheckedChangeListener(final DorriNexUpdateAccountLinkAdapter adapter, final DorriNexUpdateAccountLinkAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        this.holder.item.selected = isChecked;
    }
}
