/*
 * Use case that returns pinned messages of one chat as paged data. Unlike the other paging use
 * cases, its Params carries no coroutine scope, only the chat id passed to
 * getPinnedMessageListPaging. It runs on Interactor's default schedulers.
 */
package vn.briveren.ott.newcomponent.domain.interactor;

import androidx.paging.PagingData;

import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.domain.IRepository;
import vn.briveren.ott.newcomponent.domain.Interactor;

import io.reactivex.Flowable;

public class GetPinnedMessageListPaging extends Interactor<PagingData<Message>, GetPinnedMessageListPaging.Params> {
    public IRepository repository;

    public GetPinnedMessageListPaging(IRepository repository) {
        this.repository = repository;
    }

    @Override
    public Flowable<PagingData<Message>> buildInteractorObservable(Params params) {
        return repository.getMessageDataSource().getPinnedMessageListPaging(params.chatId);
    }

    public static final class Params {
        public String chatId;

        public Params(String chatId) {
            this.chatId = chatId;
        }
    }
}
