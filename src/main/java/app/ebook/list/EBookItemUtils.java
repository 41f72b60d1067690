/*
 * Offers a static item-action hook whose body does nothing.
 */
package app.ebook.list;

import com.briveren.tnvn.model.EBookModel;

public final class EBookItemUtils {
    // No-op.
    public static void onItemAction(EBookAdapter.EBookClickListener listener, EBookModel item, int position) {
    }
}
