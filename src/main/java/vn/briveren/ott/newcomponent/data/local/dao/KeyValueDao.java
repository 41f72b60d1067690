/*
 * Declares lookups and deletions of KeyValue rows addressed by a namespace and key pair, plus
 * clear-all. Each has a blocking form and an RxJava Single form, on top of BaseDao.
 */
package vn.briveren.ott.newcomponent.data.local.dao;

import vn.briveren.ott.newcomponent.data.model.KeyValue;

import io.reactivex.Single;

public abstract class KeyValueDao extends BaseDao<KeyValue> {
    public abstract String getKeyValue(String namespace, String key);

    public abstract Single<String> getKeyValueRx(String namespace, String key);

    public abstract int deleteKeyValue(String namespace, String key);

    public abstract Single<Integer> deleteKeyValueRx(String namespace, String key);

    public abstract void deleteAll();

    public abstract Single<Integer> deleteAllRx();
}
