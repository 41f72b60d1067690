package vn.briveren.ott.newcomponent.data;

import io.reactivex.Single;
import java.util.ArrayList;
import java.util.Map;
import vn.briveren.ott.model.lease.TempPhone;

/**
 * Storage operations of the TempPhone table, as TempPhoneDataSource offers them.
 */
public interface ITempPhoneDataSource extends IDataSource<TempPhone> {
    void deleteAll();

    Single<Integer> deleteAllRx();

    TempPhone getTempPhone(String itemId);

    Map<String, TempPhone> getTempPhones();

    void insertTempPhone(TempPhone item);

    void insertTempPhones(ArrayList<TempPhone> listTempPhone);

    void removeTempPhone(String tempPhoneId);
}
