/*
 * Wires the province feature: the repository wraps the API and the local store, and the presenter
 * wraps that repository as its data source.
 */
package app.core.address.location;

import app.dorrinex.network.AuthApi;

public class ProvinceModule {

    public ProvinceContract createPresenter(ProvinceDataSource dataSource) {
        return new ProvincePresenter(dataSource);
    }

    public ProvinceDataSource createRepository(AuthApi remote, ProvinceLocalStore store) {
        return new ProvinceRepository(remote,store);
    }

}
