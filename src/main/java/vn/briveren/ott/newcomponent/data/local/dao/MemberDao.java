package vn.briveren.ott.newcomponent.data.local.dao;

import java.util.List;

import vn.briveren.ott.model.Member;

import w.b.i_2;
import w.b.o_2;

public abstract class MemberDao extends BaseDao<Member> {
    /**
     * Members are addressed either by chatId alone or by the chatId and userId pair. Each query
     * and delete has a blocking form and an i_2 or o_2 form.
     */
    abstract public List<Member> getAllMemberOfChat(String chatId);

    abstract public i_2<List<Member>> getAllMemberOfChatRx(String chatId);

    abstract public Member getMemberOfChat(String chatId, String userId);

    abstract public i_2<Member> getMemberOfChatRx(String chatId, String userId);

    abstract public void delete(String chatId, String userId);

    abstract public o_2<Integer> deleteRx(String chatId, String userId);

    abstract public void deleteAllMemberOfChat(String chatId);

    abstract public o_2<Integer> deleteAllMemberOfChatRx(String chatId);

    abstract public void deleteAll();

    abstract public o_2<Integer> deleteAllRx();
}
