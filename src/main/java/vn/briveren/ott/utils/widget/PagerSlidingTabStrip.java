package vn.briveren.ott.utils.widget;

/**
 * The tab strip of the chat's feature panel; its pager adapter tells it each tab's icons and title.
 */
public class PagerSlidingTabStrip {

    public interface IconTabProvider {
        int getPageIconResId(int position);

        int getPageIconResIdImplicit(int position);

        String getPageStringResId(int position);
    }
}
