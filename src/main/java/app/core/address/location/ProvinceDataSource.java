/*
 * Method-free data source type that ProvincePresenter casts to ProvinceRepository.
 */
package app.core.address.location;

public interface ProvinceDataSource {
}
