/*
 * Method-free presenter type that ProvincePresenter implements.
 */
package app.core.address.location;

public interface ProvinceContract {

}
