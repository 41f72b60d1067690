/*
 * Generic base for the local data sources. It holds one DAO and meets the shared IDataSource
 * contract by forwarding each delete, insert and update call to the DAO method of the same name,
 * with no extra work. This covers single entities and lists, in both blocking and Single-returning
 * form. Subclasses pass their DAO to the constructor and add entity-specific queries that also go
 * through mDao. Overriding one of these methods, as ChatDataSource does, is how a subclass adds
 * side effects around a write.
 */
package vn.briveren.ott.newcomponent.data.local.datasource;

import java.util.List;

import vn.briveren.ott.newcomponent.data.IDataSource;
import vn.briveren.ott.newcomponent.data.local.dao.BaseDao;

import io.reactivex.Single;

public abstract class BaseDataSource<Entity, Dao extends BaseDao<Entity>>
        implements IDataSource<Entity> {
    /**
     * Public and non-final, so subclasses and outside callers use it directly, and every forwarded
     * call goes to whatever DAO is stored here.
     */
    public Dao mDao;

    public BaseDataSource(Dao dao) {
        // No null check is made, so a null DAO fails only at the first forwarded call, with a
        // NullPointerException.
        mDao = dao;
    }

    @Override
    public int delete(Entity model) {
        return mDao.delete(model);
    }

    @Override
    public int deleteMulti(List<Entity> chatList) {
        return mDao.deleteMulti(chatList);
    }

    @Override
    public Single<Integer> deleteRx(Entity model) {
        return mDao.deleteRx(model);
    }

    @Override
    public Single<Integer> deleteRx(List<Entity> chatList) {
        return mDao.deleteRx(chatList);
    }

    @Override
    public long insert(Entity model) {
        return mDao.insert(model);
    }

    @Override
    public List<Long> insertMulti(List<Entity> chatList) {
        return mDao.insertMulti(chatList);
    }

    @Override
    public Single<Long> insertRx(Entity model) {
        return mDao.insertRx(model);
    }

    @Override
    public Single<List<Long>> insertRx(List<Entity> chatList) {
        return mDao.insertRx(chatList);
    }

    @Override
    public int update(Entity model) {
        return mDao.update(model);
    }

    @Override
    public int updateMulti(List<Entity> chatList) {
        return mDao.updateMulti(chatList);
    }

    @Override
    public Single<Integer> updateRx(Entity model) {
        return mDao.updateRx(model);
    }

    @Override
    public Single<Integer> updateRx(List<Entity> chatList) {
        return mDao.updateRx(chatList);
    }
}
