/*
 * Use case that asks the message data source for a pinned message relative to a time within one
 * chat, emitting Message values. Params carries the chat id, the time and an exclusive flag, built
 * directly or from an existing message. It runs on Interactor's default io and computation
 * schedulers.
 */
package vn.briveren.ott.newcomponent.domain.interactor;

import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.domain.IRepository;
import vn.briveren.ott.newcomponent.domain.Interactor;

import io.reactivex.Flowable;

public class GetLowerPinnedMessageByTime extends Interactor<Message, GetLowerPinnedMessageByTime.Params> {
    public IRepository repository;

    public GetLowerPinnedMessageByTime(IRepository repository) {
        this.repository = repository;
    }

    @Override
    public Flowable<Message> buildInteractorObservable(Params params) {
        return repository.getMessageDataSource().getLowerPinnedMessageByTime(params.getChatId(),
                params.getTime(), params.isExclusive());
    }

    public static final class Params {
        public String chatId;
        public long time;
        /**
         * The false initializer is always overwritten, because the only constructor assigns the
         * flag.
         */
        public boolean isExclusive = false;

        public Params(String chatId, long time, boolean isExclusive) {
            this.chatId = chatId;
            this.time = time;
            this.isExclusive = isExclusive;
        }

        public String getChatId() {
            return chatId;
        }

        public long getTime() {
            return time;
        }

        public boolean isExclusive() {
            return isExclusive;
        }

        /**
         * Copies the chat id and time from the message. For example, a message in chat "a" with
         * time 1000 and isExclusive true yields a query on chat "a", time 1000, exclusive true.
         */
        public static Params fromMessage(Message message, boolean isExclusive) {
            return new Params(message.getChatId(), message.getTime(), isExclusive);
        }
    }
}
