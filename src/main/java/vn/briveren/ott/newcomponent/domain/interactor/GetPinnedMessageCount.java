/*
 * Use case that emits the number of pinned messages in one chat, as reported by the message data
 * source, on io and computation schedulers.
 */
package vn.briveren.ott.newcomponent.domain.interactor;

import vn.briveren.ott.newcomponent.domain.IRepository;
import vn.briveren.ott.newcomponent.domain.Interactor;

import io.reactivex.Flowable;

public class GetPinnedMessageCount extends Interactor<Integer, GetPinnedMessageCount.Params> {
    public IRepository repository;

    public GetPinnedMessageCount(IRepository repository) {
        this.repository = repository;
    }

    @Override
    public Flowable<Integer> buildInteractorObservable(Params params) {
        // The chat id is forwarded as stored; Params neither validates it nor makes it final, so
        // it can change between builds.
        return repository.getMessageDataSource().getPinnedMessageCount(params.getChatId());
    }

    public static final class Params {
        public String chatId;

        public Params(String chatId) {
            this.chatId = chatId;
        }

        public String getChatId() {
            return chatId;
        }
    }
}
