/*
 * Resolves an image name from Html text to a drawable resource in the app package, using the
 * fragment held by the given task, and bounds it to its intrinsic size so Html can lay it out.
 */
package app.transaction.detail;

import android.graphics.drawable.Drawable;
import android.text.Html;

public class DetailImageGetter implements Html.ImageGetter {
    public final TransactionHistoryFragment4.FilteredHistoryTask fragment;
    public DetailImageGetter(
                             TransactionHistoryFragment4.FilteredHistoryTask filteredHistoryTask) {
        fragment = filteredHistoryTask;
    }

    @Override
    public Drawable getDrawable(String source) {
        int id;

        id = fragment.historyFragment.getResources().getIdentifier(source, "drawable",
                fragment.historyFragment.getActivity().getPackageName());

        Drawable d = fragment.historyFragment.getResources().getDrawable(id);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }
}
