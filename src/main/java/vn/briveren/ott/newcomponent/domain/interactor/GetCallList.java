/*
 * Use case that returns the paged call list from the repository's call data source, passing the
 * coroutine scope in Params straight to getCallListPaging. Its only constructor implicitly calls
 * Interactor's no-argument one, so it always subscribes on io and delivers on computation.
 */
package vn.briveren.ott.newcomponent.domain.interactor;

import kotlinx.coroutines.CoroutineScope;

import androidx.paging.PagingData;

import vn.briveren.ott.model.Call;
import vn.briveren.ott.newcomponent.domain.IRepository;
import vn.briveren.ott.newcomponent.domain.Interactor;

import io.reactivex.Flowable;

public class GetCallList extends Interactor<PagingData<Call>, GetCallList.Params> {
    public final IRepository repository;

    public GetCallList(IRepository repository) {
        this.repository = repository;
    }

    @Override
    public Flowable<PagingData<Call>> buildInteractorObservable(Params params) {
        return repository.getCallDataSource().getCallListPaging(params.viewModelScope);
    }

    public static final class Params {
        public final CoroutineScope viewModelScope;

        public Params(CoroutineScope viewModelScope) {
            this.viewModelScope = viewModelScope;
        }

        /**
         * Named factory equivalent to calling the constructor with the same scope.
         */
        public static Params getCall(CoroutineScope viewModelScope) {
            return new Params(viewModelScope);
        }
    }
}
