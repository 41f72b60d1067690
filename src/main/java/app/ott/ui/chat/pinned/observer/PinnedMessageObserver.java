package app.ott.ui.chat.pinned.observer;

import app.core.service.EventService;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.domain.DefaultObserver;
import vn.briveren.ott.pubsub.event.ChangePinnedMessageEvent;
import vn.briveren.ott.view.fragment.chat.BaseChatFragment;

/**
 * Receives the pinned message found for the chat's visible position and posts it, so the chat
 * screen's pinned bar shows it.
 */
public class PinnedMessageObserver extends DefaultObserver<Message> {

    public final BaseChatFragment fragment;

    public PinnedMessageObserver(BaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Message message) {
        if (message != null) {
            EventService.getInstance().postEvent(new ChangePinnedMessageEvent(message));
        }
    }
}
