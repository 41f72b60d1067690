package vn.briveren.ott.newcomponent.domain.interactor;

import a0.a.h0_2;

import j.w.a1;

import vn.briveren.ott.model.Contact;
import vn.briveren.ott.newcomponent.domain.IRepository;
import vn.briveren.ott.newcomponent.domain.Interactor;

import w.b.i_2;

/**
 * Same shape as GetContactList but backed by getVietTalkListPaging. The scope and searchQuery are
 * passed unchanged, so null or empty handling lies there.
 */
public class GetVietTalkList extends Interactor<a1<Contact>, GetVietTalkList.Params> {
    public final IRepository mRepository;

    public GetVietTalkList(IRepository repository) {
        mRepository = repository;
    }

    @Override
    public i_2<a1<Contact>> buildInteractorObservable(Params params) {
        return mRepository.getContactDataSource()
                .getVietTalkListPaging(params.viewModelScope, params.searchQuery);
    }

    public static final class Params {
        public final h0_2 viewModelScope;
        public final String searchQuery;

        public Params(h0_2 viewModelScope, String searchQuery) {
            this.viewModelScope = viewModelScope;
            this.searchQuery = searchQuery;
        }

        /**
         * Same as the constructor. It shares its name with the GetContactList factory.
         */
        public static Params getContact(h0_2 viewModelScope, String searchQuery) {
            return new Params(viewModelScope, searchQuery);
        }
    }
}
