package vn.briveren.ott.newcomponent.data;

import io.reactivex.Single;
import java.util.List;
import vn.briveren.ott.model.Member;

/**
 * Storage operations of the Member table, as MemberDataSource offers them.
 */
public interface IMemberDataSource extends IDataSource<Member> {
    void delete(String chatId, String memberId);

    void deleteAll();

    void deleteAllMemberOfChat(String chatId);

    Single<Integer> deleteAllRx();

    List<Member> getAllMemberOfChat(String chatId);

    Member getMember(String memberId, String chatId);
}
