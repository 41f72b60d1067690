/*
 * Turns an image name from Html text into a drawable resource of the app package, through the
 * given task's fragment, and bounds it to its own intrinsic size so Html can measure it.
 */
package app.transaction.detail;

import android.graphics.drawable.Drawable;
import android.text.Html;

public class SectionImageGetter implements Html.ImageGetter {
    public final TransactionHistoryFragment4.HistoryLoadTask fragment;
    public SectionImageGetter (
            TransactionHistoryFragment4.HistoryLoadTask historyLoadTask) {
        fragment = historyLoadTask;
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
