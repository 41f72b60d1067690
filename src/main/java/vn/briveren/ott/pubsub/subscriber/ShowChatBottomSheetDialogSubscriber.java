/*
 * Callback for ShowChatBottomSheetDialogEvent whose empty body ignores the event unless a subclass
 * overrides it.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.ShowChatBottomSheetDialogEvent;

public class ShowChatBottomSheetDialogSubscriber {
    public void onShowChatBottomSheetDialogEvent(ShowChatBottomSheetDialogEvent event) {

    }
}
