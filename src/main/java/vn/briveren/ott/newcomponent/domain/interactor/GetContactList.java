package vn.briveren.ott.newcomponent.domain.interactor;

import a0.a.h0_2;

import j.w.a1;

import vn.briveren.ott.model.Contact;
import vn.briveren.ott.newcomponent.domain.IRepository;
import vn.briveren.ott.newcomponent.domain.Interactor;

import w.b.i_2;

/**
 * Uses the default schedulers. Both the scope and searchQuery go unchanged to
 * getContactListPaging, which decides how a null or empty query behaves.
 */
public class GetContactList extends Interactor<a1<Contact>, GetContactList.Params> {
    public final IRepository mRepository;

    public GetContactList(IRepository repository) {
        mRepository = repository;
    }

    @Override
    public i_2<a1<Contact>> buildInteractorObservable(Params params) {
        return mRepository.getContactDataSource()
                .getContactListPaging(params.viewModelScope, params.searchQuery);
    }

    public static final class Params {
        public final h0_2 viewModelScope;
        public final String searchQuery;

        public Params(h0_2 viewModelScope, String searchQuery) {
            this.viewModelScope = viewModelScope;
            this.searchQuery = searchQuery;
        }

        /**
         * Same as the constructor.
         */
        public static Params getContact(h0_2 viewModelScope, String searchQuery) {
            return new Params(viewModelScope, searchQuery);
        }
    }
}
