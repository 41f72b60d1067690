/*
 * EBookAdapter click listener for SearchAvtivity. A tap opens the book at its list position
 * through openEBook, and a long press passes this listener, the book and the position to
 * EBookItemUtils.onItemAction.
 */
package app.ui.listener;

import com.briveren.tnvn.model.EBookModel;
import com.briveren.tnvn.ui.activity.SearchAvtivity;

import app.ebook.list.EBookAdapter;
import app.ebook.list.EBookItemUtils;

public final class SearchEBookSelectListener implements EBookAdapter.EBookClickListener {

    private final SearchAvtivity searchActivity;

    public SearchEBookSelectListener(SearchAvtivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public final void onItemClick(EBookModel itemClick, int position) {
        searchActivity.openEBook(itemClick, position);
    }

    @Override
    public void onItemLongClick(EBookModel itemLongClick, int position) {
        EBookItemUtils.onItemAction(this, itemLongClick, position);
    }
}
