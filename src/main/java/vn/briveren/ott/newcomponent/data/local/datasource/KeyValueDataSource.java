/*
 * Stores string values under a key and a namespace in KeyValueDao. Writes are reported as
 * booleans. A read of a missing key throws PreferenceProvider.ItemNotFoundException, while
 * hasKeyValue only answers whether the key exists.
 */
package vn.briveren.ott.newcomponent.data.local.datasource;

import vn.briveren.ott.newcomponent.data.IKeyValueDataSource;
import vn.briveren.ott.newcomponent.data.local.dao.KeyValueDao;
import vn.briveren.ott.newcomponent.data.model.KeyValue;
import vn.briveren.ott.provider.PreferenceProvider;

import io.reactivex.Single;

public class KeyValueDataSource extends BaseDataSource<KeyValue, KeyValueDao> implements IKeyValueDataSource {
    public static final String TAG = "KeyValueDataSource";

    /**
     * The row count that means nothing was affected; update and delete results are compared with
     * it.
     */
    public final int DEFAULT_EFFECTED_ROW = 0;

    public KeyValueDataSource(KeyValueDao dao) {
        super(dao);
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public Single<Integer> deleteAllRx() {
        return mDao.deleteAllRx();
    }

    @Override
    public String getKeyValue(String key, String namespace) throws PreferenceProvider.ItemNotFoundException {
        String value = mDao.getKeyValue(key, namespace);
        // A null from the DAO means there is no row, so this throws rather than returning null.
        // hasKeyValue uses the same null test to answer without throwing.
        if (value == null) {
            throw new PreferenceProvider.ItemNotFoundException("Value for Key <%s> not found", key);
        }
        return value;
    }

    @Override
    public boolean hasKeyValue(String key, String namespace) {
        return mDao.getKeyValue(key, namespace) != null;
    }

    @Override
    public boolean insertKeyValue(String key, Object value, String namespace) {
        long currentTime = System.currentTimeMillis();
        // Any value is stored as its toString(), and a null value is stored as an empty string.
        KeyValue keyValue = new KeyValue(key, value == null ? "" : value.toString(), namespace, currentTime);
        // Try updating an existing row first, insert only when nothing was updated
        long rowId = update(keyValue);
        if (rowId == DEFAULT_EFFECTED_ROW) {
            // The created date is set only on this path, when no existing row was updated.
            keyValue.setCreatedDate(currentTime);
            rowId = insert(keyValue);
        }
        // For example, if the update affects 0 rows and the insert returns row id 5, the result is
        // true; an update that affects 1 row also gives true.
        return rowId > DEFAULT_EFFECTED_ROW;
    }

    @Override
    public boolean removeKeyValue(String key, String namespace) {
        // True only when the DAO reports at least one deleted row for this key and namespace.
        return mDao.deleteKeyValue(key, namespace) > DEFAULT_EFFECTED_ROW;
    }
}
