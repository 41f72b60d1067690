package vn.briveren.ott.newcomponent.data.local.dao;

import java.util.List;

import vn.briveren.ott.model.lease.TempPhone;

import w.b.i_2;
import w.b.o_2;

public abstract class TempPhoneDao extends BaseDao<TempPhone> {
    public abstract List<TempPhone> getAllTempPhones();

    public abstract i_2<List<TempPhone>> getAllTempPhonesRx();

    /**
     * Lookup takes a contactId, while delete and deleteRx take a tempId.
     */
    public abstract TempPhone getTempPhone(String contactId);

    public abstract i_2<TempPhone> getTempPhoneRx(String contactId);

    public abstract void delete(String tempId);

    public abstract o_2<Integer> deleteRx(String tempId);

    public abstract void deleteAll();

    public abstract o_2<Integer> deleteAllRx();

}
