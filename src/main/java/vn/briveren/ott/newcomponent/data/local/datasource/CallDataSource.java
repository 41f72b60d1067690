/*
 * Stores call history through CallDao and adds the friend and online flags, which are not taken
 * from the call row. Plain queries return the DAO result, or a map built from it. The paged stream
 * runs each call through applyFriendStatus on one shared background thread. That method asks the
 * repository's contact data source for the other party. Inserts and deletes go straight to the
 * DAO.
 */
package vn.briveren.ott.newcomponent.data.local.datasource;

import kotlinx.coroutines.CoroutineScope;

import androidx.paging.rxjava2.PagingRx;
import androidx.paging.PagingDataTransforms;

import androidx.paging.PagingData;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.list.ItemCollection;

import vn.briveren.ott.model.Call;
import vn.briveren.ott.model.CallList;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.newcomponent.data.ICallDataSource;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.newcomponent.data.local.dao.CallDao;

import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * Call storage. The map getters build their maps from the DAO's list with ItemCollection.listToMap.
 */
public class CallDataSource extends BaseDataSource<Call, CallDao> implements ICallDataSource {
    /**
     * Static, so every CallDataSource and every paged call stream queues its contact lookups on
     * this one thread, one at a time, off the caller's thread.
     */
    private static final Executor sFriendStatusExecutor = Executors.newSingleThreadExecutor();

    public CallDataSource(CallDao dao) {
        super(dao);
    }

    // Marks the call as made with a friend when the other party is a saved app contact
    public static Call applyFriendStatus(Call call) {
        // The other party is the callee when the call is outgoing and the caller when it is
        // incoming; for example, an outgoing call looks up getCalleeTel().
        String contactTel = call.isCallFromMe() ? call.getCalleeTel() : call.getCallerTel();
        Contact contact = OttRepository.getInstance().getContactDataSource().getContactWithTel(contactTel);
        // Only a contact of type VCONTACT counts. For a missing or other-typed contact the call
        // comes back unchanged, and flags already on it are not cleared.
        if (contact != null && Contact.Type.VCONTACT == contact.getType()) {
            call.setFriend(true);
            call.setOnline(contact.isOnline());
        }
        return call;
    }

    @Override
    public void deleteAll() {
        // Has the same effect as deleteAllCall, since both end in the DAO's deleteAll.
        deleteAllCall();
    }

    @Override
    public void deleteAllCall() {
        mDao.deleteAll();
    }

    @Override
    public Single<Integer> deleteAllRx() {
        return mDao.deleteAllRx();
    }

    @Override
    public void deleteCall(String call_id) {
        mDao.delete(call_id);
    }

    @Override
    public Call getCall(String callId) {
        return mDao.getCallById(callId);
    }

    @Override
    public Map<String, Call> getCallList() {
        List<Call> callList = mDao.getAllCall();
        Map<String, Call> callMap = ItemCollection.listToMap(callList);
        return callMap;
    }

    @Override
    public Map<String, Call> getCallListDetail() {
        // Builds the same map as getCallList from the same getAllCall query, and adds nothing
        // further here.
        List<Call> callList = mDao.getAllCall();
        Map<String, Call> callMap = ItemCollection.listToMap(callList);
        return callMap;
    }

    /**
     * Pages hold 20 rows with a prefetch distance of 20, no placeholders and a first load of 40.
     * The lambda asks the DAO for a fresh paging source each time the pager needs one.
     */
    @Override
    public Flowable<PagingData<Call>> getCallListPaging(CoroutineScope retryDialogListener) {
        // Each paged list is paired with a shared single-thread executor and applyFriendStatus.
        // That costs one contact lookup for every call it is applied to.
        Flowable<PagingData<Call>> pagedListStream = PagingRx.getFlowable(new Pager<>(new PagingConfig(20, 20, false, 40), () -> mDao.getCallListPaging(200)))
                .map(callPagedList -> PagingDataTransforms.map(callPagedList, sFriendStatusExecutor,
                        CallDataSource::applyFriendStatus));
        // cachedIn keeps the loaded pages in the given coroutine scope, so later collectors reuse
        // them until that scope ends.
        return PagingRx.cachedIn(pagedListStream, retryDialogListener);
    }

    @Override
    public Map<String, Call> getCallListWithMergeId(String chatId) {
        List<Call> callList = mDao.getCallListWithMergeId(chatId);
        Map<String, Call> callMap = ItemCollection.listToMap(callList);
        return callMap;
    }

    @Override
    public void insertOrUpdateCall(Call call) {
        mDao.insert(call);
    }

    @Override
    public void insertOrUpdateCall(CallList callList) {
        // Copies the CallList's values into a new list for insertMulti, and the returned row ids
        // are dropped.
        mDao.insertMulti(new ArrayList<>(callList.getValueCollection()));
    }

    @Override
    public void setCallIsOnline(String contactId, boolean online, boolean isVideoCall) {
        mDao.setCallIsOnline(contactId, online, isVideoCall);
    }
}
