package vn.briveren.ott.view.fragment.chat.features;

import android.view.View;

import vn.briveren.ott.view.fragment.chat.BaseChatActionFragment;

/**
 * Base of the pages of the chat's "more" panel (gallery, voice, sticker, contact, file). The panel
 * slides up; it asks the current page for its scrollable view and tells it when it is selected,
 * how far the panel is open and whether it is expanded. The defaults do nothing.
 */
public class BaseMoreFeatureFragment extends BaseChatActionFragment {

    /** The view that scrolls inside the sliding panel, or null. */
    public View getScrollableView() {
        return null;
    }

    public void setExpandedStateForCurrentScrollView(boolean isExpanded) {
    }

    public void setPageSelected() {
    }

    /** 0 = collapsed ... 1 = fully open. */
    public void setSlideUp(float slideOffset) {
    }
}
