/*
 * Callbacks ProvincePresenter invokes on the main thread with non-empty lists, one per level.
 */
package app.core.address.location;

import java.util.List;

import app.core.address.IdentifyField;

public interface ProvinceView {
    void showDistricts(List<IdentifyField> districts);
    void showProvinces(List<IdentifyField> provinces);
    void showWards(List<IdentifyField> wards);
}
