/*
 * Loads province, district or ward lists from the remote API or the local cache and pushes
 * non-empty results to the view. loadProvinces picks a source by level, cancels any load still
 * running, then runs the source on the io scheduler and delivers on the main thread. A level 1
 * result is also written to the cache, and an empty level 4 cache read falls back to a level 1
 * remote load. Errors are routed to onError.
 */
package app.core.address.location;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.core.address.IdentifyField;

public class ProvincePresenter implements ProvinceContract {
    /**
     * Must be assigned before a load delivers a non-empty result, since the subscriber calls it
     * without a null check.
     */
    public ProvinceView view;
    /**
     * Holds the current load's subscription so the next call can cancel it and only the latest
     * load reaches the view.
     */
    public Disposable disposable;
    public ProvinceDataSource dataSource;

    public ProvincePresenter(ProvinceDataSource dataSource) {
        this.dataSource = dataSource;
    }

    // level 1: provinces from the remote API, 2 and 3: districts or wards of provinceId, otherwise the cached provinces
    public void loadProvinces(final int level,int provinceId) {
        Observable<List<IdentifyField>> provinces = null;
        if (level == 1) {
            // The data source must be a ProvinceRepository; any other implementation fails these
            // casts with ClassCastException.
            provinces = ((ProvinceRepository) dataSource).remote.getProvinces();
        }else if (level == 2 || level == 3){
            provinces = ((ProvinceRepository) dataSource).remote.getLocations(level,provinceId);
        }else {
            ProvinceLocalStore store = ((ProvinceRepository) dataSource).store;
            List<IdentifyField> data;
            if (store.preferences != null) {
                data = new ArrayList<>();
                // Reads the JSON written by ProvinceLocalStore.saveProvinces; if parsing yields
                // null, or a JsonParseException is printed, the empty list is kept.
                String result = store.preferences.getString("ProvinceStoreDorriNex", "");
                try {
                    List<IdentifyField> parsed = new Gson().fromJson(result,
                            TypeToken.getParameterized(List.class, IdentifyField.class).getType());
                    if (parsed != null) {
                        data = parsed;
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
            } else {
                data = null;
            }
            provinces = Observable.just(data);
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = provinces
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(provinceResponse -> {
                    // Null or empty lists are not shown. Example: loadProvinces(4, x) with an
                    // empty cache gets an empty list, so it reloads at level 1 and the remote list
                    // is then cached and shown; for another cache level such as 0, an empty result
                    // does nothing.
                    if (provinceResponse != null && provinceResponse.size() > 0) {
                        if (level == 1) {
                            ((ProvinceRepository) dataSource).saveProvinces(provinceResponse);
                            view.showProvinces(provinceResponse);
                        }else if (level == 2){
                            view.showDistricts(provinceResponse);
                        }else if (level == 3){
                            view.showWards(provinceResponse);
                        }else {
                            view.showProvinces(provinceResponse);
                        }
                    }else {
                        if (level == 4) {
                            // The recursive call disposes this subscription and starts a remote
                            // load; provinceId is not used at level 1.
                            loadProvinces(1, -1);
                        }
                    }
                }, (io.reactivex.functions.Consumer<Throwable>) this::onError);
    }

    public final void onError(Throwable throwable) {

    }
}
