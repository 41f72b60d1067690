package vn.briveren.ott.newcomponent.data.local.dao;

import java.util.List;

import vn.briveren.ott.model.Member;

import io.reactivex.Flowable;
import io.reactivex.Single;

public abstract class MemberDao extends BaseDao<Member> {
    /**
     * Members are addressed either by chatId alone or by the chatId and userId pair. Each query
     * and delete has a blocking form and an Flowable or Single form.
     */
    abstract public List<Member> getAllMemberOfChat(String chatId);

    abstract public Flowable<List<Member>> getAllMemberOfChatRx(String chatId);

    abstract public Member getMemberOfChat(String chatId, String userId);

    abstract public Flowable<Member> getMemberOfChatRx(String chatId, String userId);

    abstract public void delete(String chatId, String userId);

    abstract public Single<Integer> deleteRx(String chatId, String userId);

    abstract public void deleteAllMemberOfChat(String chatId);

    abstract public Single<Integer> deleteAllMemberOfChatRx(String chatId);

    abstract public void deleteAll();

    abstract public Single<Integer> deleteAllRx();
}
