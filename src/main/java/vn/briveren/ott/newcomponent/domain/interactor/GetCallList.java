package vn.briveren.ott.newcomponent.domain.interactor;

import a0.a.h0_2;

import j.w.a1;

import vn.briveren.ott.model.Call;
import vn.briveren.ott.newcomponent.domain.IRepository;
import vn.briveren.ott.newcomponent.domain.Interactor;

import w.b.i_2;

/**
 * Uses the default schedulers from Interactor. Params only carries the scope, which is passed
 * unchanged to getCallListPaging.
 */
public class GetCallList extends Interactor<a1<Call>, GetCallList.Params> {
    public final IRepository repository;

    public GetCallList(IRepository repository) {
        this.repository = repository;
    }

    @Override
    public i_2<a1<Call>> buildInteractorObservable(Params params) {
        return repository.getCallDataSource().getCallListPaging(params.viewModelScope);
    }

    public static final class Params {
        public final h0_2 viewModelScope;

        public Params(h0_2 viewModelScope) {
            this.viewModelScope = viewModelScope;
        }

        /**
         * Same as the constructor.
         */
        public static Params getCall(h0_2 viewModelScope) {
            return new Params(viewModelScope);
        }
    }
}
