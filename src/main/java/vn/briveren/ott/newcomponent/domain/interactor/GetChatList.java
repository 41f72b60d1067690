package vn.briveren.ott.newcomponent.domain.interactor;

import a0.a.h0_2;

import j.w.a1;

import vn.briveren.ott.model.Chat;
import vn.briveren.ott.newcomponent.domain.IRepository;
import vn.briveren.ott.newcomponent.domain.Interactor;

import w.b.i_2;

/**
 * Uses the default schedulers from Interactor. Params only carries the scope, which is passed
 * unchanged to getAvailableChatPaging.
 */
public class GetChatList extends Interactor<a1<Chat>, GetChatList.Params> {
    public final IRepository repository;

    public GetChatList(IRepository repository) {
        this.repository = repository;
    }

    @Override
    public i_2<a1<Chat>> buildInteractorObservable(Params params) {
        return repository.getChatDataSource().getAvailableChatPaging(params.viewModelScope);
    }

    public static final class Params {
        public final h0_2 viewModelScope;

        public Params(h0_2 viewModelScope) {
            this.viewModelScope = viewModelScope;
        }

        /**
         * Same as the constructor.
         */
        public static Params getChat(h0_2 viewModelScope) {
            return new Params(viewModelScope);
        }
    }
}
