package vn.briveren.ott.newcomponent.data;

import androidx.paging.PagingData;
import io.reactivex.Flowable;
import io.reactivex.Single;
import java.util.Map;
import kotlinx.coroutines.CoroutineScope;
import vn.briveren.ott.model.Call;
import vn.briveren.ott.model.CallList;

/**
 * Storage operations of the Call table, as CallDataSource offers them.
 */
public interface ICallDataSource extends IDataSource<Call> {
    void deleteAll();

    void deleteAllCall();

    Single<Integer> deleteAllRx();

    void deleteCall(String call_id);

    Call getCall(String callId);

    Map<String, Call> getCallList();

    Map<String, Call> getCallListDetail();

    Flowable<PagingData<Call>> getCallListPaging(CoroutineScope retryDialogListener);

    Map<String, Call> getCallListWithMergeId(String chatId);

    void insertOrUpdateCall(Call call);

    void insertOrUpdateCall(CallList callList);

    void setCallIsOnline(String contactId, boolean online, boolean isVideoCall);
}
