/*
 * Routes taps from an EBookAdapter to a spotlight fragment that is set once at construction and
 * never replaced. A short tap passes the item and position straight to that fragment. A long press
 * instead passes this listener itself, not the fragment, to the helper, along with the item and
 * position.
 */
package app.ui.handlers;

import com.briveren.tnvn.model.EBookModel;

import app.ebook.list.EBookAdapter;
import app.ebook.list.EBookItemUtils;

/**
 * Adapter callbacks for EBookSpotlightFragment.
 * onItemClick → presenter.openEBookDetail(item, position);
 * onItemLongClick → EBookItemUtils.onItemAction(this, item, position).
 */
public final class EBookAdapterListener implements EBookAdapter.EBookClickListener {

    private final EBookSpotlightFragment presenter;

    public EBookAdapterListener(EBookSpotlightFragment fragment) {
        this.presenter = fragment;
    }

    @Override
    public final void onItemClick(EBookModel item, int position) {
        presenter.openEBookDetail(item, position);
    }

    @Override
    public void onItemLongClick(EBookModel item, int position) {
        EBookItemUtils.onItemAction(this, item, position);
    }
}
