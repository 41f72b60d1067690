package vn.briveren.ott.newcomponent.data.local.dao;

import java.util.List;

import io.reactivex.Single;

/**
 * The insert, update and delete operations every table's DAO has (blocking and Rx forms); rows
 * are matched by primary key, and inserts replace a row with the same key.
 */
public abstract class BaseDao<T> {
    public abstract long insert(T item);

    public abstract List<Long> insertMulti(List<T> items);

    public abstract Single<Long> insertRx(T item);

    public abstract Single<List<Long>> insertRx(List<T> items);

    public abstract int update(T item);

    public abstract int updateMulti(List<T> items);

    public abstract Single<Integer> updateRx(T item);

    public abstract Single<Integer> updateRx(List<T> items);

    public abstract int delete(T item);

    public abstract int deleteMulti(List<T> items);

    public abstract Single<Integer> deleteRx(T item);

    public abstract Single<Integer> deleteRx(List<T> items);
}
