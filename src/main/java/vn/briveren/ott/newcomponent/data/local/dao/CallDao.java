package vn.briveren.ott.newcomponent.data.local.dao;

import androidx.paging.PagingSource;
import io.reactivex.Flowable;
import io.reactivex.Single;
import java.util.List;
import vn.briveren.ott.model.Call;

/**
 * Queries of the Call table (Room DAO; CallDao_Impl is its generated implementation).
 */
public abstract class CallDao extends BaseDao<Call> {
    public abstract void delete(String callId);

    public abstract void deleteAll();

    public abstract void setCallIsOnline(String userId, boolean online, boolean isFriend);

    public abstract Single<Integer> deleteRx(String callId);

    public abstract Single<Integer> deleteAllRx();

    public abstract List<Call> getAllCall();

    public abstract Flowable<List<Call>> getAllCallRx();

    public abstract List<Call> getCallListWithMergeId(String mergeId);

    public abstract Flowable<List<Call>> getCallListWithMergeIdRx(String mergeId);

    public abstract Call getCallById(String id);

    public abstract Flowable<Call> getCallByIdRx(String id);

    public abstract PagingSource<Integer, Call> getCallListPaging(int limit);
}
