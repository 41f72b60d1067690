package vn.briveren.ott.newcomponent.data;

import vn.briveren.ott.newcomponent.data.model.KeyValue;
import io.reactivex.Single;

/**
 * Storage operations of the KeyValue table, as KeyValueDataSource offers them.
 */
public interface IKeyValueDataSource extends IDataSource<KeyValue> {
    void deleteAll();

    Single<Integer> deleteAllRx();

    String getKeyValue(String key, String namespace) throws vn.briveren.ott.provider.PreferenceProvider.ItemNotFoundException;

    boolean hasKeyValue(String key, String namespace);

    boolean insertKeyValue(String key, Object value, String namespace);

    boolean removeKeyValue(String key, String namespace);
}
