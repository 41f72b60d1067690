package app.core.address.location;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.core.address.IdentifyField;

public class ProvincePresenter implements ProvinceContract {
    public ProvinceView view;
    public w.b.t.c disposable;
    public ProvinceDataSource dataSource;

    public ProvincePresenter(ProvinceDataSource dataSource) {
        this.dataSource = dataSource;
    }

    // level 1: provinces from the remote API, 2 and 3: districts or wards of provinceId, otherwise the cached provinces
    public void loadProvinces(final int level,int provinceId) {
        // Levels 1 to 3 read remote sources; any other level reads the cached list.
        w.b.i_2<List<IdentifyField>> provinces = null;
        if (level == 1) {
            // This cast, like the others here, requires dataSource to be a ProvinceRepository.
            provinces = ((ProvinceRepository) dataSource).remote.getProvinces();
        }else if (level == 2 || level == 3){
            provinces = ((ProvinceRepository) dataSource).remote.getLocations(level,provinceId);
        }else {
            ProvinceLocalStore store = ((ProvinceRepository) dataSource).store;
            List<IdentifyField> data;
            if (store.preferences != null) {
                p.e0.a.v_2 moshi = new p.e0.a.v_2(new p.e0.a.v_2.a());
                // Starts empty so a parse IOException leaves an empty list, which triggers the
                // level 4 fallback.
                data = new ArrayList<>();
                // This is the same key that ProvinceLocalStore.saveProvinces writes.
                String result = store.preferences.getString("ProvinceStoreDorriNex", "");
                p.e0.a.j_2 jsonAdapter = moshi.a(p.o.c.w.j_2.a(List.class, new Type[]{IdentifyField.class}));
                try {
                    // keeps the IOException handler reachable
                    if (false) {
                        throw (IOException) null;
                    }
                    data = (List<IdentifyField>) jsonAdapter.a(result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                data = null;
            }
            provinces = w.b.i_2.a(data);
        }
        disposable = provinces
                .b(w.b.y.b.b())
                .a(w.b.s.b.a.a())
                .a(provinceResponse -> {
                    // Null or empty results reach no view method, and only level 4 reacts to them.
                    // view must be set first.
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
                            // An empty cache at level 4 reloads the remote provinces, which then
                            // get saved.
                            loadProvinces(1, -1);
                        }
                    }
                }, (w.b.v.c<Throwable>) this::onError);
    }

    /**
     * Errors end here and the view gets no callback.
     */
    public final void onError(Throwable throwable) {

    }
}
