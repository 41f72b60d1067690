package vn.briveren.ott.newcomponent.data;

import io.reactivex.Single;
import java.util.List;

/**
 * Storage operations shared by every table (blocking and Rx forms).
 */
public interface IDataSource<Entity> {
    int delete(Entity model);

    int deleteMulti(List<Entity> chatList);

    Single<Integer> deleteRx(Entity model);

    Single<Integer> deleteRx(List<Entity> chatList);

    long insert(Entity model);

    List<Long> insertMulti(List<Entity> chatList);

    Single<Long> insertRx(Entity model);

    Single<List<Long>> insertRx(List<Entity> chatList);

    int update(Entity model);

    int updateMulti(List<Entity> chatList);

    Single<Integer> updateRx(Entity model);

    Single<Integer> updateRx(List<Entity> chatList);
}
