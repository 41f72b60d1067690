/*
 * Stores chat members through MemberDao, where a member is addressed by both chat id and member
 * id. Each method forwards to one DAO call. ChatDataSource uses getAllMemberOfChat and the
 * inherited insertMulti to load and save a chat's members.
 */
package vn.briveren.ott.newcomponent.data.local.datasource;

import java.util.List;

import vn.briveren.ott.model.Member;
import vn.briveren.ott.newcomponent.data.IMemberDataSource;
import vn.briveren.ott.newcomponent.data.local.dao.MemberDao;

import io.reactivex.Single;

public class MemberDataSource extends BaseDataSource<Member, MemberDao> implements IMemberDataSource {
    public static final String TAG = "MemberDataSource";

    public MemberDataSource(MemberDao dao) {
        super(dao);
    }

    @Override
    public void delete(String chatId, String memberId) {
        mDao.delete(chatId, memberId);
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void deleteAllMemberOfChat(String chatId) {
        // Deletes by chat id alone, with no member id given.
        mDao.deleteAllMemberOfChat(chatId);
    }

    @Override
    public Single<Integer> deleteAllRx() {
        return mDao.deleteAllRx();
    }

    @Override
    public List<Member> getAllMemberOfChat(String chatId) {
        return mDao.getAllMemberOfChat(chatId);
    }

    @Override
    public Member getMember(String memberId, String chatId) {
        // Takes memberId before chatId, the reverse of delete, and passes both to the DAO in the
        // order received.
        return mDao.getMemberOfChat(memberId, chatId);
    }
}
