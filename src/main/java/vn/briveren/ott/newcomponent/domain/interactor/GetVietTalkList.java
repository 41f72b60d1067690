/*
 * Use case that returns paged contacts from the contact data source's getVietTalkListPaging query,
 * a separate query from getContactListPaging, forwarding the scope and search string unchanged.
 * Its implicit use of Interactor's no-argument constructor means it subscribes on io and delivers
 * on computation.
 */
package vn.briveren.ott.newcomponent.domain.interactor;

import kotlinx.coroutines.CoroutineScope;

import androidx.paging.PagingData;

import vn.briveren.ott.model.Contact;
import vn.briveren.ott.newcomponent.domain.IRepository;
import vn.briveren.ott.newcomponent.domain.Interactor;

import io.reactivex.Flowable;

public class GetVietTalkList extends Interactor<PagingData<Contact>, GetVietTalkList.Params> {
    public final IRepository mRepository;

    public GetVietTalkList(IRepository repository) {
        mRepository = repository;
    }

    @Override
    public Flowable<PagingData<Contact>> buildInteractorObservable(Params params) {
        return mRepository.getContactDataSource()
                .getVietTalkListPaging(params.viewModelScope, params.searchQuery);
    }

    public static final class Params {
        public final CoroutineScope viewModelScope;
        /**
         * Forwarded as given, so empty or null values reach the query unchanged.
         */
        public final String searchQuery;

        public Params(CoroutineScope viewModelScope, String searchQuery) {
            this.viewModelScope = viewModelScope;
            this.searchQuery = searchQuery;
        }

        /**
         * Named factory equivalent to the constructor.
         */
        public static Params getContact(CoroutineScope viewModelScope, String searchQuery) {
            return new Params(viewModelScope, searchQuery);
        }
    }
}
