package androidx.paging.rxjava2;

import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingData;

import io.reactivex.Flowable;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.rx2.RxConvertKt;

/**
 * Stand-in for androidx.paging:paging-rxjava2's PagingRx (not served by Maven Central at the
 * paging version used): the Pager's Flow and cachedIn, seen as RxJava 2 Flowables through
 * kotlinx-coroutines-rx2.
 */
public final class PagingRx {

    private PagingRx() {
    }

    public static <K, V> Flowable<PagingData<V>> getFlowable(Pager<K, V> pager) {
        return RxConvertKt.asFlowable(pager.getFlow(), EmptyCoroutineContext.INSTANCE);
    }

    public static <T> Flowable<PagingData<T>> cachedIn(Flowable<PagingData<T>> flowable, CoroutineScope scope) {
        return RxConvertKt.asFlowable(CachedPagingDataKt.cachedIn(RxConvertKt.asFlow(flowable.toObservable()), scope),
                EmptyCoroutineContext.INSTANCE);
    }
}
