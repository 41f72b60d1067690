/*
 * Use case that returns paged chats from the chat data source's getAvailableChatPaging query,
 * forwarding the scope held in Params. Its constructor implicitly uses Interactor's no-argument
 * form, so work runs on io and results arrive on computation.
 */
package vn.briveren.ott.newcomponent.domain.interactor;

import kotlinx.coroutines.CoroutineScope;

import androidx.paging.PagingData;

import vn.briveren.ott.model.Chat;
import vn.briveren.ott.newcomponent.domain.IRepository;
import vn.briveren.ott.newcomponent.domain.Interactor;

import io.reactivex.Flowable;

public class GetChatList extends Interactor<PagingData<Chat>, GetChatList.Params> {
    public final IRepository repository;

    public GetChatList(IRepository repository) {
        this.repository = repository;
    }

    @Override
    public Flowable<PagingData<Chat>> buildInteractorObservable(Params params) {
        return repository.getChatDataSource().getAvailableChatPaging(params.viewModelScope);
    }

    public static final class Params {
        public final CoroutineScope viewModelScope;

        public Params(CoroutineScope viewModelScope) {
            this.viewModelScope = viewModelScope;
        }

        /**
         * Named factory equivalent to the constructor.
         */
        public static Params getChat(CoroutineScope viewModelScope) {
            return new Params(viewModelScope);
        }
    }
}
