/*
 * Data source holding the province API and local store; saveProvinces forwards to the store, and
 * ProvincePresenter reads both fields directly for its loads.
 */
package app.core.address.location;

import java.util.List;

import app.core.address.IdentifyField;
import app.dorrinex.network.AuthApi;

public class ProvinceRepository implements ProvinceDataSource {
    public ProvinceLocalStore store;
    public AuthApi remote;

    public ProvinceRepository(AuthApi remoteStore, ProvinceLocalStore localStore) {
        this.remote = remoteStore;
        this.store = localStore;
    }

    public void saveProvinces(List<IdentifyField> data) {
        store.saveProvinces(data);
    }
}
