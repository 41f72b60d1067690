/*
 * Use case that returns paged chats matching a search string. It forwards both the coroutine scope
 * and the query unchanged to getChatSearchPaging on the chat data source. Because the constructor
 * falls back to Interactor's no-argument form, it subscribes on io and delivers on computation.
 */
package vn.briveren.ott.newcomponent.domain.interactor;

import kotlinx.coroutines.CoroutineScope;

import androidx.paging.PagingData;

import vn.briveren.ott.model.Chat;
import vn.briveren.ott.newcomponent.domain.IRepository;
import vn.briveren.ott.newcomponent.domain.Interactor;

import io.reactivex.Flowable;

public class GetChatSearchPaging extends Interactor<PagingData<Chat>, GetChatSearchPaging.Params> {
    public final IRepository mRepository;

    public GetChatSearchPaging(IRepository repository) {
        mRepository = repository;
    }

    @Override
    public Flowable<PagingData<Chat>> buildInteractorObservable(Params params) {
        return mRepository.getChatDataSource()
                .getChatSearchPaging(params.viewModelScope, params.searchQuery);
    }

    public static final class Params {
        public final CoroutineScope viewModelScope;
        /**
         * Passed through untouched; any null or empty handling belongs to the data source's query.
         */
        public final String searchQuery;

        public Params(CoroutineScope viewModelScope, String searchQuery) {
            this.viewModelScope = viewModelScope;
            this.searchQuery = searchQuery;
        }

        /**
         * Named factory equivalent to the two-argument constructor.
         */
        public static Params getChat(CoroutineScope viewModelScope, String searchQuery) {
            return new Params(viewModelScope, searchQuery);
        }
    }
}
