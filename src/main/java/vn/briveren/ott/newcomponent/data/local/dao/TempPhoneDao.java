/*
 * Declares the TempPhone reads and deletes on top of BaseDao's operations: lookups of all rows or
 * by contactId, and deletes by tempId or of all rows, each in a blocking form and a Flowable or
 * Single form.
 */
package vn.briveren.ott.newcomponent.data.local.dao;

import java.util.List;

import vn.briveren.ott.model.lease.TempPhone;

import io.reactivex.Flowable;
import io.reactivex.Single;

public abstract class TempPhoneDao extends BaseDao<TempPhone> {
    public abstract List<TempPhone> getAllTempPhones();

    public abstract Flowable<List<TempPhone>> getAllTempPhonesRx();

    public abstract TempPhone getTempPhone(String contactId);

    public abstract Flowable<TempPhone> getTempPhoneRx(String contactId);

    public abstract void delete(String tempId);

    public abstract Single<Integer> deleteRx(String tempId);

    public abstract void deleteAll();

    public abstract Single<Integer> deleteAllRx();

}
