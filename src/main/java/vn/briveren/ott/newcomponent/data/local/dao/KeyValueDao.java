package vn.briveren.ott.newcomponent.data.local.dao;

import vn.briveren.ott.newcomponent.data.model.KeyValue;

import w.b.o_2;

/**
 * Single-entry lookups and deletes need both namespace and key. deleteAll and deleteAllRx take
 * neither.
 */
public abstract class KeyValueDao extends BaseDao<KeyValue> {
    public abstract String getKeyValue(String namespace, String key);

    public abstract o_2<String> getKeyValueRx(String namespace, String key);

    public abstract int deleteKeyValue(String namespace, String key);

    public abstract o_2<Integer> deleteKeyValueRx(String namespace, String key);

    public abstract void deleteAll();

    public abstract o_2<Integer> deleteAllRx();
}
