/*
 * Local store for TempPhone records that forwards each read, insert and delete to a TempPhoneDao,
 * turning the full list into a String-keyed map via ItemCollection.listToMap.
 */
package vn.briveren.ott.newcomponent.data.local.datasource;

import java.util.ArrayList;
import java.util.Map;

import app.list.ItemCollection;

import vn.briveren.ott.model.lease.TempPhone;
import vn.briveren.ott.newcomponent.data.ITempPhoneDataSource;
import vn.briveren.ott.newcomponent.data.local.dao.TempPhoneDao;

import io.reactivex.Single;

public class TempPhoneDataSource extends BaseDataSource<TempPhone, TempPhoneDao> implements ITempPhoneDataSource {

    /**
     * The DAO goes to BaseDataSource, and every method here reads it back as mDao.
     */
    public TempPhoneDataSource(TempPhoneDao dao) {
        super(dao);
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public Single<Integer> deleteAllRx() {
        return this.mDao.deleteAllRx();
    }

    @Override
    public TempPhone getTempPhone(String itemId) {
        return mDao.getTempPhone(itemId);
    }

    @Override
    public Map<String, TempPhone> getTempPhones() {
        return ItemCollection.listToMap(this.mDao.getAllTempPhones());
    }

    @Override
    public void insertTempPhone(TempPhone item) {
        mDao.insert(item);
    }

    @Override
    public void insertTempPhones(ArrayList<TempPhone> listTempPhone) {
        // Passes the caller's list straight to insertMulti without copying it first.
        this.mDao.insertMulti(listTempPhone);
    }

    @Override
    public void removeTempPhone(String tempPhoneId) {
        mDao.delete(tempPhoneId);
    }
}
